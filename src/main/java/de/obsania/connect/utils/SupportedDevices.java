/*
 * Collects the notification feature of each connected device that offers one. For every connected
 * device item the session builds a device object; items for which it builds none, or whose device
 * does not support IFeatureSendNotification, are skipped, so the result is an empty list when no
 * connected device qualifies.
 */
package de.obsania.connect.utils;

import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.features.IFeatureSendNotification;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The connected devices that can receive notifications, as DashboardFragment and
 * PhoneCallReceiver collect them.
 */
public final class SupportedDevices {

    private SupportedDevices() {
    }

    public static List<IFeatureSendNotification> getSupportedDevices(Session session) {
        List<IFeatureSendNotification> listDevicesFeatures = new ArrayList<>();
        for (BluetoothDeviceItemPresenter bluetoothDeviceItem : session.getConnectedDevices()) {
            BaseDevice baseDevice = session.createBaseDevice(bluetoothDeviceItem);
            if (baseDevice != null && baseDevice.isFeatureSupport(IFeatureSendNotification.class)) {
                listDevicesFeatures.add(baseDevice.getFeature(IFeatureSendNotification.class));
            }
        }
        return listDevicesFeatures;
    }
}
