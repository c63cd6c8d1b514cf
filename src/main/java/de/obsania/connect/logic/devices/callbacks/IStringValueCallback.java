/*
 * Receives a String or a failure, declaring its own onFailure instead of extending IFailure.
 */
package de.obsania.connect.logic.devices.callbacks;

public interface IStringValueCallback {
    void onValueReady(String value);
    void onFailure(Throwable throwable);
}
