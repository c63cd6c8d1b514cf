// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the goal API (daily goals, weight goals) as a Retrofit interface with the calls the app
// makes. stubs.server.BackendServer serves these paths.
package io.swagger.client.api;

import io.swagger.client.model.DayGoalsEntity;
import io.swagger.client.model.GoalEntity;
import io.swagger.client.model.SetGoalModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoalApi {

    @GET("api/v1/goals/day")
    Call<DayGoalsEntity> apiV1GoalsDayGet();

    @POST("api/v1/goals/day")
    Call<DayGoalsEntity> apiV1GoalsDayPost(@Body DayGoalsEntity goals);

    @GET("api/v1/goals/weight")
    Call<List<GoalEntity>> apiV1GoalsWeightGet(@Query("start") Long start, @Query("end") Long end);

    @GET("api/v1/goals/weight/current")
    Call<GoalEntity> apiV1GoalsWeightCurrentGet();

    @POST("api/v1/goals/weight/set")
    Call<GoalEntity> apiV1GoalsWeightSetPost(@Body SetGoalModel goal);
}
