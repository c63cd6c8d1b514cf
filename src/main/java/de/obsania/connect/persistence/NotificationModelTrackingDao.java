/*
 * Maps NotificationModelTracking objects to rows of the NOTIFICATION_MODEL_TRACKING SQLite table
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues copies
 * an entity's fields into a prepared statement, and the two readEntity methods turn a cursor row
 * back into an entity. All of them rely on one shared column order, the Properties ordinals 0 to
 * 14. The CREATE TABLE column list, the 1-based bind indices and the 0-based cursor offsets all
 * follow that order. The table declares no primary key, so the key type is Void and the key
 * methods report none.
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
 * DAO for table "NOTIFICATION_MODEL_TRACKING".
*/
public class NotificationModelTrackingDao extends AbstractDao<NotificationModelTracking, Void> {

    /**
     * Table name exposed for callers; the SQL in createTable and dropTable spells the same name
     * out literally, so a rename must touch all three.
     */
    public static final String TABLENAME = "NOTIFICATION_MODEL_TRACKING";

    /**
     * Properties of entity NotificationModelTracking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is both the column position in CREATE TABLE and the cursor offset used in
         * readEntity. The bind index is the ordinal plus one. The int properties map to NOT NULL
         * columns; String and Long properties map to nullable ones.
         */
        public final static Property HeaderValue = new Property(0, String.class, "headerValue", false, "HEADER_VALUE");
        public final static Property TextValue = new Property(1, String.class, "textValue", false, "TEXT_VALUE");
        public final static Property NotificationTilesId = new Property(2, int.class, "NotificationTilesId", false, "NOTIFICATION_TILES_ID");
        public final static Property LastChanged = new Property(3, Long.class, "lastChanged", false, "LAST_CHANGED");
        public final static Property ImageValue = new Property(4, String.class, "imageValue", false, "IMAGE_VALUE");
        public final static Property Category = new Property(5, String.class, "category", false, "CATEGORY");
        public final static Property Template = new Property(6, String.class, "template", false, "TEMPLATE");
        public final static Property SkipRegdUser = new Property(7, String.class, "skipRegdUser", false, "SKIP_REGD_USER");
        public final static Property TextUrl = new Property(8, String.class, "textUrl", false, "TEXT_URL");
        public final static Property Position = new Property(9, int.class, "position", false, "POSITION");
        public final static Property Language = new Property(10, String.class, "language", false, "LANGUAGE");
        /**
         * The column is named O_STYPE, exactly as written in createTable, so queries built from
         * this property reach that column.
         */
        public final static Property OSType = new Property(11, String.class, "oSType", false, "O_STYPE");
        public final static Property Timestamp = new Property(12, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Type = new Property(13, int.class, "type", false, "TYPE");
        public final static Property ImagePathOffLine = new Property(14, String.class, "imagePathOffLine", false, "IMAGE_PATH_OFF_LINE");
    }


    public NotificationModelTrackingDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the config and session to AbstractDao; the single-argument form passes only the
     * config.
     */
    public NotificationModelTrackingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements get IF NOT EXISTS, so
        // repeating the call on an existing schema does not fail. With false, a second call fails
        // inside execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. NOT NULL appears only on the three int columns,
        // which bindValues always binds. The index that follows orders rows by TIMESTAMP
        // descending, with ties broken by NOTIFICATION_TILES_ID ascending.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_MODEL_TRACKING\" (" + //
                "\"HEADER_VALUE\" TEXT," + // 0: headerValue
                "\"TEXT_VALUE\" TEXT," + // 1: textValue
                "\"NOTIFICATION_TILES_ID\" INTEGER NOT NULL ," + // 2: NotificationTilesId
                "\"LAST_CHANGED\" INTEGER," + // 3: lastChanged
                "\"IMAGE_VALUE\" TEXT," + // 4: imageValue
                "\"CATEGORY\" TEXT," + // 5: category
                "\"TEMPLATE\" TEXT," + // 6: template
                "\"SKIP_REGD_USER\" TEXT," + // 7: skipRegdUser
                "\"TEXT_URL\" TEXT," + // 8: textUrl
                "\"POSITION\" INTEGER NOT NULL ," + // 9: position
                "\"LANGUAGE\" TEXT," + // 10: language
                "\"O_STYPE\" TEXT," + // 11: oSType
                "\"TIMESTAMP\" INTEGER," + // 12: timestamp
                "\"TYPE\" INTEGER NOT NULL ," + // 13: type
                "\"IMAGE_PATH_OFF_LINE\" TEXT);"); // 14: imagePathOffLine
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_NOTIFICATION_MODEL_TRACKING_TIMESTAMP_DESC_NOTIFICATION_TILES_ID ON \"NOTIFICATION_MODEL_TRACKING\"" +
                " (\"TIMESTAMP\" DESC,\"NOTIFICATION_TILES_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails in execSQL. SQLite drops the table's
        // index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_MODEL_TRACKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationModelTracking entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is therefore stored as NULL, not as a value left over from an earlier binding of the
        // same statement.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one more than the Properties ordinal: headerValue has ordinal
        // 0 and binds at 1.
        String headerValue = entity.getHeaderValue();
        if (headerValue != null) {
            stmt.bindString(1, headerValue);
        }
 
        String textValue = entity.getTextValue();
        if (textValue != null) {
            stmt.bindString(2, textValue);
        }
        // int fields are bound without a null check, matching their NOT NULL columns. A default of
        // 0 is stored as 0.
        stmt.bindLong(3, entity.getNotificationTilesId());
 
        // The Long is unboxed only after the null check, so a null lastChanged leaves index 4 as
        // NULL instead of throwing.
        Long lastChanged = entity.getLastChanged();
        if (lastChanged != null) {
            stmt.bindLong(4, lastChanged);
        }
 
        String imageValue = entity.getImageValue();
        if (imageValue != null) {
            stmt.bindString(5, imageValue);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(6, category);
        }
 
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(7, template);
        }
 
        String skipRegdUser = entity.getSkipRegdUser();
        if (skipRegdUser != null) {
            stmt.bindString(8, skipRegdUser);
        }
 
        String textUrl = entity.getTextUrl();
        if (textUrl != null) {
            stmt.bindString(9, textUrl);
        }
        stmt.bindLong(10, entity.getPosition());
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(11, language);
        }
 
        // oSType has ordinal 11 and therefore binds at index 12.
        String oSType = entity.getOSType();
        if (oSType != null) {
            stmt.bindString(12, oSType);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(13, timestamp);
        }
        // type is bound at index 14, one before imagePathOffLine, the last column at 15.
        stmt.bindLong(14, entity.getType());
 
        String imagePathOffLine = entity.getImagePathOffLine();
        if (imagePathOffLine != null) {
            stmt.bindString(15, imagePathOffLine);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationModelTracking entity) {
        stmt.clearBindings();
 
        String headerValue = entity.getHeaderValue();
        if (headerValue != null) {
            stmt.bindString(1, headerValue);
        }
 
        String textValue = entity.getTextValue();
        if (textValue != null) {
            stmt.bindString(2, textValue);
        }
        stmt.bindLong(3, entity.getNotificationTilesId());
 
        Long lastChanged = entity.getLastChanged();
        if (lastChanged != null) {
            stmt.bindLong(4, lastChanged);
        }
 
        String imageValue = entity.getImageValue();
        if (imageValue != null) {
            stmt.bindString(5, imageValue);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(6, category);
        }
 
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(7, template);
        }
 
        String skipRegdUser = entity.getSkipRegdUser();
        if (skipRegdUser != null) {
            stmt.bindString(8, skipRegdUser);
        }
 
        String textUrl = entity.getTextUrl();
        if (textUrl != null) {
            stmt.bindString(9, textUrl);
        }
        stmt.bindLong(10, entity.getPosition());
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(11, language);
        }
 
        String oSType = entity.getOSType();
        if (oSType != null) {
            stmt.bindString(12, oSType);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(13, timestamp);
        }
        stmt.bindLong(14, entity.getType());
 
        String imagePathOffLine = entity.getImagePathOffLine();
        if (imagePathOffLine != null) {
            stmt.bindString(15, imagePathOffLine);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public NotificationModelTracking readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 0 the timestamp comes
        // from column 12. Nullable columns are tested with isNull first, because getLong cannot
        // return null for a NULL column. int columns are read directly since NOT NULL guarantees a
        // value. Arguments are positional and must match the entity constructor's parameter order.
        NotificationModelTracking entity = new NotificationModelTracking( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // headerValue
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // textValue
            cursor.getInt(offset + 2), // NotificationTilesId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lastChanged
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageValue
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // category
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // template
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // skipRegdUser
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // textUrl
            cursor.getInt(offset + 9), // position
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // language
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // oSType
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // timestamp
            cursor.getInt(offset + 13), // type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // imagePathOffLine
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotificationModelTracking entity, int offset) {
        // Refills an existing entity instead of allocating a new one. It uses the same offsets and
        // null checks as the constructor-based readEntity, so the two must stay in step.
        entity.setHeaderValue(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTextValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNotificationTilesId(cursor.getInt(offset + 2));
        entity.setLastChanged(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setImageValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTemplate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSkipRegdUser(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTextUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPosition(cursor.getInt(offset + 9));
        entity.setLanguage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOSType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTimestamp(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setType(cursor.getInt(offset + 13));
        entity.setImagePathOffLine(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(NotificationModelTracking entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(NotificationModelTracking entity) {
        // No key value exists, so null is returned for every entity.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NotificationModelTracking entity) {
        // Always false, since no entity carries a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that entities handled by this DAO may be updated.
        return true;
    }
    
}
