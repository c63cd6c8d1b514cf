/*
 * Shows OptionsTypeIconsPresenter items using the options_devices_type_icons row; the library base
 * adapter handles inflating and binding.
 */
package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.OptionsTypeIconsPresenter;

public class OptionsDevicesTypeIconsAdapter extends MVPRecyclerAdapter<OptionsTypeIconsPresenter> {

    public OptionsDevicesTypeIconsAdapter() {
        super(111, R.layout.options_devices_type_icons);
    }
}
