/*
 * Reads and writes tracking rows through the DAOs handed out by DbHelper: ATDataTracking readings,
 * RoomModelTracking room entries, and a latest-reading lookup over Tracking rows. Each method
 * fetches its DAO from DbHelper at call time, so the helper holds no data of its own and its one
 * shared instance serves every caller. Deletes first query the matching rows and then remove them
 * one by one. The batch persist for ATDataTracking first loads the stored rows for the incoming
 * dates and inserts only records not already stored for the same MAC address.
 */
package de.obsania.connect.persistence;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ATHelper {
    private static final String TAG = ATHelper.class.getSimpleName();
    private static ATHelper sInstance;

    private ATHelper() {
      //private constructor
    }

    /**
     * Creates the instance lazily on first call; synchronized so two threads calling at once
     * cannot each build one.
     */
    public synchronized static ATHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ATHelper();
        }
        return sInstance;
    }

    /**
     * Returns the matching rows sorted oldest first by date, or null rather than an empty list
     * when nothing matches, so callers must check for null.
     */
    public List<ATDataTracking> getAllValuesForMacAddress(String macAddress) {
        List<ATDataTracking> list = DbHelper.getInstance().getATDataTrackingDao().queryBuilder()
                .where(ATDataTrackingDao.Properties.MacAddress.eq(macAddress))
                .list();
        if (list != null && list.size() > 0) {
            Collections.sort(list, (o1, o2) -> (o1.getDate()).compareTo(o2.getDate()));
            return list;
        }
        return null;
    }

    /**
     * Works like the MAC lookup but compares the DeviceId column against the roomID argument;
     * returns null when nothing matches.
     */
    public List<ATDataTracking> getAllValuesForRoomId(long roomID) {
        List<ATDataTracking> list = DbHelper.getInstance().getATDataTrackingDao().queryBuilder()
                .where(ATDataTrackingDao.Properties.DeviceId.eq(roomID))
                .list();
        if (list != null && list.size() > 0) {
            Collections.sort(list, (o1, o2) -> (o1.getDate()).compareTo(o2.getDate()));
            return list;
        }
        return null;
    }

    /**
     * The query ANDs the device filter with the PM-or-temperature filter, then rows are split by
     * type and each group is sorted ascending by date so its last element is the newest. Example:
     * PM rows dated 100, 300, 200 sort to 100, 200, 300 and the value dated 300 becomes the PM
     * value. Returns null when no PM row exists even if temperatures do; a missing temperature
     * only leaves that field unset.
     */
    public ATDataTracking getLastValue(long roomID) {
        ATDataTracking aATDataTracking = new ATDataTracking();
        List<Tracking> trackingList = DbHelper.getInstance().getTrackingDao().queryBuilder()
                .whereOr(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.PM)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.TEMPERATURE)))
                .where(TrackingDao.Properties.DeviceId.eq(roomID))
                .list();

        List<Tracking> pmTrackingList = new ArrayList<>();
        List<Tracking> temperatureTrackingList = new ArrayList<>();
        for (Tracking tracking : trackingList) {
            if (tracking.getType().equals(MeasureType.PM)) {
                pmTrackingList.add(tracking);
            } else if (tracking.getType().equals(MeasureType.TEMPERATURE)) {
                temperatureTrackingList.add(tracking);
            }
        }

        if (pmTrackingList.size() > 0) {
            Collections.sort(pmTrackingList, (o1, o2) -> (o1.getDate()).compareTo(o2.getDate()));
            Collections.sort(temperatureTrackingList, (o1, o2) -> (o1.getDate()).compareTo(o2.getDate()));

            aATDataTracking.setPMValue(pmTrackingList.get(pmTrackingList.size() - 1).getValue());
            if (temperatureTrackingList.size() > 0) {
                aATDataTracking.setTemperature(temperatureTrackingList.get(temperatureTrackingList.size() - 1).getValue());
            }
            return aATDataTracking;
        }
        return null;
    }

    /**
     * Issues one delete call per row whose DeviceId equals roomID; nothing happens when none
     * match.
     */
    public void delete(long roomID) {
        List<ATDataTracking> list = DbHelper.getInstance().getATDataTrackingDao().queryBuilder()
                .where(ATDataTrackingDao.Properties.DeviceId.eq(roomID))
                .list();
        if (list != null && list.size() > 0) {
            for (ATDataTracking atDataTracking : list) {
                DbHelper.getInstance().getATDataTrackingDao().delete(atDataTracking);
            }
        }
    }

    /**
     * Inserts or overwrites by key and returns the row id from the DAO, or -1 for a null argument
     * so callers can tell nothing was written.
     */
    public long persist(ATDataTracking atDataTracking) {
        if (atDataTracking != null) {
            return DbHelper.getInstance().getATDataTrackingDao().insertOrReplace(atDataTracking);
        }
        return -1;
    }

    // Room List
    public long persist(RoomModelTracking roomModelTracking) {
        if (roomModelTracking != null) {
            return DbHelper.getInstance().getRoomModelTrackingDao().insertOrReplace(roomModelTracking);
        }
        return -1;
    }

    /**
     * Writes the one room entry through the transactional batch insert-or-replace.
     */
    public void persistRoomList(RoomModelTracking roomModelTrackings) {
        DbHelper.getInstance().getRoomModelTrackingDao().insertOrReplaceInTx(roomModelTrackings);
    }

    /**
     * Deletes every room entry with this RoomId regardless of its IsDeleted flag, one delete call
     * per row.
     */
    public void deleteRoomData(long roomID) {
        List<RoomModelTracking> roomModelTrackingList = DbHelper.getInstance().getRoomModelTrackingDao().queryBuilder()
                .where(RoomModelTrackingDao.Properties.RoomId.eq(roomID))
                .list();
        if (roomModelTrackingList != null && roomModelTrackingList.size() > 0) {
            for (RoomModelTracking roomModelTracking : roomModelTrackingList) {
                DbHelper.getInstance().getRoomModelTrackingDao().delete(roomModelTracking);
            }
        }
    }

    /**
     * Runs one transactional insert-or-replace for the whole list; a null or empty list writes
     * nothing.
     */
    public void persistAndUpdate(List<RoomModelTracking> roomModelTracking) {
        if (roomModelTracking != null && roomModelTracking.size() > 0) {
            DbHelper.getInstance().getRoomModelTrackingDao().insertOrReplaceInTx(roomModelTracking);
        }
    }

    public void persistAndUpdateRecords(List<ATDataTracking> aTDataTrackings) {
        if (aTDataTrackings != null && aTDataTrackings.size() > 0) {
            DbHelper.getInstance().getATDataTrackingDao().insertOrReplaceInTx(aTDataTrackings);
        }
    }

    /**
     * Returns all room entries, including those flagged deleted.
     */
    public List<RoomModelTracking> getRoomModelTrackingList() {
         return DbHelper.getInstance().getRoomModelTrackingDao().queryBuilder().list();
    }

    public List<RoomModelTracking> getRoomModelTrackingList(String macAddress) {
         return DbHelper.getInstance().getRoomModelTrackingDao().queryBuilder()
                 .where(RoomModelTrackingDao.Properties.MacAddress.eq(macAddress))
                 .list();
    }

    /**
     * Returns the first non-deleted room entry for the MAC address, or null; limit(1) keeps
     * unique() from seeing more than one row when several entries share the MAC.
     */
    public RoomModelTracking getRoomModelTrackingListFromMac(String macAddress) {
        return DbHelper.getInstance().getRoomModelTrackingDao().queryBuilder()
                 .where(RoomModelTrackingDao.Properties.MacAddress.eq(macAddress))
                .where(RoomModelTrackingDao.Properties.IsDeleted.eq(false))
                 .limit(1)
                 .unique();
    }

    /**
     * in() with a single value filters like equality; unlike getRoomModelTrackingFromRoomID this
     * also returns entries flagged deleted.
     */
    public RoomModelTracking getRoomModelTrackingList(final long roomID) {
        return DbHelper.getInstance().getRoomModelTrackingDao().queryBuilder()
                .where(RoomModelTrackingDao.Properties.RoomId.in(roomID))
                .unique();
    }

    /**
     * True when a room entry with this id exists, whether or not it is flagged deleted.
     */
    public boolean isRoomIDExist(final long roomID) {
        return DbHelper.getInstance().getRoomModelTrackingDao().queryBuilder()
                .where(RoomModelTrackingDao.Properties.RoomId.in(roomID))
                .unique() != null;
    }

    public RoomModelTracking getRoomModelTrackingFromRoomID(final long roomID) {
        return DbHelper.getInstance().getRoomModelTrackingDao().queryBuilder()
                .where(RoomModelTrackingDao.Properties.RoomId.in(roomID))
                .where(RoomModelTrackingDao.Properties.IsDeleted.eq(false))
                .unique();
    }

    //Persist the data which does not exists in DB
    public void persist(final List<ATDataTracking> dataTrackingList){
        // Skips incoming records whose date is already stored for the same MAC address; a stored
        // row of another device does not block it. Duplicate dates within the incoming
        // list are not filtered against each other.
        final List<Long> dateList =
                ObsaniaUtility.convertList(dataTrackingList, ATDataTracking::getDate);

        // getForDates matches on date alone across all devices; isStored then narrows each check
        // to the same MAC address.
        List<ATDataTracking> savedRecords = getForDates(dateList);
        List<ATDataTracking> filteredDates = new ArrayList<>();

        for (ATDataTracking rec : dataTrackingList) {
            // The scan of stored rows is linear, so this loop costs incoming times stored.
            if (!isStored(savedRecords, rec)) {
                filteredDates.add(rec);
            }
        }
        DbHelper.getInstance().getATDataTrackingDao().insertOrReplaceInTx(filteredDates);
    }

    /**
     * Searches linearly for a stored row with an equal date and MAC; Objects.equals makes two null
     * MACs count as equal. Example: an incoming record (date 10, MAC A) checked against stored
     * (10, B) and (20, A) returns false, so the record is kept.
     */
    private static boolean isStored(List<ATDataTracking> savedRecords, ATDataTracking rec) {
        for (ATDataTracking saved : savedRecords) {
            if (Objects.equals(saved.getDate(), rec.getDate())
                    && Objects.equals(saved.getMacAddress(), rec.getMacAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up by date alone across all devices; unique() expects at most one row with that date.
     */
    public ATDataTracking getForDate(final Long date){
        return DbHelper.getInstance().getATDataTrackingDao().
                queryBuilder().
                where(ATDataTrackingDao.Properties.Date.eq(date)).
                unique();
    }


    /**
     * Fetches the rows for all given dates in one query, from any device; the batch persist relies
     * on this.
     */
    public List<ATDataTracking> getForDates(final List<Long> dates){
        return DbHelper.getInstance().getATDataTrackingDao().
                queryBuilder().
                where(ATDataTrackingDao.Properties.Date.in(dates)).
                list();
    }
}
