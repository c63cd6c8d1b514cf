/*
 * Drives a Bluetooth LE body-composition scale through RxAndroidBle: it builds byte commands for
 * user slots, live measurement, history download, clock, weight and wipe, writes them to GATT
 * characteristics and turns the replies into WeightScaleUser and BodyComposition objects. Replies
 * from the custom TX characteristic and from the user control point indication all go through one
 * static NotificationProcessor, whose current ConnectionListener is installed by initConnection,
 * so a later operation replaces the listener of an earlier one. syncData chains battery and clock
 * reads, a user slot check, a switch to the user with its data rewritten, and a history download
 * that ends after three seconds with no new record. Delayed disconnects are posted on a
 * main-looper handler and cancelled when a new operation starts, and unsubscribeAll disposes the
 * subscriptions kept in mSubList.
 */
package de.obsania.connect.logic.devices.weightscales;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.callbacks.IBodyCompositionCallback;
import de.obsania.connect.logic.devices.callbacks.IBodyCompositionListCallback;
import de.obsania.connect.logic.devices.callbacks.IFloatValueCallback;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.callbacks.IUserListCallback;
import de.obsania.connect.logic.devices.features.IFeatureBatteryLevel;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureHistoricWeightData;
import de.obsania.connect.logic.devices.features.IFeatureInitDevice;
import de.obsania.connect.logic.devices.features.IFeatureLiveData;
import de.obsania.connect.logic.devices.features.IFeatureManageConnection;
import de.obsania.connect.logic.devices.features.IFeatureRepeatSync;
import de.obsania.connect.logic.devices.features.IFeatureSetMeasurementUnit;
import de.obsania.connect.logic.devices.features.IFeatureSetWeight;
import de.obsania.connect.logic.devices.features.IFeatureSyncDataFromUser;
import de.obsania.connect.logic.devices.features.IFeatureUserCreation;
import de.obsania.connect.logic.devices.features.IFeatureWipe;
import de.obsania.connect.logic.models.BodyComposition;
import de.obsania.connect.logic.models.WeightScaleUser;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.ConnectionParametersOperation;
import de.obsania.connect.network.models.User;
import de.obsania.connect.presenter.DashboardPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.BodyCompositionHelper;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.LogHelper;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ShareHelper;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.UUIDHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.joda.time.DateTime;
import org.joda.time.IllegalFieldValueException;

/**
 * Base class for the Obsania weight scales.
 * Contains common functions for the different scales.
 */
public abstract class AObsaniaWeightScale extends BaseWeightScale implements
        IFeatureManageConnection,
        IFeatureUserCreation,
        IFeatureSyncDataFromUser,
        IFeatureBatteryLevel,
        IFeatureHistoricWeightData,
        IFeatureLiveData,
        IFeatureSetMeasurementUnit,
        IFeatureWipe,
        IFeatureInitDevice,
        IFeatureFirmware,
        IFeatureSetWeight,
        IFeatureRepeatSync {

    /**
     * Retry cap for createUser and switchUser after a non-success status. The counter is
     * pre-incremented and compared with <=, so six retries are allowed: the seventh failing reply
     * makes it 7 and the callback gets an OperationFailedExeption. With RETRY_DELAY that adds up
     * to about 30 seconds of waiting.
     */
    private static final int MAX_RETRIES = 6;
    /**
     * Flag id given to BleConnectionManager.setFlagForDevice whenever a user slot is created,
     * switched to or overwritten; syncData reads it back with isFlagSetForDevice but only logs it.
     */
    private static final int FLAG_USER_SET = 1;
    /**
     * Operation ids for the user control point; getUserControlPointBytes turns them into the first
     * command byte, and deleteUser compares byte 1 of a reply with them to tell a switch reply
     * from a delete reply.
     */
    private static final int OPERATION_CREATE_USER = 1;
    private static final int OPERATION_CHANGE_USER = 2;
    private static final int OPERATION_DELETE_USER = 3;
    /**
     * Passed as the data argument of the create command, which getUserControlPointBytes ignores
     * for that operation, and as the user id in setUserData.
     */
    private static final int CONSENT = 0;
    private static final int UNKNOWN_USER_ID = 255;
    /**
     * Delay in milliseconds before disconnect() posts triggerDisconnect, giving a following
     * operation the chance to cancel it through resetDisconnect.
     */
    private static final int DISCONNECT_DELAY = 10 * 1000;
    private static final int RETRY_DELAY = 5000;
    /**
     * Status byte value meaning success in user control point replies;
     * getAllUserDataWithConnectionHandling also compares the registered byte of a slot record with
     * it.
     */
    private static final int USD_SUCCESS = 1;
    private static final int DEFAULT_ACTIVITY_LEVEL = 3;
    /**
     * Custom 128-bit UUIDs are built by placing a four-digit hex id between this prefix and
     * suffix, which together form the usual 8-4-4-4-12 layout.
     */
    private static final String CUSTOM_BASE_UUID_PREFIX = "352E";
    private static final String CUSTOM_BASE_UUID_SUFFIX = "-28E9-40B8-A361-6DB4CCA4147C";
    /**
     * Characteristic that commands are written to; package-private so that subclasses can write
     * their own commands to it.
     */
    static final UUID UUID_RX_DATA = constructCustomUUID("3002");
    /**
     * Characteristic whose notifications carry live data, history records, user slot records and
     * the measurement unit reply.
     */
    private static final UUID UUID_TX_DATA = constructCustomUUID("3001");
    private static final String TAG = "";

    /**
     * Static, so one instance is shared by every scale object in the process; created lazily in
     * initConnection and never replaced afterwards.
     */
    private static NotificationProcessor sProcessor;

    /**
     * Cached battery level, 0 until the first read; updated by readBatteryLevel, afterSync and
     * getLiveData and returned by getBatteryLevel without touching the device.
     */
    private int mBatteryLevel;
    /**
     * Retry count shared by createUser, switchUser and switchAndOverrideUserData; it is reset to 0
     * on success, when a method gives up, and at the start of syncData.
     */
    private int mRetryCounter;
    /**
     * Lower bound for history records kept by addBodyComposition; the epoch value 0 set in the
     * constructor means every valid record is kept.
     */
    private DateTime mLastSync;
    /**
     * User slot records keyed by user id, refilled by each getAllUserData call and handed to the
     * callback once eight distinct ids have arrived.
     */
    private SparseArray<WeightScaleUser> mUsers;
    /**
     * Emitter of the inactivity timer from setupDisconnectTimeOutForSync; each history record
     * calls onNext on it, which restarts the three-second timeout.
     */
    private ObservableEmitter<? super Boolean> mSubscriber;
    /**
     * Records collected during the current sync; cleared at the start of syncData and handed out
     * as the same list object by getBodyComposition.
     */
    private List<BodyComposition> mBodyCompositionHistoryList;
    /**
     * Success action of the running sync, posted by notifySyncFinished and then set to null.
     */
    private Runnable mSuccess;
    /**
     * Main-looper handler for delayed disconnects. disconnectWithoutDelay sets it to null and only
     * the constructor creates it, so afterwards disconnect() on this object always disconnects at
     * once and resetDisconnect does nothing.
     */
    private Handler mDisconnectHandler;
    /**
     * Firmware text returned by initDevice; it keeps its constructor value until getFirmware
     * succeeds.
     */
    private String mFirmwareString;
    private long mTimeDifferenceMillis;
    LogHelper mLogHelper = new LogHelper(false);
    /**
     * Subscriptions disposed by unsubscribeAll; only afterSync and setupSync add to it, so
     * subscriptions made elsewhere in this class are not disposed there.
     */
    List<Disposable> mSubList = new ArrayList<>();

    /**
     * Holds the notification subscriptions made by setupNotification; unsubscribeAll does not
     * dispose them.
     */
    private CompositeDisposable mSubscriptionList = new CompositeDisposable();
    /**
     * Also caps the retries of the user switch in switchAndOverrideUserData, besides being
     * reported by getMaxRepetitionAmount.
     */
    private static final int MAX_REPETITION_AMOUNT = 3;
    private static final int SYNC_REPETITION_DELAY = 10 * 1000;
    /**
     * Set when deleteUser sends its switch command and cleared on the first successful switch
     * reply, so the delete command is written only once per deleteUser call.
     */
    private boolean isChangeUser = false;
    /**
     * Once true, initConnection skips the high connection priority request; nothing in this class
     * sets it back to false.
     */
    private boolean mConnectionParamsSet;

    /**
     * Device wrapper matched by MAC address in syncData and used by getAllUserSlotData to reach
     * the user creation feature.
     */
    private BaseDevice baseDevice;

    /**
     * The epoch DateTime marks "no previous sync", and the main-looper handler makes the delayed
     * disconnect run on the main thread.
     */
    AObsaniaWeightScale(String mac, String name) {
        super(mac, name);
        mLastSync = new DateTime(0);
        mBodyCompositionHistoryList = new ArrayList<>();
        mUsers = new SparseArray<>();
        mFirmwareString = "";
        mDisconnectHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Example: "3001" gives 352E3001-28E9-40B8-A361-6DB4CCA4147C. UUID.fromString throws
     * IllegalArgumentException on a malformed result, which would surface while the class
     * initialises.
     */
    private static UUID constructCustomUUID(String uuid) {
        return UUID.fromString(CUSTOM_BASE_UUID_PREFIX + uuid + CUSTOM_BASE_UUID_SUFFIX);
    }

    @Override
    public void getBatteryLevel(IIntValueCallback callback) {
        // Reports the cached value without a BLE read, so it is 0 until a read in
        // readBatteryLevel, afterSync or getLiveData has completed.
        callback.onValueReady(mBatteryLevel);
    }

    @Override
    public void initDevice(Context context, IStringValueCallback callback) {
        // Returns the cached firmware text without contacting the scale; getFirmware must run
        // first for this to reflect the device.
        callback.onValueReady(mFirmwareString);
    }

    /**
     * Disconnects after a 10 seconds delay while the disconnect handler exists, otherwise immediately.
     */
    @Override
    public void disconnect (Context context) {
        // While the handler exists the disconnect is delayed and can be cancelled; once
        // disconnectWithoutDelay has cleared it, the forced disconnect runs right away.
        if (mDisconnectHandler != null) {
            Log.d(TAG, "disconnect: clearing subscriptions and disconnecting " + getMac() + " in 10 seconds");
            // Subscriptions in mSubList and the current listener are dropped at once, even though
            // the link itself stays up for ten more seconds.
            unsubscribeAll();
            // Removing earlier posts makes repeated calls restart the ten-second window rather
            // than stacking several disconnects.
            mDisconnectHandler.removeCallbacksAndMessages(null);
            mDisconnectHandler.postDelayed(() ->
                            BleConnectionManager.getInstance(context).triggerDisconnect(getMac()),
                    DISCONNECT_DELAY);
        } else {
            Log.d(TAG, "disconnect: disconnecting " + getMac() + " now");
            BleConnectionManager.getInstance(context).triggerDisconnectForForcefully(getMac());
        }
    }

    /**
     * reset the disconnect handler pending disconnect statement with immediate disconnect.
     * IMPORTANT:
     * - this will dispose all subscriptions
     * - this will disconnect immediately and not after a delay
     */
    public void disconnectWithoutDelay(Context context) {
        Log.d(TAG, "disconnectWithoutDelay: disconnecting " + getMac() + " now");
        // Disposes tracked subscriptions and clears the listener before the forced disconnect, so
        // no listener sees replies of the closing link.
        unsubscribeAll();
        if (mDisconnectHandler != null) {
            mDisconnectHandler.removeCallbacksAndMessages(null);
            // After this, disconnect() takes its immediate path and resetDisconnect has nothing to
            // cancel for this object.
            mDisconnectHandler = null;
        }

        BleConnectionManager.getInstance(context).triggerDisconnectForForcefully(getMac());
    }

    /**
     * reset pending disconnect statement to prevent the disconnect timer to start after
     * notification is started.
     */
    private void resetDisconnect() {
        // Called from initConnection, getLiveData and setupSync so that a delayed disconnect
        // posted by an earlier operation cannot close the link in the middle of a new one.
        if (mDisconnectHandler != null) {
            mDisconnectHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * @param context  Android context
     * @param listener the listener
     * @param initNotifications  true -> set up the notifications first, false -> notify the listener directly
     */
    private void initConnection(Context context, ConnectionListener listener, boolean initNotifications) {
        // The processor is shared by all instances; setListener replaces any earlier listener, so
        // a reply that arrives after another operation has started is handled by the newer
        // listener.
        if (sProcessor == null) {
            sProcessor = new NotificationProcessor();
        }
        sProcessor.setListener(listener);
        // Cancels a pending delayed disconnect before the new operation writes anything.
        resetDisconnect();
        mLogHelper.d(TAG, "::Notifications state : " + initNotifications);
        // True: subscribe to TX notifications and then to the user control point indication, and
        // onConnect fires once both are set up. False: data only arrives through subscriptions
        // made by an earlier call, and onConnect is called directly; with a null listener, as
        // setUserData passes, nothing is called.
        if (initNotifications) {
            Observable<RxBleConnection> connection = getConnection(context);
            // request high connection priority once per connection
            if (!mConnectionParamsSet && connection != null) {
                BleConnectionManager.getInstance(context).setConnectionPriority(getMac(), ConnectionParametersOperation.HIGH);
                mConnectionParamsSet = true;
            }
            // With no connection nothing is subscribed and onConnect never fires, so the
            // operation's callback is not called.
            if(connection != null){
                setUpCustomServiceNotification(context, connection);
            }
        } else if (sProcessor.getListener() != null) {
            mLogHelper.d(TAG, "Notifications already set Up for this Connection");
            sProcessor.getListener().onConnect();
        }
    }

    /**
     * get the ble connection
     *
     * @param context Android context
     * @return Rx ble Connection
     */
    private Observable<RxBleConnection> getConnection(Context context) {
        // Prefers the observable the manager already holds for this MAC and otherwise asks the
        // manager for a connection; some callers check the result for null and others use it
        // directly.
        BleConnectionManager manager = BleConnectionManager.getInstance(context);
        Observable<RxBleConnection> connection = manager.getConnectionObservable(getMac());
        if (connection != null) {
            return connection;
        } else {
            return manager.getConnection(getMac());
        }
    }

    /**
     * Two-stage setup: the TX notification is enabled first and, when its observable arrives, the
     * user control point indication is set up, whose readiness calls onConnect. Every payload from
     * either source goes to whichever listener is installed when it arrives.
     */
    private void setUpCustomServiceNotification(Context context, Observable<RxBleConnection> connection) {
        // sign up for notifications
        Log.d(TAG, "live data notify 1");
        if(connection !=null){
            connection.flatMap(rxBleConnection -> rxBleConnection.setupNotification(UUID_TX_DATA, NotificationSetupMode.QUICK_SETUP))
                    .doOnNext(notification -> {
                        Log.d(TAG, "live data notify 2");
                        Observable<RxBleConnection> connection1 = getConnection(context);
                        // Runs when the notification observable is emitted, so the indication is
                        // requested only after the TX notification exists and both reply streams
                        // are live before any command is written.
                        setUpUserDataServiceIndication(connection1);
                        Log.d(TAG, "CustomService Notify setUp");
                    })
                    .flatMap(notification -> notification)
                    .subscribe(data -> {
                        Log.d(TAG, "live data notify 3");
                        mLogHelper.d(TAG, Utility.bytesToHexString(data));
                        // The listener is read again for each payload because removeListener may
                        // have cleared it since the subscription was made.
                        if (sProcessor.getListener() != null) {
                            sProcessor.getListener().onDataReceived(data);
                        }
                    }, throwable -> {
                        // A setup or stream error is passed to the current listener, which decides
                        // what callback to fail.
                        RxErrorHandler.errorHandling(TAG);
                        if (sProcessor.getListener() != null) {
                            sProcessor.getListener().onError(throwable);
                        }
                    });
        }

    }

    /**
     * Replies to create, switch and delete commands arrive through this indication. onConnect is
     * fired from doOnNext, after the indication is set up, so a command written in onConnect
     * cannot get its reply before anyone listens.
     */
    private void setUpUserDataServiceIndication(Observable<RxBleConnection> connection) {

        if(connection !=null) {
            connection.flatMap(rxBleConnection -> rxBleConnection.setupIndication(UUIDHelper.getUserControlPointUUID()))
                    .doOnNext(notification -> {
                        Log.d(TAG, "live data indicate 1");
                        // once notifications are setup, connect (send out write commands)
                        Log.d(TAG, "User Control Point Indicate setUp");
                        if (sProcessor.getListener() != null) {
                            sProcessor.getListener().onConnect();
                        }
                    })
                    .flatMap(notification -> notification)
                    .subscribe(data -> {
                        Log.d(TAG, "live data indicate 2");
                        mLogHelper.d(TAG, Utility.bytesToHexString(data));
                        if (sProcessor.getListener() != null) {
                            sProcessor.getListener().onDataReceived(data);
                        }
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                        if (sProcessor.getListener() != null) {
                            sProcessor.getListener().onError(throwable);
                        }
                    });
        }
    }

    /**
     * creates user and sets the initial user data.
     *
     * @param isMale   gender of the user
     * @param age      age of the user.
     * @param callback returns the user id if success, else an error
     */
    @Override
    public void createUser(final Context context,
                           final boolean isMale,
                           final int age,
                           final int heightInCm,
                           final int activityLevel,
                           final IIntValueCallback callback) {
        // Passes false, so onConnect runs immediately and the reply is seen only if the indication
        // was already set up on this connection by an earlier call with true.
        initConnection(context, new ConnectionListener() {
            @Override
            public void onConnect() {
                Log.d(TAG, "createUser -> onConnect()");
                writeUserControlCommand(getConnection(context), OPERATION_CREATE_USER, CONSENT);
            }

            @Override
            public void onDataReceived(byte[] data) {
                Log.d(TAG, "createUser -> onDataReceived()");
                // Removed before the reply is handled so that later payloads are not processed as
                // another create reply; a retry installs a fresh listener by calling createUser
                // again.
                sProcessor.removeListener();
                // get return state of command
                byte statusCode = data[2];
                if (statusCode == USD_SUCCESS) {
                    mRetryCounter = 0;
                    byte userId = data[3];
                    writeUserData(getConnection(context), userId, activityLevel, age, isMale, heightInCm, new IIntValueCallback() {
                        @Override
                        public void onValueReady(final Integer value) {
                            BleConnectionManager.getInstance(context).setFlagForDevice(getMac(), FLAG_USER_SET, true);
                            // Result and error of the subclass write are posted to the main thread
                            // before reaching the caller.
                            new Handler(Looper.getMainLooper()).post(() -> callback.onValueReady(value));
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            error.printStackTrace();
                            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(error));
                        }
                    });
                } else {
                    // Example: on the third failing reply the counter becomes 3, which is <= 6, so
                    // createUser runs again after 5000 ms; the seventh makes it 7 and the failure
                    // is reported with the status code.
                    if (++mRetryCounter <= MAX_RETRIES) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            createUser(context, isMale, age, heightInCm, activityLevel, callback);
                        }, RETRY_DELAY);
                    } else {
                        mRetryCounter = 0;
                        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(
                                new OperationFailedExeption(statusCode)));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                RxErrorHandler.errorHandling(TAG);
                Log.d(TAG, "Error in user creation " + throwable);
                // Unlike the reply paths, a stream error reaches the callback on the thread that
                // delivered it, not through the main-looper handler.
                callback.onFailure(throwable);
            }
        }, false);
    }

    /**
     * Returns all user data.
     *
     * @param callback returns the data of all 8 user slots of the scale
     */
    @Override
    public void getAllUserData(final Context context, final IUserListCallback callback) {

        Log.d(TAG, "Invoke getAllUserData ");
        // Passes true so the notification and indication subscriptions are created fresh before
        // the slot request is written.
        getAllUserDataWithConnectionHandling(context, callback, true);
    }

    /**
     * Method to get the different user slot data
     *
     * @param context           Context
     * @param callback          component interface for sending the Scale information.
     * @param initNotifications flag is for notification handling. false -> no notification registration.
     */
    private void getAllUserDataWithConnectionHandling(final Context context, final IUserListCallback callback, boolean initNotifications) {

        // Cleared before each request so the count toward eight starts from zero.
        mUsers.clear();
        // init Connection is necessary for callback onDataReceived to process the user information
        initConnection(context, new ConnectionListener() {
            @Override
            public void onConnect() {
                Log.d(TAG, "getAllUserDataWithConnectionHandling -> onConnect()");
                Observable<RxBleConnection> connection = getConnection(context);
                // Writes an empty payload to the RX characteristic; the slot records that then
                // arrive through the notification chain are handled by onDataReceived. A failed
                // write reaches the callback directly.
                connection.flatMapSingle(device -> device.writeCharacteristic(UUID_RX_DATA, new byte[]{}))
                        .subscribe(bytes -> mLogHelper.d(TAG, "user cmd write Success")
                                , throwable -> {
                                    RxErrorHandler.errorHandling(TAG);
                                    callback.onFailure(throwable);
                                    mLogHelper.d(TAG, "error in get all users " + throwable);
                                });
            }

            @Override
            public void onDataReceived(byte[] data) {
                Log.d(TAG, "getAllUserDataWithConnectionHandling -> onDataReceived()" + Arrays.toString(data));
                // Record layout used here: byte 1 id, byte 2 registered when equal to USD_SUCCESS,
                // byte 3 activity level, byte 4 gender with 0 meaning male, bytes 5-6 height in
                // cm, bytes 7-8 weight in tenths of a kilogram, byte 9 age. Example: a weight
                // value of 754 becomes 75.4 kg.
                byte userId = data[1];
                boolean registered = data[2] == USD_SUCCESS;
                byte activityLevel = data[3];
                boolean isMale = data[4] == 0; // 0 for Male
                int height = Utility.bytesToInt(data, 5, 7);
                float weight = Utility.bytesToInt(data, 7, 9) / 10f;
                byte age = data[9];
                // SparseArray.append replaces the value when the key already exists, so a repeated
                // id does not raise the size.
                mUsers.append(userId, new WeightScaleUser(userId, registered, age, isMale, height, weight, activityLevel));
                mLogHelper.d(TAG, "new user " + userId + ", is registered " + registered);
                // The callback fires only when exactly eight distinct ids have arrived; with fewer
                // records it is never called, and a ninth distinct id makes the size 9 so it does
                // not fire again.
                if (mUsers.size() == 8) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onDataReady(mUsers));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                RxErrorHandler.errorHandling(TAG);
                mLogHelper.e(TAG, "Error in getting all users: " + throwable);
                callback.onFailure(throwable);
            }
        }, initNotifications);
    }

    /**
     * switch to a registered user.
     *
     * @param userID   [1-8]
     * @param callback callback
     */
    @Override
    public void switchUser(final Context context, final int userID, final ISuccessCallback callback) {
        initConnection(context, new ConnectionListener() {
            @Override
            public void onConnect() {
                Log.d(TAG, "switchUser -> onConnect()");
                // Command bytes are 0x02, the user id and two zero bytes; for user 5 that is 02 05
                // 00 00.
                writeUserControlCommand(getConnection(context), OPERATION_CHANGE_USER, userID);
            }

            @Override
            public void onDataReceived(byte[] data) {
                Log.d(TAG, "switchUser -> onDataReceived()");
                // The listener is dropped before the status is checked, so only this one reply is
                // handled; a retry installs a new listener through switchUser.
                sProcessor.removeListener();
                // get return state of command
                byte statusCode = data[2];
                // On success the flag is set and onSuccess runs on the reply thread; only the
                // final failure is posted to the main thread.
                if (statusCode == USD_SUCCESS) {
                    mRetryCounter = 0;
                    mLogHelper.d(TAG, "switched successful to user " + userID);
                    // SET FLAG: USER SET
                    BleConnectionManager.getInstance(context).setFlagForDevice(getMac(), FLAG_USER_SET, true);
                    callback.onSuccess();
                } else {
                    // Same pattern as createUser: up to six retries, each RETRY_DELAY apart,
                    // before OperationFailedExeption with the last status is reported.
                    if (++mRetryCounter <= MAX_RETRIES) {
                        // retry the command after a delay
                        Log.d(TAG, "onDataReceived: retrying " + mRetryCounter + "");
                        new Handler(Looper.getMainLooper()).postDelayed(() -> switchUser(context, userID, callback),
                                RETRY_DELAY);
                    } else {
                        mRetryCounter = 0;
                        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(
                                new OperationFailedExeption(statusCode)));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                RxErrorHandler.errorHandling(TAG);
                mLogHelper.e(TAG, "Error in switching User: " + throwable);
                callback.onFailure(throwable);
            }
        }, false);
    }

    /**
     * Switches to the given user and deletes it.
     *
     * @param callback returns successfully or error
     */
    @Override
    public void deleteUser(final Context context, final int userId, final ISuccessCallback callback) {
        // Two steps over one listener: switch to the user, then, when the switch reply is a
        // success, send the delete command. The listener is not removed, so byte 1 of each reply,
        // which echoes the operation, tells the steps apart; a failed step calls onFailure with
        // null.
        initConnection(context, new ConnectionListener() {

            @Override
            public void onConnect() {
                System.out.println("::::::::userNo from weight scale:::::::::::"+userId);
                Log.d(TAG, "deleteUser -> onConnect()");
                // Arms the single follow-up delete; without this flag a second successful switch
                // reply would send delete again.
                isChangeUser = true;
                writeUserControlCommand(getConnection(context), OPERATION_CHANGE_USER, userId);
            }

            @Override
            public void onDataReceived(byte[] data) {
                Log.d(TAG, "deleteUser -> onDataReceived()");
                // get return state of command
                byte statusCode = data[2];
                byte dataByteFlag = data[1];
                // Example: byte 1 = 2 with byte 2 = 1 sends the delete command; byte 1 = 3 with
                // byte 2 = 1 reports success. Replies with any other byte 1 are ignored.
                if (dataByteFlag == OPERATION_CHANGE_USER) {
                    if (statusCode == USD_SUCCESS) {
                        mLogHelper.d(TAG, "switched successful to user " + userId);
                        if (isChangeUser) {
                            isChangeUser = false;
                            // The delete command is the single byte 0x03 with no user id, so it
                            // acts on the user just switched to.
                            writeUserControlCommand(getConnection(context), OPERATION_DELETE_USER, userId);
                        }
                    } else {
                        callback.onFailure(null);
                    }
                } else if (dataByteFlag == OPERATION_DELETE_USER) {
                    if (statusCode == USD_SUCCESS) {
                        mLogHelper.d(TAG, "user " + userId + " deleted");
                        callback.onSuccess();
                    } else {
                        callback.onFailure(null);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mLogHelper.e(TAG, "Error in deleting User: " + throwable);
                callback.onFailure(throwable);
            }
        }, false);
    }

    @Override
    public void setWeight(Context context, double weight, ISuccessCallback callback) {
        // Written straight to the weight characteristic without initConnection; the callback is
        // optional and, when given, is posted to the main thread. With no connection nothing
        // happens and the callback is never called.
        Observable<RxBleConnection> connection = getConnection(context);
        if (connection != null) {
            connection.flatMapSingle(con -> con.writeCharacteristic(UUIDHelper.getWeightUUID(),
                    getSetWeightBytes(weight)))
            .subscribe(bytes -> {
                Log.d(TAG, "setWeight: " + Utility.bytesToHexString(bytes));
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(callback::onSuccess);
                }
            }, throwable -> {
                RxErrorHandler.errorHandling(TAG);
                Log.e(TAG, "setWeight: ", throwable);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(throwable));
                }

            });
        }
    }

    @Override
    public void setUserData(final Context context,
                            final boolean disconnectAfterwards,
                            final int userHeightCm,
                            final int userAge,
                            final boolean isFemale,
                            final int userActivityLevel,
                            final ISuccessCallback callback) {
        // A null listener with false clears any earlier listener and cancels a pending disconnect,
        // but calls nothing, because there is no listener to receive onConnect.
        initConnection(context, null, false);
        Observable<RxBleConnection> connection = getConnection(context);
        if(connection !=null){
            // Overwrites the user data with CONSENT as user id; completion or failure comes from
            // the subclass writeUserData.
            writeUserData(getConnection(context), CONSENT, userActivityLevel, userAge, isFemale, userHeightCm, new IIntValueCallback() {
                @Override
                public void onValueReady(final Integer value) {
                    mLogHelper.d(TAG, "overwrite user success");
                    BleConnectionManager.getInstance(context).setFlagForDevice(getMac(), FLAG_USER_SET, true);
                    // The optional disconnect is the delayed one, so a following call within ten
                    // seconds can keep the link.
                    if (disconnectAfterwards) {
                        disconnect(context);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailure(Throwable error) {
                    mLogHelper.d(TAG, "overwrite user failed");
                    callback.onFailure(error);
                }
            });
        }
    }

    /**
     * Writes the user data after user creation. Must be implemented in the actual scale.
     *
     * @param callback optional (return value is not relevant, it can also just inform that it is
     *                 done)
     */
    protected abstract void writeUserData(Observable<RxBleConnection> connection,
                                          final int userId,
                                          final int activityLevel,
                                          final int age,
                                          final boolean isMale,
                                          final int heightInCm,
                                          final IIntValueCallback callback);

    @Override
    public void getFirmware(Context context, IStringValueCallback callback) {
        // Caches the revision string on success so that initDevice can report it later without
        // reading again.
        requestSoftwareRevisionString(context, new IStringValueCallback() {
            @Override
            public void onValueReady(final String firmware) {
                mFirmwareString = firmware;
                callback.onValueReady(firmware);
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Write-only: the reply arrives through the indication set up in initConnection and goes to
     * the current listener. A failed write is only logged, so the waiting operation's callback is
     * not told of it.
     */
    private void writeUserControlCommand(Observable<RxBleConnection> connection, final int opCode, final int data) {
        mLogHelper.d(TAG, "Write User Control Point Cmd ::: "+data);
        // write command
        connection.flatMapSingle(rxBleConnection -> rxBleConnection.writeCharacteristic(
                UUIDHelper.getUserControlPointUUID(), getUserControlPointBytes(opCode, data)))
                .subscribe(value -> mLogHelper.d(TAG, "Write User Control Point Cmd Sucess "),
                        throwable -> {
                            RxErrorHandler.errorHandling(TAG);
                            mLogHelper.e(TAG, "Write User Control Point Cmd Error: " + throwable);
                        });
    }

    /**
     * Package-private helper for subclasses: command byte 0x12 followed by the user id and the
     * activity level, each as one byte.
     */
    byte[] getActivityLevelCmd(int userId, int activityLevel) {
        byte[] userIdByte = Utility.intToBytes(userId, 1);
        byte[] activityLevelByte = Utility.intToBytes(activityLevel, 1);
        return Utility.concatBytes(new byte[]{0x12}, userIdByte, activityLevelByte);
    }

    /**
     * Create gives 0x01 and two zero bytes; change gives 0x02, the user id and two zero bytes;
     * delete gives 0x03 alone. Any other operation yields an empty array rather than null.
     */
    private byte[] getUserControlPointBytes(int opCode, int data) {

        byte[] zeros = Utility.switchOrder(Utility.intToBytes(0, 2));
        byte[] cmd = null;

        switch (opCode) {
            case OPERATION_CREATE_USER:
                cmd = Utility.concatBytes(new byte[]{0x01}, zeros);
                break;
            case OPERATION_CHANGE_USER:
                byte[] userId = Utility.intToBytes(data, 1);
                cmd = Utility.concatBytes(new byte[]{0x02}, userId, zeros);
                break;
            case OPERATION_DELETE_USER:
                cmd = new byte[]{0x03};
                break;

            default:
                break;
        }
        return cmd != null ? cmd : new byte[0];
    }

    /**
     * hands the list of body compositions collected during the sync to the callback
     * @param callback to work with the list of body compositions
     */
    @Override
    public void getBodyComposition(final Context context, final IBodyCompositionListCallback callback) {
        // Hands over the list object itself, so a caller holding it sees it emptied when the next
        // syncData starts.
        callback.onValuesReady(mBodyCompositionHistoryList);
    }

    @Override
    public void syncData(Context context, DateTime lastSync, final int userId, final int userActivityLevel, final int userAge, final boolean gender, final int userHeightCm,
                         final ISuccessCallback callback) {
        // Stored for addBodyComposition, which drops records older than this.
        mLastSync = lastSync;
        mBodyCompositionHistoryList.clear();
        System.out.println("Scale sync time for syncData : " + DateTime.now());
        // Only the success path is stored for later; failures reach the callback directly from the
        // stages below.
        mSuccess = callback::onSuccess;
        mRetryCounter = 0;
        // Main-looper handler shared by all later stages of this sync to post results and retries.
        Handler mHandler = new Handler(Looper.getMainLooper());
        boolean userSet = BleConnectionManager.getInstance(context).isFlagSetForDevice(getMac(), FLAG_USER_SET);
        Log.d(TAG, "syncData: userSet = " + userSet);

        Session session = Session.getInstance(ObsaniaApplication.getContext());
        // Finds the device entry with this MAC; when none matches, baseDevice keeps the value from
        // a previous sync.
        for (BluetoothDeviceItemPresenter devicePresenter : session.getConnectedDevices()) {
            if (devicePresenter.getMacAddress().equals(getMac())) {
                baseDevice =  session.createBaseDevice(devicePresenter);
                break;
            }
        }
        Observable<RxBleConnection> connection = getConnection(context);
        if(connection !=null){
            // Each of these calls subscribes at once and does not wait for the one before. Battery
            // and clock are read and the clock is rewritten, the user slots are checked, and the
            // last step switches to the user, rewrites its data and then starts the history
            // download.
            setupNotification(connection,UUIDHelper.getBatteryServiceUUID());
            readBatteryLevel(connection);
            setupNotification(connection,UUIDHelper.getCurrentTimeUUID());
            readDateTime(context,connection);
            getAllUserSlotData(context,baseDevice);
            setupNotification(connection,UUID_TX_DATA);
            switchAndOverrideUserData(context,connection,userId, userActivityLevel, userAge, gender, userHeightCm, mHandler, callback);
        }else{
            mLogHelper.d(TAG, "can't establish connection. Device not found");
        }

    }

    /**
     * Subscribes and discards the payloads, so the notification stays enabled while other code
     * reads the characteristic; the subscription goes into mSubscriptionList.
     */
    private void setupNotification(Observable<RxBleConnection> connection,UUID uuid) {
        mSubscriptionList.add(connection.flatMap(rxBleConnection -> rxBleConnection.setupNotification(uuid, NotificationSetupMode.QUICK_SETUP))
                .flatMap(notification -> notification)
                .observeOn(Schedulers.newThread())
                .subscribe(bytes -> {

                }, throwable -> {
                    RxErrorHandler.errorHandling(TAG);
                }));
    }

    /**
     * The whole payload is converted to an int and cached as the battery level.
     */
    private void readBatteryLevel(Observable<RxBleConnection> connection) {
        if(connection!=null){
           connection.flatMapSingle(rxBleConnection -> rxBleConnection.readCharacteristic(UUIDHelper.getBatteryServiceUUID()))
                    .subscribe(bytes -> {
                        mBatteryLevel = Utility.bytesToInt(bytes);
                        System.out.println("Robin: , Read characterstic mBatteryLevel is: " + mBatteryLevel);
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                    });
        }
    }

    /**
     * Reads the scale clock, compares it with the phone clock and then always overwrites it with
     * the phone time.
     */
    private void readDateTime(Context context, Observable<RxBleConnection> connection) {
        if(connection!=null){
            connection.flatMapSingle(rxBleConnection -> rxBleConnection.readCharacteristic(UUIDHelper.getCurrentTimeUUID())).subscribe(bytes -> {
                DateTime dateTime = Utility.getDateTimeFromBytes(bytes);

                    System.out.println("::: , Read characterstic Date is: " +DateUtils.getDateString(dateTime, DateUtils.PATTERN_DMYHM));
                System.out.println(":::: , device characterstic Date is: " +DateUtils.getDateString(DateTime.now(), DateUtils.PATTERN_DMYHM));

                    getDateTimeDifference(dateTime.getMillis(),DateTime.now().getMillis(),context);

            }, throwable -> {
                RxErrorHandler.errorHandling(TAG);
            });
        }
    }

    private void getAllUserSlotData(Context context, BaseDevice baseDevice) {
        Log.d(TAG, ":: getAllUserSlotData");
        // Works through the device's feature interface, so the slot list comes from getAllUserData
        // on that device object.
        if (baseDevice.isFeatureSupport(IFeatureUserCreation.class)) {
            IFeatureUserCreation userCreation = baseDevice.getFeature(IFeatureUserCreation.class);

            userCreation.getAllUserData(context, new IUserListCallback() {

                @Override
                public void onDataReady(SparseArray<WeightScaleUser> userList) {
                    Log.d(TAG, ":: userList()  " + userList.size());
                    int userSlotNo = Session.getInstance(context).getSettingsForDevice(baseDevice.getMac()).getUserSlotIndex();
                    Log.e(TAG, ":: userSlotNo()  " + userSlotNo);

                    // Slot ids 1 to 8 are checked; only a registered slot whose id equals the
                    // configured slot index is compared with the stored user.
                    for (int i = 1; i <= 8; i++) {
                        WeightScaleUser userData = userList.get(i);
                        if(userData != null) {
                            if (userData.isRegistered()) {
                                if (userData.getUserId() == userSlotNo) {
                                    Log.d(TAG, "::: My User Data  height " + userData.getHeightInCm() + " Gender " + userData.isMale() + " Age " + userData.getAge());
                                    ObsaniaUtility.setBaseDevice(baseDevice);
                                    matchParam(context,userData);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    RxErrorHandler.errorHandling(TAG);
                    error.printStackTrace();
                }
            });
        }


    }

    /**
     * Compares height, gender and age of the scale slot with the app's user. If any differs, the
     * slot id and activity level are stored through the shared utility setters and a dialog lists
     * which values differ.
     */
    private void matchParam(Context context, WeightScaleUser userData){
        User mUser = Session.getInstance(context).getUser();
        Log.d(TAG, "::: Save User Data  height " + mUser.getHeightInCm() + " Gender " + mUser.isMale() + " Age " + mUser.getAge() + " Activity level : " + userData.getActivityLevel());

        if(!(mUser.getHeightInCm() == userData.getHeightInCm()
                && mUser.isMale() == userData.isMale()
                && mUser.getAge() == userData.getAge())){

            ObsaniaUtility.setUserID(userData.getUserId());
            ObsaniaUtility.setActivityLevel(userData.getActivityLevel());

            Handler mHandler = new Handler(Looper.getMainLooper());
            boolean mHeight = false;
            boolean mGender = false;
            boolean mAge = false;

            // Example: equal height and gender but ages 40 and 41 give a dialog with only the age
            // flag set.
            if (mUser.getHeightInCm() != userData.getHeightInCm()) {
                mHeight = true;
            }
            if (mUser.isMale() != userData.isMale()) {
                mGender = true;
            }
            if (mUser.getAge() != userData.getAge()) {
                mAge = true;
            }

            // Copies into final locals because the lambda posted below can only capture
            // effectively final variables.
            boolean finalMHeight = mHeight;
            boolean finalMGender = mGender;
            boolean finalMAge = mAge;
            mHandler.post(() ->     DashboardPresenter.showDialogScaleParameterMatch(context, finalMHeight, finalMGender, finalMAge));
        }
    }

    private void getDateTimeDifference(long time, long mills, Context context) {

        // The threshold is 15 * 60 * 1000 = 900000 ms in either direction. Example: a scale 20
        // minutes ahead shows the warning, one 10 minutes behind does not; the clock is rewritten
        // in both cases.
        if(Math.abs((time - mills)) >= (15 * 60 * 1000)){
            if(context!=null){
                new Handler(Looper.getMainLooper()).post(() -> {
                    ShareHelper.showDeviceDateTimeWarning(context, null);
                });
            }
        }
        writeDateTime(context);
    }

    private void writeDateTime(Context context) {

        if(context !=null){
            // Asks the manager for a connection directly instead of going through getConnection.
            Observable<RxBleConnection> connection = BleConnectionManager.getInstance(context).getConnection(getMac());
            if(connection!=null){
                connection.flatMapSingle(con -> con.writeCharacteristic(UUIDHelper.getCurrentTimeUUID(), Utility.getTimeInBytes(DateTime.now())))
                        .subscribe(dateTime -> {
                            DateTime date1 = Utility.getDateTimeFromBytes(dateTime);
                            System.out.println("::Write Date Time:: , Current Date write to scale" +date1);
                        }, throwable -> {
                            RxErrorHandler.errorHandling(TAG);
                        });
            }
        }

    }

    /**
     * Read the battery level
     *
     * @param context  the android context
     * @param userId   the user id
     * @param callback callback that will be notified when battery level is read
     */
    private void afterSync(Context context, int userId, ISuccessCallback callback) {
        // Reads the battery once more after the history download. Every path, including a failed
        // read and a missing connection, ends in onSuccess, so finishing the sync never depends on
        // this read.
        Observable<RxBleConnection> connection = getConnection(context);
        if (connection != null) {
            Log.d(TAG, "afterSync");
            Observable<byte[]> readCharacteristic = connection
                    .flatMapSingle(rxBleConnection -> rxBleConnection.readCharacteristic(UUIDHelper.getBatteryServiceUUID()));
            // Tracked in mSubList, so the unsubscribeAll in notifySyncFinished disposes it right
            // after the callback.
            mSubList.add(readCharacteristic.subscribe(bytes -> {
                mBatteryLevel = Utility.bytesToInt(bytes);
                Log.d(TAG, "afterSync: got battery level: " + mBatteryLevel);
                callback.onSuccess();

            }, throwable -> {
                RxErrorHandler.errorHandling(TAG);
                callback.onSuccess();
            }));
        } else {
            callback.onSuccess();

        }
    }

    /**
     * switches user after syncing is done
     *
     * @param context  the android context
     * @param userId   the user id
     * @param callback callback that will be notified when finished
     */
    private void switchAfterSync(Context context, int userId, ISuccessCallback callback) {
        // Switches to the given user with notifications set up fresh; every outcome, failure
        // status and stream error included, is reported as success so the caller always goes on.
        initConnection(context, new ConnectionListener() {

            @Override
            public void onConnect() {
                Log.d(TAG, "afterSync -> onConnect()");
                writeUserControlCommand(getConnection(context), OPERATION_CHANGE_USER, userId);
            }

            @Override
            public void onDataReceived(byte[] data) {
                Log.d(TAG, "afterSync -> onDataReceived()");
                // get return state of command
                byte statusCode = data[2];
                if (statusCode == USD_SUCCESS) {
                    mLogHelper.d(TAG, "switched successful to user " + userId);
                    // SET FLAG: USER SET
                    BleConnectionManager.getInstance(context).setFlagForDevice(getMac(), FLAG_USER_SET, true);
                    callback.onSuccess();
                } else {
                    // The failure is only logged with its status code before onSuccess is called.
                    Log.e(TAG, "onDataReceived: ", new OperationFailedExeption(statusCode));
                    // the scale still may have synced, callback.onSuccess() although the returned status is not success
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mLogHelper.e(TAG, "Error in after sync: " + throwable);
                callback.onSuccess();
            }
        }, true);
    }

    /**
     * Sets up the user control point indication and, once it is ready, writes the switch command;
     * the first reply decides the next step. Success rewrites the user data and then starts
     * setupSync; failure retries after 2500 ms up to MAX_REPETITION_AMOUNT times and then goes on
     * to setupSync anyway.
     */
    private void switchAndOverrideUserData(Context context, Observable<RxBleConnection> connection, int userId, int activityLevel, int age, boolean gender,
                                           int heightInCm, Handler mHandler, ISuccessCallback callback) {
        if(connection!=null){
            connection.flatMap(rxBleConnection -> rxBleConnection.setupIndication(UUIDHelper.getUserControlPointUUID()))
                    .doOnNext(notification ->  connection.flatMapSingle(con -> con.writeCharacteristic(UUIDHelper.getUserControlPointUUID(),
                            getUserControlPointBytes(OPERATION_CHANGE_USER, userId)))
                            .subscribe(bytes -> {
                                        Log.d(TAG, "switch to user " + userId);
                                    }
                                    , throwable -> {
                                        RxErrorHandler.errorHandling(TAG);
                                        callback.onFailure(throwable);
                                    })
                    ).flatMap(notification -> notification)
                    .subscribe(new Observer<byte[]>() {
                        // Per-subscription flag: each retry subscribes a new Observer with its own
                        // flag, so an older subscription still listening ignores later replies.
                        private boolean mReplied;

                        @Override
                        public void onError(Throwable e) {
                            try {
                                RxErrorHandler.errorHandling(TAG);
                                mHandler.post(() -> callback.onFailure(e));
                            } catch (Exception ignore) {
                                ignore.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Disposes mSubList and clears the processor listener; this
                            // subscription is not in mSubList, so it stays subscribed.
                            unsubscribeAll();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.d(TAG, "onSubscribe to user ");
                        }

                        @Override
                        public void onNext(byte[] bytes) {
                            // A retry listens on the same indication with its own listener, which takes its reply.
                            if (mReplied) {
                                return;
                            }
                            mReplied = true;
                            // Called by hand before the reply is handled, so unsubscribeAll runs
                            // before writeUserData or setupSync start new subscriptions.
                            onComplete();
                            // Byte 2 of the indication is the status of the switch command.
                            byte statusCode = bytes[2];
                            if (statusCode == USD_SUCCESS) {
                                mRetryCounter = 0;
                                Log.d(TAG, "switch to user " + userId + " successful");
                                // USER SUCCESSULLY CHANGED, WRITE DATA
                                writeUserData(connection, userId, activityLevel, age, gender, heightInCm, new IIntValueCallback() {
                                    @Override
                                    public void onValueReady(final Integer value) {
                                        Log.d(TAG, "switchAndOverrideUserData -> onValueReady: ");
                                        // SET FLAG: USER SET
                                        BleConnectionManager.getInstance(context).setFlagForDevice(getMac(), FLAG_USER_SET, true);
                                        setupSync(context, connection, userId, activityLevel, age, gender, heightInCm, mHandler,
                                                callback);
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        RxErrorHandler.errorHandling(TAG);
                                        callback.onFailure(error);
                                    }
                                });
                            } else {
                                Log.e(TAG, "onNext: statusCode = " + statusCode + " (" + Utility.bytesToHexString(bytes[2]) + ")");
                                // syncData reset the counter, so failing replies one to three
                                // retry and the fourth makes it 4 and sync goes on with setupSync.
                                // Example: two failures and then a success write the user data
                                // after two 2500 ms waits.
                                if (++mRetryCounter <= MAX_REPETITION_AMOUNT) {
                                    mHandler.postDelayed(() -> {
                                        // Re-enables notifications on the user control point
                                        // before the new attempt subscribes to its indication
                                        // again.
                                        setupNotification(connection, UUIDHelper.getUserControlPointUUID());
                                        switchAndOverrideUserData(context,connection,userId, activityLevel, age, gender, heightInCm, mHandler, callback);
                                    }, 2500L);
                                } else {
                                    Log.d(TAG, "onNext: just continuing");
                                    setupSync(context, connection, userId, activityLevel, age, gender, heightInCm, mHandler, callback);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Writes the phone time, enables TX notifications and, once they are live, requests the
     * history of this user and starts the inactivity timer. Every notification is parsed as a
     * history record and restarts the timer.
     */
    private void setupSync(Context context, Observable<RxBleConnection> connection, int userId, int activityLevel, int age, boolean gender,
                           int heightInCm, Handler mHandler, ISuccessCallback callback) {
        Log.d(TAG, "setupSync");
        resetDisconnect();
        if(connection !=null) {
            final Observable<byte[]> mDataObservable = connection
                    .flatMap(rxBleConnection -> {
                        Log.d(TAG, "setupSync: setting time and enabling notification");
                        return rxBleConnection.writeCharacteristic(UUIDHelper.getCurrentTimeUUID(), Utility.getTimeInBytes(DateTime.now()))
                                .flatMapObservable(bleDevice ->
                                        rxBleConnection.setupNotification(UUID_TX_DATA, NotificationSetupMode.QUICK_SETUP));
                    })
                    .doOnNext(notification -> {
                        // Sent from doOnNext so the history command goes out only after the
                        // notification is enabled and no record can be missed.
                        writeUserHistoryDataCommand(connection, userId);
                        // The timer starts right after the request, so three seconds without a
                        // record, counted from the request or the last record, end the sync.
                        setupDisconnectTimeOutForSync(context, userId, mHandler);
                    })
                    .flatMap(notification -> notification);
            mSubList.add(mDataObservable.subscribe(bytes -> {
                Log.d(TAG, "setupSync: " + Utility.bytesToHexString(bytes));
                evaluateMeasuredData(activityLevel, age, gender, heightInCm, bytes);
                if (mSubscriber != null) {
                    // Restarts the three-second timeout because another record has arrived.
                    mSubscriber.onNext(true);
                }
            }, throwable -> {
                RxErrorHandler.errorHandling(TAG);
                // A stream error fails the sync on the main thread; the timer is not cancelled
                // here.
                mHandler.post(() -> callback.onFailure(throwable));
            }));
        }
    }

    private void setupDisconnectTimeOutForSync(Context context, int userId, Handler mHandler) {
        // The lambda parameter shadows the field, hence the qualified assignment; the emitter is
        // stored so that records and notifySyncFinished can push values into this timer.
        Observable.create((ObservableOnSubscribe<Boolean>) mSubscriber -> AObsaniaWeightScale.this.mSubscriber = mSubscriber)
                .timeout(3, TimeUnit.SECONDS)
                .subscribe(value -> {
                    mLogHelper.d(TAG, "syncData: reset timeout");
                }, throwable -> {

                    RxErrorHandler.errorHandling(TAG);
                    // Only a timeout counts as the normal end of a sync; any other error is just
                    // logged and finishes nothing.
                    if (throwable instanceof TimeoutException) {
                        afterSync(context, userId, new ISuccessCallback() {
                            @Override
                            public void onSuccess() {
                                notifySyncFinished(mHandler);
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                notifySyncFinished(mHandler);
                            }
                        });
                    } else {
                        Log.e(TAG, "setupDisconnectTimeOutForSync: ", throwable);
                    }
                });
    }

    private void notifySyncFinished(Handler mHandler) {
        // Disposes the sync subscriptions and clears the listener before the success action is
        // posted.
        unsubscribeAll();
        mHandler.post(mSuccess);
        if (mSubscriber != null) {
            mSubscriber.onNext(true);
        }
        // Cleared so that the finished sync's callback is not posted again.
        mSuccess = null;
    }

    /**
     * unsubscribe from all active observables, keeping the connection
     */
    private void unsubscribeAll() {
        Log.d(TAG, "unsubscribeAll");
        // Disposes every tracked subscription and empties the list so the same disposables are not
        // disposed twice; clearing the processor listener stops pending replies from reaching the
        // old operation.
        for (Disposable d : mSubList) {
            d.dispose();
        }
        mSubList.clear();
        if (sProcessor != null) {
            sProcessor.removeListener();
        }
    }

    private void writeUserHistoryDataCommand(Observable<RxBleConnection> connection, int userId) {
        // History command is 0x09 followed by the user id, only for ids 1 to 8; example: user 3
        // gives 09 03. Outside that range nothing is written, no record arrives, and the timer
        // ends the sync after three seconds.
        if (userId > 0 && userId < 9) {
            byte[] userIdByte = Utility.intToBytes(userId, 1);
            byte[] payload = Utility.concatBytes(new byte[]{0x09}, userIdByte);
            mLogHelper.d(TAG, "payload: " + Utility.bytesToHexString(payload));
            connection.flatMapSingle(con -> con.writeCharacteristic(UUID_RX_DATA, payload))
                    .subscribe(bytes -> {
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                        mLogHelper.e(TAG, "Write History Data Cmd Error: " + throwable);
                    });
        } else {
            mLogHelper.e(TAG, "UserId must be in range from 1 to 8");
        }
    }

    /**
     * Record layout: bytes 2-8 date, bytes 9-10 weight in tenths of a kilogram, bytes 11-12
     * impedance5, bytes 13-14 impedance50. Example: a weight value of 823 becomes 82.3 kg.
     */
    private void evaluateMeasuredData(int activityLevel, int age, boolean isMale, int heightInCm, byte[] bytes) {
        float weight = (float) Utility.bytesToInt(bytes, 9, 11) / 10;
        int impedance5 = Utility.bytesToInt(bytes, 11, 13);
        int impedance50 = Utility.bytesToInt(bytes, 13, 15);
        DateTime date = constructDateFromHistoricData(bytes);
        mLogHelper.d(TAG, "date: " + DateUtils.getDateString(date, DateUtils.PATTERN_DMYHM) + ", weight: " + weight);
        addBodyComposition(date, weight, activityLevel, age, isMale, heightInCm, impedance5, impedance50);
    }

    @Override
    public void getLiveData(final Context context,
                            final int activityLevel,
                            final int age,
                            final boolean isMale,
                            final int heightInCm,
                            final IIntValueCallback userIdCallback,
                            final IFloatValueCallback weightLiveCallback,
                            final IBodyCompositionCallback callback,
                            final Runnable onSetupReady) {
        // Cancels a pending disconnect even before initConnection, which does it too.
        resetDisconnect();
        // Passes false, so live data is only received if notifications were set up on this
        // connection earlier.
        initConnection(context, new ConnectionListener() {

            @Override
            public void onConnect() {
                Log.d(TAG, "getLiveData -> onConnect()");
                mLogHelper.d(TAG, "init live data");
                Observable<RxBleConnection> connection = getConnection(context);
                // Reads the battery and then writes the phone time in one chain; only after both
                // succeed is the start command for live mode written and onSetupReady posted to
                // the main thread.
                connection.flatMapSingle(con -> con.readCharacteristic(UUIDHelper.getBatteryServiceUUID())
                        .doOnSuccess(batteryLevel -> mBatteryLevel = Utility.bytesToInt(batteryLevel))
                        .flatMap(batteryLevel -> con.writeCharacteristic(UUIDHelper.getCurrentTimeUUID(),
                                Utility.getTimeInBytes(DateTime.now())))
                )
                        .subscribe(bytes -> {
                                    mLogHelper.d(TAG, "battery level sent -> enable live data mode");
                                    Observable<RxBleConnection> connection1 = getConnection(context);
                                    connection1.flatMapSingle(c -> c.writeCharacteristic(UUID_RX_DATA, getLiveDataCommand(true)))
                                            .subscribe(bytes1 -> {
                                                mLogHelper.d(TAG, "enable Live Data success value ::" + Utility.bytesToHexString(bytes1));
                                                new Handler(Looper.getMainLooper()).post(onSetupReady);
                                            }, throwable -> {
                                                mLogHelper.e(TAG, "Write Live Data Cmd Error: " + throwable);
                                                RxErrorHandler.errorHandling(TAG);
                                            });
                                },
                                error -> {
                                    // A failure of the read or clock write is reported to all
                                    // three callbacks.
                                    RxErrorHandler.errorHandling(TAG);
                                    userIdCallback.onFailure(error);
                                    weightLiveCallback.onFailure(error);
                                    callback.onFailure(error);
                                    mLogHelper.e(TAG, "Error in syncTime: " + error);
                                }
                        );
            }

            @Override
            public void onDataReceived(byte[] byteArray) {
                Log.d(TAG, "live data  -> onDataReceived()  data:::" + Utility.bytesToHexString(byteArray));
                mLogHelper.d(TAG, "live data received");
                // Bytes 3-4 are the weight in tenths of a kilogram and byte 1 is the user id,
                // reported for every notification. The byte is widened with sign, so values above
                // 127 come out negative; 0xFF becomes -1.
                float weight = (float) Utility.bytesToInt(byteArray, 3, 5) / 10; // kg
                weightLiveCallback.onValueReady(weight);
                userIdCallback.onValueReady((int)byteArray[1]);

                byte statusCode = byteArray[2];
                mLogHelper.d(TAG, "live data received status 1 : "+statusCode);
                // Status 0 only reports the weight. Any other status builds a body composition and
                // sends the stop command; status 10 to 19 counts as finished and reads the
                // impedances. Example: 12 gives impedances, 5 gives weight only.
                if (statusCode != 0) {
                    mLogHelper.d(TAG, "live data received status 2 : "+statusCode);
                    evaluateLiveData(activityLevel, age, isMale, heightInCm, weight, statusCode >= 10 && statusCode < 20, byteArray, callback);
                    Observable<RxBleConnection> connection = getConnection(context);
                    connection.flatMapSingle(con -> con.writeCharacteristic(UUID_RX_DATA, getLiveDataCommand(false)))
                            .subscribe(bytes -> {
                            }, throwable -> {
                                RxErrorHandler.errorHandling(TAG);
                                mLogHelper.e(TAG, "Write Live Data Cmd Error: " + throwable);
                            });
                }
            }

            @Override
            public void onError(Throwable throwable) {
                RxErrorHandler.errorHandling(TAG);
                userIdCallback.onFailure(throwable);
                weightLiveCallback.onFailure(throwable);
                callback.onFailure(throwable);
                mLogHelper.e(TAG, "Error in Liva Data: " + throwable);
            }
        }, false);
    }

    /**
     * Stops live measuring.
     */
    @Override
    public void stopLiveData(final Context context, boolean disconnectAfterwards) {
        // Remove onDataReceived listener as data is no longer needed
        if (sProcessor != null) {
            // The listener is cleared first so that payloads arriving while the stop command is
            // written are ignored.
            sProcessor.removeListener();
        }
        if (getConnection(context) != null) {
            // deactivate Live Data
            getConnection(context).flatMapSingle(con -> con.writeCharacteristic(UUID_RX_DATA, getLiveDataCommand(false)))
                    .subscribe(bytes -> {
                        Log.d(TAG, "stopLiveData: live data stopped");
                        // The optional disconnect is the delayed one, so a new operation within
                        // ten seconds can cancel it.
                        if (disconnectAfterwards) {
                            disconnect(context);
                        }
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                        Log.d(TAG, "error in live data Command");
                    });
        }
    }

    /**
     * Start yields 0x30 0xFF 0x01, stop yields 0x30 0xFF 0x00.
     */
    private byte[] getLiveDataCommand(boolean start) {

        //--------------------------------------------------------------------------------
        // byte 0: command
        //--------------------------------------------------------------------------------
        byte[] command = new byte[]{48}; // 0x30 --> 48 dezimal

        // byte 1: 0xFF
        byte[] payloadLength = new byte[]{(byte) 0xFF};

        // byte 2: command execution mode
        byte[] executionMode;
        if (start) {
            // start live measurement
            executionMode = new byte[]{0x01};
        } else {
            // stop live measurement
            executionMode = new byte[]{0x00};
        }

        //--------------------------------------------------------------------------------------
        // concatenate bytes
        //--------------------------------------------------------------------------------------
        return Utility.concatBytes(command, payloadLength, executionMode);
    }

    /**
     * Impedances are read from bytes 5-8 only for a finished measurement; otherwise both stay 0,
     * so constructBodyComposition computes no percentages. The timestamp is the phone's current
     * time.
     */
    private void evaluateLiveData(int activityLevel, int age, boolean isMale, int heightInCm, float weight, boolean finished, byte[] bytes, IBodyCompositionCallback callback) {
        int impedance5 = 0;
        int impedance50 = 0;
        if (finished) {
            impedance5 = Utility.bytesToInt(bytes, 5, 7);
            impedance50 = Utility.bytesToInt(bytes, 7, 9);
        }
        callback.onValueReady(constructBodyComposition(DateTime.now(), weight, activityLevel, age, isMale, heightInCm, impedance5, impedance50));
    }

    @Override
    public void wipeDevice(Context context, IIntValueCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        Observable<RxBleConnection> connection =
                BleConnectionManager.getInstance(context).getConnection(getMac());
        if (connection != null) {
            connection.flatMapSingle(c -> {
                // Command 0x0B followed by 0xFF; on success the callback receives 1 on the main
                // thread.
                byte[] userByte = new byte[]{(byte) 0xFF};
                byte[] payload = Utility.concatBytes(new byte[]{0x0B}, userByte);
                return c.writeCharacteristic(UUID_RX_DATA, payload);
            })
                    .subscribe(bytes -> {
                        handler.post(() -> callback.onValueReady(1));
                        // A forced disconnect is triggered first, then disconnect() also schedules
                        // or triggers another one for the same MAC.
                        BleConnectionManager.getInstance(context).triggerDisconnectForForcefully(getMac());
                        disconnect(context);
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                        handler.post(() -> callback.onFailure(throwable));
                    });
        }
    }

    @Override
    public void getMeasurementUnit(Context context, IIntValueCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        Observable<RxBleConnection> connection =
                BleConnectionManager.getInstance(context).getConnection(getMac());
        if (connection != null) {
            // Enables TX notifications and, once they are live, writes the request; byte 2 of each
            // notification is reported as the unit. The subscription is not disposed here, so
            // every later notification calls the callback and schedules another disconnect.
            connection.flatMap(c -> c.setupNotification(UUID_TX_DATA, NotificationSetupMode.QUICK_SETUP))
                    .doOnNext(notification -> setMeasurementUnitCmd(connection))
                    .flatMap(notification -> notification)
                    .subscribe(bytes -> {
                        handler.post(() -> callback.onValueReady((int) bytes[2]));
                        disconnect(context);
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                        handler.post(() -> callback.onFailure(throwable));
                    });
        }
    }

    private void setMeasurementUnitCmd(Observable<RxBleConnection> connection) {
        // The request is an empty payload; errors are only logged, and the caller's callback
        // learns nothing of them.
        connection.flatMapSingle(c -> c.writeCharacteristic(UUID_RX_DATA, new byte[]{}))
                .subscribe(bytes -> {
                }, throwable -> {
                    RxErrorHandler.errorHandling(TAG);
                    mLogHelper.e(TAG, "Write Measurement Unit Cmd Error: " + throwable);
                });
    }

    @Override
    public void setMeasurementType(Context context, int type, ISuccessCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        Observable<RxBleConnection> connection =
                BleConnectionManager.getInstance(context).getConnection(getMac());
        if (connection != null) {
            // Concatenating with an empty array leaves a payload that is just the type as one
            // byte.
            connection.flatMapSingle(c -> c.writeCharacteristic(UUID_RX_DATA,
                    Utility.concatBytes(new byte[]{}, Utility.intToBytes(type, 1))))
                    .subscribe(bytes -> {
                        handler.post(callback::onSuccess);
                        disconnect(context);
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                        handler.post(() -> callback.onFailure(throwable));
                    });
        }
    }

    /**
     * Percentages are computed only when both impedances lie strictly between 0 and 1200;
     * otherwise they stay 0 while the raw impedances are still stored. Example: impedance50 = 1200
     * skips every computation.
     */
    private BodyComposition constructBodyComposition(DateTime date, float weight, int activityLevel, int age,
                                                     boolean isMale, int heightInCm, int impedance5, int impedance50) {
        float water = 0;
        float bodyFat = 0;
        float muscleMass = 0;
        float metabolicRate = 0;
        Log.d(TAG, "constructBodyComposition: imp5 = " + impedance5 + "" + impedance50);

        if (impedance50 > 0 && impedance50 < 1200 && impedance5 > 0 && impedance5 < 1200) {
            water = (float) BodyCompositionHelper
                    .computeBodyWaterPercent(activityLevel, isMale, weight, heightInCm, age, (float) impedance50);
            bodyFat = (float) BodyCompositionHelper
                    .computeBodyFatPercent(activityLevel, isMale, weight, heightInCm, age, (float) impedance50);
            muscleMass = (float) BodyCompositionHelper
                    .computeMuscleMassPercent(activityLevel, isMale, weight, heightInCm, age, (float) impedance50, impedance5);
            // Metabolic rate uses the muscle mass before that value is range-checked below, so it
            // is kept even when the muscle mass itself is zeroed.
            metabolicRate = (float) BodyCompositionHelper
                    .computeMetabolicRate(activityLevel, weight, muscleMass);
            // Each percentage outside the gender-specific MeasureType range is replaced by 0
            // instead of being stored.
            if (water < MeasureType.WATER.getMin(isMale) || water > MeasureType.WATER.getMax(isMale)) {
                water = 0;
            }
            if (bodyFat < MeasureType.BODYFAT.getMin(isMale) || bodyFat > MeasureType.BODYFAT.getMax(isMale)) {
                bodyFat = 0;
            }
            if (muscleMass < MeasureType.MUSCLE.getMin(isMale) || muscleMass > MeasureType.MUSCLE.getMax(isMale)) {
                muscleMass = 0;
            }
        }

        BodyComposition bodyComposition = new BodyComposition(date, weight, bodyFat, water, muscleMass,
                impedance5, impedance50, metabolicRate);

        mLogHelper.d(TAG, bodyComposition.toString());
        return bodyComposition;
    }

    private void addBodyComposition(DateTime date, float weight, int activityLevel, int age,
                                    boolean isMale, int heightInCm, int impedance5, int impedance50) {
        // if date has never been set or date has not happened yet, it is not valid
        if (date.getMillis() != 0 && date.isBefore(DateTime.now())) {
            if (mLastSync.getMillis() != 0) {
                // only keep measurements taken since the last sync
                if (date.isEqual(mLastSync) || date.isAfter(mLastSync)) {
                    mBodyCompositionHistoryList.add(constructBodyComposition(date, weight, activityLevel, age,
                            isMale, heightInCm, impedance5, impedance50));
                }
            } else {
                mBodyCompositionHistoryList.add(constructBodyComposition(date, weight, activityLevel, age,
                        isMale, heightInCm, impedance5, impedance50));
            }
        }
    }

    /**
     * A record too short for the date fields or with an invalid field, such as month 13, yields
     * epoch 0, which addBodyComposition discards.
     */
    private DateTime constructDateFromHistoricData(byte[] byteArray) {
        DateTime date;
        try {
            // 2-3: year, 4: month, 5: day, 6: hour, 7: min, 8: sec
            int year = Utility.bytesToInt(byteArray, 2, 4);
            byte month = byteArray[4];
            byte day = byteArray[5];
            byte hour = byteArray[6];
            byte minute = byteArray[7];
            byte second = byteArray[8];
            date = new DateTime(year, month, day, hour, minute, second);
        } catch (ArrayIndexOutOfBoundsException ex) {
            date = new DateTime(0);
        } catch (IllegalFieldValueException e) {
            date = new DateTime(0);
        }
        return date;
    }

    private byte[] getSetWeightBytes(double kgWeight) {
        // The weight is sent in steps of 0.005 kg, truncated toward zero. Example: 80 kg gives
        // 16000, sent as two bytes in the order switchOrder produces.
        int weight = (int) (kgWeight / 0.005);
        return Utility.switchOrder(Utility.intToBytes(weight, 2));
    }

    @Override
    public int getDelayMillis() {
        // The delay between repeated sync attempts, 10000 ms.
        return SYNC_REPETITION_DELAY;
    }

    @Override
    public int getMaxRepetitionAmount() {
        // The number of repeated sync attempts, 3.
        return MAX_REPETITION_AMOUNT;
    }

    /**
     * Holds the listener that receives the connection events and the notification data.
     */
    private class NotificationProcessor {

        /**
         * Replaced by setListener and cleared by removeListener; a null value makes the
         * subscriptions drop incoming data.
         */
        private ConnectionListener mListener;

        public ConnectionListener getListener() {
            return mListener;
        }

        void setListener(final ConnectionListener listener) {
            mListener = listener;
        }

        void removeListener() {
            mListener = null;
        }
    }

    /**
     * Callbacks that each operation gives to initConnection: onConnect when commands may be
     * written, onDataReceived for every payload from the TX notification or the user control point
     * indication, and onError for a failed subscription.
     */
    private interface ConnectionListener {
        /**
         * Called once the reply streams are live, or right away when initConnection is asked not
         * to set up notifications.
         */
        void onConnect();

        /**
         * Receives raw payloads from both reply streams, so each implementation has to tell the
         * record types apart by their bytes.
         */
        void onDataReceived(byte[] data);

        void onError(Throwable throwable);
    }

    /**
     * Carries the status byte of a failed user control point reply, reported once the retries of
     * createUser or switchUser are used up and logged by switchAfterSync.
     */
    public class OperationFailedExeption extends Exception {
        private int mStatusCode;

        OperationFailedExeption(int statusCode) {
            super("User Operation failed with status code " + statusCode);
            mStatusCode = statusCode;
        }

        /**
         * The status byte of the failed reply, stored as an int; bytes above 127 arrive here as
         * negative values because byte widening keeps the sign.
         */
        public int getStatusCode() {
            return mStatusCode;
        }
    }

}
