/*
 * Describes a target value for one MeasureType, with a start value, start and end dates and a
 * reached date, all dates as long values. equals and hashCode use only the measure type, so a set
 * holds at most one goal per measure type whatever the values or dates. Instances are Parcelable;
 * writeToParcel writes start date, end date, value, reached date, start value and the measure
 * type's ordinal, and the Parcel constructor reads them back in that order.
 */
package de.obsania.connect.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import de.obsania.connect.logic.models.enums.MeasureType;

/**
 * Goal object e.g. in order to enter a goal for weight
 */
public class Goal implements Parcelable {
    private static final String TAG = Goal.class.getSimpleName();

    private long mStartDate;
    private long mEndDate;
    private long mGoalReachedDate;

    private double mValue;
    private double mStartValue;
    private MeasureType mMeasureType;

    // -----------------------------------------------------------------------------------------
    // region :  Constructors
    // -----------------------------------------------------------------------------------------

    public Goal() { }

    /**
     * Start value and reached date are reset to zero here; they can be changed later through their
     * setters.
     */
    public Goal(final MeasureType measureType,
                final long startDate,
                final long endDate,
                final double goalValue) {
        mMeasureType = measureType;
        mStartDate = startDate;
        mEndDate = endDate;
        mValue = goalValue;
        mStartValue = 0.0;
        mGoalReachedDate = 0;
    }

    // endregion

    // -----------------------------------------------------------------------------------------
    // region :  Set/Get Methods
    // -----------------------------------------------------------------------------------------

    public long getStartDate() {
        return mStartDate;
    }

    public void setStartDate(long mStartDate) {
        this.mStartDate = mStartDate;
    }

    public long getEndDate() {
        return mEndDate;
    }

    public double getValue() {
        return mValue;
    }

    public MeasureType getMeasureType() {
        return mMeasureType;
    }

    public double getStartValue() {
        return mStartValue;
    }

    public void setStartValue(double mStartValue) {
        this.mStartValue = mStartValue;
    }

    public long getGoalReachedDate() {
        return mGoalReachedDate;
    }

    public void setGoalReachedDate(long mGoalReachedDate) {
        this.mGoalReachedDate = mGoalReachedDate;
    }

    // endregion

    // -----------------------------------------------------------------------------------------
    // region :  Overridden Methods
    // -----------------------------------------------------------------------------------------

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Goal goal = (Goal) o;

        // Goals with different values or dates but the same measure type are equal.
        return mMeasureType == goal.mMeasureType;

    }

    @Override
    public int hashCode() {
        // Consistent with equals: only the measure type is hashed, and a null type gives 0.
        return mMeasureType != null ? mMeasureType.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Goal{" +
                "mStartDate=" + mStartDate +
                ", mEndDate=" + mEndDate +
                ", mGoalReachedDate=" + mGoalReachedDate +
                ", mValue=" + mValue +
                ", mStartValue=" + mStartValue +
                ", mMeasureType=" + mMeasureType +
                '}';
    }

    // endregion

    // -----------------------------------------------------------------------------------------
    // region :  Parcelable
    // -----------------------------------------------------------------------------------------

    protected Goal(Parcel in) {
        // Longs and doubles are interleaved, so each position must be read with the same type it
        // was written with; reading mValue with readLong would yield wrong data and shift every
        // later field.
        mStartDate = in.readLong();
        mEndDate = in.readLong();

        mValue = in.readDouble();
        mGoalReachedDate = in.readLong();
        mStartValue = in.readDouble();

        int tmpMeasureType = in.readInt();
        // Maps the stored ordinal back through values(), which depends on MeasureType keeping its
        // constant order; -1 means no measure type.
        mMeasureType = tmpMeasureType == -1 ? null : MeasureType.values()[tmpMeasureType];
    }

    /**
     * Used by the Android Parcelable framework to rebuild instances and arrays.
     */
    public static final Creator<Goal> CREATOR = new Creator<Goal>() {
        @Override
        public Goal createFromParcel(Parcel in) {
            return new Goal(in);
        }

        @Override
        public Goal[] newArray(int size) {
            return new Goal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mStartDate);
        dest.writeLong(mEndDate);

        dest.writeDouble(mValue);
        dest.writeLong(mGoalReachedDate);
        dest.writeDouble(mStartValue);
        // Writes the enum ordinal, or -1 for a null measure type, matching the check in the Parcel
        // constructor.
        dest.writeInt(mMeasureType == null ? -1 : mMeasureType.ordinal());
    }

    // endregion
}
