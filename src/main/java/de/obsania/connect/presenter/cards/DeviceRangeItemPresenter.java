/*
 * Holds one row of the device range list: a drawable resource id, a display name, a URL and the
 * visibility of a new badge. The constructor decides the badge from a stored update date and the
 * device name, and the parcel methods carry all four values, so a restored row keeps the badge
 * already decided.
 */
package de.obsania.connect.presenter.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableInt;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.SystemCardLogic;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.utils.SharedPrefUtils;

public class DeviceRangeItemPresenter extends BaseObservable implements Parcelable {

    public static final Parcelable.Creator<DeviceRangeItemPresenter> CREATOR = new Parcelable.Creator<DeviceRangeItemPresenter>() {
        @Override
        public DeviceRangeItemPresenter createFromParcel(Parcel source) {
            return new DeviceRangeItemPresenter(source);
        }

        @Override
        public DeviceRangeItemPresenter[] newArray(int size) {
            return new DeviceRangeItemPresenter[size];
        }
    };
    public ObservableString mDeviceName = new ObservableString();
    /**
     * Holds a View visibility constant chosen in the constructor.
     */
    public ObservableInt mNewVisible = new ObservableInt();
    private int mDeviceResId;
    private String mUrl;

    public DeviceRangeItemPresenter(int deviceResId, String deviceName, String url) {
        mDeviceResId = deviceResId;
        mDeviceName.set(deviceName);
        mUrl = url;

        // The badge is visible only when the stored update date is non-empty,
        // SystemCardLogic.compareNoOfDays returns below 90 for it and the name equals SHAPE50's
        // display name ignoring case; e.g. 30 with a matching name shows it, while 90 hides it. An
        // empty stored date, the default passed to getString, hides it.
        try {
            String lastUpdate = SharedPrefUtils.getString(ObsaniaApplication.getContext(), "app.update.devicerecommendation.date", "");
            if (!TextUtils.isEmpty(lastUpdate) && !lastUpdate.equalsIgnoreCase("")) {
                int noOfDaysUpdated = SystemCardLogic.compareNoOfDays(lastUpdate);
                if (noOfDaysUpdated < 90 && deviceName.equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE50.getDisplayName()))
                    mNewVisible.set(View.VISIBLE);
                else mNewVisible.set(View.INVISIBLE);
            } else
                mNewVisible.set(View.INVISIBLE);
        } catch (Exception e) {
            // After an exception mNewVisible keeps ObservableInt's default 0, which equals
            // View.VISIBLE.
            e.printStackTrace();
        }
    }

    /**
     * Reads in writeToParcel's order: resource id, url, name, badge visibility.
     */
    protected DeviceRangeItemPresenter(Parcel in) {
        mDeviceResId = in.readInt();
        mUrl = in.readString();
        mDeviceName = in.readParcelable(ObservableString.class.getClassLoader());
        // mNewVisible already exists from its field initializer, so only its value is restored,
        // whereas mDeviceName is replaced by the parcelled object.
        mNewVisible.set(in.readInt());
    }

    public Drawable getDeviceImage(Context context) {
        // The drawable is resolved on every call against the caller's context.
        return ContextCompat.getDrawable(context, mDeviceResId);
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the observable itself, so setting it updates the bindings that observe it.
     */
    public ObservableString getmDeviceName() {
        return mDeviceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDeviceResId);
        dest.writeString(mUrl);
        dest.writeParcelable(mDeviceName, flags);
        dest.writeInt(mNewVisible.get());
    }

}
