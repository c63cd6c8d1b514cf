/*
 * Holds one weighing as plain mutable fields with no checks on the values. Callers build new
 * instances with the constructor that takes no id and hand lists of them to
 * WeightDetailHelper.persist. WeightDetailDao reads the fields through the getters when it binds a
 * row. When it reads rows, it uses the full-field constructor or the setters. The id stays null
 * until the DAO writes the new row id back after an insert.
 */
package de.obsania.connect.persistence;

import org.joda.time.DateTime;

/**
 * greenDAO entity for the raw details of one scale weighing, stored in WEIGHT_DETAIL: the weight,
 * the two impedances and the profile values (age, athletic state, height, sex) it was measured
 * with, so the body composition can be computed again later.
 */
public class WeightDetail {

    /**
     * Null means the entity is not stored yet: WeightDetailDao.hasKey tests for null, and
     * updateKeyAfterInsert sets it to the SQLite row id.
     */
    private Long id;
    /**
     * May be null; the DAO then leaves the DATE column NULL, so such rows never collide in the
     * unique date and device index.
     */
    private DateTime date;
    private double weight;
    private int imp5;
    private int imp50;
    private int age;
    private int athleticState;
    private int heightInCm;
    /**
     * The DAO stores this as 1 or 0 in the NOT NULL IS_MALE column and reads any nonzero value
     * back as true.
     */
    private boolean isMale;
    /**
     * Nullable; with a null device id, two weighings with the same date are still kept as separate
     * rows, because SQLite treats NULLs as distinct in a unique index.
     */
    private Long deviceId;

    /**
     * Leaves id, date and deviceId null and every number at zero, with isMale false.
     */
    public WeightDetail() {
    }

    public WeightDetail(DateTime date, double weight, int imp5, int imp50, int age, int athleticState,
                        int heightInCm, boolean isMale, Long deviceId) {
        // Passes a null id so the DAO binds no key and SQLite assigns a new row id on insert.
        this(null, date, weight, imp5, imp50, age, athleticState, heightInCm, isMale, deviceId);
    }

    /**
     * Full-field constructor used by the DAO when it reads rows.
     */
    public WeightDetail(Long id, DateTime date, double weight, int imp5, int imp50, int age, int athleticState,
                        int heightInCm, boolean isMale, Long deviceId) {
        this.id = id;
        this.date = date;
        this.weight = weight;
        this.imp5 = imp5;
        this.imp50 = imp50;
        this.age = age;
        this.athleticState = athleticState;
        this.heightInCm = heightInCm;
        this.isMale = isMale;
        this.deviceId = deviceId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getImp5() {
        return imp5;
    }

    public void setImp5(int imp5) {
        this.imp5 = imp5;
    }

    public int getImp50() {
        return imp50;
    }

    public void setImp50(int imp50) {
        this.imp50 = imp50;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAthleticState() {
        return athleticState;
    }

    public void setAthleticState(int athleticState) {
        this.athleticState = athleticState;
    }

    public int getHeightInCm() {
        return heightInCm;
    }

    public void setHeightInCm(int heightInCm) {
        this.heightInCm = heightInCm;
    }

    public boolean getIsMale() {
        return isMale;
    }

    public void setIsMale(boolean isMale) {
        this.isMale = isMale;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // The date is printed through DateTime.toString, and a null date or id prints as "null".
        return "WeightDetail{" +
                "id=" + id +
                ", date=" + date +
                ", weight=" + weight +
                ", imp5=" + imp5 +
                ", imp50=" + imp50 +
                ", age=" + age +
                ", athleticState=" + athleticState +
                ", heightInCm=" + heightInCm +
                ", isMale=" + isMale +
                ", deviceId=" + deviceId +
                '}';
    }
}
