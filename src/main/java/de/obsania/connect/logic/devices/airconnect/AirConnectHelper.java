/*
 * Builds fixed 7-byte frames and writes them to the device's write characteristic over a BLE
 * connection observable. writeAuthCommand takes the observable from its caller and reports through
 * an ISuccessCallback, which AC500 uses to start its notification reads. writeATRemoteCommands
 * looks the connection up by mac and only logs the outcome. Neither method keeps its subscription,
 * so neither write can be cancelled from outside.
 */
package de.obsania.connect.logic.devices.airconnect;

import android.content.Context;
import android.util.Log;

import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.utils.ByteArrayBuilder;
import de.obsania.connect.utils.RxErrorHandler;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.UUID;

public class AirConnectHelper {
    private static final UUID AIRDEVICE_WRITE_CHAR = UUID.fromString("0000ef01-0000-1000-8000-00805f9b34fb");
    private static final UUID AIRDEVICE_READ_LIVE_DATA_CHAR = UUID.fromString("0000ef02-0000-1000-8000-00805f9b34fb");

    private static final String TAG = "AirConnectHelper";

    public static void writeAuthCommand(Observable<RxBleConnection> connectionObservable, ISuccessCallback callback) {

        // The frame is the same on every call, and its bytes are sent in the order listed.
        byte[] authCommand = {(byte) 0xAA, (byte) 0x03, (byte) 0xAF, (byte) 0x00, (byte) 0x01,
                (byte) 0xB3, (byte) 0xEE};

        connectionObservable
                .flatMapSingle(rxBleConnection -> rxBleConnection.writeCharacteristic(AIRDEVICE_WRITE_CHAR, authCommand))
                .subscribe(bytes -> {

                            // onSuccess runs once for each connection the observable emits, after
                            // that write completes.
                            callback.onSuccess();
                        },

                        throwable -> {

                            RxErrorHandler.errorHandling(TAG);
                            Log.e(TAG, "Error on PEDOMETER_WRITE_CHAR: ", throwable);
                            callback.onFailure(throwable);
                        });
    }

    public static void writeATRemoteCommands(byte buzzerValue, byte backlightValue, byte timerValue, byte runModeValue, Context context, String macAddress) {
        Observable<RxBleConnection> connectionObservable = BleConnectionManager.getInstance(context).getConnection(macAddress);
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder(7);
        // The frame is 0xAA, 0x03, the four caller bytes in parameter order, then 0xEE. Values are
        // sent unchecked, and the caller gets no success or failure signal.
        byteArrayBuilder.append(new byte[]{(byte) 0xAA, 0x03, buzzerValue, backlightValue, timerValue, runModeValue, (byte) 0xEE});
        connectionObservable.flatMapSingle(rxBleConnection ->
                rxBleConnection.writeCharacteristic(AIRDEVICE_WRITE_CHAR, byteArrayBuilder.build())).subscribe(bytes1 -> {
                    Log.e(TAG, ":::Buzzer data:::: " + Arrays.toString(bytes1));
                },
                throwable -> {
                    RxErrorHandler.errorHandling(TAG);
                });
    }

}
