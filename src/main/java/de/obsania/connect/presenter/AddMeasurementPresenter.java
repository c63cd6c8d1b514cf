/*
 * Records one manually entered measurement (a value for most types, a duration in hours and
 * minutes for sleep) at a user-chosen date and time, then saves it and leaves the screen.
 * Text-change listeners parse the input, check it against the type's range and drive mCanContinue,
 * while the date and time pickers edit mPendingDate until OK commits it to mCurrentDate. Saving
 * builds one Tracking, persists it, optionally forwards it to Google Fit and queues a server
 * upload when online, and always ends with a confirmation toast and the navigator callback.
 */
package de.obsania.connect.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.CalendarView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.obsania.connect.R;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.templates.DecimalPlacesInputFilter;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StringUtils;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import static de.obsania.connect.logic.models.enums.MeasureType.CALORIES;
import static de.obsania.connect.logic.models.enums.MeasureType.SLEEP;
import static de.obsania.connect.logic.models.enums.MeasureType.STEPS;

public class AddMeasurementPresenter extends GoogleFitPresenter {
  private static final String TAG = "AddMeasurementPresenter";
  private static final int LOADER_ID_UPLOAD_DATA = 0;

  public ObservableBoolean mSliderExpanded = new ObservableBoolean();
  public ObservableBoolean mCanContinue = new ObservableBoolean();
  public ObservableBoolean mProgressVisible = new ObservableBoolean();

  private MeasureType mMeasureType;
  private ABaseFragment.OnKeyboardCloseListener mOnKeyboardCloseListener;
  /**
   * The committed timestamp that is saved and shown; it changes only when onOkClicked accepts
   * mPendingDate.
   */
  private DateTime mCurrentDate;
  /**
   * Working copy edited by the picker listeners while the slider is open; every open or close of
   * the slider resets it to mCurrentDate.
   */
  private DateTime mPendingDate;
  /**
   * Entered value in the type's unit; for sleep it holds hours as a fraction, so 7 h 30 min is
   * 7.5.
   */
  private double mValue;
  private boolean mIsDateSelectionMode;
  private AddMeasurementNavigator mNavigator;

  /**
   * Set to -1 by the hour and minute listeners when the typed field is out of range.
   */
  private int mHour = 0;
  private int mMinute = 0;

  public AddMeasurementPresenter(MeasureType measureType, long date, ABaseFragment.OnKeyboardCloseListener onKeyboardCloseListener, AddMeasurementNavigator presenter) {

    mMeasureType = measureType;
    // Keeps the day of the passed epoch millis but takes the hour and minute from the current
    // clock, so a past day opens at the present time of day.
    DateTime dateTime = new DateTime(date).withHourOfDay(DateTime.now().getHourOfDay()).withMinuteOfHour(DateTime.now().getMinuteOfHour());

    // Joda DateTime is immutable, so both fields can safely start as the same instance.
    mPendingDate = mCurrentDate = DateUtils.setToStartOfMinute(dateTime);
    mOnKeyboardCloseListener = onKeyboardCloseListener;
    mNavigator = presenter;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mOnKeyboardCloseListener = null;
    mNavigator = null;
  }

  @Bindable
  public DateTime getCurrentDate() {
    // Returns the pending value so the pickers show the selection being edited rather than the
    // committed one.
    return mPendingDate;
  }

  @Bindable
  public String getMeasureTypeHint() {
    return getContext().getString(mMeasureType.getTypeName());
  }

  @Bindable
  public String getUnit() {
    return mMeasureType.getUnit();
  }

  @Bindable
  public String getHint() {
    // For sleep, shows the wake-up time: start plus the typed duration, e.g. 22:00 plus 7 h 30 min
    // gives 05:30.
    if (mMeasureType == SLEEP && mValue != 0) {
      DateTime date = mCurrentDate.plusMinutes(getSleepMinutes());
      String formattedDate = DateUtils.getDateString(date, DateUtils.PATTERN_HHMM);
      return String.format(getContext().getString(R.string.add_sleep_measurement_hint),
          formattedDate);
    }
    return null;
  }

  @Bindable
  public String getDate() {
    return DateUtils.getDateString(mCurrentDate, "dd.MMMM.yyyy");
  }

  @Bindable
  public String getTime() {
    // In 12-hour mode PATTERN_HHMM already ends in the AM/PM marker; 24-hour mode needs none.
    return DateUtils.getDateString(mCurrentDate, DateUtils.PATTERN_HHMM);
  }

  @Bindable
  public boolean getIsDateSelectionMode() {
    return mIsDateSelectionMode;
  }

  @Bindable
  public long getMaxDate() {
    // Evaluated on each call, so the calendar's upper bound follows the current time.
    return DateTime.now().getMillis();
  }

  @Bindable
  public String getSliderTitle() {
    int id = mIsDateSelectionMode
        ? R.string.add_measurement_slider_date_title
        : R.string.add_measurement_slider_time_title;

    return getContext().getString(id);
  }

  @Bindable
  public DecimalPlacesInputFilter getInputFilter() {
    // Steps allow no decimal places; every other type allows one.
    int placesQuantity = mMeasureType == STEPS ? 0 : 1;

    DecimalPlacesInputFilter filter = new DecimalPlacesInputFilter(placesQuantity);

    return filter;

  }

  public void onDateClicked() {
    mPendingDate = mCurrentDate;
    openSlider(true);
    notifyPropertyChanged(18);
  }

  public void onTimeClicked() {
    mPendingDate = mCurrentDate;
    openSlider(false);
    notifyPropertyChanged(18);
  }

  public void onCloseClicked() {
    mPendingDate = mCurrentDate;
    notifyPropertyChanged(18);
    mSliderExpanded.set(false);
  }

  public void onOkClicked() {
    // The sleep reset runs first so that a future sleep start on today's date becomes midnight and
    // passes the check below instead of being rejected.
    if (mMeasureType == SLEEP && mPendingDate.isAfter(DateTime.now())) {
      // for sleep, a future time is reset to the start of the picked day
      mPendingDate = mPendingDate.withHourOfDay(0).withMinuteOfHour(0);
    }
    // A rejected future time leaves the slider open and mCurrentDate unchanged.
    if (mPendingDate.isAfter(DateTime.now())) {

      Toast.makeText(getContext(), getContext().getString(R.string.add_measurement_future_date), Toast.LENGTH_SHORT).show();

    } else {
      mCurrentDate = mPendingDate;
      mSliderExpanded.set(false);
      notifyPropertyChanged(24);
      notifyPropertyChanged(142);
      notifyPropertyChanged(51);
    }
  }

  public void onSaveClick() {
    Tracking t = new Tracking();
    t.setType(mMeasureType);
    t.setDate(mCurrentDate);
    // Steps and calories are recorded with a duration of 1.
    if (mMeasureType == STEPS || mMeasureType == CALORIES) {
      t.setDuration(1);
    }
    // Sleep is stored as value 1.0 with the length in minutes, e.g. mValue 7.5 gives duration 450.
    if (mMeasureType == SLEEP) {
      t.setValue(1.0);
      final int minute = 60;
      t.setDuration((int) (mValue * minute));
    } else {
      t.setValue(mValue);
    }

    saveTrackingAndFinish(Collections.singletonList(t));
  }

  public CalendarView.OnDateChangeListener getOnDateSelectedListener() {
    // CalendarView reports months from 0 while Joda's withDate expects 1 to 12, so January arrives
    // as 0 and is stored as 1.
    return (calendarView, year, month, day) -> mPendingDate = mPendingDate.withDate(year, month + 1, day);
  }

  public TimePicker.OnTimeChangedListener getOnTimeSelectedListener() {
    return (timePicker, hour, minute) -> mPendingDate = mPendingDate.withHourOfDay(hour).withMinuteOfHour(minute);
  }

  public OnTextChangedListener getOnValueChangedListener() {
    return text -> {
      // Out-of-range input only disables continuing; mValue keeps its last valid value until a
      // valid one is typed.
      double value = 0.0;
      try {
        value = Double.parseDouble(text);
      } catch (NumberFormatException e) {
        // unparsable input counts as 0
      }
      Session session = Session.getInstance(getContext());
      boolean isMale = session.getUser().isMale();
      if (value < mMeasureType.getMin(isMale) || value > mMeasureType.getMax(isMale)) {
        mCanContinue.set(false);
      } else {
        mValue = value;
        mCanContinue.set(true);
      }
    };
  }

  public OnTextChangedListener getOnHourChangedListener() {
    return text -> {
      int hours = 0;
      try {
        hours = Integer.parseInt(text);
      } catch (NumberFormatException e) {
        // unparsable input counts as 0
      }
      // An invalid hour skips computeSleepValue, so mValue is not recomputed and continuing is
      // blocked until a valid hour is typed.
      if (hours < 0 || hours >= 24) {
        mHour = -1;
        mCanContinue.set(false);
      } else {
        mHour = hours;
        computeSleepValue(hours, mMinute);
      }
    };
  }

  public OnTextChangedListener getOnMinuteChangedListener() {
    return text -> {
      int minutes = 0;
      try {
        minutes = Integer.parseInt(text);
      } catch (NumberFormatException e) {
        // unparsable input counts as 0
      }
      if (minutes < 0 || minutes >= 60) {
        mMinute = -1;
        mCanContinue.set(false);
      } else {
        mMinute = minutes;
        computeSleepValue(mHour, minutes);
      }
    };
  }

  /**
   * Both fields feed one value: 1 h 45 min gives 1 + 45/60 = 1.75.
   */
  private void computeSleepValue(int hours, int minutes) {
    mValue = hours + minutes / 60.0;

    notifyPropertyChanged(51);
    Log.d(TAG, "::: computeSleepValue: hours = " + hours + "; minutes = " + minutes);

    // With zero hours at least 5 minutes are needed; otherwise both parts must be in range, so an
    // hour of -1 passed from the minute listener keeps continuing disabled.
    boolean isHourValueValid = (hours == 0 ? minutes >= 5 : isHourValueValid(hours) && isMinuteValueValid(minutes));
    mCanContinue.set(isHourValueValid);
  }

  private int getSleepMinutes() {
    return mHour * 60 + mMinute;
  }

  public boolean isSleep() {
    return mMeasureType == SLEEP;
  }

  /**
   * The keyboard is closed before the slider expands so the picker is not covered.
   */
  private void openSlider(boolean isDateSelected) {
    mIsDateSelectionMode = isDateSelected;
    notifyPropertyChanged(58);
    notifyPropertyChanged(128);

    if (mOnKeyboardCloseListener != null) {
      mOnKeyboardCloseListener.onKeyboardClose();
    }

    mSliderExpanded.set(true);
  }

  /**
   * save tracking into Db and upload it to the server
   */
  private void saveTrackingAndFinish(List<Tracking> trackings) {
    // save tracking object into DB
    ObsaniaUtility.printList(trackings, "added");
    // The tracking is persisted before any network step, so it stays stored even when offline or
    // when forwarding fails.
    TrackingHelper helper = TrackingHelper.getInstance();
    helper.persist(trackings);

    // without internet the tracking is only saved into DB
    if (ObsaniaUtility.isInternetAvailable(getContext())) {

      if (Session.getSetting(getContext(), SettingsType.GOOGLEFIT)) {
        // steps and calories are only sent up to a type-specific maximum value
        if (mMeasureType == STEPS) {
          // Steps above 600 and calories above 33 are saved and uploaded but not sent to Google
          // Fit.
          if (mValue <= 600) {
            mGoogleFitManager.sendDataToGoogleFit(getContext(), false, null, trackings);
          }
        } else if (mMeasureType == CALORIES) {
          if (mValue <= 33) {
            mGoogleFitManager.sendDataToGoogleFit(getContext(), false, null, trackings);
          }
        } else {
          mGoogleFitManager.sendDataToGoogleFit(getContext(), false, null, trackings);
        }
      }

      if (Session.getInstance(getContext()).getUser().isLoggedIn()) {
        try {
          // The upload is queued on the main looper rather than run inline.
          Handler handler = new Handler(Looper.getMainLooper());
          handler.post(() -> uploadData(trackings));
        } catch (Exception e) {
          e.getStackTrace();
        }
      }
    }
    // Runs whether or not anything was sent, so the screen closes in every case.
    finish();
  }

  private void uploadData(List<Tracking> trackings) {
    // The upload runs through AuthStateManager as a background job under loader id 0; success is
    // only logged and errors are printed.
    mProgressVisible.set(true);

    final AuthStateManager authStateManager = AuthStateManager.getInstance();
    authStateManager.doAuthenticated(getContext(), doInBackground(LOADER_ID_UPLOAD_DATA,
        () -> RestLogic.getInstance().setDataPoints(trackings, DateTime.now()))
        .addOnSuccess(success -> {
          Log.d(TAG, "uploadData: success ? " + success.isSuccessful());
        })
        .addOnError(Throwable::printStackTrace), null);
  }

  private void finish() {
    // Returns without a toast, flag or navigation when the presenter has no context.
    if (getContext() == null) {
      return;
    }
    String date = DateUtils.getDateString(mCurrentDate, "dd.MMMM.yyyy");
    String time = DateUtils.getDateString(mCurrentDate, DateUtils.PATTERN_HHMM);
    String measureType = getContext().getString(mMeasureType.getTypeName());

    String formattedNumber;
    // Steps and calories are shown as whole numbers in the confirmation, other types via
    // getFormattedNumber.
    if (mMeasureType == STEPS || mMeasureType == CALORIES) {
      formattedNumber = StringUtils.toFormattedInteger(mValue);
    } else {
      formattedNumber = StringUtils.getFormattedNumber(mValue);
    }

    String unit = mMeasureType.getUnit();
    String message = String.format(getContext().getString(R.string.add_measurement_confirmation),
        date, time, measureType, formattedNumber + " " + unit);

    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();

    // Setting and committing the refresh flag lets the dashboard reload once this screen closes.
    final Session session = Session.getInstance(getContext());
    /* Dashboard screen is refreshed*/
    session.setRefreshDashboard(true);
    session.commit(getContext());
    mNavigator.onFinishClick();



  }

  public interface AddMeasurementNavigator {
    void onFinishClick();
  }

  private boolean isHourValueValid(int hours) {
    return (hours >= 0 && hours < 24);
  }

  private boolean isMinuteValueValid(int minutes) {
    return (minutes >= 0 && minutes < 60);
  }
}
