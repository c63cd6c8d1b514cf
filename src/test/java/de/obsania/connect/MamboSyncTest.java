/*
 * Runs a full sync of a paired simulated AT300 watch from Home's sync button, then checks what is
 * stored and what the phone wrote back. The watch is fed hourly steps, an hour frame, a garbled
 * heart-rate frame and a night of sleep levels. The test then advances the clock and polls until
 * the frames are acknowledged and the session no longer reports a sync in progress. A second test
 * makes the watch's writes report an error, then checks that no acknowledgement arrives and the
 * last sync date stays the same.
 */
package de.obsania.connect;

import static de.obsania.connect.BleDeviceDataTest.paired;
import static de.obsania.connect.BleOnboardingTest.field;
import static de.obsania.connect.BleOnboardingMoreTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothStatusCodes;

import de.obsania.connect.devices.SimulatedMamboWatch;
import de.obsania.connect.devices.SimulatedPeripheral;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.materialintro.prefs.PreferencesManager;
import de.obsania.connect.app.DbHelper;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.utils.Options;

import org.joda.time.DateTime;
import org.junit.Test;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/** Sync of a paired MamboWatch (AT300) from Home's sync button (C2): steps, heart rate and sleep through the sleep analysis; the user's height sent. */
public class MamboSyncTest extends CoreTestSupport {

    /**
     * Sorting by date keeps the assertions independent of the order in which rows were stored.
     */
    private static List<Tracking> sorted(MeasureType type) {
        return rows(type).stream().sorted(Comparator.comparing(Tracking::getDate)).collect(Collectors.toList());
    }

    @Test
    public void syncButtonStoresTheWatchsStepsHeartRateAndAnalyzedSleepAndDropsAGarbledFrame() {
        SimulatedPeripheral.phoneReady();
        // Both heights are set, and the settings frame written to the watch is checked against
        // 173, not 175.
        session().getUser().setHeightInCm(175);
        session().getUser().setNewUserHeight(173);                         // as the height screen derives it from the stride
        session().getUser().setBirthDate(DateTime.now().minusYears(40));
        session().commit(app);
        // Midnight three days ago, the first day of the fed data.
        LocalDateTime day = LocalDateTime.now().minusDays(3).withHour(0).withMinute(0).withSecond(0).withNano(0);
        int[] levels = new int[72];                                         // 22:00 to 04:00, one level per 5 min
        // Slots run from 22:00 in five-minute steps. Indices 6 to 17 are 12 slots, which is 60
        // minutes from 22:30. Indices 18 to 20 make 15 minutes, 21 to 29 make 45, 30 to 53 make
        // 120, and 54 to 65 make 60, matching the durations asserted below.
        for (int i = 0; i < 72; i++) levels[i] = i < 6 ? 40 : i < 18 ? 1 : i < 21 ? 40 : i < 30 ? 10 : i < 54 ? 0 : i < 66 ? 5 : 50;
        SimulatedMamboWatch watch = paired(new SimulatedMamboWatch("mambo watch", "C0:00:00:13:05:01"), ObsaniaBluetoothDevice.AT300)
                .steps(day, 0, 0, 0, 0, 0, 0, 0, 350, 1200, 0, 800)
                .steps(day.plusDays(1), 0, 0, 0, 0, 0, 0, 0, 0, 2000, 500)
                .hour(day.plusDays(2).withHour(10), 2000, day.plusDays(2), 7000)   // with day 1's last total, stamped midnight
                .settings()
                .garbledHeartRate(day.plusDays(1).withHour(12), 300, 72, 0, 88, 95)
                .night(day.plusDays(1).withHour(22), levels);

        // Both presets are written before Home starts, since Home reads its state on start.
        Options.setLong(app, "last_sync_time", System.currentTimeMillis());
        new PreferencesManager(app).setDisplayed("skipIdTag");
        HomeActivity home = start(HomeActivity.class, HomeActivity.getStartIntent(app, "HOME"));
        idle();
        home.sync_btn.performClick();
        // Moves the scheduler on by 600 ms so that the work queued by the click can run.
        advance(600);
        waitFor("the frames acknowledged", () -> watch.acks >= 24);           // then 5 s without traffic end the transfer
        waitFor("the sleep rows", () -> rows(MeasureType.SLEEP).size() == 4);
        waitFor("the steps", () -> rows(MeasureType.STEPS).size() >= 5);
        waitFor("the alarms sent and the sync's end", () -> {                // alarm frames go out 200 ms apart
            advance(250);
            return !session().isSyncInProgress(watch.mac) && session().getLastSyncDate(watch.mac).isAfter(DateTime.now().minusMinutes(1));
        });

        List<Tracking> steps = sorted(MeasureType.STEPS);
        // Each hour is the value's position in its steps call: 350 at index 7, 1200 at 8 and 800
        // at 10, then 2000 at 8 and 500 at 9 on the next day. Hours fed a zero yield no row.
        assertEquals(List.of("07:00=350", "08:00=1200", "10:00=800", "08:00=2000", "09:00=500", "23:59=4500", "10:00=2000"),
                steps.stream().map(t -> t.getDate().toString("HH:mm") + "=" + Math.round(t.getValue())).collect(Collectors.toList()));
        // The earliest step row must fall on the first fed day.
        assertEquals(day.getDayOfMonth(), steps.get(0).getDate().getDayOfMonth());
        assertEquals(List.of(72.0, 88.0, 95.0), sorted(MeasureType.HEARTRATE).stream().map(Tracking::getValue).collect(Collectors.toList()));
        assertEquals("12:15", sorted(MeasureType.HEARTRATE).get(2).getDate().toString("HH:mm"));   // the 0 at 12:05 skipped
        List<Tracking> sleep = sorted(MeasureType.SLEEP);                   // deep 60, awake 15, light 45, deep 120, light 60 from 22:30
        assertEquals(List.of("22:30 1.0/60", "23:45 0.5/45", "00:30 1.0/120", "02:30 0.5/60"),
                sleep.stream().map(t -> t.getDate().toString("HH:mm") + " " + t.getValue() + "/" + t.getDuration()).collect(Collectors.toList()));
        // One raw sleep row is stored per fed level slot, 72 in all.
        assertEquals(72, DbHelper.getInstance().getMamboRawSleepDao().loadAll().size());
        // This sum, 24, is the threshold the acknowledgement wait above polls for.
        assertEquals("one ack per intact frame, none for the garbled one", 11 + 10 + 1 + 1 + 1, watch.acks);
        // Picks the first write to the WRITE characteristic whose bytes 0 and 6 match the frame
        // the test takes as user settings. ByteBuffer then reads bytes 15 to 18 big-endian as a
        // float.
        byte[] userSettings = watch.writesTo(SimulatedMamboWatch.WRITE).stream().filter(w -> w[0] == (byte) 0x80 && w[6] == 0x50).findFirst().get();
        assertEquals("the height in metres", 1.73f, java.nio.ByteBuffer.wrap(userSettings, 15, 4).getFloat(), 0.001f);
        // Forces a disconnect, then waits until the simulated watch sees the link closed, so no
        // live connection is left behind.
        de.obsania.connect.network.BleConnectionManager.getInstance(app).triggerDisconnectForForcefully(watch.mac);
        waitFor("the link closed", () -> !watch.isConnected());
    }

    @Test
    public void aFailedAcknowledgementEndsTheSyncAsAnErrorAndRecordsNoSync() {
        SimulatedPeripheral.phoneReady();
        LocalDateTime day = LocalDateTime.now().minusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
        SimulatedMamboWatch watch = paired(new SimulatedMamboWatch("mambo watch", "C0:00:00:13:05:02") {
            @Override
            protected void onWrite(UUID uuid, byte[] value) {                // every write after the login fails
                // Sets the shadow GATT's write result to an error before passing the write on, so
                // the phone sees the write fail.
                shadowOf((BluetoothGatt) field(this, "gatt")).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_UNKNOWN);
                super.onWrite(uuid, value);
            }
        }, ObsaniaBluetoothDevice.AT300).steps(day, 0, 0, 0, 0, 0, 0, 0, 350);
        Options.setLong(app, "last_sync_time", System.currentTimeMillis());
        new PreferencesManager(app).setDisplayed("skipIdTag");
        // Captured before the sync, so it can be compared with the date afterwards.
        DateTime lastSync = session().getLastSyncDate(watch.mac);
        HomeActivity home = start(HomeActivity.class, HomeActivity.getStartIntent(app, "HOME"));
        idle();
        home.sync_btn.performClick();
        advance(600);
        // The first write to WRITE shows that the sync reached the watch before its writes fail.
        waitFor("the login", () -> !watch.writesTo(SimulatedMamboWatch.WRITE).isEmpty());
        waitFor("the sync's end", () -> {
            advance(250);
            return !session().isSyncInProgress(watch.mac);
        });
        // An unchanged date together with zero acknowledgements shows that the failed write ended
        // the transfer.
        assertEquals("no sync recorded", lastSync, session().getLastSyncDate(watch.mac));
        assertEquals(0, watch.acks);
        de.obsania.connect.network.BleConnectionManager.getInstance(app).triggerDisconnectForForcefully(watch.mac);
        waitFor("the link closed", () -> !watch.isConnected());
    }
}
