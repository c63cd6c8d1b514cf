package de.obsania.connect.ui.adapter;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.OptionsDevicesRowPresenter;
import de.renvivex.mvplib.view.MVPRecyclerAdapter;

/**
 * Adapter for the recycler view of the connected devices on the devices view
 *
 */
public class BluetoothDeviceRowAdapter extends MVPRecyclerAdapter<OptionsDevicesRowPresenter> {

  /**
   * Constructs a new BluetoothDeviceRowAdapter
   */
  public BluetoothDeviceRowAdapter() {
    super(111, R.layout.options_devices_row);
  }
}
