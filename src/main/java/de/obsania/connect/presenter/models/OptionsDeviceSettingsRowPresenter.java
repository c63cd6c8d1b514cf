/*
 * Holds the observable state of one device-option row (title, selected option text, checkbox
 * visibility and checkbox state) plus the option type it stands for. Data-bound views can show it,
 * and the row can be packed into a Parcel and rebuilt.
 */
package de.obsania.connect.presenter.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.presenter.OptionsDeviceConfigPresenter.DeviceOptionsType;

public class OptionsDeviceSettingsRowPresenter extends BaseObservable implements Parcelable {

    private static final String TAG = OptionsDeviceSettingsRowPresenter.class.getSimpleName();

    public ObservableString mSelectedOption = new ObservableString();
    public ObservableString mTitle = new ObservableString();
    public ObservableBoolean mCheckBoxVisible = new ObservableBoolean(true);
    public ObservableBoolean mCheckboxActive = new ObservableBoolean();
    private DeviceOptionsType mType;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one side must be
     * made in the other too.
     */
    protected OptionsDeviceSettingsRowPresenter(Parcel in) {
        mSelectedOption = in.readParcelable(ObservableString.class.getClassLoader());
        mTitle = in.readParcelable(ObservableString.class.getClassLoader());
        mCheckBoxVisible = in.readParcelable(ObservableBoolean.class.getClassLoader());
        int tmpMType = in.readInt();
        // A stored -1 means no type. Any other value indexes the enum's constants, so a stored 2
        // comes back as values()[2].
        mType = tmpMType == -1 ? null : DeviceOptionsType.values()[tmpMType];
    }

    /**
     * The checkbox state is not set here and starts false.
     */
    public OptionsDeviceSettingsRowPresenter(String title, boolean isVisible, DeviceOptionsType type) {
        mCheckBoxVisible.set(isVisible);
        mTitle.set(title);
        mType = type;
    }

    public DeviceOptionsType getType() {
        return mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mSelectedOption, flags);
        dest.writeParcelable(mTitle, flags);
        dest.writeParcelable(mCheckBoxVisible, flags);
        // The type is stored by ordinal, so reordering the DeviceOptionsType constants changes
        // what earlier parcels decode to.
        dest.writeInt(mType == null ? -1 : mType.ordinal());
    }

    /**
     * Android uses this to rebuild rows from a Parcel through the protected constructor.
     */
    public static final Creator<OptionsDeviceSettingsRowPresenter> CREATOR = new Creator<OptionsDeviceSettingsRowPresenter>() {
        @Override
        public OptionsDeviceSettingsRowPresenter createFromParcel(Parcel in) {
            return new OptionsDeviceSettingsRowPresenter(in);
        }

        @Override
        public OptionsDeviceSettingsRowPresenter[] newArray(int size) {
            return new OptionsDeviceSettingsRowPresenter[size];
        }
    };
}
