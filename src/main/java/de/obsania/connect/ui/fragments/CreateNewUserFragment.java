/*
 * Screen for setting up a new user slot. It inflates the layout with a CreateUserPresenter and
 * acts as that presenter's navigator. When the presenter reports the choose-weight action, it
 * opens ChooseWeightActivity.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentCreateNewUserBinding;
import de.obsania.connect.presenter.CreateUserPresenter;
import de.obsania.connect.ui.activities.ChooseWeightActivity;

public class CreateNewUserFragment extends ABluetoothBaseFragment<CreateUserPresenter>
        implements CreateUserPresenter.UserSlotNavigator {


    @Override
    public CreateUserPresenter createPresenter() {
        return new CreateUserPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCreateNewUserBinding createNewUserBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_new_user, container, false);
        createNewUserBinding.setPresenter(mPresenter);
        return createNewUserBinding.getRoot();
    }

    @Override
    public void onGoBack() {

    }

    @Override
    public void onChooseWeightClick() {
        // The new activity is pushed on top, so the host activity of this fragment stays in the
        // back stack.
        startActivity(new Intent(getActivity(), ChooseWeightActivity.class));
    }

    @Override
    public void onGoToDashboardClick() {

    }
}
