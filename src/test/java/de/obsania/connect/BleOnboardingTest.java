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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Device onboarding (jobs B1-B12) against simulated devices. */
public class BleOnboardingTest extends AppTest {

    @Before
    public void phone() {
        SimulatedPeripheral.phoneReady();
    }

    /** Runs the main looper and waits (bounded) until the condition holds; the BLE library works on its own threads. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean()) {
            idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    static void choose(String model, BluetoothDeviceType type) {
        Options.setString(RuntimeEnvironment.getApplication(), "selectedDevice", model);
        Options.setSerializable(RuntimeEnvironment.getApplication(), "deviceType", type);
    }

    /** Scans on the search screen until it moves on; returns the next screen's intent. */
    static Intent scan(SearchDeviceActivity search) {
        advance(7000);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(search)) != null);
        return next[0];
    }

    @Test
    public void scaleFoundWithRightClockGoesToHeight() {
        SimulatedScale scale = new SimulatedScale("Shape100", "C0:00:00:00:01:00");
        scale.advertise();
        choose("Shape Sense Connect 100", BluetoothDeviceType.WEIGHTSCALE);
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        Intent next = scan(search);
        assertEquals(ChooseHeightActivity.class.getName(), next.getComponent().getClassName());
    }
}
