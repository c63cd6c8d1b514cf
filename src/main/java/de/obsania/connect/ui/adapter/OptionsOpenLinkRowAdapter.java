package de.obsania.connect.ui.adapter;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.SettingsLinkItemPresenter;
import de.renvivex.mvplib.view.MVPRecyclerAdapter;

/**
 * Adapter for the recycler view of the link rows on the settings view
 *
 */
public class OptionsOpenLinkRowAdapter extends MVPRecyclerAdapter<SettingsLinkItemPresenter> {

  /**
   * Constructs a new OptionsOpenLinkRowAdapter
   */
  public OptionsOpenLinkRowAdapter() {
    super(124, R.layout.options_openlink_row);
  }
}
