/*
 * Builds goal API clients on the same base URL as DataApiFactory, with default Gson and timeout.
 */
package de.obsania.connect.network.retrofit;

import io.swagger.client.api.GoalApi;

public class GoalApiFactory extends ServiceFactory<GoalApi> {

	public GoalApiFactory() {
		super(GoalApi.class, "https://api.vendor.example/");
	}
}
