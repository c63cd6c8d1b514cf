/*
 * Creates a WeightScaleTestPresenter and binds it to the activity_weightscale_test layout after
 * super.onCreate, so that layout's bindings work against the presenter. There is no fragment or
 * navigation logic here.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import de.renvivex.mvplib.view.MVPActivity;
import de.obsania.connect.R;
import de.obsania.connect.databinding.ActivityWeightscaleTestBinding;
import de.obsania.connect.presenter.WeightScaleTestPresenter;

/**
 * Activity testing the Connection to a weightscale.
 */
public class WeightscaleTestActivity extends MVPActivity<WeightScaleTestPresenter> {

    @Override
    public WeightScaleTestPresenter createPresenter() {
        return new WeightScaleTestPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWeightscaleTestBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_weightscale_test);
        binding.setPresenter(mPresenter);
    }
}
