/*
 * Maps MamboRawSleep objects to the MAMBO_RAW_SLEEP table through greenDAO's AbstractDao.
 * Properties gives each column an ordinal that matches the cursor offsets in readEntity and, plus
 * one, the statement positions in bindValues. DateTimeConverter turns the DateTime into the Long
 * stored in DATE and back again. A unique index on DATE allows one row per timestamp, so an
 * insertOrReplace of a sample whose date is already stored replaces that row.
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

public class MamboRawSleepDao extends AbstractDao<MamboRawSleep, Long> {

    public static final String TABLENAME = "MAMBO_RAW_SLEEP";

    /**
     * Properties of entity MamboRawSleep.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed Long because queries compare the stored converter value, as MamboSleepHelper does
         * with DateTime.getMillis().
         */
        public final static Property Date = new Property(1, Long.class, "date", false, "DATE");
        public final static Property Level = new Property(2, int.class, "level", false, "LEVEL");
    }

    private final DateTimeConverter dateConverter = new DateTimeConverter();


    public MamboRawSleepDao(DaoConfig config) {
        super(config);
    }
    
    public MamboRawSleepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the index statement, so both statements can be rerun on an
        // existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAMBO_RAW_SLEEP\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                 "\"LEVEL\" INTEGER NOT NULL );"); // 2: level
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MAMBO_RAW_SLEEP_DATE ON \"MAMBO_RAW_SLEEP\"" +
                " (\"DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAMBO_RAW_SLEEP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MamboRawSleep entity) {
        // Clearing first means an absent id or date binds as NULL instead of a value left over
        // from the previous entity. A NULL _id lets SQLite choose the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        DateTime date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, dateConverter.convertToDatabaseValue(date));
        }
        // Level is a primitive and is always bound, matching the NOT NULL column.
        stmt.bindLong(3, entity.getLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MamboRawSleep entity) {
        // Same binding as the DatabaseStatement overload, used for greenDAO's path with a raw
        // SQLiteStatement; both overloads must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        DateTime date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, dateConverter.convertToDatabaseValue(date));
        }
        stmt.bindLong(3, entity.getLevel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, for example 0 for a plain
        // query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MamboRawSleep readEntity(Cursor cursor, int offset) {
        MamboRawSleep entity = new MamboRawSleep(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : dateConverter.convertToEntityProperty(cursor.getLong(offset + 1)), // date
            cursor.getInt(offset + 2) // level
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MamboRawSleep entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : dateConverter.convertToEntityProperty(cursor.getLong(offset + 1)));
        entity.setLevel(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MamboRawSleep entity, long rowId) {
        // Copies the SQLite row id into the entity after an insert, so later updates and deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MamboRawSleep entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MamboRawSleep entity) {
        // Unlike getKey, this dereferences entity and so needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
