/*
 * Maps Device objects to rows of the DEVICE table for greenDAO's AbstractDao, which calls back
 * into this class for every write and read. Writes go through bindValues, which fills statement
 * positions 1 to 6 in column order. Reads go through readEntity, which takes the same columns from
 * a cursor starting at a given offset, and updateKeyAfterInsert copies the new row id back into
 * the entity. The device type is stored as its enum constant's name and the added time as a long
 * from the DateTimeConverter, so each conversion must stay symmetric between the bind and read
 * methods.
 */
package de.obsania.connect.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.joda.time.DateTime;

/**
 * DAO for table "DEVICE". The device type is stored as the enum constant's name, TIME_ADDED as
 * epoch millis.
 */
public class DeviceDao extends AbstractDao<Device, Long> {

    public static final String TABLENAME = "DEVICE";

    /**
     * Properties of entity Device.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor column offset, and the bind index is ordinal + 1. The
         * deep selects of BPDataTrackingDao read these columns right after their own.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property DeviceType = new Property(2, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property Firmware = new Property(3, String.class, "firmware", false, "FIRMWARE");
        public final static Property TimeAdded = new Property(4, Long.class, "timeAdded", false, "TIME_ADDED");
        /**
         * Primitive int with a NOT NULL column: bindValues always binds it, and readEntity reads
         * it with getInt and no null check, unlike the five nullable columns.
         */
        public final static Property WeightScaleProfileId = new Property(5, int.class, "weightScaleProfileId", false, "WEIGHT_SCALE_PROFILE_ID");
    }

    /**
     * One converter instance serves both directions, DateTime to Long when binding and Long back
     * to DateTime when reading, so changing its unit changes how every stored TIME_ADDED is read.
     */
    private final DateTimeConverter timeAddedConverter = new DateTimeConverter();

    public DeviceDao(DaoConfig config) {
        super(config);
    }

    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // One row per MAC address; DeviceHelper looks devices up by MAC with unique().
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MAC\" TEXT," + // 1: mac
                "\"DEVICE_TYPE\" TEXT," + // 2: deviceType
                "\"FIRMWARE\" TEXT," + // 3: firmware
                "\"TIME_ADDED\" INTEGER," + // 4: timeAdded
                "\"WEIGHT_SCALE_PROFILE_ID\" INTEGER NOT NULL );"); // 5: weightScaleProfileId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DEVICE_MAC ON \"DEVICE\"" +
                " (\"MAC\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Device entity) {
        // The statement is reused across entities and a null field skips its bind, so without
        // clearing, the previous entity's value would stay at that position instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound and thus NULL, which SQLite's INTEGER PRIMARY KEY replaces
        // with a fresh row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        ObsaniaBluetoothDevice deviceType = entity.getDeviceType();
        if (deviceType != null) {
            // Stored by name, not ordinal: reordering the enum is harmless, but renaming or
            // removing a constant makes readEntity's valueOf throw IllegalArgumentException for
            // existing rows.
            stmt.bindString(3, deviceType.name());
        }

        String firmware = entity.getFirmware();
        if (firmware != null) {
            stmt.bindString(4, firmware);
        }

        DateTime timeAdded = entity.getTimeAdded();
        if (timeAdded != null) {
            stmt.bindLong(5, timeAddedConverter.convertToDatabaseValue(timeAdded));
        }
        stmt.bindLong(6, entity.getWeightScaleProfileId());
    }

    /**
     * Same binding as the DatabaseStatement variant; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Device entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        ObsaniaBluetoothDevice deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(3, deviceType.name());
        }

        String firmware = entity.getFirmware();
        if (firmware != null) {
            stmt.bindString(4, firmware);
        }

        DateTime timeAdded = entity.getTimeAdded();
        if (timeAdded != null) {
            stmt.bindLong(5, timeAddedConverter.convertToDatabaseValue(timeAdded));
        }
        stmt.bindLong(6, entity.getWeightScaleProfileId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Device readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's _id column, so the same reader works on a plain
        // query (offset 0) and on joined rows where Device's six columns follow another entity's;
        // with offset 8, for example, MAC is read from column 9.
        Device entity = new Device(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
                cursor.isNull(offset + 2) ? null : ObsaniaBluetoothDevice.valueOf(cursor.getString(offset + 2)), // deviceType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firmware
                cursor.isNull(offset + 4) ? null : timeAddedConverter.convertToEntityProperty(cursor.getLong(offset + 4)), // timeAdded
                cursor.getInt(offset + 5) // weightScaleProfileId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Device entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor form above,
        // so a change to one must be made in both.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceType(cursor.isNull(offset + 2) ? null : ObsaniaBluetoothDevice.valueOf(cursor.getString(offset + 2)));
        entity.setFirmware(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeAdded(cursor.isNull(offset + 4) ? null : timeAddedConverter.convertToEntityProperty(cursor.getLong(offset + 4)));
        entity.setWeightScaleProfileId(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Device entity, long rowId) {
        // rowId is SQLite's id for the inserted row; writing it back makes hasKey true, so later
        // update or delete calls can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Device entity) {
        // getKey tolerates a null entity, while hasKey below throws a NullPointerException for
        // one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Device entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
