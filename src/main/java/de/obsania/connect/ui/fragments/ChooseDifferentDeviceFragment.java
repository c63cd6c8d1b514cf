/*
 * Takes a device item chosen on the found-device screen and starts the next onboarding screen
 * based on its Bluetooth type and whether onboarding is complete, recording the device in Session
 * and DeviceHelper where needed. getContinueIntent makes that decision and returns null when the
 * MAC is already connected or the type has no branch, in which case nothing is started. Weight
 * scales first go through a clock check: notifications on the current-time characteristic are
 * enabled, the scale's time is read once, and it is compared with the phone's time on the main
 * thread. A gap of 15 minutes or more shows a warning before continuing, and in either case the
 * phone's time is then written to the scale. All BLE subscriptions are collected in
 * mSubscriptionList and cleared in onDestroy.
 */
package de.obsania.connect.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.databinding.DifferentDeviceFoundFragmentBinding;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.presenter.ChooseDifferentDevicePresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.models.ChooseDeviceItemPresenter;
import de.obsania.connect.ui.activities.ActivityDegreeOfActivity;
import de.obsania.connect.ui.activities.BPDataTransferActivity;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.ChooseHeightActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.TrackerDetailActivity;
import de.obsania.connect.ui.activities.UserSlotActivity;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ShareHelper;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.UUIDHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import org.joda.time.DateTime;

public class ChooseDifferentDeviceFragment extends ABluetoothBaseFragment<ChooseDifferentDevicePresenter> implements ChooseDifferentDevicePresenter.UserSlotNavigator {

    private static final String TAG = "ChooseDifferentDeviceFragment";
    /**
     * Collects the notification, read and write subscriptions so they can all be disposed together
     * in onDestroy.
     */
    private CompositeDisposable mSubscriptionList = new CompositeDisposable();

    public ChooseDifferentDeviceFragment() {
    }

    /**
     * Uses the same "arg.user.device" key that createPresenter reads.
     */
    public static ChooseDifferentDeviceFragment getInstance(BluetoothDeviceItemPresenter deviceItem) {
        ChooseDifferentDeviceFragment fragment = new ChooseDifferentDeviceFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.user.device", deviceItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ChooseDifferentDevicePresenter createPresenter() {
        BluetoothDeviceItemPresenter deviceItem = getArguments().getParcelable("arg.user.device");
        return new ChooseDifferentDevicePresenter(deviceItem, this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DifferentDeviceFoundFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.different_device_found_fragment, container, false);
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // clear() disposes every subscription, so BLE callbacks stop before the fragment is torn
        // down.
        mSubscriptionList.clear();
        super.onDestroy();
    }

    @Override
    public void onGoToDashboardClick() {
        Intent intent2 = new Intent(getActivity(), HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK makes home the only activity in a fresh task, so back
        // cannot return to these onboarding screens.
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent2);
    }

    @Override
    public void onGoToCategoryScreen() {
        // Both stored choices are cleared and the category screen opens at the top level, so the
        // choice starts again from scratch.
        Options.setSerializable(getContext(), "deviceType", null);
        Options.setSerializable(getContext(), "selectedDevice", null);
        Intent intent = new Intent(getContext(), ChooseDeviceCategoryActivity.class);
        intent.putExtra("isSubCategory", false);
        startActivity(intent);
    }

    private Intent getContinueIntent(BluetoothDeviceItemPresenter selectedDeviceHolder) {
        if (getActivity() != null) {
            // The onboarding device is reset first, in memory only; only the branches that call
            // commit persist it.
            Session session = Session.getInstance(ObsaniaApplication.getContext());
            session.setOnboardingDevice(null);
            // The MAC addresses are compared with exact String.equals. A match shows a toast and
            // returns null, so no screen opens.
            for (BluetoothDeviceItemPresenter baseDevice : session.getConnectedDevices()) {
                if (baseDevice.getMacAddress().equals(selectedDeviceHolder.getMacAddress())) {
                    Toast.makeText(getActivity(), getContext().getString(R.string.options_device_already_added), Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
            Intent intent;
            switch (selectedDeviceHolder.getBluetoothDevice().getBluetoothDeviceType()) {
                case WEIGHTSCALE:
                    // SHAPE200, matched by display name, is saved through ObsaniaUtility and
                    // flagged with isShape200Found. This branch does not commit the session.
                    if (selectedDeviceHolder.getDeviceName().equals(ObsaniaBluetoothDevice.SHAPE200.getDisplayName())) {
                        ObsaniaUtility.saveBluetoothItemPresenter(selectedDeviceHolder);
                        intent = new Intent(getContext(), ActivityDegreeOfActivity.class);
                        intent.putExtra("isShape200Found", true);
                    } else {
                        // Both paths store and commit the onboarding device and differ only in the
                        // target: UserSlotActivity once onboarding is complete, otherwise
                        // ChooseHeightActivity.
                        if (session.isOnboardingComplete()) {
                            session.setOnboardingDevice(selectedDeviceHolder);
                            session.commit(getActivity());
                            intent = new Intent(getActivity(), UserSlotActivity.class);
                        } else {
                            session.setOnboardingDevice(selectedDeviceHolder);
                            session.commit(getActivity());
                            intent = new Intent(getActivity(), ChooseHeightActivity.class);
                        }
                    }
                    return intent;
                case TRACKER:
                    // A bonded tracker is marked as pending initialization. If onboarding is
                    // complete, it is fully registered and the dashboard opens; if not, the height
                    // screen opens. An unbonded tracker goes to TrackerDetailActivity without
                    // further Session changes.
                    if (BleConnectionManager.getInstance(getActivity()).isDeviceBonded(selectedDeviceHolder.getMacAddress())) {
                        session.getSettingsForDevice(selectedDeviceHolder.getMacAddress()).setInitializationPending(true);
                        if (session.isOnboardingComplete()) {
                            session.addDevice(selectedDeviceHolder);
                            session.setOnboardingDevice(selectedDeviceHolder);
                            session.setNewDeviceOnboarding(true);
                            session.commit(getContext());
                            DeviceHelper.getInstance().insertFromTemplate(selectedDeviceHolder);
                            Toast.makeText(getActivity(), String.format(ObsaniaApplication.getStringFromRes(R.string.new_device_added), selectedDeviceHolder.getDeviceName()), Toast.LENGTH_SHORT).show();
                            Log.d(TAG, "diff tracker onboard : " + selectedDeviceHolder.getDeviceName());
                            return HomeActivity.getStartIntent(getActivity(), "DASHBOARD");
                        }
                        session.setOnboardingDevice(selectedDeviceHolder);
                        session.commit(getContext());
                        intent = new Intent(getActivity(), ChooseHeightActivity.class);
                    } else {
                        return TrackerDetailActivity.getStartIntent(getActivity(), selectedDeviceHolder);
                    }
                    return intent;
                case CHESTBAND:
                    // With onboarding complete, the chest band is added to Session and
                    // DeviceHelper and the home screen opens; otherwise only the onboarding device
                    // is stored and the height screen opens.
                    if (session.isOnboardingComplete()) {
                        session.addDevice(selectedDeviceHolder);
                        session.setOnboardingDevice(selectedDeviceHolder);
                        session.commit(getActivity());
                        DeviceHelper.getInstance().insertFromTemplate(selectedDeviceHolder);
                        intent = HomeActivity.getStartIntent(getActivity(), "HOME");
                    } else {
                        session.setOnboardingDevice(selectedDeviceHolder);
                        session.commit(getActivity());
                        intent = new Intent(getActivity(), ChooseHeightActivity.class);
                    }
                    return intent;
                case BPDEVICES:
                    // Both paths open BPDataTransferActivity; only the completed-onboarding path
                    // adds the device to Session and DeviceHelper.
                    if (session.isOnboardingComplete()) {
                        session.addDevice(selectedDeviceHolder);
                        session.setOnboardingDevice(selectedDeviceHolder);
                        session.commit(getActivity());
                        DeviceHelper.getInstance().insertFromTemplate(selectedDeviceHolder);
                        intent = BPDataTransferActivity.getStartIntent(getActivity(), selectedDeviceHolder);
                    } else {
                        session.setOnboardingDevice(selectedDeviceHolder);
                        session.commit(getActivity());
                        intent = BPDataTransferActivity.getStartIntent(getActivity(), selectedDeviceHolder);
                    }
                    return intent;
                // Any other type leaves the switch and ends in the null return below.
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public void onContinueOnBoarding(BluetoothDeviceItemPresenter selectedDeviceHolder) {
        // Weight scales go through the clock check, which navigates later; other types navigate
        // right away.
        if (selectedDeviceHolder.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.WEIGHTSCALE)) {
            checkDateTimePopup(selectedDeviceHolder);
        } else {
            Intent intent = getContinueIntent(selectedDeviceHolder);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Fallback used when the scale's clock cannot be read or there is no connection, so onboarding
     * still goes on without the check.
     */
    private void continueOnBoarding(BluetoothDeviceItemPresenter selectedDeviceHolder) {
        Intent intent = getContinueIntent(selectedDeviceHolder);
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void checkDateTimePopup(BluetoothDeviceItemPresenter selectedDeviceHolder) {
        if (selectedDeviceHolder.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.WEIGHTSCALE)) {
            // Notifications are set up only with a live connection, but readDateTime runs either
            // way and handles a missing connection itself.
            Observable<RxBleConnection> RxBleConnection = BleConnectionManager.getInstance(getActivity()).getConnection(selectedDeviceHolder.getMacAddress());
            if (RxBleConnection != null) {
                setupNotification(RxBleConnection, UUIDHelper.getCurrentTimeUUID());
            }
            readDateTime(getActivity(), selectedDeviceHolder);
        }
    }

    /**
     * Same flow as the notification setup elsewhere: the values are ignored and errors go only to
     * RxErrorHandler.
     */
    private void setupNotification(Observable<RxBleConnection> connection, UUID characterstics) {
        mSubscriptionList.add(connection.flatMap(rxBleConnection -> rxBleConnection.setupNotification(characterstics))
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(Schedulers.newThread())
                .subscribe(bytes -> {
                }, throwable -> {
                    RxErrorHandler.errorHandling(TAG);
                }));
    }

    private void readDateTime(Context context, BluetoothDeviceItemPresenter selectedDeviceHolder) {
        Observable<RxBleConnection> app200BtConProvider = BleConnectionManager.getInstance(context).getConnection(selectedDeviceHolder.getMacAddress());
        if (app200BtConProvider != null) {
            // take(1) reads the characteristic once for the first connection emission and then
            // completes. The phone's time is captured right after the read, so both millisecond
            // values are taken close together.
            mSubscriptionList.add(app200BtConProvider.flatMapSingle(apConector -> apConector.readCharacteristic(UUIDHelper.getCurrentTimeUUID()))
                    .take(1)
                    .subscribe(bytes -> {
                        DateTime time = Utility.getDateTimeFromBytes(bytes);
                        System.out.println(" : " + ", Read characterstic BP Date is: " +
                                DateUtils.getDateString(time, DateUtils.PATTERN_DMYHM));
                        System.out.println(" : " + ", device characterstic BP Date is: " +
                                DateUtils.getDateString(DateTime.now(), DateUtils.PATTERN_DMYHM));
                        long nowMillis = DateTime.now().getMillis();
                        // Posted to the main looper because the comparison that follows shows
                        // dialogs and starts activities, and the Rx callback thread is not the
                        // main thread.
                        new Handler(Looper.getMainLooper()).post(() ->
                                getDateTimeDifference(time.getMillis(), nowMillis, context, selectedDeviceHolder));
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                        // A failed read skips the clock check and continues onboarding on the main
                        // thread.
                        new Handler(Looper.getMainLooper()).post(() -> continueOnBoarding(selectedDeviceHolder));
                    }));
        } else {
            continueOnBoarding(selectedDeviceHolder);
        }
    }

    private void getDateTimeDifference(long deviceMillis, long currentDatetime, Context context, BluetoothDeviceItemPresenter selectedDeviceHolder) {
        // The absolute value treats a scale that is ahead the same as one that is behind, and
        // integer division drops the remainder. Example: 899000 ms gives 14 minutes, which
        // continues directly, while 900000 ms gives 15 and shows the warning.
        long diff = Math.abs(deviceMillis - currentDatetime);
        long diffMinutes = diff / (60 * 1000);
        if (diffMinutes >= (15 /*minutes*/)) {
            // With a null context, neither the warning nor navigation happens, and writeDateTime
            // also does nothing.
            if (context != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                // Navigation and finishing the activity wait until the warning's callback runs.
                handler.post(() -> ShareHelper.showDeviceDateTimeWarning(context, () -> {
                    Intent intent = getContinueIntent(selectedDeviceHolder);
                    if (intent != null) {
                        startActivity(intent);
                        getActivity().finish();
                    }

                }));
            }

        } else {
            Intent intent = getContinueIntent(selectedDeviceHolder);
            if (intent != null) {
                startActivity(intent);
                getActivity().finish();
            }
        }
        // The write is started right after navigation begins or the warning is posted, not after
        // the user answers the warning.
        writeDateTime(context, selectedDeviceHolder);
    }

    private void writeDateTime(Context context, BluetoothDeviceItemPresenter selectedDeviceHolder) {
        if (context != null) {
            Observable<RxBleConnection> app200BtConProvider = BleConnectionManager.getInstance(context)
                    .getConnection(selectedDeviceHolder.getMacAddress());
            if (app200BtConProvider != null) {
                // The phone's current time is encoded by Utility.getTimeInBytes and written to the
                // current-time characteristic, with one write for each emission of the connection
                // observable.
                mSubscriptionList.add(app200BtConProvider.flatMapSingle(apConector -> apConector.writeCharacteristic(UUIDHelper.getCurrentTimeUUID(), Utility.getTimeInBytes(DateTime.now())))
                        .subscribe(bytes -> {
                            System.out.println("Tester: " +
                                    ", Current Date write to scale" +
                                    Utility.getDateTimeFromBytes(bytes));
                        }, throwable -> {
                            RxErrorHandler.errorHandling(TAG);
                        }));
            }
        }
    }


    /**
     * This screen takes no action on category clicks from the presenter.
     */
    @Override
    public void onOpenSubCategory(int clickType, ChooseDeviceItemPresenter deviceCategoryItem) {

    }

    /**
     * The back callback from the presenter is ignored here.
     */
    @Override
    public void onGoBack() {
    }
}
