/*
 * Receives one boxed Integer on the UI thread, as annotated, or a failure through onFailure.
 */
package de.obsania.connect.logic.devices.callbacks;

import androidx.annotation.UiThread;

public interface IIntValueCallback extends IFailure {
    @UiThread
    void onValueReady(Integer value);
}
