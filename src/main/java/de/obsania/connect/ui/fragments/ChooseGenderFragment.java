/*
 * Onboarding screen for picking a gender. It creates a ChooseGenderPresenter tied to this fragment
 * and inflates the gender layout with that presenter as its data-binding variable, so the layout's
 * bound views call the presenter directly.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentChooseGenderBinding;
import de.obsania.connect.presenter.ChooseGenderPresenter;

public class ChooseGenderFragment extends AOnboardingFragment<ChooseGenderPresenter> {

    private static final String TAG = "ChooseGenderFragment" ;

    public static ChooseGenderFragment getInstance(){
        return new ChooseGenderFragment();
    }

    @Override
    public ChooseGenderPresenter createPresenter() {
        return new ChooseGenderPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        FragmentChooseGenderBinding chooseGenderBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_gender, container, false);
        chooseGenderBinding.setPresenter(mPresenter);
        return chooseGenderBinding.getRoot();
    }
}
