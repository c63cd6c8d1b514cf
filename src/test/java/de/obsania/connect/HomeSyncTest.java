/*
 * Runs Home's sync from start to finish against simulated Bluetooth peripherals and checks what
 * ends up in the local stores and in the data sets recorded by Fitness. Each test seeds the
 * session user, pairs simulated devices that already hold readings, opens HomeActivity and starts
 * a sync with the sync button or a pull on the dashboard. It then advances the clock and polls
 * with waitFor until the rows appear, and asserts on them. The tests share the session, the
 * TrackingHelper and ATHelper singletons, and the Options preferences; every session edit is
 * committed before a screen is started.
 */
package de.obsania.connect;

import static de.obsania.connect.BleDeviceDataTest.paired;
import static de.obsania.connect.BleOnboardingMoreTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import de.obsania.connect.devices.SimulatedAirPurifier;
import de.obsania.connect.devices.SimulatedBpMonitor;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.utils.Session;
import org.robolectric.shadows.ShadowDialog;
import de.obsania.connect.devices.SimulatedHeartRateSensor;
import de.obsania.connect.devices.SimulatedPeripheral;
import de.obsania.connect.devices.SimulatedScale;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.materialintro.prefs.PreferencesManager;
import de.obsania.connect.utils.Options;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

/** Sync of all paired devices from Home (C2) and the upload to Google Fit after it (C4). */
public class HomeSyncTest extends CoreTestSupport {

    @Before
    public void phone() {
        // Runs before every test, so each one starts with SimulatedPeripheral.phoneReady applied.
        SimulatedPeripheral.phoneReady();
    }

    /** The user as onboarding left them: 182 cm, male, 35 years. */
    private void user() {
        session().getUser().setHeightInCm(182);
        session().getUser().setIsMale(true);
        // Twenty days past the 35th birthday, so the age in whole years is 35 whatever today's
        // date is.
        session().getUser().setBirthDate(DateTime.now().minusYears(35).minusDays(20));
        // Writes the edits through, as every other session change in these tests is written before
        // a screen starts.
        session().commit(app);
    }

    /** Opens Home just after a sync (so it does not start one by itself), its app guide seen. */
    private HomeActivity home() {
        Options.setLong(app, "last_sync_time", System.currentTimeMillis());
        // Marks the key "skipIdTag" as displayed, so the guide overlay does not sit over the
        // controls the test clicks.
        new PreferencesManager(app).setDisplayed("skipIdTag");
        HomeActivity home = start(HomeActivity.class, HomeActivity.getStartIntent(app, "HOME"));
        // Runs the queued main-looper work so the views and listeners exist before the caller
        // clicks anything.
        idle();
        return home;
    }

    /**
     * Sorted ascending so the assertions compare stored values without depending on the order the
     * sync wrote them in.
     */
    private static List<Double> values(MeasureType type) {
        return rows(type).stream().map(Tracking::getValue).sorted().collect(Collectors.toList());
    }

    @Test
    public void syncButtonSyncsScaleAndAirPurifierButNotTheChestBand() {
        user();
        // Seconds and nanos are zeroed so each weighing has a whole-minute time stamp. Two of the
        // three slot-3 days that follow fall in the past, and so does the third.
        LocalDateTime day = LocalDateTime.now().minusDays(3).withHour(7).withMinute(30).withSecond(0).withNano(0);
        SimulatedScale scale = new SimulatedScale("Shape100", "C0:00:00:13:02:01").user(3, 182, 80f, 35)
                .weighing(3, day, 81.4f, 500, 450)
                .weighing(3, day.plusDays(1), 80.9f, 505, 455)
                .weighing(3, day.plusDays(2), 80.2f, 0, 0)                        // bare feet missed: weight only
                .weighing(3, LocalDateTime.now().plusDays(1), 79.0f, 500, 450)   // scale clock ahead: not taken
                .weighing(4, day, 64.0f, 500, 450);                               // another user's
        paired(scale, ObsaniaBluetoothDevice.SHAPE100);
        // Slot 3 matches the slot of the first four weighings, so the slot-4 weighing of 64.0 kg
        // is expected to be left out.
        session().getSettingsForDevice(scale.mac).setUserSlotIndex(3);
        session().commit(app);
        SimulatedAirPurifier air = paired(new SimulatedAirPurifier("AC500", "C0:00:00:13:02:02"), ObsaniaBluetoothDevice.AC500);
        air.reading(12.5, 21.0).reading(30.2, 21.5).reading(9.9, 20.4);
        // Binds room 52 to the purifier's MAC, so its readings are filed under that room id, which
        // the waits below query.
        ATHelper.getInstance().persist(new RoomModelTracking(52L, System.currentTimeMillis(), "Office", air.mac, true, false));
        SimulatedHeartRateSensor band = paired(new SimulatedHeartRateSensor("CB100", "C0:00:00:13:02:03"), ObsaniaBluetoothDevice.CB100);

        HomeActivity home = home();
        home.sync_btn.performClick();
        advance(600);                                                             // the scan starts 500 ms later
        // Checks for null before it reads the size, so polling does not throw before the first
        // reading is stored.
        waitFor("the air readings", () -> ATHelper.getInstance().getAllValuesForRoomId(52L) != null
                && ATHelper.getInstance().getAllValuesForRoomId(52L).size() == 3);
        // Three weights: 81.4, 80.9 and 80.2. The weighing dated tomorrow and the one from slot 4
        // are not among them.
        waitFor("the weights", () -> rows(MeasureType.WEIGHT).size() == 3);

        // The floats widen to doubles with noise and are rounded to one decimal. For example,
        // 80.9f becomes 80.9000015…, times 10 is 809.000015…, Math.round gives 809, and 809 / 10.0
        // is 80.9.
        assertEquals(List.of(80.2, 80.9, 81.4), values(MeasureType.WEIGHT).stream().map(v -> Math.round(v * 10) / 10.0).collect(Collectors.toList()));
        assertEquals(2, rows(MeasureType.BODYFAT).size());                     // only where impedances came
        // Index 1 is the second reading, 30.2, so this also checks that the room's values come
        // back in the order they were sent.
        assertEquals(30.2, ATHelper.getInstance().getAllValuesForRoomId(52L).get(1).getPMValue(), 0.001);
        // Needs both conditions: the scale is no longer marked as syncing and its stamp lies
        // within the last minute.
        waitFor("the scale's sync stamp", () -> !session().isSyncInProgress(scale.mac)
                && session().getLastSyncDate(scale.mac).isAfter(DateTime.now().minusMinutes(1)));
        assertFalse("a chest band has nothing to sync", band.isConnected());
        // The band's stamp is not within the last minute, so the sync did not stamp it either.
        assertFalse(session().getLastSyncDate(band.mac).isAfter(DateTime.now().minusMinutes(1)));
    }

    /** Pulls the list down past the refresh head and lets go. */
    private static void pull(android.view.View layout) {
        // One time stamp serves as both down and event time for all three events. Their y
        // coordinate goes 10, 900, 900 at x 100, which is an 890 px drag downward and then a
        // release.
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 10}, {android.view.MotionEvent.ACTION_MOVE, 900},
                {android.view.MotionEvent.ACTION_UP, 900}}) {
            layout.onTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // Lets the refresh listener that the release triggers run before the caller checks its
        // effects.
        idle();
    }

    @Test
    public void pullToRefreshOnTheDashboardSyncsTheBpMonitorOnceBluetoothIsOn() {
        // Two days ago at 08:05. The second reading is a day later and the third an hour after
        // that.
        LocalDateTime day = LocalDateTime.now().minusDays(2).withHour(8).withMinute(5).withSecond(0).withNano(0);
        SimulatedBpMonitor monitor = paired(new SimulatedBpMonitor("SM400", "C0:00:00:13:03:01"), ObsaniaBluetoothDevice.SM400)
                .reading(day, 131, 86, 70, 0, 0)
                .reading(day.plusDays(1), 127, 83, 64, 0, 4)
                .reading(day.plusDays(1).plusHours(1), 149, 97, 81, 1, 0);        // the other user's
        // Selects monitor user 0. The fifth reading argument is 0 for the first two readings and 1
        // for the third, which is the reading that must not be stored.
        Options.setInteger(app, "prefs.bpuser", 0);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);       // Bluetooth off: asked to switch it on
        Options.setLong(app, "last_sync_time", System.currentTimeMillis());
        new PreferencesManager(app).setDisplayed("skipIdTag");
        // Built with an ActivityController instead of home(), so the test can pause and resume the
        // same activity later.
        org.robolectric.android.controller.ActivityController<HomeActivity> screen =
                org.robolectric.Robolectric.buildActivity(HomeActivity.class, HomeActivity.getStartIntent(app, "DASHBOARD")).setup();
        // Lets the screen finish its start-up delays before the first pull.
        advance(500);
        HomeActivity home = screen.get();
        android.view.View swipe = home.findViewById(R.id.swipeRefresh);
        pull(swipe);
        android.app.Dialog bluetooth = ShadowDialog.getLatestDialog();
        assertTrue(bluetooth.isShowing());
        // No scan callback is registered, so the pull with Bluetooth off did not start an LE scan.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        bluetooth.findViewById(R.id.turnon).performClick();                      // to the settings and back, Bluetooth on
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Drives the lifecycle as a return from the system settings would, after the adapter was
        // switched on.
        screen.pause().resume();
        advance(6100);                                                            // its automatic scan ends: synced just now
        pull(swipe);
        // The readings are sent only after the app has subscribed to MEASUREMENT, so the
        // notifications have a listener.
        waitFor("the monitor's link", () -> monitor.subscribed.contains(SimulatedBpMonitor.MEASUREMENT));
        monitor.sendReadings();
        // Waits for two systolic rows, 131 and 127. The 149 reading of user 1 is the one expected
        // to be missing.
        waitFor("the readings", () -> rows(MeasureType.SYSTOLIC).size() == 2);
        monitor.endTransfer();
        // endTransfer comes after the rows are in. The device's sync stamp moving to now marks the
        // end of the transfer.
        waitFor("the end of the sync", () -> session().getLastSyncDate(monitor.mac).isAfter(DateTime.now().minusMinutes(1)));
        assertEquals(List.of(127.0, 131.0), values(MeasureType.SYSTOLIC));
        assertEquals(List.of(64.0, 70.0), values(MeasureType.PULSERATE));
        // The BP DAO also holds one row per accepted reading, two in all.
        assertEquals(2, de.obsania.connect.app.DbHelper.getInstance().getBPDataTrackingDao().loadAll().size());
    }

    @Test
    public void afterTheSyncTheScalesWeightsAndTheStoredStepsGoToGoogleFit() {
        user();
        Session.setSetting(app, SettingsType.GOOGLEFIT, true);
        // Empties the recorded data sets, so anything inserted before this test does not count.
        Fitness.clearInserted();
        // Five days ago at 06:45. The second weighing is two days later, and both belong to slot
        // 2.
        LocalDateTime day = LocalDateTime.now().minusDays(5).withHour(6).withMinute(45).withSecond(0).withNano(0);
        SimulatedScale scale = new SimulatedScale("Shape200", "C0:00:00:13:04:01").user(2, 182, 77f, 35)
                .weighing(2, day, 77.8f, 500, 450)
                .weighing(2, day.plusDays(2), 76.6f, 510, 460);
        paired(scale, ObsaniaBluetoothDevice.SHAPE200);
        session().getSettingsForDevice(scale.mac).setUserSlotIndex(2);
        DateTime yesterday = DateTime.now().minusDays(1).withTimeAtStartOfDay();
        // Both upload stamps sit at yesterday 12:00, before the 14:00 rows and after the 08:00
        // rows.
        session().setLastStepGoogleFitDataPost(yesterday.plusHours(12).getMillis());   // last upload yesterday noon
        session().setLastCalSyncGoogleFitData(yesterday.plusHours(12).getMillis());
        session().commit(app);
        // Steps and calories at yesterday 08:00, yesterday 14:00 and today 00:00.
        TrackingHelper.getInstance().persist(new java.util.ArrayList<>(List.of(new Tracking(yesterday.plusHours(8), MeasureType.STEPS, 1100, 60),
                new Tracking(yesterday.plusHours(14), MeasureType.STEPS, 2300, 60), new Tracking(DateTime.now().withTimeAtStartOfDay(), MeasureType.STEPS, 400, 60),
                new Tracking(yesterday.plusHours(8), MeasureType.CALORIES, 50, 60), new Tracking(yesterday.plusHours(14), MeasureType.CALORIES, 110, 60),
                new Tracking(DateTime.now().withTimeAtStartOfDay(), MeasureType.CALORIES, 20, 60))));

        home().sync_btn.performClick();
        advance(600);
        // Waits only until a weight data set appears. The body-fat and step checks follow their
        // own waits or assertions.
        waitFor("the upload", () -> Fitness.getInsertedDataSets().stream().anyMatch(d -> d.getDataType() == DataType.TYPE_WEIGHT));
        List<Float> kg = Fitness.getInsertedDataSets().stream().filter(d -> d.getDataType() == DataType.TYPE_WEIGHT)
                .flatMap(d -> d.getDataPoints().stream()).map(p -> p.getValue(Field.FIELD_WEIGHT).asFloat()).sorted().collect(Collectors.toList());
        // 76.6 kg and 77.8 kg after sorting: one point for each slot-2 weighing.
        assertEquals(List.of(76.6f, 77.8f), kg);
        assertTrue(Fitness.getInsertedDataSets().stream().anyMatch(d -> d.getDataType() == DataType.TYPE_BODY_FAT_PERCENTAGE
                && d.getDataPoints().size() == 2));
        // The weight upload stamp becomes positive once the upload is recorded.
        waitFor("the upload stamp", () -> session().getLastWeightSyncGoogleFitData() > 0);
        waitFor("the steps", () -> Fitness.getInsertedDataSets().stream().anyMatch(d -> d.getDataType() == DataType.TYPE_STEP_COUNT_DELTA));
        // 1100 + 2300 = 3400 for yesterday. Today's 400 starts today, so fitSum leaves it out, and
        // an upload sent twice would give 6800.
        assertEquals(3400, fitSum(DataType.TYPE_STEP_COUNT_DELTA, yesterday), 0);    // yesterday's day sum only, once
        // 50 + 110 = 160 calories for yesterday. Today's 20 is left out the same way.
        assertEquals(160, fitSum(DataType.TYPE_CALORIES_EXPENDED, yesterday), 0);
    }

    /** What went to Google Fit of one type in points starting on the given day, summed. */
    private static double fitSum(DataType type, DateTime day) {
        // Keeps the points of the type whose start time, cut to the start of its day, equals day.
        // It reads FIELD_STEPS for step counts and FIELD_CALORIES otherwise, parses each value's
        // string as a double and sums them. A step point of 1100 adds 1100.0.
        return Fitness.getInsertedDataSets().stream().filter(d -> d.getDataType() == type).flatMap(d -> d.getDataPoints().stream())
                .filter(p -> new DateTime(p.getStartTime(java.util.concurrent.TimeUnit.MILLISECONDS)).withTimeAtStartOfDay().equals(day))
                .mapToDouble(p -> Double.parseDouble(p.getValue(type == DataType.TYPE_STEP_COUNT_DELTA ? Field.FIELD_STEPS : Field.FIELD_CALORIES).toString())).sum();
    }
}
