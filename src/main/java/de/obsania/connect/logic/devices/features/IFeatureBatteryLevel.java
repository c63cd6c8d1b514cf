/*
 * Device capability that reports a battery level as an Integer through IIntValueCallback, needing
 * no Context.
 */
package de.obsania.connect.logic.devices.features;

import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;

public interface IFeatureBatteryLevel extends IFeature {
    void getBatteryLevel(IIntValueCallback callback);
}
