/*
 * Shows ManageUserSlotFragment for managing slots. Each time the screen resumes, it resets eight
 * stored slot flags in Options to false. A back press is first passed to the fragment registered
 * under the tag "ManageUserSlotFragment", and the activity's normal back handling runs afterwards.
 */
package de.obsania.connect.ui.activities;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.ManageUserSlotFragment;
import de.obsania.connect.utils.Options;

public class ManageUserSlotActivity extends ABaseToolbarActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.manage_slots);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Covers 1 through 8 inclusive. For example, i = 3 writes false under the key "slot3".
        // This runs on every resume, including a return from another screen, so any flag set to
        // true while away is cleared.
        for (int i = 1; i <= 8; i++) {
            Options.setBoolean(this, "slot" + i, false);
        }
    }

    @Override
    protected ABaseFragment getFragment() {
        return new ManageUserSlotFragment();
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }

    /**
     * The fragment under the tag "ManageUserSlotFragment" is told first; only then does the
     * activity's own back handling run.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        try {
            // findFragmentByTag returns null when nothing was added under this tag, and then only
            // the default back handling runs.
            ManageUserSlotFragment fragment = (ManageUserSlotFragment) fm
                    .findFragmentByTag("ManageUserSlotFragment");
            if (fragment != null) {
                fragment.onBackPressed();
            }
        } catch (ClassCastException e) {
            // A fragment of another type under the tag, or an illegal state, is only printed, so
            // the back press still goes on.
            System.out.print("classcast or illegal exception");
        } catch(IllegalStateException e) {
            System.out.print("classcast or illegal exception");
        }

        // Runs whether or not the fragment was found or an exception was caught.
        super.onBackPressed();
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    protected int getRightButtonImageRes() {
        return 0;
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    public void onInfoButtonClick() {

    }
}
