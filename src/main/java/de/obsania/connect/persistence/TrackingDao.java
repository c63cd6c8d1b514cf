package de.obsania.connect.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.obsania.connect.logic.models.enums.MeasureType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.joda.time.DateTime;

/**
 * DAO for table "TRACKING". DATE is stored as epoch millis through DateTimeConverter and TYPE as
 * the code of Tracking.getMeasureTypeInt through MeasureTypeConverter.
 */
public class TrackingDao extends AbstractDao<Tracking, Long> {

    public static final String TABLENAME = "TRACKING";

    /**
     * Properties of entity Tracking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor column offset, and the bind index is ordinal + 1. Date is
         * declared Long and Type Integer, so query conditions compare millis and type codes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, Long.class, "date", false, "DATE");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Value = new Property(3, double.class, "value", false, "VALUE");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property DeviceId = new Property(5, Long.class, "deviceId", false, "DEVICE_ID");
        /**
         * Boolean, so conditions may pass true/false or "TRUE"/"FALSE"; both are bound as 1 or 0.
         * NULL counts as not deleted.
         */
        public final static Property Deleted = new Property(6, Boolean.class, "deleted", false, "DELETED");
    }

    private DaoSession daoSession;

    private final DateTimeConverter dateConverter = new DateTimeConverter();
    private final MeasureTypeConverter typeConverter = new MeasureTypeConverter();

    public TrackingDao(DaoConfig config) {
        super(config);
    }

    public TrackingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The unique index makes DATE, TYPE and DEVICE_ID one measurement: insertOrReplace with a
        // stored triple replaces that row, so a repeated sync does not add duplicates. Rows with a
        // NULL DATE or DEVICE_ID (manual entries) never collide, since SQLite treats NULLs as
        // distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACKING\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"TYPE\" INTEGER," + // 2: type
                "\"VALUE\" REAL NOT NULL ," + // 3: value
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"DEVICE_ID\" INTEGER," + // 5: deviceId
                "\"DELETED\" INTEGER);"); // 6: deleted
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TRACKING_DATE_DESC_TYPE_DEVICE_ID ON \"TRACKING\"" +
                " (\"DATE\" DESC,\"TYPE\" ASC,\"DEVICE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tracking entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        DateTime date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, dateConverter.convertToDatabaseValue(date));
        }

        MeasureType type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, typeConverter.convertToDatabaseValue(type));
        }
        stmt.bindDouble(4, entity.getValue());
        stmt.bindLong(5, entity.getDuration());

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(6, deviceId);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(7, deleted ? 1L : 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement variant; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Tracking entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        DateTime date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, dateConverter.convertToDatabaseValue(date));
        }

        MeasureType type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, typeConverter.convertToDatabaseValue(type));
        }
        stmt.bindDouble(4, entity.getValue());
        stmt.bindLong(5, entity.getDuration());

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(6, deviceId);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(7, deleted ? 1L : 0L);
        }
    }

    @Override
    protected final void attachEntity(Tracking entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Tracking readEntity(Cursor cursor, int offset) {
        Tracking entity = new Tracking(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : dateConverter.convertToEntityProperty(cursor.getLong(offset + 1)), // date
                cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // type
                cursor.getDouble(offset + 3), // value
                cursor.getInt(offset + 4), // duration
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // deviceId
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Tracking entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : dateConverter.convertToEntityProperty(cursor.getLong(offset + 1)));
        entity.setType(cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setValue(cursor.getDouble(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setDeviceId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDeleted(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Tracking entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Tracking entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tracking entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
