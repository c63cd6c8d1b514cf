package de.renvivex.mvplib.util;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

/**
 * Observable String for data binding: set() notifies the bound views. Parcelable, so items and
 * presenters holding it can be written to a parcel or bundle.
 */
public class ObservableString extends ObservableField<String> implements Parcelable {

    public ObservableString() {
    }

    public ObservableString(String value) {
        super(value);
    }

    protected ObservableString(Parcel in) {
        super(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(get());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ObservableString> CREATOR = new Creator<ObservableString>() {
        @Override
        public ObservableString createFromParcel(Parcel in) {
            return new ObservableString(in);
        }

        @Override
        public ObservableString[] newArray(int size) {
            return new ObservableString[size];
        }
    };
}
