// Stand-in for the AC500 air purifier's pairing (a Bluetooth device that can't be had here), on Robolectric's Bluetooth shadows.
package de.obsania.connect.devices;

import java.util.Arrays;
import java.util.UUID;

/**
 * A simulated AC500 air purifier for tests, for its pairing handshake (the purifier's history and
 * remote control are in SimulatedAirPurifier). The app writes its 7-byte frames (AA 03 ... EE) to
 * 0000ef01. After the app asked for pairing (AA 03 A2 00 03 A8 EE), the purifier blinks fast until
 * its user presses its button ({@link #pressButton}); then it confirms with AA 03 A2 00 02 A7 EE on
 * the pairing notify characteristic (0000ef03). Live data (ef02) and history (ef04) are offered.
 */
public class SimulatedAirPurifierPairing extends SimulatedPeripheral {
    public static final UUID WRITE = UUID.fromString("0000ef01-0000-1000-8000-00805f9b34fb");
    public static final UUID PAIRING_NOTIFY = UUID.fromString("0000ef03-0000-1000-8000-00805f9b34fb");
    static final byte[] PAIRING_REQUEST = {(byte) 0xAA, 0x03, (byte) 0xA2, 0x00, 0x03, (byte) 0xA8, (byte) 0xEE};
    static final byte[] PAIRING_CONFIRM = {(byte) 0xAA, 0x03, (byte) 0xA2, 0x00, 0x02, (byte) 0xA7, (byte) 0xEE};

    public SimulatedAirPurifierPairing(String name, String mac) {
        super(name, mac);
        characteristic(WRITE, null);
        characteristic(PAIRING_NOTIFY, null);
        characteristic(UUID.fromString("0000ef02-0000-1000-8000-00805f9b34fb"), null);
        characteristic(UUID.fromString("0000ef04-0000-1000-8000-00805f9b34fb"), null);
    }

    /** Whether the app asked for pairing and the purifier blinks fast. */
    public boolean pairingAsked() {
        for (byte[] w : writesTo(WRITE)) if (Arrays.equals(w, PAIRING_REQUEST)) return true;
        return false;
    }

    /** The user presses the purifier's button while it blinks fast: it confirms the pairing. */
    public void pressButton() {
        if (pairingAsked()) notifyApp(PAIRING_NOTIFY, PAIRING_CONFIRM.clone());
    }
}
