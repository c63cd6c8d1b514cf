/*
 * Plain data holder for one row of SLEEP_DURATION; SleepDurationDao builds it through the full
 * constructor when reading a row and reads it back through the getters when binding. Nothing here
 * checks values, so the hours and the uniqueness of the day are kept only by the code that fills
 * it and by the table's index.
 */
package de.obsania.connect.persistence;

import org.joda.time.DateTime;

/**
 * greenDAO entity for the sleep computed for one day, stored in SLEEP_DURATION: total sleep, deep
 * sleep and awake time, all in hours. DAY is the start of the day and unique.
 */
public class SleepDuration {

    /**
     * Null until the row is inserted; SleepDurationDao.updateKeyAfterInsert then sets it to the
     * new row id.
     */
    private Long id;
    /**
     * May be null; the DAO then leaves DAY unbound and the row stores NULL.
     */
    private DateTime day;
    private double duration;
    private double deepSleep;
    private double awakeTime;

    public SleepDuration() {
    }

    /**
     * Argument order matches the column order SleepDurationDao.readEntity reads in.
     */
    public SleepDuration(Long id, DateTime day, double duration, double deepSleep, double awakeTime) {
        this.id = id;
        this.day = day;
        this.duration = duration;
        this.deepSleep = deepSleep;
        this.awakeTime = awakeTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DateTime getDay() {
        return day;
    }

    public void setDay(DateTime day) {
        this.day = day;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(double deepSleep) {
        this.deepSleep = deepSleep;
    }

    public double getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(double awakeTime) {
        this.awakeTime = awakeTime;
    }

    @Override
    public String toString() {
        return "SleepDuration{" +
                "id=" + id +
                ", day=" + day +
                ", duration=" + duration +
                ", deepSleep=" + deepSleep +
                ", awakeTime=" + awakeTime +
                '}';
    }
}
