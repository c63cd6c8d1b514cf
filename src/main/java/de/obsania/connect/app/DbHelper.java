/*
 * Keeps one greenDAO DaoSession for the app's database and hands out the DAOs of that session.
 * init opens the database through UpgradeHelper, which applies any schema migration while the
 * writable database is first obtained, and stores the result in a static field that getInstance
 * returns. The getters all read that same session. deleteAll clears every table the session knows.
 * printTables maps entity classes to their DAOs through findDaoForClass and dumps their rows to
 * the debug log.
 */
package de.obsania.connect.app;

import android.content.Context;
import android.util.Log;

import de.obsania.connect.persistence.ATDataTrackingDao;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.BPDataTrackingDao;
import de.obsania.connect.persistence.DaoMaster;
import de.obsania.connect.persistence.DaoSession;
import de.obsania.connect.persistence.Device;
import de.obsania.connect.persistence.DeviceDao;
import de.obsania.connect.persistence.MamboRawSleep;
import de.obsania.connect.persistence.MamboRawSleepDao;
import de.obsania.connect.persistence.MovementDuration;
import de.obsania.connect.persistence.MovementDurationDao;
import de.obsania.connect.persistence.NotificationModelTracking;
import de.obsania.connect.persistence.NotificationModelTrackingDao;
import de.obsania.connect.persistence.RoomModelTrackingDao;
import de.obsania.connect.persistence.RunningActivity;
import de.obsania.connect.persistence.RunningActivityDao;
import de.obsania.connect.persistence.SleepDuration;
import de.obsania.connect.persistence.SleepDurationDao;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingDao;
import de.obsania.connect.persistence.WeightDetail;
import de.obsania.connect.persistence.WeightDetailDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Process-wide holder of one greenDAO session over the "obsaniaDB" database. init must run before
 * getInstance.
 */
public class DbHelper {
    private static final String TAG = DbHelper.class.getSimpleName();
    private static final String DB_NAME = "obsaniaDB";

    /**
     * Set only by init; each call to init replaces it with a new helper that holds a fresh
     * session.
     */
    private static DbHelper sInstance;

    private DaoSession mDaoSession;

    public static void init(Context context) {
        sInstance = new DbHelper(context);
    }

    public static DbHelper getInstance() {
        if (sInstance != null) {
            return sInstance;
        } else {
            // The exception is unchecked, so any caller reached before init fails at once instead
            // of getting null.
            throw new RuntimeException("You must call DbHelper.init() first.");
        }
    }

    private DbHelper(Context context) {
        synchronized (this) {
            // A null factory makes SQLite use its default cursor factory.
            UpgradeHelper helper = new UpgradeHelper(context, DB_NAME, null);
            // getWritableDatabase either creates the tables or calls UpgradeHelper.onUpgrade when
            // the stored schema version is older, so migration finishes before the session and its
            // DAOs exist.
            mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Like the other DAO getters below, this falls back to null only when the session field is
     * unset.
     */
    public TrackingDao getTrackingDao() {
        if (mDaoSession != null)
            return mDaoSession.getTrackingDao();
        return null;
    }

    public RunningActivityDao getActivityDao() {
        if (mDaoSession != null)
            return mDaoSession.getRunningActivityDao();
        return null;
    }

    public SleepDurationDao getSleepDao() {
        if (mDaoSession != null)
            return mDaoSession.getSleepDurationDao();
        return null;
    }

    public DeviceDao getDeviceDao() {
        if (mDaoSession != null)
            return mDaoSession.getDeviceDao();
        return null;
    }

    /**
     * Get WeightDetail Data Access Object.
     *
     * @return WeightDetail Data Access Object.
     */
    public WeightDetailDao getWeightDetailDao() {
        if (mDaoSession != null)
            return mDaoSession.getWeightDetailDao();
        return null;
    }

    /**
     * Get ATDataTracking Data Access Object.
     *
     * @return ATDataTracking Data Access Object.
     */
    public ATDataTrackingDao getATDataTrackingDao() {
        if (mDaoSession != null)
            return mDaoSession.getATDataTrackingDao();
        return null;
    }

    public RoomModelTrackingDao getRoomModelTrackingDao() {
        if (mDaoSession != null)
            return mDaoSession.getRoomModelTrackingDao();
        return null;
    }

    /**
     * Get BPDataTracking Data Access Object.
     *
     * @return BPDataTracking Data Access Object.
     */
    public BPDataTrackingDao getBPDataTrackingDao() {
        if (mDaoSession != null)
            return mDaoSession.getBPDataTrackingDao();
        return null;
    }

    public MamboRawSleepDao getMamboRawSleepDao() {
        if (mDaoSession != null)
            return mDaoSession.getMamboRawSleepDao();
        return null;
    }

    public MovementDurationDao getMovementDurationDao() {
        if (mDaoSession != null)
            return mDaoSession.getMovementDurationDao();
        return null;
    }

    public void deleteAll() {
        // getAllDaos covers every entity registered in the session, including ones that
        // findDaoForClass does not map, so this empties every table.
        for (AbstractDao<?, ?> dao : mDaoSession.getAllDaos()) {
            dao.deleteAll();
        }
    }

    /**
     * Takes entity classes, not DAO classes: printTables(Tracking.class, Device.class) logs the
     * row count of each table, then each row's toString, at debug level.
     */
    public void printTables(Class<?>... daoClasses) {
        for (Class<?> dao : daoClasses) {
            AbstractDao<?, ?> abstractDao = findDaoForClass(dao);
            if (abstractDao != null) {
                List<?> objectList = abstractDao.loadAll();
                Log.d(TAG, "printTables: " + dao.getSimpleName() + "; entries: " + objectList.size());
                for (Object o : objectList) {
                    Log.d(TAG, dao.getSimpleName() + ": " + o);
                }
            } else Log.e(TAG, "printTables: no DAO for class " + dao.getSimpleName() + " found!");
        }
    }

    /**
     * Matching is by class identity, so a subclass of an entity does not match. Only these eight
     * entity classes resolve; any other class, such as NotificationModelTracking, returns null and
     * printTables logs an error.
     */
    private AbstractDao<?, ?> findDaoForClass(Class<?> daoClass) {
        if (daoClass == Tracking.class)
            return getTrackingDao();
        if (daoClass == RunningActivity.class)
            return getActivityDao();
        if (daoClass == SleepDuration.class)
            return getSleepDao();
        if (daoClass == Device.class)
            return getDeviceDao();
        if (daoClass == WeightDetail.class)
            return getWeightDetailDao();
        if (daoClass == MamboRawSleep.class)
            return getMamboRawSleepDao();
        if (daoClass == MovementDuration.class)
            return getMovementDurationDao();
        if (daoClass == BPDataTracking.class)
            return getBPDataTrackingDao();

        return null;
    }

    public NotificationModelTrackingDao getNotificationModelTrackingDao() {
        if (mDaoSession != null)
            return mDaoSession.getNotificationModelTrackingDao();
        return null;

    }

    /**
     * Loads every notification row with no filter or ordering, and reads the session directly
     * rather than through the null-checked getter.
     */
    public List<NotificationModelTracking> getNotificationModelList() {
        return mDaoSession.getNotificationModelTrackingDao().queryBuilder().list();
    }

}
