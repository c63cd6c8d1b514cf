/*
 * Builds clients for the data API, optionally with a custom timeout in seconds; ServiceFactory
 * replaces a non-positive timeout with its default.
 */
package de.obsania.connect.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.swagger.client.api.DataApi;
import io.swagger.client.model.DataPointModel;

public class DataApiFactory extends ServiceFactory<DataApi> {

	public DataApiFactory() {
		super(DataApi.class, "https://api.vendor.example/");
	}

	public DataApiFactory(int timeout) {
		super(DataApi.class, "https://api.vendor.example/", timeout);
	}

	/**
	 * Also accepts data point types sent either as names or as ordinal numbers.
	 */
	@Override
	Gson getGson() {
		return new GsonBuilder()
			.setDateFormat(DATE_FORMAT)
			.registerTypeAdapter(DataPointModel.TypeEnum.class, new EnumDeserializer<>(DataPointModel.TypeEnum.class))
			.create();
	}
}
