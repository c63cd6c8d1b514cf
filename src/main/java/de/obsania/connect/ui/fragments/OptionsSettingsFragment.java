/*
 * Inflates the settings layout with a no-argument OptionsSettingsPresenter, adds the same divider
 * to its three lists and writes a fixed version string into the app-version text view.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionsSettingsBinding;
import de.obsania.connect.presenter.OptionsSettingsPresenter;
import de.obsania.connect.ui.templates.DividerItemDecorator;

public class OptionsSettingsFragment extends ABaseFragment<OptionsSettingsPresenter> {

    /*************************************************************************
     * Constants
     *************************************************************************/

    private static final String TAG = OptionsDevicesFragment.class.getSimpleName();

    /*************************************************************************
     * LifeCycleMethods
     *************************************************************************/

    @Override
    public OptionsSettingsPresenter createPresenter() {
        // Takes no arguments, so this fragment gives it no navigator.
        return new OptionsSettingsPresenter();
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentOptionsSettingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_settings, container, false);
        binding.setPresenter(mPresenter);
        // Each list gets its own decorator built from the divider drawable; getContext() is
        // non-null here because the view is only created while the fragment is attached.
        binding.recyclerView1.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
        binding.recyclerView2.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
        binding.recyclerView3.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
        // The version text is a literal, so it changes only when this line is edited.
        binding.tvAppVersion.setText("7.2.6");
        return binding.getRoot();
    }


}
