package de.obsania.connect.ui.adapter;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.ActivityItemPresenter;
import de.renvivex.mvplib.view.MVPRecyclerAdapter;

/**
 * Adapter for the recycler view of the activities on the statistic detail view
 *
 */
public class ActivityItemAdapter extends MVPRecyclerAdapter<ActivityItemPresenter> {

  /**
   * Constructs a new ActivityItemAdapter
   */
  public ActivityItemAdapter() {
    super(3, R.layout.item_activity);
  }
}
