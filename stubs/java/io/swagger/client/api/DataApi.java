// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the data API (data points, rooms, user devices, notification tiles, update status) as a
// Retrofit interface with the calls the app makes. stubs.server.BackendServer serves these paths.
package io.swagger.client.api;

import de.obsania.connect.logic.models.NotificationModel;
import de.obsania.connect.network.models.ConnectedDevice;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.swagger.client.model.DataPointPostModel;
import io.swagger.client.model.DataPointRootModel;
import io.swagger.client.model.RoomDataPointModel;
import io.swagger.client.model.StatusModel;
import io.swagger.client.model.UserSpecificDeviceModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DataApi {

    @GET("api/v1/data/datapoints")
    Call<DataPointRootModel> apiV1DataDatapointsGet(@Query("start") Long start, @Query("end") Long end);

    @GET("api/v1/data/datapoints/changedsince")
    Call<DataPointRootModel> apiV1DataDatapointsChangedsinceGet(@Query("timestamp") Long timestamp, @Query("moduleName") String[] moduleName);

    @GET("api/v1/data/datapoints/changedsince")
    Single<DataPointRootModel> apiV1DataDatapointsChangedsinceGetObservable(@Query("timestamp") Long timestamp, @Query("moduleName") String[] moduleName);

    @POST("api/v1/data/datapoints")
    Call<Void> apiV1DataDatapointsPost(@Body List<DataPointPostModel> dataPoints, @Query("requesttimestamp") Long requestTimestamp);

    @DELETE("api/v1/data/datapoints")
    Call<Void> apiV1DataDatapointsDelete(@Query("timestamp") Long timestamp, @Query("type") String type);

    @DELETE("api/v1/data/datapoints/list")
    Call<Void> apiV1DataDatapointsListDelete(@Query("from") Long from, @Query("to") Long to, @Query("types") List<String> types);

    @DELETE("api/v1/data/datapoints/list/at")
    Call<Void> apiV1DataDatapointsListDeleteForAT(@Query("macAddress") String macAddress);

    @DELETE("api/v1/data/datapoints/goaltype")
    Call<Void> apiV1DataDatapointDeleteForGoalTypes(@Query("type") String type);

    @DELETE("api/v1/data/datapoints/goaltype/weight")
    Call<Void> apiV1DataDatapointDeleteForGoalTypeWeight();

    @GET("api/v1/data/datapoints/roomtrackingmodel")
    Call<List<RoomDataPointModel>> apiV1DataDatapointsRoomtrackingmodelGet();

    @GET("api/v1/data/datapoints/roomtrackingmodel")
    Observable<List<RoomDataPointModel>> apiV1DataDatapointsRoomtrackingmodelGetObservable(@Query("timestamp") Long timestamp);

    @POST("api/v1/data/datapoints/renameat")
    Call<Void> apiV1DataDatapointsRenameForAT(@Body RoomDataPointModel room, @Query("timestamp") Long timestamp);

    @GET("api/v1/data/datapoints/userspecificdevicemodel")
    Call<UserSpecificDeviceModel> apiV1DataDatapointsGetUserSpecificDeviceModelGet();

    @POST("api/v1/data/datapoints/userspecificdevice")
    Call<Void> apiV1DataDatapointsUpsertUserSpecificeDevicePost(@Body ConnectedDevice device, @Query("timestamp") Long timestamp);

    @DELETE("api/v1/data/datapoints/userspecificdevice")
    Call<Void> apiV1DeleteUserSpecificeDeviceDelete(@Query("macAddress") String macAddress, @Query("timestamp") Long timestamp);

    @GET("api/v1/notificationtiles")
    Call<List<NotificationModel>> apiV1NotificationTileGet(@Query("languageCode") String languageCode);

    @GET("api/v1/skipusernotificationtiles")
    Call<List<NotificationModel>> apiV1SkipUserNotificationTilesGet(@Query("languageCode") String languageCode);

    @GET("api/v1/appupdatestatus")
    Call<StatusModel> apiV1AppUpdateStatusGet();
}
