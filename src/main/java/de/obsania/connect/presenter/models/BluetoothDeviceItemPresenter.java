/*
 * Represents one discovered Bluetooth device in a selection list, keyed by its MAC address, and
 * drives what happens when the user picks it. The public constructor shows the identify button
 * only when the display name matches AC500, and dims the item when its MAC is already in the
 * stored identify-again list. onButtonClick shows progress for AC500, arms a five-second fallback,
 * and records the MAC and the selection. initTracker then asks the device for firmware or
 * initialisation. The first reported value cancels the fallback and calls getContinueIntent, which
 * updates the shared Session and picks the next screen by device type.
 */
package de.obsania.connect.presenter.models;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureInitDevice;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.DeviceSettings;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.ui.activities.AirConnectDeviceActivity;
import de.obsania.connect.ui.activities.BPDataTransferActivity;
import de.obsania.connect.ui.activities.ChooseHeightActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.TrackerDetailActivity;
import de.obsania.connect.ui.activities.UserSlotActivity;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BluetoothDeviceItemPresenter extends BaseObservable implements Parcelable {


	public static final Creator<BluetoothDeviceItemPresenter> CREATOR = new Creator<BluetoothDeviceItemPresenter>() {
		@Override
		public BluetoothDeviceItemPresenter createFromParcel(Parcel in) {
			return new BluetoothDeviceItemPresenter(in);
		}

		@Override
		public BluetoothDeviceItemPresenter[] newArray(int size) {
			return new BluetoothDeviceItemPresenter[size];
		}
	};

	/**
	 * Signal strength and discovery time are set by callers through the setters; neither affects
	 * equals, hashCode or the choice of next screen.
	 */
	private int mRssiValue;
	private long mMillisFound;
	private String mMacAddress;
	private ObsaniaBluetoothDevice mBluetoothDevice;
	private String mFirmware;
	/**
	 * These fields drive the identify button in the row layout: its visibility, label and opacity.
	 * The label is a plain String field, unlike the two observables.
	 */
	public ObservableBoolean isIdentifyButtonVisible = new ObservableBoolean(false);
	public String identifyString;
	public ObservableFloat alphaValue = new ObservableFloat(1.0f);

	/**
	 * Reads in the order writeToParcel writes: RSSI, time, MAC, firmware, then the device ordinal,
	 * where -1 marks a null device. Because the ordinal is stored, reordering the enum constants
	 * changes which device a parcel restores. The identify fields are not parcelled, so they keep
	 * their defaults and identifyString stays null.
	 */
	protected BluetoothDeviceItemPresenter(Parcel in) {
		mRssiValue = in.readInt();
		mMillisFound = in.readLong();
		mMacAddress = in.readString();
		mFirmware = in.readString();
		int tmpMObsaniaBluetoothDevice = in.readInt();
		mBluetoothDevice = tmpMObsaniaBluetoothDevice == -1 ? null : ObsaniaBluetoothDevice.values()[tmpMObsaniaBluetoothDevice];
	}

	public BluetoothDeviceItemPresenter(final String mMacAddress, final ObsaniaBluetoothDevice bluetoothDevice) {
		identifyString = ObsaniaApplication.getContext().getResources().getString(R.string.identify);
		this.mMacAddress = mMacAddress;
		this.mBluetoothDevice = bluetoothDevice;
			// Devices are compared by display name, so mBluetoothDevice must not be null here, and
			// any device sharing AC500's display name also gets the button.
			if (this.mBluetoothDevice.getDisplayName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())){
				isIdentifyButtonVisible.set(true);
				List<String> list = ObsaniaUtility.getListOfIdentifyAgain();
				if (list != null){
					// Every matching entry sets the same 0.7 alpha and "identify again" label, so
					// duplicate MACs in the list have no further effect.
					for (String mac: list){
						if (mac.equals(mMacAddress)){
							alphaValue.set(0.7f);
							identifyString = ObsaniaApplication.getContext().getResources().getString(R.string.identify_again);
						}
					}
				}
			}else {
				isIdentifyButtonVisible.set(false);
			}
	}

	@Bindable
	public String getDeviceName() {
		return mBluetoothDevice.getDisplayName();
	}

	public long getTimeFound() {
		return mMillisFound;
	}

	public void setTimeFound(final long timeFound) {
		this.mMillisFound = timeFound;
	}

	public int getmRssiValue() {
		return mRssiValue;
	}

	public void setmRssiValue(final int mRssiValue) {
		this.mRssiValue = mRssiValue;
	}

	public String getMacAddress() {
		return mMacAddress;
	}

	public ObsaniaBluetoothDevice getBluetoothDevice() {
		return mBluetoothDevice;
	}

	public String getFirmware() {
		return mFirmware;
	}

	public void setFirmware(String Firmware) {
		mFirmware = Firmware;
	}

	@Bindable
	public Drawable getBackgroundResource() {
		return ContextCompat.getDrawable(ObsaniaApplication.getContext(), mBluetoothDevice.getDeviceImage());
	}

	/**
	 * This method returns the intent of the next screen, which will be
	 * shown after the choosing device process will be completed depending
	 * on the chosen user device.
	 *
	 * @return the intent of the next screen, or null if the device is already added
	 */
	private Intent getContinueIntent(BluetoothDeviceItemPresenter userDevice) {
		final Session session = Session.getInstance(ObsaniaApplication.getContext());

		// End process if one of the available user device to choose equal to one of the connected devices
		List<BluetoothDeviceItemPresenter> connectedDevices = session.getConnectedDevices();
		// A pick whose MAC is already among the session's connected devices shows a toast and
		// returns null, so the caller starts nothing.
		for (BluetoothDeviceItemPresenter connectedDevice : connectedDevices) {
			if (connectedDevice.getMacAddress().equals(userDevice.getMacAddress())) {
				Toast.makeText(ObsaniaApplication.getContext(), ObsaniaApplication.getContext().getString(R.string.options_device_already_added), Toast.LENGTH_SHORT).show();
				return null;
			}
		}

		Intent intent = null;
		// Each branch that changes the Session commits it before returning. Unlisted types fall to
		// the default case and leave the intent null.
		switch (userDevice.getBluetoothDevice().getBluetoothDeviceType()) {
			case CHESTBAND:
				// After onboarding, a chest band is added at once and the dashboard opens. During
				// first onboarding it is only remembered as the onboarding device, and the height
				// screen follows.
				if (session.isOnboardingComplete()) {
					session.setNewDeviceOnboarding(true);
					session.addDevice(userDevice);
					session.setOnboardingDevice(userDevice);
					session.commit(ObsaniaApplication.getContext());
					DeviceHelper.getInstance().insertFromTemplate(userDevice);
					intent = HomeActivity.getStartIntent(ObsaniaApplication.getContext(), "DASHBOARD");
				} else {
					session.setOnboardingDevice(userDevice);
					session.commit(ObsaniaApplication.getContext());
					intent = new Intent(ObsaniaApplication.getContext(), ChooseHeightActivity.class);
				}
				break;
			case TRACKER:
				// An unbonded tracker goes to its detail screen with no session change. A bonded
				// one is flagged as initialisation pending and then follows the same split as a
				// chest band, plus a confirmation toast.
				if (BleConnectionManager.getInstance(ObsaniaApplication.getContext()).isDeviceBonded(userDevice.getMacAddress())) {
					session.getSettingsForDevice(userDevice.getMacAddress()).setInitializationPending(true);
					if (session.isOnboardingComplete()) {
						session.addDevice(userDevice);
						session.setOnboardingDevice(userDevice);
						session.setNewDeviceOnboarding(true);
						session.commit(ObsaniaApplication.getContext());
						DeviceHelper.getInstance().insertFromTemplate(userDevice);
						Toast.makeText(ObsaniaApplication.getContext(), String.format(ObsaniaApplication.getStringFromRes(R.string.new_device_added), userDevice.getDeviceName()), Toast.LENGTH_SHORT).show();
						intent = HomeActivity.getStartIntent(ObsaniaApplication.getContext(), "DASHBOARD");
					} else {
						session.setOnboardingDevice(userDevice);
						session.commit(ObsaniaApplication.getContext());
						intent = new Intent(ObsaniaApplication.getContext(), ChooseHeightActivity.class);
					}
				} else {
					intent = TrackerDetailActivity.getStartIntent(ObsaniaApplication.getContext(), userDevice);
				}
				break;
			case WEIGHTSCALE:
				// A scale is not added here; both paths only record it as the onboarding device
				// and differ only in the next screen.
				if (session.isOnboardingComplete()) {
					session.setOnboardingDevice(userDevice);
					session.commit(ObsaniaApplication.getContext());
					intent = new Intent(ObsaniaApplication.getContext(), UserSlotActivity.class);
				} else {
					session.setOnboardingDevice(userDevice);
					session.commit(ObsaniaApplication.getContext());
					intent = new Intent(ObsaniaApplication.getContext(), ChooseHeightActivity.class);
				}
				break;
			case AIRDEVICES:
				// Air devices leave the Session untouched; the presenter is saved through
				// ObsaniaUtility before the connect screen opens.
				ObsaniaUtility.saveBluetoothItemPresenter(userDevice);
				intent = AirConnectDeviceActivity.getStartIntent(ObsaniaApplication.getContext(), userDevice);
				break;
			case BPDEVICES:
				// Blood-pressure devices are added whether or not onboarding is complete.
				session.addDevice(userDevice);
				session.setOnboardingDevice(userDevice);
				session.commit(ObsaniaApplication.getContext());
				DeviceHelper.getInstance().insertFromTemplate(userDevice);
				intent = BPDataTransferActivity.getStartIntent(ObsaniaApplication.getContext(), userDevice);
				break;
			default:
				break;
		}
		return intent;
	}

	private void initTracker(BluetoothDeviceItemPresenter userDevice, Handler handler) {
		final Session session = Session.getInstance(ObsaniaApplication.getContext());
		// When createBaseDevice returns null, no request is made; for AC500, the fallback posted
		// by onButtonClick is then what hides the progress.
		final BaseDevice device = session.createBaseDevice(userDevice);
		if (device != null) {
			final IStringValueCallback callback = new IStringValueCallback() {
				// The same callback may go to both the firmware and the init feature, so this flag
				// lets only the first value run the continue step. onFailure has no such guard.
				private final AtomicBoolean mValueHandled = new AtomicBoolean(false);

				@Override
				public void onValueReady(String value) {
					if (!mValueHandled.compareAndSet(false, true)) {
						return;
					}
					userDevice.setFirmware(value);
					if (handler != null) {
						// Removing all messages from this handler cancels the pending five-second
						// fallback posted by onButtonClick.
						handler.removeCallbacksAndMessages(null);
					}
					// Posted to the main looper so the progress is hidden on the main thread,
					// whichever thread delivers the value.
					new Handler(Looper.getMainLooper()).post(ObsaniaUtility::hideProgress);
					Intent intent = getContinueIntent(userDevice);
					// start continue intent
					if (intent != null && ObsaniaUtility.getContext() != null) {
						// The IS_IDENTIFY extra is added to whichever screen getContinueIntent
						// picked.
						intent.putExtra("IS_IDENTIFY", true);
						ObsaniaUtility.getContext().startActivity(intent);
					}
				}

				@Override
				public void onFailure(Throwable e) {
					RxErrorHandler.errorHandling("BluetoothDeviceItemPresenter");
					if (handler != null) {
						handler.removeCallbacksAndMessages(null);
					}
					new Handler(Looper.getMainLooper()).post(ObsaniaUtility::hideProgress);
					if (userDevice != null) {
						try {
							// The connection dialog is shown only for AC500, and any exception it
							// throws is caught, so the pending flag below is still stored.
							if (userDevice.getDeviceName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
								DialogFactory.showBluetoothConnectionDialog(ObsaniaUtility.getContext(), null);
							}
						}catch (Exception ex){
							ex.printStackTrace();
						}

						// mark device initialization as pending
						DeviceSettings deviceSettings = Session.getInstance(ObsaniaUtility.getContext()).getSettingsForDevice(userDevice.getMacAddress());
						// The settings object is written back with setDeviceSettings and
						// committed, so the pending initialisation is kept in the session.
						deviceSettings.setInitializationPending(true);
						Session.getInstance(ObsaniaUtility.getContext()).setDeviceSettings(userDevice.getMacAddress(), deviceSettings);
						Session.getInstance(ObsaniaUtility.getContext()).commit(ObsaniaApplication.getContext());
					}
				}
			};

			// When a device supports both features, firmware is requested first, and either
			// request can deliver the first value.
			if (device.isFeatureSupport(IFeatureFirmware.class)) {
				final IFeatureFirmware featureFirmware = device.getFeature(IFeatureFirmware.class);
				featureFirmware.getFirmware(ObsaniaUtility.getContext(), callback);
			}
			if (device.isFeatureSupport(IFeatureInitDevice.class)) {
				final IFeatureInitDevice featureInitDevice = device.getFeature(IFeatureInitDevice.class);
				featureInitDevice.initDevice(ObsaniaUtility.getContext(), callback);
			}
		}
	}

	public void onButtonClick() {
		Handler handler = new Handler(Looper.getMainLooper());
		// For AC500, the delayed task hides the progress and shows the connection dialog after
		// 5000 ms unless a callback clears the handler first.
		if (this.mBluetoothDevice.getDisplayName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())){
			handler.postDelayed(() -> {
				if (ObsaniaUtility.getContext() != null) {
					ObsaniaUtility.hideProgress();
					DialogFactory.showBluetoothConnectionDialog(ObsaniaUtility.getContext(), null);
				}
			}, 5000);
			ObsaniaUtility.showProgressBar(ObsaniaUtility.getContext());
			isIdentifyButtonVisible.set(true);
			identifyString = ObsaniaApplication.getContext().getResources().getString(R.string.identify_again);
		}else {
			isIdentifyButtonVisible.set(false);
		}
		// A fresh presenter is built for the same MAC and device, so its constructor reads the
		// identify-again list as it stood before this click.
		BluetoothDeviceItemPresenter userDevice = new BluetoothDeviceItemPresenter(mMacAddress, getBluetoothDevice());
		Options.setSerializable(ObsaniaApplication.getContext(), "prefs.selectedMultiDevice", userDevice);
		// A null stored list starts a new one. The MAC is appended on every click, so repeated
		// clicks store duplicates.
		List<String> list = ObsaniaUtility.getListOfIdentifyAgain();
		if (list == null) {
			list = new ArrayList<>();
		}
		list.add(mMacAddress);
		ObsaniaUtility.setListOfIdentifyAgain(list);
		initTracker(userDevice, handler);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mRssiValue);
		dest.writeLong(mMillisFound);
		dest.writeString(mMacAddress);
		dest.writeString(mFirmware);
		dest.writeInt(mBluetoothDevice == null ? -1 : mBluetoothDevice.ordinal());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@NonNull
	@Override
	public String toString() {
		return "BluetoothDeviceItemPresenter{" +
				"mMillisFound=" + mMillisFound +
				", mMacAddress='" + mMacAddress + '\'' +
				", mBluetoothDevice=" + mBluetoothDevice +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BluetoothDeviceItemPresenter that = (BluetoothDeviceItemPresenter) o;
		// Two items are equal when their MAC addresses are equal or both null. RSSI, time,
		// firmware and device type are ignored, and hashCode uses the same field so the two stay
		// consistent.
		return mMacAddress != null
				? mMacAddress.equals(that.mMacAddress)
				: that.mMacAddress == null;
	}

	@Override
	public int hashCode() {
		return mMacAddress != null ? mMacAddress.hashCode() : 0;
	}

}
