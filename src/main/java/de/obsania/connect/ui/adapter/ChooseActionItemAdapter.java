package de.obsania.connect.ui.adapter;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.ChooseActionItemPresenter;
import de.renvivex.mvplib.view.MVPRecyclerAdapter;

/**
 * Adapter for the recycler view of the actions to choose from
 *
 */
public class ChooseActionItemAdapter extends MVPRecyclerAdapter<ChooseActionItemPresenter> {

  /**
   * Constructs a new ChooseActionItemAdapter
   */
  public ChooseActionItemAdapter() {
    super(111, R.layout.item_choose_action_view);
  }
}
