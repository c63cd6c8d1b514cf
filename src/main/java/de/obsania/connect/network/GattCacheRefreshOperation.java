/*
 * A custom RxAndroidBle operation that clears Android's cached GATT services for one connection.
 * BleConnectionManager.clearDeviceCache queues it and passes the emitted Boolean on to its
 * listener.
 */
package de.obsania.connect.network;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.polidea.rxandroidble2.RxBleRadioOperationCustom;
import com.polidea.rxandroidble2.internal.connection.RxBleGattCallback;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.reflect.Method;

class GattCacheRefreshOperation implements RxBleRadioOperationCustom<Boolean> {

  private static final String TAG = GattCacheRefreshOperation.class.getSimpleName();

  @Override
  public Observable<Boolean> asObservable(BluetoothGatt bluetoothGatt,
      RxBleGattCallback rxBleGattCallback, Scheduler scheduler) throws Throwable {
    return Observable.fromCallable(() ->
        refreshDeviceCache(bluetoothGatt)
    ).subscribeOn(scheduler);
  }

  // calls the hidden BluetoothGatt.refresh() via reflection
  private Boolean refreshDeviceCache(BluetoothGatt gatt) {
    // Stays false unless refresh is found and invoked.
    boolean result = false;
    try {
      // getMethod throws NoSuchMethodException when the method is absent, so that case ends in the
      // catch block, not in the null check.
      final Method refresh = gatt.getClass().getMethod("refresh");
      if (refresh != null) {
        // The cast unboxes the Boolean returned by invoke.
        result = (boolean) refresh.invoke(gatt);
        Log.d(TAG, "refreshDeviceCache: executed refresh()");
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Every failure is reported as a false value, never as an error, so subscribers see
      // onNext(false) instead of onError.
      return false;
    }
    return result;
  }
}
