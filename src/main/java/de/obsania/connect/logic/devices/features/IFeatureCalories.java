/*
 * Device capability that returns calorie values as DateTime and Float pairs through
 * IDateFloatListCallback.
 */
package de.obsania.connect.logic.devices.features;

import de.obsania.connect.logic.devices.callbacks.IDateFloatListCallback;

public interface IFeatureCalories extends IFeature {
    void getCaloriesData(IDateFloatListCallback callback);
}
