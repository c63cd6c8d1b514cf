/*
 * First screen for a blood-pressure device. It binds the presenter to the layout and shows an
 * auto-scrolling pager of three instruction images chosen by device model, with a page indicator
 * kept in step. When the user-change rescanning flag is set, it starts a task that deletes stored
 * BP data for the saved BP user. Auto-scroll stops on pause and restarts on resume. Continue
 * clears a preference and opens the BP user screen for the scanned device.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import de.obsania.connect.R;
import de.obsania.connect.adapter.CustomPagerAdapter;
import de.obsania.connect.databinding.FragmentBpdataTransferBinding;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.presenter.BPDataTransferPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.BPUserActivity;
import de.obsania.connect.ui.views.PagerIndicator;
import de.obsania.connect.utils.AutoScrollViewPager;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.ObsaniaUtility;

/**
 * Initial Page of Bloodpressure Device
 */

public class BPDataTransferFragment extends ABluetoothBaseFragment<BPDataTransferPresenter> implements BPDataTransferPresenter.BPDataTranferNavigator {
    FragmentBpdataTransferBinding binding;
    private BluetoothDeviceItemPresenter mUserDevice;
    private AutoScrollViewPager autoScrollViewPager;
    private PagerIndicator pagerIndicator;
    private static final String TAG = "BPDataTransferFragment";

    /**
     * Each model has exactly three images, matching the fixed setPageCount(3) below.
     */
    int[] mResourcesForBP300 = {
            R.drawable.bp_300_1,
            R.drawable.bp_300_2,
            R.drawable.bp_300_3
    };
    int[] mResourcesForBP400 = {
            R.drawable.bp_400_1,
            R.drawable.bp_400_2,
            R.drawable.bp_400_3
    };

    @Override
    public BPDataTransferPresenter createPresenter() {
        // Requires arguments from getInstance; the device parcelable may be null, and that is
        // handled later.
        BluetoothDeviceItemPresenter mUserDevice = getArguments().getParcelable("arg.user.device");
        return new BPDataTransferPresenter(mUserDevice, this);
    }

    public static BPDataTransferFragment getInstance(BluetoothDeviceItemPresenter mUserDevice) {
        BPDataTransferFragment fragment = new BPDataTransferFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.user.device", mUserDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBpdataTransferBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bpdata_transfer, container, false);
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only when the rescanning flag is true, an async delete runs for the user id in
        // prefs.bpuser; -1 is passed if none is saved.
        if (Options.getBoolean(getContext(), "bp.user.change.rescanning", false)) {
            new ObsaniaUtility.DeleteBPDataUserChangeTask(Options.getInteger(getContext(), "prefs.bpuser", -1)).execute();
        }
        mUserDevice = getArguments().getParcelable("arg.user.device");
        // getView() is non-null here because onActivityCreated runs after onCreateView has
        // returned the root view.
        View rootview = getView();
        pagerIndicator = rootview.findViewById(R.id.indicator);
        autoScrollViewPager = rootview.findViewById(R.id.view_pager_auto);
        pagerIndicator.setPageCount(3);
        if (mUserDevice != null) {
            System.out.println(":::::: ::::mOnboardingDevice:::::::::::::" + mUserDevice.getBluetoothDevice().getDisplayName());
            // Models are matched by display name: SM400 gets the BP400 images and SM300 the BP300
            // images. For any other name, or a null device, no adapter is set.
            if (mUserDevice.getBluetoothDevice().getDisplayName().equals(ObsaniaBluetoothDevice.SM400.getDisplayName())) {
                autoScrollViewPager.setAdapter(new CustomPagerAdapter(getActivity(), mResourcesForBP400));
                autoScrollViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            } else if (mUserDevice.getBluetoothDevice().getDisplayName().equals(ObsaniaBluetoothDevice.SM300.getDisplayName())) {
                autoScrollViewPager.setAdapter(new CustomPagerAdapter(getActivity(), mResourcesForBP300));
                autoScrollViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            }
        }
        // Auto-scroll starts here for the first display; onResume, which runs afterwards, calls
        // startAutoScroll again.
        autoScrollViewPager.setInterval(4000);
        autoScrollViewPager.startAutoScroll();
    }

    /**
     * Keeps the indicator in step with the pager: each selected page index (0 to 2) becomes the
     * indicator's current page.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            pagerIndicator.setCurrentPage(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause avoids page changes while the screen is hidden.
        autoScrollViewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume also runs the Bluetooth and location checks of ABluetoothBaseFragment
        // before scrolling restarts.
        autoScrollViewPager.startAutoScroll();
    }

    @Override
    public void onChooseWeightClick() {
    }

    @Override
    public void onGoToDashboardClick() {

    }

    @Override
    public void onGoBack() {
        // getActivity() is null once the fragment is detached, so back is sent only while it is
        // attached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onContinueClicked(BluetoothDeviceItemPresenter scannedDevice) {
        // The flag is cleared before starting BPUserActivity with the scanned device.
        Options.setBoolean(getContext(), "prefs.bpUser", false);
        startActivity(BPUserActivity.getStartIntent(getContext(), scannedDevice));
    }
}
