/*
 * Groups one device's settings: handedness, sleep reminder and sleep-time flags, sleep start and
 * end times, a user slot index, an initialization-pending flag and the device's list of
 * AlarmSettings. Alarms are matched by serial: removeAlarmSettings deletes the first with the same
 * serial, and insertOrUpdateAlarmSettings removes then appends, so an updated alarm moves to the
 * end of the list. The whole object is Parcelable, with DateTime values sent through Java
 * serialization and alarms nested as Parcelables.
 */
package de.obsania.connect.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Holds all necessary device settings
 */
public class DeviceSettings implements Parcelable {
    private static final String TAG = DeviceSettings.class.getSimpleName();

    private boolean mIsRightHand;
    private boolean mSleepReminderActive;
    private boolean mSleepTimeActive;

    private DateTime mSleepStartTime;
    private DateTime mSleepEndTime;

    private int mUserSlotIndex;
    private boolean mIsInitializationPending;

    private List<AlarmSettings> mAlarmSettings;

    public DeviceSettings() {
        mAlarmSettings = new ArrayList<>();
    }

    public boolean isRightHand() {
        return mIsRightHand;
    }

    public void setRightHand(boolean mIsRightHand) {
        this.mIsRightHand = mIsRightHand;
    }

    public boolean isSleepReminderActive() {
        return mSleepReminderActive;
    }

    public void setSleepReminderActive(boolean mSleepReminderActive) {
        this.mSleepReminderActive = mSleepReminderActive;
    }

    public DateTime getSleepStartTime() {
        return mSleepStartTime;
    }

    public void setSleepStartTime(DateTime mSleepStartTime) {
        this.mSleepStartTime = mSleepStartTime;
    }

    public DateTime getSleepEndTime() {
        return mSleepEndTime;
    }

    public void setSleepEndTime(DateTime mSleepEndTime) {
        this.mSleepEndTime = mSleepEndTime;
    }

    public boolean isSleepTimeActive() {
        return mSleepTimeActive;
    }

    public void setSleepTimeActive(boolean mSleepTimeActive) {
        this.mSleepTimeActive = mSleepTimeActive;
    }

    public int getUserSlotIndex() {
        return mUserSlotIndex;
    }

    public void setUserSlotIndex(int mUserSlotIndex) {
        this.mUserSlotIndex = mUserSlotIndex;
    }

    public boolean isInitializationPending() {
        return mIsInitializationPending;
    }

    public void setInitializationPending(boolean isInitializationPending) {
        this.mIsInitializationPending = isInitializationPending;
    }

    public List<AlarmSettings> getAlarmSettings() {
        return mAlarmSettings;
    }

    /**
     * Keeps the given list itself; null is allowed because addAlarmSettings recreates the list
     * when needed.
     */
    public void setAlarmSettings(List<AlarmSettings> alarmSettingsList) {
        mAlarmSettings = alarmSettingsList;
    }

    public void addAlarmSettings(final AlarmSettings alarmSettings) {
        if (mAlarmSettings == null) {
            mAlarmSettings = new ArrayList<>();
        }

        mAlarmSettings.add(alarmSettings);
    }

    /**
     * Example: with alarms [serial 1, serial 2], inserting a new serial 1 gives [serial 2, new
     * serial 1]; with no match it simply appends.
     */
    public void insertOrUpdateAlarmSettings(final AlarmSettings alarmSettings) {
        removeAlarmSettings(alarmSettings);
        addAlarmSettings(alarmSettings);
    }

    /**
     * The argument must not be null, since getSerial is called on it; a null list makes this a
     * no-op.
     */
    public void removeAlarmSettings(final AlarmSettings alarmSettings) {
        if (mAlarmSettings != null) {
            final int alarmsCount = mAlarmSettings.size();

            for (int i = 0; i < alarmsCount; i++) {
                final AlarmSettings currentAlarmSettings = mAlarmSettings.get(i);

                // Returning right after the first removal stops the loop before it can index past
                // the shrunk list, whose old size was captured before the loop; later alarms with
                // the same serial stay.
                if (currentAlarmSettings.getSerial() == alarmSettings.getSerial()) {
                    mAlarmSettings.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public String toString() {
        return "DeviceSettings{" +
                "mIsRightHand=" + mIsRightHand +
                ", mSleepReminderActive=" + mSleepReminderActive +
                ", mSleepTimeActive=" + mSleepTimeActive +
                ", mSleepStartTime=" + mSleepStartTime +
                ", mSleepEndTime=" + mSleepEndTime +
                ", mUserSlotIndex=" + mUserSlotIndex +
                ", mIsInitializationPending=" + mIsInitializationPending +
                ", mAlarmSettings=" + mAlarmSettings +
                '}';
    }

    /*
     * Parcelable implementation
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mIsRightHand ? 1 : 0));
        dest.writeByte((byte) (mSleepReminderActive ? 1 : 0));
        dest.writeByte((byte) (mSleepTimeActive ? 1 : 0));
        // DateTime values go through Java serialization and must be cast back on reading.
        dest.writeSerializable(mSleepStartTime);
        dest.writeSerializable(mSleepEndTime);
        dest.writeInt(mUserSlotIndex);
        dest.writeByte((byte) (mIsInitializationPending ? 1 : 0));
        // Each AlarmSettings is written as a nested Parcelable; reading needs the AlarmSettings
        // class loader to find its CREATOR.
        dest.writeList(mAlarmSettings);
    }

    /**
     * Reads in the same order and with the same types as writeToParcel; any change to one must be
     * made to the other.
     */
    protected DeviceSettings(Parcel in) {
        mIsRightHand = in.readByte() != 0;
        mSleepReminderActive = in.readByte() != 0;
        mSleepTimeActive = in.readByte() != 0;
        mSleepStartTime = (DateTime) in.readSerializable();
        mSleepEndTime = (DateTime) in.readSerializable();
        mUserSlotIndex = in.readInt();
        mIsInitializationPending = in.readByte() != 0;

        // readList fills an existing list in place, so one is created first.
        if (mAlarmSettings == null) {
            mAlarmSettings = new ArrayList<>();
        }

        in.readList(mAlarmSettings, AlarmSettings.class.getClassLoader());
    }

    /**
     * Used by the Android Parcelable framework to rebuild instances and arrays.
     */
    public static final Creator<DeviceSettings> CREATOR = new Creator<DeviceSettings>() {
        @Override
        public DeviceSettings createFromParcel(Parcel in) {
            return new DeviceSettings(in);
        }

        @Override
        public DeviceSettings[] newArray(int size) {
            return new DeviceSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
