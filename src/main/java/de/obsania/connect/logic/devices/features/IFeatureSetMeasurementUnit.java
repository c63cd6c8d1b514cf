/*
 * Device capability that writes the weight unit to a device and reads it back as an Integer. Units
 * are coded as KG 0, STLB 1 and LB 2, and only lint checks them, through the source-retention
 * MeasurementTypes IntDef.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import androidx.annotation.IntDef;

import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IFeatureSetMeasurementUnit extends IFeature {
    /**
     * Interface fields are implicitly public static final, so these modifiers change nothing.
     */
    public static final int KG = 0;
    public static final int STLB = 1;
    public static final int LB = 2;

    @IntDef({KG, STLB, LB})
    @Retention(RetentionPolicy.SOURCE)
    @interface MeasurementTypes {
    }

    void setMeasurementType(Context context, @MeasurementTypes int measurementType,
                            ISuccessCallback callback);

    void getMeasurementUnit(Context context, IIntValueCallback callback);
}
