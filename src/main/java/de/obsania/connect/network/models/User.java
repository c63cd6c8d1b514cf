/*
 * Holds one user's profile in memory and carries it between Android components as a Parcelable.
 * Values come from the constructor, from applyFromBackend with a server ProfileModel, or from
 * setters. Most profile setters go through notifyChange, which stamps mLastModified with the
 * current time, while the backend merge copies the server's update time instead. Some getters
 * substitute defaults for zero, and getProfileImage loads the stored image URI either from the web
 * through Glide or from a local file, then crops it. The Parcel constructor and writeToParcel must
 * read and write the fields in the same order.
 */
package de.obsania.connect.network.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.bumptech.glide.Glide;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.utils.ImageUtils;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StringUtils;

import io.swagger.client.model.ProfileModel;

import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Class for storing user information
 */

public class User implements Parcelable {

	/**
	 * Timestamps are epoch milliseconds, and zero means not set.
	 */
	private long mGtcApprovedMillis;
	private long mDateRegisteredMillis;

	private String mFirstName = "";
	private String mLastName = "";
	/**
	 * True means male; see isMale and applyFromBackend.
	 */
	private boolean mGender;
	private String mEmailAddress = "";
	private long mBirthDateMillis;

	/**
	 * Epoch millis of the last change, either bumped by notifyChange or copied from the backend's
	 * update time.
	 */
	private long mLastModified;
	private boolean mIsLoggedIn;

	/**
	 * A stored zero is reported as 100 by getHeightInCm.
	 */
	private int mHeightInCm = 100;
	private double mWeight;
	private double mMusclePercent;

	private String mImageUri = "";

	private int mStepsize = 70;
	/**
	 * Level 1 to 5 is read by getAthleticAsString, which replaces a zero with 3.
	 */
	private int mAthleticState = 3;

	/**
	 * Neither this nor newUserHeight is written to the Parcel, so both return to their defaults
	 * after a Parcel round trip.
	 */
	private int mUserSelected;

	private float newUserHeight = 100;

	/**
	 * Returns the stored height divided by 100, so 175 gives 1.75 and the default 100 gives 1.
	 * Zero returns 1 instead of 0.
	 */
	public float getNewUserHeight() {
		if (newUserHeight == 0) {
			return 1f;
		} else {
			return newUserHeight / 100;
		}
	}


	public void setNewUserHeight(float newUserHeight) {
		this.newUserHeight = newUserHeight;
	}


	public int getUserSelected() {
		return mUserSelected;
	}


	public void setUserSelected(int mUserSelected) {
		this.mUserSelected = mUserSelected;
	}


	public User() {
	}

	/**
	 * Stamps mLastModified with the current time. A null dateRegistered stores 0, which
	 * getDateRegistered reads as null, but birthDate must not be null.
	 */
	public User(String firstName, String lastName, DateTime birthDate, boolean isMale, String emailAddress,
			int heightInCm, double weight, DateTime dateRegistered, int stepSize, int athleticState) {
		mFirstName = firstName;
		mLastName = lastName;
		mBirthDateMillis = birthDate.getMillis();
		mGender = isMale;
		mEmailAddress = emailAddress;
		mHeightInCm = heightInCm;
		mWeight = weight;
		mDateRegisteredMillis = dateRegistered != null ? dateRegistered.getMillis() : 0;
		mStepsize = stepSize;
		mAthleticState = athleticState;
		mLastModified = DateTime.now().getMillis();
	}

	/**
	 * Merges a server profile. The registration and terms timestamps are always overwritten, and
	 * every other field keeps its current value when the server sends null. Activity level is
	 * stored as the enum's ordinal, and stride is truncated, so 72.9 becomes 72. When the server
	 * sends an updated value, it replaces mLastModified without calling notifyChange.
	 */
	public void applyFromBackend(ProfileModel profileModel) {
		mDateRegisteredMillis = profileModel.getRegistered();
		mGtcApprovedMillis = profileModel.getGtcAcceptedTimestamp();
		mFirstName = profileModel.getFirstName() != null ? profileModel.getFirstName() : mFirstName;
		mLastName = profileModel.getLastName() != null ? profileModel.getLastName() : mLastName;
		mGender = profileModel.getGender() != null ? profileModel.getGender() == ProfileModel.GenderEnum.Male : mGender;
		mHeightInCm = profileModel.getHeight() != null ? profileModel.getHeight().intValue() : mHeightInCm;
		mAthleticState = profileModel.getActivityLevel() != null ? profileModel.getActivityLevel().ordinal() : mAthleticState;
		double stride = profileModel.getStride() != null ? profileModel.getStride().doubleValue() : 0;
		mStepsize = profileModel.getStride() != null ? (int) stride : mStepsize;
		mImageUri = profileModel.getImage() != null ? profileModel.getImage() : mImageUri;
		mBirthDateMillis = profileModel.getBirth() != null ? new DateTime(profileModel.getBirth()).getMillis() : mBirthDateMillis;
		mLastModified = profileModel.getUpdated() != null ? profileModel.getUpdated().longValue() : mLastModified;
	}

	public String getFirstName() {
		return mFirstName;
	}

	public void setFirstName(String firstName) {
		mFirstName = firstName;
		notifyChange();
	}

	public String getLastName() {
		return mLastName;
	}

	public void setLastName(String lastName) {
		mLastName = lastName;
		notifyChange();
	}

	public boolean isMale() {
		return mGender;
	}

	public void setIsMale(boolean isMale) {
		mGender = isMale;
		notifyChange();
	}

	public String getEmailAddress() {
		return mEmailAddress;
	}

	/**
	 * Unlike the other profile setters, this does not touch mLastModified; the same holds for the
	 * registration, login, muscle and terms setters.
	 */
	public void setEmailAddress(String emailAddress) {
		mEmailAddress = emailAddress;
	}

	public DateTime getBirthDate() {
		// Keeps the stored instant but takes the zone and chronology of DateTime.now().
		return DateTime.now().withMillis(mBirthDateMillis);
	}

	public void setBirthDate(DateTime date) {
		mBirthDateMillis = date.getMillis();
		notifyChange();
	}

	public int getAge() {
		// Counts whole 24-hour days since birth and divides by 365, so 10,000 days gives 27.
		return (int) (new Duration(mBirthDateMillis, DateTime.now().getMillis()).getStandardDays() / 365);
	}

	public int getHeightInCm() {
		return mHeightInCm != 0 ? mHeightInCm : 100;
	}

	public void setHeightInCm(int intHeight) {
		Log.d("User", "setHeightInCm: new height: " + intHeight);
		mHeightInCm = intHeight;
		notifyChange();
	}

	public double getWeight() {
		return mWeight;
	}

	public void setWeight(double weight) {
		mWeight = weight;
		notifyChange();
	}

	public String getImageUri() {
		return mImageUri;
	}

	public void setImageUri(String imageUri) {
		mImageUri = imageUri;
		notifyChange();
	}

	public DateTime getDateRegistered() {
		// Zero or negative millis mean not registered and return null.
		return mDateRegisteredMillis > 0 ? new DateTime(mDateRegisteredMillis) : null;
	}

	public void setDateRegistered(DateTime date) {
		mDateRegisteredMillis = date.getMillis();
	}

	public boolean isLoggedIn() {
		return mIsLoggedIn;
	}

	public void setLoggedIn(boolean isLoggedIn) {
		mIsLoggedIn = isLoggedIn;
	}

	public int getStepsize() {
		return mStepsize;
	}

	public void setStepsize(int stepSize) {
		mStepsize = stepSize;
		notifyChange();
	}

	public int getAthleticState() {
		return mAthleticState;
	}

	public void setAthleticState(int athleticState) {
		mAthleticState = athleticState;
		notifyChange();
	}

	public String getFullName() {
		// The space is added only when the last name is non-empty, so first "A" with last "" gives
		// "A", and with last "B" gives "A B".
		return getFirstName() + (!getLastName().equals("") ? " " + getLastName() : "");
	}

	public double getMusclePercent() {
		return mMusclePercent;
	}

	public void setMusclePercent(double musclePercent) {
		mMusclePercent = musclePercent;
	}

	public long getLastModified() {
		return mLastModified;
	}

	public void setLastModified(long lastModified) {
		mLastModified = lastModified;
	}

	public long getGtcApprovedMillis() {
		return mGtcApprovedMillis;
	}

	public void setGtcApprovedMillis(long gtcApprovedMillis) {
		mGtcApprovedMillis = gtcApprovedMillis;
	}

	/**
	 * Blocks the caller: for web URIs, Glide's get() waits for the download; otherwise the file is
	 * decoded at the target size. Returns null for an invalid URI, a failed or interrupted load,
	 * or an invalid bitmap, and crops valid results through ImageUtils.
	 */
	public Bitmap getProfileImage(int targetWidth, int targetHeight) {
		if (!StringUtils.allStringsValid(mImageUri)) {
			return null;
		}
		if (ObsaniaUtility.isWebUri(mImageUri)) {
			try {
				Bitmap bitmap = Glide.with(ObsaniaApplication.getContext()).asBitmap().load(mImageUri).into(targetWidth, targetHeight).get();
				if (ImageUtils.isValidBitmap(bitmap)) {
					return ImageUtils.getCroppedBitmap(ObsaniaApplication.getContext(), Bitmap.createBitmap(bitmap));
				}
			} catch (InterruptedException | ExecutionException e) {
				e.printStackTrace();
			}
		} else {
			Bitmap bitmap = ImageUtils.decodeFromFile(mImageUri, targetWidth, targetHeight, true);
			if (ImageUtils.isValidBitmap(bitmap)) {
				return ImageUtils.getCroppedBitmap(ObsaniaApplication.getContext(), bitmap);
			}
		}
		return null;
	}

	public String getAthleticAsString() {
		// Side effect: an unset level 0 is replaced by 3 through setAthleticState, which also
		// updates mLastModified.
		if (mAthleticState == 0) {
			setAthleticState(3);
		}
		int ressId = 0;
		switch (mAthleticState) {
			case 1:
				ressId = R.string.account_athlethic_1;
				break;
			case 2:
				ressId = R.string.account_athlethic_2;
				break;
			case 3:
				ressId = R.string.account_athlethic_3;
				break;
			case 4:
				ressId = R.string.account_athlethic_4;
				break;
			case 5:
				ressId = R.string.account_athlethic_5;
				break;
		}
		// Values outside 1 to 5 leave ressId at 0 and yield an empty string.
		return ressId != 0 ? ObsaniaApplication.getStringFromRes(ressId) : "";
	}

	/**
	 * Called by the profile setters so that local edits carry a fresh modification time.
	 */
	private void notifyChange() {
		mLastModified = DateTime.now().getMillis();
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
	 * means changing both.
	 */
	protected User(Parcel in) {
		mFirstName = in.readString();
		mLastName = in.readString();
		mGender = in.readByte() != 0;
		mEmailAddress = in.readString();
		mBirthDateMillis = in.readLong();
		mHeightInCm = in.readInt();
		mWeight = in.readDouble();
		mImageUri = in.readString();
		mDateRegisteredMillis = in.readLong();
		mGtcApprovedMillis = in.readLong();
		mStepsize = in.readInt();
		mMusclePercent = in.readDouble();
		mAthleticState = in.readInt();
		mLastModified = in.readLong();
		mIsLoggedIn = in.readByte() != 0;
	}

	@Override
	public String toString() {
		return "User{" +
			"mFirstName='" + mFirstName + '\'' +
			", mLastName='" + mLastName + '\'' +
			", mGender=" + mGender +
			", mEmailAddress='" + mEmailAddress + '\'' +
			", mBirthDateMillis=" + mBirthDateMillis +
			", mHeightInCm=" + mHeightInCm +
			", mWeight=" + mWeight +
			", mImageUri='" + mImageUri + '\'' +
			", mDateRegisteredMillis=" + mDateRegisteredMillis +
			", mGtcApprovedMillis=" + mGtcApprovedMillis +
			", mStepsize=" + mStepsize +
			", mMusclePercent=" + mMusclePercent +
			", mAthleticState=" + mAthleticState +
			", mLastModified=" + mLastModified +
			", mIsLoggedIn=" + mIsLoggedIn +
			'}';
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mFirstName);
		dest.writeString(mLastName);
		dest.writeByte((byte) (mGender ? 1 : 0));
		dest.writeString(mEmailAddress);
		dest.writeLong(mBirthDateMillis);
		dest.writeInt(mHeightInCm);
		dest.writeDouble(mWeight);
		dest.writeString(mImageUri);
		dest.writeLong(mDateRegisteredMillis);
		dest.writeLong(mGtcApprovedMillis);
		dest.writeInt(mStepsize);
		dest.writeDouble(mMusclePercent);
		dest.writeInt(mAthleticState);
		dest.writeLong(mLastModified);
		dest.writeByte((byte) (mIsLoggedIn ? 1 : 0));
	}

	/**
	 * Android looks up this public static field by name to rebuild User instances from a Parcel.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		@Override
		public User createFromParcel(Parcel in) {
			return new User(in);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};
}
