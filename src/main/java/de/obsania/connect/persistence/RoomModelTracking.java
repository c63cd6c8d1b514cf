/*
 * Holds a room record with a name, a macAddress string, an id, an optional date and the isActive
 * and isDeleted flags, and passes it between Android components through Parcel. writeToParcel and
 * the Parcel constructor must process the fields in the same order. The two six-argument
 * constructors set the same fields but take their arguments in different orders. One takes date as
 * a primitive long; the other takes a nullable Long.
 */
package de.obsania.connect.persistence;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomModelTracking implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor when Android unmarshals them, and creates
     * typed arrays.
     */
    public static final Parcelable.Creator<RoomModelTracking> CREATOR = new Creator<RoomModelTracking>() {
        @Override
        public RoomModelTracking createFromParcel(Parcel source) {
            return new RoomModelTracking(source);
        }

        @Override
        public RoomModelTracking[] newArray(int size) {
            return new RoomModelTracking[size];
        }
    };
    private String roomName;
    private String macAddress;
    private long roomId;
    /**
     * date is a boxed Long and may be null, unlike the primitive roomId.
     */
    private Long date;
    /**
     * An instance from the no-argument constructor starts active and not deleted.
     */
    private boolean isActive = true;
    private boolean isDeleted = false;

    public RoomModelTracking() {
    }

    /**
     * The date parameter is a primitive long that gets boxed, so this constructor never stores a
     * null date. The other six-argument constructor accepts null.
     */
    public RoomModelTracking(long roomId, long date, String roomName, String macAddress, boolean isActive, boolean isDeleted) {
        this.roomId = roomId;
        this.date = date;
        this.roomName = roomName;
        this.macAddress = macAddress;
        this.isActive = isActive;
        this.isDeleted = isDeleted;
    }

    /**
     * Reads in writeToParcel's order. roomId and date go through writeValue/readValue as boxed
     * Longs with a type tag, so a null date is kept. Changing the method on either side shifts the
     * layout.
     */
    protected RoomModelTracking(Parcel in) {
        // readValue returns an Object that is cast to Long and unboxed into roomId. writeToParcel
        // always supplies a non-null boxed roomId at this position.
        this.roomId = (Long) in.readValue(Long.class.getClassLoader());
        this.date = (Long) in.readValue(Long.class.getClassLoader());
        this.roomName = in.readString();
        this.macAddress = in.readString();
        // Only byte 1 reads as true and any other byte reads as false. writeToParcel writes only 0
        // or 1.
        this.isActive = in.readByte() == 1;
        this.isDeleted = in.readByte() == 1;
    }

    public RoomModelTracking(String roomName, String macAddress, long id, Long date, boolean isActive, boolean isDeleted) {
        this.roomName = roomName;
        this.macAddress = macAddress;
        this.roomId = id;
        this.date = date;
        this.isActive = isActive;
        this.isDeleted = isDeleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, which lets the reader return a null date
        // through readValue.
        dest.writeValue(this.roomId);
        dest.writeValue(this.date);
        dest.writeString(this.roomName);
        dest.writeString(this.macAddress);
        // Each boolean is written as one byte, 1 for true and 0 for false, and read back by
        // comparing with 1.
        dest.writeByte((byte) (this.isActive ? 1 : 0));
        dest.writeByte((byte) (this.isDeleted ? 1 : 0));
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean active) {
        isActive = active;
    }

    public boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean deleted) {
        isDeleted = deleted;
    }
}
