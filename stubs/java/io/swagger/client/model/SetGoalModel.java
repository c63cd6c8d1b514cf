// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model SetGoalModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * Request to set a weight goal.
 */
public class SetGoalModel {
    private Double startWeight;
    private Double goalWeight;
    private Long startTimestamp;
    private Long goalTimestamp;

    public void setStartWeight(Double startWeight) {
        this.startWeight = startWeight;
    }

    public void setGoalWeight(Double goalWeight) {
        this.goalWeight = goalWeight;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setGoalTimestamp(Long goalTimestamp) {
        this.goalTimestamp = goalTimestamp;
    }
}
