// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model RoomDataPointModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * A room of an air device: its name, MAC and room id (custom code).
 */
public class RoomDataPointModel {
    private Long timestamp;
    private String deviceCustomName;
    private String deviceMac;
    private String deviceCustomCode;
    private Boolean deleted;

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDeviceCustomName() {
        return deviceCustomName;
    }

    public void setDeviceCustomName(String deviceCustomName) {
        this.deviceCustomName = deviceCustomName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceCustomCode() {
        return deviceCustomCode;
    }

    public void setDeviceCustomCode(String deviceCustomCode) {
        this.deviceCustomCode = deviceCustomCode;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
