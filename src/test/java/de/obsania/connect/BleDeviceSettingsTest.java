/*
 * Drives the device settings screens under Robolectric against SimulatedTracker,
 * SimulatedAirPurifier and SimulatedScale peripherals that record what the app writes to them.
 * Each test pairs a peripheral, starts a screen, reads the fragment's mPresenter through
 * reflection, and calls the presenter's click and change handlers the way the views would. Results
 * are checked in two places: in the frames the peripheral received, and in the Session or Options
 * state the app keeps. Writes finish later than the calls that trigger them, so checks that depend
 * on a write go through await instead of asserting at once.
 */
package de.obsania.connect;

import static de.obsania.connect.BleDeviceDataTest.paired;
import static de.obsania.connect.BleOnboardingTest.await;
import static de.obsania.connect.BleOnboardingTest.field;
import static de.obsania.connect.BleOnboardingTest.fragment;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;

import androidx.appcompat.app.AlertDialog;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import de.obsania.connect.devices.SimulatedAirPurifier;
import de.obsania.connect.devices.SimulatedPeripheral;
import de.obsania.connect.devices.SimulatedScale;
import de.obsania.connect.devices.SimulatedTracker;
import de.obsania.connect.presenter.ManageUserSlotPresenter;
import de.obsania.connect.ui.activities.ManageUserSlotActivity;
import de.obsania.connect.ui.fragments.ManageUserSlotFragment;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.callbacks.IUserListCallback;
import de.obsania.connect.logic.devices.features.IFeatureUserCreation;
import de.obsania.connect.logic.models.WeightScaleUser;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.presenter.ManageTrackerPresenter;
import de.obsania.connect.presenter.OptionsAlarmDetailPresenter;
import de.obsania.connect.presenter.OptionsAlarmOverviewPresenter;
import de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter;
import de.obsania.connect.presenter.OptionsDeviceConfigPresenter;
import de.obsania.connect.presenter.OptionsDeviceConfigPresenter.DeviceOptionsType;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter;
import de.obsania.connect.ui.activities.ManageTrackerScreensActivity;
import de.obsania.connect.ui.activities.OptionsAlarmDetailActivity;
import de.obsania.connect.ui.activities.OptionsAlarmOverviewActivity;
import de.obsania.connect.ui.activities.OptionsDeviceConfigActivity;
import de.obsania.connect.ui.fragments.ManageTrackerFragment;
import de.obsania.connect.ui.fragments.OptionsAlarmDetailFragment;
import de.obsania.connect.ui.fragments.OptionsAlarmOverviewFragment;
import de.obsania.connect.ui.fragments.OptionsDeviceConfigFragment;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Session;

/** Settings of paired devices written to the device stand-ins (E2, E3, E5, E6). */
public class BleDeviceSettingsTest extends AppTest {

    /**
     * The Robolectric application serves three purposes: it builds start intents, looks up
     * Session, and its shadow records activities the screens try to start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each test pairs its peripheral only after
     * SimulatedPeripheral.phoneReady has been called.
     */
    @Before
    public void phone() throws Exception {
        SimulatedPeripheral.phoneReady();
    }

    /**
     * Builds the list item the screens take as their device argument from the peripheral's mac and
     * the model passed in.
     */
    private static BluetoothDeviceItemPresenter item(SimulatedPeripheral device, ObsaniaBluetoothDevice model) {
        return new BluetoothDeviceItemPresenter(device.mac, model);
    }

    /**
     * Starts the config activity for the device and returns the presenter from its fragment's
     * mPresenter field, so tests work through the presenter instead of through views.
     */
    private OptionsDeviceConfigPresenter settings(BluetoothDeviceItemPresenter device) {
        OptionsDeviceConfigActivity screen = start(OptionsDeviceConfigActivity.class, OptionsDeviceConfigActivity.getStartIntent(app, device));
        return (OptionsDeviceConfigPresenter) field(fragment(screen, OptionsDeviceConfigFragment.class), "mPresenter");
    }

    /**
     * Maps the presenter's current rows to their types, in list order, so an equality check covers
     * both which rows are offered and their order.
     */
    private static List<DeviceOptionsType> rows(OptionsDeviceConfigPresenter p) {
        return p.mItems.stream().map(OptionsDeviceSettingsRowPresenter::getType).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Finds the row by type and fires the item click listener with null view and id, as a list
     * would with the row's position. A type that is not offered gives indexOf -1, and mItems.get
     * then throws, which fails the test. The row is returned after the click so callers can read
     * its changed state.
     */
    private static OptionsDeviceSettingsRowPresenter click(OptionsDeviceConfigPresenter p, DeviceOptionsType type) {
        int i = rows(p).indexOf(type);
        p.onItemClick().onItemClick(p.mItems.get(i), null, i, null);
        // idle lets the work posted by the click run before the row is read back.
        idle();
        return p.mItems.get(i);
    }

    /**
     * True when part occurs as an unbroken run inside a single frame; a run split across two
     * frames is not found. For example, frame {1,22,30,6,45} contains {22,30,6,45} at offset 1.
     * The loop stops once i + part.length passes f.length, so a part longer than a frame never
     * matches in it. An empty part matches as soon as any frame exists.
     */
    private static boolean contains(List<byte[]> frames, byte... part) {
        for (byte[] f : frames) {
            for (int i = 0; i + part.length <= f.length; i++) {
                if (Arrays.equals(Arrays.copyOfRange(f, i, i + part.length), part)) return true;
            }
        }
        return false;
    }

    @Test
    public void trackerSettingsWearingHandSleepTimeAndWipeReachTheTracker() {
        SimulatedTracker tracker = paired(new SimulatedTracker("AT200", "C0:00:00:00:20:01"), ObsaniaBluetoothDevice.AT200);
        OptionsDeviceConfigPresenter p = settings(item(tracker, ObsaniaBluetoothDevice.AT200));
        assertEquals(Arrays.asList(DeviceOptionsType.MANAGESCREENS, DeviceOptionsType.WEARMODE, DeviceOptionsType.SLEEPTIMESPAN,
                DeviceOptionsType.SLEEPREMINDER, DeviceOptionsType.ALARMSETTINGS, DeviceOptionsType.WIPEDEVICE), rows(p));

        click(p, DeviceOptionsType.SLEEPREMINDER);                               // no sleep time yet: nothing to remind of
        assertTrue(tracker.frames().isEmpty());

        // The hand is read before the toggle, so the wait passes on whichever value flips rather
        // than assuming a starting hand.
        boolean right = Session.getInstance(app).getSettingsForDevice(tracker.mac).isRightHand();
        click(p, DeviceOptionsType.WEARMODE);
        await(() -> Session.getInstance(app).getSettingsForDevice(tracker.mac).isRightHand() != right);
        // Exactly one frame: the toggle writes once and nothing earlier wrote anything.
        assertEquals(1, tracker.frames().size());

        click(p, DeviceOptionsType.SLEEPTIMESPAN);
        // Clicking the sleep row only expands the slider. The times are picked through two
        // dialogs, and onOkButtonClick is what sends them.
        assertTrue(p.mSliderExpanded.get());
        p.onStartTimeClick();
        pickTime(22, 30);
        p.onEndTimeClick();
        pickTime(6, 45);
        p.onOkButtonClick();
        await(() -> Session.getInstance(app).getSettingsForDevice(tracker.mac).isSleepTimeActive());
        // The picked 22:30 and 6:45 must appear in some frame as four consecutive bytes (hour,
        // minute, hour, minute), at any offset.
        assertTrue(contains(tracker.frames(), (byte) 22, (byte) 30, (byte) 6, (byte) 45));
        assertEquals(22, Session.getInstance(app).getSettingsForDevice(tracker.mac).getSleepStartTime().getHourOfDay());
        // The frame count is taken first, so the reminder's write is detected by the list growing,
        // not by its content.
        int sent = tracker.frames().size();
        click(p, DeviceOptionsType.SLEEPREMINDER);                               // now with a sleep time: sent
        await(() -> tracker.frames().size() > sent);

        // One alarm is stored before the wipe, so the empty list checked afterwards shows the wipe
        // cleared something that was there.
        Session.getInstance(app).setAlarmSettings(tracker.mac, Arrays.asList(new AlarmSettings(1)));
        click(p, DeviceOptionsType.WIPEDEVICE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> contains(tracker.frames(), (byte) 0xBE, (byte) 0x01, (byte) 0x09, (byte) 0xFE, (byte) 0));   // alarms cleared after the reset
        assertTrue(Session.getInstance(app).getAlarmSettings(tracker.mac).isEmpty());   // and no longer listed
    }

    /**
     * The latest dialog must be the TimePickerDialog opened by the preceding start or end click,
     * or the cast fails. The positive button confirms the time, and idle lets the presenter take
     * it before the next call.
     */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void airPurifierBeeperIsSwitchedOnAndOff() {
        SimulatedAirPurifier air = paired(new SimulatedAirPurifier("AC500", "C0:00:00:00:20:02"), ObsaniaBluetoothDevice.AC500);
        OptionsDeviceConfigPresenter p = settings(item(air, ObsaniaBluetoothDevice.AC500));
        // The purifier offers the beeper row and nothing else.
        assertEquals(Arrays.asList(DeviceOptionsType.BEEPER), rows(p));
        // Clicking only after authenticated is set keeps the test from racing the device's
        // authentication.
        await(() -> air.authenticated);
        OptionsDeviceSettingsRowPresenter beeper = click(p, DeviceOptionsType.BEEPER);
        await(() -> air.buzzer);
        // After the first click, the row's checkbox reflects the buzzer being on; the second click
        // turns it off again.
        assertTrue(beeper.mCheckboxActive.get());
        click(p, DeviceOptionsType.BEEPER);
        await(() -> !air.buzzer);
        // writesTo keeps only writes to the WRITE characteristic. The last of them, the off
        // command, is compared byte for byte.
        List<byte[]> frames = air.writesTo(SimulatedAirPurifier.WRITE);
        assertArrayEquals(new byte[]{(byte) 0xAA, 3, 8, 0, 0, 0x0B, (byte) 0xEE}, frames.get(frames.size() - 1));
    }

    @Test
    public void alarmsAreAddedAndTheWholeListIsWrittenToTheTracker() {
        SimulatedTracker tracker = paired(new SimulatedTracker("AT100", "C0:00:00:00:30:01"), ObsaniaBluetoothDevice.AT100);
        OptionsDeviceConfigPresenter config = settings(item(tracker, ObsaniaBluetoothDevice.AT100));
        // The alarm row starts the overview activity. The shadow only records that start and does
        // not launch it, so the test opens the detail screens itself through alarm.
        click(config, DeviceOptionsType.ALARMSETTINGS);
        Intent overview = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(OptionsAlarmOverviewActivity.class.getName(), overview.getComponent().getClassName());

        OptionsAlarmDetailPresenter first = alarm(tracker);
        first.getOnTimeSelectedListener().onTimeChanged(6, 45);
        idle();                                                                  // the screen shows the picked time
        // Formats 6:45 with DateUtils and PATTERN_HHMM; findText must find exactly that string in
        // the detail fragment's activity.
        String shown = DateUtils.getDateString(DateUtils.time(6, 45), DateUtils.PATTERN_HHMM);
        assertNotNull(ScreenHelp.findText((Activity) field(first, "fragActivity"), shown));
        first.mDayItems.get(0).onItemClicked();                                  // two days
        first.mDayItems.get(2).onItemClicked();
        first.onSaveClicked();
        // Saving writes at once, so the first alarm alone gives one frame.
        await(() -> tracker.frames().size() == 1);
        OptionsAlarmDetailPresenter second = alarm(tracker);
        second.getOnTimeSelectedListener().onTimeChanged(7, 30);                 // no day chosen: the next 7:30 is taken
        second.onSaveClicked();
        await(() -> tracker.frames().size() == 2);

        // The second save sends the whole list, so this frame carries both alarms, not just the
        // new one. Bytes 0 to 6 are the fixed prefix followed by the first alarm's 6 and 45. Bytes
        // 8 and 9 are the second alarm's 7 and 30. Bytes 7 and 10 each hold one bit per day, so
        // bitCount gives 2 for the two clicked days and 1 for the single day chosen automatically.
        byte[] frame = tracker.frames().get(1);
        assertArrayEquals(new byte[]{(byte) 0xBE, 1, 9, (byte) 0xFE, 0b11, 6, 45}, Arrays.copyOf(frame, 7));
        assertEquals(7, frame[8]);
        assertEquals(30, frame[9]);
        assertEquals(2, Integer.bitCount(frame[7] & 0xFF));
        assertEquals(1, Integer.bitCount(frame[10] & 0xFF));
        // Session keeps both alarms under the tracker's mac, matching what was written.
        List<AlarmSettings> stored = Session.getInstance(app).getAlarmSettings(tracker.mac);
        assertEquals(2, stored.size());
    }

    @Test
    public void aOneTimeAlarmForNextWeeksSameWeekdayStaysOnUntilItRings() {
        SimulatedTracker tracker = paired(new SimulatedTracker("AT100", "C0:00:00:00:30:02"), ObsaniaBluetoothDevice.AT100);
        // Joda's current time is fixed from here on, so any DateTime built for "now" in app code
        // sees this moment. The finally block restores the system clock so later tests are not
        // affected.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2020, 12, 15, 8, 35).getMillis());       // Tuesday, after 07:00
        try {
            OptionsAlarmDetailPresenter gym = alarm(tracker);
            gym.getOnTimeSelectedListener().onTimeChanged(7, 0);
            gym.mDayItems.get(1).onItemClicked();                                  // Tuesday: rings on the 22nd
            gym.onSaveClicked();
            await(() -> tracker.frames().size() == 1);
            // The clock moves forward past the day of saving but stays before the day the alarm
            // rings. The overview must still list the alarm as enabled.
            DateTimeUtils.setCurrentMillisFixed(new DateTime(2020, 12, 17, 10, 0).getMillis());   // Thursday
            OptionsAlarmOverviewActivity screen = start(OptionsAlarmOverviewActivity.class, OptionsAlarmOverviewActivity.getStartIntent(app, item(tracker, ObsaniaBluetoothDevice.AT100)));
            // The overview is started fresh, so its first item is built from the stored alarm, not
            // from the detail screen's state.
            OptionsAlarmOverviewItemPresenter shown = ((OptionsAlarmOverviewPresenter) field(fragment(screen, OptionsAlarmOverviewFragment.class), "mPresenter")).mAlarmItems.get(0);
            assertTrue(shown.mEnabled.get());
            // Day item index 1 is stored as weekday 2, and it stays a single day after the clock
            // moves.
            assertEquals(List.of(2), shown.getAlarmSettings().getWeekDays());
        } finally {
            // The reset runs even when an assertion fails, so a fixed clock never leaks into other
            // tests.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /**
     * Opens the detail screen in MODE_ADD with no existing alarm. It always passes the AT100
     * model, whichever tracker is given.
     */
    private OptionsAlarmDetailPresenter alarm(SimulatedTracker tracker) {
        OptionsAlarmDetailActivity screen = start(OptionsAlarmDetailActivity.class, OptionsAlarmDetailActivity.getStartIntent(app,
                OptionsAlarmDetailActivity.MODE_ADD, item(tracker, ObsaniaBluetoothDevice.AT100), null));
        return (OptionsAlarmDetailPresenter) field(fragment(screen, OptionsAlarmDetailFragment.class), "mPresenter");
    }

    @Test
    public void trackerScreensAreChosenOnTheAt200() {
        SimulatedTracker tracker = paired(new SimulatedTracker("AT200", "C0:00:00:00:50:01"), ObsaniaBluetoothDevice.AT200);
        OptionsDeviceConfigPresenter config = settings(item(tracker, ObsaniaBluetoothDevice.AT200));
        click(config, DeviceOptionsType.MANAGESCREENS);
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ManageTrackerScreensActivity.class.getName(), next.getComponent().getClassName());
        ManageTrackerScreensActivity screen = start(ManageTrackerScreensActivity.class, next);
        ManageTrackerPresenter p = (ManageTrackerPresenter) field(fragment(screen, ManageTrackerFragment.class), "mPresenter");

        p.getOnCalorieCheckedChangeListener().onCheckedChanged(null, false);      // not connected yet: only a message
        idle();
        // The toast text is compared literally, so this relies on the app's English string.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(tracker.frames().isEmpty());

        org.robolectric.Shadows.shadowOf(tracker.device()).setGattConnectionInterceptor(g -> org.robolectric.Shadows.shadowOf(g)
                .getGattCallback().onConnectionStateChange(g, 133, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED));   // out of reach
        BleConnectionManager.getInstance(app).getConnection(tracker.mac);         // known from a sync
        // The toast count is taken first, so the failure is detected by a new toast appearing.
        int toasts = ShadowToast.shownToastCount();
        p.getOnCalorieCheckedChangeListener().onCheckedChanged(null, true);       // calories were left off: switched on, the link fails
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(tracker.frames().isEmpty());
        // The default passed is true, so assertFalse passes only if false is actually stored under
        // the key.
        assertFalse(de.obsania.connect.utils.Options.getBoolean(app, "isCalorieEnabled", true));   // still off, as on the tracker

        tracker.advertise();                                                      // in reach again
        BleConnectionManager.getInstance(app).getConnection(tracker.mac);         // connected, as after a sync
        // Calories and alarm are switched off in turn. Each change can write a frame, so the wait
        // below checks only the last one.
        p.getOnCalorieCheckedChangeListener().onCheckedChanged(null, false);
        p.getOnAlarmCheckedChangeListener().onCheckedChanged(null, false);
        await(() -> {                                                           // the last frame has calories and alarm off
            List<byte[]> f = tracker.frames();
            // Bytes 3 and 8 of the last frame must both be 0xFF.
            return !f.isEmpty() && f.get(f.size() - 1)[3] == (byte) 0xFF && f.get(f.size() - 1)[8] == (byte) 0xFF;
        });
        byte[] last = tracker.frames().get(tracker.frames().size() - 1);
        assertEquals(4, last[4]);                                                // distance still shown
        // The alarm switch is saved under the key "isIsAlarmEnabled", spelled exactly as written.
        assertFalse(de.obsania.connect.utils.Options.getBoolean(app, "isIsAlarmEnabled", true));
    }

    @Test
    public void scaleUserSlotsAreListedAndAnotherUsersSlotIsDeleted() {
        SimulatedScale scale = paired(new SimulatedScale("Shape100", "C0:00:00:00:60:01"), ObsaniaBluetoothDevice.SHAPE100);
        // Users in slots 1, 2 and 4 leave slot 3 empty, so the listed indexes must follow the
        // occupied slots rather than count up from 1.
        scale.user(1, 180, 80f, 40).user(2, 165, 60.5f, 35).user(4, 170, 70f, 52);
        // Slot 1 is marked as the phone user's own, which the next steps treat differently from
        // the others.
        Session.getInstance(app).getSettingsForDevice(scale.mac).setUserSlotIndex(1);   // the phone's user is in slot 1
        OptionsDeviceConfigPresenter config = settings(item(scale, ObsaniaBluetoothDevice.SHAPE100));
        assertEquals(Arrays.asList(DeviceOptionsType.MANAGEUSERSLOT, DeviceOptionsType.WIPEDEVICE), rows(config));
        click(config, DeviceOptionsType.MANAGEUSERSLOT);
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ManageUserSlotActivity.class.getName(), next.getComponent().getClassName());
        ManageUserSlotActivity screen = start(ManageUserSlotActivity.class, next);
        ManageUserSlotPresenter p = (ManageUserSlotPresenter) field(fragment(screen, ManageUserSlotFragment.class), "mPresenter");
        // The list fills in only after the scale answers, hence the wait for three items.
        await(() -> p.mItems.size() == 3);
        assertEquals(Arrays.asList(1, 2, 4), p.mItems.stream().map(i -> i.mIndex).collect(java.util.stream.Collectors.toList()));
        assertEquals("H.: 165, G: M, A: 35", p.mItems.get(1).mUserDetails.get());   // the age, not the activity level 3

        p.onItemClick().onItemClick(p.mItems.get(0), null, 0, null);             // own slot: asked first, nothing deleted
        p.onContinueClick();
        idle();
        // Slot 1 still holds 180, so continuing on the own slot deleted nothing.
        assertEquals(180, scale.height[1]);

        // Choosing another user's slot and continuing deletes only that slot: height 2 drops to 0
        // while slots 1 and 4 keep their values.
        p.onItemClick().onItemClick(p.mItems.get(1), null, 1, null);
        p.onContinueClick();
        await(() -> scale.height[2] == 0);
        assertEquals(180, scale.height[1]);
        assertEquals(170, scale.height[4]);
    }

    @Test
    public void aScaleUserDeletionThatLosesTheLinkReportsTheFailure() {
        // The anonymous subclass overrides onWrite. Writes to other characteristics pass through,
        // but a write to CONTROL_POINT reports a disconnect with status 8 through the gatt
        // callback instead, so the delete request never gets an answer.
        SimulatedScale scale = paired(new SimulatedScale("Shape100", "C0:00:00:00:60:02") {
            @Override protected void onWrite(java.util.UUID uuid, byte[] v) {
                if (!CONTROL_POINT.equals(uuid)) { super.onWrite(uuid, v); return; }
                android.bluetooth.BluetoothGatt g = (android.bluetooth.BluetoothGatt) field(this, "gatt");   // out of reach as the slot is chosen
                org.robolectric.Shadows.shadowOf(g).getGattCallback().onConnectionStateChange(g, 8, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
            }
        }, ObsaniaBluetoothDevice.SHAPE100);
        scale.user(4, 170, 70f, 52);
        // Works on the scale's IFeatureUserCreation feature from Session directly, without any
        // screen.
        IFeatureUserCreation users = Session.getInstance(app).createBaseDevice(item(scale, ObsaniaBluetoothDevice.SHAPE100))
                .getFeature(IFeatureUserCreation.class);
        // One-element arrays let the anonymous callbacks set results the test then reads, since
        // captured locals cannot be reassigned.
        boolean[] listed = {false};
        users.getAllUserData(app, new IUserListCallback() {                      // as the slot screen does first
            @Override public void onDataReady(SparseArray<WeightScaleUser> list) { listed[0] = true; }
            @Override public void onFailure(Throwable t) { }
        });
        // Listing first gives the peripheral an open link before the delete is attempted.
        await(() -> listed[0]);
        Throwable[] failed = {null};
        // Deleting slot 4 triggers the CONTROL_POINT write, which drops the link.
        users.deleteUser(app, 4, new ISuccessCallback() {
            @Override public void onSuccess() { }
            @Override public void onFailure(Throwable t) { failed[0] = t; }
        });
        await(() -> failed[0] != null);                                          // told, not left waiting
        // The failed delete left slot 4's height of 170 on the scale.
        assertEquals(170, scale.height[4]);
    }
}
