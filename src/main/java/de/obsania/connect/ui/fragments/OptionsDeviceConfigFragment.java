/*
 * Shows one Bluetooth device's settings through a data-bound layout and an
 * OptionsDeviceConfigPresenter, with this fragment as the presenter's navigator. The device is
 * read from the arguments when the presenter is created. The presenter calls back to open the
 * alarm, sedentary alarm and user slot screens, and each of these passes the same device along.
 * Back closes an expanded slider first.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionsDeviceConfigBinding;
import de.obsania.connect.presenter.OptionsDeviceConfigPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.ManageUserSlotActivity;
import de.obsania.connect.ui.activities.OptionsAlarmOverviewActivity;
import de.obsania.connect.ui.activities.OptionsDeviceConfigActivity;
import de.obsania.connect.ui.activities.OptionsSedentaryAlarmOverviewActivity;
import de.obsania.connect.utils.Session;

/**
 * Settings of one device. The device comes in the arguments under
 * {@link OptionsDeviceConfigActivity#ARG_VALUES}; the rows and their device writes are the
 * presenter's, this fragment opens the sub-screens the rows lead to.
 */
public class OptionsDeviceConfigFragment extends ABaseFragment<OptionsDeviceConfigPresenter>
        implements OptionsDeviceConfigPresenter.OptionsDeviceConfigNavigator {

    /*************************************************************************
     * LifeCycleMethods
     *************************************************************************/

    @Override
    public OptionsDeviceConfigPresenter createPresenter() {
        // Without arguments the presenter gets a null device instead of the fragment failing here.
        BluetoothDeviceItemPresenter device = getArguments() != null
                ? getArguments().getParcelable(OptionsDeviceConfigActivity.ARG_VALUES) : null;
        // The fragment itself is the navigator, so the presenter's open requests land in the
        // methods below.
        return new OptionsDeviceConfigPresenter(device, this);
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, and the returned root becomes the fragment's view.
        FragmentOptionsDeviceConfigBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_device_config, container, false);
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

    @Override
    public boolean backPressHandled() {
        // Back first closes an open sleep time slider.
        if (mPresenter.mSliderExpanded.get()) {
            // Closing goes through the presenter's handler rather than clearing the flag directly,
            // so the presenter's close logic runs as well.
            mPresenter.onSliderCloseClick();
            return true;
        }
        return false;
    }

    /*************************************************************************
     * Navigator
     *************************************************************************/

    @Override
    public void onOpenAlarmSettings(BluetoothDeviceItemPresenter device) {
        // The device travels in the start intent the overview activity builds.
        startActivity(OptionsAlarmOverviewActivity.getStartIntent(getContext(), device));
    }

    @Override
    public void onOpenSedentaryAlarmSettings(BluetoothDeviceItemPresenter device) {
        // Same pattern as the alarm screen, with the sedentary alarm overview as the target.
        startActivity(OptionsSedentaryAlarmOverviewActivity.getStartIntent(getContext(), device));
    }

    @Override
    public void onOpenManageUserSlot(BluetoothDeviceItemPresenter device) {
        // The user slot screen works on the session's onboarding device.
        Session.getInstance(getContext()).setOnboardingDevice(device);
        // The session's onboarding device is set first, so it is in place when the user slot
        // screen starts.
        startActivity(new Intent(getContext(), ManageUserSlotActivity.class));
    }
}
