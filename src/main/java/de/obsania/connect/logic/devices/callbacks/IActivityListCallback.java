/*
 * Receives a list of RunningActivity records, or a failure through the inherited onFailure.
 */
package de.obsania.connect.logic.devices.callbacks;

import de.obsania.connect.persistence.RunningActivity;

import java.util.List;

public interface IActivityListCallback extends IFailure {
    void onDataReady(List<RunningActivity> data);
}
