/*
 * Holds an onboarding navigator passed in at construction and clears it in onDestroy; the
 * navigator declares one callback per onboarding step, none of which this presenter calls itself.
 */
package de.obsania.connect.presenter;

import de.renvivex.mvplib.presenter.MVPPresenter;

public class OnboardingPresenter extends MVPPresenter {

    public interface OnboardingNavigator {
        void onPrepareSearchClick();
        void onSearchDeviceClick();
        void onChooseDeviceClick();
        void onTrackerPermissionClick();
        void onChooseWeightClick();
        void onChooseBirthdayClick();
        void onChooseHeightClick();
        void onChooseGenderClick();
        void onGoToDashboardClick();
    }

    OnboardingNavigator mNavigator;

    public OnboardingPresenter(OnboardingNavigator navigator) {
        super();
        mNavigator = navigator;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNavigator = null;
    }
}
