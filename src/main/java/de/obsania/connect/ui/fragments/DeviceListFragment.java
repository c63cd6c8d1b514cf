/*
 * Shows the Bluetooth devices handed in through the arguments and sends the user on when one is
 * picked. The list goes to a DeviceListPresenter, and the presenter calls back into
 * onDeviceClicked. AC500 items first have their firmware read or the device initialised; weight
 * scales have their clock read and compared with the phone clock, then overwritten; all other
 * types continue at once. Every path ends in getContinueIntent, which rejects MAC addresses the
 * Session already lists and updates Session state for each device type before choosing the next
 * activity. Notification subscriptions are held in a CompositeDisposable that onDestroy clears.
 */
package de.obsania.connect.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.databinding.FragmentDeviceListBinding;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureInitDevice;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.DeviceSettings;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.presenter.DeviceListPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.AirConnectDeviceActivity;
import de.obsania.connect.ui.activities.BPDataTransferActivity;
import de.obsania.connect.ui.activities.ChooseHeightActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.TrackerDetailActivity;
import de.obsania.connect.ui.activities.UserSlotActivity;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ShareHelper;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.UUIDHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

/**
 * Acts as the presenter's navigator, so taps on list items arrive through onDeviceClicked.
 */
public class DeviceListFragment extends ABluetoothBaseFragment<DeviceListPresenter> implements DeviceListPresenter.DeviceListNavigator {

    private final static String TAG = "DeviceListFragment";
    private final static String ARG_DEVICE_LIST = "arg.device.list";
    /**
     * Holds the current-time notification subscriptions so that onDestroy can drop them. clear()
     * disposes them but leaves the container usable.
     */
    private CompositeDisposable mSubscriptionList = new CompositeDisposable();

    /**
     * The observable list is stored as a parcelable ArrayList. This works because
     * ObservableArrayList extends ArrayList, and it needs every item to be Parcelable.
     */
    public static DeviceListFragment getInstance(ObservableArrayList<BluetoothDeviceItemPresenter> availableDevices) {
        DeviceListFragment deviceListFragment = new DeviceListFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(ARG_DEVICE_LIST, availableDevices);
        deviceListFragment.setArguments(arguments);
        return deviceListFragment;
    }

    @Override
    public DeviceListPresenter createPresenter() {
        // Starts from an empty list so the presenter still gets a list when the fragment was
        // created without arguments.
        ArrayList<BluetoothDeviceItemPresenter> deviceList = new ArrayList<>();
        if (getArguments() != null) {
            deviceList = getArguments().getParcelableArrayList(ARG_DEVICE_LIST);
        }
        return new DeviceListPresenter(deviceList, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding gets the presenter so the layout can reach the list and its click handling.
        FragmentDeviceListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_list, container, false);
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        mSubscriptionList.clear();
        super.onDestroy();
    }

    /**
     * The same callback is handed to both the firmware read and the device init when the device
     * supports both; only the first successful result continues.
     */
    private void initTracker(final BluetoothDeviceItemPresenter mUserDevice) {
        // When the session cannot build a device for this item, neither feature runs and no
        // callback fires.
        final BaseDevice baseDevice = Session.getInstance(getContext()).createBaseDevice(mUserDevice);
        if (baseDevice != null) {
            IStringValueCallback mCallBack = new IStringValueCallback() {
                // One callback object serves both feature calls, so this flag lets only the first
                // onValueReady through. For example, if the firmware read and the init both
                // report, only the first value is stored and only one activity starts.
                // compareAndSet keeps this true even when the calls come from different threads.
                private final AtomicBoolean mValueHandled = new AtomicBoolean(false);

                @Override
                public void onValueReady(String value) {
                    if (!mValueHandled.compareAndSet(false, true)) {
                        return;
                    }
                    // The string is stored as firmware whichever feature delivered it.
                    mUserDevice.setFirmware(value);
                    // The callback may arrive off the main thread, so hiding the progress
                    // indicator and continuing are posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        ObsaniaUtility.hideProgress();
                        Intent intent = null;
                        intent = getContinueIntent(mUserDevice);
                        if (intent != null) {
                            // Marks this start as coming from the identify flow, unlike the plain
                            // start in onDeviceClicked.
                            intent.putExtra("IS_IDENTIFY", true);
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // The flag does not guard failures, so each failing feature runs this block,
                    // and a failure can still follow a success.
                    RxErrorHandler.errorHandling(TAG);
                    // The progress indicator is hidden and the connection dialog shown only for
                    // AC500 items; other types skip straight to recording the pending state.
                    if (mUserDevice.getBluetoothDevice().getDisplayName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
                        if (getActivity() != null) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                ObsaniaUtility.hideProgress();
                                DialogFactory.showBluetoothConnectionDialog(getActivity(), null);
                            });
                        }
                    }
                    // Reads the device's settings, marks initialization as pending, writes them
                    // back under the same MAC and commits the session, so the state outlives this
                    // screen.
                    DeviceSettings settings = Session.getInstance(getContext()).getSettingsForDevice(mUserDevice.getMacAddress());
                    settings.setInitializationPending(true);
                    Session.getInstance(getContext()).setDeviceSettings(mUserDevice.getMacAddress(), settings);
                    Session.getInstance(getContext()).commit(ObsaniaApplication.getContext());
                }
            };
            // When the device supports both features, the firmware read is started first and the
            // init second. The same callback serves both.
            if (baseDevice.isFeatureSupport(IFeatureFirmware.class)) {
                IFeatureFirmware mIFeatureFirmware = baseDevice.getFeature(IFeatureFirmware.class);
                mIFeatureFirmware.getFirmware(getContext(), mCallBack);
            }
            if (baseDevice.isFeatureSupport(IFeatureInitDevice.class)) {
                IFeatureInitDevice mIFeatureInitDevice = baseDevice.getFeature(IFeatureInitDevice.class);
                mIFeatureInitDevice.initDevice(getContext(), mCallBack);
            }
        }
    }

    @Override
    public void onDeviceClicked(BluetoothDeviceItemPresenter selectedDevice) {
        Intent intent = null;
        // AC500 is recognised by comparing display names, not by device type.
        if (selectedDevice.getDeviceName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
            if (getActivity() != null) {
                ObsaniaUtility.showProgressBar(getActivity());
            }
            // Appends the MAC to the identify-again list and creates the list when none is stored.
            // Repeated taps add the same address again.
            List<String> listOfIdentify = ObsaniaUtility.getListOfIdentifyAgain();
            if (listOfIdentify == null) {
                listOfIdentify = new ArrayList<>();
            }
            listOfIdentify.add(selectedDevice.getMacAddress());
            ObsaniaUtility.setListOfIdentifyAgain(listOfIdentify);
            initTracker(selectedDevice);
        } else if (selectedDevice.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.WEIGHTSCALE)) {
            checkDateTimePopup(selectedDevice);
        } else {
            intent = getContinueIntent(selectedDevice);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Checks the type again, so calling it with any other device type does nothing.
     */
    public void checkDateTimePopup(BluetoothDeviceItemPresenter mUserDevice) {
        if (mUserDevice.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.WEIGHTSCALE)) {
            // A null connection skips only the notification setup. readDateTime then asks the
            // manager again and does nothing if it is still null.
            Observable<RxBleConnection> mConnection = BleConnectionManager.getInstance(getActivity()).getConnection(mUserDevice.getMacAddress());
            if (mConnection != null)
                setupNotification(mConnection, UUIDHelper.getCurrentTimeUUID());
            readDateTime(getActivity(), mUserDevice);
        }
    }

    private void setupNotification(Observable<RxBleConnection> connection, UUID uuidCharacteristic) {
        // Enables notifications on the current-time characteristic and observes them on a new
        // thread. The received bytes are ignored; errors go only to the error handler.
        mSubscriptionList.add(connection.flatMap(rxBleConnection
                -> rxBleConnection.setupNotification(uuidCharacteristic))
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(Schedulers.newThread())
                .subscribe(bytes -> {
                }, throwable -> RxErrorHandler.errorHandling(TAG)));
    }

    private void readDateTime(Context context, BluetoothDeviceItemPresenter mCurrentDevice) {
        Observable<RxBleConnection> mConnection = BleConnectionManager.getInstance(context).getConnection(mCurrentDevice.getMacAddress());
        if (mConnection != null) {
            // Reads the current-time characteristic once for each connection the observable emits
            // and decodes the bytes with Utility.getDateTimeFromBytes.
            mConnection.flatMapSingle(rxBleConnection -> rxBleConnection.readCharacteristic(UUIDHelper.getCurrentTimeUUID())).subscribe(bytes -> {
                DateTime dateTime = Utility.getDateTimeFromBytes(bytes);
                System.out.println(" : , Read characterstic BP Date is: " + DateUtils.getDateString(dateTime, DateUtils.PATTERN_DMYHM));
                System.out.println(" : , device characterstic BP Date is: " + DateUtils.getDateString(DateTime.now(), DateUtils.PATTERN_DMYHM));
                // Comparing and continuing are posted to the main looper because
                // getDateTimeDifference can start activities and show dialogs.
                new Handler(Looper.getMainLooper()).post(() -> getDateTimeDifference(dateTime.getMillis(),DateTime.now().getMillis(),context,mCurrentDevice));
            }, throwable -> {
                // A failed read shows the connection dialog, and the flow stops there.
                RxErrorHandler.errorHandling(TAG);
                if (getActivity() != null) {
                    new Handler(Looper.getMainLooper()).post(() -> DialogFactory.showBluetoothConnectionDialog(getActivity(), null));
                }
            });
        }
    }

    private void getDateTimeDifference(long deviceDateTime,long currentDateTime, Context context,BluetoothDeviceItemPresenter mCurrentDevice){
        // The absolute value counts a scale that is ahead of the phone and one that is behind
        // alike. Integer division cuts off partial minutes. For example, 20 minutes apart is
        // 1,200,000 ms, which gives 20 and a warning; 14 minutes 59 seconds gives 14 and no
        // warning.
        long diff= Math.abs(deviceDateTime - currentDateTime);
        long diffInMinutes = diff / (60 * 1000);
        // warn the user when the scale clock is off by 15 minutes or more
        if (diffInMinutes >= 15){
            if(context!=null)
            {
                new Handler(Looper.getMainLooper()).post(() -> {
                    // In the warning case, the app moves on only after the warning's callback
                    // runs, and then it also finishes the hosting activity.
                    ShareHelper.showDeviceDateTimeWarning(context, () -> {
                        Intent intent = getContinueIntent(mCurrentDevice);
                        if (intent != null) {
                            startActivity(intent);
                            getActivity().finish();
                        }

                    });
                });
            }
        }
        else
        {
            Intent intent = getContinueIntent(mCurrentDevice);
            if (intent != null) {
                startActivity(intent);
                getActivity().finish();
            }
        }
        // The write runs in both branches and runs right away, so in the warning case the scale
        // clock is set before the user answers the warning.
        writeDateTime(context, mCurrentDevice);
    }

    private void writeDateTime(Context context, BluetoothDeviceItemPresenter mCurrentDevice) {
        if (context != null) {
            Observable<RxBleConnection> mConnection = BleConnectionManager.getInstance(context).getConnection(mCurrentDevice.getMacAddress());
            if (mConnection != null) {
                // Writes the phone's current time, encoded by Utility.getTimeInBytes. The success
                // handler decodes the bytes it receives only to log them.
                mConnection.flatMapSingle(rxBleConnection -> rxBleConnection.writeCharacteristic(UUIDHelper.getCurrentTimeUUID(), Utility.getTimeInBytes(DateTime.now()))).subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        System.out.println("Tobi: , Current Date write to scale" + Utility.getDateTimeFromBytes(bytes));

                    }
                }, throwable -> RxErrorHandler.errorHandling(TAG));
            }
        }
    }

    /**
     * Returns null when the MAC is already among the session's connected devices (and shows a
     * toast), or when the type matches no case. Otherwise it updates the session for the device
     * type and returns the intent to start.
     */
    private Intent getContinueIntent(BluetoothDeviceItemPresenter mUserDevice) {
        Intent intent = null;
        Session session = Session.getInstance(getContext());

        for (BluetoothDeviceItemPresenter addedDevice : session.getConnectedDevices()) {
            if (addedDevice.getMacAddress().equals(mUserDevice.getMacAddress())) {
                Toast.makeText(getContext(), getContext().getString(R.string.options_device_already_added), Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        // There is no default branch, so a type without a case falls through with a null intent.
        switch (mUserDevice.getBluetoothDevice().getBluetoothDeviceType()) {
            case TRACKER:
                BleConnectionManager connectionManager = BleConnectionManager.getInstance(getContext());
                // Only bonded trackers are onboarded here. Unbonded ones open
                // TrackerDetailActivity with the item, and the session is left unchanged.
                if (connectionManager.isDeviceBonded(mUserDevice.getMacAddress())) {
                    // Changes the settings object the session returns without calling
                    // setDeviceSettings, unlike onFailure above.
                    session.getSettingsForDevice(mUserDevice.getMacAddress()).setInitializationPending(true);
                    // Once onboarding is done, the tracker is added and flagged as a new-device
                    // onboarding, a template record is inserted, and the dashboard opens. Before
                    // that, it is only stored as the onboarding device and the height screen comes
                    // first.
                    if (session.isOnboardingComplete()) {
                        session.addDevice(mUserDevice);
                        session.setOnboardingDevice(mUserDevice);
                        session.setNewDeviceOnboarding(true);
                        session.commit(getContext());
                        DeviceHelper.getInstance().insertFromTemplate(mUserDevice);
                        Toast.makeText(getContext(), String.format(ObsaniaApplication.getStringFromRes(R.string.new_device_added), mUserDevice.getDeviceName()), Toast.LENGTH_SHORT).show();
                        intent = HomeActivity.getStartIntent(getContext(), "DASHBOARD");
                    } else {
                        session.setOnboardingDevice(mUserDevice);
                        session.commit(getContext());
                        intent = new Intent(getContext(), ChooseHeightActivity.class);
                    }
                } else {
                    intent = TrackerDetailActivity.getStartIntent(getContext(), mUserDevice);
                }
                break;
            case WEIGHTSCALE:
                // A weight scale is never added to the session's devices here. It is stored only
                // as the onboarding device, and the next screen depends on onboarding state.
                if (session.isOnboardingComplete()) {
                    session.setOnboardingDevice(mUserDevice);
                    session.commit(getContext());
                    intent = new Intent(getContext(), UserSlotActivity.class);
                } else {
                    session.setOnboardingDevice(mUserDevice);
                    session.commit(getContext());
                    intent = new Intent(getContext(), ChooseHeightActivity.class);
                }
                break;
            case CHESTBAND:
                // Follows the bonded-tracker path without a bond check and without the toast.
                if (session.isOnboardingComplete()) {
                    session.addDevice(mUserDevice);
                    session.setOnboardingDevice(mUserDevice);
                    session.setNewDeviceOnboarding(true);
                    session.commit(getContext());
                    DeviceHelper.getInstance().insertFromTemplate(mUserDevice);
                    intent = HomeActivity.getStartIntent(getContext(), "DASHBOARD");
                } else {
                    session.setOnboardingDevice(mUserDevice);
                    session.commit(getContext());
                    intent = new Intent(getContext(), ChooseHeightActivity.class);
                }
                break;
            case BPDEVICES:
                // BP devices are added and get a template record whatever the onboarding state,
                // then go straight to data transfer.
                session.addDevice(mUserDevice);
                session.setOnboardingDevice(mUserDevice);
                session.commit(getContext());
                DeviceHelper.getInstance().insertFromTemplate(mUserDevice);
                intent = BPDataTransferActivity.getStartIntent(getContext(), mUserDevice);
                break;
            case AIRDEVICES:
                // Air devices are handed over through ObsaniaUtility rather than the session.
                ObsaniaUtility.saveBluetoothItemPresenter(mUserDevice);
                intent = AirConnectDeviceActivity.getStartIntent(getContext(), mUserDevice);
                break;
        }
        return intent;
    }
}
