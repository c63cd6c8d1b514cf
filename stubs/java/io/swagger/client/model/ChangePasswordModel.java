// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model ChangePasswordModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * Request to change the password.
 */
public class ChangePasswordModel {
    private String passwordOld;
    private String password;
    private String deviceType;

    public void setPasswordOld(String passwordOld) {
        this.passwordOld = passwordOld;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
