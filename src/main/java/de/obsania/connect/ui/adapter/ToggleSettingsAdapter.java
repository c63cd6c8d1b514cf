package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.SettingsItemPresenter;

/**
 * Adapter for the recycler view on the settings overview view - toggle
 *
 */
public class ToggleSettingsAdapter extends MVPRecyclerAdapter<SettingsItemPresenter> {

  /**
   * Constructs a new ToggleSettingsAdapter
   */
  public ToggleSettingsAdapter() {
    // Each SettingsItemPresenter toggle row uses item_settings_toggle and is bound through
    // variable id 144.
    super(144, R.layout.item_settings_toggle);
  }
}
