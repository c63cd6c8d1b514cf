/*
 * Inflates the fragment_options_imprint layout through data binding and hands it a no-argument
 * OptionsImprintPresenter, so everything the screen shows or does comes from that presenter's
 * bindings.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionsImprintBinding;
import de.obsania.connect.presenter.OptionsImprintPresenter;

public class OptionsImprintFragment extends ABaseFragment<OptionsImprintPresenter> {

    /*************************************************************************
     * Constants
     *************************************************************************/

    private static final String TAG = OptionsImprintFragment.class.getSimpleName();

    /*************************************************************************
     * LifeCycleMethods
     *************************************************************************/

    @Override
    public OptionsImprintPresenter createPresenter() {
        // Built with no arguments and no navigator, so this presenter has no way to call back into
        // the fragment.
        return new OptionsImprintPresenter();
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to the container here; the fragment manager adds the returned root view
        // itself.
        FragmentOptionsImprintBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_imprint, container, false);
        // The layout reads whatever the base class's mPresenter holds at this moment.
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

}
