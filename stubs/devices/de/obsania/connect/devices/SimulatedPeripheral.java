// Stand-in for any of the app's devices: the shared part of the simulated peripherals (a Bluetooth device that can't be had here), on Robolectric's Bluetooth shadows.
package de.obsania.connect.devices;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A simulated Bluetooth LE device for tests (no real hardware): it advertises its name and MAC in
 * the LE scanner shadow's results, offers its characteristics through ShadowBluetoothGatt when the
 * app connects, and answers what the app writes by sending notifications computed by its family
 * subclass ({@link #onWrite}) from the values the test gives it. The app reaches it through the
 * served rxandroidble2 exactly as it would reach a device.
 */
public class SimulatedPeripheral {

    /** Standard UUID of a 16-bit Bluetooth short id, e.g. "2A2B". */
    public static UUID uuid16(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    private static final UUID CCC = uuid16("2902");
    /** The longest connection interval of a high-priority link: a real device's answer to a write comes no sooner. */
    private static final long CONNECTION_INTERVAL_NANOS = 15_000_000L;
    private static final UUID SERVICE = uuid16("FFF0");

    public final String name;
    public final String mac;
    private final Map<UUID, BluetoothGattCharacteristic> chars = new LinkedHashMap<>();
    private final Set<UUID> unreadable = new HashSet<>();
    /** Every write the app made, in order (characteristic and bytes). */
    public final List<Object[]> writes = new ArrayList<>();
    /** Characteristics whose notifications or indications the app switched on. */
    public final Set<UUID> subscribed = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "simulated-radio");
        t.setDaemon(true);
        return t;
    });
    /** Sends the notifications, in order, apart from the radio thread that takes the writes at once. */
    private final ExecutorService air = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "simulated-air");
        t.setDaemon(true);
        return t;
    });
    /** When the connection event after the app's last write comes (System.nanoTime). */
    private volatile long nextConnectionEvent;
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback app;

    public SimulatedPeripheral(String name, String mac) {
        this.name = name;
        this.mac = mac;
        characteristic(uuid16("2A26"), "1.0.0".getBytes(StandardCharsets.US_ASCII)); // firmware
        characteristic(uuid16("2A28"), "V1.0.0".getBytes(StandardCharsets.US_ASCII)); // software revision
        characteristic(uuid16("2A19"), new byte[]{90}); // battery
    }

    /** Adds (or replaces the value of) a characteristic that can be read, written and notified. */
    public SimulatedPeripheral characteristic(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = chars.get(uuid);
        if (c == null) {
            c = new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            c.addDescriptor(new BluetoothGattDescriptor(CCC,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            chars.put(uuid, c);
        }
        c.setValue(value == null ? new byte[0] : value);
        return this;
    }

    public BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    /** Puts this device into the scan results (with its name in the advertisement) and makes it connectable. */
    public SimulatedPeripheral advertise() {
        BluetoothDevice device = device();
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::attach);
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        adv.write(2); adv.write(0x01); adv.write(0x06);
        adv.write(n.length + 1); adv.write(0x09); adv.write(n, 0, n.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv.toByteArray()), -60, System.nanoTime());
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(result);
        return this;
    }

    /** The device accepts the pairing: bonded state, listed among the adapter's bonded devices, broadcast sent. */
    public void bond() {
        BluetoothDevice device = device();
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        bonded.add(device);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    /** The device turns the pairing down (bonding → none), after the phone showed a pairing request. */
    public void refuseBond() {
        BluetoothDevice device = device();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** Sends a notification (or indication) of the given characteristic to the app, not before the connection event after the last write. */
    public void notifyApp(UUID uuid, byte[] value) {
        air.execute(() -> {
            long wait = nextConnectionEvent - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            BluetoothGattCharacteristic c = chars.get(uuid);
            BluetoothGattCallback callback = app;
            if (c == null || callback == null) return;
            c.setValue(value);
            callback.onCharacteristicChanged(gatt, c);
        });
    }

    /** Answers a write of the app (runs on the radio thread). Family subclasses override it. */
    protected void onWrite(UUID uuid, byte[] value) {
    }

    /** The app switched on notifications of the characteristic (runs on the radio thread). Family subclasses may override it. */
    protected void onSubscribe(UUID uuid) {
    }

    /** The value a read of the app gets, or null to keep the stored one. Family subclasses may override it. */
    protected byte[] onRead(UUID uuid) {
        return null;
    }

    /** The app's writes to one characteristic, in order. */
    public List<byte[]> writesTo(UUID uuid) {
        List<byte[]> list = new ArrayList<>();
        synchronized (writes) {
            for (Object[] w : writes) if (w[0].equals(uuid)) list.add((byte[]) w[1]);
        }
        return list;
    }

    private void attach(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : chars.values()) {
            service.addCharacteristic(c);
            shadow.allowCharacteristicNotification(c);
        }
        shadow.addDiscoverableService(service);
        app = shadow.getGattCallback();
        gatt = newGatt;
        shadow.setGattCallback(new Relay(app));
        shadow.notifyConnection(mac);
    }

    /** Passes the shadow's callbacks on to the app's callback; writes also reach the device's answer logic. */
    private class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback to;

        Relay(BluetoothGattCallback to) {
            this.to = to;
        }

        @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { to.onConnectionStateChange(g, status, state); }
        @Override public void onServicesDiscovered(BluetoothGatt g, int status) { to.onServicesDiscovered(g, status); }
        @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { UUID u = d.getCharacteristic().getUuid(); subscribed.add(u); to.onDescriptorWrite(g, d, status); radio.execute(() -> onSubscribe(u)); }
        @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) { to.onMtuChanged(g, mtu, status); }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] v = onRead(c.getUuid());
            if (v != null) c.setValue(v);
            to.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            UUID uuid = c.getUuid();
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            synchronized (writes) {
                writes.add(new Object[]{uuid, value});
            }
            nextConnectionEvent = System.nanoTime() + CONNECTION_INTERVAL_NANOS;
            to.onCharacteristicWrite(g, c, status);
            radio.execute(() -> onWrite(uuid, value));
        }
    }

    // ---- the phone's side ----

    /** Bluetooth on, LE scanning allowed, Bluetooth and location permissions granted, GPS on. */
    public static void phoneReady() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        forgetConnections();
    }

    /** The app's process-wide connection manager starts afresh (it is a static singleton holding a client of an earlier test's application). */
    public static void forgetConnections() {
        try {
            java.lang.reflect.Field f = de.obsania.connect.network.BleConnectionManager.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
