/*
 * Drives the screen for editing one alarm of a Bluetooth device. On creation it takes the given
 * AlarmSettings or asks the session for a new one with defaults, then mirrors time, title, weekly
 * flag and seven day toggles into observable fields. Listeners handed to the view write edits
 * straight into mAlarmSettings. Saving stores and commits it, then writes the device's full alarm
 * list; deleting writes the list without this alarm and removes it from the session only after the
 * device reports success. Both go through performBleOperation, which shows progress, retries GATT
 * status 133, toasts the result and hands control back to the navigator.
 */
package de.obsania.connect.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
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

public class OptionsSedentaryAlarmDetailPresenter extends ABluetoothBasePresenter {

	private static final String TAG = "OptionsSedentaryAlarmDetailPresenter";

	/**
	 * Limits changeSliderMode's argument to the two constants below; source retention means
	 * nothing of it exists at runtime.
	 */
	@IntDef({SLIDER_MODE_NAME, SLIDER_MODE_DELETE})
	@Retention(RetentionPolicy.SOURCE)
	private @interface SliderMode {}

	public static final int SLIDER_MODE_NAME   = 0;
	public static final int SLIDER_MODE_DELETE = 1;

	/**
	 * Needed only to post toasts on the UI thread; when it is null no toast is shown.
	 */
	private FragmentActivity fragActivity;

	public ObservableBoolean mProgressVisible = new ObservableBoolean();
	/**
	 * One slider serves both renaming and delete confirmation; mSliderMode decides which content
	 * and title it shows.
	 */
	public ObservableBoolean mSliderExpanded = new ObservableBoolean();
	public ObservableBoolean mTimePickerVisible = new ObservableBoolean();
	public ObservableBoolean mRepeat = new ObservableBoolean();
	public ObservableString mTitle = new ObservableString();
	public ObservableArrayList<AlarmDayItemPresenter> mDayItems = new ObservableArrayList<>();

	private BluetoothDeviceItemPresenter mDevice;
	private OptionsAlarmDetailNavigator mNavigator;

	private AlarmSettings mAlarmSettings;
	/**
	 * Cached copy of the alarm time, kept in step with mAlarmSettings by the time listener; the
	 * time getters read from these fields.
	 */
	private int mHour;
	private int mMinute;
	/**
	 * Draft title while the rename slider is open; it reaches the settings only in
	 * onNameAppliedClicked.
	 */
	private String mCurrentTitle;
	private int mSliderMode;

	public OptionsSedentaryAlarmDetailPresenter(BluetoothDeviceItemPresenter device, AlarmSettings alarmSettings, OptionsAlarmDetailNavigator navigator, FragmentActivity activity) {
		mDevice = device;
		mAlarmSettings = alarmSettings;
		mNavigator = navigator;
		fragActivity = activity;
	}

	@Override
	public void onPresenterCreated() {
		super.onPresenterCreated();

		if (mAlarmSettings == null) {
			// if no settings are set create a new one
			mAlarmSettings = Session.getInstance(getContext()).createAlarmSetting(mDevice.getMacAddress());
			// The default title counts from the serial plus one, e.g. serial 0 gives "Alarm 1".
			mAlarmSettings.setTitle("Alarm " + (mAlarmSettings.getSerial() + 1));
			mAlarmSettings.setHour(8);
			mAlarmSettings.setMinute(0);
			mAlarmSettings.setEnabled(true);
		}

		mHour = mAlarmSettings.getHour();
		mMinute = mAlarmSettings.getMinute();

		mTitle.set(mAlarmSettings.getTitle());
		mRepeat.set(mAlarmSettings.isWeekly());

		// Spaces are removed so that character i-1 is the initial for day i; the string needs at
		// least seven non-space characters.
		String days = ObsaniaApplication.getStringFromRes(R.string.options_alarm_days).trim().replaceAll(" ", "");
		for (int i = 1; i <= 7; i++) {
			// Toggling a day writes into mAlarmSettings at once, but nothing reaches the session
			// or device until onSaveClicked.
			mDayItems.add(new AlarmDayItemPresenter("" + days.charAt(i-1), mAlarmSettings.isDayEnabled(i), i, (id, enabled) -> {
				if (enabled) {
					mAlarmSettings.enableDay(id);
				} else {
					mAlarmSettings.disableDay(id);
				}
			}));
		}

		Log.d(TAG, "onCreate: " + mAlarmSettings);
	}

	@Bindable
	public int getSliderMode() {
		return mSliderMode;
	}

	@Bindable
	public String getTime() {
		return DateUtils.getDateString(DateUtils.time(mHour, mMinute), DateUtils.PATTERN_HHMM);
	}

	@Bindable
	public long getStartTime() {
		return DateUtils.time(mHour, mMinute).getMillis();
	}

	@Bindable
	public String getSliderTitle() {
		return getContext().getString(mSliderMode == SLIDER_MODE_NAME ? R.string.options_alarm_title : R.string.options_alarm_delete_title);
	}

	@Bindable
	public String getDeleteAlarmConfirmationText() {
		return String.format(getContext().getString(R.string.options_alarm_delete_confirm), mAlarmSettings.getTitle());
	}

	@Bindable
	public GridLayoutManager getLayoutManager() {
		// Seven columns, so the seven day items fill one row.
		return new GridLayoutManager(getContext(),7);
	}

	@Override
	public void setBluetoothEnabled(boolean enabled) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cleared so that BLE callbacks finishing after destruction skip the navigator calls,
		// which both check for null.
		mNavigator = null;
	}

	@Bindable
	public OnTextChangedListener getOnNameChangedListener() {
		return s -> mCurrentTitle = s;
	}

	@Bindable
	public CustomTimePicker.OnTimeChangedListener getOnTimeSelectedListener() {
		return (h,m) -> {
			// Both the settings and the cached fields are updated so the getters and the data
			// later saved agree before bound views are told to refresh.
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
		return (compoundButton, checked) -> {
			mRepeat.set(checked);
			mAlarmSettings.setWeekly(checked);
		};
	}

	public void onChangeTitleClicked() {
		// The draft starts as the current title, so applying without typing leaves the title
		// unchanged.
		mCurrentTitle = mAlarmSettings.getTitle();
		changeSliderMode(SLIDER_MODE_NAME);
		mSliderExpanded.set(true);
	}

	public void onChangeTimeClicked() {
		mTimePickerVisible.set(true);
	}

	public void deleteAlarm() {
		changeSliderMode(SLIDER_MODE_DELETE);
		mSliderExpanded.set(true);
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

	/**
	 * The left button just closes the slider; the right button confirms deleting this alarm.
	 */
	public TwinButtonLayout.TwinButtonClickListener onTwinButtonClicked() {
		return new TwinButtonLayout.TwinButtonClickListener() {
			public void onLeftButtonClick() {
				mSliderExpanded.set(false);
			}

			public void onRightButtonClick() {
				Session session = Session.getInstance(getContext());
				// Copied into a new list so removing the entry leaves the session's list
				// untouched; entries match by serial and only the first match is removed.
				List<AlarmSettings> alarmSettings = new ArrayList<>(session.getAlarmSettings(mDevice.getMacAddress()));
				for (int i = 0, alarmSettingsSize = alarmSettings.size(); i < alarmSettingsSize; i++) {
					AlarmSettings as = alarmSettings.get(i);
					if (as.getSerial() == mAlarmSettings.getSerial()) {
						alarmSettings.remove(i);
						break;
					}
				}
				// The device is sent the remaining alarms; removal from the session waits for the
				// device's success in removeAlarm.
				removeAlarm(new Handler(Looper.getMainLooper()), alarmSettings);
			}
		};

	}

	public void onSaveClicked() {
		// With no weekday chosen, one day is enabled: tomorrow when isTimeBeforeNow returns true,
		// otherwise today; e.g. on a Sunday (Joda day 7) plusDays(1) yields Monday, day 1.
		if (mAlarmSettings.getWeekDays() == null || mAlarmSettings.getWeekDays().isEmpty()) {
			// no day set, enable the day of the alarm
			int day;
			if (DateUtils.isTimeBeforeNow(mAlarmSettings.getHour(), mAlarmSettings.getMinute())) {
				DateTime dt = DateTime.now().plusDays(1);
				day = dt.getDayOfWeek();
			} else {
				day = DateTime.now().getDayOfWeek();
			}
			mAlarmSettings.enableDay(day);
		}
		mAlarmSettings.setTimeSet(DateTime.now().getMillis());
		mAlarmSettings.setEnabled(true);

		// Stored and committed before the device write, so the saved settings remain even when
		// that write fails.
		Session.getInstance(getContext()).updateAlarm(mDevice.getMacAddress(), mAlarmSettings);
		Session.getInstance(getContext()).commit(getContext());

		// set new alarms
		setAlarm(new Handler(Looper.getMainLooper()), Session.getInstance(getContext()).getAlarmSettings(mDevice.getMacAddress()));
	}

	private void changeSliderMode(@SliderMode int sliderMode) {
		mSliderMode = sliderMode;
		// data binding property id
		notifyPropertyChanged(127);
	}

	private void setAlarm(final Handler handler, final List<AlarmSettings> alarmSettings) {
		ObsaniaUtility.printList(alarmSettings, "alarmSettings");
		performBleOperation(handler, alarmSettings, 0, new ISuccessCallback() {
			public void onSuccess() {
				Log.d(TAG, "onSuccess");
				toast(R.string.options_alarm_set_success);
			}

			public void onFailure(Throwable t) {
				t.printStackTrace();
				toast(R.string.options_alarm_set_error);
			}
		});
	}

	private void removeAlarm(final Handler handler, final List<AlarmSettings> alarmSettings) {
		Session session = Session.getInstance(getContext());
		performBleOperation(handler, alarmSettings, 0, new ISuccessCallback() {
			public void onSuccess() {
				Log.d(TAG, "onSuccess");

				// Runs only after the device accepted the shortened list; on failure the alarm
				// stays in the session.
				session.removeAlarmSettings(mDevice.getMacAddress(), mAlarmSettings);
				session.commit(getContext());

				toast(R.string.options_alarm_delete_success);
			}

			public void onFailure(Throwable t) {
				t.printStackTrace();
				toast(R.string.options_alarm_delete_error);
			}
		});
	}

	/**
	 * retries counts repeated attempts and starts at 0; the caller's main-looper handler schedules
	 * each retry 200 ms later.
	 */
	private void performBleOperation(final Handler handler, final List<AlarmSettings> alarmSettings, final int retries, final ISuccessCallback callback) {
		Session session = Session.getInstance(getContext());

		ObsaniaUtility.printList(alarmSettings, "performBleOperation");
		for (AlarmSettings as : alarmSettings) {
			as.checkPastAlarms();
		}
		ObsaniaUtility.printList(alarmSettings, "checkedPastAlarms");

		// Shown on every attempt and hidden only 200 ms after the final success or failure.
		mProgressVisible.set(true);

		session.createBaseDevice(mDevice).getFeature(IFeatureSetAlarm.class).setAlarm(getContext(), alarmSettings, 0, new ISuccessCallback() {
			public void onSuccess() {
				Log.d(TAG, "onSuccess");
				callback.onSuccess();
				new Handler(Looper.getMainLooper()).postDelayed(() -> hideProgressAndFinish(), 200);
			}

			public void onFailure(Throwable t) {
				// Status 133 is retried while retries is below 3: the call with 0 fails and
				// retries with 1, then 2, then 3, where it gives up, so four attempts in all; any
				// other error goes straight to the callback.
				if (t instanceof BleGattException && ((BleGattException) t).getStatus() == 133) {
					// Android specific issue "GATT ERROR 133"
					if (retries < 3) {
						handler.postDelayed(() -> performBleOperation(handler, alarmSettings, retries + 1, callback), 200);
						return;
					}
				}

				callback.onFailure(t);
				new Handler(Looper.getMainLooper()).postDelayed(() -> hideProgressAndFinish(), 200);
			}
		});
	}

	/**
	 * After onDestroy the navigator is null, so only the progress flag changes.
	 */
	private void hideProgressAndFinish() {
		mProgressVisible.set(false);
		if (mNavigator != null) {
			mNavigator.onSettingFinished();
		}
	}

	private void toast(@StringRes int stringRes) {
		// The alarm title is inserted into the resource text, so the message names the affected
		// alarm.
		final String text = String.format("" + ObsaniaApplication.getStringFromRes(stringRes), mAlarmSettings.getTitle());
		if (fragActivity != null) {
			// runOnUiThread makes the toast appear on the UI thread whichever thread delivered the
			// callback.
			fragActivity.runOnUiThread(() -> Toast.makeText(ObsaniaApplication.getContext(), "" + text, Toast.LENGTH_SHORT).show());
		}
	}

	/**
	 * Implemented by the hosting screen: onKeyboardClose follows applying a name,
	 * onSettingFinished follows the end of a device write.
	 */
	public interface OptionsAlarmDetailNavigator {
		void onKeyboardClose();

		void onSettingFinished();
	}
}
