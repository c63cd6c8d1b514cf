/*
 * Base presenter for dashboard feedback cards: observable title, message, image value and image
 * description for data binding, plus a drawable resource, a card type, an optional measure type
 * and a closable flag. Subclasses call one of the two public constructors and then fill the image
 * value and description. A close click forwards both types to an IFeedbackCardClickListener.
 * Parcelling keeps every field except the listener and encodes enums by ordinal.
 */
package de.obsania.connect.presenter.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.logic.models.enums.MeasureType;

public class FeedbackCardItemPresenter extends BaseObservable implements IFeedbackCard, Parcelable {

    public static final Parcelable.Creator<FeedbackCardItemPresenter> CREATOR = new Parcelable.Creator<FeedbackCardItemPresenter>() {
        @Override
        public FeedbackCardItemPresenter createFromParcel(Parcel source) {
            return new FeedbackCardItemPresenter(source);
        }

        @Override
        public FeedbackCardItemPresenter[] newArray(int size) {
            return new FeedbackCardItemPresenter[size];
        }
    };
    public ObservableString mTitle = new ObservableString();
    public ObservableString mMessage = new ObservableString();
    /**
     * Text shown with the image; subclasses set it after the base constructor, and it is never set
     * in this class.
     */
    public ObservableString mImageValue = new ObservableString();
    public ObservableString mImageDescription = new ObservableString();
    /**
     * 0 means no image; see getImage.
     */
    private int mDrawableRes;
    private FeedbackCardType mFeedbackCardType;
    private MeasureType mMeasureType;
    private boolean mIsClosable;
    /**
     * Not parcelled, so it is null on instances rebuilt from a parcel.
     */
    private IFeedbackCardClickListener mListener;

    /**
     * Reads in writeToParcel's order: four texts, drawable, card type, closable byte, measure
     * type.
     */
    protected FeedbackCardItemPresenter(Parcel in) {
        mTitle = in.readParcelable(ObservableString.class.getClassLoader());
        mMessage = in.readParcelable(ObservableString.class.getClassLoader());
        mImageValue = in.readParcelable(ObservableString.class.getClassLoader());
        mImageDescription = in.readParcelable(ObservableString.class.getClassLoader());
        mDrawableRes = in.readInt();
        int tmpMFeedbackCardType = in.readInt();
        // -1 stands for null; any other value indexes values(), e.g. 0 gives the first constant,
        // so reordering either enum changes which constant an existing parcel maps to.
        mFeedbackCardType = tmpMFeedbackCardType == -1 ? null : FeedbackCardType.values()[tmpMFeedbackCardType];
        mIsClosable = in.readByte() != 0;
        int tmpMMeasureType = in.readInt();
        mMeasureType = tmpMMeasureType == -1 ? null : MeasureType.values()[tmpMMeasureType];
    }

    public FeedbackCardItemPresenter(String title, String message, int drawable, MeasureType measureType, FeedbackCardType feedbackCardType, boolean isClosable, IFeedbackCardClickListener listener) {

        mTitle.set(title);
        mMessage.set(message);
        mDrawableRes = drawable;
        mMeasureType = measureType;
        mFeedbackCardType = feedbackCardType;
        mIsClosable = isClosable;
        mListener = listener;
    }

    /**
     * Leaves mMeasureType null, for cards not tied to a measurement.
     */
    public FeedbackCardItemPresenter(String title, String message, int drawableRes, FeedbackCardType feedbackCardType, boolean isClosable, IFeedbackCardClickListener listener) {

        mTitle.set(title);
        mMessage.set(message);
        mDrawableRes = drawableRes;
        mFeedbackCardType = feedbackCardType;
        mIsClosable = isClosable;
        mListener = listener;
    }

    @Bindable
    public boolean getIsClosable() {
        return mIsClosable;
    }

    /**
     * Hidden only for REGISTRATION cards; a null card type still shows the image.
     */
    @Bindable
    public boolean isImageVisible() {
        return (mFeedbackCardType != FeedbackCardType.REGISTRATION);
    }

    @Override
    public FeedbackCardType getFeedbackCardType() {
        return mFeedbackCardType;
    }

    public MeasureType getMeasureType() {
        return mMeasureType;
    }

    public Drawable getImage(Context context) {
        // A resource of 0 returns null without any resource lookup.
        return (mDrawableRes == 0) ? null : ContextCompat.getDrawable(context, mDrawableRes);
    }

    /**
     * Does nothing without a listener; mMeasureType may be null, e.g. after the six-argument
     * constructor.
     */
    public void onCloseClick() {
        if (mListener != null) {
            mListener.onCloseClick(mMeasureType, mFeedbackCardType);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mTitle, flags);
        dest.writeParcelable(mMessage, flags);
        dest.writeParcelable(mImageValue, flags);
        dest.writeParcelable(mImageDescription, flags);
        dest.writeInt(mDrawableRes);
        dest.writeInt(mFeedbackCardType == null ? -1 : mFeedbackCardType.ordinal());
        // Stored as byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(mIsClosable ? (byte) 1 : (byte) 0);
        dest.writeInt(mMeasureType == null ? -1 : mMeasureType.ordinal());
    }

    @Override
    public int getCardType() {
        // Returns 2; DeviceRangeCardItemPresenter returns 3.
        return 2;
    }

}
