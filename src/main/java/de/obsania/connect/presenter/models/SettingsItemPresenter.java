/*
 * Presents one on/off preference row whose state lives in Options under its SettingsType key. The
 * constructor reads the stored value, falling back to the type's default, into mIsSettingActive.
 * toggleSetting re-reads the stored value, writes the inverse, mirrors it into the observable and
 * tells the optional listener. The parcel keeps the title, the state and the type, but not the
 * listener.
 */
package de.obsania.connect.presenter.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.presenter.OptionsMorePresenter;
import de.obsania.connect.utils.Options;

public class SettingsItemPresenter extends BaseObservable implements Parcelable
{
	public ObservableString mTitle = new ObservableString();
	public ObservableBoolean mIsSettingActive = new ObservableBoolean();
	private SettingsType mSettingsType;
    private OptionsMorePresenter.ISettingChangedListener mListener;

    public SettingsItemPresenter(Context context, String title, SettingsType settingsType) {
        // With no listener, a toggle still updates storage and the row, but nothing else is told
        // about it.
        this(context, title, settingsType, null);
    }

    public SettingsItemPresenter(Context context, String title, SettingsType settingsType, OptionsMorePresenter.ISettingChangedListener listener)
	{
		mTitle.set(title);
		mSettingsType = settingsType;
        mListener = listener;
		mIsSettingActive.set(Options.getBoolean(context, mSettingsType.getKey(), mSettingsType.isDefaultActive()));
	}

    /**
     * mListener is not in the parcel, so a restored row has a null listener.
     */
    protected SettingsItemPresenter(Parcel in) {
        mTitle = in.readParcelable(ObservableString.class.getClassLoader());
        mIsSettingActive = in.readParcelable(ObservableBoolean.class.getClassLoader());
        int tmpMSettingsType = in.readInt();
        // -1 stands for null; any other value indexes SettingsType.values(), so the enum order
        // must stay the same across a parcel round trip.
        mSettingsType = tmpMSettingsType == -1 ? null : SettingsType.values()[tmpMSettingsType];
    }

    public static final Creator<SettingsItemPresenter> CREATOR = new Creator<SettingsItemPresenter>() {
        @Override
        public SettingsItemPresenter createFromParcel(Parcel in) {
            return new SettingsItemPresenter(in);
        }

        @Override
        public SettingsItemPresenter[] newArray(int size) {
            return new SettingsItemPresenter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mTitle, flags);
        dest.writeParcelable(mIsSettingActive, flags);
        dest.writeInt(mSettingsType == null ? -1 : mSettingsType.ordinal());
    }

    public void toggleSetting(Context context)
	{
		// The new value is derived from storage rather than from mIsSettingActive, so a change
		// made elsewhere since construction is still inverted; e.g. a stored true becomes false
		// even if the row still shows false.
		boolean newValue = !Options.getBoolean(context, mSettingsType.getKey(),mSettingsType.isDefaultActive());
		Options.setBoolean(context, mSettingsType.getKey(), newValue);
		mIsSettingActive.set(newValue);
        if (mListener != null) mListener.onSettingChanged(newValue);
	}
}
