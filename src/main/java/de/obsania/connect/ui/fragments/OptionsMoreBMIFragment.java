/*
 * Inflates the fragment_options_more_bmi layout through data binding and gives it an
 * OptionsMoreBMIPresenter created without arguments, leaving all content and actions to that
 * presenter.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionsMoreBmiBinding;
import de.obsania.connect.presenter.OptionsMoreBMIPresenter;

public class OptionsMoreBMIFragment extends ABaseFragment<OptionsMoreBMIPresenter> {

    /*************************************************************************
     * Constants
     *************************************************************************/

    private static final String TAG = OptionsMoreBMIFragment.class.getSimpleName();

    /*************************************************************************
     * LifeCycleMethods
     *************************************************************************/

    @Override
    public OptionsMoreBMIPresenter createPresenter() {
        // No data or navigator is passed in, so the fragment receives no callbacks from this
        // presenter.
        return new OptionsMoreBMIPresenter();
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager attaches the returned root view.
        FragmentOptionsMoreBmiBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_more_bmi, container, false);
        // Bindings see the presenter the base class holds when the view is created.
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

}
