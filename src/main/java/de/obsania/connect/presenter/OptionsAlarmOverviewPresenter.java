/*
 * Shows a device's stored alarms as a sorted list and writes an alarm's enabled flag to the device
 * over Bluetooth when its switch changes. onResume rebuilds the rows from Session, and each row
 * gets a callback that marks the matching stored alarm and starts performBleOperation. That method
 * sends the whole alarm list through the device's alarm feature. On success it saves the change
 * and shows a toast; on a GATT status 133 it retries through a main-thread Handler; on any other
 * failure it calls swapSwitch on the row and shows an error toast. Setting the navigator to null
 * in onDestroy stops pending retries and item navigation.
 */
package de.obsania.connect.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.polidea.rxandroidble2.exceptions.BleGattException;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.features.IFeatureSetAlarm;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter;
import de.obsania.connect.utils.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsAlarmOverviewPresenter extends ABluetoothBasePresenter {

    private static final String TAG = "OptionsAlarmOverviewPresenter";

    public ObservableBoolean mProgressVisible = new ObservableBoolean();
    public ObservableString mHintText = new ObservableString();
    public ObservableArrayList<OptionsAlarmOverviewItemPresenter> mAlarmItems = new ObservableArrayList<>();
    private OptionsAlarmOverviewNavigator mNavigator;

    private BluetoothDeviceItemPresenter mDevice;

    private static final int MAX_GATT_RETRIES = 3;
    /**
     * Counts retries for the current toggle only; each switch change resets it to zero, and it is
     * incremented only when the failure is a status 133 and the navigator is still set.
     */
    private int mGattRetryCount;

    public OptionsAlarmOverviewPresenter(BluetoothDeviceItemPresenter device, OptionsAlarmOverviewNavigator navigator) {
        mDevice = device;
        mNavigator = navigator;
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        // The device's alarm limit fills the hint's format argument; canAddAlarm compares the row
        // count against the same limit.
        int maxAlarms = Session.getInstance(getContext()).createBaseDevice(mDevice).getFeature(IFeatureSetAlarm.class).getMaxAlarmCount();
        mHintText.set(String.format(getContext().getString(R.string.options_alarm_create_hint), maxAlarms));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are rebuilt from Session on every resume, so alarms stored while this screen was
        // hidden appear; clearing first keeps each alarm from showing up twice.
        mAlarmItems.clear();
        List<AlarmSettings> alarmSettings = Session.getInstance(getContext()).getAlarmSettings(mDevice.getMacAddress());
        // Sorts ascending by serial, e.g. serials 3, 1, 2 become rows 1, 2, 3.
        Collections.sort(alarmSettings, (o1, o2) -> (o1.getSerial() - o2.getSerial()) );

        for (AlarmSettings setting : alarmSettings) {
            setting.checkPastAlarms();

            mAlarmItems.add(new OptionsAlarmOverviewItemPresenter(setting, (alarmSettingsChanged, enabled) -> {
                // The switch callback reads the stored list again into a new ArrayList and sets
                // the flag only on the entry with the same serial, so the full list, including the
                // new flag, is what goes to the device.
                List<AlarmSettings> safedAlarms = new ArrayList<>(Session.getInstance(getContext()).getAlarmSettings(mDevice.getMacAddress()));
                for (AlarmSettings safedAlarm : safedAlarms) {
                    if (safedAlarm.getSerial() == alarmSettingsChanged.getSerial()) {
                        safedAlarm.setEnabled(enabled);
                        break;
                    }
                }

                // Each toggle gets its own retry budget, and every delayed retry for this toggle
                // goes through this one main-looper Handler.
                mGattRetryCount = 0;
                performBleOperation(safedAlarms, alarmSettingsChanged, new Handler(Looper.getMainLooper()), enabled);
            }));
        }
    }

    @Override
    public void setBluetoothEnabled(boolean enabled) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNavigator = null;
    }

    public IRecyclerViewItemClickListener<OptionsAlarmOverviewItemPresenter> onItemClick() {
        return (parent, view, position, adapter) -> {
            Log.d(TAG, "onItemClick");
            // After onDestroy the navigator is null and taps are ignored.
            if (mNavigator != null) {
                mNavigator.onEditAlarmSettingsClicked(mDevice, parent.getAlarmSettings());
            }
        };
    }

    public boolean canAddAlarm() {
        // True while there are fewer rows than the device limit, e.g. 4 rows with a limit of 5
        // allows one more.
        return mAlarmItems.size() < Session.getInstance(getContext()).createBaseDevice(mDevice).getFeature(IFeatureSetAlarm.class).getMaxAlarmCount();
    }

    private void performBleOperation(List<AlarmSettings> alarmSettingsList, AlarmSettings newAlarmSettings, Handler handler, boolean enabled) {
        Session session = Session.getInstance(getContext());
        // Progress is hidden only in onSuccess or in the failure branch that does not retry.
        mProgressVisible.set(true);
        session.createBaseDevice(mDevice).getFeature(IFeatureSetAlarm.class).setAlarm(getContext(), alarmSettingsList, 0, new ISuccessCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess");
                // The flag is set on the row's settings and saved only after the device accepted
                // the list; updateAlarm runs before commit so the committed state includes the
                // change.
                newAlarmSettings.setEnabled(enabled);
                session.updateAlarm(mDevice.getMacAddress(), newAlarmSettings);
                session.commit(getContext());
                mProgressVisible.set(false);
                toast(R.string.options_alarm_enable_sucess, newAlarmSettings);
            }

            @Override
            public void onFailure(Throwable t) {
                // Retry trace: failures seen with the count at 0, 1 and 2 each retry and raise it
                // to 3; the next 133 failure tests 3 < 3 and goes to the error branch, so at most
                // four writes happen.
                Log.e(TAG, "onFailure: ", t);
                // GATT status 133: retry after a short delay
                if (t instanceof BleGattException && ((BleGattException) t).getStatus() == 133
                        && mNavigator != null && mGattRetryCount++ < MAX_GATT_RETRIES) {
                    // A status 133 schedules another full write 200 ms later with the same
                    // arguments, up to MAX_GATT_RETRIES times, and progress stays visible meanwhile.
                    handler.postDelayed(() -> {
                        // Checked again because the presenter may have been destroyed during the
                        // 200 ms wait.
                        if (mNavigator != null) {
                            performBleOperation(alarmSettingsList, newAlarmSettings, handler, enabled);
                        }
                    }, 200L);
                } else {
                    // Reached for any other error, after destroy, or once retries are used up; the
                    // first row with the same serial gets swapSwitch and the loop stops there.
                    mProgressVisible.set(false);
                    for (OptionsAlarmOverviewItemPresenter alarmItem : mAlarmItems) {
                        if (alarmItem.getAlarmSettings().getSerial() == newAlarmSettings.getSerial()) {
                            alarmItem.swapSwitch();
                            break;
                        }
                    }

                    toast(R.string.options_alarm_enable_error, newAlarmSettings);
                }
            }
        });
    }

    private void toast(@StringRes int resId, AlarmSettings alarmSettings) {
        // The alarm title fills the string's format argument; posting to the main looper lets
        // callers on any thread show the Toast, which needs a Looper thread.
        String text = String.format(ObsaniaApplication.getStringFromRes(resId), alarmSettings.getTitle());

        Log.d(TAG, "toast: " + text);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> Toast.makeText(ObsaniaApplication.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public interface OptionsAlarmOverviewNavigator {
        void onEditAlarmSettingsClicked(BluetoothDeviceItemPresenter deviceItemPresenter, AlarmSettings alarmSettings);
    }

}
