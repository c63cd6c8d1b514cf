/*
 * Device capability that loads a list of BodyComposition records using a Context and delivers them
 * through IBodyCompositionListCallback.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.IBodyCompositionListCallback;

public interface IFeatureHistoricWeightData extends IFeature {
    void getBodyComposition(Context context, IBodyCompositionListCallback callback);
}
