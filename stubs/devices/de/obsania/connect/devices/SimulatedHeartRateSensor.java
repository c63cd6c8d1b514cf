// Stand-in for the CB100/CB400 chest bands (a Bluetooth device that can't be had here), on Robolectric's Bluetooth shadows.
package de.obsania.connect.devices;

import java.util.UUID;

/**
 * A simulated heart-rate sensor for tests (no real hardware): a chest band (CB100, CB400) or a
 * tracker's heart-rate stream. It sends Heart Rate Measurement notifications (2A37) for the beats
 * per minute the test gives it: one byte after the flags up to 255, the 16-bit form
 * (flag bit 0, little-endian) above that or when asked for.
 */
public class SimulatedHeartRateSensor extends SimulatedPeripheral {
    public static final UUID HEART_RATE = uuid16("2A37");

    public SimulatedHeartRateSensor(String name, String mac) {
        super(name, mac);
        characteristic(HEART_RATE, null);
    }

    /** The measurement frame for the given rate. */
    public static byte[] frame(int bpm, boolean wide) {
        if (wide || bpm > 255) return new byte[]{0x01, (byte) bpm, (byte) (bpm >> 8)};
        return new byte[]{0x00, (byte) bpm};
    }

    /** The sensor measures a rate and notifies it. */
    public void beat(int bpm, boolean wide) {
        notifyApp(HEART_RATE, frame(bpm, wide));
    }

    public boolean streaming() {
        return subscribed.contains(HEART_RATE);
    }
}
