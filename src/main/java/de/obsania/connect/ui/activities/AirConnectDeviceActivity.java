/*
 * Runs a pairing exchange with an air device over Bluetooth LE and then moves on to naming it, or
 * backs out after a timeout. onCreate takes one shared connection observable for the device's MAC
 * address. It subscribes to pairing notifications and then writes the first command. When a
 * notification matches the expected reply, the third command is written and DeviceNamingActivity
 * replaces the whole task. A 60-second timer and the back button both lead to onBackData, which
 * disconnects an AC500 and returns to the search screen. Every subscription goes into
 * mSubscriptionList, and onDestroy disposes them together.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.airconnect.AC500;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.features.IFeatureManageConnectionAT;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.AirConnectFragment;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.UUIDHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class AirConnectDeviceActivity extends ABaseToolbarActivity {
    public static final String ARG_USER_DEVICE = "arg.user.device";
    private static final String TAG = AirConnectDeviceActivity.class.getSimpleName();

    /**
     * Expected reply text, compared case-insensitively with each notification's bytes after
     * Utility.bytesToHexString converts them. Only an exact match moves the exchange on to the
     * third command.
     */
    private static String secondDataFrameResponse = "[AA, 03, A2, 00, 02, A7, EE]";
    private static final UUID AIRDEVICE_WRITE_CHAR =
            UUID.fromString("0000ef01-0000-1000-8000-00805f9b34fb");
    /**
     * One-shot timeout task that presses back for the user. onPause cancels it permanently, and
     * only onCreate creates a new one, so after a pause the timeout no longer fires.
     */
    private TimerTask task;
    private Timer timer;

    /**
     * holds device information sent by previous activity.
     */
    BluetoothDeviceItemPresenter mUserDevice;

    /**
     * Collects the notification and write subscriptions so that onDestroy can dispose of all of
     * them in one call.
     */
    protected CompositeDisposable mSubscriptionList = new CompositeDisposable();

    /**
     * Builds the launch intent, passing the device as a parcelable extra under ARG_USER_DEVICE.
     * onCreate and getFragment both read it back from there.
     */
    public static Intent getStartIntent(Context context, BluetoothDeviceItemPresenter device) {
        Intent intent = new Intent(context, AirConnectDeviceActivity.class);
        intent.putExtra(ARG_USER_DEVICE, device);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The device must be present: its MAC address is read just below without a null check.
        mUserDevice = getIntent().getParcelableExtra(ARG_USER_DEVICE);

        startTimer();
        // notifyCommand and both write methods subscribe to this same observable, so all steps of
        // the exchange share one connection per MAC address.
        Observable<RxBleConnection> connectionObservable = BleConnectionManager.getInstance(ObsaniaApplication.getContext()).getConnection(mUserDevice.getMacAddress());
        // The notification subscription is made before the first write is issued, so a listener
        // exists when the device replies.
        notifyCommand(connectionObservable, mUserDevice);
        writeFirstCommand(connectionObservable);

    }

    private void notifyCommand(Observable<RxBleConnection> connectionObservable, BluetoothDeviceItemPresenter mUserDevice) {
        mSubscriptionList.add(connectionObservable
                .flatMap(connection -> connection.setupNotification(UUIDHelper.getPairingNotify()))
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(Schedulers.newThread())
                .subscribe(bytes -> {

                            Log.e(TAG, "confirm: " + Arrays.toString(bytes));
                            // Null payloads and payloads that do not match are logged and ignored.
                            // A matching reply triggers the third write each time it arrives.
                            if (bytes != null && Utility.bytesToHexString(bytes).equalsIgnoreCase(secondDataFrameResponse)) {
                                Log.e(TAG, "confirmation: " + Arrays.toString(bytes));
                                writeThirdCommand(connectionObservable, mUserDevice);

                            }
                        },
                        error -> {
                            RxErrorHandler.errorHandling(TAG);

                        }));


    }

    /**
     * Writes the final command to the write characteristic. When the write succeeds, it opens
     * DeviceNamingActivity for the same MAC under the "deviceMac" extra.
     */
    private void writeThirdCommand(Observable<RxBleConnection> connectionObservable, BluetoothDeviceItemPresenter mUserDevice) {

        byte[] command3 = {(byte) 0xaa, 0x03, (byte) 0xa2, 0x00, 0x01, (byte) 0xa6, (byte) 0xee};

        mSubscriptionList.add(connectionObservable
                .flatMapSingle(connection -> connection.writeCharacteristic(AIRDEVICE_WRITE_CHAR, command3))
                .subscribe(
                        bytes -> {
                            Log.e(TAG, "onSuccessThird: " + Arrays.toString(bytes));
                            Intent intentThird = new Intent(this, DeviceNamingActivity.class);
                            intentThird.putExtra("deviceMac", mUserDevice.getMacAddress());
                            // NEW_TASK together with CLEAR_TASK starts the naming screen in a
                            // fresh task, so this activity and the ones before it are removed and
                            // back cannot return here.
                            intentThird.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intentThird);

                        },
                        error -> {
                            RxErrorHandler.errorHandling(TAG);

                        }));


    }

    private void notificationHasBeenSetUp() {
    }

    /**
     * Sends the opening command. Its success result is ignored because progress depends on the
     * notification reply handled in notifyCommand. Errors go to RxErrorHandler.
     */
    private void writeFirstCommand(Observable<RxBleConnection> connectionObservable) {

        byte[] command2 = {(byte) 0xaa, 0x03, (byte) 0xa2, 0x00, 0x03, (byte) 0xa8, (byte) 0xee};

        mSubscriptionList.add(connectionObservable
                .flatMapSingle(connection -> connection.writeCharacteristic(AIRDEVICE_WRITE_CHAR, command2))
                .subscribe(
                        bytes -> {
                        },
                        error -> {
                            RxErrorHandler.errorHandling(TAG);

                        }));
    }


    private void startTimer() {
        task = new TimerTask() {
            public void run() {
                // Timer runs tasks on its own background thread, so the back press is posted to
                // the UI thread.
                runOnUiThread(() -> {

                    onBackPressed();
                });
            }
        };
        // milliseconds
        timer = new Timer();
        // Fires once, after 60000 ms, which is 60 seconds.
        timer.schedule(task, 60000);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops notifications and writes from calling back into a
        // destroyed activity.
        mSubscriptionList.dispose();
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (task != null) {
            task.cancel();
        }
    }


    /**
     * Only does work when a device is present, its BaseDevice supports IFeatureManageConnectionAT,
     * and it is an AC500. In every other case it does nothing. After a successful disconnect it
     * returns to SearchDeviceActivity. After a failed one it only finishes.
     */
    void onBackData() {
        Session sessionInstance = Session.getInstance(ObsaniaApplication.getContext());
        BaseDevice baseDevice = null;
        if (mUserDevice != null) {
            baseDevice = sessionInstance.createBaseDevice(mUserDevice);

            if (baseDevice.isFeatureSupport(IFeatureManageConnectionAT.class)) {

                if (baseDevice instanceof AC500) {
                    try {
                        ((AC500) baseDevice).disconnect(AirConnectDeviceActivity.this, new ISuccessCallback() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent(AirConnectDeviceActivity.this, SearchDeviceActivity.class);
                                // CLEAR_TOP removes the activities above an existing
                                // SearchDeviceActivity instead of stacking a new one on top of
                                // them.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                finish();
                            }
                        });
                    } catch (ConcurrentModificationException exp) {
                        exp.getStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The timeout is then cancelled so it cannot fire a
        // second back press, and the disconnect follows.
        super.onBackPressed();

        if (task != null) {
            // task is running, so cancel it
            task.cancel();
        }
        onBackData();
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.devices_title);
    }

    @Override
    protected ABaseFragment getFragment() {
        // Reads the device back from the same extra that getStartIntent set. IS_IDENTIFY defaults
        // to false when the intent does not carry it.
        return AirConnectFragment.getInstance((BluetoothDeviceItemPresenter) getIntent().getExtras().getParcelable(ARG_USER_DEVICE), getIntent().getExtras().getBoolean("IS_IDENTIFY"));

    }

    @Override
    public void onInfoButtonClick() {

    }


    @Override
    public void onLeftButtonClick() {

    }

    @Override
    protected int getLeftButtonImageRes() {
        // 0 is never a valid Android resource id, so no left image resource is supplied. The same
        // holds for the right image below.
        return 0;
    }


    @Override
    protected int getRightButtonImageRes() {
        return 0;
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }

    @Override
    public void onRightButtonClick() {

    }


}
