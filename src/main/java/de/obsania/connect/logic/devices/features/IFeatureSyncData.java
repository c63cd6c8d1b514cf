/*
 * Device capability that syncs data given a DateTime named last, reporting success or failure
 * through ISuccessCallback and whether tracker data exists through ITrackerDataCallback.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.callbacks.ITrackerDataCallback;

import org.joda.time.DateTime;

public interface IFeatureSyncData extends IFeature {
    void syncData(Context context, DateTime last, ISuccessCallback callback,
                  ITrackerDataCallback trackerDataCallback);
}
