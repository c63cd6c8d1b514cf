// Stand-in for the AT100/AT200 trackers (a Bluetooth device that can't be had here), on Robolectric's Bluetooth shadows.
package de.obsania.connect.devices;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * A simulated fitness tracker for tests (no real hardware): AT100 (W307) or AT200 (W311). It offers
 * the pedometer control point and memory characteristics and the heart-rate stream; every write of
 * the app is acknowledged and kept, so a test reads back what the tracker was told (caller, SMS,
 * missed calls, alarms, screens, wearing hand, sleep time, wipe).
 */
public class SimulatedTracker extends SimulatedHeartRateSensor {
    public static final UUID CONTROL_POINT = UUID.fromString("7905ff01-b5ce-4e99-a40f-4b1e122d00d0");
    public static final UUID MEMORY = UUID.fromString("7905ff02-b5ce-4e99-a40f-4b1e122d00d0");

    public SimulatedTracker(String name, String mac) {
        super(name, mac);
        characteristic(CONTROL_POINT, null);
        characteristic(MEMORY, null);
    }

    /** The frames written to the control point, in order. */
    public List<byte[]> frames() {
        return writesTo(CONTROL_POINT);
    }

    /** Whether a control-point frame holds the given text in ASCII (what the tracker shows). */
    public boolean shows(String text) {
        byte[] t = text.getBytes(StandardCharsets.US_ASCII);
        for (byte[] f : frames()) {
            outer:
            for (int i = 0; i + t.length <= f.length; i++) {
                for (int j = 0; j < t.length; j++) if (f[i + j] != t[j]) continue outer;
                return true;
            }
        }
        return false;
    }
}
