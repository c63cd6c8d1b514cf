/*
 * Reports a finished sync with a flag telling whether tracker data exists; it has no failure
 * method.
 */
package de.obsania.connect.logic.devices.callbacks;

public interface ITrackerDataCallback {
    void onSuccess(boolean hasTrackerData);
}
