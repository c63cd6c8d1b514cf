/*
 * Presents a dismissible tutorial or hint card whose content depends on its tutorial card type.
 * The constructor decides which of two card layouts is visible and which hint heading to show, and
 * onCloseClick reports the dismissal with the card's type to the listener. Parceling keeps only
 * the text and the type, so a restored card has no hint, visibility flags or listener.
 */
package de.obsania.connect.presenter.cards;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.TutorialCardType;

public class TutorialCardItemPresenter extends BaseObservable implements ITutorialCard, Parcelable {

    @SuppressWarnings("unused")
    private static final String TAG = TutorialCardItemPresenter.class.getSimpleName();


    private String mText;
    private String mTextHint;
    private TutorialCardType mTutorialCardType;
    public ObservableBoolean isCardVisible = new ObservableBoolean();
    public ObservableBoolean isOtherCardVisible = new ObservableBoolean();
    private ITutorialCardClickListener mListener;


    public TutorialCardItemPresenter(Context ctx, TutorialCardType tutorialCardType, ITutorialCardClickListener listener) {
        mTutorialCardType = tutorialCardType;

        // SERVER_DOWN cards get the attention heading; every other type gets the general hint
        // heading.
        mTextHint = ctx.getResources().getString(tutorialCardType == TutorialCardType.SERVER_DOWN ? R.string.attention : R.string.text_hint);

        // The two visibility flags are always opposite: SERVER_DOWN shows the first layout and
        // leaves mText unset, while other types show the second layout with the type's text.
        if (tutorialCardType == TutorialCardType.SERVER_DOWN) {
            isCardVisible.set(true);
            isOtherCardVisible.set(false);
        } else {
            isCardVisible.set(false);
            isOtherCardVisible.set(true);
            mText = tutorialCardType.getTextId();
        }

        mListener = listener;
    }


    /**
     * The type travels as its enum ordinal, with -1 standing for null, so reading is only correct
     * while the TutorialCardType constants keep the order they had when the parcel was written.
     */
    protected TutorialCardItemPresenter(Parcel in) {
        mText = in.readString();
        int tmpType = in.readInt();
        mTutorialCardType = tmpType != -1 ? TutorialCardType.values()[tmpType] : null;
    }


    @Bindable
    public String getText() {
        return mText;
    }


    @Bindable
    public String getTextHint() {
        return mTextHint;
    }


    /**
     * On an instance restored from a parcel the listener is null, so this click then does nothing.
     */
    public void onCloseClick() {
        if (mListener != null) {
            mListener.onTutorialCardDismissed(mTutorialCardType);
        }
    }


    @Override
    public int getCardType() {
        return 5;
    }


    @Override
    public TutorialCardType getTutorialCardType() {
        return mTutorialCardType;
    }


    public static final Creator<TutorialCardItemPresenter> CREATOR = new Creator<TutorialCardItemPresenter>() {
        @Override
        public TutorialCardItemPresenter createFromParcel(Parcel in) {
            return new TutorialCardItemPresenter(in);
        }


        @Override
        public TutorialCardItemPresenter[] newArray(int size) {
            return new TutorialCardItemPresenter[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        // Writes -1 for a missing type, which the parcel constructor turns back into null.
        dest.writeInt(mTutorialCardType != null ? mTutorialCardType.ordinal() : -1);
    }
}
