/*
 * Derives sleep statistics from Tracking entries: per-day sleep totals, sleep phases, scaled
 * intensities and awake time, and packs raw (time, intensity) samples into Tracking runs. The
 * central step is findSleepForDay, which walks a date-ascending list backwards and collects the
 * entries that make up one day's sleep, newest first. getSleepDurations calls it once per day and
 * passes the returned index back in, so each earlier day resumes where the later day's search
 * stopped. The static LOG flag is shared by all callers and gates debug output;
 * getSleepPhasesForDay(DateTime) turns it on, and it stays on until setLog changes it.
 */
package de.obsania.connect.utils;

import android.util.Log;
import android.util.LongSparseArray;

import androidx.core.util.Pair;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.SleepDuration;
import de.obsania.connect.persistence.SleepDurationDao;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingDao;
import de.obsania.connect.persistence.TrackingHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Minutes;

public class SleepHelper {

    /**
     * Length in minutes that wrapSleep adds to every run, so a run made of a single sample still
     * lasts this long.
     */
    public static final int DEFAULT_SLEEP_PACKAGE_MINUTES = 5;
    /**
     * Largest gap in minutes between two entries that still keeps them in the same sleep phase.
     */
    public static final int DEFAULT_MAXIMUM_SLEEP_INTERRUPTION = 30;
    /**
     * Multiplier that getSleepIntensities applies to values, so 0.26 becomes 2.6; these are the
     * scaled thresholds that getDurationForIntensity chooses.
     */
    public static final int DEFAULT_INTENSITY_SCALING_FACTOR = 10;
    private static final String TAG = "SleepHelper";

    private static boolean LOG = false;

    private SleepHelper() {
        // not to be instantiated
    }

    /**
     * Returns one Tracking per day that has sleep, newest day first, because the search starts at
     * toDate and steps back one day at a time.
     */
    public static List<Tracking> getSleepDurations(final List<Tracking> data, final DateTime fromDate, final DateTime toDate, DateTime now) {
        return getSleepDurations(data, fromDate, toDate, now, DEFAULT_MAXIMUM_SLEEP_INTERRUPTION);
    }

    /**
     * Each stored row holds hours, so the value stays in hours and the duration becomes minutes,
     * truncated by the cast. For example, 7.5 h gives value 7.5 and duration 450. The range is
     * widened to whole days at both ends.
     */
    public static List<Tracking> getSleepDurationsFromDb(final DateTime fromDate, final DateTime toDate) {
        final List<Tracking> durations = new ArrayList<>();
        final DateTime start = DateUtils.setToStartOfDay(fromDate);
        final DateTime end = DateUtils.setToEndOfDay(toDate);

        final QueryBuilder<SleepDuration> qb = DbHelper.getInstance().getSleepDao().queryBuilder();
        qb.where(SleepDurationDao.Properties.Day.between(start.getMillis(), end.getMillis()));
        qb.orderAsc(SleepDurationDao.Properties.Day);
        final List<SleepDuration> dbSleepDurations = qb.listLazy();

        for (final SleepDuration s : dbSleepDurations) {
            final Tracking t = new Tracking();
            t.setDate(s.getDay());
            t.setValue(s.getDuration());
            t.setDuration((int) (s.getDuration() * 60.0));
            t.setType(MeasureType.SLEEP);
            durations.add(t);
        }

        return durations;
    }

    /**
     * Groups the stored daily hours by period through StatisticHelper.groupData, then reduces each
     * group to the mean of its values.
     */
    public static List<Tracking> getSleepDurationsAverageFromDb(final DateTime fromDate, final DateTime toDate, final PeriodType periodType) {
        final List<Tracking> data = getSleepDurationsFromDb(fromDate, toDate);
        return averageValues(StatisticHelper.groupData(data, periodType));
    }

    public static List<Tracking> getSleepIntensities(final List<Tracking> data, final DateTime now) {
        return getSleepIntensities(data, now, DEFAULT_MAXIMUM_SLEEP_INTERRUPTION);
    }

    /**
     * Values above 1 are taken as already scaled by DEFAULT_INTENSITY_SCALING_FACTOR, so the
     * thresholds are scaled too. For example, with scaled data and aboveThreshold false, only
     * entries below 2.6 are counted.
     */
    public static int getDurationForIntensity(final List<Tracking> trackings, final boolean aboveThreshold) {
        final boolean scaledValues = StatisticHelper.getMinOrMax(trackings, true) > 1;

        final double intensityThreshold = aboveThreshold
                ? scaledValues ? 10 : 1
                : scaledValues ? 2.6 : 0.26;

        return getDurationForIntensity(trackings, intensityThreshold, aboveThreshold);
    }

    /**
     * Sums the durations of matching entries. The upper test includes the threshold and the lower
     * test excludes it. An empty list gives 0.
     */
    public static int getDurationForIntensity(final List<Tracking> trackings, final double intensityThreshold, final boolean aboveThreshold) {
        int duration = 0;

        for (final Tracking t : trackings) {
            final double value = t.getValue();
            if (aboveThreshold ? value >= intensityThreshold : value < intensityThreshold) {
                duration += t.getDuration();
            }
        }

        return duration;
    }

    /**
     * Loads sleep entries from the start of yesterday to the end of today in ascending order,
     * which findSleepForDay needs for its backward walk. Its -1 start makes the walk begin at the
     * last entry, and only the collected entries are kept.
     */
    public static List<Tracking> getSleepPhasesForDay(DateTime now) {
        SleepHelper.setLog(true);

        final DateTime startOfDay = DateUtils.setToStartOfDay(now.minusDays(1)); // look one day back
        final DateTime endOfDay = DateUtils.setToEndOfDay(now);

        logIfEnabled("getSleepPhasesForDay", "between " + new DateTime(startOfDay.getMillis()) + " and " + new DateTime((endOfDay.getMillis())));

        final QueryBuilder<Tracking> queryStatisticData = TrackingHelper.getInstance().getStatisticQueryBuilder();
        queryStatisticData.where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.SLEEP)));
        queryStatisticData.where(TrackingDao.Properties.Date.between(startOfDay.getMillis(), endOfDay.getMillis()));
        queryStatisticData.orderAsc(TrackingDao.Properties.Date);
        final List<Tracking> body = queryStatisticData.list();

        final List<Tracking> data = findSleepForDay(body, now, DEFAULT_MAXIMUM_SLEEP_INTERRUPTION, -1).second;

        return getSleepPhasesForDay(data, now);
    }

    /**
     * Works on a sorted copy, so the caller's list keeps its order. An overlap with the previous
     * entry gives a negative gap, and that gap is ignored. For example, a previous entry ending at
     * 23:10 and the next starting at 23:25 add 15 minutes.
     */
    public static int getAwakeTime(List<Tracking> statisticData) {
        final List<Tracking> trackings = new ArrayList<>(statisticData);
        Collections.sort(trackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));

        int awakeTime = 0;
        DateTime lastEndDate = null;

        for (final Tracking tracking : trackings) {
            // a value of zero counts as awake
            if (tracking.getValue() == .0) {
                awakeTime += tracking.getDuration();
            }
            // short gaps to the previous entry count as awake
            if (lastEndDate != null) {
                final int diff = (int) new Duration(lastEndDate, tracking.getDate()).getStandardMinutes();
                if (diff >= 0 && diff < DEFAULT_MAXIMUM_SLEEP_INTERRUPTION) {
                    logIfEnabled("getAwakeTime", "adding time between " + lastEndDate + " and " + tracking.getDate());
                    awakeTime += diff;
                }
            }
            lastEndDate = tracking.getEndDate();
        }

        return awakeTime;
    }

    /**
     * Plain sum of entry durations in minutes; an empty list gives 0.
     */
    public static int calculateDuration(final List<Tracking> list) {
        int duration = 0;

        for (final Tracking t : list) {
            duration += t.getDuration();
        }

        return duration;
    }

    /**
     * Expects samples in time order. Consecutive equal values merge into one run lasting
     * DEFAULT_SLEEP_PACKAGE_MINUTES plus the minutes from the run's first to its last sample. For
     * example, samples at 00:00, 00:05 and 00:10 with value 0.5, then 00:15 with 0.8, give a run
     * at 00:00 of 15 minutes and a run at 00:15 of 5 minutes.
     */
    public static List<Tracking> wrapSleep(final List<Pair<DateTime, Float>> sleep, final Long sourceId) {
        if (sleep.isEmpty()) {
            return new ArrayList<>();
        }

        final List<Tracking> trackings = new ArrayList<>();
        DateTime startDate = sleep.get(0).first;
        Float value = sleep.get(0).second;
        int minutesSinceStart = 0;

        final int size = sleep.size();
        for (int cnt = 0; cnt < size; cnt++) {
            final Pair<DateTime, Float> current = sleep.get(cnt);
            // Minutes from the end of the run so far (startDate plus minutesSinceStart) to this
            // sample. The first sample always gives 0 and equals its own value, so it only starts
            // the run unless it is the only sample.
            final int difference = Minutes.minutesBetween(startDate.plusMinutes(minutesSinceStart), current.first).getMinutes();

            // The gap is measured from the run's last sample, not from that sample plus the
            // package length. A gap of up to 30 minutes between equal values is absorbed into the
            // run's duration.
            if (difference > DEFAULT_MAXIMUM_SLEEP_INTERRUPTION) {
                // gap too large, create new tracking with beginning date and intensity
                trackings.add(new Tracking(startDate, MeasureType.SLEEP, value, DEFAULT_SLEEP_PACKAGE_MINUTES + minutesSinceStart, sourceId));

                value = current.second;
                startDate = current.first;

                if (cnt == size - 1) {
                    // A final sample after a large gap becomes a run of its own.
                    trackings.add(new Tracking(startDate, MeasureType.SLEEP, value, DEFAULT_SLEEP_PACKAGE_MINUTES, sourceId));
                }
            } else if (value.equals(current.second)) {
                if (cnt == size - 1) {
                    // last entry, save tracking
                    minutesSinceStart += difference;
                    trackings.add(new Tracking(startDate, MeasureType.SLEEP, value, DEFAULT_SLEEP_PACKAGE_MINUTES + minutesSinceStart, sourceId));
                } else {
                    // same values, increase counter
                    minutesSinceStart += difference;
                    continue;
                }
            } else {
                // different values, create new tracking with beginning date and intensity >>>>>>>>>>
                trackings.add(new Tracking(startDate, MeasureType.SLEEP, value, DEFAULT_SLEEP_PACKAGE_MINUTES + minutesSinceStart, sourceId));

                startDate = current.first;
                value = current.second;

                if (cnt == size - 1) {
                    trackings.add(new Tracking(startDate, MeasureType.SLEEP, value, DEFAULT_SLEEP_PACKAGE_MINUTES, sourceId));
                }
            }

            // Every branch that stored a run restarts counting from the current sample, which now
            // begins the new run.
            minutesSinceStart = 0;
        }

        return trackings;
    }

    public static void setLog(boolean enable) {
        LOG = enable;
    }

    /**
     * The data comes from findSleepForDay, so it is newest first. A new phase starts when more
     * than 30 minutes lie between an entry's end and the start of the entry visited before it.
     * Each phase is stored at the start of the last entry visited for it, which is its earliest
     * entry, with its value in hours and its duration in minutes.
     */
    private static List<Tracking> getSleepPhasesForDay(final List<Tracking> data, final DateTime now) {
        final List<Tracking> sleepPhases = new ArrayList<>();

        doIfLogEnabled(() -> ObsaniaUtility.printList(data, "getSleepPhasesForDay -> data"));

        final int size = data.size();

        // With one entry or none, each entry becomes its own phase, and an empty list gives an
        // empty result.
        if (size <= 1) {
            logIfEnabled("getSleepPhasesForDay", "returning since data size is <= 1");
            for (final Tracking t : data) {
                sleepPhases.add(new Tracking(t.getDate(), MeasureType.SLEEP, t.getDuration() / 60.0, t.getDuration()));
            }
        } else {
            DateTime startDate = null;
            DateTime endDate = null;
            int duration = 0;

            Tracking current;
            // Entries before this index are skipped, so a leading entry that runs past the end of
            // the day is not counted in any phase.
            final int firstIndex = findSleepBeginningIndex(data, now, false);

            for (int counter = firstIndex; counter < size; counter++) {
                current = data.get(counter);

                if (startDate == null) {
                    logIfEnabled("getSleepPhasesForDay", "setting startDate to " + current.toShortString());
                    startDate = current.getDate();
                } else if (endDate == null || !isSameSleepPhase(current.getEndDate(), endDate)) {
                    logIfEnabled("getSleepPhasesForDay", "too much difference between " + current.getEndDate() + " and " + endDate);
                    // endDate still holds the earliest entry's start of the phase being closed,
                    // because it is overwritten only after this step.
                    sleepPhases.add(new Tracking(endDate, MeasureType.SLEEP, duration / 60.0, duration));

                    startDate = current.getDate();
                    duration = 0;
                } else {
                    logIfEnabled("getSleepPhasesForDay", current.toShortString() + " belongs to the same sleep phase");
                }

                duration += current.getDuration();
                endDate = current.getDate();

                // The final phase has no later entry to close it, so it is written here, dated at
                // the current entry's start.
                if (counter == size - 1) {
                    sleepPhases.add(new Tracking(current.getDate(), MeasureType.SLEEP, duration / 60.0, duration));
                }
            }
        }

        return sleepPhases;
    }

    /**
     * If the entry at the starting end finishes before the end of now's day, its index is returned
     * at once. Otherwise entries are skipped while isNextDay holds, and the first entry that fails
     * is returned. When every entry is skipped, the result is -1.
     */
    private static int findSleepBeginningIndex(final List<Tracking> data, final DateTime now, final boolean reverse) {
        final DateTime endOfDay = DateUtils.setToEndOfDay(now);
        int index = 0;
        final int dataSize = data.size();

        if (dataSize == 0) {
            return index;
        }

        int cnt;

        if (reverse) {
            cnt = dataSize - 1;

            DateTime lastStartDate = data.get(cnt).getDate();

            if (data.get(cnt).getEndDate().isBefore(endOfDay)) {
                return cnt;
            }

            for (; cnt >= 0; cnt--) {
                final Tracking t = data.get(cnt);
                if (isNextDay(t, lastStartDate, endOfDay)) {
                    lastStartDate = t.getDate();
                } else {
                    return cnt;
                }
            }
        } else {
            cnt = 0;
            DateTime lastStartDate = data.get(cnt).getDate();

            if (data.get(cnt).getEndDate().isBefore(endOfDay)) {
                return cnt;
            }

            for (; cnt < dataSize; cnt++) {
                final Tracking t = data.get(cnt);
                if (isNextDay(t, lastStartDate, endOfDay)) {
                    lastStartDate = t.getDate();
                } else {
                    return cnt;
                }
            }
        }

        return -1;
    }

    /**
     * Because the minute count is signed, an end lying after lastStartDate also counts as the same
     * phase. An entry checked against its own start therefore always passes.
     */
    private static boolean isNextDay(final Tracking t, final DateTime lastStartDate, final DateTime endOfDay) {
        return t.getEndDate().isAfter(endOfDay)
                || SleepHelper.isSameSleepPhase(t.getEndDate(), lastStartDate);
    }

    /**
     * Each pass collects one day's entries and sums them into a Tracking dated at localToDate. A
     * returned position of 0 or -1 makes the next day's search start from the last entry again.
     */
    private static List<Tracking> getSleepDurations(final List<Tracking> data, final DateTime fromDate, final DateTime toDate, DateTime now, final int maximumInterruption) {
        final List<Tracking> durations = new ArrayList<>();

        logIfEnabled("getSleepDurations", "calculating between " + fromDate + " and " + toDate);

        doIfLogEnabled(() -> ObsaniaUtility.printList(data, "getSleepDurations"));

        if (!data.isEmpty()) {
            // Without fromDate, the search goes back to the day of the first entry.
            final DateTime startOfDay = fromDate == null
                    ? data.get(0).getDate().withTimeAtStartOfDay()
                    : fromDate.withTimeAtStartOfDay();

            int endSearchPosition = data.size() - 1;

            DateTime localToDate = toDate;

            // The loop also stops once it reaches the day before now, so that day and any earlier
            // days are not visited from here.
            while (localToDate.isAfter(startOfDay) && !DateUtils.isSameDay(localToDate, now.minusDays(1))) {
                final Pair<Integer, List<Tracking>> result = findSleepForDay(data, localToDate, maximumInterruption, endSearchPosition);
                endSearchPosition = result.first;

                final List<Tracking> currentList = result.second;

                if (!currentList.isEmpty()) {
                    final Tracking tracking = new Tracking();
                    tracking.setType(MeasureType.SLEEP);
                    tracking.setDate(localToDate);

                    final int duration = calculateDuration(currentList);

                    if (duration > 0) {
                        // Value in hours, duration in minutes: for example, 450 minutes gives 7.5.
                        tracking.setValue(duration / 60.0);
                        tracking.setDuration(duration);

                        durations.add(tracking);
                        logIfEnabled("findSleepForDay", "found next -> " + tracking.toShortString());
                    }
                }

                localToDate = localToDate.minusDays(1);
            }
        }

        return durations;
    }

    /**
     * Takes the sleep found for now's day and scales each value by
     * DEFAULT_INTENSITY_SCALING_FACTOR, keeping its date and duration.
     */
    private static List<Tracking> getSleepIntensities(final List<Tracking> data, final DateTime now, final int maximumInterruption) {
        return ObsaniaUtility.convertList(findSleepForDay(data, now, maximumInterruption, -1).second, tracking ->
                new Tracking(
                        tracking.getDate(),
                        MeasureType.SLEEP,
                        tracking.getValue() * DEFAULT_INTENSITY_SCALING_FACTOR,
                        tracking.getDuration()
                ));
    }

    /**
     * Returns the index where the walk stopped, or -1 if it ran out of entries, together with the
     * collected entries newest first. For example, with entries 00:00–07:00 on day D, 22:30–23:50
     * the day before and 14:00–15:00 before that, the first ends on D and is taken. The second
     * ends 10 minutes before the first starts and is also taken. The third is 7.5 hours away, so
     * the walk stops at its index.
     */
    private static Pair<Integer, List<Tracking>> findSleepForDay(final List<Tracking> data, final DateTime now, final int maximumInterruption, final int endSearchPosition) {
        final DateTime endOfDay = DateUtils.setToEndOfDay(now);
        final List<Tracking> currentList = new ArrayList<>();

        final int size = data.size();
        // An empty list, or a day that ends before the first entry starts, yields nothing and -1.
        if (data.isEmpty() || endOfDay.isBefore(data.get(0).getDate())) {
            return new Pair<>(-1, currentList);
        }

        logIfEnabled("checking day " + DateUtils.getDateString(now, "dd.MM.YYYY"));

        final DateTime now_plus1 = now.plusDays(1).withTimeAtStartOfDay();

        // Values of 0 and below both mean "start from the last entry".
        int counter = endSearchPosition > 0 ? endSearchPosition : size - 1;

        DateTime endDate = null;
        DateTime lastStartDate = null;

        while (counter >= 0) {
            final Tracking current = data.get(counter);
            final DateTime startDate = current.getDate();
            final DateTime rawEndDate = startDate.plusMinutes(current.getDuration());

            if (DateUtils.isSameDay(rawEndDate, now)
                    && (lastStartDate == null || !isSameSleepPhase(rawEndDate, lastStartDate, maximumInterruption))) {
                logIfEnabled("findSleepForDay", current.toShortString() + " belongs to the day");
                currentList.add(current);
            } else if (endDate != null && isSameSleepPhase(rawEndDate, endDate, maximumInterruption)) {
                logIfEnabled("findSleepForDay", current.toShortString() + " belongs to the same sleep phase");
                currentList.add(current);
            } else {
                // Once any entry has been taken, the first entry that fits neither rule ends the
                // day, and its index is where the previous day's search resumes.
                if (endDate != null) {
                    logIfEnabled("findSleepForDay", current.toShortString() + " does not belong to this day and phase");
                    return new Pair<>(counter, currentList);
                } else if (rawEndDate.isAfter(now_plus1) || (lastStartDate != null && isSameSleepPhase(rawEndDate, lastStartDate))) {
                    logIfEnabled("findSleepForDay", current.toShortString() + " belongs to another day");
                    lastStartDate = startDate;
                }

                // entries outside of the day do not move the end date
                counter--;
                continue;
            }

            // The start of the entry just taken becomes the point the next, earlier entry must lie
            // within maximumInterruption of.
            endDate = startDate;
            counter--;
        }

        return new Pair<>(-1, currentList);
    }

    private static boolean isSameSleepPhase(final DateTime day, final DateTime day2) {
        return isSameSleepPhase(day, day2, DEFAULT_MAXIMUM_SLEEP_INTERRUPTION);
    }

    /**
     * Signed minutes from day to day2, so any day2 earlier than day counts as the same phase. For
     * example, 23:50 to 00:10 is 20, which is within 30.
     */
    private static boolean isSameSleepPhase(final DateTime day, final DateTime day2, final int maximumInterruption) {
        return Minutes.minutesBetween(day, day2).getMinutes() <= maximumInterruption;
    }

    /**
     * The key is the group's epoch milliseconds and is used as the date. Only the value is set,
     * not the duration. An empty group would divide 0 by 0 and give NaN.
     */
    private static List<Tracking> averageValues(final LongSparseArray<List<Tracking>> groupedData) {
        final List<Tracking> averageTrackings = new ArrayList<>();

        for (int counter = 0; counter < groupedData.size(); counter++) {
            final long key = groupedData.keyAt(counter);

            final DateTime date = new DateTime(key);
            final List<Tracking> currentList = groupedData.get(key);
            double average = .0;

            for (final Tracking t : currentList) {
                average += t.getValue();
            }

            average /= (double) currentList.size();

            final Tracking current = new Tracking();
            current.setType(MeasureType.SLEEP);
            current.setDate(date);
            current.setValue(average);

            averageTrackings.add(current);
        }

        return averageTrackings;
    }

    private static void logIfEnabled(final String message) {
        logIfEnabled(null, message);
    }

    private static void logIfEnabled(final String func, final String message) {
        if (LOG) {
            Log.d(TAG, (func != null ? func + ": " : "") + message);
        }
    }

    /**
     * Runs the task only while LOG is set, so building the list printouts costs nothing when
     * logging is off.
     */
    private static void doIfLogEnabled(final Runnable r) {
        if (LOG) {
            r.run();
        }
    }
}
