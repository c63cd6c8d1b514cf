/*
 * A row in the device-category chooser. It holds a category name, image resource, type and
 * navigator, and exposes the name and image to data binding. The public observables for slot,
 * indicator, user details and active state start empty or false and are filled by other code.
 * Nothing in this class reads the category type or the navigator.
 */
package de.obsania.connect.presenter.models;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.presenter.ChooseDevicePresenter;

public class ChooseDeviceItemPresenter extends BaseObservable implements Parcelable {

	public static final Creator<ChooseDeviceItemPresenter> CREATOR = new Creator<ChooseDeviceItemPresenter>() {
		@Override
		public ChooseDeviceItemPresenter createFromParcel(Parcel in) {
			return new ChooseDeviceItemPresenter(in);
		}

		@Override
		public ChooseDeviceItemPresenter[] newArray(int size) {
			return new ChooseDeviceItemPresenter[size];
		}
	};
	public ObservableString mSLot = new ObservableString();
	public ObservableString mIndicator = new ObservableString();
	public ObservableString mUserDetails = new ObservableString();
	public ObservableBoolean mItemActive = new ObservableBoolean();
	/**
	 * Drawable resource id; getBackgroundResource resolves it through the application context on
	 * every call, so it must name a valid drawable.
	 */
	public int categoryImage;
	private String categoryName;
	private BluetoothDeviceType categoryType;
	private ChooseDevicePresenter.UserSlotNavigator chooseDeviceNavigator;

	/**
	 * All four arguments are stored as given; none is checked for null here.
	 */
	public ChooseDeviceItemPresenter(String name, int categoryImage, BluetoothDeviceType categoryType, ChooseDevicePresenter.UserSlotNavigator navigator) {
		chooseDeviceNavigator = navigator;
		categoryName = name;
		this.categoryImage = categoryImage;
		this.categoryType = categoryType;
	}

	protected ChooseDeviceItemPresenter(Parcel in) {
	}

	@Bindable
	public String getCategoryName() {
		return categoryName;
	}

	@Bindable
	public Drawable getBackgroundResource() {
		// A new Drawable lookup happens on each binding read instead of caching one.
		return ContextCompat.getDrawable(ObsaniaApplication.getContext(), categoryImage);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
