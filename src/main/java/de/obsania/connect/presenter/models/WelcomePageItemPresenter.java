/*
 * Describes one welcome page as an observable title and description plus an image given as a
 * drawable resource ID. It is Parcelable so pages can be passed between Android components.
 */
package de.obsania.connect.presenter.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import de.renvivex.mvplib.util.ObservableString;

public class WelcomePageItemPresenter extends BaseObservable implements Parcelable {
    public ObservableString mTitle = new ObservableString();
    public ObservableString mDescription = new ObservableString();

    /**
     * Only the resource ID is stored and parceled. The Drawable is resolved on demand in getImage.
     */
    private int mImageRes;

    /**
     * Reads title, description and then the image ID, the same order writeToParcel uses.
     */
    protected WelcomePageItemPresenter(Parcel in) {
        mTitle = in.readParcelable(ObservableString.class.getClassLoader());
        mDescription = in.readParcelable(ObservableString.class.getClassLoader());
        mImageRes = in.readInt();
    }

    public static final Creator<WelcomePageItemPresenter> CREATOR = new Creator<WelcomePageItemPresenter>() {
        @Override
        public WelcomePageItemPresenter createFromParcel(Parcel in) {
            return new WelcomePageItemPresenter(in);
        }

        @Override
        public WelcomePageItemPresenter[] newArray(int size) {
            return new WelcomePageItemPresenter[size];
        }
    };
    
    public WelcomePageItemPresenter(String title, String description, int imageRes) {
        mTitle.set(title);
        mDescription.set(description);

        mImageRes = imageRes;
    }

    /**
     * Looks up the drawable on every call through the given context, so the result follows that
     * context's resources and theme. An ID that is not a drawable resource makes the lookup fail.
     */
    public Drawable getImage(Context context) {
        return ContextCompat.getDrawable(context, mImageRes);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mTitle, flags);
        dest.writeParcelable(mDescription, flags);
        dest.writeInt(mImageRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
