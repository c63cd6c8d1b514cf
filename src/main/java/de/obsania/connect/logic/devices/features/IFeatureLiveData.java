/*
 * Device capability for live measurements: height, age, sex and an FFM algorithm type are passed
 * to the device, while separate callbacks take Integer values, Float weights, a possibly null
 * BodyComposition and a heart rate alarm signal. stopLiveData ends the session and can also remove
 * the bond.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.IBodyCompositionCallback;
import de.obsania.connect.logic.devices.callbacks.IFloatValueCallback;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;

public interface IFeatureLiveData extends IFeature {
    void getLiveData(Context context, int height, int age, boolean male, int FfmAlgorithmType,
                     IIntValueCallback callback, IFloatValueCallback weightCallback,
                     IBodyCompositionCallback bodyCallback, Runnable heartRateAlarmReachedCallback);

    void stopLiveData(Context context, boolean removeBond);
}
