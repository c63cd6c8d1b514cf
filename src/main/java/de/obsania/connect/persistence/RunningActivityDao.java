/*
 * Maps RunningActivity objects to the eleven columns of RUNNING_ACTIVITY for greenDAO's
 * AbstractDao. bindValues writes the fields to statement positions 1 to 11, readEntity reads them
 * back from a cursor offset, and updateKeyAfterInsert stores the new row id in the entity. Start
 * and end dates each pass through their own DateTimeConverter, while the seven workout figures are
 * primitives held in NOT NULL columns and always written. This DAO also keeps the DaoSession given
 * to its two-argument constructor and hands it to each entity passed to attachEntity, so those
 * entities can use the session themselves.
 */
package de.obsania.connect.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.joda.time.DateTime;

/**
 * DAO for table "RUNNING_ACTIVITY". START_DATE and END_DATE are stored as epoch millis through
 * DateTimeConverter.
 */
public class RunningActivityDao extends AbstractDao<RunningActivity, Long> {

    public static final String TABLENAME = "RUNNING_ACTIVITY";

    /**
     * Properties of entity RunningActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor column offset, and the bind index is ordinal + 1. The
         * dates are declared Long so that query conditions compare epoch millis.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartDate = new Property(1, Long.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(2, Long.class, "endDate", false, "END_DATE");
        public final static Property TotalRunningTimeSeconds = new Property(3, int.class, "totalRunningTimeSeconds", false, "TOTAL_RUNNING_TIME_SECONDS");
        public final static Property TotalStepCount = new Property(4, int.class, "totalStepCount", false, "TOTAL_STEP_COUNT");
        public final static Property TotalConsumedCalories = new Property(5, float.class, "totalConsumedCalories", false, "TOTAL_CONSUMED_CALORIES");
        public final static Property MaxHeartRate = new Property(6, int.class, "maxHeartRate", false, "MAX_HEART_RATE");
        public final static Property AverageHeartRate = new Property(7, int.class, "averageHeartRate", false, "AVERAGE_HEART_RATE");
        public final static Property MaxStrideFrequency = new Property(8, int.class, "maxStrideFrequency", false, "MAX_STRIDE_FREQUENCY");
        public final static Property AvgStrideFrequency = new Property(9, int.class, "avgStrideFrequency", false, "AVG_STRIDE_FREQUENCY");
        /**
         * DEVICE_ID has no NOT NULL and no foreign-key clause in createTable, so a row may name no
         * device, or a device id that no longer exists in DEVICE.
         */
        public final static Property DeviceId = new Property(10, Long.class, "deviceId", false, "DEVICE_ID");
    }

    /**
     * Null when the one-argument constructor was used; attachEntity then passes null on to the
     * entities.
     */
    private DaoSession daoSession;

    private final DateTimeConverter startDateConverter = new DateTimeConverter();
    /**
     * Separate instances of the same converter, one per date column; each is used both when
     * binding and when reading its column.
     */
    private final DateTimeConverter endDateConverter = new DateTimeConverter();

    public RunningActivityDao(DaoConfig config) {
        super(config);
    }

    public RunningActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is applied to both the table and its unique index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The unique index makes START_DATE plus DEVICE_ID one activity, so a watch that sends the
        // same activity again replaces it through insertOrReplace.
        db.execSQL("CREATE TABLE " + constraint + "\"RUNNING_ACTIVITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"START_DATE\" INTEGER," + // 1: startDate
                "\"END_DATE\" INTEGER," + // 2: endDate
                "\"TOTAL_RUNNING_TIME_SECONDS\" INTEGER NOT NULL ," + // 3: totalRunningTimeSeconds
                "\"TOTAL_STEP_COUNT\" INTEGER NOT NULL ," + // 4: totalStepCount
                "\"TOTAL_CONSUMED_CALORIES\" REAL NOT NULL ," + // 5: totalConsumedCalories
                "\"MAX_HEART_RATE\" INTEGER NOT NULL ," + // 6: maxHeartRate
                "\"AVERAGE_HEART_RATE\" INTEGER NOT NULL ," + // 7: averageHeartRate
                "\"MAX_STRIDE_FREQUENCY\" INTEGER NOT NULL ," + // 8: maxStrideFrequency
                "\"AVG_STRIDE_FREQUENCY\" INTEGER NOT NULL ," + // 9: avgStrideFrequency
                "\"DEVICE_ID\" INTEGER);"); // 10: deviceId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RUNNING_ACTIVITY_START_DATE_DESC_DEVICE_ID ON \"RUNNING_ACTIVITY\"" +
                " (\"START_DATE\" DESC,\"DEVICE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUNNING_ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RunningActivity entity) {
        // Clearing first matters because bindValues skips null fields: a reused statement would
        // otherwise keep the previous activity's dates or device id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        DateTime startDate = entity.getStartDate();
        if (startDate != null) {
            // The converter output is what START_DATE holds and what range queries compare; a null
            // start date is left unbound and stored as NULL.
            stmt.bindLong(2, startDateConverter.convertToDatabaseValue(startDate));
        }

        DateTime endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(3, endDateConverter.convertToDatabaseValue(endDate));
        }
        // Primitives are bound unconditionally, so an activity built without these figures stores
        // 0 in each.
        stmt.bindLong(4, entity.getTotalRunningTimeSeconds());
        stmt.bindLong(5, entity.getTotalStepCount());
        // The float calories are widened to double for the REAL column and narrowed back by
        // getFloat in readEntity, so a value such as 0.1f round-trips unchanged.
        stmt.bindDouble(6, entity.getTotalConsumedCalories());
        stmt.bindLong(7, entity.getMaxHeartRate());
        stmt.bindLong(8, entity.getAverageHeartRate());
        stmt.bindLong(9, entity.getMaxStrideFrequency());
        stmt.bindLong(10, entity.getAvgStrideFrequency());

        // A null deviceId leaves DEVICE_ID NULL; since SQLite treats NULLs in a unique index as
        // distinct, two activities with the same start date and no device are both inserted by
        // insertOrReplace instead of the second replacing the first.
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(11, deviceId);
        }
    }

    /**
     * Same binding as the DatabaseStatement variant; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RunningActivity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        DateTime startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(2, startDateConverter.convertToDatabaseValue(startDate));
        }

        DateTime endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(3, endDateConverter.convertToDatabaseValue(endDate));
        }
        stmt.bindLong(4, entity.getTotalRunningTimeSeconds());
        stmt.bindLong(5, entity.getTotalStepCount());
        stmt.bindDouble(6, entity.getTotalConsumedCalories());
        stmt.bindLong(7, entity.getMaxHeartRate());
        stmt.bindLong(8, entity.getAverageHeartRate());
        stmt.bindLong(9, entity.getMaxStrideFrequency());
        stmt.bindLong(10, entity.getAvgStrideFrequency());

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(11, deviceId);
        }
    }

    @Override
    protected final void attachEntity(RunningActivity entity) {
        // Runs for the entities greenDAO attaches through this DAO, so each loaded or inserted
        // activity carries the session; with the one-argument constructor that session is null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RunningActivity readEntity(Cursor cursor, int offset) {
        // offset is the position of this entity's _id column in the cursor; for a plain query it
        // is 0, so the eleven fields occupy columns 0 to 10.
        RunningActivity entity = new RunningActivity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : startDateConverter.convertToEntityProperty(cursor.getLong(offset + 1)), // startDate
                cursor.isNull(offset + 2) ? null : endDateConverter.convertToEntityProperty(cursor.getLong(offset + 2)), // endDate
                cursor.getInt(offset + 3), // totalRunningTimeSeconds
                cursor.getInt(offset + 4), // totalStepCount
                cursor.getFloat(offset + 5), // totalConsumedCalories
                cursor.getInt(offset + 6), // maxHeartRate
                cursor.getInt(offset + 7), // averageHeartRate
                cursor.getInt(offset + 8), // maxStrideFrequency
                cursor.getInt(offset + 9), // avgStrideFrequency
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // deviceId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RunningActivity entity, int offset) {
        // Refills an existing instance using the same column mapping as the constructor form
        // above, so the two must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartDate(cursor.isNull(offset + 1) ? null : startDateConverter.convertToEntityProperty(cursor.getLong(offset + 1)));
        entity.setEndDate(cursor.isNull(offset + 2) ? null : endDateConverter.convertToEntityProperty(cursor.getLong(offset + 2)));
        entity.setTotalRunningTimeSeconds(cursor.getInt(offset + 3));
        entity.setTotalStepCount(cursor.getInt(offset + 4));
        entity.setTotalConsumedCalories(cursor.getFloat(offset + 5));
        entity.setMaxHeartRate(cursor.getInt(offset + 6));
        entity.setAverageHeartRate(cursor.getInt(offset + 7));
        entity.setMaxStrideFrequency(cursor.getInt(offset + 8));
        entity.setAvgStrideFrequency(cursor.getInt(offset + 9));
        entity.setDeviceId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(RunningActivity entity, long rowId) {
        // Writes SQLite's new row id into the entity so hasKey becomes true and a later update
        // targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RunningActivity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RunningActivity entity) {
        // Unlike getKey, this throws a NullPointerException for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
