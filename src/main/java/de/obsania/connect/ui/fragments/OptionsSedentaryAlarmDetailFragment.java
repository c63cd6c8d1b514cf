/*
 * Edits one alarm setting of one device. newInstance packs the device and the AlarmSettings into
 * arguments, createPresenter unpacks them into an OptionsSedentaryAlarmDetailPresenter, and the
 * layout binds to it. The presenter reports back through the navigator methods, which finish the
 * host activity or close the keyboard, and the host can call deleteAlarm and backPressHandled.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionSedentaryAlarmDetailBinding;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.presenter.OptionsSedentaryAlarmDetailPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;

public class OptionsSedentaryAlarmDetailFragment extends ABluetoothBaseFragment<OptionsSedentaryAlarmDetailPresenter> implements OptionsSedentaryAlarmDetailPresenter.OptionsAlarmDetailNavigator {

    /**
     * These argument keys must match the ones createPresenter reads back.
     */
    public static OptionsSedentaryAlarmDetailFragment newInstance(BluetoothDeviceItemPresenter device, AlarmSettings settings) {

        OptionsSedentaryAlarmDetailFragment fragment = new OptionsSedentaryAlarmDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.device", device);
        args.putParcelable("arg.settings", settings);
        fragment.setArguments(args);
        return fragment;
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public OptionsSedentaryAlarmDetailPresenter createPresenter() {

        // Requires creation through newInstance; without arguments, getArguments() returns null
        // and this line throws NullPointerException.
        BluetoothDeviceItemPresenter deviceItem = getArguments().getParcelable("arg.device");
        AlarmSettings alarmSettings = getArguments().getParcelable("arg.settings");

        return new OptionsSedentaryAlarmDetailPresenter(deviceItem, alarmSettings, this, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentOptionSedentaryAlarmDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_option_sedentary_alarm_detail, container, false);
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

    /*************************************************************************
     * Public Methods
     *************************************************************************/

    public void deleteAlarm() {
        mPresenter.deleteAlarm();
    }

    @Override
    public void onSettingFinished() {

        // Ends the whole host activity, not just this fragment; if the fragment is detached,
        // getActivity() is null and this throws.
        getActivity().finish();
    }

    @Override
    public void onKeyboardClose() {
        // close the keyboard
        closeKeyboard();
    }

    @Override
    public boolean backPressHandled() {
        // An expanded slider is collapsed and the press reported as consumed with true; otherwise
        // false lets the caller handle back.
        if (mPresenter.mSliderExpanded.get()) {
            mPresenter.mSliderExpanded.set(false);
            return true;
        }
        return false;
    }
}
