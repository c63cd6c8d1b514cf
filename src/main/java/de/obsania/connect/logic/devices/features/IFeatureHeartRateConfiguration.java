/*
 * Device capability that sends three time windows, overall, focus and max, each given as a begin
 * and an end DateTime, and answers with an Integer through IIntValueCallback or with a failure.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;

import org.joda.time.DateTime;

public interface IFeatureHeartRateConfiguration extends IFeature {
    void setHeartRateTimings(Context context, DateTime begin, DateTime end, DateTime focusBegin, DateTime focusEnd, DateTime maxBegin, DateTime maxEnd, IIntValueCallback callback);
}
