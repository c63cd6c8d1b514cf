/*
 * Runs a two-second low-latency BLE scan through RxAndroidBle and reports each found device to a
 * RxBleScanListener with a fixed signal value of -90. Only one scan may be held at a time:
 * mScanSubscription doubles as the running flag, startBleDeviceScan refuses to start while it is
 * set, and stopScan disposes it, clears it and tells the listener scanning ended. Priority mode
 * reports every distinct device seen, while normal mode keeps only listed names whose MAC address
 * is among the session's connected devices and orders them by name priority. Bonded devices are
 * reported synchronously right after the scan is subscribed, and scan results arrive later on the
 * main thread. Errors go through onConnectionError, which stops the scan before reporting.
 */
package de.obsania.connect.logic;

import android.content.Context;
import android.util.Log;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.Session;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BluetoothScanLogic {
    private static final String TAG = "BluetoothScanLogic";

    /**
     * Non-null from a start until stopScan. It stays set even after the two-second scan has
     * delivered its list, so stopScan must run before another scan can start.
     */
    private Disposable mScanSubscription;
    /**
     * Receives the state, device and error callbacks. It is set once in the constructor and never
     * null-checked, so a listener is required.
     */
    private RxBleScanListener mListener;

    public BluetoothScanLogic(RxBleScanListener listener) {
        mListener = listener;
    }

    /**
     * The listener hears true before the client is even created. A call while a subscription is
     * held only logs and sends no callback.
     */
    public void startBleDeviceScan(Context context, boolean startPriorityOnly) {
        if (mScanSubscription == null) {
            mListener.onDeviceScanStateChanged(true);
            // A new client is built on every call from the given context.
            RxBleClient rxBleClient = RxBleClient.create(context);
            Log.i(TAG, "BLE scan started");
            if (startPriorityOnly) {
                Log.i(TAG, "BLE scan started : " + startPriorityOnly);
                // take ends the endless scan stream after two seconds so that toList can emit
                // once. retry(3) sits below take, so each of up to three resubscriptions after an
                // error starts a fresh two-second window, and only a fourth error reaches
                // onConnectionError. distinct drops repeats of the same device, and the list is
                // delivered on the main thread while scanning runs on a new thread.
                mScanSubscription = rxBleClient.scanBleDevices(new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .build())
                        .take(2, TimeUnit.SECONDS)
                        .retry(3)
                        .map(ScanResult::getBleDevice)
                        .doOnNext(this::logScannedRxBleDevice)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .distinct()
                        .toList()
                        .subscribe(list -> {
                            // Devices are reported in the order first seen, each with the fixed
                            // value -90 rather than a measured signal strength.
                            for (RxBleDevice rxBleDevice1 : new ArrayList<>(list)) {
                                Log.i(TAG, "BLE priority device scanned    :    " + rxBleDevice1.getName());
                                mListener.onDevicesScanned(rxBleDevice1, -90);
                            }
                        }, this::onConnectionError);
            } else {
                Log.i(TAG, "BLE scan started : " + startPriorityOnly);
                // Normal mode keeps only devices that pass isObsaniaDevice, collects them over the
                // same two-second window, and reports them sorted by getDevicePrio.
                mScanSubscription = rxBleClient.scanBleDevices(new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .build())
                        .take(2, TimeUnit.SECONDS)
                        .retry(3)
                        .map(ScanResult::getBleDevice)
                        .doOnNext(this::logScannedRxBleDevice)
                        .filter(this::isObsaniaDevice)
                        .doOnNext(this::logFilteredRxBleDevice)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .distinct()
                        .toList()
                        .subscribe(list -> {
                            // Collections.sort is stable, so devices of equal priority keep their
                            // scan order. For example Shape50 (10) comes before Systo MC 300 (20),
                            // AT200 (30) and AC500 (50).
                            List<RxBleDevice> sortList = new ArrayList<>(list);
                            Collections.sort(sortList, BluetoothScanLogic::sortDevices);
                            for (RxBleDevice rxBleDevice1 : sortList) {
                                Log.i(TAG, "BLE priority device scanned    :    " + rxBleDevice1.getName());
                                mListener.onDevicesScanned(rxBleDevice1, -90);
                            }
                        }, this::onConnectionError);
            }
            // Bonded devices are reported at once on the calling thread, in both modes and without
            // the filter. The scan's list only arrives after the two-second window, so a bonded
            // device that also passes the scan is reported twice.
            for (RxBleDevice rxBleDevice : rxBleClient.getBondedDevices()) {
                mListener.onDevicesScanned(rxBleDevice, -90);
            }
        } else {
            Log.i(TAG, "Scan already started, stop scan first");
        }
    }

    public void scanConnectedDevices(Context context) {
    }

    /**
     * Logs every raw result, repeats included, because distinct and the filter run later in the
     * chain.
     */
    private void logScannedRxBleDevice(RxBleDevice rxBleDevice) {
        Log.d(TAG, "scanned: " + rxBleDevice.toString());
    }

    private void logToFilterRxBleDevice(RxBleDevice rxBleDevice) {
        Log.d(TAG, "to filter: " + rxBleDevice.toString());
    }

    private void logFilteredRxBleDevice(RxBleDevice rxBleDevice) {
        Log.d(TAG, "filtered: " + rxBleDevice.toString());
    }

    /**
     * Ascending comparator on getDevicePrio, so lower numbers sort first; names with the same
     * priority compare as equal.
     */
    private static int sortDevices(RxBleDevice rxBleDevice1, RxBleDevice rxBleDevice2) {
        int prio1 = getDevicePrio(rxBleDevice1.getName());
        int prio2 = getDevicePrio(rxBleDevice2.getName());
        if (prio1 < prio2) return -1;
        else if (prio1 == prio2) return 0;
        else return 1;
    }

    /**
     * Names are matched exactly and case-sensitively. For example "Shape100" gives 10 and "AT300"
     * gives 30, while "shape100", an unknown name or null gives 100 and sorts last.
     */
    private static int getDevicePrio(String deviceName) {
        if (deviceName == null) {
            return 100;
        }
        if (deviceName.equals("Shape50") || deviceName.equals("Shape200") || deviceName.equals("Shape100") || deviceName.equals("Style100")) {
            return 10;
        }
        if (deviceName.equals("Systo MC 300") || deviceName.equals("Systo MC 400")) {
            return 20;
        }
        if (deviceName.equals("AT100") || deviceName.equals("AT200") || deviceName.equals("AT300")) {
            return 30;
        }
        if (deviceName.equals("CB100")) {
            return 40;
        }
        if (deviceName.equals("AC500")) {
            return 50;
        }

        return 100;
    }

    /**
     * A device passes only if its name is one of the ten listed names and its MAC address equals
     * that of a device in the session's connected list. For example, an AT100 that is not among
     * the connected devices is dropped. CB100 has a priority but is not in this list, so it never
     * passes.
     */
    private boolean isObsaniaDevice(RxBleDevice rxBleDevice) {
        // The session list is read for every scanned device, and before the name check.
        List<BluetoothDeviceItemPresenter> connectedDevices = Session.getInstance(ObsaniaApplication.getContext()).getConnectedDevices();
        if (rxBleDevice.getName() == null) {
            return false;
        } else if (!(rxBleDevice.getName().equals("Shape200") || rxBleDevice.getName().equals("Shape50")
                || rxBleDevice.getName().equals("Shape100") || rxBleDevice.getName().equals("Style100") ||
                rxBleDevice.getName().equals("AC500")
                || rxBleDevice.getName().equals("Systo MC 300") || rxBleDevice.getName().equals("Systo MC 400") ||
                rxBleDevice.getName().equals("AT200") || rxBleDevice.getName().equals("AT300") ||
                rxBleDevice.getName().equals("AT100"))) {
            return false;
        }

        for (BluetoothDeviceItemPresenter connectedDevice : connectedDevices) {
            // MAC addresses are compared with exact String equality, so their letter case must
            // match.
            if (connectedDevice.getMacAddress().equals(rxBleDevice.getMacAddress())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing when no scan is held, so the listener hears false once per started scan.
     */
    public void stopScan() {
        if (mScanSubscription != null) {
            mScanSubscription.dispose();
            mScanSubscription = null;
            Log.i(TAG, "BLE scan stopped");
            // The field is cleared before this callback, so the listener may start a new scan from
            // inside it.
            mListener.onDeviceScanStateChanged(false);
        }
    }

    // Forwards BLE scan errors to the listener and ends the scan state.
    private void onConnectionError(Throwable throwable) {
        // Errors that are not a BleScanException are not forwarded.
        stopScan();
        // stopScan runs first, so the listener sees the scanning state turn false before the error
        // reason arrives.
        if (throwable instanceof BleScanException) {
            mListener.onConnectionError(((BleScanException) throwable).getReason());
        }
    }

    /**
     * This class sends state true on start and false on stop, every device with rssi -90, and the
     * reason code of a BleScanException.
     */
    public interface RxBleScanListener {
        void onDevicesScanned(RxBleDevice rxBleDevice, int rssi);

        void onConnectionError(int reason);

        void onDeviceScanStateChanged(boolean isScanning);
    }
}
