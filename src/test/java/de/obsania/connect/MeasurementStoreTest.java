/*
 * Stores steps, weight, sleep, blood pressure, air, device and raw sleep data through the
 * persistence helper singletons, then reads it back through the same helpers and ValueCardLogic,
 * checking the per-day, per-month and per-reading results the dashboard cards show. Joda's clock
 * is pinned at noon on 6 March 2024 before each test and released after it, so the periods built
 * around that moment land on known days. Dates come from at(), which uses the default time zone.
 * The helpers at the end turn results into values that are easy to compare: runs() into text,
 * value() into the entry of one day.
 */
package de.obsania.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.ATDataTracking;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.BPHelper;
import de.obsania.connect.persistence.Device;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.MamboSleepHelper;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SleepHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The persistence helpers store measurements and give them back per period as the dashboard asks. */
public class MeasurementStoreTest extends AppTest {

    /**
     * Device id passed with the trackings built here. The air readings put their room ids in the
     * same position instead, and the device test uses the id it gets back.
     */
    private static final long DEVICE = 5L;

    /**
     * Pins Joda's current time at 6 March 2024, 12:00, so any code that asks Joda for now sees
     * that moment; the week period below ends on that day.
     */
    @Before
    public void fixNow() {
        DateTimeUtils.setCurrentMillisFixed(at(2024, 3, 6, 12, 0).getMillis());
    }

    /**
     * Puts Joda back on system time so the pinned moment does not reach later tests running in the
     * same JVM.
     */
    @After
    public void releaseNow() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * Ten trackings are stored in one call and the 5 March steps are deleted again, so every
     * aggregation below has to treat a day that once held data as empty.
     */
    @Test
    public void trackingsOfSeveralDaysAggregateForWeekMonthAndYear() {
        // A height of 180 cm gives 1.80 m squared = 3.24, the divisor in the BMI expectations
        // below, e.g. 80.0 / 3.24 ≈ 24.69.
        Session.getInstance(RuntimeEnvironment.getApplication()).getUser().setHeightInCm(180);
        // Kept in a variable because the same object is passed to delete() after the batch is
        // stored.
        Tracking lateSteps = steps(at(2024, 3, 5, 12, 0), 4000);
        TrackingHelper.getInstance().persist(new ArrayList<>(Arrays.asList(
                steps(at(2024, 2, 28, 12, 0), 1000),
                steps(at(2024, 2, 29, 10, 0), 2000),
                steps(at(2024, 2, 29, 15, 0), 500),
                steps(at(2024, 3, 1, 12, 0), 3000),
                lateSteps,
                new Tracking(at(2024, 2, 29, 9, 0), MeasureType.WEIGHT, 80.0, DEVICE),
                new Tracking(at(2024, 2, 29, 20, 0), MeasureType.WEIGHT, 79.0, DEVICE),
                new Tracking(at(2024, 3, 1, 12, 0), MeasureType.WEIGHT, 78.5, DEVICE),
                new Tracking(at(2024, 3, 1, 23, 0), MeasureType.SLEEP, 1.0, 240, DEVICE),
                new Tracking(at(2024, 3, 2, 3, 0), MeasureType.SLEEP, 0.5, 180, DEVICE))));
        // Removing the 4000 steps of 5 March leaves that day at 0.0 in the week and month lists,
        // and leaves only the 3000 of 1 March for the March value of the year.
        TrackingHelper.getInstance().delete(lateSteps, false);

        // the newest weight goes to the user, and each weight got its BMI
        assertEquals(78.5, Session.getInstance(RuntimeEnvironment.getApplication()).getUser().getWeight(), 0);
        // One BMI tracking per stored weight, in time order: 80.0 from 29 February 09:00 comes
        // first and 78.5 from 1 March comes last.
        List<Tracking> bmi = ValueCardLogic.getStatisticData(MeasureType.BMI, at(2024, 2, 1, 0, 0), at(2024, 3, 31, 0, 0), true);
        assertEquals(3, bmi.size());
        assertEquals(80.0 / 3.24, bmi.get(0).getValue(), 0.001);
        assertEquals(78.5 / 3.24, bmi.get(2).getValue(), 0.001);

        // week: the seven days up to now, summed per day; the deleted day is empty
        DataPeriod week = new DataPeriod(at(2024, 3, 6, 12, 0), PeriodType.WEEK);
        // The week ends on 6 March, so its seven days run from 29 February to 6 March. Index 0 is
        // 29 February (2000 + 500 = 2500), index 1 is 1 March (3000) and index 5 is the deleted 5
        // March; the 1000 steps of 28 February fall outside.
        Map<MeasureType, List<Tracking>> weekMap = ValueCardLogic.buildDataMapForCards(week);
        assertEquals(Arrays.asList(2500.0, 3000.0, 0.0, 0.0, 0.0, 0.0, 0.0),
                ValueCardLogic.loadStatisticPeriodData(weekMap.get(MeasureType.STEPS), week).getValues());
        // Two weights on 29 February, 80.0 at 09:00 and 79.0 at 20:00, leave the later one as that
        // day's value.
        assertEquals(79.0, value(weekMap.get(MeasureType.WEIGHT), at(2024, 2, 29, 0, 0)), 0);
        assertEquals(78.5, value(weekMap.get(MeasureType.WEIGHT), at(2024, 3, 1, 0, 0)), 0);
        // The night from 1 to 2 March, 240 + 180 = 420 minutes, shows as 7.0 on 2 March, the day
        // it ends.
        assertEquals(7.0, value(weekMap.get(MeasureType.SLEEP), at(2024, 3, 2, 0, 0)), 0);

        // month: one value per day of March
        DataPeriod march = new DataPeriod(at(2024, 3, 20, 12, 0), PeriodType.MONTH);
        // A month period taken from a day inside March covers all of March: 31 values, where index
        // 0 is 1 March and index 4 is the deleted 5 March.
        List<Double> marchSteps = ValueCardLogic.loadStatisticPeriodData(
                ValueCardLogic.buildDataMapForCards(march).get(MeasureType.STEPS), march).getValues();
        assertEquals(31, marchSteps.size());
        assertEquals(3000.0, marchSteps.get(0), 0);
        assertEquals(0.0, marchSteps.get(4), 0);

        // year: per month the mean of the day sums
        DataPeriod year = new DataPeriod(at(2024, 3, 6, 12, 0), PeriodType.YEAR);
        // Index 0 is January, with no data. Index 1 is February, whose day sums 1000 and 2500
        // average to 1750. Index 2 is March, which stays 3000 because its empty days do not lower
        // the mean.
        List<Double> yearSteps = ValueCardLogic.loadStatisticPeriodData(
                ValueCardLogic.buildDataMapForCards(year).get(MeasureType.STEPS), year).getValues();
        assertEquals(Arrays.asList(0.0, 1750.0, 3000.0), yearSteps.subList(0, 3));
    }

    /**
     * Three readings are stored, two of them on 5 March, and only the third is flagged irregular;
     * both stores get all of them before any query runs.
     */
    @Test
    public void bloodPressureOfTheDayAndTheReadingBefore() {
        DateTime[] times = {at(2024, 3, 4, 8, 0), at(2024, 3, 5, 8, 0), at(2024, 3, 5, 19, 0)};
        // Row i holds systolic, diastolic and pulse for times[i].
        double[][] values = {{120, 80, 60}, {130, 85, 70}, {125, 82, 65}};
        List<BPDataTracking> readings = new ArrayList<>();
        List<Tracking> trackings = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            // i == 2 sets the irregular-heartbeat flag on the 19:00 reading of 5 March only; the
            // following boolean stays false for all three.
            readings.add(new BPDataTracking(null, times[i].getMillis(), values[i][0], values[i][1], values[i][2], i == 2, false,
                    DEVICE, 1, MeasureType.BP));
            // as the monitors store a reading: one tracking per value, the deleted flag left unset
            trackings.add(new Tracking(times[i], MeasureType.SYSTOLIC, values[i][0], DEVICE));
            trackings.add(new Tracking(times[i], MeasureType.DIASTOLIC, values[i][1], DEVICE));
            trackings.add(new Tracking(times[i], MeasureType.PULSERATE, values[i][2], DEVICE));
            trackings.add(new Tracking(times[i], MeasureType.IRREGULARHEARTBEAT, i == 2 ? 1 : 0, DEVICE));
        }
        // Both stores are filled before the queries. The range query further down also returns a
        // reading that exists only as trackings.
        BPHelper.getInstance().persist(readings);
        TrackingHelper.getInstance().persist(trackings);
        // a second sync of a stored reading does not replace it
        BPHelper.getInstance().persist(Arrays.asList(new BPDataTracking(null, times[0].getMillis(), 99, 99, 99, false, false,
                DEVICE, 1, MeasureType.BP)));

        // The last reading of 5 March is the 19:00 one (125/82); 6 March has none, so the result
        // is null.
        BPDataTracking lastOfDay = BPHelper.getInstance().getTodayLastValue(at(2024, 3, 5, 0, 0));
        assertEquals(125, lastOfDay.getSystolic(), 0);
        assertEquals(82, lastOfDay.getDisystolic(), 0);
        assertNull(BPHelper.getInstance().getTodayLastValue(at(2024, 3, 6, 0, 0)));
        // This is the reading before the day's last one: on 5 March that is the 130 from 08:00. 4
        // March has only its 120 and nothing earlier is stored yet, so the result there is null.
        assertEquals(130, BPHelper.getInstance().getSecondLastValue(at(2024, 3, 5, 0, 0)).getSystolic(), 0);
        assertNull(BPHelper.getInstance().getSecondLastValue(at(2024, 3, 4, 0, 0)));
        // The 120 from the first store survives the later 99/99/99 reading with the same time.
        assertEquals(120, BPHelper.getInstance().getForDate(times[0].getMillis()).getSystolic(), 0);

        // The range over 4 and 5 March returns the three readings in time order; the last is the
        // 19:00 one with pulse 65 and the irregular flag.
        List<BPDataTracking> twoDays = BPHelper.getInstance().getTodayAllValuesWithStartEndDates(at(2024, 3, 4, 0, 0), at(2024, 3, 5, 23, 59));
        assertEquals(3, twoDays.size());
        assertEquals(65, twoDays.get(2).getPulse(), 0);
        assertTrue(twoDays.get(2).getIsIrregularHrtBeat());
        // Without a date, the newest stored reading is returned: 125 from 19:00 on 5 March.
        assertEquals(125, BPHelper.getInstance().getLastValue().getSystolic(), 0);
        // a reading stored without pulse and irregular heartbeat: the others keep their own values
        TrackingHelper.getInstance().persist(Arrays.asList(new Tracking(at(2024, 3, 4, 6, 0), MeasureType.SYSTOLIC, 110, DEVICE),
                new Tracking(at(2024, 3, 4, 6, 0), MeasureType.DIASTOLIC, 70, DEVICE)));
        // The 06:00 reading now comes first with pulse 0. The 08:00 reading at index 1 keeps its
        // own pulse 60 instead of taking a neighbour's, and the irregular flag moves with its
        // reading to index 3.
        twoDays = BPHelper.getInstance().getTodayAllValuesWithStartEndDates(at(2024, 3, 4, 0, 0), at(2024, 3, 5, 23, 59));
        assertEquals(4, twoDays.size());
        assertEquals(0, twoDays.get(0).getPulse(), 0);
        assertEquals(60, twoDays.get(1).getPulse(), 0);
        assertTrue(twoDays.get(3).getIsIrregularHrtBeat());

        // 5 January and 5 October 2023 are both Thursdays: the reading before October's is January's
        BPHelper.getInstance().persist(Arrays.asList(
                new BPDataTracking(null, at(2023, 1, 5, 8, 0).getMillis(), 118, 76, 62, false, false, DEVICE, 1, MeasureType.BP),
                new BPDataTracking(null, at(2023, 10, 5, 8, 0).getMillis(), 140, 90, 72, false, false, DEVICE, 1, MeasureType.BP)));
        // On 5 October only the 140 reading exists, so the reading before it is the 118 of 5
        // January, nine months earlier.
        assertEquals(118, BPHelper.getInstance().getSecondLastValue(at(2023, 10, 5, 0, 0)).getSystolic(), 0);
        assertEquals(118, BPHelper.getInstance().getSecondLastValue(at(2023, 10, 5, 20, 0)).getSystolic(), 0);   // later that day
        assertEquals(1, BPHelper.getInstance().getTodayAllValues(at(2023, 10, 5, 0, 0), PeriodType.DAY).size());   // not the other 5ths
    }

    /**
     * The kitchen and office ids go where the device id goes, and the day averages are then asked
     * for one of them, so the two rooms' readings stay apart.
     */
    @Test
    public void airReadingsPerRoomAndDay() {
        long kitchen = 1, office = 2;
        TrackingHelper.getInstance().persist(new ArrayList<>(Arrays.asList(
                new Tracking(at(2024, 3, 5, 8, 0), MeasureType.PM, 10.0, kitchen),
                new Tracking(at(2024, 3, 5, 14, 0), MeasureType.PM, 0.0, kitchen),
                new Tracking(at(2024, 3, 5, 20, 0), MeasureType.PM, 20.0, kitchen),
                new Tracking(at(2024, 3, 5, 20, 0), MeasureType.TEMPERATURE, 21.5, kitchen),
                new Tracking(at(2024, 3, 4, 20, 0), MeasureType.PM, 40.0, kitchen),
                new Tracking(at(2024, 3, 5, 9, 0), MeasureType.PM, 90.0, office))));

        // the day card: the day's mean without zero readings, for this room only
        Map<MeasureType, List<Tracking>> day = ValueCardLogic.getDayAveragesForAT(at(2024, 3, 5, 0, 0), at(2024, 3, 5, 23, 59),
                PeriodType.DAY, Arrays.asList(MeasureType.PM), kitchen);
        // Kitchen PM on 5 March is 10, 0 and 20. The 0 is dropped, giving (10 + 20) / 2 = 15. The
        // 40 of 4 March and the office's 90 stay out, and the day comes back as one averaged
        // entry.
        assertEquals(1, day.get(MeasureType.PM).size());
        assertEquals(15.0, day.get(MeasureType.PM).get(0).getValue(), 0);
        // The kitchen's last reading joins the PM 20.0 and the temperature 21.5 that were stored
        // as separate trackings at 20:00 that day.
        ATDataTracking last = ATHelper.getInstance().getLastValue(kitchen);
        assertEquals(20.0, last.getPMValue(), 0);
        assertEquals(21.5, last.getTemperature(), 0);
        // No room 3 has readings, so the result is null rather than an empty reading.
        assertNull(ATHelper.getInstance().getLastValue(3));

        // the purifier's own history: a reading of an already stored time is not stored twice
        ATHelper.getInstance().persist(Arrays.asList(
                new ATDataTracking(null, at(2024, 3, 5, 10, 0).getMillis(), 12.0, 21.0, kitchen, "AA:BB:CC:DD:EE:01"),
                new ATDataTracking(null, at(2024, 3, 5, 9, 0).getMillis(), 11.0, 20.5, kitchen, "AA:BB:CC:DD:EE:01")));
        // Same room, MAC and time as the 09:00 reading already stored, so its 99 values are not
        // kept.
        ATHelper.getInstance().persist(Arrays.asList(
                new ATDataTracking(null, at(2024, 3, 5, 9, 0).getMillis(), 99.0, 99.0, kitchen, "AA:BB:CC:DD:EE:01")));
        // Two entries ordered by time: the 09:00 reading (11.0) comes before the 10:00 one even
        // though it was stored second.
        List<ATDataTracking> history = ATHelper.getInstance().getAllValuesForRoomId(kitchen);
        assertEquals(2, history.size());
        assertEquals(11.0, history.get(0).getPMValue(), 0);
        // A room with no purifier history yields null, not an empty list.
        assertNull(ATHelper.getInstance().getAllValuesForRoomId(office));
        ATHelper.getInstance().persist(Arrays.asList(                            // another purifier at the same time
                new ATDataTracking(null, at(2024, 3, 5, 9, 0).getMillis(), 30.0, 19.0, office, "AA:BB:CC:DD:EE:02")));
        // The office reading shares the 09:00 time with the kitchen's and is still stored, so the
        // duplicate check is not on time alone.
        assertEquals(30.0, ATHelper.getInstance().getAllValuesForRoomId(office).get(0).getPMValue(), 0);
    }

    /**
     * manageDevice returns the stored id for a known MAC and device name, and 0 when it cannot
     * register one.
     */
    @Test
    public void devicesAreKeptOncePerMacAddress() {
        DeviceHelper devices = DeviceHelper.getInstance();
        // The first call registers the device from a bare lowercase MAC and returns a positive id.
        long id = devices.manageDevice("aabbccddeeff", "1.0", "Systo Monitor Connect 300");
        assertTrue(id > 0);
        // The colon-separated uppercase MAC and the lowercased name match the same device, so the
        // same id comes back and the firmware stays 1.0.
        assertEquals(id, devices.manageDevice("AA:BB:CC:DD:EE:FF", "2.0", "systo monitor connect 300"));
        Device stored = devices.getDeviceForMac("AA:BB:CC:DD:EE:FF");
        assertEquals("1.0", stored.getFirmware());
        // A MAC too short to be complete, or a name no known device has, gives 0 and adds no row,
        // as the count of 1 below confirms.
        assertEquals(0, devices.manageDevice("aabbcc", "1.0", "Systo Monitor Connect 300"));
        assertEquals(0, devices.manageDevice("11:22:33:44:55:66", "1.0", "no such scale"));
        // updateFirmware finds the device by MAC and name and returns its id; unlike the second
        // manageDevice call, it does replace the firmware.
        assertEquals(id, devices.updateFirmware("AA:BB:CC:DD:EE:FF", "Systo Monitor Connect 300", "2.1"));
        assertEquals("2.1", devices.getDeviceForMac("AA:BB:CC:DD:EE:FF").getFirmware());
        assertEquals(1, DbHelper.getInstance().getDeviceDao().count());

        // a stored measurement resolves its device
        TrackingHelper.getInstance().persist(new ArrayList<>(Arrays.asList(new Tracking(at(2024, 3, 5, 8, 0), MeasureType.PULSERATE, 70, id))));
        // getDevice() on the stored tracking resolves the device row, whose MAC is in
        // colon-separated uppercase form even though it was first registered without colons.
        assertEquals("AA:BB:CC:DD:EE:FF", TrackingHelper.getInstance().getLastValue(MeasureType.PULSERATE).getDevice().getMac());
    }

    /**
     * Raw samples are pairs of time and level. persistAndUpdate stores new ones, replaces the
     * level at a time already stored, and returns the night from 18:00 of the day before.
     */
    @Test
    public void rawSleepOfTheNightIsReadFromSixInTheEvening() {
        MamboSleepHelper sleep = MamboSleepHelper.getInstance();
        // 17:00 on 4 March lies before the night begins, 19:00 lies inside it, and 03:10 starts
        // with level 4.
        sleep.persist(Arrays.asList(new Pair<>(at(2024, 3, 4, 17, 0), 1), new Pair<>(at(2024, 3, 4, 19, 0), 1),
                new Pair<>(at(2024, 3, 5, 3, 10), 4)));

        // The 03:10 sample is sent again with level 2, and a new 03:15 sample is listed before it,
        // out of time order.
        List<Pair<DateTime, Integer>> night = sleep.persistAndUpdate(new ArrayList<>(Arrays.asList(
                new Pair<>(at(2024, 3, 5, 3, 15), 3), new Pair<>(at(2024, 3, 5, 3, 10), 2))));
        // Three samples come back: 19:00, then 03:10 now at level 2, then 03:15 at 3. The 17:00
        // sample is left out, and the order follows time, not input.
        assertEquals(3, night.size());
        assertEquals(at(2024, 3, 4, 19, 0), night.get(0).first);
        assertEquals(Integer.valueOf(2), night.get(1).second);
        assertEquals(Integer.valueOf(3), night.get(2).second);
        // An empty batch returns an empty list, not null.
        assertTrue(sleep.persistAndUpdate(new ArrayList<>()).isEmpty());
    }

    /**
     * wrapSleep merges consecutive equal samples into one tracking that lasts until five minutes
     * past its last sample. 23:00 and 23:05 at 1.0 give 10 minutes, and the lone 00:30 sample
     * gives 5.
     */
    @Test
    public void trackerSleepSamplesBecomeRunsUpToTheLastSample() {
        // three equal five-minute samples cover 15 minutes
        assertEquals(Arrays.asList("23:00 1.0/15"), runs(SleepHelper.wrapSleep(Arrays.asList(new Pair<>(at(2024, 3, 5, 23, 0), 1f),
                new Pair<>(at(2024, 3, 5, 23, 5), 1f), new Pair<>(at(2024, 3, 5, 23, 10), 1f)), DEVICE)));
        // a last sample after a gap of more than 30 minutes is a run of its own
        assertEquals(Arrays.asList("23:00 1.0/10", "00:30 0.5/5"), runs(SleepHelper.wrapSleep(Arrays.asList(new Pair<>(at(2024, 3, 5, 23, 0), 1f),
                new Pair<>(at(2024, 3, 5, 23, 5), 1f), new Pair<>(at(2024, 3, 6, 0, 30), 0.5f)), DEVICE)));
    }

    /**
     * Renders each tracking as start time, value and duration, e.g. 23:00 1.0/15, so a whole
     * result can be compared with one list of strings.
     */
    private static List<String> runs(List<Tracking> list) {
        List<String> runs = new ArrayList<>();
        for (Tracking t : list) {
            runs.add(t.getDate().toString("HH:mm") + " " + t.getValue() + "/" + t.getDuration());
        }
        return runs;
    }

    private static Tracking steps(DateTime date, double value) {
        // Steps tracking on the shared DEVICE id.
        return new Tracking(date, MeasureType.STEPS, value, DEVICE);
    }

    /** The value of the list's entry on the given day, or -1. */
    private static double value(List<Tracking> list, DateTime day) {
        for (Tracking t : list) {
            // Compares the entry's midnight with day as instants, so day has to be a midnight
            // itself. The -1 returned when nothing matches differs from every expected value in
            // these tests.
            if (t.getDate().withTimeAtStartOfDay().isEqual(day)) {
                return t.getValue();
            }
        }
        return -1;
    }

    private static DateTime at(int year, int month, int day, int hour, int minute) {
        // DateTime in the default time zone, with seconds and milliseconds at zero.
        return new DateTime(year, month, day, hour, minute);
    }
}
