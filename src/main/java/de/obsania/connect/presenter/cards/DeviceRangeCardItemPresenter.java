/*
 * Presents the dashboard card listing recommended devices, with a title, a text and an observable
 * list of DeviceRangeItemPresenter rows for data binding. Clicks on the card, its rows and its
 * close button go to the IFeedbackCardClickListener given at construction. The card parcels its
 * texts, rows and captured display width but not the listener, so an instance rebuilt from a
 * parcel or made by the no-argument constructor has no listener.
 */
package de.obsania.connect.presenter.cards;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Display;
import android.view.WindowManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.FeedbackCardType;

import java.util.List;

public class DeviceRangeCardItemPresenter extends BaseObservable implements IFeedbackCard, Parcelable {

    public static final Creator<DeviceRangeCardItemPresenter> CREATOR = new Creator<DeviceRangeCardItemPresenter>() {
        @Override
        public DeviceRangeCardItemPresenter createFromParcel(Parcel in) {
            return new DeviceRangeCardItemPresenter(in);
        }

        @Override
        public DeviceRangeCardItemPresenter[] newArray(int size) {
            return new DeviceRangeCardItemPresenter[size];
        }
    };
    public ObservableString mTitle = new ObservableString();
    public ObservableString mText = new ObservableString();
    /**
     * Rows are added to this card's own list by addAll, so later changes to the caller's list do
     * not reach it.
     */
    public ObservableArrayList<DeviceRangeItemPresenter> mDevices = new ObservableArrayList<>();
    private IFeedbackCardClickListener mListener;
    /**
     * Width in pixels of the default display, read once in the constructor and exposed through
     * getScrollX.
     */
    private int mWindowX;

    public DeviceRangeCardItemPresenter(Context context, List<DeviceRangeItemPresenter> devices, IFeedbackCardClickListener listener) {

        mTitle.set(context.getString(R.string.systemcard_assortment_title));
        mText.set(context.getString(R.string.systemcard_assortment_text));
        mDevices.addAll(devices);
        mListener = listener;

        // Display.getSize fills the Point with the display's width and height; only the x value is
        // kept.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mWindowX = size.x;
    }

    /**
     * Must read in exactly the order writeToParcel writes: title, text, device list, width;
     * mListener stays null.
     */
    protected DeviceRangeCardItemPresenter(Parcel in) {
        mTitle = in.readParcelable(ObservableString.class.getClassLoader());
        mText = in.readParcelable(ObservableString.class.getClassLoader());
        mDevices = new ObservableArrayList<>();
        in.readTypedList(mDevices, DeviceRangeItemPresenter.CREATOR);
        mWindowX = in.readInt();
    }

    /**
     * Returns the stored display width; no scroll offset is tracked in this class.
     */
    @Bindable
    public int getScrollX() {
        return mWindowX;
    }

    public DeviceRangeCardItemPresenter() {}

    public void onShowDeviceRangeClick() {
        mListener.onVisitObsaniaRangeClick();
    }

    /**
     * The null check keeps a close click from failing on listener-less instances; a device range
     * card has no MeasureType, so null is passed.
     */
    public void onCloseClick() {
        if (mListener != null) {
            mListener.onCloseClick(null, getFeedbackCardType());
        }
    }

    /**
     * Builds a row click handler that ignores view, position and adapter and forwards the clicked
     * row's name text and URL.
     */
    public IRecyclerViewItemClickListener<DeviceRangeItemPresenter> onDeviceItemClick() {
        return (presenter, view, position, adapter) ->
            mListener.onVisitDeviceUrlClick(presenter.getmDeviceName().toString(), presenter.getUrl());
    }

    @Override
    public FeedbackCardType getFeedbackCardType() {
        return FeedbackCardType.DEVICERANGE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mTitle, flags);
        dest.writeParcelable(mText, flags);
        dest.writeTypedList(mDevices);
        dest.writeInt(mWindowX);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getCardType() {
        // Returns 3, distinct from the 2 returned by FeedbackCardItemPresenter.
        return 3;
    }

}
