/*
 * Lists the sedentary alarms of the device passed in ARG_DEVICE, with an add icon as the right
 * toolbar button. When the add icon is pressed, the fragment is asked whether another alarm may be
 * added. If so, the detail activity is started in MODE_ADD with the same device presenter and no
 * settings. Otherwise a "too many alarms" toast is shown.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.OptionsSedentaryAlarmOverviewFragment;

/**
 * Activity to show the overview of all sedentary alarms created on a given device
 */
public class OptionsSedentaryAlarmOverviewActivity extends ABaseToolbarActivity {

    /**
     * Public key, written by getStartIntent and read both when the fragment is built and when a
     * new alarm is started.
     */
    public static final String ARG_DEVICE = "arg.device";

    public static Intent getStartIntent(final Context context, final BluetoothDeviceItemPresenter deviceItemPresenter) {
        Intent intent = new Intent(context, OptionsSedentaryAlarmOverviewActivity.class);
        intent.putExtra(ARG_DEVICE, deviceItemPresenter);
        return intent;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.options_sedentary_alarm);
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    protected int getRightButtonImageRes() {
        return R.drawable.ico_alarm_add;
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }

    @Override
    protected ABaseFragment getFragment() {
        return OptionsSedentaryAlarmOverviewFragment.newInstance(
                (BluetoothDeviceItemPresenter) getIntent().getParcelableExtra(ARG_DEVICE)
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

    @Override
    public void onRightButtonClick() {
        OptionsSedentaryAlarmOverviewFragment fragment =
                (OptionsSedentaryAlarmOverviewFragment) findFragment();
        // A null fragment also falls through to the "too many" toast, not only a refused
        // canAddAlarm.
        if (fragment != null && fragment.canAddAlarm()) {
            // Settings are null because a new alarm has none yet.
            startActivity(
                    OptionsSedentaryAlarmDetailActivity.getStartIntent(
                            this,
                            OptionsSedentaryAlarmDetailActivity.MODE_ADD,
                            (BluetoothDeviceItemPresenter) getIntent().getParcelableExtra(ARG_DEVICE),
                            null
                    )
            );
        }
        else {
            Toast.makeText(this, getString(R.string.options_alarm_too_many), Toast.LENGTH_SHORT).show();
        }
    }
}
