/*
 * Ties the eleven DAO types to one database at schema version 15. createAllTables and
 * dropAllTables call each DAO's static table method. The constructor registers every DAO class, so
 * AbstractDaoMaster builds the daoConfigMap, and newSession hands that map to DaoSession. A new
 * entity has to be added to all three lists and to DaoSession. OpenHelper passes SCHEMA_VERSION to
 * the platform open helper, so raising the number sends existing databases through the upgrade
 * that a subclass supplies.
 */
package de.obsania.connect.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 15): knows all DAOs and creates or drops their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The platform compares this with the version stored in the database file; a stored 14 against
     * 15 leads to an upgrade, and no stored version leads to onCreate.
     */
    public static final int SCHEMA_VERSION = 15;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The eleven calls here must cover the same DAOs as dropAllTables and the registrations in
        // the constructor.
        TrackingDao.createTable(db, ifNotExists);
        RunningActivityDao.createTable(db, ifNotExists);
        SleepDurationDao.createTable(db, ifNotExists);
        DeviceDao.createTable(db, ifNotExists);
        WeightDetailDao.createTable(db, ifNotExists);
        MamboRawSleepDao.createTable(db, ifNotExists);
        MovementDurationDao.createTable(db, ifNotExists);
        BPDataTrackingDao.createTable(db, ifNotExists);
        ATDataTrackingDao.createTable(db, ifNotExists);
        RoomModelTrackingDao.createTable(db, ifNotExists);
        NotificationModelTrackingDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, any table that is missing makes its drop call fail.
        TrackingDao.dropTable(db, ifExists);
        RunningActivityDao.dropTable(db, ifExists);
        SleepDurationDao.dropTable(db, ifExists);
        DeviceDao.dropTable(db, ifExists);
        WeightDetailDao.dropTable(db, ifExists);
        MamboRawSleepDao.dropTable(db, ifExists);
        MovementDurationDao.dropTable(db, ifExists);
        BPDataTrackingDao.dropTable(db, ifExists);
        ATDataTrackingDao.dropTable(db, ifExists);
        RoomModelTrackingDao.dropTable(db, ifExists);
        NotificationModelTrackingDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface and continues in the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call below adds a DaoConfig for that DAO to daoConfigMap, the map
        // newSession passes on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(TrackingDao.class);
        registerDaoClass(RunningActivityDao.class);
        registerDaoClass(SleepDurationDao.class);
        registerDaoClass(DeviceDao.class);
        registerDaoClass(WeightDetailDao.class);
        registerDaoClass(MamboRawSleepDao.class);
        registerDaoClass(MovementDurationDao.class);
        registerDaoClass(BPDataTrackingDao.class);
        registerDaoClass(ATDataTrackingDao.class);
        registerDaoClass(RoomModelTrackingDao.class);
        registerDaoClass(NotificationModelTrackingDao.class);
    }

    public DaoSession newSession() {
        // The Session scope caches loaded entities by key, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the caching, for example IdentityScopeType.None to get a new object
     * on every load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}; an
     * upgrade is left to the subclass.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The version given here is what the platform checks against the database file to
            // choose between create and upgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a database that has no tables yet.
            createAllTables(db, false);
        }
    }
}
