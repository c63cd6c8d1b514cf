/*
 * Device capability that initializes a device using a Context and answers with a String or a
 * failure.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;

public interface IFeatureInitDevice extends IFeature {
    void initDevice(Context context, IStringValueCallback callback);
}
