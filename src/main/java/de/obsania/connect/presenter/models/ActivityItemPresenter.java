/*
 * Turns one stored running activity into display strings for a list row, held in observable
 * strings that a data-binding layout can read. The context constructor fills all five strings
 * once, from the activity and from the session user's step size. The no-argument constructor
 * leaves them empty. Parcelling writes the five observable strings in a fixed order, and the
 * Parcel constructor reads them back in that same order, so the two lists must be changed
 * together.
 */
package de.obsania.connect.presenter.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.RunningActivity;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.StringUtils;

public class ActivityItemPresenter extends BaseObservable implements Parcelable {

    public static final Creator<ActivityItemPresenter> CREATOR = new Creator<ActivityItemPresenter>() {
        @Override
        public ActivityItemPresenter createFromParcel(Parcel in) {
            return new ActivityItemPresenter(in);
        }

        @Override
        public ActivityItemPresenter[] newArray(int size) {
            return new ActivityItemPresenter[size];
        }
    };
    public ObservableString mTime = new ObservableString();
    public ObservableString mActivityState = new ObservableString();
    public ObservableString mHeartRate = new ObservableString();
    public ObservableString mCalories = new ObservableString();
    public ObservableString mDistance = new ObservableString();

    public ActivityItemPresenter() {
    }

    public ActivityItemPresenter(final Context context, RunningActivity runningActivity) {
        // Start and end are both formatted with the HHMM pattern and joined with " - ", so the row
        // shows a time span, not a date.
        mTime.set(DateUtils.getDateString(runningActivity.getStartDate(), DateUtils.PATTERN_HHMM) + " - " + DateUtils.getDateString(runningActivity.getEndDate(), DateUtils.PATTERN_HHMM));
        // Despite the field name, this field receives the total step count as plain text.
        mActivityState.set(String.valueOf(runningActivity.getTotalStepCount()));
        // Heart rate and calories are the raw numbers with the unit suffix of the matching
        // MeasureType appended directly, with no separator.
        mHeartRate.set(runningActivity.getAverageHeartRate() + MeasureType.HEARTRATE.getUnit());
        mCalories.set(runningActivity.getTotalConsumedCalories() + MeasureType.CALORIES.getUnit());

        // The user's step size is divided by 100, multiplied by the step count and rounded to a
        // whole number. For example, step size 75 and 2000 steps give 0.75 * 2000 = 1500, and 1500
        // / 1000 = 1.5 goes to the formatter with the kilometre unit string appended.
        int distanceM = Math.round(Session.getInstance(context).getUser().getStepsize() / 100f * runningActivity.getTotalStepCount());
        float distanceKm = (float) distanceM / 1000;
        mDistance.set(StringUtils.getFormattedNumberWith2Dec(distanceKm) + context.getString(R.string.unit_kilometer));
    }

    /**
     * Each field is replaced by the instance read from the parcel, so the empty initial
     * observables are discarded; the read order mirrors writeToParcel.
     */
    protected ActivityItemPresenter(Parcel in) {
        this.mTime = in.readParcelable(ObservableString.class.getClassLoader());
        this.mActivityState = in.readParcelable(ObservableString.class.getClassLoader());
        this.mHeartRate = in.readParcelable(ObservableString.class.getClassLoader());
        this.mCalories = in.readParcelable(ObservableString.class.getClassLoader());
        this.mDistance = in.readParcelable(ObservableString.class.getClassLoader());
    }

    @Override

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mTime, flags);
        dest.writeParcelable(this.mActivityState, flags);
        dest.writeParcelable(this.mHeartRate, flags);
        dest.writeParcelable(this.mCalories, flags);
        dest.writeParcelable(this.mDistance, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
