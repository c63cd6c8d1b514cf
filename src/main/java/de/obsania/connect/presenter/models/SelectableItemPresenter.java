/*
 * Wraps one entry of a selectable list: a text, an id given by the caller and a selected flag,
 * plus a text colour that follows the flag. After construction, setSelected is the only way to
 * change the flag, and it raises the binding notifications so bound views refresh. The parcel
 * carries the text, the flag and the id, in that order.
 */
package de.obsania.connect.presenter.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;

public class SelectableItemPresenter extends BaseObservable implements Parcelable {

	public ObservableString mText = new ObservableString();

	private boolean mIsSelected;
	/**
	 * The caller's identifier, returned by getId and carried through the parcel unchanged.
	 */
	private int mId;

	public SelectableItemPresenter(String text, int id, boolean isSelected)
	{
		mText.set(text);
		mId = id;
		mIsSelected = isSelected;
	}

	/**
	 * Raises the change events by numeric id, so bound views re-read after the flag changes;
	 * assigning mIsSelected alone would not refresh them.
	 */
	public void setSelected(boolean isSelected) {
		mIsSelected = isSelected;

		// generated data binding property ids
		notifyPropertyChanged(139);
		notifyPropertyChanged(122);
	}

	@Bindable
	public boolean isSelected() { return mIsSelected; }

	@Bindable
	public int getTextColor() {
		// Accent colour for the selected entry, default font colour otherwise.
		if (mIsSelected)
		{
			return ContextCompat.getColor(ObsaniaApplication.getContext(), R.color.colorAccent);
		}
		else
		{
			return ContextCompat.getColor(ObsaniaApplication.getContext(), R.color.default_font_color);
		}
	}

	public int getId() { return mId; }


    protected SelectableItemPresenter(Parcel in) {
        mText = in.readParcelable(ObservableString.class.getClassLoader());
        // The boolean travels as a byte, 1 for true, matching writeToParcel.
        mIsSelected = in.readByte() != 0;
        mId = in.readInt();
    }

    public static final Creator<SelectableItemPresenter> CREATOR = new Creator<SelectableItemPresenter>() {
        @Override
        public SelectableItemPresenter createFromParcel(Parcel in) {
            return new SelectableItemPresenter(in);
        }

        @Override
        public SelectableItemPresenter[] newArray(int size) {
            return new SelectableItemPresenter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mText, flags);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
        dest.writeInt(mId);
    }
}
