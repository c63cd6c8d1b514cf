// Stand-in for the AT300 watch (a Bluetooth device that can't be had here), on Robolectric's Bluetooth shadows.
package de.obsania.connect.devices;

import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * A simulated device for tests (no real hardware): the AT300 "mambo watch". When the app's login
 * command has arrived on the write characteristic it sends, on its first notify characteristic,
 * the frames the test queued: hourly step totals of a day, heart-rate samples, the raw movement
 * levels of a night (one per 5 minutes) and its settings. Each frame is [serial(2), length, 1, payload...]
 * followed by continuation fragments [n, ...], the payload being 0xAA 0x01 code ... and its CRC32. The
 * app's acknowledgements (serial, 0x08, 0x01, ...) are counted.
 */
public class SimulatedMamboWatch extends SimulatedPeripheral {
    public static final UUID WRITE = uuid16("a502");
    public static final UUID INDICATE = uuid16("a501");
    public static final UUID NOTIFY = uuid16("a503");

    private final List<byte[][]> frames = new ArrayList<>();
    private int serial = 1;
    public volatile int acks;

    public SimulatedMamboWatch(String name, String mac) {
        super(name, mac);
        characteristic(INDICATE, null);
        characteristic(WRITE, null);
        for (String id : new String[]{"a503", "a504", "a505", "a506", "a507", "a508"}) characteristic(uuid16(id), null);
    }

    private static long seconds(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static void put(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) out.write((int) (value >> (8 * i)));
    }

    /** Steps walked in each hour of the day (index = hour): one hour frame per hour with the day's running total. */
    public SimulatedMamboWatch steps(LocalDateTime day, int... perHour) {
        int total = 0;
        for (int h = 0; h < perHour.length; h++) {
            total += perHour[h];
            ByteArrayOutputStream p = header(0x57);
            record(p, day.toLocalDate().atTime(h, 0), total);
            queue(p.toByteArray(), false);
        }
        return this;
    }

    /** One hour frame with the day's running total at {@code at} and an extra record (e.g. a midnight one). */
    public SimulatedMamboWatch hour(LocalDateTime at, int total, LocalDateTime extraAt, int extraTotal) {
        ByteArrayOutputStream p = header(0x57);
        record(p, at, total);
        record(p, extraAt, extraTotal);
        queue(p.toByteArray(), false);
        return this;
    }

    private static void record(ByteArrayOutputStream p, LocalDateTime at, int total) {
        put(p, total, 3);
        put(p, seconds(at), 4);
        put(p, 0, 2);
        p.write(0);                           // calorie exponent
        put(p, total / 20, 3);                // calories
        put(p, 0, 2);                         // exercise time
        put(p, total * 7 / 10, 2);            // distance
        p.write(6);                           // battery 6/7
        p.write(0);
    }

    /** The watch's settings frame (0x50), which the app answers with the user's settings. */
    public SimulatedMamboWatch settings() {
        ByteArrayOutputStream p = header(0x50);
        p.write(new byte[21], 0, 21);
        queue(p.toByteArray(), false);
        return this;
    }

    /** Heart-rate samples every {@code everySeconds}, from {@code start}. */
    public SimulatedMamboWatch heartRate(LocalDateTime start, int everySeconds, int... bpm) {
        queue(heartFrame(start, everySeconds, bpm), false);
        return this;
    }

    /** The same heart-rate frame, but one value garbled on the way (its CRC no longer matches), then sent again intact. */
    public SimulatedMamboWatch garbledHeartRate(LocalDateTime start, int everySeconds, int... bpm) {
        queue(heartFrame(start, everySeconds, bpm), true);
        return heartRate(start, everySeconds, bpm);
    }

    private static byte[] heartFrame(LocalDateTime start, int everySeconds, int... bpm) {
        ByteArrayOutputStream p = header(0x53);
        put(p, seconds(start), 4);
        p.write(everySeconds / 5);
        put(p, 0, 2);
        put(p, bpm.length, 2);
        for (int v : bpm) p.write(v);
        return p.toByteArray();
    }

    /** Movement levels of a night, one per 5 minutes from {@code start} (runs of one level sent as 0x80|level, count). */
    public SimulatedMamboWatch night(LocalDateTime start, int... levels) {
        ByteArrayOutputStream p = header(0x52);
        put(p, seconds(start), 4);
        p.write(60);                          // 60 * 5 s between levels
        put(p, levels.length, 4);
        for (int i = 0; i < levels.length; ) {
            int run = 1;
            while (i + run < levels.length && levels[i + run] == levels[i] && run < 255) run++;
            if (run == 1) p.write(levels[i]);
            else { p.write(0x80 | levels[i]); p.write(run); }
            i += run;
        }
        queue(p.toByteArray(), false);
        return this;
    }

    private static ByteArrayOutputStream header(int code) {
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(0xAA); p.write(0x01); p.write(code);
        return p;
    }

    /** Cuts payload + CRC32 into a 20-byte first fragment and continuation fragments. */
    private void queue(byte[] content, boolean garble) {
        CRC32 crc = new CRC32();
        crc.update(content);
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(content, 0, content.length);
        put(p, crc.getValue(), 4);
        byte[] payload = p.toByteArray();
        if (garble) payload[content.length - 1] ^= 0x10;
        List<byte[]> fragments = new ArrayList<>();
        int first = Math.min(16, payload.length);
        byte[] f = new byte[4 + first];
        f[0] = (byte) (serial >> 8); f[1] = (byte) serial; f[2] = (byte) payload.length; f[3] = 1;
        System.arraycopy(payload, 0, f, 4, first);
        fragments.add(f);
        for (int at = first, n = 2; at < payload.length; at += 19, n++) {
            int len = Math.min(19, payload.length - at);
            byte[] c = new byte[1 + len];
            c[0] = (byte) n;
            System.arraycopy(payload, at, c, 1, len);
            fragments.add(c);
        }
        serial++;
        frames.add(fragments.toArray(new byte[0][]));
    }

    @Override
    protected void onWrite(UUID uuid, byte[] value) {
        if (!uuid.equals(WRITE) || value.length < 4) return;
        if ((value[0] & 0xFF) == 0x80 && value[1] == 0x01 && value[3] == 1) {        // login: send all data
            for (byte[][] frame : frames) for (byte[] fragment : frame) notifyApp(NOTIFY, fragment);
        } else if (value[0] != (byte) 0x80 && value[2] == 0x08 && value[3] == 0x01) {   // not the app's commands (0x80 ...)
            acks++;
        }
    }
}
