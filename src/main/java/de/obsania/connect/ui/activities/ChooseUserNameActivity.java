/*
 * Hosts the user-name entry screen by handing its toolbar base class a fresh
 * ChooseUserNameFragment, the user title string and a visible back button; no toolbar button
 * images are set, and the left, right and info clicks do nothing.
 */
package de.obsania.connect.ui.activities;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.ChooseUserNameFragment;

public class ChooseUserNameActivity extends ABaseToolbarActivity {

    /**
     * Holds the fully qualified class name, because it comes from getName rather than
     * getSimpleName.
     */
    private static final String TAG = ChooseUserNameActivity.class.getName();

    @Override
    protected ABaseFragment getFragment() {
        return new ChooseUserNameFragment();
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.txt_user);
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

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onInfoButtonClick() {

    }
}
