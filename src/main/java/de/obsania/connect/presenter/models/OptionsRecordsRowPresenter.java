/*
 * Holds the display values for one row of a records list, pairing a minimum and a maximum reading
 * under a date heading, as data-binding observables. The main constructor fills the strings. For
 * weight or steps it also picks the icon and background drawables and sets isSteps; any other
 * MeasureType leaves both drawables unset and isSteps false. isSteps then drives the face icon
 * getters, which swap the smiling and sad faces between max and min. Only the strings and the
 * steps flag go into the parcel, and on read the steps drawables are reloaded when the flag is
 * set.
 */
package de.obsania.connect.presenter.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.MeasureType;

public class OptionsRecordsRowPresenter extends BaseObservable implements Parcelable
{
	private static final String TAG = OptionsRecordsRowPresenter.class.getSimpleName();

	/* Observables*/
	public ObservableString mTitle = new ObservableString(); //Date
	public ObservableString mTitleMax = new ObservableString();
	public ObservableString mTitleMin = new ObservableString();
	public ObservableString mValueMax = new ObservableString();
	public ObservableString mValueMin = new ObservableString();
	/**
	 * Filled only for STEPS rows; for other types it stays an empty observable but is still
	 * parcelled.
	 */
	public ObservableString mTitleSteps = new ObservableString();
	public ObservableBoolean isSteps = new ObservableBoolean();
	public ObservableField<Drawable> iconImage = new ObservableField<>();
	public ObservableField<Drawable> backgroundColor = new ObservableField<>();

	/**
	 * Parameters ending R1 feed the min side and those ending R2 the max side, e.g. title1R1 goes
	 * to mTitleMin and value1R2 to mValueMax, while date becomes the row title.
	 */
	public OptionsRecordsRowPresenter(String title1R1,String value1R1,String title1R2,String value1R2,String date,String steps1,String steps2,MeasureType type)
	{
		mTitle = new ObservableString(date);
		mTitleMin = new ObservableString(title1R1);
		mTitleMax = new ObservableString(title1R2);
		mValueMax = new ObservableString(value1R2);
		mValueMin = new ObservableString(value1R1);

		if(type == MeasureType.WEIGHT)
		{
			isSteps.set(false);
			iconImage.set(ObsaniaApplication.getContext().getDrawable(R.drawable.ico_graph_weight_inactive));
			// A colour resource read through getDrawable yields a drawable filled with that
			// colour, so it can be bound as a background.
			backgroundColor.set(ObsaniaApplication.getContext().getDrawable(R.color.color_weight));
		}
		else if(type == MeasureType.STEPS)
		{
			isSteps.set(true);
			// Joins the two step values as a range, e.g. 3000 and 8000 give "3000 - 8000".
			mTitleSteps = new ObservableString(steps1+" - "+steps2);
			iconImage.set(ObsaniaApplication.getContext().getDrawable(R.drawable.ico_graph_steps_inactive));
			backgroundColor.set(ObsaniaApplication.getContext().getDrawable(R.color.color_steps));
		}
	}

	/**
	 * The read order must match writeToParcel exactly: date, min title, max title, max value, min
	 * value, steps title, steps flag.
	 */
	protected OptionsRecordsRowPresenter(Parcel in)
	{
		mTitle = in.readParcelable(ObservableString.class.getClassLoader());
		mTitleMin = in.readParcelable(ObservableString.class.getClassLoader());
		mTitleMax = in.readParcelable(ObservableString.class.getClassLoader());
		mValueMax = in.readParcelable(ObservableString.class.getClassLoader());
		mValueMin = in.readParcelable(ObservableString.class.getClassLoader());
		mTitleSteps = in.readParcelable(ObservableString.class.getClassLoader());
		// Read last because writeToParcel writes the flag after the six strings; any nonzero int
		// restores true.
		isSteps.set(in.readInt() != 0);
		if(isSteps.get())
		{
			iconImage.set(ObsaniaApplication.getContext().getDrawable(R.drawable.ico_graph_steps_inactive));
			backgroundColor.set(ObsaniaApplication.getContext().getDrawable(R.color.color_steps));
		}
	}

	/**
	 * Returns the smiling face for steps rows and the sad face otherwise; getFaceIconForMin
	 * returns the opposite, so the two sides of one row never show the same face.
	 */
	public Drawable getFaceIconForMax(Context context)
	{
		if(isSteps.get())
		{
			return ContextCompat.getDrawable(context,R.drawable.ic_smile_face);
		}
		else
		{
			return ContextCompat.getDrawable(context,R.drawable.ic_sad_face);
		}
	}

	public Drawable getFaceIconForMin(Context context)
	{
		if(isSteps.get())
		{
			return ContextCompat.getDrawable(context,R.drawable.ic_sad_face);
		}
		else
		{
			return ContextCompat.getDrawable(context,R.drawable.ic_smile_face);
		}
	}

	public static final Creator<OptionsRecordsRowPresenter> CREATOR = new Creator<OptionsRecordsRowPresenter>()
	{
		@Override
		public OptionsRecordsRowPresenter createFromParcel(Parcel in)
		{
			return new OptionsRecordsRowPresenter(in);
		}

		@Override
		public OptionsRecordsRowPresenter[] newArray(int size)
		{
			return new OptionsRecordsRowPresenter[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(mTitle, flags);
		dest.writeParcelable(mTitleMin, flags);
		dest.writeParcelable(mTitleMax, flags);
		dest.writeParcelable(mValueMax, flags);
		dest.writeParcelable(mValueMin, flags);
		dest.writeParcelable(mTitleSteps, flags);
		// Stored as an int rather than as the ObservableBoolean, so the Parcel constructor
		// rebuilds the flag with set().
		dest.writeInt(isSteps.get() ? 1 : 0);
	}
}
