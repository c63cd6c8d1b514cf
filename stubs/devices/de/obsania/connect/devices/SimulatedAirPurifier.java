// Stand-in for the AC500 air purifier (a Bluetooth device that can't be had here), on Robolectric's Bluetooth shadows.
package de.obsania.connect.devices;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A simulated AC500 air purifier for tests (no real hardware). The app writes 7-byte frames
 * (AA 03 a b c d EE) to EF01: commands with a checksum (d = 03 + a + b + c): auth (AF 00 01) and the
 * beeper (08 00 on/off); after auth any other frame is the remote state in the order
 * AirConnectHelper.writeATRemoteCommands names its bytes (buzzer, backlight, timer hours, run mode). When the app listens on EF04
 * it sends the stored half-hourly readings (fine dust and temperature, tenths, 4 bytes each, five a
 * frame, FFFF for a missed one) and then FF; on EF02 it sends its live state: byte 6 bit 0 = on, bit 3 = buzzer,
 * bit 6 = night mode, bytes 13-14 the filter's remaining hours.
 */
public class SimulatedAirPurifier extends SimulatedPeripheral {
    public static final UUID WRITE = UUID.fromString("0000ef01-0000-1000-8000-00805f9b34fb");
    public static final UUID LIVE = UUID.fromString("0000ef02-0000-1000-8000-00805f9b34fb");
    public static final UUID HISTORY = UUID.fromString("0000ef04-0000-1000-8000-00805f9b34fb");

    /** Stored readings, oldest first: {fine dust, temperature}. */
    public final List<double[]> readings = new ArrayList<>();
    public volatile boolean buzzer, nightMode;
    public volatile int backlight = 1, timerHours, runMode = 1, filterHoursLeft = 4320;
    public volatile boolean authenticated;

    public SimulatedAirPurifier(String name, String mac) {
        super(name, mac);
        characteristic(WRITE, null);
        characteristic(LIVE, null);
        characteristic(HISTORY, null);
    }

    public SimulatedAirPurifier reading(double fineDust, double temperature) {
        readings.add(new double[]{fineDust, temperature});
        return this;
    }

    @Override
    protected void onWrite(UUID uuid, byte[] v) {
        if (!WRITE.equals(uuid) || v.length != 7 || (v[0] & 0xFF) != 0xAA || v[1] != 3 || (v[6] & 0xFF) != 0xEE) return;
        boolean summed = ((v[1] + v[2] + v[3] + v[4]) & 0xFF) == (v[5] & 0xFF);
        if (summed && (v[2] & 0xFF) == 0xAF && v[3] == 0 && v[4] == 1) {
            authenticated = true;                                    // auth
        } else if (summed && v[2] == 0x08 && v[3] == 0) {
            buzzer = v[4] == 1;                                      // beeper on/off
        } else if (authenticated) {                                  // remote state, as AirConnectHelper names the bytes
            buzzer = v[2] == 1;
            backlight = v[3];
            nightMode = v[3] == 0;
            timerHours = v[4];
            runMode = v[5];
        }
    }

    /** Tenths of the value; a missed reading (NaN) is FFFF. */
    private static int tenths(double v) {
        return Double.isNaN(v) ? 0xFFFF : (int) Math.round(v * 10);
    }

    @Override
    protected void onSubscribe(UUID uuid) {
        if (HISTORY.equals(uuid)) {
            for (int i = 0; i < readings.size(); i += 5) {
                int n = Math.min(5, readings.size() - i);
                byte[] f = new byte[n * 4];
                for (int j = 0; j < n; j++) {
                    int pm = tenths(readings.get(i + j)[0]), t = tenths(readings.get(i + j)[1]);
                    f[j * 4] = (byte) (pm >> 8); f[j * 4 + 1] = (byte) pm;
                    f[j * 4 + 2] = (byte) (t >> 8); f[j * 4 + 3] = (byte) t;
                }
                notifyApp(HISTORY, f);
            }
            notifyApp(HISTORY, new byte[]{(byte) 0xFF});
        } else if (LIVE.equals(uuid)) {
            byte[] f = new byte[16];
            f[0] = (byte) 0xAA;
            f[6] = (byte) ((runMode > 0 ? 1 : 0) | (buzzer ? 1 << 3 : 0) | (nightMode ? 1 << 6 : 0));
            f[13] = (byte) (filterHoursLeft >> 8);
            f[14] = (byte) filterHoursLeft;
            f[15] = (byte) 0xEE;
            notifyApp(LIVE, f);
        }
    }
}
