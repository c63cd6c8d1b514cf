/*
 * Binds to the heart-rate background service when created and, once the service is bound and the
 * base class reports Bluetooth ready, asks the service to connect to the given device. These two
 * events can arrive in either order, so onBluetoothReady connects at once or polls every 200 ms
 * until the binding sets mBluetoothService. The activity result starts as canceled and becomes OK
 * only when a connect call is made. A second handler checks the service's error flag once a second
 * and shows a dialog at most once. onDestroy unbinds, disconnects the stored device and nulls both
 * handlers, so queued runnables do not repost themselves.
 */
package de.obsania.connect.ui.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentHeartRateBinding;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.presenter.HeartRatePresenter;
import de.obsania.connect.receiver.HeartRateBackgroundService;
import de.obsania.connect.utils.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class HeartRateFragment extends ABluetoothBaseFragment<HeartRatePresenter> implements HeartRatePresenter.HeartRateListener {

    private static final String TAG = HeartRateFragment.class.getSimpleName();
    /**
     * Delay in milliseconds between checks for the service binding in onBluetoothReady.
     */
    private static final int CONNECT_RETRY_DELAY = 200;
    /**
     * Set in onServiceConnected and cleared on disconnect or destroy; every use checks it for null
     * because binding is asynchronous.
     */
    private HeartRateBackgroundService mBluetoothService;

    private Handler mHandler = new Handler();
    /**
     * Device last passed to connectService; onDestroy hands it to disconnect, and it stays null if
     * no connect happened.
     */
    private BaseDevice mBaseDevice;
    /**
     * Drives the once-per-second error check; setting it to null after the dialog or in onDestroy
     * ends that loop.
     */
    private Handler waitHandlerForSomethingWentWrong = new Handler();

    public HeartRateFragment() {
    }

    @Override
    public HeartRatePresenter createPresenter() {
        return new HeartRatePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent bServiceIntent = new Intent(getContext(), HeartRateBackgroundService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later through
        // mServiceConnection, not here.
        getContext().bindService(bServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

        // Default result, so leaving before any device connects reports cancel; connectService
        // replaces it with RESULT_OK.
        getActivity().setResult(Activity.RESULT_CANCELED);

        if (waitHandlerForSomethingWentWrong != null) {
            // Posted right away, then reposted every 1000 ms while the field is non-null.
            waitHandlerForSomethingWentWrong.post(new Runnable() {
                @Override
                public void run() {
                    /**
                     * check if the service reports that something went wrong and show alert
                     */
                    if (mBluetoothService != null && mBluetoothService.isSomethingWentWrong()) {
                        // The dialog needs a live activity; while it is finishing, the flag stays
                        // set and the check repeats a second later.
                        if (getActivity() != null && !getActivity().isFinishing() &&
                                getContext() != null) {
                            DialogFactory.somethingWentWrongDialog(getContext());
                            // Nulling the field means the dialog is shown at most once and the
                            // repost below is skipped.
                            waitHandlerForSomethingWentWrong = null;
                        }
                    }

                    if (waitHandlerForSomethingWentWrong != null) {
                        waitHandlerForSomethingWentWrong.postDelayed(this, 1000);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentHeartRateBinding b = DataBindingUtil.inflate(inflater, R.layout.fragment_heart_rate, container, false);
        b.setPresenter(mPresenter);
        return b.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBluetoothService != null) {
            mBluetoothService.onPause();
        }
    }

    @Override
    public void onDestroy() {
        /**
         * Unbind the HeartRateBackgroundService from Fragment onDestroy().
         */
        if (mServiceConnection != null) {
            // Pairs with the bindService call in onCreate.
            getContext().unbindService(mServiceConnection);
        }
        if (mBluetoothService != null) {
            // Disconnects the device stored by connectService.
            mBluetoothService.disconnect(getContext(), mBaseDevice);
            mBluetoothService = null;
        }

        // Nulling both handlers stops the retry loops, because each runnable checks its handler
        // for null before reposting.
        mHandler = null;
        waitHandlerForSomethingWentWrong = null;

        super.onDestroy();
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            // The cast assumes the service's onBind returns its CustomBinder.
            HeartRateBackgroundService.CustomBinder binder = (HeartRateBackgroundService.CustomBinder) service;
            mBluetoothService = binder.getService();
            mBluetoothService.setContext(getActivity());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After this, a later onBluetoothReady falls back to polling until the service binds
            // again.
            mBluetoothService = null;
        }
    };


    @Override
    public void onBluetoothReady(final BaseDevice baseDevice) {
        if (mBluetoothService != null) {
            connectService(baseDevice);
            return;
        }

        Log.d(TAG, "onBluetoothReady: waiting");
        // If the binding lands 450 ms after this call, the checks at 200 and 400 ms miss and the
        // one at 600 ms connects.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBluetoothService != null) {
                    connectService(baseDevice);
                } else {
                    Log.d(TAG, "run: waiting");
                    // the handler is cleared in onDestroy, stop retrying then
                    if (mHandler != null) {
                        mHandler.postDelayed(this, CONNECT_RETRY_DELAY);
                    }
                }
            }
        }, CONNECT_RETRY_DELAY);
    }

    @Override
    public List<byte[]> getLastBytes() {
        // While no service is bound, returns a new empty list, so callers never get null.
        return mBluetoothService != null ? mBluetoothService.getLastBytes() : new ArrayList<byte[]>();
    }

    private void connectService(BaseDevice baseDevice) {
        Log.d(TAG, "connectService");
        mBaseDevice = baseDevice;
        // Both callers check mBluetoothService for null before calling this.
        mBluetoothService.connect(getContext(), baseDevice);

        // Tells the calling activity that a connection was started, replacing the RESULT_CANCELED
        // set in onCreate.
        getActivity().setResult(Activity.RESULT_OK);
    }


}
