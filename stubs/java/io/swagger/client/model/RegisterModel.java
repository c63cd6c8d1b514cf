// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model RegisterModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * Registration of a new account.
 */
public class RegisterModel {
    private String email;
    private String password;
    private Long gtcAcceptedTimestamp;
    private String language;
    private String deviceType;
    private String versionnumber;
    private String versioncode;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGtcAcceptedTimestamp(Long gtcAcceptedTimestamp) {
        this.gtcAcceptedTimestamp = gtcAcceptedTimestamp;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setVersionnumber(String versionnumber) {
        this.versionnumber = versionnumber;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }
}
