/*
 * Mutable profile of one scale user. It holds an id, a registration flag, age, sex as an isMale
 * flag, height in centimetres, weight and an activity level. The constructor sets every field, and
 * each field has its own setter. None are range-checked, and activityLevel is a plain int whose
 * scale is not defined here.
 */
package de.obsania.connect.logic.models;

public class WeightScaleUser {

    private int mUserId;
    private boolean mIsRegistered;
    private int mAge;
    private boolean mIsMale;
    private int heightInCm;
    private float mWeight;
    private int mActivityLevel;

    /**
     * userId, age, heightInCm and activityLevel are all ints and the two booleans sit between
     * them. Swapped arguments of the same type compile without warning, so callers must follow the
     * parameter order exactly.
     */
    public WeightScaleUser(int userId, boolean isRegistered, int age, boolean male, int heightInCm,  float weight, int activityLevel) {
        this.mUserId = userId;
        this.mIsRegistered = isRegistered;
        this.mAge = age;
        this.mIsMale = male;
        this.heightInCm = heightInCm;
        this.mWeight = weight;
        this.mActivityLevel = activityLevel;
    }

    /**
     * This getter simply returns the stored id. setUserId can change it later, so the id is not
     * fixed for the object's life.
     */
    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public boolean isRegistered() {
        return mIsRegistered;
    }

    public void setRegistered(boolean mIsRegistered) {
        this.mIsRegistered = mIsRegistered;
    }

    public int getAge() {
        return mAge;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public boolean isMale() {
        return mIsMale;
    }

    public void setMale(boolean male) {
        mIsMale = male;
    }

    public int getHeightInCm() {
        return heightInCm;
    }

    public void setHeightInCm(int heightInCm) {
        this.heightInCm = heightInCm;
    }

    public float getWeight() {
        return mWeight;
    }

    public void setWeight(float weight) {
        mWeight = weight;
    }

    public int getActivityLevel() {
        return mActivityLevel;
    }

    public void setActivityLevel(int activityLevel) {
        mActivityLevel = activityLevel;
    }
}
