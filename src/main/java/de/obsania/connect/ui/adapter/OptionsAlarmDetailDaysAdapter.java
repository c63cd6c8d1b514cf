package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.AlarmDayItemPresenter;

/**
 * Adapter for the recycler view on the options view - alarm detail view - day selection
 *
 */
public class OptionsAlarmDetailDaysAdapter extends MVPRecyclerAdapter<AlarmDayItemPresenter> {

    /**
     * Constructs a new OptionsAlarmDetailDaysAdapter
     */
    public OptionsAlarmDetailDaysAdapter() {
        // Variable id 111 is shared with the other Options adapters; only the layout,
        // item_alarm_day, differs here.
        super(111, R.layout.item_alarm_day);
    }
}
