/*
 * Backs one row in the device options list: it turns a paired Bluetooth device into bound display
 * values (name, battery, user slot, sync text, images) and handles the row's edit, change-user and
 * delete actions. The constructor builds a BaseDevice from the Session and fills the observables
 * from Session data and preferences. It also creates the action items that onClickMore and
 * onSlide2ChangeClick later hand to the parent OptionsDevicesPresenter's slider list. Deletion
 * runs through onClick as the confirm dialog's listener: AC500 devices go to deleteATDevice, and
 * all other devices are disconnected, removed from the Session and dropped from the parent's
 * mDevices list.
 */
package de.obsania.connect.presenter.models;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.airconnect.AC500;
import de.obsania.connect.logic.devices.bloodpressure.BaseBloodPressure;
import de.obsania.connect.logic.devices.features.IFeatureManageConnection;
import de.obsania.connect.logic.devices.tracker.MamboWatch;
import de.obsania.connect.logic.devices.tracker.W3XX;
import de.obsania.connect.logic.devices.weightscales.AObsaniaWeightScale;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.presenter.OptionsDevicesPresenter;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class OptionsDevicesRowPresenter extends BaseObservable implements Parcelable, DialogInterface.OnClickListener {
    private static final String TAG = "OptionsDevicesRowPresenter";

    /**
     * Public observables are bound by the row layout; the Visible ints hold View visibility
     * constants and the Color ints hold color resource IDs, not resolved colors.
     */
    public ObservableString mName = new ObservableString();
    public ObservableString mBattery = new ObservableString();
    public ObservableBoolean mActive = new ObservableBoolean();
    public ObservableInt mBatteryVisible = new ObservableInt();
    public ObservableInt mBatteryTextVisible = new ObservableInt();
    public ObservableInt mUserSlotVisible = new ObservableInt();
    public ObservableString userSlot = new ObservableString();
    public ObservableString textNameChangeDeviceOrUser = new ObservableString();
    public ObservableString textNameDelete = new ObservableString();
    /**
     * Written only as a side effect of getSyncStatus, so the layout must call that getter before
     * this color is current.
     */
    public ObservableInt mTextSyncColor = new ObservableInt();
    /**
     * Written only as a side effect of getBatteryIcon: accent below 20 percent, the unselection
     * color otherwise.
     */
    public ObservableInt mBatterySyncColor = new ObservableInt();
    private OptionsDevicesPresenter parentPresenter;
    private BluetoothDeviceItemPresenter mBluetoothDeviceItemPresenter;


    /**
     * Room ID of the last matching room entry marked deleted in deleteATDevice; nothing else
     * writes it.
     */
    private long roomID;
    /**
     * Null when the Session cannot build a device for the item presenter; the constructor then
     * stops early and leaves every action presenter null.
     */
    private BaseDevice baseDevice;
    /**
     * Exactly one of the edit and change-user presenters is created, chosen by the device name in
     * the constructor.
     */
    private ChooseActionItemPresenter mEditDevicePresenter;
    private ChooseActionItemPresenter mUpdateUserDevicePresenter;
    private ChooseActionItemPresenter mDeleteDevicePresenter;

    /**
     * Reads the same four values in the same order that writeToParcel writes them, so any change
     * must be made in both places. The parent presenter, device and action presenters are not
     * restored and stay null.
     */
    protected OptionsDevicesRowPresenter(Parcel in) {
        mBluetoothDeviceItemPresenter = in.readParcelable(BluetoothDeviceItemPresenter.class.getClassLoader());
        mName = in.readParcelable(ObservableString.class.getClassLoader());
        mBattery = in.readParcelable(ObservableString.class.getClassLoader());
        mActive = in.readParcelable(ObservableBoolean.class.getClassLoader());
    }

    public OptionsDevicesRowPresenter(BluetoothDeviceItemPresenter bluetoothDeviceItemPresenter, OptionsDevicesPresenter parent) {

        Session session = Session.getInstance(ObsaniaApplication.getContext());
        mBluetoothDeviceItemPresenter = bluetoothDeviceItemPresenter;
        parentPresenter = parent;
        // Every later step reads this device's name or MAC, so a null device means no name,
        // battery text or actions are set.
        baseDevice = session.createBaseDevice(bluetoothDeviceItemPresenter);
        if (baseDevice == null) {
            return;
        }
        mName.set(getTypeName());
        Integer batteryLevel = session.getBatteryLevel(mBluetoothDeviceItemPresenter.getMacAddress());
        // The boxed level is unboxed for the comparison: 85 gives "85%", and any negative value
        // such as -1 gives "?".
        mBattery.set(batteryLevel >= 0 ? batteryLevel + "%" : "?");
        // Only the four named scale models carry a user slot, matched case-insensitively against
        // display names. A stored slot index of 3 shows "P3", and index 0 leaves userSlot empty.
        if (session != null && session.getUser() != null && (baseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE100.getDisplayName()) || baseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE200.getDisplayName()) || baseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.STYLE100.getDisplayName()) || baseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE50.getDisplayName()))) {
            int userSlotNo = session.getSettingsForDevice(baseDevice.getMac()).getUserSlotIndex();
            Log.e(TAG, "::::userSlotNo :: " + userSlotNo);
            if (userSlotNo != 0) {
                userSlot.set("P" + userSlotNo);
            }
        } else if (baseDevice instanceof BaseBloodPressure) {
            // Blood pressure monitors read the stored user preference: a value of 0 shows "P1",
            // and any other value, including the -1 default when nothing is stored, shows "P2".
            if (Options.getInteger(ObsaniaApplication.getContext(), "prefs.bpuser", -1) == 0) {
                userSlot.set("P1");
            } else {
                userSlot.set("P2");
            }
        }

        mActive.set(true);
        // AC500 rows hide battery and slot, weight scales and blood pressure monitors show both,
        // and every other device shows battery only.
        if (bluetoothDeviceItemPresenter.getBluetoothDevice().getDisplayName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
            mBatteryVisible.set(View.INVISIBLE);
            mBatteryTextVisible.set(View.INVISIBLE);
            mUserSlotVisible.set(View.INVISIBLE);
        } else if (baseDevice instanceof AObsaniaWeightScale || baseDevice instanceof BaseBloodPressure) {
            mBatteryVisible.set(View.VISIBLE);
            mBatteryTextVisible.set(View.VISIBLE);
            mUserSlotVisible.set(View.VISIBLE);
        } else {
            mBatteryVisible.set(View.VISIBLE);
            mBatteryTextVisible.set(View.VISIBLE);
            mUserSlotVisible.set(View.INVISIBLE);
        }

        if (baseDevice != null) {
            // SM300 and SM400 get a change-user action; all other names get the
            // device-configuration action, and the matching label text is set with it.
            if (!baseDevice.getName().equals(ObsaniaBluetoothDevice.SM300.getDisplayName()) && !baseDevice.getName().equals(ObsaniaBluetoothDevice.SM400.getDisplayName())) {
                mEditDevicePresenter = new ChooseActionItemPresenter(R.string.options_devices_change_config_text, R.drawable.ic_device_settings, this);
                textNameChangeDeviceOrUser.set(ObsaniaApplication.getContext().getString(R.string.options_devices_change_config_text));
            } else if (baseDevice != null && (baseDevice.getName().equals(ObsaniaBluetoothDevice.SM300.getDisplayName()) || baseDevice.getName().equals(ObsaniaBluetoothDevice.SM400.getDisplayName()))) {
                mUpdateUserDevicePresenter = new ChooseActionItemPresenter(R.string.change_user, R.drawable.ic_change_user, this);
                textNameChangeDeviceOrUser.set(ObsaniaApplication.getContext().getString(R.string.change_user));

            }else if (baseDevice != null && (baseDevice.getName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName()))) {
                mEditDevicePresenter = new ChooseActionItemPresenter(R.string.options_devices_change_config_text, R.drawable.ic_device_settings, this);
                textNameChangeDeviceOrUser.set(ObsaniaApplication.getContext().getString(R.string.options_devices_change_config_text));
            }


        }
        // The delete action is created for every device that reached this point, so
        // onSlide2DeleteClick can rely on it here.
        textNameDelete.set(ObsaniaApplication.getContext().getString(R.string.delete_tile_text));
        mDeleteDevicePresenter = new ChooseActionItemPresenter(R.string.delete_tile_text, R.drawable.ic_delete_device, this);
}


    /**
     * Fills the parent's slider with this row's actions and opens it. Non-SM devices get edit then
     * delete, and SM300/SM400 get delete then change user. Nothing happens while the slider is
     * already expanded.
     */
    public void onClickMore() {
        if (!parentPresenter.mSliderExpanded.get()) {
            parentPresenter.mSelectableItems.clear();
            if (baseDevice != null && !baseDevice.getName().equals(ObsaniaBluetoothDevice.SM300.getDisplayName()) && !baseDevice.getName().equals(ObsaniaBluetoothDevice.SM400.getDisplayName())) {
                parentPresenter.mSelectableItems.add(mEditDevicePresenter);
            }
            parentPresenter.mSelectableItems.add(mDeleteDevicePresenter);
            if (baseDevice != null && (baseDevice.getName().equals(ObsaniaBluetoothDevice.SM300.getDisplayName()) || baseDevice.getName().equals(ObsaniaBluetoothDevice.SM400.getDisplayName()))&&!baseDevice.getName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
                parentPresenter.mSelectableItems.add(mUpdateUserDevicePresenter);
            }
                parentPresenter.mSliderTitle.set(ObsaniaApplication.getStringFromRes(R.string.options_devices_select_action));
                parentPresenter.mSliderExpanded.set(true);

            }
        }

    /**
     * No action is performed for the sync button.
     */
    public void onSyncClick() {
    }

    /**
     * Hands the delete action and that action's parent presenter to the parent, which runs the
     * removal flow; this is skipped when the constructor returned early.
     */
    public void onSlide2DeleteClick() {
        if (mDeleteDevicePresenter == null) {
            return;
        }
        parentPresenter.removeDevice(mDeleteDevicePresenter, mDeleteDevicePresenter.getParentPresenter());
    }

    /**
     * Goes straight to the parent's editDevice without showing the slider, passing the parent
     * presenter of whichever action was created. The selectable list is cleared first, and nothing
     * happens while the slider is open.
     */
    public void onSlide2ChangeClick() {
        if (!parentPresenter.mSliderExpanded.get()) {
            parentPresenter.mSelectableItems.clear();

            if (baseDevice != null && !baseDevice.getName().equals(ObsaniaBluetoothDevice.SM300.getDisplayName()) && !baseDevice.getName().equals(ObsaniaBluetoothDevice.SM400.getDisplayName())) {
                parentPresenter.editDevice(mEditDevicePresenter.getParentPresenter());
            }
            if (baseDevice != null && ((baseDevice.getName().equals(ObsaniaBluetoothDevice.SM300.getDisplayName())  || baseDevice.getName().equals(ObsaniaBluetoothDevice.SM400.getDisplayName())))&&!baseDevice.getName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName()) ) {
                parentPresenter.editDevice(mUpdateUserDevicePresenter.getParentPresenter());
            }
        }

    }

    public OptionsDevicesPresenter getParentPresenter() {
        return parentPresenter;
    }

    public BluetoothDeviceItemPresenter getBluetoothDeviceItemPresenter() {
        return mBluetoothDeviceItemPresenter;
    }

    /**
     * For AC500 the name is the room name stored for the device MAC, but only when an AC500
     * appears among the Session's connected devices; otherwise, or with a null MAC or no stored
     * room, it returns null. Every other device returns its BaseDevice name.
     */
    public String getTypeName() {
        String deviceTypeName = null;
        if (mBluetoothDeviceItemPresenter.getBluetoothDevice().getDisplayName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
            List<BluetoothDeviceItemPresenter> presenters = Session.getInstance(ObsaniaApplication.getContext()).getConnectedDevices();
            for (int i = 0; i < presenters.size(); i++) {
                // Compares the enum value of each connected entry, so any connected AC500
                // satisfies this, not only this row's unit; the room lookup then uses this row's
                // MAC.
                if (presenters.get(i).getBluetoothDevice().equals(ObsaniaBluetoothDevice.AC500)) {
                    if (baseDevice.getMac() == null) {
                        break;
                    } else {
                        RoomModelTracking room = ATHelper.getInstance().getRoomModelTrackingListFromMac(baseDevice.getMac());

                        if (room != null) {
                            deviceTypeName = room.getRoomName();
                        }
                        return deviceTypeName;
                    }
                }
            }
        } else {
            return baseDevice.getName();
        }
        return deviceTypeName;
    }

    /**
     * Mirrors the constructor's choice: the change-user icon for SM300 and SM400, and the settings
     * icon for every other case, including a null device.
     */
    public Drawable getIconForChangeDeviceOrUser(Context context) {

        if (baseDevice != null && !baseDevice.getName().equals(ObsaniaBluetoothDevice.SM300.getDisplayName()) && !baseDevice.getName().equals(ObsaniaBluetoothDevice.SM400.getDisplayName())) {
            return ContextCompat.getDrawable(context, R.drawable.ic_device_settings);
        } else if (baseDevice != null && (baseDevice.getName().equals(ObsaniaBluetoothDevice.SM300.getDisplayName()) || baseDevice.getName().equals(ObsaniaBluetoothDevice.SM400.getDisplayName()))) {
            return ContextCompat.getDrawable(context, R.drawable.ic_change_user);
        }    else if (baseDevice != null && baseDevice.getName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
            return ContextCompat.getDrawable(context, R.drawable.ic_device_settings);
        }
        return ContextCompat.getDrawable(context, R.drawable.ic_device_settings);
    }

    public Drawable getIconForDelete(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_delete_device_red);
    }



    /**
     * Returns the text for the sync line and sets mTextSyncColor to match: accent while a sync for
     * this MAC is running, the unselection color otherwise.
     */
    public String getSyncStatus() {
        Session session = Session.getInstance(ObsaniaApplication.getContext());

        if (session.isSyncInProgress(mBluetoothDeviceItemPresenter.getMacAddress())) {
            String isSyncing = ObsaniaApplication.getStringFromRes(R.string.options_devices_is_syncing);
            mTextSyncColor.set(R.color.colorAccent);
            return isSyncing;
        } else {
            DateTime lastSync = session.getLastSyncDate(mBluetoothDeviceItemPresenter.getMacAddress());
            String relativeTimeSpanString;
            // A last-sync time equal to the epoch instant is treated as never synced and shows the
            // not-synchronized text.
            if (lastSync.getMillis() == new DateTime(0L).getMillis()) {
                relativeTimeSpanString = ObsaniaApplication.getStringFromRes(R.string.options_not_synchronized);
            } else {
                // Formats relative to now with minute resolution, so a sync 5 minutes and 40
                // seconds ago reads as about "5 minutes ago" rather than in seconds.
                relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(lastSync.getMillis(), new DateTime().getMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
            }
            mTextSyncColor.set(R.color.color_unselection);
            return relativeTimeSpanString;
        }
    }

    /**
     * Returns a color resource ID, which callers must resolve against a Context.
     */
    public int getMeasurementColor() {
        return R.color.colorAccent;
    }

    /**
     * Listener for the delete confirmation dialog. Only the positive button deletes, and the
     * dialog is dismissed for every button.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            final Session session = Session.getInstance(ObsaniaApplication.getContext());
            if (baseDevice instanceof AC500) {
                deleteATDevice(session);
            } else {

                // A fresh device is built here and shadows the field; the later disconnect calls,
                // MAC lookups and the dialog callback all use this local instance.
                BaseDevice baseDevice = session.createBaseDevice(this.mBluetoothDeviceItemPresenter);

                if (baseDevice.isFeatureSupport(IFeatureManageConnection.class)) {
                    Log.d(TAG, "disconnect");
                    // Weight scales are disconnected through disconnectWithoutDelay; other devices
                    // that support connection management go through the feature's disconnect.
                    if (baseDevice instanceof AObsaniaWeightScale) {
                        ((AObsaniaWeightScale) baseDevice).disconnectWithoutDelay(ObsaniaApplication.getContext());
                    } else {

                        baseDevice.getFeature(IFeatureManageConnection.class).disconnect(ObsaniaApplication.getContext());
                    }
                }
                // Resets the stored step and calorie totals for the two tracker types so a removed
                // tracker leaves no figures behind.
                if (baseDevice instanceof MamboWatch) {
                    ObsaniaUtility.setStepMamboWatch(0.00);
                    ObsaniaUtility.setCalorieMamboWatch(0.00);

                } else if (baseDevice instanceof W3XX) {
                    ObsaniaUtility.setStepW3XX(0.00);
                    ObsaniaUtility.setCalorieW3XX(0.00);
                }
                // Order matters: the BLE connection is dropped before the Session forgets the
                // device, and the Session is committed before the row leaves the parent's list.
                BleConnectionManager.getInstance(ObsaniaApplication.getContext()).triggerDisconnect(baseDevice.getMac());
                session.setRefreshDashboard(true);
                session.deleteDevice(this.mBluetoothDeviceItemPresenter);
                session.commit(ObsaniaApplication.getContext());
                parentPresenter.mDevices.remove(this);
                // The follow-up call to the parent's deleteConnectedDevice runs only after the
                // user confirms this hint, and only for a logged-in user. Without internet an
                // error dialog is shown and that call is skipped, while the local removal above
                // has already happened.
                DialogFactory.showOneButtonDialog(parentPresenter.getContext(), R.string.text_hint, R.string.options_devices_remove_dialog, R.string.dialog_ok, (d, w) -> {
                    if (Session.getInstance(parentPresenter.getContext()).getUser().isLoggedIn()) {
                        if (!ObsaniaUtility.isInternetAvailable(parentPresenter.getContext())) {
                            DialogFactory.showOneButtonDialog(parentPresenter.getContext(), R.string.error_no_internet_title, R.string.error_no_internet_message, R.string.dialog_ok, null);
                            return;
                        }
                        parentPresenter.deleteConnectedDevice(baseDevice.getMac());
                    }
                });
            }

        }
        dialogInterface.dismiss();
    }


    /**
     * Reads the stored level for the MAC and also sets mBatterySyncColor. Below 20 shows the low
     * icon, which includes a negative unknown level; 20 to 59 shows half, and 60 or more shows
     * full. For example, 45 gives the half icon with the unselection color.
     */
    public Drawable getBatteryIcon() {
        Session session = Session.getInstance(ObsaniaApplication.getContext());
        int batteryStatus = session.getBatteryLevel(mBluetoothDeviceItemPresenter.getMacAddress());
        Log.e(TAG, "Battery level : " + batteryStatus);
        if (batteryStatus < 20) {
            mBatterySyncColor.set(R.color.colorAccent);

            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.ic_low_battery);
        } else if (batteryStatus >= 60) {
            mBatterySyncColor.set(R.color.color_unselection);
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.ic_full_battery);
        } else {
            mBatterySyncColor.set(R.color.color_unselection);
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.ic_half_battery);
        }
    }

    /**
     * Builds its own device from the Session instead of using the field and maps the name
     * case-insensitively to a product image. CB100 and CB400 share one image, and an unknown or
     * null name returns null.
     */
    public Drawable getDeviceImg() {
        BaseDevice mBaseDevice = Session.getInstance(ObsaniaApplication.getContext()).createBaseDevice(this.mBluetoothDeviceItemPresenter);
        if (mBaseDevice == null || mBaseDevice.getName() == null) {
            return null;
        }
        if (mBaseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AT100.getDisplayName())) {
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.img_at100);
        } else if (mBaseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AT200.getDisplayName())) {
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.img_at200);
        } else if (mBaseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AT300.getDisplayName())) {
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.img_at300);
        } else if (mBaseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.CB100.getDisplayName())) {
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.chest_belt_connect_100);
        } else if (mBaseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.CB400.getDisplayName())) {
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.chest_belt_connect_100);
        } else if (mBaseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE100.getDisplayName())) {
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.shape_sense_100);
        } else if (mBaseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE200.getDisplayName())) {
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.shape_sense_200);
        } else if (mBaseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.STYLE100.getDisplayName())) {
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.style_sense_100);
        } else if (mBaseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE50.getDisplayName())) {
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.shape_50_300);
        } else if (mBaseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SM300.getDisplayName())) {
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.sysconnect300);
        } else if (mBaseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SM400.getDisplayName())) {
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.systo_monitor_connect_400);
        } else if (mBaseDevice.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
            return ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.air_device);
        }


        return null;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mBluetoothDeviceItemPresenter, flags);
        dest.writeParcelable(mName, flags);
        dest.writeParcelable(mBattery, flags);
        dest.writeParcelable(mActive, flags);
    }

    public static final Creator<OptionsDevicesRowPresenter> CREATOR = new Creator<OptionsDevicesRowPresenter>() {
        @Override
        public OptionsDevicesRowPresenter createFromParcel(Parcel in) {
            return new OptionsDevicesRowPresenter(in);
        }

        @Override
        public OptionsDevicesRowPresenter[] newArray(int size) {
            return new OptionsDevicesRowPresenter[size];
        }
    };

    /**
     * Deletion path for AC500 units, posted to the main looper so the list and dialog updates run
     * on the UI thread. Unlike the other path, it shows no confirmation hint before calling the
     * parent's deleteConnectedDevice.
     */
    private void deleteATDevice(Session session) {

        new Handler(Looper.getMainLooper()).post(() -> {
            // Collects every not-yet-deleted room entry whose MAC matches this device; entries
            // already flagged are skipped, so repeating the delete adds nothing new.
            List<RoomModelTracking> mAllSavedDevice = ATHelper.getInstance().getRoomModelTrackingList();
            List<RoomModelTracking> listDelete = new ArrayList<>();
            for (RoomModelTracking device : mAllSavedDevice) {
                if (device.getMacAddress().equals(baseDevice.getMac())) {
                    if (!device.getIsDeleted()) {
                        roomID = device.getRoomId();
                        listDelete.add(device);
                    }
                }
            }
            // Entries are soft-deleted by setting their deleted flag, then written back together
            // by persistAndUpdate rather than removed from storage.
            for (RoomModelTracking device : listDelete) {
                if (device.getMacAddress().equals(baseDevice.getMac())) {
                    String roomName = device.getRoomName();
                    device.setIsDeleted(true);
                }
            }
            ATHelper.getInstance().persistAndUpdate(listDelete);
            BleConnectionManager.getInstance(ObsaniaApplication.getContext()).triggerDisconnect(baseDevice.getMac());
            session.setRefreshDashboard(true);
            session.deleteDevice(mBluetoothDeviceItemPresenter);
            session.commit(ObsaniaApplication.getContext());
            // Inside a lambda, this refers to the row presenter, so the row itself is removed from
            // the parent's list.
            parentPresenter.mDevices.remove(this);
            // Matches the other path: logged-in users without internet get an error dialog and the
            // parent call is skipped, after the local removal has already happened.
            if (Session.getInstance(ObsaniaApplication.getContext()).getUser().isLoggedIn()) {
                if (!ObsaniaUtility.isInternetAvailable(parentPresenter.getContext())) {
                    DialogFactory.showOneButtonDialog(parentPresenter.getContext(), R.string.error_no_internet_title, R.string.error_no_internet_message, R.string.dialog_ok, null);
                    return;
                }
                parentPresenter.deleteConnectedDevice(baseDevice.getMac());
            }
        });
    }
}
