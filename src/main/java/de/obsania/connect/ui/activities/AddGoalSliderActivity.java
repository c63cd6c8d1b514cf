/*
 * Goal screen for one MeasureType where the value is chosen with a slider, in add or edit mode.
 * getStartIntent can carry just the type, the type with a start value, or the type with a mode and
 * the current target string. onCreate requires the type, and getFragment passes
 * AddGoalSliderFragment the value (0 when absent) and, in edit mode only, the target. In edit mode
 * the right toolbar button shows the dark delete icon and asks the fragment to delete the goal.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.AddGoalSliderFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddGoalSliderActivity extends ABaseToolbarActivity {

    private static final String ARG_MODE = "arg.mode";
    public static final String ARG_TYPE = "arg.type";
    public static final String ARG_VALUE = "arg.value";
    public static final String ARG_TARGET_VALUE = "arg.target.goal";




    /**
     * This edit entry point sets no ARG_VALUE, so the fragment starts from a value of 0 together
     * with the given target string.
     */
    public static Intent getStartIntent(@NonNull final Context context, @NonNull final MeasureType type, @Mode int mode, String goalTragetString) {
        final Intent i = new Intent(context, AddGoalSliderActivity.class);
        i.putExtra(ARG_TYPE, type);
        i.putExtra(ARG_MODE, mode);
        i.putExtra(ARG_TARGET_VALUE, goalTragetString);
        return i;
    }


    /**
     * This entry point leaves the mode unset, so it reads as MODE_ADD and the value is the only
     * thing carried over.
     */
    public static Intent getStartIntent(@NonNull final Context context, @NonNull final MeasureType type, double value) {
        final Intent i = new Intent(context, AddGoalSliderActivity.class);
        i.putExtra(ARG_TYPE, type);
        i.putExtra(ARG_VALUE, value);
        return i;
    }

    public static Intent getStartIntent(@NonNull final Context context, @NonNull final MeasureType type) {
        final Intent i = new Intent(context, AddGoalSliderActivity.class);
        i.putExtra(ARG_TYPE, type);
        return i;
    }

    private MeasureType mMeasureType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Retrieve input values from the Intent.
        mMeasureType = (MeasureType) getIntent().getSerializableExtra(ARG_TYPE);
        // Check that all necessary arguments were passed.
        if (mMeasureType == null) {
            throw new IllegalArgumentException("You must provide a measure type.");
        }
        // The type is checked before super.onCreate, since setToolBarTitle and getFragment both
        // dereference mMeasureType.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String setToolBarTitle() {
        return String.format(getString(R.string.goals_title), getString(mMeasureType.getTypeName()));
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    protected int getRightButtonImageRes() {
        if (getIntent().getIntExtra(ARG_MODE, MODE_ADD) == MODE_EDIT) {
            return R.drawable.ic_delete_device;
        } else {
            return R.drawable.ic_delete_device_light;
        }
    }

    @Override
    protected ABaseFragment getFragment() {

        // getDoubleExtra returns 0 when ARG_VALUE is missing, as it is for the type-only and mode
        // intents.
        double savedVal = getIntent().getDoubleExtra(ARG_VALUE, 0);

        String  targetString = "";
        // A missing target extra becomes "" here, so neither the log nor an edit-mode fragment
        // ever receives null.
        if(getIntent().getStringExtra(ARG_TARGET_VALUE) != null){
            targetString = getIntent().getStringExtra(ARG_TARGET_VALUE);
        }

        Log.d("targetString", "goalTargetedValue=" + targetString);


        // Add mode ignores any target extra and always passes "".
        if (getIntent().getIntExtra(ARG_MODE, MODE_ADD) == MODE_EDIT) {
            return AddGoalSliderFragment.newInstance(mMeasureType, savedVal, targetString);
        }
        else return AddGoalSliderFragment.newInstance(mMeasureType, savedVal, "");

    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

        if (getIntent().getIntExtra(ARG_MODE, MODE_ADD) == MODE_EDIT) {
            // The cast holds because getFragment supplies only AddGoalSliderFragment.
            final AddGoalSliderFragment fragment = (AddGoalSliderFragment) findFragment();
            fragment.deleteGoal();
        }
    }

    @Override
    public void onInfoButtonClick() {

    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }

    /**
     * The retention is source only. Any int that is not MODE_EDIT behaves as add mode.
     */
    @IntDef({MODE_ADD, MODE_EDIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode{}
    public static final int MODE_ADD = 0;
    public static final int MODE_EDIT = 1;
}
