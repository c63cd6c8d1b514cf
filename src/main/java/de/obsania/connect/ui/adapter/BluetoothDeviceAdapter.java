package de.obsania.connect.ui.adapter;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.renvivex.mvplib.view.MVPRecyclerAdapter;

/**
 * Adapter for the recycler view of the list of devices found by the scan
 *
 */
public class BluetoothDeviceAdapter extends MVPRecyclerAdapter<BluetoothDeviceItemPresenter> {

  /**
   * Constructs a new BluetoothDeviceAdapter
   */
  public BluetoothDeviceAdapter() {
    super(10, R.layout.item_bluetooth_device);
  }
}
