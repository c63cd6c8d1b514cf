/*
 * Hosts a ChooseDifferentDeviceFragment for one Bluetooth device item. getStartIntent packs a
 * BluetoothDeviceItemPresenter into the intent under ARG_USER_DEVICE, and getFragment unpacks it
 * into the fragment factory. The toolbar shows the devices title and a back button, with no button
 * images and empty click callbacks.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.ChooseDifferentDeviceFragment;

public class DifferentDeviceFoundActivity extends ABaseToolbarActivity {

    public static final String ARG_USER_DEVICE = "arg.user.device";

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.devices_title);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ABaseFragment getFragment() {
        // Requires an intent built by getStartIntent: without extras, getExtras returns null and
        // this line throws, and a missing key hands null to the fragment factory.
        return ChooseDifferentDeviceFragment.getInstance((BluetoothDeviceItemPresenter) getIntent().getExtras().getParcelable(ARG_USER_DEVICE));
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

    /**
     * Use this to start the activity, since getFragment reads the item back under the same key.
     */
    public static Intent getStartIntent(Context context, BluetoothDeviceItemPresenter peerItem) {
        Intent inte = new Intent(context, DifferentDeviceFoundActivity.class);
        inte.putExtra(DifferentDeviceFoundActivity.ARG_USER_DEVICE, peerItem);
        return inte;
    }

}
