/*
 * Hosts the height-picking screen: it gives its toolbar base class a new ChooseHeightFragment, the
 * size title string and a visible back button, sets no toolbar button images, and leaves the left,
 * right and info click callbacks empty.
 */
package de.obsania.connect.ui.activities;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.ChooseHeightFragment;

@SuppressWarnings("unused")
public class ChooseHeightActivity extends ABaseToolbarActivity {

    @Override
    protected ABaseFragment getFragment() {
        return new ChooseHeightFragment();
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.ob_size_title);
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }

    /**
     * Returns 0 for the image resource, as does the right button below; 0 is never a valid Android
     * resource id.
     */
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
