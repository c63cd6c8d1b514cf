/*
 * Onboarding screen for picking a height. It mirrors the gender screen: it builds a
 * ChooseHeightPresenter bound to this fragment and hands it to the inflated layout, so all input
 * handling lives in the presenter.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentChooseHeightBinding;
import de.obsania.connect.presenter.ChooseHeightPresenter;

public class ChooseHeightFragment extends AOnboardingFragment<ChooseHeightPresenter> {

    public static ChooseHeightFragment getInstance(){
        return new ChooseHeightFragment();
    }

    @Override
    public ChooseHeightPresenter createPresenter() {
        return new ChooseHeightPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChooseHeightBinding chooseHeightBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_height, container, false);
        // The presenter held by the base class must exist before this point, because the binding
        // stores whatever reference it gets here.
        chooseHeightBinding.setPresenter(mPresenter);
        return chooseHeightBinding.getRoot();
    }
}
