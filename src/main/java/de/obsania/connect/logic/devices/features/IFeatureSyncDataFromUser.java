/*
 * Sync variant that also passes the user's height, weight as an int, age, sex and a measurement
 * type, reporting through ISuccessCallback.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;

import org.joda.time.DateTime;

public interface IFeatureSyncDataFromUser extends IFeature {
    void syncData(Context context, DateTime last, int height, int weight, int age, boolean male,
                  int measurementType, ISuccessCallback callback);
}
