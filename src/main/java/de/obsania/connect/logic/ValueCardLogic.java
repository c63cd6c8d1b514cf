/*
 * Reads stored tracking measurements through greenDAO query builders and raw grouped SQL queries,
 * and turns them into dashboard value cards. The query helpers filter by measure type, time span
 * and optionally device, and return either lists of Tracking rows or maps from measure type to
 * per-day or per-month grouped rows. addValueCardDataForPeriod is the main consumer: it builds one
 * data map for the whole period through buildDataMapForCards, then walks the user's ordered active
 * measure types. For a DAY period it makes one day card per type; for longer periods it condenses
 * each type's rows through loadStatisticPeriodData into period statistics. All members are static
 * and share no mutable state beyond the singletons they call.
 */
package de.obsania.connect.logic;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.tracker.BaseTracker;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.StatisticPeriodData;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.DragValues;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.BPHelper;
import de.obsania.connect.persistence.Device;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingDao;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.cards.IDashboardCard;
import de.obsania.connect.presenter.cards.IDialogValueCardInterface;
import de.obsania.connect.presenter.cards.IValueDayCardClickListener;
import de.obsania.connect.presenter.cards.ValueCardItemPresenter;
import de.obsania.connect.presenter.cards.ValueDayCardItemPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.RawQueryHelper;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SleepHelper;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StatisticHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.joda.time.DateTime;

import static de.obsania.connect.logic.models.enums.MeasureType.AC;
import static de.obsania.connect.logic.models.enums.MeasureType.BMI;
import static de.obsania.connect.logic.models.enums.MeasureType.BODYFAT;
import static de.obsania.connect.logic.models.enums.MeasureType.BP;
import static de.obsania.connect.logic.models.enums.MeasureType.CALORIES;
import static de.obsania.connect.logic.models.enums.MeasureType.HEARTRATE;
import static de.obsania.connect.logic.models.enums.MeasureType.METABOLICRATE;
import static de.obsania.connect.logic.models.enums.MeasureType.MUSCLE;
import static de.obsania.connect.logic.models.enums.MeasureType.SLEEP;
import static de.obsania.connect.logic.models.enums.MeasureType.STEPS;
import static de.obsania.connect.logic.models.enums.MeasureType.WATER;
import static de.obsania.connect.logic.models.enums.MeasureType.WEIGHT;

/**
 * Static-only entry point; every query starts from a fresh builder obtained per call, so calls do
 * not affect one another.
 */
public class ValueCardLogic {

    private static final String TAG = "ValueCardLogic";

    public static final int MINUS_DAYS = 6;

    /**
     * Types whose daily figure is the sum of all entries of the day, as with step and calorie
     * counts.
     */
    private static final MeasureType[] sTypesWithSum = new MeasureType[] {STEPS, CALORIES};
    /**
     * Types grouped by average; STEPS sits here and in the sum list, so the sum result replaces it
     * in buildDataMapForCards, and SLEEP is replaced by the sleep helper's data there.
     */
    private static final MeasureType[] sTypesWithAvg = new MeasureType[] {HEARTRATE, BMI, BP, WEIGHT, BODYFAT, WATER, MUSCLE, SLEEP, STEPS};
    /**
     * Types for which the last value of each day is shown; the latest-per-day query replaces their
     * average entries in non-year periods.
     */
    private static final MeasureType[] sTypesWithLst = new MeasureType[] {WEIGHT, BODYFAT, WATER, MUSCLE, METABOLICRATE};
    private static int NO_OF_DAYS = 7;

    /**
     * Same query without a device filter, so rows from every device and from no device are
     * returned.
     */
    public static List<Tracking> getStatisticData(MeasureType type, DateTime startTime, DateTime endTime, boolean isAscending) {
        return getStatisticData(null, type, startTime, endTime, isAscending);
    }

    /**
     * Dates are widened to whole days, e.g. a start of 14:30 becomes 00:00 that day and the end
     * becomes its end-of-day instant. A null deviceId or 0 adds no device filter, a positive id
     * keeps that device's rows only, and any negative id keeps rows with no device. A time filter
     * is applied only when both bounds are non-null.
     */
    public static List<Tracking> getStatisticData(Long deviceId, MeasureType type, DateTime startTime, DateTime endTime, boolean isAscending) {
        QueryBuilder<Tracking> builder = TrackingHelper.getInstance().getStatisticQueryBuilder();

        if (startTime != null && endTime != null) {
            long timeMsStart = startTime.withTimeAtStartOfDay().getMillis();
            long timeMsEnd = DateUtils.setToEndOfDay(endTime).getMillis();

            builder.where(TrackingDao.Properties.Date.between(timeMsStart, timeMsEnd));
        }

        if (type != null) {
            builder.where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(type)));
        }

        if (deviceId != null && deviceId != 0) {
            if (deviceId > 0) {
                builder.where(TrackingDao.Properties.DeviceId.eq(deviceId));
            } else {
                builder.where(TrackingDao.Properties.DeviceId.isNull());
            }
        }

        if (isAscending) {
            builder.orderAsc(TrackingDao.Properties.Date);
        } else {
            builder.orderDesc(TrackingDao.Properties.Date);
        }

        return builder.list();
    }

    /**
     * Differs from getStatisticData only in using the exact start and end instants, with no
     * widening to whole days, so a partial-day span returns only rows inside it.
     */
    public static List<Tracking> getStatisticDataFromPeriod(Long deviceId, MeasureType type, DateTime startTime, DateTime endTime, boolean isAscending) {
        QueryBuilder<Tracking> builder = TrackingHelper.getInstance().getStatisticQueryBuilder();

        if (startTime != null && endTime != null) {
            long timeMsStart = startTime.getMillis();
            long timeMsEnd = endTime.getMillis();


            builder.where(TrackingDao.Properties.Date.between(timeMsStart, timeMsEnd));
        }

        if (type != null) {
            builder.where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(type)));
        }

        if (deviceId != null && deviceId != 0) {
            if (deviceId > 0) {
                builder.where(TrackingDao.Properties.DeviceId.eq(deviceId));
            } else {
                builder.where(TrackingDao.Properties.DeviceId.isNull());
            }
        }

        if (isAscending) {
            builder.orderAsc(TrackingDao.Properties.Date);
        } else {
            builder.orderDesc(TrackingDao.Properties.Date);
        }

        return builder.list();
    }

    /**
     * The given time is moved to the end of its day before DataPeriod derives the period's start
     * and end, so the period is fixed by that calendar day. Several types can be passed and are
     * matched with an IN condition.
     */
    public static List<Tracking> getStatisticDataForPeriod(PeriodType periodType, DateTime inTime, boolean isAscending, boolean useLazy, MeasureType... types) {
        inTime = DateUtils.setToEndOfDay(inTime);
        DataPeriod period = new DataPeriod(inTime, periodType);

        DateTime startTime = period.getStartDate();
        DateTime endTime = period.getEndDate();

        QueryBuilder<Tracking> builder = TrackingHelper.getInstance().getStatisticQueryBuilder();
        builder.where(TrackingDao.Properties.Date.between(startTime.getMillis(), endTime.getMillis()));
        builder.where(TrackingDao.Properties.Type.in(Tracking.getMeasureTypeInt(types)));

        if (isAscending) {
            builder.orderAsc(TrackingDao.Properties.Date);
        } else {
            builder.orderDesc(TrackingDao.Properties.Date);
        }

        // A greenDAO lazy list loads entities on access and keeps a database cursor open until it
        // is closed.
        if(useLazy) {
            return builder.listLazy();
        } else {
            return builder.list();
        }
    }

    /**
     * Passing null for types keeps every measure type; the result is always a greenDAO lazy list.
     */
    public static List<Tracking> getAllData(boolean isAscending, MeasureType... types) {
        QueryBuilder<Tracking> builder = TrackingHelper.getInstance().getStatisticQueryBuilder();
        if(types != null) {
            builder.where(TrackingDao.Properties.Type.in(Tracking.getMeasureTypeInt(types)));
        }

        if (isAscending) {
            builder.orderAsc(TrackingDao.Properties.Date);
        } else {
            builder.orderDesc(TrackingDao.Properties.Date);
        }

        return builder.listLazy();
    }



    /**
     * With before set, the query takes rows at or after the given time in ascending order;
     * otherwise rows at or before it in descending order. Either way the single row nearest the
     * time is returned. When nothing matches, a new Tracking dated now with value 0 is returned
     * instead of null, so callers can read its value directly.
     */
    public static Tracking getTrackingForDate(MeasureType type, long time, boolean before) {
        QueryBuilder<Tracking> builder = TrackingHelper.getInstance().getStatisticQueryBuilder();

        String whereCondition = "";

        // The condition is written as a raw SQL fragment from the DAO column names, with the type
        // code and the millisecond time inserted as numbers.
        whereCondition += TrackingDao.Properties.Type.columnName + " == "
                + String.valueOf(Tracking.getMeasureTypeInt(type));
        whereCondition += " AND ";

        whereCondition += TrackingDao.Properties.Date.columnName;
        whereCondition += before ? " >= " : " <= ";
        whereCondition += String.valueOf(time);

        builder.where(new WhereCondition.StringCondition(whereCondition));

        if (before) {
            builder.orderAsc(TrackingDao.Properties.Date);
        } else {
            builder.orderDesc(TrackingDao.Properties.Date);
        }

        // Only the nearest row is needed, so the query stops after one result.
        builder.limit(1);

        List<Tracking> trackingList = builder.list();
        if (trackingList.isEmpty()) {
            return new Tracking(new DateTime(), type, 0);
        }

        return trackingList.get(0);
    }

    /**
     * Returns the row with the highest or lowest value in the given property for one type,
     * depending on the descending flag. An empty result yields a Tracking with a null date and
     * value -1.0, which callers can tell apart from stored data.
     */
    public static Tracking getSingleValue(boolean descending, MeasureType type, Property ref) {
        QueryBuilder<Tracking> builder = TrackingHelper.getInstance().getStatisticQueryBuilder();

        builder.where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(type)));

        if (descending) {
            builder.orderDesc(ref);
        } else {
            builder.orderAsc(ref);
        }

        builder.limit(1);

        List<Tracking> trackingList = builder.list();
        if (trackingList.isEmpty()) {
            return new Tracking(null, type, -1.0);
        }

        return trackingList.get(0);
    }

    /**
     * When fromNewSession is set, the builder comes straight from the DbHelper DAO instead of the
     * statistic query builder. The device filter is always applied, type and time filters only
     * when given, and results are always sorted oldest first.
     */
    public static List<Tracking> getDeviceData(long deviceId, MeasureType type, DateTime startTime, DateTime endTime, boolean fromNewSession) {
        QueryBuilder<Tracking> builder = fromNewSession
                ? DbHelper.getInstance().getTrackingDao().queryBuilder()
                : TrackingHelper.getInstance().getStatisticQueryBuilder();

        builder.where(TrackingDao.Properties.DeviceId.eq(deviceId));

        if (type != null) {
            builder.where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(type)));
        }

        if (startTime != null && endTime != null) {
            long timeMsStart = startTime.getMillis();
            long timeMsEnd = endTime.getMillis();
            builder.where(TrackingDao.Properties.Date.between(timeMsStart, timeMsEnd));
        }

        builder.orderAsc(TrackingDao.Properties.Date);
        return builder.list();
    }

    /**
     * Per-group averages over whole days from startDay to endDay; periodType sets the grouping
     * unit, e.g. DAY or MONTH.
     */
    public static Map<MeasureType, List<Tracking>> getDayAverages(DateTime startDay, DateTime endDay, PeriodType periodType, List<MeasureType> measureTypes) {
        return getFromRawQuery(startDay, endDay, periodType, RawQueryHelper.QUERY_TRACKING_AVG, measureTypes);
    }

    /**
     * Same averaging query restricted to one device id, through the device-aware raw query path.
     */
    public static Map<MeasureType, List<Tracking>> getDayAveragesForAT(DateTime startDay, DateTime endDay,
                                                                       PeriodType periodType, List<MeasureType> measureTypes, long deviceID) {
        return getFromRawQueryAT(startDay, endDay, periodType, RawQueryHelper.QUERY_TRACKING_AVG_AT, measureTypes, deviceID);
    }
    /**
     * Device-restricted averaging with the variant query whose constant is marked as including
     * zero values.
     */
    public static Map<MeasureType, List<Tracking>> getDayAveragesForATwithZero(DateTime startDay, DateTime endDay,
                                                                               PeriodType periodType, List<MeasureType> measureTypes, long deviceID) {
        return getFromRawQueryAT(startDay, endDay, periodType, RawQueryHelper.QUERY_TRACKING_AVG_AT_WITH_ZERO, measureTypes, deviceID);
    }

    /**
     * Devices on Android Q (API 29) or newer run the _Q variant of the last-value-per-day query;
     * older versions run the other variant.
     */
    public static Map<MeasureType, List<Tracking>> getLatestPerDay(DateTime startDay, DateTime endDay, PeriodType periodType, List<MeasureType> measureTypes) {
        /*
         * In case SDK version is lower than Q do not execute the below query rather execute the old query
         * **/
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return getFromRawQuery(startDay, endDay, periodType, RawQueryHelper.QUERY_TRACKING_LAST_PER_DAY_Q, measureTypes);
        } else {
            return getFromRawQuery(startDay, endDay, periodType, RawQueryHelper.QUERY_TRACKING_LAST_PER_DAY, measureTypes);
        }

    }

    /**
     * Per-group totals, e.g. all step entries of one day added into one row for that day.
     */
    public static Map<MeasureType, List<Tracking>> getDaySums(DateTime startDay, DateTime endDay, PeriodType periodType, List<MeasureType> measureTypes) {
        return getFromRawQuery(startDay, endDay, periodType, RawQueryHelper.QUERY_TRACKING_SUM, measureTypes);
    }

    /**
     * Per-group totals limited to one device id.
     */
    public static Map<MeasureType, List<Tracking>> getDaySumsWithDeviceID(DateTime startDay, DateTime endDay, PeriodType periodType, List<MeasureType> measureTypes, long deviceID) {
        return getFromRawQueryAT(startDay, endDay, periodType, RawQueryHelper.QUERY_TRACKING_SUM_WITH_DEVICEID, measureTypes, deviceID);
    }
    /**
     * The periodType and measureTypes arguments are not used; the result holds one entry keyed BP
     * with every row the day query returns for the span.
     */
    public static Map<MeasureType, List<Tracking>> getDayValuesForBP(DateTime startDay, DateTime endDay, PeriodType periodType, List<MeasureType> measureTypes) {
        Map<MeasureType, List<Tracking>> map = new HashMap<>();
        List<Tracking> trackingDataForBP = TrackingHelper.getInstance().getTrackingDataForDay(startDay, endDay);
        map.put(BP, trackingDataForBP);
        return map;
    }


    /**
     * Built like getDayValuesForBP from the same day query, but keyed AC.
     */
    public static Map<MeasureType, List<Tracking>> getDayValuesForAC(DateTime startDay, DateTime endDay, PeriodType periodType, List<MeasureType> measureTypes) {
        Map<MeasureType, List<Tracking>> map = new HashMap<>();
        List<Tracking> ac_temp = TrackingHelper.getInstance().getTrackingDataForDay(startDay, endDay);
        map.put(AC, ac_temp);
        return map;
    }

    /**
     * Average of the per-group sums, used in buildDataMapForCards for yearly figures grouped by
     * month.
     */
    public static Map<MeasureType, List<Tracking>> getAvgOfSums(DateTime startTime, DateTime endTime, PeriodType periodType, List<MeasureType> measureTypes) {
        return getFromRawQuery(startTime, endTime, periodType, RawQueryHelper.QUERY_AVG_OF_SUMS, measureTypes);
    }

    /**
     * Total of one measure type over all stored rows, passing null as the third query argument.
     */
    public static double getAllSum(MeasureType measureType) {
        return RawQueryHelper.queryValue(RawQueryHelper.QUERY_TRACKING_ALL_SUM, measureType, null);
    }

    /**
     * Adds one card per active measure type to targetItems, in the order stored in the session.
     * The period is saved first, then all rows for the period are loaded once and shared by every
     * card.
     */
    public static void addValueCardDataForPeriod(Context context,
                                                 DataPeriod period,
                                                 List<IDashboardCard> targetItems,
                                                 IValueDayCardClickListener dayCardClickListener,
                                                 IDialogValueCardInterface dialogValueCardInterface) {

        Session session = Session.getInstance(context);
        List<DragValues> colDragValues = session.getReorderedActiveMeasureTypes();
        ObsaniaUtility.saveDataPeriod(period);
        Map<MeasureType, List<Tracking>> dataMap = buildDataMapForCards(period);

        BPDataTracking lastBP = BPHelper.getInstance().getTodayLastValue(period.getStartDate());
        List<RoomModelTracking> atRoomModalList = ATHelper.getInstance().getRoomModelTrackingList();
        // The day period for now; comparing its start with the shown period's start tells whether
        // the shown day is today.
        DataPeriod datPeriod2 = new DataPeriod(DateTime.now(), PeriodType.DAY);
        if (period.getPeriodType() == PeriodType.DAY) {
            DateTime currTime = period.getStartDate();

            // tracker value is kept across measure types
            double todayValue2 = 0;
            for (DragValues dragValue : colDragValues) {
                MeasureType type = dragValue.getmMeasureType();
                // For steps and calories with a tracker connected, each connected device that is a
                // tracker is looked up by MAC and today's value read for it. Each tracker
                // overwrites todayValue2, so the last one visited wins, and the value stays set
                // for later types in the loop.
                if (Session.getInstance(context).hasTracker()) {
                    if (type.equals(STEPS) || type.equals(CALORIES)) {

                        for (BluetoothDeviceItemPresenter devicePresenter : session.getConnectedDevices()) {
                            BaseDevice dev = session.createBaseDevice(devicePresenter);
                            if (dev instanceof  BaseTracker) {
                                String mac = dev.getMac();
                                Device device = DeviceHelper.getInstance().getDeviceForMac(mac);
                                todayValue2 = TrackingHelper.getInstance().getTodayTrackingDataForSelectedDateTime(type, datPeriod2.getStartDate(), datPeriod2.getEndDate(), device.getId());
                                Log.e(TAG, ">>>> Device:::" + " " + device.getMac() + "ID"+ " " +  device.getId() + " Value : " + todayValue2);

                            }
                        }

                    }
                }

                RoomModelTracking roomModelTracking = dragValue.getmRoomModelTracking();

                // Today's figure comes from the preloaded data map, picking the entry for the
                // shown day.
                double todayValue = StatisticHelper.getDayData(dataMap.get(type), currTime);
                // One millisecond before the shown day's midnight selects the most recent row of
                // any earlier day; if none exists the value is 0.
                Tracking backValue = getTrackingForDate(type, currTime.withTimeAtStartOfDay().getMillis() - 1, false);

                Log.d(TAG, "todayValue : " + type + "   " + todayValue);
                // Only for today, the step counts from the two watch sources held in
                // ObsaniaUtility replace the stored figure, plus the tracker value. If both are 0
                // the stored figure is kept; e.g. 1200 from one source, 0 from the other and 300
                // from the tracker gives 1500.
                if (type == STEPS && currTime.equals(datPeriod2.getStartDate())) {
                    if(ObsaniaUtility.getStepMamboWatch() == 0.0 && ObsaniaUtility.getStepW3XX() == 0.0) {
                        Log.e(TAG, ">>>> First condition ");
                    } else if(ObsaniaUtility.getStepMamboWatch() != 0.0 && ObsaniaUtility.getStepW3XX() == 0.0) {
                        todayValue = ObsaniaUtility.getStepMamboWatch() + todayValue2;
                        Log.e(TAG, ">>>> Second condition ");
                    } else if(ObsaniaUtility.getStepW3XX() != 0.0 && ObsaniaUtility.getStepMamboWatch() == 0.0) {
                        todayValue = ObsaniaUtility.getStepW3XX() + todayValue2;
                        Log.e(TAG, ">>>> third condition ");
                    } else {
                        todayValue = ObsaniaUtility.getStepMamboWatch() + ObsaniaUtility.getStepW3XX() + todayValue2;
                        Log.e(TAG, ">>>> fourth condition ");
                   }
                }

                // Calories follow the same rule as steps, but the block is entered only when at
                // least one watch source is non-zero, so the stored figure is kept when both are
                // 0.
                if (type == CALORIES && currTime.equals(datPeriod2.getStartDate()) && (ObsaniaUtility.getCalorieMamboWatch() != 0|| ObsaniaUtility.getCalorieW3XX() != 0)) {
                    if (ObsaniaUtility.getCalorieMamboWatch() != 0 && ObsaniaUtility.getCalorieW3XX() == 0) {
                        todayValue = ObsaniaUtility.getCalorieMamboWatch() + todayValue2;
                    } else if (ObsaniaUtility.getCalorieW3XX() != 0 && ObsaniaUtility.getCalorieMamboWatch() == 0){
                        todayValue = ObsaniaUtility.getCalorieW3XX() + todayValue2;
                    } else {
                        todayValue = ObsaniaUtility.getCalorieMamboWatch() + ObsaniaUtility.getCalorieW3XX() + todayValue2;
                    }
                }
                Log.d(TAG, "todayValue 2 : " + type + "   " + todayValue);
                // Today's figure is wrapped in a new Tracking stamped with the shown day, the
                // previous day's value is passed beside it for comparison, and the last blood
                // pressure reading of the day goes in as well.
                IDashboardCard itemAdd = new ValueDayCardItemPresenter(type,
                        session.getGoalForType(type),
                         new Tracking(currTime, type, todayValue),
                        backValue.getValue(),
                        lastBP,
                        dayCardClickListener,
                        period,
                        roomModelTracking.getMacAddress(), roomModelTracking.getRoomId(), dialogValueCardInterface);
                targetItems.add(itemAdd);
            }
        } else {
            // Week, month and year periods: each type's rows are condensed into period statistics
            // for a summary card.
            for (DragValues dragValue : colDragValues) {
                MeasureType type = dragValue.getmMeasureType();
                RoomModelTracking roomModelTracking = dragValue.getmRoomModelTracking();

                final StatisticPeriodData rawData;

                // Blood pressure cards are added even when the statistics are null and carry no
                // MAC or room id.
                if(type.equals(BP)) {
                    rawData  = loadStatisticPeriodData(dataMap.get(type), period);
                    IDashboardCard itemAdd = new ValueCardItemPresenter(
                            type,
                            period.getPeriodType(),
                            rawData,
                            dayCardClickListener,
                            null, 0L, dialogValueCardInterface);
                    targetItems.add(itemAdd);
                } else if(type.getTypeName() == MeasureType.AC.getTypeName()) {

                    if (atRoomModalList == null) return;


                    rawData  = loadStatisticPeriodData(dataMap.get(type), period);

                    if (roomModelTracking.getIsActive()) {
                        IDashboardCard itemAdd = new ValueCardItemPresenter(
                                type,
                                period.getPeriodType(),
                                rawData,
                                dayCardClickListener,
                                roomModelTracking.getMacAddress(), roomModelTracking.getRoomId(), dialogValueCardInterface);
                        targetItems.add(itemAdd);
                    }
                } else {
                    rawData  = loadStatisticPeriodData(dataMap.get(type), period);

                    // Other types get a card only when statistics exist; loadStatisticPeriodData
                    // returns null for period types other than week, month and year.
                    if(rawData != null) {
                        IDashboardCard itemAdd = new ValueCardItemPresenter(
                                type,
                                period.getPeriodType(),
                                rawData,
                                dayCardClickListener,
                                null, 0L, dialogValueCardInterface);
                        targetItems.add(itemAdd);
                    }
                }
            }
        }
    }

    /**
     * Merges several grouped queries into one map keyed by measure type. putAll replaces entries
     * the earlier query supplied, so a type queried twice keeps the later result, and SLEEP is
     * always replaced by the sleep helper's list.
     */
    public static Map<MeasureType, List<Tracking>> buildDataMapForCards(DataPeriod period) {
        Map<MeasureType, List<Tracking>> dataMap = null;
        List<MeasureType> typesWithAvg = Arrays.asList(sTypesWithAvg);
        List<MeasureType> typesWithLst = Arrays.asList(sTypesWithLst);
        List<MeasureType> typesWithSum = Arrays.asList(sTypesWithSum);

        PeriodType periodType = period.getPeriodType();
        DateTime startTime = period.getStartDate();
        DateTime endTime = period.getEndDate();

        // Years are grouped by month: monthly averages plus monthly averages of daily sums, with
        // no last-value query.
        if (periodType == PeriodType.YEAR) {
            dataMap = getDayAverages(startTime, endTime, PeriodType.MONTH, typesWithAvg);
            dataMap.putAll(getAvgOfSums(startTime, endTime, PeriodType.MONTH, typesWithSum));

            // The sleep query starts one day before the period start.
            dataMap.put(SLEEP, SleepHelper.getSleepDurationsAverageFromDb(startTime.minusDays(1), endTime, PeriodType.MONTH));
        } else { // any period other than year is grouped per day
            // Other periods are grouped per day: averages first, then last values and daily sums
            // overwrite their types.
            dataMap = getDayAverages(startTime, endTime, PeriodType.DAY, typesWithAvg);
            dataMap.putAll(getLatestPerDay(startTime, endTime, PeriodType.DAY, typesWithLst));
            dataMap.putAll(getDaySums(startTime, endTime, PeriodType.DAY, typesWithSum));

            dataMap.put(SLEEP, SleepHelper.getSleepDurationsFromDb(startTime.minusDays(1), endTime));
        }

        return dataMap;
    }

    /**
     * Selects the statistic builder for the period type. A month is given by year and month of its
     * start date, a year by its year alone; a week uses the exact start and end.
     */
    public static StatisticPeriodData loadStatisticPeriodData(List<Tracking> list, DataPeriod period) {
        switch (period.getPeriodType()) {
            case WEEK:
                return StatisticHelper.getWeekData(list, period.getStartDate(), period.getEndDate());
            case MONTH:
                return StatisticHelper.getMonthData(list, period.getStartDate().getYear(), period.getStartDate().getMonthOfYear());
            case YEAR:
                return StatisticHelper.getYearData(list, period.getStartDate().getYear());
            default:
                return null;
        }
    }

    /**
     * Both bounds are widened to whole days before the grouped query runs, e.g. an end of 09:00
     * becomes the end of that day.
     */
    private static Map<MeasureType, List<Tracking>> getFromRawQuery(DateTime startDay, DateTime endDay,
                                                                    PeriodType periodType, String rawQuery, List<MeasureType> measureTypes) {
        long startOfDay = startDay.withTimeAtStartOfDay().getMillis();
        long endOfDay = DateUtils.setToEndOfDay(endDay).getMillis();

        return RawQueryHelper.queryGrouped(rawQuery, periodType, startOfDay, endOfDay, measureTypes);
    }

    /**
     * Same day widening as getFromRawQuery, with the device id passed to the device-aware grouped
     * query.
     */
    private static Map<MeasureType, List<Tracking>> getFromRawQueryAT(DateTime startDay, DateTime endDay,
                                                                     PeriodType periodType, String rawQuery, List<MeasureType> measureTypes, long deviceID) {
        long startOfDay = startDay.withTimeAtStartOfDay().getMillis();
        long endOfDay = DateUtils.setToEndOfDay(endDay).getMillis();

        return RawQueryHelper.queryGroupedMac(rawQuery, periodType, startOfDay, endOfDay, measureTypes, deviceID);
    }

    /**
     * Collects every MeasureType not listed as a sum type and not SLEEP, in enum order; STEPS,
     * CALORIES and SLEEP are left out.
     */
    private static List<MeasureType> getAvgTypes() {
        List<MeasureType> result = new ArrayList<>();

        MeasureType[] types = MeasureType.values();
        List<MeasureType> typesList = Arrays.asList(sTypesWithSum);

        for (MeasureType type : types) {
            if (!typesList.contains(type)
                    && type != SLEEP
            ) {
                result.add(type);
            }
        }

        return result;
    }
}
