/*
 * Drives the app against simulated Bluetooth peripherals and checks what reaches storage, screens,
 * notifications and the devices' own write logs. Each test first makes the simulated phone ready,
 * then registers a peripheral through paired, so that createBaseDevice on the session's first
 * connected device reaches it. The app is then triggered as it is used: through a started
 * activity, a broadcast or a feature call. Each test polls with await until the expected value
 * appears, advancing the main looper clock where the code waits on timers. Tests that freeze the
 * Joda clock restore system time in a finally block so later tests see real time.
 */
package de.obsania.connect;

import static de.obsania.connect.BleOnboardingTest.await;
import static de.obsania.connect.BleOnboardingTest.field;
import static de.obsania.connect.BleOnboardingTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.LineChart;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.devices.SimulatedAirPurifier;
import de.obsania.connect.devices.SimulatedHeartRateSensor;
import de.obsania.connect.devices.SimulatedScale;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.callbacks.IBodyCompositionListCallback;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.features.IFeatureHistoricWeightData;
import de.obsania.connect.logic.devices.features.IFeatureSyncData;
import de.obsania.connect.logic.devices.features.IFeatureSyncDataFromUser;
import de.obsania.connect.persistence.ATDataTracking;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.ui.activities.AirDetailActivityMVC;
import de.obsania.connect.devices.SimulatedPeripheral;
import de.obsania.connect.devices.SimulatedTracker;
import de.obsania.connect.logic.models.BodyComposition;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.presenter.HeartRatePresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.receiver.HeartRateBackgroundService;
import de.obsania.connect.ui.activities.HeartRateActivity;
import de.obsania.connect.ui.fragments.HeartRateFragment;
import de.obsania.connect.utils.Session;

/** Data from paired devices: sync, live heart rate, the air purifier, calls and SMS on the tracker (C2, C4, D10, D11, E7). */
public class BleDeviceDataTest extends AppTest {

    /**
     * The Robolectric application, taken once per test instance. It serves as the context for
     * every service, broadcast, provider lookup and activity here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void phone() {
        SimulatedPeripheral.phoneReady();
    }

    /** The device is among the user's paired devices, in the session and as a Device row, as onboarding leaves it. */
    static <P extends SimulatedPeripheral> P paired(P device, ObsaniaBluetoothDevice model) {
        // Advertising and bonding come first. The same presenter is then added to the session,
        // committed and inserted as a Device row. The device is returned with its own subclass
        // type, so callers keep its simulation methods.
        device.advertise();
        device.bond();
        Session s = Session.getInstance(RuntimeEnvironment.getApplication());
        BluetoothDeviceItemPresenter presenter = new BluetoothDeviceItemPresenter(device.mac, model);
        s.addDevice(presenter);
        s.commit(RuntimeEnvironment.getApplication());
        DeviceHelper.getInstance().insertFromTemplate(presenter);
        return device;
    }

    static List<Tracking> stored(MeasureType type) {
        List<Tracking> list = new java.util.ArrayList<>();
        // Filtering in memory keeps loadAll's order, which the heart-rate test relies on when it
        // reads the last row as the newest.
        for (Tracking t : DbHelper.getInstance().getTrackingDao().loadAll()) if (t.getType() == type) list.add(t);   // all rows, not the first five
        return list;
    }

    @Test
    public void liveHeartRateFromTheChestBandShowsMinMaxAlertsAboveTargetAndIsSaved() {
        SimulatedHeartRateSensor band = paired(new SimulatedHeartRateSensor("CB100", "C0:00:00:00:10:01"), ObsaniaBluetoothDevice.CB100);
        // The service is created and its binder registered for its component before the activity
        // starts. The screen's bind then reaches this very instance, whose buffer the test
        // inspects.
        HeartRateBackgroundService service = Robolectric.setupService(HeartRateBackgroundService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HeartRateBackgroundService.class), service.onBind(null));
        HeartRateActivity screen = start(HeartRateActivity.class, new Intent(app, HeartRateActivity.class).putExtra("isChestBand", true));
        // The presenter is read from the fragment's private field, so its listeners can be called
        // directly instead of through views.
        HeartRatePresenter presenter = (HeartRatePresenter) field(fragment(screen, HeartRateFragment.class), "mPresenter");
        await(band::streaming);

        presenter.getOnCheckedChangeListener().onCheckedChanged(null, true);   // alert on (box shows 180), target typed: 150
        idle();
        presenter.getOnValueChangedListener().onTextChanged("150");
        await(() -> {                                                           // a strap repeats its rate until the app listens
            band.beat(72, false);
            return presenter.getCurrentValue() == 72;
        });
        band.beat(0, false);                                                     // a loose strap sends 0: ignored
        band.beat(95, true);                                                     // 16-bit form
        await(() -> presenter.getCurrentValue() == 95);
        // Non-digits are stripped from the displayed text, so labels or units do not matter. Since
        // 0 was ignored and 95 is higher, 72 stays the lowest.
        assertEquals("72", presenter.getLowestHeartRate().toString().replaceAll("\\D", ""));
        NotificationManager nm = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // No notification has been posted yet: 72 and 95 are both below the typed target of 150.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        band.beat(162, false);
        await(() -> presenter.getCurrentValue() == 162 && buffered(service, 162));
        // Notification id 10 must exist once 162 has passed the 150 target.
        assertNotNull(shadowOf(nm).getNotification(10));                          // above the target
        assertTrue(presenter.layoutMaxPulseRateVisible.get());
        assertEquals("162", presenter.getHighestHeartRate().toString().replaceAll("\\D", ""));

        // The clock moves on so the periodic save runs. The stored set is exactly 72, 95 and 162,
        // with the ignored 0 absent.
        advance(30_000);                                                         // saved every 30 s
        List<Tracking> saved = stored(MeasureType.HEARTRATE);
        assertEquals(java.util.Set.of(72.0, 95.0, 162.0), saved.stream().map(Tracking::getValue).collect(java.util.stream.Collectors.toSet()));
        // The last row in loadAll order is the newest and holds 162.
        assertEquals(162, saved.get(saved.size() - 1).getValue(), 0.01);
        band.beat(110, false);
        await(() -> presenter.getCurrentValue() == 110 && buffered(service, 110));
        // No clock advance happens between this connect call and the check below, so 110 must
        // already be stored when connect returns.
        service.connect(app, Session.getInstance(app).createBaseDevice(Session.getInstance(app).getConnectedDevices().get(0)));
        assertTrue(stored(MeasureType.HEARTRATE).stream().anyMatch(t -> t.getValue() == 110));   // connected again before the next save: kept
        // A second start of the screen while the band is connected must show a dialog that
        // contains the gotodashboard view.
        start(HeartRateActivity.class, new Intent(app, HeartRateActivity.class).putExtra("isChestBand", true));
        assertNotNull("the band is connected: waits for its rate", ShadowDialog.getLatestDialog().findViewById(R.id.gotodashboard));
    }

    /** Starts the first paired device's data sync; a failure fails the test. */
    private void syncFirstDevice() {
        // Uses the session's first connected device, which is the one paired in the test. Success
        // is ignored here; callers check completion by polling storage.
        BaseDevice device = Session.getInstance(app).createBaseDevice(Session.getInstance(app).getConnectedDevices().get(0));
        device.getFeature(IFeatureSyncData.class).syncData(app, DateTime.now(), new ISuccessCallback() {
            @Override public void onSuccess() { }
            @Override public void onFailure(Throwable t) { throw new AssertionError(t); }
        }, null);
    }

    /** The service broadcasts a rate just before it buffers it, on the Bluetooth thread. */
    @SuppressWarnings("unchecked")
    private static boolean buffered(HeartRateBackgroundService service, double rate) {
        // The buffer is copied before streaming because the Bluetooth thread may add to it while
        // it is read. Null entries are skipped.
        return new java.util.ArrayList<>((List<Tracking>) field(service, "mValues")).stream()
                .anyMatch(t -> t != null && t.getValue() == rate);
    }

    // ---- E7: calls and SMS on the tracker ----

    /** Answers queries of one content authority with fixed rows. */
    static class Rows extends ContentProvider {
        /**
         * Column names of the cursor; each row in rows must give one value per column, in this
         * order.
         */
        private final String[] columns;
        private final Object[][] rows;

        Rows(String[] columns, Object[]... rows) {
            this.columns = columns;
            this.rows = rows;
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets a fresh cursor with all rows, whatever the URI, projection, selection
         * or sort order. Writes and getType return null or 0.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(columns);
            for (Object[] r : rows) c.addRow(r);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Sends the phone-state broadcast, adding the number extra only when one is given, then idles
     * the main looper so registered receivers run before the caller checks.
     */
    private void phoneState(String state, String number) {
        Intent i = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) i.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(i);
        idle();
    }

    @Test
    public void incomingCallMissedCallsAndSmsAreShownOnTheTracker() {
        SimulatedTracker tracker = paired(new SimulatedTracker("AT200", "C0:00:00:00:17:01"), ObsaniaBluetoothDevice.AT200);
        // The four permissions are granted before any broadcast, so the app may read phone state,
        // contacts, call log and SMS.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS);
        // Fixed providers by authority: one contact name for the number lookup, two call-log rows
        // of type 3 (missed), one without a name, and one SMS row.
        ShadowContentResolver.registerProviderInternal("com.android.contacts",
                new Rows(new String[]{"display_name"}, new Object[]{"Jürgen Weiß"}));
        ShadowContentResolver.registerProviderInternal("call_log",
                new Rows(new String[]{"name", "numberlabel", "type", "date", "number"},
                        new Object[]{"Anna", null, 3, 1L, "0301"}, new Object[]{null, null, 3, 2L, "0302"}));
        ShadowContentResolver.registerProviderInternal("sms",
                new Rows(new String[]{"_id", "address", "date", "body"}, new Object[]{7, "+4917012", 3L, "Bin gleich da"}));

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, null);                   // no number: nothing to show
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+4930123456");
        await(() -> tracker.shows("J?rgen Wei?"));                                 // umlauts become '?'
        // The frame is picked by its first byte, the name's length of 11. One length byte plus 11
        // name bytes leaves 4 of the 16 bytes as padding, the last being 0xFF.
        byte[] caller = tracker.frames().stream().filter(f -> f.length > 0 && f[0] == 11).findFirst().get();
        assertEquals(16, caller.length);                                          // length, 11 letters, padding
        assertEquals((byte) 0xFF, caller[15]);
        // Once the contact lookup gave a name, the raw number itself is not sent.
        assertFalse(tracker.shows("+4930123456"));

        // Frames sent before the idle broadcast are skipped, so the one-byte missed-call frame
        // with value 2 must be new.
        int before = tracker.frames().size();
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);                      // two missed calls
        await(() -> tracker.frames().stream().skip(before).anyMatch(f -> f.length == 1 && f[0] == 2));

        // The pdus array is empty, so the text the tracker shows can only come from the registered
        // sms provider.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[0]));
        await(() -> tracker.shows("Bin gleich da"));
        assertTrue(tracker.shows("J?rgen Wei?") || tracker.shows("Jürgen"));
    }

    // ---- D11: the air purifier ----

    @Test
    public void airPurifierHistoryFromItsSyncAndRemoteControlFrames() throws Exception {
        SimulatedAirPurifier air = paired(new SimulatedAirPurifier("AC500", "C0:00:00:00:11:01"), ObsaniaBluetoothDevice.AC500);
        // Seven half-hour readings; the NaN entry at index 3 stands for the slot the purifier
        // missed.
        double[] dust = {12.5, 14.0, 30.2, Double.NaN, 18.4, 9.9, 11.0};        // one half hour the purifier missed
        // Temperature is derived from the dust value as 20 + d / 10, so the last reading 11.0
        // gives 21.1. The missed reading gets NaN for both values.
        for (double d : dust) air.reading(d, Double.isNaN(d) ? Double.NaN : 20 + d / 10);
        // The room row with id 51 links this purifier's MAC to a room before the sync runs.
        ATHelper.getInstance().persist(new RoomModelTracking(51L, System.currentTimeMillis(), "Bedroom", air.mac, true, false));
        syncFirstDevice();
        // Polls until all 7 readings, including the missed one, are stored for room 51.
        await(() -> ATHelper.getInstance().getAllValuesForRoomId(51L) != null && ATHelper.getInstance().getAllValuesForRoomId(51L).size() == 7);
        List<ATDataTracking> rows = ATHelper.getInstance().getAllValuesForRoomId(51L);
        assertEquals(0, rows.get(3).getPMValue(), 0.001);                        // missed reading kept as 0
        assertEquals(11.0, rows.get(6).getPMValue(), 0.001);
        assertEquals(21.1, rows.get(6).getTemperature(), 0.001);
        // Consecutive rows are one half-hour slot apart: 30 × 60 × 1000 = 1 800 000 ms.
        assertEquals(30 * 60 * 1000L, rows.get(6).getDate() - rows.get(5).getDate());

        // IS_STATIC_DETAIL set to true opens the stored history for room 51. The same intent with
        // false is used later to open the live control screen.
        Intent history = new Intent(app, AirDetailActivityMVC.class).putExtra("IS_STATIC_DETAIL", true)
                .putExtra("macAddress", air.mac).putExtra("roomID", 51L);
        AirDetailActivityMVC detail = start(AirDetailActivityMVC.class, history);
        assertEquals("Bedroom", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("11.0", ((TextView) detail.findViewById(R.id.text_fine_duct_level_at_level)).getText().toString());
        LineChart chart = detail.findViewById(R.id.lineChart);
        assertEquals(14, chart.getData().getEntryCount());                       // dust and temperature, 7 each
        // External storage is marked as mounted before the export is started.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        detail.findViewById(R.id.toolbar_right_button).performClick();           // the room's CSV
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The started activity wraps another intent whose EXTRA_STREAM is the file URI. Its last
        // path segment names the CSV file in the app's documents folder.
        Uri csv = shadowOf(detail).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        List<String> lines = Files.readAllLines(new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), csv.getLastPathSegment()).toPath());
        assertEquals(3 + 7, lines.size());                                       // user header and row, value header, 7 readings

        Intent remote = new Intent(history).putExtra("IS_STATIC_DETAIL", false);
        AirDetailActivityMVC control = start(AirDetailActivityMVC.class, remote);
        control.findViewById(R.id.image_high).performClick();
        // Polls the simulated device state, since the control writes reach it asynchronously.
        await(() -> air.runMode == 3);
        control.findViewById(R.id.image_night).performClick();
        await(() -> air.nightMode);
        // Switching night mode on leaves the run mode set by the high button unchanged.
        assertEquals(3, air.runMode);
        control.findViewById(R.id.image_timer).performClick();
        control.findViewById(R.id.image_4H).performClick();
        await(() -> air.timerHours == 4);
        // The number of writes so far is recorded, so the click with Bluetooth off can be shown to
        // add none.
        int frames = air.writesTo(SimulatedAirPurifier.WRITE).size();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);        // Bluetooth off: asked to switch it on, nothing sent
        control.findViewById(R.id.image_on_off).performClick();
        assertEquals(frames, air.writesTo(SimulatedAirPurifier.WRITE).size());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        control.findViewById(R.id.image_on_off).performClick();                  // was switched to stand-by while off
        await(() -> air.runMode == 1);
        // After the on/off click, the fan text still reflects the 4 h timer chosen earlier.
        assertTrue(((TextView) control.findViewById(R.id.fanSpeedTxt)).getText().toString().contains("4 h"));
    }

    @Test
    public void airPurifierReadingsBeyondTheFreeSlotsFillTheLatestSlots() {
        SimulatedAirPurifier air = paired(new SimulatedAirPurifier("AC500", "C0:00:00:00:11:02"), ObsaniaBluetoothDevice.AC500);
        for (double d : new double[]{10, 11, 20, 21, 22, 23}) air.reading(d, 21);   // 10 and 11 stored at 06:30 and 07:00
        DateTime eight = DateTime.now().withTime(8, 0, 0, 0);
        // With Joda time frozen at 08:00 and the newest stored row at 07:00, only the 07:30 and
        // 08:00 slots are free.
        DateTimeUtils.setCurrentMillisFixed(eight.getMillis());                  // synced at 08:00: two free slots
        try {
            ATHelper.getInstance().persist(new RoomModelTracking(53L, eight.getMillis(), "Kitchen", air.mac, true, false));
            ATHelper.getInstance().persist(new ATDataTracking(null, eight.minusMinutes(90).getMillis(), 10, 21, 53L, air.mac));
            ATHelper.getInstance().persist(new ATDataTracking(null, eight.minusMinutes(60).getMillis(), 11, 21, 53L, air.mac));
            syncFirstDevice();
            // Four rows are expected: the two stored ones plus the two newest readings, 22 and 23.
            // The readings 20 and 21 find no free slot.
            await(() -> ATHelper.getInstance().getAllValuesForRoomId(53L).size() == 4);
            assertEquals(List.of(10.0, 11.0, 22.0, 23.0), ATHelper.getInstance().getAllValuesForRoomId(53L).stream()
                    .map(ATDataTracking::getPMValue).collect(java.util.stream.Collectors.toList()));   // 07:30 = 22, 08:00 = 23
        } finally {
            // Restoring system time in finally keeps the frozen clock from leaking into later
            // tests, even when an assertion fails.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void airPurifierSyncedAfterAMonthStoresItsSlotsInThePast() {
        SimulatedAirPurifier air = paired(new SimulatedAirPurifier("AC500", "C0:00:00:00:11:03"), ObsaniaBluetoothDevice.AC500);
        air.reading(10, 21);
        air.reading(15, 21);
        DateTime eight = DateTime.now().withTime(8, 0, 0, 0);
        DateTimeUtils.setCurrentMillisFixed(eight.getMillis());                  // 26 days (1248 slots) after the last stored row
        try {
            ATHelper.getInstance().persist(new RoomModelTracking(54L, eight.getMillis(), "Hall", air.mac, true, false));
            ATHelper.getInstance().persist(new ATDataTracking(null, eight.minusDays(26).getMillis(), 10, 21, 54L, air.mac));
            syncFirstDevice();
            // Polls for the stored row plus one row per half-hour slot since it: 1 + 26 × 48 =
            // 1249 rows, although the purifier held only two readings.
            await(() -> ATHelper.getInstance().getAllValuesForRoomId(54L).size() == 1 + 1248);
            // No row may be dated after the frozen 08:00 sync time.
            for (ATDataTracking row : ATHelper.getInstance().getAllValuesForRoomId(54L)) {
                assertFalse(new DateTime(row.getDate()) + " after the sync", row.getDate() > eight.getMillis());
            }
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /** Syncs the scale's slot 5 (a 35 year old man, 182 cm) since the given time and waits until it is done. */
    private void syncSlot5(BaseDevice scale, DateTime since) {
        // A one-element array lets the anonymous callback set the flag that the polling lambda
        // reads.
        boolean[] done = {false};
        scale.getFeature(IFeatureSyncDataFromUser.class).syncData(app, since, 5, 3, 35, true, 182, new ISuccessCallback() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onFailure(Throwable t) { throw new AssertionError(t); }
        });
        // Each poll advances the clock by 500 ms so delayed retries can run; five polls cover one
        // 2.5 s wait.
        await(() -> {
            advance(500);                                                        // the retry waits 2.5 s
            return done[0];
        });
    }

    @Test
    public void aScaleThatRefusesTwoUserSwitchesIsAskedAgainOncePerRefusal() {
        // The overridden onWrite counts control-point writes. After the second write it creates
        // the slot 5 user, so the third switch is accepted.
        SimulatedScale scale = paired(new SimulatedScale("Shape100", "C0:00:00:00:70:01") {
            @Override protected void onWrite(java.util.UUID uuid, byte[] v) {
                super.onWrite(uuid, v);                                          // the slot is free at the first two switches: refused
                if (CONTROL_POINT.equals(uuid) && writesTo(CONTROL_POINT).size() == 2) user(5, 182, 80f, 35);   // and there at the third
            }
        }, ObsaniaBluetoothDevice.SHAPE100);
        syncSlot5(Session.getInstance(app).createBaseDevice(Session.getInstance(app).getConnectedDevices().get(0)), new DateTime(0));
        // Two refusals plus the accepted switch give 3 control-point writes.
        assertEquals("each refusal is answered by one retry", 3, scale.writesTo(SimulatedScale.CONTROL_POINT).size());
        assertEquals("and the user's age is written once", 1, scale.writesTo(SimulatedPeripheral.uuid16("2A80")).size());
    }

    @Test
    public void aSecondSyncOfTheSameScaleHandsOnlyItsOwnWeighings() {
        // Nanoseconds are dropped so the weighing times stay in whole seconds.
        java.time.LocalDateTime day = java.time.LocalDateTime.now().minusDays(2).withNano(0);
        SimulatedScale scale = paired(new SimulatedScale("Shape100", "C0:00:00:00:70:02").user(5, 182, 80f, 35)
                .weighing(5, day, 81.4f, 500, 450), ObsaniaBluetoothDevice.SHAPE100);
        BaseDevice device = Session.getInstance(app).createBaseDevice(Session.getInstance(app).getConnectedDevices().get(0));
        syncSlot5(device, new DateTime(0));
        // The second weighing in slot 5 is one day after the first, one day before now.
        scale.weighing(5, day.plusDays(1), 80.9f, 505, 455);
        syncSlot5(device, DateTime.now().minusHours(36));                        // since between the two weighings
        List<Float> weights = new java.util.ArrayList<>();
        // The since time 36 h back lies between the weighings at 48 h and 24 h ago. The history
        // read after the second sync must therefore hold only the 80.9 weighing.
        device.getFeature(IFeatureHistoricWeightData.class).getBodyComposition(app, new IBodyCompositionListCallback() {
            @Override public void onValuesReady(List<BodyComposition> values) { values.forEach(v -> weights.add(v.getWeight())); }
            @Override public void onFailure(Throwable t) { throw new AssertionError(t); }
        });
        assertEquals(List.of(80.9f), weights);                                   // not the first sync's 81.4 again
    }
}
