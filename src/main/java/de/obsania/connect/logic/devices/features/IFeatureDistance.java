/*
 * Device capability that returns distance values as time-stamped Integer pairs through
 * IDateIntListCallback.
 */
package de.obsania.connect.logic.devices.features;

import de.obsania.connect.logic.devices.callbacks.IDateIntListCallback;

public interface IFeatureDistance extends IFeature {
    void getDistanceData(IDateIntListCallback callback);
}
