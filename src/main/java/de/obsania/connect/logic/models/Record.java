/*
 * Parcelable pair of record values, a high and a low. Each has the DateTime it belongs to and a
 * closed flag. The constructor sets the dates and values. Both flags start false and change only
 * through their setters. writeToParcel and the Parcel constructor move all six fields in one fixed
 * order: the two dates as Serializable objects, the two doubles, then the two flags as single
 * bytes.
 */
package de.obsania.connect.logic.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

public class Record implements Parcelable {
    private DateTime mHighRecordDate;
    private DateTime mLowRecordDate;
    private double mHighValue;
    private double mLowValue;
    /**
     * The closed flags are not constructor arguments, so a freshly built Record has both set to
     * false.
     */
    private boolean mHighRecordClosed;
    private boolean mLowRecordClosed;

    public Record(DateTime highRecordDate, DateTime lowRecordDate, double highValue, double lowValue) {
        this.mHighRecordDate = highRecordDate;
        this.mLowRecordDate = lowRecordDate;
        this.mHighValue = highValue;
        this.mLowValue = lowValue;
    }

    public DateTime getHighRecordDate() {
        return mHighRecordDate;
    }

    public void setHighRecordDate(DateTime highRecordDate) {
        this.mHighRecordDate = highRecordDate;
    }

    public DateTime getLowRecordDate() {
        return mLowRecordDate;
    }

    public void setLowRecordDate(DateTime lowRecordDate) {
        this.mLowRecordDate = lowRecordDate;
    }

    public double getHighValue() {
        return mHighValue;
    }

    public void setHighValue(double highValue) {
        this.mHighValue = highValue;
    }

    public double getLowValue() {
        return mLowValue;
    }

    public void setLowValue(double lowValue) {
        this.mLowValue = lowValue;
    }

    public boolean isHighRecordClosed() {
        return mHighRecordClosed;
    }

    public void setHighRecordClosed(boolean highRecordClosed) {
        this.mHighRecordClosed = highRecordClosed;
    }

    public boolean isLowRecordClosed() {
        return mLowRecordClosed;
    }

    public void setLowRecordClosed(boolean lowRecordClosed) {
        this.mLowRecordClosed = lowRecordClosed;
    }

    @Override
    public String toString() {
        return "Record{" +
                "mHighRecordDate=" + mHighRecordDate +
                ", mLowRecordDate=" + mLowRecordDate +
                ", mHighValue=" + mHighValue +
                ", mLowValue=" + mLowValue +
                ", mHighRecordClosed=" + mHighRecordClosed +
                ", mLowRecordClosed=" + mLowRecordClosed +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The dates go through writeSerializable, which relies on Joda DateTime being
        // Serializable. A null date writes a null marker and comes back as null.
        dest.writeSerializable(this.mHighRecordDate);
        dest.writeSerializable(this.mLowRecordDate);
        dest.writeDouble(this.mHighValue);
        dest.writeDouble(this.mLowValue);
        // Each boolean travels as one byte, 1 for true and 0 for false. The reader treats only 1
        // as true.
        dest.writeByte(this.mHighRecordClosed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mLowRecordClosed ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields are read in the order they were written. The casts expect DateTime objects, and any
     * other serialized type throws ClassCastException.
     */
    protected Record(Parcel in) {
        this.mHighRecordDate = (DateTime) in.readSerializable();
        this.mLowRecordDate = (DateTime) in.readSerializable();
        this.mHighValue = in.readDouble();
        this.mLowValue = in.readDouble();
        this.mHighRecordClosed = in.readByte() == 1;
        this.mLowRecordClosed = in.readByte() == 1;
    }

    public static final Parcelable.Creator<Record> CREATOR = new Parcelable.Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel source) {
            return new Record(source);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };
}
