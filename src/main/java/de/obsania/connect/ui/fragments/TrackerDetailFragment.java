/*
 * Shows one tracker device's details through a data-bound presenter and carries out its navigation
 * requests. getInstance stores the device in the arguments, and createPresenter reads it back
 * without a null check, so the fragment must be created through getInstance. The navigator methods
 * then open the height, permission and category screens, go to the dashboard, or go back.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentTrackerDetailBinding;
import de.obsania.connect.presenter.TrackerDetailPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.ChooseHeightActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.TrackerPermissionActivity;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;

public class TrackerDetailFragment extends ABaseFragment<TrackerDetailPresenter> implements TrackerDetailPresenter.TrackerDetailNavigator {

    public static TrackerDetailFragment getInstance(BluetoothDeviceItemPresenter userDevice) {
        TrackerDetailFragment fragment = new TrackerDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg.user.device", userDevice);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public TrackerDetailPresenter createPresenter() {
        BluetoothDeviceItemPresenter userDevice = getArguments().getParcelable("arg.user.device");
        return new TrackerDetailPresenter(userDevice, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTrackerDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tracker_detail, container, false);
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

    @Override
    public void onChooseHeightScreen() {
        Intent intent = new Intent(getContext(), ChooseHeightActivity.class);
        startActivity(intent);
    }

    /**
     * Saves the new-device onboarding flag before opening the dashboard, then finishes this
     * activity so Back does not return to it.
     */
    @Override
    public void onGoToDashboardClick() {
        Session session = Session.getInstance(getContext());
        session.setNewDeviceOnboarding(true);
        session.commit(getContext());
        startActivity(HomeActivity.getStartIntent(getContext(), "DASHBOARD"));
        getActivity().finish();
    }

    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onRedirectToCategory() {
        // Clears the stored device type, then starts the top-level category chooser in a new task
        // that replaces the current back stack.
        Options.setSerializable(getContext(), "deviceType", null);
        Intent intent = new Intent(getActivity(), ChooseDeviceCategoryActivity.class);
        intent.putExtra("isSubCategory", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onGoToPermissionScreen() {
        startActivity(new Intent(getContext(), TrackerPermissionActivity.class));
    }
}
