/*
 * Shows the prepare-search screen: the layout is inflated and bound to a PrepareSearchPresenter
 * that receives this fragment.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentPrepareSearchBinding;
import de.obsania.connect.presenter.PrepareSearchPresenter;

public class PrepareSearchFragment extends AOnboardingFragment<PrepareSearchPresenter> {

    /**
     * Android rebuilds fragments through a public no-argument constructor, so this must stay.
     */
    public PrepareSearchFragment() {

    }

    @Override
    public PrepareSearchPresenter createPresenter() {
        return new PrepareSearchPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPrepareSearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepare_search, container, false);
        // The presenter is created before the view, so the binding can be given it here.
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

}
