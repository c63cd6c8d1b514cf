/*
 * Maps each kind of Bluetooth device to the drawable resource shown for it; BPDEVICES, CHESTBAND
 * and AIRDEVICES share the same picture.
 */
package de.obsania.connect.logic.models.enums;

import de.obsania.connect.R;

public enum BluetoothDeviceType {
    WEIGHTSCALE(R.drawable.pic_scale),
    BPDEVICES(R.drawable.pic_breast_strap),
    TRACKER(R.drawable.pic_tracker),
    CHESTBAND(R.drawable.pic_breast_strap),
    AIRDEVICES(R.drawable.pic_breast_strap);

    private int mImageResId;

    private BluetoothDeviceType(int imageResId) {
        mImageResId = imageResId;
    }

    public int getImageResId() {
        return mImageResId;
    }
}
