/*
 * Device feature for managing several stored users: create one, list them all, switch the active
 * one, delete one, or set profile data for a given id. Each call reports its outcome through a
 * callback.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.callbacks.IUserListCallback;

public interface IFeatureUserCreation extends IFeature{
    void setUserData(Context ctx, boolean isFirst, int sex, int height, boolean flag, int id, ISuccessCallback callback);
    void createUser(Context ctx, boolean isChild, int height, int age, int id, IIntValueCallback callback);
    void getAllUserData(Context ctx, IUserListCallback callback);
    void switchUser(Context ctx, int id, ISuccessCallback callback);
    void deleteUser(Context ctx, int id, ISuccessCallback callback);
}
