/*
 * Presents the user slots stored on the onboarding device, lets the user pick one, and deletes
 * slot users from the device. On creation it takes the onboarding device from Session and requests
 * all user data; the callback fills mItems on the main thread with the registered users among
 * slots 1 to 8. The chosen slot is saved as boolean options "slot1" to "slot8", which
 * checkForContinue, onContinueClick and deleteUserFromScale read back. onContinueClick either
 * shows a dialog when an active slot matches the device's saved slot index, or deletes the first
 * active slot's user. The deletion result then removes the device, shows a result dialog or
 * reopens UserSlotActivity.
 */
package de.obsania.connect.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.callbacks.IUserListCallback;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureManageConnection;
import de.obsania.connect.logic.devices.features.IFeatureUserCreation;
import de.obsania.connect.logic.devices.weightscales.AObsaniaWeightScale;
import de.obsania.connect.logic.models.WeightScaleUser;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.models.ManageUserSlotItemPresenter;
import de.obsania.connect.ui.activities.UserSlotActivity;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ShareHelper;

import java.util.ArrayList;
import java.util.List;

public class ManageUserSlotPresenter extends ABluetoothBasePresenter {

	private static final String TAG = ManageUserSlotItemPresenter.class.getSimpleName();

	private static final int WEIGHTSCALE_TIMEOUT = 45000;
	/**
	 * One-based slot number taken from the clicked list position (pos + 1) and stored as the
	 * device's user slot index in proceedToNextActivity and finish.
	 */
	private int mUserId;

	/**
	 * Navigation callbacks supplied by the view; the reference is cleared in onDestroy, and finish
	 * checks for null before calling it.
	 */
	public interface UserSlotNavigator {
		void onChooseWeightClick();

		void onContinue();

		void onGoBack();

		void checkIfCanContinue();

		void onGoToDashboardClick();
	}

	private Handler mHandler = new Handler(Looper.getMainLooper());

	private UserSlotNavigator mNavigator;
	// decides if there is a currently running bluetooth operation.
	private boolean mIsInBluetoothOperation;
	/**
	 * Set to true once proceedToNextActivity starts the final step.
	 */
	private boolean mUserOperationsFinished;
	/**
	 * Device being set up; every device call in this presenter goes through it, and it is read
	 * from Session only when still null.
	 */
	private BaseDevice mOnboardingDevice;

	public ObservableBoolean mCanContinue = new ObservableBoolean();
	/**
	 * Starts visible so the view shows progress until the user list arrives.
	 */
	public ObservableBoolean mProgressBarVisible = new ObservableBoolean(true);
	/**
	 * Stays hidden until at least one registered user is found.
	 */
	public ObservableBoolean mRecyclerViewVisible = new ObservableBoolean();
	public ObservableString mHint = new ObservableString();

	/**
	 * One item per registered slot, rebuilt on each data load.
	 */
	public ObservableArrayList<ManageUserSlotItemPresenter> mItems = new ObservableArrayList<>();

	/**
	 * removeTimeout clears pending work and then sets this to null, so any later call only logs an
	 * error.
	 */
	private Handler mTimeoutHandler = new Handler(Looper.getMainLooper());

	public ManageUserSlotPresenter(UserSlotNavigator navigator) {
		mNavigator = navigator;
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onPresenterCreated() {
		super.onPresenterCreated();
		if (mOnboardingDevice == null) {
			mOnboardingDevice = Session.getInstance(getContext()).getOnboardingDevice();
		}
		getAllUserSlotData();

	}

	/**
	 * Resets to false first, then turns true if any slot option is set; for example, only "slot3"
	 * true gives true, and none true leaves it false.
	 */
	public void checkForContinue(Context context){
		mCanContinue.set(false);
		// iterate over all slots and check if one is active
		for (int i = 1; i <=8 ; i++) {
			if (Options.getBoolean(context, "slot" + i, false)) {
				mCanContinue.set(true);
			}
		}
	}
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mNavigator = null;
		// Drops any pending timeout callbacks so none run after destruction.
		removeTimeout();
	}

	/**
	 * Disconnects only when the device supports connection management; otherwise nothing happens.
	 */
	public void onBackPressed() {
		// disconnect
		if (mOnboardingDevice != null && mOnboardingDevice.isFeatureSupport(IFeatureManageConnection.class)) {
			mOnboardingDevice.getFeature(IFeatureManageConnection.class).disconnect(getContext());
		}
	}

	/**
	 * Requests every user record from the device if it supports user creation; with no device a
	 * generic error dialog is posted instead.
	 */
	private void getAllUserSlotData() {
		Log.d(TAG, "getAllUserSlotData");

		if(mOnboardingDevice != null){
			if (mOnboardingDevice.isFeatureSupport(IFeatureUserCreation.class)) {
				mOnboardingDevice.getFeature(IFeatureUserCreation.class).getAllUserData(getContext(), new IUserListCallback() {
					@Override
					public void onDataReady(SparseArray<WeightScaleUser> returned) {

						// The answer has arrived, so any pending timeout is cancelled before the
						// list is built.
						removeTimeout();

						// List and observable updates are posted to the main looper so the bound
						// views change on the UI thread.
						new Handler(Looper.getMainLooper()).post(()-> {
							mProgressBarVisible.set(false);
							mRecyclerViewVisible.set(false);

							mItems.clear();

							// Keys 1 to 8 are looked up in the SparseArray; missing keys give null
							// and are skipped. Registered users at keys 2 and 5 produce two items
							// with indexes 2 and 5.
							for (int i = 1; i <= 8; i++) {
								WeightScaleUser user = returned.get(i);

								if (user != null && user.isRegistered()) {
									mRecyclerViewVisible.set(true);

									// The second argument is always false here, because only
									// registered users reach this line.
									mItems.add(new ManageUserSlotItemPresenter(i, !user.isRegistered(), user.getHeightInCm(), user.isMale(), user.getAge(), mNavigator));
								}
							}
						});
					}

					@Override
					public void onFailure(Throwable t) {
						t.printStackTrace();
						// A dialog needs a live context, so the error is dropped when none is
						// available.
						if(getContext() != null) {
							new Handler(Looper.getMainLooper()).post(()->
									DialogFactory.somethingWentWrongDialog(getContext()));
						}

					}
				});
			}
		}else {
			if(getContext() != null) {
				new Handler(Looper.getMainLooper()).post(()->
						DialogFactory.somethingWentWrongDialog(getContext()));
			}
		}



	}

	private void removeTimeout() {
		if (mTimeoutHandler != null) {
			mTimeoutHandler.removeCallbacksAndMessages(null);
			mTimeoutHandler = null;
		} else {
			Log.e(TAG, "removeTimeout: could not remove timeout");
		}
	}
	int counter;

	/**
	 * Deletes only the user of the lowest active slot, because the loop breaks after the first
	 * match; with slot2 and slot5 set, only user 2 is deleted. slotString is passed through for
	 * the result message only.
	 */
	public void deleteUserFromScale(boolean deleteScale, boolean deleteSelfUser, String slotString){
		// delete the first active user
		for (int i = 1; i <= 8; i++) {
			if (Options.getBoolean(getContext(), "slot" + i, false)) {
				deleteUser(i, deleteScale, deleteSelfUser, slotString);
				System.out.println("::::::::userNo from for loop:::::::::::" + i);
				break;
			}
		}
	}
	public void onContinueClick() {

		List<Integer> slots= new ArrayList<>();
		if(mOnboardingDevice != null && getContext() != null) {
			// User slot index previously saved for this device, looked up by its MAC address.
			int slotIndex = Session.getInstance(getContext()).getSettingsForDevice(mOnboardingDevice.getMac()).getUserSlotIndex();
			boolean userInUse = false;

			// iterate over all slots and check if one is active
			for (int i = 1; i <= 8; i++) {
				if (Options.getBoolean(getContext(), "slot" + i, false)) {
					slots.add(i);
				}
				// The user counts as in use when the saved slot index is itself one of the active
				// slots.
				if (Options.getBoolean(getContext(), "slot" + i, false) && slotIndex == i) {
					userInUse = true;

				}
			}

			if(userInUse) {
				DialogFactory.showNewDialog(getContext(), this);
			}else {
				// Joins the active slot numbers with ", "; slots [2, 5] become "2, 5", and a
				// single slot [4] becomes "4".
				StringBuilder str = new StringBuilder();
                for (int m = 0; m <=slots.size()-1;m++){
					if(m == slots.size()-1){
						str.append(slots.get(m));
					}else {
						str.append(slots.get(m));
						str.append(", ");
					}

                }
				deleteUserFromScale(false, false, str.toString());
			}
		}
	}

	/**
	 * Finds the connected-device entry whose MAC matches the argument, but disconnects the
	 * session's onboarding device, then removes the entry from the session and the in-memory list
	 * and navigates to the dashboard.
	 */
	private void removeDevice(BaseDevice removedDevice) {
		Session session = Session.getInstance(ObsaniaApplication.getContext());
		List<BluetoothDeviceItemPresenter> connectedList = Session.getInstance(getContext()).getConnectedDevices();
		BluetoothDeviceItemPresenter conDevice = null;

		for (BluetoothDeviceItemPresenter connectedDevice : connectedList) {
			if (connectedDevice.getMacAddress().equals(removedDevice.getMac())) {
				conDevice = connectedDevice;
			}
		}

		BaseDevice deleteDevice = session.getOnboardingDevice();

		if (deleteDevice.isFeatureSupport(IFeatureManageConnection.class)) {
			Log.d(TAG, "disconnect");

			// Weight scales are disconnected without delay; other devices use their connection
			// feature.
			if (deleteDevice instanceof AObsaniaWeightScale) {
				((AObsaniaWeightScale) deleteDevice).disconnectWithoutDelay(ObsaniaApplication.getContext());
			} else {
				deleteDevice.getFeature(IFeatureManageConnection.class).disconnect(ObsaniaApplication.getContext());
			}
		}

		// The connection manager is also told to drop the connection for this MAC.
		BleConnectionManager.getInstance(ObsaniaApplication.getContext()).triggerDisconnect(deleteDevice.getMac());

		// The dashboard is flagged for refresh before the device is deleted and the session is
		// persisted.
		session.setRefreshDashboard(true);
		session.deleteDevice(conDevice);
		session.commit(ObsaniaApplication.getContext());
		connectedList.remove(conDevice);

		mNavigator.onGoToDashboardClick();
	}

	/**
	 * Builds a themed dialog that cannot be cancelled, so it closes only through its buttons.
	 */
	public static AlertDialog.Builder getBasicAlertDialogBuilder(Context context, String title, String message) {
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.BasicAlertDialog);
		AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		return builder;
	}
	/**
	 * The positive button dismisses the dialog, disconnects through onBackPressed and then asks
	 * the navigator to go back.
	 */
	public AlertDialog showSlotAlertDialog(Context context, String title, String message, String positiveButtonName) {
		AlertDialog alertDialog = getBasicAlertDialogBuilder(context, title, message).setPositiveButton(positiveButtonName, (DialogInterface.OnClickListener) (dialog, which) -> {
			dialog.dismiss();
			onBackPressed();
			mNavigator.onGoBack();
		}).create();
		alertDialog.show();
		return alertDialog;
	}


	/**
	 * Asks the device to delete user userNo. On success, deleteScale removes the device;
	 * otherwise, if deleteSelfUser is false, a result dialog is shown; otherwise UserSlotActivity
	 * is started again.
	 */
	private void deleteUser(int userNo, boolean deleteScale, boolean deleteSelfUser, String slotString) {
		System.out.println(":::::::::deleteUser::userNo:::::::::::" + userNo);
		mOnboardingDevice.getFeature(IFeatureUserCreation.class).deleteUser(getContext(), userNo, new ISuccessCallback() {
			@Override
			public void onFailure(Throwable t) {
				if(getContext() != null) {
					new Handler(Looper.getMainLooper()).post(()-> DialogFactory.somethingWentWrongDialog(getContext()));
				}
			}

			@Override
			public void onSuccess() {
				if (deleteScale){
					removeDevice(mOnboardingDevice);
					mNavigator.onGoToDashboardClick();
					Log.e("deleteScale", "deleteScale");
				}else if (!deleteSelfUser){
					Log.e("deleteSelfUser", "deleteSelfUser");

					Handler handler = new Handler(Looper.getMainLooper());
					if(getContext() != null) {
						// The message joins R.string.users, slotString and
						// R.string.were_deleted_success with single spaces.
						handler.post(()-> showSlotAlertDialog(getContext(), getContext().getResources().getString(R.string.deleted), getContext().getResources().getString(R.string.users)+ " " + slotString + " "+getContext().getResources().getString(R.string.were_deleted_success), getContext().getResources().getString(R.string.dialog_ok)));

					}
				} else {
					if(getContext() != null) {
					Intent intent= new Intent(getContext(), UserSlotActivity.class);
					getContext().startActivity(intent);
					Log.e("selectintent", "selectintent");
					}

				}
				Log.e("User got deleted", "hurray");
			}
		});

	}

	/**
	 * Saves the chosen slot, then reads the firmware when supported. finish runs on the main
	 * thread with the value, or with null if the read fails or is not supported.
	 */
	private void proceedToNextActivity() {
		removeTimeout();

		mUserOperationsFinished = true;

		Session.getInstance(getContext()).getSettingsForDevice(mOnboardingDevice.getMac()).setUserSlotIndex(mUserId);

		if (mOnboardingDevice.isFeatureSupport(IFeatureFirmware.class)) {

			Handler handler = new Handler(Looper.getMainLooper());

			mOnboardingDevice.getFeature(IFeatureFirmware.class).getFirmware(getContext(), new IStringValueCallback() {
				@Override
				public void onValueReady(String firmWare) {
					Log.d(TAG, "onValueReady: firmWare: " + firmWare);
					handler.post(()-> finish(firmWare));
				}

				@Override
				public void onFailure(Throwable t) {
					t.printStackTrace();
					handler.post(()-> finish(null));
				}
			});

		} else {
			finish(null);
		}
	}

	/**
	 * Builds a fresh item presenter for the device, attaches the firmware (possibly null), makes
	 * it the session's onboarding device and then moves on to weight selection.
	 */
	private void finish(String firmWare) {

		mProgressBarVisible.set(false);

		Session session = Session.getInstance(getContext());

		session.getSettingsForDevice(mOnboardingDevice.getMac()).setUserSlotIndex(mUserId);

		BluetoothDeviceItemPresenter itemPresenter = session.createItemPresenter(mOnboardingDevice);

		itemPresenter.setFirmware(firmWare);

		session.setOnboardingDevice(itemPresenter);

		if (mNavigator != null) {
			mNavigator.onChooseWeightClick();
		}
	}

	public IRecyclerViewItemClickListener<ManageUserSlotItemPresenter> onItemClick() {
		return (itemPresenter, view, pos, adapter) -> {
			// Clicks are ignored while a Bluetooth operation is running.
			if (mIsInBluetoothOperation) {
				return;
			}

			// deactivate all other items
			for (ManageUserSlotItemPresenter otherItem : mItems) {
				otherItem.mItemActive.set(false);
			}

			itemPresenter.mItemActive.set(true);


			// mUserId follows the list position, while the option key below follows the item's
			// slot index.
			mUserId = pos + 1;
			Log.d(TAG, "onItemClick: pos = " + mUserId);

			// mark the selected slot as active and all other slots as inactive
			int actIdx = itemPresenter.mIndex;
			// After this loop exactly one slot option is true, the clicked item's index; all
			// others are false.
			Options.setBoolean(getContext(), "slot" + actIdx, true);
			Log.e("---SLOT---True", "slot" + actIdx + "true");
			for (int i = 1; i <= 8; i++) {
				if(i != itemPresenter.mIndex) {
					Options.setBoolean(getContext(), "slot" + i, false);
					Log.e("---SLOT---False", "slot" + i + "false");
				}
			}

			// activate continue button
			mCanContinue.set(true);
		};
	}

	/**
	 * Posts to the main thread to clear the operation flag, hide progress and show the message as
	 * a short toast when a context exists.
	 */
	private void handleError(@StringRes int message, Throwable t) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(() -> {
			mIsInBluetoothOperation = false;
			mProgressBarVisible.set(false);
			if(getContext() != null) {
				Toast.makeText(getContext(), getContext().getString(message), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void sendErrorMail(Throwable t, DialogInterface dialog, int which) {
		// Passes the throwable to ShareHelper to compose a Bluetooth error mail.
		ShareHelper.sendBleErrorMail(getContext(), t);
	}

	/**
	 * Bluetooth on/off changes are not acted on by this presenter.
	 */
	@Override
	public void setBluetoothEnabled(boolean enabled) {

	}


}
