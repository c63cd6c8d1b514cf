/*
 * Talks to one AC500 device over BLE using the shared connection from BleConnectionManager.
 * initDevice and syncData both write the auth frame through AirConnectHelper first, and only then
 * subscribe to notifications. A live-data frame is parsed into stored filter, buzzer and
 * night-mode settings. The historic characteristic streams 4-byte readings into airDeviceModelList
 * until a lone 0xFF byte arrives; setAirTimeStamp then maps the buffered readings onto half-hour
 * slots, and insertDataInTracking persists each slot and collects the rows in ATTrackingList for
 * getATData. Live subscriptions share mSubscriptionList, which a received frame or disconnect
 * disposes and the entry points recreate.
 */
package de.obsania.connect.logic.devices.airconnect;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.callbacks.ITrackerDataCallback;
import de.obsania.connect.logic.devices.features.IDateATListCallback;
import de.obsania.connect.logic.devices.features.IFeatureATData;
import de.obsania.connect.logic.devices.features.IFeatureBatteryLevel;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureInitDevice;
import de.obsania.connect.logic.devices.features.IFeatureLiveDataAT;
import de.obsania.connect.logic.devices.features.IFeatureManageConnectionAT;
import de.obsania.connect.logic.devices.features.IFeatureSyncData;
import de.obsania.connect.logic.models.AirDeviceFilterModel;
import de.obsania.connect.logic.models.AirDeviceModel;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.persistence.ATDataTracking;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.ObsaniaUtility;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

public class AC500 extends BaseAirConnect implements IFeatureInitDevice,
        IFeatureLiveDataAT,
        IFeatureManageConnectionAT,
        IFeatureBatteryLevel,
        IFeatureSyncData,
        IFeatureATData,
        IFeatureFirmware {

    private static final String TAG = "AC500";
    private static final UUID AIRDEVICE_WRITE_CHAR = UUID.fromString("0000ef01-0000-1000-8000-00805f9b34fb");
    private static final UUID AIRDEVICE_READ_HISTORICDATA_CHAR = UUID.fromString("0000ef04-0000-1000-8000-00805f9b34fb");
    private static final UUID AIRDEVICE_READ_LIVE_DATA_CHAR = UUID.fromString("0000ef02-0000-1000-8000-00805f9b34fb");
    private static String secondDataFrameResponse = "[AA, 03, A2, 00, 02, A7, EE]";
    /**
     * Set only on getFirmware's success path, so initDevice hands its callback an empty string
     * unless getFirmware succeeded earlier on this instance.
     */
    private String mFirmwareString = "";
    /**
     * Readings from the current sync in arrival order. syncData clears it, and setAirTimeStamp
     * treats the last entry as the newest, placing it at the rounded current time.
     */
    private List<AirDeviceModel> airDeviceModelList = new ArrayList<>();
    /**
     * Shared by both live-data subscriptions. Once it is disposed, RxJava disposes anything added
     * to it immediately, which is why initDevice and syncData swap in a fresh one.
     */
    protected CompositeDisposable mSubscriptionList = new CompositeDisposable();
    /**
     * Tracking rows already stored for this device's room, loaded in syncData. isATDataRepeated
     * compares slot times against it to skip slots that already exist.
     */
    private List<Tracking> atTrackingData = new ArrayList<>();
    /**
     * Every Tracking row written by insertDataInTracking, two per slot. syncData does not clear
     * it, so it accumulates over syncs on this instance.
     */
    private List<Tracking> ATTrackingList = new ArrayList<>();
    /**
     * Room id taken from the mac's RoomModelTracking in syncData. It stays 0 when no room is
     * linked to this mac.
     */
    private long deviceId;
    private Context mContext;

    AC500(String mac) {
        super(ObsaniaBluetoothDevice.AC500.getDisplayName(), mac);
    }

    @Override
    public void initDevice(Context context, IStringValueCallback callback) {
        this.mContext = context;
        Log.d(TAG, "init AC500: AC500 " + getMac() + " now");
        // A frame handler or disconnect may already have disposed the old composite, and adding to
        // a disposed one would cancel the new subscription at once.
        if (mSubscriptionList != null && mSubscriptionList.isDisposed()) {
            mSubscriptionList = new CompositeDisposable();
        }

        Observable<RxBleConnection> connectionObservable = BleConnectionManager.getInstance(context).getConnection(getMac());
        // With no connection observable the method returns without ever calling the callback.
        if (connectionObservable != null) {

            AirConnectHelper.writeAuthCommand(connectionObservable, new ISuccessCallback() {
                @Override
                public void onSuccess() {

                    // The auth frame must be written first. Only then is the live characteristic
                    // subscribed, and its first frame decides success or failure.
                    getLiveData(context, getMac(), callback);
                }

                @Override
                public void onFailure(Throwable t) {

                    RxErrorHandler.errorHandling(TAG);
                    callback.onFailure(t);
                }
            });
        }
    }

    /**
     * Decodes one live frame, which must be at least 15 bytes long because indexes 13 and 14 are
     * read. It stores a filter entry and the buzzer and night-mode flags, and returns the lowest
     * bit of byte 6, which initDevice uses as its success test.
     */
    private boolean parseLiveData(Context context, byte[] value, String macaddress) {
        List<AirDeviceFilterModel> listAirFilter = Options.getList(context, "prefs.atdevicefilterlist", new TypeToken<List<AirDeviceFilterModel>>() {
        });
        if (listAirFilter == null) {
            listAirFilter = new ArrayList<>();
        }
        // Bytes 13 and 14 form a big-endian unsigned 16-bit count. For example, 0x08 and 0x70 give
        // 2160, and 2160 / 4320 * 100 gives a filterValue of 50.0.
        int remaining = (((value[13] & 0xff) << 8) | (value[14] & 0xff));
        double filterValue = remaining / 4320.0 * 100.0;
        Log.e("filtervalue", filterValue + "");
        AirDeviceFilterModel airDeviceFilterModel = new AirDeviceFilterModel();
        airDeviceFilterModel.setFilterValue(filterValue);
        airDeviceFilterModel.setMacAddress(macaddress);
        // This adds rather than replaces, so the stored list gains one entry per frame, even for a
        // mac that is already present.
        listAirFilter.add(airDeviceFilterModel);
        Options.setList(context, "prefs.atdevicefilterlist", new TypeToken<List<AirDeviceFilterModel>>() {
        }, listAirFilter);
        // Pads byte 6 to eight binary digits so that index 0 is the highest bit: index 1 is bit 6,
        // index 4 is bit 3 and index 7 is bit 0. For 0x49 the string is 01001001, which gives
        // night mode on, buzzer on and a true result.
        String binary = String.format("%8s", Integer.toBinaryString(value[6] & 0xFF)).replace(' ', '0');
        char[] resultArray = binary.toCharArray();
        boolean isNMODE_ON = resultArray[1] == '1';
        boolean isBuzzerON = resultArray[4] == '1';
        System.out.println(":::::isBuzzerON:::::::" + isBuzzerON + " Night mode  : " + isNMODE_ON);
        Options.setBoolean(context, "MAC-" + getMac(), isBuzzerON);
        Options.setBoolean(context, "NMODE_MAC-" + macaddress, isNMODE_ON);
        return resultArray[7] == '1';
    }

    /**
     * Subscribes to live notifications but handles just one frame. The first non-null array
     * disposes the whole composite, which ends this subscription and any other held in it.
     */
    private void getLiveData(Context context, String macaddress, IStringValueCallback callback) {
        Observable<RxBleConnection> connectionObservable = BleConnectionManager.getInstance(ObsaniaApplication.getContext()).getConnection(macaddress);
        mSubscriptionList.add(connectionObservable
                .flatMap(rxBleConnection ->
                        rxBleConnection.setupNotification(AIRDEVICE_READ_LIVE_DATA_CHAR))
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(Schedulers.newThread())
                .subscribe(bytes -> {
                            if (bytes != null) {

                                mSubscriptionList.dispose();

                                Log.e(TAG, "live data:::: " + Arrays.asList(bytes));
                                if (parseLiveData(context, bytes, macaddress)) {

                                    // Reports the cached firmware string, not data taken from the
                                    // frame.
                                    callback.onValueReady(mFirmwareString);
                                } else {

                                    RxErrorHandler.errorHandling(TAG);
                                    disconnect(context, null);
                                    mSubscriptionList.dispose();
                                    // This failure carries a null throwable, so onFailure
                                    // implementations must accept null.
                                    callback.onFailure(null);
                                }
                            }
                        },

                        throwable -> {

                            // Stream errors leave the connection up; only the parse-failure branch
                            // above disconnects.
                            RxErrorHandler.errorHandling(TAG);
                            callback.onFailure(throwable);
                        }));
    }

    @Override
    public void getFirmware(Context context, IStringValueCallback firmwareCallback) {

        // requestFirmwareString comes from the base device. The result is cached here so that a
        // later initDevice can report it.
        requestFirmwareString(context, new IStringValueCallback() {
            @Override
            public void onValueReady(String firmwareString) {

                mFirmwareString = firmwareString;
                firmwareCallback.onValueReady(firmwareString);
            }

            @Override
            public void onFailure(Throwable t) {

                RxErrorHandler.errorHandling(TAG);
                firmwareCallback.onFailure(t);
            }
        });
    }

    /**
     * Writes one half-hour slot as a PM Tracking row, a temperature Tracking row and an
     * ATDataTracking row, all with the same millis and deviceId. The whole slot is skipped when a
     * row loaded in syncData already has exactly this time.
     */
    private void insertDataInTracking(double pValue, double tValue, long millis) {
        if (!isATDataRepeated(millis)) {
            Tracking tracking = new Tracking();
            tracking.setType(MeasureType.PM);
            tracking.setDate(new DateTime(millis));
            tracking.setValue(pValue);
            tracking.setDeviceId(deviceId);

            TrackingHelper.getInstance().persistWithoutChecks(tracking);

            ATTrackingList.add(tracking);

            tracking = new Tracking();
            tracking.setType(MeasureType.TEMPERATURE);
            tracking.setDate(new DateTime(millis));
            tracking.setValue(tValue);
            tracking.setDeviceId(deviceId);
            TrackingHelper.getInstance().persistWithoutChecks(tracking);

            ATTrackingList.add(tracking);

            ATDataTracking atDataTracking = new ATDataTracking();
            atDataTracking.setTemperature(tValue);
            atDataTracking.setMacAddress(getMac());
            atDataTracking.setPMValue(pValue);
            atDataTracking.setDeviceId(deviceId);
            atDataTracking.setDate(millis);
            ATHelper.getInstance().persist(atDataTracking);
        }
    }

    /**
     * Assigns the buffered readings to half-hour slots ending at the current rounded time and
     * stores them. When no room is linked to this mac, it stores nothing and never calls the
     * callback. When the counts match, it stores nothing but still reports success.
     */
    private void setAirTimeStamp(ISuccessCallback callback) {
        RoomModelTracking roomModelTrackingList = ATHelper.getInstance().getRoomModelTrackingListFromMac(getMac());
        if (roomModelTrackingList != null) {
            List<ATDataTracking> combinedList = ATHelper.getInstance().getAllValuesForRoomId(roomModelTrackingList.getRoomId());
            org.joda.time.DateTime dateTime = new org.joda.time.DateTime();
            int minute = 0;
            // Minutes 31 to 59 round to :30 and minutes 0 to 30 round to :00, so 14:45 becomes
            // 14:30, while both 14:30 and 14:10 become 14:00.
            if (dateTime.getMinuteOfHour() > 30) {
                minute = 30;
            } else {
                minute = 0;
            }

            // This Joda constructor sets seconds and milliseconds to zero in the default zone, so
            // the same slot always yields the same millis and isATDataRepeated's exact comparison
            // can match it.
            org.joda.time.DateTime roundedDateTime = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), dateTime.getHourOfDay(), minute);

            // With nothing stored yet, the last reading goes to the rounded time and each earlier
            // one lands 30 minutes before the next. Three readings at 14:30 land at 13:30, 14:00
            // and 14:30.
            if (combinedList == null || combinedList.size() <= 0) {
                for (int i = 0; i < airDeviceModelList.size(); i++) {
                    int timestamp = airDeviceModelList.size() - i - 1;
                    // The offset is computed in long arithmetic.
                    long millis = roundedDateTime.getMillis() - timestamp * 30L * 60 * 1000;
                    insertDataInTracking(airDeviceModelList.get(i).getPMValue(), airDeviceModelList.get(i).getTemperature(), millis);
                }
            } else {
                // Equal counts are taken to mean nothing is new, so no slot is written.
                if (airDeviceModelList.size() != combinedList.size()) {
                    if (airDeviceModelList.size() > combinedList.size()) {
                        // Only the tail beyond the stored count is treated as new. With 10
                        // readings and 7 stored rows, readings 7 to 9 are copied into models.
                        int listSize = airDeviceModelList.size() - combinedList.size();

                        List<AirDeviceModel> models = new ArrayList<>();

                        for (int i = airDeviceModelList.size() - listSize; i < airDeviceModelList.size(); i++) {
                            AirDeviceModel airDeviceModel = airDeviceModelList.get(i);
                            models.add(airDeviceModel);

                        }
                        // value counts whole half-hour slots since the last row of combinedList. A
                        // last row at 13:00 and a rounded time of 14:30 give 90 minutes and a
                        // value of 3.
                        long messdiff = roundedDateTime.getMillis() - combinedList.get(combinedList.size() - 1).getDate();
                        int time = (int) (messdiff / (60 * 1000));
                        int value = time / 30;
                        // When there are fewer new readings than elapsed slots, the older slots
                        // get zero values and the readings fill the newest ones. With value 3 and
                        // one reading, 13:30 and 14:00 get zeros and 14:30 gets the reading.
                        if (models.size() < value) {
                            for (int i = 0; i < value - models.size(); i++) {
                                int timestamp = value - 1 - i;
                                long millis = roundedDateTime.getMillis() - timestamp * 30L * 60 * 1000;
                                insertDataInTracking(0, 0, millis);
                            }

                            int data = value - models.size();

                            int index = 0;

                            // data is the first slot index that holds a reading. index walks
                            // models from its start while timestamp counts down to 0, the rounded
                            // time.
                            for (int i = data; i < value; i++) {
                                int timestamp = value - 1 - i;
                                long millis = roundedDateTime.getMillis() - timestamp * 30L * 60 * 1000;
                                insertDataInTracking(models.get(index).getPMValue(), models.get(index).getTemperature(), millis);
                                index++;
                            }
                        } else {
                            // One reading per slot: the last reading lands on the rounded time and
                            // each earlier one 30 minutes back.
                            if (models.size() == value) {
                                for (int i = 0; i < models.size(); i++) {
                                    int timestamp = models.size() - i - 1;
                                    long millis = roundedDateTime.getMillis() - timestamp * 30L * 60 * 1000;
                                    insertDataInTracking(models.get(i).getPMValue(), models.get(i).getTemperature(), millis);
                                }
                            } else {
                                // Walks from the newest reading downward and fills the value latest
                                // slots. For example, with 5 readings and value 2, reading 4 lands
                                // at 0 and reading 3 at -30. When value is 0, nothing is written.
                                if (value != 0) {
                                    if (models.size() > value) {
                                        for (int i = models.size() - 1; i >= models.size() - value; i--) {
                                            Log.d(TAG, "value:" + i);
                                            int timestamp = models.size() - i - 1;
                                            long millis = roundedDateTime.getMillis() - timestamp * 30L * 60 * 1000;
                                            insertDataInTracking(models.get(i).getPMValue(), models.get(i).getTemperature(), millis);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // When there are fewer readings than stored rows, the whole buffer is
                        // aligned against the elapsed slots the same way, with the older gap
                        // filled with zeros. If value is below the buffer size, data goes negative
                        // and the zero loop is skipped, but every reading is still placed, the
                        // newest at the rounded time.
                        long messdiff = roundedDateTime.getMillis() - combinedList.get(combinedList.size() - 1).getDate();
                        int time = (int) (messdiff / (60 * 1000));
                        int value = time / 30;
                        for (int i = 0; i < value - airDeviceModelList.size(); i++) {
                            int timestamp = value - 1 - i;
                            long millis = roundedDateTime.getMillis() - timestamp * 30L * 60 * 1000;
                            insertDataInTracking(0, 0, millis);
                        }

                        int data = value - airDeviceModelList.size();

                        int index = 0;

                        for (int i = data; i < value; i++) {
                            int timestamp = value - 1 - i;
                            long millis = roundedDateTime.getMillis() - timestamp * 30L * 60 * 1000;
                            insertDataInTracking(airDeviceModelList.get(index).getPMValue(), airDeviceModelList.get(index).getTemperature(), millis);
                            index++;
                        }
                    }
                }


            }
            // Reached whenever a room is linked, whether or not new slots were written.
            // parseHistoricData passes null, so nothing is reported from that call.
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * Scans the rows loaded in syncData for an exact millisecond match. A null or empty list means
     * no slot counts as repeated.
     */
    private boolean isATDataRepeated(long time) {

        boolean trackDataStatus = false;

        if (atTrackingData != null && atTrackingData.size() != 0) {

            for (Tracking tracking : atTrackingData) {

                if (tracking.getDate().getMillis() == time) {
                    trackDataStatus = true;
                }
            }
        }
        return trackDataStatus;
    }


    private void parseHistoricData(Context context, byte[] value, ISuccessCallback callback) {

        // A single 0xFF byte marks the end of the transfer. The buffered readings are stored
        // first, and the callback then gets onSuccess once, from disconnect.
        if (value.length == 1 && value[0] == (byte) 0xff) {
            Log.e("end", Utility.bytesToHex((byte) value[0]));
            setAirTimeStamp(null);
            disconnect(context, callback);
        } else {
            // Each full 4-byte group holds two big-endian unsigned 16-bit values in tenths; for
            // example, 0x01 and 0x2C give 300, written as "30.0". Bytes past the last full group
            // are ignored, and so are shorter frames other than the end marker.
            if (value.length >= 4) {
                for (int i = 0; i < (value.length / 4); i++) {
                    String temperature = "";
                    String humidity = "";
                    int humidityFilV1 = ((value[(i * 4)] & 0xff) << 8 | (value[(i * 4) + 1] & 0xff));
                    humidity = (humidityFilV1 / 10) + "." + humidityFilV1 % 10;
                    int temperatureV1 = ((value[(i * 4) + 2] & 0xff) << 8 | (value[(i * 4) + 3] & 0xff));
                    temperature = (temperatureV1 / 10) + "." + (temperatureV1 % 10);

                    // 0xFFFF in both fields reads as 6553.5 and is stored as zeros.
                    if (humidity.equals("6553.5") && temperature.equals("6553.5")) {
                        humidity = "0";
                        temperature = "0";
                    }
                    double temper = Double.parseDouble(temperature);
                    double humidit = Double.parseDouble(humidity);
                    AirDeviceModel airDeviceModel = new AirDeviceModel();
                    // The first value of each group goes into the PM field and the second into
                    // temperature.
                    airDeviceModel.setPMValue(humidit);
                    airDeviceModel.setTemperature(temper);
                    airDeviceModelList.add(airDeviceModel);
                }
            }
        }
    }

    /**
     * Feeds historic frames to parseHistoricData until the end marker triggers disconnect. This
     * subscription is not added to mSubscriptionList, so disposing that composite does not stop
     * it. QUICK_SETUP emits the notification observable without waiting for the descriptor write
     * to finish.
     */
    private void readHistoricData(Context context, Observable<RxBleConnection> connectionObservable, ISuccessCallback callback) {
        if (connectionObservable != null) {
            connectionObservable
                    .flatMap(rxBleConnection ->
                            rxBleConnection.setupNotification(AIRDEVICE_READ_HISTORICDATA_CHAR, NotificationSetupMode.QUICK_SETUP))
                    .flatMap(notificationObservable -> notificationObservable)
                    .observeOn(Schedulers.newThread())
                    .subscribe(bytes -> {
                                Log.e("data", "historic data " + Arrays.toString(bytes));
                                parseHistoricData(context, bytes, callback);
                            },

                            throwable -> {

                                RxErrorHandler.errorHandling(TAG);
                                // On error the callback first gets onSuccess from disconnect and
                                // then onFailure.
                                disconnect(context, callback);
                                callback.onFailure(throwable);
                            });
        }
    }

    @Override
    public void syncData(Context context, DateTime adjustedDate, ISuccessCallback onSuccessCallback, ITrackerDataCallback onTrackerDataCallback) {
        // Drops readings from any earlier sync before new frames arrive.
        airDeviceModelList.clear();
        RoomModelTracking roomModelTrackingList = ATHelper.getInstance().getRoomModelTrackingListFromMac(getMac());
        // Without a linked room, deviceId and atTrackingData keep their previous values, and
        // setAirTimeStamp later stores nothing.
        if (roomModelTrackingList != null) {
            deviceId = roomModelTrackingList.getRoomId();
            atTrackingData = TrackingHelper.getInstance().getTrackingDataForAT(roomModelTrackingList.getRoomId());
        }
        if (mSubscriptionList != null && mSubscriptionList.isDisposed()) {
            mSubscriptionList = new CompositeDisposable();
        }
        Observable<RxBleConnection> connectionObservable = BleConnectionManager.getInstance(context).getConnection(getMac());
        if (connectionObservable != null) {

            AirConnectHelper.writeAuthCommand(connectionObservable, new ISuccessCallback() {
                @Override
                public void onSuccess() {

                    // The historic read ends the sync through its end marker. The live read only
                    // refreshes the stored filter and mode settings, and disposing the composite
                    // on its first frame leaves the historic stream running.
                    readHistoricData(context, connectionObservable, onSuccessCallback);
                    getLiveData(context);
                }

                @Override
                public void onFailure(Throwable t) {

                    RxErrorHandler.errorHandling(TAG);
                    onSuccessCallback.onFailure(t);
                }
            });
        }
    }

    @Override
    public void disconnect(Context context, ISuccessCallback onSuccessCallback) {

        // Forces the BLE link down before disposing the live subscriptions, then reports success
        // to a non-null callback.
        BleConnectionManager.getInstance(context).triggerDisconnectForForcefully(getMac());
        mSubscriptionList.dispose();

        if (onSuccessCallback != null) {

            onSuccessCallback.onSuccess();
        }
    }

    @Override
    public void getBatteryLevel(IIntValueCallback batteryLevelCallback) {
    }

    @Override
    public void getLiveData(Context context, ISuccessCallback liveDataCallback) {
    }

    @Override
    public void getATData(IDateATListCallback dateATListCallback) {
        // Passes the field itself, so the receiver sees later additions, and any changes it makes
        // apply to this same list.
        dateATListCallback.onValuesReady(ATTrackingList);
    }

    /**
     * Runs only when ObsaniaUtility reports Bluetooth as connected. Like the three-argument
     * overload it handles a single frame, but it ignores parseLiveData's result and only logs
     * errors.
     */
    public void getLiveData(Context context) {
        if (ObsaniaUtility.isBluetoothConnected()) {
            Observable<RxBleConnection> connectionObservable = BleConnectionManager.getInstance(ObsaniaApplication.getContext()).getConnection(getMac());
            mSubscriptionList.add(connectionObservable
                    .flatMap(rxBleConnection ->
                            rxBleConnection.setupNotification(AIRDEVICE_READ_LIVE_DATA_CHAR, NotificationSetupMode.QUICK_SETUP))
                    .flatMap(notificationObservable -> notificationObservable)
                    .observeOn(Schedulers.newThread())
                    .subscribe(bytes -> {
                                if (bytes != null) {

                                    mSubscriptionList.dispose();
                                    Log.e("Live data", "confirmation: " + Arrays.toString(bytes));
                                    parseLiveData(context, bytes, getMac());
                                }
                            },

                            throwable -> {
                                RxErrorHandler.errorHandling("Live data remote");
                                Log.e("Live data remote", "Error: ", throwable);
                            }));
        }
    }
}
