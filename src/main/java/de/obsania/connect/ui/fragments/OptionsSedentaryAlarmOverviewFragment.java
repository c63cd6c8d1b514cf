/*
 * Lists the alarm settings of one device passed in through newInstance, with a divider between
 * rows, and opens OptionsSedentaryAlarmDetailActivity when the presenter reports an edit. Whether
 * another alarm may be added is answered by the presenter through canAddAlarm.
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
import de.obsania.connect.databinding.FragmentOptionsSedentaryAlarmOverviewBinding;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.presenter.OptionsSedentaryAlarmOverviewPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.OptionsSedentaryAlarmDetailActivity;
import de.obsania.connect.ui.templates.DividerItemDecorator;

public class OptionsSedentaryAlarmOverviewFragment extends ABluetoothBaseFragment<OptionsSedentaryAlarmOverviewPresenter> implements OptionsSedentaryAlarmOverviewPresenter.OptionsAlarmOverviewNavigator {

    /**
     * The "arg.device" key written here is the one createPresenter reads.
     */
    public static OptionsSedentaryAlarmOverviewFragment newInstance(BluetoothDeviceItemPresenter device) {

        OptionsSedentaryAlarmOverviewFragment fragment = new OptionsSedentaryAlarmOverviewFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.device", device);
        fragment.setArguments(args);

        return fragment;
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public OptionsSedentaryAlarmOverviewPresenter createPresenter() {

        // The cast selects the Parcelable type for the constructor; arguments must be present, or
        // getArguments() is null and this throws NullPointerException.
        return new OptionsSedentaryAlarmOverviewPresenter((BluetoothDeviceItemPresenter) getArguments().getParcelable("arg.device"), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentOptionsSedentaryAlarmOverviewBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_sedentary_alarm_overview, container, false);
        binding.setPresenter(mPresenter);
        binding.optionsAlarmRecyclerView.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
        return binding.getRoot();
    }

    @Override
    public void onEditAlarmSettingsClicked(BluetoothDeviceItemPresenter bluetoothDeviceItemPresenter, AlarmSettings alarmSettings) {

        // The device and settings reach the detail activity exactly as the presenter passed them.
        Intent intent = OptionsSedentaryAlarmDetailActivity.getStartIntent(getContext(), 1, bluetoothDeviceItemPresenter, alarmSettings);
        startActivity(intent);
    }

    public boolean canAddAlarm() {
        // Delegates entirely to the presenter, so it is only valid once the presenter has been
        // created.
        return mPresenter.canAddAlarm();
    }

}
