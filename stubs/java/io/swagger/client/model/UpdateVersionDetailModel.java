// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model UpdateVersionDetailModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * The app version a user runs.
 */
public class UpdateVersionDetailModel {
    private String versionNumber;
    private String deviceType;
    private String versionCode;

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
