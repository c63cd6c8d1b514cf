/*
 * Receives one BodyComposition, which may be null as annotated, or a failure through the inherited
 * onFailure.
 */
package de.obsania.connect.logic.devices.callbacks;

import androidx.annotation.Nullable;

import de.obsania.connect.logic.models.BodyComposition;

public interface IBodyCompositionCallback extends IFailure {
    void onValueReady(@Nullable BodyComposition value);
}
