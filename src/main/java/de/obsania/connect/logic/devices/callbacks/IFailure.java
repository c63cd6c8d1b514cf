/*
 * Shared error hook that many callbacks here extend so they can receive the Throwable of a failed
 * operation.
 */
package de.obsania.connect.logic.devices.callbacks;

public interface IFailure {
    void onFailure(Throwable throwable);
}
