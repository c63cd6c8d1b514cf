/*
 * Device capability that fetches a firmware string using a Context and delivers it, or a failure,
 * through IStringValueCallback.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;

public interface IFeatureFirmware extends IFeature {
    void getFirmware(Context context, IStringValueCallback callback);
}
