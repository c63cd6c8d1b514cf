/*
 * Device capability that turns live heart rate on or off through state, delivering raw bytes with
 * each decoded value.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.IRawIntValueCallback;

public interface IFeatureLiveHeartRate extends IFeature {
    void getLiveHeartRate(Context context, boolean state,IRawIntValueCallback callback);
}
