/*
 * Holds one row of a body-measurement table: a timestamp plus weight, body fat, water, muscle and
 * metabolic rate, either passed in directly or gathered from a list of Tracking records. The
 * @Bindable getters turn the raw doubles and the timestamp into display strings, and a shared
 * helper renders any value of exactly 0 as a dash. Instances travel between Android components as
 * a Parcelable, with the Parcel constructor reading fields in the order writeToParcel writes them.
 */
package de.obsania.connect.presenter.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.StringUtils;

import java.util.List;

import org.joda.time.DateTime;

public class ValuesTableItemPresenter extends BaseObservable implements Parcelable {
    private static final String TAG = ValuesTableItemPresenter.class.getSimpleName();
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    private double mWeight;
    private double mBodyFat;
    private double mWater;
    private double mMuscle;
    private double mMetabolic;
    private DateTime mDateTime;

    /**
     * Values are stored as given, so a 0 marks a missing measurement and shows as "-". dateTime
     * must be non-null for getDay, getTime and writeToParcel.
     */
    public ValuesTableItemPresenter(DateTime dateTime, double weight, double bodyFat, double water, double muscle, double metabolic) {
        this.mWeight = weight;
        this.mBodyFat = bodyFat;
        this.mWater = water;
        this.mMuscle = muscle;
        this.mMetabolic = metabolic;
        this.mDateTime = dateTime;

    }

    /**
     * Each record's type selects the field it sets. A later record of the same type overwrites an
     * earlier one, and types outside the five cases are ignored. Fields with no matching record
     * stay 0. The timestamp comes only from the first record. A null list throws on isEmpty.
     */
    public ValuesTableItemPresenter(List<Tracking> trackings) {
        if (!trackings.isEmpty()) {
            mDateTime = trackings.get(0).getDate();
            for (Tracking tracking : trackings) {
                switch (tracking.getType()) {
                    case WEIGHT:
                        mWeight = tracking.getValue();
                        break;
                    case BODYFAT:
                        mBodyFat = tracking.getValue();
                        break;
                    case WATER:
                        mWater = tracking.getValue();
                        break;
                    case MUSCLE:
                        mMuscle = tracking.getValue();
                        break;
                    case METABOLICRATE:
                        mMetabolic = tracking.getValue();
                        break;
                    default:
                        break;
                }
            }
        } else {
            // With no records every column shows "-" and the row is stamped with the current time.
            mDateTime = new DateTime();
        }
    }

    @Bindable
    public String getWeightString() {
        return getTrackingValueAsString(mWeight);
    }

    @Bindable
    public String getBodyFatString() {
        return getTrackingValueAsString(mBodyFat);
    }

    @Bindable
    public String getWaterString() {
        return getTrackingValueAsString(mWater);
    }

    @Bindable
    public String getMuscleString() {
        return getTrackingValueAsString(mMuscle);
    }

    @Bindable
    public String getMetabolicString() {
        return getTrackingValueAsString(mMetabolic);
    }

    @Bindable
    public String getDay() {
        return DateUtils.getDateString(mDateTime, "dd.MM.YYYY");
    }

    /**
     * When the device uses 24-hour format, the localized hour text from resources is appended
     * after a space.
     */
    @Bindable
    public String getTime() {
        String time = DateUtils.getDateString(mDateTime, DateUtils.PATTERN_HHMM);

        if (DateUtils.is24Hour()) {
            time += " " + ObsaniaApplication.getStringFromRes(R.string.text_hour);
        }
        return time;
    }

    /**
     * Only exactly 0 means no value: 0 gives "-", while any other value, negatives included, goes
     * through StringUtils.getFormattedNumber.
     */
    private String getTrackingValueAsString(double value) {
        if (value != 0) {
            return StringUtils.getFormattedNumber(value);
        }
        return "-";
    }

    @Override
    public String toString() {
        return "ValuesTableItemPresenter{" +
                "mWeight=" + mWeight +
                ", mBodyFat=" + mBodyFat +
                ", mWater=" + mWater +
                ", mMuscle=" + mMuscle +
                ", mMetabolic=" + mMetabolic +
                ", mDateTime=" + mDateTime +
                '}';
    }

    /**
     * Reads five doubles and then epoch milliseconds in exactly writeToParcel's order; changing
     * one side alone shifts every later field. new DateTime(long) uses the default time zone, so
     * only the instant survives.
     */
    protected ValuesTableItemPresenter(Parcel in) {
        this.mWeight = in.readDouble();
        this.mBodyFat = in.readDouble();
        this.mWater = in.readDouble();
        this.mMuscle = in.readDouble();
        this.mMetabolic = in.readDouble();
        this.mDateTime = new DateTime(in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.mWeight);
        dest.writeDouble(this.mBodyFat);
        dest.writeDouble(this.mWater);
        dest.writeDouble(this.mMuscle);
        dest.writeDouble(this.mMetabolic);
        // mDateTime must be non-null here or getMillis throws.
        dest.writeLong(this.mDateTime.getMillis());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ValuesTableItemPresenter> CREATOR = new Creator<ValuesTableItemPresenter>() {
        @Override
        public ValuesTableItemPresenter createFromParcel(Parcel source) {
            return new ValuesTableItemPresenter(source);
        }

        @Override
        public ValuesTableItemPresenter[] newArray(int size) {
            return new ValuesTableItemPresenter[size];
        }
    };
}
