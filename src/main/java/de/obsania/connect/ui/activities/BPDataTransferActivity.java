/*
 * Hosts BPDataTransferFragment in the shared toolbar layout, with the title "devices", a visible
 * back button, and no left or right toolbar images. The toolbar button callbacks do nothing.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.BPDataTransferFragment;

public class BPDataTransferActivity extends ABaseToolbarActivity {

    public static final String ARG_USER_DEVICE = "arg.user.device";

    /**
     * Puts the device into the intent under ARG_USER_DEVICE. getFragment reads it back from the
     * extras, so the activity must be started with this intent.
     */
    public static Intent getStartIntent(Context context, BluetoothDeviceItemPresenter device) {
        Intent intent = new Intent(context, BPDataTransferActivity.class);
        intent.putExtra(ARG_USER_DEVICE, device);
        return intent;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.devices_title);
    }

    @Override
    protected ABaseFragment getFragment() {
        // The device is taken from the intent extras and passed to the fragment's factory.
        return BPDataTransferFragment.getInstance((BluetoothDeviceItemPresenter) getIntent().getExtras().getParcelable(ARG_USER_DEVICE));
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
