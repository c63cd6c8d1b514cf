/*
 * Receives time-stamped integer values as DateTime and Integer pairs, or a failure through
 * onFailure.
 */
package de.obsania.connect.logic.devices.callbacks;

import androidx.core.util.Pair;

import java.util.List;

import org.joda.time.DateTime;

public interface IDateIntListCallback extends IFailure {
    void onValuesReady(List<Pair<DateTime, Integer>> values);
}
