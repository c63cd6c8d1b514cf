/*
 * Holds one blood-pressure reading (systolic, diastolic, pulse, irregular-heartbeat and movement
 * flags, user number and measure type) as a greenDAO entity that can also be sent through an
 * Android Parcel. The static TYPE constants and getMeasureTypeInt translate MeasureType values
 * into integer codes. Once __setDaoSession attaches a DaoSession, the entity can load its Device
 * lazily and delete, refresh or update itself; without a session those calls throw DaoException.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package de.obsania.connect.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import de.obsania.connect.logic.models.enums.MeasureType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class BPDataTracking implements Parcelable {

    /**
     * Integer codes returned by getMeasureTypeInt; 10 and 11 are not used here, and TYPE_UNKNOWN
     * is the fallback for any type without a mapping.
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
    public static final int TYPE_DISYSTOLIC = 12;
    public static final int TYPE_SYSTOLIC = 13;
    public static final int TYPE_IRREGULARHEARTBEAT = 14;
    public static final int TYPE_PULSE = 15;
    public static final int TYPE_BP = 17;
    public static final int TYPE_MOVEMENTINDICATOR = 16;
    public static final int TYPE_UNKNOWN = -1;

    private Long id;

    private Long date;

    private double systolic;

    private double disystolic;

    private double pulse;

    private boolean isIrregularHrtBeat;

    private boolean isMovementIndicator;

    private Long deviceId;

    private int userNo;

    /**
     * Cached result of getDevice, valid only while device__resolvedKey equals deviceId.
     */
    private Device device;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient BPDataTrackingDao myDao;

    /**
     * Key the cached device was loaded for; null means nothing has been resolved yet, so the next
     * getDevice queries the DAO.
     */
    private transient Long device__resolvedKey;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor, as Android requires of
     * Parcelable types.
     */
    public static final Creator<BPDataTracking> CREATOR = new Creator<BPDataTracking>() {
        @Override
        public BPDataTracking createFromParcel(Parcel in) {
            return new BPDataTracking(in);
        }

        @Override
        public BPDataTracking[] newArray(int size) {
            return new BPDataTracking[size];
        }
    };

    /**
     * Maps each type in order, so the result has the same length and positions as the array; a
     * null array throws when its length is read.
     */
    public static List<Integer> getMeasureTypeInt(final MeasureType[] measureTypes) {
        List<Integer> integers = new ArrayList<>(measureTypes.length);
        for (MeasureType type : measureTypes) {
            integers.add(getMeasureTypeInt(type));
        }
        return integers;
    }

    /**
     * Switching on a null MeasureType throws NullPointerException, and any constant not listed
     * maps to TYPE_UNKNOWN (-1). Example: DIASTOLIC gives 12 and PULSERATE gives 15.
     */
    public static int getMeasureTypeInt(final MeasureType measureType) {
        int type;
        switch (measureType) {
            case WEIGHT:
                type = TYPE_WEIGHT;
                break;
            case WATER:
                type = TYPE_WATER;
                break;
            case SLEEP:
                type = TYPE_SLEEP;
                break;
            case MUSCLE:
                type = TYPE_MUSCLE;
                break;
            case BODYFAT:
                type = TYPE_FAT;
                break;
            case STEPS:
                type = TYPE_STEPS;
                break;
            case CALORIES:
                type = TYPE_CALORIES;
                break;
            case HEARTRATE:
                type = TYPE_HEART_RATE;
                break;
            case BMI:
                type = TYPE_BMI;
                break;
            case DIASTOLIC:
                type = TYPE_DISYSTOLIC;
                break;
            case SYSTOLIC:
                type = TYPE_SYSTOLIC;
                break;
            case IRREGULARHEARTBEAT:
                type = TYPE_IRREGULARHEARTBEAT;
                break;
            case PULSERATE:
                type = TYPE_PULSE;
                break;
            case BP:
                type = TYPE_BP;
                break;
            case MOVEMENTINDICATOR:
                type = TYPE_MOVEMENTINDICATOR;
                break;
            default:
                type = TYPE_UNKNOWN;
                break;
        }
        return type;
    }

    /**
     * Stored as the enum itself; the parcel carries only its ordinal.
     */
    private MeasureType measureType;

    public MeasureType getMeasureType() {
        return measureType;
    }

    public void setMeasureType(MeasureType measureType) {
        this.measureType = measureType;
    }


    /**
     * A primitive long id selects this overload, while a Long or null id selects the next one;
     * both assign the same fields.
     */
    public BPDataTracking(long id, Long date, double systolic, double distystolic, double pulse,
                          boolean isIrregularHrtBeat, boolean isMovementIndicator, Long DeviceId, int user_no, MeasureType measureType) {
        this.id = id;
        this.date = date;
        this.systolic = systolic;
        this.disystolic = distystolic;
        this.pulse = pulse;
        this.deviceId = DeviceId;
        this.isIrregularHrtBeat = isIrregularHrtBeat;
        this.isMovementIndicator = isMovementIndicator;
        this.userNo = user_no;
        this.measureType = measureType;
    }

    public BPDataTracking() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The id goes through readValue
     * so a null id survives, while date and deviceId are read as primitive longs. A measure type
     * of -1 becomes null; any other int is an ordinal into MeasureType.values(), so writer and
     * reader need the same enum order.
     */
    protected BPDataTracking(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        date = in.readLong();
        systolic = in.readDouble();
        disystolic = in.readDouble();
        pulse = in.readDouble();
        deviceId = in.readLong();
        isIrregularHrtBeat = in.readByte() != 0;
        isMovementIndicator = in.readByte() != 0;
        userNo = in.readInt();
        int tmpMeasureType = in.readInt();
        measureType = tmpMeasureType == -1 ? null : MeasureType.values()[tmpMeasureType];
    }

    public BPDataTracking(Long id, Long date, double systolic, double disystolic,
            double pulse, boolean isIrregularHrtBeat, boolean isMovementIndicator,
            Long deviceId, int userNo, MeasureType measureType) {
        this.id = id;
        this.date = date;
        this.systolic = systolic;
        this.disystolic = disystolic;
        this.pulse = pulse;
        this.isIrregularHrtBeat = isIrregularHrtBeat;
        this.isMovementIndicator = isMovementIndicator;
        this.deviceId = deviceId;
        this.userNo =userNo;
        this.measureType = measureType;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(final Long date) {
        this.date = date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type marker with the value, which lets a null id round-trip.
        dest.writeValue(id);
        dest.writeLong(date);
        dest.writeDouble(systolic);
        dest.writeDouble(disystolic);
        dest.writeDouble(pulse);
        dest.writeLong(deviceId);
        dest.writeByte((byte) (isIrregularHrtBeat ? 1 : 0));
        dest.writeByte((byte) (isMovementIndicator ? 1 : 0));
        dest.writeInt(userNo);
        //Enum - write and retrieve
        dest.writeInt(measureType == null ? -1 : measureType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BPDataTracking{" +
                "id=" + id +
                ", date=" + date +
                ", systolic=" + systolic +
                ", disystolic=" + disystolic +
                ", systolic=" + systolic +
                ", pulse=" + pulse +
                ", deviceId=" + deviceId +
                ", isIrregularHrtBeat=" + isIrregularHrtBeat +
                ", isMovementIndicator=" + isMovementIndicator +
                ", userNo=" + userNo +
                ", measureType=" + measureType +
                '}';
    }

    public double getSystolic() {
        return systolic;
    }

    public void setSystolic(double systolic) {
        this.systolic = systolic;
    }

    public double getDisystolic() {
        return disystolic;
    }

    public void setDisystolic(double disystolic) {
        this.disystolic = disystolic;
    }

    public double getPulse() {
        return pulse;
    }

    public void setPulse(double pulse) {
        this.pulse = pulse;
    }

    public boolean isIrregularHrtBeat() {
        return isIrregularHrtBeat;
    }

    public void setIrregularHrtBeat(boolean irregularHrtBeat) {
        isIrregularHrtBeat = irregularHrtBeat;
    }

    public Long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Reads the same field as isIrregularHrtBeat; the two getter and setter pairs are
     * interchangeable.
     */
    public boolean getIsIrregularHrtBeat() {
        return this.isIrregularHrtBeat;
    }

    public void setIsIrregularHrtBeat(boolean isIrregularHrtBeat) {
        this.isIrregularHrtBeat = isIrregularHrtBeat;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Device getDevice() {
        // Loads only when no key is cached or deviceId has changed since the last load, so a new
        // deviceId forces one query on next access. Example: with resolved key 5 and deviceId 7
        // the device is reloaded from DeviceDao; with both at 7 the cached device is returned.
        Long __key = this.deviceId;
        if (device__resolvedKey == null || !device__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DeviceDao targetDao = daoSession.getDeviceDao();
            Device deviceNew = targetDao.load(__key);
            // Assigns the device and its key together so another thread never sees one updated
            // without the other.
            synchronized (this) {
                device = deviceNew;
                device__resolvedKey = __key;
            }
        }
        return device;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDevice(Device device) {
        // Takes the id from the device and marks it resolved, so a later getDevice returns this
        // object without querying; a null device clears both.
        synchronized (this) {
            this.device = device;
            deviceId = device == null ? null : device.getId();
            device__resolvedKey = deviceId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity that was never attached throws here,
        // as it also does in refresh and update.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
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

    public int getUserNo() {
        return this.userNo;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    public boolean getIsMovementIndicator() {
        return this.isMovementIndicator;
    }

    public void setIsMovementIndicator(boolean isMovementIndicator) {
        this.isMovementIndicator = isMovementIndicator;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity for delete, refresh and
        // update.
        myDao = daoSession != null ? daoSession.getBPDataTrackingDao() : null;
    }


}
