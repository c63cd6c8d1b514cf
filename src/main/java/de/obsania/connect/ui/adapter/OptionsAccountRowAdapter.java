package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter;

/**
 * Adapter for the recycler view on the options view - account row
 *
 */
public class OptionsAccountRowAdapter extends MVPRecyclerAdapter<OptionsDeviceSettingsRowPresenter> {

    /**
     * Constructs a new OptionsAccountRowAdapter
     */
    public OptionsAccountRowAdapter() {
        // Shares OptionsDeviceSettingsRowPresenter with OptionsSettingsRowAdapter but inflates
        // options_account_row; both pass variable id 111.
        super(111, R.layout.options_account_row);
    }

}
