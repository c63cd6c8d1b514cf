package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter;

/**
 * Adapter for the recycler view on the options view - settings row
 *
 */
public class OptionsSettingsRowAdapter extends MVPRecyclerAdapter<OptionsDeviceSettingsRowPresenter> {

  /**
   * Constructs a new OptionsSettingsRowAdapter
   */
  public OptionsSettingsRowAdapter() {
    // Same presenter type as OptionsAccountRowAdapter, different layout options_settings_row;
    // variable id 111 in both.
    super(111, R.layout.options_settings_row);
  }

}
