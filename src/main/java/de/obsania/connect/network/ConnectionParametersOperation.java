/*
 * A custom RxAndroidBle operation that asks the GATT connection for a connection priority chosen
 * by an int mode. BleConnectionManager.setConnectionPriority queues it on a device's shared
 * connection. The request runs on the scheduler the library passes in, and the operation emits one
 * Boolean and completes.
 */
package de.obsania.connect.network;

import android.bluetooth.BluetoothGatt;

import com.polidea.rxandroidble2.RxBleRadioOperationCustom;
import com.polidea.rxandroidble2.internal.connection.RxBleGattCallback;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConnectionParametersOperation implements RxBleRadioOperationCustom<Boolean> {

  @SuppressWarnings("unused")
  private static final String TAG = ConnectionParametersOperation.class.getSimpleName();

  @Retention(RetentionPolicy.SOURCE)
  public @interface Mode {

  }

  /**
   * These three values are the only modes setParameters maps to a request.
   */
  public static final int DEFAULT = 0;
  public static final int LOW = 1;
  public static final int HIGH = 2;

  @Mode
  private int mMode;

  public ConnectionParametersOperation(@Mode int mode) {
    this.mMode = mode;
  }

  @Override
  public Observable<Boolean> asObservable(BluetoothGatt bluetoothGatt,
      RxBleGattCallback rxBleGattCallback, Scheduler scheduler) throws Throwable {

    // fromCallable emits the single result of the request. Running it on the supplied scheduler
    // keeps the call on the library's operation thread.
    return Observable.fromCallable(() ->
        setParameters(bluetoothGatt)
    ).subscribeOn(scheduler);
  }

  // maps the mode onto the matching BluetoothGatt connection priority
  private Boolean setParameters(BluetoothGatt gatt) {
    switch (mMode) {
      case DEFAULT:
        return gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
      case LOW:
        return gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
      case HIGH:
        return gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
      // Any other value, for example 5, sends no request and emits false.
      default:
        return false;
    }
  }
}
