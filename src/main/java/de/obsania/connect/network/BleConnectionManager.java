/*
 * Keeps one shared BLE connection per MAC address in a single process-wide instance built on
 * RxAndroidBle. getConnection builds a ConnectionEntry the first time an address is seen. The
 * entry holds a replayed, ref-counted connection observable and a disconnect trigger, and later
 * calls return that stored observable. clearDeviceCache and setConnectionPriority reuse or create
 * that observable and queue a custom GATT operation on it. triggerDisconnect fires the trigger so
 * takeUntil ends the stream, then drops the entry. getInstance must have created the client from a
 * non-null application context before any method that uses mRxBleClient runs.
 */
package de.obsania.connect.network;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;

import de.obsania.connect.utils.RxErrorHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BleConnectionManager {

  @SuppressWarnings("unused")
  private static final String TAG = BleConnectionManager.class.getSimpleName();
  /**
   * Keyed by MAC address string. getConnection is the only method that adds entries, and
   * triggerDisconnect is the only one that removes them.
   */
  private HashMap<String, ConnectionEntry> mConnections = new HashMap<>();
  private static BleConnectionManager instance;
  private Observable<RxBleConnection> mConnectionsTemp;
  private RxBleClient mRxBleClient;

  static int count;

  /**
   * Reset to false on every getConnection call and updated only by the state watcher started in
   * the existing-entry branch. The public isConnected(String) does not read it.
   */
  private boolean isConnected = false;

  public void setRxBleConnectedListener(RxBleConnectedListener listener) {
    this.mListener = listener;
  }

  private RxBleConnectedListener mListener;

  /**
   * If the application context is null the client stays null, and the next getInstance call tries
   * again to create it.
   */
  private BleConnectionManager(Context context) {

    if (context.getApplicationContext() != null) {
      mRxBleClient = RxBleClient.create(context.getApplicationContext());
    }
  }

  /**
   * Creates the instance on the first call. On later calls the passed context is used only to fill
   * in a client that is still missing.
   */
  public static BleConnectionManager getInstance(Context context) {

    if (instance == null) {
      instance = new BleConnectionManager(context);
    } else if (instance.mRxBleClient == null) {
      if (context.getApplicationContext() != null) {
        instance.mRxBleClient = RxBleClient.create(context.getApplicationContext());
      }
    }
    return instance;
  }

  /**
   * Only looks up the map and never connects. It returns null when the address has no entry.
   */
  public Observable<RxBleConnection> getConnectionObservable(String macAddress) {

    if (mConnections.get(macAddress) != null) {
      return mConnections.get(macAddress).getConnectionObservable();
    }
    return null;
  }

  /**
   * For a known address, this starts another state watcher and returns the stored observable. For
   * a new address, it builds and stores a shared connection observable, but only when Bluetooth is
   * on. Subscribing is left to the caller.
   */
  public Observable<RxBleConnection> getConnection(String macAddress) {
    final RxBleDevice device = mRxBleClient.getBleDevice(macAddress);
    isConnected = false;
    if (mConnections.containsKey(macAddress)) {

      mConnectionsTemp = null;
      Log.d(TAG, "::connection device = contains ");

      device.establishConnection(false);
      // keep watching the connection state, retrying on errors and resubscribing on completion
      device.observeConnectionStateChanges()
          .timeout(30, TimeUnit.SECONDS).retry(3)
          .repeatWhen(completed -> completed )
          .subscribe(
              (RxBleConnection.RxBleConnectionState state) -> {

                // Only CONNECTED sets the flag to true. Every other state clears it.
                switch (state) {
                  case CONNECTING:
                    Log.d(TAG, "::connection device = CONNECTING ");
                    isConnected = false;

                    break;
                  case CONNECTED:
                    Log.d(TAG, "::connection device = CONNECTED ");
                    isConnected = true;
                    break;
                  case DISCONNECTING:
                    Log.d(TAG, "::connection device = DISCONNECTING ");
                    isConnected = false;
                    break;
                  case DISCONNECTED:
                    Log.d(TAG, "::connection device = DISCONNECTED ");
                    isConnected = false;
                    break;
                }

              }, throwable -> {
                //logging exceptions (rx)
                RxErrorHandler.errorHandling(TAG);
                // Reached when the watch has failed, for example by getting no state change for 30
                // seconds, and the three retries are used up, so on the fourth failure in a row.
                Log.d(TAG, "::connection device = error " + throwable.getMessage());
                isConnected = false;
              });

      // Each call for a known address adds a new, separate state watcher. The returned observable
      // is the shared one created on first contact.
      return mConnections.get(macAddress).getConnectionObservable();
    } else {

      // With no adapter or Bluetooth off, nothing is stored and null is returned. The next call
      // therefore gets a fresh chance to create the entry.
      if(isBluetoothEnabled())
      {


        final ConnectionEntry entry = new ConnectionEntry();

          // autoConnect false asks for a direct connection. replay(1).refCount() lets every caller share
          // one connection, and a late subscriber gets the last RxBleConnection at once. When the
          // entry's trigger emits, takeUntil completes the stream and disposes the upstream.
          final Observable<RxBleConnection> observable =
              device
                  .establishConnection(false)

                  .observeOn(AndroidSchedulers.mainThread())
                  .takeUntil(entry.getDisconnectTriggerSubject())

                  .replay(1).refCount();   // a new connection after the last observer left (ReplayingShare would replay the dead one)

          Log.d(TAG, "::connection device = not contains ");

          // Stored before returning so that later callers for this address share the same
          // connection instead of opening a second one.
          entry.setConnectionObservable(observable);
          mConnections.put(macAddress, entry);

          return observable;
      }
      return null;
    }
  }

  /**
   * Built from the map's keys, not from live state. It includes addresses that are still
   * connecting or whose stream has already ended.
   */
  public List<RxBleDevice> getConnectedDevices() {
    final List<RxBleDevice> devices = new ArrayList<>();
    for (String mac : mConnections.keySet()) {
      devices.add(mRxBleClient.getBleDevice(mac));
    }
    return devices;
  }

  /**
   * Asks the library for the device's current state. The result does not depend on whether the
   * address has an entry in the map.
   */
  public boolean isConnected(String macAddress) {
    return mRxBleClient.getBleDevice(macAddress)
        .getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED;
  }
  public boolean isConnecting(String macAddress) {
    return mRxBleClient.getBleDevice(macAddress)
        .getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTING;
  }

  /**
   * Returns false when the address has no entry and also when the flag was never set, because
   * SparseBooleanArray.get defaults to false.
   */
  public boolean isFlagSetForDevice(String macAddress, int flag) {
    final ConnectionEntry entry = mConnections.get(macAddress);
    return entry != null && entry.isFlagSet(flag);
  }

  /**
   * Silently ignored for an unknown address. Flags set here are wiped by triggerDisconnect.
   */
  public void setFlagForDevice(String macAddress, int flag, boolean flagValue) {
    final ConnectionEntry entry = mConnections.get(macAddress);
    if (entry != null) {
      entry.setFlag(flag, flagValue);
    }
  }

  /**
   * Linear scan of the bonded devices with an exact, case-sensitive string match on the MAC.
   */
  public boolean isDeviceBonded(String macAddress) {
    for (RxBleDevice device : mRxBleClient.getBondedDevices()) {
      if (device.getMacAddress().equals(macAddress)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Falls back to getConnection, which may create and store a new entry. The listener gets false
   * when no observable can be had (Bluetooth off) or when an error occurs. Otherwise it gets the
   * refresh result. The subscription is not recorded in the entry and keeps the shared connection
   * subscribed until the stream ends.
   */
  public void clearDeviceCache(String macAddress, OnDeviceCacheClearedListener listener) {
    final ConnectionEntry entry = mConnections.get(macAddress);
    Observable<RxBleConnection> observable = entry != null ? entry.getConnectionObservable() : getConnection(macAddress);
    if (observable == null) {
      if (listener != null) {
        listener.onCacheCleared(false);
      }
      return;
    }
    observable
        .flatMap(connection -> connection.queue(new GattCacheRefreshOperation()))
        .subscribe(
            success -> {
              if (listener != null) {
                listener.onCacheCleared(success);
              }
            },
            throwable -> {
              RxErrorHandler.errorHandling(TAG);
              if (listener != null) {
                listener.onCacheCleared(false);
              }
            }
        );
  }

  /**
   * Same pattern as clearDeviceCache. When no observable is available it returns without reporting
   * anything. The result is only logged.
   */
  public void setConnectionPriority(String macAddress, @ConnectionParametersOperation.Mode int mode) {
    final ConnectionEntry entry = mConnections.get(macAddress);
    Observable<RxBleConnection> observable = entry != null ? entry.getConnectionObservable() : getConnection(macAddress);
    if (observable == null) {
      return;
    }

    observable
        .flatMap(connection -> connection.queue(new ConnectionParametersOperation(mode)))
        .subscribe(
            isPrioritySet -> Log.d(TAG, "setConnectionPriority: " + String.valueOf(isPrioritySet)),
            throwable -> RxErrorHandler.errorHandling(TAG)
        );
  }

  /**
   * Only fires the trigger. The entry, its flags and its subscriptions stay in the map, unlike
   * with triggerDisconnect.
   */
  public void triggerDisconnectForForcefully(String macAddress) {
    final ConnectionEntry entry = mConnections.get(macAddress);
    if (entry != null) {
      entry.getDisconnectTriggerSubject().onNext(true);
      Log.d(TAG, "::connection " + macAddress + " disconnect forcefully");
    }
  }

  /**
   * Order matters. Recorded subscriptions are disposed under the list's lock, the observable is
   * dropped, and the trigger ends the stream for every other subscriber. The entry is removed
   * last, so the next getConnection builds a fresh one.
   */
  public void triggerDisconnect(String macAddress) {
    final ConnectionEntry entry = mConnections.get(macAddress);
    if (entry != null) {
      synchronized (entry.getSubscriptions()) {
        for (Disposable subscription : entry.getSubscriptions()) {
          if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
          }
        }

      }
      entry.getSubscriptions().clear();
      entry.setConnectionObservable(null);
      // takeUntil completes the shared stream on this emission, which releases the underlying
      // connection for every remaining subscriber.
      entry.getDisconnectTriggerSubject().onNext(true);
      entry.removeFlags();
      mConnections.remove(macAddress);

      Log.d(TAG, "::connection " + macAddress + " disconnected and removed");
    }
  }

  /**
   * Per-address state: the shared observable, its disconnect trigger, recorded subscriptions and
   * caller-defined boolean flags.
   */
  private static class ConnectionEntry {

    Observable<RxBleConnection> mConnectionObservable;
    /**
     * A PublishSubject keeps no value, so an emission made before takeUntil has subscribed is not
     * seen by that stream.
     */
    PublishSubject<Boolean> mDisconnectTriggerSubject = PublishSubject.create();
    List<Disposable> mSubscriptions = new ArrayList<>();
    SparseBooleanArray mFlags = new SparseBooleanArray();

    Observable<RxBleConnection> getConnectionObservable() {
      return mConnectionObservable;
    }

    void setConnectionObservable(Observable<RxBleConnection> connectionObservable) {
      this.mConnectionObservable = connectionObservable;
    }

    PublishSubject<Boolean> getDisconnectTriggerSubject() {
      return mDisconnectTriggerSubject;
    }

    List<Disposable> getSubscriptions() {
      return mSubscriptions;
    }

    void setFlag(int flag, boolean status) {
      mFlags.put(flag, status);
    }

    boolean isFlagSet(int flag) {
      return mFlags.get(flag);
    }

    void removeFlags() {
      mFlags.clear();
    }
  }

  public interface OnDeviceCacheClearedListener {

    void onCacheCleared(boolean isSuccessful);
  }

  public interface OnConnectionChangedListener {

    void onConnectionChanged(RxBleConnection.RxBleConnectionState newState);
  }

  public interface RxBleConnectedListener {

    void onConnectionConnected(RxBleDevice device);
  }

  /**
   * Returns false when the device has no Bluetooth adapter and also when the adapter is turned
   * off.
   */
  private static boolean isBluetoothEnabled() {
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (mBluetoothAdapter == null) return false;
    if (!mBluetoothAdapter.isEnabled()) return false;
    return true;
  }
}
