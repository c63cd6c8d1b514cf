/*
 * Maps BPDataTracking readings to and from the BPDATA_TRACKING table through greenDAO. createTable
 * and dropTable manage the schema. The bindValues overloads write an entity's fields into
 * statement parameters 1 to 10 in column order, and the readEntity overloads read them back from a
 * cursor starting at a given offset. MeasureType is stored as an integer through
 * MeasureTypeConverter. The deep-load methods (loadDeep, queryDeep, loadAllDeepFromCursor) join
 * the DEVICE table so each entity also gets its Device. They rely on the DaoSession passed to the
 * two-argument constructor.
 */
package de.obsania.connect.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.obsania.connect.logic.models.enums.MeasureType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "BPDATA_TRACKING".
 */
public class BPDataTrackingDao extends AbstractDao<BPDataTracking, Long> {

    public static final String TABLENAME = "BPDATA_TRACKING";

    /**
     * Properties of entity BPDataTracking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal equals the cursor column index used by readEntity and is one
         * less than the bind position used by bindValues, so all three must stay in the same
         * order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, Long.class, "date", false, "DATE");
        public final static Property Systolic = new Property(2, double.class, "systolic", false, "SYSTOLIC");
        public final static Property Disystolic = new Property(3, double.class, "disystolic", false, "DISYSTOLIC");
        public final static Property Pulse = new Property(4, double.class, "pulse", false, "PULSE");
        public final static Property IsIrregularHrtBeat = new Property(5, boolean.class, "isIrregularHrtBeat", false, "IS_IRREGULAR_HRT_BEAT");
        public final static Property IsMovementIndicator = new Property(6, boolean.class, "isMovementIndicator", false, "IS_MOVEMENT_INDICATOR");
        public final static Property DeviceId = new Property(7, Long.class, "deviceId", false, "DEVICE_ID");
        public final static Property UserNo = new Property(8, int.class, "userNo", false, "USER_NO");
        /**
         * Declared as Integer because the column holds MeasureTypeConverter's integer form of the
         * MeasureType enum, and may be NULL.
         */
        public final static Property MeasureType = new Property(9, Integer.class, "measureType", false, "MEASURE_TYPE");
    }

    /**
     * Stays null when the one-argument constructor is used, yet attachEntity and getSelectDeep
     * both read it, so deep loading needs the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Lazily built and cached by getSelectDeep; it depends only on the column lists, so building
     * it once per DAO is enough.
     */
    private String selectDeep;
    private final MeasureTypeConverter measureTypeConverter = new MeasureTypeConverter();

    public BPDataTrackingDao(DaoConfig config) {
        super(config);
    }

    public BPDataTrackingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix goes into both the table and index statements, so
        // running createTable again on an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE, DEVICE_ID and MEASURE_TYPE may be NULL, matching the nullable getters that
        // bindValues checks. The remaining columns are NOT NULL because they come from primitive
        // values.
        db.execSQL("CREATE TABLE " + constraint + "\"BPDATA_TRACKING\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"SYSTOLIC\" REAL NOT NULL ," + // 2: systolic
                "\"DISYSTOLIC\" REAL NOT NULL ," + // 3: disystolic
                "\"PULSE\" REAL NOT NULL ," + // 4: pulse
                "\"IS_IRREGULAR_HRT_BEAT\" INTEGER NOT NULL ," + // 5: isIrregularHrtBeat
                "\"IS_MOVEMENT_INDICATOR\" INTEGER NOT NULL ," + // 6: isMovementIndicator
                "\"DEVICE_ID\" INTEGER," + // 7: deviceId
                "\"USER_NO\" INTEGER NOT NULL ," + // 8: userNo
                "\"MEASURE_TYPE\" INTEGER);"); // 9: measureType
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BPDATA_TRACKING_DATE_DESC_DEVICE_ID ON \"BPDATA_TRACKING\"" +
                " (\"DATE\" DESC,\"DEVICE_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BPDATA_TRACKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BPDataTracking entity) {
        // The statement is reused across entities. Without clearing, a null field that is skipped
        // below would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound and is written as NULL, so SQLite picks the INTEGER PRIMARY
        // KEY itself. updateKeyAfterInsert then copies that value back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date);
        }
        stmt.bindDouble(3, entity.getSystolic());
        stmt.bindDouble(4, entity.getDisystolic());
        stmt.bindDouble(5, entity.getPulse());
        // Booleans are stored as 1 or 0 in INTEGER columns, and readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(6, entity.getIsIrregularHrtBeat() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsMovementIndicator() ? 1L : 0L);

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(8, deviceId);
        }
        stmt.bindLong(9, entity.getUserNo());

        MeasureType measureType = entity.getMeasureType();
        if (measureType != null) {
            stmt.bindLong(10, measureTypeConverter.convertToDatabaseValue(measureType));
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload above, but for Android's SQLiteStatement. Any
     * column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BPDataTracking entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date);
        }
        stmt.bindDouble(3, entity.getSystolic());
        stmt.bindDouble(4, entity.getDisystolic());
        stmt.bindDouble(5, entity.getPulse());
        stmt.bindLong(6, entity.getIsIrregularHrtBeat() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsMovementIndicator() ? 1L : 0L);

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(8, deviceId);
        }
        stmt.bindLong(9, entity.getUserNo());

        MeasureType measureType = entity.getMeasureType();
        if (measureType != null) {
            stmt.bindLong(10, measureTypeConverter.convertToDatabaseValue(measureType));
        }
    }

    @Override
    protected final void attachEntity(BPDataTracking entity) {
        super.attachEntity(entity);
        // Gives the entity its session so that it can resolve related objects such as its Device
        // later.
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key column sit anywhere in a joined row; offset + 0 is the _id
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BPDataTracking readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 to offset + 9. loadCurrentDeep passes 0, because the
        // device columns follow these ten in the joined row.
        BPDataTracking entity = new BPDataTracking( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // date
                cursor.getDouble(offset + 2), // systolic
                cursor.getDouble(offset + 3), // disystolic
                cursor.getDouble(offset + 4), // pulse
                cursor.getShort(offset + 5) != 0, // isIrregularHrtBeat
                cursor.getShort(offset + 6) != 0, // isMovementIndicator
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // deviceId
                cursor.getInt(offset + 8), // userNo
                cursor.isNull(offset + 9) ? null : measureTypeConverter.convertToEntityProperty(cursor.getInt(offset + 9)) // measureType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BPDataTracking entity, int offset) {
        // Refills an existing instance in place instead of allocating one, using the same null
        // handling as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSystolic(cursor.getDouble(offset + 2));
        entity.setDisystolic(cursor.getDouble(offset + 3));
        entity.setPulse(cursor.getDouble(offset + 4));
        entity.setIsIrregularHrtBeat(cursor.getShort(offset + 5) != 0);
        entity.setIsMovementIndicator(cursor.getShort(offset + 6) != 0);
        entity.setDeviceId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUserNo(cursor.getInt(offset + 8));
        entity.setMeasureType(cursor.isNull(offset + 9) ? null : measureTypeConverter.convertToEntityProperty(cursor.getInt(offset + 9)));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(BPDataTracking entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite's row id is the primary key, so the
        // entity gets the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BPDataTracking entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(BPDataTracking entity) {
        // Unlike getKey, this has no null guard, so a null entity causes a NullPointerException.
        return entity.getId() != null;
    }

    /**
     * Builds a query of the form SELECT T.<ten columns>,T0.<device columns> FROM BPDATA_TRACKING T
     * LEFT JOIN DEVICE T0 ON T.DEVICE_ID=T0._id. The LEFT JOIN keeps readings that have no
     * matching device, in which case the device columns are NULL.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getDeviceDao().getAllColumns());
            builder.append(" FROM BPDATA_TRACKING T");
            builder.append(" LEFT JOIN DEVICE T0 ON T.\"DEVICE_ID\"=T0.\"_id\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * The cursor row holds this entity's columns first and the device's columns after them. With
     * ten columns, the device data starts at index 10.
     */
    protected BPDataTracking loadCurrentDeep(Cursor cursor, boolean lock) {
        BPDataTracking entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        Device device = loadCurrentOther(daoSession.getDeviceDao(), cursor, offset);
        entity.setDevice(device);

        return entity;
    }

    public BPDataTracking loadDeep(Long key) {
        // Deep loading by a single key works only for a one-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=?, and the key is bound below as its decimal string.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load does not hold the identity-scope lock
            // itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new BPDataTracking objects.
     */
    public List<BPDataTracking> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes both the list and the identity-scope reservation up front.
        int count = cursor.getCount();
        List<BPDataTracking> list = new ArrayList<BPDataTracking>(count);

        if (cursor.moveToFirst()) {
            // The lock is taken once for the whole loop and released in finally. That is why
            // loadCurrentDeep is called with lock false for each row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // An empty cursor yields an empty list, never null.
        return list;
    }

    /**
     * Closes the cursor even when loading throws, so callers of queryDeep never handle the cursor.
     */
    protected List<BPDataTracking> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * Runs a raw query that appends the given clause to the deep select (entity joined with its device).
     *
     * @param where        The SQL appended after the deep select, e.g. a WHERE clause with placeholders
     * @param selectionArg A list of parameters bound to the placeholders in the SQL statement
     * @return A list of entities the SQL statement returns.
     */
    public List<BPDataTracking> queryDeep(String where, String... selectionArg) {
        // The clause is appended after the deep select's trailing space, for example
        // queryDeep("WHERE T.\"DATE\" > ?", "1000"). Columns should carry the T or T0 alias
        // because both tables have an _id column.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
