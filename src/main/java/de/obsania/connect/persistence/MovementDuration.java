/*
 * Holds a duration value for one day with an optional database id, and lets it cross between
 * Android components as a Parcelable. The parcel constructor must read id, day and duration in the
 * same order that writeToParcel writes them, so the two change together.
 */
package de.obsania.connect.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

/**
 * Entity mapped to table "MOVEMENT_DURATION".
 */
public class MovementDuration implements Parcelable {

    public MovementDuration() {
        super();
    }

    /**
     * Leaves id null so MovementDurationDao assigns a row id on insert. Each stored row needs a
     * distinct day because of the table's unique DAY index.
     */
    public MovementDuration(DateTime day, int duration) {
        super();
        this.day = day;
        this.duration = duration;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DateTime getDay() {
        return this.day;
    }

    public void setDay(DateTime day) {
        this.day = day;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    protected MovementDuration(Parcel in) {
        super();
        // readValue restores a null id as null rather than as a number.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        long tmpDay = in.readLong();
        // 0 is the marker that writeToParcel writes when day is null.
        this.day = tmpDay != 0 ? new DateTime(tmpDay) : null;
        this.duration = in.readInt();
    }

    public static final Creator<MovementDuration> CREATOR = new Creator<MovementDuration>() {
        @Override
        public MovementDuration createFromParcel(Parcel source) {
            return new MovementDuration(source);
        }

        @Override
        public MovementDuration[] newArray(int size) {
            return new MovementDuration[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeLong(this.day != null ? this.day.getMillis() : 0);
        dest.writeInt(this.duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Full constructor used by MovementDurationDao.readEntity when building an entity from a
     * cursor row.
     */
    public MovementDuration(Long id, DateTime day, int duration) {
        this.id = id;
        this.day = day;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "MovementDuration{" +
                "id=" + id +
                ", day=" + day +
                ", duration=" + duration +
                '}';
    }

    private Long id;
    private DateTime day;
    private int duration;
}
