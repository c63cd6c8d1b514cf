/*
 * Receives a single boxed Float value, or a failure through the inherited onFailure.
 */
package de.obsania.connect.logic.devices.callbacks;

public interface IFloatValueCallback extends IFailure {
    void onValueReady(Float value);
}
