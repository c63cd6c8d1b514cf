/*
 * Base fragment for Bluetooth screens that keeps its presenter told whether Bluetooth is on, and
 * asks the user to switch it on when it is off. onCreate registers the enable prompt as a callback
 * on the presenter, and onDetach removes it. Each onResume checks the adapter and the GPS
 * provider. The enable dialog's result sets the presenter's flag, and mStartedForResult makes the
 * next onResume skip its checks once so the prompts are not shown again straight away.
 */
package de.obsania.connect.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.presenter.ABluetoothBasePresenter;
import de.obsania.connect.utils.DialogFactory;

public abstract class ABluetoothBaseFragment<T extends ABluetoothBasePresenter> extends ABaseFragment<T> {

    /**
     * Request code for the system enable-Bluetooth dialog, matched in onActivityResult.
     */
    private static final int ENABLE_BT_REQUEST = 1;
    /**
     * Set by onActivityResult. The onResume that follows a result resets it and skips the checks,
     * so a refused prompt does not reappear at once.
     */
    private boolean mStartedForResult = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on mPresenter already being set once super.onCreate returns. The presenter can
        // then trigger the enable prompt itself.
        mPresenter.registerListener(this::startBluetoothEnableDialog);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPresenter.unregisterListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStartedForResult) {
            mStartedForResult = false;
        } else {
            checkForBluetooth();

            if (!statusLocationCheck()) {
                DialogFactory.showLocationOnDialog(getActivity(), null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mStartedForResult = true;
        // Any other request code, or a cancelled dialog, counts as refusal: a popup is shown and
        // the presenter is told Bluetooth is off.
        if (requestCode == ENABLE_BT_REQUEST && resultCode == Activity.RESULT_OK) {
            mPresenter.setBluetoothEnabled(true);
        } else {
            DialogFactory.showCustomBluetoothPopup(getContext());
            mPresenter.setBluetoothEnabled(false);
        }
    }

    /**
     * Opens the system settings page for this app's package, where permissions can be granted by
     * hand.
     */
    public void redirect() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Returns true only when an adapter exists and is enabled. With no adapter it returns false
     * without prompting. With a disabled adapter it starts the prompt and returns false.
     */
    public boolean checkForBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                mPresenter.setBluetoothEnabled(true);
                return true;
            } else {
                startBluetoothEnableDialog();
            }
        }
        return false;
    }

    /**
     * Without BLUETOOTH_CONNECT it requests CONNECT and SCAN (request code 4) instead of showing
     * the enable dialog. The next onResume runs checkForBluetooth again.
     */
    private void startBluetoothEnableDialog() {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBT, ENABLE_BT_REQUEST);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN}, 4);
            }
    }

    /**
     * Returns true when no location service is available, so that case never shows the location
     * dialog. Otherwise it reports whether the GPS provider is enabled.
     */
    public boolean statusLocationCheck()
    {
        LocationManager mLocationManager = (LocationManager) ObsaniaApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null)
            return true;
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
