/*
 * An observable holder for a SpannableString that can also go into a Parcel, so text with its
 * spans can be written to a Bundle or Intent. Writing and reading both use TextUtils' CharSequence
 * parcelling, and CREATOR rebuilds the holder from a Parcel.
 */
package de.obsania.connect.utils.bindings;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

public class ObservableSpannableString extends ObservableField<SpannableString> implements Parcelable {

    public ObservableSpannableString() {
        super();
    }

    public ObservableSpannableString(SpannableString value) {
        super();
        this.set(value);
    }

    /**
     * Reads the exact format writeToParcel writes, through TextUtils.CHAR_SEQUENCE_CREATOR, so the
     * two methods must stay in step.
     */
    protected ObservableSpannableString(Parcel in) {
        SpannableString string = (SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.set(string);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // TextUtils.writeToParcel keeps span data along with the characters, which the read side
        // restores.
        TextUtils.writeToParcel(this.get(), dest, flags);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are reported.
        return 0;
    }

    public static final Creator<ObservableSpannableString> CREATOR = new Creator<ObservableSpannableString>() {
        @Override
        public ObservableSpannableString createFromParcel(Parcel in) {
            return new ObservableSpannableString(in);
        }

        @Override
        public ObservableSpannableString[] newArray(int size) {
            return new ObservableSpannableString[size];
        }
    };
}
