/*
 * Edits or adds one alarm of a Bluetooth device. newInstance puts the device and the optional
 * settings into the arguments, and createPresenter reads them back under the same keys. The
 * presenter also gets this fragment as its navigator and the host activity. It reports the end of
 * editing through onSettingFinished, which finishes the host.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionsAlarmDetailBinding;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.presenter.OptionsAlarmDetailPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;

/**
 * Add or edit screen for one alarm of a device. The arguments carry the device and, when editing,
 * the alarm settings.
 */
public class OptionsAlarmDetailFragment extends ABluetoothBaseFragment<OptionsAlarmDetailPresenter> implements OptionsAlarmDetailPresenter.OptionsAlarmDetailNavigator {

    /**
     * Build instances through this factory only. settings is null when a new alarm is added.
     */
    public static OptionsAlarmDetailFragment newInstance(BluetoothDeviceItemPresenter device, AlarmSettings settings) {

        // createPresenter reads the arguments without a null check, so instances built without
        // this factory have no arguments to read.
        OptionsAlarmDetailFragment fragment = new OptionsAlarmDetailFragment();
        Bundle args = new Bundle();
        // These keys must match the ones createPresenter reads.
        args.putParcelable("arg.device", device);
        // A null settings value is stored as given and reaches the presenter as null.
        args.putParcelable("arg.settings", settings);
        fragment.setArguments(args);
        return fragment;
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public OptionsAlarmDetailPresenter createPresenter() {

        BluetoothDeviceItemPresenter deviceItem = getArguments().getParcelable("arg.device");
        AlarmSettings alarmSettings = getArguments().getParcelable("arg.settings");

        // The host activity goes to the presenter together with the device and settings.
        return new OptionsAlarmDetailPresenter(deviceItem, alarmSettings, this, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentOptionsAlarmDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_alarm_detail, container, false);
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

    /*************************************************************************
     * Public Methods
     *************************************************************************/

    /**
     * Called by the host's delete button.
     */
    public void deleteAlarm() {
        // Removal is left to the presenter, which decides what follows.
        mPresenter.deleteAlarm();
    }

    @Override
    public void onSettingFinished() {
        // Finishing the host activity closes the screen once the presenter reports the setting is
        // finished.
        getActivity().finish();
    }

    @Override
    public void onKeyboardClose() {
        closeKeyboard();
    }

    @Override
    public boolean backPressHandled() {
        // Back first collapses an expanded slider.
        if (mPresenter.mSliderExpanded.get()) {
            // Unlike the account screen, the flag is cleared directly here rather than through a
            // presenter method.
            mPresenter.mSliderExpanded.set(false);
            return true;
        }
        return false;
    }
}
