/*
 * Drives the screen where the user picks or creates a user slot on the onboarding weight scale
 * over Bluetooth. On resume it loads the scale's slot list into mItems for display; if the slot
 * saved for this device holds the same height, sex and age as the session user, a dialog offers to
 * reuse it. A slot click records mUserId and mUserIndex. Continue or new-user then runs
 * create-user, or switch-user followed by set-user-data, and ends in proceedToNextActivity. That
 * step reads firmware if the device supports it, then finish persists the slot in the Session and
 * navigates. A main-thread handler drives a 15 second disconnect timeout that each Bluetooth step
 * cancels.
 */
package de.obsania.connect.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.callbacks.IUserListCallback;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureManageConnection;
import de.obsania.connect.logic.devices.features.IFeatureUserCreation;
import de.obsania.connect.logic.models.WeightScaleUser;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.DeviceSettings;
import de.obsania.connect.network.models.User;
import de.obsania.connect.presenter.models.UserSlotItemPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ShareHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class UserSlotPresenter extends ABluetoothBasePresenter {

	/**
	 * Disconnect timeout in milliseconds: 15 * 1000 = 15000, i.e. 15 seconds.
	 */
	private static final int WEIGHTSCALE_TIMEOUT = 15 * 1000;
	private static final String TAG = UserSlotPresenter.class.getSimpleName();
	ProgressDialog progressDialog;

	public interface UserSlotNavigator {
		void onChooseWeightClick();

		void onGoBack();

		void newCreateUser();

		void onGoToDashboardClick();
	}

	private UserSlotNavigator mNavigator;

	public ObservableBoolean mCanContinue = new ObservableBoolean();

	public ObservableBoolean mProgressBarVisible = new ObservableBoolean(true);

	public ObservableString mHint = new ObservableString();

	public ObservableBoolean isCreateUserVisible = new ObservableBoolean();

	public ObservableBoolean isButtonEnabled = new ObservableBoolean();


	public ObservableArrayList<UserSlotItemPresenter> mItems = new ObservableArrayList<>();

	/**
	 * Set once proceedToNextActivity starts; onStop reads it to decide whether pending timeout
	 * callbacks must be cleared.
	 */
	private boolean mUserOperationsFinished;

	/**
	 * Copies the values in SparseArray iteration order, which is ascending key order, and returns
	 * null for a null input. Keys {1, 3} give a two-element list, so a list index is not a slot
	 * number.
	 */
	public static <C> List<C> asList(SparseArray<C> sparseArray) {
		if (sparseArray == null) return null;
		List<C> arrayList = new ArrayList<C>(sparseArray.size());
		for (int i = 0; i < sparseArray.size(); i++)
			arrayList.add(sparseArray.valueAt(i));
		return arrayList;
	}

	/**
	 * Creates a fresh non-cancelable dialog each call, so the user cannot dismiss it while a slot
	 * is being created; hideProgress closes it.
	 */
	public void showProgressBar(Context context) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getResources().getString(R.string.loading_create_new_user));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Acts only while the dialog is showing, then nulls the field so the next showProgressBar
	 * builds a new one.
	 */
	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog.hide();
			progressDialog = null;
		}
	}

	private Handler mTimeoutHandler;

	/**
	 * Scale being onboarded, loaded from the Session on the first resume; most methods dereference
	 * it without a null check.
	 */
	private BaseDevice mOnboardingDevice;
	/**
	 * Device slot number of the chosen slot, for example 1 to 8; finish stores it as the device's
	 * user slot index.
	 */
	private int mUserId;
	/**
	 * True while a create, switch or set-data call runs; item clicks are ignored until finish or
	 * handleError resets it.
	 */
	private boolean mIsInBluetoothOperation;
	/**
	 * One-based position in mItems of the clicked item; onContinueClick subtracts 1 to read it
	 * back.
	 */
	private int mUserIndex;
	/**
	 * Slot list from the last getAllUserData result; onNewUserClick and isUserMatched scan it.
	 */
	List<WeightScaleUser> userListAll = new ArrayList<>();
	/**
	 * Chooses the finish route: newCreateUser when true, onChooseWeightClick otherwise.
	 */
	private boolean isNewUserSelected = false;

	public UserSlotPresenter(UserSlotNavigator navigator) {
		// Bound to the main looper so the timeout runnable can touch UI and observables.
		mTimeoutHandler = new Handler(Looper.getMainLooper());
		mNavigator = navigator;
	}

	@Override
	public void setBluetoothEnabled(boolean bluetoothEnabled) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the new-user button and reloads the slots on every resume, so the list
		// reflects the scale's current state.
		isButtonEnabled.set(true);
		if (mOnboardingDevice == null) {
			mOnboardingDevice = Session.getInstance(getContext()).getOnboardingDevice();
		}
		getAllUserSlotData();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only while the slot flow is unfinished, pending callbacks on the timeout handler are
		// cleared when the screen stops; no new timeout is posted here.
		if (!mUserOperationsFinished) {

			Log.d(TAG, "onStop: enabling timeout");

			if (mTimeoutHandler == null) {
				mTimeoutHandler = new Handler(Looper.getMainLooper());
			}
			mTimeoutHandler.removeCallbacksAndMessages(null);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Navigator is nulled, so every later navigation call checks for null first.
		mNavigator = null;
		if (dialogMatchUser != null) {
			dialogMatchUser.dismiss();
			dialogMatchUser = null;
		}
		removeTimeout();
	}

	public void onBackPressed() {
		isNewUserSelected = false;
		// Disconnects only when the device exposes connection management; otherwise the link is
		// left as is.
		if (mOnboardingDevice.isFeatureSupport(IFeatureManageConnection.class)) {
			mOnboardingDevice.getFeature(IFeatureManageConnection.class).disconnect(getContext());
		}

	}

	/**
	 * Static, so one match dialog is shared by all instances of this presenter; onDestroy
	 * dismisses and clears it.
	 */
	private static Dialog dialogMatchUser;

	public void showDialogForMatchUser(Context context, User user, int number) {
		if (context == null) {
			return;
		}
		// A dialog that is already showing is kept, so repeated slot loads do not stack dialogs.
		if (dialogMatchUser != null && dialogMatchUser.isShowing()) {
		} else {
			dialogMatchUser = new Dialog(context);
			dialogMatchUser.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogMatchUser.setCancelable(false);
			dialogMatchUser.setContentView(R.layout.dialog_match_user);

			CustomFontTextView userNo, indication, userDetail;
			userNo = dialogMatchUser.findViewById(R.id.userNo);
			indication = dialogMatchUser.findViewById(R.id.indication);
			userDetail = dialogMatchUser.findViewById(R.id.userDetail);

			indication.setText(ObsaniaApplication.getContext().getResources().getString(R.string.ob_slot_occupied));
			userDetail.setText(MessageFormat.format("H.: {0}, G: {1}, A: {2}", user.getHeightInCm(), user.isMale() ? "M" : "F", user.getAge()));
			userNo.setText(MessageFormat.format("P{0}", number));


			Button btnYes = dialogMatchUser.findViewById(R.id.btnYes);
			Button btnNo = dialogMatchUser.findViewById(R.id.btnNo);
			// Yes reuses the matching slot: it stores the number as mUserId and switches the scale
			// to it, which also rewrites the slot's profile.
			btnYes.setOnClickListener(view -> {
				dialogMatchUser.dismiss();
				mUserId = number;
				switchUser(Session.getInstance(getContext()), user, number);
			});

			btnNo.setOnClickListener(view -> dialogMatchUser.dismiss());

			dialogMatchUser.show();
			Window window = dialogMatchUser.getWindow();
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}


	/**
	 * True only if a registered slot with this id has the session user's exact height, sex and
	 * age; no such slot, or any difference, gives false.
	 */
	private boolean isUserMatched(int number) {
		User user = Session.getInstance(getContext()).getUser();
		for (int i = 0; i < userListAll.size(); i++) {
			if (userListAll.get(i).isRegistered()) {
				if (userListAll.get(i).getUserId() == number) {
					if (userListAll.get(i).getHeightInCm() == user.getHeightInCm() && userListAll.get(i).isMale() == user.isMale()
							&& userListAll.get(i).getAge() == user.getAge()) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Does nothing if the device lacks user creation, so the progress bar then stays visible.
	 */
	private void getAllUserSlotData() {
		Log.d(TAG, "getAllUserSlotData");
		if (mOnboardingDevice.isFeatureSupport(IFeatureUserCreation.class)) {

			mOnboardingDevice.getFeature(IFeatureUserCreation.class).getAllUserData(getContext(),
					new IUserListCallback() {
						@Override
						public void onDataReady(SparseArray<WeightScaleUser> users) {

							// Data arrived, so any pending disconnect timeout is cancelled before
							// the list is processed.
							removeTimeout();

							userListAll = asList(users);

							DeviceSettings deviceSettings = Session.getInstance(getContext()).getSettingsForDevice(mOnboardingDevice.getMac());
							// Slot previously saved for this device's MAC, checked against the
							// loaded list for a profile match.
							int userNoSelected = deviceSettings.getUserSlotIndex();
							if (isUserMatched(userNoSelected)) {
								// The callback may arrive off the main thread, so both the dialog
								// and the list rebuild are posted to the main looper.
								new Handler(Looper.getMainLooper()).post(() -> showDialogForMatchUser(getContext(), Session.getInstance(getContext()).getUser(), userNoSelected));

							}
							new Handler(Looper.getMainLooper()).post(() -> {
								int k = 0;
								mProgressBarVisible.set(false);
								mItems.clear();

								// Slot keys 1 to 8 are read directly; only registered slots become
								// items, so mItems has no entries for empty slots.
								for (int i = 1; i <= 8; i++) {
									WeightScaleUser weightScaleUser = users.get(i);
									if (weightScaleUser != null && weightScaleUser.isRegistered()) {
										mItems.add(new UserSlotItemPresenter(i,
												!weightScaleUser.isRegistered(),
												weightScaleUser.getHeightInCm(),
												weightScaleUser.isMale(),
												weightScaleUser.getAge()));
										k++;

									}
								}

								// k counts registered slots; the create-user option is hidden only
								// when all 8 are taken. For example, 5 registered gives k = 5, so
								// it stays visible.
								if (k == 8) {
									isCreateUserVisible.set(false);
								} else {
									isCreateUserVisible.set(true);
								}

							});
						}

						@Override
						public void onFailure(Throwable error) {
							RxErrorHandler.errorHandling(TAG);
							handleError(R.string.ob_weightscale_connection_lost, error);
						}
					});

		}
	}

	/**
	 * Replaces any pending timeout with one that, after 15 s, shows the connection-lost toast,
	 * marks the search list for clearing, forces a BLE disconnect and navigates back.
	 */
	private void setupDisconnectTimeOut() {
		if (mTimeoutHandler == null) {
			mTimeoutHandler = new Handler(Looper.getMainLooper());
		}
		mTimeoutHandler.removeCallbacksAndMessages(null);

		mTimeoutHandler.postDelayed(() -> {
			if (getContext() != null) {
				handleError(R.string.ob_weightscale_connection_lost, null);
				Session.getInstance(getContext()).setClearSearchDeviceList(true);
				Session.getInstance(getContext()).commit(getContext());
				BleConnectionManager.getInstance(getContext()).triggerDisconnectForForcefully(mOnboardingDevice.getMac());
			}

			if (mNavigator != null) {
				mNavigator.onGoBack();
			}

		}, WEIGHTSCALE_TIMEOUT);
	}

	/**
	 * Nulls the handler after clearing it, so setupDisconnectTimeOut must build a new one; logs an
	 * error when none is held.
	 */
	private void removeTimeout() {
		if (mTimeoutHandler != null) {
			mTimeoutHandler.removeCallbacksAndMessages(null);
			mTimeoutHandler = null;
		} else {
			Log.e(TAG, "removeTimeout: could not remove timeout");
		}
	}

	/**
	 * The chosen slot is saved on the session user before any Bluetooth call. The timeout is armed
	 * after createUser or switchUser because both call removeTimeout first and would cancel it.
	 */
	public void onContinueClick() {

		Session session = Session.getInstance(getContext());
		User user = session.getUser();
		user.setUserSelected(mUserId);
		session.commit(getContext());
		if (mOnboardingDevice.isFeatureSupport(IFeatureUserCreation.class)) {
			// mUserIndex is the one-based position set by onItemClick, so a click on position 0
			// gives mUserIndex 1 and reads mItems.get(0).
			UserSlotItemPresenter selectedItem = mItems.get(mUserIndex - 1);

			mProgressBarVisible.set(true);
			if (selectedItem.isFree()) {
				createUser(user);
			} else {
				switchUser(session, user, selectedItem.getIndex());
			}
			setupDisconnectTimeOut();
		} else {
			proceedToNextActivity();
		}

	}

	/**
	 * Disables the button and shows the blocking dialog first; the flag sends finish to
	 * newCreateUser.
	 */
	public void onNewUserClick() {
		isButtonEnabled.set(false);
		if (getContext() != null) {
			showProgressBar(getContext());
		}
		isNewUserSelected = true;
		if (mOnboardingDevice.isFeatureSupport(IFeatureUserCreation.class)) {
			boolean isUserCreate = false;

			// create the user in the first unregistered slot only
			for (int i = 0; i < userListAll.size(); i++) {
				if (!userListAll.get(i).isRegistered() && !isUserCreate) {
					mUserId = i + 1;
					User user = Session.getInstance(getContext()).getUser();
					user.setUserSelected(mUserId);

					createUser(user);
					isUserCreate = true;
				}
			}

		}
	}


	private void createUser(User user) {
		removeTimeout();
		mIsInBluetoothOperation = true;
		// On success the dialog is hidden and the flow continues; on failure the button is
		// re-enabled, so the user can retry.
		mOnboardingDevice.getFeature(IFeatureUserCreation.class).createUser(getContext(), user.isMale(),
				user.getAge(), user.getHeightInCm(), user.getAthleticState(),
				new IIntValueCallback() {
					@Override
					public void onValueReady(Integer value) {
						Log.e(TAG, "::: users: " + value);
						new Handler(Looper.getMainLooper()).post(() -> {
							hideProgress();
							proceedToNextActivity();
						});
					}

					@Override
					public void onFailure(Throwable error) {
						RxErrorHandler.errorHandling(TAG);
						new Handler(Looper.getMainLooper()).post(() -> {
							isButtonEnabled.set(true);
							hideProgress();
						});
						handleError(R.string.ob_slots_error_create_user, error);
					}
				});
	}

	private void switchUser(Session session, User user, int index) {
		removeTimeout();
		mIsInBluetoothOperation = true;

		// Switching only selects the slot; onSuccess then writes the session user's profile into
		// it with setUserData.
		mOnboardingDevice.getFeature(IFeatureUserCreation.class).switchUser(getContext(), index, new ISuccessCallback() {
			@Override
			public void onSuccess() {
				setUserData(session, user);
			}

			@Override
			public void onFailure(Throwable error) {
				RxErrorHandler.errorHandling(TAG);
				handleError(R.string.ob_slots_error_switch_user, error);
			}
		});

	}

	private void setUserData(Session session, User user) {
		removeTimeout();
		mOnboardingDevice.getFeature(IFeatureUserCreation.class).setUserData(getContext(), false, user.getHeightInCm(),
				user.getAge(), user.isMale(), user.getAthleticState(), new ISuccessCallback() {

					@Override
					public void onSuccess() {
						new Handler(Looper.getMainLooper()).post(() -> proceedToNextActivity());
					}

					@Override
					public void onFailure(Throwable error) {
						RxErrorHandler.errorHandling(TAG);
						handleError(R.string.ob_slots_error_override_user, error);
					}
				});
	}

	/**
	 * Marks the flow finished before any async work, so onStop no longer clears the timeout
	 * handler.
	 */
	private void proceedToNextActivity() {
		removeTimeout();
		mUserOperationsFinished = true;
		if (mOnboardingDevice.isFeatureSupport(IFeatureFirmware.class)) {
			// Created here on the main looper so the firmware callback can post finish to the main
			// thread.
			final Handler handler = new Handler(Looper.getMainLooper());
			mOnboardingDevice.getFeature(IFeatureFirmware.class).getFirmware(getContext(), new IStringValueCallback() {
				@Override
				public void onValueReady(String value) {
					Log.d(TAG, "onValueReady: firmWare: " + value);
					handler.post(() -> finish(value));
				}

				@Override
				public void onFailure(Throwable error) {
					RxErrorHandler.errorHandling(TAG);
					// A firmware read failure still completes the flow, with a null firmware
					// value.
					handler.post(() -> finish(null));
				}
			});
		} else {
			finish(null);
		}
	}

	/**
	 * Persists mUserId as the device's slot index and as the session user's selection, sets the
	 * firmware on the device item, commits once, then navigates.
	 */
	private void finish(String firmWare) {
		mIsInBluetoothOperation = false;
		mProgressBarVisible.set(false);
		Session session = Session.getInstance(getContext());
		DeviceSettings settings = session.getSettingsForDevice(mOnboardingDevice.getMac());
		settings.setUserSlotIndex(mUserId);
		session.setDeviceSettings(mOnboardingDevice.getMac(), settings);
		session.getUser().setUserSelected(mUserId);
		session.createItemPresenter(mOnboardingDevice).setFirmware(firmWare);
		session.commit(getContext());

		Log.e(TAG, "::::userSlotNo ::: mUserId: " + session.getSettingsForDevice(mOnboardingDevice.getMac()).getUserSlotIndex());

		if (isNewUserSelected) {
			isNewUserSelected = false;
			if (mNavigator != null) {
				mNavigator.newCreateUser();
			}
		} else {
			if (mNavigator != null) {
				mNavigator.onChooseWeightClick();
			}
		}
	}

	public IRecyclerViewItemClickListener<UserSlotItemPresenter> onItemClick() {
		return (item, dataBinding, pos, adapter) -> {
			// Clicks are ignored while a Bluetooth operation is in progress, so the selection
			// cannot change mid-operation.
			if (mIsInBluetoothOperation) {
				return;
			}

			for (UserSlotItemPresenter i : mItems) {
				i.mItemActive.set(false);
			}

			// Any free item selects the first free item in the list, not the one clicked.
			if (item.isFree()) {
				// a free slot always selects the first free slot in the list
				int i = 0, size = mItems.size();
				for (; i < size; i++) {
					UserSlotItemPresenter itemX = mItems.get(i);
					if (itemX.isFree()) {
						itemX.mItemActive.set(true);
						mUserId = itemX.getIndex();
						mUserIndex = i + 1;
						break;
					}
				}
			} else {
				item.mItemActive.set(true);
				mUserId = item.getIndex();
				// mUserIndex is stored one-based; a click at pos 2 gives 3.
				mUserIndex = pos + 1;
			}
			Log.d(TAG, "onItemClick: pos = " + mUserIndex);
			mCanContinue.set(true);
		};
	}

	/**
	 * Posted to the main thread because it shows a Toast and updates bound observables. It also
	 * drops a pending timeout and clears the operation flag so item clicks work again.
	 */
	private void handleError(int stringResId, Throwable error) {

		new Handler(Looper.getMainLooper()).post(() -> {
			removeTimeout();
			mIsInBluetoothOperation = false;
			mProgressBarVisible.set(false);
			if (getContext() != null) {
				// The toast is skipped when the presenter has no context, for example after it is
				// detached.
				Toast.makeText(getContext(), getContext().getString(stringResId), Toast.LENGTH_SHORT).show();
			}
		});
	}


	/**
	 * Passes the throwable to ShareHelper to send a BLE error mail from the current context.
	 */
	private void sendErrorMail(Throwable error, DialogInterface dialog, Integer eventId) {
		ShareHelper.sendBleErrorMail(getContext(), error);
	}


}
