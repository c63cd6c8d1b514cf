package de.obsania.connect.ui.adapter;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.ChooseDeviceItemPresenter;
import de.renvivex.mvplib.view.MVPRecyclerAdapter;

/**
 * Adapter for the recycler view of the device category and model list
 *
 */
public class ChooseDeviceAdapter extends MVPRecyclerAdapter<ChooseDeviceItemPresenter> {

  /**
   * Constructs a new ChooseDeviceAdapter
   */
  public ChooseDeviceAdapter() {
    super(16, R.layout.item_choose_device);
  }
}
