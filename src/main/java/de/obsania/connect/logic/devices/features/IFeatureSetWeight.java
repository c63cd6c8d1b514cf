/*
 * Device capability that sends a weight as a double and reports completion or failure.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;

public interface IFeatureSetWeight extends IFeature {
    void setWeight(Context context, double weight, ISuccessCallback callback);
}
