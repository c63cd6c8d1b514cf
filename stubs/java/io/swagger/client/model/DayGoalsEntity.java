// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model DayGoalsEntity, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * Daily goals. The sleep goal is in milliseconds.
 */
public class DayGoalsEntity {
    private Integer goalSteps;
    private Long goalSleep;
    private Double goalCalories;
    private Integer goalHeart;

    public Integer getGoalSteps() {
        return goalSteps;
    }

    public void setGoalSteps(Integer goalSteps) {
        this.goalSteps = goalSteps;
    }

    public Long getGoalSleep() {
        return goalSleep;
    }

    public void setGoalSleep(Long goalSleep) {
        this.goalSleep = goalSleep;
    }

    public Double getGoalCalories() {
        return goalCalories;
    }

    public void setGoalCalories(Double goalCalories) {
        this.goalCalories = goalCalories;
    }

    public Integer getGoalHeart() {
        return goalHeart;
    }

    public void setGoalHeart(Integer goalHeart) {
        this.goalHeart = goalHeart;
    }
}
