/*
 * RunningActivity holds the summary of one run (times, steps, calories, heart rate and stride
 * figures) and can be passed between Android components as a Parcelable. It also takes part in
 * greenDAO: __setDaoSession attaches a session, which enables delete, refresh and update and lets
 * getDevice load the Device named by deviceId. getDevice caches the loaded Device alongside the
 * key it was loaded for, and reloads when deviceId changes. writeToParcel and the Parcel
 * constructor must read and write fields in the same order.
 */
package de.obsania.connect.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.DaoException;
import org.joda.time.DateTime;

public class RunningActivity implements Parcelable {

    private Long id;
    private org.joda.time.DateTime startDate;
    private org.joda.time.DateTime endDate;
    private int totalRunningTimeSeconds;
    private int totalStepCount;
    private float totalConsumedCalories;
    private int maxHeartRate;
    private int averageHeartRate;
    private int maxStrideFrequency;
    private int avgStrideFrequency;
    /**
     * Foreign key of the linked Device. getDevice compares it with device__resolvedKey to decide
     * whether the cache is stale.
     */
    private Long deviceId;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RunningActivityDao myDao;

    /**
     * Cached Device, valid for the key stored in device__resolvedKey.
     */
    private Device device;
    private transient Long device__resolvedKey;

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<RunningActivity> CREATOR = new Creator<RunningActivity>() {
        @Override
        public RunningActivity createFromParcel(Parcel source) {
            return new RunningActivity(source);
        }

        @Override
        public RunningActivity[] newArray(int size) {
            return new RunningActivity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints the cached device field directly, so it never triggers a database load.
        return "RunningActivity{" +
                "id=" + id +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", totalRunningTimeSeconds=" + totalRunningTimeSeconds +
                ", totalStepCount=" + totalStepCount +
                ", totalConsumedCalories=" + totalConsumedCalories +
                ", maxHeartRate=" + maxHeartRate +
                ", averageHeartRate=" + averageHeartRate +
                ", maxStrideFrequency=" + maxStrideFrequency +
                ", avgStrideFrequency=" + avgStrideFrequency +
                ", deviceId=" + deviceId +
                ", device=" + device +
                '}';
    }

    public RunningActivity() {
    }

    /**
     * Leaves id and deviceId null, so no device is linked until setDevice or setDeviceId is
     * called.
     */
    public RunningActivity(org.joda.time.DateTime startDate, org.joda.time.DateTime endDate, int totalRunningTimeSeconds, int totalStepCount, float totalConsumedCalories, int maxHeartRate, int averageHeartRate, int maxStrideFrequency, int avgStrideFrequency) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.totalRunningTimeSeconds = totalRunningTimeSeconds;
        this.totalStepCount = totalStepCount;
        this.totalConsumedCalories = totalConsumedCalories;
        this.maxHeartRate = maxHeartRate;
        this.averageHeartRate = averageHeartRate;
        this.maxStrideFrequency = maxStrideFrequency;
        this.avgStrideFrequency = avgStrideFrequency;
    }

    /**
     * Sets every column field, but the device cache stays empty, so the first getDevice call loads
     * from the session.
     */
    public RunningActivity(Long id, org.joda.time.DateTime startDate, org.joda.time.DateTime endDate, int totalRunningTimeSeconds, int totalStepCount, float totalConsumedCalories, int maxHeartRate, int averageHeartRate, int maxStrideFrequency, int avgStrideFrequency, Long deviceId) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.totalRunningTimeSeconds = totalRunningTimeSeconds;
        this.totalStepCount = totalStepCount;
        this.totalConsumedCalories = totalConsumedCalories;
        this.maxHeartRate = maxHeartRate;
        this.averageHeartRate = averageHeartRate;
        this.maxStrideFrequency = maxStrideFrequency;
        this.avgStrideFrequency = avgStrideFrequency;
        this.deviceId = deviceId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public org.joda.time.DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(org.joda.time.DateTime startDate) {
        this.startDate = startDate;
    }

    public org.joda.time.DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(org.joda.time.DateTime endDate) {
        this.endDate = endDate;
    }

    public int getTotalRunningTimeSeconds() {
        return totalRunningTimeSeconds;
    }

    public void setTotalRunningTimeSeconds(int totalRunningTimeSeconds) {
        this.totalRunningTimeSeconds = totalRunningTimeSeconds;
    }

    public int getTotalStepCount() {
        return totalStepCount;
    }

    public void setTotalStepCount(int totalStepCount) {
        this.totalStepCount = totalStepCount;
    }

    public float getTotalConsumedCalories() {
        return totalConsumedCalories;
    }

    public void setTotalConsumedCalories(float totalConsumedCalories) {
        this.totalConsumedCalories = totalConsumedCalories;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public int getMaxStrideFrequency() {
        return maxStrideFrequency;
    }

    public void setMaxStrideFrequency(int maxStrideFrequency) {
        this.maxStrideFrequency = maxStrideFrequency;
    }

    public int getAvgStrideFrequency() {
        return avgStrideFrequency;
    }

    public void setAvgStrideFrequency(int avgStrideFrequency) {
        this.avgStrideFrequency = avgStrideFrequency;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    /**
     * Does not touch device__resolvedKey, so the next getDevice reloads. For example, changing 3
     * to 5 makes the keys differ and Device 5 is loaded.
     */
    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly. writeValue lets a null id or
        // deviceId pass through where writeLong could not.
        dest.writeValue(this.id);
        dest.writeSerializable(this.startDate);
        dest.writeSerializable(this.endDate);
        dest.writeInt(this.totalRunningTimeSeconds);
        dest.writeInt(this.totalStepCount);
        dest.writeFloat(this.totalConsumedCalories);
        dest.writeInt(this.maxHeartRate);
        dest.writeInt(this.averageHeartRate);
        dest.writeInt(this.maxStrideFrequency);
        dest.writeInt(this.avgStrideFrequency);
        dest.writeValue(this.deviceId);
        // The cached device is parcelled too, but its resolved key is not.
        dest.writeParcelable(this.device, 0);
    }

    /**
     * A copy rebuilt here carries the device object but has no session and no resolved key. A
     * later getDevice call therefore enters the load branch and throws DaoException unless
     * __setDaoSession has attached a session.
     */
    protected RunningActivity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.startDate = (DateTime) in.readSerializable();
        this.endDate = (DateTime) in.readSerializable();
        this.totalRunningTimeSeconds = in.readInt();
        this.totalStepCount = in.readInt();
        this.totalConsumedCalories = in.readFloat();
        this.maxHeartRate = in.readInt();
        this.averageHeartRate = in.readInt();
        this.maxStrideFrequency = in.readInt();
        this.avgStrideFrequency = in.readInt();
        this.deviceId = (Long) in.readValue(Long.class.getClassLoader());
        this.device = in.readParcelable(Device.class.getClassLoader());
    }

    /** To-one relationship, resolved on first access. */
    public Device getDevice() {
        // Loads only when nothing has been resolved yet or deviceId has changed since the last
        // load. Otherwise the cached device is returned without touching the database.
        Long __key = this.deviceId;
        if (device__resolvedKey == null || !device__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DeviceDao targetDao = daoSession.getDeviceDao();
            Device deviceNew = targetDao.load(__key);
            // Assigns the device and its key together under the lock, so another thread never sees
            // one updated without the other.
            synchronized (this) {
                device = deviceNew;
                device__resolvedKey = __key;
            }
        }
        return device;
    }

    public void setDevice(Device device) {
        synchronized (this) {
            this.device = device;
            // Copies the Device's id into the foreign key and marks it resolved, so getDevice
            // returns this object without a load. A Device with a null id leaves both keys null,
            // so the next getDevice tries a load.
            deviceId = device == null ? null : device.getId();
            device__resolvedKey = deviceId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Works only after __setDaoSession has supplied a non-null session; otherwise each of
        // these three calls throws DaoException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity and clears myDao as well, so delete, refresh and update
        // then throw.
        myDao = daoSession != null ? daoSession.getRunningActivityDao() : null;
    }

}
