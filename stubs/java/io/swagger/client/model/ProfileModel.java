// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model ProfileModel, a Gson model with the members the app uses.
package io.swagger.client.model;

import java.util.Date;

/**
 * The user's profile as the backend keeps it. registered, gtcAcceptedTimestamp and updated are epoch
 * millis.
 */
public class ProfileModel {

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

    private Long registered;
    private Long gtcAcceptedTimestamp;
    private Long updated;
    private String firstName;
    private String lastName;
    private GenderEnum gender;
    private Double height;
    private ActivityLevelEnum activityLevel;
    private Double stride;
    private String image;
    private Date birth;
    private MeassurmentUnitEnum meassurmentUnit;

    public Long getRegistered() {
        return registered;
    }

    public Long getGtcAcceptedTimestamp() {
        return gtcAcceptedTimestamp;
    }

    public Long getUpdated() {
        return updated;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public GenderEnum getGender() {
        return gender;
    }

    public Double getHeight() {
        return height;
    }

    public ActivityLevelEnum getActivityLevel() {
        return activityLevel;
    }

    public Double getStride() {
        return stride;
    }

    public String getImage() {
        return image;
    }

    public Date getBirth() {
        return birth;
    }
}
