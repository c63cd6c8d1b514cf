/*
 * Device feature that wipes a device and reports an integer result through a callback.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;

public interface IFeatureWipe extends IFeature {

    void wipeDevice(Context ctx, IIntValueCallback callback);
}
