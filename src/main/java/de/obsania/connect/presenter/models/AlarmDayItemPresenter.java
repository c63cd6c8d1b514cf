/*
 * One selectable weekday in an alarm's day picker, exposed to data binding as a title plus a
 * background and a text colour that both follow a single enabled flag. A click flips the flag,
 * tells the binding layer to refresh the two derived properties, and then reports the day number
 * and its new state to the listener. Only the title, flag and day are parcelled. The listener is
 * not, so an item rebuilt from a parcel has a null listener, and clicks then only change its look.
 */
package de.obsania.connect.presenter.models;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;

public class AlarmDayItemPresenter extends BaseObservable implements Parcelable {
    public static final Creator<AlarmDayItemPresenter> CREATOR = new Creator<AlarmDayItemPresenter>() {
        @Override
        public AlarmDayItemPresenter createFromParcel(Parcel in) {
            return new AlarmDayItemPresenter(in);
        }

        @Override
        public AlarmDayItemPresenter[] newArray(int size) {
            return new AlarmDayItemPresenter[size];
        }
    };
    private static final String TAG = AlarmDayItemPresenter.class.getSimpleName();
    private String mTitle;
    private boolean mEnabled;
    private int mDay;
    /**
     * Receives each toggle; it may be null, which onItemClicked tolerates.
     */
    private OnDayStateChangedListener mListener;

    public AlarmDayItemPresenter(String title, boolean enabled, int day, OnDayStateChangedListener listener) {
        Log.d(TAG, "AlarmDayItemPresenter: " + title + ": " + enabled);
        mTitle = title;
        mEnabled = enabled;
        mDay = day;
        mListener = listener;
    }

    @Bindable
    public String getTitle() {
        return mTitle;
    }

    @Bindable
    public Drawable getBackground() {
        // A disabled day returns null, so no red circle is drawn behind the title.
        if (mEnabled) {
            return ObsaniaApplication.getDrawableFromRes(R.drawable.circle_red);
        } else {
            return null;
        }
    }

    @Bindable
    public int getTextColor() {
        // White text sits on the red circle when enabled; grey text is used when there is no
        // background.
        if (mEnabled) {
            return ObsaniaApplication.getColorFromRes(R.color.color_white);
        } else {
            return ObsaniaApplication.getColorFromRes(R.color.color_grey);
        }
    }

    public void onItemClicked() {
        // The flag is flipped before notifying, because the getters read it when the binding
        // queries them again.
        mEnabled = !mEnabled;
        // data binding ids of background and textColor
        notifyPropertyChanged(8);
        notifyPropertyChanged(139);
        if (mListener != null)
            mListener.onDayStateChanged(mDay, mEnabled);
    }

    protected AlarmDayItemPresenter(Parcel in) {
        this.mTitle = in.readString();
        // The boolean travels as one byte, 1 for enabled and 0 otherwise, matching writeToParcel.
        this.mEnabled = in.readByte() != 0;
        this.mDay = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeByte((byte) (this.mEnabled ? 1 : 0));
        dest.writeInt(this.mDay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public interface OnDayStateChangedListener {
        void onDayStateChanged(int day, boolean enabled);
    }
}
