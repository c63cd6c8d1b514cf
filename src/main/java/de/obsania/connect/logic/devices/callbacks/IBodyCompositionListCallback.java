/*
 * Receives a list of BodyComposition values, or a failure through the inherited onFailure method.
 */
package de.obsania.connect.logic.devices.callbacks;

import de.obsania.connect.logic.models.BodyComposition;

import java.util.List;

public interface IBodyCompositionListCallback extends IFailure {
    void onValuesReady(List<BodyComposition> values);
}
