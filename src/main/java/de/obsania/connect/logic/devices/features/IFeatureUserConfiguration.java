/*
 * Device feature that sends a whole user profile, body data plus language and display units, in
 * one call with a success callback.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;

public interface IFeatureUserConfiguration extends IFeature {
    void setUserData(Context context, int sex, int height, int weight, double age, int usingType, int language, int temperatureUnit, int weightUnit, int heightUnit, ISuccessCallback callback);
}
