/*
 * Syncs the connected devices from the home screen: a scan starts, each found device that the
 * session knows and is not already syncing is synced through HomeActivity, and a timeout ends the
 * scan. mIsSyncing is shared between the sync callbacks and the scan timeout, which reports
 * syncing as stopped only if no sync began. The context must be a HomeActivity, since several
 * paths cast it. Devices that need bonding get a short discovery phase first, and a not-bonded
 * error restarts the scan and then requests a bond.
 */
package de.obsania.connect.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.polidea.rxandroidble2.RxBleDevice;

import de.obsania.connect.R;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.features.IFeatureBonding;
import de.obsania.connect.logic.devices.weightscales.AObsaniaWeightScale;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.presenter.cards.HomeListener;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.List;

import org.joda.time.DateTime;

public class HomePresenter extends BluetoothScanPresenter {

    private static final String TAG = HomePresenter.class.getSimpleName();

    /**
     * True from the start of a device sync until its data is handled, an error occurs, or the
     * screen pauses or stops.
     */
    private boolean mIsSyncing = false;

    private final Context mContext;

    private HomeListener mHomeListener;

    private static final int MAX_SCAN_MILLISECONDS = 6000;

    private final Handler mScanTimeoutHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onDeviceFound(final RxBleDevice bleDevice, int rssi) {

        Session session = Session.getInstance(mContext);

        for (BluetoothDeviceItemPresenter item : session.getConnectedDevices()) {

            // Only devices already known to the session are synced, and a device whose sync flag
            // is set is skipped so it is not synced twice.
            if (item.getMacAddress().equals(bleDevice.getMacAddress())) {
                if (!session.isSyncInProgress(item.getMacAddress())) {
                    Log.d(TAG, "::: onDeviceFound  " + item.getDeviceName() + " (" + item.getMacAddress() + ") found -> " + bleDevice.getConnectionState() + " rssi " + rssi);

                    syncDevice(item);
                }
            }

        }
    }

    @Override
    public void onDeviceScanStateChanged(final boolean isScanning) {
        if(isScanning){
            // Any earlier timeout is dropped, so each scan start gets a fresh 6000 ms window.
            final Handler handler = mScanTimeoutHandler;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                // If the window ends with no sync started, the listener hears that syncing
                // stopped; the scan stops either way.
                if(!mIsSyncing){

                    mHomeListener.onSyncingStatus(false);
                    Log.e(TAG, "onDeviceScanStateChanged: not syncing after 5 seconds");
                }
                Log.d(TAG, "onDeviceScanStateChanged: stopping scan");
                stopBluetoothScan();
            }, MAX_SCAN_MILLISECONDS);
        }
    }

    @Override
    protected void onNewObsaniaDeviceFound() {

    }

    public HomePresenter(final Context context, HomeListener eventListener) {

        mContext = context;
        mHomeListener = eventListener;
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsSyncing = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsSyncing = false;
    }

    public void onSyncClick() {
        syncService(true);
    }

    public void syncService(boolean showDialog){
        // With the dialog requested and no connected devices, only cloud data is synced and adding
        // a device is offered; otherwise a scan starts.
        if (showDialog && Session.getInstance(mContext).getConnectedDevices().size() == 0) {
            HomeActivity.mIsAborted = false;
            ((HomeActivity) mContext).syncCloudData();

            showAddDeviceDialog();
        } else {
            mBluetoothEnabled = true;

            mHomeListener.onSyncingStatus(true);

            // The listener hears syncing true at once; the scan starts 500 ms later.
            runDelayed(() -> startBluetoothScan(false), 500);
        }
    }

    private void showAddDeviceDialog() {

        DialogFactory.showTwoButtonDialog(mContext,
                R.string.text_hint,
                R.string.dialog_no_devices_to_sync,
                R.string.dialog_ok,
                R.string.dialog_cancel,
                (dialog, which) -> mHomeListener.onSearchDevicesClick(),
                (dialog, which) -> {
                    HomeActivity.mIsAborted = true;
                });
    }

    private void syncDevice(final BluetoothDeviceItemPresenter item) {
        Session session = Session.getInstance(mContext);
        DateTime lastSyncDate = session.getLastSyncDate(item.getMacAddress());
        final BaseDevice baseDevice = session.createBaseDevice(item);

        // Non-syncable devices are ignored. The in-progress flag is committed before syncing, so a
        // repeated scan hit skips this device.
        if (baseDevice.isSyncable()) {
            Log.d(TAG, "::: syncDevice: " + item.getDeviceName());
            session.setSyncInProgress(item.getMacAddress(), true);
            session.commit(mContext);

            mIsSyncing = true;

            syncData(baseDevice, lastSyncDate, 1);
        }
    }

    private void syncData(BaseDevice baseDevice, DateTime lastSyncDate, int phonePairingCounter) {

        // A device that needs bonding but is not bonded gets 3 seconds of classic discovery, which
        // is cancelled before the sync runs.
        if (baseDevice.isFeatureSupport(IFeatureBonding.class) && !BleConnectionManager.getInstance(mContext).isDeviceBonded(baseDevice.getMac())) {
            boolean discoveryStarted = BluetoothAdapter.getDefaultAdapter().startDiscovery();
            Log.d(TAG, "syncData: discovery started ? " + discoveryStarted);
            runDelayed(() -> {
                BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                performSync(baseDevice, lastSyncDate, phonePairingCounter);
            }, 3000);
        } else {
            performSync(baseDevice, lastSyncDate, phonePairingCounter);
        }
    }

    private void performSync(BaseDevice baseDevice, DateTime lastSyncDate, int phonePairingCounter) {

        Session session = Session.getInstance(mContext);

        ((HomeActivity) mContext).initSyncWithPreChecks(mContext, baseDevice, lastSyncDate, new HomeActivity.ISyncLogicCallback() {
            @Override
            public void onDataReady(List<Tracking> trackingList, String macAddress) {

                Log.d(TAG, "Home presenter : UI update : " + session.isUIUpdate());
                Log.d(TAG, "Home presenter : isSyncFinished : " + session.isSyncFinished());

                // While the session reports a UI update, only the loading bar is shown after 500
                // ms and mIsSyncing stays true; the finishing path runs only on a later callback.
                if (session.isUIUpdate()) {
                    runDelayed(() -> ((HomeActivity) mContext).isShowingLoadingBar(true), 500);
                } else {
                    if (session.isSyncFinished()) {

                        if (baseDevice instanceof AObsaniaWeightScale) { // Disconnect weight scales right after sync
                            BleConnectionManager.getInstance(mContext).triggerDisconnectForForcefully(baseDevice.getMac());
                        }
                        if (session.getUser().isLoggedIn()) {
                            ((HomeActivity) mContext).syncCloudData();
                        }

                        try {
                            // The Google Fit upload needs the setting on, a device other than
                            // AC500 and API level N or higher; exceptions are printed so the rest
                            // of the finish path still runs.
                            if (Session.getSetting(mContext, SettingsType.GOOGLEFIT) &&
                                    !baseDevice.getName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName()) &&
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ObsaniaUtility.postGoogleFitData(HomeActivity.mManager, false, (Activity) mContext);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        stopBluetoothScan();
                    }
                    // Reached for every callback outside a UI update, finished or not, so the
                    // loading bar is hidden.
                    mIsSyncing = false;
                    ((HomeActivity) mContext).isShowingLoadingBar(false);
                }
            }

            @Override
            public void onError(BaseDevice baseDevice, Throwable syncError, String macAddress) {
                Log.e(TAG, "::: SYNC ERROR " + baseDevice.getMac() + " name : " + baseDevice.getName());
                syncError.printStackTrace();
                // Clearing the in-progress flag lets a later scan sync this device again.
                session.setSyncInProgress(baseDevice.getMac(), false);
                session.commit(mContext);
                mIsSyncing = false;

                mHomeListener.onStopRefresh();

                // For a not-bonded error the scan restarts, and after 3 seconds it is stopped and
                // a bond with the device's MAC is requested.
                if (syncError instanceof HomeActivity.NotBondedException) {

                    startBluetoothScan(false);

                    runDelayed(() -> {
                        mHomeListener.onSyncingStatus(false);
                        stopBluetoothScan();
                        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(baseDevice.getMac()).createBond();
                    }, 3000);
                }
            }
        });
    }
}
