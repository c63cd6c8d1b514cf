/*
 * Shows the terms and conditions page: a data-bound layout with an OptionsAgbPresenter created
 * without arguments.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionsAgbBinding;
import de.obsania.connect.presenter.OptionsAgbPresenter;

/**
 * Terms and conditions (AGB) screen of the legacy menu. The page shown comes from the bound presenter.
 */
public class OptionsAgbFragment extends ABaseFragment<OptionsAgbPresenter> {

    /*************************************************************************
     * LifeCycleMethods
     *************************************************************************/

    @Override
    public OptionsAgbPresenter createPresenter() {
        // The presenter needs no arguments or callbacks, so nothing is read from the arguments or
        // the host.
        return new OptionsAgbPresenter();
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, and the returned root becomes the fragment's view.
        FragmentOptionsAgbBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_agb, container, false);
        // The layout reads everything it shows from this presenter.
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

}
