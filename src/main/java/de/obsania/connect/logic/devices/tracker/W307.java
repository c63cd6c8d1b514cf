/*
 * W3XX-based tracker that reports itself under the AT100 display name and clears the inherited
 * tag.
 */
package de.obsania.connect.logic.devices.tracker;

import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;

public class W307 extends W3XX {

    public W307(String uuid){
        super(ObsaniaBluetoothDevice.AT100.getDisplayName(), uuid);
        TAG = "";
    }
}
