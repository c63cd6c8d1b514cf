/*
 * Turns app data (tracking records, session goals, the user profile) into request models for the
 * generated REST client, and runs the resulting calls. Most methods get a service from an API
 * factory, build a retrofit Call, and hand it to doRequest. doRequest executes the call
 * synchronously and returns a Response instead of throwing an IOException, rewriting the
 * maintenance status into a localized message along the way. The Observable and Single variants
 * return RxJava streams straight from the factory and skip that handling. Two switch methods
 * translate measurement types between the app's MeasureType and the server enums in each
 * direction.
 */
package de.obsania.connect.logic;

import android.content.Context;
import android.util.Log;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.NotificationModel;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.HTTPConstants;
import de.obsania.connect.network.models.ConnectedDevice;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.network.models.User;
import de.obsania.connect.network.retrofit.AccountApiFactory;
import de.obsania.connect.network.retrofit.DataApiFactory;
import de.obsania.connect.network.retrofit.GoalApiFactory;
import de.obsania.connect.network.retrofit.ManageApiFactory;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.Device;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.SystemUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.swagger.client.api.AccountApiApi;
import io.swagger.client.api.DataApi;
import io.swagger.client.api.GoalApi;
import io.swagger.client.api.ManageApiApi;
import io.swagger.client.model.ChangePasswordModel;
import io.swagger.client.model.DataPointModel;
import io.swagger.client.model.DataPointPostModel;
import io.swagger.client.model.DataPointRootModel;
import io.swagger.client.model.DayGoalsEntity;
import io.swagger.client.model.EmailOtpModel;
import io.swagger.client.model.ForgetPasswordModel;
import io.swagger.client.model.GoalEntity;
import io.swagger.client.model.ProfileModel;
import io.swagger.client.model.ProfilePostModel;
import io.swagger.client.model.RegisterModel;
import io.swagger.client.model.RegisterResponseModel;
import io.swagger.client.model.RoomDataPointModel;
import io.swagger.client.model.SetGoalModel;
import io.swagger.client.model.StatusModel;
import io.swagger.client.model.StorageResult;
import io.swagger.client.model.UpdateVersionDetailModel;
import io.swagger.client.model.UserSpecificDeviceModel;
import io.swagger.client.model.ValidateAccountModel;
import io.swagger.client.model.VoidModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lazily created singleton. Its only state is the static instance and the two static logging
 * flags, so every caller shares them.
 */
public class RestLogic {
    private static final String TAG = RestLogic.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static RestLogic sInstance;

    /**
     * Static flags written only through the setters below; being static, a change is seen by every
     * caller of the singleton.
     */
    private static boolean sLogRequests;
    private static boolean sLogResponses;

    private RestLogic() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each construct an instance.
     */
    public static synchronized RestLogic getInstance() {
        if (sInstance == null) {
            sInstance = new RestLogic();
        }
        return sInstance;
    }

    public static void setLogRequests(boolean enable) {
        sLogRequests = enable;
    }

    public static void setLogResponses(boolean enable) {
        sLogResponses = enable;
    }

    /**
     * Translates a server data point type into the app's MeasureType. Three names differ between
     * the enums: FAT becomes BODYFAT, HEART becomes HEARTRATE and STEP becomes STEPS. A null
     * input, or a constant with no case here, yields null, so callers must handle null.
     * getTypeEnumForType does the reverse mapping, targeting DataPointPostModel.TypeEnum.
     */
    public static MeasureType getTypeFromTypeEnum(DataPointModel.TypeEnum type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case WEIGHT:
                return MeasureType.WEIGHT;
            case FAT:
                return MeasureType.BODYFAT;
            case WATER:
                return MeasureType.WATER;
            case MUSCLE:
                return MeasureType.MUSCLE;
            case SLEEP:
                return MeasureType.SLEEP;
            case HEART:
                return MeasureType.HEARTRATE;
            case STEP:
                return MeasureType.STEPS;
            case CALORIES:
                return MeasureType.CALORIES;
            case BMI:
                return MeasureType.BMI;
            case DIASTOLIC:
                return MeasureType.DIASTOLIC;
            case SYSTOLIC:
                return MeasureType.SYSTOLIC;
            case IRREGULARHEARTBEAT:
                return MeasureType.IRREGULARHEARTBEAT;
            case PULSERATE:
                return MeasureType.PULSERATE;
            case PM:
                return MeasureType.PM;
            case MOVEMENTINDICATOR:
                return MeasureType.MOVEMENTINDICATOR;
            case TEMPERATURE:
                return MeasureType.TEMPERATURE;
            case METABOLICRATE:
                return MeasureType.METABOLICRATE;

        }
        return null;
    }

    // Data API

    public Response<DataPointRootModel> getDataPointsBetween(DateTime start, DateTime end) {
        // Uses service number 0, the same default the other short overloads pass to
        // DataApiFactory.
        return getDataPointsBetween(start, end, 0);
    }

    /**
     * Both bounds are widened to whole days through DateUtils before conversion to epoch millis. A
     * null start becomes 0, so the range is open at the beginning. A null end becomes the current
     * instant rather than the end of today. For example, a start at 14:30 on some day is first
     * moved to the start of that day, so the range covers the whole day.
     */
    public Response<DataPointRootModel> getDataPointsBetween(DateTime start, DateTime end, int serviceNumber) {
        long startLong = 0L;
        if (start != null) {
            start = DateUtils.setToStartOfDay(start);
            startLong = start.getMillis();
        }
        long endLong;
        if (end != null) {
            end = DateUtils.setToEndOfDay(end);
            endLong = end.getMillis();
        } else {
            endLong = DateTime.now().getMillis();
        }
        return doRequest(new DataApiFactory(serviceNumber).getService().apiV1DataDatapointsGet(startLong, endLong));
    }

    /**
     * Overload that uses service number 0.
     */
    public Response<DataPointRootModel> getDataPoints(long timestamp, String[] moduleName) {
        return getDataPoints(timestamp, 0, moduleName);
    }

    /**
     * Overload that uses service number 0.
     */
    public Response<List<RoomDataPointModel>> getRoomDataPoints(long timestamp) {
        return getRoomDataPoints(timestamp, 0);
    }

    /**
     * Requests data points changed since timestamp, limited to the given module names, through the
     * service selected by serviceNumber.
     */
    public Response<DataPointRootModel> getDataPoints(long timestamp, int serviceNumber, String[] moduleName) {

        return doRequest(new DataApiFactory(serviceNumber).getService().apiV1DataDatapointsChangedsinceGet(timestamp, moduleName));
    }

    /**
     * Returns the Single directly, bypassing doRequest. Network failures therefore arrive as Rx
     * errors, and the maintenance status is not rewritten.
     */
    public Single<DataPointRootModel> getDataPointsObservable(long timestamp, String[] moduleName) {

        return new DataApiFactory(0).getServiceObservable().apiV1DataDatapointsChangedsinceGetObservable(timestamp, moduleName);
    }

    /**
     * Runs the room tracking model GET through doRequest on the service chosen by serviceNumber.
     */
    public Response<List<RoomDataPointModel>> getRoomDataPoints(long timestamp, int serviceNumber) {

        return doRequest(new DataApiFactory(serviceNumber).getService().apiV1DataDatapointsRoomtrackingmodelGet());
    }

    /**
     * Rx variant on service 0 that passes timestamp to the API. Errors surface through the
     * Observable rather than as a synthesized Response.
     */
    public Observable<List<RoomDataPointModel>> getRoomDataPointsObservable(long timestamp) {

        return new DataApiFactory(0).getServiceObservable().apiV1DataDatapointsRoomtrackingmodelGetObservable(timestamp);
    }


    /**
     * Fetches the user's device model from the service selected by serviceNumber.
     */
    public Response<UserSpecificDeviceModel> getUserSpecificDevice(int serviceNumber) {
        return doRequest(new DataApiFactory(serviceNumber).getService().apiV1DataDatapointsGetUserSpecificDeviceModelGet());
    }

    /**
     * timestamp must be non-null, because getMillis is called on it before the request is built.
     * This method uses the no-argument DataApiFactory.
     */
    public Response<Void> UpsertUserSpecificeDevicePost(ConnectedDevice connectedDevice, DateTime timestamp) {
        return doRequest(new DataApiFactory().getService().apiV1DataDatapointsUpsertUserSpecificeDevicePost(connectedDevice, timestamp.getMillis()));
    }

    /**
     * Removes the device with this MAC address. timestamp is sent as epoch millis and must be
     * non-null.
     */
    public Response<Void> deleteUserSpecificeDevice(String macAddress, DateTime timestamp) {
        return doRequest(new DataApiFactory().getService().apiV1DeleteUserSpecificeDeviceDelete(macAddress, timestamp.getMillis()));
    }

    /**
     * Builds one post model per tracking item and sends them in a single request. An empty list
     * posts an empty list. Device fields depend on the type. PM and TEMPERATURE items take their
     * device data from the room tracking record found by device id. Every other type takes it from
     * the stored Device matched by MAC. If the lookup finds nothing, the device fields are left
     * unset. A non-room item with no device at all gets placeholder strings, so for example a
     * STEPS entry without a device posts "No mac-address".
     */
    public Response<Void> setDataPoints(List<Tracking> tracking, DateTime requesttimestamp) {
        // Presized to the input count, since each item produces exactly one model.
        List<DataPointPostModel> models = new ArrayList<>(tracking.size());
        Log.e(TAG, "Post tracking data:  " + tracking.size());
        for (Tracking trackingItem : tracking) {
            DataPointPostModel model = new DataPointPostModel();
            model.setTimestamp(trackingItem.getDate().getMillis());
            model.setType(getTypeEnumForType(trackingItem.getType()));
            model.setValue(trackingItem.getValue());
            model.setDuration((double)trackingItem.getDuration());
            model.setDeleted(trackingItem.getDeleted());
            // Only PM and TEMPERATURE readings take the room tracking branch; all other measure
            // types take the Bluetooth device branch.
            if (!trackingItem.getType().equals(MeasureType.PM)&&!trackingItem.getType().equals(MeasureType.TEMPERATURE)){
            if (trackingItem.getDevice() != null) {
                // The stored Device record is used instead of the object attached to the item, so
                // firmware and device type come from persistence.
                Device device = DeviceHelper.getInstance().getDeviceForMac(trackingItem.getDevice().getMac());
                if (device != null) {
                    model.setDeviceMacAddress(device.getMac());
                    model.setDeviceFirmware(device.getFirmware());
                    model.setDeviceType(device.getDeviceType().getDisplayName());
                }
            }else {
                model.setDeviceMacAddress("No mac-address");
                model.setDeviceFirmware("No firmware");
                model.setDeviceType("No device type");
            }
            } else {
                RoomModelTracking roomModelTracking = ATHelper.getInstance().getRoomModelTrackingList(trackingItem.getDeviceId());
                if (roomModelTracking != null) {
                    // The numeric room id is stringified into the custom name field. The device
                    // type is always the AC500 display name in this branch.
                    model.setDeviceCustomName(String.valueOf(roomModelTracking.getRoomId()));
                    model.setDeviceMacAddress(roomModelTracking.getMacAddress());
                    model.setDeviceFirmware("No firmware");
                    model.setDeviceType(ObsaniaBluetoothDevice.AC500.getDisplayName());
                }
            }
            models.add(model);
        }
        // requesttimestamp must be non-null; its millis go along with the batch.
        return doRequest(new DataApiFactory().getService().apiV1DataDatapointsPost(models, requesttimestamp.getMillis()));
    }

    /**
     * A type with no server mapping produces a locally built 400 response, and no network call is
     * made.
     */
    public Response<Void> deleteDataPoint(DateTime timestamp, MeasureType type) {
        DataPointPostModel.TypeEnum typeEnum = getTypeEnumForType(type);
        if (typeEnum == null) {
            return generateResponse(HTTPConstants.HTTP_BAD_REQUEST, "TypeEnum for " + type + " could not be found.");
        }
        // The server receives the enum constant's name as the type string, together with the
        // timestamp in millis.
        return doRequest(new DataApiFactory().getService().apiV1DataDatapointsDelete(timestamp.getMillis(), typeEnum.name()));
    }

    public Response<Void> deleteDataInRange(DateTime timestampFrom, DateTime timestampTo, List<MeasureType> types) {
        // Each MeasureType becomes its server enum name. The lambda yields null for a type without
        // a mapping; what happens to such entries is decided by ObsaniaUtility.convertList. Both
        // timestamps must be non-null.
        return doRequest(new DataApiFactory().getService().apiV1DataDatapointsListDelete(timestampFrom.getMillis(), timestampTo.getMillis(), ObsaniaUtility.convertList(types, type -> {
            DataPointPostModel.TypeEnum typeEnum = getTypeEnumForType(type);
            if (typeEnum != null) {
                return typeEnum.name();
            } else {
                return null;
            }
        })));
    }

    /**
     * Asks the server to delete the data points recorded for the room tracker with this MAC
     * address.
     */
    public Response<Void> deleteDataInRangeForAT(String macAddress) {

        return doRequest(new DataApiFactory().getService().apiV1DataDatapointsListDeleteForAT(macAddress));
    }

    /**
     * Sends the renamed room tracker model with timestamp in millis, which must be non-null.
     */
    public Response<Void> renameATDevice(RoomDataPointModel list, DateTime timestamp) {
        return doRequest(new DataApiFactory().getService().apiV1DataDatapointsRenameForAT(list, timestamp.getMillis()));
    }

    // Goal API

    public Response<DayGoalsEntity> getDailyGoals() {
        // Reads the day goals from the goal service through doRequest.
        return doRequest(new GoalApiFactory().getService().apiV1GoalsDayGet());
    }

    public Response<DayGoalsEntity> setDailyGoals() {
        // Reads the four day goals from the Session. A missing goal is sent as 0.
        Session session = Session.getInstance(ObsaniaApplication.getContext());
        Goal goalSteps = session.getGoalForType(MeasureType.STEPS);
        Goal goalSleep = session.getGoalForType(MeasureType.SLEEP);
        Goal goalCalories = session.getGoalForType(MeasureType.CALORIES);
        Goal goalHeartRate = session.getGoalForType(MeasureType.HEARTRATE);
        // Steps and heart rate are cast to int, which truncates, so a goal of 7500.9 steps is sent
        // as 7500. The sleep goal is converted from hours to millis by DateUtils.
        return setDailyGoals(/*steps*/goalSteps != null ? (int) goalSteps.getValue() : 0,
                /*sleep*/goalSleep != null ? DateUtils.convertHoursToMillis(goalSleep.getValue()) : 0L,
                /*calories*/goalCalories != null ? goalCalories.getValue() : 0.0,
                /*heartRate*/goalHeartRate != null ? (int) goalHeartRate.getValue() : 0);
    }

    /**
     * All four fields are posted together, so posting overwrites every day goal at once, including
     * those sent as 0.
     */
    public Response<DayGoalsEntity> setDailyGoals(int steps, long sleep, double calories, int heartRate) {
        DayGoalsEntity entity = new DayGoalsEntity();
        entity.setGoalCalories(calories);
        entity.setGoalSleep(sleep);
        entity.setGoalSteps(steps);
        entity.setGoalHeart(heartRate);
        return doRequest(new GoalApiFactory().getService().apiV1GoalsDayPost(entity));
    }

    /**
     * Both dates are required to be non-null and are sent as epoch millis.
     */
    public Response<List<GoalEntity>> getWeightGoals(DateTime start, DateTime end) {
        return doRequest(new GoalApiFactory().getService().apiV1GoalsWeightGet(start.getMillis(), end.getMillis()));
    }

    public Response<GoalEntity> getLatestWeightGoal() {
        return doRequest(new GoalApiFactory().getService().apiV1GoalsWeightCurrentGet());
    }

    /**
     * With no weight goal in the Session, this returns a successful Response with a null body and
     * makes no request. Callers must check the body for null, not just isSuccessful.
     */
    public Response<GoalEntity> setLatestWeightGoal() {
        Goal goalWeight = Session.getInstance(ObsaniaApplication.getContext()).getGoalForType(MeasureType.WEIGHT);
        if (goalWeight != null) {
            // The goal's stored start and end dates are wrapped in DateTime so that setWeightGoals
            // can take their millis.
            return setWeightGoals(goalWeight.getStartValue(), goalWeight.getValue(), new DateTime(goalWeight.getStartDate()), new DateTime(goalWeight.getEndDate()));
        } else {
            return Response.success(null);
        }
    }

    /**
     * Posts start and target weight together with both timestamps in millis. Neither date may be
     * null.
     */
    public Response<GoalEntity> setWeightGoals(double startWeight, double goalWeight, DateTime startTimestamp, DateTime goalTimestamp) {
        SetGoalModel goal = new SetGoalModel();
        goal.setStartWeight(startWeight);
        goal.setGoalWeight(goalWeight);
        goal.setStartTimestamp(startTimestamp.getMillis());
        goal.setGoalTimestamp(goalTimestamp.getMillis());
        return doRequest(new GoalApiFactory().getService().apiV1GoalsWeightSetPost(goal));
    }

    // Account API (User Registration)

    /**
     * Register a user with the given username and password.
     *
     * @param username user name
     * @param password password
     * @return the server response, or a generated error response on failure
     */
    public Response<RegisterResponseModel> registerUser(String username, String password, long tncTimeStamp) {
        RegisterModel registration = new RegisterModel();
        registration.setEmail(username);
        registration.setPassword(password);
        registration.setGtcAcceptedTimestamp(tncTimeStamp);
        // The language is the default locale's language code, for example "de", so the server sees
        // the device setting and not an in-app choice.
        registration.setLanguage(Locale.getDefault().getLanguage());
        registration.setDeviceType("Android");
        // The version fields are fixed literals here, whereas sendProfile reads them from the
        // installed package through SystemUtils.
        registration.setVersionnumber("7.2.6");
        registration.setVersioncode(String.valueOf(2017110188));
        // Logs the language at error level on every registration.
        Log.e("RestLogic",":::::::language:::::"+Locale.getDefault().getLanguage());
        return doRequest(new AccountApiFactory().getService().apiV1AccountRegisterPost(registration));
    }

    /**
     * Rx variant of registerUser. It sends no version fields, and its errors travel through the
     * Observable instead of doRequest.
     */
    public Observable<RegisterResponseModel> registerUserObserver(String username, String password, long tncTimeStamp) {
        RegisterModel registration = new RegisterModel();
        registration.setEmail(username);
        registration.setPassword(password);
        registration.setGtcAcceptedTimestamp(tncTimeStamp);
        registration.setLanguage(Locale.getDefault().getLanguage());
        registration.setDeviceType("Android");
        return new AccountApiFactory().getServiceObservable().apiV1AccountRegisterPostObservable(registration);
    }

    /**
     * Sends the email together with the device locale language and device type.
     */
    public Response<RegisterResponseModel> forgotPassword(String username) {
        ForgetPasswordModel forget = new ForgetPasswordModel();
        forget.setEmail(username);
        forget.setLanguage(Locale.getDefault().getLanguage());
        forget.setDeviceType("Android");

        return doRequest(new AccountApiFactory().getService().apiV1AccountForgetpasswordPost(forget));
    }

    /**
     * Rx variant of forgotPassword; failures surface as Observable errors.
     */
    public Observable<RegisterResponseModel> forgotPasswordObserver(String username) {
        ForgetPasswordModel forget = new ForgetPasswordModel();
        forget.setEmail(username);
        forget.setLanguage(Locale.getDefault().getLanguage());
        forget.setDeviceType("Android");

        return new AccountApiFactory().getServiceObservable().apiV1AccountForgetpasswordPostObservable(forget);
    }

    // Manage API (Profile Management and Password Change)

    public Response<VoidModel> changePassword(String oldPassword, String newPassword) {
        // Sends the old and new password together; no comparison is made on the client.
        ChangePasswordModel passwordModel = new ChangePasswordModel();
        passwordModel.setPasswordOld(oldPassword);
        passwordModel.setPassword(newPassword);
        passwordModel.setDeviceType("Android");
        return doRequest(new ManageApiFactory().getService().apiV1ManageChangepasswordPost(passwordModel));
    }

    public Response<ProfileModel> getProfile() {
        return doRequest(new ManageApiFactory().getService().apiV1ManageProfileMeGet());
    }

    /**
     * Maps the User onto the profile post model. Gender is binary, taken from isMale. The activity
     * level goes through getActivityLevelEnum. The birth date is converted through its millis, so
     * it must be non-null. The unit is always kg, and the version fields come from the installed
     * package via context.
     */
    public Response<Object> sendProfile(User user, Context context) {
        ProfilePostModel model = new ProfilePostModel();

        model.setGender(user.isMale() ? ProfilePostModel.GenderEnum.Male : ProfilePostModel.GenderEnum.Female);
        model.setActivityLevel(getActivityLevelEnum(user.getAthleticState()));
        model.setHeight(user.getHeightInCm());
        model.setBirth(new Date(user.getBirthDate().getMillis()));
        model.setFirstName(user.getFirstName());
        model.setLastName(user.getLastName());
        model.setMeassurmentUnit(ProfilePostModel.MeassurmentUnitEnum.kg);
        // The step size is widened to double because the model's stride field takes a double.
        model.setStride((double) user.getStepsize());
        model.setDeviceType("Android");
        model.setVersionCode(SystemUtils.getVersionCode(context));
        model.setVersionNumber(SystemUtils.getVersionName(context));
        return doRequest(new ManageApiFactory().getService().apiV1ManageProfileMePost(model));
    }

    /**
     * The arguments map crosswise onto the model: apptype goes into device type, version into
     * version number, and poststring into version code.
     */
    public Response<Void> postUpdateVersionDetail(String apptype, String version,String poststring) {
        UpdateVersionDetailModel model = new UpdateVersionDetailModel();
        model.setVersionNumber(version);
        model.setDeviceType(apptype);
        model.setVersionCode(poststring);
        return doRequest(new ManageApiFactory().getService().apiV1ManageUpdateVersionDetail(model));
    }

    /**
     * Uploads the file at the user's image path as a multipart part named "file". The whole path
     * string is also used as the part's file name.
     */
    public Response<StorageResult> sendProfileImage(User user) {
        File file = new File(user.getImageUri());
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileRequest = MultipartBody.Part.createFormData("file", user.getImageUri(), requestFile);
        return doRequest(new ManageApiFactory().getService().apiV1ManageProfileMeImagePost(fileRequest));
    }

    /**
     * Executes the call synchronously on the calling thread. On Android this must not be the main
     * thread, since network access there throws. A retrofit Call can be executed only once, so
     * each method builds a fresh one. An IOException becomes a synthesized server error response.
     * Other exceptions propagate to the caller.
     */
    private <T> Response<T> doRequest(Call<T> call) {
        Response<T> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = generateResponse(HTTPConstants.HTTP_SERVER_ERROR, "There was an error while communicating with the server.");
        }

        // A maintenance status is replaced by an error response carrying the localized alert text,
        // so screens can show the body as is.
        if (response.code() == HTTPConstants.HTTP_SERVER_MAINTENANCE_ERROR) {
            response = generateResponse(HTTPConstants.HTTP_SERVER_MAINTENANCE_ERROR, ObsaniaApplication.getContext().getString(R.string.alert_server_error));
        }
        return response;
    }

    /**
     * Retrofit's Response.error accepts only codes of 400 or higher, so code must be an error
     * status. The body is plain text with no media type.
     */
    private <T> Response<T> generateResponse(int code, String text) {
        return Response.error(code, ResponseBody.create(null, text));
    }

    /**
     * Translates an app MeasureType into the post model enum. The type must be non-null, because
     * switching on null throws. Any constant without a case returns null, and callers such as
     * deleteDataPoint check for that.
     */
    private DataPointPostModel.TypeEnum getTypeEnumForType(MeasureType type) {
        switch (type) {
            case WEIGHT:
                return DataPointPostModel.TypeEnum.WEIGHT;
            case BODYFAT:
                return DataPointPostModel.TypeEnum.FAT;
            case WATER:
                return DataPointPostModel.TypeEnum.WATER;
            case MUSCLE:
                return DataPointPostModel.TypeEnum.MUSCLE;
            case SLEEP:
                return DataPointPostModel.TypeEnum.SLEEP;
            case HEARTRATE:
                return DataPointPostModel.TypeEnum.HEART;
            case STEPS:
                return DataPointPostModel.TypeEnum.STEP;
            case CALORIES:
                return DataPointPostModel.TypeEnum.CALORIES;
            case BMI:
                return DataPointPostModel.TypeEnum.BMI;
            case DIASTOLIC:
                return DataPointPostModel.TypeEnum.DIASTOLIC;
            case SYSTOLIC:
                return DataPointPostModel.TypeEnum.SYSTOLIC;
            case IRREGULARHEARTBEAT:
                return DataPointPostModel.TypeEnum.IRREGULARHEARTBEAT;
            case PULSERATE:
                return DataPointPostModel.TypeEnum.PULSERATE;
            case PM:
                return DataPointPostModel.TypeEnum.PM;
            case MOVEMENTINDICATOR:
                return DataPointPostModel.TypeEnum.MOVEMENTINDICATOR;
            case TEMPERATURE:
                return DataPointPostModel.TypeEnum.TEMPERATURE;
            case METABOLICRATE:
                return DataPointPostModel.TypeEnum.METABOLICRATE;
        }
        return null;
    }

    /**
     * Uses raw as an index into the enum's declared order. Zero, negative values and values past
     * the end all fall back to NotSpecified. For example, raw 2 returns the third constant, while
     * raw 0 never selects index 0.
     */
    private ProfilePostModel.ActivityLevelEnum getActivityLevelEnum(int raw) {
        ProfilePostModel.ActivityLevelEnum[] values = ProfilePostModel.ActivityLevelEnum.values();
        if (raw > 0 && raw < values.length) {
            return values[raw];
        } else {
            return ProfilePostModel.ActivityLevelEnum.NotSpecified;
        }

    }

    /**
     * Prints method, URL, headers and body at debug level. Any exception is caught, so logging
     * cannot interrupt a request.
     */
    private void logRequest(Request request) {
        try {
            Log.d(TAG, "logRequest: method: " + request.method());
            Log.d(TAG, "logRequest: url: " + request.url());
            Log.d(TAG, "logRequest: headers: " + request.headers());
            Log.d(TAG, "logRequest: body: " + readRequestBody(request.body()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints status, message and body. List bodies are printed entry by entry through
     * ObsaniaUtility.printList.
     */
    private void logResponse(Response response) {
        try {
            Log.d(TAG, "logResponse: code: " + response.code() + " -> " + (response.isSuccessful() ? "successful" : "not successful"));
            Log.d(TAG, "logResponse: message: " + response.message());
            if (response.isSuccessful() && response.body() != null) {
                Log.d(TAG,"logResponse: String: "+response.body().toString());
            }
            if (response.body() != null) {
                if (response.body() instanceof List) {
                    ObsaniaUtility.printList((List) response.body(), "body");
                } else {
                    Log.d(TAG, "logResponse: body: " + response.body());
                }
            }

            // ResponseBody.string() consumes the error body, so once it has been logged, callers
            // can no longer read it.
            try {
                if (response.errorBody() != null) {
                    Log.d(TAG, "logResponse: error: " + response.errorBody().string());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Serializes the body into an Okio buffer and decodes it as UTF-8. A null body, or an
     * IOException during writeTo, leaves the result as the empty string.
     */
    private String readRequestBody(RequestBody body) {
        String text = "";
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
                text = buffer.readUtf8();
            }
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Asks the account service about the account for this username.
     */
    public Response<ValidateAccountModel> getValidateAccount(String username) {
        return doRequest(new AccountApiFactory().getService().apiV1ValidateAccountGet(username));
    }

    /**
     * Asks the account API to resend the email confirmation for username, with device type
     * Android.
     */
    public Response<Void> postUpdateVersionDetail(String username) {
        return doRequest(new AccountApiFactory().getService().apiV1AccountResendEmailConfirmationPost(username,"Android"));
    }

    /**
     * type is passed to DataApiFactory as the service number. The tiles are requested in
     * languageCode.
     */
    public Response<List<NotificationModel>> getNotificationTiles(int type,String languageCode) {
        return doRequest(new DataApiFactory(type).getService().apiV1NotificationTileGet(languageCode));
    }

    /**
     * Same service selection as getNotificationTiles, but for the tiles shown when the user has
     * skipped sign-in.
     */
    public Response<List<NotificationModel>> getSkipUserNotificationTiles(int type,String languageCode) {
        return doRequest(new DataApiFactory(type).getService().apiV1SkipUserNotificationTilesGet(languageCode));
    }

    /**
     * type must have a mapping in getTypeEnumForType, because name() is called on the result
     * directly.
     */
    public Response<Void> apiV1DataDatapointDeleteForGoalTypes(MeasureType type){
        DataPointPostModel.TypeEnum typeEnum = getTypeEnumForType(type);
        return doRequest(new DataApiFactory().getService().apiV1DataDatapointDeleteForGoalTypes(typeEnum.name()));
    }

    /**
     * Deletes the weight goal data points through the no-argument DataApiFactory.
     */
    public Response<Void> apiV1DataDatapointDeleteForGoalTypeWeight(){
        return doRequest(new DataApiFactory().getService().apiV1DataDatapointDeleteForGoalTypeWeight());
    }

    /**
     * Checks the app update status on service number 0.
     */
    public Response<StatusModel> getAppUpdateStatus(){
        return doRequest(new DataApiFactory(0).getService().apiV1AppUpdateStatusGet());
    }

    /**
     * Requests a one-time code to be sent for this email.
     */
    public Response<EmailOtpModel> getEmailOTP(String email) {
        return doRequest(new AccountApiFactory().getService().apiV1GetEmailOtp(email));
    }

    /**
     * Sends the email and the entered one-time code to the server for verification.
     */
    public Response<EmailOtpModel> getVerifyEmailOTP(String email,String otp) {
        return doRequest(new AccountApiFactory().getService().apiV1GetVerifyEmailOtp(email,otp));
    }
}
