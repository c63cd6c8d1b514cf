/*
 * Shows one alarm in an overview list: its title, its time as hours and minutes, a weekday text
 * with the selected days coloured, and an on/off switch. applySettings copies an AlarmSettings
 * into these observables, both at construction and from setAlarmSettings. The switch's change
 * listener passes user changes on to the listener. swapSwitch flips the switch from code and sets
 * a flag, so the next change callback updates the observable but skips the listener.
 */
package de.obsania.connect.presenter.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.StringUtils;
import de.obsania.connect.utils.bindings.ObservableSpannableString;

import java.util.List;

public class OptionsAlarmOverviewItemPresenter extends BaseObservable implements Parcelable {

    private static final String TAG = OptionsAlarmOverviewItemPresenter.class.getSimpleName();

    public ObservableString mTitle = new ObservableString();
    public ObservableString mTime = new ObservableString();
    public ObservableSpannableString mDays = new ObservableSpannableString();
    public ObservableBoolean mEnabled = new ObservableBoolean();

    private AlarmSettings mAlarmSettings;
    private OnAlarmStateChangedListener mListener;
    /**
     * Set by swapSwitch and cleared by the next checked-change callback, so a flip made from code
     * is not reported as a user change.
     */
    private boolean mManuallySwitched;

    public interface OnAlarmStateChangedListener {

        void onAlarmStateChanged(AlarmSettings pAlarmSettings, final boolean pIsChecked);
    }

    public OptionsAlarmOverviewItemPresenter(AlarmSettings alarmSettings, OnAlarmStateChangedListener listener) {
        // alarmSettings must be non-null because applySettings reads from it straight away.
        applySettings(alarmSettings);
        mListener = listener;
    }


    private SpannableString getWeekDaySpannable(List<Integer> selectedDays) {

        // The character positions come from getPaintedCharPositions, so they index into this
        // resource text.
        final String fullText = ObsaniaApplication.getStringFromRes(R.string.options_alarm_days);
        final int[] paintCharsPosition = getPaintedCharPositions(selectedDays);

        // These are colour resource ids, not resolved colours; getColoredSpannable receives the
        // context alongside them.
        final int fontColor = R.color.default_font_color;
        final int paintColor = R.color.color_grey;

        return StringUtils.getColoredSpannable(ObsaniaApplication.getContext()
                , fullText
                , paintCharsPosition
                , fontColor
                , paintColor);
    }

    @Bindable
    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        // A new listener object is created each time the binding reads this getter, and every one
        // of them shares this presenter's state.
        return (checkBox, isChecked) -> {
            Log.d(TAG, "getOnCheckedChangeListener: isChecked ? " + isChecked);

            // The observable is updated before the flag check, so the stored state follows the
            // switch whether or not the listener is called.
            mEnabled.set(isChecked);

            // The flag is cleared here, so only the first callback after swapSwitch is skipped.
            if (mManuallySwitched) {
                mManuallySwitched = false;
                return;
            }

            if (mListener != null) {
                mListener.onAlarmStateChanged(mAlarmSettings, isChecked);
            }
        };
    }

    public void swapSwitch() {
        // The flag is set before the value, so the callback caused by the changed switch already
        // sees it.
        mManuallySwitched = true;
        mEnabled.set(!mEnabled.get());
    }

    public AlarmSettings getAlarmSettings() {
        return mAlarmSettings;
    }

    public void setAlarmSettings(AlarmSettings alarmSettings) {
        applySettings(alarmSettings);
    }

    private void applySettings(final AlarmSettings pSettings) {
        mAlarmSettings = pSettings;
        mTitle.set(pSettings.getTitle());

        final int hour = pSettings.getHour();
        final int minute = pSettings.getMinute();
        // The hour and minute are placed into a time value and formatted with the
        // hours-and-minutes pattern; for example, hour 7 and minute 5 give a 07:05-style text.
        final String timeDisplayed = DateUtils.getDateString(DateUtils.time(hour, minute), DateUtils.PATTERN_HHMM);
        mTime.set(timeDisplayed);

        final List<Integer> selectedDays = pSettings.getWeekDays();
        mDays.set(getWeekDaySpannable(selectedDays));

        // Every displayed field is overwritten, so setAlarmSettings fully refreshes the row from
        // the new settings.
        mEnabled.set(pSettings.isEnabled());
    }

    private int[] getPaintedCharPositions(final List<Integer> pSelectedDays) {

        // maps weekdays 1..7 to the character positions in the days text

        final int arraySize = pSelectedDays.size();
        // One position per selected day, computed as 2*(day-1); for example, days [1, 3, 7] give
        // [0, 4, 12]. A value outside 1..7 matches no case and keeps the array default 0, the
        // position of day 1.
        final int[] resultArray = new int[arraySize];
        int weekDayNative;

        for (int index = 0; index < arraySize; index++) {
            weekDayNative = pSelectedDays.get(index);

            switch (weekDayNative) {

                case 1:
                    resultArray[index] = 0;
                    break;

                case 2:
                    resultArray[index] = 2;
                    break;

                case 3:
                    resultArray[index] = 4;
                    break;

                case 4:
                    resultArray[index] = 6;
                    break;

                case 5:
                    resultArray[index] = 8;
                    break;

                case 6:
                    resultArray[index] = 10;
                    break;

                case 7:
                    resultArray[index] = 12;
                    break;
            }
        }

        return resultArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. The listener is not written, so a recreated
        // item reports no state changes.
        dest.writeParcelable(mTitle, flags);
        dest.writeParcelable(mTime, flags);
        dest.writeParcelable(mDays, flags);
        dest.writeParcelable(mEnabled, flags);
        dest.writeParcelable(mAlarmSettings, flags);
        dest.writeByte((byte) (mManuallySwitched ? 1 : 0));
    }

    protected OptionsAlarmOverviewItemPresenter(Parcel in) {
        mTitle = in.readParcelable(ObservableString.class.getClassLoader());
        mTime = in.readParcelable(ObservableString.class.getClassLoader());
        mDays = in.readParcelable(ObservableSpannableString.class.getClassLoader());
        mEnabled = in.readParcelable(ObservableBoolean.class.getClassLoader());
        mAlarmSettings = in.readParcelable(AlarmSettings.class.getClassLoader());
        mManuallySwitched = in.readByte() != 0;
    }

    public static final Creator<OptionsAlarmOverviewItemPresenter> CREATOR = new Creator<OptionsAlarmOverviewItemPresenter>() {
        @Override
        public OptionsAlarmOverviewItemPresenter createFromParcel(Parcel in) {
            return new OptionsAlarmOverviewItemPresenter(in);
        }

        @Override
        public OptionsAlarmOverviewItemPresenter[] newArray(int size) {
            return new OptionsAlarmOverviewItemPresenter[size];
        }
    };
}
