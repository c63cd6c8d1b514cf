/*
 * Inflates the user-slot layout through data binding, gives it the presenter, and turns the
 * presenter's navigation callbacks into screen changes. The presenter is built with this fragment
 * as its navigator, so layout clicks reach the presenter and come back here as dashboard,
 * choose-weight, go-back or create-user calls. Back presses that the host forwards go to the
 * presenter first.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentUserSlotBinding;
import de.obsania.connect.presenter.UserSlotPresenter;
import de.obsania.connect.ui.activities.ChooseWeightActivity;
import de.obsania.connect.ui.activities.CreateNewUserActivity;
import de.obsania.connect.ui.activities.HomeActivity;

public class UserSlotFragment extends ABluetoothBaseFragment<UserSlotPresenter> implements UserSlotPresenter.UserSlotNavigator {

    @Override
    public UserSlotPresenter createPresenter() {
        return new UserSlotPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        FragmentUserSlotBinding fragmentUserSlotBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_user_slot, container, false);

        // Layout expressions call the presenter through this variable, so mPresenter has to exist
        // before onCreateView runs.
        fragmentUserSlotBinding.setPresenter(mPresenter);

        return fragmentUserSlotBinding.getRoot();
    }

    @Override
    public void onGoToDashboardClick() {
        // The "HOME" key tells HomeActivity's start intent which screen to open.
        startActivity(HomeActivity.getStartIntent(getContext(), "HOME"));
    }


    @Override
    public void onChooseWeightClick() {
        startActivity(new Intent(getContext(), ChooseWeightActivity.class));
    }

    @Override
    public void onGoBack() {
        // Leaves going back to the host activity's own back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void newCreateUser(){
        startActivity(new Intent(getContext(), CreateNewUserActivity.class));
    }



    /**
     * This is not an override, so the host must call it for the presenter to see the back press.
     */
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }
}
