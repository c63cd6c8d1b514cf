/*
 * Like IFeatureManageConnection, except that disconnect reports completion or failure through an
 * ISuccessCallback.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;

public interface IFeatureManageConnectionAT extends IFeature {
    void disconnect(Context context, ISuccessCallback callback);
}
