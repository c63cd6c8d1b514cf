/*
 * Device capability that configures sleep mode with light and deep sleep times, a flag for whether
 * to calculate, and an optional custom setting with an int guidance opacity.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;

import org.joda.time.DateTime;

public interface IFeatureSetSleepTime extends IFeature {
    void configureSleepMode(Context context, boolean shouldPerformCalculation, DateTime lightSleep,
                            DateTime deepSleep, boolean hasCustomConfiguration,
                            int customGuidanceOpacit, ISuccessCallback callback);
}
