// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), which
// no registry serves here: an observable Parcelable reference that is itself Parcelable.
package androidx.databinding;

import android.os.Parcel;
import android.os.Parcelable;

public class ObservableParcelable<T extends Parcelable> extends ObservableField<T> implements Parcelable {
    static final long serialVersionUID = 1L;

    public ObservableParcelable(T value) {
        super(value);
    }

    public ObservableParcelable() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(get(), 0);
    }

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ObservableParcelable> CREATOR = new Parcelable.Creator<ObservableParcelable>() {
        @Override
        public ObservableParcelable createFromParcel(Parcel source) {
            return new ObservableParcelable(source.readParcelable(getClass().getClassLoader()));
        }

        @Override
        public ObservableParcelable[] newArray(int size) {
            return new ObservableParcelable[size];
        }
    };
}
