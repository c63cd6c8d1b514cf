/*
 * Drives a live heart-rate screen: it picks one connected device that supports live heart rate,
 * waits for a scan to see it, then shows the readings that arrive by broadcast. checkNextDevice
 * reposts itself every 10 seconds on the main looper. Each run marks the current pick unavailable
 * and chooses again, until onDeviceFound matches the pick's MAC and cancels the loop. Every
 * reading passes through addData, which updates the current, lowest and highest values for data
 * binding. When the alert switch is on and the rate exceeds the target, addData also shows the
 * over-limit text and posts one notification. The receiver is registered in onResume and removed
 * in onPause, which also pauses the retry loop.
 */
package de.obsania.connect.presenter;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.polidea.rxandroidble2.RxBleDevice;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.features.IFeatureLiveHeartRate;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.HeartRateActivity;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.MeasureTypeFormatter;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HeartRatePresenter extends BluetoothScanPresenter {

    private static final String TAG = HeartRatePresenter.class.getSimpleName();

    /**
     * Receives the ready device and supplies raw bytes; set to null in onDestroy, so every use
     * checks it first.
     */
    private HeartRateListener mListener;

    /**
     * Target restored whenever the alert switch is toggled or the entered text is shorter than two
     * characters; differs from the 130 used until then.
     */
    private static final int DEFAULT_TARGET_VALUE = 180;

    public ObservableBoolean mEnabled = new ObservableBoolean();

    public ObservableBoolean mEditEnabled = new ObservableBoolean();

    public ObservableString mEditBoxTarget = new ObservableString();

    /**
     * Over-limit text shown next to the current rate, built as " : " plus the rate plus the heart
     * unit string.
     */
    public ObservableString mMaxPluseRate = new ObservableString();

    public ObservableBoolean layoutMaxPulseRateVisible = new ObservableBoolean();

    /**
     * Mirrors the alert switch; addData compares readings with mTargetValue only while this is
     * true.
     */
    private boolean mAlertEnabled;

    private BaseDevice mBaseDevice;

    private MeasureTypeFormatter mFormatter;
    private int mCurrentHeartRate;
    /**
     * Lowest starts at Integer.MAX_VALUE and highest at 0, so the first reading becomes both
     * extremes; getSpannable shows these start values as "-".
     */
    private int mLowestHeartRate;
    private int mHighestHeartRate;

    /**
     * Created lazily on the main looper by checkNextDevice; clearing its callbacks stops the
     * 10-second retry loop.
     */
    private Handler mDeviceNotAvailableHandler;

    private static final int DEFAULT_CRITICAL_VALUE = 130;

    /**
     * Alert threshold in beats; a reading must be strictly greater to trigger the alert.
     */
    private int mTargetValue;
    /**
     * MACs of devices that were picked but not seen within one retry period; nothing removes
     * entries, so they stay excluded for this presenter's lifetime.
     */
    private List<String> mNonAvailableMacs;

    /**
     * Set once a notification is posted, so a sustained high rate notifies only once; only the
     * alert switch clears it.
     */
    private boolean isNotify = false;

    /**
     * Becomes true once the picked device is seen; onPause uses it to decide whether onResume must
     * restart the retry loop.
     */
    private boolean mDeviceFound;
    private boolean mRetryPaused;
    @Override
    protected void onDeviceFound(RxBleDevice device, int rssi) {
        // Only the current pick counts; a match cancels pending retries so the pick is not marked
        // unavailable, hands the device to the listener and ends the scan.
        if (mBaseDevice != null && device.getMacAddress().equals(mBaseDevice.getMac())) {
            mDeviceFound = true;
            if (mDeviceNotAvailableHandler != null) {
                mDeviceNotAvailableHandler.removeCallbacksAndMessages(null);
            }
            if (mListener != null) {
                mListener.onBluetoothReady(mBaseDevice);
            }
            stopBluetoothScan();
        }
    }

    @Override
    protected void onNewObsaniaDeviceFound() {

    }

    @Override
    public void onDeviceScanStateChanged(boolean isScanning) {

    }

    public interface HeartRateListener {

        void onBluetoothReady(BaseDevice device);

        List<byte[]> getLastBytes();
    }

    public HeartRatePresenter(HeartRateListener listener) {

        mLowestHeartRate = Integer.MAX_VALUE;
        mFormatter = new MeasureTypeFormatter(MeasureType.HEARTRATE);
        mTargetValue = DEFAULT_CRITICAL_VALUE;
        mListener = listener;

        mNonAvailableMacs = new ArrayList<>();
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();

        // Starts the retry loop, which makes the first pick immediately and rechecks every 10
        // seconds.
        checkNextDevice();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay balanced.
        getContext().registerReceiver(mHeartRateUpdateReceiver, getIntentFilter());

        // Restarts the loop only if onPause cut it short before the device was found; the first
        // retry waits the full 10 seconds.
        if (mRetryPaused && mDeviceNotAvailableHandler != null) {
            mRetryPaused = false;
            mDeviceNotAvailableHandler.postDelayed(this::checkNextDevice, 10000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mDeviceNotAvailableHandler != null) {
            mDeviceNotAvailableHandler.removeCallbacksAndMessages(null);
            mRetryPaused = !mDeviceFound;
        }

        getContext().unregisterReceiver(mHeartRateUpdateReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mListener = null;
    }

    @Bindable
    public int getCurrentValue() {
        return mCurrentHeartRate;
    }

    @Bindable
    public SpannableString getCurrentHeartRate() {
        return getSpannable(mCurrentHeartRate);
    }

    @Bindable
    public SpannableString getLowestHeartRate() {
        return getSpannable(mLowestHeartRate);
    }

    @Bindable
    public SpannableString getHighestHeartRate() {
        return getSpannable(mHighestHeartRate);
    }

    @Bindable
    public String getCriticalValue() {
        return String.valueOf(mTargetValue) + MeasureType.HEARTRATE.getUnit();
    }

    @Bindable
    public OnTextChangedListener getOnValueChangedListener() {
        return value -> {
            Log.d(TAG, "getOnValueChangedListener: value is " + value);
            // Text of two or more characters is parsed as the new target, so "95" sets 95 while
            // "9" or empty falls back to 180; non-numeric text makes Integer.valueOf throw
            // NumberFormatException.
            if (value != null && (value != "") && value.length() > 1) {

                mTargetValue = Integer.valueOf(value);
            }else{
                mTargetValue = DEFAULT_TARGET_VALUE;
            }
        };
    }

    public void setSpinnerValue(String value) {
        // Parses the spinner text directly; non-numeric text throws NumberFormatException.
        mTargetValue = Integer.valueOf(value);
    }

    @Bindable
    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {

        return (buttonView, isChecked) -> {
            mEnabled.set(isChecked);
            // Any toggle re-arms the notification so the next breach alerts again.
            isNotify = false;
            // Both branches reset the edit box to 180 and copy the switch state into
            // mAlertEnabled; only whether the box is editable differs.
            if (isChecked) {
                Log.d(TAG, "isChecked ? " + isChecked);

                mEditEnabled.set(true);
                mEditBoxTarget.set("" + DEFAULT_TARGET_VALUE);
                mAlertEnabled = isChecked;

            } else {
                Log.d(TAG, "isChecked ? " + isChecked);
                mEditEnabled.set(false);
                mEditBoxTarget.set("" + DEFAULT_TARGET_VALUE);
                mAlertEnabled = isChecked;
            }

        };
    }

    public void onAddDataClick() {
        boolean isMale = Session.getInstance(getContext()).getUser().isMale();
        int max = MeasureType.HEARTRATE.getMax(isMale);
        int min = MeasureType.HEARTRATE.getMin(isMale);

        // nextInt(n) returns 0 to n-1, so adding min gives min to max inclusive: with min 50 and
        // max 60, nextInt(11) yields 0 to 10 and the result 50 to 60.
        int randomWithinRange = new Random().nextInt((max - min) + 1) + min;

        addData(randomWithinRange);
    }

    @Bindable
    public boolean isBytesButtonVisible() {
        return false;
    }

    public void onShowBytesClicked() {
        if (mListener != null) {
            List<byte[]> bytes = mListener.getLastBytes();
            if (!bytes.isEmpty()) {
                String message = "";
                for (byte[] b : bytes) {

                    int value;
                    // Bit 0 of the first byte selects the read: when set, bytes 1 and 2 are
                    // swapped on a clone, leaving the listener's array untouched, and positions 1
                    // to 3 are read; otherwise positions 1 to 2 of the original.
                    if (Utility.isBitSet(b[0], 0)) {
                        byte[] switched = b.clone();
                        value = Utility.bytesToInt(Utility.switchBytes(switched, 1, 2), 1, 3);
                    } else {
                        value = Utility.bytesToInt(b, 1, 2);
                    }

                    message += Utility.bytesToHexString(b) +
                            " -> " +
                            value + System.lineSeparator();
                }

                DialogFactory.showOneButtonDialog(getContext(), "Latest Bytes", message, "OK", null);
            } else {
                Toast.makeText(getContext(), "No data available yet.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private IntentFilter getIntentFilter() {
        final IntentFilter filter = new IntentFilter();
        // Three actions are registered, but onReceive acts only on the heart-rate one; connect and
        // disconnect broadcasts are ignored.
        filter.addAction("com.obsania.connectedhealth.DEVICE_CONNECTED");
        filter.addAction("com.obsania.connectedhealth.DEVICE_DISCONNECTED");
        filter.addAction("com.obsania.connectedhealth.HEARTRATE");
        return filter;
    }

    private final BroadcastReceiver mHeartRateUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.obsania.connectedhealth.HEARTRATE")) {

                // A missing extra yields 0, which addData discards.
                int heartRate = intent.getIntExtra("arg.heartrate", 0);
                addData(heartRate);

                Log.d(TAG, "incoming heartRate= " + heartRate);
            }
        }
    };

    private void addData(int heartRate) {
        // Zero and negative values are dropped, so they never reach the min/max or alert logic.
        if (heartRate > 0) {
            mCurrentHeartRate = heartRate;
            // Notifies data-binding observers of the changed properties by their generated ids.
            notifyPropertyChanged(20);
            notifyPropertyChanged(22);

            minMax();

            // Strictly above the target: with a target of 130, a reading of 130 hides the warning
            // and 131 shows it.
            if (mAlertEnabled && mCurrentHeartRate > mTargetValue) {
                mMaxPluseRate.set(" : " + mCurrentHeartRate+ getContext().getResources().getString(R.string.unit_heart));
                layoutMaxPulseRateVisible.set(true);
                if (!isNotify){
                    try {
                        createSimpleNotification(getContext(), heartRate);
                        // Set only after the call returns, so a failed post leaves it false and
                        // the next breach tries again.
                        isNotify = true;
                    }catch (Exception e){
                        e.getStackTrace();
                    }
                }
            } else{
                // The warning hides once a reading is at or below the target, but isNotify stays
                // set.
                layoutMaxPulseRateVisible.set(false);
            }
        }
    }

    private void setDevice(BaseDevice baseDevice) {
        // MACs already marked unavailable are skipped, leaving the current pick unchanged.
        if (!mNonAvailableMacs.contains(baseDevice.getMac())) {
            Log.d(TAG, "setDevice: " + baseDevice + " can be added");
            mBaseDevice = baseDevice;
        }
    }

    private void checkNextDevice() {
        if (mDeviceNotAvailableHandler == null) {
            mDeviceNotAvailableHandler = new Handler(Looper.getMainLooper());
        }
        // Reposting first keeps the loop running every 10 seconds until onDeviceFound or onPause
        // clears the handler.
        mDeviceNotAvailableHandler.postDelayed(this::checkNextDevice, 10000);

        // A pick still present here was not seen since the last run, so its MAC is excluded from
        // now on.
        if (mBaseDevice != null) {
            Log.d(TAG, "checkNextDevice: adding " + mBaseDevice + " to unavailable");
            mNonAvailableMacs.add(mBaseDevice.getMac());
            mBaseDevice = null;
        }

        Session session = Session.getInstance(getContext());

        // Only devices with live heart-rate support qualify. A chestband always replaces the pick,
        // so the last eligible chestband wins; other devices are taken only while nothing is
        // picked. With a watch then a chestband, the watch is picked first and then replaced.
        for (BluetoothDeviceItemPresenter d : session.getConnectedDevices()) {
            BaseDevice device = session.createBaseDevice(d);
            if (device.isFeatureSupport(IFeatureLiveHeartRate.class)) {
                if (d.getBluetoothDevice().getBluetoothDeviceType() == BluetoothDeviceType.CHESTBAND) {
                    setDevice(device);
                } else {
                    if (mBaseDevice == null) {
                        setDevice(device);
                    }
                }
            }
        }
    }

    private SpannableString getSpannable(int value) {
        // 0 is the start value of current and highest, Integer.MAX_VALUE that of lowest, so both
        // mean no reading yet.
        if (value == 0 || value == Integer.MAX_VALUE) {
            return new SpannableString("-");
        }
        return mFormatter.constructSpannable(value);
    }

    private void minMax() {
        // Readings 80, 95, 70 leave lowest 70 and highest 95; observers are notified after every
        // reading, even when neither extreme changed.
        if (mCurrentHeartRate < mLowestHeartRate) {
            mLowestHeartRate = mCurrentHeartRate;
        }

        if (mCurrentHeartRate > mHighestHeartRate) {
            mHighestHeartRate = mCurrentHeartRate;
        }

        notifyPropertyChanged(64);
        notifyPropertyChanged(50);
    }

    public void createSimpleNotification(Context context, int maxRate)
    {
        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, HeartRateActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(HeartRateActivity.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every alert.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.obsania_app))
                .setDefaults(-1)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(getContext().getResources().getString(R.string.live_heartrate_attention_msg)))
                .setContentText(getContext().getResources().getString(R.string.live_heartrate_attention_msg))
                .setContentIntent(resultPendingIntent);

        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // Waits 500 ms, then vibrates for 1000 ms.
        long[] pattern = { 500, 1000};
        mBuilder.setVibrate(pattern);
        NotificationManager mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id of 10 makes each new alert replace the previous notification instead of
        // stacking.
        mNotificationManager.notify(10, mBuilder.build());
    }
}
