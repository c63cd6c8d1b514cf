/*
 * Hosts the create-user screen: it gives its toolbar base class a new CreateNewUserFragment, a
 * title from the memory string resource and a visible back button, and shows no toolbar button
 * images, so the left, right and info callbacks stay empty.
 */
package de.obsania.connect.ui.activities;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.CreateNewUserFragment;

public class CreateNewUserActivity extends ABaseToolbarActivity {

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.memory);
    }

    @Override
    protected ABaseFragment getFragment() {
        return new CreateNewUserFragment();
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
