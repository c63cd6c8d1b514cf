// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model GoalEntity, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * A weight goal as stored by the backend.
 */
public class GoalEntity {
    private Long goalStartTimestamp;
    private Long goalTimestamp;
    private Double goalWeight;

    public Long getGoalStartTimestamp() {
        return goalStartTimestamp;
    }

    public Long getGoalTimestamp() {
        return goalTimestamp;
    }

    public Double getGoalWeight() {
        return goalWeight;
    }
}
