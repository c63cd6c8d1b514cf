/*
 * Describes one tappable settings row: a title, a URL and an int code that says which action the
 * row stands for. The SettingsLinkType annotation limits that code to the four constants, but only
 * at compile time. The arrow colour is fixed, and the parcel carries the title, the URL and the
 * type code, in that order.
 */
package de.obsania.connect.presenter.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SettingsLinkItemPresenter extends BaseObservable implements Parcelable {


    private static final String TAG = SettingsLinkItemPresenter.class.getSimpleName();

    public ObservableString mTitle = new ObservableString();
    /**
     * Kept and parcelled, but no getter exposes it here.
     */
    private String mUrl;

    public static final int EXTERNAL_LINK = 0;
    public static final int ACTION_RATE_APP = 1;
    public static final int ACTION_SHARE_APP = 2;
    public static final int ACTION_BMI_INFO = 3;

    /**
     * SOURCE retention means the annotation is checked only by lint and tooling and is gone at
     * runtime; the Parcel constructor accepts any int.
     */
    @IntDef({EXTERNAL_LINK, ACTION_RATE_APP, ACTION_SHARE_APP, ACTION_BMI_INFO})
    @Retention(RetentionPolicy.SOURCE)
    @interface SettingsLinkType{}

    /**
     * One of the four constants above, read back by callers through getSettingsLinkType.
     */
    private int mSettingsLinkType;

    public SettingsLinkItemPresenter(String title, String url, @SettingsLinkType int settingsLinkType) {
        mUrl = url;
        mTitle = new ObservableString(title);
        mSettingsLinkType = settingsLinkType;
    }

    @Bindable
    public int getArrowColor() { return R.color.colorAccent; }

    public int getSettingsLinkType() { return mSettingsLinkType; }


    protected SettingsLinkItemPresenter(Parcel in) {
        mTitle = in.readParcelable(ObservableString.class.getClassLoader());
        // readString and writeString carry a null URL through as null.
        mUrl = in.readString();
        mSettingsLinkType = in.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mTitle, flags);
        dest.writeString(mUrl);
        dest.writeInt(mSettingsLinkType);
    }

    public static final Creator<SettingsLinkItemPresenter> CREATOR = new Creator<SettingsLinkItemPresenter>() {
        @Override
        public SettingsLinkItemPresenter createFromParcel(Parcel in) {
            return new SettingsLinkItemPresenter(in);
        }

        @Override
        public SettingsLinkItemPresenter[] newArray(int size) {
            return new SettingsLinkItemPresenter[size];
        }
    };
}
