/*
 * Binds a device-list layout to an OptionsDevicesPresenter built from the fragment's arguments or,
 * without them, from the Session's connected devices. The fragment acts on the presenter's
 * navigator callbacks by starting other activities or writing preference flags. On each resume it
 * may run a two-step guide: first around the host's profile button, then around the first laid-out
 * list row. The guide's progress is kept in PreferencesManager under usage ids. A main-thread
 * Handler delays the row step, and a static field keeps one shared instance until that instance is
 * destroyed.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.databinding.FragmentOptionsDevicesBinding;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.materialintro.animation.MaterialIntroListener;
import de.obsania.connect.materialintro.prefs.PreferencesManager;
import de.obsania.connect.materialintro.shape.Focus;
import de.obsania.connect.materialintro.shape.FocusGravity;
import de.obsania.connect.materialintro.shape.ShapeType;
import de.obsania.connect.materialintro.view.MaterialIntroView;
import de.obsania.connect.presenter.OptionsDevicesPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.OptionsDeviceConfigActivity;
import de.obsania.connect.ui.activities.SearchDeviceActivity;
import de.obsania.connect.ui.activities.WebViewActivity;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.List;
import java.util.Objects;

public class OptionsDevicesFragment extends ABaseFragment<OptionsDevicesPresenter> implements OptionsDevicesPresenter.OptionsDevicesNavigator, MaterialIntroListener {

    /*************************************************************************
     * Constants
     *************************************************************************/

    private static final String TAG = OptionsDevicesFragment.class.getSimpleName();
    /**
     * Bundle key for the device list; the list-taking getInstance writes it and createPresenter
     * reads it back.
     */
    private static final String ARG_DEVICE_LIST = "arg.device.list";
    /*************************************************************************
     * Members
     *************************************************************************/
    private static OptionsDevicesFragment instance = null;
    /**
     * Looked up in the host activity's view tree, not in this fragment's layout, and used as the
     * target of the first guide step.
     */
    ImageView profile_btn;
    private RecyclerView recyclerView;
    /**
     * Bound to the main looper, so the delayed guide step runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /*************************************************************************
     * Constructor
     *************************************************************************/

    // Singleton Class
    public static Fragment getInstance() {
        // The fragment is created on the first call only. Until it is destroyed, every later call
        // returns the same object, fields included.
        if (instance == null) {
            // Created without arguments, so createPresenter on this instance always takes the
            // Session branch.
            instance = new OptionsDevicesFragment();
            Log.e(TAG, "::: new OptionsDevicesFragment:::");
        }
        return instance;
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public OptionsDevicesPresenter createPresenter() {
        List<BluetoothDeviceItemPresenter> deviceList;
        // Arguments take precedence: a fragment built with a device list shows that list, and one
        // without arguments shows Session.getConnectedDevices().
        if (getArguments() != null) {
            deviceList = getArguments().getParcelableArrayList(ARG_DEVICE_LIST);
        } else {
            deviceList = Session.getInstance(getContext()).getConnectedDevices();
        }

        // The fragment itself is the navigator, so the presenter's clicks arrive in the on...Click
        // methods below.
        return new OptionsDevicesPresenter(deviceList, this, getActivity());
    }

    @Override
    public void alreadyExists(String deviceName) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentOptionsDevicesBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_devices, container, false);
        binding.setPresenter(mPresenter);
        // The profile button lives in HomeActivity's toolbar; other hosts have none, and the guide
        // then has no target to point at.
        profile_btn = requireActivity().findViewById(R.id.profile_btn);
        // Kept so the guide can target the first row and onSkipClicked can re-enable the list.
        recyclerView = binding.recyclerViewRow;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; showIntroForToolTip decides from the stored flags whether any step
        // is still due.
        showIntroForToolTip();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pending guide step is offered again by showIntroForToolTip on the next resume.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the shared instance clears the static field, so destroying another
        // OptionsDevicesFragment leaves the singleton in place; after clearing, the next
        // getInstance() builds a fresh fragment.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Picks at most one step per resume. The profile step is chosen when neither "skipIdTag" nor
     * "menuProfileIdTagD" is recorded; otherwise the row step is chosen when "skipIdTag" and
     * "deviceIdTag" are both unrecorded. For example, with "menuProfileIdTagD" recorded and
     * "deviceIdTag" not, a resume goes straight to the delayed row step.
     */
    private void showIntroForToolTip() {
        PreferencesManager preferencesManager = new PreferencesManager(getContext());
        if (!preferencesManager.isDisplayed("skipIdTag") && !preferencesManager.isDisplayed("menuProfileIdTagD")) {
            showIntro(
                    profile_btn,
                    "menuProfileIdTagD",
                    getResources().getString(R.string.text_individualize_your_view),
                    getResources().getString(R.string.text_profile_symbol),
                    ShapeType.CIRCLE,
                    null,
                    false
            );
        } else if (!preferencesManager.isDisplayed("skipIdTag") && !preferencesManager.isDisplayed("deviceIdTag")) {
            // Waits 500 ms so the list can lay out rows; with no child views by then, nothing is
            // shown this time. getChildAt(0) is the first row currently laid out, which after
            // scrolling need not be the list's first item.
            mHandler.postDelayed(() -> {
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    showIntro(
                            recyclerView.getChildAt(0),
                            "deviceIdTag",
                            getResources().getString(R.string.text_cutomize_setting),
                            getResources().getString(R.string.text_device_list_msg),
                            ShapeType.RECTANGLE,
                            getResources().getDrawable(R.drawable.ic_long_press),
                            true
                    );
                }
            }, 500);
        }
    }

    /**
     * Unlike getInstance(), this builds a new DeviceListFragment on every call rather than
     * returning the shared instance. It stores the given devices in that fragment's arguments
     * under ARG_DEVICE_LIST.
     */
    public static DeviceListFragment getInstance(ObservableArrayList<BluetoothDeviceItemPresenter> devices) {

        DeviceListFragment fragment = new DeviceListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DEVICE_LIST, devices);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean backPressHandled() {

        // While the slider is expanded, a back press only collapses it and returns true to mark
        // the press consumed; false leaves back handling to the caller.
        if (mPresenter.mSliderExpanded.get()) {
            mPresenter.mSliderExpanded.set(false);
            return true;
        }
        return false;
    }

    @Override
    public void onAddDeviceClick() {

        // The onboarding flag is cleared before the category chooser opens at its top level, since
        // isSubCategory is false.
        Options.setBoolean(getContext(), "isFirstTimeOnboarding", false);
        Intent intent = new Intent(getActivity(), ChooseDeviceCategoryActivity.class);
        intent.putExtra("isSubCategory", false);
        startActivity(intent);
    }

    @Override
    public void onEditDeviceClick(BluetoothDeviceItemPresenter device) {

        Intent intent = OptionsDeviceConfigActivity.getStartIntent(getContext(), device);
        startActivity(intent);
    }

    @Override
    public void onChangeUserClick(BluetoothDeviceItemPresenter device) {

        // The flags, the device type BPDEVICES with its Session commit, and the chosen device's
        // display name are all stored before the search screen is started.
        Options.setBoolean(getContext(), "prefs.bpUser", true);
        Session session = Session.getInstance(getContext());
        session.setmBluetoothDeviceType(BluetoothDeviceType.BPDEVICES);
        session.commit(getContext());
        Options.setString(getContext(), "selectedDevice", device.getBluetoothDevice().getDisplayName());
        Options.setBoolean(getContext(), "bp.user.change.rescanning", true);

        Intent intent = SearchDeviceActivity.getStartIntent(getContext());
        startActivity(intent);
    }

    @Override
    public void onOpenAssortmentClick(String deviceAssortmentLink) {


        WebViewActivity.start(getContext(), deviceAssortmentLink, 0);

    }

    /**
     * Shows one guide overlay on the given view. The usage id is what showIntroForToolTip later
     * checks with isDisplayed. This fragment is the listener, so the outcome comes back to
     * onUserClicked or onSkipClicked. The host must be an AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    public void showIntro(View view, String usageId, String title, String descriptionMessage, ShapeType shapeType, Drawable icon, boolean isDeviceTag) {

        MaterialIntroView.Builder materialIntro = new MaterialIntroView.Builder((AppCompatActivity) getActivity())
                .enableDotAnimation(false)
                .dismissOnTouch(false)
                .enableIcon(false)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(200)
                .setTextColor(R.color.color_unselection)
                .enableFadeAnimation(true)
                .performClick(true)
                .enableContinue(false)
                .disableTouch(true)
                .setInfoText(title, descriptionMessage)
                .setTarget(view)
                .setListener(this)
                .setShape(shapeType)
                .setUsageId(usageId);
        materialIntro.show();
    }

    @Override
    public void onUserClicked(String materialIntroViewId) {
        // Only the profile step chains to the row step, which is then shown at once without the
        // 500 ms delay; with no laid-out rows it is skipped here.
        if (materialIntroViewId.equals("menuProfileIdTagD")) {
            if (recyclerView != null && recyclerView.getChildCount() > 0) {
                showIntro(
                        recyclerView.getChildAt(0),
                        "deviceIdTag",
                        getResources().getString(R.string.text_cutomize_setting),
                        getResources().getString(R.string.text_device_list_msg),
                        ShapeType.RECTANGLE,
                        getResources().getDrawable(R.drawable.ic_long_press),
                        true);
            }
        }
        // Runs after every click, including right after the row step was opened, so the guide flag
        // is cleared and the list re-enabled whichever step ended.
        onSkipClicked();

    }

    @Override
    public void onSkipClicked() {
        ObsaniaApplication.isAppguide = false;
        ObsaniaUtility.enableDisableView(recyclerView, true);
    }
}
