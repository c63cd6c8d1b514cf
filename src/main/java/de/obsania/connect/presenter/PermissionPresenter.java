/*
 * Forwards the permission screen's continue click to the navigator's onGetTrackerPermission;
 * onGoToDashboardClick is declared for implementers but is not called in this class.
 */
package de.obsania.connect.presenter;

import de.renvivex.mvplib.presenter.MVPPresenter;

public class PermissionPresenter extends MVPPresenter {

    PermissionNavigator navigator;

    public PermissionPresenter(PermissionNavigator navigator) {
        this.navigator = navigator;
    }

    public void onContinueClick(){
        navigator.onGetTrackerPermission();
    }

    public interface PermissionNavigator {

        void onGoToDashboardClick();

        void onGetTrackerPermission();
    }
}
