/*
 * Drives one Bluetooth LE watch over RxAndroidBle. A sync sets up an indication and six notify
 * characteristics, logs in, and turns fragmented notification frames into time-stamped step,
 * calorie, distance, heart-rate, sleep and running records, kept in lists that the feature getters
 * hand out. The synchronized notificationProcessor passes each fragment to a NotificationBuilder,
 * which rebuilds the frame, checks its trailing CRC32 and runs the parser picked by the frame's
 * type byte; most parsers first write an acknowledgement. Writes and notifications keep the
 * five-second inactivity timer in mSubscriber alive, and its timeout ends the sync. Settings
 * pushes report success through mPushSuccess when a command-push frame completes.
 */
package de.obsania.connect.logic.devices.tracker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.core.util.Pair;

import com.lifesense.lssleepanalyze_ndk.LSSleepAnalyze;
import com.lifesense.lssleepanalyze_ndk.LSSleepAnalyzeResult;
import com.lifesense.lssleepanalyze_ndk.LSSleepAnalyzeVersion;
import com.lifesense.lssleepanalyze_ndk.LSSleepStatusData;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.callbacks.IActivityListCallback;
import de.obsania.connect.logic.devices.callbacks.IAnalyzedSleepDataCallback;
import de.obsania.connect.logic.devices.callbacks.IDateFloatListCallback;
import de.obsania.connect.logic.devices.callbacks.IDateIntListCallback;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.callbacks.ITrackerDataCallback;
import de.obsania.connect.logic.devices.features.IFeatureActivityData;
import de.obsania.connect.logic.devices.features.IFeatureBatteryLevel;
import de.obsania.connect.logic.devices.features.IFeatureBonding;
import de.obsania.connect.logic.devices.features.IFeatureCaloriesMambo;
import de.obsania.connect.logic.devices.features.IFeatureDistance;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureHeartRate;
import de.obsania.connect.logic.devices.features.IFeatureManageConnection;
import de.obsania.connect.logic.devices.features.IFeatureSendNotification;
import de.obsania.connect.logic.devices.features.IFeatureSetAlarm;
import de.obsania.connect.logic.devices.features.IFeatureSleepMambo;
import de.obsania.connect.logic.devices.features.IFeatureStepsMambo;
import de.obsania.connect.logic.devices.features.IFeatureSyncData;
import de.obsania.connect.logic.devices.features.IFeatureUserConfiguration;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.persistence.RunningActivity;
import de.obsania.connect.utils.ByteArrayBuilder;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.LogHelper;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SharedPrefUtils;
import de.obsania.connect.utils.ObsaniaUtility;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.joda.time.DateTime;

/**
 * Each instance is built for one watch address and holds that watch's sync state. The frame
 * builders, pending callbacks and record lists below are shared between the notification worker
 * threads, the write callbacks and the main-thread callers.
 */
public class MamboWatch extends BaseTracker implements IFeatureStepsMambo,
        IFeatureHeartRate, IFeatureCaloriesMambo, IFeatureDistance, IFeatureSleepMambo,
        IFeatureSyncData, IFeatureBatteryLevel, IFeatureActivityData, IFeatureUserConfiguration,
        IFeatureFirmware, IFeatureSetAlarm, IFeatureBonding,IFeatureSendNotification, IFeatureManageConnection {

    private static final String TAG = "MamboWatch";
    private static final int MAX_ALARM_COUNT = 3;

    /**
     * Target of every write in sendCaller and sendSMSCmdInArray, so both call notices and message
     * notices go to this characteristic.
     */
    private static final UUID PEDOMETER_WRITE_CHAR_FOR_CALLING
            = UUID.fromString("0000fcc6-0000-1000-8000-00805f9b34fb");
    private static final UUID PEDOMETER_WRITE_CHAR_FOR_SMS
            = UUID.fromString("0000fcc0-0000-1000-8000-00805f9b34fb");
    /**
     * All sync traffic is written here: the login, frame acknowledgements, the user settings push,
     * setting pushes from applySetting and the heart-rate command.
     */
    private static final UUID PEDOMETER_WRITE_CHAR
            = UUID.fromString("0000a502-0000-1000-8000-00805f9b34fb"); // dynamic setting
    /**
     * syncData sets up the indication on this characteristic first. The six notify characteristics
     * below are subscribed only once it is ready.
     */
    private static final UUID PEDOMETER_INDICATE_CHAR
            = UUID.fromString("0000a501-0000-1000-8000-00805f9b34fb"); // subscribe
    /**
     * All six notify characteristics feed the same notificationProcessor, so a frame's fragments
     * are matched by their content, not by which characteristic carried them.
     */
    private static final UUID PEDOMETER_NOTIFY_CHAR1
            = UUID.fromString("0000a503-0000-1000-8000-00805f9b34fb"); // subscribe
    private static final UUID PEDOMETER_NOTIFY_CHAR2
            = UUID.fromString("0000a504-0000-1000-8000-00805f9b34fb"); // subscribe
    private static final UUID PEDOMETER_NOTIFY_CHAR3
            = UUID.fromString("0000a505-0000-1000-8000-00805f9b34fb"); // subscribe
    private static final UUID PEDOMETER_NOTIFY_CHAR4
            = UUID.fromString("0000a506-0000-1000-8000-00805f9b34fb"); // subscribe
    private static final UUID PEDOMETER_NOTIFY_CHAR5
            = UUID.fromString("0000a507-0000-1000-8000-00805f9b34fb"); // subscribe
    private static final UUID PEDOMETER_NOTIFY_CHAR6
            = UUID.fromString("0000a508-0000-1000-8000-00805f9b34fb"); // subscribe

    /**
     * Acknowledgement payloads handed to dataReceivedResponse. The third byte of each equals the
     * type byte that getFrameType reads from the frame being acknowledged, for example 0x51 for
     * DATA_FRAME and 0x57 for HOUR_DATA_FRAME.
     */
    private static final byte[] dataFrameResponse = {(byte) 0xAA, 1, (byte) 0x51, 1};
    private static final byte[] sleepFrameResponse = {(byte) 0xAA, 1, (byte) 0x52, 1};
    private static final byte[] hourFrameResponse = {(byte) 0xAA, 1, (byte) 0x57, 1};
    private static final byte[] heartRateFrameResponse = {(byte) 0xAA, 1, (byte) 0x53, 1};
    private static final byte[] runningStateFrameResponse = {(byte) 0xAA, 1, (byte) 0x72, 1};
    private static final byte[] runningHeartrateFrameResponse = {(byte) 0xAA, 1, (byte) 0x73, 1};
    private static final byte[] informationFrameResponse = {(byte) 0xAA, 1, (byte) 0x67, 1};

    /**
     * Built through the overridable createLog during field initialisation, which runs after the
     * BaseTracker constructor, so a subclass override can supply its own LogHelper.
     */
    protected final LogHelper log = createLog();

    /**
     * informationFrameReady compares these with byte 3 of an assembled information frame; any
     * other value falls through its switch and is ignored.
     */
    static final int UNKNOWN_INFORMATION = 0;
    static final int USER_INFORMATION = 1;
    static final int ALARM_INFORMATION = 2;

    /**
     * Source-only IntDef: lint checks the values returned by getFrameType and held in frameType
     * locals, and nothing of it remains at runtime.
     */
    @IntDef({SETTINGS_FRAME, DATA_FRAME, SLEEP_FRAME,
            HEART_DATA_FRAME, HOUR_DATA_FRAME, UNKNOWN, RUNNING_STATE_FRAME,
            RUNNING_HEARTRATE_FRAME, INFORMATION_FRAME, COMMAND_PUSH_FRAME})
    @Retention(RetentionPolicy.SOURCE)
    @interface FrameType {
    }

    @IntDef({UNKNOWN_INFORMATION, USER_INFORMATION, ALARM_INFORMATION})
    @Retention(RetentionPolicy.SOURCE)
    @interface SettingsType {
    }

    /**
     * notificationProcessor routes COMMAND_PUSH_FRAME to its own builder and all other types go
     * through appendOrCreateDataFrame. UNKNOWN starts no frame.
     */
    private static final int SETTINGS_FRAME = 0;
    private static final int DATA_FRAME = 1;
    private static final int SLEEP_FRAME = 2;
    private static final int HEART_DATA_FRAME = 3;
    private static final int HOUR_DATA_FRAME = 4;
    private static final int UNKNOWN = 5;
    private static final int RUNNING_STATE_FRAME = 6;
    private static final int RUNNING_HEARTRATE_FRAME = 7;
    private static final int INFORMATION_FRAME = 8;
    private static final int COMMAND_PUSH_FRAME = 9;

    /**
     * Non-null while a non-push frame is being assembled. Every fragment that does not start a
     * push frame goes to it until the matching ready method or a CRC failure sets it back to null.
     */
    private NotificationBuilder mNotificationBuilder;
    /**
     * Kept apart from mNotificationBuilder and checked first. Cleared in
     * commandPushFrameReady or when its checksum does not match.
     */
    private NotificationBuilder mCommandPushNotificationBuilder;
    /**
     * Emitter of the current inactivity timer. onNext restarts its five-second timeout, and
     * tryOnError from a failed sync write ends it with that error.
     */
    private ObservableEmitter<? super Boolean> mSubscriber;
    /**
     * Set by syncData and posted by the inactivity timer when its timeout fires.
     */
    private Runnable mSuccess;
    /**
     * Set by applySetting and writeHeartRate. commandPushFrameReady posts it once and clears it,
     * so a later push frame with no pending setting posts nothing.
     */
    private Runnable mPushSuccess;
    /**
     * Held while sendSMSCmdInArray runs. It is cleared before being posted, so each message
     * reports either success or failure at most once.
     */
    private ISuccessCallback mSmsCallback;
    /**
     * setUserData saves the step goal, weight and height. settingsFrameReady reads them when it
     * builds the user settings push during a sync.
     */
    private int mTargetSteps;
    /**
     * Stays -1 until a data or hour frame has been decoded; getBatteryLevel returns it unchanged,
     * so callers see -1 before the first sync.
     */
    private Integer mBatteryLevel = -1;
    private double mWeight;
    private float mHeight;
    private int timeUnit;

    /**
     * Vector methods are synchronized, so notification threads can append while the getters hand
     * out the same lists. Entries accumulate across syncs; no code in this class removes them.
     */
    private Vector<Pair<DateTime, Integer>> mStepDateList = new Vector<>();
    private Vector<Pair<DateTime, Float>> mCaloriesDateList = new Vector<>();
    private Vector<Pair<DateTime, Integer>> mDistanceDateList = new Vector<>();
    private Vector<Pair<DateTime, Integer>> mHeartRateDateList = new Vector<>();
    private Vector<Pair<DateTime, Integer>> mSleepDateList = new Vector<>();

    // Debug frame lists
    private List<String> mDataFrames = new ArrayList<>();
    private List<String> mHourFrames = new ArrayList<>();
    /**
     * Filled by runningStateFrameReady and passed as is to callers of getActivityData.
     */
    private List<RunningActivity> mRunningActivityList = new ArrayList<>();

    /**
     * The display name comes from the device enum. BaseTracker keeps the address, and getMac reads
     * it back for every connection lookup.
     */
    MamboWatch(String mac) {
        super(ObsaniaBluetoothDevice.AT300.getDisplayName(), mac);
    }

    //region device features

    @Override
    public void getBatteryLevel(IIntValueCallback callback) {
        // May be -1 when no data or hour frame has arrived yet.
        callback.onValueReady(mBatteryLevel);
    }

    @Override
    public void getActivityData(IActivityListCallback callback) {
        // Passes the live list, not a copy, so running frames that arrive later also show up in
        // it.
        callback.onDataReady(mRunningActivityList);
    }

    @Override
    protected LogHelper createLog() {
        return new LogHelper(false);
    }

    @Override
    public void getCaloriesData(IDateFloatListCallback callback) {
        callback.onValuesReady(mCaloriesDateList);
    }

    @Override
    public void getDistanceData(IDateIntListCallback callback) {
        callback.onValuesReady(mDistanceDateList);
    }

    @Override
    public void getHeartRateData(IDateIntListCallback callback) {
        callback.onValuesReady(mHeartRateDateList);
    }

    @Override
    public void getStepData(IDateIntListCallback callback) {
        callback.onValuesReady(mStepDateList);
    }

    @Override
    public void getRawSleep(IDateIntListCallback callback) {
        callback.onValuesReady(mSleepDateList);
    }

    @Override
    public void getSleepData(List<Pair<DateTime, Integer>> rawSleepList, IAnalyzedSleepDataCallback callback) {
        // Null or empty input still gets a callback, with an empty result.
        if (rawSleepList == null || rawSleepList.isEmpty()) {
            callback.onSleepDataReady(new ArrayList<>());
            return;
        }
        // Samples are grouped into nights that run from 18:00 to 14:00 the next day, and a sample
        // between 14:00 and 17:59 closes the open night. For samples at 22:00, 02:00, 15:00 and
        // 23:00, the first two form one night. The 15:00 sample closes that night and is itself
        // dropped. The 23:00 sample opens a second night, which the last-sample check then
        // analyses.
        List<LSSleepAnalyzeResult> sleepList = new ArrayList<>();
        int length = rawSleepList.size();
        // Only whether this is null steers the loop: null means no night is open.
        DateTime startNight = null;
        List<Pair<DateTime, Integer>> nightList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            Pair<DateTime, Integer> pair = rawSleepList.get(i);
            DateTime dateTime = pair.first;
            if (startNight == null) {
                // An evening sample opens the night at 18:00 the same day, and an early-morning
                // sample opens it at 18:00 the previous day. A sample between 14:00 and 17:59
                // while no night is open is skipped.
                if (dateTime.getHourOfDay() >= 18) {
                    startNight = DateUtils.setToStartOfHour(dateTime.withHourOfDay(18));
                    nightList.add(pair);
                } else if (dateTime.getHourOfDay() < 14) {
                    startNight = DateUtils.setToStartOfHour(dateTime.minusDays(1).withHourOfDay(18));
                    nightList.add(pair);
                }

                // The last sample can open a night that no later sample would close, so that night
                // is analysed here. If the last sample was skipped, the list is empty and
                // analyzeSleep returns nothing.
                if (i == length - 1) {
                    sleepList.addAll(analyzeSleep(nightList));
                }
            } else {
                if (dateTime.getHourOfDay() < 18 && dateTime.getHourOfDay() >= 14) {
                    // The closing sample is not added to either night. analyzeSleep sorts
                    // nightList in place before it is cleared here.
                    sleepList.addAll(analyzeSleep(nightList));
                    nightList.clear();
                    startNight = null;
                } else {
                    nightList.add(pair);
                    // Input that ends inside a night is flushed here, since no afternoon sample
                    // follows to close it.
                    if (i == length - 1) {
                        sleepList.addAll(analyzeSleep(nightList));
                    }
                }
            }
        }

        callback.onSleepDataReady(sleepList);
    }

    /**
     * Establishes the indication first, then subscribes the six notify characteristics and sends
     * the login command. Success is reported only through the inactivity timeout. onFailure is
     * posted when the indication stream errors or a login or acknowledgement write fails.
     */
    @Override
    public void syncData(Context context, DateTime currentDate, ISuccessCallback callback, ITrackerDataCallback trackerDataCallback) {
        // Callbacks are posted through this main-looper Handler because the Rx callbacks below may
        // run on other threads.
        Handler handler = new Handler(Looper.getMainLooper());
        // Stored for the inactivity timer, which posts it once the sync goes quiet.
        mSuccess = callback::onSuccess;

        prepareSubscriptionList();

        Log.e(TAG, "Sync Start time  : " + DateTime.now().getMillis());

        BleConnectionManager connectionManager = BleConnectionManager.getInstance(context);
        Observable<RxBleConnection> connectionObservable = connectionManager.getConnection(getMac());
        // When no connection can be obtained, nothing is subscribed and neither callback is ever
        // called.
        if (connectionObservable != null) {
            mSubscriptionList.add(connectionObservable
                    .flatMap(bleConnection -> bleConnection.setupIndication(PEDOMETER_INDICATE_CHAR))
                    .doOnNext(notificationObservable -> {
                        // Runs once the indication is ready, so the notify subscriptions, the
                        // login write and the inactivity timer all start only after it succeeded.
                        setupNotifications(connectionObservable, callback, trackerDataCallback);
                        setupDisconnectTimeOut(handler, callback);
                    })
                    .flatMap(notificationObservable -> notificationObservable)
                    .subscribe(
                            bytes -> log.d(TAG, "PEDOMETER_INDICATE_CHAR: " + Utility.bytesToHexString(bytes)),
                            throwable -> {
                                RxErrorHandler.errorHandling(TAG);
                                // An indication failure is posted to onFailure on the main thread.
                                handler.post(() -> callback.onFailure(throwable));
                            })
            );
        }
    }

    @Override
    public void setUserData(Context context, int gender, int restingHeartRate, int age,
                            double weight, int height, int stepGoal, int distanceUnit,
                            int weightUnit, int timeUnit, ISuccessCallback callback) {

        mWeight = weight;
        mHeight = height;
        // the tracker height in cm (getNewUserHeight gives metres)
        mHeight = Session.getInstance(ObsaniaApplication.getContext()).getUser().getNewUserHeight() * 100;
        System.out.println("Alex: , setUserData calculateNewHeightToTracker: "+mHeight);
        // Weight, height and step goal are only stored here. They reach the watch later, when
        // settingsFrameReady builds the user settings push during a sync; only the step target is
        // written right away.
        mTargetSteps = stepGoal;

        // Success arrives through mPushSuccess once the write result completes a command-push
        // frame. Failure comes from the error path in sendPushCommand.
        applySetting(context, MamboWatchCommandHelper.getPushStepTargetCmd(stepGoal),
                new ISuccessCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                });
    }

    @Override
    public void initDevice(Context context, IStringValueCallback stringValueCallback) {
        // The firmware is reported before unsubscribe() runs. A failure is passed on without
        // unsubscribing.
        requestFirmwareString(context, new IStringValueCallback() {
            @Override
            public void onValueReady(String firmware) {
                stringValueCallback.onValueReady(firmware);
                unsubscribe();
            }

            @Override
            public void onFailure(Throwable throwable) {
                stringValueCallback.onFailure(throwable);
            }
        });
    }

    @Override
    public void getFirmware(Context context, IStringValueCallback callback) {
        // Unlike initDevice, this leaves the subscriptions in place after the firmware string
        // arrives.
        requestFirmwareString(context, callback);
    }

    @Override
    public void setAlarm(Context context, List<AlarmSettings> alarms, int activeCount, ISuccessCallback callback) {
        // Takes the same push path as setUserData, so success also waits for a command-push frame.
        applySetting(context, MamboWatchCommandHelper.getSetAlarmCmd(alarms, activeCount), callback);
    }

    @Override
    public void setHeartRate(Context context, boolean heartRate, ISuccessCallback callback) {
        // Sent as a single characteristic write; see writeHeartRate.
        writeHeartRate(context, heartRate, callback);
    }

    //endregion

    synchronized void notificationProcessor(Observable<RxBleConnection> bleConnection, byte[] data, ISuccessCallback callback, ITrackerDataCallback dataCallback) {
        // Synchronized, so fragments from the per-characteristic worker threads and from
        // sendPushCommand's write results are assembled one at a time. While a command-push frame
        // is open, every fragment is offered to it. A data fragment arriving meanwhile is
        // therefore dropped by append unless its first byte happens to match the expected fragment
        // index.
        log.d(TAG, "notificationProcessor: " + Utility.bytesToHexString(data));
        // if notification builder for command push frames is null
        if (mCommandPushNotificationBuilder == null) {
            @FrameType int frameType = getFrameType(data);
            if (frameType == COMMAND_PUSH_FRAME) {
                log.d(TAG, "notificationProcessor: COMMAND_PUSH_FRAME found with size " + data[2]);
                // Checked at once, because a push frame short enough to fit in its first fragment
                // is already complete here and will get no append.
                mCommandPushNotificationBuilder = new NotificationBuilder(data, this::commandPushFrameReady);
                mCommandPushNotificationBuilder.checkDataReady();
            } else {
                appendOrCreateDataFrame(data, bleConnection, callback, dataCallback);
            }
        } else {
            mCommandPushNotificationBuilder.append(data);
        }
    }

    private void appendOrCreateDataFrame(byte[] data, Observable<RxBleConnection> bleConnection, ISuccessCallback callback, ITrackerDataCallback trackerDataCallback) {
        // if notification builder for data is null
        if (mNotificationBuilder == null) {
            // The type is read only from a start fragment. An UNKNOWN result leaves the builder
            // null, so stray continuation fragments are classified again here and dropped.
            @FrameType int frameType = getFrameType(data);
            switch (frameType) {
                case INFORMATION_FRAME:
                    // Information frames are checked at once, like command-push frames, so one
                    // that fits in its first fragment completes without an append.
                    log.d(TAG, "notificationprocessor: INFORMATION_FRAME found with size " + data[2]);
                    mNotificationBuilder = new NotificationBuilder(data, () -> informationFrameReady(bleConnection));
                    mNotificationBuilder.checkDataReady();
                    break;
                case DATA_FRAME:
                    log.d(TAG, "notificationProcessor: DATA_FRAME found withe size " + data[2]);
                    mNotificationBuilder = new NotificationBuilder(data, () -> dataFrameReady(bleConnection, callback, trackerDataCallback));
                    break;
                case HOUR_DATA_FRAME:
                    log.d(TAG, "notificationProcessor: HOUR_DATA_FRAME found withe size " + data[2]);
                    mNotificationBuilder = new NotificationBuilder(data, () -> hourDataFrameReady(bleConnection));
                    break;
                case HEART_DATA_FRAME:
                    log.d(TAG, "notificationProcessor: HEART_DATA_FRAME found withe size " + data[2]);
                    mNotificationBuilder = new NotificationBuilder(data, () -> heartDataFrameReady(bleConnection, callback, trackerDataCallback));
                    break;
                case RUNNING_STATE_FRAME:
                    log.d(TAG, "notificationProcessor: RUNNING_STATE_FRAME found withe size " + data[2]);
                    mNotificationBuilder = new NotificationBuilder(data, () -> runningStateFrameReady(bleConnection));
                    break;
                case SLEEP_FRAME:
                    log.d(TAG, "notificationProcessor: SLEEP_FRAME found withe size " + data[2]);
                    mNotificationBuilder = new NotificationBuilder(data, () -> sleepDataFrameReady(bleConnection, callback, trackerDataCallback));
                    break;
                case SETTINGS_FRAME:
                    log.d(TAG, "notificationProcessor: SETTINGS_FRAME found withe size " + data[2]);
                    mNotificationBuilder = new NotificationBuilder(data, () -> settingsFrameReady(bleConnection));
                    break;
                case UNKNOWN:
                    // Only this case needs the guard: every other case passed getFrameType's
                    // length check, so data[2] exists.
                    if (data.length > 2) {
                        log.d(TAG, "notificationProcessor: UNKNOWN found withe size " + data[2]);
                    }
                    break;
                case RUNNING_HEARTRATE_FRAME:
                    log.d(TAG, "notificationProcessor: RUNNING_HEARTRATE_FRAME found withe size " + data[2]);
                    mNotificationBuilder = new NotificationBuilder(data, () -> runningHeartrateFrameReady(bleConnection));
                    break;
            }
        } else {
            mNotificationBuilder.append(data);
        }
    }

    /**
     * A start fragment carries the serial number in bytes 0-1 and the payload length in byte 2.
     * Its payload starts at byte 4 with 0xAA 0x01, followed by the type byte. For [s0, s1, 0x20,
     * x, 0xAA, 0x01, 0x51, ...] this returns DATA_FRAME, and the builder expects 32 payload bytes.
     */
    private @FrameType
    int getFrameType(byte[] response) {
        // Fragments of seven bytes or fewer, and any fragment whose bytes 4-5 are not 0xAA 0x01,
        // come back UNKNOWN.
        if (response.length > 6 && response[4] == (byte) 0xAA && response[5] == 0x01) {
            // Three different type bytes all count as command-push frames.
            if (response[6] == 0x69 || response[6] == 0x68 || response[6] == 0x70) {
                return COMMAND_PUSH_FRAME;
            } else if (response[6] == 0x50) {
                return SETTINGS_FRAME;
            } else if (response[6] == 0x51) {
                return DATA_FRAME;
            } else if (response[6] == 0x52) {
                return SLEEP_FRAME;
            } else if (response[6] == 0x53) {
                return HEART_DATA_FRAME;
            } else if (response[6] == 0x57) {
                return HOUR_DATA_FRAME;
            } else if (response[6] == 0x72) {
                return RUNNING_STATE_FRAME;
            } else if (response[6] == 0x73) {
                return RUNNING_HEARTRATE_FRAME;
            } else if (response[6] == 0x67) {
                return INFORMATION_FRAME;
            }
        }
        return UNKNOWN;
    }

    //region dataframe readiness implementations

    private void settingsFrameReady(Observable<RxBleConnection> bleConnection) {
        // The assembled payload still ends with its four CRC bytes. Its index 0 is fragment byte
        // 4, so payload offsets are fragment offsets minus four, and mData[2] is the type byte.
        byte[] mData = mNotificationBuilder.mData;
        // Byte 23 is read below, so 24 bytes are required; a shorter frame is discarded without
        // any reply.
        if (!hasLength(mData, 24, "settingsFrameReady")) {
            mNotificationBuilder = null;
            return;
        }
        System.out.println(":::::::::::::current state::::::::::::::::::::::::"+mData[23]);
        // Byte 23 is stored as the heart-rate state and read straight back, so the settings push
        // uses the stored preference value.
        SharedPrefUtils.setCurrentHeartRateState(ObsaniaApplication.getContext(), SharedPrefUtils.HEART_RATE_PREF, SharedPrefUtils.CURRENT_STATE_HEART_RATE,mData[23]);

        int heartRateCurrentState = SharedPrefUtils.getCurrentHeartRateState(ObsaniaApplication.getContext(), SharedPrefUtils.HEART_RATE_PREF, SharedPrefUtils.CURRENT_STATE_HEART_RATE);
        // The user settings commands come first, followed by the two request commands.
        // sendNextCmdInArray writes them in that order, 200 ms apart.
        List<byte[]> cmdsList = MamboWatchCommandHelper.generatePushUserSettingsCmd(mWeight, mHeight, mTargetSteps, heartRateCurrentState);

        System.out.println("Alex: ,settingsFrameReady height: "+mHeight);

        cmdsList.addAll(MamboWatchCommandHelper.getRequestSettingsCmd());
        cmdsList.addAll(MamboWatchCommandHelper.getRequestAlarmSettingsCmd());

        // No dataReceivedResponse is built for this frame type; the command list above is the only
        // reply.
        sendNextCmdInArray(bleConnection, cmdsList);
        mNotificationBuilder = null;
    }

    private void dataFrameReady(Observable<RxBleConnection> bleConnection, ISuccessCallback callback, ITrackerDataCallback trackerDataCallback) {
        // The acknowledgement uses the start fragment's serial number. It is written before the
        // length check, so even a frame too short to parse is acknowledged.
        sendNextCmdInArray(bleConnection, dataReceivedResponse(true, mNotificationBuilder.mSerialNumber, dataFrameResponse));

        byte[] mData = mNotificationBuilder.mData;


        // The builder is cleared right after its payload is taken, so the next fragment starts a
        // new frame while this one is parsed.
        mNotificationBuilder = null;
        // Index 20, the battery byte, is the highest index read for the main record.
        if (!hasLength(mData, 21, "dataFrameReady")) {
            return;
        }
        appendToDebugArray(mDataFrames, mData);
        // Bytes 6-9 are seconds since the epoch, big-endian: 5F 00 00 00 gives 1593835520 s, which
        // becomes 1593835520000 ms after the multiply below.
        long dateInLong = (((mData[6] & 0xFF) << 24) | ((mData[7] & 0xFF) << 16) | ((mData[8] & 0xFF) << 8) | (mData[9] & 0xFF));
        dateInLong = dateInLong * 1000;
        DateTime dateTime = new DateTime(dateInLong);
        Log.d(TAG, "dataFrameReady: date = " + dateTime);
        // from 3 to 5
        int currentStepCount = ((mData[3] & 0xFF) << 16) | ((mData[4] & 0xFF) << 8) | (mData[5] & 0xFF);
        log.d(TAG, "dataFrameReady: currentStepCount = " + currentStepCount);
        // from 13 to 15
        int rawCalories = ((mData[13] & 0xFF) << 16) | ((mData[14] & 0xFF) << 8) | (mData[15] & 0xFF);
        // getting the exponent value
        double exponent = Math.pow(10, mData[12]);
        // mData[12] is a signed byte, so the exponent can be negative: a raw value of 1234 with
        // exponent byte 0xFF (-1) gives 1234 × 0.1 = 123.4.
        float currentCalories = (float) (rawCalories * exponent);
        log.d(TAG, "dataFrameReady -> calories data: " + Utility.bytesToHexString(Arrays.copyOfRange(mData, 12, 16)));
        log.d(TAG, "dataFrameReady: currentCalories = " + currentCalories);

        Log.e(TAG, "Sync end time STEP/CAL : " + DateTime.now().getMillis());
        // Only when CompareDates accepts the frame date against now are the live totals published,
        // the W3XX values set to zero and trackerDataCallback told.
        if (ObsaniaUtility.CompareDates(DateTime.now().toString(), dateTime.toString())) {
            ObsaniaUtility.setStepMamboWatch(currentStepCount);
            ObsaniaUtility.setCalorieMamboWatch(currentCalories);
            ObsaniaUtility.setStepW3XX(0.0);
            ObsaniaUtility.setCalorieW3XX(0.0);
            trackerDataCallback.onSuccess(true);
        }

        //offset is zeros
        mStepDateList.add(new Pair<>(dateTime, currentStepCount));
        mCaloriesDateList.add(new Pair<>(dateTime, currentCalories));
        Log.e(TAG, "Sync end time after: " + DateTime.now().getMillis());
        // just a temp value used to extract the battery level
        int batteryLevelRaw = mData[20] & 0x07;
        // The low three bits give 0-7 on a scale of seven: 5 gives 5 × 100/7 ≈ 71.4, rounded to
        // 71, and 7 gives 100.
        float temp = batteryLevelRaw * (100.0f / 7.0f);
        log.d(TAG, "dataFrameReady: currentBatteryLevel = " + Math.round(temp));
        mBatteryLevel = Math.round(temp);
        int currentExerciseTime = Utility.bytesToInt(mData, 16, 18);
        log.d(TAG, "dataFrameReady: currentExerciseTime = " + currentExerciseTime);
        int currentDistance = Utility.bytesToInt(mData, 18, 20);
        log.d(TAG, "dataFrameReady: currentDistance = " + currentDistance);
        // offset is zero
        mDistanceDateList.add(new Pair<>(dateTime, currentDistance));
        // Further records follow in 19-byte blocks from index 22, each laid out like the main
        // record shifted by 19 × (i + 1). The 26 covers the 22-byte head plus the 4 CRC bytes. A
        // 64-byte payload gives (64 - 26) / 19 = 2 records, at 22-40 and 41-59, with the CRC at
        // 60-63.
        int counter = (mData.length - 26) / 19;
        if (counter > 0) {
            for (int i = 0; i < counter; i++) {
                // one 19 bytes interval per record
                int dateNO = (i * 19);
                dateInLong = (((mData[25 + dateNO] & 0xFF) << 24) | ((mData[26 + dateNO] & 0xFF) << 16)
                        | ((mData[27 + dateNO] & 0xFF) << 8) | (mData[28 + dateNO] & 0xFF));
                dateInLong = dateInLong * 1000;
                DateTime dateN = new DateTime(dateInLong);
                Log.d(TAG, "dataFrameReady: dateN = " + dateN);
                // from 22 to 24
                int currentStepCounts = ((mData[22 + dateNO] & 0xFF) << 16) | ((mData[23 + dateNO] & 0xFF) << 8) |
                        (mData[24 + dateNO] & 0xFF);
                log.d(TAG, "dataFrameReady: currentStepCount" + (i + 1) + " = " + currentStepCounts);
                mStepDateList.add(new Pair<>(dateN, currentStepCounts));

                // from 32 to 34
                int rawCaloriesN = ((mData[32 + dateNO] & 0xFF) << 16) | ((mData[33 + dateNO] & 0xFF) << 8) | (mData[34 + dateNO] & 0xFF);
                // getting the exponent value
                double exponentN = Math.pow(10, mData[31 + dateNO]);
                float currentCaloriesN = (float) (rawCaloriesN * exponentN);
                log.d(TAG, "dataFrameReady: currentCalories" + (i + 1) + " = " + currentCaloriesN);
                mCaloriesDateList.add(new Pair<>(dateN, currentCaloriesN));
                int currentExercise = Utility.bytesToInt(mData, 13, 15);
                log.d(TAG, "dataFrameReady: exercise" + (i + 1) + " = " + currentExercise);
                int currentDistanceN = ((mData[37 + dateNO] & 0xFF) << 8) | (mData[38 + dateNO] & 0xFF);
                log.d(TAG, "dataFrameReady: currentDistance" + (i + 1) + " = " + currentDistanceN);
                mDistanceDateList.add(new Pair<>(dateN, currentDistanceN));
            }
        }
    }

    private void heartDataFrameReady(Observable<RxBleConnection> bleConnection, ISuccessCallback callback, ITrackerDataCallback trackerDataCallback) {
        // Acknowledged with the start fragment's serial number before the length check.
        sendNextCmdInArray(bleConnection, dataReceivedResponse(true, mNotificationBuilder.mSerialNumber, heartRateFrameResponse));

        byte[] mData = mNotificationBuilder.mData;

        mNotificationBuilder = null;
        // Twelve bytes cover the header up to and including the sample count at 10-11.
        if (!hasLength(mData, 12, "heartDataFrameReady")) {
            return;
        }
        // from 10 to 11
        int counter = (((mData[10] & 0xFF) << 8) | (mData[11] & 0xFF));
        // from 3 to 6
        long dateInLong = (((mData[3] & 0xFF) << 24) | ((mData[4] & 0xFF) << 16)
                | ((mData[5] & 0xFF) << 8) | (mData[6] & 0xFF));
        // next measurement date is current date + (value of offset * 5 seconds)
        int offset = (mData[7] & 0xFF) * 5;

        // Stops at the stated count or at the end of the payload, whichever comes first.
        for (int i = 0; i < counter && 12 + i < mData.length; i++) {
            // from 12 onwards, one byte per value
            int heartRateValue = (mData[12 + i] & 0xFF);
            if (heartRateValue > 0) {
                // A zero sample is skipped but still uses its time slot. With byte 7 = 12 the step
                // is 60 s, so sample i = 3 is stamped start + 180 s even when samples 1 and 2 were
                // zero.
                mHeartRateDateList.add(new Pair<>(new DateTime((dateInLong + (i * offset)) * 1000), heartRateValue));
                log.d(TAG, "dataFrameReady: mCurrentHeartRate = ["
                        + mHeartRateDateList.lastElement().first.toString() + ", "
                        + String.valueOf(mHeartRateDateList.lastElement().second) + "]");
            }
        }
        Log.e(TAG, "Sync end time HEARTRATE : " + DateTime.now());
        // The size check keeps lastElement from throwing on an empty list. Only after it passes is
        // the latest sample's date compared with now.
        if (mHeartRateDateList.size() > 0) {
            if (ObsaniaUtility.CompareDates(DateTime.now().toString(), mHeartRateDateList.lastElement().first.toString())) {
                trackerDataCallback.onSuccess(true);
            }
        }

    }

    private void hourDataFrameReady(Observable<RxBleConnection> bleConnection) {
        // Hour frames share the data frame's layout and its order of acknowledge, clear and check.
        // Their time stamps are rounded to whole hours.
        sendNextCmdInArray(bleConnection, dataReceivedResponse(true, mNotificationBuilder.mSerialNumber, hourFrameResponse));

        byte[] mData = mNotificationBuilder.mData;

        mNotificationBuilder = null;
        if (!hasLength(mData, 21, "hourDataFrameReady")) {
            return;
        }
        appendToDebugArray(mHourFrames, mData);
        long dateInLong = (((mData[6] & 0xFF) << 24) | ((mData[7] & 0xFF) << 16) | ((mData[8] & 0xFF) << 8) | (mData[9] & 0xFF));
        dateInLong = dateInLong * 1000;
        DateTime dateTime = new DateTime(dateInLong);
        Log.d(TAG, "hourDataFrameReady: given dateTime = " + dateTime);

        //offset is zero
        DateTime roundOff = DateUtils.setToStartOfHour(dateTime.plusMinutes(5));
        // a value at midnight is moved back by one minute into the previous day
        if (roundOff.getHourOfDay() == 0) {
            roundOff = roundOff.minusMinutes(1);
        }
        // Adding five minutes before truncating maps 13:56 to 14:00 but 13:54 to 13:00. 23:58
        // becomes 00:03, then 00:00, then 23:59 of the previous day.
        DateTime persistedDate = roundOff;
        Log.d(TAG, "hourFrameReady: persisted date = " + persistedDate);
        // from 3 to 5
        int currentStepCount = ((mData[3] & 0xFF) << 16) | ((mData[4] & 0xFF) << 8) | (mData[5] & 0xFF);
        log.d(TAG, "hourFrameReady: currentStepCount = " + currentStepCount);
        mStepDateList.add(new Pair<>(persistedDate, currentStepCount));
        // from 13 to 15
        int rawCalories = ((mData[13] & 0xFF) << 16) | ((mData[14] & 0xFF) << 8) | (mData[15] & 0xFF);
        // getting the exponent value
        double exponent = Math.pow(10, mData[12]);
        float currentCalories = (float) (rawCalories * exponent);
        log.d(TAG, "hourFrameReady: currentCalories = " + currentCalories);
        mCaloriesDateList.add(new Pair<>(persistedDate, currentCalories));
        int exerciseTime = Utility.bytesToInt(mData, 16, 18);
        log.d(TAG, "hourFrameReady: exerciseTime = " + exerciseTime);
        int distance = Utility.bytesToInt(mData, 18, 20);
        log.d(TAG, "hourFrameReady: distance = " + distance);
        // just a temp value used to extract the battery level
        int batteryLevelRaw = mData[20] & 0x07;
        float temp = batteryLevelRaw * (100.0f / 7.0f);
        log.d(TAG, "hourFrameReady: currentBatteryLevel = " + Math.round(temp));
        mBatteryLevel = Math.round(temp);
        int currentDistance = distance;

        log.d(TAG, "hourFrameReady: currentDistance = " + currentDistance);
        mDistanceDateList.add(new Pair<>(persistedDate, currentDistance));
        // Uses the same 19-byte record blocks as dataFrameReady, with each time stamp rounded the
        // same way as the main one.
        int counter = (mData.length - 26) / 19;
        if (counter > 0) {
            for (int i = 0; i < counter; i++) {
                // one 19 bytes interval per record
                int dateNO = (i * 19);
                dateInLong = (((mData[25 + dateNO] & 0xFF) << 24) | ((mData[26 + dateNO] & 0xFF) << 16)
                        | ((mData[27 + dateNO] & 0xFF) << 8) | (mData[28 + dateNO] & 0xFF));
                dateInLong = dateInLong * 1000;
                DateTime dateN = DateUtils.setToStartOfHour(new DateTime(dateInLong).plusMinutes(5));
                Log.d(TAG, "hourFrameReady: dateTimeN = " + dateN);
                // a value at midnight is moved back by one minute into the previous day
                if (dateN.getHourOfDay() == 0) {
                    dateN = dateN.minusMinutes(1);
                    Log.d(TAG, "hourDataFrameReady: fixed dateN -> " + dateN);
                }
                // from 22 to 24
                int currentStepCounts = ((mData[22 + dateNO] & 0xFF) << 16) | ((mData[23 + dateNO] & 0xFF) << 8) | (mData[24 + dateNO] & 0xFF);
                log.d(TAG, "hourFrameReady: currentStepCount" + (i + 1) + " = " + currentStepCounts);
                mStepDateList.add(new Pair<>(dateN, currentStepCounts));
                // from 32 to 34
                int rawCaloriesN = ((mData[32 + dateNO] & 0xFF) << 16) | ((mData[33 + dateNO] & 0xFF) << 8) | (mData[34 + dateNO] & 0xFF);
                // getting the exponent value
                double exponentN = Math.pow(10, mData[31 + dateNO]);
                float currentCaloriesN = (float) (rawCaloriesN * exponentN);
                log.d(TAG, "hourFrameReady: currentCalories" + (i + 1) + " = " + currentCaloriesN);
                mCaloriesDateList.add(new Pair<>(dateN, currentCaloriesN));
                // Read per record from block offsets 35-36; the value is only logged.
                int currentExercise = Utility.bytesToInt(mData, 35 + dateNO, 36 + dateNO);
                log.d(TAG, "hourFrameReady: currentExercise" + (i + 1) + " = " + currentExercise);
                int currentDistanceN = ((mData[37 + dateNO] & 0xFF) << 8) | (mData[38 + dateNO] & 0xFF);
                log.d(TAG, "hourFrameReady: currentDistance" + (i + 1) + " = " + currentDistanceN);
                // offset is zero
                mDistanceDateList.add(new Pair<>(dateN, currentDistanceN));
            }
        }
    }

    private void runningStateFrameReady(Observable<RxBleConnection> bleConnection) {
        // Acknowledged before any length check, like the other data frames.
        sendNextCmdInArray(bleConnection, dataReceivedResponse(true, mNotificationBuilder.mSerialNumber, runningStateFrameResponse));

        byte[] mData = mNotificationBuilder.mData;

        mNotificationBuilder = null;
        // Eight bytes cover the type byte at 3 and the start time at 4-7.
        if (!hasLength(mData, 8, "runningStateFrameReady")) {
            return;
        }

        int startDateTimeIndex = 4;
        // The four bytes form an int first, and the multiply by 1000L then widens it to
        // milliseconds.
        long startDateTimeLong = (((mData[startDateTimeIndex] & 0xFF) << 24) |
                ((mData[startDateTimeIndex + 1] & 0xFF) << 16) |
                ((mData[startDateTimeIndex + 2] & 0xFF) << 8) |
                (mData[startDateTimeIndex + 3] & 0xFF)) * 1000L;
        DateTime startDateTime = new DateTime(startDateTimeLong);
        byte type = mData[3];
        int duration = -1;
        int cadence = -1;
        int heartRateAverage = -1;
        int heartRateMax = -1;
        int heartRateMin = -1;
        // the end record follows (type - 1) further blocks of 8 bytes
        int endDateTimeIndex = 8;
        // Type 1 keeps the end record at index 8, and type 3 moves it to 24. A type of 0 or a
        // negative byte also leaves it at 8.
        for (int i = 1; i < type; i++) {
            endDateTimeIndex += 8;
        }
        // The end record is read up to index end + 16, so type 3 needs at least 41 bytes.
        if (!hasLength(mData, endDateTimeIndex + 17, "runningStateFrameReady")) {
            return;
        }
        long endDateTimeLong = (((mData[endDateTimeIndex] & 0xFF) << 24) |
                ((mData[endDateTimeIndex + 1] & 0xFF) << 16) |
                ((mData[endDateTimeIndex + 2] & 0xFF) << 8) |
                (mData[endDateTimeIndex + 3] & 0xFF)) * 1000L;
        DateTime endDateTime = new DateTime(endDateTimeLong);
        // After the end time come the duration at +4..+5, cadence at +6..+8, the calorie exponent
        // at +9 and mantissa at +10..+12, heart-rate minimum, maximum and average at +13..+15, and
        // a data type at +16.
        duration = Utility.bytesToInt(mData, endDateTimeIndex + 4, endDateTimeIndex + 6);
        cadence = Utility.bytesToInt(mData, endDateTimeIndex + 6, endDateTimeIndex + 9);
        int rawCalories = ((mData[endDateTimeIndex + 10] & 0xFF) << 16) | ((mData[endDateTimeIndex + 11] & 0xFF) << 8) | (mData[endDateTimeIndex + 12] & 0xFF);
        // getting the exponent value
        double exponent = Math.pow(10, mData[endDateTimeIndex + 9]);
        float currentCalories = (float) (rawCalories * exponent);
        heartRateMin = (mData[endDateTimeIndex + 13] & 0xFF);
        heartRateMax = (mData[endDateTimeIndex + 14] & 0xFF);
        heartRateAverage = (mData[endDateTimeIndex + 15] & 0xFF);
        int dataType = (mData[endDateTimeIndex + 16] & 0xFF);
        RunningActivity activity =
                new RunningActivity(startDateTime, endDateTime, duration, cadence, currentCalories, heartRateMin, heartRateMax, heartRateAverage, dataType);
        log.d(TAG, activity.toString());
        Log.e(TAG, "activity data :  " + activity.toString());
        // Each frame appends one activity; a repeated frame is appended again.
        mRunningActivityList.add(activity);
    }

    private void runningHeartrateFrameReady(Observable<RxBleConnection> bleConnection) {
        // The payload is not parsed; the frame is only acknowledged and the builder freed.
        sendNextCmdInArray(bleConnection, dataReceivedResponse(true, mNotificationBuilder.mSerialNumber, runningHeartrateFrameResponse));
        mNotificationBuilder = null;
    }

    private void informationFrameReady(Observable<RxBleConnection> bleConnection) {
        // The serial number and payload are taken before the builder is cleared.
        byte[] serialNumber = mNotificationBuilder.mSerialNumber;
        byte[] mData = mNotificationBuilder.mData;
        sendNextCmdInArray(bleConnection, dataReceivedResponse(true, serialNumber, informationFrameResponse));
        mNotificationBuilder = null;
        // Byte 3, the information type, must be present.
        if (!hasLength(mData, 4, "informationFrameReady")) {
            return;
        }
        byte type = mData[3];
        Log.d(TAG, "informationFrameReady: type is " + type);
        // A type other than the three known values is ignored without a log line.
        switch (type) {
            case UNKNOWN_INFORMATION:
                log.e(TAG, "unknown information frame");
                break;
            case USER_INFORMATION:
                parseUserInformationFrame(mData);
                break;
            case ALARM_INFORMATION:
                parseAlarmInformationFrame(mData);
                break;
        }
    }

    private void parseUserInformationFrame(byte[] mData) {
        // Fields up to index 20 are read. The values are only logged; nothing is stored.
        if (!hasLength(mData, 21, "parseUserInformationFrame")) {
            return;
        }
        int reqInfo = Utility.bytesToInt(mData, 3, 4);
        // Integer division by 100 drops the fraction, so a raw 7250 logs as 72.
        int weight = Utility.bytesToInt(mData, 5, 8) / 100;
        Log.d(TAG, "informationFrameReady: weight = " + Utility.bytesToHexString(Arrays.copyOfRange(mData, 4, 8)));
        // ByteBuffer reads big-endian, so bytes 8-11 form an IEEE float: 1.75f becomes 175 after
        // scaling by 100 and truncating.
        float heightF = ByteBuffer.wrap(Arrays.copyOfRange(mData, 8, 12)).getFloat();
        int height = (int) (heightF * 100);
        int tState = Utility.bytesToInt(mData, 12, 13);
        int wTarget = Utility.bytesToInt(mData, 13, 17);
        int crc = Utility.bytesToInt(mData, 17, 21);
        Log.d(TAG, "informationFrameReady: reqInfo = " + reqInfo);
        Log.d(TAG, "informationFrameReady: weight = " + weight);
        Log.d(TAG, "informationFrameReady: height = " + height);
        Log.d(TAG, "informationFrameReady: targetState = " + tState);
        Log.d(TAG, "informationFrameReady: weekTarget = " + wTarget);
        Log.d(TAG, "informationFrameReady: crc = " + crc);
    }

    private void parseAlarmInformationFrame(byte[] mData) {
        // Six bytes cover the switch byte at 4 and the entry count at 5.
        if (!hasLength(mData, 6, "parseAlarmInformationFrame")) {
            return;
        }
        int reqInfo = Utility.bytesToInt(mData, 3, 4);
        int reminderSwitch = Utility.bytesToInt(mData, 4, 5);
        Log.d(TAG, "parseAlarmInformation: reqInfo = " + reqInfo);
        Log.d(TAG, "parseAlarmInformation: reminderSwitch = " + reminderSwitch);
        // When the switch byte is zero, no entries are read.
        if (reminderSwitch != 0x00) {
            int number = Utility.bytesToInt(mData, 5, 6);
            Log.d(TAG, "parseAlarmInformation: number = " + number);
            // Entries are 9 bytes long, starting at index 6, and the bound keeps each entry's five
            // read bytes inside the payload. A 24-byte payload allows entries 1 and 2, which need
            // 11 and 20 bytes, but not entry 3, which needs 29. The values are only logged.
            for (int i = 1; i <= number && 11 + (i - 1) * 9 <= mData.length; i++) {
                int offset = (i - 1) * 9;
                int s = Utility.bytesToInt(mData, 6 + offset, 7 + offset);
                int a = Utility.bytesToInt(mData, 7 + offset, 8 + offset);
                int h = Utility.bytesToInt(mData, 8 + offset, 9 + offset);
                int m = Utility.bytesToInt(mData, 9 + offset, 10 + offset);
                int r = Utility.bytesToInt(mData, 10 + offset, 11 + offset);
                Log.d(TAG, "parseAlarmInformation: serial" + i + " = " + s);
                Log.d(TAG, "parseAlarmInformation: alarmEnabled" + i + " = " + a);
                Log.d(TAG, "parseAlarmInformation: hour" + i + " = " + h);
                Log.d(TAG, "parseAlarmInformation: minute" + i + " = " + m);
                Log.d(TAG, "parseAlarmInformation: repeating" + i + " = " + Utility.toBinaryString(r));
            }
        }
    }

    private void sleepDataFrameReady(Observable<RxBleConnection> bleConnection, ISuccessCallback callback, ITrackerDataCallback dataCallback) {
        // Acknowledged before the length check, as in the other data frames.
        sendNextCmdInArray(bleConnection, dataReceivedResponse(true, mNotificationBuilder.mSerialNumber, sleepFrameResponse));

        byte[] mData = mNotificationBuilder.mData;

        mNotificationBuilder = null;

        // Eight bytes cover the start time at 3-6 and the interval byte at 7.
        if (!hasLength(mData, 8, "sleepDataFrameReady")) {
            return;
        }

        // from 3 to 6
        long dateInLong = ((mData[3] & 0xFF) << 24) | ((mData[4] & 0xFF) << 16)
                | ((mData[5] & 0xFF) << 8) | (mData[6] & 0xFF);
        // next measurement date is current date + (value of offset * 5 seconds)
        int offset = (mData[7] & 0xFF) * 5;

        int offsetIndex = 0;

        // Encoded samples run from index 12 up to, but not including, the four CRC bytes at the
        // end.
        for (int i = 12; i < mData.length - 4; i++) {
            int valueDate = mData[i] & 0xFF;
            DateTime dateTime;
            // A plain byte is one sample. With byte 7 = 60 the offset is 300 s, so the third plain
            // sample is stamped start + 600 s.
            if (valueDate < 0x80) {
                dateTime = new DateTime(dateInLong * 1000);
                mSleepDateList.add(new Pair<>(dateTime.plusSeconds(offsetIndex), valueDate));
                offsetIndex += offset;
                log.d(TAG, "sleepDataFrameReady: mSleepDate = ["
                        + mSleepDateList.lastElement().first.toString() + ", "
                        + String.valueOf(mSleepDateList.lastElement().second) + "], offset = " + offsetIndex);
            } else {
                // high bit set: value repeated as often as the following byte says
                valueDate -= 0x80;
                dateTime = new DateTime(dateInLong * 1000);
                mSleepDateList.add(new Pair<>(dateTime.plusSeconds(offsetIndex), valueDate));
                offsetIndex += offset;
                log.d(TAG, "sleepDataFrameReady: mSleepDate = ["
                        + mSleepDateList.lastElement().first.toString() + ", "
                        + String.valueOf(mSleepDateList.lastElement().second) + "], offset = " + offsetIndex);
                // The repeat count is consumed here, so the loop skips over it. 0x83 0x04 yields
                // four samples of value 3: one above and three in the loop below, each one offset
                // later. A count of 0 or 1 still yields the single sample.
                int repeat = mData[++i] & 0xFF;
                for (int j = 0; j < repeat - 1; j++) {
                    mSleepDateList.add(new Pair<>(dateTime.plusSeconds(offsetIndex), valueDate));
                    offsetIndex += offset;
                    log.d(TAG, "sleepDataFrameReady: mSleepDate = ["
                            + mSleepDateList.lastElement().first.toString() + ", "
                            + String.valueOf(mSleepDateList.lastElement().second) + "], offset = " + offsetIndex);
                }
            }
            Log.e(TAG, "Sync end time SLEEP : " + DateTime.now().getMillis());
            // This check runs after every decoded byte, so dataCallback can fire several times for
            // one frame.
            if (ObsaniaUtility.CompareDates(DateTime.now().toString(), mSleepDateList.lastElement().first.toString())) {
                if (mSleepDateList.size() > 0) {
                    dataCallback.onSuccess(true);
                }
            }
        }
    }

    private boolean hasLength(byte[] data, int minLength, String frameName) {
        // Every caller except settingsFrameReady has already set the builder to null;
        // settingsFrameReady clears it itself before returning.
        if (data.length < minLength) {
            log.e(TAG, frameName + ": frame too short (" + data.length + " bytes)");
            return false;
        }
        return true;
    }

    private void commandPushFrameReady() {
        // Cleared first, so the next fragment can open a new push frame. This runs only after the
        // CRC has passed.
        mCommandPushNotificationBuilder = null;
        // mPushSuccess is posted on the main thread and then cleared, so one setting reports
        // success only once.
        if (mPushSuccess != null) {
            new Handler(Looper.getMainLooper()).post(mPushSuccess);
            mPushSuccess = null;
        }
    }

    //endregion

    private List<byte[]> dataReceivedResponse(boolean status, byte[] serialNumber, byte[] data) {
        // Follows the start-fragment layout that NotificationBuilder reads: the serial number in
        // bytes 0-1 and 0x08 in byte 2, then a status byte (1 when status is true), the
        // acknowledgement payload and its CRC32.
        byte[] array = new ByteArrayBuilder(20)
                .append(serialNumber)
                .append((byte) 0x08)
                .append(status ? (byte) 0x01 : (byte) 0x00)
                .append(data)
                .append(Utility.generateCRC32(data))
                .build();
        // Wrapped in an ArrayList because sendNextCmdInArray removes each command from the list it
        // is given.
        List<byte[]> list = new ArrayList<>();
        list.add(array);
        return list;
    }

    private List<LSSleepAnalyzeResult> analyzeSleep(List<Pair<DateTime, Integer>> nightRawData) {

        ObsaniaUtility.printList(nightRawData, "analyzing");
        int size = nightRawData.size();
        // An empty night yields no records; getSleepData passes one when its last sample was
        // skipped.
        if (size <= 0) {
            return new ArrayList<>();
        }
        // Sorted in place by time, which reorders the caller's list; the start time taken below is
        // then the earliest sample.
        Collections.sort(nightRawData, (o1, o2) -> o1.first.compareTo(o2.first));
        String levelSet = "";
        for (int i = 0; i < size; i++) {
            Pair<DateTime, Integer> tmp = nightRawData.get(i);
            // Each level becomes its lowercase hexadecimal text, padded to two characters, so a
            // night of n samples gives a 2n-character string.
            levelSet += Utility.addPaddingZeros(Long.toHexString(tmp.second), 2);
        }
        DateTime startDate = nightRawData.get(0).first;
        // The start is passed in seconds and the interval is fixed at 300 s. The zone is
        // getRawOffset in seconds, which ignores daylight saving, so UTC+1 gives 3600 all year.
        return getSleepRecords(levelSet, startDate.getMillis() / 1000, 5 * 60, TimeZone.getDefault().getRawOffset() / 1000);
    }

    private List<LSSleepAnalyzeResult> getSleepRecords(String levelSet, long startTime, int interval, int timezone) {
        Log.d(TAG, "getSleepRecords: levelset = " + levelSet);
        System.out.println("getSleepRecords : " + levelSet);
        System.out.println("startTime : " + new DateTime(startTime));
        System.out.println("timeZone : " + timezone);
        // Uses the V3 algorithm; after logging, the result list is returned as is.
        List<LSSleepAnalyzeResult> sleepList = LSSleepAnalyze.dataAnalysis(levelSet, startTime, interval, timezone, LSSleepAnalyzeVersion.LSSleepAnalyzeVersion_V3);
        System.out.println("::::::::::sleepList::::::::::::::" + sleepList.size());
        for (LSSleepAnalyzeResult data : sleepList) {
            log.d(TAG, "SleepData:= awakeCount: " + data.awakeCount +
                    ", awakeSleepTime: " + data.awakeSleepTime +
                    ", lightSleepTime" + data.lightSleepTime +
                    ", deepSleepTime: " + data.deepSleepTime +
                    ", getUpTimeUTC: " + data.getupTimeUTC +
                    ", sleepTimeUTC: " + data.sleepTimeUTC);
            for (LSSleepStatusData myData : data.sleepStatus) {
                // Status start and end times are in seconds, hence the multiply by 1000L for
                // DateTime.
                log.d(TAG, "SleepData:= startTime: " + new DateTime(myData.startTime * 1000L) +
                        ", endTime: " + new DateTime(myData.endTime * 1000L) +
                        ", duration: " + myData.duration);
            }
        }
        return sleepList;
    }


    //region support methods
    private void sendNextCmdInArray(Observable<RxBleConnection> bleConnection, List<byte[]> cmdsList) {
        // An empty list or a null connection ends the chain. Each step writes the head of the
        // list, removes it on success and recurses, so the list is consumed in place and must not
        // be shared. Every write restarts the inactivity timer, so a long chain does not end the
        // sync.
        if (cmdsList.size() > 0 && bleConnection != null) {
            resetDisconnectTimeOut();

            mSubscriptionList.add(bleConnection.flatMapSingle(conn -> conn.writeCharacteristic(PEDOMETER_WRITE_CHAR, cmdsList.get(0)))
                    .subscribe(
                            bytes -> {
                                log.d(TAG, "PEDOMETER_WRITE_CHAR: " + Utility.bytesToHexString(bytes));
                                System.out.println("Alex: , Write to tracker confirm"+Utility.bytesToInt(bytes));
                                cmdsList.remove(0);
                                if (cmdsList.size() > 0) {
                                    try {
                                        // The 200 ms pause blocks the write callback's thread
                                        // between commands and is skipped after the last one.
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                sendNextCmdInArray(bleConnection, cmdsList);
                            },
                            throwable -> {
                                RxErrorHandler.errorHandling(TAG);
                                Log.e(TAG, "Error on PEDOMETER_WRITE_CHAR: ", throwable);
                                // ends the sync's timer with the error, so the sync fails
                                if (mSubscriber != null) {
                                    mSubscriber.tryOnError(throwable);
                                }
                            }
                    ));
        }
    }

    private void sendPushCommand(Observable<RxBleConnection> bleConnection, Handler handler, List<byte[]> cmdsList, ISuccessCallback callback) {
        // A push also restarts the inactivity timer, which keeps a running sync alive.
        resetDisconnectTimeOut();
        // Adding to a disposed CompositeDisposable disposes the new subscription at once, so a
        // fresh one is created after disconnect.
        if (mSubscriptionList.isDisposed()) {
            Log.d(TAG, "sendPushCommand: unsubscribed; reconfiguring");
            mSubscriptionList = new CompositeDisposable();
        }

        mSubscriptionList.add(bleConnection.flatMapSingle(conn -> conn.writeCharacteristic(PEDOMETER_WRITE_CHAR, cmdsList.get(0)))
                .subscribe(
                        bytes -> {
                            log.d(TAG, "PEDOMETER_WRITE_CHAR::: " + Utility.bytesToHexString(bytes));
                            // The bytes the write emits go through notificationProcessor. When
                            // they assemble a command-push frame with a valid CRC,
                            // commandPushFrameReady posts mPushSuccess. No tracker data callback
                            // is passed here.
                            notificationProcessor(bleConnection, bytes, callback, null);
                            cmdsList.remove(0);
                            if (!cmdsList.isEmpty()) {
                                // The next command follows 200 ms later through the main Handler,
                                // so no thread is blocked; the list is consumed in place.
                                handler.postDelayed(() -> sendPushCommand(bleConnection, handler, cmdsList, callback), 200);
                            }
                        },
                        throwable -> {
                            RxErrorHandler.errorHandling(TAG);
                            Log.e(TAG, "Error on PEDOMETER_WRITE_CHAR: ", throwable);
                            // The first failing write reports failure, and the remaining commands
                            // are not sent.
                            if (callback != null) {
                                callback.onFailure(throwable);
                            }
                        }
                ));
    }

    private void setupNotifications(Observable<RxBleConnection> bleConnection, ISuccessCallback callback, ITrackerDataCallback trackerDataCallback) {
        // The six subscriptions are added before the login command is written.
        setupNotification(bleConnection, PEDOMETER_NOTIFY_CHAR1, callback, trackerDataCallback);
        setupNotification(bleConnection, PEDOMETER_NOTIFY_CHAR2, callback, trackerDataCallback);
        setupNotification(bleConnection, PEDOMETER_NOTIFY_CHAR3, callback, trackerDataCallback);
        setupNotification(bleConnection, PEDOMETER_NOTIFY_CHAR4, callback, trackerDataCallback);
        setupNotification(bleConnection, PEDOMETER_NOTIFY_CHAR5, callback, trackerDataCallback);
        setupNotification(bleConnection, PEDOMETER_NOTIFY_CHAR6, callback, trackerDataCallback);
        sendNextCmdInArray(bleConnection, MamboWatchCommandHelper.generateLoginCmd());
    }

    private void setupNotification(Observable<RxBleConnection> bleConnection, UUID uuid, ISuccessCallback callback, ITrackerDataCallback dataCallback) {
        // observeOn(newThread) gives each characteristic its own worker. Fragments from one
        // characteristic are therefore handled in order, and notificationProcessor handles
        // fragments from different characteristics one at a time.
        mSubscriptionList.add(bleConnection.flatMap(rxBleConnection -> rxBleConnection.setupNotification(uuid))
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(Schedulers.newThread())
                .subscribe(
                        bytes -> {
                            // Each fragment restarts the inactivity timer before it is processed.
                            resetDisconnectTimeOut();
                            notificationProcessor(bleConnection, bytes, callback, dataCallback);
                        },
                        throwable -> RxErrorHandler.errorHandling(TAG)
                ));
    }

    private void applySetting(Context context, List<byte[]> cmdsList, ISuccessCallback callback) {
        // Replaces any pending mPushSuccess, so when two pushes overlap only the later callback
        // can receive success.
        mPushSuccess = callback != null ? callback::onSuccess : null;
        BleConnectionManager connectionManager = BleConnectionManager.getInstance(context);
        Observable<RxBleConnection> connectionObservable = connectionManager.getConnection(getMac());
        // When no connection is available, nothing is written and the callback is never called.
        if (connectionObservable != null) {
            sendPushCommand(connectionObservable, new Handler(Looper.getMainLooper()), cmdsList, callback);
        }
    }

    private void writeHeartRate(Context context, boolean heartRate, ISuccessCallback callback) {
        // Success here comes from the write result, not from a push frame.
        mPushSuccess = callback != null ? callback::onSuccess : null;
        Handler handler = new Handler(Looper.getMainLooper());
        if (mSubscriptionList.isDisposed()) {
            mSubscriptionList = new CompositeDisposable();
        }
        writeCharacteristic(context, handler, PEDOMETER_WRITE_CHAR, MamboWatchCommandHelper.getPushHeartRateCmd(heartRate), new IIntValueCallback() {
            @Override
            public void onValueReady(Integer value) {
                // Success is posted on the main thread, and then disconnect disposes every
                // subscription in mSubscriptionList.
                handler.post(callback::onSuccess);
                disconnect(context);
            }

            @Override
            public void onFailure(Throwable cause) {
                handler.post(() -> callback.onFailure(cause));
            }
        });
    }

    /**
     * Sync has no explicit end frame. It counts as finished once the emitter has gone 5 seconds
     * without onNext, which releases the subscriptions and posts mSuccess. An error on the emitter
     * releases them too and posts the failure instead. Each call builds a new timer and replaces
     * mSubscriber.
     */
    private void setupDisconnectTimeOut(Handler handler, ISuccessCallback callback) {
        // The create lambda runs on subscription and stores the emitter. timeout errors with
        // TimeoutException when no item follows within 5 s of subscription or of the last onNext.
        // The returned Disposable is not kept in mSubscriptionList, so disconnect does not stop
        // this timer.
        Observable
                .create(subscriber -> mSubscriber = subscriber)
                .timeout(5, TimeUnit.SECONDS)
                .subscribe(o -> {
                }, throwable -> {
                    RxErrorHandler.errorHandling(TAG);
                    // A timeout is the normal end of a sync. Any other error reached the emitter
                    // through tryOnError after a failed sync write.
                    if (throwable instanceof TimeoutException) {
                        unsubscribe();
                        handler.post(mSuccess);
                    } else {
                        unsubscribe();
                        handler.post(() -> callback.onFailure(throwable));
                    }
                });
    }

    private void resetDisconnectTimeOut() {
        // This is a no-op before the first sync. Once the timer has ended, its emitter is disposed
        // and RxJava drops further onNext calls.
        if (mSubscriber != null) {
            mSubscriber.onNext(true);
        }
    }

    @Override
    public void sendUnreadSms(Context context, String new_msg_count, String senderName,
                              String notificationMessage, ISuccessCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Recreated after disconnect, so the writes below are not disposed as soon as they are
        // added.
        if (mSubscriptionList.isDisposed()) {
            mSubscriptionList = new CompositeDisposable();
        }
        boolean flag = false;
        // A non-empty sender name replaces the count as the text to send, and the flag passed to
        // the command helper is set.
        if (senderName != null && !senderName.equals("")) {
            flag = true;
            new_msg_count = senderName;
        }
        List<byte[]> cmdsList = MamboWatchCommandHelper.getMessageCmd(new_msg_count, flag);
        Observable<RxBleConnection> connectionObservable = getConnectionObservable(context);
        if (connectionObservable == null) {
            // Without a connection, the failure is posted at once and nothing is written.
            handler.post(() -> callback.onFailure(new BleDisconnectedException()));
            return;
        }
        // Overwrites any callback still pending from an earlier message, which then never reports.
        mSmsCallback = callback;
        sendSMSCmdInArray(connectionObservable, cmdsList);
    }

    private void sendSMSCmdInArray(Observable<RxBleConnection> bleConnection, List<byte[]> cmdsList) {
        // Works like sendNextCmdInArray but writes to the calling characteristic and reports
        // through mSmsCallback. Success is posted after the last write, before the final recursion
        // on the empty list.
        if (cmdsList.size() > 0 && bleConnection != null) {
            resetDisconnectTimeOut();
            mSubscriptionList.add(bleConnection.flatMapSingle(conn -> conn.writeCharacteristic(PEDOMETER_WRITE_CHAR_FOR_CALLING, cmdsList.get(0)))
                    .subscribe(
                            bytes -> {
                                log.d(TAG, "PEDOMETER_WRITE_CHAR: " + Utility.bytesToHexString(bytes));
                                System.out.println(" : , Write to tracker confirm"+Utility.bytesToInt(bytes));
                                cmdsList.remove(0);
                                if (cmdsList.size() > 0) {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else if (mSmsCallback != null) {
                                    // Cleared before posting, so the same message cannot report
                                    // twice.
                                    ISuccessCallback smsCallback = mSmsCallback;
                                    mSmsCallback = null;
                                    new Handler(Looper.getMainLooper()).post(smsCallback::onSuccess);
                                }
                                sendSMSCmdInArray(bleConnection, cmdsList);
                            },
                            throwable -> {
                                RxErrorHandler.errorHandling(TAG);
                                Log.e(TAG, "Error on PEDOMETER_WRITE_CHAR: ", throwable);
                                if (mSmsCallback != null) {
                                    ISuccessCallback smsCallback = mSmsCallback;
                                    mSmsCallback = null;
                                    new Handler(Looper.getMainLooper()).post(() -> smsCallback.onFailure(throwable));
                                }
                            }
                    ));
        }
    }

    /**
     * This method sends call information to AT-300 to display incoming call.
     *
     * @param context  context.
     * @param call_msg caller name
     * @param number   will be displayed in place of name if the name is empty
     * @param callback my {@link ISuccessCallback}.
     */
    @Override
    public void sendCaller(Context context, String call_msg, String number,
                           ISuccessCallback callback) {
        Log.d(TAG, "onReceive by Mammbo watch: incoming number: " + number);
        Log.d(TAG, "onReceive by Mammbo watch: incoming name: " + call_msg);

        Handler handler = new Handler(Looper.getMainLooper());
        if (mSubscriptionList.isDisposed()) {
            mSubscriptionList = new CompositeDisposable();
        }
        // A non-empty name is sent with the flag set. Otherwise the number is sent in its place,
        // with the flag clear.
        boolean flag = false;
        if (call_msg != null && !call_msg.equals("")) {
            flag = true;
        } else {
            call_msg = number;
        }

        writeCharacteristic(context, handler, PEDOMETER_WRITE_CHAR_FOR_CALLING,
                MamboWatchCommandHelper.newgetCallerNameCmd(call_msg, flag),
                new IIntValueCallback() {
                    @Override
                    public void onValueReady(Integer value) {
                        handler.post(callback::onSuccess);
                        // Success is posted, and then disconnect disposes all subscriptions,
                        // including any sync in progress.
                        disconnect(context);
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        handler.post(() -> callback.onFailure(cause));
                    }
                });
    }

    /**
     * Reuses the manager's existing connection observable when there is one, and only otherwise
     * asks getConnection for one.
     */
    Observable<RxBleConnection> getConnectionObservable(Context context) {
        BleConnectionManager connectionManager = BleConnectionManager.getInstance(context);
        Observable<RxBleConnection> connectionObservable = connectionManager.getConnectionObservable(getMac());

        if (connectionObservable != null) {
            return connectionObservable;
        } else {
            return connectionManager.getConnection(getMac());
        }
    }

    /**
     * Performs one write and reports one result: the callback gets the emitted bytes as an int
     * when there are at most four of them, otherwise 0. Success runs on a new worker thread, so
     * callers post to the main thread themselves. A missing connection fails at once, on the
     * calling thread.
     */
    void writeCharacteristic(Context context, Handler handler, UUID uuid, byte[] cmd, IIntValueCallback callback) {
        Log.d(TAG, "writeCharacteristic");
        Observable<RxBleConnection> connectionObservable = getConnectionObservable(context);
        if (connectionObservable != null) {
            mSubscriptionList.add(connectionObservable
                    .flatMapSingle(connection -> connection.writeCharacteristic(uuid, cmd))
                    .observeOn(Schedulers.newThread())
                    .subscribe(
                            bytes -> {
                                log.d(TAG, "writeCharacteristic: " + Utility.bytesToHexString(bytes));
                                if (callback != null) {
                                    if (bytes.length <= 4) {
                                        callback.onValueReady(Utility.bytesToInt(bytes));
                                    } else {
                                        callback.onValueReady(0);
                                    }
                                }
                            },
                            throwable -> {
                                RxErrorHandler.errorHandling(TAG);
                                throwable.printStackTrace();
                                log.e(TAG, throwable.getMessage());
                                handler.post(() -> callback.onFailure(throwable));
                            }
                    ));
        } else {
            Log.e(TAG, "writeCharacteristic: connection observable is null");
            if (callback != null) {
                callback.onFailure(new BleDisconnectedException());
            }
        }
    }

    @Override
    public void disconnect(Context context) {
        log.d(TAG, "disconnect");
        // Once disposed, the composite disposes anything added to it later, which is why several
        // methods replace it when isDisposed is true.
        mSubscriptionList.dispose();
    }

    @Override
    public void turnOnOffHeartRate(Context context, boolean turnOn, ISuccessCallback callback) {

    }

    @Override
    public void sendMissedCalls(Context context, int message, ISuccessCallback callback) {

    }

    private void appendToDebugArray(List<String> frames, byte[] data) {
    }

    @Override
    public int getMaxAlarmCount() {
        return MAX_ALARM_COUNT;
    }

    //endregion

    private class NotificationBuilder {

        /**
         * Serial number of the start fragment, echoed back in the acknowledgement.
         */
        final byte[] mSerialNumber;
        final Runnable mPostExecute;
        /**
         * Sized from byte 2 of the start fragment, so it holds at most 255 bytes, including the
         * four CRC bytes.
         */
        byte[] mData;
        /**
         * Number of payload bytes filled so far; the frame is complete when it reaches
         * mData.length.
         */
        int indexPointer = 0;
        /**
         * Continuation fragments must carry 2, 3, 4 and so on in their first byte, in that order.
         */
        int nextFragmentIndex = 2;

        /**
         * @param fragment data received from a notification
         */
        NotificationBuilder(byte[] fragment, Runnable postExecute) {
            // Byte 2 is read unsigned, so 0x2A gives a 42-byte payload.
            mData = new byte[fragment[2] & 0xFF];
            mSerialNumber = new byte[2];
            mPostExecute = postExecute;

            System.arraycopy(fragment, 0, mSerialNumber, 0, 2);
            // A start fragment contributes its bytes from index 4 on, so a 20-byte fragment gives
            // 16. A 42-byte payload then needs 26 more: 19 from a full 20-byte continuation (its
            // first byte is the index) and 7 from the next one.
            for (int i = 4; i < fragment.length && indexPointer < mData.length; i++) {
                mData[indexPointer++] = fragment[i];
            }
        }

        void append(byte[] fragment) {
            // An empty fragment, one with the wrong index, or any fragment after the payload is
            // full is ignored. nextFragmentIndex stays put, so a duplicate fragment is dropped.
            if (fragment.length == 0 || nextFragmentIndex != fragment[0] || indexPointer == mData.length) {
                return;
            }
            for (int i = 1; i < fragment.length && indexPointer < mData.length; i++) {
                mData[indexPointer++] = fragment[i];
            }
            nextFragmentIndex++;
            checkDataReady();
        }

        private void checkDataReady() {
            if (indexPointer == mData.length) {
                log.d(TAG, "append: Data ready!!" + Utility.bytesToHexString(mData));
                // Too short to hold a CRC, so the frame is discarded.
                if (mData.length < 4) {
                    log.e(TAG, "crc error!");
                    if (mCommandPushNotificationBuilder == this) {
                        mCommandPushNotificationBuilder = null;
                    } else {
                        mNotificationBuilder = null;
                    }
                    return;
                }
                // The CRC32 covers every byte except the last four, which hold the expected value
                // big-endian.
                byte[] crcData = Arrays.copyOfRange(mData, 0, mData.length - 4);
                int crc = ((mData[mData.length - 4] & 0xFF) << 24) | ((mData[mData.length - 3] & 0xFF) << 16)
                        | ((mData[mData.length - 2] & 0xFF) << 8) | (mData[mData.length - 1] & 0xFF);
                // A completed frame restarts the inactivity timer whether or not its CRC matches.
                resetDisconnectTimeOut();
                if (crc == Utility.generateCRC32(crcData)) {
                    log.d(TAG, "crc passed!");
                    // The ready method runs on the caller's thread, inside notificationProcessor's
                    // lock when reached from there, and clears its own builder field.
                    mPostExecute.run();
                } else {
                    log.e(TAG, "crc error!");
                    // Identity decides which field to clear, since this class builds both
                    // command-push frames and data frames.
                    if (mCommandPushNotificationBuilder == this) {
                        mCommandPushNotificationBuilder = null;
                    } else {
                        mNotificationBuilder = null;
                    }
                }
            }
        }
    }
}
