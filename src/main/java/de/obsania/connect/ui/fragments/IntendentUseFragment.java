/*
 * Inflates the fragment_intendent_use data-binding layout and binds a new IntendentUsePresenter to
 * it, so the fragment only supplies the view.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentIntendentUseBinding;
import de.obsania.connect.presenter.IntendentUsePresenter;

public class IntendentUseFragment extends ABaseFragment<IntendentUsePresenter> {

    public IntendentUseFragment() {
    }

    @Override
    public IntendentUsePresenter createPresenter() {
        // No navigator is passed in, so the presenter has no way to call back into this fragment.
        return new IntendentUsePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentIntendentUseBinding b = DataBindingUtil.inflate(inflater, R.layout.fragment_intendent_use, container, false);
        b.setPresenter(mPresenter);
        return b.getRoot();
    }
}
