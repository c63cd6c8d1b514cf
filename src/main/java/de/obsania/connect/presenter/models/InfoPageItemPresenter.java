/*
 * Holds a headline and a body text for one info page as observables set once in the constructor.
 * The headline and then the text are written to the parcel, and the Parcel constructor replaces
 * the initial observables with the restored ones in that order.
 */
package de.obsania.connect.presenter.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import de.renvivex.mvplib.util.ObservableString;

public class InfoPageItemPresenter extends BaseObservable implements Parcelable {

    public ObservableString mHeadline = new ObservableString();
    public ObservableString mText = new ObservableString();

    public InfoPageItemPresenter(String headline, String text) {
        mHeadline.set(headline);
        mText.set(text);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in the Parcel constructor: headline first, then text.
        dest.writeParcelable(mHeadline, flags);
        dest.writeParcelable(mText, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected InfoPageItemPresenter(Parcel in) {
        mHeadline = in.readParcelable(ObservableString.class.getClassLoader());
        mText = in.readParcelable(ObservableString.class.getClassLoader());
    }

    public static final Creator<InfoPageItemPresenter> CREATOR = new Creator<InfoPageItemPresenter>() {
        @Override
        public InfoPageItemPresenter createFromParcel(Parcel in) {
            return new InfoPageItemPresenter(in);
        }

        @Override
        public InfoPageItemPresenter[] newArray(int size) {
            return new InfoPageItemPresenter[size];
        }
    };


}
