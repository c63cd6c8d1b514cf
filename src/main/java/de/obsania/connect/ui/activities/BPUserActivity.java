/*
 * Hosts BPUserFragment for one Bluetooth device inside the shared toolbar layout. The title
 * changes with a stored preference. The back button is shown, there are no left or right images,
 * and the toolbar button callbacks do nothing.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.BPUserFragment;
import de.obsania.connect.utils.Options;

/**
 * BP User activity
 */

public class BPUserActivity extends ABaseToolbarActivity {


    public static final String ARG_USER_DEVICE = "arg.user.device";
    public static final String ARG_BP_DATA = "arg.bp.data";

    /**
     * Stores the device under ARG_USER_DEVICE, which getFragment later reads from the extras.
     */
    public static Intent getStartIntent(Context context, BluetoothDeviceItemPresenter device) {
        Intent intent = new Intent(context, BPUserActivity.class);
        intent.putExtra(ARG_USER_DEVICE, device);
        return intent;
    }

    @Override
    protected String setToolBarTitle() {
        // When the "prefs.bpUser" flag is true, the title becomes "change user". When the flag is
        // false or missing it defaults to the devices title, since the default value is false.
        if(Options.getBoolean(ObsaniaApplication.getContext(), "prefs.bpUser", false))
            return getString(R.string.change_user);
        return getString(R.string.devices_title);
    }

    @Override
    protected ABaseFragment getFragment() {
        // Passes the device from the launching intent to the fragment. Without that extra the
        // fragment receives null.
        return BPUserFragment.getInstance((BluetoothDeviceItemPresenter) getIntent().getExtras().getParcelable(ARG_USER_DEVICE));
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
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onInfoButtonClick() {

    }
}
