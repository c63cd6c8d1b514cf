/*
 * Parcelable record of a device's last sync time (epoch millis), a last-sync hash and a battery
 * level. The sync time can be read and written as raw millis or as a DateTime; both views share
 * mLastSyncMillis. A parcel carries the three fields in declaration order.
 */
package de.obsania.connect.logic.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

public class DeviceInformation implements Parcelable {

    private long mLastSyncMillis;
    private int mLastSyncHash;
    /**
     * The initializer sets -1 for the no-argument constructor. The Parcel constructor overwrites
     * it with the stored value.
     */
    private int mBatteryLevel = -1;

    public DeviceInformation() {
    }

    protected DeviceInformation(Parcel in) {
        this.mLastSyncMillis = in.readLong();
        this.mLastSyncHash = in.readInt();
        this.mBatteryLevel = in.readInt();
    }

    public static final Creator<DeviceInformation> CREATOR = new Creator<DeviceInformation>() {
        @Override
        public DeviceInformation createFromParcel(Parcel in) {
            return new DeviceInformation(in);
        }

        @Override
        public DeviceInformation[] newArray(int size) {
            return new DeviceInformation[size];
        }
    };

    public long getLastSyncMillis() {
        return mLastSyncMillis;
    }

    public void setLastSyncMillis(long syncTime) {
        this.mLastSyncMillis = syncTime;
    }

    public int getLastSyncHash() {
        return mLastSyncHash;
    }

    public void setLastSyncHash(int syncHash) {
        this.mLastSyncHash = syncHash;
    }

    public int getBatteryLevel() {
        return mBatteryLevel;
    }

    public void setBatteryLevel(int mBatteryLevel) {
        this.mBatteryLevel = mBatteryLevel;
    }

    /**
     * A sync time that was never set is 0. This method then returns the Unix epoch instant in the
     * default time zone, not null.
     */
    public DateTime getLastSyncDate() {
        return new DateTime(this.mLastSyncMillis);
    }

    /**
     * Passing null stores 0, which getLastSyncDate then reports as the epoch instant.
     */
    public void setLastSyncDate(DateTime dateTime) {
        this.mLastSyncMillis = dateTime != null ? dateTime.getMillis() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order long, int, int must match the reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mLastSyncMillis);
        dest.writeInt(this.mLastSyncHash);
        dest.writeInt(this.mBatteryLevel);
    }

    @Override
    public String toString() {
        return "DeviceInformation{" +
                "mLastSyncMillis=" + mLastSyncMillis +
                ", mLastSyncHash=" + mLastSyncHash +
                ", mBatteryLevel=" + mBatteryLevel +
                '}';
    }
}
