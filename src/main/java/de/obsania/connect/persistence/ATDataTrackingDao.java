/*
 * Maps ATDataTracking entities to and from rows of ATDATA_TRACKING. Properties gives each field a
 * column name and position. createTable lays out the columns in the same order, both bindValues
 * methods write an entity into statement slots 1 to 6, and the readEntity methods read cursor
 * columns offset+0 to offset+5. These must stay in step: adding or moving a column means changing
 * Properties, createTable, both bindValues and both readEntity methods together. The boxed fields
 * (id, date, deviceId, macAddress) may be null and are then left unbound, while the two doubles
 * are always bound.
 */
package de.obsania.connect.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ATDATA_TRACKING". UpgradeHelper's room migration updates DEVICE_ID by
 * MAC_ADDRESS through the column names below.
 */
public class ATDataTrackingDao extends AbstractDao<ATDataTracking, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "ATDATA_TRACKING";

    /**
     * Properties of entity ATDataTracking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor column offset, and the bind index is ordinal + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boxed Long, so the DATE column below has no NOT NULL and a missing date stays null.
         */
        public final static Property Date = new Property(1, Long.class, "date", false, "DATE");
        /**
         * A primitive double cannot be null, which is why PMVALUE and TEMPERATURE are declared
         * REAL NOT NULL.
         */
        public final static Property PMValue = new Property(2, double.class, "pMValue", false, "PMVALUE");
        public final static Property Temperature = new Property(3, double.class, "temperature", false, "TEMPERATURE");
        public final static Property DeviceId = new Property(4, Long.class, "deviceId", false, "DEVICE_ID");
        public final static Property MacAddress = new Property(5, String.class, "macAddress", false, "MAC_ADDRESS");
    }

    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form.
     */
    public ATDataTrackingDao(DaoConfig config) {
        super(config);
    }

    public ATDataTrackingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing; with false, an
        // existing table makes SQLite fail. DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with a null id gets
        // a fresh rowid, which updateKeyAfterInsert then copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ATDATA_TRACKING\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"PMVALUE\" REAL NOT NULL ," + // 2: pMValue
                "\"TEMPERATURE\" REAL NOT NULL ," + // 3: temperature
                "\"DEVICE_ID\" INTEGER," + // 4: deviceId
                "\"MAC_ADDRESS\" TEXT);"); // 5: macAddress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATDATA_TRACKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ATDataTracking entity) {
        // The statement is reused for many entities, and null fields are skipped rather than
        // bound. Without clearing, a skipped slot keeps the previous value: insert one reading
        // with MAC "x", then one with a null MAC, and the second would also store "x".
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id inserts as NULL, so SQLite picks the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date);
        }
        // The doubles are always bound, which matches their NOT NULL columns.
        stmt.bindDouble(3, entity.getPMValue());
        stmt.bindDouble(4, entity.getTemperature());

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(5, deviceId);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(6, macAddress);
        }
    }

    /**
     * Same binding as the DatabaseStatement variant; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ATDataTracking entity) {
        // Clearing first matters here for the same reason as in the DatabaseStatement variant.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date);
        }
        stmt.bindDouble(3, entity.getPMValue());
        stmt.bindDouble(4, entity.getTemperature());

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(5, deviceId);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(6, macAddress);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; a NULL id reads as null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ATDataTracking readEntity(Cursor cursor, int offset) {
        // Every index is relative to offset, so the entity can also be read from a wider row where
        // its columns start later.
        ATDataTracking entity = new ATDataTracking(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // date
                cursor.getDouble(offset + 2), // pMValue
                cursor.getDouble(offset + 3), // temperature
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // deviceId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // macAddress
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ATDataTracking entity, int offset) {
        // Overwrites every field of an existing instance in the same column order, including
        // setting nullable fields back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPMValue(cursor.getDouble(offset + 2));
        entity.setTemperature(cursor.getDouble(offset + 3));
        entity.setDeviceId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMacAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(ATDataTracking entity, long rowId) {
        // Stores the rowid of the insert as the id, so later updates and deletes by key find this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ATDataTracking entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ATDataTracking entity) {
        // Stays false until an id is set, for example by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing rows to be updated by key.
        return true;
    }

}
