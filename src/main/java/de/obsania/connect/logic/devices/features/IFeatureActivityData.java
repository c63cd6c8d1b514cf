/*
 * Device capability that delivers a list of RunningActivity records through IActivityListCallback.
 */
package de.obsania.connect.logic.devices.features;

import de.obsania.connect.logic.devices.callbacks.IActivityListCallback;

public interface IFeatureActivityData extends IFeature {
    void getActivityData(IActivityListCallback callback);
}
