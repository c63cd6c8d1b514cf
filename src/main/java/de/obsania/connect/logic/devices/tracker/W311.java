/*
 * Adds heart-rate support to the W3XX tracker: a stored list of heart-rate readings, up to three
 * daily measuring windows, and a live heart-rate stream. setHeartRateTimings encodes the windows
 * into one control-point frame and sends it through the inherited writeCharacteristic.
 * getLiveHeartRate subscribes to heart-rate notifications on the shared connection, parses each
 * payload and posts the value to the main thread. notificationProcessor logs frames of type 3 and
 * then hands every frame to the W3XX processor.
 */
package de.obsania.connect.logic.devices.tracker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.util.Pair;

import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.callbacks.IDateIntListCallback;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.IRawIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.ITrackerDataCallback;
import de.obsania.connect.logic.devices.features.IFeatureHeartRate;
import de.obsania.connect.logic.devices.features.IFeatureHeartRateConfiguration;
import de.obsania.connect.logic.devices.features.IFeatureLiveHeartRate;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.UUIDHelper;

import io.reactivex.disposables.Disposable;

import java.util.UUID;
import java.util.Vector;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class W311 extends W3XX implements IFeatureHeartRate, IFeatureHeartRateConfiguration, IFeatureLiveHeartRate  {

    protected static UUID HEARTRATE_CHAR  = UUID.fromString("00002A37-0000-1000-8000-00805F9B34FB");
    /**
     * Created empty in the constructor and passed as the same Vector instance to getHeartRateData
     * callers, so they see any later changes to it.
     */
    private Vector<Pair<DateTime, Integer>> mHeartRateDateList;

    public W311(String macAddress) {
        // The device name given to the superclass is the AT200 display name; TAG only labels this
        // class's log lines.
        super(ObsaniaBluetoothDevice.AT200.getDisplayName(), macAddress);
        TAG = "W311";
        mHeartRateDateList = new Vector<>();
    }

    @Override
    public void getHeartRateData(IDateIntListCallback callback) {
        // The callback runs at once on the caller's thread; no Bluetooth traffic is involved.
        callback.onValuesReady(mHeartRateDateList);
    }

    @Override
    public void setHeartRateTimings(Context context, DateTime startTime1, DateTime endTime1, DateTime startTime2, DateTime endTime2, DateTime startTime3, DateTime endTime3, IIntValueCallback callback) {
        // Passed with the callback to writeCharacteristic so the result can be delivered on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper());

        // Disabled timing slot: flag 0, times 0xFF
        byte[] byteArrayTiming1 = new byte[]{0x00, (byte) 0xFF, (byte) 0xFF};
        byte[] byteArrayTiming2 = new byte[]{0x00, (byte) 0xFF, (byte) 0xFF};
        byte[] byteArrayTiming3 = new byte[]{0x00, (byte) 0xFF, (byte) 0xFF};

        // A window is enabled only if it lasts 1 to 60 minutes. Whole DateTimes are compared, so
        // the date counts too: 08:00 to 08:45 on one day gives 45 and is sent, 08:00 to 09:30
        // gives 90 and stays disabled, and an end before the start gives a negative count and
        // stays disabled.
        int minutesTiming1 = Minutes.minutesBetween(startTime1, endTime1).getMinutes();
        if (minutesTiming1 > 0 && minutesTiming1 <= 60) {
            byte[] startMinute = Utility.intToBytes(startTime1.getMinuteOfHour(), 1);
            byte[] startHour = Utility.intToBytes(startTime1.getHourOfDay(), 1);
            byte[] endMinute = Utility.intToBytes(endTime1.getMinuteOfHour(), 1);
            byte[] endHour = Utility.intToBytes(endTime1.getHourOfDay(), 1);
            // An enabled slot is five one-byte fields: flag 1, start minute, start hour, end
            // minute, end hour. For 08:00 to 08:45 that is {1, 0, 8, 45, 8}, with minute before
            // hour.
            byteArrayTiming1 = Utility.concatBytes(new byte[]{1}, startMinute, startHour, endMinute, endHour);
        }
        int minutesTiming2 = Minutes.minutesBetween(startTime2, endTime2).getMinutes();
        if (minutesTiming2 > 0 && minutesTiming2 <= 60) {
            byte[] startMinute = Utility.intToBytes(startTime2.getMinuteOfHour(), 1);
            byte[] startHour = Utility.intToBytes(startTime2.getHourOfDay(), 1);
            byte[] endMinute = Utility.intToBytes(endTime2.getMinuteOfHour(), 1);
            byte[] endHour = Utility.intToBytes(endTime2.getHourOfDay(), 1);
            byteArrayTiming2 = Utility.concatBytes(new byte[]{1}, startMinute, startHour, endMinute, endHour);
        }
        int minutesTiming3 = Minutes.minutesBetween(startTime3, endTime3).getMinutes();
        if (minutesTiming3 > 0 && minutesTiming3 <= 60) {
            byte[] startMinute = Utility.intToBytes(startTime3.getMinuteOfHour(), 1);
            byte[] startHour = Utility.intToBytes(startTime3.getHourOfDay(), 1);
            byte[] endMinute = Utility.intToBytes(endTime3.getMinuteOfHour(), 1);
            byte[] endHour = Utility.intToBytes(endTime3.getHourOfDay(), 1);
            byteArrayTiming3 = Utility.concatBytes(new byte[]{1}, startMinute, startHour, endMinute, endHour);
        }

        // A disabled slot is 3 bytes and an enabled one 5, so the three slots after the frame
        // header take 9 to 15 bytes.
        byte[] requestBytes = Utility.concatBytes(W3XXHelper.HEART_TEST_FRAME_REQUEST_BYTES, byteArrayTiming1, byteArrayTiming2, byteArrayTiming3);

        writeCharacteristic(context, handler, PEDOMETER_CONTROL_POINT_CHAR, requestBytes, callback);
    }

    @Override
    public void getLiveHeartRate(Context context, boolean startStop, IRawIntValueCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        // True starts the stream. False calls disconnect(context), which ends the whole connection
        // rather than only this notification.
        if (startStop) {
            Disposable disposable =

                    getConnectionObservable(context).flatMap(connectionObservable -> connectionObservable.setupNotification(UUIDHelper.getHeartrateUUID())).doOnNext(
                    observer -> log.d(TAG, "heartRate successful notified")).flatMap(observable -> observable).subscribe(
                    keepAlive -> {
                        Log.d(TAG, Utility.bytesToHexString(keepAlive));
                        int heartRate;
                        // Bit 0 of the flags byte at index 0 selects how the value is read; in
                        // both cases the value starts at index 1.
                        if (Utility.isBitSet(keepAlive[0], 0)) {
                            // 16-bit heart rate value: swap byte order before reading
                            byte[] forSwitchingData = new byte[keepAlive.length];
                            // The swap runs on a copy, so the keepAlive array given to the
                            // callback keeps its received byte order.
                            System.arraycopy(keepAlive, 0, forSwitchingData, 0, keepAlive.length);

                            heartRate = Utility.bytesToInt(Utility.switchBytes(forSwitchingData, 1, 2), 1, 3);
                        } else {
                            heartRate = Utility.bytesToInt(keepAlive, 1, 2);
                        }
                        // Rx delivers on its own thread; posting moves the callback to the main
                        // thread together with the raw payload.
                        handler.post(() -> callback.onValueReady(keepAlive, heartRate));
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                        // Errors end the subscription; later live values need a new call with
                        // startStop true.
                        handler.post(() -> callback.onFailure(throwable));

                    });
            // Kept in mSubscriptionList with the class's other subscriptions rather than disposed
            // here.
            mSubscriptionList.add(disposable);
        } else {
            disconnect(context);
        }
    }

    private void heartStreamingDataFrameReady(byte[] value) {
            log.d(TAG, "heart rate: " + Utility.bytesToInt(value, 1, 2));
    }

    /**
     * Override for notification processor
     *
     * @param context  context for callbacks
     * @param handler  handler for callbacks
     * @param value    value from notification queue
     * @param callback callback for result and error handling
     */
    @Override
    void notificationProcessor(Context context, Handler handler, byte[] value, ITrackerDataCallback callback) {
        // Frames of type 3 are only logged here; super is still called, so the W3XX handling runs
        // for every frame, this one included.
        if (W3XXHelper.getFrameType(value) == 3) {
            heartStreamingDataFrameReady(value);
            log.e(TAG, Utility.bytesToHexString(value));
        }
        super.notificationProcessor(context, handler, value, callback);
    }
}
