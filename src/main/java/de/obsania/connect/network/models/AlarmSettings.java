/*
 * Holds one device alarm: its serial, title, hour and minute, a list of week-day numbers, a weekly
 * flag, an enabled flag and a reference time in epoch milliseconds. The day list is edited by
 * enableDay and disableDay and read by isDayEnabled and getWeekDaysAsArray. For one-off alarms,
 * checkPastAlarms uses the reference time with DateUtils.findNextPossibleDay to drop days whose
 * next occurrence has passed, and switches the alarm off once no day is left. Instances cross
 * Android components as a Parcelable, so the Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package de.obsania.connect.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import de.obsania.connect.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Holds all necessary data for one alarm configuration
 */
public class AlarmSettings implements Parcelable {

    /*** The alarm number/serial of the device */
    private int mSerial;

    /*** The title of the alarm */
    private String mTitle;

    /*** The hour to execute the alarm */
    private int mHour;

    /*** The minute to execute the alarm */
    private int mMinute;

    /*** The day numbers when the alarm is active */
    private List<Integer> mWeekDays;

    /*** The flag whether the alarm is repeated every week (or only once) */
    private boolean mWeekly;

    /*** The flag whether the alarm is active or not */
    private boolean mIsEnabled;

    /**
     * Epoch milliseconds, turned into a DateTime in checkPastAlarms and toString; it is the
     * starting point from which the next alarm date for each day is found.
     */
    private long mTimeSet;

    /**
     * Starts with an empty day list, so isDayEnabled is false for every day until enableDay is
     * called.
     */
    public AlarmSettings(final int serial) {
        mSerial = serial;
        mWeekDays = new ArrayList<>();
    }

    public int getSerial() {
        return mSerial;
    }

    public void setSerial(final int serial) {
        mSerial = serial;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }

    public int getHour() {
        return mHour;
    }

    public void setHour(final int hour) {
        mHour = hour;
    }

    public int getMinute() {
        return mMinute;
    }

    public void setMinute(final int minute) {
        mMinute = minute;
    }

    public List<Integer> getWeekDays() {
        return mWeekDays;
    }

    /**
     * Keeps the given list itself, so later enableDay, disableDay and checkPastAlarms edit the
     * caller's list; null is accepted because the day methods check for it.
     */
    public void setWeekDays(final List<Integer> weekDays) {
        mWeekDays = weekDays;
    }

    public boolean isWeekly() {
        return mWeekly;
    }

    public void setWeekly(final boolean isWeekly) {
        mWeekly = isWeekly;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public void setEnabled(final boolean status) {
        mIsEnabled = status;
    }

    public long getTimeSet() {
        return mTimeSet;
    }

    public void setTimeSet(long timeSet) {
        mTimeSet = timeSet;
    }

    public boolean isDayEnabled(final int dayNumber) {
        return mWeekDays != null && mWeekDays.contains(dayNumber);
    }

    /**
     * Adds without a duplicate check: enabling day 3 twice gives [3, 3], and a single
     * disableDay(3) then leaves [3].
     */
    public void enableDay(final int dayNumber) {
        if (mWeekDays == null) {
            mWeekDays = new ArrayList<>();
        }
        mWeekDays.add(dayNumber);
    }

    public void disableDay(final int dayNumber) {
        if (mWeekDays != null) {
            // Boxing selects List.remove(Object), which removes the first element equal to the
            // value; passing the plain int would call remove(int) and delete by position instead.
            mWeekDays.remove(Integer.valueOf(dayNumber));
        }
    }

    /**
     * Unboxes the days in list order; a null list yields an empty array rather than null.
     */
    public int[] getWeekDaysAsArray() {
        if (mWeekDays != null) {
            final int size = mWeekDays.size();
            final int[] result = new int[size];

            for (int i = 0; i < size; i++) {
                result[i] = mWeekDays.get(i);
            }

            return result;
        }

        return new int[0];
    }

    /**
     * Checks whether a past single alarm needs to be disabled because the next alarm date is
     * already in the past.
     */
    public void checkPastAlarms() {
        // Weekly alarms are never pruned; only one-off alarms can expire.
        if (!mWeekly && mWeekDays != null) {
            final DateTime now = DateTime.now();

            // Walks backwards so that remove(i) shifts only elements already visited, keeping the
            // remaining indices valid.
            for (int i = mWeekDays.size() - 1; i >= 0; i--) {
                final int dayNumber = mWeekDays.get(i);
                final DateTime nextAlarmDate = DateUtils.findNextPossibleDay(
                        new DateTime(mTimeSet),
                        dayNumber,
                        mHour,
                        mMinute);

                // A day whose computed next occurrence lies before the current time is dropped.
                if (nextAlarmDate.isBefore(now)) {
                    mWeekDays.remove(i);
                }
            }

            // Also disables a one-off alarm whose day list was empty from the start.
            if(mWeekDays.isEmpty()) {
                mIsEnabled = false;
            }
        }
    }

    /*
        Parcelable implementation
     */

    protected AlarmSettings(Parcel in) {
        mSerial = in.readInt();
        mTitle = in.readString();
        mHour = in.readInt();
        mMinute = in.readInt();

        // readList appends into an existing list rather than creating one, so a list must exist
        // before the call.
        if (mWeekDays == null) {
            mWeekDays = new ArrayList<>();
        }
        in.readList(mWeekDays, Integer.class.getClassLoader());

        // Each boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        mWeekly = in.readByte() != 0;
        mIsEnabled = in.readByte() != 0;
        mTimeSet = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSerial);
        dest.writeString(mTitle);
        dest.writeInt(mHour);
        dest.writeInt(mMinute);
        // Day numbers are written as a generic list; the Parcel constructor reads them back with
        // the Integer class loader.
        dest.writeList(mWeekDays);
        dest.writeByte((byte) (mWeekly ? 1 : 0));
        dest.writeByte((byte) (mIsEnabled ? 1 : 0));
        dest.writeLong(mTimeSet);
    }

    @Override
    public String toString() {
        return "AlarmSettings{" +
                "mSerial=" + mSerial +
                ", mTitle='" + mTitle + '\'' +
                ", mHour=" + mHour +
                ", mMinute=" + mMinute +
                ", mWeekDays=" + mWeekDays +
                ", mWeekly=" + mWeekly +
                ", mIsEnabled=" + mIsEnabled +
                ", mTimeSet=" + new DateTime(mTimeSet) +
                '}';
    }

    /**
     * Used by the Android Parcelable framework to rebuild single instances and arrays of this
     * class.
     */
    public static final Creator<AlarmSettings> CREATOR = new Creator<AlarmSettings>() {
        @Override
        public AlarmSettings createFromParcel(Parcel in) {
            return new AlarmSettings(in);
        }

        @Override
        public AlarmSettings[] newArray(int size) {
            return new AlarmSettings[size];
        }
    };
}
