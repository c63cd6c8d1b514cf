/*
 * Device capability that disconnects a device using a Context, with no result callback.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

public interface IFeatureManageConnection extends IFeature {
    void disconnect(Context context);
}
