/*
 * Receives a network User model, or a failure through the inherited onFailure method.
 */
package de.obsania.connect.logic.devices.callbacks;

import de.obsania.connect.network.models.User;

public interface IUserDataCallback extends IFailure {
    void onValuesReady(User user);
}
