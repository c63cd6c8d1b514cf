// Stand-in for the app's body scales (a Bluetooth device that can't be had here), on Robolectric's Bluetooth shadows.
package de.obsania.connect.devices;

import java.util.UUID;

/**
 * A simulated Obsania body scale (Shape50/Shape100/Shape200/Style100) for tests: 8 user slots,
 * a clock on Current Time (2A2B), the user control point (2A9F: create, change, delete user) and the
 * custom RX/TX pair (3002 written by the app, 3001 notified back: slot list, live weight, the stored
 * weighings of a slot when the app asks with 09 slot: year (2 bytes), month, day, hour, minute,
 * second, weight in tenths of kg and the two impedances, big-endian, after two leading bytes).
 */
public class SimulatedScale extends SimulatedPeripheral {
    public static final UUID RX = UUID.fromString("352E3002-28E9-40B8-A361-6DB4CCA4147C");
    public static final UUID TX = UUID.fromString("352E3001-28E9-40B8-A361-6DB4CCA4147C");
    public static final UUID CONTROL_POINT = uuid16("2A9F");
    public static final UUID CURRENT_TIME = uuid16("2A2B");

    /** Slot 1..8: height cm, weight kg, age; 0 height = free slot. */
    public final int[] height = new int[9];
    public final float[] weight = new float[9];
    public final int[] age = new int[9];
    /** The clock of the scale, as offset from the phone's clock in minutes. */
    public volatile int clockOffsetMinutes;
    /** What the scale measures when the app starts live data: weight kg and the two impedances. */
    public volatile float measuredKg = 80f;
    public volatile int impedance5 = 500, impedance50 = 450;
    private volatile int currentUser;
    /** Stored weighings per slot, oldest first: the frames the scale sends from its memory. */
    private final java.util.Map<Integer, java.util.List<byte[]>> history = new java.util.concurrent.ConcurrentHashMap<>();

    public SimulatedScale(String name, String mac) {
        super(name, mac);
        characteristic(RX, null);
        characteristic(TX, null);
        characteristic(CONTROL_POINT, null);
        characteristic(CURRENT_TIME, clock());
        for (String id : new String[]{"2A98", "2A9A", "2A8E", "2A8C", "2A80"}) characteristic(uuid16(id), new byte[]{0});
    }

    /** Puts a user into a slot (1..8). */
    public SimulatedScale user(int slot, int heightCm, float weightKg, int ageYears) {
        height[slot] = heightCm;
        weight[slot] = weightKg;
        age[slot] = ageYears;
        return this;
    }

    /** Stores a weighing of the slot's user in the scale's memory. */
    public SimulatedScale weighing(int slot, java.time.LocalDateTime at, float kg, int imp5, int imp50) {
        int w = Math.round(kg * 10);
        history.computeIfAbsent(slot, s -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(new byte[]{0x09, (byte) slot,
                (byte) (at.getYear() >> 8), (byte) at.getYear(), (byte) at.getMonthValue(), (byte) at.getDayOfMonth(),
                (byte) at.getHour(), (byte) at.getMinute(), (byte) at.getSecond(), (byte) (w >> 8), (byte) w,
                (byte) (imp5 >> 8), (byte) imp5, (byte) (imp50 >> 8), (byte) imp50});
        return this;
    }

    private byte[] clock() {
        java.time.LocalDateTime t = java.time.LocalDateTime.now().plusMinutes(clockOffsetMinutes);
        return new byte[]{(byte) t.getYear(), (byte) (t.getYear() >> 8), (byte) t.getMonthValue(), (byte) t.getDayOfMonth(),
                (byte) t.getHour(), (byte) t.getMinute(), (byte) t.getSecond(), (byte) t.getDayOfWeek().getValue(), 0, 0};
    }

    @Override
    protected byte[] onRead(UUID uuid) {
        return CURRENT_TIME.equals(uuid) ? clock() : null;
    }

    @Override
    protected void onWrite(UUID uuid, byte[] v) {
        if (RX.equals(uuid) && v.length == 0) {              // list of the 8 slots
            for (int s = 1; s <= 8; s++) {
                int h = height[s], w = Math.round(weight[s] * 10);
                notifyApp(TX, new byte[]{0x11, (byte) s, (byte) (h > 0 ? 1 : 0), 3, 0,
                        (byte) (h >> 8), (byte) h, (byte) (w >> 8), (byte) w, (byte) age[s]});
            }
        } else if (RX.equals(uuid) && v.length == 2 && v[0] == 0x09) {   // the slot's stored weighings
            for (byte[] f : history.getOrDefault((int) v[1], java.util.List.of())) notifyApp(TX, f);
        } else if (RX.equals(uuid) && v.length == 3 && v[0] == 0x30 && v[2] == 1) {   // live weight on
            int w = Math.round(measuredKg * 10), half = Math.round(measuredKg * 5);
            notifyApp(TX, new byte[]{0x30, (byte) currentUser, 0, (byte) (half >> 8), (byte) half, 0, 0, 0, 0});
            notifyApp(TX, new byte[]{0x30, (byte) currentUser, 10, (byte) (w >> 8), (byte) w,
                    (byte) (impedance5 >> 8), (byte) impedance5, (byte) (impedance50 >> 8), (byte) impedance50});
        } else if (CONTROL_POINT.equals(uuid) && v.length > 0) {
            int op = v[0];
            int status = 1, user = 0;
            if (op == 1) {                                   // create: first free slot
                user = 0;
                for (int s = 1; s <= 8 && user == 0; s++) if (height[s] == 0) user = s;
                if (user == 0) status = 4; else { height[user] = 1; currentUser = user; }
            } else if (op == 2) {
                user = v[1];
                if (user < 1 || user > 8 || height[user] == 0) status = 4; else currentUser = user;
            } else if (op == 3) {
                height[currentUser] = 0;
            }
            notifyApp(CONTROL_POINT, user > 0 ? new byte[]{0x20, (byte) op, (byte) status, (byte) user}
                    : new byte[]{0x20, (byte) op, (byte) status});
        } else if (uuid16("2A8E").equals(uuid) && v.length >= 2 && currentUser > 0) {
            height[currentUser] = (v[0] & 0xFF) | (v[1] & 0xFF) << 8;
        }
    }
}
