/*
 * Checks the period, date, statistics, goal and formatting rules in the app's utils against a
 * fixed clock. fixNow pins Joda's current time to 6 March 2024, 12:00 before each test, and
 * releaseNow puts the system clock back afterwards. This keeps rules that depend on "now", such as
 * week ranges and canGoForward, repeatable; one test moves the clock to 2 January 2025 partway
 * through. The goal test stores goals in the Session and persists trackings through
 * TrackingHelper, then reads the goal's reached date back from the session. The helpers build noon
 * weight trackings, mutable lists and DateTimes in the default time zone.
 */
package de.obsania.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.MathUtils;
import de.obsania.connect.utils.MeasureTypeFormatter;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.PeriodChangerUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.StatisticHelper;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Period, date, statistic and goal rules under utils/ that the dashboard and statistics screens rest on. */
public class PeriodRulesTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void fixNow() {
        now(2024, 3, 6, 12, 0);
        // The session is reloaded before each test so that it starts from what is stored.
        Session.getInstance(context).restore(context);
    }

    @After
    public void releaseNow() {
        // Without this, the fixed time would stay in place for later tests in the same JVM.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void periodRangesOverMonthYearAndLeapDay() {
        // A day runs from midnight to 23:59:59.999 of the same date, and months and years end at
        // the same last millisecond.
        DataPeriod day = new DataPeriod(at(2024, 2, 29, 15, 30), PeriodType.DAY);
        assertEquals(at(2024, 2, 29, 0, 0), day.getStartDate());
        assertEquals(at(2024, 2, 29, 23, 59).plusSeconds(59).plusMillis(999), day.getEndDate());
        assertEquals(at(2024, 2, 29, 23, 59).plusSeconds(59).plusMillis(999), new DataPeriod(at(2024, 2, 3, 1, 0), PeriodType.MONTH).getEndDate());
        // February 2023 ends on the 28th, while February 2024 ends on the leap day, the 29th.
        assertEquals(28, new DataPeriod(at(2023, 2, 3, 1, 0), PeriodType.MONTH).getEndDate().getDayOfMonth());
        DataPeriod year = new DataPeriod(at(2023, 6, 15, 8, 0), PeriodType.YEAR);
        assertEquals(at(2023, 1, 1, 0, 0), year.getStartDate());
        assertEquals(at(2023, 12, 31, 23, 59).plusSeconds(59).plusMillis(999), year.getEndDate());

        // a week is the seven days up to now, stepped back in whole weeks
        DataPeriod thisWeek = new DataPeriod(at(2024, 3, 2, 9, 0), PeriodType.WEEK);
        // The week ends at now, 6 March 12:00, and starts on 29 February 12:00, which covers seven
        // calendar days. 2 March falls inside it.
        assertEquals(at(2024, 2, 29, 12, 0), thisWeek.getStartDate());
        assertEquals(at(2024, 3, 6, 12, 0), thisWeek.getEndDate());
        // Weeks step back seven days at a time, so the ends fall on 28 February and then 21
        // February. 20 February lies in the 15 to 21 February week, which ends 21 February 12:00.
        assertEquals(at(2024, 2, 21, 12, 0), new DataPeriod(at(2024, 2, 20, 9, 0), PeriodType.WEEK).getEndDate());

        // calendar weeks start on Monday, also across the new year
        assertEquals(at(2024, 2, 26, 0, 0), DateUtils.setToStartOfWeek(at(2024, 3, 3, 18, 0)));
        assertEquals(at(2025, 1, 5, 23, 59).plusSeconds(59).plusMillis(999), DateUtils.setToEndOfWeek(at(2024, 12, 30, 0, 0)));
        // The start is inclusive, so a date equal to it counts. A null date is never in range.
        assertTrue(DateUtils.isInRange(at(2024, 3, 1, 0, 0), at(2024, 3, 1, 0, 0), at(2024, 3, 2, 0, 0)));
        assertFalse(DateUtils.isInRange(null, at(2024, 3, 1, 0, 0), at(2024, 3, 2, 0, 0)));
        // The same month number in different years is not the same month.
        assertFalse(DateUtils.isSameMonth(at(2023, 3, 6, 0, 0), at(2024, 3, 6, 0, 0)));
        assertTrue(DateUtils.isSameDay(at(2024, 3, 6, 0, 0), at(2024, 3, 6, 23, 59)));
        // the last day of a month (the blood pressure year query ends there)
        assertEquals(29, ObsaniaUtility.getDate(2, 2024).getDayOfMonth());
        assertEquals(31, ObsaniaUtility.getDate(12, 2023).getDayOfMonth());
    }

    @Test
    public void periodLabelsAndStepsForward() {
        assertEquals("29. Feb - 6. Mar 2024", PeriodChangerUtils.getDateStringForPeriod(at(2024, 3, 4, 0, 0), PeriodType.WEEK));
        // When both ends share a month, that month is written once: "15. - 21. Feb 2024".
        assertEquals("15. - 21. Feb 2024", PeriodChangerUtils.getDateStringForPeriod(at(2024, 2, 20, 0, 0), PeriodType.WEEK));
        assertEquals("29. February 2024", PeriodChangerUtils.getDateStringForPeriod(at(2024, 2, 29, 0, 0), PeriodType.DAY));
        assertEquals("2024", PeriodChangerUtils.getDateStringForPeriod(at(2024, 2, 29, 0, 0), PeriodType.YEAR));

        // For days, forward is allowed only before today: the evening of 5 March can step forward,
        // but 6 March cannot. For months, February can step forward and March cannot.
        assertTrue(PeriodChangerUtils.canGoForward(at(2024, 3, 5, 23, 0), PeriodType.DAY));
        assertFalse(PeriodChangerUtils.canGoForward(at(2024, 3, 6, 0, 0), PeriodType.DAY));
        assertTrue(PeriodChangerUtils.canGoForward(at(2024, 2, 28, 0, 0), PeriodType.WEEK));
        // 29 February is the first day of the current week, so there is no next week. 28 February
        // belongs to the week before.
        assertFalse(PeriodChangerUtils.canGoForward(at(2024, 2, 29, 0, 0), PeriodType.WEEK));
        assertTrue(PeriodChangerUtils.canGoForward(at(2024, 2, 29, 0, 0), PeriodType.MONTH));
        assertFalse(PeriodChangerUtils.canGoForward(at(2024, 3, 1, 0, 0), PeriodType.MONTH));
        assertFalse(PeriodChangerUtils.canGoForward(at(2024, 1, 1, 0, 0), PeriodType.YEAR));

        // over the new year
        now(2025, 1, 2, 12, 0);
        // A week across the new year, from 27 December to 2 January, shows only the end's year.
        assertEquals("27. Dec - 2. Jan 2025", PeriodChangerUtils.getDateStringForPeriod(at(2025, 1, 1, 0, 0), PeriodType.WEEK));
        assertTrue(PeriodChangerUtils.canGoForward(at(2024, 12, 31, 0, 0), PeriodType.MONTH));
        // Once now is in 2025, both December 2024 and the year 2024 can step forward.
        assertTrue(PeriodChangerUtils.canGoForward(at(2024, 1, 1, 0, 0), PeriodType.YEAR));
        assertEquals(PeriodType.DAY, PeriodChangerUtils.getPeriodTypeFromId(9));
    }

    @Test
    public void statisticsPerDayMonthAndYear() {
        List<Tracking> weights = list(w(2024, 1, 5, 80), w(2024, 1, 20, 82), w(2024, 2, 29, 78), w(2024, 2, 29, 77),
                w(2024, 12, 31, 70));
        List<Double> february = StatisticHelper.getMonthData(weights, 2024, 2).getValues();
        // The month data has one slot per calendar day, so February 2024 has 29 slots and February
        // 2023 has 28.
        assertEquals(29, february.size());
        // two values on one day: the later in the list
        assertEquals(77.0, february.get(28), 0);
        assertEquals(28, StatisticHelper.getMonthData(weights, 2023, 2).getValues().size());
        List<Double> year = StatisticHelper.getYearData(weights, 2024).getValues();
        // January averages 80 and 82 to 81. February gives 77, the day's value after the later
        // entry won, not 77.5. A month with no data gives 0.0.
        assertEquals(Arrays.asList(81.0, 77.0, 0.0), year.subList(0, 3));
        assertEquals(70.0, year.get(11), 0);
        List<Double> newYearWeek = StatisticHelper.getWeekData(weights, at(2024, 12, 29, 0, 0), at(2025, 1, 4, 0, 0)).getValues();
        // In the 29 December to 4 January week, index 2 is 31 December, which holds 70. Every
        // other slot is 0.0.
        assertEquals(Arrays.asList(0.0, 0.0, 70.0, 0.0, 0.0, 0.0, 0.0), newYearWeek);

        // empty data
        assertEquals(0.0, StatisticHelper.getDayData(null, at(2024, 1, 5, 0, 0)), 0);
        assertEquals(12, StatisticHelper.getYearData(new ArrayList<>(), 2024).getValues().size());
        assertEquals(0.0, StatisticHelper.getMinOrMax(new ArrayList<>(), true), 0);
        // sleep shorter than one five-minute step: no bars rather than a crash
        assertTrue(StatisticHelper.getMappedStatisticData(list(new Tracking(at(2024, 3, 5, 23, 0), MeasureType.SLEEP, 1, 3)), 5, true).isEmpty());

        // calendar groups
        LongSparseArray<List<Tracking>> weeks = StatisticHelper.groupData(list(w(2024, 3, 3, 1), w(2024, 3, 4, 2), w(2024, 3, 10, 3)), PeriodType.WEEK);
        // 3 March, a Sunday, goes into the week of 26 February. 4 and 10 March share the next
        // week. Keys are the week starts in millis, in ascending order.
        assertEquals(2, weeks.size());
        assertEquals(at(2024, 2, 26, 0, 0).getMillis(), weeks.keyAt(0));
        assertEquals(2, weeks.valueAt(1).size());
        // 29 February and 1 March fall into separate month groups.
        assertEquals(2, StatisticHelper.groupData(list(w(2024, 2, 29, 1), w(2024, 3, 1, 2)), PeriodType.MONTH).size());

        // gaps: whole days, or months counted from their first days
        List<Tracking> months = StatisticHelper.fillValues(list(w(2024, 1, 31, 80), w(2024, 3, 1, 79)), MeasureType.WEIGHT, true);
        // From 31 January to 1 March one month is missing, so a February entry with value -1 is
        // inserted between them, making three entries.
        assertEquals(3, months.size());
        assertEquals(2, months.get(1).getDate().getMonthOfYear());
        assertEquals(-1, months.get(1).getValue(), 0);
        List<Tracking> days = StatisticHelper.fillValues(list(w(2024, 2, 28, 80), w(2024, 3, 1, 79)), MeasureType.WEIGHT, false);
        // In day mode, 29 February is inserted between 28 February and 1 March.
        assertEquals(3, days.size());
        assertEquals(29, days.get(1).getDate().getDayOfMonth());
        // The range runs from 28 February 12:00 to 1 March 12:00, and both noon entries fall on
        // its edges and count. The 2 March entry is left out, which gives 80 + 80 = 160.
        assertEquals(160.0, StatisticHelper.calculateSumInRange(list(w(2024, 2, 28, 80), w(2024, 3, 1, 80), w(2024, 3, 2, 1)),
                at(2024, 2, 28, 12, 0), at(2024, 3, 1, 12, 0)), 0);
    }

    @Test
    public void goalsAreReachedWithinTheirWindow() {
        Session session = Session.getInstance(context);
        // a weight goal to lose: reached by the first value at or below the target in the window
        Goal weight = new Goal(MeasureType.WEIGHT, at(2024, 3, 1, 9, 0).getMillis(), at(2024, 3, 31, 0, 0).getMillis(), 75);
        weight.setStartValue(80);
        session.addGoal(MeasureType.WEIGHT, weight);
        TrackingHelper.getInstance().persist(list(new Tracking(at(2024, 2, 28, 8, 0), MeasureType.WEIGHT, 70, 1L),
                new Tracking(at(2024, 3, 2, 8, 0), MeasureType.WEIGHT, 76, 1L)));
        // The 70 kg entry is before the window opens, and 76 is above the target of 75, so the
        // goal is not reached (0).
        assertEquals(0, session.getGoalForType(MeasureType.WEIGHT).getGoalReachedDate());
        TrackingHelper.getInstance().persist(list(new Tracking(at(2024, 3, 4, 8, 0), MeasureType.WEIGHT, 75, 1L)));
        // 75 meets the target inside the window, and the reached date is that entry's exact time.
        assertEquals(at(2024, 3, 4, 8, 0).getMillis(), session.getGoalForType(MeasureType.WEIGHT).getGoalReachedDate());
        assertTrue(StatisticHelper.isGoalAdded(new Goal(MeasureType.WEIGHT, at(2024, 3, 1, 0, 0).getMillis(), at(2024, 3, 6, 0, 0).getMillis(), 75)));
        assertFalse(StatisticHelper.isGoalAdded(session.getGoalForType(MeasureType.WEIGHT)));
        assertFalse(StatisticHelper.isGoalAdded(new Goal(MeasureType.WEIGHT, at(2024, 3, 7, 0, 0).getMillis(), at(2024, 4, 1, 0, 0).getMillis(), 75)));
        assertFalse(StatisticHelper.isGoalAdded(null));

        // a daily step goal: today's sum decides; deleting a step entry takes the reach back
        session.addGoal(MeasureType.STEPS, new Goal(MeasureType.STEPS, at(2024, 1, 1, 0, 0).getMillis(), 0, 5000));
        Tracking morning = new Tracking(at(2024, 3, 6, 9, 0), MeasureType.STEPS, 3000, 1L);
        TrackingHelper.getInstance().persist(list(new Tracking(at(2024, 3, 5, 9, 0), MeasureType.STEPS, 9000, 1L), morning));
        // Yesterday's 9000 does not count; today has only 3000 of the 5000.
        assertEquals(0, session.getGoalForType(MeasureType.STEPS).getGoalReachedDate());
        TrackingHelper.getInstance().persist(list(new Tracking(at(2024, 3, 6, 11, 0), MeasureType.STEPS, 2000, 1L)));
        // 3000 + 2000 reaches 5000, and the reached date is the start of that day, not the time of
        // the entry.
        assertEquals(at(2024, 3, 6, 0, 0).getMillis(), session.getGoalForType(MeasureType.STEPS).getGoalReachedDate());
        // progress to the daily goal in percent
        assertEquals(80, MathUtils.getRelativeDifference(4000, 5000));
        TrackingHelper.getInstance().delete(morning, false);
        // Without the morning's 3000, today holds only 2000, so the reached date falls back to 0.
        assertEquals(0, session.getGoalForType(MeasureType.STEPS).getGoalReachedDate());
    }

    @Test
    public void unitConversionsAndRounding() {
        // sleep goals travel as millis and show as hours, truncated to whole minutes
        assertEquals(27_000_000L, DateUtils.convertHoursToMillis(7.5));
        assertEquals(5_400_000L, DateUtils.convertHoursToMillis(1.51));
        // 5,430,000 ms is 90.5 minutes, which is cut to 90 minutes and gives 1.5 h.
        assertEquals(1.5, DateUtils.convertMillisToHours(5_430_000L), 0);
        assertEquals("7h45min", new MeasureTypeFormatter(MeasureType.SLEEP).buildSleepSpannable(7.75).toString());
        // 7.995 h is 479.7 minutes, which rounds to 480, so it shows as 8h0min rather than
        // 7h59min.
        assertEquals("8h0min", new MeasureTypeFormatter(MeasureType.SLEEP).buildSleepSpannable(7.995).toString());
        // chart axes
        assertEquals(80, MathUtils.roundHighTo(73, 1));
        assertEquals(60, MathUtils.roundLowTo(73, 1));
        // 2.675 comes out as 2.68, rounding the written decimal half up even though the binary
        // double lies just below 2.675.
        assertEquals(2.68, MathUtils.round(2.675, 2), 0);
        assertEquals(80.5, MathUtils.round(80.45, 1), 0);
        // a goal's end shown in days, from two weeks on in weeks
        MeasureTypeFormatter weight = new MeasureTypeFormatter(MeasureType.WEIGHT);
        // From now, 6 March 12:00, the 19 March 13:00 date is 13 days and one hour away and is
        // shown in days. 26 March is 20 days away and is shown as 2 whole weeks.
        assertEquals("13 Day to goal", weight.getDateDiffString(at(2024, 3, 19, 13, 0)));
        assertEquals("2 Weeks to goal", weight.getDateDiffString(at(2024, 3, 26, 13, 0)));
    }

    private static Tracking w(int year, int month, int day, double value) {
        // Noon keeps each weight entry well inside its calendar day.
        return new Tracking(at(year, month, day, 12, 0), MeasureType.WEIGHT, value);
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        // An ArrayList is returned so that the list can grow, unlike the fixed-size list from
        // Arrays.asList.
        List<T> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }

    private static void now(int year, int month, int day, int hour, int minute) {
        // Fixes Joda's current time for everything that reads "now", until releaseNow restores the
        // system clock.
        DateTimeUtils.setCurrentMillisFixed(at(year, month, day, hour, minute).getMillis());
    }

    private static DateTime at(int year, int month, int day, int hour, int minute) {
        // The time is in the default time zone, with seconds and millis at zero.
        return new DateTime(year, month, day, hour, minute);
    }
}
