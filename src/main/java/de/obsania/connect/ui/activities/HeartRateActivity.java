/*
 * Hosts a HeartRateFragment with a close button in place of a back button, and on creation shows
 * one of two dialogs, chosen by the isChestBand extra and by whether a chest band is connected.
 * The close button shows the turn-off heart-rate dialog, or in chest-band mode simply goes back.
 * Leaving the screen slides it out to the bottom, and no enter animation is used.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;

import de.obsania.connect.R;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.HeartRateFragment;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Session;

public class HeartRateActivity extends ABaseToolbarActivity {
    /**
     * Stays false when the intent has no extras or no isChestBand entry.
     */
    boolean isChestband;

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.live_heartrate_title);
    }

    @Override
    protected int getRightButtonImageRes() {
        return R.drawable.ico_general_close_white;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            isChestband = getIntent().getExtras().getBoolean("isChestBand", false);
        }

        final Session session = Session.getInstance(HeartRateActivity.this);
        boolean chestBandConnected = false;
        // A chest band counts as connected if any session device with the short code CB100 or
        // CB400 (ignoring case) is reported connected by the BLE manager. Each entry is cast to
        // BluetoothDeviceItemPresenter.
        for (int i = 0; i < session.getConnectedDevices().size(); i++) {
            // The scan does not stop at the first match; any matching connected entry sets the
            // flag.
            BluetoothDeviceItemPresenter device = (BluetoothDeviceItemPresenter) session.getConnectedDevices().get(i);
            if ((device.getBluetoothDevice().getDeviceName().equalsIgnoreCase("CB100")
                    || device.getBluetoothDevice().getDeviceName().equalsIgnoreCase("CB400"))
                    && BleConnectionManager.getInstance(HeartRateActivity.this).isConnected(device.getMacAddress())) {
                chestBandConnected = true;
            }
        }
        // Outcomes: chest-band mode with a connected band shows the heart-rate dialog, chest-band
        // mode without one shows the chest-belt dialog, and any other mode shows the heart-rate
        // dialog whatever the connection state.
        if (isChestband) {
            if (chestBandConnected) {
                DialogFactory.showHeartRateDialog(HeartRateActivity.this, HeartRateActivity.this);
            } else {
                DialogFactory.showChestBeltDialog(HeartRateActivity.this, HeartRateActivity.this);
            }
        } else {
            DialogFactory.showHeartRateDialog(HeartRateActivity.this, HeartRateActivity.this);
        }
    }

    @Override
    protected ABaseFragment getFragment() {

        return new HeartRateFragment();
    }

    @Override
    protected boolean backButtonVisible() {
        return false;
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {
        // The turn-off dialog appears only outside chest-band mode; in chest-band mode the close
        // button acts like the system back.
        if (!isChestband)
            DialogFactory.showTurnOffHeartRateDialog(HeartRateActivity.this, HeartRateActivity.this);
        else onBackPressed();
    }

    /**
     * Left empty, so the screen opens without a custom enter transition.
     */
    @Override
    protected void setActivityEnterAnimation() {
    }

    @Override
    protected void setActivityExitAnimation() {
        // The exit is overridden with AppCompat's slide-out-bottom animation and no enter
        // animation.
        overridePendingTransition(0, androidx.appcompat.R.anim.abc_slide_out_bottom);
    }

    @Override
    public void onInfoButtonClick() {

    }
}
