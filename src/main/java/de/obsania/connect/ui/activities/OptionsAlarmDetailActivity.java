/*
 * Toolbar screen for adding or editing one alarm of one device. getStartIntent packs a mode, the
 * device and the alarm settings into the intent. getFragment unpacks the device and settings into
 * OptionsAlarmDetailFragment. The mode changes only the right button, which gets a delete icon in
 * edit mode, and clicking it calls deleteAlarm on the current fragment. The title is the new-alarm
 * string in both modes.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntDef;

import de.obsania.connect.R;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.OptionsAlarmDetailFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OptionsAlarmDetailActivity extends ABaseToolbarActivity {

    private static final String ARG_MODE = "arg.mode";
    public static final String ARG_SETTINGS = "arg.settings";

    public static final int MODE_ADD = 0;
    public static final int MODE_EDIT = 1;

    /**
     * SOURCE retention means the annotation only lets lint check that callers pass MODE_ADD or
     * MODE_EDIT; it has no effect at run time.
     */
    @IntDef({MODE_ADD, MODE_EDIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    public static Intent getStartIntent(Context context, @Mode int mode, BluetoothDeviceItemPresenter device, AlarmSettings settings) {
        Intent intent = new Intent(context, OptionsAlarmDetailActivity.class);
        intent.putExtra(ARG_MODE, mode);
        // Uses the literal key "arg.device"; getFragment reads the device back with the same
        // literal.
        intent.putExtra("arg.device", device);
        // settings may be null; OptionsAlarmOverviewActivity passes null when it starts add mode.
        intent.putExtra(ARG_SETTINGS, settings);
        return intent;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.options_alarm_new);
    }

    @Override
    protected int getRightButtonImageRes() {
        // An intent without the mode extra counts as MODE_ADD. Only MODE_EDIT, which is 1, returns
        // ico_alarm_delete; any other value gives 0.
        if (getIntent().getIntExtra(ARG_MODE, MODE_ADD) == MODE_EDIT) {
            return R.drawable.ico_alarm_delete;
        } else {
            return 0;
        }
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    protected ABaseFragment getFragment() {
        return OptionsAlarmDetailFragment.newInstance(getIntent().getParcelableExtra(
                "arg.device"), getIntent().getParcelableExtra(ARG_SETTINGS));
    }

    @Override
    public void onLeftButtonClick() {

    }

    /**
     * The cast relies on findFragment returning the OptionsAlarmDetailFragment that getFragment
     * created.
     */
    @Override
    public void onRightButtonClick() {
        ((OptionsAlarmDetailFragment) findFragment()).deleteAlarm();
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }

    @Override
    public void onInfoButtonClick() {

    }
}
