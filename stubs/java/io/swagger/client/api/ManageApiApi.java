// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the manage API (profile, profile image, password change, app version) as a Retrofit
// interface with the calls the app makes. stubs.server.BackendServer serves these paths.
package io.swagger.client.api;

import io.swagger.client.model.ChangePasswordModel;
import io.swagger.client.model.ProfileModel;
import io.swagger.client.model.ProfilePostModel;
import io.swagger.client.model.StorageResult;
import io.swagger.client.model.UpdateVersionDetailModel;
import io.swagger.client.model.VoidModel;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ManageApiApi {

    @POST("api/v1/manage/changepassword")
    Call<VoidModel> apiV1ManageChangepasswordPost(@Body ChangePasswordModel model);

    @GET("api/v1/manage/profile/me")
    Call<ProfileModel> apiV1ManageProfileMeGet();

    @POST("api/v1/manage/profile/me")
    Call<Object> apiV1ManageProfileMePost(@Body ProfilePostModel model);

    @Multipart
    @POST("api/v1/manage/profile/me/image")
    Call<StorageResult> apiV1ManageProfileMeImagePost(@Part MultipartBody.Part file);

    @POST("api/v1/manage/updateversiondetail")
    Call<Void> apiV1ManageUpdateVersionDetail(@Body UpdateVersionDetailModel model);
}
