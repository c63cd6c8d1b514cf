/*
 * Receives weight scale users in a SparseArray keyed by int, or a failure through onFailure.
 */
package de.obsania.connect.logic.devices.callbacks;

import android.util.SparseArray;

import de.obsania.connect.logic.models.WeightScaleUser;

public interface IUserListCallback extends IFailure {
    void onDataReady(SparseArray<WeightScaleUser> data);
}
