/*
 * Presents one numbered user slot: a label such as "P3", a free/occupied indicator text and, for
 * occupied slots, a short summary of height, gender and age. The constructor sets the free flag
 * through setIsFree so that the indicator text matches it, and fills in the details only when the
 * slot is taken. mItemActive is not set here and starts false. The parcel holds every field,
 * including the derived strings, so a restored slot does not reload them from resources.
 */
package de.obsania.connect.presenter.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;

public class UserSlotItemPresenter extends BaseObservable implements Parcelable {

    public ObservableString mSLot = new ObservableString();
    public ObservableString mIndicator = new ObservableString();
    public ObservableString mUserDetails = new ObservableString();
    public ObservableBoolean mItemActive = new ObservableBoolean();

    private int mIndex;
    private boolean mIsFree;

    public UserSlotItemPresenter(int UserSlotIndex, boolean isFree, int height, boolean Male, int age) {
        mIndex = UserSlotIndex;
        // Index 3 gives the label "P3"; the index is not range-checked.
        mSLot.set("P" + UserSlotIndex);
        setIsFree(isFree);
        if (!isFree) {
            setUserDetails(height, Male, age);
        }
    }

    public int getIndex() {
        return mIndex;
    }

    public boolean isFree() {
        return mIsFree;
    }

    /**
     * Example: 180, true, 42 gives "H.: 180, G: M, A: 42"; Male false gives F.
     */
    public void setUserDetails(int height, boolean Male, int age) {
        mUserDetails.set("H.: " + height + ", G: " + (Male ? "M" : "F") + ", A: " + age);
    }

    /**
     * Keeps mIsFree and the indicator text in step; marking a slot free does not clear
     * mUserDetails.
     */
    public void setIsFree(boolean isFree) {
        mIsFree = isFree;
        mIndicator.set(ObsaniaApplication.getStringFromRes(isFree ? R.string.ob_slot_free : R.string.ob_slot_occupied));
    }

    /**
     * Restores the derived strings exactly as written, without re-reading resources; the read
     * order matches writeToParcel.
     */
    protected UserSlotItemPresenter(Parcel in) {
        mSLot = in.readParcelable(ObservableString.class.getClassLoader());
        mIndicator = in.readParcelable(ObservableString.class.getClassLoader());
        mUserDetails = in.readParcelable(ObservableString.class.getClassLoader());
        mItemActive = in.readParcelable(ObservableBoolean.class.getClassLoader());
        mIndex = in.readInt();
        // The byte stands for the flag, with any nonzero value meaning free, matching the 1/0
        // written in writeToParcel.
        mIsFree = in.readByte() != 0;
    }

    public static final Creator<UserSlotItemPresenter> CREATOR = new Creator<UserSlotItemPresenter>() {
        @Override
        public UserSlotItemPresenter createFromParcel(Parcel in) {
            return new UserSlotItemPresenter(in);
        }

        @Override
        public UserSlotItemPresenter[] newArray(int size) {
            return new UserSlotItemPresenter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mSLot, flags);
        dest.writeParcelable(mIndicator, flags);
        dest.writeParcelable(mUserDetails, flags);
        dest.writeParcelable(mItemActive, flags);
        dest.writeInt(mIndex);
        dest.writeByte((byte) (mIsFree ? 1 : 0));
    }
}
