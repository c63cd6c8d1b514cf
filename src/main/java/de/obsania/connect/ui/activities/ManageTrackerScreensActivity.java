/*
 * Shows ManageTrackerFragment under a fixed device-settings title. The toolbar back button goes
 * through the same onBackPressed path as the system back key. The info, left and right callbacks
 * do nothing.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.ManageTrackerFragment;

public class ManageTrackerScreensActivity extends ABaseToolbarActivity  {
    String mac;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected String setToolBarTitle() {
        return getResources().getString(R.string.device_settings_manage_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected ABaseFragment getFragment() {
        // Each call builds a new fragment with no arguments.
        return new ManageTrackerFragment();
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }

    @Override
    public void onBackButtonClick() {
        // Routes the toolbar back button into onBackPressed, so both kinds of back press behave
        // the same.
        onBackPressed();
    }

    @Override
    public void onInfoButtonClick() {

    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    protected int getRightButtonImageRes() {
        // 0 is never a valid Android resource id, so neither side button gets an image resource.
        return 0;
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }
}
