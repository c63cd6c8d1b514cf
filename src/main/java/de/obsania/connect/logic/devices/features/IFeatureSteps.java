/*
 * Device capability that returns step counts as DateTime and Integer pairs.
 */
package de.obsania.connect.logic.devices.features;

import de.obsania.connect.logic.devices.callbacks.IDateIntListCallback;

public interface IFeatureSteps extends IFeature {
    void getStepsData(IDateIntListCallback callback);
}
