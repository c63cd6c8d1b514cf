/*
 * Connects the app to Google Fit through a GoogleApiClient and pushes locally stored tracking
 * records into the Fit history and sessions stores. The constructor builds and starts the client
 * bound to a FragmentActivity. manageSignIn tries a silent sign-in and falls back to signIn, whose
 * result returns to the calling activity under RC_SIGN_IN, and onStop releases the client.
 * sendDataToGoogleFit hands Tracking records to a background task that sorts them by measure type
 * into one DataSet per type, inserts each non-empty set with a blocking call and records sync
 * times in the shared Session preferences. Sleep records instead become separate Fit sessions sent
 * through the signed-in account. Each public method that uses the client checks it for null first.
 */
package de.obsania.connect.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessActivities;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.HealthDataTypes;
import com.google.android.gms.fitness.data.HealthFields;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.BPHelper;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Holds at most one GoogleApiClient per instance; sign-in, sign-out, disconnect and history
 * inserts all go through that field, and the inner task reads it directly.
 */
public class GoogleFitManager {

    /**
     * Request code passed to startActivityForResult in signIn; the launching activity must match
     * its onActivityResult against this value to receive the sign-in outcome, which this class
     * never reads itself.
     */
    public static final int RC_SIGN_IN = 9001;
    /**
     * OAuth scope strings requested together with the two blood-pressure scopes below in
     * buildFitnessClient; they are not final, so reassigning them before a manager is built
     * changes what sign-in asks for.
     */
    public static String FITNESS_ACTIVITY_READ_WRITE = "https://www.googleapis.com/auth/fitness.activity.write";
    public static String FITNESS_BODY_READ_WRITE = "https://www.googleapis.com/auth/fitness.body.write";
    private static final String TAG = "GoogleFitManager";
    /**
     * Null until buildFitnessClient succeeds and stays null if the builder throws, in which case
     * the sign-in, sync and stop methods do nothing and isConnected returns false.
     */
    private GoogleApiClient mClient;
    /**
     * Blood-pressure scopes, also requested at sign-in; the write scope covers the blood-pressure
     * data set that the task inserts.
     */
    public static String BP_WRITE_PERMISSION = "https://www.googleapis.com/auth/fitness.blood_pressure.write";
    public static String BP_READ_PERMISSION = "https://www.googleapis.com/auth/fitness.blood_pressure.read";



    /**
     * Builds the client and starts connecting at once, so the given activity becomes the owner of
     * auto-management; later pass the same activity to onStop so stopAutoManage releases that
     * binding.
     */
    public GoogleFitManager(@NonNull FragmentActivity fragContext) {
        buildFitnessClient(fragContext);
    }

    /**
     * Sets up sign-in options with email and four Fit scopes, then a client with the History and
     * Google Sign-In APIs that auto-manages its connection on the given activity under client id
     * 0.
     */
    private void buildFitnessClient(@NonNull FragmentActivity fragContext) {
        // Only the constructor calls this method, and the field is still null at that point, so
        // the client is always built; the other clauses only matter on a repeated call.
        if (mClient == null || !mClient.isConnected() || !mClient.isConnecting()) {
            // Common Sign-in:
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(new Scope(FITNESS_ACTIVITY_READ_WRITE), new Scope(FITNESS_BODY_READ_WRITE),new Scope(BP_WRITE_PERMISSION),new Scope(BP_READ_PERMISSION))
                    .build();
            // enableAutoManage can throw IllegalStateException, for example when client id 0 is
            // already auto-managed on the same activity; the exception is only logged and mClient
            // keeps its previous null value.
            try {
                mClient = new GoogleApiClient.Builder(fragContext)
                        .addApi(Fitness.HISTORY_API)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .addConnectionCallbacks( new GoogleApiClient.ConnectionCallbacks() {
                            // Both connection callbacks are empty, so nothing waits for a
                            // successful connection; later inserts use whatever state the client
                            // is in when they run.
                            @Override
                            public void onConnected(Bundle bundle) {
                            }
                            @Override
                            public void onConnectionSuspended(int i) {
                            }
                        })
                        .enableAutoManage(fragContext, 0, connectionResult -> {
                            // Failures reported through auto-management are only logged; nothing
                            // retries the connection or tells the user.
                            @SuppressLint("LogNotTimber")
                            String message = "Google Play services connection failed. Cause: " +
                                    connectionResult.toString();
                            Log.i(TAG, message);
                        })
                        .build();
                // Starts the connection immediately; since the callbacks above are empty, no code
                // is notified when it completes.
                mClient.connect();
            } catch (IllegalStateException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Builds a FitnessOptions set with read access for blood pressure and glucose and write access
     * for height, weight and heart rate, separate from the OAuth scopes requested in
     * buildFitnessClient.
     */
    private FitnessOptions getFitnessOption() {
        return FitnessOptions.builder()
                .addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE, FitnessOptions.ACCESS_READ)
                .addDataType(HealthDataTypes.TYPE_BLOOD_GLUCOSE, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .build();
    }

    /**
     * Tries a silent sign-in first so an already signed-in user sees no screen; only when the
     * pending silent attempt later reports failure is the interactive flow launched through
     * signIn.
     */
    public void manageSignIn(@NonNull AppCompatActivity appCompatActivity) {
        if (mClient != null) {
            // silentSignIn returns an OptionalPendingResult that is either already done, when a
            // cached result exists, or still pending.
            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mClient);
            // A done result is only logged; its success is not checked, so a cached failed result
            // does not start the interactive flow.
            if (opr.isDone()) {
                Log.d(TAG, "Got cached sign-in");
            } else {
                // The callback captures appCompatActivity and uses it to open the sign-in screen
                // once the silent attempt has finished unsuccessfully.
                opr.setResultCallback(googleSignInResult -> {
                    if (!googleSignInResult.isSuccess()) {
                        signIn(appCompatActivity);
                    }
                });
            }
        }
    }

    /**
     * Opens the Google sign-in screen; the chosen account arrives in the caller's onActivityResult
     * under RC_SIGN_IN.
     */
    public void signIn(@NonNull AppCompatActivity appCompatActivity) {
        if (mClient != null) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mClient);
            appCompatActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    /**
     * Signs out only when the client is fully connected; the callback ignores the returned status.
     */
    public void signOut() {
        if (mClient != null && mClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mClient).setResultCallback(status -> {
            });
        }
    }

    /**
     * Counts a connection still in progress as connected, so true does not mean an insert will
     * find the client ready.
     */
    public boolean isConnected() {
        return (mClient != null && (mClient.isConnected() || mClient.isConnecting()));
    }

    /**
     * Stops auto-management and disconnects only when fully connected; a client that is still
     * connecting is left as it is.
     */
    public void onStop(@NonNull FragmentActivity fragNssContext) {
        if (mClient != null && mClient.isConnected()) {
            mClient.stopAutoManage(fragNssContext);
            mClient.disconnect();
        }
    }

    /**
     * Returns at once; the upload runs on an AsyncTask and its outcome is visible to the user only
     * as a toast when isLoaderShowing is true.
     */
    public void sendDataToGoogleFit(Context context, boolean isLoaderShowing,
                                    Activity activity, List<Tracking> trackingList) {
        // With no client built the call is ignored, so no upload happens and no sync time is
        // recorded.
        if (mClient != null)
            new GoogleFitManager.InsertDataTask(context, isLoaderShowing, activity)
                    .execute(trackingList);
    }
    /**
     * Inner, non-static task so it can read the outer mClient; doInBackground groups the records
     * into per-type data sets and uploads them, and onPostExecute reports the combined result.
     */
    private class InsertDataTask extends AsyncTask<List<Tracking>, Void, Boolean> {
        /**
         * Context used for data-source package names, the Session preferences, the signed-in
         * account lookup and the result toasts.
         */
        private Context mContext;
        /**
         * Created only when an activity is given and the loader is requested, while onPreExecute
         * and onPostExecute use it whenever isLoaderShowing is true, so callers asking for the
         * loader must pass a non-null activity.
         */
        private ProgressDialog dialog;
        private boolean isLoaderShowing = false;
        /**
         * Shared preferences wrapper from Session.getInstance; the task writes per-type and
         * overall sync times into it and commits them at the end of doInBackground.
         */
        private Session mSessionPref;
        /**
         * Only used as the window owner of the progress dialog.
         */
        private Activity activity;

        InsertDataTask(Context context, boolean isLoaderShowing, Activity dashboardActivity) {
            mContext = context;
            this.isLoaderShowing = isLoaderShowing;
            activity = dashboardActivity;
            mSessionPref = Session.getInstance(context);
            if (activity != null && isLoaderShowing) {
                dialog = new ProgressDialog(activity);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the upload starts and shows a dialog that a touch
            // outside it cannot dismiss.
            if (Boolean.TRUE.equals(this.isLoaderShowing)) {
                dialog.setMessage("Google fit data syncing...");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }

        /**
         * Runs off the UI thread, which is why the blocking await calls below are allowed here;
         * only the first list in params is read.
         */
        @SafeVarargs
        @Override
        protected final Boolean doInBackground(List<Tracking>... params) {
            // Overwritten by each attempted insert, so the returned value reflects only the last
            // non-empty set in the order blood pressure, calories, body fat, heart rate, weight,
            // steps; with nothing to insert it stays false.
            boolean flag = false;
            List<Tracking> trackings = params[0];

            // Create the data sources
            DataSource bodyFatSource =
                    new DataSource.Builder().setAppPackageName(mContext).setDataType(DataType.TYPE_BODY_FAT_PERCENTAGE).setType(DataSource.TYPE_RAW).build();
            // Each source names this app as the origin of one data type, and every record of that
            // type lands in the single data set created from it.
            DataSource weightSource = new DataSource.Builder().setAppPackageName(mContext).setDataType(DataType.TYPE_WEIGHT).setType(DataSource.TYPE_RAW).build();
            DataSource caloriesSource = new DataSource.Builder().setAppPackageName(mContext).setDataType(DataType.TYPE_CALORIES_EXPENDED).setType(DataSource.TYPE_RAW).build();
            // setType is called twice here, so unlike the other sources the heart-rate source ends
            // up as TYPE_DERIVED and also carries a stream name.
            DataSource heartSource = new DataSource.Builder().setAppPackageName(mContext).setDataType(DataType.TYPE_HEART_RATE_BPM).setType(DataSource.TYPE_RAW).setStreamName(" - heart count").setType(DataSource.TYPE_DERIVED).build();
            DataSource stepSource = new DataSource.Builder().setAppPackageName(mContext).setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_RAW).build();
            DataSource bpSource = new DataSource.Builder().setAppPackageName(mContext).setDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE).setType(DataSource.TYPE_RAW).build();
            // The sets start empty; the emptiness checks after the loop decide which of them are
            // uploaded at all.
            DataSet bodyfatDataSet = DataSet.create(bodyFatSource);
            DataSet caloriesDataSet = DataSet.create(caloriesSource);
            DataSet heartDataSet = DataSet.create(heartSource);
            DataSet weightDataSet = DataSet.create(weightSource);
            DataSet stepDataSet = DataSet.create(stepSource);
            DataSet bpDataSet = DataSet.create(bpSource);

            for (Tracking trackingObj : trackings) {
                switch (trackingObj.getType()) {
                    case BODYFAT:
                        DataPoint bodyfat = bodyfatDataSet.createDataPoint();
                        // Non-positive values are dropped: the point is created but never added,
                        // so it never reaches Fit.
                        if (trackingObj.getValue() > 0) {
                            // Point measurements get a one-minute interval ending at the record
                            // time, e.g. a reading at 08:30 is stored from 08:29 to 08:30.
                            bodyfat.setTimeInterval(trackingObj.getDate().minusMinutes(1).getMillis(), trackingObj.getDate().getMillis(), TimeUnit.MILLISECONDS);
                            bodyfat.getValue(Field.FIELD_PERCENTAGE).setFloat((float) trackingObj.getValue());
                            bodyfatDataSet.add(bodyfat);
                        }
                        break;
                    // Calories and steps share one branch; the type check inside picks the data
                    // set, the field and the conversion, int for steps and float for calories.
                    case CALORIES:
                    case STEPS:
                        // Any IllegalStateException raised in this branch is logged and only the
                        // current record is skipped; the loop continues with the next one.
                        try {
                            // With a real time range, the interval is kept as it is and
                            // ObsaniaUtility.verifyGoogleFitData must accept it before a point is
                            // added.
                            if ((trackingObj.getEndDate().getMillis() > trackingObj.getDate().getMillis())) {
                                if (trackingObj.getType() == MeasureType.STEPS) {
                                    Log.e(TAG,"Steps  :  "+trackingObj.getValue());
                                    Log.e(TAG,"DateTime start  :  "+trackingObj.getDate());
                                    Log.e(TAG,"DateTime end :  "+trackingObj.getEndDate());

                                    if(ObsaniaUtility.verifyGoogleFitData(trackingObj.getDate().getMillis(),
                                            trackingObj.getEndDate().getMillis(),trackingObj.getType(),
                                            trackingObj.getValue())) {
                                        DataPoint step = stepDataSet.createDataPoint();
                                        step.setTimeInterval(trackingObj.getDate().getMillis(), trackingObj.getEndDate().getMillis(), TimeUnit.MILLISECONDS);
                                        // The value is cast to int, so a fractional step count is
                                        // truncated, e.g. 1234.7 becomes 1234.
                                        step.getValue(Field.FIELD_STEPS).setInt((int) trackingObj.getValue());
                                        stepDataSet.add(step);
                                    }
                                } else {
                                    Log.e(TAG,"Calories  :  "+trackingObj.getValue());
                                    Log.e(TAG,"DateTime start  :  "+trackingObj.getDate());
                                    Log.e(TAG,"DateTime end :  "+trackingObj.getEndDate());

                                    if( ObsaniaUtility.verifyGoogleFitData(trackingObj.getDate().getMillis(),
                                            trackingObj.getEndDate().getMillis(),trackingObj.getType(),
                                            trackingObj.getValue())) {
                                        DataPoint calorie = caloriesDataSet.createDataPoint();
                                        calorie.setTimeInterval(trackingObj.getDate().getMillis(), trackingObj.getEndDate().getMillis(), TimeUnit.MILLISECONDS);
                                        // Calories keep their fraction as a float, unlike steps.
                                        calorie.getValue(Field.FIELD_CALORIES).setFloat((float) trackingObj.getValue());
                                        caloriesDataSet.add(calorie);
                                    }
                                }
                            } else {
                                // When the end does not lie after the start, the record is treated
                                // as a whole-day total without verification: the interval is
                                // widened from the start of the start date to the end of the end
                                // date as DateUtils defines them, so a step total stamped 10:15
                                // with the same end covers that entire day.
                                if (trackingObj.getType() == MeasureType.STEPS) {
                                    DataPoint step = stepDataSet.createDataPoint();
                                    step.setTimeInterval(DateUtils.setToStartOfDay(new DateTime(trackingObj.getDate())).getMillis(), DateUtils.setToEndOfDay(new DateTime(trackingObj.getEndDate())).getMillis(), TimeUnit.MILLISECONDS);
                                    step.getValue(Field.FIELD_STEPS).setInt((int) trackingObj.getValue());
                                    stepDataSet.add(step);
                                } else {
                                    DataPoint calorie = caloriesDataSet.createDataPoint();
                                    calorie.setTimeInterval(DateUtils.setToStartOfDay(new DateTime(trackingObj.getDate())).getMillis(), DateUtils.setToEndOfDay(new DateTime(trackingObj.getEndDate())).getMillis(), TimeUnit.MILLISECONDS);
                                    calorie.getValue(Field.FIELD_CALORIES).setFloat((float) trackingObj.getValue());
                                    caloriesDataSet.add(calorie);
                                }
                            }
                        }catch (IllegalStateException e)
                        {
                            Log.e(TAG,e.toString());
                        }
                        break;
                    // Heart rate follows the body-fat rule: only positive values, with a
                    // one-minute interval ending at the record time.
                    case HEARTRATE:
                        DataPoint heartRate = heartDataSet.createDataPoint();
                        if (trackingObj.getValue() > 0) {
                            heartRate.setTimeInterval(trackingObj.getDate().minusMinutes(1).getMillis(), trackingObj.getDate().getMillis(), TimeUnit.MILLISECONDS);
                            heartRate.getValue(Field.FIELD_BPM).setFloat((float) trackingObj.getValue());
                            heartDataSet.add(heartRate);
                        }
                        break;
                    // Weight follows the same rule: only positive values, with a one-minute
                    // interval ending at the record time.
                    case WEIGHT:
                        DataPoint weight = weightDataSet.createDataPoint();
                        if (trackingObj.getValue() > 0) {
                            weight.setTimeInterval(trackingObj.getDate().minusMinutes(1).getMillis(), trackingObj.getDate().getMillis(), TimeUnit.MILLISECONDS);
                            weight.getValue(Field.FIELD_WEIGHT).setFloat((float) trackingObj.getValue());
                            weightDataSet.add(weight);
                        }
                        break;
                    // Blood pressure is driven by SYSTOLIC records; the stored reading is looked
                    // up by the exact millisecond of the record date, and both the systolic and
                    // diastolic values come from that reading.
                    case SYSTOLIC:
                        BPDataTracking bpDataTracking = BPHelper.getInstance().getBPTrackingByDate(trackingObj.getDate().getMillis());
                        DataPoint bp = bpDataSet.createDataPoint();
                        // Without a stored reading for that instant the point is created but not
                        // added.
                        if (trackingObj != null && bpDataTracking != null) {
                            // Both a timestamp and a one-minute interval ending at the reading are
                            // set on the point.
                            bp.setTimestamp(trackingObj.getDate().getMillis(), TimeUnit.MILLISECONDS);
                            bp.setTimeInterval(trackingObj.getDate().minusMinutes(1).getMillis(),
                                    trackingObj.getDate().getMillis(), TimeUnit.MILLISECONDS);
                            bp.getValue(HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC)
                                    .setFloat((float) bpDataTracking.getSystolic());
                            bp.getValue(HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC)
                                    .setFloat((float) bpDataTracking.getDisystolic());
                            // Body position and measurement location are written as the fixed
                            // codes 2 and 3 for every reading.
                            bp.getValue(HealthFields.FIELD_BODY_POSITION)
                                    .setInt(2);
                            bp.getValue(HealthFields.FIELD_BLOOD_PRESSURE_MEASUREMENT_LOCATION)
                                    .setInt(3);
                            bpDataSet.add(bp);
                        }
                        break;
                    // Sleep is not batched: each record with a positive duration becomes its own
                    // Fit session, inserted asynchronously through the SessionsClient, so its
                    // outcome never affects the returned flag.
                    case SLEEP:
                        if(mSessionPref!=null){
                            Log.e(TAG, "insert start Sleep : " + trackingObj.getDate());
                            Log.e(TAG, "insert end Sleep : " + trackingObj.getEndDate());
                            // Records whose end is not after their start are skipped; the session
                            // name is the user's first name from Session, and the identifier is
                            // "SLEEP" plus the start millis, so two records with the same start
                            // share an identifier.
                            if (trackingObj.getEndDate().getMillis() > trackingObj.getDate().getMillis()) {

                                // Create a session with metadata about the activity.
                                com.google.android.gms.fitness.data.Session sessionGF =
                                        new com.google.android.gms.fitness.data.Session.Builder()
                                                .setName(mSessionPref.getUser().getFirstName())
                                                .setIdentifier("SLEEP" + trackingObj.getDate().getMillis())
                                                .setDescription("OBSANIA SLEEP DATA")
                                                .setStartTime(trackingObj.getDate().getMillis(), TimeUnit.MILLISECONDS)
                                                .setEndTime(trackingObj.getEndDate().getMillis(), TimeUnit.MILLISECONDS)
                                                .setActivity(FitnessActivities.SLEEP)
                                                .build();
                                // Build a session insert request
                                SessionInsertRequest insertRequest = new SessionInsertRequest.Builder()
                                        .setSession(sessionGF)
                                        .build();

                                // A signed-in account is required; without one the sleep
                                // session is skipped and only logged.
                                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mContext);
                                if (account == null) {
                                    Log.d(TAG, "No signed-in account, sleep session not inserted");
                                } else {
                                // The listeners may run after this task has returned; only the
                                // success listener records the last sleep sync time.
                                Fitness.getSessionsClient(mContext, account)
                                        .insertSession(insertRequest)
                                        .addOnSuccessListener(v -> {Log.e(TAG, "Sleep Session insert was successful!");
                                                // log last sync at
                                                mSessionPref.setLastSleepGoogleFitData(DateTime.now().getMillis());
                                        })
                                        .addOnFailureListener(e ->
                                        Log.d(TAG, "There was a problem inserting the sleep session: "
                                                + e.getLocalizedMessage()));
                                }
                                    }
                        }
                        break;
                }
            }

            // Each non-empty set is uploaded with HistoryApi.insertData and awaited for at most
            // one minute, so with all six sets present a sync can block this thread for up to six
            // minutes; a success stores the current time as that type's last sync.
            if (!bpDataSet.isEmpty()) {
                com.google.android.gms.common.api.Status result = Fitness.HistoryApi.insertData(mClient, bpDataSet).await(1, TimeUnit.MINUTES);
                Log.d(TAG, "insert  BP was successful: " + result.isSuccess() + "  " + bpDataSet.getDataPoints().toString());
                // One blood-pressure success updates both the systolic and the diastolic sync
                // times.
                if (result.isSuccess()) {
                    flag = true;
                    // log last sync at
                    mSessionPref.setLastSysSyncGoogleFitData(DateTime.now().getMillis());
                    mSessionPref.setLastDiSysSyncGoogleFitData(DateTime.now().getMillis());
                } else {
                    Log.d(TAG, "inserting BP error: " + result);
                    flag = false;
                }
            }

            // Calories and steps are checked through getDataPoints, and each point's interval and
            // value is logged in PATTERN_DMYHM form before the upload.
            if (!caloriesDataSet.getDataPoints().isEmpty()) {
                List<DataPoint> calList = caloriesDataSet.getDataPoints();
                for (DataPoint dp : calList) {
                    Log.d(TAG, "insert calorie from: " + DateUtils.getDateString(new DateTime(dp.getStartTime(TimeUnit.MILLISECONDS)), DateUtils.PATTERN_DMYHM) +
                            " to " + DateUtils.getDateString(new DateTime(dp.getEndTime(TimeUnit.MILLISECONDS)), DateUtils.PATTERN_DMYHM) + " with value " +
                            dp.getValue(Field.FIELD_CALORIES).asFloat());
                }
                com.google.android.gms.common.api.Status result = Fitness.HistoryApi.insertData(mClient, caloriesDataSet).await(1, TimeUnit.MINUTES);
                Log.d(TAG, "insert calories was successful: " + result.isSuccess() + "  " + caloriesDataSet.toString());
                if (result.isSuccess()) {
                    flag = true;
                    // log last sync at
                    mSessionPref.setLastCalSyncGoogleFitData(DateTime.now().getMillis());
                } else {
                    Log.d(TAG, "inserting calories error: " + result);
                    flag = false;
                }
            }

            if (!bodyfatDataSet.isEmpty()) {
                com.google.android.gms.common.api.Status result = Fitness.HistoryApi.insertData(mClient, bodyfatDataSet).await(1, TimeUnit.MINUTES);
                Log.d(TAG, "insert fat was successful: " + result.isSuccess());
                if (result.isSuccess()) {
                    flag = true;
                    // log last sync at
                    mSessionPref.setLastFatSyncGoogleFitData(DateTime.now().getMillis());
                } else {
                    Log.d(TAG, "inserting fat error: " + result);
                    flag = false;

                }
            }

            if (!heartDataSet.isEmpty()) {
                com.google.android.gms.common.api.Status result = Fitness.HistoryApi.insertData(mClient, heartDataSet).await(1, TimeUnit.MINUTES);
                Log.d(TAG, "insert heartrate was successful: " + result.isSuccess());
                if (result.isSuccess()) {
                    flag = true;
                    // log last sync at
                    mSessionPref.setLastHrtRateSyncGoogleFitData(DateTime.now().getMillis());
                } else {
                    Log.d(TAG, "inserting heart rate error: " + result);
                    flag = false;

                }

            }

            if (!weightDataSet.isEmpty()) {
                com.google.android.gms.common.api.Status result = Fitness.HistoryApi.insertData(mClient, weightDataSet).await(1, TimeUnit.MINUTES);
                Log.d(TAG, "insert weight was successful: " + result.isSuccess() + "  " + weightDataSet.toString());
                if (result.isSuccess()) {
                    flag = true;
                    // log last sync at
                    mSessionPref.setLastWeightSyncGoogleFitData(DateTime.now().getMillis());
                } else {
                    Log.d(TAG, "inserting weight error: " + result);
                    flag = false;
                }
            }

            // Steps are uploaded last, so their result decides the returned flag whenever any step
            // point exists.
            if (!stepDataSet.getDataPoints().isEmpty()) {
                List<DataPoint> stepList = stepDataSet.getDataPoints();
                for (DataPoint dp : stepList) {
                    Log.d(TAG, "insert steps from: " + DateUtils.getDateString(new DateTime(dp.getStartTime(TimeUnit.MILLISECONDS)), DateUtils.PATTERN_DMYHM) +
                            " to " + DateUtils.getDateString(new DateTime(dp.getEndTime(TimeUnit.MILLISECONDS)), DateUtils.PATTERN_DMYHM) + " with value " +
                            dp.getValue(Field.FIELD_STEPS).asInt());

                }
                com.google.android.gms.common.api.Status result = Fitness.HistoryApi.insertData(mClient, stepDataSet).await(1, TimeUnit.MINUTES);
                Log.d(TAG, "insert steps was successful: " + result.isSuccess() + "  " + stepDataSet.toString());
                if (result.isSuccess()) {
                    flag = true;
                    // log last sync at
                    mSessionPref.setLastStepGoogleFitDataPost(DateTime.now().getMillis());
                } else {
                    Log.d(TAG, "inserting steps error: " + result);
                    flag = false;
                }
            }
            // The overall last-sync time is stored and committed whatever the outcome, even when
            // no set was uploaded.
            mSessionPref.setmLastSyncGoogleFit(DateTime.now().getMillis());
            mSessionPref.commit(mContext);
            return flag;

        }

        /**
         * Runs on the UI thread; the dialog is closed and a toast shown only when the loader was
         * requested, so other syncs finish without any visible result.
         */
        @Override
        protected void onPostExecute(Boolean isPostSuccess) {
            super.onPostExecute(isPostSuccess);
            if (Boolean.TRUE.equals(this.isLoaderShowing)) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // isPostSuccess is the flag from doInBackground, so a run with nothing to insert
                // shows the failure message.
                if (isPostSuccess) {
                    Toast.makeText(mContext, mContext.getString(R.string.gf_historical_data_post),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.gf_historical_data_post_fail),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
