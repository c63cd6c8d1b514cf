/*
 * Reads one room's air readings from ATHelper and redraws them on each onResume and on each time
 * frame pick. The only state kept between redraws is mPeriodType. showData takes the window from
 * the period start back from now up to now, filters the stored readings into it and draws two line
 * sets on a shared x axis in hours. The host opens, closes and queries the time frame slider
 * through the three public methods.
 */
package de.obsania.connect.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.ATDataTracking;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.ui.activities.AirDetailActivityMVC;
import de.obsania.connect.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * History of one air purifier room: the latest fine dust (PM) and temperature values and a chart
 * of both over the chosen time frame (day, week, month, year). The time frame is picked in a
 * slider that the host's graph button opens.
 */
public class AirStaticDetailFragment extends Fragment {

    private static final String TAG = AirStaticDetailFragment.class.getSimpleName();

    /**
     * 0 when no arguments are passed.
     */
    private long mRoomId;
    /**
     * Not written to the instance state, so a recreated fragment starts again at day.
     */
    private PeriodType mPeriodType = PeriodType.DAY;

    private LineChart mChart;
    private TextView mPmLevel;
    private TextView mTemperatureLevel;
    private TextView mPeriodText;
    private View mSliderTimeFrame;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_at_detail, container, false);
        mRoomId = getArguments() != null ? getArguments().getLong("ROOM_ID", 0) : 0;

        mChart = view.findViewById(R.id.lineChart);
        mPmLevel = view.findViewById(R.id.text_fine_duct_level_at_level);
        mTemperatureLevel = view.findViewById(R.id.text_temperature_at_level);
        mPeriodText = view.findViewById(R.id.txt_date);
        mSliderTimeFrame = view.findViewById(R.id.slider_container_time_frame);

        // The host handles the slider title click (it collapses the slider).
        View sliderTitle = view.findViewById(R.id.slider_title);
        // When the host is a click listener it gets the title click; otherwise the fragment
        // collapses the slider itself.
        if (getActivity() instanceof View.OnClickListener) {
            sliderTitle.setOnClickListener((View.OnClickListener) getActivity());
        } else {
            sliderTitle.setOnClickListener(v -> collapseSliderTimeFrame());
        }

        // One row per time frame; picking one reloads the chart.
        LinearLayout timeline = view.findViewById(R.id.layout_timeline);
        // One row per period in enum order; each click listener captures its own period.
        for (PeriodType periodType : PeriodType.values()) {
            // The root of simple_list_item_1 is a TextView, which makes the cast hold.
            TextView row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, timeline, false);
            row.setText(getPeriodName(periodType));
            row.setOnClickListener(v -> {
                mPeriodType = periodType;
                collapseSliderTimeFrame();
                showData();
            });
            timeline.addView(row);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof AirDetailActivityMVC) {
            ((AirDetailActivityMVC) getActivity()).checkFragmentToShowToolBarIcon();
        }
        showData();
    }

    private String getPeriodName(PeriodType periodType) {
        switch (periodType) {
            case WEEK:
                return getString(R.string.text_weeks);
            case MONTH:
                return getString(R.string.text_month);
            case YEAR:
                return getString(R.string.text_year);
            // Day and any period not listed above.
            default:
                return getString(R.string.text_day);
        }
    }

    /**
     * Start of the chosen time frame, counted back from now.
     */
    private DateTime getPeriodStart(DateTime now) {
        switch (mPeriodType) {
            case WEEK:
                return now.minusWeeks(1);
            case MONTH:
                // Joda clamps to the last valid day, so a month back from 31 March lands at the
                // end of February.
                return now.minusMonths(1);
            case YEAR:
                return now.minusYears(1);
            default:
                return now.minusDays(1);
        }
    }

    /**
     * Shows the latest values and charts the room's readings of the chosen time frame, x in hours
     * from its start.
     */
    private void showData() {
        ATDataTracking last = ATHelper.getInstance().getLastValue(mRoomId);
        mPmLevel.setText(last != null ? String.valueOf(last.getPMValue()) : "-");
        mTemperatureLevel.setText(last != null ? String.valueOf(last.getTemperature()) : "-");

        DateTime now = DateTime.now();
        DateTime start = getPeriodStart(now);
        // For example, the day frame shows the day name followed by the range from this time
        // yesterday to now.
        mPeriodText.setText(getPeriodName(mPeriodType) + ": "
                + DateUtils.getDateString(start, DateUtils.SYNC_PATTERN_DMYHM) + " - "
                + DateUtils.getDateString(now, DateUtils.SYNC_PATTERN_DMYHM));

        List<Entry> pmEntries = new ArrayList<>();
        List<Entry> temperatureEntries = new ArrayList<>();
        // A null result leaves both lists empty, which leads to the no-data chart.
        List<ATDataTracking> values = ATHelper.getInstance().getAllValuesForRoomId(mRoomId);
        if (values != null) {
            // The list comes sorted by date.
            for (ATDataTracking value : values) {
                // Both ends are inclusive, and readings without a date are skipped.
                if (value.getDate() != null && value.getDate() >= start.getMillis() && value.getDate() <= now.getMillis()) {
                    // Hours since the window start; a reading 90 minutes after the start gets x
                    // 1.5.
                    float hours = (value.getDate() - start.getMillis()) / 3600000f;
                    pmEntries.add(new Entry(hours, (float) value.getPMValue()));
                    // Both sets get one entry per reading at the same x, so they always have the
                    // same size.
                    temperatureEntries.add(new Entry(hours, (float) value.getTemperature()));
                }
            }
        }

        // Checking the PM list is enough, since both lists have the same size.
        if (pmEntries.isEmpty()) {
            mChart.clear();
            mChart.setNoDataText(getString(R.string.text_no_data));
        } else {
            LineDataSet pmSet = new LineDataSet(pmEntries, getString(R.string.fine_dust_level));
            pmSet.setColor(Color.BLUE);
            LineDataSet temperatureSet = new LineDataSet(temperatureEntries, getString(R.string.temperature));
            temperatureSet.setColor(Color.RED);
            mChart.setData(new LineData(pmSet, temperatureSet));
        }
        // Redraws in both cases, so a cleared chart shows the no-data text.
        mChart.invalidate();
    }

    /*************************************************************************
     * Time frame slider (driven by the host's toolbar and back button)
     *************************************************************************/

    public void expandSliderTimeFrame() {
        // Called by the host's graph button.
        mSliderTimeFrame.setVisibility(View.VISIBLE);
    }

    public void collapseSliderTimeFrame() {
        mSliderTimeFrame.setVisibility(View.GONE);
    }

    public boolean isSliderTimeFrameOpen() {
        // Checks for null because the host can ask before onCreateView has run.
        return mSliderTimeFrame != null && mSliderTimeFrame.getVisibility() == View.VISIBLE;
    }
}
