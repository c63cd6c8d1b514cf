/*
 * Builds clients for the account management API on the identity host. Its Gson reads the profile's
 * GenderEnum, ActivityLevelEnum and MeassurmentUnitEnum through EnumDeserializer. Each may arrive
 * as a name or an ordinal, and unknown values become null instead of failing the parse.
 */
package de.obsania.connect.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.swagger.client.api.ManageApiApi;
import io.swagger.client.model.ProfileModel;

public class ManageApiFactory extends ServiceFactory<ManageApiApi> {

	public ManageApiFactory() {
		super(ManageApiApi.class, "https://identity.vendor.example/");
	}

	@Override
	Gson getGson() {
		return new GsonBuilder()
			.setDateFormat(DATE_FORMAT)
			.registerTypeAdapter(ProfileModel.GenderEnum.class, new EnumDeserializer<>(ProfileModel.GenderEnum.class))
			.registerTypeAdapter(ProfileModel.ActivityLevelEnum.class, new EnumDeserializer<>(ProfileModel.ActivityLevelEnum.class))
			.registerTypeAdapter(ProfileModel.MeassurmentUnitEnum.class, new EnumDeserializer<>(ProfileModel.MeassurmentUnitEnum.class))
			.create();
	}
}
