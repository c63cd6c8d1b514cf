package de.obsania.connect.persistence;

/**
 * greenDAO entity for one air reading of an air purifier, stored in ATDATA_TRACKING: the PM value
 * and the temperature at one time. DEVICE_ID holds the room id the purifier belongs to (see
 * RoomModelTracking); the MAC address names the purifier itself.
 */
public class ATDataTracking {

    private Long id;
    private Long date;
    private double pMValue;
    private double temperature;
    private Long deviceId;
    private String macAddress;

    private Device device;

    public ATDataTracking() {
    }

    /**
     * Full-field constructor used by the DAO when it reads rows.
     */
    public ATDataTracking(Long id, Long date, double pMValue, double temperature, Long deviceId, String macAddress) {
        this.id = id;
        this.date = date;
        this.pMValue = pMValue;
        this.temperature = temperature;
        this.deviceId = deviceId;
        this.macAddress = macAddress;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Epoch millis of the reading.
     */
    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public double getPMValue() {
        return pMValue;
    }

    public void setPMValue(double pMValue) {
        this.pMValue = pMValue;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Sets the relation together with its key; a null device clears the device id.
     */
    public void setDevice(Device device) {
        synchronized (this) {
            this.device = device;
            deviceId = device == null ? null : device.getId();
        }
    }

    @Override
    public String toString() {
        return "ATDataTracking{" +
                "id=" + id +
                ", date=" + date +
                ", pMValue=" + pMValue +
                ", temperature=" + temperature +
                ", deviceId=" + deviceId +
                ", macAddress='" + macAddress + '\'' +
                '}';
    }
}
