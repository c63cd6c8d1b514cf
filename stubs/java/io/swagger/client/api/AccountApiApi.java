// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the account API (registration, account state, e-mail codes, forgotten password) as a
// Retrofit interface with the calls the app makes. stubs.server.BackendServer serves these paths.
package io.swagger.client.api;

import io.reactivex.Observable;
import io.swagger.client.model.EmailOtpModel;
import io.swagger.client.model.ForgetPasswordModel;
import io.swagger.client.model.RegisterModel;
import io.swagger.client.model.RegisterResponseModel;
import io.swagger.client.model.ValidateAccountModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApiApi {

    @POST("api/v1/account/register")
    Call<RegisterResponseModel> apiV1AccountRegisterPost(@Body RegisterModel model);

    @POST("api/v1/account/register")
    Observable<RegisterResponseModel> apiV1AccountRegisterPostObservable(@Body RegisterModel model);

    @POST("api/v1/account/forgetpassword")
    Call<RegisterResponseModel> apiV1AccountForgetpasswordPost(@Body ForgetPasswordModel model);

    @POST("api/v1/account/forgetpassword")
    Observable<RegisterResponseModel> apiV1AccountForgetpasswordPostObservable(@Body ForgetPasswordModel model);

    @GET("api/v1/account/validate")
    Call<ValidateAccountModel> apiV1ValidateAccountGet(@Query("email") String email);

    @POST("api/v1/account/resendemailconfirmation")
    Call<Void> apiV1AccountResendEmailConfirmationPost(@Query("email") String email, @Query("deviceType") String deviceType);

    @GET("api/v1/account/emailotp")
    Call<EmailOtpModel> apiV1GetEmailOtp(@Query("email") String email);

    @GET("api/v1/account/verifyemailotp")
    Call<EmailOtpModel> apiV1GetVerifyEmailOtp(@Query("email") String email, @Query("otp") String otp);
}
