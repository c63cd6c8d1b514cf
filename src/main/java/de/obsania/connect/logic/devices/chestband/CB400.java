/*
 * Concrete CB400 chest strap that adds nothing to BaseChestband beyond passing the CB400 display
 * name from ObsaniaBluetoothDevice as its device name.
 */
package de.obsania.connect.logic.devices.chestband;

import android.annotation.SuppressLint;

import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;

@SuppressLint("HardwareIds")
class CB400 extends BaseChestband {

    private static final String TAG = CB400.class.getSimpleName();

    /**
     * Package-private, so code outside this package gets instances through
     * BaseChestband.getChestbandByType.
     */
    CB400(String address) {
        super(ObsaniaBluetoothDevice.CB400.getDisplayName(), address);
    }
}
