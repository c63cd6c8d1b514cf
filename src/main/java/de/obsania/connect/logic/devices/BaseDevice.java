/*
 * Base class for Bluetooth devices: it holds the name, the MAC address that identifies the device,
 * and the firmware string. Capabilities are marker interfaces that a subclass implements, so
 * isFeatureSupport, getFeature, isSyncable and isInitializable answer by checking the runtime
 * class. The two request methods read a GATT characteristic over the connection that
 * BleConnectionManager has for this MAC. They then decode it as UTF-8 text and hand it to the
 * callback on the Android main thread.
 */
package de.obsania.connect.logic.devices;

import android.content.Context;
import android.util.Log;

import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.features.IFeature;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureInitDevice;
import de.obsania.connect.logic.devices.features.IFeatureSyncData;
import de.obsania.connect.logic.devices.features.IFeatureSyncDataFromUser;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.UUIDHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * this is the device which store the basic information of the device
 */

public abstract class BaseDevice {
    private static final String TAG = BaseDevice.class.getSimpleName();


    /**
     * bluetooth device name
     */
    private String mName;
    /**
     * bluetooth mac address, as the device identity.
     */
    private final String mMac;
    /**
     * device firmware string
     */
    private String mFirmware;

    public BaseDevice(String name, String mac) {
        mName = name;
        mMac = mac;
    }

    /**
     * True only when the concrete subclass implements the given feature interface, directly or
     * through a parent type.
     */
    public final <T extends IFeature> boolean isFeatureSupport(Class<T> feature) {
        return feature.isAssignableFrom(this.getClass());
    }

    /**
     * Callers should check isFeatureSupport first, because an unsupported feature throws an
     * unchecked exception here instead of returning null.
     */
    public final <T extends IFeature> T getFeature(Class<T> feature) {
        if (!isFeatureSupport(feature)) throw new FeatureNotSupportedException();
        return feature.cast(this);
    }

    /**
     * A device counts as syncable if it implements either of the two sync feature interfaces.
     */
    public boolean isSyncable() {
        return isFeatureSupport(IFeatureSyncData.class) || isFeatureSupport(IFeatureSyncDataFromUser.class);
    }

    public boolean isInitializable() {
        return isFeatureSupport(IFeatureInitDevice.class) || isFeatureSupport(IFeatureFirmware.class);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getMac() {
        return mMac;
    }

    public String getFirmware() {
        return mFirmware;
    }

    public void setFirmware(String firmware) {
        mFirmware = firmware;
    }

    /**
     * Reads the characteristic that UUIDHelper gives for the firmware and passes its text to the
     * callback; the result is not stored in mFirmware here.
     */
    public void requestFirmwareString(Context context, IStringValueCallback callback) {

        Log.d(TAG, "Basedevice: Basedevice " + getMac() + " now");
        Log.d(TAG, "Basedevice: name " + mName + " now");
        Log.d(TAG, "Basedevice: Firmware UUID " + UUIDHelper.getFirmwareUUID() + " now");

        getWithStringCallback(context, UUIDHelper.getFirmwareUUID(), callback);
    }

    public void requestSoftwareRevisionString(Context context, IStringValueCallback callback) {
        Log.d(TAG, "Basedevice: Software UUID " + UUIDHelper.getSoftwareRevision() + " now");

        getWithStringCallback(context, UUIDHelper.getSoftwareRevision(), callback);
    }

    /**
     * Does the shared read for both request methods: one characteristic is read for each
     * connection that the observable emits.
     */
    private void getWithStringCallback(Context context, UUID uuid, IStringValueCallback callback) {
        BleConnectionManager mgr = BleConnectionManager.getInstance(context);

        Observable<RxBleConnection> obs = mgr.getConnection(getMac());
        // When the manager has no connection for this MAC, nothing is read and neither callback
        // method is ever called.
        if (obs != null) {
            obs
                    .flatMapSingle(conn -> conn.readCharacteristic(uuid))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
                        Log.e("---firmware data result", value.toString());

                        // strip control characters from the raw characteristic value
                        String result = new String(value, StandardCharsets.UTF_8);
                        // Removes bytes 0x00 to 0x1F, such as NUL padding and line breaks, before
                        // trimming, so a value like "1.2\0\0" reaches the callback as "1.2".
                        result = result.replaceAll("[\\x00-\\x1F]", "");
                        result = result.trim();
                        Log.e("---firmware data---", result);

                        callback.onValueReady(result);
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                        // Errors are logged under this class's tag and then passed to the
                        // callback, which also runs on the main thread.
                        callback.onFailure(throwable);
                    });
        }
    }

    @Override
    public String toString() {
        return "BaseDevice{" +
                "mName='" + mName + '\'' +
                ", mMac='" + mMac + '\'' +
                ", mFirmware='" + mFirmware + '\'' +
                '}';
    }

    /**
     * Inner class thrown only by getFeature when the device does not implement the requested
     * feature.
     */
    private class FeatureNotSupportedException extends RuntimeException {
        FeatureNotSupportedException() {
            super("This Feature is not supported! please check support before use!");
        }
    }
}
