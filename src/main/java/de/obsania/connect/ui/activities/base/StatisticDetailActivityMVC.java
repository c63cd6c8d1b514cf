/*
 * Builds the detail screen from intent extras. getStartIntent packs the measure type, the period
 * and the day, and onCreate reads them back, fills the toolbar views by id and adds the fragment
 * on first creation. onClick forwards the graph button to the fragment in main_container.
 * onBackPressed asks the same fragment to close its sliders before leaving. The activity keeps no
 * fragment field and looks the fragment up on each use, so it also reaches an instance the
 * fragment manager restored.
 */
package de.obsania.connect.ui.activities.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.ui.fragments.StatisticDetailFragmentMVC;

/**
 * Detail screen of blood-pressure readings, hosting {@link StatisticDetailFragmentMVC} under a
 * plain toolbar: back, the measure type as title and a graph button that opens the fragment's
 * time-frame slider.
 */
public class StatisticDetailActivityMVC extends AppCompatActivity implements View.OnClickListener {

    public static final String ARG_MEASURE_TYPE = "arg.measure.type";
    public static final String ARG_PERIOD_TYPE = "arg.data.period";
    public static final String ARG_CURRENT_DAY = "arg.current.day";

    /**
     * The period goes in as a Parcelable and the enum as a Serializable, matching the getters used
     * in onCreate.
     */
    public static Intent getStartIntent(Context context, MeasureType type, DataPeriod dataPeriod, long dataDate) {
        Intent intent = new Intent(context, StatisticDetailActivityMVC.class);
        intent.putExtra(ARG_MEASURE_TYPE, type);
        intent.putExtra(ARG_PERIOD_TYPE, dataPeriod);
        intent.putExtra(ARG_CURRENT_DAY, dataDate);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_detail);

        // Null if the extra is missing; the title then keeps the layout's text, but the fragment
        // is still created with the null type.
        MeasureType measureType = (MeasureType) getIntent().getSerializableExtra(ARG_MEASURE_TYPE);
        DataPeriod dataPeriod = getIntent().getParcelableExtra(ARG_PERIOD_TYPE);
        // Falls back to 0 when the extra is absent.
        long dataDate = getIntent().getLongExtra(ARG_CURRENT_DAY, 0);

        TextView title = findViewById(R.id.toolbar_title);
        if (measureType != null) {
            title.setText(getString(measureType.getTypeName()));
        }
        ImageView leftImage = findViewById(R.id.img_left);
        // The left toolbar slot shows the graph icon and acts as the time-frame button, while the
        // right and info buttons are hidden.
        leftImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ico_header_graph));
        findViewById(R.id.toolbar_left_button).setVisibility(View.VISIBLE);
        findViewById(R.id.toolbar_right_button).setVisibility(View.GONE);
        findViewById(R.id.info_button_airdevice).setVisibility(View.GONE);

        findViewById(R.id.back_arrow).setOnClickListener(this);
        findViewById(R.id.toolbar_left_button).setOnClickListener(this);

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, StatisticDetailFragmentMVC.getInstance(measureType, dataPeriod, dataDate))
                    .commit();
        }
    }

    /**
     * Returns null when the container is empty or holds another fragment type, so both callers
     * simply skip the fragment call.
     */
    private StatisticDetailFragmentMVC findDetailFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        return fragment instanceof StatisticDetailFragmentMVC ? (StatisticDetailFragmentMVC) fragment : null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_arrow) {
            onBackPressed();
        } else if (id == R.id.toolbar_left_button) {
            StatisticDetailFragmentMVC fragment = findDetailFragment();
            if (fragment != null) {
                fragment.onCalenderButtonClick();
            }
        }
    }

    /**
     * Back first closes an open slider of the fragment, then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        StatisticDetailFragmentMVC fragment = findDetailFragment();
        // The time-frame slider is checked before the day view, and one back press closes only one
        // of them; the activity finishes only when neither is open or no detail fragment exists.
        if (fragment != null && fragment.isSliderTimeFrameOpen()) {
            fragment.collapseSliderTimeFrame();
        } else if (fragment != null && fragment.isSliderDayViewOpen()) {
            fragment.collapseSliderDayView();
        } else {
            super.onBackPressed();
        }
    }
}
