/*
 * Shows the StatisticDetailFragment for one measure type, period and day, passed as intent extras
 * built by getStartIntent. getFragment returns null, so onCreate starts the fragment itself. The
 * left toolbar button shares and appears only for shareable types. The right button opens the
 * calendar, and both find the fragment by its tag. The info button opens a tracker or scale web
 * page chosen by measure group.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.StatisticDetailFragment;

public class StatisticDetailActivity extends ABaseToolbarActivity {


    public static final String ARG_MEASURE_TYPE = "arg.measure.type";
    public static final String ARG_PERIOD_TYPE = "arg.data.period";
    public static final String ARG_CURRENT_DAY = "arg.current.day";
    private MeasureType measureType;

    public static Intent getStartIntent(Context context, MeasureType type, DataPeriod dataPeriod, long dataDate) {
        Intent intent = new Intent(context, StatisticDetailActivity.class);
        intent.putExtra(ARG_MEASURE_TYPE, type);
        intent.putExtra(ARG_PERIOD_TYPE, dataPeriod);
        intent.putExtra(ARG_CURRENT_DAY, dataDate);
        return intent;
    }

    @Override
    protected ABaseFragment getFragment() {
        return null;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected int getLeftButtonImageRes() {
        // Reads the type from the extras instead of the field; a missing bundle, a missing type or
        // a type that is not shareable all give 0, which means no icon.
        Bundle extras =  getIntent().getExtras();

        boolean shareable = false;
        if(extras != null) {
            MeasureType measureType = (MeasureType) extras.getSerializable(ARG_MEASURE_TYPE);
            if (measureType != null) {
                shareable = measureType.isShareable();
            }
        }

        if(shareable){
            return R.drawable.ico_header_share_android;
        }
        return 0;
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops the view and fragment state it just stored, so only the
        // measure type is left in the bundle.
        outState.clear();
        outState.putSerializable(ARG_MEASURE_TYPE, (MeasureType) getIntent().getExtras().getSerializable(ARG_MEASURE_TYPE));
    }

    @Override
    protected int getRightButtonImageRes() {
        return R.drawable.ico_header_graph;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            measureType = (MeasureType) extras.getSerializable(ARG_MEASURE_TYPE);
            DataPeriod dataPeriod = (DataPeriod) extras.getParcelable(ARG_PERIOD_TYPE);
            // Missing from the extras, this day value becomes 0.
            long dataDate = extras.getLong(ARG_CURRENT_DAY);


            // Expects the measure type to be present whenever there are extras; a null type fails
            // here.
            setTitle(getString(measureType.getTypeName()));
            setInfoButtonVisible(true);
            startFragment(StatisticDetailFragment.getInstance(measureType, dataPeriod, dataDate), false, false);
        }
    }

    @Override
    public void onLeftButtonClick() {
        // The tag must match the one under which startFragment added the fragment; with no such
        // fragment the lookup returns null.
        StatisticDetailFragment statisticDetailFragment = (StatisticDetailFragment) getSupportFragmentManager().findFragmentByTag("StatisticDetailFragment");
        statisticDetailFragment.onShareButtonClick();
    }

    @Override
    public void onRightButtonClick() {
        StatisticDetailFragment statisticDetailFragment = (StatisticDetailFragment) getSupportFragmentManager().findFragmentByTag("StatisticDetailFragment");
        statisticDetailFragment.onCalenderButtonClick();
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }

    @Override
    public void onInfoButtonClick() {
        // Types in neither group keep an empty link and title and still open the web view.
        String webLink = "";
        String webTitle = "";
        if (measureType == MeasureType.STEPS ||
                measureType == MeasureType.CALORIES ||
                measureType == MeasureType.SLEEP ||
                measureType == MeasureType.HEARTRATE) {
            webLink = getResources().getString(R.string.info_link_tracker);
            webTitle = getResources().getString(R.string.filter_fitness_tracker);
        } else if (measureType == MeasureType.BODYFAT ||
                measureType == MeasureType.WATER ||
                measureType == MeasureType.WEIGHT ||
                measureType == MeasureType.MUSCLE ||
                measureType == MeasureType.BMI ||
                measureType == MeasureType.METABOLICRATE) {
            webLink = getResources().getString(R.string.info_link_scale);
            webTitle = getResources().getString(R.string.txt_personal_scale);
        }

        openWebPage(webLink, webTitle);
    }

    public void openWebPage(String weblink, String title){
        WebViewToolbarActivity.start(this, title, weblink, 0);
    }
}
