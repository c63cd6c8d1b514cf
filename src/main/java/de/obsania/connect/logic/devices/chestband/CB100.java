/*
 * Concrete CB100 chest strap that adds nothing to BaseChestband beyond passing the CB100 display
 * name from ObsaniaBluetoothDevice as its device name.
 */
package de.obsania.connect.logic.devices.chestband;

import android.annotation.SuppressLint;

import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;

@SuppressLint("HardwareIds")
class CB100 extends BaseChestband {

    private static final String TAG = CB100.class.getSimpleName();

    /**
     * Package-private, so code outside this package gets instances through
     * BaseChestband.getChestbandByType.
     */
    CB100(String address) {
        super(ObsaniaBluetoothDevice.CB100.getDisplayName(), address);
    }
}
