/*
 * Maps MovementDuration objects to the MOVEMENT_DURATION table through greenDAO's AbstractDao. The
 * column ordinals in Properties match the cursor offsets read in readEntity and, plus one, the
 * statement positions bound in bindValues. DateTimeConverter turns the DateTime day into the
 * stored Long and back again. A unique descending index on DAY allows one row per stored day
 * value.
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
 * DAO for table "MOVEMENT_DURATION".
 */
public class MovementDurationDao extends AbstractDao<MovementDuration, Long> {

    public static final String TABLENAME = "MOVEMENT_DURATION";

    /**
     * Properties of entity MovementDuration.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared Long because the column holds the converter's value rather than a DateTime, so
         * query conditions must use that form.
         */
        public final static Property Day = new Property(1, Long.class, "day", false, "DAY");
        public final static Property Duration = new Property(2, int.class, "duration", false, "DURATION");
    }

    private final DateTimeConverter dayConverter = new DateTimeConverter();


    public MovementDurationDao(DaoConfig config) {
        super(config);
    }
    
    public MovementDurationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applied to both the table and the index, so the whole schema can be created again
        // without error when it already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MOVEMENT_DURATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DAY\" INTEGER," + // 1: day
                "\"DURATION\" INTEGER NOT NULL );"); // 2: duration
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MOVEMENT_DURATION_DAY_DESC ON \"MOVEMENT_DURATION\"" +
                " (\"DAY\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVEMENT_DURATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MovementDuration entity) {
        // Clearing first makes a missing id or day bind as NULL rather than the previous entity's
        // value. A NULL _id lets SQLite assign the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        DateTime day = entity.getDay();
        if (day != null) {
            stmt.bindLong(2, dayConverter.convertToDatabaseValue(day));
        }
        // Duration is a primitive and the column is NOT NULL, so it is always bound.
        stmt.bindLong(3, entity.getDuration());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MovementDuration entity) {
        // Mirror of the DatabaseStatement overload for the raw SQLiteStatement path; the two
        // overloads must bind identically.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        DateTime day = entity.getDay();
        if (day != null) {
            stmt.bindLong(2, dayConverter.convertToDatabaseValue(day));
        }
        stmt.bindLong(3, entity.getDuration());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MovementDuration readEntity(Cursor cursor, int offset) {
        MovementDuration entity = new MovementDuration(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : dayConverter.convertToEntityProperty(cursor.getLong(offset + 1)), // day
            cursor.getInt(offset + 2) // duration
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MovementDuration entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refreshes an existing instance in place instead of allocating a new one.
        entity.setDay(cursor.isNull(offset + 1) ? null : dayConverter.convertToEntityProperty(cursor.getLong(offset + 1)));
        entity.setDuration(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MovementDuration entity, long rowId) {
        // Writes SQLite's row id into the entity so later update and delete calls can find it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MovementDuration entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MovementDuration entity) {
        // Needs a non-null entity, unlike getKey, which returns null for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update and refresh entities of this type.
        return true;
    }
    
}
