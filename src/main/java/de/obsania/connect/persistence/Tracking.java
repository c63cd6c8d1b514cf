package de.obsania.connect.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import de.obsania.connect.logic.models.enums.MeasureType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.joda.time.DateTime;

/**
 * greenDAO entity for one measurement of any MeasureType, stored in TRACKING. The value's meaning
 * depends on the type (kg, %, steps, hours of sleep...); duration is in minutes and mostly used by
 * sleep. A tracking flagged deleted stays in the table so the deletion can be synchronised.
 */
public class Tracking implements Parcelable {

    /**
     * Codes stored in the TYPE column, returned by getMeasureTypeInt. They must never change, since
     * stored rows and MeasureTypeConverter rely on them.
     */
    public static final int TYPE_WEIGHT = 1;
    public static final int TYPE_WATER = 2;
    public static final int TYPE_FAT = 3;
    public static final int TYPE_MUSCLE = 4;
    public static final int TYPE_CALORIES = 5;
    public static final int TYPE_STEPS = 6;
    public static final int TYPE_SLEEP = 7;
    public static final int TYPE_HEART_RATE = 8;
    public static final int TYPE_BMI = 9;
    public static final int TYPE_METABOLIC_RATE = 10;
    public static final int TYPE_DISYSTOLIC = 12;
    public static final int TYPE_SYSTOLIC = 13;
    public static final int TYPE_IRREGULARHEARTBEAT = 14;
    public static final int TYPE_PULSE = 15;
    public static final int TYPE_MOVEMENTINDICATOR = 16;
    public static final int TYPE_BP = 17;
    public static final int TYPE_PM = 18;
    public static final int TYPE_TEMPERATURE = 19;
    public static final int TYPE_AC = 20;
    public static final int TYPE_UNKNOWN = -1;

    private Long id;
    private DateTime date;
    private MeasureType type;
    private double value;
    private int duration;
    /** Manual entries carry device id 0, the app's "no device"; the day sums compare it unboxed. */
    private Long deviceId = 0L;
    /** New measurements start as not deleted: the helpers' queries match DELETED = 0. */
    private Boolean deleted = false;

    private Device device;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TrackingDao myDao;

    /** The deviceId that device was last loaded for; getDevice reloads whenever the two differ. */
    private transient Long device__resolvedKey;

    public static final Creator<Tracking> CREATOR = new Creator<Tracking>() {
        @Override
        public Tracking createFromParcel(Parcel in) {
            return new Tracking(in);
        }

        @Override
        public Tracking[] newArray(int size) {
            return new Tracking[size];
        }
    };

    /**
     * Keeps the input order; one code per element.
     */
    public static List<Integer> getMeasureTypeInt(final MeasureType[] measureTypes) {
        List<Integer> integers = new ArrayList<>(measureTypes.length);
        for (MeasureType type : measureTypes) {
            integers.add(getMeasureTypeInt(type));
        }
        return integers;
    }

    /**
     * A null measureType throws a NullPointerException at the switch.
     */
    public static int getMeasureTypeInt(final MeasureType measureType) {
        switch (measureType) {
            case WEIGHT:
                return TYPE_WEIGHT;
            case WATER:
                return TYPE_WATER;
            case BODYFAT:
                return TYPE_FAT;
            case MUSCLE:
                return TYPE_MUSCLE;
            case CALORIES:
                return TYPE_CALORIES;
            case STEPS:
                return TYPE_STEPS;
            case SLEEP:
                return TYPE_SLEEP;
            case HEARTRATE:
                return TYPE_HEART_RATE;
            case BMI:
                return TYPE_BMI;
            case METABOLICRATE:
                return TYPE_METABOLIC_RATE;
            case DIASTOLIC:
                return TYPE_DISYSTOLIC;
            case SYSTOLIC:
                return TYPE_SYSTOLIC;
            case IRREGULARHEARTBEAT:
                return TYPE_IRREGULARHEARTBEAT;
            case PULSERATE:
                return TYPE_PULSE;
            case MOVEMENTINDICATOR:
                return TYPE_MOVEMENTINDICATOR;
            case BP:
                return TYPE_BP;
            case PM:
                return TYPE_PM;
            case TEMPERATURE:
                return TYPE_TEMPERATURE;
            case AC:
                return TYPE_AC;
            default:
                return TYPE_UNKNOWN;
        }
    }

    public Tracking() {
    }

    public Tracking(DateTime date, MeasureType type, double value) {
        this.date = date;
        this.type = type;
        this.value = value;
    }

    /**
     * A primitive int picks this overload (duration in minutes); a long or Long picks the device
     * id overload below.
     */
    public Tracking(DateTime date, MeasureType type, double value, int duration) {
        this(date, type, value);
        this.duration = duration;
    }

    public Tracking(DateTime date, MeasureType type, double value, Long deviceId) {
        this(date, type, value);
        this.deviceId = deviceId;
    }

    public Tracking(DateTime date, MeasureType type, double value, int duration, Long deviceId) {
        this(date, type, value, duration);
        this.deviceId = deviceId;
    }

    /**
     * Full-field constructor used by the DAO when it reads rows.
     */
    public Tracking(Long id, DateTime date, MeasureType type, double value, int duration, Long deviceId, Boolean deleted) {
        this.id = id;
        this.date = date;
        this.type = type;
        this.value = value;
        this.duration = duration;
        this.deviceId = deviceId;
        this.deleted = deleted;
    }

    /**
     * Reads in writeToParcel's order. The session is not carried, so the copy starts detached.
     */
    protected Tracking(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        final Long millis = (Long) in.readValue(Long.class.getClassLoader());
        this.date = millis == null ? null : new DateTime(millis.longValue());
        final int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : MeasureType.values()[tmpType];
        this.value = in.readDouble();
        this.duration = in.readInt();
        this.deviceId = (Long) in.readValue(Long.class.getClassLoader());
        this.deleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.date == null ? null : this.date.getMillis());
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeDouble(this.value);
        dest.writeInt(this.duration);
        dest.writeValue(this.deviceId);
        dest.writeValue(this.deleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    /**
     * The start date plus the duration in minutes; null without a date.
     */
    public DateTime getEndDate() {
        return date == null ? null : date.plusMinutes(duration);
    }

    public MeasureType getType() {
        return type;
    }

    public void setType(MeasureType type) {
        this.type = type;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    /** To-one relationship, resolved on first access. */
    public Device getDevice() {
        Long __key = this.deviceId;
        if (device__resolvedKey == null || !device__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DeviceDao targetDao = daoSession.getDeviceDao();
            Device deviceNew = targetDao.load(__key);
            synchronized (this) {
                device = deviceNew;
                device__resolvedKey = __key;
            }
        }
        return device;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDevice(Device device) {
        synchronized (this) {
            this.device = device;
            deviceId = device == null ? null : device.getId();
            device__resolvedKey = deviceId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTrackingDao() : null;
    }

    /**
     * Date, type, value and duration only, for log lines.
     */
    public String toShortString() {
        return "Tracking{" + date + ", " + type + ", " + value + ", " + duration + " min}";
    }

    @Override
    public String toString() {
        return "Tracking{" +
                "id=" + id +
                ", date=" + date +
                ", type=" + type +
                ", value=" + value +
                ", duration=" + duration +
                ", deviceId=" + deviceId +
                ", deleted=" + deleted +
                '}';
    }
}
