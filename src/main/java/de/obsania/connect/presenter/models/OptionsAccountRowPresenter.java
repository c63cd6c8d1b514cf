/*
 * Presents one row of the account options screen with a title, a styled value and a trailing icon,
 * and passes clicks to a listener together with the row's option type number. Clicks on type 4 are
 * passed on only when the session lists a connected device with one specific name; other types go
 * to the listener whenever one is set. getTextColor uses the accent colour for the gender,
 * birthday or size row when the scale flow reports that value as filled, and the default colour
 * otherwise.
 */
package de.obsania.connect.presenter.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

public class OptionsAccountRowPresenter extends MVPPresenter implements Parcelable {

    public ObservableString mTitle = new ObservableString();
    public ObservableBoolean mIconVisibility = new ObservableBoolean();
    public ObservableBoolean mTextEnable = new ObservableBoolean();
    public ObservableFloat mTextOpacity = new ObservableFloat();
    public SpannableString mValue = new SpannableString("");

    private int mOptionsType;

    private OnChangeValueClickListener mListener;
    private static final String TAG = OptionsAccountRowPresenter.class.getSimpleName();
    private String titleTxt;

    public OptionsAccountRowPresenter(String title, SpannableString value, int optionsType, OnChangeValueClickListener listener) {
        this.mValue = value;
        this.mListener = listener;
        this.titleTxt = title;
        mTitle.set(title);
        mOptionsType = optionsType;
        // Option type 8 is the only type that hides the icon.
        if (optionsType == 8) {
            mIconVisibility.set(false);
        } else {
            mIconVisibility.set(true);
        }
        // Rows start fully opaque and enabled; nothing in this class changes these values later.
        mTextOpacity.set(1.0F);

        mTextEnable.set(true);
    }

    public void onClick() {
        Session session = Session.getInstance(getContext());
        boolean isSenseExsist = false;

        // Each connected device entry is cast to BluetoothDeviceItemPresenter and its name is
        // compared ignoring case; the loop continues after a match.
        for (int i = 0; i < session.getConnectedDevices().size(); i++) {
            if (((BluetoothDeviceItemPresenter) session.getConnectedDevices().get(i)).getDeviceName().equalsIgnoreCase("Shape Sense Connect 200")) {
                isSenseExsist = true;
            }
        }

        // this option is only clickable while a Shape Sense device is connected
        if (mOptionsType == 4) {
            if ((isSenseExsist)) {
                mListener.onClick(mOptionsType);
            }
        } else {
            // Skipped without a listener. The Parcel constructor leaves it null.
            if (mListener != null) {
                mListener.onClick(mOptionsType);
            }
        }
    }

    public interface OnChangeValueClickListener {
        public void onClick(int optionType);
    }

    public int getTextColor() {
        // Outside the scale flow, every row uses the default colour.
        if (ObsaniaUtility.isIsFromScale()) {
            boolean isHeightFilled = ObsaniaUtility.isIsHeight();
            boolean isGenderFilled = ObsaniaUtility.isIsMale();
            boolean isAgeFilled = ObsaniaUtility.isIsAge();
            // Rows are recognised by comparing the stored title with localized resource strings,
            // so a row whose title differs from these resources always gets the default colour.
            if (titleTxt.equals(ObsaniaApplication.getContext().getString(R.string.account_gender)) && isGenderFilled) {
                return ContextCompat.getColor(ObsaniaApplication.getContext(), R.color.colorAccent);
            } else if (titleTxt.equals(ObsaniaApplication.getContext().getString(R.string.account_birthday)) && isAgeFilled) {
                return ContextCompat.getColor(ObsaniaApplication.getContext(), R.color.colorAccent);
            } else if (titleTxt.equals(ObsaniaApplication.getContext().getString(R.string.account_size)) && isHeightFilled) {
                return ContextCompat.getColor(ObsaniaApplication.getContext(), R.color.colorAccent);
            } else {
                return ContextCompat.getColor(ObsaniaApplication.getContext(), R.color.default_font_color);
            }
        } else {
            return ContextCompat.getColor(ObsaniaApplication.getContext(), R.color.default_font_color);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mOptionsType);
        // The value is parceled as a plain string, so spans are lost. titleTxt, icon visibility,
        // enable state, opacity and listener are not parceled; titleTxt is restored from mTitle
        // after recreation.
        dest.writeString(mValue.toString());
        dest.writeParcelable(mTitle, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Observables other than the title keep their initial values, so after recreation icon
     * visibility and enable state read false and opacity reads 0.
     */
    protected OptionsAccountRowPresenter(Parcel in) {
        mOptionsType = in.readInt();
        mValue = new SpannableString(in.readString());
        mTitle = in.readParcelable(ObservableString.class.getClassLoader());
        // A null title from the parcel leaves titleTxt null.
        titleTxt = mTitle != null ? mTitle.get() : null;
    }

    public static final Creator<OptionsAccountRowPresenter> CREATOR = new Creator<OptionsAccountRowPresenter>() {
        @Override
        public OptionsAccountRowPresenter createFromParcel(Parcel in) {
            return new OptionsAccountRowPresenter(in);
        }

        @Override
        public OptionsAccountRowPresenter[] newArray(int size) {
            return new OptionsAccountRowPresenter[size];
        }
    };
}
