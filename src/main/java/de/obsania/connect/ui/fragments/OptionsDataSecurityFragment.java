/*
 * Shows the privacy page: a data-bound layout whose content comes from an
 * OptionsDatasecurityPresenter created without arguments.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionsDatasecurityBinding;
import de.obsania.connect.presenter.OptionsDatasecurityPresenter;

/**
 * Privacy (data security) screen in the options. The page shown comes from the bound presenter.
 */
public class OptionsDataSecurityFragment extends ABaseFragment<OptionsDatasecurityPresenter> {

    /*************************************************************************
     * LifeCycleMethods
     *************************************************************************/

    @Override
    public OptionsDatasecurityPresenter createPresenter() {
        // No arguments or callbacks are needed, so the fragment can be created with its default
        // constructor.
        return new OptionsDatasecurityPresenter();
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, and the returned root becomes the fragment's view.
        FragmentOptionsDatasecurityBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_datasecurity, container, false);
        // The layout reads everything it shows from this presenter, so nothing else is bound here.
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

}
