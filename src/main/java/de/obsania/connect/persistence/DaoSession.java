/*
 * Builds one DAO per entity over the database and config map that DaoMaster.newSession passes in.
 * For each entity the shared config is cloned and its identity scope is set to the session's type,
 * so sessions do not share cached entities. A DAO is then built on the clone and this session and
 * registered under its entity class, so AbstractDaoSession's generic calls can find it by the
 * entity's class. clear() empties those per-session caches. A new entity needs a config field, a
 * DAO field, the clone, construction, registration, a clear call and a getter.
 */
package de.obsania.connect.persistence;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity over a single database, each with its own identity scope.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master configs; their identity scopes are the caches that clear()
     * empties.
     */
    private final DaoConfig trackingDaoConfig;
    private final DaoConfig runningActivityDaoConfig;
    private final DaoConfig sleepDurationDaoConfig;
    private final DaoConfig deviceDaoConfig;
    private final DaoConfig weightDetailDaoConfig;
    private final DaoConfig mamboRawSleepDaoConfig;
    private final DaoConfig movementDurationDaoConfig;
    private final DaoConfig bPDataTrackingDaoConfig;
    private final DaoConfig aTDataTrackingDaoConfig;
    private final DaoConfig roomModelTrackingDaoConfig;
    private final DaoConfig notificationModelTrackingDaoConfig;

    /**
     * Created once in the constructor; each getter hands out the same instance for the life of the
     * session.
     */
    private final TrackingDao trackingDao;
    private final RunningActivityDao runningActivityDao;
    private final SleepDurationDao sleepDurationDao;
    private final DeviceDao deviceDao;
    private final WeightDetailDao weightDetailDao;
    private final MamboRawSleepDao mamboRawSleepDao;
    private final MovementDurationDao movementDurationDao;
    private final BPDataTrackingDao bPDataTrackingDao;
    private final ATDataTrackingDao aTDataTrackingDao;
    private final RoomModelTrackingDao roomModelTrackingDao;
    private final NotificationModelTrackingDao notificationModelTrackingDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class must be set up with the database before the DAOs are built on this
        // session.
        super(db);

        // Cloning keeps initIdentityScope from changing the config held in DaoMaster's map. If a
        // DAO class was not registered in DaoMaster, get returns null and this line throws a
        // NullPointerException.
        trackingDaoConfig = daoConfigMap.get(TrackingDao.class).clone();
        // The scope type decides caching: Session keeps one object per key, and None keeps none.
        trackingDaoConfig.initIdentityScope(type);

        runningActivityDaoConfig = daoConfigMap.get(RunningActivityDao.class).clone();
        runningActivityDaoConfig.initIdentityScope(type);

        sleepDurationDaoConfig = daoConfigMap.get(SleepDurationDao.class).clone();
        sleepDurationDaoConfig.initIdentityScope(type);

        deviceDaoConfig = daoConfigMap.get(DeviceDao.class).clone();
        deviceDaoConfig.initIdentityScope(type);

        weightDetailDaoConfig = daoConfigMap.get(WeightDetailDao.class).clone();
        weightDetailDaoConfig.initIdentityScope(type);

        mamboRawSleepDaoConfig = daoConfigMap.get(MamboRawSleepDao.class).clone();
        mamboRawSleepDaoConfig.initIdentityScope(type);

        movementDurationDaoConfig = daoConfigMap.get(MovementDurationDao.class).clone();
        movementDurationDaoConfig.initIdentityScope(type);

        bPDataTrackingDaoConfig = daoConfigMap.get(BPDataTrackingDao.class).clone();
        bPDataTrackingDaoConfig.initIdentityScope(type);

        aTDataTrackingDaoConfig = daoConfigMap.get(ATDataTrackingDao.class).clone();
        aTDataTrackingDaoConfig.initIdentityScope(type);

        roomModelTrackingDaoConfig = daoConfigMap.get(RoomModelTrackingDao.class).clone();
        roomModelTrackingDaoConfig.initIdentityScope(type);

        notificationModelTrackingDaoConfig = daoConfigMap.get(NotificationModelTrackingDao.class).clone();
        notificationModelTrackingDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has its identity scope, since the DAO works
        // through that config.
        trackingDao = new TrackingDao(trackingDaoConfig, this);
        runningActivityDao = new RunningActivityDao(runningActivityDaoConfig, this);
        sleepDurationDao = new SleepDurationDao(sleepDurationDaoConfig, this);
        deviceDao = new DeviceDao(deviceDaoConfig, this);
        weightDetailDao = new WeightDetailDao(weightDetailDaoConfig, this);
        mamboRawSleepDao = new MamboRawSleepDao(mamboRawSleepDaoConfig, this);
        movementDurationDao = new MovementDurationDao(movementDurationDaoConfig, this);
        bPDataTrackingDao = new BPDataTrackingDao(bPDataTrackingDaoConfig, this);
        aTDataTrackingDao = new ATDataTrackingDao(aTDataTrackingDaoConfig, this);
        roomModelTrackingDao = new RoomModelTrackingDao(roomModelTrackingDaoConfig, this);
        notificationModelTrackingDao = new NotificationModelTrackingDao(notificationModelTrackingDaoConfig, this);

        // Registration maps each entity class to its DAO; a generic call such as insert(entity)
        // finds the DAO through the entity's class, so an entity class left out here cannot be
        // used that way.
        registerDao(Tracking.class, trackingDao);
        registerDao(RunningActivity.class, runningActivityDao);
        registerDao(SleepDuration.class, sleepDurationDao);
        registerDao(Device.class, deviceDao);
        registerDao(WeightDetail.class, weightDetailDao);
        registerDao(MamboRawSleep.class, mamboRawSleepDao);
        registerDao(MovementDuration.class, movementDurationDao);
        registerDao(BPDataTracking.class, bPDataTrackingDao);
        registerDao(ATDataTracking.class, aTDataTrackingDao);
        registerDao(RoomModelTracking.class, roomModelTrackingDao);
        registerDao(NotificationModelTracking.class, notificationModelTrackingDao);
    }

    /** Empties the identity scopes of all DAOs; stored rows are not touched. */
    public void clear() {
        // After clearing, the next load of a key reads the row again instead of returning the
        // cached object. This matters when rows were changed outside this session, for example by
        // raw SQL in a migration.
        trackingDaoConfig.clearIdentityScope();
        runningActivityDaoConfig.clearIdentityScope();
        sleepDurationDaoConfig.clearIdentityScope();
        deviceDaoConfig.clearIdentityScope();
        weightDetailDaoConfig.clearIdentityScope();
        mamboRawSleepDaoConfig.clearIdentityScope();
        movementDurationDaoConfig.clearIdentityScope();
        bPDataTrackingDaoConfig.clearIdentityScope();
        aTDataTrackingDaoConfig.clearIdentityScope();
        roomModelTrackingDaoConfig.clearIdentityScope();
        notificationModelTrackingDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor rather than a new one.
     */
    public TrackingDao getTrackingDao() {
        return trackingDao;
    }

    public RunningActivityDao getRunningActivityDao() {
        return runningActivityDao;
    }

    public SleepDurationDao getSleepDurationDao() {
        return sleepDurationDao;
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public WeightDetailDao getWeightDetailDao() {
        return weightDetailDao;
    }

    public MamboRawSleepDao getMamboRawSleepDao() {
        return mamboRawSleepDao;
    }

    public MovementDurationDao getMovementDurationDao() {
        return movementDurationDao;
    }

    public BPDataTrackingDao getBPDataTrackingDao() {
        return bPDataTrackingDao;
    }

    public ATDataTrackingDao getATDataTrackingDao() {
        return aTDataTrackingDao;
    }

    public RoomModelTrackingDao getRoomModelTrackingDao() {
        return roomModelTrackingDao;
    }

    public NotificationModelTrackingDao getNotificationModelTrackingDao() {
        return notificationModelTrackingDao;
    }

}
