// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model ProfilePostModel, a Gson model with the members the app uses.
package io.swagger.client.model;

import java.util.Date;

/**
 * The user's profile as the app sends it.
 */
public class ProfilePostModel {

    public enum GenderEnum {
        Male, Female
    }

    /**
     * In the order of the app's athletic states: 0 is unset, 1 to 5 the levels.
     */
    public enum ActivityLevelEnum {
        NotSpecified, VeryLow, Low, Medium, High, VeryHigh
    }

    public enum MeassurmentUnitEnum {
        kg, lb
    }

    private GenderEnum gender;
    private ActivityLevelEnum activityLevel;
    private Double height;
    private Date birth;
    private String firstName;
    private String lastName;
    private MeassurmentUnitEnum meassurmentUnit;
    private Double stride;
    private String deviceType;
    private String versionCode;
    private String versionNumber;

    public void setGender(GenderEnum gender) {
        this.gender = gender;
    }

    public void setActivityLevel(ActivityLevelEnum activityLevel) {
        this.activityLevel = activityLevel;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setBirth(Date birth) {
        this.birth = birth;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMeassurmentUnit(MeassurmentUnitEnum meassurmentUnit) {
        this.meassurmentUnit = meassurmentUnit;
    }

    public void setStride(Double stride) {
        this.stride = stride;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
