/*
 * Drives an SM300 blood pressure monitor over Bluetooth LE, using the connection observable that
 * BleConnectionManager supplies for the device's MAC. initDevice and syncData both subscribe to
 * the current-time notification, read the device clock (warning when it drifts) and read the
 * battery level; initDevice also reads the serial number and the firmware string. syncData first
 * loads stored blood pressure and tracking records, then listens to blood pressure indications for
 * 35 seconds, parsing each packet and persisting it when it is new and belongs to the configured
 * user. The records of the last stored packet stay in newTrackingDataList, which getBPData hands
 * out.
 */
package de.obsania.connect.logic.devices.bloodpressure;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.callbacks.ITrackerDataCallback;
import de.obsania.connect.logic.devices.features.IDateBPListCallback;
import de.obsania.connect.logic.devices.features.IFeatureBPData;
import de.obsania.connect.logic.devices.features.IFeatureBatteryLevel;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureInitDevice;
import de.obsania.connect.logic.devices.features.IFeatureSyncData;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.BPHelper;
import de.obsania.connect.persistence.Device;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.UUIDHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class SM300 extends BaseBloodPressure
        implements IFeatureInitDevice, IFeatureBatteryLevel, IFeatureSyncData, IFeatureBPData,
        IFeatureFirmware {

    private static final String TAG = SM300.class.getSimpleName();

    /**
     * Last value read from the battery characteristic; it is also pushed into the Session.
     */
    private int mBatteryLevel;

    /**
     * Stored blood pressure records, reloaded on every syncData and cleared when the indication
     * stream fails.
     */
    List<BPDataTracking> bpDataTrackingList = new ArrayList<>();
    /**
     * Tracking history loaded in syncData. isTrackingDataRepeated compares incoming timestamps
     * against it, so it must be loaded before packets are parsed; packets parsed later are not
     * added to it.
     */
    List<Tracking> trackingList = new ArrayList<>();
    /**
     * Holds the five Tracking records of the most recently stored packet; parseBPData clears it
     * before each refill and getBPData returns it directly.
     */
    List<Tracking> newTrackingDataList = new ArrayList<>();
    /**
     * Cached firmware string, updated in initDevice when requestSoftwareRevisionString answers.
     */
    private String mFirmwareString = "";
    /**
     * Standard GATT Serial Number String characteristic (0x2A25) of the Device Information
     * service.
     */
    private static final String
            GATT_DEVICE_INFO_SERVICE_SERIAL_NUMBER_CHARACTERISTIC_UUID =
            "00002A25-0000-1000-8000-00805F9B34FB";
     /**
      * Holds only the current-time notification subscription. setupNotification clears it, which
      * disposes the previous subscription, before adding a new one. This private field is separate
      * from the inherited protected one.
      */
     private CompositeDisposable mSubscriptionList = new CompositeDisposable();

    /**
     * Package-private, so instances come from BaseBloodPressure.getBloodPressureByType; the
     * display name comes from the SM300 enum entry.
     */
    SM300(String macAddress) {
        super(ObsaniaBluetoothDevice.SM300.getDisplayName(), macAddress);
        Log.d(TAG, "SM300 " + TAG + ": SM300 " +
                getMac() + " now");
    }

    /**
     * Reports the cached firmware string at once, then again when the fresh revision arrives, so
     * the callback can fire twice, or once with a value and then with a failure. The BLE reads run
     * only when a connection observable exists, while the firmware request runs regardless. All
     * reads are asynchronous and finish in no fixed order.
     */
    @Override public void initDevice(Context context, IStringValueCallback callback) {

        callback.onValueReady(mFirmwareString);

        Log.d(TAG, "init " + TAG + ": SM300 " +
                getMac() + " now");
        Observable<RxBleConnection>
                connection =
                BleConnectionManager.getInstance(context).getConnection(getMac());
        if (connection != null) {
            setupNotification(connection, UUIDHelper.getCurrentTimeUUID());
            readDateTime(context,connection);
            readBPDeviceCharacterstics(context, connection);
            readBatteryLevel(context, connection);
        }

        requestSoftwareRevisionString(context, new IStringValueCallback() {

            @Override public void onValueReady(String value) {

                mFirmwareString = value;
                callback.onValueReady(value);
            }

            @Override public void onFailure(Throwable throwable) {

                RxErrorHandler.errorHandling(TAG);
                callback.onFailure(throwable);
            }
        });
    }

    @Override
    public void getFirmware(Context context, IStringValueCallback callback) {
        requestSoftwareRevisionString(context, callback);
    }

    /**
     * Reads the serial number characteristic and decodes the bytes with the platform default
     * charset; the string is only logged, and context is not used.
     */
    private void readBPDeviceCharacterstics(
            Context context,
            Observable<RxBleConnection> readConnection) {
        readConnection.flatMapSingle(rxBleConnection -> rxBleConnection
                .readCharacteristic(UUID.fromString(
                        GATT_DEVICE_INFO_SERVICE_SERIAL_NUMBER_CHARACTERISTIC_UUID)))
                .subscribe(bytes -> {
                            String result = new String(bytes);
                            Log.d("SM300", "new result " + TAG + ": " +
                                    getMac() + "  " + result);
                        },
                        throwable -> RxErrorHandler.errorHandling(TAG));
    }

    /**
     * Subscribes to notifications on uuid and discards every payload, sending errors to
     * RxErrorHandler. Notifications are delivered on a new thread.
     */
    private void setupNotification(Observable<RxBleConnection> connectionObservable, UUID uuid) {
        mSubscriptionList.clear();
        mSubscriptionList.add(connectionObservable.flatMap(rxBleConnection -> rxBleConnection.setupNotification(uuid))
                .flatMap(notificationObservable -> notificationObservable).observeOn(
                        Schedulers.newThread()).subscribe(bytes -> {

                }, throwable -> {
                    RxErrorHandler.errorHandling(TAG);
                }));
    }

    /**
     * Reads the device's current-time characteristic and decodes it with
     * Utility.getDateTimeFromBytes. It prints that time beside the phone's time, then passes both
     * as milliseconds to getDateTimeDifference. A null observable skips the read.
     */
    private void readDateTime(Context context, Observable<RxBleConnection> connectionObservable) {

        if (connectionObservable != null) {

            connectionObservable.flatMapSingle(
                    rxBleConnection -> rxBleConnection.readCharacteristic(
                            UUIDHelper.getCurrentTimeUUID()))
                    .subscribe(bytes -> {

                                DateTime readBPDateTime = Utility.getDateTimeFromBytes(bytes);
                                DateTime deviceBPDateTime = DateTime.now();
                                System.out.println(
                                        " : , Read characterstic BP Date is: " +
                                                DateUtils.getDateString(readBPDateTime,
                                                        DateUtils.PATTERN_DMYHM));

                                System.out.println(
                                        " : , device characterstic BP Date is: " +
                                                DateUtils.getDateString(deviceBPDateTime,
                                                        DateUtils.PATTERN_DMYHM));

                                getDateTimeDifference(readBPDateTime.getMillis(),
                                        DateTime.now().getMillis(), context);
                            },
                            throwable -> RxErrorHandler.errorHandling(TAG));
        }
    }

    /**
     * Compares the two clocks by absolute difference, so a device running ahead and one running
     * behind are treated alike. Example: device at 10:00 and phone at 10:12 give 720000 ms, which
     * passes the 600000 ms threshold and shows the dialog; a 9-minute gap (540000 ms) does
     * nothing.
     */
    private void getDateTimeDifference(
            long millisBloodPressureDate, long currentMillisDate,
            Context context) {

        long millis = Math.abs(millisBloodPressureDate - currentMillisDate);
        // warn once the scale clock is off by ten minutes or more
        if (millis >= 600000L) {
            Log.d("DateTime: ", "There are more than 100 minutes difference between two dates.");
            if (context != null) {
                // Posted to the main looper so the dialog is built on the UI thread, whichever
                // thread delivers the read result.
                new Handler(Looper.getMainLooper()).post(
                        () -> DialogFactory.showDialogForBPDateTime(context, null));

            } else {
               Log.d("DateTime: ", "There are more than 100 minutes difference between two dates.");
            }
        }
    }

    /**
     * Reads the battery characteristic and converts the bytes with Utility.bytesToInt. It stores
     * the level in the Session and commits right away so other readers see it.
     */
    private void readBatteryLevel(
            Context context, Observable<RxBleConnection> readConnection) {

        if (readConnection != null) {

            readConnection.flatMapSingle(
                    rxBleConnection -> rxBleConnection.readCharacteristic(
                            UUIDHelper.getBatteryServiceUUID())).subscribe(bytes -> {

                mBatteryLevel = Utility.bytesToInt(bytes);
                Session session = Session.getInstance(context);
                session.addCurrentBatteryLevel(SM300.this, mBatteryLevel);
                session.commit(context);
                System.out.println(
                        " : , Read characterstic BP Battery is: " + mBatteryLevel);
            }, throwable -> RxErrorHandler.errorHandling(TAG));
        }
    }

    /**
     * Listens for blood pressure indications for at most 35 seconds: takeUntil ends the stream
     * when the timer fires, and completion calls callback.onSuccess. An error also ends in
     * onSuccess, after clearing both cached lists. The single Device built here is passed to every
     * parseBPData call as the source of the device id.
     */
    private void setupIndication(
            Context context, Observable<RxBleConnection> connectionObservable, UUID uuid,
            ISuccessCallback callback) {

        Device device = new Device(getMac(), ObsaniaBluetoothDevice.SM300, getFirmware());

        if (connectionObservable != null) {
            connectionObservable.flatMap(
                    rxBleConnection -> rxBleConnection.setupIndication(
                            uuid, NotificationSetupMode.QUICK_SETUP))
                    .flatMap(notificationObservable -> notificationObservable)
                    .takeUntil(Observable.timer(35L, TimeUnit.SECONDS))
                    .observeOn(Schedulers.newThread())
                    .subscribe(bytes -> {

                                Log.e(TAG, "::onSuccess: " + Arrays.toString(bytes));
                                parseBPData(context, bytes, device);
                            },
                            throwable -> {
                                RxErrorHandler.errorHandling(TAG);
                                bpDataTrackingList.clear();
                                trackingList.clear();
                                callback.onSuccess();
                            },
                            callback::onSuccess);
        }
    }

    /**
     * Linear scan of trackingList for a record with exactly the same millisecond timestamp; an
     * empty or null list means nothing is repeated.
     */
    private boolean isTrackingDataRepeated(long currentMillis) {
        if (trackingList != null && trackingList.size() > 0) {
            for (Tracking tracking : trackingList) {
                if (tracking.getDate().getMillis() == currentMillis) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Decodes one indication packet of at least 18 bytes; a shorter array throws
     * ArrayIndexOutOfBoundsException, which RxJava routes to the error handler in setupIndication.
     * Every field is masked with 0xFF so it reads as unsigned 0 to 255.
     */
    private void parseBPData(Context context, byte[] bpData, Device deviceObj) {

        BPDataTracking
                bpDataTracking =
                new BPDataTracking();

        // Year is little-endian over bytes 7 and 8: byte 7 = 0x10 and byte 8 = 0x02 give (0x02 <<
        // 8) | 0x10 = 0x0210 = 528.
        int year = (((bpData[8] & 0xFF) << 8) | (bpData[7] & 0xFF));
        int month = (bpData[9] & 0xFF);
        int day = (bpData[10] & 0xFF);
        int hour = (bpData[11] & 0xFF);
        int min = (bpData[12] & 0xFF);
        // Second is read but not passed to the DateTime, so timestamps have minute resolution.
        // Out-of-range month, day, hour or minute values make the Joda constructor throw.
        int second = (bpData[13] & 0xFF);
        DateTime dateTime = new DateTime(year, month, day, hour, min);
        Log.d("date", "" + dateTime);

        // Pulse, systolic and diastolic each come from a single byte (14, 1 and 3), so values
        // above 255 cannot be represented here.
        double pulse = (bpData[14] & 0xFF);
        double systalic = (bpData[1] & 0xFF);
        double disystalic = (bpData[3] & 0xFF);

        boolean irhb = false;
        boolean ms = false;

        // Status byte 17: 0x04 sets irregular heartbeat only, 0x05 sets both flags and 0x01 sets
        // movement only; any other value leaves both false.
        switch (bpData[17]) {
            case (byte) 0x04:
                irhb = true;
                ms = false;
                break;
            case (byte) 0x05:
                irhb = true;
                ms = true;
                break;
            case (byte) 0x01:
                irhb = false;
                ms = true;
                break;
        }
        Log.d("----getreaddata----", "" + systalic);

        // Byte 16 identifies the device user and is compared with the prefs.bpuser option. Because
        // the byte is sign-extended, the default -1 matches only a byte of 0xFF.
        byte bpUid = bpData[16];
        if (!isTrackingDataRepeated(dateTime.getMillis())) {
            // The new-data flag is set for every non-repeated packet, even when the user does not
            // match and nothing is stored.
            Options.setBoolean(ObsaniaApplication.getContext(), "isNewBPDataRecorded", true);

            if (Options.getInteger(context, "prefs.bpuser", -1).intValue() == bpUid) {
                Log.d("----unreaddata----", "" + systalic);
                bpDataTracking.setDate(dateTime.getMillis());
                bpDataTracking.setDisystolic(disystalic);
                bpDataTracking.setSystolic(systalic);
                bpDataTracking.setDevice(
                        new Device(getMac(), ObsaniaBluetoothDevice.SM300, getFirmware()));
                bpDataTracking.setPulse(pulse);
                bpDataTracking.setIrregularHrtBeat(irhb);
                bpDataTracking.setIsMovementIndicator(ms);
                BPHelper.getInstance().persist(bpDataTracking);
            }
        }
        // Same duplicate and user test as the block above; trackingList is not modified in
        // between.
        if (!isTrackingDataRepeated(dateTime.getMillis()) &&
                Options.getInteger(context, "prefs.bpuser", -1).intValue() == bpUid) {
            // Device id defaults to 0 when the Device has not been given an id.
            long id = 0;
            if (deviceObj != null && deviceObj.getId() != null) {
                id = deviceObj.getId();
            }

            // Clearing first means the list only ever holds the five records of the latest stored
            // packet.
            if (newTrackingDataList.size() > 0) {
                newTrackingDataList.clear();
            }

            Tracking bpPulseTracking = new Tracking();

            bpPulseTracking.setType(MeasureType.PULSERATE);
            bpPulseTracking.setDate(dateTime);
            bpPulseTracking.setValue((double) pulse);
            bpPulseTracking.setDeviceId(id);

            newTrackingDataList.add(bpPulseTracking);

            Tracking bpDiastolicTracking = new Tracking();
            bpDiastolicTracking.setType(MeasureType.DIASTOLIC);
            bpDiastolicTracking.setDate(dateTime);
            bpDiastolicTracking.setValue((double) disystalic);
            bpDiastolicTracking.setDeviceId(id);

            newTrackingDataList.add(bpDiastolicTracking);

            Tracking bpSystolicTracking = new Tracking();
            bpSystolicTracking.setType(MeasureType.SYSTOLIC);
            bpSystolicTracking.setDate(dateTime);
            bpSystolicTracking.setValue((double) systalic);
            bpSystolicTracking.setDeviceId(id);
            newTrackingDataList.add(bpSystolicTracking);

            Tracking bpIrregularHeartBeatTracking = new Tracking();
            bpIrregularHeartBeatTracking.setType(MeasureType.IRREGULARHEARTBEAT);
            bpIrregularHeartBeatTracking.setDate(dateTime);
            // Boolean flags are stored as values of 1.0 or 0.0.
            bpIrregularHeartBeatTracking.setValue((double) (irhb ? 1 : 0));
            bpIrregularHeartBeatTracking.setDeviceId(id);

            newTrackingDataList.add(bpIrregularHeartBeatTracking);

            Tracking bpMVMTracking = new Tracking();
            bpMVMTracking.setType(MeasureType.MOVEMENTINDICATOR);
            bpMVMTracking.setDate(dateTime);
            bpMVMTracking.setValue((double) (ms ? 1 : 0));
            bpMVMTracking.setDeviceId(id);

            newTrackingDataList.add(bpMVMTracking);
            System.out.println(":::::::::trackingMovementInd::::::" + bpMVMTracking);

            if (newTrackingDataList.size() > 0) {
                TrackingHelper.getInstance().persist(newTrackingDataList);
            }
        }
    }

    // IFeatureSyncData

    @Override
    public void syncData(Context context, DateTime date, ISuccessCallback callback, ITrackerDataCallback trackerDataCallback) {
        // Loads the history before connecting so isTrackingDataRepeated can skip packets already
        // stored. With no connection observable, nothing else runs and callback is never called.
        bpDataTrackingList = BPHelper.getInstance().getAllBPDataTrackingList();
        trackingList = TrackingHelper.getInstance().getALlTrackingDataForBP();
        Log.e("syncing data BP","-------");
        Observable<RxBleConnection> connectionObservable =
                BleConnectionManager.getInstance(context).getConnection(getMac());
        if (connectionObservable != null) {
            setupNotification(connectionObservable, UUIDHelper.getCurrentTimeUUID());
            readDateTime(context, connectionObservable);
            readBatteryLevel(context,connectionObservable);
            setupIndication(context, connectionObservable, UUIDHelper.getBPDataUUID(), callback);
        }
    }

    /**
     * Hands over the live newTrackingDataList, so its content depends on which packet was parsed
     * last and may change while the caller holds it.
     */
    @Override
    public void getBPData(IDateBPListCallback callback) {
        callback.onValuesReady(newTrackingDataList);
    }

    @Override
    public void getBatteryLevel(IIntValueCallback callback) {

    }
}
