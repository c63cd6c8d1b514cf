/*
 * Reads blood pressure readings from a connected monitor once its firmware is known, and collects
 * them for the next screen. onPresenterCreated loads the stored BP trackings used for duplicate
 * checks, then initTracker asks the device for init or firmware data; the callback stores the
 * firmware and subscribes once to indications on the BP data characteristic. parseBPData decodes
 * each indication into one BPDataTracking plus five Tracking values sharing the reading's
 * minute-precision date, skipping readings whose time is already stored. Listening stops after 35
 * seconds or on error, which shows the completed title and enables continue. onContinueClick then
 * hands both lists to ObsaniaUtility and navigates.
 */
package de.obsania.connect.presenter;

import android.util.Log;

import androidx.core.util.Pair;
import androidx.databinding.ObservableBoolean;

import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureInitDevice;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.DeviceSettings;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.Device;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.UUIDHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class BPDataTransferPresenter extends ABluetoothBasePresenter {
    private static final String TAG = BPDataTransferPresenter.class.getSimpleName();

    final List<Pair<DateTime, Integer>> mBPDataList = new ArrayList<>();
    private BPDataTranferNavigator mNavigator;
    public ObservableBoolean mCanContinue = new ObservableBoolean();
    public ObservableBoolean mConBtnVisibility = new ObservableBoolean();
    public ObservableString mConnectedDevice = new ObservableString();
    public ObservableString mTitleSet = new ObservableString();
    private BluetoothDeviceItemPresenter mUserDevice;
    private BaseDevice mOnboardingDevice;
    /**
     * One entry per accepted reading, passed to ObsaniaUtility.saveBPTrackingData on continue.
     */
    ArrayList<BPDataTracking> bpDataTrackingsList = new ArrayList<>();
    /**
     * Five entries per accepted reading (pulse, diastolic, systolic, irregular heartbeat,
     * movement), all carrying the reading's date so they can later be matched to its
     * BPDataTracking.
     */
    List<Tracking> trackingList = new ArrayList<>();
    /**
     * Replaced in onPresenterCreated with the stored BP trackings; isTrackingDataRepeated compares
     * new readings against this list.
     */
    List<Tracking> trackingsRepeated = new ArrayList<>();
    /** initDevice answers twice (cached, then read firmware); the readings are listened to once. */
    private boolean mIndicationSetUp;


    public BPDataTransferPresenter(BluetoothDeviceItemPresenter device, BPDataTranferNavigator navigator) {

        mNavigator = navigator;
        mUserDevice = device;
    }

    @Override
    protected void onPresenterCreated() {

        super.onPresenterCreated();

        // Stays hidden until the indication stream ends by timeout or error.
        mConBtnVisibility.set(false);
        trackingsRepeated = TrackingHelper.getInstance().getALlTrackingDataForBP();

        mConnectedDevice.set(mUserDevice.getDeviceName());
        mTitleSet.set(getContext().getString(R.string.bp_data_transfer));
        initTracker();

    }




    private void initTracker() {
        // Serves both initDevice and getFirmware below. Success starts the reading subscription;
        // failure only flags the device for a later initialization and collects nothing.
        IStringValueCallback stringValueCallback = new IStringValueCallback() {

            @Override
            public void onValueReady(String value) {
                // store firmware
                Log.d(TAG, "onValueReady: firmware: " + value);
                mUserDevice.setFirmware(value);

                // Created after setFirmware, so it is built from the item that now holds the
                // firmware; parseBPData uses this device for MAC, name and firmware.
                BaseDevice baseDevice = Session.getInstance(getContext()).createBaseDevice(mUserDevice);
                Observable<RxBleConnection> connection = BleConnectionManager.getInstance(getContext()).getConnection(mUserDevice.getMacAddress());

                // If the connection or device is null, nothing subscribes and the screen keeps
                // waiting with continue hidden.
                if (connection != null && baseDevice != null && !mIndicationSetUp) {
                    mIndicationSetUp = true;
                    setupIndication(connection, UUIDHelper.getBPDataUUID(), baseDevice);

                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.e(TAG, "onFailure: ", throwable);
                // Sets initializationPending on this MAC's settings and writes the session at once
                // through commit.
                DeviceSettings settings = Session.getInstance(getContext()).getSettingsForDevice(mUserDevice.getMacAddress());
                settings.setInitializationPending(true);
                Session.getInstance(getContext()).setDeviceSettings(mUserDevice.getMacAddress(), settings);
                Session.getInstance(getContext()).commit(getContext());


            }
        };


        // If baseDevice is null or supports neither feature, no callback runs and no readings are
        // collected.
        BaseDevice baseDevice = Session.getInstance(getContext()).createBaseDevice(mUserDevice);

        if (baseDevice != null) {
            if (baseDevice.isFeatureSupport(IFeatureInitDevice.class))
                baseDevice.getFeature(IFeatureInitDevice.class).initDevice(getContext(), stringValueCallback);
            else if (baseDevice.isFeatureSupport(IFeatureFirmware.class))
                baseDevice.getFeature(IFeatureFirmware.class).getFirmware(getContext(), stringValueCallback);
        }


    }
    private void setupIndication(Observable<RxBleConnection> connection, UUID characteristicUuid, BaseDevice device) {
        // setupIndication emits an Observable of indications, flattened here into a stream of byte
        // arrays. takeUntil completes the stream 35 seconds after subscription, whether or not
        // readings are still arriving. Handlers run on a new thread, so parseBPData fills the
        // lists off the main thread.
        if (connection != null)

            connection.flatMap(conn ->
                            conn.setupIndication(characteristicUuid, NotificationSetupMode.QUICK_SETUP))
                    .flatMap((connectionObservable) -> connectionObservable)
                            .takeUntil(Observable.timer(35, TimeUnit.SECONDS))

                    .observeOn(Schedulers.newThread())
                    .subscribe(bytes -> {

                                Log.e(TAG, "onSuccess: " + Arrays.toString(bytes));
                                Log.e(TAG, "Device:::: " + device.getMac() + "  " + device.getFirmware() + "  " + device.getName());

                                parseBPData(bytes, device);

                            },
                            err -> {
                                // The error path, like the end after 35 seconds below, sets the
                                // completed title and makes continue available. An exception thrown
                                // in the success handler, such as an invalid date in parseBPData,
                                // also ends up here.
                                RxErrorHandler.errorHandling(TAG);

                                mTitleSet.set(getContext().getString(R.string.data_transfer_completed));
                                mConBtnVisibility.set(true);
                                mCanContinue.set(true);
                            },
                            () -> {
                                // The screen may be gone when the 35 seconds are over.
                                if (getContext() == null)
                                    return;
                                mTitleSet.set(getContext().getString(R.string.data_transfer_completed));
                                mConBtnVisibility.set(true);
                                mCanContinue.set(true);
                            });
    }

    /**
     * Exact millisecond match against every stored BP tracking, whatever its type; a null or empty
     * list means no reading counts as a repeat.
     */
    private boolean isTrackingDataRepeated(long datetime) {

        if (trackingsRepeated != null && trackingsRepeated.size() > 0) {
            for (Tracking tracking : trackingsRepeated) {
                if (tracking.getDate().getMillis() == datetime) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads fixed offsets up to index 17, so an array shorter than 18 bytes throws and ends the
     * stream through the error handler. Layout: systolic at 1, diastolic at 3, year at 7 and 8,
     * month, day, hour, minute at 9 to 12, pulse at 14, user number at 16, status at 17.
     */
    private void parseBPData(byte[] bytes, BaseDevice device) {
        BPDataTracking bpTrackingData = new BPDataTracking();

        // Little-endian year: low byte at 7, high byte at 8. For bytes[7] = 0x2C and bytes[8] =
        // 0x01 the year is (1 << 8) | 44 = 300.
        int year = (((bytes[8] & 0xFF) << 8) | ((bytes[7] & 0xFF)));
        int month = bytes[9] & 0xFF;
        int day = bytes[10] & 0xFF;
        int hour = bytes[11] & 0xFF;
        int mins = bytes[12] & 0xFF;

        byte second = bytes[13];

        // Built without seconds in the default time zone; these millis are what the duplicate
        // check and BPUserPresenter's date matching compare.
        DateTime dbDate = new DateTime(year, month, day, hour, mins);
        Log.d("date", dbDate + "");

        // Masking with 0xFF makes the signed byte 0 to 255, so 0x8C, read as -116, becomes 140.
        // Only one byte per value is read.
        double pulseRate = bytes[14] & 0xFF;
        double spRate = (double) (bytes[1] & 0xFF);
        double dpRate = (double) (bytes[3] & 0xFF);
        byte movementindicator = bytes[17];
        byte userNo = bytes[16];
        boolean irregularheartbeat;
        boolean movementindicator1;

        // status byte: 4 = irregular heartbeat, 1 = movement, 5 = both
        switch (movementindicator) {

            case 4:
                irregularheartbeat = true;
                movementindicator1 = false;
                break;
            case 5:
                irregularheartbeat = true;
                movementindicator1 = true;
                break;
            case 1:
                irregularheartbeat = false;
                movementindicator1 = true;
                break;
            // Any other status value, including 0, clears both flags.
            default:
                irregularheartbeat = false;
                movementindicator1 = false;
        }

        if (!isTrackingDataRepeated(dbDate.getMillis())) {
            Device connectedDevice = DeviceHelper.getInstance().getDeviceForMac(device.getMac());
            // Stays 0 when no stored device has this MAC or its id is null.
            long deviceId = 0;
            if (connectedDevice != null && connectedDevice.getId() != null) {
                deviceId = connectedDevice.getId();
            }

            bpTrackingData.setDate(dbDate.getMillis());
            bpTrackingData.setDeviceId(deviceId);
            bpTrackingData.setDisystolic(dpRate);
            bpTrackingData.setSystolic(spRate);
            bpTrackingData.setPulse(pulseRate);
            bpTrackingData.setUserNo(userNo);
            // Only this exact, case-sensitive name gives SM300; every other name gives SM400.
            if (device.getName().equals("Systo Monitor Connect 300")) {
                bpTrackingData.setDevice(new Device(device.getMac(), ObsaniaBluetoothDevice.SM300, device.getFirmware()));
            } else {
                bpTrackingData.setDevice(new Device(device.getMac(), ObsaniaBluetoothDevice.SM400, device.getFirmware()));
            }
            bpTrackingData.setIrregularHrtBeat(irregularheartbeat);
            bpTrackingData.setIsMovementIndicator(movementindicator1);


            bpDataTrackingsList.add(bpTrackingData);

            // The five entries share dbDate and deviceId with bpTrackingData, which lets the user
            // screen keep them by date.
            Tracking tracking = new Tracking();
            tracking.setType(MeasureType.PULSERATE);
            tracking.setDate(dbDate);
            tracking.setValue(pulseRate);
            tracking.setDeviceId(deviceId);

            trackingList.add(tracking);

            tracking = new Tracking();
            tracking.setType(MeasureType.DIASTOLIC);
            tracking.setDate(dbDate);
            tracking.setValue(dpRate);
            tracking.setDeviceId(deviceId);

            trackingList.add(tracking);

            tracking = new Tracking();
            tracking.setType(MeasureType.SYSTOLIC);
            tracking.setDate(dbDate);
            tracking.setValue(spRate);
            tracking.setDeviceId(deviceId);
            trackingList.add(tracking);

            tracking = new Tracking();
            tracking.setType((MeasureType.IRREGULARHEARTBEAT));
            tracking.setDate(dbDate);
            // Flags are stored as 1.0 or 0.0.
            tracking.setValue(irregularheartbeat ? 1.0 : 0.0);
            tracking.setDeviceId(deviceId);
            trackingList.add(tracking);
            tracking = new Tracking();
            tracking.setType(MeasureType.MOVEMENTINDICATOR);
            tracking.setDate(dbDate);
            tracking.setValue(movementindicator1 ? 1.0 : 0.0);
            tracking.setDeviceId(deviceId);
            trackingList.add(tracking);
        }
    }

    /**
     * Both lists go to ObsaniaUtility before navigating. Nothing is written to the database here.
     */
    public void onContinueClick() {
        ObsaniaUtility.saveTrackingData(trackingList);
        ObsaniaUtility.saveBPTrackingData(bpDataTrackingsList);
        mNavigator.onContinueClicked(mUserDevice);
    }


    @Override
    public void setBluetoothEnabled(boolean isEnabled) {

    }

    /**
     * Of these callbacks this presenter only calls onContinueClicked, passing the device it was
     * created with.
     */
    public interface BPDataTranferNavigator {
        void onGoBack();

        void onGoToDashboardClick();

        void onChooseWeightClick();

        void onContinueClicked(BluetoothDeviceItemPresenter mycurrentDevice);
    }

}
