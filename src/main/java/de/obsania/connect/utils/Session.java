/*
 * Keeps the app's per-user state in one lazily created object and mirrors it to stored options.
 * restore reads every persisted field through Options under fixed keys, and commit writes them
 * back, so a change made through a setter survives a restart only after commit runs. Around that
 * state it keeps device bookkeeping keyed by MAC address (the paired list, battery and last-sync
 * info, sync flags, per-device alarm settings), per-type records and goals, visibility flags for
 * measure-type and feedback cards, and the ordered dashboard card list. The clear methods chain
 * commit, clear and restore to reset stored and in-memory state together. Static helpers at the
 * end turn a goal and today's tracked value into a completion percentage, using ValueCardLogic and
 * StatisticHelper.
 */
package de.obsania.connect.utils;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.airconnect.BaseAirConnect;
import de.obsania.connect.logic.devices.bloodpressure.BaseBloodPressure;
import de.obsania.connect.logic.devices.chestband.BaseChestband;
import de.obsania.connect.logic.devices.tracker.BaseTracker;
import de.obsania.connect.logic.devices.weightscales.BaseWeightScale;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.DeviceInformation;
import de.obsania.connect.logic.models.Record;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.logic.models.enums.TutorialCardType;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.network.models.DeviceSettings;
import de.obsania.connect.network.models.DragValues;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Interval;

/**
 * Holds the session state of the application and persists it in the shared
 * preferences.
 */
public class Session {

    private static final String TAG = "Session";

    private static Context mContext;
    /**
     * The single shared instance, created by the first getInstance call that passes a non-null
     * context.
     */
    private static Session sInstance;

    /**
     * Current user; restore falls back to a new empty User when none is stored, and clear replaces
     * it the same way.
     */
    private User mUser = new User();
    /**
     * Ordered dashboard cards: one DragValues per measure type or, for AC, one per active room
     * tracking. Persisted under key.measuretype.active and rebuilt by
     * getReorderedActiveMeasureTypes.
     */
    private List<DragValues> mCardMesaureTypeActive = new ArrayList<>();

    /**
     * Paired devices, at most one per MAC address when added through addDevice;
     * getConnectedDevices hands out this list itself.
     */
    private List<BluetoothDeviceItemPresenter> mDevices = new ArrayList<>();
    private BluetoothDeviceItemPresenter mOnboardingDevice;
    /**
     * Battery level, last sync date and sync hash per MAC address; entries appear only when a
     * setter puts them back after getOrCreateDeviceInformation.
     */
    private Map<String, DeviceInformation> mDeviceInformationMap = new HashMap<>();
    /**
     * Per-MAC flag for a running sync. commit writes it, but restore always starts it as an empty
     * map, so after restore every device reads as not syncing.
     */
    private Map<String, Boolean> mSyncInProgress = new HashMap<>();
    /**
     * Per-MAC device settings including alarms; getSettingsForDevice adds a default entry for an
     * unknown MAC.
     */
    private Map<String, DeviceSettings> mDeviceSettings = new HashMap<>();

    // TimeStamps for Daily Sync
    private long mLastBackendDataDownload;
    private long mLastBackendDataUpload;
    private long mLastSyncGoogleFit;
    private long mLastStepSyncGoogleFitData;
    private long mLastWeightSyncGoogleFitData;
    private long mLastHrtRateSyncGoogleFitData;
    private long mLastFatSyncGoogleFitData;
    private long mLastCalSyncGoogleFitData;
    private long mLastSysSyncGoogleFitData;
    private long mLastDiSysSyncGoogleFitData;
    private long mLastSleepGoogleFitData;
    private long mLastMetabolicGoogleFitData;
    /**
     * Stored as a long and 0 when nothing was stored, like the other timestamps restored below.
     */
    private long mPendingRegistrationMillis;
    private long mEmailConfirmGotoLogin;
    private boolean mRefreshBackendUser;
    private long mRatingCardLastShown;
    /**
     * Package-private; stored under deviceType and restored as null when absent.
     */
    BluetoothDeviceType mBluetoothDeviceType;

    /**
     * How often each tutorial card was dismissed; a missing key counts as 0.
     */
    private Map<TutorialCardType, Integer> mTutorialCardDismissMap = new HashMap<>();
    /**
     * Visibility per measure type; a type without an entry counts as visible in
     * isMeasureTypeActive and toggleMeasureTypeActive.
     */
    private Map<MeasureType, Boolean> mActiveMeasureTypeMap = new HashMap<>();
    /**
     * For each measure type, the feedback cards that are hidden; a card listed here is inactive
     * for that type only.
     */
    private Map<MeasureType, List<FeedbackCardType>> mActiveMeasurementFeedbackCardMap = new HashMap<>();
    /**
     * Visibility of feedback cards not tied to a measure type; a missing entry means active.
     */
    private Map<FeedbackCardType, Boolean> mActiveCommonFeedbackCardMap = new HashMap<>();

    private Map<MeasureType, Goal> mGoals = new HashMap<>();
    /**
     * High and low record per measure type, maintained by addOrUpdateRecord.
     */
    private Map<MeasureType, Record> mRecords = new HashMap<>();

    private boolean mRefreshDashboard;
    private boolean mOnboardingComplete = false;
    private boolean newDeviceOnboarding = false;
    /**
     * Neither written by commit nor read by restore, so it lives only as long as this instance.
     */
    ArrayList<String> deviceArray = new ArrayList<>();

    private boolean mClearSearchDeviceList;
    private boolean mIsAppRated;
    private boolean mPullToRefreshUsed;
    /**
     * Not persisted, so it is false again whenever a new instance is created.
     */
    private boolean mServerDown;
    /**
     * Persisted by ordinal, so reordering PeriodType would map stored values to different periods.
     */
    private PeriodType mCurrentSelectedPeriod = PeriodType.DAY;

    private boolean mHomeTooltipDisplay;
    private boolean mDashboardTooltipDisplay;
    private boolean mIsAccountCreation = false;
    private boolean mGuestUserDataPost = false;
    private boolean mUserOnboardingComplete = false;

    private String mAppVersionName;
    private int mAppVersionCode;
    private int mWeekOfYearForAppVersionDetail;
    private boolean isInValidToken;

    private boolean isUIUpdate;
    // map for caching the logger frames
    private Map<String, List<String>> mCachedFramesMap = new HashMap<>();

    private long mMetabolicLastBackendDataUpload;

    /**
     * Creates the singleton on the first call with a non-null context and ignores the context on
     * every later call; before creation a null context yields null. Creation runs restore, so the
     * first caller pays for reading every stored value.
     */
    public static Session getInstance(Context context) {
        if (sInstance == null && context != null) {
            mContext = context;
            sInstance = new Session(context);
        }
        return sInstance;
    }

    private Session(Context context) {
        mContext = context;
        restore(context);
    }

    /**
     * Replaces every persisted field with its stored value or a default: false for flags, 0 for
     * timestamps and counters, null for the device type and onboarding device, an empty User for
     * the user. Because new collections are assigned, any list or map a caller got earlier, for
     * example from getConnectedDevices or getGoals, is no longer the session's own. A null context
     * leaves all fields untouched.
     */
    public void restore(Context context) {
        if (context == null) {
            return;
        }
        mBluetoothDeviceType = Options.getSerializable(context, "deviceType", BluetoothDeviceType.class, null);
        mUser = Options.getSerializable(context, "current.user", User.class, new User());
        // Each key here must match the one in commit exactly, or a value is written under one name
        // and read under another.
        mDevices = Options.getList(context, "device.list", new TypeToken<List<BluetoothDeviceItemPresenter>>() {
        });
        mDeviceSettings = Options.getMap(context, "device.settings.map", new TypeToken<Map<String, DeviceSettings>>() {
        });
        mOnboardingComplete = Options.getBoolean(context, "onboarding.complete", false);
        newDeviceOnboarding = Options.getBoolean(context, "onboarding.new.device", false);
        mRefreshBackendUser = Options.getBoolean(context, "refresh.user", false);
        mRefreshDashboard = Options.getBoolean(context, "refresh.dashboard", false);
        // Read as the enum ordinal; DAY's ordinal is the default when nothing is stored.
        mCurrentSelectedPeriod = PeriodType.getFromOrdinal((Options.getInteger(context, "current.selected.period", PeriodType.DAY.ordinal())));

        mRecords = Options.getMap(context, "user.records", new TypeToken<Map<MeasureType, Record>>() {
        });
        mGoals = Options.getMap(context, "user.goals", new TypeToken<Map<MeasureType, Goal>>() {
        });
        mActiveMeasureTypeMap = Options.getMap(context, "active.measuretypes", new TypeToken<Map<MeasureType, Boolean>>() {
        });
        mActiveMeasurementFeedbackCardMap = Options.getMap(context, "active.measure.feedbackcards", new TypeToken<Map<MeasureType, List<FeedbackCardType>>>() {
        });
        mActiveCommonFeedbackCardMap = Options.getMap(context, "active.feedbackcards", new TypeToken<Map<FeedbackCardType, Boolean>>() {
        });
        mDeviceInformationMap = Options.getMap(context, "key.device.information", new TypeToken<Map<String, DeviceInformation>>() {
        });
        // Sync flags are never read back, so a sync that was running at the last commit does not
        // appear as running after restore.
        mSyncInProgress = new HashMap<>();
        mOnboardingDevice = Options.getSerializable(context, "onboarding.device",
                BluetoothDeviceItemPresenter.class, null);
        mLastBackendDataUpload = Options.getLong(context, "last.backend.push", 0L);
        mLastBackendDataDownload = Options.getLong(context, "last.backend.pull", 0L);
        mPendingRegistrationMillis = Options.getLong(context, "pending.registration.millis", 0L);
        mRatingCardLastShown = Options.getLong(context, "last.rating.card.shown", 0L);
        mClearSearchDeviceList = Options.getBoolean(context, "clear.search.device.list", false);
        mIsAppRated = Options.getBoolean(context, "app.rated", false);
        mTutorialCardDismissMap = Options.getMap(context, "key.tutorial.dismissed.counter", new TypeToken<Map<TutorialCardType, Integer>>() {
        });
        mPullToRefreshUsed = Options.getBoolean(context, "key.pull.to.refresh.used", false);

        mHomeTooltipDisplay = Options.getBoolean(context, "home.display", false);
        mDashboardTooltipDisplay = Options.getBoolean(context, "dashboard.display", false);

        mIsAccountCreation = Options.getBoolean(context, "is_account_creation", false);
        mGuestUserDataPost = Options.getBoolean(context, "post_user_data", false);
        mUserOnboardingComplete = Options.getBoolean(context, "user.onboarding.complete", false);

        //Google fit sync
        mLastSyncGoogleFit = Options.getLong(context, "last.googlefit.sync", 0L);
        mLastStepSyncGoogleFitData = Options.getLong(context, "last.stepgooglefit.post", 0L);
        mLastWeightSyncGoogleFitData = Options.getLong(context, "last.weightgooglefit.post", 0L);
        mLastHrtRateSyncGoogleFitData = Options.getLong(context, "last.hrtrategooglefit.post", 0L);
        mLastFatSyncGoogleFitData = Options.getLong(context, "last.fatgooglefit.post", 0L);
        mLastCalSyncGoogleFitData = Options.getLong(context, "last.calgooglefit.post", 0L);
        mLastSysSyncGoogleFitData = Options.getLong(context, "last.sysgooglefit.post", 0L);
        mLastDiSysSyncGoogleFitData = Options.getLong(context, "last.disysgooglefit.post", 0L);
        mLastSleepGoogleFitData = Options.getLong(context, "last.sleepgooglefit.post", 0L);
        mLastMetabolicGoogleFitData = Options.getLong(context, "last.metabolicgooglefit.post", 0L);
        mCardMesaureTypeActive = Options.getList(context, "key.measuretype.active", new TypeToken<List<DragValues>>() {
        });

        mAppVersionName = Options.getString(context, "app-version_name", "");
        mAppVersionCode = Options.getInteger(context, "app_version_code", 0);

        isInValidToken = Options.getBoolean(context, "key_invalid_token", false);
        isUIUpdate = Options.getBoolean(context, "key_ui_update", false);
        mWeekOfYearForAppVersionDetail = Options.getInteger(context, "key_version_detail", 0);

        mEmailConfirmGotoLogin = Options.getLong(context, "prefs.goto.login.registered.time", 0L);

        mMetabolicLastBackendDataUpload = Options.getLong(context, "metabolic.last.backend.push", 0L);
    }

    /**
     * Writes every persisted field to Options. Setters only change memory, so their changes are
     * lost on a restart unless commit runs afterwards. mServerDown, deviceArray and the debug
     * frame cache are not written. A null context writes nothing.
     */
    public void commit(Context context) {
        if (context == null) {
            return;
        }
        Options.setSerializable(context, "deviceType", mBluetoothDeviceType);
        Options.setSerializable(context, "current.user", mUser);
        Options.setList(context, "device.list", new TypeToken<List<BluetoothDeviceItemPresenter>>() {
        }, mDevices);
        Options.setMap(context, "device.settings.map", new TypeToken<Map<String, DeviceSettings>>() {
        }, mDeviceSettings);
        Options.setBoolean(context, "onboarding.complete", mOnboardingComplete);
        Options.setBoolean(context, "onboarding.new.device", newDeviceOnboarding);
        Options.setBoolean(context, "user.onboarding.complete", mUserOnboardingComplete);
        Options.setBoolean(context, "refresh.dashboard", mRefreshDashboard);
        Options.setBoolean(context, "refresh.user", mRefreshBackendUser);

        Options.setMap(context, "user.records", new TypeToken<Map<MeasureType, Record>>() {
        }, mRecords);
        Options.setMap(context, "user.goals", new TypeToken<Map<MeasureType, Goal>>() {
        }, mGoals);
        Options.setMap(context, "active.measuretypes", new TypeToken<Map<MeasureType, Boolean>>() {
        }, mActiveMeasureTypeMap);
        Options.setMap(context, "active.measure.feedbackcards", new TypeToken<Map<MeasureType, List<FeedbackCardType>>>() {
        }, mActiveMeasurementFeedbackCardMap);
        Options.setMap(context, "active.feedbackcards", new TypeToken<Map<FeedbackCardType, Boolean>>() {
        }, mActiveCommonFeedbackCardMap);
        Options.setMap(context, "key.device.information", new TypeToken<Map<String, DeviceInformation>>() {
        }, mDeviceInformationMap);
        Options.setMap(context, "active.sync_in_progress", new TypeToken<Map<String, Boolean>>() {
        }, mSyncInProgress);
        Options.setSerializable(context, "onboarding.device", mOnboardingDevice);
        Options.setInteger(context, "current.selected.period", mCurrentSelectedPeriod.ordinal());
        Options.setLong(context, "last.backend.push", mLastBackendDataUpload);
        Options.setLong(context, "last.backend.pull", mLastBackendDataDownload);
        Options.setLong(context, "pending.registration.millis", mPendingRegistrationMillis);
        Options.setLong(context, "last.rating.card.shown", mRatingCardLastShown);
        Options.setBoolean(context, "clear.search.device.list", mClearSearchDeviceList);
        Options.setBoolean(context, "app.rated", mIsAppRated);
        Options.setMap(context, "key.tutorial.dismissed.counter", new TypeToken<Map<TutorialCardType, Integer>>() {
        }, mTutorialCardDismissMap);
        Options.setBoolean(context, "key.pull.to.refresh.used", mPullToRefreshUsed);

        Options.setBoolean(context, "home.display", mHomeTooltipDisplay);
        Options.setBoolean(context, "dashboard.display", mDashboardTooltipDisplay);

        Options.setBoolean(context, "is_account_creation", mIsAccountCreation);
        Options.setBoolean(context, "post_user_data", mGuestUserDataPost);

        //Google fit sync
        Options.setLong(context, "last.googlefit.sync", mLastSyncGoogleFit);
        Options.setLong(context, "last.stepgooglefit.post", mLastStepSyncGoogleFitData);
        Options.setLong(context, "last.weightgooglefit.post", mLastWeightSyncGoogleFitData);
        Options.setLong(context, "last.hrtrategooglefit.post", mLastHrtRateSyncGoogleFitData);
        Options.setLong(context, "last.fatgooglefit.post", mLastFatSyncGoogleFitData);
        Options.setLong(context, "last.calgooglefit.post", mLastCalSyncGoogleFitData);
        Options.setLong(context, "last.sysgooglefit.post", mLastSysSyncGoogleFitData);
        Options.setLong(context, "last.disysgooglefit.post", mLastDiSysSyncGoogleFitData);
        Options.setLong(context, "last.sleepgooglefit.post", mLastSleepGoogleFitData);
        Options.setLong(context, "last.metabolicgooglefit.post", mLastMetabolicGoogleFitData);
        Options.setList(context, "key.measuretype.active", new TypeToken<List<DragValues>>() {
        }, mCardMesaureTypeActive);

        Options.setString(context, "app-version_name", mAppVersionName);
        Options.setInteger(context, "app_version_code", mAppVersionCode);

        Options.setBoolean(context, "key_invalid_token", isInValidToken);
        Options.setInteger(context, "key_version_detail", mWeekOfYearForAppVersionDetail);

        Options.setLong(context, "prefs.goto.login.registered.time", mEmailConfirmGotoLogin);

        Options.setLong(context, "metabolic.last.backend.push", mMetabolicLastBackendDataUpload);

        Options.setBoolean(context, "key_ui_update", isUIUpdate);
    }

    /**
     *
     * wrapper: clearing all ram data and shared prefs data and do fresh
     * restoration
     *
     * */
    public void clearAllAndRestore(Context context) {
        // Empties goals and records in memory and in storage, then wipes the stored options, so
        // the restore that follows reads only defaults.
        mGoals.clear();
        mRecords.clear();
        commit(context);
        // Must come before restore; otherwise restore would read back the values commit just
        // wrote.
        clear(context);
        restore(context);
        // Deletes the cache directory itself along with its contents, see deleteDir.
        deleteCacheDir(context);
        // Glide's memory cache must be cleared on the main thread, while clearDiskCache must run
        // off it, so the disk cache is cleared in the task below.
        Glide.get(context).clearMemory();
        new SimpleTask(() -> {
            Glide.get(ObsaniaApplication.getContext()).clearDiskCache();
        }).execute();
        Log.d(TAG, "clearAllAndRestore: " + this);
    }

    /**
     * Persists empty goals and records, then restore reloads every field from what commit just
     * wrote. Other in-memory values therefore survive, but they come back as new collection
     * instances and the sync flags reset.
     */
    public void clearGoalsAndRecords(Context context) {
        mGoals.clear();
        mRecords.clear();
        commit(context);
        restore(context);
    }

    /**
     * Saves the session with an empty device settings map and reloads it; afterwards
     * getSettingsForDevice returns new default settings for every MAC.
     */
    public void clearDeviceSettings(Context context) {
        commit(context);
        mDeviceSettings.clear();
        commit(context);
        restore(context);
    }

    /**
     * Resets the auth state and user and removes the stored options, including each SettingsType
     * key that getSetting and setSetting use. Other in-memory fields keep their values until
     * restore runs, as clearAllAndRestore does next.
     */
    public void clear(Context context) {

        AuthStateManager.getInstance().clear();
        mUser = new User();

        Options.clear(context);
        for (SettingsType type : SettingsType.values()) {
            Options.clear(context, type.getKey());
        }
    }

    public void setUser(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    /**
     * Ignores a device whose MAC address is already listed. The existing entry is kept unchanged,
     * so changing its firmware needs updateDevice.
     */
    public void addDevice(BluetoothDeviceItemPresenter device) {
        for (BluetoothDeviceItemPresenter item : mDevices) {
            if (item.getMacAddress().equals(device.getMacAddress())) {
                return;
            }
        }

        mDevices.add(device);
    }

    /**
     * Removes the list entry by equals, then drops the sync flag and device information stored
     * under its MAC. The device's entry in mDeviceSettings is kept.
     */
    public void deleteDevice(BluetoothDeviceItemPresenter device) {
        mDevices.remove(device);
        mSyncInProgress.remove(device.getMacAddress());
        mDeviceInformationMap.remove(device.getMacAddress());
    }

    /**
     * Copies the connected device's firmware onto every stored entry with the same MAC; a null
     * firmware leaves the stored value as it is. Nothing is added when no entry matches.
     */
    public void updateDevice(BaseDevice device) {
        for (BluetoothDeviceItemPresenter item : mDevices) {
            if (item.getMacAddress().equals(device.getMac())) {
                if (device.getFirmware() != null) {
                    item.setFirmware(device.getFirmware());
                }
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made through it affect the session and
     * are persisted by commit.
     */
    public List<BluetoothDeviceItemPresenter> getConnectedDevices() {
        return mDevices;
    }

    /**
     * Builds a new device object on each call and copies the stored firmware onto it; returns null
     * whenever getBaseDevice does.
     */
    public BaseDevice createBaseDevice(BluetoothDeviceItemPresenter item) {
        BaseDevice baseDevice = getBaseDevice(item);
        if (baseDevice != null) {
            baseDevice.setFirmware(item.getFirmware());
            return baseDevice;
        }
        return null;
    }

    /**
     * Maps each supported model to its family's factory with a fixed index, which must match the
     * index that factory expects for the model. Returns null for a null item, an item without a
     * model, or a model not listed in the switch.
     */
    private BaseDevice getBaseDevice(BluetoothDeviceItemPresenter item) {
        if (item == null || item.getBluetoothDevice() == null) {
            return null;
        }
        switch (item.getBluetoothDevice()) {
            case STYLE100:
                return BaseWeightScale.getWeightScaleByType(0, item.getMacAddress());
            case SHAPE100:
                return BaseWeightScale.getWeightScaleByType(1, item.getMacAddress());
            case SHAPE200:
                return BaseWeightScale.getWeightScaleByType(2, item.getMacAddress());
            case SHAPE50:
                return BaseWeightScale.getWeightScaleByType(3, item.getMacAddress());
            case AT300:
                return BaseTracker.getTrackerByType(0, item.getMacAddress());
            case AT100:
                return BaseTracker.getTrackerByType(1, item.getMacAddress());
            case AT200:
                return BaseTracker.getTrackerByType(2, item.getMacAddress());
            case CB400:
                return BaseChestband.getChestbandByType(0, item.getMacAddress());
            case CB100:
                return BaseChestband.getChestbandByType(1, item.getMacAddress());
            case SM400:
                return BaseBloodPressure.getBloodPressureByType(1, item.getMacAddress());
            case SM300:
                return BaseBloodPressure.getBloodPressureByType(0, item.getMacAddress());
            case AC500:
                return BaseAirConnect.getAirConnectByType(0, item.getMacAddress());
        }
        return null;
    }

    /**
     * Finds the model whose display name equals the name the device reports and wraps the MAC and
     * firmware. Returns null if no display name matches, so the two names must agree exactly.
     */
    public BluetoothDeviceItemPresenter createItemPresenter(BaseDevice device) {
        for (ObsaniaBluetoothDevice item : ObsaniaBluetoothDevice.values()) {
            if (device.getName().equals(item.getDisplayName())) {
                BluetoothDeviceItemPresenter presenter = new BluetoothDeviceItemPresenter(device.getMac(), item);
                presenter.setFirmware(device.getFirmware());
                return presenter;
            }
        }
        return null;
    }

    /**
     * Builds a fresh device object from the stored onboarding item on each call; null when no
     * onboarding device is set.
     */
    public BaseDevice getOnboardingDevice() {
        return createBaseDevice(mOnboardingDevice);
    }

    public BluetoothDeviceItemPresenter getOnboardingDeviceItem() {
        return mOnboardingDevice;
    }

    public void setOnboardingDevice(BluetoothDeviceItemPresenter device) {
        mOnboardingDevice = device;
    }

    public Record getRecordForMeasureType(MeasureType type) {
        return mRecords.get(type);
    }

    /**
     * Only STEPS and WEIGHT records are looked up; any other type, a missing record or a record
     * from another day gives 0. Days are compared by the start of their days, e.g. a high record
     * at 18:30 matches a currentDay of 09:00 on the same date.
     */
    public double getRecordValueForDay(MeasureType measureType, DateTime currentDay, boolean highRecord) {

        if (measureType == MeasureType.STEPS || measureType == MeasureType.WEIGHT) {
            Record record = mRecords.get(measureType);

            if (record != null) {
                if (highRecord) {
                    if (record.getHighRecordDate().withTimeAtStartOfDay().isEqual(currentDay.withTimeAtStartOfDay())) {
                        return record.getHighValue();
                    }
                } else {
                    if (record.getLowRecordDate().withTimeAtStartOfDay().isEqual(currentDay.withTimeAtStartOfDay())) {
                        return record.getLowValue();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * A missing record counts as not closed.
     */
    public boolean isRecordClosed(MeasureType measureType, boolean highRecord) {
        Record record = mRecords.get(measureType);
        if (record == null) {
            return false;
        } else {
            return highRecord ? record.isHighRecordClosed() : record.isLowRecordClosed();
        }
    }

    /**
     * Updates the high or low record for the type of the tracking, or adds a
     * new record if none exists yet.
     *
     * @param tracking
     */
    public void addOrUpdateRecord(Tracking tracking) {
        // A value above the high record replaces it and reopens it, so a value that sets a new
        // high never updates the low in the same call. A stored low of 0 counts as unset, so any
        // value replaces it.
        Record record = mRecords.get(tracking.getType());
        if (record != null) {
            if (record.getHighValue() < tracking.getValue()) {
                record.setHighValue(tracking.getValue());
                record.setHighRecordDate(tracking.getDate());
                record.setHighRecordClosed(false);
                Log.d("Records", "updated high record for " + tracking.getType());
            } else if (tracking.getType() == MeasureType.STEPS && tracking.getType() != MeasureType.CALORIES) {
                if (!DateUtils.isSameDay(DateTime.now(), tracking.getDate())
                        && (record.getLowValue() == 0 || record.getLowValue() > tracking.getValue())) {
                    record.setLowValue(tracking.getValue());
                    record.setLowRecordDate(tracking.getDate());
                    record.setLowRecordClosed(false);
                    Log.d("Records", "updated dayValue low record for " + tracking.getType());
                }
            } else if (record.getLowValue() == 0 || record.getLowValue() > tracking.getValue()) {
                record.setLowValue(tracking.getValue());
                record.setLowRecordDate(tracking.getDate());
                record.setLowRecordClosed(false);
                Log.d("Records", "updated low record for " + tracking.getType());
            }
        } else {
            Log.d("Records", "Record was null, added new highRecord for " + tracking.getType());
            // A new record starts with its first value as high and low. Today's steps leave the low
            // unset (epoch date and value 0, which the checks above treat as empty), as above.
            boolean noLow = tracking.getType() == MeasureType.STEPS && DateUtils.isSameDay(DateTime.now(), tracking.getDate());
            mRecords.put(tracking.getType(), new Record(tracking.getDate(), noLow ? new DateTime(0L) : tracking.getDate(),
                    tracking.getValue(), noLow ? 0.0 : tracking.getValue()));
        }
    }

    public void removeRecord(MeasureType measureType) {
        mRecords.remove(measureType);
    }

    public void removeAllTypeRecords() {
        mRecords.clear();
    }

    public Goal getGoalForType(MeasureType measureType) {
        return mGoals.get(measureType);
    }

    /**
     * Returns the live map, which commit persists.
     */
    public Map<MeasureType, Goal> getGoals() {
        return mGoals;
    }

    public void deleteGoals() {
        mGoals.clear();
    }

    public void addGoal(MeasureType measureType, Goal goal) {
        mGoals.put(measureType, goal);
    }

    public void removeGoalForMeasureType(MeasureType measureType) {
        mGoals.remove(measureType);
    }

    /**
     * For an unknown MAC this reads a fresh DeviceInformation that is not stored, so it returns
     * that object's default and adds no entry.
     */
    public Integer getBatteryLevel(String macAddress) {
        DeviceInformation information = getOrCreateDeviceInformation(macAddress);
        return information.getBatteryLevel();
    }

    public DateTime getLastSyncDate(String macAddress) {
        DeviceInformation information = getOrCreateDeviceInformation(macAddress);
        return information.getLastSyncDate();
    }

    /**
     * An unknown MAC counts as not syncing.
     */
    public Boolean isSyncInProgress(String macAddress) {
        return mSyncInProgress.get(macAddress) != null ? mSyncInProgress.get(macAddress) : false;
    }

    /**
     * True when the map is empty or every flag is false; each value is unboxed, so the map must
     * not hold a null.
     */
    public boolean isSyncFinished() {
        for (String key : mSyncInProgress.keySet()) {
            if (mSyncInProgress.get(key)) {
                return false;
            }
        }
        return true;
    }

    public void setSyncInProgress(String macAddress, Boolean isSyncInProg) {
        mSyncInProgress.put(macAddress, isSyncInProg);
    }

    /**
     * Only replaces values of existing keys, which is not a structural change, so it can put while
     * iterating over keySet.
     */
    public void resetSyncInProgress() {
        for (String key : mSyncInProgress.keySet()) {
            mSyncInProgress.put(key, false);
        }
    }

    /**
     * The object is written back because getOrCreateDeviceInformation does not store the one it
     * creates for a new MAC.
     */
    public void addLastSyncOfDevice(BaseDevice device, DateTime date) {
        Log.d(TAG, "::::Last sync date time:::::" + date);
        DeviceInformation information = getOrCreateDeviceInformation(device.getMac());
        information.setLastSyncDate(date);
        mDeviceInformationMap.put(device.getMac(), information);
    }

    public void addCurrentBatteryLevel(BaseDevice device, Integer batteryLevel) {
        DeviceInformation information = getOrCreateDeviceInformation(device.getMac());
        information.setBatteryLevel(batteryLevel);
        mDeviceInformationMap.put(device.getMac(), information);
    }

    public int getLastSyncHash(String macAddress) {
        DeviceInformation information = getOrCreateDeviceInformation(macAddress);
        return information.getLastSyncHash();
    }

    /**
     * Same put-back as in addLastSyncOfDevice, so the first hash for a MAC creates its entry.
     */
    public void setLastSyncHash(String macAddress, int hash) {
        DeviceInformation information = getOrCreateDeviceInformation(macAddress);
        information.setLastSyncHash(hash);
        mDeviceInformationMap.put(macAddress, information);
    }

    public long getmMetabolicLastBackendDataUpload() {
        return mMetabolicLastBackendDataUpload;
    }

    public void setmMetabolicLastBackendDataUpload(long mLastMetabolicBackendDataUpload) {
        this.mMetabolicLastBackendDataUpload = mLastMetabolicBackendDataUpload;
    }

    /**
     * These timestamp accessors only read and write the field; 0 means no value was ever stored,
     * and only commit makes a new value last.
     */
    public long getLastBackendDataUpload() {
        return mLastBackendDataUpload;
    }

    public void setLastBackendDataUpload(long mLastBackendDataUpload) {
        this.mLastBackendDataUpload = mLastBackendDataUpload;
    }

    public long getLastBackendDataDownload() {
        return mLastBackendDataDownload;
    }

    public void setLastBackendDataDownload(long mLastBackendDataDownload) {
        this.mLastBackendDataDownload = mLastBackendDataDownload;
    }

    public long getmLastSyncGoogleFit() {
        return mLastSyncGoogleFit;
    }

    public void setmLastSyncGoogleFit(long mLastSyncGoogleFit) {
        this.mLastSyncGoogleFit = mLastSyncGoogleFit;
    }

    public long getLastStepGoogleFitDataPost() {
        return mLastStepSyncGoogleFitData;
    }

    public void setLastStepGoogleFitDataPost(long mLastStepSyncGoogleFitData) {
        this.mLastStepSyncGoogleFitData = mLastStepSyncGoogleFitData;
    }

    public long getLastWeightSyncGoogleFitData() {
        return mLastWeightSyncGoogleFitData;
    }

    public void setLastWeightSyncGoogleFitData(long mLastWeightSyncGoogleFitData) {
        this.mLastWeightSyncGoogleFitData = mLastWeightSyncGoogleFitData;
    }

    public long getLastHrtRateSyncGoogleFitData() {
        return mLastHrtRateSyncGoogleFitData;
    }

    public void setLastHrtRateSyncGoogleFitData(long mLastHrtRateSyncGoogleFitData) {
        this.mLastHrtRateSyncGoogleFitData = mLastHrtRateSyncGoogleFitData;
    }

    public long getLastFatSyncGoogleFitData() {
        return mLastFatSyncGoogleFitData;
    }

    public void setLastFatSyncGoogleFitData(long mLastFatSyncGoogleFitData) {
        this.mLastFatSyncGoogleFitData = mLastFatSyncGoogleFitData;
    }

    public long getLastCalSyncGoogleFitData() {
        return mLastCalSyncGoogleFitData;
    }

    public void setLastCalSyncGoogleFitData(long mLastCalSyncGoogleFitData) {
        this.mLastCalSyncGoogleFitData = mLastCalSyncGoogleFitData;
    }

    public long getLastSysSyncGoogleFitData() {
        return mLastSysSyncGoogleFitData;
    }

    public void setLastSysSyncGoogleFitData(long mLastSysSyncGoogleFitData) {
        this.mLastSysSyncGoogleFitData = mLastSysSyncGoogleFitData;
    }

    public long getLastDiSysSyncGoogleFitData() {
        return mLastDiSysSyncGoogleFitData;
    }

    public void setLastDiSysSyncGoogleFitData(long mLastDiSysSyncGoogleFitData) {
        this.mLastDiSysSyncGoogleFitData = mLastDiSysSyncGoogleFitData;
    }

    public long getLastSleepGoogleFitData() {
        return mLastSleepGoogleFitData;
    }

    public void setLastSleepGoogleFitData(long mLastSleepGoogleFitData) {
        this.mLastSleepGoogleFitData = mLastSleepGoogleFitData;
    }

    public long getLastMetabolicGoogleFitData() {
        return mLastMetabolicGoogleFitData;
    }

    public void setLastMetabolicGoogleFitData(long mLastMetabolicGoogleFitData) {
        this.mLastMetabolicGoogleFitData = mLastMetabolicGoogleFitData;
    }

    public boolean isUIUpdate() {
        return isUIUpdate;
    }

    public void setUIUpdate(boolean UIUpdate) {
        isUIUpdate = UIUpdate;
    }

    public ArrayList<String> getDeviceArray() {
        return deviceArray;
    }

    public void setDeviceArray(ArrayList<String> deviceArray) {
        this.deviceArray = deviceArray;
    }

    public boolean ismHomeTooltipDisplay() {
        return mHomeTooltipDisplay;
    }

    public void setmHomeTooltipDisplay(boolean mHomeTooltipDisplay) {
        this.mHomeTooltipDisplay = mHomeTooltipDisplay;
    }

    public boolean ismDashboardTooltipDisplay() {
        return mDashboardTooltipDisplay;
    }

    public void setmDashboardTooltipDisplay(boolean mDashboardTooltipDisplay) {
        this.mDashboardTooltipDisplay = mDashboardTooltipDisplay;
    }

    public boolean isClearSearchDeviceList() {
        return mClearSearchDeviceList;
    }

    public void setClearSearchDeviceList(boolean mClearSearchDeviceList) {
        this.mClearSearchDeviceList = mClearSearchDeviceList;
    }

    public boolean hasTracker() {
        return hasDeviceType(BluetoothDeviceType.TRACKER);
    }

    public boolean hasWeightScale() {
        return hasDeviceType(BluetoothDeviceType.WEIGHTSCALE);
    }

    public boolean isPullToRefreshUsed() {
        return mPullToRefreshUsed;
    }

    public void setPullToRefreshUsed(boolean mPullToRefreshUsed) {
        this.mPullToRefreshUsed = mPullToRefreshUsed;
    }

    public boolean isServerDown() {
        return mServerDown;
    }

    public void setServerDown(boolean mServerDown) {
        this.mServerDown = mServerDown;
    }

    /**
     * True if any paired device's model belongs to the given family; an empty device list gives
     * false.
     */
    private boolean hasDeviceType(BluetoothDeviceType type) {
        for (BluetoothDeviceItemPresenter item : mDevices) {
            if (item.getBluetoothDevice().getBluetoothDeviceType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the stored entry or a new default one. The new one is not put into the map, so
     * callers that change it must put it back.
     */
    private DeviceInformation getOrCreateDeviceInformation(String macAddress) {
        DeviceInformation information = mDeviceInformationMap.get(macAddress);
        if (information == null) {
            return new DeviceInformation();
        }
        return information;
    }

    public BluetoothDeviceType getmBluetoothDeviceType() {
        return mBluetoothDeviceType;
    }

    public void setmBluetoothDeviceType(BluetoothDeviceType mDeviceType) {
        this.mBluetoothDeviceType = mDeviceType;
    }

    public boolean ismUserOnboardingComplete() {
        return mUserOnboardingComplete;
    }

    public void setmUserOnboardingComplete(boolean mUserOnboardingComplete) {
        this.mUserOnboardingComplete = mUserOnboardingComplete;
    }

    public boolean isOnboardingComplete() {
        return mOnboardingComplete;
    }

    public void setOnboardingComplete(boolean mOnboardingComplete) {
        this.mOnboardingComplete = mOnboardingComplete;
    }

    public boolean isNewDeviceOnboarding() {
        return newDeviceOnboarding;
    }

    public void setNewDeviceOnboarding(boolean newDeviceOnboarding) {
        this.newDeviceOnboarding = newDeviceOnboarding;
    }

    public boolean ismIsAccountCreation() {
        return mIsAccountCreation;
    }

    public void setmIsAccountCreation(boolean mIsAccountCreation) {
        this.mIsAccountCreation = mIsAccountCreation;
    }

    public boolean ismGuestUserDataPost() {
        return mGuestUserDataPost;
    }

    public void setmGuestUserDataPost(boolean mPostUserData) {
        this.mGuestUserDataPost = mPostUserData;
    }

    /**
     * Returns the stored flag only; nothing is refreshed here.
     */
    public boolean refreshDashboard() {
        return mRefreshDashboard;
    }

    public void setRefreshDashboard(boolean mRefreshDashboard) {
        this.mRefreshDashboard = mRefreshDashboard;
    }

    public boolean refreshBackendUser() {
        return mRefreshBackendUser;
    }

    public void setRefreshBackendUser(boolean mRefreshBackendUser) {
        this.mRefreshBackendUser = mRefreshBackendUser;
    }

    public PeriodType getCurrentSelectedPeriod() {
        return mCurrentSelectedPeriod;
    }

    public void setCurrentSelectedPeriod(PeriodType mCurrentSelectedPeriod) {
        this.mCurrentSelectedPeriod = mCurrentSelectedPeriod;
    }

    public long getPendingRegistrationMillis() {
        return mPendingRegistrationMillis;
    }

    public void setPendingRegistrationMillis(long mPendingRegistrationMillis) {
        this.mPendingRegistrationMillis = mPendingRegistrationMillis;
    }

    public long getRatingCardLastShown() {
        return mRatingCardLastShown;
    }

    public void setRatingCardLastShown(long mRatingCardLastShown) {
        this.mRatingCardLastShown = mRatingCardLastShown;
    }

    public String getmAppVersionName() {
        return mAppVersionName;
    }

    public void setmAppVersionName(String mAppVersionName) {
        this.mAppVersionName = mAppVersionName;
    }

    public int getmAppVersionCode() {
        return mAppVersionCode;
    }

    public void setmAppVersionCode(int mAppVersionCode) {
        this.mAppVersionCode = mAppVersionCode;
    }

    public boolean isInValidToken() {
        return isInValidToken;
    }

    public void setInValidToken(boolean inValidToken) {
        isInValidToken = inValidToken;
    }

    public int getmWeekOfYearForAppVersionDetail() {
        return mWeekOfYearForAppVersionDetail;
    }

    public void setmWeekOfYearForAppVersionDetail(int mWeekOfYearForAppVersionDetail) {
        this.mWeekOfYearForAppVersionDetail = mWeekOfYearForAppVersionDetail;
    }

    public long getmEmailConfirmGotoLogin() {
        return mEmailConfirmGotoLogin;
    }

    public void setmEmailConfirmGotoLogin(long mEmailConfirmGotoLogin) {
        this.mEmailConfirmGotoLogin = mEmailConfirmGotoLogin;
    }

    public boolean isAppRated() {
        return mIsAppRated;
    }

    public void setIsAppRated(boolean mIsAppRated) {
        this.mIsAppRated = mIsAppRated;
    }

    /**
     * method for getting the logger frames
     *
     * @param tag tag for the logger messages
     * @return list of messages
     */
    public List<String> getDebugFrames(String tag) {
        // For an unknown tag this returns a new empty list without storing it, so adding to that
        // list does not reach the cache; putDebugFrames or addDebugFrames do.
        List<String> frames = mCachedFramesMap.get(tag);
        return (frames != null) ? frames : new ArrayList<>();
    }

    /**
     * Replaces the frames for the tag. The frame cache is never committed, so it is lost with the
     * instance.
     */
    public void putDebugFrames(String tag, List<String> mes) {
        mCachedFramesMap.put(tag, mes);
    }

    /**
     * Appends in place to the cached list, or to a new list for an unknown tag, then stores it
     * under the tag.
     */
    public void addDebugFrames(String tag, List<String> mes) {
        List<String> list = mCachedFramesMap.get(tag);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(mes);
        putDebugFrames(tag, list);
    }

    /**
     * Unlike the device information getters, this stores the default it creates, so even a read
     * adds an entry that commit will persist.
     */
    public DeviceSettings getSettingsForDevice(String macAddress) {
        DeviceSettings settings = mDeviceSettings.get(macAddress);
        if (settings == null) {
            settings = new DeviceSettings();
            mDeviceSettings.put(macAddress, settings);
        }
        return settings;
    }

    public void setDeviceSettings(String macAddress, DeviceSettings settings) {
        mDeviceSettings.put(macAddress, settings);
    }

    /**
     * Passes the current number of alarms to the AlarmSettings constructor, e.g. 3 stored alarms
     * give 3. Once removeAlarmSettings has renumbered serials to 0..n-1, that count is one past
     * the highest serial.
     */
    public AlarmSettings createAlarmSetting(String macAddress) {
        List<AlarmSettings> alarmSettingsList = this.getAlarmSettings(macAddress);
        int size = 0;
        if (alarmSettingsList != null) {
            size = alarmSettingsList.size();
        }
        return new AlarmSettings(size);
    }

    /**
     * A device without an alarm list gets a new empty list that is not stored in its settings.
     */
    public List<AlarmSettings> getAlarmSettings(String macAddress) {
        List<AlarmSettings> alarmSettingsList = getSettingsForDevice(macAddress).getAlarmSettings();
        return alarmSettingsList != null ? alarmSettingsList : new ArrayList<>();
    }

    /**
     * Linear search; returns the first alarm with that serial, or null.
     */
    public AlarmSettings getAlarmWithSerial(String macAddress, int serail) {
        List<AlarmSettings> alarmSettingsList = getAlarmSettings(macAddress);
        for (AlarmSettings alarmSettings : alarmSettingsList) {
            if (alarmSettings.getSerial() == serail) {
                return alarmSettings;
            }
        }
        return null;
    }

    /**
     * Whether the alarm is inserted or replaced is up to
     * DeviceSettings.insertOrUpdateAlarmSettings; getSettingsForDevice already stored the settings
     * object, so the put keeps the same mapping.
     */
    public void updateAlarm(String macAddress, AlarmSettings alarmSettings) {
        DeviceSettings settings = getSettingsForDevice(macAddress);
        settings.insertOrUpdateAlarmSettings(alarmSettings);
        mDeviceSettings.put(macAddress, settings);
    }

    /**
     * Changes the same settings object held in mDeviceSettings, so the change also lands in the
     * session, and returns that device's alarm list.
     */
    public List<AlarmSettings> updateAlarmInMemory(String macAddress, AlarmSettings alarmSettings) {
        DeviceSettings settings = getSettingsForDevice(macAddress);
        settings.insertOrUpdateAlarmSettings(alarmSettings);
        return settings.getAlarmSettings();
    }

    public void setAlarmSettings(String macAddress, List<AlarmSettings> alarmSettingsList) {
        DeviceSettings settings = getSettingsForDevice(macAddress);
        settings.setAlarmSettings(alarmSettingsList);
        mDeviceSettings.put(macAddress, settings);
    }

    public void addAlarmSettings(String macAddress, AlarmSettings alarmSettings) {
        DeviceSettings settings = getSettingsForDevice(macAddress);
        settings.addAlarmSettings(alarmSettings);
        mDeviceSettings.put(macAddress, settings);
    }

    /**
     * After removal the remaining alarms are sorted by serial and renumbered from 0, keeping their
     * relative order. E.g. serials 0, 1, 2, 3 with 1 removed become 0, 1, 2: old 2 becomes 1, old
     * 3 becomes 2.
     */
    public void removeAlarmSettings(String macAddress, AlarmSettings alarmsettings) {
        DeviceSettings settings = getSettingsForDevice(macAddress);
        settings.removeAlarmSettings(alarmsettings);

        List<AlarmSettings> alarmSettingsList = settings.getAlarmSettings();
        // Subtracting serials works as a comparator for the small non-negative serials used here.
        Collections.sort(alarmSettingsList, (obj1, obj2) -> obj1.getSerial() - obj2.getSerial());
        int size = alarmSettingsList.size();
        for (int i = 0; i < size; i++)
            alarmSettingsList.get(i).setSerial(i);
        settings.setAlarmSettings(alarmSettingsList);
        mDeviceSettings.put(macAddress, settings);
    }

    /**
     * Static and bypasses the session fields: reads the boolean straight from Options under the
     * type's key, defaulting to the type's own default. clear removes these keys.
     */
    public static boolean getSetting(Context context, SettingsType type) {
        return Options.getBoolean(context, type.getKey(), type.isDefaultActive());
    }

    public static void setSetting(Context context, SettingsType type, boolean value) {
        Options.setBoolean(context, type.getKey(), value);
    }

    public boolean isMeasureTypeActive(MeasureType type) {
        return mActiveMeasureTypeMap.get(type) != null ? mActiveMeasureTypeMap.get(type) : true;
    }

    /**
     * A type without an entry starts as visible, so the first toggle hides it.
     */
    public void toggleMeasureTypeActive(MeasureType type) {
        boolean visible = mActiveMeasureTypeMap.get(type) != null ? mActiveMeasureTypeMap.get(type) : true;
        mActiveMeasureTypeMap.put(type, !visible);
    }

    /**
     * Acts only when the type has a stored false: it stores true for the type, except that blood
     * pressure parts (systolic, diastolic, irregular heartbeat, pulse rate, movement indicator)
     * switch on BP and PM or TEMPERATURE switch on AC instead. A stored true or a missing entry
     * leaves the map unchanged, so this never hides a type. E.g. a stored SYSTOLIC=false sets BP
     * to true and leaves SYSTOLIC false.
     */
    public void toggleMeasureTypeActivateForcefully(MeasureType type) {
        boolean visibility = false;
        if (mActiveMeasureTypeMap.get(type) != null)
            visibility = !mActiveMeasureTypeMap.get(type);

        if (visibility) {
            if (type == MeasureType.SYSTOLIC || type == MeasureType.DIASTOLIC || type == MeasureType.IRREGULARHEARTBEAT
                    || type == MeasureType.PULSERATE || type == MeasureType.MOVEMENTINDICATOR)
                mActiveMeasureTypeMap.put(MeasureType.BP, visibility);
            else if (type == MeasureType.PM || type == MeasureType.TEMPERATURE) {
                mActiveMeasureTypeMap.put(MeasureType.AC, visibility);
            } else
                mActiveMeasureTypeMap.put(type, visibility);
        }
    }

    /**
     * An empty map returns false, although missing entries count as visible elsewhere. Otherwise
     * it returns true as soon as any type is unmapped or mapped to true.
     */
    public boolean isMeasureTypeOn() {
        if (mActiveMeasureTypeMap.size() > 0) {
            for (MeasureType type : MeasureType.values()) {
                // a type without an entry in the map counts as visible
                boolean visible = mActiveMeasureTypeMap.get(type) != null ? mActiveMeasureTypeMap.get(type) : true;
                if (visible) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Stores false for every type, so isMeasureTypeOn returns false afterwards.
     */
    public void offMeasureTypeActive() {
        for (MeasureType type : MeasureType.values()) {
            mActiveMeasureTypeMap.put(type, false);
        }
    }

    public void clearMesaureTypeActive() {
        mCardMesaureTypeActive.clear();
    }

    /**
     * Appends without checking for duplicates.
     */
    public void setCardMesaureTypeActive(DragValues object) {
        mCardMesaureTypeActive.add(object);
    }

    /**
     * Marks the first card whose room tracking has this room id as deleted and inactive; the card
     * stays in the list. Placeholder cards for non-AC types all have room id 0, so passing 0
     * matches the first of them.
     */
    public void setCardMesaureTypeInactive(long roomId) {
        for (int i = 0; i < mCardMesaureTypeActive.size(); i++) {
            DragValues preferceObj = mCardMesaureTypeActive.get(i);
            if (preferceObj.getmRoomModelTracking().getRoomId() == roomId) {
                preferceObj.getmRoomModelTracking().setIsDeleted(true);
                preferceObj.getmRoomModelTracking().setIsActive(false);
                mCardMesaureTypeActive.set(i, preferceObj);
                break;
            }

        }
        Log.d(TAG, "mCardMesaureTypeActive size =" + mCardMesaureTypeActive.size());
    }

    /**
     * Rebuilds the card list from the currently active types while keeping the saved order: cards
     * that still exist keep their saved position, and new ones follow in build order. E.g. saved
     * [WEIGHT, STEPS] with STEPS, WEIGHT, CALORIES active gives [WEIGHT, STEPS, CALORIES].
     * Matching relies on DragValues.equals. Returns the member list itself, which commit persists.
     */
    public List<DragValues> getReorderedActiveMeasureTypes() {
        List<DragValues> sharedPreferceOrder = new ArrayList<>();
        // Sets the old order aside, because the member list is rebuilt from scratch below.
        if (mCardMesaureTypeActive.size() > 0) {
            sharedPreferceOrder.clear();
            sharedPreferceOrder.addAll(mCardMesaureTypeActive);
            mCardMesaureTypeActive.clear();
        }

        List<MeasureType> mActiveMeasureType = new ArrayList<>();
        List<RoomModelTracking> roomModelTrackingList = null;
        mActiveMeasureType.addAll(getActiveMeasureTypes());

        // The room trackings from ATHelper decide which AC cards exist.
        roomModelTrackingList = ATHelper.getInstance().getRoomModelTrackingList();
        for (MeasureType type : mActiveMeasureType) {
            // Set when a card of this non-AC type is already in the list, so the type is not added
            // twice.
            boolean isPrefereceTypeEmpty = false;

            try {
                for (DragValues item : mCardMesaureTypeActive) {
                    if (item.getmMeasureType() == type && (type != MeasureType.AC)) {
                        isPrefereceTypeEmpty = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!isPrefereceTypeEmpty) {
                // A non-AC type gets one card with a placeholder room tracking (no MAC, room id
                // 0); AC gets one card per active room tracking.
                if (type != MeasureType.AC) {
                    RoomModelTracking roomModelTracking = new RoomModelTracking();
                    roomModelTracking.setMacAddress(null);
                    roomModelTracking.setRoomId(0L);
                    DragValues preferceItem = new DragValues(type, roomModelTracking);
                    mCardMesaureTypeActive.add(preferceItem);
                } else {
                    if (roomModelTrackingList.size() > 0) {
                        for (RoomModelTracking obj : roomModelTrackingList) {
                            if (obj.getIsActive()) {
                                DragValues valuesItem = new DragValues(type, obj);
                                mCardMesaureTypeActive.add(valuesItem);
                            }
                        }
                    }
                }
            }
        }

        List<DragValues> mCardMesaureTypeActiveTemp = new ArrayList<>();
        // With no saved order, the freshly built list is returned in build order.
        if (sharedPreferceOrder.size() > 0) {
            if (mCardMesaureTypeActive != null && this.mCardMesaureTypeActive.size() > 0) {
                // First pass keeps saved cards that still exist, in saved order; an AC card also
                // needs its room tracking to be active.
                for (DragValues item : sharedPreferceOrder) {
                    if (mCardMesaureTypeActive.contains(item)) {
                        if (item.getmMeasureType() != MeasureType.AC) {
                            mCardMesaureTypeActiveTemp.add(item);
                        } else if (item.getmMeasureType() == MeasureType.AC && !mCardMesaureTypeActive.contains(item.getmRoomModelTracking().getRoomName())
                                && item.getmRoomModelTracking().getIsActive()) {
                            mCardMesaureTypeActiveTemp.add(item);
                        }
                    }
                }

                // Second pass, run only when some built cards were not kept: appends non-AC cards
                // not yet kept, and AC cards unless a kept card of the same type has the same room
                // name (checked only when the card has a MAC address).
                if (mCardMesaureTypeActiveTemp.size() < mCardMesaureTypeActive.size()) {
                    for (DragValues item : mCardMesaureTypeActive) {
                        if (item.getmMeasureType() == MeasureType.AC || mCardMesaureTypeActiveTemp.contains(item)) {
                            try {
                                boolean isContains = false;

                                for (DragValues itemActive : mCardMesaureTypeActiveTemp) {
                                    if (itemActive.getmMeasureType() == item.getmMeasureType()
                                            && item.getmRoomModelTracking().getMacAddress() != null) {
                                        if (itemActive.getmRoomModelTracking().getRoomName().equals(item.getmRoomModelTracking().getRoomName())) {
                                            isContains = true;
                                        }
                                    }
                                }
                                if (!isContains) {
                                    if (item.getmMeasureType() == MeasureType.AC) {
                                        mCardMesaureTypeActiveTemp.add(item);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            mCardMesaureTypeActiveTemp.add(item);
                        }
                    }
                }
            }

            // When no cards were built, the kept list is empty and the member list ends up empty.
            mCardMesaureTypeActive.clear();
            mCardMesaureTypeActive.addAll(mCardMesaureTypeActiveTemp);
        }

        return mCardMesaureTypeActive;
    }

    /**
     * Returns the visible types in enum order, leaving out temperature, PM, systolic, diastolic,
     * irregular heartbeat, pulse rate and movement indicator, which
     * toggleMeasureTypeActivateForcefully maps to BP or AC. AC is appended whenever at least one
     * room tracking is active, even if AC itself is hidden in the map.
     */
    public List<MeasureType> getActiveMeasureTypes() {
        List<MeasureType> mActiveMeasureType = new ArrayList<>();
        Iterator measureTypeIterator = Arrays.asList(MeasureType.values()).iterator();
        while (measureTypeIterator.hasNext()) {
            MeasureType mMeasureType = (MeasureType) measureTypeIterator.next();
            if (isMeasureTypeActive(mMeasureType) && mMeasureType != MeasureType.TEMPERATURE
                    && mMeasureType != MeasureType.PM && mMeasureType != MeasureType.DIASTOLIC
                    && mMeasureType != MeasureType.SYSTOLIC
                    && mMeasureType != MeasureType.IRREGULARHEARTBEAT && mMeasureType != MeasureType.PULSERATE
                    && mMeasureType != MeasureType.MOVEMENTINDICATOR) {
                mActiveMeasureType.add(mMeasureType);
            }
        }

        List<RoomModelTracking> roomModelTrackingList = ATHelper.getInstance().getRoomModelTrackingList();
        if (roomModelTrackingList.size() > 0) {
            if (!mActiveMeasureType.contains(MeasureType.AC)) {
                for (RoomModelTracking obj : roomModelTrackingList) {
                    if (obj.getIsActive()) {
                        mActiveMeasureType.add(MeasureType.AC);
                        break;
                    }
                }
            }
        }

        return mActiveMeasureType;
    }

    /**
     * A missing entry means active.
     */
    public boolean isFeedbackCardActive(FeedbackCardType type) {
        if (mActiveCommonFeedbackCardMap.get(type) == null) {
            return true;
        }
        return mActiveCommonFeedbackCardMap.get(type);
    }

    public void toggleFeedbackCard(FeedbackCardType type) {
        mActiveCommonFeedbackCardMap.put(type, !isFeedbackCardActive(type));
    }

    /**
     * The per-type list holds hidden cards: a card is active unless it appears in its type's list,
     * and a type without a list has all cards active.
     */
    public boolean isMeasurementFeedbackActive(MeasureType type, FeedbackCardType feedbackCardType) {
        if (mActiveMeasurementFeedbackCardMap.get(type) == null) {
            return true;
        }
        for (FeedbackCardType cardType : mActiveMeasurementFeedbackCardMap.get(type)) {
            if (cardType == feedbackCardType) {
                return false;
            }
        }
        return true;
    }


    /**
     * Makes the card active again for this type by taking it off the hidden list; does nothing if
     * the type has no list.
     */
    public void resetMeasurementFeedbackVisibility(MeasureType type, FeedbackCardType feedbackCardType) {
        if (mActiveMeasurementFeedbackCardMap.get(type) != null) {
            mActiveMeasurementFeedbackCardMap.get(type).remove(feedbackCardType);
        }
    }

    /**
     * An active card is added to the hidden list, which is created on first use. A card is only
     * added while absent, so the list never holds it twice and one remove makes it active again.
     */
    public void toggleMeasurementFeedbackCard(MeasureType type, FeedbackCardType feedbackCardType) {
        if (isMeasurementFeedbackActive(type, feedbackCardType)) {
            List<FeedbackCardType> list = mActiveMeasurementFeedbackCardMap.get(type);
            if (list != null) {
                list.add(feedbackCardType);
            } else {
                list = new ArrayList<>();
                list.add(feedbackCardType);
            }
            mActiveMeasurementFeedbackCardMap.put(type, list);
        } else {
            mActiveMeasurementFeedbackCardMap.get(type).remove(feedbackCardType);
        }
    }

    public void tutorialCardDismissed(TutorialCardType type) {
        Integer counter = mTutorialCardDismissMap.get(type);
        // The first dismissal stores 1 and each later one adds 1.
        mTutorialCardDismissMap.put(type, counter == null ? 1 : ++counter);
    }

    public int getTutorialCardDismissedCounter(TutorialCardType type) {
        Integer counter = mTutorialCardDismissMap.get(type);
        return counter == null ? 0 : counter;
    }

    /**
     * Delete all files and folders under the specified directory.
     *
     * @param dir Specified directory caller want to delete
     * @return boolean Returns "true" if all deletions were successful If a
     * deletion fails, the method stops attempting to delete and returns "false".
     */
    private boolean deleteDir(File dir) {
        // A plain file skips the loop and is deleted directly. Children are removed depth first,
        // so each directory is empty when its own delete runs. A null dir returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String aChildren : children) {
                    boolean result = deleteDir(new File(dir, aChildren));
                    if (!result) {
                        return false;
                    }
                }
            }
        }
        // The directory is now empty so delete it
        return dir != null && dir.delete();
    }

    /**
     * Delete the cache dir.
     *
     * @param context The context of the application using the application cache
     * @return boolean Returns "true" if success
     */
    private boolean deleteCacheDir(Context context) {
        // Removes the cache directory itself as well as its contents. Returns false if there is no
        // cache directory or any deletion fails, which leaves the remaining files in place.
        File dir = context.getCacheDir();
        return dir != null && dir.isDirectory() && deleteDir(dir);
    }

    @Override
    public String toString() {
        // Lists only part of the state, used by the log line in clearAllAndRestore; tooltip flags,
        // version data and the Google Fit timestamps are left out.
        return "Session{" +
                "mUser=" + mUser +
                ", mDevices=" + mDevices +
                ", mOnboardingDevice=" + mOnboardingDevice +
                ", mDeviceInformationMap=" + mDeviceInformationMap +
                ", mSyncInProgress=" + mSyncInProgress +
                ", mDeviceSettings=" + mDeviceSettings +
                ", mLastBackendDataDownload=" + mLastBackendDataDownload +
                ", mLastBackendDataUpload=" + mLastBackendDataUpload +
                ", mMetabolicLastBackendDataUpload=" + mMetabolicLastBackendDataUpload +
                ", mPendingRegistrationMillis=" + mPendingRegistrationMillis +
                ", mRefreshBackendUser=" + mRefreshBackendUser +
                ", mRatingCardLastShown=" + mRatingCardLastShown +
                ", mTutorialCardDismissMap=" + mTutorialCardDismissMap +
                ", mActiveMeasureTypeMap=" + mActiveMeasureTypeMap +
                ", mActiveMeasurementFeedbackCardMap=" + mActiveMeasurementFeedbackCardMap +
                ", mActiveCommonFeedbackCardMap=" + mActiveCommonFeedbackCardMap +
                ", mGoals=" + mGoals +
                ", mRecords=" + mRecords +
                ", mRefreshDashboard=" + mRefreshDashboard +
                ", mOnboardingComplete=" + mOnboardingComplete +
                ", mClearSearchDeviceList=" + mClearSearchDeviceList +
                ", mIsAppRated=" + mIsAppRated +
                ", mPullToRefreshUsed=" + mPullToRefreshUsed +
                ", mCurrentSelectedPeriod=" + mCurrentSelectedPeriod +
                '}';
    }


    /**
     * %age for the current value w.r.t to the given start based on goal
     *
     * @param start         start
     * @param goalValue     goal value
     * @param currentValue  for which the percentage has to be calculated
     * @param goalRises     true if the goal value is above the start value
     * @return % for a goal
     */
    public static int getPercentValue(double start, double goalValue, double currentValue,boolean goalRises) {
        // Places currentValue on the range between start and goal, taking the lower of the two as
        // 0 percent, and flips the result when the goal lies below the start, so moving toward the
        // goal always raises the percentage. E.g. start 70, goal 80, current 78, rising:
        // 100*(78-70)/10 = 80. Start 80, goal 70, current 72: 100*(72-70)/10 = 20, returned as 80.
        // Values outside the range give results below 0 or above 100.
        double lowerBound = Math.min(goalValue, start);
        int percent = (int) Math.round(100d * (currentValue - lowerBound) / (Math.max(goalValue, start) - lowerBound));
        return goalRises? percent : 100-percent;

    }

    /**
     * Percentage of completion of the given goal for the current day.
     */
    public static double getPercentIntValue(Goal goal, MeasureType measureType, Context context) {
        // The tracking data covers today, whatever period the Dashboard shows.
        DataPeriod activePeriod = new DataPeriod(DateTime.now(), PeriodType.DAY);

        DateTime goalTrackingDate = DateTime.now();
        DateTime selectedDate = DateTime.now();

        // Builds today's card data and sums the day's entries for this type into one tracking
        // dated now.
        Map<MeasureType, List<Tracking>> map = ValueCardLogic.buildDataMapForCards(activePeriod);
        double todaySum = StatisticHelper.getDayData(map.get(measureType), selectedDate);
        Tracking goalTracking = new Tracking(goalTrackingDate, measureType, todaySum);
        // One millisecond before today begins, so this looks up the last tracking from an earlier
        // day.
        long lastTrackingTimestamp = activePeriod.getStartDate().withTimeAtStartOfDay().getMillis() - 1L;
        // E.g. with today starting at 00:00:00.000, the lookup time is 23:59:59.999 of the
        // previous day.
        Tracking lastTracking = ValueCardLogic.getTrackingForDate(measureType, lastTrackingTimestamp, false);

        // Goal type 2 compares against the latest known value: when today's sum is not above 0,
        // the last tracking before today is used. Types 1, 3 and any other value measure today's
        // sum against a daily target.
        switch (measureType.getGoalType()) {
            case 1:
                return showDaylyGoalCard(goal, goalTracking.getValue());
            case 2:
                double trackedValue = !(goalTracking.getValue() > 0) ? lastTracking.getValue() : goalTracking.getValue();
                return showDateGoalCard(goal, trackedValue, goalTracking.getDate(), goalTracking.getValue());
            case 3:
            default:
                return showDaylyGoalCard(goal, goalTracking.getValue());
        }
    }

    /**
     * @param goal To get goal info like value and start value
     * @param currentValue The current value from which the percentage of target
     * completion is computed.
     * @param timeOfExecution Date of the tracked value
     * @param trackedValue The latest value of the day of corresponding type
     */
    public static double showDateGoalCard(Goal goal, double currentValue, DateTime timeOfExecution, double trackedValue) {

        // Returns 0 for a null goal, for a time before the goal starts and for a time after it
        // ends. Within the goal's days it returns 100 once the goal-reached date has come, and
        // otherwise the progress from getPercentValue. A start value of 0 or below is taken as 0,
        // and the goal counts as rising when that start lies below the target.
        boolean goalRises = false;
        double goalstartValue = 0;
        Interval interval = null;
        int percentageOfCompletion = 0;

        if (goal != null && goal.getStartValue() > 0)
            goalstartValue = goal.getStartValue();

        if (goal != null) {

            if (goalstartValue < goal.getValue()) {
                goalRises = true;
            }

            // Runs from the start of the start day to the end of the end day; Joda intervals
            // exclude their end instant.
            interval = new Interval(new DateTime(goal.getStartDate()).withTimeAtStartOfDay(), DateUtils.setToEndOfDay(new DateTime(goal.getEndDate())));
        } else
            return 0;

        if (interval.contains(timeOfExecution)) {
            // With both a tracked value and a start value, the whole reached day already counts as
            // done. Otherwise only times after the reached instant give 100; earlier on that day
            // the percentage is computed instead.
            if (trackedValue != 0 && goalstartValue !=0) {
                if (goal.getGoalReachedDate() != 0 && (DateUtils.isSameDay(timeOfExecution, new DateTime(goal.getGoalReachedDate())) ||
                        timeOfExecution.isAfter(goal.getGoalReachedDate()))) {
                    return 100;
                } else {
                    percentageOfCompletion = Session.getPercentValue(goalstartValue, goal.getValue(), currentValue, goalRises);
                    return percentageOfCompletion;
                }
            } else {
                if (goal.getGoalReachedDate() != 0) {
                    if (timeOfExecution.isAfter(goal.getGoalReachedDate())) {
                        return 100;
                    }
                }
            }
            // Also reached with a zero tracked or start value before the goal-reached instant, so
            // the progress is computed from currentValue alone.
            percentageOfCompletion = Session.getPercentValue(goalstartValue, goal.getValue(), currentValue, goalRises);
            return percentageOfCompletion;
        } else if (timeOfExecution.isBefore(new DateTime(goal.getStartDate()).withTimeAtStartOfDay()))
            return 0;
        else
            Log.d(TAG, "showDateGoalCard: " + timeOfExecution + " is after end date " + new DateTime(goal.getEndDate()));

        return 0;
    }

    /**
     *
     * @param goal To get goal info like value and start value
     * @param value The latest value of the day of corresponding type
     */
    public static int showDaylyGoalCard(Goal goal, double value) {
        // Returns the share of the goal reached through getPercentForDayly, or 0 for a null goal.
        // The remaining amount (0 once the goal is met, e.g. goal 10000 and value 7500 leave 2500)
        // is only logged.
        double value1 = 0.0;
        if (goal != null) {
            value1 = value - goal.getValue();
            value1 = (value1 > 0) ? 0 : Math.abs(value1);
            int percent = getPercentForDayly(goal.getValue(), value);
            Log.d("adapter", "value= showDaylyGoalCard: " + percent);
            Log.d("adapter", "value= mComparisonValue: " + value1);
            return percent;
        }
        return (int) value1;
    }


    /**
     * Get the current value as a percentage of the goal value
     *
     * @param goalValue     goal value
     * @param currentValue  current value
     * @return the percentage value of the current value according to the goal
     */
    public static int getPercentForDayly(double goalValue, double currentValue) {
        // Truncates toward zero and is not capped: goal 10000 with 7499 gives 74, with 12000 gives
        // 120. A goal of 0 gives Integer.MAX_VALUE for a positive value and 0 when the value is
        // also 0, from casting a double infinity or NaN to int.
        return (int) (currentValue*100/goalValue);
    }

}
