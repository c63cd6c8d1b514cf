/*
 * Builds account API clients on the identity host with ServiceFactory's default Gson and timeout.
 */
package de.obsania.connect.network.retrofit;

import io.swagger.client.api.AccountApiApi;

public class AccountApiFactory extends ServiceFactory<AccountApiApi> {

	public AccountApiFactory() {
		super(AccountApiApi.class, "https://identity.vendor.example/");
	}
}
