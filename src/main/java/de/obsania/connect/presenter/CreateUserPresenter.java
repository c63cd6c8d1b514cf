/*
 * Shows a summary of the user slot created on the onboarding device: the slot label "P" plus the
 * slot index, a header with the index, an occupied indicator and a short line with height, gender
 * and age. The values are read from the session when the presenter is created. Continue opens the
 * weight step.
 */
package de.obsania.connect.presenter;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.network.models.User;
import de.obsania.connect.utils.Session;

public class CreateUserPresenter extends ABluetoothBasePresenter {

    public ObservableString mUserHeader = new ObservableString();
    public ObservableString mSLot = new ObservableString();
    public ObservableString mIndicator = new ObservableString();
    public ObservableString mUserDetails = new ObservableString();

    /**
     * Filled from the session in onPresenterCreated only if it is still null.
     */
    private BaseDevice mOnboardingDevice;

    UserSlotNavigator mNavigator;

    public CreateUserPresenter(UserSlotNavigator navigator) {
        mNavigator = navigator;
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        Session session = Session.getInstance(ObsaniaApplication.getContext());

        if (mOnboardingDevice == null) {
            mOnboardingDevice = session.getOnboardingDevice();
        }

        // Without an onboarding device, all four strings stay empty.
        if (mOnboardingDevice != null && session != null) {
            int userIndex = session.getSettingsForDevice(mOnboardingDevice.getMac()).getUserSlotIndex();
            User currentUser = session.getUser();
            // For slot index 2 this gives "P2", and the header ends with "2".
            mSLot.set("P" + userIndex);
            mUserHeader.set(ObsaniaApplication.getContext().getString(R.string.created_user) + userIndex);
            mIndicator.set(ObsaniaApplication.getContext().getResources().getString(R.string.ob_slot_occupied));

            // For example "H.: 175, G: M, A: 30"; gender is shown as M or F.
            mUserDetails.set("H.: " + currentUser.getHeightInCm() + ", G: " + (currentUser.isMale() ? "M" : "F") +
                    ", A: " + currentUser.getAge());
        }
    }

    public void onContinueClick() {
        mNavigator.onChooseWeightClick();
    }

    @Override
    public void setBluetoothEnabled(boolean isEnabled) {
    }

    /**
     * Of its three methods, this presenter calls only onChooseWeightClick.
     */
    public interface UserSlotNavigator {
        void onGoBack();

        void onGoToDashboardClick();

        void onChooseWeightClick();
    }
}
