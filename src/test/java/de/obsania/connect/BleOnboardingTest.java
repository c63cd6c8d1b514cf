/*
 * Drives the device onboarding screens against simulated BLE devices and checks which screen each
 * scan, click or bonding outcome leads to. A test advertises simulated peripherals or scales,
 * stores the chosen model and device type with choose, starts an activity, then reads the intent
 * of the next started screen. await polls a condition while running the main looper, so work from
 * the BLE threads can land. field reads private presenter state by reflection, and fragment finds
 * a fragment by class, so the tests act on presenters directly instead of through views.
 */
package de.obsania.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import de.obsania.connect.devices.SimulatedPeripheral;
import de.obsania.connect.devices.SimulatedScale;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.ui.activities.ChooseHeightActivity;
import de.obsania.connect.ui.activities.SearchDeviceActivity;
import de.obsania.connect.utils.Options;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.presenter.ChooseDifferentDevicePresenter;
import de.obsania.connect.presenter.TrackerDetailPresenter;
import de.obsania.connect.ui.fragments.TrackerDetailFragment;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.DifferentDeviceFoundActivity;
import de.obsania.connect.ui.activities.TrackerDetailActivity;
import de.obsania.connect.ui.fragments.ChooseDifferentDeviceFragment;
import de.obsania.connect.ui.fragments.DeviceListFragment;
import de.obsania.connect.utils.Session;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Device onboarding (jobs B1-B12) against simulated devices. */
public class BleOnboardingTest extends AppTest {

    @Before
    public void phone() {
        // Runs before every test, so each one starts from the phone state SimulatedPeripheral sets
        // up.
        SimulatedPeripheral.phoneReady();
    }

    /** Runs the main looper and waits (bounded) until the condition holds; the BLE library works on its own threads. */
    static void await(BooleanSupplier done) {
        // The 8000 ms deadline is wall-clock time, because the BLE library's threads run in real
        // time. A condition that already holds returns at once, without running the looper even
        // once.
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean()) {
            // Running the looper on each round lets callbacks that background threads posted to
            // the main thread take effect before the condition is checked again.
            idle();
            // Throwing here, rather than returning, makes the test fail instead of going on with a
            // condition that never became true.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /**
     * Stores the model name under "selectedDevice" and the type under "deviceType". Every test
     * that starts SearchDeviceActivity calls this first.
     */
    static void choose(String model, BluetoothDeviceType type) {
        Options.setString(RuntimeEnvironment.getApplication(), "selectedDevice", model);
        Options.setSerializable(RuntimeEnvironment.getApplication(), "deviceType", type);
    }

    /** Scans on the search screen until it moves on; returns the next screen's intent. */
    static Intent scan(SearchDeviceActivity search) {
        advance(7000);
        // A lambda cannot assign a local variable, so the one-element array holds the intent the
        // condition finds. The assignment inside the condition both records the result and tests
        // it for null.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(search)) != null);
        return next[0];
    }

    static Object field(Object owner, String name) {
        // Walks up the superclasses because getDeclaredField sees only the fields declared on that
        // exact class. Presenters may keep mPresenter or mDeviceList in a parent class.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                // Needed because the fields these tests read, such as mPresenter, are not public.
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when no class up to Object declares the name.
        throw new AssertionError("no field " + name);
    }

    /**
     * Returns the first matching fragment of the support fragment manager, or null if there is
     * none. The cast means the activity must be a FragmentActivity.
     */
    static <F extends androidx.fragment.app.Fragment> F fragment(Activity activity, Class<F> type) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void severalTrackersAreListedAndAnUnbondedOneGoesToPairing() {
        new SimulatedPeripheral("AT100", "C0:00:00:00:02:01").advertise();
        new SimulatedPeripheral("AT100", "C0:00:00:00:02:02").advertise();
        // Two AT100 trackers and one Shape100 advertise, but the tracker type is chosen, so only
        // the two trackers should be listed.
        new SimulatedPeripheral("Shape100", "C0:00:00:00:02:03").advertise();   // another type: not listed
        choose("Fit Connect 100", BluetoothDeviceType.TRACKER);
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        advance(7000);
        await(() -> fragment(search, DeviceListFragment.class) != null);
        DeviceListFragment list = fragment(search, DeviceListFragment.class);
        // Reads the presenter's private device list. The cast is unchecked, so a list of another
        // element type would only fail once an element is used.
        java.util.List<BluetoothDeviceItemPresenter> shown = (java.util.List<BluetoothDeviceItemPresenter>) field(field(list, "mPresenter"), "mDeviceList");
        assertEquals(2, shown.size());
        list.onDeviceClicked(shown.stream().filter(d -> d.getMacAddress().equals("C0:00:00:00:02:02")).findFirst().get());   // the scanner shadow keeps results in a hash set: any order
        Intent next = nextStarted(search);
        assertEquals(TrackerDetailActivity.class.getName(), next.getComponent().getClassName());
        // The pairing screen must receive the clicked device's MAC in the "arg.user.device" extra,
        // not the other tracker's.
        assertEquals("C0:00:00:00:02:02", ((BluetoothDeviceItemPresenter) next.getParcelableExtra("arg.user.device")).getMacAddress());
    }

    @Test
    public void noDeviceFoundOffersSearchAgainOrAnotherCategory() {
        // Only a tracker advertises while a blood pressure device is chosen, so the search finds
        // nothing that matches.
        new SimulatedPeripheral("AT100", "C0:00:00:00:03:01").advertise();      // not the chosen kind
        choose("Systo Monitor Connect 300", BluetoothDeviceType.BPDEVICES);
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        advance(7000);
        // The wait continues to 30100 in all (7000 + 23100) before the no-device dialog is
        // expected, with no screen started yet.
        advance(23100);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(nextStarted(search));
        dialog.findViewById(R.id.no).performClick();
        assertEquals(ChooseDeviceCategoryActivity.class.getName(), nextStarted(search).getComponent().getClassName());
        // Choosing another category clears the stored model. TextUtils.isEmpty accepts both null
        // and an empty string.
        assertTrue(android.text.TextUtils.isEmpty(Options.getString(search, "selectedDevice", null)));
    }

    @Test
    public void bluetoothOffAsksToSwitchItOnAndDoesNotScan() {
        // Bluetooth is off before the search screen starts, so its first action is to ask for it,
        // not to scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        new SimulatedScale("Shape100", "C0:00:00:00:04:01").advertise();
        choose("Shape Sense Connect 100", BluetoothDeviceType.WEIGHTSCALE);
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        Intent ask = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // No scan callback may be registered while the adapter is off.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);         // the user switches it on
        // The scan has to begin only after RESULT_OK arrives with the adapter enabled. await
        // covers the start on the BLE library's thread.
        shadowOf(search).receiveResult(ask, Activity.RESULT_OK, null);
        await(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void anotherScaleModelIsOfferedAndAcceptedAfterTheClockWarning() {
        SimulatedScale style = new SimulatedScale("Style100", "C0:00:00:00:05:01");
        // A clock 40 minutes behind triggers the clock warning after the different model is
        // accepted.
        style.clockOffsetMinutes = -40;
        style.advertise();
        choose("Shape Sense Connect 100", BluetoothDeviceType.WEIGHTSCALE);
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        // Style100 advertises while Shape Sense Connect 100 was chosen, so the search offers the
        // different device instead of going on to height.
        Intent different = scan(search);
        assertEquals(DifferentDeviceFoundActivity.class.getName(), different.getComponent().getClassName());

        DifferentDeviceFoundActivity offer = start(DifferentDeviceFoundActivity.class, different);
        ChooseDifferentDeviceFragment f = fragment(offer, ChooseDifferentDeviceFragment.class);
        ((ChooseDifferentDevicePresenter) field(f, "mPresenter")).onClickYes();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(offer));                                          // waits for the clock warning
        assertEquals("The scale's clock is off. It is set to your phone's time.",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ChooseHeightActivity.class.getName(), nextStarted(offer).getComponent().getClassName());
        await(() -> !style.writesTo(SimulatedScale.CURRENT_TIME).isEmpty());   // the phone's time is written to the scale
        byte[] t = style.writesTo(SimulatedScale.CURRENT_TIME).get(0);
        // Byte 5 of the first write to CURRENT_TIME must match the phone's current minute within a
        // tolerance of one.
        assertEquals(java.time.LocalDateTime.now().getMinute(), t[5], 1);
        // After acceptance, the onboarding device carries the accepted model's name rather than
        // the one first chosen.
        assertEquals("Style Sense Connect 100", Session.getInstance(offer).getOnboardingDeviceItem().getDeviceName());
    }

    @Test
    public void trackerIsPairedAfterOneRefusalAndOnboardingGoesOnToHeight() {
        SimulatedPeripheral tracker = new SimulatedPeripheral("AT200", "C0:00:00:00:06:01").advertise();
        // The item is built from the simulated tracker's MAC, so the session checks at the end can
        // compare against tracker.mac.
        BluetoothDeviceItemPresenter item = new BluetoothDeviceItemPresenter(tracker.mac, ObsaniaBluetoothDevice.AT200);
        TrackerDetailActivity pairing = start(TrackerDetailActivity.class, TrackerDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), item));
        TrackerDetailPresenter presenter = (TrackerDetailPresenter) field(fragment(pairing, TrackerDetailFragment.class), "mPresenter");
        // The right-hand twin button starts pairing, which first starts discovery.
        presenter.onTwinButtonClick().onRightButtonClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        // Bonding is expected only after discovery has stopped, 2100 ms after the start broadcast.
        advance(2100);                                                            // bonding starts after discovery
        assertTrue(!BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // The first bond attempt is refused. The error dialog must show while the screen stays
        // put.
        tracker.refuseBond();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());                  // bonding error shown, retried later
        assertNull(nextStarted(pairing));
        // After a 3100 ms wait the retry happens. This time the bond succeeds and onboarding moves
        // on to height.
        advance(3100);
        tracker.bond();
        idle();
        assertEquals(ChooseHeightActivity.class.getName(), nextStarted(pairing).getComponent().getClassName());
        // A freshly paired tracker is marked as still needing initialization in its settings.
        assertTrue(Session.getInstance(pairing).getSettingsForDevice(tracker.mac).isInitializationPending());
        assertEquals(tracker.mac, Session.getInstance(pairing).getOnboardingDeviceItem().getMacAddress());
    }

    @Test
    public void scaleFoundWithRightClockGoesToHeight() {
        // The default clock offset is left unchanged, so no clock warning is expected and the
        // scale matches the chosen model.
        SimulatedScale scale = new SimulatedScale("Shape100", "C0:00:00:00:01:00");
        scale.advertise();
        choose("Shape Sense Connect 100", BluetoothDeviceType.WEIGHTSCALE);
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        Intent next = scan(search);
        assertEquals(ChooseHeightActivity.class.getName(), next.getComponent().getClassName());
    }
}
