/*
 * Ties a GoogleFitManager to the presenter's lifecycle. The manager is created with the presenter,
 * asked to manage sign-in on each start while the Google Fit setting is on, and notified on stop.
 * The context is cast to FragmentActivity, and to AppCompatActivity when sign-in runs.
 */
package de.obsania.connect.presenter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.network.GoogleFitManager;
import de.obsania.connect.utils.Session;

public class GoogleFitPresenter extends MVPPresenter {

    protected GoogleFitManager mGoogleFitManager;

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        mGoogleFitManager = new GoogleFitManager((FragmentActivity) getContext());
    }

    @Override
    public void onStart() {
        super.onStart();

        if (Session.getSetting(getContext(), SettingsType.GOOGLEFIT)) {
            if (mGoogleFitManager != null) {
                mGoogleFitManager.manageSignIn((AppCompatActivity)getContext());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mGoogleFitManager.onStop((FragmentActivity) getContext());
    }

}
