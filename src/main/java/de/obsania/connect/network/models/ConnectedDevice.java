/*
 * Models a connected device by type, category, subcategory and MAC address, passed between Android
 * components as a Parcelable. Identity rests on the MAC address alone: equals and hashCode ignore
 * the other three fields, so two objects with the same address count as one device in sets and
 * maps whatever their type or category. The Parcel constructor reads the four strings in the same
 * order writeToParcel writes them.
 */
package de.obsania.connect.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Connected device model
 */
public class ConnectedDevice implements Parcelable {
    private static final String TAG = ConnectedDevice.class.getSimpleName();

    private String type;
    private String device_category;
    private String devicesub_category;
    private String mac_address;

    /**
     * Leaves all four fields null.
     */
    public ConnectedDevice() { }

    public ConnectedDevice(String type, String device_category, String devicesub_category, String mac_address) {
        this.type = type;
        this.device_category = device_category;
        this.devicesub_category = devicesub_category;
        this.mac_address = mac_address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain ConnectedDevice.
        if (o == null || getClass() != o.getClass()) return false;

        ConnectedDevice device = (ConnectedDevice) o;

        // Two devices that both have a null MAC address are equal.
        return mac_address != null ? mac_address.equals(device.mac_address) : device.mac_address == null;

    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal addresses give equal hashes, and every device with a null
        // address hashes to 0.
        return mac_address != null ? mac_address.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ConnectedDevice{" +
                "type=" + type +
                ", device_category=" + device_category +
                ", devicesub_category=" + devicesub_category +
                ", mac_address=" + mac_address +
                '}';
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDevice_category() {
        return device_category;
    }

    public void setDevice_category(String device_category) {
        this.device_category = device_category;
    }

    public String getDevicesub_category() {
        return devicesub_category;
    }

    public void setDevicesub_category(String devicesub_category) {
        this.devicesub_category = devicesub_category;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    //  Parcelable
    protected ConnectedDevice(Parcel in) {
        // Order must match writeToParcel: type, category, subcategory, MAC address.
        type = in.readString();
        device_category = in.readString();
        devicesub_category = in.readString();
        mac_address = in.readString();
    }

    /**
     * Used by the Android Parcelable framework to rebuild instances and arrays.
     */
    public static final Creator<ConnectedDevice> CREATOR = new Creator<ConnectedDevice>() {
        @Override
        public ConnectedDevice createFromParcel(Parcel in) {
            return new ConnectedDevice(in);
        }

        @Override
        public ConnectedDevice[] newArray(int size) {
            return new ConnectedDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(device_category);
        dest.writeString(devicesub_category);
        dest.writeString(mac_address);
    }
}
