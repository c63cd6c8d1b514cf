package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPViewPagerAdapter;
import de.obsania.connect.presenter.models.WelcomePageItemPresenter;

/**
 * Adapter for the welcome view pager
 *
 */
public class WelcomePagerAdapter extends MVPViewPagerAdapter<WelcomePageItemPresenter> {

  // ----------------------------------------------
  // WelcomePagerAdapter
  // ----------------------------------------------

  /**
   * Construct a new WelcomePagerAdapter.
   *
   */
  public WelcomePagerAdapter(int variableId, int layoutResourceId) {
    // Unlike the other adapters here, the variable id and layout come from the caller and are
    // passed through unchanged.
    super(variableId, layoutResourceId);
  }

}
