/*
 * Turns lists of Tracking records into chart series and aggregates. Day-based series (single day,
 * week, month and year) first index every tracking under an integer date key built by
 * generateKeyForDate. They then read each calendar day back, with 0 for days that have no entry.
 * Time-based series sort the input, can cut duration records into fixed minute packages, and map
 * one value per minute bucket. Other helpers group by period or by a custom key, sum with a
 * predicate, find the min or max, pad date gaps with -1 placeholders, and decide from a goal's
 * dates and the current time whether it counts as added.
 */
package de.obsania.connect.utils;

import android.content.Context;
import android.util.LongSparseArray;
import android.util.SparseArray;

import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.models.StatisticPeriodData;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.Interval;
import org.joda.time.Months;

public class StatisticHelper {

    @SuppressWarnings("unused")
    private static final String TAG = "StatisticHelper";

    private static final int MONTHS_IN_YEAR = 12;
    /**
     * Weights for generateKeyForDate: a day stays below 1000 and month * 1000 stays below 100000,
     * so the day, month and year parts of a key never overlap.
     */
    private static final int YEAR_MULTIPLIER = 100000;
    private static final int MONTH_MULTIPLIER = 1000;

    /**
     * Predicate that calculateSum uses to choose which trackings add to the total.
     */
    public interface CalculationCondition {
        boolean isUsable(Tracking tracking);
    }

    /**
     * Supplies the key under which groupData files each tracking; trackings with equal keys share
     * one list.
     */
    public interface GroupKeyBuilder {
        long getGroupingKey(Tracking tracking);
    }

    /**
     * Returns twelve monthly averages. Only days whose stored value is above zero count, so a
     * month with values 4 and 8 and no other entries averages to 6.0, and a month without any
     * positive day gives 0.
     */
    public static StatisticPeriodData getYearData(List<Tracking> trackings, int year) {

        SparseArray<Double> trackingValues = generateValues(trackings);

        List<Double> valuesList = new ArrayList<>();
        //First run through month
        for (int monthCount = 1; monthCount <= MONTHS_IN_YEAR; monthCount++) {
            double sumAll = 0d;
            int sumAllDivider = 0;
            //Second run through days of one month
            for (int dayCount = 1; dayCount <= getMaximumDaysOfMonth(year, monthCount); dayCount++) {
                double tempData = getDataForDate(trackingValues, dayCount, monthCount, year);
                if (tempData > 0d) {
                    sumAll += tempData;
                    sumAllDivider++;
                }
            }
            // The zero check keeps a month without positive values at 0 instead of the NaN that 0
            // / 0 would give.
            valuesList.add(sumAllDivider == 0 ? 0d : sumAll / (float) sumAllDivider);
        }
        return new StatisticPeriodData(year, valuesList);
    }

    /**
     * One value per calendar day, 28 to 31 entries, with 0 for each day that lacks a tracking.
     */
    public static StatisticPeriodData getMonthData(List<Tracking> trackings, int year, int month) {
        List<Double> valuesList = new ArrayList<>();

        SparseArray<Double> trackingValues = generateValues(trackings);

        int maximumDaysOfMonth = getMaximumDaysOfMonth(year, month);
        for (int dayCount = 1; dayCount <= maximumDaysOfMonth; dayCount++) {
            valuesList.add(getDataForDate(trackingValues, dayCount, month, year));
        }
        return new StatisticPeriodData(year, month, valuesList);
    }

    public static StatisticPeriodData getWeekData(List<Tracking> trackings, DateTime startOfWeek, DateTime endOfWeek) {

        SparseArray<Double> trackingValues = generateValues(trackings);
        List<Double> valuesList = new ArrayList<>();
        // The loop runs while the date is before endOfWeek plus one day, so both ends are
        // included; a Monday-to-Sunday pair at the same time of day yields 7 entries. Keys come
        // from each date's own day, month and year, so a week that crosses a month or year end
        // reads correctly.
        for (DateTime date = startOfWeek; date.isBefore(endOfWeek.plusDays(1)); date = date.plusDays(1)) {
            valuesList.add(getDataForDate(trackingValues, date.getDayOfMonth(), date.getMonthOfYear(), date.getYear()));
        }
        return new StatisticPeriodData(startOfWeek, endOfWeek, valuesList);
    }

    public static double getDayData(List<Tracking> trackings, DateTime date) {
        // Shortcut for no data; the lookup would also give 0.
        if (trackings == null || trackings.isEmpty()) {
            return 0d;
        }
        SparseArray<Double> trackingValues = generateValues(trackings);
        return getDataForDate(trackingValues, date.getDayOfMonth(), date.getMonthOfYear(), date.getYear());
    }

    /**
     * Indexes trackings by day key. SparseArray.append replaces the value when the key already
     * exists, so if several trackings share a day only the last one in the list is kept, and
     * nothing is summed. A null list yields an empty index.
     */
    private static SparseArray<Double> generateValues(List<Tracking> trackings) {
        SparseArray<Double> trackingValues = new SparseArray<>();
        if (trackings != null) {
            for (Tracking t : trackings) {
                int key = generateKeyForDate(t.getDate().getDayOfMonth(), t.getDate().getMonthOfYear(), t.getDate().getYear());
                trackingValues.append(key, t.getValue());
            }
        }
        return trackingValues;
    }

    /**
     * Missing days read as 0, so callers cannot tell an absent day from a stored 0.
     */
    private static double getDataForDate(SparseArray<Double> trackingValues, int day, int month, int year) {
        int key = generateKeyForDate(day, month, year);
        Double val = trackingValues.get(key);
        return val == null ? 0d : val;
    }

    /**
     * Number of days in the month, for example 29 for February of a leap year and 28 otherwise.
     */
    private static int getMaximumDaysOfMonth(int year, int month) {
        return new DateTime(year, month, 1, 0, 0, 0, 0).dayOfMonth().getMaximumValue();
    }

    /**
     * Example: day 15, month 3, year 2024 gives 15 + 3000 + 202400000 = 202403015.
     */
    private static int generateKeyForDate(int day, int month, int year) {
        return day + (month * MONTH_MULTIPLIER) + (year * YEAR_MULTIPLIER);
    }

    /**
     * Builds a map from timestamp in milliseconds to value, with one point per minuteSteps bucket
     * between the first start and the last end. LinkedHashMap keeps insertion order, which here is
     * chronological.
     */
    public static Map<Long, Float> getMappedStatisticData(List<Tracking> sourceList, int minuteSteps, boolean hasDurationData) {

        Map<Long, Float> retList = new LinkedHashMap<>();
        if (sourceList.isEmpty()) {
            return retList;
        }
        // Sorts the caller's list in place. The bucket scan below relies on date order, so the
        // earliest tracking in each bucket is found first.
        Collections.sort(sourceList, (tracking, t1) -> tracking.getDate().compareTo(t1.getDate()));
        // Duration records are expanded first so that each package can land in its own bucket.
        List<Tracking> data = hasDurationData ? splitIntoPackages(sourceList, minuteSteps) : sourceList;
        if (data.isEmpty() || data.get(0) == null) {
            return retList;
        }
        // The first point is keyed by its start truncated to the minute, while later hits keep
        // their exact timestamps.
        DateTime start = DateUtils.setToStartOfMinute(data.get(0).getDate());
        DateTime end = DateUtils.setToStartOfMinute(data.get(data.size() - 1).getEndDate());
        retList.put(start.getMillis(), (float) data.get(0).getValue());

        if (data.size() >= 2) {
            long minutesDiff = new Duration(start, end).getStandardMinutes();
            // Buckets begin one step after start, and the last one starts at or before end.
            // Example: steps of 5, start 10:00 and end 10:20 give buckets at 10:05, 10:10, 10:15
            // and 10:20, which makes five points with the first one. Trackings in [10:00, 10:05)
            // other than the first are never examined.
            for (int minute = minuteSteps; minute <= minutesDiff; minute += minuteSteps) {
                DateTime from = start.plusMinutes(minute);
                boolean containsData = false;
                // Joda intervals include their start and exclude their end, so a tracking exactly
                // on a boundary belongs to the later bucket.
                Interval interval = new Interval(from, from.plusMinutes(minuteSteps));
                for (Tracking t : data) {
                    if (t.getDate() != null && interval.contains(t.getDate())) {
                        containsData = true;
                        retList.put(t.getDate().getMillis(), (float) t.getValue());
                        // Only the first tracking found in a bucket is used; later ones in the
                        // same bucket are dropped.
                        break;
                    }
                }
                if (!containsData) {
                    // An empty bucket gets an explicit 0 at its start, so the series has no holes.
                    retList.put(from.getMillis(), 0f);
                }
            }
        }
        return retList;
    }

    /**
     * Cuts each tracking with a positive duration into duration / minuteSteps packages of
     * minuteSteps minutes, each carrying the full original value. Integer division drops the
     * remainder: 23 minutes at 5-minute steps gives four packages at +0, +5, +10 and +15, and a
     * duration shorter than one step gives none. Trackings without a duration pass through
     * unchanged. minuteSteps must be non-zero once any duration is positive.
     */
    public static List<Tracking> splitIntoPackages(List<Tracking> compressedList, int minuteSteps) {
        List<Tracking> retList = new ArrayList<>();
        for (Tracking t : compressedList) {
            int duration = t.getDuration();
            if (duration > 0) {
                DateTime startDate = t.getDate();
                int stepCount = duration / minuteSteps;
                for (int i = 0; i < stepCount; i++) {
                    Tracking newT = new Tracking(startDate.plusMinutes(i * minuteSteps), t.getType(), t.getValue(), minuteSteps);
                    retList.add(newT);
                }
            } else {
                retList.add(t);
            }
        }
        return retList;
    }

    /**
     * Groups by the millisecond timestamp that DateUtils returns for the start of the tracking's
     * year, month, week or day.
     */
    public static LongSparseArray<List<Tracking>> groupData(List<Tracking> sourceList, PeriodType groupBy) {
        return groupData(sourceList, t -> getGroupingKeyByPeriod(groupBy, t.getDate()));
    }

    /**
     * LongSparseArray keeps its keys sorted, so groups come out in ascending key order whatever
     * the input order, while trackings inside a group keep their list order. Appending an existing
     * key stores the same list again.
     */
    public static LongSparseArray<List<Tracking>> groupData(List<Tracking> sourceList, GroupKeyBuilder builder) {
        LongSparseArray<List<Tracking>> retArray = new LongSparseArray<>();
        for (Tracking t : sourceList) {
            long key = builder.getGroupingKey(t);
            List<Tracking> group = retArray.get(key);
            if (group == null) {
                group = new ArrayList<>();
            }
            group.add(t);
            retArray.append(key, group);
        }
        return retArray;
    }

    /**
     * The range test is DateUtils.isInRange applied to each tracking's date.
     */
    public static double calculateSumInRange(List<Tracking> trackings, DateTime startTime, DateTime endTime) {
        return calculateSum(trackings, t -> DateUtils.isInRange(t.getDate(), startTime, endTime));
    }

    public static double calculateSum(List<Tracking> dataList, CalculationCondition condition) {
        double ret = 0d;
        for (Tracking t : dataList) {
            if (condition.isUsable(t)) {
                ret += t.getValue();
            }
        }
        return ret;
    }

    /**
     * The seed values shape the edge results. For the maximum, an empty list or one holding only
     * negative values, such as the -1 fillers from fillValues, returns 0. For the minimum, an
     * empty list returns 2147483647, and a -1 filler beats any real value.
     */
    public static double getMinOrMax(List<Tracking> dataList, boolean getMax) {
        double ret = getMax ? 0d : Integer.MAX_VALUE;
        for (Tracking t : dataList) {
            double value = t.getValue();
            if (getMax ? value > ret : value < ret) {
                ret = value;
            }
        }
        return ret;
    }

    /**
     * Pads the list with -1 placeholders for each missing day or month between neighbours, then
     * re-sorts it by date. The input must already be sorted, since only adjacent pairs are
     * compared. The caller's list is modified and returned.
     */
    public static List<Tracking> fillValues(List<Tracking> sourceList, MeasureType trackingType, boolean isInMonthSteps) {
        int size = sourceList.size();
        // Fillers are collected separately, so the indexed loop only sees the original entries.
        List<Tracking> addList = new ArrayList<>();

        for (int i = 0; i < size - 1; i++) {
            DateTime actual = sourceList.get(i).getDate();
            DateTime next = sourceList.get(i + 1).getDate();
            addIfGap(actual, next, addList, trackingType, isInMonthSteps);
        }
        sourceList.addAll(addList);
        Collections.sort(sourceList, (tracking, t1) -> tracking.getDate().compareTo(t1.getDate()));
        return sourceList;
    }

    private static void addIfGap(DateTime actual, DateTime next, List<Tracking> trackingList, MeasureType trackingType, boolean isInMonthSteps) {
        // Month mode compares first-of-month dates, so the day is ignored: the 31st of January to
        // the 2nd of April gives 3 and fills February and March. Day mode counts whole elapsed
        // days, so the 1st at 18:00 to the 3rd at 09:00 gives 1 and adds nothing.
        int dateDiff = isInMonthSteps
                ? Months.monthsBetween(actual.withDayOfMonth(1), next.withDayOfMonth(1)).getMonths()
                : Days.daysBetween(actual, next).getDays();
        if (dateDiff > 1) {
            for (int i = 1; i < dateDiff; i++) {
                // Joda clamps the result to the month's last valid day, so January 31 plus one
                // month becomes February 28 or 29.
                DateTime fillDate = isInMonthSteps ? actual.plusMonths(i) : actual.plusDays(i);
                insertEmptyTracking(fillDate, trackingList, trackingType);
            }
        }
    }

    private static void insertEmptyTracking(DateTime time, List<Tracking> trackingList, MeasureType trackingType) {
        Tracking tracking = new Tracking();
        tracking.setType(trackingType);
        // -1 marks a filler, so it stays distinct from real values and from zero.
        tracking.setValue(-1);
        tracking.setDate(time);
        trackingList.add(tracking);
    }

    /**
     * Decides whether the goal counts as added at this moment; a null goal gives false. The goal's
     * period runs from the start of its start day to the end of its end day. Inside it, a goal
     * that was never reached (reached date 0) is added. Otherwise a goal without a positive start
     * value stays added until the reached time. With a positive start value it also drops out on
     * the day it was reached. Before the period starts and after it ends, the result is false.
     */
    public static boolean isGoalAdded(Goal goal) {
        DateTime now = new DateTime();
        double startValue = goal != null && goal.getStartValue() > 0 ? goal.getStartValue() : 0d;
        try {
            if (goal != null
                    && new Interval(new DateTime(goal.getStartDate()).withTimeAtStartOfDay(), DateUtils.setToEndOfDay(new DateTime(goal.getEndDate()))).contains(now)) {
                if (startValue == 0) {
                    return goal.getGoalReachedDate() == 0 || !now.isAfter(goal.getGoalReachedDate());
                } else {
                    // && binds tighter than ||, so this reads: never reached, or both not on the
                    // reached day and not yet past the reached time.
                    return goal.getGoalReachedDate() == 0 || !DateUtils.isSameDay(now, new DateTime(goal.getGoalReachedDate())) && !now.isAfter(goal.getGoalReachedDate());
                }
            }
            // Reached only when now lies outside the period; a goal that has not started is not
            // added, and one whose period is over also falls through to false.
            if (goal != null && now.isBefore(new DateTime(goal.getStartDate()).withTimeAtStartOfDay())) {
                return false;
            }
        } catch (Exception e) {
            // A daily goal has end date 0, so its interval throws: it counts as added.
            return true;
        }
        return false;
    }

    /**
     * Takes a single tracking of this type from ValueCardLogic, ordered by date, and uses its
     * value as the start value, or 0 if that value is not positive. With shouldUpdate, a stored
     * goal whose start value is still 0 receives this value and is written back through addGoal
     * followed by commit. Goals that already have a non-zero start value keep it.
     */
    public static double findGoalStartValue(Context mContext, MeasureType trackingType, boolean shouldUpdate) {
        Tracking firstTracking = ValueCardLogic.getSingleValue(true, trackingType, TrackingDao.Properties.Date);
        double startValue = firstTracking.getValue() > 0 ? firstTracking.getValue() : 0d;
        if (shouldUpdate) {
            Goal goal = Session.getInstance(mContext).getGoalForType(trackingType);
            if (goal != null && goal.getStartValue() == 0) {
                goal.setStartValue(startValue);
                Session.getInstance(mContext).addGoal(trackingType, goal);
                Session.getInstance(mContext).commit(mContext);
            }
        }
        return startValue;
    }

    /**
     * Unlisted period types fall back to day grouping.
     */
    private static long getGroupingKeyByPeriod(PeriodType periodType, DateTime date) {
        switch (periodType) {
            case YEAR:
                return DateUtils.setToStartOfYear(date).getMillis();
            case MONTH:
                return DateUtils.setToStartOfMonth(date).getMillis();
            case WEEK:
                return DateUtils.setToStartOfWeek(date).getMillis();
            case DAY:
                return DateUtils.setToStartOfDay(date).getMillis();
            default:
                return DateUtils.setToStartOfDay(date).getMillis();
        }
    }

}
