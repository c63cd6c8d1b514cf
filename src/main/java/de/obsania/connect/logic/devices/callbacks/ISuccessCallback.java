/*
 * Signals completion without a value, or a failure, declaring onFailure itself instead of
 * extending IFailure.
 */
package de.obsania.connect.logic.devices.callbacks;

public interface ISuccessCallback {
    void onSuccess();
    void onFailure(Throwable throwable);
}
