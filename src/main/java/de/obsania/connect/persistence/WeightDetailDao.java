/*
 * Maps WeightDetail objects to rows of WEIGHT_DETAIL. createTable and dropTable manage the schema,
 * and the two bindValues methods copy an entity's fields into a statement by bind position. The
 * two readEntity methods build or refresh an entity from a cursor row that starts at a given
 * offset. The column order in createTable, the Properties ordinals, the bind indexes and the
 * cursor offsets must all agree, so adding a column means changing all four. After an insert,
 * updateKeyAfterInsert copies the row id back into the entity.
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
 * DAO for table "WEIGHT_DETAIL". DATE is stored as epoch millis through DateTimeConverter.
 */
public class WeightDetailDao extends AbstractDao<WeightDetail, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "WEIGHT_DETAIL";

    /**
     * Properties of entity WeightDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor column offset, and the bind index is ordinal + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared Long although the entity holds a DateTime, so query conditions on Date must
         * compare epoch millis.
         */
        public final static Property Date = new Property(1, Long.class, "date", false, "DATE");
        public final static Property Weight = new Property(2, double.class, "weight", false, "WEIGHT");
        public final static Property Imp5 = new Property(3, int.class, "imp5", false, "IMP5");
        public final static Property Imp50 = new Property(4, int.class, "imp50", false, "IMP50");
        public final static Property Age = new Property(5, int.class, "age", false, "AGE");
        public final static Property AthleticState = new Property(6, int.class, "athleticState", false, "ATHLETIC_STATE");
        public final static Property HeightInCm = new Property(7, int.class, "heightInCm", false, "HEIGHT_IN_CM");
        /**
         * The column holds 0 or 1, as written by bindValues.
         */
        public final static Property IsMale = new Property(8, boolean.class, "isMale", false, "IS_MALE");
        public final static Property DeviceId = new Property(9, Long.class, "deviceId", false, "DEVICE_ID");
    }

    /**
     * Used in both directions for DATE: DateTime to millis in bindValues, and millis to DateTime
     * in readEntity.
     */
    private final DateTimeConverter dateConverter = new DateTimeConverter();

    public WeightDetailDao(DaoConfig config) {
        super(config);
    }

    public WeightDetailDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the superclass; there is no session field and no attachEntity
        // override, so entities loaded here get no session set.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table and the index statement, so with ifNotExists
        // true a repeated call on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The unique index makes DATE plus DEVICE_ID one weighing: a scale that sends the same
        // weighing again replaces the stored row through insertOrReplace.
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"WEIGHT\" REAL NOT NULL ," + // 2: weight
                "\"IMP5\" INTEGER NOT NULL ," + // 3: imp5
                "\"IMP50\" INTEGER NOT NULL ," + // 4: imp50
                "\"AGE\" INTEGER NOT NULL ," + // 5: age
                "\"ATHLETIC_STATE\" INTEGER NOT NULL ," + // 6: athleticState
                "\"HEIGHT_IN_CM\" INTEGER NOT NULL ," + // 7: heightInCm
                "\"IS_MALE\" INTEGER NOT NULL ," + // 8: isMale
                "\"DEVICE_ID\" INTEGER);"); // 9: deviceId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WEIGHT_DETAIL_DATE_DESC_DEVICE_ID ON \"WEIGHT_DETAIL\"" +
                " (\"DATE\" DESC,\"DEVICE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT_DETAIL\"";
        // In SQLite, dropping the table also removes its unique index.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightDetail entity) {
        // Clearing first matters because the statement is reused: a nullable slot skipped below,
        // such as a null date at index 2, becomes NULL instead of keeping the previous entity's
        // millis.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the INTEGER PRIMARY KEY column gets a new row id from
            // SQLite.
            stmt.bindLong(1, id);
        }

        DateTime date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, dateConverter.convertToDatabaseValue(date));
        }
        stmt.bindDouble(3, entity.getWeight());
        stmt.bindLong(4, entity.getImp5());
        stmt.bindLong(5, entity.getImp50());
        stmt.bindLong(6, entity.getAge());
        stmt.bindLong(7, entity.getAthleticState());
        stmt.bindLong(8, entity.getHeightInCm());
        // Written as 1 or 0 so that readEntity's getShort != 0 restores the same boolean.
        stmt.bindLong(9, entity.getIsMale() ? 1L : 0L);

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            // Left NULL when absent, which keeps such weighings out of replacement by the unique
            // index.
            stmt.bindLong(10, deviceId);
        }
    }

    /**
     * Same binding as the DatabaseStatement variant; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightDetail entity) {
        // Each bind index here must stay equal to the one in the DatabaseStatement variant above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        DateTime date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, dateConverter.convertToDatabaseValue(date));
        }
        stmt.bindDouble(3, entity.getWeight());
        stmt.bindLong(4, entity.getImp5());
        stmt.bindLong(5, entity.getImp50());
        stmt.bindLong(6, entity.getAge());
        stmt.bindLong(7, entity.getAthleticState());
        stmt.bindLong(8, entity.getHeightInCm());
        stmt.bindLong(9, entity.getIsMale() ? 1L : 0L);

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(10, deviceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor index of this table's first column, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WeightDetail readEntity(Cursor cursor, int offset) {
        // Only the columns that may be NULL (id, date, device id) are checked with isNull; the NOT
        // NULL columns are read directly, and IS_MALE becomes true for any nonzero value.
        WeightDetail entity = new WeightDetail(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : dateConverter.convertToEntityProperty(cursor.getLong(offset + 1)), // date
                cursor.getDouble(offset + 2), // weight
                cursor.getInt(offset + 3), // imp5
                cursor.getInt(offset + 4), // imp50
                cursor.getInt(offset + 5), // age
                cursor.getInt(offset + 6), // athleticState
                cursor.getInt(offset + 7), // heightInCm
                cursor.getShort(offset + 8) != 0, // isMale
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // deviceId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WeightDetail entity, int offset) {
        // Overwrites every field of the given entity, the id included, with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : dateConverter.convertToEntityProperty(cursor.getLong(offset + 1)));
        entity.setWeight(cursor.getDouble(offset + 2));
        entity.setImp5(cursor.getInt(offset + 3));
        entity.setImp50(cursor.getInt(offset + 4));
        entity.setAge(cursor.getInt(offset + 5));
        entity.setAthleticState(cursor.getInt(offset + 6));
        entity.setHeightInCm(cursor.getInt(offset + 7));
        entity.setIsMale(cursor.getShort(offset + 8) != 0);
        entity.setDeviceId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(WeightDetail entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so a later update or delete
        // of the same object targets this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WeightDetail entity) {
        // A null entity yields a null key here, whereas hasKey dereferences the entity and needs
        // it non-null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WeightDetail entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets stored entities be changed through update.
        return true;
    }

}
