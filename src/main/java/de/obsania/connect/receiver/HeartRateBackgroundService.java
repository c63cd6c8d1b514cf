/*
 * Bound service that switches live heart-rate streaming on a Bluetooth LE device on or off,
 * buffers positive readings as Tracking records and writes them to storage. Clients bind through
 * CustomBinder and call connect or disconnect. Both go through triggerLiveHeartRate, which updates
 * session sync data, then doPreCheckAndGetHeartRate, which may read the firmware first, then
 * getHeartRate, which registers the value callback. Readings are broadcast as they arrive. The
 * shared mValues buffer is flushed every 30 seconds by mRunnable on mHandler, and also on pause,
 * disable, stream failure and destruction.
 */
package de.obsania.connect.receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.polidea.rxandroidble2.exceptions.BleGattException;

import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.callbacks.IRawIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureLiveHeartRate;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.Device;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class HeartRateBackgroundService extends Service {

    public static final String ACTION_DEVICE_CONNECTED = "com.obsania.connectedhealth.DEVICE_CONNECTED";

    public static final String ACTION_DEVICE_DISCONNECTED = "com.obsania.connectedhealth.DEVICE_DISCONNECTED";

    public static final String ACTION_HEARTRATE = "com.obsania.connectedhealth.HEARTRATE";

    public static final String ARG_HEARTRATE = "arg.heartrate";

    private final static String TAG = HeartRateBackgroundService.class.getSimpleName();

    private final IBinder mBinder = new CustomBinder();
    private Handler mHandler;
    /**
     * 30 * 1000 ms = 30 seconds between automatic flushes.
     */
    private static final int AUTO_SAVE_INTERVAL = 30 * 1000;
    public boolean isGettingLiveHeartRate = false;
    private List<Tracking> mValues = new ArrayList<>();
    /**
     * Most recent raw packets from the device, capped at 20 by getHeartRate.
     */
    private List<byte[]> mLastBytes = new ArrayList<>();
    /**
     * Set when a BleGattException reaches a callback. connect and disconnect clear it.
     */
    private boolean isSomethingWentWrong = false;
    /**
     * Database ID written into each new Tracking. It keeps its previous value (0 before the first
     * lookup) when the MAC is not found.
     */
    private long mDeviceId;
    private Context context;

    /**
     * Copies and clears the buffer before persisting the copy, so readings added meanwhile go into
     * mValues and not into the list being written. The runnable reschedules itself for as long as
     * mHandler is non-null.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            List<Tracking> mValuesCopy = new ArrayList<>(mValues);
            mValues.clear();
            persistValues(mValuesCopy);

            if (mHandler != null) {
                mHandler.postDelayed(this, AUTO_SAVE_INTERVAL);
            }
        }
    };

    public boolean init() {
        return false;
    }

    /**
     * Connect to the Device for Live Heart Rate
     *
     */
    public void connect(Context context, BaseDevice device) {
        // Flushes leftovers from an earlier session, cancels that session's scheduled work and
        // creates a Handler on the calling thread, which therefore needs a Looper. The device must
        // be non-null, since triggerLiveHeartRate calls methods on it.
        Log.d(TAG, "connect to " + device);
        persistValues(mValues);
        mValues = new ArrayList<>();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = new Handler();
        isSomethingWentWrong = false;

        triggerLiveHeartRate(context, true, device);
    }

    /**
     * Disconnect from the device and switch off LiveHeartRate for device
     */
    public void disconnect(Context context, BaseDevice device) {
        // A null device is a no-op: nothing is flushed or cancelled.
        if (device == null) {
            return;
        }

        isSomethingWentWrong = false;
        triggerLiveHeartRate(context, false, device);
    }

    /**
     * Flushes the buffer without stopping the stream or the timer.
     */
    public void onPause() {
        List<Tracking> mValuesCopy = new ArrayList<>(mValues);
        mValues.clear();
        persistValues(mValuesCopy);
    }

    /**
     * Triggers get LiveHeartRate
     *
     * @param enable set it to true when switching LiveHeartRate on, otherwise set it to false
     */
    private void triggerLiveHeartRate(Context context, boolean enable, BaseDevice device) {
        // Devices without the live heart-rate feature are ignored: there is no timer, no session
        // update and no stream change.
        if (device.isFeatureSupport(IFeatureLiveHeartRate.class)) {
            if (enable) {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                    // The first flush runs 30 seconds after enabling. Nothing is scheduled if
                    // connect has not created mHandler.
                    mHandler.postDelayed(mRunnable, AUTO_SAVE_INTERVAL);
                }
            } else {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }

                persistValues(mValues);
                mValues.clear();
            }

            // Flags the dashboard for refresh and records now as the last sync, in the session and
            // under last_sync_time. The session is committed before the stream changes.
            Session.getInstance(context).setRefreshDashboard(true);
            Session.getInstance(context).addLastSyncOfDevice(device, DateTime.now());

            Options.setLong(context, "last_sync_time", DateTime.now().getMillis());

            Session.getInstance(context).commit(context);
            doPreCheckAndGetHeartRate(context, device, enable);
        }
    }

    /**
     * Check if device supports IFeatureFirmware and if the LiveHeartRate should be switched on or off before trigger it.
     *
     * @param enable set it to true when switching LiveHeartRate on, otherwise set it to false
     */
    private void doPreCheckAndGetHeartRate(final Context context, final BaseDevice device, final boolean enable) {
        Device dbDevice = DeviceHelper.getInstance().getDeviceForMac(device.getMac());

        if (dbDevice != null) {
            mDeviceId = dbDevice.getId();
        }

        // When enabling a device with unknown firmware, the firmware is read first. It is saved to
        // the database, the device and the session, and only then does its success callback start
        // the stream.
        if (enable && device.isFeatureSupport(IFeatureFirmware.class) && device.getFirmware() == null) {
            device.getFeature(IFeatureFirmware.class).getFirmware(context, new IStringValueCallback() {
                @Override
                public void onValueReady(String value) {
                    DeviceHelper.getInstance().updateFirmware(device.getMac(), device.getName(), value);

                    device.setFirmware(value);

                    Session s = Session.getInstance(context);
                    s.updateDevice(device);
                    s.commit(context);

                    getHeartRate(context, device, true);
                }

                @Override
                public void onFailure(Throwable t) {
                    // Only GATT errors set the flag and show the dialog. Other failures are
                    // dropped, and the stream is not started.
                    if (t instanceof BleGattException) {
                        isSomethingWentWrong = true;
                        DialogFactory.somethingWentWrongDialog(context);
                    }
                }
            });
        } else {
            getHeartRate(context, device, enable);
        }
    }

    /**
     * Get LiveHeartRate of a certain device.
     *
     * @param enable set it to true when switching LiveHeartRate on, otherwise set it to false
     */
    private void getHeartRate(Context context, final BaseDevice device, final boolean enable) {
        Log.d(TAG, "getHeartRate: save interval = " + AUTO_SAVE_INTERVAL + " ms");

        final IFeatureLiveHeartRate feature = device.getFeature(IFeatureLiveHeartRate.class);
        feature.getLiveHeartRate(context, enable, new IRawIntValueCallback() {
            @Override
            public void onValueReady(byte[] lastBytes, int heartRate) {
                Log.d(TAG, "onValueReady: " + heartRate);
                isGettingLiveHeartRate = true;

                // A positive reading closes the heart-rate and chest-belt dialogs. Readings of 0
                // or below are kept only as raw bytes and are neither broadcast nor stored.
                if (heartRate > 0) {
                    DialogFactory.hideHeartRateDialog();
                    DialogFactory.hideChestBeltDialog();
                }

                // At 20 entries the oldest packet is removed before adding, so the list holds the
                // last 20 in arrival order.
                if (mLastBytes.size() >= 20) {
                    mLastBytes.remove(0);
                }
                mLastBytes.add(lastBytes);

                if (heartRate > 0) {
                    Intent intent = new Intent(ACTION_HEARTRATE);
                    intent.putExtra(ARG_HEARTRATE, heartRate);
                    sendBroadcast(intent);

                    mValues.add(new Tracking(DateTime.now(), MeasureType.HEARTRATE, heartRate, mDeviceId));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (t instanceof BleGattException) {
                    BleGattException bleException = (BleGattException) t;

                    isSomethingWentWrong = true;
                }

                // Every failure flushes the buffer, but the timer keeps running.
                persistValues(mValues);
                mValues.clear();
            }
        });
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List<byte[]> getLastBytes() {
        return mLastBytes;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Clean and remove all callbacks and messages from mHandler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only after connect has created mHandler. Dropping the handler stops mRunnable from
        // rescheduling.
        if (mValues != null && mHandler != null) {
            persistValues(mValues);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            mValues.clear();
        }
    }

    /**
     * Clears the list it is given after handing it to TrackingHelper, so callers that keep
     * collecting pass a copy.
     */
    private void persistValues(List<Tracking> values) {
        TrackingHelper.getInstance().persist(values);
        values.clear();
    }

    /**
     * Local binder: a client in the same process gets this service instance and calls its methods
     * directly.
     */
    public class CustomBinder extends Binder {
        public HeartRateBackgroundService getService() {
            return HeartRateBackgroundService.this;
        }
    }

    private Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private boolean getSharedPrefForLiveHeartRateTutorial(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. A missing key counts as the tutorial being on.
        SharedPreferences setting = context.getSharedPreferences("LiveHeartRateTutorial", 0);
        return setting.getBoolean("isTutorialTurnOn", true);
    }

    public boolean isSomethingWentWrong() {
        return isSomethingWentWrong;
    }

    public void setSomethingWentWrong(boolean somethingWentWrong) {
        isSomethingWentWrong = somethingWentWrong;
    }
}
