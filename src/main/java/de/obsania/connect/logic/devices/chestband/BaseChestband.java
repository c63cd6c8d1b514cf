/*
 * Common base for chest strap heart rate devices built on BaseDevice, serving firmware, live heart
 * rate and battery level. getChestbandByType picks the concrete model from an int code.
 * getLiveHeartRate subscribes to heart rate notifications over the connection held by
 * BleConnectionManager, decodes each notification and posts the value to the main thread. Once
 * notifications are enabled it also reads the battery characteristic, caching the level in
 * mBatteryLevel and storing it in the Session. getBatteryLevel only returns that cache, so it
 * reports 0 until a read has completed.
 */
package de.obsania.connect.logic.devices.chestband;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.UiThread;

import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.IRawIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.features.IFeatureBatteryLevel;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureLiveHeartRate;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.UUIDHelper;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lint's HardwareIds check is silenced for this class, which is built around a device MAC address.
 */
@SuppressLint("HardwareIds")
public abstract class BaseChestband extends BaseDevice implements IFeatureFirmware,
        IFeatureLiveHeartRate, IFeatureBatteryLevel {

    private static final String TAG = BaseChestband.class.getSimpleName();

    /**
     * Last battery level read by readBatteryLevel; it is 0 until the first read succeeds and is
     * overwritten by each later read.
     */
    private int mBatteryLevel;

    /**
     * Type codes accepted by getChestbandByType: CB400 is 0 and CB100 is 1.
     */
    public static final int CB400 = 0;
    public static final int CB100 = 1;

    /**
     * Source-retention IntDef, so lint flags other ints passed as a type, but nothing is checked
     * at runtime.
     */
    @IntDef({CB400, CB100})
    @Retention(RetentionPolicy.SOURCE)
    @interface ChestbandTypes {
    }

    /**
     * Passes the display name and MAC unchanged to BaseDevice; the subclasses supply their model
     * name.
     */
    public BaseChestband(String name, String mac) {
        super(name, mac);
    }

    /**
     * Maps a ChestbandTypes code to a new model instance; any other int reaches default and yields
     * null, so callers must check the result.
     */
    public static BaseChestband getChestbandByType(@ChestbandTypes int type, String mac) {
        switch (type) {
            case CB400:
                return new CB400(mac);
            case CB100:
                return new CB100(mac);
            default:
                return null;
        }
    }

    /**
     * Reads the software revision string through BaseDevice and forwards either the value or the
     * failure unchanged to the caller's callback.
     */
    @Override
    @UiThread
    public void getFirmware(Context context, IStringValueCallback callback) {
        requestSoftwareRevisionString(context, new IStringValueCallback() {
            @Override
            public void onValueReady(String firmware) {
                callback.onValueReady(firmware);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * With state false it forces a disconnect and returns without calling back. With state true it
     * enables heart rate notifications and calls back once per notification, on the main thread,
     * with the raw bytes and the decoded value.
     */
    @Override
    @UiThread
    public void getLiveHeartRate(Context context, boolean state, IRawIntValueCallback callback) {
        // Values arrive on Rx threads, so every callback is posted through this main-looper
        // handler and runs on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());

        BleConnectionManager manager = BleConnectionManager.getInstance(context);
        Observable<RxBleConnection> connection = manager.getConnection(getMac());
        // Without a managed connection for this MAC the call ends silently: nothing is
        // disconnected and no callback method runs.
        if (connection == null)
            return;

        // Stopping leaves the notification stream alone and only asks the manager to force a
        // disconnect of this MAC.
        if (!state) {
            manager.triggerDisconnectForForcefully(getMac());
            return;
        }

        // setupNotification emits an inner observable once notifications are on; doOnNext uses
        // that moment to start the battery read, and the second flatMap flattens the inner stream
        // into single byte arrays.
        connection.flatMap(rxBleConnection -> rxBleConnection.setupNotification(
                UUIDHelper.getHeartrateUUID()))
                .doOnNext(notificationObservable -> {
                    Log.d(TAG, "notification enabled");
                    readBatteryLevel(context, connection);
                })
                .flatMap(notificationObservable -> notificationObservable)
                .subscribe(bytes -> {
                    Log.d(TAG, Utility.bytesToHexString(bytes));
                    int heartRateValue;
                    // bit 0 of the flags byte marks a 16 bit heart rate value
                    if (Utility.isBitSet(bytes[0], 0)) {
                        // The copy leaves bytes, which the callback receives raw, untouched by the
                        // swap of the two value bytes.
                        byte[] bytesSwitched = new byte[bytes.length];
                        System.arraycopy(bytes, 0, bytesSwitched, 0, bytes.length);

                        // In the Bluetooth Heart Rate Measurement format the 16 bit value is
                        // little-endian in bytes 1 and 2; those two are swapped before bytesToInt
                        // reads the range 1 to 3.
                        bytesSwitched = Utility.switchBytes(bytesSwitched, 1, 2);
                        heartRateValue = Utility.bytesToInt(bytesSwitched, 1, 3);
                    } else {
                        // The 8 bit value sits in byte 1 alone; for example bytes 00 48 carry
                        // flags 0 and a heart rate of 72.
                        heartRateValue = Utility.bytesToInt(bytes, 1, 2);
                    }


                    // heartRateValue is assigned in two branches and so is not effectively final,
                    // which a lambda capture requires; this copy is.
                    int finalHeartRateValue = heartRateValue;
                    handler.post(() -> callback.onValueReady(bytes, finalHeartRateValue));
                }, throwable -> {
                    // The error is logged through RxErrorHandler and then delivered to the
                    // callback on the main thread; the Rx stream ends after an error, so no
                    // further values follow.
                    RxErrorHandler.errorHandling(TAG);
                    handler.post(() -> callback.onFailure(throwable));
                });
    }


    /**
     * Answers synchronously on the caller's thread from the cache, with no BLE read; before
     * readBatteryLevel succeeds the value is 0.
     */
    @Override
    public void getBatteryLevel(IIntValueCallback callback) {
        callback.onValueReady(mBatteryLevel);
    }

    /**
     * Subscribes to the connection and reads the battery characteristic for each connection it
     * emits, then caches the level and writes it to the Session for this device. Failures are only
     * logged, so the previous cached value stays in place.
     */
    private void readBatteryLevel(Context context, Observable<RxBleConnection> connection) {
        connection.flatMapSingle(
                rxBleConnection -> rxBleConnection.readCharacteristic(
                        UUIDHelper.getBatteryServiceUUID()))
                .subscribe(batteryBytes -> {
                            int batteryLevel = Utility.bytesToInt(batteryBytes);
                            mBatteryLevel = batteryLevel;
                            Session session = Session.getInstance(context);
                            session.addCurrentBatteryLevel(this, mBatteryLevel);
                            session.commit(context);
                        },
                        throwable -> RxErrorHandler.errorHandling(TAG));
    }
}
