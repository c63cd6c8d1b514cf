/*
 * Returns step data as time-stamped Integer pairs through getStepData, distinct from the
 * getStepsData of IFeatureSteps.
 */
package de.obsania.connect.logic.devices.features;

import de.obsania.connect.logic.devices.callbacks.IDateIntListCallback;

public interface IFeatureStepsMambo extends IFeature {
    void getStepData(IDateIntListCallback callback);
}
