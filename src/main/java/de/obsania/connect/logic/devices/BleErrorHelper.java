/*
 * Static checks that sort a Throwable from a BLE operation into GATT status 133, a failed weight
 * scale user operation, or a connection-state GATT error. Each check returns false for null or for
 * any other exception type.
 */
package de.obsania.connect.logic.devices;

import com.polidea.rxandroidble2.exceptions.BleGattException;
import com.polidea.rxandroidble2.exceptions.BleGattOperationType;

import de.obsania.connect.logic.devices.weightscales.AObsaniaWeightScale;

public final class BleErrorHelper {
    private static final String TAG = BleErrorHelper.class.getSimpleName();

    private BleErrorHelper() {
    }

    /**
     * @param throwable thrown throwable
     * @return true if the gatt error is 133
     */
    public static boolean isBleError133(Throwable throwable) {
        // Matches only a BleGattException whose status is exactly 133.
        return (throwable != null && throwable instanceof BleGattException && ((BleGattException) throwable).getStatus() == 133);
    }

    public static boolean isUserOperationError(Throwable throwable) {
        return throwable != null && throwable instanceof AObsaniaWeightScale.OperationFailedExeption;
    }

    /**
     * Returns the status code carried by the weight scale exception, or -1 for null or for any
     * other throwable.
     */
    public static int getUserOperationErrorCode(Throwable throwable) {
        if (isUserOperationError(throwable)) {
            AObsaniaWeightScale.OperationFailedExeption exeption = (AObsaniaWeightScale.OperationFailedExeption) throwable;
            return exeption.getStatusCode();
        }
        return -1;
    }

    public static boolean isConnectionError(Throwable throwable) {
        // Matches only GATT exceptions raised during a connection-state change, whatever their
        // status.
        return (throwable != null && throwable instanceof BleGattException && ((BleGattException) throwable).getBleGattOperationType() == BleGattOperationType.CONNECTION_STATE);
    }
}
