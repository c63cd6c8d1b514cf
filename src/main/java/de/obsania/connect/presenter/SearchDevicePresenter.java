/*
 * Runs the device-search screen while the BluetoothScanPresenter base scans. It picks a header,
 * note and image from the device type and selected device stored in Options, times the search, and
 * passes matching devices to the hosting activity. When scanning starts, onDeviceScanStateChanged
 * arms a 7-second minimum timer and a 30-second maximum timer. startDeviceListFragment is called
 * by the minimum timer and by every new-device callback, and it opens the list only once the
 * minimum time is over and the base device list is non-empty. The maximum timer instead stops the
 * scan and shows a not-found dialog.
 */
package de.obsania.connect.presenter;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.polidea.rxandroidble2.RxBleDevice;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.models.InfoPageItemPresenter;
import de.obsania.connect.ui.activities.SearchDeviceActivity;
import de.obsania.connect.ui.views.TwinButtonLayout;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

public class SearchDevicePresenter extends BluetoothScanPresenter {
    /**
     * Minimum scan time before the device list may open, even if devices were already found.
     */
    private static final int MIN_SCAN_WAIT_TIME = 7000;
    /**
     * Delay before the AT200 screen switches to its Bluetooth image and header.
     */
    private static final int MIN_SCAN_AT200_WAIT_TIME = 10000;

    @SuppressWarnings("unused")
    private static final String TAG = SearchDevicePresenter.class.getSimpleName();
    /**
     * Scan time after which the search gives up and shows the not-found dialog.
     */
    private static final int MAX_SCAN_WAIT_MS = 30000;

    public ObservableBoolean isBluetoothIconVisible = new ObservableBoolean();
    public ObservableBoolean mSliderExpanded = new ObservableBoolean();
    public ObservableArrayList<InfoPageItemPresenter> mInfoItems = new ObservableArrayList<>();

    /**
     * Only ever set to true, so after the first minimum period any later found device opens the
     * list at once.
     */
    private ObservableBoolean mMinTimeOver = new ObservableBoolean(false);
    private OnAnimationControlListener mAnimationListener;
    private SearchDeviceNavigator mNavigator;
    private Handler mMinTimeHandler;
    private Handler mAC500TimeHandler;
    private Handler mAT200TimeHandler;
    private Handler mMaxTimeHandler;
    private Drawable image;
    private String header;
    private String note;
    private String headerAT200;
    /**
     * Starts true, so the first toggle after 500 ms switches to the "off" image.
     */
    private boolean isOn = true;

    /**
     * Holds the active AT200 or AC500 timer task. The AC500 task reposts itself through this
     * field.
     */
    Runnable runnable;

    public SearchDevicePresenter(final OnAnimationControlListener animationListener, SearchDeviceNavigator navigator) {
        Options.setBoolean(ObsaniaApplication.getContext(), "isSearchDevice", true);
        mAnimationListener = animationListener;
        mNavigator = navigator;
        isBluetoothIconVisible.set(false);
        // A missing "selectedDevice" option matches neither device name, so no image timer starts.
        if (ObsaniaBluetoothDevice.AT200.getDisplayName().equalsIgnoreCase(Options.getString(ObsaniaApplication.getContext(), "selectedDevice", null))) {

            mAT200TimeHandler = new Handler();
            // After ten seconds, shows the Bluetooth icon, image and AT200 header, but only while
            // a context exists.
            runnable = () -> {
                if (getContext() != null) {
                    isBluetoothIconVisible.set(true);
                    image = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.at200_bluetooth);
                    headerAT200 = ObsaniaApplication.getContext().getString(R.string.at200_header_txt);
                    notifyPropertyChanged(53);
                    notifyPropertyChanged(48);
                }
                if (runnable != null && mAT200TimeHandler != null) {
                    mAT200TimeHandler.removeCallbacksAndMessages(runnable);
                }
            };

            mAT200TimeHandler.postDelayed(runnable, MIN_SCAN_AT200_WAIT_TIME);
        } else if (ObsaniaBluetoothDevice.AC500.getDisplayName()
                .equalsIgnoreCase(Options.getString(ObsaniaApplication.getContext(), "selectedDevice", null))) {
            mAC500TimeHandler = new Handler();
            image = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.slow_blinking_on);
            notifyPropertyChanged(53);
            // toggles the blinking image every 500 ms until the handler is released
            runnable = () -> {
                isOn = !isOn;
                if (isOn) {
                    image = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.slow_blinking_on);
                } else {
                    image = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.slow_blinking_off);
                }
                notifyPropertyChanged(53);
                if (mAC500TimeHandler != null) {
                    mAC500TimeHandler.postDelayed(runnable, 500);
                }
            };
            mAC500TimeHandler.postDelayed(runnable, 500);
        }


        // The switch runs after the timers are set up, so its image replaces the AC500 start image
        // until the first toggle. The AT200 task in turn replaces the switch's image after ten
        // seconds.
        BluetoothDeviceType deviceType = Options.getSerializable(ObsaniaApplication.getContext(), "deviceType", BluetoothDeviceType.class, null);

        if (deviceType != null) {
            switch (deviceType) {
                case TRACKER:
                    note = "";
                    // For trackers, the header is the raw stored device name, and both header and
                    // image stay null if no device is stored.
                    String selectedDeviceName = Options.getString(ObsaniaApplication.getContext(), "selectedDevice", null);
                    if (selectedDeviceName != null) {
                        image = ObsaniaUtility.getDrawableImage(selectedDeviceName);
                        header = selectedDeviceName;
                    }
                    break;
                case WEIGHTSCALE:
                    note = ObsaniaApplication.getContext().getString(R.string.app_connect_if_display_on);
                    image = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.scale_with_foot);
                    header = ObsaniaApplication.getContext().getString(R.string.stand_on_scale);
                    break;
                case CHESTBAND:
                    note = "";
                    image = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.chestbelt);
                    header = ObsaniaApplication.getContext().getString(R.string.wear_chest_belt);
                    break;
                case BPDEVICES:
                    note = ObsaniaApplication.getContext().getString(R.string.blinking_blutooth_note);
                    header = ObsaniaApplication.getContext().getString(R.string.press_start_button);
                    selectedDeviceName = Options.getString(ObsaniaApplication.getContext(), "selectedDevice", null);
                    if (selectedDeviceName != null) {
                        image = ObsaniaUtility.getDrawableImage(selectedDeviceName);
                    }
                    break;
                case AIRDEVICES:
                    note = ObsaniaApplication.getContext().getString(R.string.bluetooth_blinking_note);
                    header = ObsaniaApplication.getContext().getString(R.string.bluetooth_blinking);
                    image = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.slow_blinking_on);
                    // mNavigator is already assigned above, so the GIF request reaches the
                    // navigator.
                    mNavigator.loadGifImage();
                    break;
            }
        }
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();

        // The list is cleared before the six identical info pages are added, so a repeated
        // onPresenterCreated does not duplicate them.
        mInfoItems.clear();
        for (int i = 0; i < 6; i++) {
            mInfoItems.add(
                    new InfoPageItemPresenter(getContext().getString(R.string.devices_searching_text2),
                            getContext().getString(R.string.devices_searching_text3)));
        }
    }

    @Bindable
    public Drawable getImage() {
        return image;
    }

    @Bindable
    public String getNote() {
        return note;
    }

    @Bindable
    public String getHeader() {
        return header;
    }

    @Bindable
    public String getHeaderAT200() {
        return headerAT200;
    }

    @Override
    public void setBluetoothEnabled(boolean enable) {
        super.setBluetoothEnabled(true);
    }

    @Override
    public void onDestroy() {
        // All timers are cancelled before the navigator and listener are nulled, so a pending
        // maximum timer cannot reach the dialog with a null navigator.
        cancelScanTimers();
        if (mAT200TimeHandler != null) {
            mAT200TimeHandler.removeCallbacksAndMessages(null);
        }
        if (mAC500TimeHandler != null) {
            mAC500TimeHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        mAnimationListener = null;
        mNavigator = null;
        mAC500TimeHandler = null;
    }

    @Override
    protected void onDeviceFound(RxBleDevice device, int rssi) {

    }

    /**
     * Cancels only the minimum and maximum scan timers; the AT200 and AC500 image handlers are
     * left running.
     */
    private void cancelScanTimers() {
        if (mMinTimeHandler != null) {
            mMinTimeHandler.removeCallbacksAndMessages(null);
        }
        if (mMaxTimeHandler != null) {
            mMaxTimeHandler.removeCallbacksAndMessages(null);
        }
    }

    private void startDeviceListFragment() {
        // Both conditions must hold. For example, a device found at 3 s waits until the 7-second
        // timer calls this again, while a device found at 12 s opens the list immediately through
        // onNewObsaniaDeviceFound.
        if (mMinTimeOver.get() && !mDeviceList.isEmpty()) {
            cancelScanTimers();
            stopBluetoothScan();
            mMinTimeHandler = null;
            mMaxTimeHandler = null;
            if (getContext() != null) {
                ObservableArrayList<BluetoothDeviceItemPresenter> deviceList = new ObservableArrayList<>();
                BluetoothDeviceType deviceType = Options.getSerializable(ObsaniaApplication.getContext(), "deviceType", BluetoothDeviceType.class, null);
                for (BluetoothDeviceItemPresenter device : mDeviceList) {
                    // Only devices whose type equals the stored "deviceType" are passed. If no
                    // type is stored, equals(null) is false and the list stays empty.
                    if (device.getBluetoothDevice().getBluetoothDeviceType().equals(deviceType)) {
                        deviceList.add(device);
                    }
                }
                ((SearchDeviceActivity) getContext()).startDeviceListFragment(deviceList);
            }
        }
    }

    public void onNotNowClick() {
        // Skipping continues to weight selection while onboarding is incomplete and finishes
        // otherwise.
        if (!Session.getInstance(getContext()).isOnboardingComplete()) {
            mNavigator.onChooseWeightClick();
        } else {
            mNavigator.onFinishClick();
        }
    }

    public TwinButtonLayout.TwinButtonClickListener onTwinButtonClick() {
        return new TwinButtonLayout.TwinButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                onNotNowClick();
            }

            @Override
            public void onRightButtonClick() {
                // Collapses the not-found slider and restarts the scan. The timers are re-armed
                // when the scan reports that it is scanning.
                mSliderExpanded.set(false);
                startBluetoothScan(true);
            }
        };
    }

    @Override
    protected void onNewObsaniaDeviceFound() {
        startDeviceListFragment();
    }

    @Override
    public void onDeviceScanStateChanged(boolean isScanning) {
        if (mAnimationListener != null) {
            mAnimationListener.toggleAnimation(isScanning);
        }
        if (isScanning) {
            // Old timers are cancelled before new ones are armed, so a restarted scan never has
            // two sets pending. When scanning stops, pending timers are left to fire.
            cancelScanTimers();
            mMinTimeHandler = new Handler();
            mMinTimeHandler.postDelayed(() -> {
                mMinTimeOver.set(true);
                startDeviceListFragment();
            }, MIN_SCAN_WAIT_TIME);

            mMaxTimeHandler = new Handler();
            mMaxTimeHandler.postDelayed(() -> {
                // On timeout, the slider is expanded and the scan stopped before the dialog
                // appears. The dialog is skipped when there is no context.
                mSliderExpanded.set(true);
                stopBluetoothScan();
                if (getContext() != null) {
                    DialogFactory.showDeviceNotFoundDialog(getContext(), mNavigator);
                }
            }, MAX_SCAN_WAIT_MS);
        }
    }

    public void resetTimers() {
        // Timers are recreated only in onDeviceScanStateChanged when it receives true. This method
        // just restarts the scan.
        startBluetoothScan(true);
    }

    /**
     * Navigation callbacks. The not-found dialog receives this navigator from the maximum timer.
     */
    public interface SearchDeviceNavigator {
        void onChooseWeightClick();

        void onSearchAgainDevice();

        void onDirectToDashboard();

        void onFinishClick();

        void loadGifImage();

        void onRedirectToChooseCategory();
    }

    public interface OnAnimationControlListener {
        void toggleAnimation(boolean isScanning);
    }
}
