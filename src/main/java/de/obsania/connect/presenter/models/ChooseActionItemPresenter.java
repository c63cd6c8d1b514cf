/*
 * An action entry in a device options menu that holds a string resource id, a drawable resource id
 * and the row presenter it belongs to. The text and icon are looked up through the application
 * context on each getter call rather than stored. Parcelling writes the text id, icon id and
 * parent presenter, and the Parcel constructor reads them back in that order.
 */
package de.obsania.connect.presenter.models;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import de.obsania.connect.app.ObsaniaApplication;

public class ChooseActionItemPresenter extends BaseObservable implements Parcelable {
	public static final Creator<ChooseActionItemPresenter> CREATOR = new Creator<ChooseActionItemPresenter>() {
		@Override
		public ChooseActionItemPresenter createFromParcel(Parcel in) {
			return new ChooseActionItemPresenter(in);
		}

		@Override
		public ChooseActionItemPresenter[] newArray(int size) {
			return new ChooseActionItemPresenter[size];
		}
	};


	public int mText;
	private int mIcon;
	private OptionsDevicesRowPresenter mParentPresenter;

	/**
	 * Both ids must be valid resources, since the getters pass them straight to resource lookup.
	 */
	public ChooseActionItemPresenter(@StringRes int text, @DrawableRes int icon, OptionsDevicesRowPresenter parentPresenter) {
		mText = text;
		mIcon = icon;
		mParentPresenter = parentPresenter;
	}

	public Drawable getIcon() {
		return ContextCompat.getDrawable(ObsaniaApplication.getContext(), mIcon);
	}

	public String getText() {
		return ObsaniaApplication.getStringFromRes(mText);
	}

	public OptionsDevicesRowPresenter getParentPresenter() {
		return mParentPresenter;
	}

	@Override

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mText);
		dest.writeInt(this.mIcon);
		// The parent is written as a nested parcelable, so reading it creates a new parent object
		// rather than sharing the original row.
		dest.writeParcelable(this.mParentPresenter, flags);
	}

	protected ChooseActionItemPresenter(Parcel in) {
		this.mText = in.readInt();
		this.mIcon = in.readInt();
		this.mParentPresenter = in.readParcelable(OptionsDevicesRowPresenter.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
