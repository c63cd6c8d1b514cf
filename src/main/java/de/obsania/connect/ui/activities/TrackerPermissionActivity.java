/*
 * Hosts a PermissionFragment under a toolbar titled with the permissions string, and passes
 * runtime permission results on to that fragment. The toolbar button callbacks do nothing, and
 * both button image resources are 0.
 */
package de.obsania.connect.ui.activities;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.PermissionFragment;

/**
 * Activity shows permissions
 */
public class TrackerPermissionActivity extends ABaseToolbarActivity {

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.permissions);
    }

    @Override
    protected ABaseFragment getFragment() {
        return new PermissionFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base handling runs first. The fragment is found by the tag that startFragment last
        // stored, so nothing is forwarded when that lookup returns null.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment asks through this activity, so its answer is handed on to the fragment.
        if (findFragment() != null) findFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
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
