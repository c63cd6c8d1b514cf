/*
 * Maps SleepDuration objects to rows of SLEEP_DURATION and back for greenDAO. bindValues writes an
 * entity into a statement at bind indices 1 to 5, and readEntity reads a cursor at offset + 0 to
 * offset + 4; both must follow the column order of createTable and of Properties, or values land
 * in the wrong columns. DAY passes through dayConverter as epoch millis in both directions. The
 * key is the SQLite row id, copied into the entity after each insert.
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
 * DAO for table "SLEEP_DURATION". DAY is stored as epoch millis through DateTimeConverter.
 */
public class SleepDurationDao extends AbstractDao<SleepDuration, Long> {

    public static final String TABLENAME = "SLEEP_DURATION";

    /**
     * Properties of entity SleepDuration.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor column offset, and the bind index is ordinal + 1. Day is
         * declared Long so that query conditions compare epoch millis.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Query values for Day must therefore be epoch millis, the same numbers DateTimeConverter
         * writes.
         */
        public final static Property Day = new Property(1, Long.class, "day", false, "DAY");
        public final static Property Duration = new Property(2, double.class, "duration", false, "DURATION");
        public final static Property DeepSleep = new Property(3, double.class, "deepSleep", false, "DEEP_SLEEP");
        public final static Property AwakeTime = new Property(4, double.class, "awakeTime", false, "AWAKE_TIME");
    }

    /**
     * Stateless, so one instance serves every bind and read of this DAO.
     */
    private final DateTimeConverter dayConverter = new DateTimeConverter();

    public SleepDurationDao(DaoConfig config) {
        super(config);
    }

    public SleepDurationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the index as on the table, so both statements can be rerun on an
        // existing database without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The unique index on DAY keeps one row per day: insertOrReplace with a stored day
        // replaces that row when the day is computed again.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DURATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DAY\" INTEGER," + // 1: day
                "\"DURATION\" REAL NOT NULL ," + // 2: duration
                "\"DEEP_SLEEP\" REAL NOT NULL ," + // 3: deepSleep
                "\"AWAKE_TIME\" REAL NOT NULL );"); // 4: awakeTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SLEEP_DURATION_DAY_DESC ON \"SLEEP_DURATION\"" +
                " (\"DAY\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DURATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepDuration entity) {
        // Statements are reused, so without clearing, a null id or day would keep the previous
        // entity's bound value.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id is NULL, so SQLite picks the next row id for the INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        DateTime day = entity.getDay();
        if (day != null) {
            // For example, a day at 86400000 millis binds 86400000; a null day stays NULL, and
            // SQLite's unique index lets several NULL days coexist.
            stmt.bindLong(2, dayConverter.convertToDatabaseValue(day));
        }
        // Primitives are always bound, matching the NOT NULL REAL columns.
        stmt.bindDouble(3, entity.getDuration());
        stmt.bindDouble(4, entity.getDeepSleep());
        stmt.bindDouble(5, entity.getAwakeTime());
    }

    /**
     * Same binding for the platform statement type; both overloads must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepDuration entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        DateTime day = entity.getDay();
        if (day != null) {
            stmt.bindLong(2, dayConverter.convertToDatabaseValue(day));
        }
        stmt.bindDouble(3, entity.getDuration());
        stmt.bindDouble(4, entity.getDeepSleep());
        stmt.bindDouble(5, entity.getAwakeTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, so it is nonzero when rows
        // are joined.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SleepDuration readEntity(Cursor cursor, int offset) {
        // The isNull checks turn NULL id and DAY columns into null fields instead of converting a
        // number.
        SleepDuration entity = new SleepDuration(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : dayConverter.convertToEntityProperty(cursor.getLong(offset + 1)), // day
                cursor.getDouble(offset + 2), // duration
                cursor.getDouble(offset + 3), // deepSleep
                cursor.getDouble(offset + 4) // awakeTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepDuration entity, int offset) {
        // Fills an existing instance in place, in the same column order as the constructor read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDay(cursor.isNull(offset + 1) ? null : dayConverter.convertToEntityProperty(cursor.getLong(offset + 1)));
        entity.setDuration(cursor.getDouble(offset + 2));
        entity.setDeepSleep(cursor.getDouble(offset + 3));
        entity.setAwakeTime(cursor.getDouble(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SleepDuration entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SleepDuration entity) {
        // A null entity yields a null key here, while hasKey dereferences its argument and throws
        // on null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepDuration entity) {
        // An entity without an id counts as new, so greenDAO's save inserts it instead of
        // updating.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
