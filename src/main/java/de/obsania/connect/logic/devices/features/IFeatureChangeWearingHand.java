/*
 * Device capability that sets the wearing hand, where isLeftHand true selects the left hand, and
 * reports completion or failure through ISuccessCallback.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;

public interface IFeatureChangeWearingHand extends IFeature {
    void changeWearingHand(Context context, boolean isLeftHand, ISuccessCallback callback);
}
