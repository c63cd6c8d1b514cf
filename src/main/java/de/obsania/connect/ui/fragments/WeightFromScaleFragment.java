/*
 * Binds the weight-from-scale layout to a presenter that gets this fragment as its navigator. When
 * the host forwards a back press, the presenter's live data is stopped. When the presenter reports
 * that weighing is done, the shared session is marked as onboarding a new device and saved, and
 * then the home activity opens on its dashboard.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentWeightFromScaleBinding;
import de.obsania.connect.presenter.WeightFromScalePresenter;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.utils.Session;

public class WeightFromScaleFragment extends ABluetoothBaseFragment<WeightFromScalePresenter>
        implements WeightFromScalePresenter.WeightFromScaleNavigator {

    @Override
    public WeightFromScalePresenter createPresenter() {
        return new WeightFromScalePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        FragmentWeightFromScaleBinding weightFromScaleBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_weight_from_scale, container, false);

        weightFromScaleBinding.setPresenter(mPresenter);

        return weightFromScaleBinding.getRoot();
    }

    public void onBackPressed() {
        mPresenter.stopLiveData(false);
    }

    @Override
    public void onGoToDashboard() {
        // The flag is set on the shared Session and committed before the activity starts, so the
        // dashboard finds it already stored.
        Session session = Session.getInstance(getContext());
        session.setNewDeviceOnboarding(true);
        session.commit(getContext());
        Log.d("WeigthFromScaleFragment", "scale onboard : ");
        // "DASHBOARD" selects which screen HomeActivity opens.
        startActivity(HomeActivity.getStartIntent(getContext(), "DASHBOARD"));


    }

    private static boolean isShowDialog = false;
}
