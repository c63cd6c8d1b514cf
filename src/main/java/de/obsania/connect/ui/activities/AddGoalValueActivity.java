/*
 * Goal screen for one MeasureType where the target is entered as a value, in add or edit mode.
 * getStartIntent carries the type and, for editing, a mode and the current target string. onCreate
 * rejects a missing type, and getFragment builds AddGoalValueFragment, passing the target only in
 * edit mode. In edit mode the right toolbar button shows the dark delete icon and deletes the goal
 * through the fragment.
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
import de.obsania.connect.ui.fragments.AddGoalValueFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddGoalValueActivity extends ABaseToolbarActivity {

    private static final String ARG_MODE = "arg.mode";
    public static final String ARG_TYPE = "arg.type";
    public static final String ARG_TARGET_VALUE = "arg.target.goal";



    /**
     * Without a mode extra the screen opens in MODE_ADD, with a light delete icon that does
     * nothing when clicked.
     */
    public static Intent getStartIntent(@NonNull final Context context, @NonNull final MeasureType type) {
        final Intent i = new Intent(context, AddGoalValueActivity.class);
        i.putExtra(ARG_TYPE, type);
        return i;
    }

    public static Intent getStartIntent(@NonNull final Context context, @NonNull final MeasureType type, @Mode int mode, String goalTragetString) {
        final Intent i = new Intent(context, AddGoalValueActivity.class);
        i.putExtra(ARG_TYPE, type);
        i.putExtra(ARG_MODE, mode);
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
        // The type is set before super.onCreate, because setToolBarTitle and getFragment both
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

        // Unlike the slider screen, a missing target extra stays null here and reaches the
        // fragment as null in edit mode.
        String  targetString = getIntent().getStringExtra(ARG_TARGET_VALUE);

        Log.d("targetString", "goalTargetedValue=" + targetString);


        // Add mode always passes "", whatever target extra the intent carries.
        if (getIntent().getIntExtra(ARG_MODE, MODE_ADD) == MODE_EDIT) {
            return AddGoalValueFragment.newInstance(mMeasureType, targetString);
        }
        else return AddGoalValueFragment.newInstance(mMeasureType, "");
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {


        if (getIntent().getIntExtra(ARG_MODE, MODE_ADD) == MODE_EDIT) {
            // The cast holds because getFragment supplies only AddGoalValueFragment.
            final AddGoalValueFragment fragment = (AddGoalValueFragment) findFragment();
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
     * These checks exist only in source. At runtime any int other than MODE_EDIT is treated as
     * add.
     */
    @IntDef({MODE_ADD, MODE_EDIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode{}
    public static final int MODE_ADD = 0;
    public static final int MODE_EDIT = 1;
}
