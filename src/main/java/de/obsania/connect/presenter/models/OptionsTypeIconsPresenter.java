/*
 * Presents one selectable measure type as an icon with a label, either a plain MeasureType or an
 * AC room tied to a RoomModelTracking entry. toggle flips whether the type is active in Session.
 * For AC it also flips the room's isActive flag, both in this object's model and in the matching
 * entries of the ATHelper list, then persists that list. getTextColor, getIconColor and getIcon
 * read this state back: a type that is AC or inactive in the session is drawn grey unless its room
 * model is active. notifyChange at the end of toggle makes bound views re-read all three getters.
 */
package de.obsania.connect.presenter.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableInt;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;

import java.util.List;

public class OptionsTypeIconsPresenter extends BaseObservable implements Parcelable
{
	private static final String TAG = OptionsTypeIconsPresenter.class.getSimpleName();

	public MeasureType mType;
	public ObservableString mImageSrc = new ObservableString();
	public ObservableString mText = new ObservableString();

	RoomModelTracking airDeviceModel;

	public OptionsTypeIconsPresenter(MeasureType type)
	{
		mType = type;
		// The label comes from the type's string resource; airDeviceModel stays null with this
		// constructor.
		mText.set(ObsaniaApplication.getContext().getResources().getString(mType.getLinebreakName()));
	}

	/**
	 * Room entries show the room name instead of the type name. Only this constructor (and the
	 * Parcel one) sets airDeviceModel, which toggle() and the colour getters read for AC.
	 */
	public OptionsTypeIconsPresenter(MeasureType type, RoomModelTracking model)
	{
		mType = type;
		mText.set(model.getRoomName());
		airDeviceModel = model;
	}

	protected OptionsTypeIconsPresenter(Parcel in) {
		int tmpMType = in.readInt();
		// -1 stands for a null type, matching writeToParcel; any other value indexes
		// MeasureType.values(), so the enum order must stay the same between writing and reading.
		mType = tmpMType == -1 ? null : MeasureType.values()[tmpMType];
		mImageSrc = in.readParcelable(ObservableString.class.getClassLoader());
		mText = in.readParcelable(ObservableInt.class.getClassLoader());
		airDeviceModel = in.readParcelable(RoomModelTracking.class.getClassLoader());
	}

	public static final Creator<OptionsTypeIconsPresenter> CREATOR = new Creator<OptionsTypeIconsPresenter>() {
		@Override
		public OptionsTypeIconsPresenter createFromParcel(Parcel in) {
			return new OptionsTypeIconsPresenter(in);
		}

		@Override
		public OptionsTypeIconsPresenter[] newArray(int size) {
			return new OptionsTypeIconsPresenter[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(mType == null ? -1 : mType.ordinal());
		dest.writeParcelable(mImageSrc, flags);
		dest.writeParcelable(mText, flags);
		dest.writeParcelable(airDeviceModel, flags);
	}

	/**
	 * Needs a non-null mType, and for AC a non-null airDeviceModel, so AC entries must come from
	 * the room constructor.
	 */
	public void toggle(Context context)
	{
		Session session = Session.getInstance(context);

		if(mType.equals(MeasureType.AC))
		{

			//Toggle IsActive State
			List<RoomModelTracking> models = ATHelper.getInstance().getRoomModelTrackingList();
			for(RoomModelTracking rm : models)
			{
				// The branch is chosen from airDeviceModel's current state. A matching list entry
				// takes the opposite state, and airDeviceModel is flipped with it so both agree;
				// entries with other room ids are left untouched.
				if(rm.getRoomId() == airDeviceModel.getRoomId() && airDeviceModel.getIsActive())
				{
					airDeviceModel.setIsActive(false);
					rm.setIsActive(false);
				}
				else if(rm.getRoomId() == airDeviceModel.getRoomId() && !airDeviceModel.getIsActive())
				{
					airDeviceModel.setIsActive(true);
					rm.setIsActive(true);
				}
			}
			// Persists the whole list, not only the changed entry.
			ATHelper.getInstance().persistAndUpdate(models);
		}
		// Runs for every type, AC included, so toggling an AC room also flips the session-wide
		// active state of AC.
		session.toggleMeasureTypeActive(mType);
		Options.setBoolean(context, "prefs.add.value.manually",true);
		session.setRefreshDashboard(true);

		// None of the session changes above are saved until this commit.
		session.commit(context);

		// Uses only the first 22 characters of the tag, which stays within the length Android
		// allows for log tags.
		Log.e(TAG.substring(0,22),"Set "+mType+" to "+Session.getInstance(ObsaniaApplication.getContext()).isMeasureTypeActive(mType));
		notifyChange();
	}

	/**
	 * Example: an active non-AC type gets the default font colour; an AC room whose model is
	 * inactive, or an inactive type with no active room model, gets dark grey.
	 */
	public int getTextColor()
	{
		if(mType == MeasureType.AC || !Session.getInstance(ObsaniaApplication.getContext()).
				isMeasureTypeActive(mType))
		{
			if(airDeviceModel != null && airDeviceModel.getIsActive())
			{
				return ContextCompat.getColor(ObsaniaApplication.getContext(), R.color.default_font_color);
			}
			return ContextCompat.getColor(ObsaniaApplication.getContext(), R.color.color_grey_dark);
		}
		return ContextCompat.getColor(ObsaniaApplication.getContext(), R.color.default_font_color);
	}

	public int getIconColor()
	{
		if(mType == MeasureType.AC || !Session.getInstance(ObsaniaApplication.getContext()).isMeasureTypeActive(mType))
		{
			if(airDeviceModel != null && airDeviceModel.getIsActive()) return mType.getColor();
			// Grey fallback for AC rooms whose model is inactive and for inactive types that have
			// no active room model.
			return R.color.color_grey;
		}

		return mType.getColor();
	}

	public Drawable getIcon()
	{
		int id;
		if(mType == MeasureType.AC || !Session.getInstance(ObsaniaApplication.getContext()).isMeasureTypeActive(mType))
		{
			if(airDeviceModel != null && airDeviceModel.getIsActive())
			{
				id = mType.getWhiteIcon();
			}
			else
			{
				id = mType.getGreyIcon();
			}
		}
		else
		{
			id = mType.getWhiteIcon();
		}

		// The drawable is looked up from whichever icon id the branches above chose, white for
		// active and grey for inactive.
		return ObsaniaApplication.getDrawableFromRes(id);
	}
}
