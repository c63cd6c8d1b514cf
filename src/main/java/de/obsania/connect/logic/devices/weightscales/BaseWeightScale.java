/*
 * Base type for the weight scales, with a factory that turns one of four int type constants into
 * the matching scale object for a MAC address. The IntDef annotation limits those ints to the four
 * constants, but with SOURCE retention this is a lint check at build time only.
 */
package de.obsania.connect.logic.devices.weightscales;

import androidx.annotation.IntDef;

import de.obsania.connect.logic.devices.BaseDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Basic Weight scale implementation
 * Use getWeightScaleByType() to get an implementation of weight scale
 */
public abstract class BaseWeightScale extends BaseDevice {
    public static final int STYLE100 = 0;
    public static final int SHAPE100 = 1;
    public static final int SHAPE200 = 2;
    public static final int SHAPE50 = 3;

    @IntDef({
            STYLE100,
            SHAPE100,
            SHAPE200,
            SHAPE50
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface WeightScalesTypes {
    }

    public BaseWeightScale(String deviceName, String macAddress) {
        super(deviceName, macAddress);
    }

    /**
     * Builds a new instance on each call. Any int other than the four constants returns null, so
     * callers must check the result before use.
     */
    public static BaseWeightScale getWeightScaleByType(@WeightScalesTypes int style, String macAddress) {
        switch (style) {
            case STYLE100:
                return new Style100(macAddress);

            case SHAPE100:
                return new Shape100(macAddress);

            case SHAPE200:
                return new Shape200(macAddress);

            case SHAPE50:
                return new Shape50(macAddress);

            default:
                return null;
        }
    }
}
