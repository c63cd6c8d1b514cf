/*
 * Hosts the export screen for one measure type, period type and date. getStartIntent packs these
 * three values as extras, onCreate reads them into fields, and getFragment passes them to
 * ExportFragment.newInstance. The toolbar shows the export title and a back button, with no button
 * images.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.ExportFragment;

import org.joda.time.DateTime;

public class ExportActivity extends ABaseToolbarActivity {
    /**
     * Keys shared by getStartIntent, which writes the extras, and onCreate, which reads them, so
     * both sides must use these constants.
     */
    public static final String ARG_DATE_MILLIS = "arg.date.millis";
    public static final String ARG_TYPE = "arg.type";
    public static final String ARG_PERIODTYPE = "arg.periodtype";
    private static final String TAG = "ExportActivity";
    private MeasureType mMeasureType;
    private long mDateMillis;
    private PeriodType mPeriodType;


    @Override
    protected String setToolBarTitle() {
        // String.format with no arguments only applies format syntax in the resource text, such as
        // turning %% into %.
        return String.format(getString(R.string.db_export_text));
    }

    @Override
    protected ABaseFragment getFragment() {
        return ExportFragment.newInstance(mMeasureType, mDateMillis, mPeriodType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The extras are read before super.onCreate, so the fields already hold their values if
        // the base class builds the fragment during creation; a missing measure type stops the
        // screen with IllegalArgumentException, while a missing period type is left null.
        mMeasureType = (MeasureType) getIntent().getSerializableExtra(ARG_TYPE);
        mPeriodType = (PeriodType) getIntent().getSerializableExtra(ARG_PERIODTYPE);
        if (mMeasureType == null) {
            throw new IllegalArgumentException("You must provide a measure type.");
        }
        // Without a date extra, the current time in milliseconds is used.
        mDateMillis = getIntent().getLongExtra(ARG_DATE_MILLIS, DateTime.now().getMillis());
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected boolean backButtonVisible() {
        return true;
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    protected int getRightButtonImageRes() {
        return 0;
    }

    @Override
    public void onLeftButtonClick() {
    }

    @Override
    public void onRightButtonClick() {
    }

    public static Intent getStartIntent(Context context, MeasureType measureType, long dateMillis, PeriodType mPeriodType) {
        Intent intent = new Intent(context, ExportActivity.class);
        intent.putExtra(ARG_TYPE, measureType);
        intent.putExtra(ARG_PERIODTYPE, mPeriodType);
        intent.putExtra(ARG_DATE_MILLIS, dateMillis);
        return intent;
    }


    @Override
    public void onInfoButtonClick() {

    }
}
