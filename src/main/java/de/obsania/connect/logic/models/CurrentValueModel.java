/*
 * Mutable display model for one current measurement. It holds a name, an int icon, a primary
 * value, a second value, the MeasureType the measurement belongs to, and a unit string. Nothing
 * checks that the unit fits the measure type, or that the second value is used at all.
 */
package de.obsania.connect.logic.models;

import de.obsania.connect.logic.models.enums.MeasureType;

public class CurrentValueModel {

    private String mName;
    private int mIcon;
    private double mValue;
    private MeasureType measureType;
    private String mUnit;
    private double mValue2;


    /**
     * value2 comes straight after value, ahead of measureType and unit. The two doubles sit side
     * by side and can be swapped by a caller without a compile error.
     */
    public CurrentValueModel(String name, int icon, double value, double value2, MeasureType measureType, String unit) {
        mName = name;
        mIcon = icon;
        mValue = value;
        mValue2 = value2;
        this.measureType = measureType;
        mUnit = unit;
    }


    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public int getmIcon() {
        return mIcon;
    }

    public void setmIcon(int mIcon) {
        this.mIcon = mIcon;
    }

    public double getmValue() {
        return mValue;
    }

    public void setmValue(double mValue) {
        this.mValue = mValue;
    }

    public MeasureType getMeasureType() {
        return measureType;
    }

    public void setMeasureType(MeasureType measureType) {
        this.measureType = measureType;
    }

    public String getmUnit() {
        return mUnit;
    }

    public void setmUnit(String mUnit) {
        this.mUnit = mUnit;
    }

    public double getmValue2() {
        return mValue2;
    }

    public void setmValue2(double mValue2) {
        this.mValue2 = mValue2;
    }



}
