/*
 * Carries one row of weight-scale test data as five observable strings (date, weight, water, fat,
 * muscle). Layouts bind to these public fields directly, and the row travels between Android
 * components as a Parcelable.
 */
package de.obsania.connect.presenter.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import de.renvivex.mvplib.util.ObservableString;

public class WeightScaleTestItemPresenter extends BaseObservable implements Parcelable {
    public ObservableString mDate = new ObservableString();
    public ObservableString mWeight = new ObservableString();
    public ObservableString mWater = new ObservableString();
    public ObservableString mFat = new ObservableString();
    public ObservableString mMuscle = new ObservableString();

    /**
     * Replaces the instances created by the field initializers with ones read from the parcel. The
     * order is date, weight, water, fat, muscle, the same as writeToParcel, and both sides must
     * change together.
     */
    protected WeightScaleTestItemPresenter(Parcel in) {
        mDate = in.readParcelable(ObservableString.class.getClassLoader());
        mWeight = in.readParcelable(ObservableString.class.getClassLoader());
        mWater = in.readParcelable(ObservableString.class.getClassLoader());
        mFat = in.readParcelable(ObservableString.class.getClassLoader());
        mMuscle = in.readParcelable(ObservableString.class.getClassLoader());
    }

    /**
     * Sets the values into the observable instances created by the initializers instead of
     * replacing them.
     */
    public WeightScaleTestItemPresenter(String date, String weight, String water, String fat, String muscle) {
        mDate.set(date);
        mWeight.set(weight);
        mWater.set(water);
        mFat.set(fat);
        mMuscle.set(muscle);
    }

    public static final Creator<WeightScaleTestItemPresenter> CREATOR = new Creator<WeightScaleTestItemPresenter>() {
        @Override
        public WeightScaleTestItemPresenter createFromParcel(Parcel in) {
            return new WeightScaleTestItemPresenter(in);
        }

        @Override
        public WeightScaleTestItemPresenter[] newArray(int size) {
            return new WeightScaleTestItemPresenter[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDate, flags);
        dest.writeParcelable(mWeight, flags);
        dest.writeParcelable(mWater, flags);
        dest.writeParcelable(mFat, flags);
        dest.writeParcelable(mMuscle, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
