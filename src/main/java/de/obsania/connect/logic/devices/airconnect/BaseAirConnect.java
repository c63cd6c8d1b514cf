/*
 * Base for air devices that adds a factory mapping an integer type to a concrete device. AC500_2,
 * value 0, yields an AC500 for the given mac, and any other value yields null.
 */
package de.obsania.connect.logic.devices.airconnect;

import de.obsania.connect.logic.devices.BaseDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseAirConnect extends BaseDevice {

    public static final int AC500_2 = 0;
    private final static String TAG = "BaseAirConnect";

    public BaseAirConnect(String name, String mac) {

        super(name, mac);
    }

    public static BaseAirConnect getAirConnectByType(@BaseAirTypes int airType, String mac) {

        switch (airType) {

            case AC500_2:
                return new AC500(mac);
        }

        return null;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface BaseAirTypes {
    }
}
