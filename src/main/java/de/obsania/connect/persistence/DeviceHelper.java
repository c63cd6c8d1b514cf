/*
 * Keeps one stored Device row per MAC address, building rows from BluetoothDeviceItemPresenter
 * templates or from a MAC plus an advertised name. Every insert path runs through createDevice and
 * then createOrUpdate. createDevice fills in the time added and the weight-scale profile slot from
 * the session's device settings. createOrUpdate looks up the MAC and overwrites an existing row
 * rather than adding a second one. manageDevice first normalises the MAC to the upper-case,
 * colon-separated form that lookups match exactly, while updateFirmware uses the MAC as given. The
 * public methods return the row id, or 0 when no row could be found or created.
 */
package de.obsania.connect.persistence;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.models.DeviceSettings;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.StringUtils;

import org.joda.time.DateTime;

public final class DeviceHelper {

    private static final String TAG = "DeviceHelper";

    private static DeviceHelper sInstance;

    /**
     * Lazily creates the single shared instance; the method is synchronized so two threads calling
     * at once cannot build two helpers.
     */
    public static synchronized DeviceHelper getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceHelper();
        }

        return sInstance;
    }

    private DeviceHelper() {}

    /**
     * A null timestamp is replaced by the current time inside createDevice.
     */
    public long insertFromTemplate(final BluetoothDeviceItemPresenter template, final DateTime timestamp) {
        final Device device = createDevice(
                template.getMacAddress(),
                template.getBluetoothDevice(),
                template.getFirmware(),
                timestamp
        );

        return createOrUpdate(device);
    }

    public long insertFromTemplate(final BluetoothDeviceItemPresenter template, final int profileId) {
        final Device device = createDevice(
                template.getMacAddress(),
                template.getBluetoothDevice(),
                template.getFirmware(),
                null
        );
        // Overrides the slot that createDevice already read from the session settings, so the
        // explicit profileId wins.
        device.setWeightScaleProfileId(profileId);

        return createOrUpdate(device);
    }

    public long insertFromTemplate(final BluetoothDeviceItemPresenter template) {
        // The null literal resolves to the DateTime overload, since an int cannot be null, so the
        // device is stamped with the current time.
        return insertFromTemplate(template, null);
    }

    public long updateFirmware(final String macAddress, final String deviceName, final String firmwareVersion) {
        final Device device = getDeviceForMac(macAddress);
        if (device != null) {
            // A null version leaves the stored firmware untouched, but the existing id is still
            // returned.
            if (firmwareVersion != null) {
                Log.d(TAG, "updateFirmware: found device: " + device);
                device.setFirmware(firmwareVersion);
                DbHelper.getInstance().getDeviceDao().update(device);
            }
            return device.getId();
        }

        // With no stored row, a row is only created when the name maps to a known
        // ObsaniaBluetoothDevice; otherwise 0 is returned.
        final ObsaniaBluetoothDevice bleDevice = ObsaniaBluetoothDevice.forName(deviceName);
        if (bleDevice != null) {
            final BluetoothDeviceItemPresenter presenter = new BluetoothDeviceItemPresenter(
                    macAddress,
                    bleDevice
            );
            presenter.setFirmware(firmwareVersion);
            return insertFromTemplate(presenter);
        }

        return 0;
    }

    /**
     * Matches the MAC string exactly, so case and colons must agree with the stored value. Returns
     * null when nothing matches, and greenDAO's unique() throws if several rows share the MAC.
     */
    public Device getDeviceForMac(final String macAddress) {
        return DbHelper.getInstance().getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Mac.eq(macAddress))
                .unique();
    }

    public long manageDevice(final String macAddress, final String firmware, final String name) {
        final String validMac = validateMacAddress(macAddress);
        if (validMac != null) {
            final Device localDevice = getDeviceForMac(validMac);
            // An existing device is returned as it is; unlike in updateFirmware, its firmware is
            // not changed here.
            if (localDevice != null) {
                return localDevice.getId();
            } else {
                final ObsaniaBluetoothDevice bluetoothDevice = ObsaniaBluetoothDevice.forName(name);
                if (bluetoothDevice != null) {
                    final BluetoothDeviceItemPresenter presenter = new BluetoothDeviceItemPresenter(validMac, bluetoothDevice);
                    presenter.setFirmware(firmware);

                    return insertFromTemplate(presenter);
                }
            }
        }
        // Reached for an invalid MAC or an unknown device name.
        return 0;
    }

    private long createOrUpdate(final Device device) {
        Log.d(TAG, "createOrUpdate: " + device);
        final Device existingDevice = getDeviceForMac(device.getMac());
        if (existingDevice != null) {
            Log.d(TAG, "createOrUpdate: updating local one instead of creating new one");
            // Copying the existing id makes update overwrite that row. Without it the MAC would be
            // stored twice, and unique() in getDeviceForMac would then fail.
            device.setId(existingDevice.getId());
            DbHelper.getInstance().getDeviceDao().update(device);
            return device.getId();
        } else {
            // insertOrReplace returns the new row id.
            return DbHelper.getInstance().getDeviceDao().insertOrReplace(device);
        }
    }

    private Device createDevice(final String macAddress,
                                final ObsaniaBluetoothDevice bluetoothDevice,
                                final String firmware,
                                final DateTime timestamp) {
        final Device device = new Device(macAddress, bluetoothDevice, firmware);
        device.setTimeAdded(timestamp == null ? DateTime.now() : timestamp);
        device.setWeightScaleProfileId(getWeightScaleProfileId(macAddress));

        return device;
    }

    /**
     * Falls back to slot 0 when the session holds no settings for this MAC.
     */
    private int getWeightScaleProfileId(final String macAddress) {
        final DeviceSettings settings = Session.getInstance(ObsaniaApplication.getContext()).getSettingsForDevice(macAddress);
        return (settings != null) ? settings.getUserSlotIndex() : 0;
    }

    private String validateMacAddress(final String macAddress) {
        // Input that StringUtils rejects, such as null, yields null.
        if (StringUtils.allStringsValid(macAddress)) {
            final String uppercaseMac = macAddress.toUpperCase();
            // checkBluetoothAddress accepts only the upper-case XX:XX:XX:XX:XX:XX form, which is
            // why the MAC is upper-cased first.
            if (BluetoothAdapter.checkBluetoothAddress(uppercaseMac)) {
                return uppercaseMac;
            } else {
                // Insert a colon before every second character, e.g. "AABBCC" -> "AA:BB:CC"
                String tempMacAddress = "";
                for (int i = 0, length = uppercaseMac.length(); i < length; ++i) {
                    tempMacAddress += (i == 0 || (i % 2) != 0) ? uppercaseMac.charAt(i) : (":" + uppercaseMac.charAt(i));
                }
                // Only a 12-character hex string passes once the colons are added; any other
                // length still fails, and null is returned.
                if (BluetoothAdapter.checkBluetoothAddress(tempMacAddress)) {
                    return tempMacAddress;
                }
            }
        }

        return null;
    }
}
