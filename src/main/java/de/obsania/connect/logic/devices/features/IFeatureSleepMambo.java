/*
 * Two-step sleep capability: getRawSleep returns time-stamped Integer samples in the same list
 * type that getSleepData accepts, and getSleepData returns LSSleepAnalyzeResult items through
 * IAnalyzedSleepDataCallback.
 */
package de.obsania.connect.logic.devices.features;

import androidx.core.util.Pair;

import de.obsania.connect.logic.devices.callbacks.IAnalyzedSleepDataCallback;
import de.obsania.connect.logic.devices.callbacks.IDateIntListCallback;

import java.util.List;

import org.joda.time.DateTime;

public interface IFeatureSleepMambo extends IFeature {
    void getRawSleep(IDateIntListCallback callback);
    void getSleepData(List<Pair<DateTime, Integer>> data, IAnalyzedSleepDataCallback callback);
}
