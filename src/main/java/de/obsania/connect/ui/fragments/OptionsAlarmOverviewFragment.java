/*
 * Lists the alarms of one Bluetooth device through a data-bound layout and an
 * OptionsAlarmOverviewPresenter. newInstance stores the device under "arg.device", and
 * createPresenter passes it to the presenter along with this fragment as navigator. When an alarm
 * is edited, the presenter calls back and this fragment starts the detail activity in edit mode.
 * The host asks canAddAlarm before it adds an alarm.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionsAlarmOverviewBinding;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.presenter.OptionsAlarmOverviewPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.OptionsAlarmDetailActivity;
import de.obsania.connect.ui.templates.DividerItemDecorator;

/**
 * Lists a device's alarms and opens the detail screen when one is edited.
 */
public class OptionsAlarmOverviewFragment extends ABluetoothBaseFragment<OptionsAlarmOverviewPresenter> implements OptionsAlarmOverviewPresenter.OptionsAlarmOverviewNavigator {

    /**
     * Build instances through this factory only. createPresenter reads "arg.device" from the
     * arguments.
     */
    public static OptionsAlarmOverviewFragment newInstance(BluetoothDeviceItemPresenter device) {

        // The fragment is only configured through its arguments, so other constructors leave
        // createPresenter with nothing to read.
        OptionsAlarmOverviewFragment fragment = new OptionsAlarmOverviewFragment();
        Bundle args = new Bundle();
        // The key must stay equal to the one createPresenter reads.
        args.putParcelable("arg.device", device);
        fragment.setArguments(args);

        return fragment;
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public OptionsAlarmOverviewPresenter createPresenter() {

        // getArguments is not checked for null, so this relies on newInstance having set the
        // arguments.
        return new OptionsAlarmOverviewPresenter((BluetoothDeviceItemPresenter) getArguments().getParcelable("arg.device"), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentOptionsAlarmOverviewBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_alarm_overview, container, false);
        binding.setPresenter(mPresenter);
        // A divider is drawn between the alarm rows.
        binding.optionsAlarmRecyclerView.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
        return binding.getRoot();
    }

    @Override
    public void onEditAlarmSettingsClicked(BluetoothDeviceItemPresenter bluetoothDeviceItemPresenter, AlarmSettings alarmSettings) {

        // Edit mode carries both the device and the chosen alarm's settings to the detail screen.
        Intent intent = OptionsAlarmDetailActivity.getStartIntent(getContext(), OptionsAlarmDetailActivity.MODE_EDIT, bluetoothDeviceItemPresenter, alarmSettings);
        startActivity(intent);
    }

    /**
     * Asked by the host before an alarm is added.
     */
    public boolean canAddAlarm() {
        // The answer comes entirely from the presenter.
        return mPresenter.canAddAlarm();
    }

}
