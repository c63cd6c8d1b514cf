/*
 * Shows the birthdate onboarding screen by inflating fragment_choose_birthdate and binding the
 * presenter held by the base class. createPresenter builds a ChooseBirthdatePresenter with this
 * fragment passed in, and the factory takes no arguments.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentChooseBirthdateBinding;
import de.obsania.connect.presenter.ChooseBirthdatePresenter;

public class ChooseBirthdateFragment extends AOnboardingFragment<ChooseBirthdatePresenter> {
    private static final String TAG = "ChooseBirthdateFragment";

    public ChooseBirthdateFragment() {
    }

    public static ChooseBirthdateFragment getInstance() {
        return new ChooseBirthdateFragment();
    }

    @Override
    public ChooseBirthdatePresenter createPresenter() {
        return new ChooseBirthdatePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the root view to the
        // container itself.
        FragmentChooseBirthdateBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_birthdate, container, false);
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }
}
