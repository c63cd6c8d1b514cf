/*
 * Main start screen among the menu activities: it hosts a DashboardFragment, resets stored state
 * when it is created and when it is left, and passes toolbar clicks on to the fragment. Creation
 * clears the stored device type and selected device, pausing clears the saved dashboard context,
 * and stopping also resets the session's selected period to a day and commits the session. The
 * right toolbar button shows a graph icon and, like the previous and next date buttons, is passed
 * to the fragment found by its simple class name.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.presenter.MenuPresenter;
import de.obsania.connect.ui.activities.base.ABaseMenuActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.DashboardFragment;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

public class DashboardActivity extends ABaseMenuActivity {

    static {
        // Enables AppCompat's loading of vector drawables from resources once, when the class is
        // first loaded and before any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Options.setSerializable(this, "deviceType", null);
        Options.setSerializable(this, "selectedDevice", null);
    }

    public static Intent getStartIntent(Context context) {

        Intent starter = new Intent(context, DashboardActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity already in the task, so the
        // dashboard becomes the only screen and back has nothing earlier to return to.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return starter;
    }

    @Override
    protected ABaseFragment getFragment() {

        return new DashboardFragment();
    }

    @Override
    public void onStop() {
        super.onStop();
        ObsaniaUtility.saveDashboardContext(null);
        Session session = Session.getInstance(getApplicationContext());
        // Each time the screen stops, the period falls back to DAY, and commit saves it using the
        // application context, which outlives this activity.
        session.setCurrentSelectedPeriod(PeriodType.DAY);
        session.commit(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        ObsaniaUtility.saveDashboardContext(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected MenuPresenter.MenuPage getMenuPage() {
        return MenuPresenter.MenuPage.START;
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    protected boolean isLogoToolbar() {
        return true;
    }

    @Override
    protected int getRightButtonImageRes() {

        return R.drawable.ico_header_graph;
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {
        // The lookup expects the fragment to have been added under DashboardFragment's simple name
        // as its tag; when no fragment carries that tag the click is ignored, and the two date
        // handlers below work the same way.
        DashboardFragment fragment = (DashboardFragment) getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.onRightbButtonClick();
        }
    }

    @Override
    public void onPreviousDateClick() {
        DashboardFragment fragment = (DashboardFragment) getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getSimpleName());
        if (fragment != null) {

            fragment.onPreviousDateButtonClick();
        }
    }

    @Override
    public void onNextDateClick() {
        DashboardFragment fragment = (DashboardFragment) getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getSimpleName());
        if (fragment != null) {

            fragment.onNextDateButtonClick();
        }
    }

    @Override
    public void onCurrentDateClick() {

    }

    @Override
    public void setCanGoNext(boolean canGoNext) {
        super.setCanGoNext(canGoNext);
    }

    @Override
    public void setCanGoPrevious(boolean canGoPrevious) {
        super.setCanGoPrevious(canGoPrevious);
    }

    @Override
    public void onInfoButtonClick() {

    }
}
