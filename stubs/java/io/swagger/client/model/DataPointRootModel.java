// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model DataPointRootModel, a Gson model with the members the app uses.
package io.swagger.client.model;

import java.util.List;

/**
 * Data points grouped by the kind of device that measured them.
 */
public class DataPointRootModel {
    private List<DataPointModel> fitnessTracker;
    private List<DataPointModel> personalScales;
    private List<DataPointModel> chestBelts;
    private List<DataPointModel> bpDevices;
    private List<DataPointModel> airDevices;

    public List<DataPointModel> getFitnessTracker() {
        return fitnessTracker;
    }

    public List<DataPointModel> getPersonalScales() {
        return personalScales;
    }

    public List<DataPointModel> getChestBelts() {
        return chestBelts;
    }

    public List<DataPointModel> getBpDevices() {
        return bpDevices;
    }

    public List<DataPointModel> getAirDevices() {
        return airDevices;
    }
}
