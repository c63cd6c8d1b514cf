/*
 * Singleton helper that gives blood-pressure readings to the rest of the app from two stores. One
 * store is Tracking rows, read through TrackingDao or TrackingHelper, where each measured value
 * (systolic, diastolic, irregular heartbeat, pulse) is a separate row. The other is BPDataTracking
 * rows, read through DbHelper's BPDataTrackingDao, which hold a whole reading. Several methods
 * sort readings ascending by date and take the last or second-last element as the latest or the
 * one before it. Lookups by day compare calendar fields, and bulk saves skip dates that are
 * already stored. Apart from the singleton instance, the helper keeps no state.
 */
package de.obsania.connect.persistence;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public final class BPHelper {

    private static final String TAG = "BPHelper";
    /**
     * Created on first use by getInstance. The method is synchronized, so concurrent first calls
     * still create only one instance.
     */
    private static BPHelper sInstance = null;

    private BPHelper() {
    }

    public static synchronized BPHelper getInstance() {
        if (null == sInstance) {
            sInstance = new BPHelper();
        }
        return sInstance;
    }

    /**
     * Returns the last systolic and diastolic values of all non-deleted trackings, or null if there are none.
     */
    public BPDataTracking getLastValue(){
        // Only systolic and disystolic are filled in; all other fields keep their defaults.
        BPDataTracking bpDataTracking = new BPDataTracking();
        // whereOr limits the type to SYSTOLIC or DIASTOLIC, and the following where is combined
        // with it by AND, which excludes deleted rows.
        List<Tracking> trackingList = DbHelper.getInstance().getTrackingDao().queryBuilder()
                .whereOr(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.DIASTOLIC)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.SYSTOLIC)))
                .where(TrackingDao.Properties.Deleted.eq(false))
                .list();
        List<Tracking> systolicList = new ArrayList<>();
        List<Tracking> diatolicList = new ArrayList<>();
        for (Tracking tracking : trackingList) {
            if (tracking.getType().equals(MeasureType.SYSTOLIC)) {
                systolicList.add(tracking);
            } else if (tracking.getType().equals(MeasureType.DIASTOLIC)){
                diatolicList.add(tracking);
            }
        }
        // Both lists are sorted ascending by date, so the last element of each is its latest
        // value. For example, systolic entries at 08:00 and 20:00 give the 20:00 value.
        if (systolicList.size() > 0){
            Collections.sort(systolicList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            Collections.sort(diatolicList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            Tracking systolic = systolicList.get(systolicList.size() - 1);
            Tracking diasystolic = diatolicList.get(diatolicList.size() - 1);
            bpDataTracking.setSystolic(systolic.getValue());
            bpDataTracking.setDisystolic(diasystolic.getValue());
            return bpDataTracking;
        }
        return null;
    }

    /**
     * Returns every stored row with no filter and no guaranteed order.
     */
    public List<BPDataTracking> getAllBPDataTrackingList() {
        return DbHelper.getInstance().getBPDataTrackingDao().queryBuilder().list();
    }

    /**
     * Returns the last systolic and diastolic values of the given day, or null if that day has none.
     */
    public BPDataTracking getTodayLastValue(DateTime date) {
        BPDataTracking trackingWithoutDevice = new BPDataTracking();

        // The range runs from the given date to 23:59 on the same calendar day.
        List<Tracking> trackingList = TrackingHelper.getInstance().getTrackingDataForDay(date,
                new DateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(), 23, 59));
        List<Tracking> systolicList = new ArrayList<>();
        List<Tracking> diatolicList = new ArrayList<>();
        for (Tracking tracking : trackingList) {
            if (tracking.getType().equals(MeasureType.SYSTOLIC)) {
                systolicList.add(tracking);
            } else if (tracking.getType().equals(MeasureType.DIASTOLIC)) {
                diatolicList.add(tracking);
            }
        }
        if (systolicList.size() != 0) {
            Collections.sort(systolicList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            Collections.sort(diatolicList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            // Keeps systolic entries whose day of week, day of month and year all match the given
            // date.
            List<Tracking> onlySystolicSameDayList = new ArrayList<>();
            for (Tracking tracking : systolicList) {
                DateTime dateNew = new DateTime(tracking.getDate());
                if ((dateNew.getDayOfWeek() == date.getDayOfWeek())
                        && (dateNew.getDayOfMonth() == date.getDayOfMonth())
                        && (dateNew.getYear() == date.getYear())) {
                    onlySystolicSameDayList.add(tracking);
                }
            }
            if (onlySystolicSameDayList.size() > 0) {
                Collections.sort(onlySystolicSameDayList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
                DateTime dateNew = new DateTime(onlySystolicSameDayList.get(onlySystolicSameDayList.size() - 1).getDate());

                // The formatted dd/MM/yyyy strings must also match. The values returned are the
                // last entries of the full sorted systolic and diastolic lists.
                if (dateNew.toString("dd/MM/yyyy").equals(date.toString("dd/MM/yyyy"))) {
                    Tracking systolic = systolicList.get(systolicList.size() - 1);
                    Tracking diasystolic = diatolicList.get(diatolicList.size() - 1);
                    trackingWithoutDevice.setSystolic(systolic.getValue());
                    trackingWithoutDevice.setDisystolic(diasystolic.getValue());
                    return trackingWithoutDevice;
                }
            }

        }
        return null;
    }



    /**
     * Builds one BPDataTracking for each systolic tracking in the start to end range, ordered by
     * date. Returns null instead of an empty list when the range holds no systolic value.
     */
    public List<BPDataTracking> getTodayAllValuesWithStartEndDates(DateTime startDate, DateTime endDate) {
        List<BPDataTracking> listselectedDateTodo = new ArrayList<>();
        List<Tracking> trackingList = TrackingHelper.getInstance().getTrackingDataForDay(startDate, endDate);
        List<Tracking> systolicList = new ArrayList<>();
        List<Tracking> diatolicList = new ArrayList<>();
        List<Tracking> irregularList = new ArrayList<>();
        List<Tracking> pulseList = new ArrayList<>();
        for (Tracking tracking : trackingList) {
            if (tracking.getType().equals(MeasureType.SYSTOLIC)) {
                systolicList.add(tracking);
            } else if (tracking.getType().equals(MeasureType.DIASTOLIC)) {
                diatolicList.add(tracking);
            } else if (tracking.getType().equals(MeasureType.IRREGULARHEARTBEAT)) {
                irregularList.add(tracking);
            } else if (tracking.getType().equals(MeasureType.PULSERATE)) {
                pulseList.add(tracking);
            }
        }
        if (systolicList.size() != 0) {
            Collections.sort(systolicList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            Collections.sort(diatolicList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            Collections.sort(irregularList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            Collections.sort(pulseList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

            // A reading is stored as one tracking per value sharing the reading's date, so each
            // systolic tracking is joined with the diastolic, irregular and pulse trackings of
            // its date. A value missing for that date stays 0.
            for (int i = 0; i < systolicList.size(); i++) {
                BPDataTracking bpDataTracking = new BPDataTracking();
                Tracking systolic = systolicList.get(i);
                // Refers to the same object as systolic, so each result's date is the systolic
                // entry's date.
                Tracking time = systolicList.get(i);

                bpDataTracking.setSystolic(systolic.getValue());
                bpDataTracking.setDisystolic(valueAt(diatolicList, systolic));
                // The flag is true only when the matching irregular-heartbeat value is exactly 1.
                // A missing match gives 0 and therefore false.
                bpDataTracking.setIrregularHrtBeat(valueAt(irregularList, systolic) == 1);
                bpDataTracking.setPulse(valueAt(pulseList, systolic));
                bpDataTracking.setDate(time.getDate().getMillis());
                bpDataTracking.setDevice(null);

                // The id and device id come from the systolic Tracking, so the result's id is that
                // Tracking's id rather than a BPDATA_TRACKING key.
                bpDataTracking.setDeviceId(systolicList.get(i).getDeviceId());
                bpDataTracking.setId(systolicList.get(i).getId());
                listselectedDateTodo.add(bpDataTracking);
            }

            return listselectedDateTodo;
        }
        return null;
    }

    /**
     * Scans linearly for the first entry whose date in milliseconds equals the reading's, and
     * returns 0 when none matches. For example, a reading at 1000 ms against entries at 999 ms
     * (80) and 1000 ms (82) returns 82.
     */
    private static double valueAt(List<Tracking> trackings, Tracking reading) {
        for (Tracking tracking : trackings) {
            if (tracking.getDate().getMillis() == reading.getDate().getMillis()) {
                return tracking.getValue();
            }
        }
        return 0;
    }

    /**
     * Returns all BP values that fall into the period of the given type around the selected date,
     * sorted by date, or null if there are none.
     */
    public List<BPDataTracking> getTodayAllValues(DateTime selectedDate, PeriodType periodType) {
        // DataPeriod supplies the start and end dates used for the WEEK case.
        DataPeriod dataPeriod = new DataPeriod(selectedDate, periodType);
        // Loads every stored row and filters in memory.
        List<BPDataTracking> trackingList = DbHelper.getInstance().getBPDataTrackingDao().queryBuilder().list();
        if (trackingList == null || trackingList.size() == 0) {
            return null;
        }
        Collections.sort(trackingList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
        List<BPDataTracking> listselectedDateTodo = new ArrayList<>();
        if (trackingList != null && trackingList.size() > 0) {
            for (BPDataTracking tracking : trackingList) {

                DateTime date = new DateTime(tracking.getDate());
                // DAY, MONTH and YEAR match on calendar fields of the selected date. WEEK requires
                // a date strictly after the period start and strictly before its end, so a reading
                // exactly at either boundary is left out.
                if (dataPeriod.getPeriodType() == PeriodType.DAY && date.getDayOfMonth() == selectedDate.getDayOfMonth()
                        && date.getMonthOfYear() == selectedDate.getMonthOfYear() && date.getYear() == selectedDate.getYear()) {
                    listselectedDateTodo.add(tracking);
                } else if (dataPeriod.getPeriodType() == PeriodType.MONTH && date.getMonthOfYear() == selectedDate.getMonthOfYear()
                        && date.getYear() == selectedDate.getYear()) {
                    listselectedDateTodo.add(tracking);
                } else if (dataPeriod.getPeriodType() == PeriodType.WEEK && dataPeriod.getStartDate().isBefore(date) && dataPeriod.getEndDate().isAfter(date)) {
                    listselectedDateTodo.add(tracking);
                } else if (dataPeriod.getPeriodType() == PeriodType.YEAR && date.getYear() == selectedDate.getYear()) {
                    listselectedDateTodo.add(tracking);
                }
            }
        }
        // Returns null rather than an empty list when nothing falls in the period.
        if (listselectedDateTodo.size() > 0) {
            Collections.sort(listselectedDateTodo, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            return listselectedDateTodo;
        }
        return null;
    }

    public void delete(BPDataTracking bpDataTracking) {
        DbHelper.getInstance().getBPDataTrackingDao().delete(bpDataTracking);
    }

    /**
     * limit(1) caps the result at one row, so unique() cannot see duplicates and returns null when
     * no row has that date.
     */
    public BPDataTracking getBPTrackingByDate(long date) {
        return DbHelper.getInstance().getBPDataTrackingDao().queryBuilder()
                .where(BPDataTrackingDao.Properties.Date.eq(date))
                .limit(1)
                .unique();
    }

    /**
     * Returns the reading before the latest one on the given date's day. If that day has just one
     * reading, it adds all readings dated before date's millisecond value and returns the
     * second-latest. For example, with readings on day D at 09:00, D-1 at 20:00 and D-2, and date
     * set to D at 12:00, the result is the D-1 20:00 reading.
     */
    public BPDataTracking getSecondLastValue(DateTime date) {

        List<BPDataTracking> trackingList = DbHelper.getInstance().getBPDataTrackingDao().queryBuilder().list();
        // Collects readings on the same day as date, matched on month, day of month and year.
        List<BPDataTracking> onlySystolicSameDayList = new ArrayList<>();
        for (BPDataTracking tracking : trackingList) {
            DateTime dateNew = new DateTime(tracking.getDate());
            if ((dateNew.getMonthOfYear() == date.getMonthOfYear())
                    && (dateNew.getDayOfMonth() == date.getDayOfMonth())
                    && (dateNew.getYear() == date.getYear()))
                onlySystolicSameDayList.add(tracking);
        }
        if (onlySystolicSameDayList.size() > 1) {
            Collections.sort(onlySystolicSameDayList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            DateTime dateNew = new DateTime(onlySystolicSameDayList.get(onlySystolicSameDayList.size() - 2).getDate());
            if (dateNew.toString("dd/MM/yyyy").equals(date.toString("dd/MM/yyyy"))) {
                return onlySystolicSameDayList.get(onlySystolicSameDayList.size() - 2);
            }
        } else if (onlySystolicSameDayList.size() == 1) {
            for (BPDataTracking tracking : trackingList) {
                // contains skips entries already in the list, such as the same-day reading when it
                // also precedes date.
                if (tracking.getDate() < date.getMillis() && !onlySystolicSameDayList.contains(tracking)){
                    onlySystolicSameDayList.add(tracking);
                }
            }
            if (onlySystolicSameDayList.size() > 1) {
                Collections.sort(onlySystolicSameDayList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
                return onlySystolicSameDayList.get(onlySystolicSameDayList.size() - 2);
            }
        }
            // Null when the day holds no reading, or when fewer than two candidates remain.
            return null;
    }

    public long persist(BPDataTracking bpDataTracking) {
        if (bpDataTracking != null) {
            // Returns the row id. Because of the unique (DATE, DEVICE_ID) index, a stored row with
            // the same date and device is replaced. A null argument returns -1 without touching
            // the database.
            return DbHelper.getInstance().getBPDataTrackingDao().insertOrReplace(bpDataTracking);
        }
        return -1;
    }

    public void persist(List<BPDataTracking> bpDataTrackingList) {
        // Looks up all incoming dates in one query and inserts only readings whose date is not yet
        // stored, whatever their device. For example, incoming dates 100 and 200 with 100 already
        // stored insert only 200. All inserts run in one transaction.
        List<Long> allBPDatesList = ObsaniaUtility.convertList(bpDataTrackingList, BPDataTracking::getDate);
        List<Long> alreadyPersisted = ObsaniaUtility.convertList(getForDates(allBPDatesList), BPDataTracking::getDate);

        List<BPDataTracking> valuesToBePersisted = new ArrayList<>();
        for (BPDataTracking bpDataTracking : bpDataTrackingList) {
            if (!alreadyPersisted.contains(bpDataTracking.getDate())) {
                valuesToBePersisted.add(bpDataTracking);
            }
        }
        DbHelper.getInstance().getBPDataTrackingDao().insertOrReplaceInTx(valuesToBePersisted);
    }

    /**
     * @param isoDate This is the date for which the BP tracking data is required
     */
    public BPDataTracking getForDate(Long isoDate) {
        // Expects at most one row for the date and returns null when there is none.
        return DbHelper.getInstance().getBPDataTrackingDao().queryBuilder()
                .where(BPDataTrackingDao.Properties.Date.eq(isoDate))
                .unique();
    }

    /**
     * @param isoDateList These are the dates for which the BP tracking data is required
     */
    public List<BPDataTracking> getForDates(List<Long> isoDateList) {
        // Matches rows whose DATE is any of the given values, in a single IN query.
        return DbHelper.getInstance().getBPDataTrackingDao().queryBuilder()
                .where(BPDataTrackingDao.Properties.Date.in(isoDateList))
                .list();
    }
}
