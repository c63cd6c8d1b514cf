package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPViewPagerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.InfoPageItemPresenter;

/**
 * Adapter for the view pager on the informative page view
 *
 */
public class InfoPagerAdapter extends MVPViewPagerAdapter<InfoPageItemPresenter> {

  /**
   * Constructs new InfoPagerAdapter
   */
  public InfoPagerAdapter() {
    // Each pager page inflates item_info_pager and receives its InfoPageItemPresenter under
    // variable id 55.
    super(55, R.layout.item_info_pager);
  }
}
