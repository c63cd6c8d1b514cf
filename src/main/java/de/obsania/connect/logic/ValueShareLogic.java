/*
 * Computes single values for sharing a measurement: progress over a span of weeks, one day's value
 * of a measure type, and the day's steps, distance and calories from the tracker. Every method
 * reads stored trackings through ValueCardLogic, and getValueForDay also uses SleepHelper. The
 * class only has static methods and keeps no state, so calls can come in any order.
 */
package de.obsania.connect.logic;

import android.renderscript.Double3;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SleepHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class ValueShareLogic {
    private static final String TAG = ValueShareLogic.class.getSimpleName();

    private ValueShareLogic() {
    }

    /**
     * @param type     for which type of values
     * @param now      date to check
     * @param nowRange range to check the "now" value
     * @param tracking number of weeks to check back (e.g. 3 weeks before)
     * @return <Integer, Double> pair of weeks difference between the tracking.date and last value and the difference value-> (lastValue - trackingValue)
     * or <-1,-1.0> when no tracking found for the tracking.date
     * or null when no tracking found for the "now" date
     */
    @Nullable
    public static Pair<Integer, Double> getProgressBasedOnWeeks(MeasureType type, @NonNull DateTime now, int nowRange, int tracking) {
        // Lower bound for the recent value: the start of the day nowRange days before now, so a
        // nowRange of 3 on a Friday lets any value from Tuesday onward count.
        DateTime nowBefore = now.minusDays(nowRange).withTimeAtStartOfDay();
        DateTime todayMaximum = DateUtils.setToEndOfDay(now);
        // check for weeks X before
        Tracking trackingB4 = ValueCardLogic.getTrackingForDate(type, now.minusWeeks(tracking).withTimeAtStartOfDay().getMillis(), true);
        // A zero or negative value, or a tracking on the same day as now, counts as no earlier
        // tracking, and the method falls through to the (-1, -1.0) result.
        if (trackingB4.getValue() > 0 && !DateUtils.isSameDay(trackingB4.getDate(), now)) {
            Log.d(TAG, "getProgressBasedOnWeeks: found tracking before");
            Log.d(TAG, "getProgressBasedOnWeeks: " + trackingB4);
            Tracking truth = ValueCardLogic.getTrackingForDate(type, todayMaximum.getMillis(), false);

            // The later value must be newer than nowBefore and non-zero; otherwise the earlier
            // tracking is not compared to anything and null is returned.
            if (truth.getDate().isAfter(nowBefore) && truth.getValue() != 0.0) {
                Log.d(TAG, "getProgressBasedOnWeeks: found a recent value @ " + truth.getDate());

                Duration timeDiff = new Duration(trackingB4.getDate(), truth.getDate());
                int days = (int) timeDiff.getStandardDays();
                // Partial weeks round up: 20 whole days gives 20 / 7.0 = 2.86, which becomes 3,
                // while 14 days gives exactly 2.
                int weekDiff = (int) Math.ceil(days / 7.0);
                // Positive when the value has gone up since the earlier tracking, for example 80.0
                // now minus 82.5 then gives -2.5.
                double valueDiff = truth.getValue() - trackingB4.getValue();

                Log.d(TAG, "getProgressBasedOnWeeks: days = " + days);
                Log.d(TAG, "getProgressBasedOnWeeks: week difference is " + weekDiff);
                Log.d(TAG, "getProgressBasedOnWeeks: diff: " + valueDiff);
                return new Pair<>(weekDiff, valueDiff);
            }
            return null;
        } else {
            Log.d(TAG, "getProgressBasedOnWeeks: no tracking found " + tracking + " weeks before");
        }

        return new Pair<>(-1, -1.0);
    }

    /**
     * Steps and calories are read as day sums, sleep as the first stored sleep duration of that
     * day, and every other type as a day average; -1 means no data was found.
     */
    public static double getValueForDay(MeasureType type, DateTime date) {
        Map<MeasureType, List<Tracking>> mm;
        if (type == MeasureType.STEPS || type == MeasureType.CALORIES) {
            mm = ValueCardLogic.getDaySums(date, date, PeriodType.DAY, Collections.singletonList(type));
        } else if (type == MeasureType.SLEEP) {
            List<Tracking> trackings = SleepHelper.getSleepDurationsFromDb(date, date);
            if (trackings == null || trackings.isEmpty()) return -1; // no data!
            return trackings.get(0).getValue();
        } else {
            mm = ValueCardLogic.getDayAverages(date, date, PeriodType.DAY, Collections.singletonList(type));
        }
        // The map holds only the requested type, so the first entry of its list is that single
        // day's value.
        List<Tracking> trackings = mm.get(type);
        if (trackings != null && !trackings.isEmpty()) {
            Tracking t = trackings.get(0);
            Log.d(TAG, "getValueForDay: found: " + t);
            return t.getValue();
        }
        return -1; // no data
    }

    /**
     * @return x steps y distance z calories
     */
    public static Double3 getTrackerValues(DateTime date) {
        // Any measure that has no day sum keeps its starting value of 0.
        Double3 tracker = new Double3(0, 0, 0);
        Map<MeasureType, List<Tracking>> mm = ValueCardLogic.getDaySums(date, date, PeriodType.DAY, Arrays.asList(MeasureType.STEPS, MeasureType.CALORIES));
        // The step size comes from the session's current user and is read before any step data is
        // known to exist.
        int stepLength = Session.getInstance(ObsaniaApplication.getContext()).getUser().getStepsize();
        List<Tracking> trackings = mm.get(MeasureType.STEPS);
        if (trackings != null && !trackings.isEmpty()) {
            tracker.x = trackings.get(0).getValue();
            // Distance is steps times step size divided by 100, so 5000 steps with a step size of
            // 70 give 3500.
            tracker.y = (trackings.get(0).getValue() * stepLength / 100.0);
        }
        trackings = mm.get(MeasureType.CALORIES);
        if (trackings != null && !trackings.isEmpty()) {
            tracker.z = trackings.get(0).getValue();
        }

        return tracker;
    }

}
