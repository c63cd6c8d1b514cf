// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model ForgetPasswordModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * Request for a new password.
 */
public class ForgetPasswordModel {
    private String email;
    private String language;
    private String deviceType;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
