/*
 * Shows registration inside the shared toolbar activity, using RegisterFragment created with an
 * empty string. The back button is visible, no left or right button image is given, and all three
 * button callbacks do nothing.
 */
package de.obsania.connect.ui.activities;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.RegisterFragment;

public class RegistrationActivity extends ABaseToolbarActivity {

    private static final String TAG = RegistrationActivity.class.getName();

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.txt_registration);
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
    protected boolean backButtonVisible() {
        return true;
    }

    @Override
    protected ABaseFragment getFragment() {
        return RegisterFragment.getInstance("");
    }

    @Override
    public void onLeftButtonClick() {
        // not used
    }

    @Override
    public void onInfoButtonClick() {
        // not used
    }

    @Override
    public void onRightButtonClick() {
        // not used
    }

}
