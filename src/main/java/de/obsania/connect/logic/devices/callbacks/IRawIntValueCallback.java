/*
 * Receives a decoded int together with the raw bytes it came from, or a failure.
 */
package de.obsania.connect.logic.devices.callbacks;

public interface IRawIntValueCallback extends IFailure {
    void onValueReady(byte[] bytes, int value);
}
