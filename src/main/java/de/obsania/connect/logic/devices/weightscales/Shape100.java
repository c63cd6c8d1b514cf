/*
 * Sends age, gender and height as three writes in a fixed order on one BLE connection and reports
 * the result through the callback.
 */
package de.obsania.connect.logic.devices.weightscales;

import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.UUIDHelper;

import io.reactivex.Observable;

class Shape100 extends AObsaniaWeightScale {


    private static final String TAG = Shape100.class.getSimpleName();

    Shape100(String deviceMAC) {
        super(ObsaniaBluetoothDevice.SHAPE100.getDisplayName(), deviceMAC);
    }

    /**
     * Write user data with sequential handling and callbacks.
     * Implementations for weight scales may differ. This one is working for shape 100.
     *
     * @param conObs connection observable
     * @param cb     callback for result and error handling
     */
    @Override
    protected void writeUserData(Observable<RxBleConnection> conObs, int kg, int kcal, int age, boolean male, int heightCm, IIntValueCallback cb) {
        // Each write starts only after the previous one succeeds: age, then gender, then height.
        // An error at any step skips the rest and goes to onFailure. The subscription is stored in
        // mSubList rather than disposed here.
        mSubList.add(conObs.flatMapSingle(
                rxBleConnection ->
                        rxBleConnection.writeCharacteristic(
                                UUIDHelper.getAgeUUID(),
                                Utility.intToBytes(age, 1)

                        ).flatMap(userAge ->
                                rxBleConnection.writeCharacteristic(
                                        UUIDHelper.getGenderUUID(),
                                        (male ? new byte[]{0x00} : new byte[]{0x01})
                                )
                        ).flatMap(userGender ->
                                rxBleConnection.writeCharacteristic(
                                        UUIDHelper.getHeightUUID(),
                                        Utility.switchOrder(Utility.intToBytes(heightCm, 2))
                                )
                        )
        ).subscribe(
                success -> cb.onValueReady(kg),
                error -> {
                    RxErrorHandler.errorHandling(TAG);
                    cb.onFailure(error);
                }

        ));
    }


}
