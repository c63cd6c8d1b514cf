/*
 * Bonds the phone with the selected Bluetooth tracker, then stores the device in the session and
 * moves on. onStart calls initTracker at once if the tracker's MAC address is already bonded;
 * otherwise it registers a receiver for discovery start, bond state changes and pairing requests.
 * The right twin button starts discovery, and the receiver answers two seconds later by cancelling
 * discovery and calling createBond on the tracker's address. If bonding falls back to none, a
 * low-power BLE scan runs and createBond is retried three seconds later. A successful bond runs
 * initTracker, which saves the device, marks its settings as awaiting initialization and
 * navigates. onStop disposes the scan, unregisters the receiver, removes posts on the pairing
 * handler and cancels discovery.
 */
package de.obsania.connect.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.DeviceSettings;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.views.TwinButtonLayout;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;

import io.reactivex.disposables.Disposable;

public class TrackerDetailPresenter extends MVPPresenter
{
	private static final String TAG = "TrackerDetailPresenter";
	private static final int PAIRING_RETRY_DELAY = 3000;
	private static final int DISCOVERY_DELAY = 2000;
	private BluetoothDeviceItemPresenter mUserDevice;
	private TrackerDetailNavigator mNavigator;
	private BroadcastReceiver mReceiver;
	private Disposable mScanSubscription;
	/**
	 * Set when a pairing request broadcast arrives and cleared once the bonding error dialog has
	 * been shown for it.
	 */
	private boolean mPendingPairingRequest;
	private AlertDialog mErrorDialog;
	/**
	 * Set by initTracker before it calls finish, so finish does not write the
	 * pending-initialization setting itself.
	 */
	private boolean mBondingComplete;
	/**
	 * Bound to the main looper, so the delayed createBond runs on the main thread; onStop removes
	 * everything posted to it.
	 */
	private Handler mPairingHandler;
	/**
	 * Status text for the view: the bonding message at start, and the retry message after a failed
	 * pairing attempt.
	 */
	public ObservableString mDevicesText = new ObservableString();


	public TrackerDetailPresenter(BluetoothDeviceItemPresenter userDevice, TrackerDetailNavigator navigator) {
		mNavigator = navigator;
		mUserDevice = userDevice;
		mPairingHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void onStart()
	{
		super.onStart();
		mDevicesText.set(getContext().getString(R.string.devices_test_app_bonding));
		// An already bonded tracker skips the receiver entirely.
		if (BleConnectionManager.getInstance(getContext()).isDeviceBonded(mUserDevice.getMacAddress())) {
			initTracker();
		} else {
			initReceiver();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if (mScanSubscription != null) {
			mScanSubscription.dispose();
			mScanSubscription = null;
		}
		if (mReceiver != null) {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; this is caught and only logged.
			try {
				if (getContext() != null) {
					getContext().unregisterReceiver(mReceiver);
				}
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "onStop: receiver was not registered");
			}
		}
		if (mPairingHandler != null) {
			mPairingHandler.removeCallbacksAndMessages(null);
		}
		BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mNavigator = null;
	}

	/**
	 * Left button redirects to the category screen, right button starts discovery
	 * and warns if a tracker is already connected.
	 *
	 * @return twin button listener
	 */
	public TwinButtonLayout.TwinButtonClickListener onTwinButtonClick()
	{
		return new TwinButtonLayout.TwinButtonClickListener() {
			@Override public void onLeftButtonClick()
			{
				mNavigator.onRedirectToCategory();
			}

			@Override public void onRightButtonClick()
			{
				BluetoothAdapter.getDefaultAdapter().startDiscovery();
				// Discovery is started first; the hint dialog then appears at most once, for the
				// first connected device of type TRACKER.
				for (BluetoothDeviceItemPresenter device : Session.getInstance(getContext()).getConnectedDevices()) {
					if (device.getBluetoothDevice().getBluetoothDeviceType() == BluetoothDeviceType.TRACKER) {
						DialogFactory.showOneButtonDialog(getContext(), R.string.text_hint, R.string.options_devices_add_second_tracker, R.string.dialog_ok, (dialogInterface, i) -> {});
						break;
					}
				}
			}
		};
	}

	private void initReceiver()
	{
		mReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				final String action = intent.getAction();
				if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
					Log.d(TAG, "onReceive: discovery started");
					if (mPairingHandler != null) {
						// Two seconds after discovery starts, discovery is cancelled and bonding
						// is started directly from the stored MAC address.
						mPairingHandler.postDelayed(() -> {
							BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
							BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mUserDevice.getMacAddress());
							remoteDevice.createBond();
						}, DISCOVERY_DELAY);
					}
				} else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
					Log.d(TAG, "onReceive: ACTION_BOND_STATE_CHANGED");
					// Only bond changes of the selected tracker are relevant here.
					final BluetoothDevice changedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					// Broadcasts for other devices are ignored; the addresses are compared without
					// regard to case.
					if (changedDevice == null || !changedDevice.getAddress().equalsIgnoreCase(mUserDevice.getMacAddress())) {
						return;
					}
					// A missing extra reads as 0, which matches no bond state and is logged as
					// "UNKNOWN (0)".
					final int prevBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, 0);
					final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 0);
					// Log bonding state
					Log.d(TAG, "onReceive: " + getBondState(prevBondState) + " -> " + getBondState(bondState));
					// Got bonded
					if (bondState == BluetoothDevice.BOND_BONDED) {
						Log.d(TAG, "onReceive: BOND_BONDED");
						// A retry error dialog that is still open is closed once bonding succeeds.
						if (mErrorDialog != null && mErrorDialog.isShowing()) {
							mErrorDialog.dismiss();
							mErrorDialog = null;
						}
						initTracker();
					} else if (bondState == BluetoothDevice.BOND_NONE && prevBondState == BluetoothDevice.BOND_BONDING) {
						handleBondingError(context);
					} else if (bondState == BluetoothDevice.BOND_BONDING) {
						Log.d(TAG, "onReceive: bonding");
					}
				} else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
					Log.d(TAG, "onReceive: pairing request");
					mPendingPairingRequest = true;
				}
			}
		};
		final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		getContext().registerReceiver(mReceiver, intentFilter);
	}

	private void handleBondingError(Context context)
	{
		if (mPendingPairingRequest) {
			// The error dialog is shown only after a pairing request and is never stacked on a
			// dialog that is already showing.
			if (mErrorDialog == null || !mErrorDialog.isShowing()) {
				mErrorDialog = DialogFactory.showOneButtonDialog(context, R.string.alert_general_error, R.string.devices_test_bonding_error, R.string.dialog_ok, null);
				mDevicesText.set(context.getString(R.string.devices_test_bonding_retry));
				mPendingPairingRequest = false;
			}
		}
		// Scan results are ignored; the subscription is kept only so it can be disposed before the
		// retry or in onStop.
		mScanSubscription = ObsaniaApplication.getRxBleClient(context)
			.scanBleDevices(
				new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).build(), ScanFilter.empty())
			.subscribe(scanResult -> {}, e -> {
				RxErrorHandler.errorHandling(TAG);
				Log.e(TAG, "Error: ", e);
			});
		// Retry pairing
		runDelayed(() -> {
			if (mScanSubscription != null) {
				mScanSubscription.dispose();
				mScanSubscription = null;
			}
			BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mUserDevice.getMacAddress());
			remoteDevice.createBond();
		}, PAIRING_RETRY_DELAY);
	}

	private void initTracker()
	{
		Log.d(TAG, "onReceive: calling init tracker");
		mBondingComplete = true;
		// finish saves the device before navigation, as the onboarding device or as an added
		// device.
		finish();
		// During onboarding the flow continues to the height screen; otherwise a toast names the
		// new device and the permission screen opens.
		if (Session.getInstance(getContext()).isOnboardingComplete()) {
			if (getContext() != null) {
				new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getContext(), String.format(ObsaniaApplication.getStringFromRes(R.string.new_device_added),
					mUserDevice.getDeviceName()), Toast.LENGTH_SHORT).show());
			}
			mNavigator.onGoToPermissionScreen();
		} else {
			mNavigator.onChooseHeightScreen();
		}
		// The settings are read, changed and written back under the same MAC address after
		// navigation has been triggered.
		DeviceSettings settingsForDevice = Session.getInstance(getContext()).getSettingsForDevice(mUserDevice.getMacAddress());
		settingsForDevice.setInitializationPending(true);
		Session.getInstance(getContext()).setDeviceSettings(mUserDevice.getMacAddress(), settingsForDevice);

	}

	private String getBondState(int bondState)
	{
		switch (bondState) {
			case BluetoothDevice.BOND_BONDING:
				return "BOND_BONDING";
			case BluetoothDevice.BOND_BONDED:
				return "BOND_BONDED";
			case BluetoothDevice.BOND_NONE:
				return "BOND_NONE";
			default:
				return "UNKNOWN (" + bondState + ")";
		}
	}

	private void finish()
	{
		Session session = Session.getInstance(getContext());
		if (!mBondingComplete) {
			DeviceSettings deviceSettings = session.getSettingsForDevice(mUserDevice.getMacAddress());
			deviceSettings.setInitializationPending(true);
			session.setDeviceSettings(mUserDevice.getMacAddress(), deviceSettings);
		}
		// During onboarding the device becomes the session's onboarding device; afterwards it is
		// added to the device list and committed before the template insert.
		if (!session.isOnboardingComplete()) {
			session.setOnboardingDevice(mUserDevice);
			session.commit(getContext());
		} else {
			session.addDevice(mUserDevice);
			session.commit(getContext());
			// Outside onboarding the device is also inserted from its template
			DeviceHelper.getInstance().insertFromTemplate(mUserDevice);
		}
	}

	public interface TrackerDetailNavigator
	{
		void onBackClick();

		void onChooseHeightScreen();

		void onGoToDashboardClick();

		void onGoToPermissionScreen();

		void onRedirectToCategory();
	}
}
