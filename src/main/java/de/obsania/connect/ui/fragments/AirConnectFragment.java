/*
 * Bluetooth screen for one device, shown with the fast-blink layout and a text that pulses
 * continuously. getInstance puts the device parcelable and an identify flag into the arguments.
 * createPresenter reads both back and passes them on. Of the navigator callbacks, only
 * notMyDeviceBtn acts, by going back; the others are empty.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentFastBlinkBinding;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.presenter.AirDevicePresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;

import java.util.ArrayList;
import java.util.TimerTask;

public class AirConnectFragment extends ABluetoothBaseFragment<AirDevicePresenter> implements AirDevicePresenter.AirDeviceNavigator {

    private TimerTask task;
    /**
     * Filled from the arguments in createPresenter; false until then.
     */
    boolean isIdentify = false;

    public static AirConnectFragment getInstance(BluetoothDeviceItemPresenter mUserDevice, boolean isIdentify) {
        AirConnectFragment scaleConnectFragments = new AirConnectFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.user.device", mUserDevice);
        args.putBoolean("IS_IDENTIFY",isIdentify);
        Log.e("IS_IDENTIFY",isIdentify+"");
        scaleConnectFragments.setArguments(args);
        return scaleConnectFragments;
    }
    @Override
    public AirDevicePresenter createPresenter() {
        BluetoothDeviceItemPresenter mUserDevice = getArguments().getParcelable("arg.user.device");
        // The field keeps the argument value so the fragment holds the same flag as the presenter.
        isIdentify = getArguments().getBoolean("IS_IDENTIFY");
        return new AirDevicePresenter(mUserDevice, this,isIdentify);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFastBlinkBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fast_blink, container, false);
        final TextView fade = binding.getRoot().findViewById(R.id.fadeTxt);
        final Animation animationFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade);
        // INFINITE with REVERSE makes the text fade in and then back out, over and over.
        animationFadeIn.setRepeatCount(Animation.INFINITE);
        animationFadeIn.setRepeatMode(Animation.REVERSE);

        // Whenever the animation ends, the listener starts it again on the same view, so the pulse
        // keeps going.
        animationFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fade.startAnimation(animationFadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

        // The animation starts before the presenter is bound; the two are independent.
        fade.startAnimation(animationFadeIn);
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

    @Override
    public void notMyDeviceBtn() {
        // Goes back through the host activity's back handling.
        getActivity().onBackPressed();
    }

    /**
     * The remaining navigator callbacks are deliberately left empty on this screen.
     */
    @Override
    public void onChooseWeightClick() {

    }

    @Override
    public void onContinueClicked(BluetoothDeviceItemPresenter device, ArrayList<BPDataTracking> BpdataList) {

    }
    @Override
    public void onGoToDashboardClick() {

    }
    @Override
    public void onGoBack() {

    }
}
