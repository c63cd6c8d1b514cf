package de.obsania.connect.logic.models;

/**
 * One filter reading of an air device: the remaining filter life in percent and the device's MAC.
 */
public class AirDeviceFilterModel {

    private double filterValue;
    private String macAddress;

    public double getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(double filterValue) {
        this.filterValue = filterValue;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
