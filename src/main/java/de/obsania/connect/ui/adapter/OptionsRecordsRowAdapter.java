package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.OptionsRecordsPresenter;

/**
 * Adapter for the recycler view on the options view - records row
 *
 */
public class OptionsRecordsRowAdapter extends MVPRecyclerAdapter<OptionsRecordsPresenter> {

  /**
   * Constructs a new OptionsRecordsRowAdapter
   */
  public OptionsRecordsRowAdapter() {
    // Records rows inflate options_records_row; the variable id 111 matches the other Options
    // adapters.
    super(111, R.layout.options_records_row);
  }
}
