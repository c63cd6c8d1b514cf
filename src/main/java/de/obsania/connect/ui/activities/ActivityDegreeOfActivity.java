/*
 * Toolbar screen that hosts a new DegreeOfActivityFragment under a localized title, with the back
 * button shown and no left or right button images. Its left, right and info handlers do nothing,
 * and the back button runs the normal back handling.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.DegreeOfActivityFragment;

public class ActivityDegreeOfActivity extends ABaseToolbarActivity {

    static {
        // The static block runs once when the class loads, before any instance inflates views, so
        // AppCompat widgets can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.account_activity_degree);
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    protected int getRightButtonImageRes() {
        return 0;
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onInfoButtonClick() {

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
        return new DegreeOfActivityFragment();
    }

    @Override
    public void onBackButtonClick() {
        onBackPressed();
    }


    @Override
    protected boolean backButtonVisible() {
        return true;
    }

}
