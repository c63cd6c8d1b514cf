/*
 * Runs a Bluetooth LE scan for a screen and turns its hits into a filtered device list.
 * BluetoothScanLogic reports each hit to onDevicesScanned, which posts addDevice onto the main
 * looper. addDevice matches the device name against ObsaniaBluetoothDevice, applies the filters
 * stored in Options and removes MAC addresses already in the Session's connected list. Every call
 * to startBleDeviceScan is guarded by isBluetoothConnectGranted, which may ask for permissions
 * instead of allowing the scan. onPause stops the scan, onResume restarts it, and scan failures
 * arrive in onConnectionError as toasts or dialogs.
 */
package de.obsania.connect.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.polidea.rxandroidble2.RxBleDevice;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.BluetoothScanLogic;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.base.ABaseActivity;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Base presenter for scan screens. It runs a BLE scan through BluetoothScanLogic and keeps in
 * mDeviceList the Obsania devices that pass the stored filters. Subclasses are notified through
 * onDeviceFound and onNewObsaniaDeviceFound.
 */
public abstract class BluetoothScanPresenter extends ABluetoothBasePresenter implements BluetoothScanLogic.RxBleScanListener {

	private static final String TAG = "BluetoothScanPresenter";

	/**
	 * Set while a scan is wanted; onPause does not clear it, which is how onResume knows to
	 * restart the scan.
	 */
	public ObservableBoolean mScanStarted = new ObservableBoolean();
	public ObservableArrayList<BluetoothDeviceItemPresenter> mDeviceList = new ObservableArrayList<>();
	private BluetoothScanLogic mBluetoothLogic;
	protected boolean mBluetoothEnabled;
	/**
	 * Main-looper handler that exists only between onResume and onPause; while it is null, scan
	 * hits are dropped.
	 */
	private Handler mUiHandler;
	/**
	 * Set when the user cancels the location dialog so the dialog is not shown again;
	 * startBluetoothScan resets it.
	 */
	private boolean mLocationDialogCanceled;

	/**
	 * Age limit in milliseconds used by checkDeviceExpiration: an entry found at 1000 is removed
	 * once now reaches 11001.
	 */
	private static final int EXPIRATION_TIME = 10000;

	public BluetoothScanPresenter() {
		mBluetoothLogic = new BluetoothScanLogic(this);

	}

	@Override
	public void onResume() {
		super.onResume();

		// Recreated here in case the logic object was cleared while the presenter was paused.
		if (mBluetoothLogic == null) {
			mBluetoothLogic = new BluetoothScanLogic(this);
		}

		// Restarts only a scan that was running before onPause, because mScanStarted survives the
		// pause.
		if (mBluetoothEnabled && mScanStarted.get() && isBluetoothConnectGranted(getContext(), getActivity())) {
			mBluetoothLogic.startBleDeviceScan(getContext(), true);
		}

		mUiHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void onPause() {
		super.onPause();

		mBluetoothLogic.stopScan();
		mUiHandler = null;
	}

	@Override
	public void setBluetoothEnabled(boolean bluetoothEnabled) {
		mBluetoothEnabled = bluetoothEnabled;

		// Passes mBluetoothEnabled, which is true in this branch, as the second argument of
		// startBleDeviceScan.
		if (mBluetoothEnabled && isBluetoothConnectGranted(getContext(), getActivity())) {
			mScanStarted.set(true);
			mBluetoothLogic.startBleDeviceScan(getContext(), mBluetoothEnabled);
		} else {
			mScanStarted.set(false);
			mBluetoothLogic.stopScan();
		}
	}

	public void startBluetoothScan(boolean rescanning) {
		// A fresh scan request allows the location dialog to appear again after an earlier cancel.
		mLocationDialogCanceled = false;
		if (mBluetoothEnabled) {
			if (isBluetoothConnectGranted(getContext(), getActivity())) {
				mScanStarted.set(true);
				mBluetoothLogic.startBleDeviceScan(getContext(), rescanning);
			}
		}
	}

	/**
	 * Returns false only on Android S or later when BLUETOOTH_CONNECT is denied, and in that case
	 * it requests the listed permissions with request code 1. On older versions it returns true
	 * even when the permission is missing.
	 */
	private boolean isBluetoothConnectGranted(Context context, Activity activity) {
		boolean enableScan = true;

		// -1 is PackageManager.PERMISSION_DENIED.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == -1) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				enableScan = false;
				ActivityCompat.requestPermissions(activity, new String[] {
						Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.BLUETOOTH_CONNECT,
						Manifest.permission.BLUETOOTH_SCAN,
						Manifest.permission.BLUETOOTH_ADVERTISE

				}, 1);
			}
		}
		return enableScan;
	}

	/**
	 * Does nothing while Bluetooth is disabled, and it does not touch mScanStarted.
	 */
	public void scanConnectedDevices() {
		if (mBluetoothEnabled) {
			mBluetoothLogic.scanConnectedDevices(getContext());
		}
	}

	public void stopBluetoothScan() {
		mScanStarted.set(false);
		mBluetoothLogic.stopScan();
	}

	/**
	 * Requires getContext() to be an ABaseActivity; the toast is posted to its UI thread, so scan
	 * callbacks can call this from any thread.
	 */
	protected void showToast(String toastText) {
		if (getContext() != null) {
			((ABaseActivity) getContext()).runOnUiThread(() -> Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show());
		}
	}

	/**
	 * The OK button opens the system location settings, and Cancel suppresses further dialogs
	 * until startBluetoothScan is called again.
	 */
	private void showLocationDialog() {
		if (mLocationDialogCanceled) {
			return;
		}
		final AlertDialog.Builder locationErrorBuilder = new AlertDialog.Builder(getContext());
		locationErrorBuilder.setMessage(getContext().getString(R.string.dialog_location_permission))
				.setNegativeButton(getContext().getString(R.string.dialog_cancel), (dialogInterface, i) -> mLocationDialogCanceled = true)
				.setPositiveButton(getContext().getString(R.string.dialog_ok), (dialogInterface, i) -> getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
		locationErrorBuilder.create().show();
	}

	protected abstract void onDeviceFound(RxBleDevice rxBleDevice, int rssi);

	/**
	 * Runs on the main looper through onDevicesScanned, so every change to mDeviceList happens on
	 * that thread. Devices without a name are ignored before subclasses hear about them.
	 */
	private void addDevice(RxBleDevice rxBleDevice, int rssi) {
		if (rxBleDevice == null || TextUtils.isEmpty(rxBleDevice.getBluetoothDevice().getName())) {
			return;
		}

		// Subclasses see every named device, including ones that match no ObsaniaBluetoothDevice
		// or are later filtered out.
		onDeviceFound(rxBleDevice, rssi);

		ObsaniaBluetoothDevice foundDevice = null;
		try {
			if (rxBleDevice.getBluetoothDevice().getName() != null && rxBleDevice.getBluetoothDevice().getName().length() > 0) {
				// Matching is a prefix test on the lower-cased name, with no break, so when
				// several prefixes match, the last one in enum and name order wins.
				String name = rxBleDevice.getBluetoothDevice().getName().toLowerCase();
				for (ObsaniaBluetoothDevice device : ObsaniaBluetoothDevice.values()) {
					for (String deviceName : device.getDeviceNames()) {
						if (name.startsWith(deviceName)) {
							foundDevice = device;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (foundDevice != null) {

			BluetoothDeviceItemPresenter newItem = new BluetoothDeviceItemPresenter(rxBleDevice.getMacAddress(), foundDevice);
			boolean isNew = true;
			boolean isRescanning = false;


			// A MAC already in the list gets a new found time instead of a second entry.
			for (int i = 0; i < mDeviceList.size(); i++) {
				BluetoothDeviceItemPresenter objectDevice = mDeviceList.get(i);
				if (newItem.getMacAddress().equals(objectDevice.getMacAddress())) {
					mDeviceList.get(i).setTimeFound(DateTime.now().getMillis());
					isNew = false;
				}
			}

			Session session = Session.getInstance(getContext());

			// While this option is true, devices already connected in the Session still count as
			// new.
			isRescanning = (Boolean) Options.getBoolean(getContext(), "bp.user.change.rescanning", false);

			for (BluetoothDeviceItemPresenter bt : session.getConnectedDevices()) {
				if (bt.getMacAddress().equals(newItem.getMacAddress()) && !isRescanning) {
					isNew = false;
				}
			}

			boolean isSearchDevice = (boolean) Options.getBoolean(ObsaniaApplication.getContext(), "isSearchDevice", false);

			// A new device is listed only if it passes a filter. In search mode its type must
			// equal the stored deviceType; otherwise its display name must equal selectedDevice,
			// and nothing is added when that is null. onNewObsaniaDeviceFound fires even when the
			// filter rejects the device.
			if (isNew) {
				final BluetoothDeviceType deviceType = (BluetoothDeviceType) Options.getSerializable(ObsaniaApplication.getContext(), "deviceType", BluetoothDeviceType.class, null);

				if (isSearchDevice) {
					if (newItem.getBluetoothDevice().getBluetoothDeviceType().equals(deviceType)) {
						newItem.setmRssiValue(rssi);
						mDeviceList.add(newItem);
						Log.i(TAG, "::; device " + newItem.getMacAddress() + " " + rssi);

				}

				} else {
					String selectedDevice = Options.getString(ObsaniaApplication.getContext(), "selectedDevice", null);


					if (selectedDevice != null) {
						if (newItem.getBluetoothDevice().getDisplayName().equals(selectedDevice)) {
							newItem.setmRssiValue(rssi);
							mDeviceList.add(newItem);
						}

					}
				}

				onNewObsaniaDeviceFound();

			}

			// Snapshot of the connected MACs from the Session, compared case-insensitively below.
			ArrayList<String> connectedDevices = new ArrayList<>();
			for (int i = 0; i < session.getConnectedDevices().size(); i++) {
				connectedDevices.add(session.getConnectedDevices().get(i).getMacAddress());
			}

			// Devices that are already connected are not offered again
			for (int i = 0; i < mDeviceList.size(); i++) {
				for (int j = 0; j < connectedDevices.size(); j++) {
					if (mDeviceList != null && mDeviceList.size() > 0 &&
							mDeviceList.get(i).getMacAddress().equalsIgnoreCase(connectedDevices.get(j))
					) {
						mDeviceList.remove(i);
						// Steps back because remove shifts the next entry into slot i; the break
						// moves on to that entry.
						i--;
						break;
					}
				}
			}

		}
	}

	protected abstract void onNewObsaniaDeviceFound();

	/**
	 * Compares each entry's found time plus EXPIRATION_TIME with the current clock.
	 */
	private void checkDeviceExpiration() {
		long now = DateTime.now().getMillis();
		for (BluetoothDeviceItemPresenter device : mDeviceList) {
			if (device.getTimeFound() + EXPIRATION_TIME < now) {
				mDeviceList.remove(device);
			}
		}
	}

	@Override
	public void onDevicesScanned(RxBleDevice rxBleDevice, int rssi) {
		// Reads the field once so a concurrent onPause that nulls it cannot fail between the null
		// check and post.
		Handler uiHandler = mUiHandler;
		if (uiHandler != null) {
			uiHandler.post(() -> addDevice(rxBleDevice, rssi));
		}

	}

	@Override
	public void onConnectionError(int reason) {
		if(getContext() == null)
				return;
		// Maps the numeric reason to user feedback: 1 opens the activation dialog, 4 opens the
		// location dialog, 3 is ignored, 2 has its own toast, and 5 to 9 share the default scan
		// error toast with any unlisted code.
		switch (reason) {
			case 2: {
				showToast(getContext().getString(R.string.error_bluetooth_not_available));
				break;
			}
			case 5:
			case 6:
			case 7:
			case 8:
			case 9: {
				showToast(getContext().getString(R.string.error_scan_default));
				break;
			}
			case 1: {
				startBluetoothActivationDialog();
				break;
			}
			case 3: {
				break;
			}
			case 4: {
				showLocationDialog();
				break;
			}
			case Integer.MAX_VALUE - 1: {
				showToast("Undocumented scan throttle");
				break;
			}
			case 0: {
				showToast("Bluetooth cannot start");
				break;
			}
			default: {
				showToast(getContext().getString(R.string.error_scan_default));
			}
		}
	}

}
