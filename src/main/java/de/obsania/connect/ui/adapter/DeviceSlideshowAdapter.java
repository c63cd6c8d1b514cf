package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.cards.DeviceRangeItemPresenter;

/**
 * Adapter for the recycler view on dashboard card device slideshow
 *
 */
public class DeviceSlideshowAdapter extends MVPRecyclerAdapter<DeviceRangeItemPresenter> {

  /**
   * Constructs new DeviceSlideshowAdapter
   */
  public DeviceSlideshowAdapter() {
    // Rows inside the slideshow card use item_slideshowcard_item, with variable id 125.
    super(125, R.layout.item_slideshowcard_item);
  }
}
