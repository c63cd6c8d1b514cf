/*
 * Mutable holder for one tracking record: step, distance, calorie, sleep and heart-rate figures
 * together with a Joda DateTime and the source device. Each value is set one by one through
 * setters. Numeric fields start at zero, and containsOnlyZeroes relies on that to tell whether any
 * of the main figures was filled in.
 */
package de.obsania.connect.logic.models.csv;

import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;

import org.joda.time.DateTime;

public class TrackingCsvModel {
    private int mSteps;
    private int mDistance;
    private int mKcal;
    private double mSleepDuration;
    private double mDeepSleep;
    private double mAwake;
    private int mHeartrateAvg;
    private int mHeartrateMin;
    private int mHeartrateMax;
    /**
     * Null until setDateTime is called, and mDevice likewise until setDevice; toString prints both
     * as they are.
     */
    private DateTime mDateTime;
    private ObsaniaBluetoothDevice mDevice;

    public int getSteps() {
        return mSteps;
    }

    public void setSteps(int steps) {
        mSteps = steps;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int mDistance) {
        this.mDistance = mDistance;
    }

    public int getKcal() {
        return mKcal;
    }

    public void setKcal(int kcal) {
        mKcal = kcal;
    }

    public double getSleepDuration() {
        return mSleepDuration;
    }

    public void setSleepDuration(double sleepDuration) {
        mSleepDuration = sleepDuration;
    }

    public double getDeepSleep() {
        return mDeepSleep;
    }

    public void setDeepSleep(double deepSleep) {
        mDeepSleep = deepSleep;
    }

    public double getAwake() {
        return mAwake;
    }

    public void setAwake(double awake) {
        mAwake = awake;
    }

    public int getHeartrateAvg() {
        return mHeartrateAvg;
    }

    public void setHeartrateAvg(int heartrateAvg) {
        mHeartrateAvg = heartrateAvg;
    }

    public int getHeartrateMin() {
        return mHeartrateMin;
    }

    public void setHeartrateMin(int heartrateMin) {
        mHeartrateMin = heartrateMin;
    }

    public int getHeartrateMax() {
        return mHeartrateMax;
    }

    public void setHeartrateMax(int heartrateMax) {
        mHeartrateMax = heartrateMax;
    }

    public ObsaniaBluetoothDevice getDevice() {
        return mDevice;
    }

    public void setDevice(ObsaniaBluetoothDevice device) {
        mDevice = device;
    }

    public DateTime getDateTime() {
        return mDateTime;
    }

    public void setDateTime(DateTime dateTime) {
        mDateTime = dateTime;
    }

    /**
     * Sums steps, kcal, sleep duration and average heart rate as a double and compares the total
     * with zero; distance, deep sleep, awake time and heart-rate min and max are not part of it.
     * Example: steps 0, kcal 0, sleep 0.0 and average 0 with distance 500 gives true.
     */
    public boolean containsOnlyZeroes() {
        return mSteps + mKcal + mSleepDuration + mHeartrateAvg == 0;
    }

    @Override
    public String toString() {
        return "TrackingCsv{" +
                "mDateTime=" + mDateTime +
                "mSteps=" + mSteps +
                ", mDistance=" + mDistance +
                ", mKcal=" + mKcal +
                ", mSleepDuration=" + mSleepDuration +
                ", mDeepSleep=" + mDeepSleep +
                ", mAwake=" + mAwake +
                ", mHeartrateAvg=" + mHeartrateAvg +
                ", mHeartrateMin=" + mHeartrateMin +
                ", mHeartrateMax=" + mHeartrateMax +
                ", mDevice=" + mDevice +
                '}';
    }
}
