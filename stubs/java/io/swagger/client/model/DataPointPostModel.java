// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model DataPointPostModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * A data point sent to the backend. Room values (PM, TEMPERATURE) carry the room id in
 * deviceCustomName.
 */
public class DataPointPostModel {

    public enum TypeEnum {
        WEIGHT, FAT, WATER, MUSCLE, SLEEP, HEART, STEP, CALORIES, BMI, DIASTOLIC, SYSTOLIC,
        IRREGULARHEARTBEAT, PULSERATE, PM, MOVEMENTINDICATOR, TEMPERATURE, METABOLICRATE
    }

    private Long timestamp;
    private TypeEnum type;
    private Double value;
    private Double duration;
    private Boolean deleted;
    private String deviceMacAddress;
    private String deviceFirmware;
    private String deviceType;
    private String deviceCustomName;

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setDeviceFirmware(String deviceFirmware) {
        this.deviceFirmware = deviceFirmware;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceCustomName(String deviceCustomName) {
        this.deviceCustomName = deviceCustomName;
    }
}
