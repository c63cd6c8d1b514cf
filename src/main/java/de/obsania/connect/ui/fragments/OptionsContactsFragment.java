/*
 * Shows the contact page: a data-bound layout whose content comes from an OptionsContactsPresenter
 * created without arguments.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionsContactsBinding;
import de.obsania.connect.presenter.OptionsContactsPresenter;

/**
 * Contact screen in the options. The page shown comes from the bound presenter.
 */
public class OptionsContactsFragment extends ABaseFragment<OptionsContactsPresenter> {

    /*************************************************************************
     * LifeCycleMethods
     *************************************************************************/

    @Override
    public OptionsContactsPresenter createPresenter() {
        // Nothing is read from arguments or the host, so the fragment can be created with its
        // default constructor.
        return new OptionsContactsPresenter();
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, and the returned root becomes the fragment's view.
        FragmentOptionsContactsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_contacts, container, false);
        // The layout reads everything it shows from this presenter.
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

}
