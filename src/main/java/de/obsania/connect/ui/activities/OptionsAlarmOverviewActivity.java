/*
 * Lists the alarms of one device. The device arrives in the intent under ARG_DEVICE. It is handed
 * to OptionsAlarmOverviewFragment and passed on to OptionsAlarmDetailActivity when the add button
 * is pressed. Before it starts add mode, the add button asks the fragment whether another alarm is
 * allowed.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.OptionsAlarmOverviewFragment;

public class OptionsAlarmOverviewActivity extends ABaseToolbarActivity {

    /**
     * Same key string that OptionsAlarmDetailActivity uses for its device extra, so the value read
     * back there matches.
     */
    public static final String ARG_DEVICE = "arg.device";

    public static Intent getStartIntent(Context context, BluetoothDeviceItemPresenter device) {
        Intent intent = new Intent(context, OptionsAlarmOverviewActivity.class);
        intent.putExtra(ARG_DEVICE, device);
        return intent;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.options_alarm_title);
    }

    @Override
    protected int getRightButtonImageRes() {
        return R.drawable.ico_alarm_add;
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    protected ABaseFragment getFragment() {
        // getParcelableExtra returns null if the intent has no device, and the fragment then
        // receives null.
        return OptionsAlarmOverviewFragment.newInstance(getIntent().getParcelableExtra(ARG_DEVICE));
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {
        OptionsAlarmOverviewFragment fragment = (OptionsAlarmOverviewFragment) findFragment();
        // If findFragment returns null or canAddAlarm is false, the "too many alarms" toast is
        // shown; a missing fragment also leads to this toast.
        if (fragment != null && fragment.canAddAlarm()) {
            // The settings are null because add mode starts without an existing alarm.
            startActivity(OptionsAlarmDetailActivity.getStartIntent(this, OptionsAlarmDetailActivity.MODE_ADD,
                    getIntent().getParcelableExtra(ARG_DEVICE), null));
        } else {
            Toast.makeText(this, getString(R.string.options_alarm_too_many), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }

    @Override
    public void onInfoButtonClick() {

    }
}
