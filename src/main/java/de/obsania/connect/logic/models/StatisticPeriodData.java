/*
 * Parcelable list of double values tied to a start and end instant, stored as epoch millis. Three
 * constructors build the range: a whole year, one month, or any two DateTimes. The getters build a
 * new DateTime from the millis on each call. The values list is kept by reference, so later
 * changes by the caller show through getValues.
 */
package de.obsania.connect.logic.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class StatisticPeriodData implements Parcelable {

    private long mStartDateMillis;
    private long mEndDateMillis;
    private List<Double> mValue;

    /**
     * The year range runs from midnight on the first day of the year to midnight starting its last
     * day, in the default zone. The end instant is therefore the start of the final day, not its
     * end.
     */
    public StatisticPeriodData(int year, List<Double> values) {
        this(new DateTime(year, 1, 1, 0, 0), new DateTime(year, 12, 31, 0, 0), values);
    }

    public StatisticPeriodData(int year, int month, List<Double> value) {
        DateTime startDate = new DateTime(year, month, 1, 0, 0);
        this.mStartDateMillis = startDate.getMillis();
        // The month end is midnight of the last day, found with dayOfMonth().getMaximumValue() on
        // the start date. For month 2 this gives 29 in a leap year and 28 otherwise.
        this.mEndDateMillis = new DateTime(year, month, startDate.dayOfMonth().getMaximumValue(), 0, 0).getMillis();
        this.mValue = value;
    }

    public StatisticPeriodData(DateTime startDate, DateTime endDate, List<Double> value) {
        this.mStartDateMillis = startDate.getMillis();
        this.mEndDateMillis = endDate.getMillis();
        this.mValue = value;
    }

    public DateTime getStartDate() {
        return new DateTime(mStartDateMillis);
    }

    public DateTime getEndDate() {
        return new DateTime(mEndDateMillis);
    }

    public long getStartDateMillis() {
        return mStartDateMillis;
    }

    public long getEndDateMillis() {
        return mEndDateMillis;
    }

    public List<Double> getValues() {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mStartDateMillis);
        dest.writeLong(this.mEndDateMillis);
        dest.writeList(this.mValue);
    }

    /**
     * The reader starts from a fresh ArrayList and fills it with readList, using Double's class
     * loader. The result is a new list, not the instance that was written.
     */
    protected StatisticPeriodData(Parcel in) {
        this.mStartDateMillis = in.readLong();
        this.mEndDateMillis = in.readLong();
        this.mValue = new ArrayList<>();
        in.readList(this.mValue, Double.class.getClassLoader());
    }

    public static final Creator<StatisticPeriodData> CREATOR = new Creator<StatisticPeriodData>() {
        @Override
        public StatisticPeriodData createFromParcel(Parcel source) {
            return new StatisticPeriodData(source);
        }

        @Override
        public StatisticPeriodData[] newArray(int size) {
            return new StatisticPeriodData[size];
        }
    };
}
