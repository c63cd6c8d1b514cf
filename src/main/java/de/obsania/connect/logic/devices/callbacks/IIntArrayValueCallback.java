/*
 * Receives an array of boxed Integer values, or a failure through the inherited onFailure.
 */
package de.obsania.connect.logic.devices.callbacks;

public interface IIntArrayValueCallback extends IFailure{
    void onValuesReady(Integer[] values);
}
