/*
 * Mutable holder for one scale measurement: weight, BMI, body fat, water, muscle, metabolic and
 * energy values with a Joda DateTime and the source device, all filled through setters.
 */
package de.obsania.connect.logic.models.csv;

import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;

import org.joda.time.DateTime;

public class WeightScaleCsvModel {
    /**
     * mDateTime and mDevice stay null until set; the doubles start at 0.0, which
     * containsOnlyZeroes relies on.
     */
    private DateTime mDateTime;
    private double mWeight;
    private double mBmi;
    private double mFat;
    private double mWater;
    private double mMuscle;
    private double mMetabolic;
    private double mEnergy;
    private ObsaniaBluetoothDevice mDevice;

    public DateTime getDateTime() {
        return mDateTime;
    }

    public void setDateTime(DateTime dateTime) {
        mDateTime = dateTime;
    }

    public double getWeight() {
        return mWeight;
    }

    public void setWeight(double weight) {
        mWeight = weight;
    }

    public double getBmi() {
        return mBmi;
    }

    public void setBmi(double bmi) {
        mBmi = bmi;
    }

    public double getFat() {
        return mFat;
    }

    public void setFat(double fat) {
        mFat = fat;
    }

    public double getWater() {
        return mWater;
    }

    public void setWater(double water) {
        mWater = water;
    }

    public double getMuscle() {
        return mMuscle;
    }

    public void setMuscle(double muscle) {
        mMuscle = muscle;
    }

    public double getEnergy() {
        return mEnergy;
    }

    public void setEnergy(double energy) {
        mEnergy = energy;
    }

    public ObsaniaBluetoothDevice getDevice() {
        return mDevice;
    }

    public void setDevice(ObsaniaBluetoothDevice device) {
        mDevice = device;
    }

    /**
     * Adds six of the numeric fields and compares the total with zero; mMetabolic is not part of
     * the sum. Example: all six at 0.0 with metabolic 1500.0 still gives true.
     */
    public boolean containsOnlyZeroes() {
        return mWeight + mBmi + mFat + mWater + mMuscle + mEnergy == 0;
    }

    public double getMetabolic() {
        return mMetabolic;
    }

    public void setMetabolic(double metabolic) {
        mMetabolic = metabolic;
    }

    @Override
    public String toString() {
        return "WeightScaleCsv{" +
                "mDateTime=" + mDateTime +
                ", mWeight=" + mWeight +
                ", mBmi=" + mBmi +
                ", mFat=" + mFat +
                ", mWater=" + mWater +
                ", mMuscle=" + mMuscle +
                ", mEnergy=" + mEnergy +
                ", mDevice=" + mDevice +
                '}';
    }
}
