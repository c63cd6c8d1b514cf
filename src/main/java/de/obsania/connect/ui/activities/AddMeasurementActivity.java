/*
 * Screen for entering a measurement of one MeasureType at a given time, hosting
 * AddMeasurementFragment. getStartIntent stores the type and a time in epoch milliseconds.
 * onCreate requires the type, defaults the time to now and only then calls super.onCreate, so the
 * title and fragment see both values.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.AddMeasurementFragment;

import org.joda.time.DateTime;

public class AddMeasurementActivity extends ABaseToolbarActivity {

    private static final String TAG = "AddMeasurementActivity";

    public static final String ARG_TYPE = "arg.type";
    public static final String ARG_DATE_MILLIS = "arg.date.millis";

    public static Intent getStartIntent(@NonNull final Context context, @NonNull final MeasureType type, final long dateMillis) {
        final Intent i = new Intent(context, AddMeasurementActivity.class);
        i.putExtra(ARG_TYPE, type);
        i.putExtra(ARG_DATE_MILLIS, dateMillis);
        return i;
    }

    private MeasureType mMeasureType;

    private long mDateMillis;

    @Override
    protected String setToolBarTitle() {
        return String.format(getString(R.string.add_measurement_title), getString(mMeasureType.getTypeName()));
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
    protected ABaseFragment getFragment() {
        return AddMeasurementFragment.newInstance(mMeasureType, mDateMillis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Retrieve input values from the Intent.
        mMeasureType = (MeasureType) getIntent().getSerializableExtra(ARG_TYPE);
        // Check that all necessary arguments were passed.
        if (mMeasureType == null) {
            throw new IllegalArgumentException("You must provide a measure type.");
        }

        // When ARG_DATE_MILLIS is missing, the current time is used. That default is computed at
        // each onCreate, not when the intent was built.
        mDateMillis = getIntent().getLongExtra(ARG_DATE_MILLIS, DateTime.now().getMillis());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onBackPressed() {
        // The fragment is found by the container id. The null and isAdded checks cover a back
        // press that comes before the fragment is attached.
        final AddMeasurementFragment fragment = (AddMeasurementFragment)
                getSupportFragmentManager().findFragmentById(getFragmentContainer());
        // Back first collapses an expanded slider and keeps the screen open. Only a back press
        // with the slider collapsed leaves the screen.
        if (fragment != null && fragment.isAdded() && fragment.isSliderExpanded()) {
            fragment.collapseSlider();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onInfoButtonClick() {

    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }

}
