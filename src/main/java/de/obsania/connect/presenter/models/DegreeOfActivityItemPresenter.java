/*
 * Holds one activity-level label for a list row and exposes it to data binding through
 * getDegreeName, along with an observable active flag and a navigator reference. Nothing is
 * written to the parcel and the Parcel constructor reads nothing, so a recreated instance has a
 * null label and a null navigator.
 */
package de.obsania.connect.presenter.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.obsania.connect.presenter.DegreeOfActivityPresenter;

public class DegreeOfActivityItemPresenter extends BaseObservable implements Parcelable {


    /**
     * Observable flag the row layout can bind to; nothing in this class sets it.
     */
    public ObservableBoolean mItemActive = new ObservableBoolean();
    private String degreeOfActivity;
    private DegreeOfActivityPresenter.DegreeOfActivityNavigator navigator;


    public static final Creator<DegreeOfActivityItemPresenter> CREATOR = new Creator<DegreeOfActivityItemPresenter>() {
        @Override
        public DegreeOfActivityItemPresenter createFromParcel(Parcel in) {
            return new DegreeOfActivityItemPresenter(in);
        }

        @Override
        public DegreeOfActivityItemPresenter[] newArray(int size) {
            return new DegreeOfActivityItemPresenter[size];
        }
    };

    public DegreeOfActivityItemPresenter(String degreeOfActivity, DegreeOfActivityPresenter.DegreeOfActivityNavigator degreeOfActivityNavigator) {
        this.degreeOfActivity = degreeOfActivity;
        this.navigator = degreeOfActivityNavigator;
    }


    @Bindable
    public String getDegreeName() {
        return degreeOfActivity;
    }

    protected DegreeOfActivityItemPresenter(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
