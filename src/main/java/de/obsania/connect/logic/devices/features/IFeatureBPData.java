/*
 * Device capability that delivers BP data as Tracking records to an IDateBPListCallback.
 */
package de.obsania.connect.logic.devices.features;

public interface IFeatureBPData extends IFeature {
    void getBPData(IDateBPListCallback callback);
}
