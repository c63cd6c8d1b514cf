/*
 * Edits one alarm of a Bluetooth device. It creates a default alarm when none is passed in,
 * exposes title, time, weekly repeat and seven day toggles to data binding, and writes each change
 * straight into the AlarmSettings object. Saving stores the alarm in the session, commits, and
 * sends the device's alarm list over Bluetooth. Deleting sends the list without this alarm, and
 * removes the alarm from the session only after the device accepted the list. Both paths go
 * through performBleOperation, which shows progress, retries some GATT failures, then shows a
 * toast and calls the navigator's onSettingFinished.
 */
package de.obsania.connect.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.polidea.rxandroidble2.exceptions.BleGattException;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.features.IFeatureSetAlarm;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.presenter.models.AlarmDayItemPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.views.CustomTimePicker;
import de.obsania.connect.ui.views.TwinButtonLayout;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class OptionsAlarmDetailPresenter extends ABluetoothBasePresenter {

    public interface OptionsAlarmDetailNavigator {
        void onKeyboardClose();
        void onSettingFinished();
    }

    private static final String TAG = OptionsAlarmDetailPresenter.class.getSimpleName();

    /**
     * Selects what the expandable slider shows, either the rename field or the delete
     * confirmation; getSliderTitle picks its heading from this value.
     */
    public static final int SLIDER_MODE_NAME = 0;
    public static final int SLIDER_MODE_DELETE = 1;

    /**
     * Source-retained, so it only guides lint checks on arguments passed to changeSliderMode.
     */
    @IntDef({SLIDER_MODE_NAME, SLIDER_MODE_DELETE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface SliderMode { }

    private int mSliderMode;

    private BluetoothDeviceItemPresenter mDevice;
    private OptionsAlarmDetailNavigator mNavigator;

    /**
     * Used only to post toasts on the UI thread; when it is null, toast shows nothing.
     */
    private FragmentActivity fragActivity;


    public ObservableBoolean mProgressVisible = new ObservableBoolean();
    public ObservableBoolean mSliderExpanded = new ObservableBoolean();
    public ObservableBoolean mTimePickerVisible = new ObservableBoolean();
    public ObservableBoolean mRepeat = new ObservableBoolean();

    public ObservableString mTitle = new ObservableString();
    public ObservableArrayList<AlarmDayItemPresenter> mDayItems = new ObservableArrayList<>();

    /**
     * Edited in place by every listener; it is passed in by the caller, or created in
     * onPresenterCreated when null.
     */
    private AlarmSettings mAlarmSettings;
    /**
     * Holds the title typed in the rename field until onNameAppliedClicked applies it.
     */
    private String mCurrentTitle;
    /**
     * Copies of the alarm time, kept in step with mAlarmSettings and read by getTime and
     * getStartTime.
     */
    private int mHour;
    private int mMinute;

    public OptionsAlarmDetailPresenter(BluetoothDeviceItemPresenter device, AlarmSettings alarmSettings, OptionsAlarmDetailNavigator navigator, FragmentActivity fragActivity) {
        super();
        mDevice = device;
        mAlarmSettings = alarmSettings;
        mNavigator = navigator;
        this.fragActivity = fragActivity;
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // A new alarm gets a session-created entry for this device's MAC address, a time of 08:00,
        // the enabled flag and a title built from its serial, e.g. serial 2 gives Alarm 3.
        if (mAlarmSettings == null) {
            mAlarmSettings = Session.getInstance(getContext()).createAlarmSetting(mDevice.getMacAddress());
            mAlarmSettings.setTitle("Alarm " + (mAlarmSettings.getSerial() + 1));
            mAlarmSettings.setHour(8);
            mAlarmSettings.setMinute(0);
            mAlarmSettings.setEnabled(true);
        }
        mHour = mAlarmSettings.getHour();
        mMinute = mAlarmSettings.getMinute();
        mTitle.set(mAlarmSettings.getTitle());
        mRepeat.set(mAlarmSettings.isWeekly());
        // Day letters come from a string resource with spaces removed; character i-1 labels day i,
        // so the resource must hold at least seven characters after stripping.
        String dayNames = ObsaniaApplication.getStringFromRes(R.string.options_alarm_days).trim();
        dayNames = dayNames.replaceAll(" ", "");
        // Days are numbered 1 to 7, the same numbering onSaveClicked gets from Joda's
        // getDayOfWeek, where 1 is Monday.
        for (int i = 1; i <= 7; i++) {
            // Each toggle writes straight into mAlarmSettings; nothing reaches the device until
            // the alarm is saved.
            mDayItems.add(new AlarmDayItemPresenter("" + dayNames.charAt(i - 1), mAlarmSettings.isDayEnabled(i), i, (day, enabled) -> {
                if (enabled) {
                    mAlarmSettings.enableDay(day);
                } else {
                    mAlarmSettings.disableDay(day);
                }
            }));
        }
        Log.d(TAG, "onCreate: " + mAlarmSettings);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNavigator = null;
    }

    /*
    Getters for binding
     */

    @Bindable
    public int getSliderMode() {
        return mSliderMode;
    }

    @Bindable
    public String getTime() {
        // mHour and mMinute are set in onPresenterCreated and by the time picker listener.
        return DateUtils.getDateString(DateUtils.time(mHour, mMinute), DateUtils.PATTERN_HHMM);
    }

    @Bindable
    public long getStartTime() {
        return DateUtils.time(mHour, mMinute).getMillis();
    }

    @Bindable
    public String getSliderTitle() {
        // Name mode shows the rename heading; delete mode shows the delete heading.
        return getContext().getString(mSliderMode == SLIDER_MODE_NAME ? R.string.options_alarm_title : R.string.options_alarm_delete_title);
    }

    @Bindable
    public String getDeleteAlarmConfirmationText() {
        // Inserts the alarm title into the confirmation format string.
        return String.format(getContext().getString(R.string.options_alarm_delete_confirm), mAlarmSettings.getTitle());
    }

    @Bindable
    public GridLayoutManager getLayoutManager() {
        // Seven columns, one for each item in mDayItems.
        return new GridLayoutManager(getContext(), 7);
    }

    @Bindable
    public OnTextChangedListener getOnNameChangedListener() {
        // Only buffers the text; the alarm title changes when onNameAppliedClicked runs.
        return title -> mCurrentTitle = title;
    }

    @Bindable
    public CustomTimePicker.OnTimeChangedListener getOnTimeSelectedListener() {
        // Updates both the settings and the cached fields, then notifies two bound properties so
        // dependent views refresh.
        return (h, m) -> {
            mAlarmSettings.setHour(h);
            mAlarmSettings.setMinute(m);
            mHour = h;
            mMinute = m;
            notifyPropertyChanged(142);
            notifyPropertyChanged(131);
        };
    }

    @Bindable
    public CompoundButton.OnCheckedChangeListener getOnRepeatChangedListener() {
        // Keeps the observable and the stored weekly flag in step.
        return (b, checked) -> {
            mRepeat.set(checked);
            mAlarmSettings.setWeekly(checked);
        };
    }

    /*
    Methods
     */

    public void deleteAlarm() {
        // Switches the slider to the delete confirmation before opening it.
        changeSliderMode(SLIDER_MODE_DELETE);
        mSliderExpanded.set(true);
    }

    public void onChangeTitleClicked() {
        // Seeding the buffer with the current title means that applying without typing leaves the
        // title unchanged.
        mCurrentTitle = mAlarmSettings.getTitle();
        changeSliderMode(SLIDER_MODE_NAME);
        mSliderExpanded.set(true);
    }

    public void onChangeTimeClicked() {
        mTimePickerVisible.set(true);
    }

    public void onNameAppliedClicked() {
        mAlarmSettings.setTitle(mCurrentTitle);
        mTitle.set(mCurrentTitle);
        if (mNavigator != null) {
            mNavigator.onKeyboardClose();
        }
        mSliderExpanded.set(false);
        mCurrentTitle = null;
    }

    public TwinButtonLayout.TwinButtonClickListener onTwinButtonClicked() {
        return new TwinButtonLayout.TwinButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                mSliderExpanded.set(false);
            }

            @Override
            public void onRightButtonClick() {
                // Works on a copy of the session list, so the session keeps the alarm until the
                // device confirms the removal.
                Session s = Session.getInstance(getContext());
                List<AlarmSettings> newAlarmSettings = new ArrayList<>(s.getAlarmSettings(mDevice.getMacAddress()));
                // Removes only the first entry with a matching serial; the break keeps the cached
                // size valid after the removal.
                for (int i = 0, size = newAlarmSettings.size(); i < size; i++) {
                    if (newAlarmSettings.get(i).getSerial() == mAlarmSettings.getSerial()) {
                        newAlarmSettings.remove(i);
                        break;

                    }
                }
                // Sends the reduced list; removeAlarm changes the session only in its success
                // callback.
                removeAlarm(new Handler(Looper.getMainLooper()), newAlarmSettings);
            }
        };
    }

    public void onSaveClicked() {
        if (mAlarmSettings.getWeekDays() == null || mAlarmSettings.getWeekDays().isEmpty()) {
            // Without a selected day, use today, or tomorrow if the alarm time has already passed
            int dayOfWeek;
            // When DateUtils.isTimeBeforeNow reports the time as passed, e.g. a 07:00 alarm saved
            // at 09:30, tomorrow's weekday is used.
            if (DateUtils.isTimeBeforeNow(mAlarmSettings.getHour(), mAlarmSettings.getMinute())) {
                dayOfWeek = DateTime.now().plusDays(1).getDayOfWeek();
            } else {
                dayOfWeek = DateTime.now().getDayOfWeek();
            }
            mAlarmSettings.enableDay(dayOfWeek);
        }
        // Stamps when the alarm was set and enables it, even if it was disabled before.
        mAlarmSettings.setTimeSet(DateTime.now().getMillis());
        mAlarmSettings.setEnabled(true);
        // The session is updated and committed before sending, and the list sent is re-read from
        // the session for this device after the update.
        Session.getInstance(getContext()).updateAlarm(mDevice.getMacAddress(), mAlarmSettings);
        Session.getInstance(getContext()).commit(getContext());
        setAlarm(new Handler(Looper.getMainLooper()), Session.getInstance(getContext()).getAlarmSettings(mDevice.getMacAddress()));
    }

    private void changeSliderMode(@SliderMode int sliderMode) {
        mSliderMode = sliderMode;
        notifyPropertyChanged(127);
    }

    private void setAlarm(Handler handler, List<AlarmSettings> alarmSettings) {
        ObsaniaUtility.printList(alarmSettings, "alarmSettings");
        // Success and failure only show a toast; performBleOperation hides the progress and
        // finishes.
        performBleOperation(handler, alarmSettings, 0, new ISuccessCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess");
                toast(R.string.options_alarm_set_success);
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                toast(R.string.options_alarm_set_error);
            }
        });
    }

    private void removeAlarm(Handler handler, List<AlarmSettings> alarmSettings) {
        Session s = Session.getInstance(getContext());
        // The session removal and commit happen only on success, so a failed delete leaves the
        // alarm stored.
        performBleOperation(handler, alarmSettings, 0, new ISuccessCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess");
                s.removeAlarmSettings(mDevice.getMacAddress(), mAlarmSettings);
                s.commit(getContext());
                toast(R.string.options_alarm_delete_success);
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                toast(R.string.options_alarm_delete_error);
            }
        });
    }

    /**
     * counter counts retries of the same request; callers start it at 0.
     */
    private void performBleOperation(Handler handler, List<AlarmSettings> alarmSettings, int counter, ISuccessCallback callback) {
        Session s = Session.getInstance(getContext());
        ObsaniaUtility.printList(alarmSettings, "performBleOperation");
        // checkPastAlarms is called on every setting before each attempt, retries included.
        for (AlarmSettings setting : alarmSettings) {
            setting.checkPastAlarms();
        }
        ObsaniaUtility.printList(alarmSettings, "checkedPastAlarms");
        mProgressVisible.set(true);
        // Requires the created base device to offer IFeatureSetAlarm; the whole list is passed in
        // one call.
        s.createBaseDevice(mDevice).getFeature(IFeatureSetAlarm.class).setAlarm(getContext(), alarmSettings, 0, new ISuccessCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess");
                // The caller's callback runs first; 200 ms later, on the main thread, the progress
                // is hidden and the navigator notified.
                callback.onSuccess();
                new Handler(Looper.getMainLooper()).postDelayed(() -> hideProgressAndFinish(), 200);

            }

            @Override
            public void onFailure(Throwable e) {
                // GATT status 133: retry up to three times
                if (e instanceof BleGattException) {
                    BleGattException exception = (BleGattException) e;
                    // Retries are posted on the caller's handler 200 ms apart. Starting from 0,
                    // calls run with counter 0, 1, 2 and 3, so there are at most four attempts
                    // before the failure is reported.
                    if (exception.getStatus() == 133 && counter < 3) {
                        handler.postDelayed(() -> performBleOperation(handler, alarmSettings, counter + 1, callback), 200);
                        return;
                    }
                }
                // Any other error, or status 133 after the last retry, reaches the caller's
                // onFailure, followed by the same delayed finish as on success.
                callback.onFailure(e);
                new Handler(Looper.getMainLooper()).postDelayed(() -> hideProgressAndFinish(), 200);
            }
        });
    }

    /**
     * The navigator may already be null after onDestroy, hence the check.
     */
    private void hideProgressAndFinish() {
        mProgressVisible.set(false);
        if (mNavigator != null) {
            mNavigator.onSettingFinished();
        }
    }

    /**
     * This screen ignores changes to the Bluetooth state.
     */
    @Override
    public void setBluetoothEnabled(boolean enabled) {

    }

    private void toast(int msgId) {
        String format = ObsaniaApplication.getStringFromRes(msgId);
        // The string resource is used as a format, with the alarm title as its argument.
        String msg = String.format("" + format, mAlarmSettings.getTitle());
        if (fragActivity != null){
            // Posted through the activity's runOnUiThread, so toast can be called from any thread.
            fragActivity.runOnUiThread(() -> {
                Toast.makeText(ObsaniaApplication.getContext(), "" + msg, Toast.LENGTH_SHORT).show();
            });
        }
    }
}
