/*
 * Builds and drives a device settings screen. On creation it gets the selected device and its
 * stored settings from Session, then fills an observable list with only the rows that device
 * supports or that its name calls for. The listener from onItemClick routes each row, by its
 * DeviceOptionsType, to a device feature call, a navigator callback, an activity, a confirmation
 * dialog or the sleep-time slider. Toggles change the row and presenter state first, then write to
 * the device, and set the row back on failure; wear-hand, sleep-time and reminder settings are
 * saved to Session only from success callbacks. The slider's time pickers fill hour and minute
 * fields that configureSleepMode later reads, so the slider must be opened from the sleep-time row
 * before OK or cancel.
 */
package de.obsania.connect.presenter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.polidea.rxandroidble2.RxBleConnection;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.airconnect.AirConnectHelper;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.features.IFeatureChangeWearingHand;
import de.obsania.connect.logic.devices.features.IFeatureSetAlarm;
import de.obsania.connect.logic.devices.features.IFeatureSetMeasurementUnit;
import de.obsania.connect.logic.devices.features.IFeatureSetSleepTime;
import de.obsania.connect.logic.devices.features.IFeatureWipe;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.network.models.DeviceSettings;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter;
import de.obsania.connect.ui.activities.ManageTrackerScreensActivity;
import de.obsania.connect.utils.ByteArrayBuilder;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SharedPrefUtils;
import de.obsania.connect.utils.ObsaniaUtility;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Relies on MVPPresenter for getContext and notifyPropertyChanged; several callbacks check
 * getContext for null before building strings, because a device answer may arrive when no context
 * is available.
 */
public class OptionsDeviceConfigPresenter extends MVPPresenter {

    /**
     * Every row carries one of these values, and the click listener switches on it;
     * onPresenterCreated never adds a row of type SEDENTARYALARMSETTINGS or CHANGEMEASUREMENT, so
     * those cases run only if such rows are added elsewhere.
     */
    public enum DeviceOptionsType {
        MANAGESCREENS, HEARTRATE, WEARMODE, SLEEPTIMESPAN, CHANGEMEASUREMENT, WIPEDEVICE, SLEEPREMINDER, ALARMSETTINGS, SEDENTARYALARMSETTINGS, MANAGEUSERSLOT,BEEPER
    }

    private static final String TAG = OptionsDeviceConfigPresenter.class.getSimpleName();

    /**
     * Built once in onPresenterCreated and kept for the lifecycle disconnects; it stays null when
     * no device item was passed, which onPause and onDestroy check.
     */
    private BaseDevice device;

    /**
     * Source item whose MAC address keys every Session lookup and save in this class.
     */
    private BluetoothDeviceItemPresenter mDevice;
    /**
     * Bound row list, filled once in onPresenterCreated in a fixed order: screens, wear mode,
     * sleep time and reminder, alarms and heart rate, beeper, user slots, wipe.
     */
    public ObservableArrayList<OptionsDeviceSettingsRowPresenter> mItems = new ObservableArrayList<>();

    public ObservableBoolean mSliderExpanded = new ObservableBoolean();
    /**
     * True only when a full sleep window was loaded from settings or a slider OK succeeded, and
     * set false after a successful cancel.
     */
    public ObservableBoolean mDisabledEnabled = new ObservableBoolean();
    public ObservableString mSliderTitle = new ObservableString();

    /**
     * Mirrors the hand shown in the wear-mode row; it is flipped before the device answers and
     * flipped back in the failure callback.
     */
    private boolean mRightHand;

    private boolean mSleepReminderActive;
    private boolean mSleepTimeActive;

    /**
     * Picked hour and minute values; they stay 0 when no window is stored, so the pickers then
     * open at 00:00.
     */
    private int mSleepStartHours, mSleepStartMinutes, mSleepEndHours, mSleepEndMinutes;
    /**
     * Epoch millis of the stored window; 0 means no window has been loaded or set yet, which makes
     * the reminder toggle do nothing.
     */
    private long mSleepStartTime, mSleepEndTime;

    /**
     * Row of the last click for the slider, heart-rate and beeper cases; configureSleepMode and
     * the beeper write-error handler both update it.
     */
    private OptionsDeviceSettingsRowPresenter mCurrentSelectedItem;
    private OptionsDeviceConfigNavigator mNavigator;

    /**
     * In-memory copies of preference-backed states, read in onPresenterCreated and flipped on each
     * click so the next click knows which way to toggle.
     */
    private boolean isHeartRate = false;
    private boolean isBeeper = false;

    /**
     * Only stores its arguments; nothing is looked up until onPresenterCreated.
     */
    public OptionsDeviceConfigPresenter(BluetoothDeviceItemPresenter device, OptionsDeviceConfigNavigator navigator) {
        mDevice = device;
        mNavigator = navigator;
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();

        Session session = Session.getInstance(getContext());
        if (mDevice != null) {
            // The settings object is used without a null check below, so it must exist for any
            // device that reaches the wear-mode or sleep-time rows.
            device = session.createBaseDevice(mDevice);
            final DeviceSettings deviceSettings = session.getSettingsForDevice(mDevice.getMacAddress());
            // Device names are matched case-insensitively against enum display names in this
            // method.
            if (device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AT200.getDisplayName())) {
                mItems.add(new OptionsDeviceSettingsRowPresenter(getContext().getString(R.string.device_settings_manage_activity), false, DeviceOptionsType.MANAGESCREENS));
            }
            // Row label and mRightHand both come from the stored right-hand flag, so the first
            // click flips from the stored value.
            if (device.isFeatureSupport(IFeatureChangeWearingHand.class)) {
                OptionsDeviceSettingsRowPresenter presenter = new OptionsDeviceSettingsRowPresenter(getContext().getString(R.string.device_settings_wearmode_title), false, DeviceOptionsType.WEARMODE);
                presenter.mSelectedOption.set(deviceSettings.isRightHand() ? getContext().getString(R.string.device_settings_wearmode_right) : getContext().getString(R.string.device_settings_wearmode_left));
                mRightHand = deviceSettings.isRightHand();
                mItems.add(presenter);
            }
            if (device.isFeatureSupport(IFeatureSetSleepTime.class)) {
                OptionsDeviceSettingsRowPresenter sleepTimePresenter = new OptionsDeviceSettingsRowPresenter(getContext().getString(R.string.device_settings_sleepmode_title), false, DeviceOptionsType.SLEEPTIMESPAN);
                // Sleep time and reminder rows are added as a pair; the reminder row is a checkbox
                // row, the time row shows a text value.
                OptionsDeviceSettingsRowPresenter sleepReminderPresenter = new OptionsDeviceSettingsRowPresenter(getContext().getString(R.string.device_settings_sleepreminder_title), true, DeviceOptionsType.SLEEPREMINDER);
                // Either time missing means no window: the label shows the none text and the hour
                // and minute fields keep their previous values, which are 0 on first creation.
                if (deviceSettings.getSleepStartTime() == null || deviceSettings.getSleepEndTime() == null) {
                    mDisabledEnabled.set(false);
                    sleepTimePresenter.mSelectedOption.set(getContext().getString(R.string.device_settings_sleepmode_none));
                } else {
                    mDisabledEnabled.set(true);
                    sleepTimePresenter.mSelectedOption.set(DateUtils.getDateString(deviceSettings.getSleepStartTime(), DateUtils.PATTERN_HHMM) + " - " + DateUtils.getDateString(deviceSettings.getSleepEndTime(), DateUtils.PATTERN_HHMM));
                    mSleepStartHours = deviceSettings.getSleepStartTime().getHourOfDay();
                    mSleepStartMinutes = deviceSettings.getSleepStartTime().getMinuteOfHour();
                    mSleepEndHours = deviceSettings.getSleepEndTime().getHourOfDay();
                    mSleepEndMinutes = deviceSettings.getSleepEndTime().getMinuteOfHour();

                    // Notifies the same two ids that onStartTimeClick and onEndTimeClick notify,
                    // so the bound start and end strings show the loaded hours.
                    notifyPropertyChanged(132);
                    notifyPropertyChanged(35);

                    // Millis are kept so the reminder toggle can rebuild the window as DateTime
                    // values without reading settings again.
                    mSleepStartTime = deviceSettings.getSleepStartTime().getMillis();
                    mSleepEndTime = deviceSettings.getSleepEndTime().getMillis();
                    mSleepTimeActive = deviceSettings.isSleepTimeActive();
                }
                // An inactive window overrides the label even when both times exist; for stored
                // 22:30 to 06:45 with the flag off, the row shows the none text while the pickers
                // still open at 22:30 and 06:45.
                if(!deviceSettings.isSleepTimeActive()) {
                  sleepTimePresenter.mSelectedOption.set(getContext().getString(R.string.device_settings_sleepmode_none));
                }

                // The field and the checkbox both start from the stored reminder flag, so they
                // agree before the first click.
                mSleepReminderActive = deviceSettings.isSleepReminderActive();
                sleepReminderPresenter.mCheckboxActive.set(deviceSettings.isSleepReminderActive());

                mItems.add(sleepTimePresenter);
                mItems.add(sleepReminderPresenter);
            }
            if (device.isFeatureSupport(IFeatureSetMeasurementUnit.class)) {
            }
            if (device.isFeatureSupport(IFeatureSetAlarm.class)) {
                mItems.add(new OptionsDeviceSettingsRowPresenter(getContext().getString(R.string.options_alarm_menu_option), false, DeviceOptionsType.ALARMSETTINGS));
                // The heart-rate row is added only for this name and only when the alarm feature
                // is supported, since the heart-rate call goes through IFeatureSetAlarm.
                if (device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AT300.getDisplayName())) {
                    OptionsDeviceSettingsRowPresenter sleepReminderPresenter = new OptionsDeviceSettingsRowPresenter(getContext().getString(R.string.options_heart_rate_menu_option), true, DeviceOptionsType.HEARTRATE);
                    mItems.add(sleepReminderPresenter);
                    // Stored state 1 checks the row and 0 unchecks it; any other value leaves
                    // isHeartRate false and the checkbox at its initial value.
                    int deviceHeartRate = SharedPrefUtils.getCurrentHeartRateState(getContext(), SharedPrefUtils.HEART_RATE_PREF, SharedPrefUtils.CURRENT_STATE_HEART_RATE);
                    if (deviceHeartRate == 1) {
                        isHeartRate = true;
                        sleepReminderPresenter.mCheckboxActive.set(true);
                    } else if (deviceHeartRate == 0) {
                        isHeartRate = false;
                        sleepReminderPresenter.mCheckboxActive.set(false);
                    }
                }
            }

            // For this one model a link is authenticated here and forcibly dropped in onPause and
            // onDestroy.
            if (device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
                // The auth command is written only when Bluetooth is connected and the manager has
                // a connection for the MAC; either missing case shows the custom popup instead.
                if (ObsaniaUtility.isBluetoothConnected()) {
                    Observable<RxBleConnection> observable = BleConnectionManager.getInstance(getContext()).getConnection(device.getMac());
                    if (observable != null) {
                        AirConnectHelper.writeAuthCommand(observable, new ISuccessCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e(TAG, ":::auth sucess:::: ");
                            }
                            @Override
                            public void onFailure(Throwable throwable) {
                                Log.e(TAG, ":::auth error:::: " + throwable.getMessage());
                                // The failure callback may run off the main thread, so the dialog
                                // is posted to the main looper.
                                new Handler(Looper.getMainLooper()).post(() -> DialogFactory.showBluetoothConnectionDialog(getContext(), null));
                            }
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> DialogFactory.showCustomBluetoothPopup(getContext()));
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> DialogFactory.showCustomBluetoothPopup(getContext()));
                }
                OptionsDeviceSettingsRowPresenter heartRatePresenter = new OptionsDeviceSettingsRowPresenter(getContext().getString(R.string.at_beeper), true, DeviceOptionsType.BEEPER);
                mItems.add(heartRatePresenter);
                // Beeper state is kept per device under the key "MAC-" plus the MAC, defaulting to
                // false when never written.
                isBeeper = Options.getBoolean(getContext(), "MAC-" + device.getMac(), false);
                if(isBeeper){
                    heartRatePresenter.mCheckboxActive.set(true);
                }else {
                    heartRatePresenter.mCheckboxActive.set(false);
                }
            }
            // Rows here need the wipe feature; four names get both a slot row and a wipe row, the
            // tracker and CB names get only a wipe row, and any other name gets neither.
            if (device.isFeatureSupport(IFeatureWipe.class)) {
                if (device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE100.getDisplayName())||device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE200.getDisplayName())||device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.STYLE100.getDisplayName())||device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE50.getDisplayName())) {
                    mItems.add(new OptionsDeviceSettingsRowPresenter(getContext().getString(R.string.manage_slots), false, DeviceOptionsType.MANAGEUSERSLOT));
                }
                if (device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE100.getDisplayName())||device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE200.getDisplayName())||device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.STYLE100.getDisplayName())||device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE50.getDisplayName())) {
                    mItems.add(new OptionsDeviceSettingsRowPresenter(getContext().getString(R.string.device_settings_wipeDevice), false, DeviceOptionsType.WIPEDEVICE));
                } else if (device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AT100.getDisplayName()) || device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AT200.getDisplayName()) || device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AT300.getDisplayName())) {
                    mItems.add(new OptionsDeviceSettingsRowPresenter(getContext().getString(R.string.device_settings_wipeDevice), false, DeviceOptionsType.WIPEDEVICE));
                } else if (device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.CB100.getDisplayName()) || device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.CB400.getDisplayName())) {
                    mItems.add(new OptionsDeviceSettingsRowPresenter(getContext().getString(R.string.device_settings_wipeDevice), false, DeviceOptionsType.WIPEDEVICE));
                }
            }
        }
    }

    /**
     * Clearing the navigator makes later navigation clicks skip their callback, since each
     * navigator case checks for null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mNavigator = null;
        if (device != null && device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
            try {
                if (getContext() != null) {
                    // Disconnect errors are caught and only reported, so teardown carries on.
                    BleConnectionManager.getInstance(getContext()).triggerDisconnectForForcefully(device.getMac());
                }
            } catch (Exception e) {
                RxErrorHandler.errorHandling(TAG);
            }
        }
    }

    /**
     * Drops the same link as onDestroy whenever the screen pauses; authentication happens only in
     * onPresenterCreated.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (device != null && device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
            try {
                if (getContext() != null) {
                    BleConnectionManager.getInstance(getContext()).triggerDisconnectForForcefully(device.getMac());
                }
            } catch (Exception e) {
                RxErrorHandler.errorHandling(TAG);
            }
        }
    }

    @Bindable
    public String getStartTimeString() {
        // Only hour and minute come from the fields; the date and remaining parts come from the
        // current time.
        DateTime dateTime = new DateTime().withHourOfDay(mSleepStartHours).withMinuteOfHour(mSleepStartMinutes);
        return DateUtils.getDateString(dateTime, DateUtils.PATTERN_HHMM);
    }

    @Bindable
    public String getEndTimeString() {
        DateTime dateTime = new DateTime().withHourOfDay(mSleepEndHours).withMinuteOfHour(mSleepEndMinutes);
        return DateUtils.getDateString(dateTime, DateUtils.PATTERN_HHMM);
    }

    /**
     * Each click fetches a fresh device and settings from Session, so it sees whatever earlier
     * success callbacks committed. The lambda parameter hides the mCurrentSelectedItem field,
     * which is why cases that need the row later assign it through this.
     */
    public IRecyclerViewItemClickListener<OptionsDeviceSettingsRowPresenter> onItemClick() {
        return (mCurrentSelectedItem, view, i, adapter) -> {

            // With no device item, clicks do nothing.
            if (mDevice != null) {
                BaseDevice baseDevice = Session.getInstance(getContext()).createBaseDevice(mDevice);
                final DeviceSettings deviceSettings = Session.getInstance(getContext()).getSettingsForDevice(mDevice.getMacAddress());

                switch (mCurrentSelectedItem.getType()) {

                    case MANAGESCREENS:
                        if (getContext() != null) {
                            // The MAC is stored under "currentMac" and also passed as the "mac"
                            // extra to the screens activity.
                            Options.setString(getContext(), "currentMac", baseDevice.getMac());
                            Intent intent = new Intent(getContext(), ManageTrackerScreensActivity.class);
                            intent.putExtra("mac", baseDevice.getMac());
                            getContext().startActivity(intent);
                        }
                        break;

                    // The checkbox, isHeartRate and the stored 1 or 0 all change right away; the
                    // device call in setHeartRate reports only through RxErrorHandler.
                    case HEARTRATE:
                        if (baseDevice.isFeatureSupport(IFeatureSetAlarm.class)) {
                            this.mCurrentSelectedItem = mCurrentSelectedItem;
                            if (!isHeartRate) {
                                mCurrentSelectedItem.mCheckboxActive.set(true);
                                setHeartRate(baseDevice, true);
                                isHeartRate = true;
                                SharedPrefUtils.setCurrentHeartRateState(getContext(), SharedPrefUtils.HEART_RATE_PREF, SharedPrefUtils.CURRENT_STATE_HEART_RATE, 1);
                            } else {
                                setHeartRate(baseDevice, false);
                                mCurrentSelectedItem.mCheckboxActive.set(false);
                                isHeartRate = false;
                                SharedPrefUtils.setCurrentHeartRateState(getContext(), SharedPrefUtils.HEART_RATE_PREF, SharedPrefUtils.CURRENT_STATE_HEART_RATE, 0);
                            }

                        }
                        break;
                    case WEARMODE:
                        if (baseDevice.isFeatureSupport(IFeatureChangeWearingHand.class)) {
                            // The flipped value is copied into a final local so both callbacks
                            // know which hand was requested; failure restores the opposite of that
                            // value, not whatever the field holds then.
                            mRightHand = !mRightHand;

                            final boolean toggleWearingHand = mRightHand;
                            mCurrentSelectedItem.mSelectedOption.set(mRightHand ? getContext().getString(R.string.device_settings_wearmode_right) : getContext().getString(R.string.device_settings_wearmode_left));

                            baseDevice.getFeature(IFeatureChangeWearingHand.class).changeWearingHand(getContext(), toggleWearingHand, new ISuccessCallback() {
                                @Override
                                public void onSuccess() {
                                    // Persists the requested hand into the settings fetched at
                                    // click time.
                                    toggleWearingHand(deviceSettings, toggleWearingHand);
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    RxErrorHandler.errorHandling(TAG);
                                    mRightHand = !toggleWearingHand;
                                    if (getContext() != null) {
                                        mCurrentSelectedItem.mSelectedOption.set(mRightHand ? getContext().getString(R.string.device_settings_wearmode_right) : getContext().getString(R.string.device_settings_wearmode_left));
                                    }
                                }
                            });
                        }
                        break;
                    case SLEEPTIMESPAN:
                        // Remembers the sleep-time row so configureSleepMode can update its label
                        // when the slider closes.
                        this.mCurrentSelectedItem = mCurrentSelectedItem;
                        mSliderTitle.set(getContext().getString(R.string.device_settings_sleepmode_title));
                        mSliderExpanded.set(true);
                        break;
                    case CHANGEMEASUREMENT:

                        break;
                    // The tracker names get their own confirmation text, and the device name is
                    // inserted with the default locale; wipeDevice runs only from the OK button,
                    // since cancel has no listener.
                    case WIPEDEVICE:
                        String wipeString = "";
                        // These names are compared case-sensitively, unlike the row checks in
                        // onPresenterCreated.
                        if (baseDevice.getName().equals(ObsaniaBluetoothDevice.AT100.getDisplayName()) || baseDevice.getName().equals(ObsaniaBluetoothDevice.AT200.getDisplayName()) || baseDevice.getName().equals(ObsaniaBluetoothDevice.AT300.getDisplayName())) {
                            wipeString = String.format(Locale.getDefault(), getContext().getString(R.string.device_settings_wipe_confirmation_for_tracker), baseDevice.getName());
                        } else {
                            wipeString = String.format(Locale.getDefault(), getContext().getString(R.string.device_settings_wipe_confirmation), baseDevice.getName());
                        }

                        DialogFactory.showTwoButtonDialog(getContext(), getContext().getString(R.string.text_hint),
                                wipeString, getContext().getString(R.string.dialog_ok),
                                getContext().getString(R.string.dialog_cancel),
                                (dialog, which) -> {
                                    wipeDevice(baseDevice);
                                }, null);
                        break;
                    case SLEEPREMINDER:
                        if (baseDevice.isFeatureSupport(IFeatureSetSleepTime.class)) {
                            // Needs a stored window; with either millis still 0 the click changes
                            // nothing.
                            if (mSleepStartTime != 0L && mSleepEndTime != 0L) {
                                mSleepReminderActive = !mSleepReminderActive;
                                final boolean reminderActive = mSleepReminderActive;
                                mCurrentSelectedItem.mCheckboxActive.set(mSleepReminderActive);
                                // Sends the current active flag and stored window together with
                                // the already toggled reminder flag and the value 10.
                                baseDevice.getFeature(IFeatureSetSleepTime.class).configureSleepMode(getContext(),
                                        mSleepTimeActive,
                                        new DateTime(mSleepStartTime),
                                        new DateTime(mSleepEndTime),
                                        mSleepReminderActive,
                                        10,
                                        new ISuccessCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // On success the stored reminder flag is flipped in
                                                // the settings fetched at click time and committed.
                                                invertSleepSettings(deviceSettings);
                                            }

                                            @Override
                                            public void onFailure(Throwable t) {
                                                RxErrorHandler.errorHandling(TAG);
                                                // Failure sets the field and checkbox back to the
                                                // value before the click.
                                                mSleepReminderActive = !reminderActive;
                                                mCurrentSelectedItem.mCheckboxActive.set(!reminderActive);
                                            }
                                        });
                            }
                        }
                        break;
                    case ALARMSETTINGS:
                        // Navigation cases do nothing after onDestroy has cleared the navigator.
                        if (mNavigator != null) {
                            mNavigator.onOpenAlarmSettings(mDevice);
                        }
                        break;

                    case SEDENTARYALARMSETTINGS:
                        if (mNavigator != null) {
                            mNavigator.onOpenSedentaryAlarmSettings(mDevice);
                        }
                        break;
                    case MANAGEUSERSLOT:
                        if (mNavigator != null) {
                            mNavigator.onOpenManageUserSlot(mDevice);
                        }
                        break;
                    case BEEPER:
                        // The two writes differ only in their last two bytes; the final argument
                        // is the state the error handler restores.
                        this.mCurrentSelectedItem = mCurrentSelectedItem;
                        if (isBeeper) {
                            // Turning the beeper off passes true, so a failed write sets the
                            // stored flag and checkbox back to on.
                            writeATRemoteCommands((byte) 0x08, (byte) 0x00, (byte) 0x00, (byte) 0x0B, getContext(),baseDevice.getMac(),true);
                            mCurrentSelectedItem.mCheckboxActive.set(false);
                            Options.setBoolean(getContext(), "MAC-" + baseDevice.getMac(), false);
                            isBeeper = false;
                        }else {
                            writeATRemoteCommands((byte) 0x08, (byte) 0x00, (byte) 0x01, (byte) 0x0C, getContext(),baseDevice.getMac(),false);
                            mCurrentSelectedItem.mCheckboxActive.set(true);
                            Options.setBoolean(getContext(), "MAC-" + baseDevice.getMac(), true);
                            isBeeper = true;
                        }
                        break;
                }
            }
        };
    }

    /**
     * GATT characteristic that receives the remote command frames.
     */
    private static final UUID AIRDEVICE_WRITE_CHAR = UUID.fromString("0000ef01-0000-1000-8000-00805f9b34fb");

    /**
     * Builds a seven-byte frame, 0xAA then 3, the four given bytes, then 0xEE, and writes it to
     * AIRDEVICE_WRITE_CHAR through the manager's connection for the MAC. Without Bluetooth or a
     * connection it only shows the popup and changes no stored state.
     */
    private void writeATRemoteCommands(byte command1, byte command2, byte two, byte three, Context context, String macAddress, boolean flag) {
        if (ObsaniaUtility.isBluetoothConnected()) {
            Observable<RxBleConnection> observable = BleConnectionManager.getInstance(context).getConnection(macAddress);
            if (observable != null) {
                ByteArrayBuilder builder = new ByteArrayBuilder(7);
                byte[] arrayBytes = new byte[]{(byte) 0xAA, (byte) 3, command1, command2, two, three, (byte) 0xEE};
                builder.append(arrayBytes);

                // Each connection emitted by the observable gets one write of the built frame;
                // success only logs the returned bytes.
                observable.flatMapSingle(rxBleConnection -> rxBleConnection.writeCharacteristic(AIRDEVICE_WRITE_CHAR, builder.build()))
                        .subscribe(bytes -> {
                            Log.e(TAG, ":::Buzzer data:::: " + Arrays.toString(bytes));
                        }, error -> {
                            RxErrorHandler.errorHandling(TAG);
                            Log.e(TAG, ":::error data:::: " + error.getMessage());
                            // On a write error, the stored flag and isBeeper go back to the state
                            // before the toggle, and the checkbox is reset from the "MAC-" key.
                            Options.setBoolean(getContext(), "MAC-" + macAddress, flag);
                            isBeeper = flag;
                            boolean isAlreadyBeeper = Options.getBoolean(getContext(), "MAC-" + macAddress, false);
                            mCurrentSelectedItem.mCheckboxActive.set(isAlreadyBeeper);
                        });

            } else {
                new Handler(Looper.getMainLooper()).post(() -> DialogFactory.showCustomBluetoothPopup(getContext()));
            }
        } else {
            new Handler(Looper.getMainLooper()).post(() -> DialogFactory.showCustomBluetoothPopup(getContext()));
        }
    }


    /**
     * Acts only when the wipe feature exists; the returned code is logged, and extra cleanup runs
     * for the tracker names.
     */
    private void wipeDevice(BaseDevice baseDevice) {
        if (baseDevice.isFeatureSupport(IFeatureWipe.class)) {
            baseDevice.getFeature(IFeatureWipe.class).wipeDevice(getContext(), new IIntValueCallback() {
                @Override
                public void onValueReady(Integer code) {
                    Log.e(TAG, "Wipe data sucess " + code);
                    // For the tracker models, the alarm list is copied before alarms are cleared
                    // in Session and on the device. If clearing fails, wipeAlarm can put the copy
                    // back into Session.
                    if (baseDevice.getName().equals(ObsaniaBluetoothDevice.AT100.getDisplayName()) || baseDevice.getName().equals(ObsaniaBluetoothDevice.AT200.getDisplayName()) || baseDevice.getName().equals(ObsaniaBluetoothDevice.AT300.getDisplayName())) {
                        Session instance = Session.getInstance(ObsaniaApplication.getContext());
                        // The copy is taken before the list is replaced, so it still holds the
                        // alarms that were active before the wipe.
                        List<AlarmSettings> tempAlarmList = new ArrayList<>(instance.getAlarmSettings(baseDevice.getMac()));
                        DeviceSettings deviceSettings = instance.getSettingsForDevice(baseDevice.getMac());
                        // Alarms are cleared in Session and the settings are stored again
                        // unchanged before one commit.
                        instance.setAlarmSettings(baseDevice.getMac(), new ArrayList<AlarmSettings>());
                        instance.setDeviceSettings(baseDevice.getMac(), deviceSettings);
                        instance.commit(ObsaniaApplication.getContext());
                        wipeAlarm(baseDevice, tempAlarmList);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    RxErrorHandler.errorHandling(TAG);
                }
            });
        }
    }

    /**
     * Forwards the requested state to the alarm feature; success does nothing and failure is only
     * reported.
     */
    private void setHeartRate(BaseDevice baseDevice, boolean flag) {
        if (baseDevice.isFeatureSupport(IFeatureSetAlarm.class)) {
            baseDevice.getFeature(IFeatureSetAlarm.class).setHeartRate(getContext(), flag, new ISuccessCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(Throwable t) {
                    RxErrorHandler.errorHandling(TAG);
                }
            });
        }
    }

    /**
     * Writes an empty alarm list with 0 to the device; on failure the saved list goes back into
     * Session and is committed.
     */
    private void wipeAlarm(BaseDevice baseDevice, final List<AlarmSettings> tempList) {
        if (baseDevice.isFeatureSupport(IFeatureSetAlarm.class)) {
            baseDevice.getFeature(IFeatureSetAlarm.class).setAlarm(getContext(), new ArrayList<AlarmSettings>(), 0, new ISuccessCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(Throwable t) {
                    RxErrorHandler.errorHandling(TAG);
                    Session.getInstance(getContext()).setAlarmSettings(baseDevice.getMac(), tempList);
                    Session.getInstance(getContext()).commit(ObsaniaApplication.getContext());
                }
            });
        }
    }

    /**
     * Sets the requested hand on the given settings object, stores it under the device MAC and
     * commits.
     */
    private void toggleWearingHand(DeviceSettings deviceSettings, boolean toggleWearingHand) {
        Session session = Session.getInstance(ObsaniaApplication.getContext());
        deviceSettings.setRightHand(toggleWearingHand);
        session.setDeviceSettings(mDevice.getMacAddress(), deviceSettings);
        session.commit(ObsaniaApplication.getContext());
    }

    /**
     * Flips the stored reminder flag rather than setting a given value, so its result depends on
     * the flag in the settings object passed in.
     */
    private void invertSleepSettings(DeviceSettings deviceSettings) {
        Session session = Session.getInstance(ObsaniaApplication.getContext());
        deviceSettings.setSleepReminderActive(!deviceSettings.isSleepReminderActive());
        session.setDeviceSettings(mDevice.getMacAddress(), deviceSettings);
        session.commit(ObsaniaApplication.getContext());
    }

    /**
     * Main-looper handler; getHandler recreates it when the field is null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Handler getHandler() {
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        return mHandler;
    }

    /**
     * Only collapses the slider; nothing is sent to the device and the picked times stay in the
     * fields.
     */
    public void onSliderCloseClick() {
        mSliderExpanded.set(false);
    }

    /**
     * Opens in 24-hour mode at the current start fields; a pick updates them and refreshes the
     * bound start string, but nothing is sent until OK or cancel.
     */
    public void onStartTimeClick() {
        TimePickerDialog dialog = new TimePickerDialog(getContext(), (view1, hourOfDay, minute) -> {
            mSleepStartHours = hourOfDay;
            mSleepStartMinutes = minute;
            notifyPropertyChanged(132);
        }, mSleepStartHours, mSleepStartMinutes, true);
        dialog.setTitle(R.string.device_settings_sleepmode_startTime);
        dialog.show();
    }

    /**
     * Same as the start picker, for the end fields and end string.
     */
    public void onEndTimeClick() {
        TimePickerDialog dialog = new TimePickerDialog(getContext(), (view12, hourOfDay, minute) -> {
            mSleepEndHours = hourOfDay;
            mSleepEndMinutes = minute;
            notifyPropertyChanged(35);
        }, mSleepEndHours, mSleepEndMinutes, true);
        dialog.setTitle(R.string.device_settings_sleepmode_endTime);
        dialog.show();
    }

    /**
     * Sends the picked window as active.
     */
    public void onOkButtonClick() {
        configureSleepMode(true);
    }

    /**
     * Cancel also writes to the device, sending the picked window as inactive.
     */
    public void onButtonCancelClick() {
        configureSleepMode(false);
    }

    /**
     * Closes the slider, builds the window from the picked fields, updates the row label and sends
     * it to the device; settings are saved only when the device reports success.
     */
    private void configureSleepMode(final boolean flag) {
        mSliderExpanded.set(false);

        final BaseDevice baseDevice = Session.getInstance(getContext()).createBaseDevice(mDevice);
        final DeviceSettings deviceSettings = Session.getInstance(getContext()).getSettingsForDevice(mDevice.getMacAddress());

        // Both times use today's date with zero seconds, and their order is not checked; a 22:30
        // start and 06:45 end gives an end instant earlier than the start.
        final DateTime startTime = new DateTime().withTime(mSleepStartHours, mSleepStartMinutes, 0, 0);
        final DateTime endTime = new DateTime().withTime(mSleepEndHours, mSleepEndMinutes, 0, 0);

        // Set before the device answers, so after any OK or cancel the reminder toggle has a
        // non-zero window to send.
        mSleepStartTime = startTime.getMillis();
        mSleepEndTime = endTime.getMillis();

        if (baseDevice.isFeatureSupport(IFeatureSetSleepTime.class)) {
            // Assumes mCurrentSelectedItem is the sleep-time row; the label shows the window on OK
            // and the none text on cancel.
            mCurrentSelectedItem.mSelectedOption.set(flag ? DateUtils.getDateString(startTime, DateUtils.PATTERN_HHMM) + " - " + DateUtils.getDateString(endTime, DateUtils.PATTERN_HHMM) : getContext().getString(R.string.device_settings_sleepmode_none));
            // Captured so the failure callback restores the row that was changed even if another
            // click replaces the field meanwhile.
            final OptionsDeviceSettingsRowPresenter sleepTimeRow = mCurrentSelectedItem;
            baseDevice.getFeature(IFeatureSetSleepTime.class).configureSleepMode(getContext(), flag, startTime, endTime, deviceSettings.isSleepReminderActive(), 10, new ISuccessCallback() {
                @Override
                public void onSuccess() {
                    // Times and active flag are stored together and committed, then the enabled
                    // flag follows the sent state.
                    deviceSettings.setSleepStartTime(startTime);
                    deviceSettings.setSleepEndTime(endTime);
                    deviceSettings.setSleepTimeActive(flag);
                    mSleepTimeActive = flag;
                    Session session = Session.getInstance(ObsaniaApplication.getContext());
                    session.setDeviceSettings(mDevice.getMacAddress(), deviceSettings);
                    session.commit(ObsaniaApplication.getContext());
                    if (flag) {
                        mDisabledEnabled.set(true);
                    } else {
                        mDisabledEnabled.set(false);
                    }
                    if (getContext() != null) {
                        Toast.makeText(getContext(), flag ? getContext().getString(R.string.device_settings_sleepmode_set_successful) : getContext().getString(R.string.device_settings_sleepmode_deactivated), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    RxErrorHandler.errorHandling(TAG);
                    if (getContext() != null) {
                        // Failure rebuilds the label from stored settings: the window only when
                        // active and both times exist, otherwise the none text.
                        sleepTimeRow.mSelectedOption.set(deviceSettings.isSleepTimeActive() && deviceSettings.getSleepStartTime() != null && deviceSettings.getSleepEndTime() != null ? DateUtils.getDateString(deviceSettings.getSleepStartTime(), DateUtils.PATTERN_HHMM) + " - " + DateUtils.getDateString(deviceSettings.getSleepEndTime(), DateUtils.PATTERN_HHMM) : getContext().getString(R.string.device_settings_sleepmode_none));
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host to open other screens; each method gets the device item this
     * presenter was created with.
     */
    public interface OptionsDeviceConfigNavigator {

        void onOpenAlarmSettings(BluetoothDeviceItemPresenter Device);

        void onOpenSedentaryAlarmSettings(BluetoothDeviceItemPresenter Device);

        void onOpenManageUserSlot(BluetoothDeviceItemPresenter Device);

    }
}
