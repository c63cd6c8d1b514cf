/*
 * Base fragment for onboarding screens that implements the onboarding navigator by starting the
 * activity for each step. Most callbacks open a fixed screen with a plain Intent. The
 * prepare-search step instead reads the device type saved in Options and picks the next screen
 * from it. The dashboard step finishes the host activity after starting home.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.presenter.OnboardingPresenter;
import de.obsania.connect.ui.activities.ChooseBirthdateActivity;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.ChooseGenderActivity;
import de.obsania.connect.ui.activities.ChooseHeightActivity;
import de.obsania.connect.ui.activities.ChooseWeightActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.SearchDeviceActivity;
import de.obsania.connect.ui.activities.TrackerPermissionActivity;
import de.obsania.connect.ui.activities.UserSlotActivity;
import de.obsania.connect.utils.Options;

public abstract class AOnboardingFragment<T extends OnboardingPresenter> extends ABaseFragment<T>
        implements OnboardingPresenter.OnboardingNavigator {

    @Override
    public void onChooseGenderClick() {
        startActivity(new Intent(getContext(), ChooseGenderActivity.class));
    }

    @Override
    public void onChooseBirthdayClick() {
        startActivity(new Intent(getContext(), ChooseBirthdateActivity.class));
    }

    @Override
    public void onChooseHeightClick() {
        startActivity(new Intent(getContext(), ChooseHeightActivity.class));
    }

    @Override
    public void onChooseWeightClick() {
        startActivity(new Intent(getContext(), ChooseWeightActivity.class));
    }

    @Override
    public void onChooseDeviceClick() {
        Intent intent = new Intent(getContext(), ChooseDeviceCategoryActivity.class);
        // The device category screen is always opened with isSubCategory=false from this entry
        // point.
        intent.putExtra("isSubCategory", false);
        startActivity(intent);
    }

    @Override
    public void onTrackerPermissionClick() {
        startActivity(new Intent(getContext(), TrackerPermissionActivity.class));
    }

    @Override
    public void onPrepareSearchClick() {
        // The flag is stored before the device-type check, so it is set even when nothing is
        // launched.
        Options.setBoolean(getContext(), "isFirstTimeOnboarding", true);
        BluetoothDeviceType deviceType = Options.getSerializable(
                ObsaniaApplication.getContext(), "deviceType", BluetoothDeviceType.class, null);

        // With no saved device type the click does nothing.
        if (deviceType == null) {
            return;
        }

        // A WEIGHTSCALE device goes to UserSlotActivity. Every other type goes to
        // ChooseWeightActivity.
        startActivity(deviceType.equals(BluetoothDeviceType.WEIGHTSCALE) ?
                new Intent(getContext(), UserSlotActivity.class) :
                new Intent(getContext(), ChooseWeightActivity.class));
    }

    @Override
    public void onSearchDeviceClick() {
        startActivity(new Intent(getContext(), SearchDeviceActivity.class));
    }

    @Override
    public void onGoToDashboardClick() {
        startActivity(HomeActivity.getStartIntent(getContext(), "HOME"));
        // Finishing the host activity removes it from the back stack, so Back from home does not
        // return to onboarding.
        getActivity().finish();
    }
}
