/*
 * Represents one numbered user slot in a slot-selection list, showing its title, a free or
 * occupied indicator and, for occupied slots, a short summary of height, gender and age. The
 * selected slot is not kept in the object but in stored boolean options named "slot" plus the
 * index. toggleValue flips this slot's option, clears the options of the other slots 1 to 8,
 * refreshes bindings and asks the navigator whether the screen can continue.
 */
package de.obsania.connect.presenter.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.presenter.ManageUserSlotPresenter;
import de.obsania.connect.utils.Options;

public class ManageUserSlotItemPresenter extends BaseObservable implements Parcelable {

    public int mIndex;
    public ObservableString mSLot = new ObservableString();
    public ObservableString mIndicator = new ObservableString();
    public ObservableString mUserDetails = new ObservableString();
    public ObservableBoolean mItemActive = new ObservableBoolean();
    private boolean mIsFree;
    private ManageUserSlotPresenter.UserSlotNavigator manageUserSloNavigator;

    public ManageUserSlotItemPresenter(int index, boolean isFree, int height, boolean isMale, int age, ManageUserSlotPresenter.UserSlotNavigator manageUserSloNavigator) {
        mIndex = index;
        this.manageUserSloNavigator = manageUserSloNavigator;
        // The index is appended directly after the resource text, with no separator added here.
        mSLot.set(ObsaniaApplication.getStringFromRes(R.string.ob_slot_title) + index);
        setIsFree(isFree);
        // Free slots leave the details observable untouched; only occupied slots get a summary.
        if (!isFree) {
            setUserDetails(height, isMale, age);
        }
    }

    public int getIndex() {
        return mIndex;
    }

    public boolean isFree() {
        return mIsFree;
    }

    public void setUserDetails(int height, boolean isMale, int age) {
        // Example: height 180, male, age 30 gives "H.: 180, G: M, A: 30".
        mUserDetails.set("H.: " + height + ", G: " + (isMale ? "M" : "F") + ", A: " + age);
    }

    public void setIsFree(boolean isFree) {
        mIsFree = isFree;
        // The indicator text is chosen from two resources by isFree, so every call keeps the flag
        // and the text in step.
        mIndicator.set(ObsaniaApplication.getStringFromRes(isFree ? R.string.ob_slot_free : R.string.ob_slot_occupied));
    }


    public boolean getBooleanValue(Context context) {
        // Reads the stored option for this slot and defaults to false when nothing is stored.
        return Options.getBoolean(context, "slot" + mIndex, false);
    }


    public void toggleValue(Context context) {
        // The new state is the inverse of the stored one, so toggling the selected slot again
        // deselects it and leaves every slot off.
        boolean result = !Options.getBoolean(context, "slot" + mIndex, false);
        Options.setBoolean(context, "slot" + mIndex, result);
        Log.e("---SLOT---", "slot" + mIndex + (result));

        // only one of the eight slots may be selected at a time
        for (int i = 1; i <= 8; i++) {
            // The other slots are cleared whatever the new state is; for example, toggling slot 3
            // on stores slot3 true and slots 1, 2 and 4 to 8 false.
            if (i != mIndex) {
                Options.setBoolean(context, "slot" + i, false);
            }
        }

        // All bindings are notified because the selection changed in stored options rather than in
        // a bound field.
        notifyChange();

        if (manageUserSloNavigator != null) {
            manageUserSloNavigator.checkIfCanContinue();
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the reads in the Parcel constructor; the navigator is not
        // parceled and stays null after recreation.
        dest.writeParcelable(mSLot, flags);
        dest.writeParcelable(mIndicator, flags);
        dest.writeParcelable(mUserDetails, flags);
        dest.writeParcelable(mItemActive, flags);
        dest.writeInt(mIndex);
        dest.writeByte(mIsFree ? (byte) 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ManageUserSlotItemPresenter(Parcel in) {
        mSLot = in.readParcelable(ObservableString.class.getClassLoader());
        mIndicator = in.readParcelable(ObservableString.class.getClassLoader());
        mUserDetails = in.readParcelable(ObservableString.class.getClassLoader());
        mItemActive = in.readParcelable(ObservableBoolean.class.getClassLoader());
        mIndex = in.readInt();
        mIsFree = in.readByte() != 0;
    }

    public static final Creator<ManageUserSlotItemPresenter> CREATOR = new Creator<ManageUserSlotItemPresenter>() {
        @Override
        public ManageUserSlotItemPresenter createFromParcel(Parcel in) {
            return new ManageUserSlotItemPresenter(in);
        }

        @Override
        public ManageUserSlotItemPresenter[] newArray(int size) {
            return new ManageUserSlotItemPresenter[size];
        }
    };
}
