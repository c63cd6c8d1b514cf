/*
 * Holds one raw sleep sample, made of a timestamp and an integer level, with an optional database
 * id, and lets it travel between Android components as a Parcelable. The parcel constructor reads
 * id, date and level in exactly the order writeToParcel writes them, so the two must change
 * together.
 */
package de.obsania.connect.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

public class MamboRawSleep implements Parcelable {

    public MamboRawSleep() {
        super();
    }

    /**
     * Leaves id null so the DAO assigns a row id on insert.
     */
    public MamboRawSleep(DateTime date, int level) {
        super();
        this.date = date;
        this.level = level;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DateTime getDate() {
        return this.date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    protected MamboRawSleep(Parcel in) {
        super();
        // readValue restores a null id as null, because writeValue records it as null rather than
        // as a number.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        long tmpDate = in.readLong();
        // 0 is the marker that writeToParcel writes for a missing date.
        this.date = tmpDate != 0 ? new DateTime(tmpDate) : null;
        this.level = in.readInt();
    }

    public static final Creator<MamboRawSleep> CREATOR = new Creator<MamboRawSleep>() {
        @Override
        public MamboRawSleep createFromParcel(Parcel source) {
            return new MamboRawSleep(source);
        }

        @Override
        public MamboRawSleep[] newArray(int size) {
            return new MamboRawSleep[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeLong(this.date != null ? this.date.getMillis() : 0);
        dest.writeInt(this.level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by MamboRawSleepDao.readEntity to build an entity from a cursor row.
     */
    public MamboRawSleep(Long id, DateTime date, int level) {
        this.id = id;
        this.date = date;
        this.level = level;
    }

    @Override
    public String toString() {
        return "MamboRawSleep{" +
                "id=" + id +
                ", date=" + date +
                ", level=" + level +
                '}';
    }

    private Long id;
    private DateTime date;
    private int level;
}
