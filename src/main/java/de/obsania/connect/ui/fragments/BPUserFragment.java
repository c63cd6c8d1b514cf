/*
 * Binds a BPUserPresenter to the fragment_bp_user layout and acts as that presenter's navigator,
 * turning its callbacks into screen changes. The device item is passed in through the argument
 * bundle that getInstance fills, and createPresenter reads it back from there. onCreateView
 * applies a bold-italic font from the assets to one text view and binds the presenter kept by the
 * base class. onActivityCreated fetches the onboarding device from Session if the fragment does
 * not hold one yet. The callbacks flag a new device onboarding and open the dashboard, show a
 * toast, go back, or open the BP data transfer screen for a device.
 */
package de.obsania.connect.ui.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentBpUserBinding;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.presenter.BPUserPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.BPDataTransferActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class BPUserFragment extends ABluetoothBaseFragment<BPUserPresenter> implements BPUserPresenter.BPUserNavigator {
    /**
     * Tag passed to Log and to RxErrorHandler.
     */
    private static final String TAG = "BPDataTransferFragment";
    /**
     * Same instance that createPresenter returns, kept here so onGoToDashboardClick can read its
     * button title.
     */
    BPUserPresenter bpUserPresenter;
    /**
     * Holds the notification subscription that setupNotification creates.
     */
    private CompositeDisposable mSubscriptionList = new CompositeDisposable();

    TextView boldItalicType;
    /**
     * Only filled from Session in onActivityCreated, and only while it is still null.
     */
    private BaseDevice mOnboardingDevice;

    public BPUserFragment() {
    }

    /**
     * Stores the device under "arg.user.device", the key createPresenter reads, so the fragment
     * should be built here rather than through the bare constructor.
     */
    public static BPUserFragment getInstance(BluetoothDeviceItemPresenter deviceItem) {
        BPUserFragment fragment = new BPUserFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.user.device", deviceItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BPUserPresenter createPresenter() {
        BluetoothDeviceItemPresenter deviceCategoryItem = getArguments().getParcelable("arg.user.device");
        bpUserPresenter = new BPUserPresenter(deviceCategoryItem, this);
        return bpUserPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        FragmentBpUserBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bp_user, container, false);
        boldItalicType = binding.getRoot().findViewById(R.id.boldItalicType);

        Typeface boldItalicTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-BoldItalic.ttf");
        boldItalicType.setTypeface(boldItalicTypeface);

        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView();

        // Session is queried only the first time; a device already held is kept.
        if (mOnboardingDevice == null) {
            mOnboardingDevice = Session.getInstance(getContext()).getOnboardingDevice();
        }
    }

    private void setupNotification(Observable<RxBleConnection> connection, UUID characterstics) {
        // Enables notifications on the given characteristic and flattens the inner observable into
        // single byte arrays delivered on a new thread. The values are ignored, and errors go to
        // RxErrorHandler and the log.
        mSubscriptionList.add(connection.flatMap(rxBleConnection -> rxBleConnection.setupNotification(characterstics))
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(Schedulers.newThread())
                .subscribe(bytes -> {
                }, throwable -> {
                    RxErrorHandler.errorHandling(BPUserFragment.TAG);
                    Log.e(BPUserFragment.TAG, "Error: ", throwable);
                }));
    }

    @Override
    public void onChooseWeightClick() {
    }

    @Override
    public void onGoToDashboardClick() {
        Log.d(TAG, "bp device onboard : " + bpUserPresenter.mButtonTitle.get());
        // The new-device flag is committed before the home screen is started, so it is persisted
        // by the time HomeActivity opens on "DASHBOARD".
        Session session = Session.getInstance(getContext());
        session.setNewDeviceOnboarding(true);
        session.commit(getContext());
        startActivity(HomeActivity.getStartIntent(getActivity(), "DASHBOARD"));
    }

    @Override
    public void onOkClick() {
        Toast.makeText(getContext(), getContext().getString(R.string.user_updated), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGoBack() {
        // getActivity() is null once the fragment is detached, so the back press is skipped in
        // that case.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onMyDeviceFragment(BluetoothDeviceItemPresenter deviceItem) {
        Log.e(TAG, "Device mac : " + deviceItem.getMacAddress());
        startActivity(BPDataTransferActivity.getStartIntent(getContext(), deviceItem));
    }
}
