/*
 * Pairs an observable label with an observable value for one dialog list entry; getText unwraps
 * the label. Both observables travel through the parcel in a fixed order, text then value.
 */
package de.obsania.connect.presenter.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import de.renvivex.mvplib.util.ObservableString;

public class DialogItemPresenter extends BaseObservable implements Parcelable {

    public ObservableString mText;
    public ObservableString mValue;

    public DialogItemPresenter(ObservableString text, ObservableString value) {
        mText = text;
        mValue = value;
    }

    public String getText() {
        return mText.get();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order, so these two writes must not be
        // swapped.
        dest.writeParcelable(mText, flags);
        dest.writeParcelable(mValue, flags);
    }

    protected DialogItemPresenter(Parcel in) {
        mText = in.readParcelable(ObservableString.class.getClassLoader());
        mValue = in.readParcelable(ObservableString.class.getClassLoader());
    }

    public static final Creator<DialogItemPresenter> CREATOR = new Creator<DialogItemPresenter>() {
        @Override
        public DialogItemPresenter createFromParcel(Parcel in) {
            return new DialogItemPresenter(in);
        }

        @Override
        public DialogItemPresenter[] newArray(int size) {
            return new DialogItemPresenter[size];
        }
    };


}
