/*
 * Provides the common base for blood pressure monitors, and a factory that turns an integer model
 * code into a concrete device bound to a Bluetooth MAC address.
 */
package de.obsania.connect.logic.devices.bloodpressure;

import android.util.Log;

import de.obsania.connect.logic.devices.BaseDevice;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseBloodPressure extends BaseDevice {

    /**
     * Model codes accepted by getBloodPressureByType.
     */
    public static final int BP300 = 0;
    public static final int BP400 = 1;

    @Retention(RetentionPolicy.SOURCE)
    @interface BloodPressureTypes {
    }

    private static final String TAG = BaseBloodPressure.class.getSimpleName();
    protected CompositeDisposable mSubscriptionList = new CompositeDisposable();

    public BaseBloodPressure(String name, String mac) {
        super(name, mac);
    }

    /**
     * Any code other than BP300 or BP400 falls through the switch and returns null, so callers
     * must check the result before using it.
     */
    public static BaseBloodPressure getBloodPressureByType(int bpType, String macAddress) {

        switch (bpType) {
            case BP300:
                return new SM300(macAddress);
            case BP400:
                Log.d(TAG, "  BBP: SM400 ");
                return new SM400(macAddress);
        }

        return null;
    }
}
