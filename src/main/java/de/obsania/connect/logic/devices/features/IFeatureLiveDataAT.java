/*
 * Starts live data using a Context and reports through ISuccessCallback; unlike the other feature
 * interfaces it does not extend IFeature.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;

public interface IFeatureLiveDataAT {
    void getLiveData(Context context, ISuccessCallback callback);
}
