package de.obsania.connect.ui.activities;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.UserSlotFragment;

/**
 * Activity shows the available user slots
 */
public class UserSlotActivity extends ABaseToolbarActivity {
    static {
        // Runs once when the class loads, so vector drawables from resources are enabled before
        // any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.ob_available_slots);
    }

    @Override
    protected ABaseFragment getFragment() {
        return new UserSlotFragment();
    }

    @Override
    public void onBackPressed() {
        // The fragment is handed the press first, and only then does base back handling run.
        // Its tag is the simple class name, which is the tag startFragment assigns.
        FragmentManager fm = getSupportFragmentManager();
        try {
            UserSlotFragment fragment = (UserSlotFragment) fm.findFragmentByTag("UserSlotFragment");
            if (fragment != null) {
                fragment.onBackPressed();
            }
        }catch (ClassCastException | IllegalStateException e){
            System.out.print("classcast or illegal exception");
        }
        super.onBackPressed();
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
    protected boolean backButtonVisible() {
        return true;
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    protected int getRightButtonImageRes() {
        return 0;
    }
}
