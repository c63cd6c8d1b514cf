/*
 * Inflates the user-slot layout and serves as the presenter's navigator, sending navigation
 * requests out to activities. Continue, continue-check and back events are routed back into the
 * presenter. The presenter both triggers these callbacks and receives the forwarded calls, and the
 * fragment keeps no state of its own.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.ManageUserSlotFragmentBinding;
import de.obsania.connect.presenter.ManageUserSlotPresenter;
import de.obsania.connect.ui.activities.ChooseWeightActivity;
import de.obsania.connect.ui.activities.HomeActivity;

public class ManageUserSlotFragment extends ABluetoothBaseFragment<ManageUserSlotPresenter> implements ManageUserSlotPresenter.UserSlotNavigator {

    public ManageUserSlotFragment() {
    }

    @Override
    public ManageUserSlotPresenter createPresenter() {
        return new ManageUserSlotPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ManageUserSlotFragmentBinding b = DataBindingUtil.inflate(inflater, R.layout.manage_user_slot_fragment, container, false);
        b.setPresenter(mPresenter);
        return b.getRoot();
    }

    @Override
    public void onGoToDashboardClick() {
        startActivity(HomeActivity.getStartIntent(getContext(), "HOME"));
    }

    @Override
    public void onChooseWeightClick() {
        startActivity(new Intent(getContext(), ChooseWeightActivity.class));
    }

    @Override
    public void onGoBack() {
        if (getActivity() != null) {
            // The null check covers calls that arrive after the fragment has detached from its
            // activity.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onContinue() {
        mPresenter.onContinueClick();
    }

    @Override
    public void checkIfCanContinue() {
        // Supplies the fragment's context, which the presenter's check takes as an argument.
        mPresenter.checkForContinue(getContext());
    }

    /**
     * Not part of the navigator interface, so back presses reach the presenter only if the host
     * calls this.
     */
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }
}
