/*
 * Shows one sedentary alarm of a Bluetooth device inside the shared toolbar activity, either to
 * create it or to edit it. getStartIntent packs a mode, the device presenter and the alarm
 * settings into intent extras. getFragment reads the device and the settings back to build the
 * detail fragment, while the mode only decides whether the right toolbar button gets a delete
 * icon. Pressing that button asks the fragment to delete the alarm. The extra keys used when
 * writing and reading must stay equal.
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
import de.obsania.connect.ui.fragments.OptionsSedentaryAlarmDetailFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Activity to show the details of a sedentary alarm
 */
public class OptionsSedentaryAlarmDetailActivity extends ABaseToolbarActivity {

    /**
     * Private, so callers can set the mode only through getStartIntent.
     */
    private static final String ARG_MODE = "arg.mode";

    public static final String ARG_SETTINGS = "arg.settings";

    /**
     * Used for passing the alarm creation mode
     */
    @IntDef({MODE_ADD, MODE_EDIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    /**
     * Constant to show that a new alarm will be created
     */
    public static final int MODE_ADD = 0;

    /**
     * Constant to show that an existing alarm will be edited
     */
    public static final int MODE_EDIT = 1;

    public static Intent getStartIntent(
            final Context context,
            final @Mode int mode,
            final BluetoothDeviceItemPresenter deviceItemPresenter,
            final AlarmSettings alarmSettings
    ) {
        Intent intent = new Intent(context, OptionsSedentaryAlarmDetailActivity.class);
        intent.putExtra(ARG_MODE, mode);
        // Written with the same literal key that getFragment reads; it is also the value of the
        // overview activity's ARG_DEVICE.
        intent.putExtra("arg.device", deviceItemPresenter);
        // The settings may be null: the overview activity passes null when it opens this screen in
        // MODE_ADD, and the fragment then receives null settings.
        intent.putExtra(ARG_SETTINGS, alarmSettings);
        return intent;
    }

    @Override
    protected String setToolBarTitle() {
        // The same "new alarm" title is returned in both modes.
        return getString(R.string.options_alarm_new);
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    protected int getRightButtonImageRes() {
        // A missing mode extra defaults to MODE_ADD. For example, MODE_EDIT (1) yields the delete
        // icon, while MODE_ADD (0) or no extra yields 0.
        int mode = getIntent().getIntExtra(ARG_MODE, MODE_ADD);
        if (mode == MODE_EDIT) {
            return R.drawable.ico_alarm_delete;
        }
        return 0;
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }

    @Override
    protected ABaseFragment getFragment() {
        return OptionsSedentaryAlarmDetailFragment.newInstance(
                (BluetoothDeviceItemPresenter) getIntent().getParcelableExtra("arg.device"),
                (AlarmSettings) getIntent().getParcelableExtra(ARG_SETTINGS)
        );
    }

    @Override
    public void onLeftButtonClick() {
        // not used
    }

    @Override
    public void onInfoButtonClick() {
        // not used
    }

    /**
     * The delete icon is set only in edit mode; the cast assumes the fragment found is the detail
     * fragment created by getFragment.
     */
    @Override
    public void onRightButtonClick() {
        ((OptionsSedentaryAlarmDetailFragment) findFragment()).deleteAlarm();
    }

}
