/*
 * Maps RoomModelTracking entities to and from the ROOM_MODEL_TRACKING table for greenDAO, keyed by
 * the room name string. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity's fields into an insert or update statement. readKey and the two readEntity
 * methods rebuild keys and entities from cursor rows. Binding and reading must follow the column
 * order fixed by the Properties ordinals, or values land in the wrong columns.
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
 * DAO for table "ROOM_MODEL_TRACKING".
*/
public class RoomModelTrackingDao extends AbstractDao<RoomModelTracking, String> {

    public static final String TABLENAME = "ROOM_MODEL_TRACKING";

    /**
     * Properties of entity RoomModelTracking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property RoomName = new Property(0, String.class, "roomName", true, "ROOM_NAME");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property RoomId = new Property(2, long.class, "roomId", false, "ROOM_ID");
        public final static Property Date = new Property(3, Long.class, "date", false, "DATE");
        public final static Property IsActive = new Property(4, boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property IsDeleted = new Property(5, boolean.class, "isDeleted", false, "IS_DELETED");
    }


    public RoomModelTrackingDao(DaoConfig config) {
        super(config);
    }
    
    public RoomModelTrackingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both CREATE statements, so with ifNotExists true an existing
        // table and index are left as they are.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ROOM_NAME is the primary key, so only one row per room name can exist. The unique index
        // also rejects a second row with the same DATE and ROOM_ID, for example date 1000 with
        // room 7 twice, though SQLite treats NULL dates as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_MODEL_TRACKING\" (" + //
                "\"ROOM_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: roomName
                "\"MAC_ADDRESS\" TEXT," + // 1: macAddress
                "\"ROOM_ID\" INTEGER NOT NULL ," + // 2: roomId
                "\"DATE\" INTEGER," + // 3: date
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 4: isActive
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 5: isDeleted
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ROOM_MODEL_TRACKING_DATE_DESC_ROOM_ID ON \"ROOM_MODEL_TRACKING\"" +
                " (\"DATE\" DESC,\"ROOM_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_MODEL_TRACKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomModelTracking entity) {
        // Null fields are skipped rather than bound, so clearing first makes them NULL instead of
        // keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(1, roomName);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }
        // Primitive fields are always bound. The two flags are stored as 1 for true and 0 for
        // false.
        stmt.bindLong(3, entity.getRoomId());
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date);
        }
        stmt.bindLong(5, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomModelTracking entity) {
        // Same binding as the DatabaseStatement overload, for a plain SQLiteStatement; both must
        // keep the same column order.
        stmt.clearBindings();
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(1, roomName);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }
        stmt.bindLong(3, entity.getRoomId());
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date);
        }
        stmt.bindLong(5, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    protected final String updateKeyAfterInsert(RoomModelTracking entity, long rowId) {
        // The key is the room name and not the SQLite row id, so rowId is ignored and the entity's
        // own name is returned.
        return entity.getRoomName();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column 0 of the row, starting at offset, holds the room name key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RoomModelTracking readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. The flags become true for any nonzero stored value,
        // and a NULL DATE stays a null Long.
        RoomModelTracking entity = new RoomModelTracking( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // roomName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // macAddress
            cursor.getLong(offset + 2), // roomId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // date
            cursor.getShort(offset + 4) != 0, // isActive
            cursor.getShort(offset + 5) != 0 // isDeleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RoomModelTracking entity, int offset) {
        // Overwrites every field of an existing instance instead of allocating a new entity.
        entity.setRoomName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomId(cursor.getLong(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIsActive(cursor.getShort(offset + 4) != 0);
        entity.setIsDeleted(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    public String getKey(RoomModelTracking entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getRoomName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomModelTracking entity) {
        // The key is not generated on insert, so an entity counts as keyed only once its room name
        // has been set.
        return entity.getRoomName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place through their room name key.
        return true;
    }

}
