/*
 * Talks to an SM400 blood pressure monitor over Bluetooth LE, using the RxAndroidBle connection
 * that BleConnectionManager holds for the device's MAC address. Both initDevice and syncData
 * subscribe to current-time notifications, read the monitor's clock and read its battery level.
 * The clock is compared with the phone's, and the battery level goes into the Session. syncData
 * first loads the stored blood pressure and tracking records, then listens for blood pressure
 * indications for 35 seconds. parseBPData turns each packet into one BPDataTracking and five
 * Tracking rows, keeping only packets whose timestamp is not already stored and whose user byte
 * matches the selected user. getBPData hands back the rows from the last accepted packet.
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
import de.obsania.connect.utils.ObsaniaUtility;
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

public class SM400 extends BaseBloodPressure implements IFeatureInitDevice, IFeatureBatteryLevel, IFeatureSyncData, IFeatureBPData, IFeatureFirmware {

    private static final String TAG = SM400.class.getSimpleName();
    /**
     * Characteristic read by readBPDeviceCharacterstics; its value is only logged.
     */
    private static final String GATT_DEVICE_INFO_SERVICE_SERIAL_NUMBER_CHARACTERISTIC_UUID = "00002A25-0000-1000-8000-00805F9B34FB";
    /**
     * Replaced by syncData with every stored BPDataTracking record and cleared when the indication
     * stream fails.
     */
    private List<BPDataTracking> bpDataTrackingList = new ArrayList<>();
    /**
     * Stored tracking records loaded by syncData. isTrackingDataRepeated scans it, and it is not
     * appended to as parseBPData persists rows, so only records stored before the sync count as
     * repeats.
     */
    private List<Tracking> trackingList = new ArrayList<>();
    private int mBatteryLevel;
    /**
     * Holds the five Tracking rows of the most recently accepted packet; parseBPData clears it
     * before refilling it, and getBPData returns it.
     */
    List<Tracking> newTrackingDataList = new ArrayList<>();
    /**
     * Cached firmware revision; it stays empty until requestSoftwareRevisionString answers through
     * initDevice.
     */
    private String mFirmwareString = "";

    /**
     * Holds only the notification subscription, so each init or sync disposes the previous one
     * before subscribing again.
     */
    private CompositeDisposable mSubscriptionList = new CompositeDisposable();

    SM400(String macAddress) {
        super(ObsaniaBluetoothDevice.SM400.getDisplayName(), macAddress);
        Log.d(TAG, "SM400 " + TAG + ": SM400 " + getMac() + " now");
    }


    /**
     * The callback can fire twice: once at once with the cached firmware string, then again when
     * the revision request answers. The BLE reads are separate subscriptions, so their results
     * arrive independently of each other and of this method's return.
     */
    @Override
    public void initDevice(Context context, IStringValueCallback callback) {
        // On the first call this reports the empty initial value, because mFirmwareString is only
        // filled by the request below.
        callback.onValueReady(mFirmwareString);
        Log.d(TAG, "init " + TAG + ": SM400 " + getMac() + " now");
        Observable<RxBleConnection> peripheralObservable = BleConnectionManager.getInstance(context).getConnection(getMac());

        // With no connection observable the BLE reads are skipped, but the firmware request still
        // runs.
        if (peripheralObservable != null) {
            setupNotification(peripheralObservable, UUIDHelper.getCurrentTimeUUID());
            readDateTime(context, peripheralObservable);
            readBPDeviceCharacterstics(context, peripheralObservable);
            readBatteryLevel(context, peripheralObservable);
        }

        requestSoftwareRevisionString(context, new IStringValueCallback() {

            @Override
            public void onValueReady(String value) {
                // Cache the value so later initDevice calls can report it straight away.
                mFirmwareString = value;
                callback.onValueReady(value);
            }

            @Override
            public void onFailure(Throwable throwable) {
                RxErrorHandler.errorHandling(TAG);
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Issues a fresh revision request on each call and does not update mFirmwareString.
     */
    @Override
    public void getFirmware(Context context, IStringValueCallback callback) {
        requestSoftwareRevisionString(context, callback);
    }

    /**
     * The subscription is not kept in mSubscriptionList, so clearing that list does not dispose
     * it.
     */
    private void readBPDeviceCharacterstics(Context c, Observable<RxBleConnection> peripheralObservable) {
        peripheralObservable
                .flatMapSingle(connection -> connection.readCharacteristic(UUID.fromString(GATT_DEVICE_INFO_SERVICE_SERIAL_NUMBER_CHARACTERISTIC_UUID)))
                .subscribe(
                        characteristicValue -> {
                            Log.d(TAG, "new result " + TAG + ": " + getMac() + "  " + characteristicValue);
                        },
                        throwable -> RxErrorHandler.errorHandling(TAG)
                );
    }

    /**
     * Subscribes to notifications on the given characteristic; received bytes are ignored, so the
     * subscription only keeps notifications switched on.
     */
    private void setupNotification(Observable<RxBleConnection> peripheralObservable, UUID uuid) {
        // Disposes any earlier notification subscription so repeated init or sync calls do not
        // stack subscriptions.
        mSubscriptionList.clear();
        mSubscriptionList.add(peripheralObservable.flatMap(connection -> connection.setupNotification(uuid))
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(Schedulers.newThread())
                .subscribe(
                        newBytes -> {
                        },
                        throwable -> RxErrorHandler.errorHandling(TAG)
                ));
    }

    /**
     * Decodes the device clock with Utility.getDateTimeFromBytes and compares it in milliseconds
     * with the phone clock.
     */
    private void readDateTime(Context c, Observable<RxBleConnection> peripheralObservable) {
        if (peripheralObservable != null) {
            peripheralObservable
                    .flatMapSingle(connection -> connection.readCharacteristic(UUIDHelper.getCurrentTimeUUID()))
                    .subscribe(characteristicValue -> {
                        DateTime deviceTime = Utility.getDateTimeFromBytes(characteristicValue);
                        System.out.println(" : , Read characterstic BP Date is: " + DateUtils.getDateString(deviceTime, DateUtils.PATTERN_DMYHM));
                        System.out.println(" : , device characterstic BP Date is: " + DateUtils.getDateString(DateTime.now(), DateUtils.PATTERN_DMYHM));

                        getDateTimeDifference(deviceTime.getMillis(), DateTime.now().getMillis(), c);
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                    });
        }
    }

    /**
     * The threshold is 60000 * 10 = 600000 ms. For example, a device clock 9 min 59 s behind the
     * phone gives 599000 ms and no dialog, while exactly 10 min gives 600000 ms and the dialog is
     * shown, since the test is >=.
     */
    private void getDateTimeDifference(long deviceTime, long phoneTime, Context context) {
        if (Math.abs(deviceTime - phoneTime) >= (60000 * 10)) { //Show dailog if more than 10 min difference in phone and device time
            Log.d("DateTime: ", "There are more than 100 minutes difference between two dates.");
            if (context != null) {
                // The subscription callback may run off the main thread, so the dialog is posted
                // to the main looper. The passed context only decides whether to post; the dialog
                // itself uses ObsaniaUtility.getContext().
                new Handler(Looper.getMainLooper())
                        .post(() -> DialogFactory.showDialogForBPDateTime(ObsaniaUtility.getContext(), null));
            } else {
                Log.d("DateTime: ", "There are more than 100 minutes difference between two dates.");
            }
        }
    }

    /**
     * Converts the characteristic bytes with Utility.bytesToInt, keeps the result in mBatteryLevel
     * and commits it to the Session under this device.
     */
    private void readBatteryLevel(Context c, Observable<RxBleConnection> peripheralObservable) {
        if (peripheralObservable != null) {
            peripheralObservable
                    .flatMapSingle(connection -> connection.readCharacteristic(UUIDHelper.getBatteryServiceUUID()))
                    .subscribe(characteristicValue -> {
                        mBatteryLevel = Utility.bytesToInt(characteristicValue);
                        Session session = Session.getInstance(c);
                        session.addCurrentBatteryLevel(SM400.this, mBatteryLevel);
                        session.commit(c);
                        System.out.println(" : , Read characterstic BP Date is: " + mBatteryLevel);
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                    });
        }
    }

    /**
     * The Device is built once, before subscribing, and parseBPData uses it for the deviceId of
     * each Tracking row. Packets are parsed on a new thread. The listener's onSuccess runs both
     * when the stream completes and when it fails; on failure the two cached lists are cleared
     * first.
     */
    private void setupIndication(Context context, Observable<RxBleConnection> peripheralObservable, UUID uuid, ISuccessCallback listener) {
        Device device = new Device(getMac(), ObsaniaBluetoothDevice.SM400, getFirmware());
        if (peripheralObservable != null) {
            peripheralObservable.flatMap(connection -> connection.setupIndication(uuid, NotificationSetupMode.QUICK_SETUP))
                    .flatMap(notificationObservable -> notificationObservable)
                    .takeUntil(Observable.timer(35L, TimeUnit.SECONDS))
                    .observeOn(Schedulers.newThread())
                    .subscribe(
                            bytes -> {
                                Log.e(TAG, "onSuccess: " + Arrays.toString(bytes));
                                parseBPData(context, bytes, device);
                            },
                            throwable -> {
                                RxErrorHandler.errorHandling(TAG);

                                this.bpDataTrackingList.clear();
                                this.trackingList.clear();
                                listener.onSuccess();
                            },
                            () -> listener.onSuccess()
                    );

        }
    }

    /**
     * Matches exact milliseconds against every loaded record of any measure type; a null or empty
     * list gives false.
     */
    private boolean isTrackingDataRepeated(long date) {
        if (trackingList != null && trackingList.size() > 0) {
            for (Tracking tracking : trackingList) {
                if (tracking.getDate().getMillis() == date) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reads fields at fixed offsets with no length check, so a packet shorter than 18 bytes throws
     * ArrayIndexOutOfBoundsException.
     */
    private void parseBPData(Context context, byte[] bpBluetoothArray, Device device) {

        BPDataTracking bpDataTracking = new BPDataTracking();
        // The year is little-endian across bytes 7 and 8; for example, byte 7 = 0x01 and byte 8 =
        // 0x02 give 0x0201 = 513.
        int year = ((bpBluetoothArray[8] & 0xFF) << 8) | (bpBluetoothArray[7] & 0xFF);
        int month = (bpBluetoothArray[9] & 0xFF);
        int date = (bpBluetoothArray[10] & 0xFF);
        int hours = (bpBluetoothArray[11] & 0xFF);
        int minutes = (bpBluetoothArray[12] & 0xFF);
        int seconds = bpBluetoothArray[13];

        // Only minutes are passed in, so the timestamp, and with it the repeat check, has minute
        // precision. Joda rejects an out-of-range field such as month 0 with an exception.
        DateTime dateTime = new DateTime(year, month, date, hours, minutes);
        Log.d("date", "" + dateTime);
        double pulse = (double) (bpBluetoothArray[14] & 0xFF);

        // Systolic and diastolic each come from one unsigned byte, limiting them to 0–255.
        double systolic = (double) (bpBluetoothArray[1] & 0xFF);
        double disstolic = (double) (bpBluetoothArray[3] & 0xFF);

        // Status byte: 0x04 irregular heartbeat, 0x05 irregular heartbeat and movement, 0x01 movement
        boolean irregularHrtBeat = false;
        boolean isMovement = false;
        // Any status value other than 0x01, 0x04 or 0x05 leaves both flags false.
        if (bpBluetoothArray[17] == 0x04) {
            isMovement = false;
            irregularHrtBeat = true;
        } else if (bpBluetoothArray[17] == 0x05) {
            isMovement = true;
            irregularHrtBeat = true;
        } else if (bpBluetoothArray[17] == 1) {
            isMovement = true;
            irregularHrtBeat = false;
        }

        Log.d("----getreaddata----", "" + systolic);

        // The byte is signed, so when it is compared with the int preference, 0xFF becomes -1 and
        // equals the -1 default of "prefs.bpuser".
        byte user = bpBluetoothArray[16];

        if (!isTrackingDataRepeated(dateTime.getMillis())) {

            // The flag is set for every unrepeated timestamp, even when the user byte does not
            // match and nothing is saved.
            Options.setBoolean(ObsaniaApplication.getContext(), "isNewBPDataRecorded", true);

            int selectedUser = Options.getInteger(context, "prefs.bpuser", -1);

            if (selectedUser == user) {
                Log.d("----unreaddata----", "" + systolic);
                bpDataTracking.setDate(dateTime.getMillis());
                bpDataTracking.setDisystolic(disstolic);
                bpDataTracking.setSystolic(systolic);
                // A new Device is built here instead of using the device parameter.
                bpDataTracking.setDevice(new Device(getMac(), ObsaniaBluetoothDevice.SM400, getFirmware()));
                bpDataTracking.setPulse(pulse);
                bpDataTracking.setIrregularHrtBeat(irregularHrtBeat);
                bpDataTracking.setIsMovementIndicator(isMovement);
                BPHelper.getInstance().persist(bpDataTracking);
            }
        }

        // trackingList is unchanged by the persist above, so this check gives the same result as
        // the first one.
        if (!isTrackingDataRepeated(dateTime.getMillis())) {
            int selectedUser = Options.getInteger(context, "prefs.bpuser", -1);
            if (selectedUser == user) {

                // Stays 0 when the device or its id is null.
                long deviceId = 0;
                if (device != null && device.getId() != null) {
                    deviceId = device.getId();
                }

                // Clearing keeps only this packet's rows, so getBPData never returns rows from
                // earlier packets.
                if (newTrackingDataList.size() > 0) {
                    newTrackingDataList.clear();
                }
                Tracking trackingPulse = new Tracking();
                trackingPulse.setType(MeasureType.PULSERATE);
                trackingPulse.setDate(dateTime);
                trackingPulse.setValue(pulse);
                trackingPulse.setDeviceId(deviceId);
                newTrackingDataList.add(trackingPulse);

                Tracking trackingDisystolic = new Tracking();
                trackingDisystolic.setType(MeasureType.DIASTOLIC);
                trackingDisystolic.setDate(dateTime);
                trackingDisystolic.setValue(disstolic);
                trackingDisystolic.setDeviceId(deviceId);
                newTrackingDataList.add(trackingDisystolic);

                Tracking trackingSystolic = new Tracking();
                trackingSystolic.setType(MeasureType.SYSTOLIC);
                trackingSystolic.setDate(dateTime);
                trackingSystolic.setValue(systolic);
                trackingSystolic.setDeviceId(deviceId);
                newTrackingDataList.add(trackingSystolic);


                Tracking irregularBeatTrack = new Tracking();
                irregularBeatTrack.setType(MeasureType.IRREGULARHEARTBEAT);
                irregularBeatTrack.setDate(dateTime);
                // Boolean flags are stored as 1.0 or 0.0 so they fit the numeric Tracking value.
                irregularBeatTrack.setValue(irregularHrtBeat ? 1.0 : 0.0);
                irregularBeatTrack.setDeviceId(deviceId);
                newTrackingDataList.add(irregularBeatTrack);

                Tracking movementIdicatorTrack = new Tracking();
                movementIdicatorTrack.setType(MeasureType.MOVEMENTINDICATOR);
                movementIdicatorTrack.setDate(dateTime);
                movementIdicatorTrack.setValue(isMovement ? 1.0 : 0.0);
                movementIdicatorTrack.setDeviceId(deviceId);
                newTrackingDataList.add(movementIdicatorTrack);

                if (newTrackingDataList.size() > 0) {
                    TrackingHelper.getInstance().persist(newTrackingDataList);
                }

            }
        }


    }

    @Override
    public void getBatteryLevel(IIntValueCallback callback) {
    }

    /**
     * Loading the stored records before subscribing to indications lets isTrackingDataRepeated see
     * them when the first packet arrives.
     */
    @Override
    public void syncData(Context context, DateTime lastUpdateDate, ISuccessCallback callback, ITrackerDataCallback listener) {
        bpDataTrackingList = BPHelper.getInstance().getAllBPDataTrackingList();
        trackingList = TrackingHelper.getInstance().getALlTrackingDataForBP();
        Log.e("syncing data BP", "-------");
        Observable<RxBleConnection> peripheralObservable = BleConnectionManager.getInstance(context).getConnection(getMac());
        if (peripheralObservable != null) {
            setupNotification(peripheralObservable, UUIDHelper.getCurrentTimeUUID());
            readDateTime(context, peripheralObservable);
            readBatteryLevel(context, peripheralObservable);
            setupIndication(context, peripheralObservable, UUIDHelper.getBPDataUUID(), callback);
        }
    }

    /**
     * Passes the live list, so its contents change when the next packet is accepted, and it is
     * empty before any packet has been.
     */
    @Override
    public void getBPData(IDateBPListCallback listener) {
        listener.onValuesReady(newTrackingDataList);
    }

}
