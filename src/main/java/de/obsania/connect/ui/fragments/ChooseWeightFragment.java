/*
 * Onboarding screen for entering weight. The fragment passes itself to the presenter twice, once
 * as its view and once as the keyboard-close listener, so the presenter can hide the keyboard.
 * onKeyboardClose passes that request on to the base class's closeKeyboard.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentChooseWeightBinding;
import de.obsania.connect.presenter.ChooseWeightPresenter;

public class ChooseWeightFragment extends AOnboardingFragment<ChooseWeightPresenter>
        implements ABaseFragment.OnKeyboardCloseListener{


    private static final String TAG = "ChooseWeightFragment";

    public static ChooseWeightFragment getInstance(){
        return new ChooseWeightFragment();
    }

    @Override
    public ChooseWeightPresenter createPresenter() {
        // The second argument is the OnKeyboardCloseListener role that this class implements.
        return new ChooseWeightPresenter(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChooseWeightBinding chooseWeightBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_weight, container, false);
        chooseWeightBinding.setPresenter(mPresenter);
        return chooseWeightBinding.getRoot();
    }

    @Override
    public void onKeyboardClose() {
        closeKeyboard();
    }
}
