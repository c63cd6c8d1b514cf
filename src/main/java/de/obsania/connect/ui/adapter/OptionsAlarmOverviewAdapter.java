package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter;

/**
 * Adapter for the recycler view on the options view - alarm overview
 *
 */
public class OptionsAlarmOverviewAdapter extends MVPRecyclerAdapter<OptionsAlarmOverviewItemPresenter> {

    /**
     * Constructs a new OptionsAlarmOverviewAdapter
     */
    public OptionsAlarmOverviewAdapter() {
        // Same variable id 111 as the other Options adapters; each alarm overview row uses
        // item_options_alarm_overview.
        super(111, R.layout.item_options_alarm_overview);
    }
}
