// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model UserSpecificDeviceModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * Which kinds of device the user has connected.
 */
public class UserSpecificDeviceModel {
    private Boolean fitnessTracker;
    private Boolean personelScales;
    private Boolean chestBelts;
    private Boolean bpDevices;
    private Boolean airDevices;

    public boolean isFitnessTracker() {
        return fitnessTracker != null && fitnessTracker;
    }

    public boolean isPersonelScales() {
        return personelScales != null && personelScales;
    }

    public boolean isChestBelts() {
        return chestBelts != null && chestBelts;
    }

    public boolean isBpDevices() {
        return bpDevices != null && bpDevices;
    }

    public boolean isAirDevices() {
        return airDevices != null && airDevices;
    }
}
