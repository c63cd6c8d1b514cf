/*
 * Holds the display text for nine body and activity measurements on an overview dashboard card,
 * one observable string per measurement. Callers push raw numbers through setMeasureTypeValue,
 * which formats each one according to its measure type, or push a blood pressure record through
 * setBloodPressureData; bound views then see the updated strings. The card survives parceling by
 * writing and reading all nine strings in one fixed order.
 */
package de.obsania.connect.presenter.cards;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.utils.StringUtils;

public class OverviewCardItemPresenter extends BaseObservable implements IDashboardCard, Parcelable {

    /**
     * Each string starts unset and only gets text once a setter runs for its measure type; blood
     * pressure can be set by either setter, and the later call wins.
     */
    public ObservableString mWeight = new ObservableString();
    public ObservableString mWater = new ObservableString();
    public ObservableString mFat = new ObservableString();
    public ObservableString mMuscle = new ObservableString();
    public ObservableString mSteps = new ObservableString();
    public ObservableString mCalories = new ObservableString();
    public ObservableString mSleep = new ObservableString();
    public ObservableString mHeartrate = new ObservableString();
    public ObservableString mBloodPressure = new ObservableString();


    public OverviewCardItemPresenter() {

    }


    /**
     * Reads the nine fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field on only one side would hand each value to the wrong measurement.
     */
    protected OverviewCardItemPresenter(Parcel in) {
        mWeight = in.readParcelable(ObservableString.class.getClassLoader());
        mWater = in.readParcelable(ObservableString.class.getClassLoader());
        mFat = in.readParcelable(ObservableString.class.getClassLoader());
        mMuscle = in.readParcelable(ObservableString.class.getClassLoader());
        mSteps = in.readParcelable(ObservableString.class.getClassLoader());
        mCalories = in.readParcelable(ObservableString.class.getClassLoader());
        mSleep = in.readParcelable(ObservableString.class.getClassLoader());
        mHeartrate = in.readParcelable(ObservableString.class.getClassLoader());
        mBloodPressure = in.readParcelable(ObservableString.class.getClassLoader());
    }


    public void onMoreClick() {

    }


    @Override
    public int getCardType() {
        // Fixed type id for the dashboard list; the tutorial card in this package returns 5.
        return 4;
    }


    /**
     * Picks a format by measure type, then stores the result in the field for that type; any value
     * of zero or below keeps the " - " placeholder whatever the type.
     */
    public void setMeasureTypeValue(MeasureType measureType, double val) {
        String measure = " - ";

        if ((measureType == MeasureType.CALORIES) ||
                (measureType == MeasureType.STEPS)) {

            // Steps and calories are truncated, not rounded: 1234.9 shows as 1234 followed by the
            // unit.
            if (val > 0) {
                measure = ((int) val) + measureType.getUnit();
            }
        } else if (measureType == MeasureType.SLEEP) {
            // The fraction of an hour is turned into minutes, and a rounding carry of 60 minutes
            // moves into the hour: 7.5 gives 7 hours 30 minutes, while 7.995 rounds to 60 minutes
            // and so gives 8 hours 0 minutes.
            double rest = val - (int) val;

            int minute = (int) Math.round(rest * 60.0) % 60;
            int stunde = (int) val + (int) Math.round(rest * 60.0) / 60;

            if (val > 0) {
                measure = stunde + ObsaniaApplication.getStringFromRes(R.string.unit_hour) + minute + ObsaniaApplication.getStringFromRes(R.string.unit_minute);
            }
        } else {
            if (val > 0) {
                // All remaining types, blood pressure included, use the shared number formatter
                // followed by the type's unit.
                measure = StringUtils.getFormattedNumber(val) + measureType.getUnit();
            }
        }


        // A measure type with no case here changes no field, so its formatted text is dropped.
        switch (measureType) {
            case WEIGHT:
                mWeight.set(measure);
                break;
            case WATER:
                mWater.set(measure);
                break;
            case BODYFAT:
                mFat.set(measure);
                break;
            case MUSCLE:
                mMuscle.set(measure);
                break;
            case STEPS:
                mSteps.set(measure);
                break;
            case CALORIES:
                mCalories.set(measure);
                break;
            case SLEEP:
                mSleep.set(measure);
                break;
            case HEARTRATE:
                mHeartrate.set(measure);
                break;
            case BP:
                mBloodPressure.set(measure);
                break;
        }

    }


    /**
     * A null record resets the field to the " - " placeholder; otherwise both pressures are
     * truncated to whole numbers, so 120.7 and 80.2 show as 120/80 followed by the mmHg unit.
     */
    public void setBloodPressureData(MeasureType measureType, BPDataTracking tracking) {

        if (tracking != null) {
            String bloodPressure = (int) tracking.getSystolic() + "/" + (int) tracking.getDisystolic() + " " + ObsaniaApplication.getStringFromRes(R.string.unit_mmHg);
            mBloodPressure.set(bloodPressure);
        } else {
            mBloodPressure.set(" - ");
        }
    }


    public static final Creator<OverviewCardItemPresenter> CREATOR = new Creator<OverviewCardItemPresenter>() {
        @Override
        public OverviewCardItemPresenter createFromParcel(Parcel in) {
            return new OverviewCardItemPresenter(in);
        }


        @Override
        public OverviewCardItemPresenter[] newArray(int size) {
            return new OverviewCardItemPresenter[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Write order must match the parcel constructor's read order one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(mWeight, flags);
        dest.writeParcelable(mWater, flags);
        dest.writeParcelable(mFat, flags);
        dest.writeParcelable(mMuscle, flags);
        dest.writeParcelable(mSteps, flags);
        dest.writeParcelable(mCalories, flags);
        dest.writeParcelable(mSleep, flags);
        dest.writeParcelable(mHeartrate, flags);
        dest.writeParcelable(mBloodPressure, flags);
    }
}
