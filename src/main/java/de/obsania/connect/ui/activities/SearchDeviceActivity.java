/*
 * Turns a scan result into the next onboarding step for one device. startDeviceListFragment
 * compares the scanned list with the stored device name and type. A single name match goes through
 * initTracker for the AC500, through a clock check for scales, or straight to getContinueIntent.
 * Several name matches open a list fragment, and a lone type match opens the different-device
 * screen. getContinueIntent records the chosen device in the Session and returns the next Intent,
 * or null when nothing should start. The BLE read, write and notification subscriptions all go
 * into mSubscriptionList, which onDestroy disposes.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.ObservableArrayList;

import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureInitDevice;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.DeviceSettings;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.DeviceListFragment;
import de.obsania.connect.ui.fragments.SearchDeviceFragment;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ShareHelper;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.UUIDHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

/**
 * Hosts the device search and continues the onboarding with one of the found devices.
 */

public class SearchDeviceActivity extends ABaseToolbarActivity {
    /**
     * Subscriptions from setupNotification and from the clock read and write are collected here.
     */
    private static final String TAG = "SearchDeviceActivity";
    /**
     * Disposed once in onDestroy; in RxJava, anything added to a disposed CompositeDisposable is
     * disposed at once.
     */
    private CompositeDisposable mSubscriptionList = new CompositeDisposable();
    /**
     * Bound to the main looper so getContinueIntent can show toasts even when it is reached from
     * device and Rx callbacks.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SearchDeviceActivity.class);
    }

    @Override
    protected ABaseFragment getFragment() {
        return new SearchDeviceFragment();
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.devices_title);
    }

    /**
     * Returns the screen that follows the search for the chosen device, or null when the device is
     * already connected and no rescan is running, or when its type has no case; callers start
     * nothing on null. For example, a WEIGHTSCALE leads to UserSlotActivity once onboarding is
     * complete and to ChooseHeightActivity before that.
     */
    private Intent getContinueIntent(BluetoothDeviceItemPresenter mUserDevice) {
        Session session = Session.getInstance(getApplicationContext());

        // Cleared first, so a null return leaves no earlier onboarding device set in memory; each
        // committing branch sets it again before commit.
        session.setOnboardingDevice(null);

        boolean isRescanning = Options.getBoolean(this, "bp.user.change.rescanning", false);

        // Duplicates are found by MAC address; with the rescanning option true, a known device
        // falls through and is routed by type again.
        for (BluetoothDeviceItemPresenter temp : session.getConnectedDevices()) {
            if (temp.getMacAddress().equals(mUserDevice.getMacAddress())) {
                if (!isRescanning) {
                    // The toast is posted through the main-looper handler because this method may
                    // run inside a device or Rx callback.
                    handler.post(() -> Toast.makeText(SearchDeviceActivity.this, getString(R.string.options_device_already_added), Toast.LENGTH_SHORT).show());
                    return null;
                }
            }
        }

        //Differentiate the type of device and assign it to profile and then open the activity for extra device informations,
        //which needs to be shown as per the devices
        boolean isFirstTimeOnboarding = Options.getBoolean(SearchDeviceActivity.this, "isFirstTimeOnboarding", false);
        // Each case decides whether the device is added to the session now or only marked as the
        // onboarding device, usually depending on whether onboarding is already complete.
        switch (mUserDevice.getBluetoothDevice().getBluetoothDeviceType()) {
            case WEIGHTSCALE:
                if (session.isOnboardingComplete()) {
                    session.setOnboardingDevice(mUserDevice);
                    session.commit(this);
                    return new Intent(this, UserSlotActivity.class);
                } else {
                    session.setOnboardingDevice(mUserDevice);
                    session.commit(this);
                    return new Intent(this, ChooseHeightActivity.class);
                }
            case TRACKER:
                // A tracker that is not yet bonded goes to TrackerDetailActivity with no session
                // change; only a bonded one is marked with initialization pending.
                boolean isDeviceBonded = BleConnectionManager.getInstance(SearchDeviceActivity.this).isDeviceBonded(mUserDevice.getMacAddress());
                if (isDeviceBonded) {
                    DeviceSettings deviceSettings = session.getSettingsForDevice(mUserDevice.getMacAddress());
                    deviceSettings.setInitializationPending(true);

                    // With onboarding done, the tracker is added, committed and stored from its
                    // template, and the user lands on the dashboard; otherwise profile setup
                    // continues with ChooseHeightActivity.
                    if (session.isOnboardingComplete()) {
                        session.addDevice(mUserDevice);
                        session.setOnboardingDevice(mUserDevice);
                        session.setNewDeviceOnboarding(true);
                        session.commit(ObsaniaApplication.getContext());

                        DeviceHelper.getInstance().insertFromTemplate(mUserDevice);
                        handler.post(() -> Toast.makeText(SearchDeviceActivity.this, String.format(ObsaniaApplication.getStringFromRes(R.string.new_device_added), mUserDevice.getDeviceName()), Toast.LENGTH_SHORT).show());
                        Log.d(TAG, "tracker onboard : ");
                        return HomeActivity.getStartIntent(SearchDeviceActivity.this, "DASHBOARD");
                    }
                    session.setOnboardingDevice(mUserDevice);
                    session.commit(ObsaniaApplication.getContext());
                    return new Intent(SearchDeviceActivity.this, ChooseHeightActivity.class);
                } else {
                    return TrackerDetailActivity.getStartIntent(SearchDeviceActivity.this, mUserDevice);
                }
            case CHESTBAND:
                if (session.isOnboardingComplete()) {
                    session.addDevice(mUserDevice);
                    session.setOnboardingDevice(mUserDevice);
                    session.setNewDeviceOnboarding(true);
                    session.commit(SearchDeviceActivity.this);
                    DeviceHelper.getInstance().insertFromTemplate(mUserDevice);
                    Log.d(TAG, "chest band onboard : ");
                    return HomeActivity.getStartIntent(SearchDeviceActivity.this, "DASHBOARD");
                } else {
                    session.setOnboardingDevice(mUserDevice);
                    session.commit(SearchDeviceActivity.this);
                    return new Intent(SearchDeviceActivity.this, ChooseHeightActivity.class);
                }
            // Blood pressure devices are added and stored whatever the onboarding state, before
            // the data transfer screen opens.
            case BPDEVICES:
                session.addDevice(mUserDevice);
                session.setOnboardingDevice(mUserDevice);
                session.commit(SearchDeviceActivity.this);
                DeviceHelper.getInstance().insertFromTemplate(mUserDevice);
                return BPDataTransferActivity.getStartIntent(SearchDeviceActivity.this, mUserDevice);
            case AIRDEVICES:
                // Air devices are not written to the session here, only handed to ObsaniaUtility.
                ObsaniaUtility.saveBluetoothItemPresenter(mUserDevice);
                return AirConnectDeviceActivity.getStartIntent(this, mUserDevice);
            default:
                // Types without a case return null, so callers start nothing.
                return null;
        }

    }

    /**
     * Builds a BaseDevice from the session and asks it for firmware and for initialization,
     * sharing one callback. A null device ends the call with no dialog and no navigation.
     */
    private void initTracker(BluetoothDeviceItemPresenter mUserDevice) {

        BaseDevice device = Session.getInstance(SearchDeviceActivity.this).createBaseDevice(mUserDevice);
        if (device != null) {
            // The same callback is passed to both features; only the first successful reply
            // continues the onboarding.
            IStringValueCallback callback = new IStringValueCallback() {
                private final AtomicBoolean mValueHandled = new AtomicBoolean(false);

                @Override
                public void onValueReady(String value) {
                    // The flag is set atomically, so two replies racing on different threads still
                    // pass at most one. onFailure never sets it, so a failure followed by a
                    // success still continues.
                    if (!mValueHandled.compareAndSet(false, true)) {
                        return;
                    }
                    // The firmware is set before getContinueIntent, so the presenter handed to the
                    // session and to the next screen already carries it.
                    mUserDevice.setFirmware(value);

                    Intent continueIntent = getContinueIntent(mUserDevice);
                    if (continueIntent != null) {
                        // Unlike the other paths, finish() is not called here, so the search
                        // screen stays on the back stack.
                        startActivity(continueIntent);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    RxErrorHandler.errorHandling(TAG);
                    // The dialog is posted to the main thread and skipped while the activity is
                    // finishing.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (!isFinishing()) {
                            DialogFactory.showBluetoothConnectionDialog(SearchDeviceActivity.this, null);
                        }
                    });

                    String mDeviceAddress = mUserDevice.getMacAddress();
                    DeviceSettings deviceSettings = Session.getInstance(SearchDeviceActivity.this).getSettingsForDevice(mDeviceAddress);
                    // The pending flag is written back into the session and committed, so it
                    // persists after this failure.
                    deviceSettings.setInitializationPending(true);
                    Session.getInstance(SearchDeviceActivity.this).setDeviceSettings(mDeviceAddress, deviceSettings);
                    Session.getInstance(SearchDeviceActivity.this).commit(ObsaniaApplication.getContext());
                }
            };
            // Both features may be requested. If the device supports neither, the callback never
            // fires and nothing continues from here.
            if (device.isFeatureSupport(IFeatureFirmware.class)) {
                device.getFeature(IFeatureFirmware.class).getFirmware(SearchDeviceActivity.this, callback);
            }
            if (device.isFeatureSupport(IFeatureInitDevice.class)) {
                device.getFeature(IFeatureInitDevice.class).initDevice(SearchDeviceActivity.this, callback);
            }
        }
    }

    /**
     * Turns on notifications for the given characteristic. The first flatMap yields the
     * notification Observable, and the second flattens it into the byte arrays. The bytes are
     * ignored; the subscription only keeps notifications enabled until mSubscriptionList is
     * disposed.
     */
    private void setupNotification(Observable<RxBleConnection> rxBleConnection, UUID uuid) {
        Disposable mSubscription = rxBleConnection.
                flatMap(rxBleConnection1 -> rxBleConnection1.setupNotification(uuid))
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(Schedulers.newThread())
                .subscribe(bytes -> {
                         }
                        , throwable -> {// error handling
                            RxErrorHandler.errorHandling(TAG);
                        });
        mSubscriptionList.add(mSubscription);
    }

    /**
     * Writes the phone's current time, encoded by Utility.getTimeInBytes, to the current-time
     * characteristic and logs the written bytes decoded back. A null context or a missing
     * connection means no write.
     */
    private void writeDateTime(Context currentContext, BluetoothDeviceItemPresenter mUserDevice) {
        if (currentContext != null) {
            Observable<RxBleConnection> mRxBleConnection = BleConnectionManager.getInstance(currentContext).getConnection(mUserDevice.getMacAddress());
            if (mRxBleConnection != null)
                mSubscriptionList.add(mRxBleConnection
                        .flatMapSingle(rxBleConnection -> rxBleConnection.writeCharacteristic(UUIDHelper.getCurrentTimeUUID(),
                                Utility.getTimeInBytes(DateTime.now())))
                        .subscribe(bytes -> {
                            System.out.println("Jordan: , Current Date write to scale" + Utility.getDateTimeFromBytes(bytes));
                        }, throwable -> {
                            RxErrorHandler.errorHandling(TAG);
                        }));
        }
    }

    /**
     * Compares the device clock with the phone clock against a limit of 15*60*1000 = 900,000 ms. A
     * scale at 10:00 against a phone at 10:20 differs by 1,200,000 ms, so a warning appears and
     * navigation waits for its callback. At 10 minutes (600,000 ms) the next screen opens at once.
     */
    private void getDateTimeDifference(long readDate, long nowDate, Context currentContext, BluetoothDeviceItemPresenter mUserDevice) {
        if (Math.abs(readDate - nowDate) >= 15 * 60 * 1000) { //in millis
            if (currentContext != null) {
                // Posted to the main looper because this runs inside the read subscription.
                new Handler(Looper.getMainLooper()).post(() -> {
                    ShareHelper.showDeviceDateTimeWarning(currentContext, () -> {
                        Intent continueIntent = getContinueIntent(mUserDevice);
                        if (continueIntent != null) {
                            startActivity(continueIntent);
                            finish();
                        }
                    });
                });
            }
        } else {
            Intent continueIntent = getContinueIntent(mUserDevice);
            if (continueIntent != null) {
                startActivity(continueIntent);
                finish();
            }
        }
        // Runs in both branches right after the check, so the scale clock is overwritten without
        // waiting for the user to answer the warning.
        writeDateTime(currentContext, mUserDevice);

    }

    /**
     * Reads the current-time characteristic on each emitted connection and passes both times in
     * millis to getDateTimeDifference. A read error shows the Bluetooth dialog. A missing
     * connection does nothing at all, and no dialog appears.
     */
    private void readDateTime(Context currentContext, BluetoothDeviceItemPresenter mUserDevice) {
        Observable<RxBleConnection> mRxBleConnection = BleConnectionManager.getInstance(currentContext).getConnection(mUserDevice.getMacAddress());
        if (mRxBleConnection != null)
            mSubscriptionList.add(mRxBleConnection
                    .flatMapSingle(rxBleConnection -> rxBleConnection.readCharacteristic(UUIDHelper.getCurrentTimeUUID()))
                    .subscribe(bytes -> {
                        DateTime readDate = Utility.getDateTimeFromBytes(bytes);
                        System.out.println(" : , Read characterstic BP Date is: " + DateUtils.getDateString(readDate, DateUtils.PATTERN_DMYHM));
                        DateTime nowDate = DateTime.now();
                        System.out.println(" : , device characterstic BP Date is: " + DateUtils.getDateString(nowDate, DateUtils.PATTERN_DMYHM));
                        getDateTimeDifference(readDate.getMillis(), nowDate.getMillis(), currentContext, mUserDevice);
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (!isFinishing()) {
                                DialogFactory.showBluetoothConnectionDialog(SearchDeviceActivity.this, null);
                            }
                        });
                    }));
    }

    /**
     * Acts only for weight scales; other types return without navigating. The notification is set
     * up on the same current-time UUID before the read, and readDateTime looks up the connection
     * again itself.
     */
    public void checkDateTimePopup(BluetoothDeviceItemPresenter mUserDevice) {
        if (mUserDevice.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.WEIGHTSCALE)) {
            Context currentContext = SearchDeviceActivity.this;
            Observable<RxBleConnection> mRxBleConnection = BleConnectionManager.getInstance(currentContext).getConnection(mUserDevice.getMacAddress());
            if (mRxBleConnection != null) {
                setupNotification(mRxBleConnection, UUIDHelper.getCurrentTimeUUID());
            }
            readDateTime(currentContext, mUserDevice);
        }
    }

    /**
     * Picks the device to continue with. Example: with selected name X and scan list [X, X, Y],
     * where all three share a type, two name matches give type 1, and all devices of that type are
     * listed. With [Y, Z] both of the selected type and no name match, type is 2 with count 2, and
     * nothing happens. A null selected name leaves type at 0 and does nothing.
     */
    public void startDeviceListFragment(ObservableArrayList<BluetoothDeviceItemPresenter> deviceList) {
        Log.i(TAG, "::; deviceList " + deviceList.size());

        int matchingDeviceCount=0;
        int deviceOfTypeCount=0;
        BluetoothDeviceItemPresenter mUserDeviceObj=null;
        boolean isMatchingDeviceFound=false;
        int type = 0;
        Context mContext=getApplicationContext();
        BluetoothDeviceType selectedDeviceType=(BluetoothDeviceType) Options.getSerializable(mContext,"deviceType",BluetoothDeviceType.class,null);
        String selectedDeviceName = Options.getString(ObsaniaApplication.getContext(), "selectedDevice", null);
        if (deviceList.size() != 0) {
            for (BluetoothDeviceItemPresenter mUserDevice : deviceList) {
                if (selectedDeviceName != null) {
                    // A name match always wins. mUserDeviceObj ends up as the last device with
                    // that name, and devices of the selected type are no longer counted once a
                    // name match has been seen.
                    if (mUserDevice.getDeviceName().equals(selectedDeviceName)) {/** a device with the selected name was found */
                        type = 1;
                        isMatchingDeviceFound=true;
                        mUserDeviceObj = mUserDevice;
                        matchingDeviceCount++;
                    }else { /** until a device with the selected name is found, look for devices of the selected type */
                        if(!isMatchingDeviceFound){
                            // A null selected type never equals a device type, so no type-2 match
                            // can occur then.
                            if (mUserDevice.getBluetoothDevice().getBluetoothDeviceType().equals(selectedDeviceType)) {
                                type = 2;
                                mUserDeviceObj = mUserDevice;
                                deviceOfTypeCount++;
                            }
                        }}

                }

            }
                // Filled only in the case of duplicate names, with every scanned device of the
                // matched device's type.
                ObservableArrayList<BluetoothDeviceItemPresenter> bluetoothDeviceItemPresenters = new ObservableArrayList<>();
                if (type == 1) {
                    if(matchingDeviceCount>1) {//more than one device with the selected name, so show all devices of its type in the list fragment
                        for (BluetoothDeviceItemPresenter mUserDevice : deviceList) {
                            if (mUserDevice.getBluetoothDevice().getBluetoothDeviceType().equals(mUserDeviceObj.getBluetoothDevice()
                                    .getBluetoothDeviceType())) {
                                bluetoothDeviceItemPresenters.add(mUserDevice);
                            }
                        }
                        ObsaniaUtility.saveContext(this);
                        startFragment(DeviceListFragment.getInstance(bluetoothDeviceItemPresenters), true, true);
                    }else{
                        // The AC500 name check comes before the type check, so that device always
                        // goes through initTracker.
                        if (mUserDeviceObj.getDeviceName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
                            initTracker(mUserDeviceObj);
                        } else if (mUserDeviceObj.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.WEIGHTSCALE)) {
                            //Check time of scale
                            checkDateTimePopup(mUserDeviceObj);
                        } else {
                            Intent continueIntent = getContinueIntent(mUserDeviceObj);
                            if (continueIntent != null) {
                                startActivity(continueIntent);
                                finish();
                            }
                        }
                    }
                } else if (type == 2 && deviceOfTypeCount==1) {/** only if there is exactly one device of the selected type with a different name then go to different device found screen */
                        Intent intent = DifferentDeviceFoundActivity.getStartIntent(this, mUserDeviceObj);
                        if (intent != null) {
                            startActivity(intent);
                            finish();
                        }
                }
            }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while resumed and cleared on stop and destroy, so ObsaniaUtility holds this
        // activity only while it is visible.
        ObsaniaUtility.saveContext(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ObsaniaUtility.saveContext(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObsaniaUtility.saveContext(null);
        // Stops any BLE read, write or notification still running after the activity is gone.
        mSubscriptionList.dispose();
    }

    @Override
    public void onLeftButtonClick() {
        //not needed
    }

    @Override
    public void onRightButtonClick() {
        //not needed
    }

    @Override
    public void onInfoButtonClick() {

    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }


    @Override
    protected int getRightButtonImageRes() {
        return 0;
    }


    @Override
    protected boolean backButtonVisible() {
        return true;
    }
}
