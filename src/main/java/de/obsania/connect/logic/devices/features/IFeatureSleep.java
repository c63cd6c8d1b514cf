/*
 * Device capability that returns sleep values as DateTime and Float pairs.
 */
package de.obsania.connect.logic.devices.features;

import de.obsania.connect.logic.devices.callbacks.IDateFloatListCallback;

public interface IFeatureSleep extends IFeature {
    void getSleepData(IDateFloatListCallback callback);
}
