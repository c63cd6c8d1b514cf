/*
 * Goal screen for one MeasureType where the value is picked from preset buttons, in add or edit
 * mode. The getStartIntent helpers pack the type, the button values (by default 8000, 10000 and
 * 12000) and, for editing, a mode and the current target. onCreate rejects a missing type, and
 * getFragment reads the extras back to build AddGoalButtonsFragment. In edit mode the right
 * toolbar button shows the dark delete icon and tells the fragment to delete the goal. In add mode
 * it shows the light icon and a click does nothing.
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
import de.obsania.connect.ui.fragments.AddGoalButtonsFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddGoalButtonsActivity extends ABaseToolbarActivity {

    /**
     * ARG_MODE is private, so only the four-argument getStartIntent can request edit mode. Any
     * intent without the extra reads as MODE_ADD.
     */
    private static final String ARG_MODE = "arg.mode";
    public static final String ARG_TYPE = "arg.type";
    public static final String ARG_VALUES = "arg.values";
    public static final String ARG_TARGET_VALUE = "arg.target.goal";

    private static final int[] DEFAULT_BUTTON_VALUES = new int[]{8000, 10000, 12000};

    public static Intent getStartIntent(@NonNull final Context context, @NonNull final MeasureType type) {
        return getStartIntent(context, type, DEFAULT_BUTTON_VALUES);
    }

    /**
     * The given array is stored in the intent as is, and getFragment forwards it to the fragment
     * without checking its length.
     */
    public static Intent getStartIntent(@NonNull final Context context, @NonNull final MeasureType type, @NonNull final int[] buttonValues) {
        final Intent i = new Intent(context, AddGoalButtonsActivity.class);
        i.putExtra(ARG_TYPE, type);
        i.putExtra(ARG_VALUES, buttonValues);
        return i;
    }

    /**
     * In this edit entry point the buttons always get the default values, and goalTragetString is
     * used only when mode is MODE_EDIT.
     */
    public static Intent getStartIntent(@NonNull final Context context, @NonNull final MeasureType type, @Mode int mode, String goalTragetString) {
        final Intent i = new Intent(context, AddGoalButtonsActivity.class);
        i.putExtra(ARG_TYPE, type);
        i.putExtra(ARG_MODE, mode);
        i.putExtra(ARG_VALUES, DEFAULT_BUTTON_VALUES);
        i.putExtra(ARG_TARGET_VALUE, goalTragetString);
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
        // mMeasureType is set before super.onCreate runs, and both setToolBarTitle and getFragment
        // dereference it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String setToolBarTitle() {
        // getTypeName supplies a string resource id, which is resolved to text before it fills the
        // goals_title format.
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
        // The array is null only if an intent arrives without ARG_VALUES, and it is forwarded as
        // is.
        final int[] buttonValues = getIntent().getIntArrayExtra(ARG_VALUES);
        String  targetString = getIntent().getStringExtra(ARG_TARGET_VALUE);

        Log.d("targetString", "goalTargetedValue=" + targetString);

        // Only edit mode passes the target string. Add mode always starts the fragment with "",
        // even if a target extra is present.
        if (getIntent().getIntExtra(ARG_MODE, MODE_ADD) == MODE_EDIT) {
            return AddGoalButtonsFragment.newInstance(mMeasureType, buttonValues, targetString);
        }
        else return AddGoalButtonsFragment.newInstance(mMeasureType, buttonValues, "");
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {


        if (getIntent().getIntExtra(ARG_MODE, MODE_ADD) == MODE_EDIT) {
            // The cast holds because getFragment supplies only AddGoalButtonsFragment.
            final AddGoalButtonsFragment fragment = (AddGoalButtonsFragment) findFragment();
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
     * With SOURCE retention, MODE_ADD and MODE_EDIT are checked by tooling only. At runtime any
     * int can still arrive in the extra, and every value other than MODE_EDIT behaves as add.
     */
    @IntDef({MODE_ADD, MODE_EDIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode{}
    public static final int MODE_ADD = 0;
    public static final int MODE_EDIT = 1;
}
