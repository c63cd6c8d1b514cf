/*
 * Builds SQLite aggregate queries over the tracking table and turns their rows into Tracking
 * objects keyed by MeasureType. Most query constants carry two format slots: a strftime bucket
 * expression and an IN list of type codes. getQuery fills these from a PeriodType and a type list,
 * and the query then runs with start and end millisecond bind arguments. queryGrouped and
 * queryGroupedMac walk the cursor, parse each bucket label back into a DateTime (week labels
 * through parseWeekFormat) and collect the rows per type, while queryValue reads a single scalar
 * for one type. Every query skips rows whose deleted flag is set to a nonzero value.
 */
package de.obsania.connect.utils;

import android.database.Cursor;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.MeasureTypeConverter;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class RawQueryHelper {

    private static final String DATE_FORMAT_WEEK = "yyyy-w";
    private static final String TIME_YEAR = "%Y";
    private static final String TIME_MONTH = "%Y-%m";
    private static final String TIME_WEEK = "%Y-%W";
    private static final String TIME_DAY = "%Y-%m-%d";
    private static final String CURSOR_TYPE = "type";
    private static final String DAY = "day";
    private static final String RESULT = "result";

    private static final String TABLE = "TRACKING";
    private static final String DATE = TrackingDao.Properties.Date.columnName;
    private static final String DEVICEID = TrackingDao.Properties.DeviceId.columnName;
    private static final String VALUE = TrackingDao.Properties.Value.columnName;
    private static final String TYPE = TrackingDao.Properties.Type.columnName;
    private static final String DELETED = TrackingDao.Properties.Deleted.columnName;

    /**
     * Divides the millisecond DATE column by 1000 to get Unix seconds, shifts to local time and
     * formats it; the %s slot receives one of the TIME_ patterns, so TIME_MONTH yields labels like
     * year-month that later feed the DateTime constructor.
     */
    private static final String GROUP_BY = "strftime('%s', " + DATE + " / 1000, 'unixepoch', 'localtime')";
    private static final String AVG_VALUE = "AVG(" + VALUE + ")";
    private static final String SUM_VALUE = "SUM(" + VALUE + ")";
    /**
     * Starts with AND so it can be appended after other WHERE conditions; rows with a NULL deleted
     * flag count as live.
     */
    private static final String NOT_DELETED = "AND (" + DELETED + " = " + "0" + " OR "
            + DELETED + " IS NULL)";

    private static final String TAG = "RawQueryHelper";

    /**
     * Per-device averages per bucket and type; binds start, end and device id in that order, so it
     * needs the three-argument call in queryGroupedMac.
     */
    public static final String QUERY_TRACKING_AVG_AT_WITH_ZERO = "SELECT %s AS day, "
                                                        + AVG_VALUE
                                                        + " AS result, "
                                                        + TYPE + " AS type"
                                                        + " FROM " + TABLE
                                                        + " WHERE " + DATE + " BETWEEN ? AND ? "
                                                        + " AND " + TYPE + " IN %s"
                                                        + " " + NOT_DELETED
                                                        + " AND " + DEVICEID + "=?"
                                                        + " GROUP BY day, " + TYPE;


    /**
     * Same as the query above except that rows whose value is exactly 0.0 are left out of the
     * average, so a bucket holding 0, 4 and 8 averages to 6 rather than 4.
     */
    public static final String QUERY_TRACKING_AVG_AT = "SELECT %s AS day, "
            + AVG_VALUE
            + " AS result, "
            + TYPE + " AS type"
            + " FROM " + TABLE
            + " WHERE " + DATE + " BETWEEN ? AND ? "
            + " AND " + TYPE + " IN %s"
            + " " + NOT_DELETED
            + " AND " + DEVICEID + "=?"
            + " AND " + VALUE + "!=0.0"
            + " GROUP BY day, " + TYPE;

    /**
     * Per-device sums; like the other DEVICEID queries it expects the id as the third bind
     * argument.
     */
    public static final String QUERY_TRACKING_SUM_WITH_DEVICEID = "SELECT %s AS day, " + SUM_VALUE + " AS result, " +
            TYPE + " AS type FROM " + TABLE + " WHERE " + DATE + " BETWEEN ? AND ? "
            + " AND " + TYPE + " IN %s" + " " + NOT_DELETED + " AND " + DEVICEID + "=? " + "GROUP BY day, " + TYPE;

    /**
     * Reads one raw value per bucket and type from a subquery sorted by date ascending, grouping
     * without an aggregate function.
     */
    public static final String QUERY_TRACKING_LAST_PER_DAY = "SELECT %s AS day, " + VALUE + " AS result, " +
            TYPE + " AS type FROM (SELECT * FROM " + TABLE + " ORDER BY " + DATE + " ASC) AS X " +
            " WHERE " + DATE + " BETWEEN ? AND ? "
            + " AND " + TYPE + " IN %s" + " " + NOT_DELETED + " GROUP BY day, " + TYPE;

    /**
     * Identical to the previous query except that the subquery is sorted by date descending.
     */
    public static final String QUERY_TRACKING_LAST_PER_DAY_Q = "SELECT %s AS day, " + VALUE + " AS result, " +
            TYPE + " AS type FROM" + " (SELECT * FROM " + TABLE + " ORDER BY " + DATE + " DESC)"
            + " AS X  WHERE " + DATE + " BETWEEN ? AND ? "
            + " AND " + TYPE + " IN %s" + " " + NOT_DELETED + " GROUP BY day, " + TYPE;

    /**
     * Two-stage aggregate: the inner query sums values per day and type, with its GROUP BY slot
     * filled by getQuery with the DAY clause. It keeps a date from each day so the outer query can
     * bucket it again by the requested period and average the daily sums; daily sums of 10 and 20
     * in one week give a weekly result of 15. It has three format slots, and getQuery detects it
     * by comparing text with this constant.
     */
    public static final String QUERY_AVG_OF_SUMS = "SELECT %s AS day, " + AVG_VALUE + " AS result, " + TYPE
            + " AS type FROM (SELECT " + SUM_VALUE + " AS " + VALUE + ", " + DATE + " AS " + DATE + ", " + TYPE + " AS "
            + TYPE +" FROM " + TABLE + " WHERE " + DATE + " BETWEEN ? AND ?  AND " + TYPE + " IN %s "
            + NOT_DELETED + " GROUP BY %s, "
            + TYPE
            + " ) AS X GROUP BY day, type";

    public static final String QUERY_TRACKING_AVG = "SELECT %s AS day, "
                                                    + AVG_VALUE
                                                    + " AS result, "
                                                    + TYPE + " AS type"
                                                    + " FROM " + TABLE
                                                    + " WHERE " + DATE + " BETWEEN ? AND ? "
                                                    + " AND " + TYPE + " IN %s"
                                                    + " " + NOT_DELETED
                                                    + " GROUP BY day, " + TYPE;


    public static final String QUERY_TRACKING_SUM = "SELECT %s AS day, "
                                                       + SUM_VALUE
                                                       + " AS result, "
                                                       + TYPE + " AS type"
                                                       + " FROM " + TABLE
                                                       + " WHERE " + DATE + " BETWEEN ? AND ? "
                                                       + " AND " + TYPE + " IN %s"
                                                       + " " + NOT_DELETED
                                                       + " GROUP BY day, " + TYPE;

    /**
     * Single total for one type in a range, used by queryValue with start, end and the type code
     * as bind arguments; it has no format slots.
     */
    public static final String QUERY_TRACKING_ALL_SUM = "SELECT " + SUM_VALUE
                                                        + " AS result"
                                                        + " FROM " + TABLE
                                                        + " WHERE " + DATE + " BETWEEN ? AND ? "
                                                        + " AND " + TYPE + " = ?"
                                                        + NOT_DELETED;

    /**
     * Runs a query whose bind parameters are the start and end millis and returns its rows grouped
     * by type, each row becoming a Tracking with the bucket date, type and aggregated value; when
     * types is non-null, each requested type gets an entry, empty if no rows matched.
     */
    public static Map<MeasureType, List<Tracking>> queryGrouped(String query, PeriodType
            periodType, long startDate, long endDate, List<MeasureType> types) {

        Map<MeasureType, List<Tracking>> result = new HashMap<>();
        MeasureTypeConverter converter = new MeasureTypeConverter();

        String[] args = new String[] {
                String.valueOf(startDate),
                String.valueOf(endDate)
        };

        Cursor cursor = null;

        // Fills the bucket and type slots before running; a null or empty type list expands to
        // every MeasureType.
        query = getQuery(query, periodType, types, converter);

        try {
            cursor = DbHelper.getInstance().getDaoSession().getDatabase().rawQuery(query, args);
            if(cursor != null) {
                // On an empty cursor isAfterLast is already true after moveToFirst, so the loop
                // below runs zero times.
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    final String cursorDay = cursor.getString(cursor.getColumnIndex(DAY));
                    final double cursorValue = cursor.getDouble(cursor.getColumnIndex(RESULT));
                    final MeasureType cursorType = converter.convertToEntityProperty(
                            cursor.getInt(cursor.getColumnIndex(CURSOR_TYPE)));

                    // Week labels such as year-03 are not ISO dates, so they go through
                    // parseWeekFormat; day, month and year labels parse directly.
                    DateTime dateTime = periodType == PeriodType.WEEK ?
                            parseWeekFormat(cursorDay) : new DateTime(cursorDay);

                    Tracking tracking = new Tracking();
                    tracking.setDate(dateTime);
                    tracking.setType(cursorType);
                    tracking.setValue(cursorValue);

                    // Each type gets one list, and rows of that type are appended to it in cursor
                    // order.
                    List<Tracking> list = result.get(cursorType);
                    if(list == null)
                        list = new ArrayList<>();

                    list.add(tracking);
                    result.put(cursorType, list);

                    cursor.moveToNext();
                }

            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup or date parse
            // throws.
            if(cursor != null)
                cursor.close();
        }

        // make sure every requested type has an entry, even without data
        if(types != null) {
            Set<MeasureType> types2 = result.keySet();
            for(MeasureType type : types) {
                if(!types2.contains(type)) {
                    result.put(type, new ArrayList<Tracking>());
                }
            }
        }

        return result;
    }


    /**
     * Same flow as queryGrouped but binds the given id as a third argument, matching the
     * DEVICEID=? placeholder in the per-device queries.
     */
    public static Map<MeasureType, List<Tracking>> queryGroupedMac(String query, PeriodType
            periodType, long startDate, long endDate, List<MeasureType> types,long mac) {

        Map<MeasureType, List<Tracking>> result = new HashMap<>();
        MeasureTypeConverter converter = new MeasureTypeConverter();

        String[] args = new String[] {
                String.valueOf(startDate),
                String.valueOf(endDate),
                String.valueOf(mac)
        };

        Cursor cursor = null;

        query = getQuery(query, periodType, types, converter);

        try {
            cursor = DbHelper.getInstance().getDaoSession().getDatabase().rawQuery(query, args);
            if(cursor != null) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    final String cursorDay = cursor.getString(cursor.getColumnIndex(DAY));
                    final double cursorValue = cursor.getDouble(cursor.getColumnIndex(RESULT));
                    final MeasureType cursorType = converter.convertToEntityProperty(
                            cursor.getInt(cursor.getColumnIndex(CURSOR_TYPE)));

                    DateTime dateTime = periodType == PeriodType.WEEK ?
                            parseWeekFormat(cursorDay) : new DateTime(cursorDay);

                    Tracking tracking = new Tracking();
                    tracking.setDate(dateTime);
                    tracking.setType(cursorType);
                    tracking.setValue(cursorValue);

                    List<Tracking> list = result.get(cursorType);
                    if(list == null)
                        list = new ArrayList<>();

                    list.add(tracking);
                    result.put(cursorType, list);

                    cursor.moveToNext();
                }

            }
        } finally {
            if(cursor != null)
                cursor.close();
        }

        if(types != null) {
            Set<MeasureType> types2 = result.keySet();
            for(MeasureType type : types) {
                if(!types2.contains(type)) {
                    result.put(type, new ArrayList<Tracking>());
                }
            }
        }

        return result;
    }

    /**
     * Runs a scalar query for one type and returns the result column of its first row, or -1 when
     * no row comes back; without a period the range runs from 0 up to the current time.
     */
    public static double queryValue(String query, MeasureType type, DataPeriod period) {

        MeasureTypeConverter converter = new MeasureTypeConverter();

        Long start = 0L;

        if(period != null) {
            start = period.getStartDate().getMillis();
        }

        DateTime endDateTime = period != null ? period.getEndDate() : DateTime.now();

        // Argument order matches QUERY_TRACKING_ALL_SUM: start, end, then the type's database
        // code.
        String[] args = new String[] {
            String.valueOf(start),
            String.valueOf(endDateTime.getMillis()),
            String.valueOf(converter.convertToDatabaseValue(type))
        };

        Cursor cursor = null;

        try {
            cursor = DbHelper.getInstance().getDaoSession().getDatabase().rawQuery(query,
                    args);
            if(cursor != null && cursor.moveToFirst()) {
                return cursor.getDouble(cursor.getColumnIndex(RESULT));
            }
        } finally {
            if(cursor != null)
                cursor.close();
        }

        return -1;
    }

    private static String getQuery(String query, PeriodType
            periodType, List<MeasureType> types, MeasureTypeConverter converter) {
        // The text comparison picks out the three-slot query; String.format ignores surplus
        // arguments, but this query needs the extra DAY clause for its inner GROUP BY.
        if(query.equals(QUERY_AVG_OF_SUMS)) {
            return String.format(query, getGroupByClause(periodType), getTypeClause(types, converter), getGroupByClause(PeriodType.DAY));

        }
        return String.format(query, getGroupByClause(periodType), getTypeClause(types, converter));
    }

    private static String getGroupByClause(PeriodType type) {
        // Maps a period to the strftime pattern for its bucket; any other period falls back to
        // days.
        switch(type) {
            case DAY:
                return String.format(GROUP_BY, TIME_DAY);
            case WEEK:
                return String.format(GROUP_BY, TIME_WEEK);
            case MONTH:
                return String.format(GROUP_BY, TIME_MONTH);
            case YEAR:
                return String.format(GROUP_BY, TIME_YEAR);
            default:
                return String.format(GROUP_BY, TIME_DAY);
        }
    }

    private static String getTypeClause(List<MeasureType> types, MeasureTypeConverter converter) {

        // A null or empty list applies no type filter: every MeasureType value is put in the IN
        // list.
        if(types == null || types.isEmpty()) {
            types = Arrays.asList(MeasureType.values());
        }

        StringBuilder result = new StringBuilder();
        result.append("(");

        for(MeasureType type : types) {
            result.append(converter.convertToDatabaseValue(type));
            result.append(", ");
        }

        // Strips the trailing comma and space left by the loop, so converted codes 1 and 4 give
        // (1, 4).
        result.replace(result.lastIndexOf(","), result.length(), "");

        result.append(")");

        return result.toString();
    }

    /**
     * Turns a year-week label from the TIME_WEEK pattern into the start of that week, returning
     * null when the label does not split into two integers.
     */
    private static DateTime parseWeekFormat(String cursorDay) {

        // Week numbers follow the strftime %W rules: Monday-first, week 01 starts on the year's
        // first Monday and week 00 covers the days before it, dated to January 1st.
        try {
            String[] parts = cursorDay.split("-");
            int year = Integer.parseInt(parts[0]);
            int week = Integer.parseInt(parts[1]);
            LocalDate jan1 = new LocalDate(year, 1, 1);
            if(week == 0)
                return jan1.toDateTimeAtStartOfDay();
            // Joda numbers Monday 1 through Sunday 7, so (8 - day) % 7 is the gap to the first
            // Monday: a Thursday start adds 4 days, a Monday adds 0, a Sunday adds 1. Week n then
            // starts n - 1 weeks after that Monday.
            LocalDate firstMonday = jan1.plusDays((8 - jan1.getDayOfWeek()) % 7);
            return firstMonday.plusWeeks(week - 1).toDateTimeAtStartOfDay();
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
        }

        return null;
    }
}
