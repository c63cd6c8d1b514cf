// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model DataPointModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * A stored data point as the backend returns it. Room values (PM, TEMPERATURE) carry the room id
 * in deviceCustomCode.
 */
public class DataPointModel {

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
    private String deviceCustomCode;

    public Long getTimestamp() {
        return timestamp;
    }

    public TypeEnum getType() {
        return type;
    }

    public Double getValue() {
        return value;
    }

    public Double getDuration() {
        return duration;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public String getDeviceFirmware() {
        return deviceFirmware;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceCustomCode() {
        return deviceCustomCode;
    }
}
