/*
 * Shows the degree-of-activity onboarding screen bound to DegreeOfActivityPresenter, which calls
 * back through the navigator methods. In onCreate it reads the isShape200Found flag from the host
 * activity's intent, and that flag decides where Continue leads. When the flag is set, the device
 * from ObsaniaUtility is saved as the onboarding device and the next screen depends on whether
 * onboarding is complete. Otherwise Continue opens the device search screen.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.databinding.FragmentDegreeOfActivityBinding;
import de.obsania.connect.presenter.DegreeOfActivityPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.ChooseHeightActivity;
import de.obsania.connect.ui.activities.SearchDeviceActivity;
import de.obsania.connect.ui.activities.UserSlotActivity;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

public class DegreeOfActivityFragment extends ABluetoothBaseFragment<DegreeOfActivityPresenter>
        implements DegreeOfActivityPresenter.DegreeOfActivityNavigator {

    /**
     * Stays false when the host intent lacks the extra.
     */
    boolean isShape200Found = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isShape200Found = getActivity().getIntent().getBooleanExtra("isShape200Found", false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentDegreeOfActivityBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_degree_of_activity, container, false);

        // The binding gets the presenter so that the layout's bindings can reach it.
        binding.setPresenter(mPresenter);

        return binding.getRoot();
    }

    @Override
    public DegreeOfActivityPresenter createPresenter() {
        // Passing this makes the fragment the navigator that receives the presenter's callbacks.
        return new DegreeOfActivityPresenter(this);
    }

    @Override
    public void onFinishClick() {

    }

    @Override
    public void onContinueClick() {
        Intent intent = null;

        if(isShape200Found) {
            final Session session = Session.getInstance(ObsaniaApplication.getContext());
            final BluetoothDeviceItemPresenter shapeDevice = ObsaniaUtility.getBluetoothItemPresenter();

            // Both branches store the same device and commit it before choosing the target; a
            // completed onboarding goes to UserSlotActivity, otherwise to ChooseHeightActivity.
            if (session.isOnboardingComplete() == true) {
                session.setOnboardingDevice(shapeDevice);
                session.commit(getActivity());
                intent = new Intent(getActivity(), UserSlotActivity.class);
            } else {
                session.setOnboardingDevice(shapeDevice);
                session.commit(getActivity());
                intent = new Intent(getActivity(), ChooseHeightActivity.class);
            }
        } else {
            // Only this path checks for a detached fragment; without a context or activity, no
            // intent is built.
            if (getContext() != null && getActivity() != null) {
                intent = SearchDeviceActivity.getStartIntent(getContext());
            }else{
                intent = null;
            }
        }
        // Nothing starts when no intent was built.
        if (intent != null)getActivity().startActivity(intent);
    }

    @Override
    public void onGoToWelcomeClick() {

    }

    @Override
    public void onGoToDashboardClick() {

    }
}
