// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model StatusModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * Whether the store update of the app is forced, per device type.
 */
public class StatusModel {
    private String deviceType;
    private Integer forceUpdateEnable;

    public String getDeviceType() {
        return deviceType;
    }

    public Integer getForceUpdateEnable() {
        return forceUpdateEnable;
    }
}
