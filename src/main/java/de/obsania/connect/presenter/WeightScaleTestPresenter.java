/*
 * Test screen presenter that creates a weight scale for a fixed type and address and, on sync,
 * reads its battery level into bound text. mLoading is set at the start of sync and cleared by
 * either battery callback.
 */
package de.obsania.connect.presenter;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.features.IFeatureBatteryLevel;
import de.obsania.connect.logic.devices.weightscales.BaseWeightScale;
import de.obsania.connect.presenter.models.WeightScaleTestItemPresenter;

public class WeightScaleTestPresenter extends MVPPresenter {


    public ObservableArrayList<WeightScaleTestItemPresenter> mItems = new ObservableArrayList<>();
    BaseWeightScale mScale;
    public ObservableString mBatteryLvL = new ObservableString();
    public ObservableString mWeightLive = new ObservableString();
    public ObservableString mStatusLive = new ObservableString();
    public ObservableBoolean mLoading = new ObservableBoolean();

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // Must run before sync, since getBatteryLvl uses mScale without a null check.
        mScale = BaseWeightScale.getWeightScaleByType(1, "00:00:5E:00:53:01");
    }

    public void sync() {
        mLoading.set(true);
        getBatteryLvl();
    }


    private void getBatteryLvl() {
        // If the scale has no battery feature, no callback runs and mLoading stays true.
        if (mScale.isFeatureSupport(IFeatureBatteryLevel.class)) {
            IFeatureBatteryLevel feature = mScale.getFeature(IFeatureBatteryLevel.class);
            feature.getBatteryLevel(new IIntValueCallback() {
                @Override
                public void onValueReady(Integer value) {
                    // A reading of 87 shows as "batt: 87".
                    mBatteryLvL.set("batt: " + value);
                    mLoading.set(false);
                }

                @Override
                public void onFailure(Throwable e) {
                    mLoading.set(false);
                }
            });
        }
    }

}
