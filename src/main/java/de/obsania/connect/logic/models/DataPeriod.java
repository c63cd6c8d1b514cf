/*
 * A date range derived from a start date and a PeriodType, kept as Joda DateTimes and able to
 * travel in a Parcel. The constructor hands off to init. For DAY, MONTH and YEAR, init snaps the
 * range to the day, month or year containing the start date. For WEEK it builds a seven-day window
 * counted back from now. writeToParcel and the Parcel constructor exchange the start millis, the
 * end millis and the enum ordinal, in that order.
 */
package de.obsania.connect.logic.models;

import android.os.Parcel;
import android.os.Parcelable;

import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.utils.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class DataPeriod implements Parcelable {
    private DateTime mStartDate;
    private DateTime mEndDate;
    private PeriodType mPeriodType;

    /**
     * The value is 6 because the end day is counted too. Setting start to end minus 6 days gives a
     * seven-day span.
     */
    private static final int DAYS_IN_PERIOD = 6;

    public DataPeriod(DateTime startDate, PeriodType periodType) {
        mPeriodType = periodType;
        init(startDate, periodType);
    }

    private void init(DateTime startDate, PeriodType periodType) {
        switch (periodType) {
            case DAY:
                mStartDate = DateUtils.setToStartOfDay(startDate);
                mEndDate = DateUtils.setToEndOfDay(startDate);
                break;
            case WEEK:
                // WEEK ignores calendar weeks. It counts whole weeks between startDate and now,
                // then moves the end back that many weeks from now. Example: a startDate 10 days
                // ago gives daysBetween 10 and weeks 1, so end is now minus 7 days and start is 6
                // days before that. A startDate fewer than 7 days back gives weeks 0, so the
                // window ends at now. Both ends keep the current time of day.
                int daysBetween = Days.daysBetween(startDate, DateTime.now()).getDays();
                int weeks = daysBetween / 7;
                DateTime endDate = weeks == 0 ? DateTime.now() : DateTime.now().minusWeeks(weeks);
                mEndDate = endDate;
                mStartDate = endDate.minusDays(DAYS_IN_PERIOD);
                break;
            case MONTH:
                mStartDate = DateUtils.setToStartOfMonth(startDate);
                mEndDate = DateUtils.setToEndOfMonth(startDate);
                break;
            // YEAR and any unlisted constant fall through to the year range. A null periodType
            // throws NullPointerException at the switch.
            case YEAR:
            default:
                mStartDate = DateUtils.setToStartOfYear(startDate);
                mEndDate = DateUtils.setToEndOfYear(startDate);
                break;
        }
    }

    public DateTime getStartDate() {
        return mStartDate;
    }

    public DateTime getEndDate() {
        return mEndDate;
    }

    public PeriodType getPeriodType() {
        return mPeriodType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mStartDate.getMillis());
        dest.writeLong(this.mEndDate.getMillis());
        // A null period type is written as -1 and read back as null. Any other type is stored by
        // ordinal, so reordering the PeriodType constants changes how a written parcel decodes.
        dest.writeInt(this.mPeriodType == null ? -1 : this.mPeriodType.ordinal());
    }

    protected DataPeriod(Parcel in) {
        this.mStartDate = new DateTime(in.readLong());
        this.mEndDate = new DateTime(in.readLong());
        int tmpMPeriodType = in.readInt();
        this.mPeriodType = tmpMPeriodType == -1 ? null : PeriodType.values()[tmpMPeriodType];
    }

    public static final Parcelable.Creator<DataPeriod> CREATOR = new Parcelable.Creator<DataPeriod>() {
        @Override
        public DataPeriod createFromParcel(Parcel source) {
            return new DataPeriod(source);
        }

        @Override
        public DataPeriod[] newArray(int size) {
            return new DataPeriod[size];
        }
    };
}
