/*
 * Holds one paired device's fields and passes them between components as a Parcelable.
 * writeToParcel and Device(Parcel) must use the same order: id, MAC, type ordinal, firmware, time
 * added as millis, profile id. A change to one therefore needs the same change to the other.
 * Nullable values travel through writeValue and readValue, or through the -1 sentinel for the
 * type, so a null survives the round trip.
 */
package de.obsania.connect.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;

import org.joda.time.DateTime;

/**
 * greenDAO entity for a paired Bluetooth device, stored in DEVICE. The MAC address is unique;
 * measurements point at a device through its id.
 */
public class Device implements Parcelable {

    /**
     * Null until the device is stored and the DAO assigns an id.
     */
    private Long id;
    private String mac;
    private ObsaniaBluetoothDevice deviceType;
    private String firmware;
    private DateTime timeAdded;
    /**
     * A primitive, so it is 0 when never set, for example after the three-argument constructor.
     */
    private int weightScaleProfileId;

    /**
     * Parcelable requires this CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            // The array slots start out null; the caller fills them.
            return new Device[size];
        }
    };

    /**
     * Leaves every field at its default: null references and a profile id of 0.
     */
    public Device() {
    }

    /**
     * Leaves id, time added and profile id unset.
     */
    public Device(String mac, ObsaniaBluetoothDevice deviceType, String firmware) {
        this.mac = mac;
        this.deviceType = deviceType;
        this.firmware = firmware;
    }

    /**
     * Full-field constructor used by the DAO when it reads rows.
     */
    public Device(Long id, String mac, ObsaniaBluetoothDevice deviceType, String firmware, DateTime timeAdded, int weightScaleProfileId) {
        this.id = id;
        this.mac = mac;
        this.deviceType = deviceType;
        this.firmware = firmware;
        this.timeAdded = timeAdded;
        this.weightScaleProfileId = weightScaleProfileId;
    }

    /**
     * Reads in writeToParcel's order; the device type travels as its ordinal, -1 for null.
     */
    protected Device(Parcel in) {
        // readValue gives back null when writeToParcel wrote a null id.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.mac = in.readString();
        final int tmpType = in.readInt();
        // The ordinal indexes the enum's current declaration order, so a written 2 becomes
        // values()[2]. If the enum is reordered between write and read, the type changes, and an
        // ordinal past the end throws ArrayIndexOutOfBoundsException.
        this.deviceType = tmpType == -1 ? null : ObsaniaBluetoothDevice.values()[tmpType];
        this.firmware = in.readString();
        final Long millis = (Long) in.readValue(Long.class.getClassLoader());
        // The DateTime is rebuilt from millis in the default time zone; the sender's zone is not
        // carried over.
        this.timeAdded = millis == null ? null : new DateTime(millis.longValue());
        this.weightScaleProfileId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.mac);
        // -1 works as the null marker because ordinals start at 0.
        dest.writeInt(this.deviceType == null ? -1 : this.deviceType.ordinal());
        dest.writeString(this.firmware);
        // Only the instant is written as a Long or null, not the time zone.
        dest.writeValue(this.timeAdded == null ? null : this.timeAdded.getMillis());
        dest.writeInt(this.weightScaleProfileId);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public ObsaniaBluetoothDevice getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(ObsaniaBluetoothDevice deviceType) {
        this.deviceType = deviceType;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public DateTime getTimeAdded() {
        return timeAdded;
    }

    public void setTimeAdded(DateTime timeAdded) {
        this.timeAdded = timeAdded;
    }

    public int getWeightScaleProfileId() {
        return weightScaleProfileId;
    }

    public void setWeightScaleProfileId(int weightScaleProfileId) {
        this.weightScaleProfileId = weightScaleProfileId;
    }

    @Override
    public String toString() {
        // Prints the fields with MAC and firmware in quotes; the device type shows through the
        // enum's own toString.
        return "Device{" +
                "id=" + id +
                ", mac='" + mac + '\'' +
                ", deviceType=" + deviceType +
                ", firmware='" + firmware + '\'' +
                ", timeAdded=" + timeAdded +
                ", weightScaleProfileId=" + weightScaleProfileId +
                '}';
    }
}
