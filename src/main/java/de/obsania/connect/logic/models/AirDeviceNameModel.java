package de.obsania.connect.logic.models;

/**
 * The name a user gave an air purifier, as kept in the options list "prefs.atdevicenamelist"
 * before rooms moved into the database. Read by Gson; UpgradeHelper turns each entry into a room.
 */
public class AirDeviceNameModel {

    private String macAddress;
    private String roomName;
    private boolean isActive;

    public String getMacAddress() {
        return macAddress;
    }

    public String getRoomName() {
        return roomName;
    }

    public boolean isActive() {
        return isActive;
    }
}
