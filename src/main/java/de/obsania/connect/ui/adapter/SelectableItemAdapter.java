package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.SelectableItemPresenter;

/**
 * Adapter for the recycler view on the settings overview view - select unit
 *
 */
public class SelectableItemAdapter extends MVPRecyclerAdapter<SelectableItemPresenter> {

  /**
   * Constructs a new SelectableItemAdapter
   */
  public SelectableItemAdapter() {
    // Inflates item_selectable_view, the same layout SelectableItemTimeFrameAdapterMVC uses, with
    // variable id 121.
    super(121, R.layout.item_selectable_view);
  }
}
