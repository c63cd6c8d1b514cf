/*
 * Inflates the fragment_options_records layout through data binding and binds it to an
 * OptionsRecordsPresenter built without arguments, so the presenter supplies all shown data and
 * actions.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionsRecordsBinding;
import de.obsania.connect.presenter.OptionsRecordsPresenter;

public class OptionsRecordsFragment extends ABaseFragment<OptionsRecordsPresenter> {

    /*************************************************************************
     * Constants
     *************************************************************************/

    private static final String TAG = OptionsRecordsFragment.class.getSimpleName();

    /*************************************************************************
     * LifeCycleMethods
     *************************************************************************/

    @Override
    public OptionsRecordsPresenter createPresenter() {
        // No arguments and no navigator, so this presenter cannot call back into the fragment.
        return new OptionsRecordsPresenter();
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root is returned unattached, because the fragment manager attaches it.
        FragmentOptionsRecordsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_records, container, false);
        // The binding reads the base class's presenter as it is when the view is created.
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

}
