/*
 * Connects the two buttons of a TwinButtonLayout to onboarding navigation: the left button goes to
 * weight selection and the right button to device search.
 */
package de.obsania.connect.presenter;

import de.obsania.connect.ui.views.TwinButtonLayout;

public class PrepareSearchPresenter extends OnboardingPresenter {

    public PrepareSearchPresenter(OnboardingNavigator navigator) {
        super(navigator);
    }

    public TwinButtonLayout.TwinButtonClickListener onClick() {
        // A new listener is returned on each call, and it reads mNavigator when a click happens,
        // not when the listener is created.
        return new TwinButtonLayout.TwinButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                mNavigator.onChooseWeightClick();
            }

            @Override
            public void onRightButtonClick() {
                mNavigator.onSearchDeviceClick();
            }
        };
    }

}
