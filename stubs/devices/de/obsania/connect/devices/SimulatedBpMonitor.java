// Stand-in for the SM300/SM400 blood-pressure monitors (a Bluetooth device that can't be had here), on Robolectric's Bluetooth shadows.
package de.obsania.connect.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothProfile;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A simulated blood-pressure monitor (SM300/SM400) for tests: it keeps the readings the test gives
 * it and, when asked, indicates them on the standard Blood Pressure Measurement characteristic
 * (2A35) as the monitor does after a measurement, then drops the link as the monitor does when
 * its transfer is over. It also offers Current Time (2A2B) and the serial number (2A25).
 */
public class SimulatedBpMonitor extends SimulatedPeripheral {
    public static final UUID MEASUREMENT = uuid16("2A35");
    public static final UUID CURRENT_TIME = uuid16("2A2B");

    private final List<byte[]> readings = new ArrayList<>();
    /** Characteristics the app has read. */
    public final Set<UUID> read = ConcurrentHashMap.newKeySet();

    public SimulatedBpMonitor(String name, String mac) {
        super(name, mac);
        characteristic(MEASUREMENT, null);
        LocalDateTime t = LocalDateTime.now();
        characteristic(CURRENT_TIME, new byte[]{(byte) t.getYear(), (byte) (t.getYear() >> 8), (byte) t.getMonthValue(),
                (byte) t.getDayOfMonth(), (byte) t.getHour(), (byte) t.getMinute(), (byte) t.getSecond(), 1, 0, 0});
        characteristic(uuid16("2A25"), "SN0001".getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Stores a reading: mmHg, pulse per minute, user 0 or 1 (the monitor's user button) and the
     * status byte (1 movement, 4 irregular heartbeat, 5 both).
     */
    public SimulatedBpMonitor reading(LocalDateTime at, int systolic, int diastolic, int pulse, int user, int status) {
        int map = (systolic + 2 * diastolic) / 3;
        readings.add(new byte[]{0x1E, (byte) systolic, 0, (byte) diastolic, 0, (byte) map, 0,
                (byte) at.getYear(), (byte) (at.getYear() >> 8), (byte) at.getMonthValue(), (byte) at.getDayOfMonth(),
                (byte) at.getHour(), (byte) at.getMinute(), (byte) at.getSecond(), (byte) pulse, 0, (byte) user, (byte) status, 0});
        return this;
    }

    @Override
    protected byte[] onRead(UUID uuid) {
        read.add(uuid);
        return null;
    }

    /** Indicates every stored reading to the app. */
    public void sendReadings() {
        for (byte[] r : readings) notifyApp(MEASUREMENT, r);
    }

    /** The monitor ends its transfer and drops the link. */
    public void endTransfer() {
        shadowOf(device()).simulateGattConnectionChange(0, BluetoothProfile.STATE_DISCONNECTED);
    }
}
