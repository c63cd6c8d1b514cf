/*
 * Value object for one body-composition reading tied to a Joda DateTime. It holds a weight, fat,
 * water, muscle and metabolic percentages, and two integer fields, mImp5 and mImp50. The
 * constructor sets every field, and each field can then be replaced through its setter. No value
 * is range-checked, and the date may be null. toString gives a one-line summary for logs.
 */
package de.obsania.connect.logic.models;

import org.joda.time.DateTime;

public class BodyComposition {

    private DateTime mDateTime;
    private float mWeight;
    private float mFatPercent;
    private float mWaterPercent;
    private float mMusclePercent;
    private float mMetabolicPercent;
    private int mImp5;
    private int mImp50;

    /**
     * The metabolic percentage is the last argument, after imp5 and imp50, while the field list
     * puts it before them. Callers must match arguments by position. Neighbouring floats such as
     * fatPercent and waterPercent can be swapped without a compile error.
     */
    public BodyComposition(DateTime dateTime, float weight, float fatPercent, float waterPercent, float musclePercent, int imp5, int imp50, float metabolicPercent) {
        this.mDateTime = dateTime;
        this.mWeight = weight;
        this.mFatPercent = fatPercent;
        this.mWaterPercent = waterPercent;
        this.mMusclePercent = musclePercent;
        this.mMetabolicPercent = metabolicPercent;
        this.mImp5 = imp5;
        this.mImp50 = imp50;
    }

    public DateTime getDateTime() {
        return mDateTime;
    }

    public void setDateTime(DateTime mDateTime) {
        this.mDateTime = mDateTime;
    }

    public float getWeight() {
        return mWeight;
    }

    public void setWeight(float mWeight) {
        this.mWeight = mWeight;
    }

    public float getFatPercent() {
        return mFatPercent;
    }

    public void setFatPercent(float mFatPercent) {
        this.mFatPercent = mFatPercent;
    }

    public float getWaterPercent() {
        return mWaterPercent;
    }

    public void setWaterPercent(float mWaterPercent) {
        this.mWaterPercent = mWaterPercent;
    }

    public float getMusclePercent() {
        return mMusclePercent;
    }

    public void setMusclePercent(float mMusclePercent) {
        this.mMusclePercent = mMusclePercent;
    }

    public int getImp5() {
        return mImp5;
    }

    public void setImp5(int mImp5) {
        this.mImp5 = mImp5;
    }

    public int getImp50() {
        return mImp50;
    }

    public void setImp50(int mImp50) {
        this.mImp50 = mImp50;
    }

    /**
     * These two accessors keep the m prefix in their names, unlike the other getters and setters
     * here. Callers must use getmMetabolicPercent and setmMetabolicPercent.
     */
    public float getmMetabolicPercent() {
        return mMetabolicPercent;
    }

    public void setmMetabolicPercent(float mMetabolicPercent) {
        this.mMetabolicPercent = mMetabolicPercent;
    }

    @Override
    public String toString() {
        return "BodyComposition{" +
                "mDateTime=" + mDateTime +
                ", mWeight=" + mWeight +
                ", mFatPercent=" + mFatPercent +
                ", mWaterPercent=" + mWaterPercent +
                ", mMusclePercent=" + mMusclePercent +
                ", mImp5=" + mImp5 +
                ", mImp50=" + mImp50 +
                '}';
    }


}
