package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.DegreeOfActivityPresenter;

/**
 * Adapter for the degree of activity view
 *
 */

public class DegreeOfActivityAdapter extends MVPRecyclerAdapter<DegreeOfActivityPresenter> {

  /**
   * Constructs new DegreeOfActivityAdapter
   */
  public DegreeOfActivityAdapter() {
    // Binds DegreeOfActivityPresenter rows to item_degree_of_activity, passing 27 as the variable
    // id.
    super(27, R.layout.item_degree_of_activity);
  }
}
