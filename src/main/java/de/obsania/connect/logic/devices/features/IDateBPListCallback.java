/*
 * Receives a list of Tracking records for IFeatureBPData.getBPData, or a failure through the
 * inherited onFailure.
 */
package de.obsania.connect.logic.devices.features;

import de.obsania.connect.logic.devices.callbacks.IFailure;
import de.obsania.connect.persistence.Tracking;

import java.util.List;

public interface IDateBPListCallback extends IFailure {
    void onValuesReady(List<Tracking> values);
}
