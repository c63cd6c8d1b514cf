/*
 * Inflates the tracker-management layout with its presenter and serves as the presenter's
 * navigator. Of the three navigation callbacks, only going to the dashboard does anything: it
 * starts the home screen and finishes this activity.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentManageTrackerScreensBinding;
import de.obsania.connect.presenter.ManageTrackerPresenter;
import de.obsania.connect.ui.activities.HomeActivity;

public class ManageTrackerFragment extends ABluetoothBaseFragment<ManageTrackerPresenter> implements ManageTrackerPresenter.ManageScreensNavigator {
    String mac;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentManageTrackerScreensBinding b = DataBindingUtil.inflate(inflater, R.layout.fragment_manage_tracker_screens, container, false);
        b.setPresenter(mPresenter);
        return b.getRoot();
    }

    @Override
    public void onFinishClick() {

    }

    @Override
    public void onGoToDashboardClick() {
        startActivity(HomeActivity.getStartIntent(getContext(), "HOME"));
        // Finishing removes this screen, so back from home does not return here, unlike the
        // dashboard navigation in ManageUserSlotFragment.
        getActivity().finish();
    }

    @Override
    public void onGoToWelcomeClick() {

    }

    @Override
    public ManageTrackerPresenter createPresenter() {
        return new ManageTrackerPresenter(this);
    }


}
