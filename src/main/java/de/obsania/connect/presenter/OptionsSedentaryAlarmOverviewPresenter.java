/*
 * Shows the alarms saved in the session for one Bluetooth device as a list sorted by serial, and
 * sends each enable/disable toggle to the device over BLE. onResume rebuilds the list. Each item's
 * toggle callback copies the session's alarm list, changes the enabled flag of the matching alarm
 * and passes the whole list to performBleOperation. On success the change is stored in the session
 * and committed. On failure the item's switch is flipped back, except that GATT status 133 gets
 * one delayed retry per toggle. onDestroy drops the navigator and cancels any pending retries.
 */
package de.obsania.connect.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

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

public class OptionsSedentaryAlarmOverviewPresenter extends ABluetoothBasePresenter {

    //region properties

    private static final String TAG = OptionsSedentaryAlarmOverviewPresenter.class.getSimpleName();

    /**
     * Set true when each BLE write starts and false on success or final failure; it stays true
     * while a 133 retry is pending.
     */
    public ObservableBoolean mProgressVisible = new ObservableBoolean();

    public ObservableString mHintText = new ObservableString();

    /**
     * Rebuilt on every onResume; canAddAlarm compares its size against the device's maximum.
     */
    public ObservableArrayList<OptionsAlarmOverviewItemPresenter> mAlarmItems = new ObservableArrayList<>();

    private OptionsAlarmOverviewNavigator mNavigator;

    private BluetoothDeviceItemPresenter mDevice;

    /**
     * Handlers that have already scheduled a retry. Every toggle creates a new Handler, so
     * checking membership here limits each toggle to a single retry.
     */
    private final List<Handler> mRetriedHandlers = new ArrayList<>();

    /**
     * Checked before scheduling a retry, so a failure that arrives after onDestroy posts nothing
     * new.
     */
    private boolean mDestroyed;

    //endregion

    //region life cycle

    public OptionsSedentaryAlarmOverviewPresenter(BluetoothDeviceItemPresenter device, OptionsAlarmOverviewNavigator navigator) {
        super();
        this.mDevice = device;
        this.mNavigator = navigator;
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        // The device's maximum alarm count is formatted into the hint text; with a maximum of 5,
        // the hint's format argument becomes 5.
        int maxAlarms = Session.getInstance(getContext()).createBaseDevice(mDevice).getFeature(IFeatureSetAlarm.class).getMaxAlarmCount();
        mHintText.set(String.format(getContext().getString(R.string.options_alarm_create_hint), maxAlarms));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so that resuming again replaces the items instead of appending duplicates.
        mAlarmItems.clear();
        List<AlarmSettings> settings = Session.getInstance(getContext()).getAlarmSettings(mDevice.getMacAddress());
        // Sorts the returned list in place by ascending serial, so serials 3, 1, 2 are shown as 1,
        // 2, 3.
        Collections.sort(settings, (AlarmSettings s1, AlarmSettings s2) -> s1.getSerial()-s2.getSerial());
        for (AlarmSettings settingItem: settings) {
            settingItem.checkPastAlarms();
            mAlarmItems.add(new OptionsAlarmOverviewItemPresenter(settingItem, (current, enabled) -> {
                // Only the list is copied. The AlarmSettings elements are the same objects the
                // session returned, so setEnabled below also changes those objects.
                List<AlarmSettings> alarmSettings = new ArrayList<>(Session.getInstance(getContext()).getAlarmSettings(mDevice.getMacAddress()));
                for (AlarmSettings item: alarmSettings) {
                    if (item.getSerial() == current.getSerial()) {
                        item.setEnabled(enabled);
                        break;
                    }
                }
                // A fresh main-looper Handler per toggle runs the retry on the main thread and
                // serves as that toggle's key in mRetriedHandlers.
                performBleOperation(alarmSettings, current, new Handler(Looper.getMainLooper()), enabled);
            }));
        }
    }

    @Override
    public void setBluetoothEnabled(boolean b) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNavigator = null;
        mDestroyed = true;
        for (Handler retryHandler : mRetriedHandlers) {
            retryHandler.removeCallbacksAndMessages(null);
        }
        mRetriedHandlers.clear();
    }

    //endregion

    //region public methods

    public IRecyclerViewItemClickListener<OptionsAlarmOverviewItemPresenter> onItemClick() {
        // mNavigator is null after onDestroy, so clicks that arrive late are ignored.
        return (presenter, view, position, adapter) -> {
            Log.d(TAG, "onItemClick");
            if (mNavigator != null) {
                mNavigator.onEditAlarmSettingsClicked(mDevice, presenter.getAlarmSettings());
            }
        };
    }

    public boolean canAddAlarm() {
        int maxAlarmCount = Session.getInstance(getContext()).createBaseDevice(mDevice).getFeature(IFeatureSetAlarm.class).getMaxAlarmCount();
        // With a maximum of 5 and 5 listed alarms this returns false; with 4 it returns true.
        return mAlarmItems.size() < maxAlarmCount;
    }

    //endregion

    //region private methods

    private void performBleOperation(final List<AlarmSettings> alarmSettings, final AlarmSettings current, final Handler handler, boolean enabled) {
        Session session = Session.getInstance(getContext());
        //notify adapter to show / hide progress
        mProgressVisible.set(true);

        // The whole alarm list is written to the device, not only the alarm that changed.
        session.createBaseDevice(mDevice).getFeature(IFeatureSetAlarm.class).setAlarm(getContext(), alarmSettings, 0, new ISuccessCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess");
                // The new state is stored in the session and committed only after the device
                // confirms the write.
                current.setEnabled(enabled);
                session.updateAlarm(mDevice.getMacAddress(), current);
                session.commit(getContext());
                mProgressVisible.set(false);
                toast(R.string.options_alarm_enable_sucess, current);
            }
            @Override
            public void onFailure(Throwable throwable) {
                Log.e(TAG, "onFailure: ", throwable);
                // On GATT status 133 the same write is repeated once after 200 ms, and the
                // progress indicator stays on meanwhile.
                if (throwable instanceof BleGattException) {
                    int status = ((BleGattException) throwable).getStatus();
                    // retry after a short delay on GATT status 133
                    if (status == 133 && !mDestroyed && !mRetriedHandlers.contains(handler)) {
                        mRetriedHandlers.add(handler);
                        handler.postDelayed(() -> performBleOperation(alarmSettings, current, handler, enabled), 200);
                        return;
                    }
                }
                mProgressVisible.set(false);
                // Reverts the switch of the first listed item whose serial matches, so the UI
                // again matches the device state.
                for (OptionsAlarmOverviewItemPresenter overviewItem: mAlarmItems) {
                    if (overviewItem.getAlarmSettings().getSerial() == current.getSerial()) {
                        overviewItem.swapSwitch();
                        break;
                    }
                }
                toast(R.string.options_alarm_enable_error, current);
            }
        });
    }

    private void toast(int stringId, AlarmSettings alarm) {
        // The alarm's title fills the format placeholder of the given string resource.
        String message = String.format(ObsaniaApplication.getStringFromRes(stringId), alarm.getTitle());
        Log.d(TAG, "toast: " + message);
        Toast.makeText(ObsaniaApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    //endregion

    //region classes

    public interface OptionsAlarmOverviewNavigator {
        void onEditAlarmSettingsClicked(BluetoothDeviceItemPresenter device, AlarmSettings model);
    }

    //endregion

}
