package de.obsania.connect.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.obsania.connect.network.auth.AuthStateManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit service factory
 */
public class ServiceFactory<T> {

	private static final String TAG = "ServiceFactory";
	static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	/**
	 * Seconds, applied separately to connect, read and write.
	 */
	static final int DEFAULT_TIMEOUT = 100;

	private Class<T> mServiceClass;
	private String mBaseUrl;
	private int mTimeout;

	private static final String AUTH_HEADER = "Authorization";

	/**
	 * System property that points every base URL at one other server, e.g. "http://127.0.0.1:8080/".
	 * Unset, the URLs the factories give are used.
	 */
	public static final String API_URL_PROPERTY = "obsania.api.url";

	/**
	 * The base URL to use instead of the given one: the API_URL_PROPERTY if set, else the given URL.
	 */
	public static String getBaseUrl(String baseUrl) {
		String url = System.getProperty(API_URL_PROPERTY, "");
		if (url.isEmpty()) {
			return baseUrl;
		}
		return url.endsWith("/") ? url : url + "/";
	}

	ServiceFactory(Class<T> serviceClass, String baseUrl) {
		this(serviceClass, baseUrl, DEFAULT_TIMEOUT);
	}

	ServiceFactory(Class<T> serviceClass, String baseUrl, int timeout) {
		mServiceClass = serviceClass;
		mBaseUrl = getBaseUrl(baseUrl);
		mTimeout = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
	}

	/**
	 * Builds a fresh Retrofit and OkHttpClient on every call, so callers should keep the returned
	 * service.
	 */
	public T getService() {
		return getRetrofit().create(mServiceClass);
	}

	/**
	 * Adds the RxJava2 adapter so interface methods can return Rx types.
	 */
	public T getServiceObservable() {
		return getRetrofitObservable().create(mServiceClass);
	}

	/**
	 * Dates are parsed without a zone. Overrides must keep DATE_FORMAT when adding adapters.
	 */
	Gson getGson() {
		return new GsonBuilder()
			.setDateFormat(DATE_FORMAT)
			.create();
	}

	OkHttpClient getClient() {
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		// This is an application interceptor, so it logs requests before the network interceptor
		// adds Authorization. Only request and response lines are logged, not headers or bodies.
		interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		return new OkHttpClient.Builder()
			.addInterceptor(interceptor)
			.addNetworkInterceptor(chain -> {
				Request original = chain.request();
				Request.Builder requestBuilder = original.newBuilder()
					.addHeader(AUTH_HEADER, AuthStateManager.getInstance().getCombinedToken());

				Request request = requestBuilder.build();
				return chain.proceed(request);
			})
			.connectTimeout(mTimeout, TimeUnit.SECONDS)
			.readTimeout(mTimeout, TimeUnit.SECONDS)
			.writeTimeout(mTimeout, TimeUnit.SECONDS)
			.build();
	}

	private Retrofit getRetrofit() {
		return new Retrofit.Builder()
			.client(getClient())
			.baseUrl(mBaseUrl)
			.addConverterFactory(GsonConverterFactory.create(getGson()))
			.build();
	}

	private Retrofit getRetrofitObservable() {
		return new Retrofit.Builder()
			.client(getClient())
			.baseUrl(mBaseUrl)
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.addConverterFactory(GsonConverterFactory.create(getGson()))
			.build();
	}
}
