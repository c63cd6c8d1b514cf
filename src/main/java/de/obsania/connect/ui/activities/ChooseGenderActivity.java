/*
 * Shows ChooseGenderFragment under a toolbar titled with the gender string, with a back button and
 * no left or right images. Each getFragment call creates a new fragment, and the toolbar callbacks
 * do nothing.
 */
package de.obsania.connect.ui.activities;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.ChooseGenderFragment;

public class ChooseGenderActivity extends ABaseToolbarActivity {
    @Override
    protected String setToolBarTitle() {
        return getString(R.string.ob_gender_title);
    }

    @Override
    protected int getLeftButtonImageRes() {
        // 0 is not a valid resource id, so no left or right image resource is supplied.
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
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onInfoButtonClick() {

    }

    @Override
    protected ABaseFragment getFragment() {
        return new ChooseGenderFragment();
    }
}
