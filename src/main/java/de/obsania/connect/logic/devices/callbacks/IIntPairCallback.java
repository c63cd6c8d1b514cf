/*
 * Receives a list of Integer pairs, or a failure through the inherited onFailure method.
 */
package de.obsania.connect.logic.devices.callbacks;

import androidx.core.util.Pair;

import java.util.List;

public interface IIntPairCallback extends IFailure {
    void onValuesReady(List<Pair<Integer, Integer>> values);
}
