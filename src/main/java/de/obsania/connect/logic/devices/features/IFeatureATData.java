/*
 * Device capability that delivers AT data as Tracking records to an IDateATListCallback.
 */
package de.obsania.connect.logic.devices.features;

public interface IFeatureATData extends IFeature {
    void getATData(IDateATListCallback callback);
}
