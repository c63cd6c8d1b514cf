package de.obsania.connect.ui.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.lifesense.lssleepanalyze_ndk.LSSleepAnalyzeResult;
import com.lifesense.lssleepanalyze_ndk.LSSleepStatus;
import com.lifesense.lssleepanalyze_ndk.LSSleepStatusData;

import de.hdodenhof.circleimageview.CircleImageView;
import de.obsania.connect.R;
import de.obsania.connect.app.DbHelper;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.airconnect.BaseAirConnect;
import de.obsania.connect.logic.devices.bloodpressure.BaseBloodPressure;
import de.obsania.connect.logic.devices.callbacks.IActivityListCallback;
import de.obsania.connect.logic.devices.callbacks.IAnalyzedSleepDataCallback;
import de.obsania.connect.logic.devices.callbacks.IBodyCompositionListCallback;
import de.obsania.connect.logic.devices.callbacks.IDateFloatListCallback;
import de.obsania.connect.logic.devices.callbacks.IDateIntListCallback;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.chestband.BaseChestband;
import de.obsania.connect.logic.devices.features.IDateATListCallback;
import de.obsania.connect.logic.devices.features.IDateBPListCallback;
import de.obsania.connect.logic.devices.features.IFeatureATData;
import de.obsania.connect.logic.devices.features.IFeatureActivityData;
import de.obsania.connect.logic.devices.features.IFeatureBPData;
import de.obsania.connect.logic.devices.features.IFeatureBatteryLevel;
import de.obsania.connect.logic.devices.features.IFeatureBonding;
import de.obsania.connect.logic.devices.features.IFeatureCalories;
import de.obsania.connect.logic.devices.features.IFeatureCaloriesMambo;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureHeartRate;
import de.obsania.connect.logic.devices.features.IFeatureHistoricWeightData;
import de.obsania.connect.logic.devices.features.IFeatureInitDevice;
import de.obsania.connect.logic.devices.features.IFeatureManageConnection;
import de.obsania.connect.logic.devices.features.IFeatureManageConnectionAT;
import de.obsania.connect.logic.devices.features.IFeatureMovementTime;
import de.obsania.connect.logic.devices.features.IFeatureSetAlarm;
import de.obsania.connect.logic.devices.features.IFeatureSleep;
import de.obsania.connect.logic.devices.features.IFeatureSleepMambo;
import de.obsania.connect.logic.devices.features.IFeatureSteps;
import de.obsania.connect.logic.devices.features.IFeatureStepsMambo;
import de.obsania.connect.logic.devices.features.IFeatureSyncData;
import de.obsania.connect.logic.devices.features.IFeatureSyncDataFromUser;
import de.obsania.connect.logic.devices.features.IFeatureUserConfiguration;
import de.obsania.connect.logic.devices.tracker.BaseTracker;
import de.obsania.connect.logic.devices.tracker.W3XX;
import de.obsania.connect.logic.devices.weightscales.AObsaniaWeightScale;
import de.obsania.connect.logic.devices.weightscales.BaseWeightScale;
import de.obsania.connect.logic.models.BodyComposition;
import de.obsania.connect.logic.models.CurrentDevice;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.GoogleFitManager;
import de.obsania.connect.network.HTTPConstants;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.network.models.ConnectedDevice;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.ATDataTracking;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.BPHelper;
import de.obsania.connect.persistence.Device;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.MamboSleepHelper;
import de.obsania.connect.persistence.MovementDuration;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.RunningActivity;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.persistence.WeightDetail;
import de.obsania.connect.persistence.WeightDetailHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.fragments.DashboardViewPagerFragment;
import de.obsania.connect.ui.fragments.HomeFragment;
import de.obsania.connect.ui.fragments.MoreFragment;
import de.obsania.connect.ui.fragments.OptionsDevicesFragment;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SharedPrefUtils;
import de.obsania.connect.utils.SimpleTask;
import de.obsania.connect.utils.SleepHelper;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StatisticHelper;
import de.obsania.connect.utils.bindings.OnDataLoadedListener;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.swagger.client.model.DataPointModel;
import io.swagger.client.model.DataPointRootModel;
import io.swagger.client.model.DayGoalsEntity;
import io.swagger.client.model.GoalEntity;
import io.swagger.client.model.RoomDataPointModel;
import io.swagger.client.model.StatusModel;
import io.swagger.client.model.UserSpecificDeviceModel;
import io.swagger.client.model.ValidateAccountModel;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.Years;

import retrofit2.Response;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Set to this activity in onCreate. onDestroy clears it only when it still refers to the
     * instance being destroyed, so if a newer HomeActivity was created before an older one is
     * destroyed, the newer reference survives.
     */
    private static HomeActivity sInstance;
    /**
     * Public view references filled by the lookups in onCreate. Those lookups sit in a try block
     * whose exception is only printed, so if a lookup throws, the fields after it stay null and
     * later code that touches them can fail.
     */
    public CircleImageView dash_profile_btn;
    public Toolbar mDashToolbar;
    public Button btnPrevious;
    public Button btnNext;
    public RelativeLayout home_toolbar;
    public RelativeLayout dash_toolbar;
    public CustomFontTextView text_date;
    public ImageView dash_hide_btn2;
    public static final int LOADER_ID_PUSH_DATA = 3;
    public static final int LOADER_ID_PUSH_GOALS = 4;
    /**
     * Delay in milliseconds that scaleDisconnect waits before forcing a weight scale to
     * disconnect; 20000 ms is 20 seconds.
     */
    private static final int DISCONNECT_DELAY = 20000;
    /**
     * Bound to the main looper, so the delayed disconnect posted by scaleDisconnect runs on the UI
     * thread whichever thread schedules it. scaleDisconnect empties this handler's queue before
     * posting, so at most one disconnect is pending at a time.
     */
    private final Handler mDisconnectHandler = new Handler(Looper.getMainLooper());
    /**
     * Reset to false at the start of initSyncWithPreChecks and set to true by cancelSync.
     * handleReceivedData checks it after the device transfer succeeds and, when it is set, forces
     * a disconnect and returns before any data is read or stored.
     */
    private boolean mSyncCanceled;
    /**
     * Static and created anew in every onCreate; onStop calls onStop on it without a null check,
     * so it is expected to have been assigned by an onCreate of this class first.
     */
    public static GoogleFitManager mManager;
    /**
     * Frame animation taken from the sync button background in onCreate. isShowingLoadingBar and
     * getFinishLoader stop it, and both check it for null because the view lookup in onCreate may
     * have failed before it was assigned.
     */
    private AnimationDrawable refreshAnimation;
    /**
     * Assigned only inside updatePopupNotifiation, when the stored check date is not today and the
     * device is online; onActivityResult, the install listener, the completion dialog and
     * onDestroy all null-check it for that reason.
     */
    AppUpdateManager mAppUpdateManager;
    public static boolean mIsAborted;
    public View view_line;
    public SmoothProgressBar smoothProgressbar;
    /**
     * Cached list of all stored trackings. onCreate and syncCloudData reload it only while it is
     * empty, and refreshListOfDataForHome uses only its size to decide whether stored data exists.
     * Once it holds rows, this class does not reload it.
     */
    List<Tracking> mTrackingDataList = new ArrayList<>();

    public Toolbar mToolbar;
    public CustomFontTextView mTitle;
    public CircleImageView profile_btn;
    public ImageView sync_btn;
    public ImageView toolbar_img;
    public BottomNavigationView bottomNavigationView;

    /**
     * Builds the intent that opens this activity; arg is stored under ARG_TYPE and read back in
     * onCreate, where setupNavigationView maps HOME, DASHBOARD and MYDEVICE to menu positions 0, 1
     * and 2 and any other string to position 0.
     */
    public static Intent getStartIntent(Context context, String arg) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(ARG_TYPE, arg);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so this
        // screen starts as the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    /**
     * Minutes one device sample covers: the duration of every step row from IFeatureSteps, the
     * duration of the last row of a day in getTrackingsWithDifference, and the margin subtracted
     * from lastSync before old sleep samples are dropped.
     */
    public static final int SYNC_INTERVAL_MINUTES = 5;
    /**
     * Extra key for the start tab; onCreate reads the same literal "arg.value" instead of this
     * constant, so both have to stay equal.
     */
    public static final String ARG_TYPE = "arg.value";
    /**
     * Start tab name read from the launching intent. setupNavigationView calls equals on it, so it
     * must be non-null whenever the navigation view is found in the layout.
     */
    private String isRedirectTO;

    /**
     * Returns 0; this activity places its fragments itself, through pushFragment into
     * frame_layout.
     */
    @Override
    protected int getFragmentContainer() {
        return 0;
    }

    /**
     * Returns the instance stored by onCreate. When none is stored it creates one with the
     * constructor and keeps it; such an instance has not gone through onCreate, so all its view
     * fields are null.
     */
    public static synchronized HomeActivity getInstance() {
        if (sInstance == null) {
            sInstance = new HomeActivity();
        }
        return sInstance;
    }

    static {
        // Runs once when the class is loaded, before any instance exists, so the setting is in
        // place for every view this activity inflates.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Order matters here: the tab name is read and the no-title feature requested before
     * super.onCreate and setContentView, views are looked up before setupNavigationView writes to
     * them, and the page list is built before any fragment reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, otherwise the framework
        // throws, so this precedes setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        isRedirectTO = getIntent().getStringExtra("arg.value");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        sInstance = this;
        // Stores this activity as the dashboard context. onPause stores it again, while onStop and
        // onDestroy clear it with null, so it is set only while the activity is between creation
        // or pause and stop.
        ObsaniaUtility.saveDashboardContext(this);

        // Loads the stored trackings once; refreshListOfDataForHome right below needs to know
        // whether any exist to choose how pages are built.
        if (mTrackingDataList.size() == 0) {
            mTrackingDataList = TrackingHelper.getInstance().getAllTrackingData();
        }

        // Rebuilds the pager pages and the active measure types from Session and stored data and
        // publishes them; getRefreshCurrentFragment later hands the same published list to
        // HomeFragment.
        ObsaniaUtility.setmPagerList(refreshListOfDataForHome(this));

        // Writes a fixed version name and version code into the session and persists them with
        // commit on every creation.
        Session session = Session.getInstance(this);
        session.setmAppVersionName("7.2.6");
        session.setmAppVersionCode(2017110188);
        session.commit(this);

        // The Google Fit manager is created on every start, but sign-in is attempted only when the
        // GOOGLEFIT setting is on. Any exception is printed and swallowed so the rest of onCreate
        // still runs.
        try {
            mManager = new GoogleFitManager(this);
            if (Session.getSetting(this, SettingsType.GOOGLEFIT)) {
                if (mManager != null) {
                    mManager.manageSignIn(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both toolbars and their children are looked up here. A failure is only printed, so the
        // remaining fields from the failing lookup onward stay null.
        try {
            home_toolbar = findViewById(R.id.home_layout);
            dash_toolbar = findViewById(R.id.dashboard_layout);
            mToolbar = home_toolbar.findViewById(R.id.toolbar);
            mDashToolbar = dash_toolbar.findViewById(R.id.dash_toolbar);
            mTitle = mToolbar.findViewById(R.id.toolbar_title);
            profile_btn = mToolbar.findViewById(R.id.profile_btn);
            sync_btn = mToolbar.findViewById(R.id.sync_btn);
            toolbar_img = mToolbar.findViewById(R.id.toolbar_img);
            view_line = findViewById(R.id.divider_line);

            dash_profile_btn = mDashToolbar.findViewById(R.id.dash_profile_btn);
            dash_hide_btn2 = mDashToolbar.findViewById(R.id.dash_hide_btn);
            text_date = mDashToolbar.findViewById(R.id.text_date);
            btnPrevious = mDashToolbar.findViewById(R.id.btn_previous_ooo);
            btnNext = mDashToolbar.findViewById(R.id.btn_next_ooo);
            smoothProgressbar = findViewById(R.id.smooth_progressbar);

            // The sync button background is replaced by the anim_refresh drawable and then cast to
            // AnimationDrawable, so that resource has to be an animation list or the cast throws
            // inside this try block.
            sync_btn.setBackgroundResource(R.drawable.anim_refresh);
            refreshAnimation = (AnimationDrawable) sync_btn.getBackground();
            // onClick sends both profile buttons to MyAccountActivity and the hide button to
            // OptionsSettingsActivity; the sync button is registered too but onClick has no branch
            // for its id, so tapping it does nothing here.
            dash_hide_btn2.setOnClickListener(this);
            profile_btn.setOnClickListener(this);
            dash_profile_btn.setOnClickListener(this);
            sync_btn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both stored values are set to null on every creation, so code reading these keys finds
        // nothing until a new device type or selection is stored.
        Options.setSerializable(this, "deviceType", null);
        Options.setSerializable(this, "selectedDevice", null);
        // Must follow the view lookups, because selecting the start tab writes to the toolbar
        // fields and pushes a fragment.
        setupNavigationView();

        // Starts the server account check only for users stored as registered; the result arrives
        // later in EmailVerificationTask.onPostExecute.
        onRegisteredUserCheck();

        // Runs the store update check when the saved check date is empty or not today.
        updatePopupNotifiation();

        // Shows at most one low-battery dialog per creation, limited further by a per-day counter.
        LowBatteryWarningPopup();
    }

    /**
     * Posts through runOnUiThread, so background callbacks can call it directly.
     */
    public void hideProgressBar() {
        runOnUiThread(() -> {
            smoothProgressbar.setVisibility(View.GONE);
        });

    }

    public void showProgressBar() {
        runOnUiThread(() -> {
            smoothProgressbar.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Shows or hides the progress bar, always stops the refresh animation, then asks the visible
     * fragment to redraw. Sync and upload callbacks call it from background threads, hence every
     * view change goes through runOnUiThread.
     */
    public void isShowingLoadingBar(boolean isShown) {
        Log.e(TAG, "Sync success : Home activty " + isShown);
        runOnUiThread(() -> {
            if (isShown) {
                if (smoothProgressbar != null) {
                    smoothProgressbar.setVisibility(View.VISIBLE);
                }
            } else {
                if (smoothProgressbar != null) {
                    smoothProgressbar.setVisibility(View.GONE);
                }
            }
            if (refreshAnimation != null) {
                refreshAnimation.stop();
            }
        });

        // This also uses runOnUiThread, so on the UI thread both blocks run immediately in order,
        // and off it both are posted in order; either way the bar changes before the fragment
        // refreshes.
        getRefreshCurrentFragment();
    }

    /**
     * Same as isShowingLoadingBar(false) except that the progress bar is not null-checked and the
     * visible fragment is not refreshed.
     */
    public void getFinishLoader() {
        Log.e(TAG, "Sync complete : Finish loader");
        runOnUiThread(() -> {
            smoothProgressbar.setVisibility(View.GONE);
            if (refreshAnimation != null) {
                refreshAnimation.stop();
            }
        });
    }

    /**
     * Asks the store for an update when the saved date is empty or not today and the device is
     * online. If an update is offered, a backend status tells whether it is forced: forced starts
     * an IMMEDIATE flow, otherwise a FLEXIBLE flow starts and today's date is saved so the check
     * is skipped for the rest of the day. An update already downloaded shows the install dialog,
     * and offline logged-in users see a no-internet dialog instead.
     */
    private void updatePopupNotifiation() {
        final String updateDate = SharedPrefUtils.getString(this, "app.update.date", "");

        // The month-day-year pattern must match the value written back in the flexible branch,
        // because the check compares the two strings for equality.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        final String currentDate = sdf.format(new Date());
        // An empty saved date means no flexible flow has saved one yet; a saved date from any
        // other day triggers the check again.
        if (TextUtils.isEmpty(updateDate) || !currentDate.equalsIgnoreCase(updateDate)) {
            if (ObsaniaUtility.isInternetAvailable(this)) {
                try {
                    mAppUpdateManager = AppUpdateManagerFactory.create(HomeActivity.this);
                    // The listener is registered before querying, so a download started by the
                    // flexible flow reports DOWNLOADED to installStateUpdatedListener.
                    mAppUpdateManager.registerListener(installStateUpdatedListener);
                    mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                            // The backend status call returns a Response directly, so the request
                            // completes inside the task handed to doAuthenticated, not in the
                            // store callback.
                            AuthStateManager.getInstance().doAuthenticated(new SimpleTask(() -> {
                                Response<StatusModel> callStatusModel = RestLogic.getInstance().getAppUpdateStatus();
                                Log.d(TAG, "doInBackground: callStatusModel? " + callStatusModel.isSuccessful());

                                if (callStatusModel.isSuccessful()) {
                                    StatusModel statusModel = callStatusModel.body();
                                    // A status marked IOS is skipped entirely, so no flow starts
                                    // and nothing is saved for it.
                                    if (!statusModel.getDeviceType().equalsIgnoreCase("IOS")) {
                                        try {
                                            // getForceUpdateEnable equal to 1 selects IMMEDIATE
                                            // and any other value FLEXIBLE. Both flows use request
                                            // code 1, which onActivityResult handles.
                                            if (statusModel.getForceUpdateEnable() == 1) {
                                                mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,
                                                        this, 1);
                                            } else {
                                                mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                                        AppUpdateType.FLEXIBLE, this, 1);
                                                // Only the flexible branch saves today's date, so
                                                // after an immediate flow the check runs again on
                                                // the next creation of this activity.
                                                SharedPrefUtils.setString(this, "app.update.date", currentDate);
                                            }
                                            // These writes run for both flow types but after the
                                            // flow was started; a SendIntentException from
                                            // startUpdateFlowForResult jumps to the catch and
                                            // skips all of them.
                                            SharedPrefUtils.setString(ObsaniaApplication.getContext(), "app.update.devicerecommendation.date", currentDate);
                                            SharedPrefUtils.setString(ObsaniaApplication.getContext(), "app.update.devicerecommendation.versionname", "" + appUpdateInfo.availableVersionCode());
                                            SharedPrefUtils.setString(ObsaniaApplication.getContext(), "app.devicerecommendation.date", "");
                                            SharedPrefUtils.setString(ObsaniaApplication.getContext(), "app.devicenotification.date", currentDate);
                                            Session.setSetting(ObsaniaApplication.getContext(), SettingsType.DEVICE_RECOMMEND, true);
                                            Session.setSetting(ObsaniaApplication.getContext(), SettingsType.DEVICE_NOTIFICATION, true);
                                        } catch (IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            }));
                        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                            // No update is offered but an earlier flexible download is complete,
                            // so the user is asked to install it.
                            popupSnackbarForCompleteUpdate();
                        } else {
                            Log.e(TAG, "checkForAppUpdateAvailability: something else");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Offline nothing is saved, so the check repeats on the next creation; the dialog
                // is shown only when the session user is logged in.
                if (Session.getInstance(this).getUser().isLoggedIn()) {
                    DialogFactory.showOneButtonDialog(this, R.string.error_no_internet_title, R.string.error_no_internet_message, R.string.dialog_ok, null);
                }
            }

        }

    }

    /**
     * Request code 1 is the update flow started in updatePopupNotifiation. RESULT_OK leads to
     * completeUpdate, which installs a downloaded update; any other result is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                Log.e(TAG, "onActivityResult: app download failed");
            } else if (resultCode == RESULT_OK) {
                if (mAppUpdateManager != null) {
                    mAppUpdateManager.completeUpdate();
                }
                Log.d(TAG, "onActivityResult: app download successfully");
            }
        }
    }

    /**
     * Listener for the flexible flow: DOWNLOADED asks the user to install, INSTALLED unregisters
     * this listener, and other states are logged. onDestroy also unregisters it so the update
     * manager does not keep calling into a destroyed activity.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (mAppUpdateManager != null) {
                    mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                }

            } else {
                Log.i(TAG, "InstallStateUpdatedListener: state: " + state.installStatus());
            }
        }
    };

    /**
     * Shows a one-button dialog with no title; the button calls completeUpdate when the update
     * manager exists, otherwise the press does nothing.
     */
    private void popupSnackbarForCompleteUpdate() {
        DialogFactory.showOneButtonDialog(this, "", getString(R.string.update_available), getResources().getString(R.string.btn_update), (di, which) -> {
            if (mAppUpdateManager != null) {
                mAppUpdateManager.completeUpdate();
            }
        });
    }

    /**
     * Runs only for logged-in users. getBackendData reports true when the device-category request
     * succeeded; only then are the upload and download timestamps updated, the loader hidden or an
     * upload started, and the pages rebuilt. A false result leaves all of that untouched.
     */
    public void syncCloudData() {
        Session session = Session.getInstance(this);
        if (session.getUser().isLoggedIn()) {

            getBackendData(isCallStatusModel -> {
                if (isCallStatusModel) {
                    // The newest uploaded tracking marks where the next upload starts. A stamp
                    // later than now would make uploadData query a range that starts in the
                    // future, so it is replaced by 0, which makes the next upload query start at
                    // the epoch.
                    Tracking trackingStamp = TrackingHelper.getInstance().getLastUploadedDataTimeStamp();
                    if ((trackingStamp != null) && (trackingStamp.getDate() != null)) {
                        DateTime dateTimeLastSynced = new DateTime(trackingStamp.getDate().getMillis());
                        if (dateTimeLastSynced.isAfter(DateTime.now())) {
                            session.setLastBackendDataUpload(0);
                        } else {
                            session.setLastBackendDataUpload(trackingStamp.getDate().getMillis());
                        }
                    }

                    // Set after the download finished; loadUserSpecificDeviceData uses it as the
                    // start time of the next room data request.
                    session.setLastBackendDataDownload(DateTime.now().getMillis());
                    session.commit(HomeActivity.this);
                    Log.e(TAG, "Get Backend Data download time : " + new DateTime(session.getLastBackendDataDownload()));
                    Log.e(TAG, "Get Backend Data upload time: " + new DateTime(session.getLastBackendDataUpload()));
                    // With no connected devices nothing is uploaded and the loader is hidden here.
                    // Otherwise hiding is left to uploadGoals, which uploadData reaches only after
                    // a successful upload of at least one tracking.
                    if (session.getConnectedDevices().size() == 0) {
                        if (ObsaniaUtility.isIsFromFirstTimeLogin()) {
                            ObsaniaUtility.setIsFromFirstTimeLogin(false);
                        }
                        isShowingLoadingBar(false);
                    } else {

                        getRefreshCurrentFragment();
                        uploadData();
                    }
                    // Reloads the cached trackings only while empty, so a first download can make
                    // pages appear that the earlier empty cache did not produce.
                    if (mTrackingDataList.size() == 0) {
                        mTrackingDataList = TrackingHelper.getInstance().getAllTrackingData();
                    }
                    // Rebuilt and published last, after timestamps and upload are handled; the
                    // context passed is this activity.
                    ObsaniaUtility.setmPagerList(refreshListOfDataForHome(this));

                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.profile_btn || id == R.id.dash_profile_btn) {
            startActivity(new Intent(HomeActivity.this, MyAccountActivity.class));
        } else if (id == R.id.dash_hide_btn) {
            startActivity(new Intent(HomeActivity.this, OptionsSettingsActivity.class));
        }

    }

    /**
     * The start tab is selected before the listener is attached, so the initial selection does not
     * pass through the listener.
     */
    private void setupNavigationView() {
        bottomNavigationView = findViewById(R.id.navigation);

        if (bottomNavigationView != null) {
            Menu menu = bottomNavigationView.getMenu();

            // Menu positions 0, 1 and 2 must be the home, dashboard and device items;
            // selectFragment then dispatches on the item id, so a reordered menu would show a
            // different screen than the argument names.
            if (isRedirectTO.equals("HOME")) {
                selectFragment(menu.getItem(0));
            } else if (isRedirectTO.equals("DASHBOARD")) {
                selectFragment(menu.getItem(1));
            } else if (isRedirectTO.equals("MYDEVICE")) {
                selectFragment(menu.getItem(2));
            } else {
                // Select first menu item by default and show Fragment accordingly.
                selectFragment(menu.getItem(0));
            }


            // Set action to perform when any menu-item is selected.
            bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
                selectFragment(item);
                // Returning false tells the bottom bar not to select the tapped item itself;
                // selectFragment checks the item instead, so both the start tab and taps mark the
                // item the same way.
                return false;
            });
        }
    }

    /**
     * Perform action when any item is selected.
     *
     * @param item Item that is selected.
     */
    protected void selectFragment(MenuItem item) {

        // Marks the item checked itself because the listener returns false.
        item.setChecked(true);

        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Home and More share the home toolbar and differ in background color, title, logo and
        // divider visibility; Dashboard switches to the second toolbar, and the device tab uses
        // getCalledMyDeviceScreen. Every branch reloads the profile image and replaces the
        // fragment.
        if (id == R.id.action_home) {
            home_toolbar.setVisibility(View.VISIBLE);
            dash_toolbar.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            mTitle.setVisibility(View.GONE);
            toolbar_img.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            profile_btn.setBorderColor(getResources().getColor(R.color.color_red_dark));
            updateProfileIcon(profile_btn);
            pushFragment(HomeFragment.getInstance());
        } else if (id == R.id.action_dashboard) {
            getCalledDashboardScreen();
        } else if (id == R.id.action_mydevice) {
            getCalledMyDeviceScreen();
        } else if (id == R.id.action_more) {
            home_toolbar.setVisibility(View.VISIBLE);
            dash_toolbar.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(getResources().getString(R.string.itm_menu));
            toolbar_img.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            profile_btn.setBorderColor(getResources().getColor(R.color.color_white));
            updateProfileIcon(profile_btn);
            pushFragment(MoreFragment.getInstance());
        }
    }


    /**
     * Same view changes as the home branch of selectFragment plus checking menu position 0; when
     * isCall is false nothing happens at all.
     */
    public void getCalledHomeScreen(boolean isCall) {
        if (isCall) {
            Menu menu = bottomNavigationView.getMenu();
            MenuItem item = menu.getItem(0);
            item.setChecked(true);
            home_toolbar.setVisibility(View.VISIBLE);
            dash_toolbar.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            mTitle.setVisibility(View.GONE);
            toolbar_img.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            profile_btn.setBorderColor(getResources().getColor(R.color.color_red_dark));
            updateProfileIcon(profile_btn);
            pushFragment(HomeFragment.getInstance());
        }
    }


    /**
     * Checks menu position 1 and shows only the dashboard toolbar. The home toolbar's title, color
     * and logo are left as they were, since that toolbar is hidden.
     */
    public void getCalledDashboardScreen() {
        Menu menu = bottomNavigationView.getMenu();
        MenuItem item = menu.getItem(1);
        item.setChecked(true);
        home_toolbar.setVisibility(View.GONE);
        dash_toolbar.setVisibility(View.VISIBLE);
        dash_profile_btn.setBorderColor(getResources().getColor(R.color.color_white));
        updateProfileIcon(dash_profile_btn);
        pushFragment(DashboardViewPagerFragment.getInstance());
    }


    /**
     * Unlike the dashboard method it checks no menu item, so when called from outside
     * selectFragment the bottom bar keeps its previous selection.
     */
    public void getCalledMyDeviceScreen() {
        home_toolbar.setVisibility(View.VISIBLE);
        dash_toolbar.setVisibility(View.GONE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.text_connected_devices));
        toolbar_img.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        profile_btn.setBorderColor(getResources().getColor(R.color.color_white));
        updateProfileIcon(profile_btn);
        pushFragment(OptionsDevicesFragment.getInstance());
    }


    /**
     * Loads the session user's image URI into the given circle view, center-cropped. The
     * placeholder shows while loading and, because no other fallback image is set, also when the
     * URI is null or the load fails.
     */
    public void updateProfileIcon(CircleImageView myProfileImage) {
        String uriBody = Session.getInstance(this).getUser().getImageUri();
        Log.d(TAG, "updateProfileIcon: " + uriBody);
        Glide.with(this).asBitmap().load(uriBody).centerCrop().placeholder(R.drawable.ico_onboarding_placeholder_photo).into(myProfileImage);
    }

    /**
     * Ignores a null fragment. Pending transactions run first so the replace applies to the
     * current state of the container.
     */
    protected void pushFragment(Fragment fragment) {
        if (fragment == null)
            return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.executePendingTransactions();
        if (fragmentManager != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (ft != null) {
                ft.replace(R.id.frame_layout, fragment);
                // Every push adds a back-stack entry; onBackPressed pops through the default
                // handling and then finishes the whole task, so these entries do not lead back to
                // earlier tabs.
                ft.addToBackStack(null);
                ft.commit();
            }
        }
    }

    /**
     * Runs when the activity comes back after being stopped. The visible fragment reloads:
     * HomeFragment through restartActivityMethod, the dashboard through getDashboardTileRefresh;
     * any other fragment or an empty container is left alone.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "::::::::Home onRestart");
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.frame_layout))).restartActivityMethod();
            } else if (fragment instanceof DashboardViewPagerFragment) {
                ((DashboardViewPagerFragment) Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.frame_layout))).getDashboardTileRefresh();
            }
        }
    }

    /**
     * onPause stores the dashboard context again, so this null ends the pause and stop sequence
     * with no context. The selected period is reset to DAY and committed, so the next visit starts
     * at the day view, and mManager must already exist since it is not null-checked.
     */
    @Override
    public void onStop() {
        super.onStop();
        ObsaniaUtility.saveDashboardContext(null);
        Session session = Session.getInstance(HomeActivity.this);
        session.resetSyncInProgress();
        session.setCurrentSelectedPeriod(PeriodType.DAY);
        session.commit(HomeActivity.this);
        mManager.onStop(HomeActivity.this);
    }

    /**
     * Stores this activity again on every pause; onStop clears it right after when the activity
     * goes fully to the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        ObsaniaUtility.saveDashboardContext(this);
    }

    /**
     * Clears shared references before super.onDestroy: the dashboard context, the update listener,
     * and sInstance only when it still refers to this instance.
     */
    @Override
    public void onDestroy() {
        ObsaniaUtility.saveDashboardContext(null);
        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Default back handling runs first, then every activity in the task is finished, so back from
     * any tab leaves the app instead of returning to an earlier tab.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e(TAG, "Press back finish all activity");
        try {
            finishAffinity();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Entry point for syncing one device. A device that needs bonding and is not bonded ends at
     * once with NotBondedException. Then a pending initialization goes to initDevice, a missing
     * firmware string to requestFirmware, and everything else to initSync; all three reach
     * syncDevice. lastSync must be non-null since it is read in the log line.
     */
    public void initSyncWithPreChecks(Context context, BaseDevice device, DateTime lastSync, ISyncLogicCallback callback) {
        Log.d(TAG, "initSyncWithPreChecks: device = " + device);
        Log.d(TAG, "initSyncWithPreChecks: lastSync = " + lastSync.getDayOfMonth());
        // Cleared here so a cancel requested during an earlier sync does not stop this one.
        mSyncCanceled = false;
        try {
            // Exceptions from the bonding check go to RxErrorHandler and the sync continues as if
            // the device were bonded.
            if (device.isFeatureSupport(IFeatureBonding.class)
                    && !BleConnectionManager.getInstance(context).isDeviceBonded(device.getMac())) {
                callback.onError(device, new NotBondedException(), "");
                return;
            }
        } catch (Exception e) {
            RxErrorHandler.errorHandling(TAG);
        }
        // Initialization runs only when both the stored per-device flag and the device agree. A
        // device without initialization but with a firmware feature and an empty firmware string
        // asks for the firmware first.
        if (Session.getInstance(context).getSettingsForDevice(device.getMac()).isInitializationPending()
                && device.isInitializable()) {
            initDevice(context, device, lastSync, 0, callback);
        } else if (device.isFeatureSupport(IFeatureFirmware.class) && TextUtils.isEmpty(device.getFirmware())) {
            requestFirmware(context, device, lastSync, 0, callback);
        } else {
            initSync(context, device, lastSync, 0, callback);
        }
    }

    /**
     * Only sets the flag. The running transfer continues; handleReceivedData then drops the
     * received data, forces a disconnect and calls no ISyncLogicCallback method.
     */
    public void cancelSync() {
        Log.d(TAG, "cancelSync: canceling sync");
        mSyncCanceled = true;
    }

    /**
     * Runs the device's init feature, or only reads its firmware when the device has no init
     * feature. On success the firmware is stored on the device object and in the database, the
     * pending flag is cleared and the sync continues in initSync. With neither feature no callback
     * fires and the sync stops here.
     */
    private void initDevice(@NonNull final Context context,
                            @NonNull final BaseDevice device,
                            @NonNull final DateTime lastSync,
                            final int connectionTrys,
                            final ISyncLogicCallback callback) {
        Log.d(TAG, "initDevice");
        final IStringValueCallback iStringValueCallback = new IStringValueCallback() {
            @Override
            public void onValueReady(String firmware) {
                Log.d(TAG, "onValueReady: firmware: " + firmware);
                Session session = Session.getInstance(context);
                device.setFirmware(firmware);
                DeviceHelper.getInstance().updateFirmware(device.getMac(), device.getName(), firmware);
                // Cleared only on success and committed right away, so a failed initialization is
                // tried again on the next initSyncWithPreChecks.
                session.getSettingsForDevice(device.getMac()).setInitializationPending(false);
                session.commit(context);
                initSync(context, device, lastSync, 0, callback);
            }

            @Override
            public void onFailure(Throwable failure) {
                try {
                    Log.e(TAG, "onFailure:: ", failure);
                    RxErrorHandler.errorHandling(TAG);
                    callback.onError(device, failure, failure != null ? failure.getMessage() : "");
                    // The try block keeps an exception thrown by the callback or by the loader
                    // update from escaping into the device code; it is printed instead.
                    isShowingLoadingBar(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        if (device.isFeatureSupport(IFeatureInitDevice.class)) {
            device.getFeature(IFeatureInitDevice.class).initDevice(context, iStringValueCallback);
        } else if (device.isFeatureSupport(IFeatureFirmware.class)) {
            device.getFeature(IFeatureFirmware.class).getFirmware(context, iStringValueCallback);
        }
    }

    /**
     * Same firmware path as initDevice but the initialization flag is left alone and the loader is
     * not hidden on failure. The device must support IFeatureFirmware, which initSyncWithPreChecks
     * checks before choosing this path.
     */
    private void requestFirmware(@NonNull final Context context,
                                 @NonNull final BaseDevice device,
                                 @NonNull final DateTime lastSync,
                                 final int connectionTrys,
                                 final ISyncLogicCallback callback) {
        device.getFeature(IFeatureFirmware.class).getFirmware(context, new IStringValueCallback() {
            @Override
            public void onValueReady(String firmware) {
                Log.d(TAG, "requestFirmware: firmware: " + firmware);
                device.setFirmware(firmware);
                DeviceHelper.getInstance().updateFirmware(device.getMac(), device.getName(), firmware);
                initSync(context, device, lastSync, 0, callback);
            }

            @Override
            public void onFailure(Throwable failure) {
                RxErrorHandler.errorHandling(TAG);
                callback.onError(device, failure, failure != null ? failure.getMessage() : "");
            }
        });
    }

    /**
     * Prepares the device before syncDevice. Configurable devices receive the user's birthday,
     * weight, height, step length and goals. Devices that manage AT connections disconnect first,
     * after a confirmation dialog when night mode is stored for their MAC. All other devices go
     * straight to syncDevice.
     */
    private void initSync(@NonNull final Context context,
                          @NonNull final BaseDevice device,
                          @NonNull final DateTime lastSync,
                          final int connectionTrys,
                          final ISyncLogicCallback callback) {
        Log.d(TAG, "initSync");
        final Session session = Session.getInstance(context);
        if (device.isFeatureSupport(IFeatureUserConfiguration.class)) {
            // getBirthDate is dereferenced, so the session user needs a birth date whenever the
            // device supports user configuration.
            DateTime birthday = session.getUser().getBirthDate();
            int day = birthday.getDayOfMonth();
            int month = birthday.getMonthOfYear();
            int year = birthday.getYear();
            double weight = session.getUser().getWeight();
            int height = session.getUser().getHeightInCm();
            // Missing goals fall back to 10000 steps and 8 for sleep; the goal value is cast to
            // int, so a stored 7.5 becomes 7.
            int stepGoal = (int) (session.getGoalForType(MeasureType.STEPS) != null
                    ? session.getGoalForType(MeasureType.STEPS).getValue()
                    : 10000);
            int stepLength = session.getUser().getStepsize();
            int sleepGoal = (int) (session.getGoalForType(MeasureType.SLEEP) != null
                    ? session.getGoalForType(MeasureType.SLEEP).getValue()
                    : 8);
            // For W3XX the transfer starts before the user data is sent and a failure to send only
            // hides the loader. For other configurable devices the transfer starts only after the
            // user data was accepted, and a failure goes to the callback.
            if ((device instanceof W3XX)) {
                Log.e(TAG, "Tracker AT200/AT100");
                syncDevice(context, device, lastSync, callback);
                device.getFeature(IFeatureUserConfiguration.class).setUserData(context, year, month, day, weight, height, stepGoal, stepLength, sleepGoal,1, new ISuccessCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "Tracker AT200/AT100 success : 1.5");
                    }

                    @Override
                    public void onFailure(Throwable failure) {
                        Log.e(TAG, "Tracker AT200/AT100 fail : 1.5");
                        isShowingLoadingBar(false);
                    }
                });
            } else {
                Log.e(TAG, "Tracker AT300");
                device.getFeature(IFeatureUserConfiguration.class).setUserData(context, year, month, day, weight, height, stepGoal, stepLength, sleepGoal,1, new ISuccessCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "User data set success");
                        syncDevice(context, device, lastSync, callback);
                    }

                    @Override
                    public void onFailure(Throwable failure) {
                        RxErrorHandler.errorHandling(TAG);
                        callback.onError(device, failure, failure != null ? failure.getMessage() : "");
                    }
                });
            }

        } else if (device.isFeatureSupport(IFeatureManageConnectionAT.class)) {
            // The night-mode flag is read per device under a key built from its MAC. When it is
            // on, disconnect and sync run only if the user confirms; the second button has no
            // listener, so no ISyncLogicCallback method is called on that path. A failed
            // disconnect is only passed to RxErrorHandler in both branches.
            if (!Options.getBoolean(ObsaniaApplication.getContext(), "NMODE_MAC-" + device.getMac(), false)) {
                device.getFeature(IFeatureManageConnectionAT.class).disconnect(context, new ISuccessCallback() {
                    @Override
                    public void onSuccess() {
                        syncDevice(context, device, lastSync, callback);
                    }

                    @Override
                    public void onFailure(Throwable trows) {
                        RxErrorHandler.errorHandling(TAG);
                    }
                });
            } else {
                DialogFactory.showTwoButtonDialog(HomeActivity.this, getResources().getString(R.string.text_hint), getResources().getString(R.string.notic_nightmode_on), getResources().getString(R.string.dialog_ok), getResources().getString(R.string.button_not_no), (di, which) -> {
                    device.getFeature(IFeatureManageConnectionAT.class).disconnect(context, new ISuccessCallback() {
                        @Override
                        public void onSuccess() {
                            syncDevice(context, device, lastSync, callback);
                        }

                        @Override
                        public void onFailure(Throwable trows) {
                            RxErrorHandler.errorHandling(TAG);
                        }
                    });
                }, null);
            }
        } else {
            syncDevice(context, device, lastSync, callback);
        }
    }

    /**
     * Starts the transfer for either of two features; a device supporting both runs both. The
     * user-slot path needs a slot from 1 to 8 stored for the device.
     */
    private void syncDevice(@NonNull final Context context,
                            @NonNull BaseDevice device,
                            @NonNull DateTime lastSync,
                            final ISyncLogicCallback callback) {

        Log.d(TAG, "start syncing " + device.getName() + " (" + device.getMac() + ")");
        final Session session = Session.getInstance(context);
        // IFeatureSyncData takes two callbacks: the success callback clears the UI-update flag and
        // continues in handleReceivedData, while the second listener, on true, sets the flag and
        // reads steps, calories, heart rate and sleep at once with isGetValue true.
        if (device.isFeatureSupport(IFeatureSyncData.class)) {

            device.getFeature(IFeatureSyncData.class).syncData(context, lastSync, new ISuccessCallback() {
                @Override
                public void onSuccess() {

                    // False here makes syncFinished schedule the delayed scale disconnect for
                    // weight scales; the true set by the second listener skips it.
                    session.setUIUpdate(false);
                    session.commit(context);
                    handleReceivedData(context, device, lastSync, callback);
                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    callback.onError(device, failure,
                            (failure != null) ? failure.getLocalizedMessage() : context.getString(R.string.error_sync_message));
                }
            },success -> {

                if(success){
                    Log.e(TAG, "Tracker syncing success : " + success);
                    session.setUIUpdate(true);
                    session.commit(context);
                    ArrayList<Tracking> trackingArrayList = new ArrayList<>();
                    Device mDevice = DeviceHelper.getInstance().getDeviceForMac(device.getMac());
                    // A device with no local database row gets device id 0, so its rows are stored
                    // under id 0.
                    long deviceId = (mDevice!=null)? mDevice.getId():0;
                    // All four readers share trackingArrayList, so any report with isGetValue true
                    // hands over everything collected so far, not only that reader's metric.
                    getStepsData(device, deviceId,lastSync, trackingArrayList, callback, true);
                    getCaloriesData(device, deviceId, trackingArrayList, callback, true);
                    getHeartRateData(device, deviceId, trackingArrayList, callback, true);
                    getSleepData(device, deviceId,lastSync, trackingArrayList, callback, true);
                }
            });
        }

        Log.d(TAG, ":::lastSync was " + lastSync);

        if (device.isFeatureSupport(IFeatureSyncDataFromUser.class)) {

            System.out.println("Scale sync time start from Home activity : " + DateTime.now());
            final User user = session.getUser();
            Log.d(TAG, "syncDevice: " + session.getSettingsForDevice(device.getMac()));

            // Slots outside 1 to 8 are logged and the sync ends without calling the callback.
            int userSlotIndex = session.getSettingsForDevice(device.getMac()).getUserSlotIndex();
            Log.e(TAG, "::device name : " + device.getName() + "  user slot : " + userSlotIndex);
            if ((userSlotIndex >= 1) && (userSlotIndex <= 8)) {
                // Age is the number of full years between birth date and now: a birth date 30
                // years and 11 months ago gives 30.
                device.getFeature(IFeatureSyncDataFromUser.class).syncData(context, lastSync, userSlotIndex, user.getAthleticState(), Years.yearsBetween(user.getBirthDate(), DateTime.now()).getYears(), user.isMale(), user.getHeightInCm(), new ISuccessCallback() {
                    @Override
                    public void onSuccess() {
                        handleReceivedData(context, device, lastSync, callback);
                    }

                    @Override
                    public void onFailure(Throwable failure) {
                        RxErrorHandler.errorHandling(TAG);
                        callback.onError(device, failure, failure != null ? failure.getLocalizedMessage() : "Error in Sync");
                    }
                });
            } else {
                Log.e(TAG, "error: undefined user slot index");
            }
        }

    }

    /**
     * Runs after a successful transfer. Connection-managed devices other than the AC500
     * disconnect, then a pending cancel ends the sync. Otherwise the local device id is saved
     * under "deviceId", every reader collects into syncedData with isGetValue false, and
     * syncDeviceSettings finishes. The readers report through callbacks, and this method calls
     * syncDeviceSettings without waiting for them.
     */
    private void handleReceivedData(@NonNull Context context, @NonNull BaseDevice device, @NonNull DateTime lastSync,
                                    final ISyncLogicCallback callback) {

        List<Tracking> syncedData = new ArrayList<>();

        // The AC500 is matched by display name and skipped, so it stays connected after the
        // transfer.
        if (device.isFeatureSupport(IFeatureManageConnection.class) && !device.getName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
            device.getFeature(IFeatureManageConnection.class).disconnect(context);
        }
        // Checked after the disconnect above, so a canceled connection-managed device is
        // disconnected twice: once through its feature and once forcibly by MAC.
        if (mSyncCanceled) {
            Log.d(TAG, "handleReceivedData: returning since sync is canceled");
            BleConnectionManager.getInstance(context).triggerDisconnectForForcefully(device.getMac());
            return;
        }
        // Device id 0 when the MAC has no local row; every reader below stores that id.
        Device device1 = DeviceHelper.getInstance().getDeviceForMac(device.getMac());
        long deviceId = (device1 != null) ? device1.getId() : 0;
        Log.d(TAG, "::: handleReceivedData: data was synced for " + device.getName());
        Log.d(TAG, "::: handleReceivedData: local device: " + device1);
        Options.setLong(ObsaniaApplication.getContext(), "deviceId", deviceId);

        // Sleep is read before steps here while the quick path in syncDevice reads steps first;
        // every reader adds to the same syncedData list.
        getSleepData(device, deviceId,lastSync, syncedData, callback, false);
        getStepsData(device, deviceId,lastSync, syncedData, callback, false);
        getCaloriesData(device, deviceId, syncedData, callback, false);
        getHeartRateData(device, deviceId, syncedData, callback, false);
        getMovementValuesData(device, deviceId, callback);
        getBodyCompositionValues(context, device, deviceId, syncedData, callback);
        getBatteryLevel(context, device, callback);
        getAirDeviceData(context, device, syncedData, callback);
        getBPData(context, device, syncedData, callback);

        // Runs last so alarm settings are written after the data readers have been started.
        syncDeviceSettings(context, device, syncedData, callback);
    }

    /**
     * Devices with alarms write their alarm settings first; both success and failure of that write
     * end in syncFinished, so a failed alarm write does not fail the sync. Other devices finish at
     * once.
     */
    private void syncDeviceSettings(Context context,
                                    final BaseDevice device,
                                    final List<Tracking> syncedData,
                                    final ISyncLogicCallback callback) {

        Log.d(TAG, "Home activity syncDeviceSettings");
        ISuccessCallback finishedCallback = new ISuccessCallback() {

            @Override
            public void onSuccess() {
                syncFinished(context, device, syncedData, callback);
            }

            @Override
            public void onFailure(Throwable failure) {
                syncFinished(context, device, syncedData, callback);
                RxErrorHandler.errorHandling(TAG);
            }
        };
        if (device.isFeatureSupport(IFeatureSetAlarm.class)) {
            syncAlarmSettings(context, device, finishedCallback);
        } else {
            syncFinished(context, device, syncedData, callback);
        }
    }

    /**
     * checkPastAlarms runs on every setting before the list is stored back in the session and
     * sent, so the stored list and the sent list are the same adjusted objects.
     */
    private void syncAlarmSettings(final Context context, final BaseDevice device, final ISuccessCallback callback) {
        Log.d(TAG, "syncAlarmSettings");
        List<AlarmSettings> alarmSettings = Session.getInstance(context).getAlarmSettings(device.getMac());
        for (AlarmSettings setting : alarmSettings) {
            setting.checkPastAlarms();
        }
        Session.getInstance(context).setAlarmSettings(device.getMac(), alarmSettings);
        device.getFeature(IFeatureSetAlarm.class).setAlarm(context, alarmSettings, 0, callback);
    }

    /**
     * Closes one device sync: records the sync time for the device, clears its in-progress flag,
     * stores "last_sync_time" and passes the collected list and the firmware string to the
     * callback.
     */
    private void syncFinished(final Context context,
                              final BaseDevice device,
                              final List<Tracking> syncedData,
                              final ISyncLogicCallback callback) {
        Log.d(TAG, " Home activity syncFinished callback,  UI update : " + Session.getInstance(ObsaniaApplication.getContext()).isUIUpdate());

        // A false UI-update flag, set on the normal success path of syncDevice, means a weight
        // scale is disconnected after DISCONNECT_DELAY.
        if (!Session.getInstance(ObsaniaApplication.getContext()).isUIUpdate()) {
            if (device instanceof AObsaniaWeightScale) {
                scaleDisconnect(device);
            }
        }

        Session session = Session.getInstance(context);
        session.addLastSyncOfDevice(device, DateTime.now());
        session.setSyncInProgress(device.getMac(), false);
        session.commit(context);
        Options.setLong(context, "last_sync_time", (DateTime.now()).getMillis());
        // Called with whatever syncedData holds at this moment; readers that answer later still
        // add to the same list object.
        callback.onDataReady(syncedData, device.getFirmware());
    }

    /**
     * Reads the fragment in frame_layout on the UI thread: HomeFragment rebuilds its adapter from
     * the published pager list, the dashboard refreshes its tiles, and other fragments or an empty
     * container are ignored.
     */
    private void getRefreshCurrentFragment() {
        runOnUiThread(() -> {
            Fragment fragment = getCurrentFragment();
            if (fragment != null) {
                if (fragment instanceof HomeFragment) {
                    Log.e(TAG, "Refresh Home screen UI ");
                    ((HomeFragment) Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.frame_layout))).initCurrentValueAdapter(ObsaniaUtility.getmPagerList());
                } else if (fragment instanceof DashboardViewPagerFragment) {
                    ((DashboardViewPagerFragment) Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.frame_layout))).getDashboardTileRefresh();
                }
            }
        });
    }


    /**
     * Schedules a forced disconnect DISCONNECT_DELAY later. Because the queue is emptied first,
     * two calls five seconds apart produce a single disconnect, 20 seconds after the second call.
     */
    private void scaleDisconnect(BaseDevice device) {
        Log.d(TAG, "::::scaleDisconnect :::: " + device.getName());
        Handler handler = mDisconnectHandler;
        //Here when we call disconnect we need to remove queue message
        //for that we need to use removeCallback messages
        handler.removeCallbacksAndMessages(null);
        // The lambda captures device, so the MAC of the latest call is the one disconnected.
        handler.postDelayed(() -> BleConnectionManager.getInstance(HomeActivity.this).triggerDisconnectForForcefully(device.getMac()), DISCONNECT_DELAY);
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }


    /**
     * Two sleep paths. IFeatureSleep returns timed samples that are trimmed to the sync window,
     * grouped by SleepHelper and stored after the device's sleep rows in the same range are
     * deleted, so a repeated sync replaces rows instead of adding them. The Mambo path fetches raw
     * data, stores it through MamboSleepHelper and passes it to the analysis.
     */
    private void getSleepData(BaseDevice device, long deviceId, DateTime lastSync, final List<Tracking> trackingList, final ISyncLogicCallback callback, boolean isGetValue) {
        if (device.isFeatureSupport(IFeatureSleep.class)) {
            device.getFeature(IFeatureSleep.class).getSleepData(new IDateFloatListCallback() {
                @Override
                public void onValuesReady(List<Pair<DateTime, Float>> sleepData) {
                    // A copy is filtered so the list owned by the device feature is not changed.
                    List<Pair<DateTime, Float>> sleepDataCopy = new ArrayList<>(sleepData);
                    int sampleCount = sleepDataCopy.size();
                    // Samples before lastSync minus five minutes are dropped: with lastSync at
                    // 22:00 the cutoff is 21:55, so a sample at 21:57 stays and one at 21:50 is
                    // removed.
                    DateTime startOfSync = lastSync.minusMinutes(SYNC_INTERVAL_MINUTES);
                    // Walks backwards so removing index i does not shift the indexes still to be
                    // visited.
                    for (int i = sampleCount - 1; i >= 0; i--) {
                        if (sleepDataCopy.get(i).first.isBefore(startOfSync)) {
                            sleepDataCopy.remove(i);
                        }
                    }
                    List<Tracking> sleepTrackings = SleepHelper.wrapSleep(sleepDataCopy, deviceId);
                    if (sleepTrackings.size() > 0) {
                        DateTime start = sleepTrackings.get(0).getDate();
                        DateTime end = sleepTrackings.get(sleepTrackings.size() - 1).getEndDate();
                        // The delete range runs from the first row's date to the last row's end
                        // date, so the order of the rows returned by wrapSleep decides what is
                        // replaced.
                        TrackingHelper.getInstance().delete(MeasureType.SLEEP, start, end, deviceId, true);
                        TrackingHelper.getInstance().persist(sleepTrackings);
                        trackingList.addAll(sleepTrackings);
                    }
                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    Log.e(TAG, "Error: " + failure);
                    callback.onError(device, failure, "Error in Sync");
                }
            });
        }
        if (device.isFeatureSupport(IFeatureSleepMambo.class)) {
            // Filled inside the getRawSleep callback and passed to getSleepData right after; the
            // analysis sees the values only if that callback has already run when getSleepData
            // reads the list.
            final List rawSleepData = new ArrayList<>();
            device.getFeature(IFeatureSleepMambo.class).getRawSleep(new IDateIntListCallback() {
                @Override
                public void onValuesReady(List<Pair<DateTime, Integer>> values) {
                    rawSleepData.addAll(MamboSleepHelper.getInstance().persistAndUpdate(values));
                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    Log.e(TAG, "Error: " + failure);
                    callback.onError(device, failure, "Error in getting Mambo Sleep Data");
                }
            });
            device.getFeature(IFeatureSleepMambo.class).getSleepData(rawSleepData, new IAnalyzedSleepDataCallback() {
                @Override
                public void onSleepDataReady(List<LSSleepAnalyzeResult> data) {
                    // A null or empty analysis result reports nothing, not even to a callback with
                    // isGetValue true.
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    List<Tracking> dataAsTrackings = new ArrayList<>();
                    for (LSSleepAnalyzeResult sleepAnalyzeResult : data) {
                        // sleepTimeUTC is treated as seconds and multiplied by 1000L for the
                        // millisecond constructor; the long literal keeps the product from
                        // overflowing int.
                        DateTime currentTimestamp = new DateTime(sleepAnalyzeResult.sleepTimeUTC * 1000L);
                        int offsetInMinutes = 0;
                        for (LSSleepStatusData stage : sleepAnalyzeResult.sleepStatus) {
                            // Deep maps to 1.0, light to 0.5, and any other status that is not
                            // awake stays 0.0.
                            double status = 0.0;
                            if (stage.status == LSSleepStatus.LSSleepStatusDeep) {
                                status = 1.0;
                            } else if (stage.status == LSSleepStatus.LSSleepStatusLight) {
                                status = 0.5;
                            }
                            // Awake stages produce no row but advance the offset. Example:
                            // deep 30 min, awake 10 min, light 20 min gives deep at +0 and light
                            // at +40.
                            if (stage.status != LSSleepStatus.LSSleepStatusAwake) {
                                dataAsTrackings.add(new Tracking(currentTimestamp.plusMinutes(offsetInMinutes),
                                        MeasureType.SLEEP,
                                        status,
                                        stage.duration,
                                        deviceId
                                ));
                            }
                            offsetInMinutes += stage.duration;
                        }
                    }
                    Log.e(TAG, "AT300 SLEEP data received : " + dataAsTrackings.size());
                    if (!dataAsTrackings.isEmpty()) {
                        ObsaniaUtility.printList(dataAsTrackings, "sleepFromMambo");
                        DateTime start = dataAsTrackings.get(0).getDate();
                        DateTime end = dataAsTrackings.get(dataAsTrackings.size() - 1).getEndDate();
                        // The same delete-then-persist replacement as the first sleep path, over
                        // the span of the analyzed rows.
                        TrackingHelper.getInstance().delete(MeasureType.SLEEP, start, end, deviceId, true);
                        TrackingHelper.getInstance().persist(dataAsTrackings);
                        trackingList.addAll(dataAsTrackings);
                        // With isGetValue true the whole shared list goes to the callback as soon
                        // as Mambo sleep rows exist.
                        if (isGetValue) {
                            callback.onDataReady(trackingList, device.getFirmware());
                        }
                    }
                }

                @Override
                public void onFailure(Throwable failure) {
                    Log.e(TAG, "Error: " + failure);
                    callback.onError(device, failure, "Error in getting Mambo Sleep Data");
                }
            });
        }
    }

    /**
     * IFeatureSteps returns one count per sample; each becomes a row of SYNC_INTERVAL_MINUTES and
     * zero counts are dropped. The Mambo path turns running totals into increments through
     * getTrackingsWithDifference. Both paths store through TrackingHelper and add to trackingList.
     */
    private void getStepsData(BaseDevice device, long deviceId, DateTime lastSync, final List<Tracking> trackingList,
                              final ISyncLogicCallback callback, boolean isGetValue) {
        if (device.isFeatureSupport(IFeatureSteps.class)) {
            device.getFeature(IFeatureSteps.class).getStepsData(new IDateIntListCallback() {

                @Override
                public void onValuesReady(List<Pair<DateTime, Integer>> stepsData) {
                    // An empty sample list stores nothing and, with isGetValue true, reports the
                    // shared list at once.
                    if (stepsData.size() > 0) {
                        List<Tracking> trackings = new ArrayList<>();
                        for (Pair<DateTime, Integer> currentPair : stepsData) {
                            Tracking tracking = new Tracking();
                            DateTime date = currentPair.first;
                            int value = currentPair.second;
                            tracking.setDate(date);
                            tracking.setType(MeasureType.STEPS);
                            tracking.setValue(value);
                            tracking.setDuration(SYNC_INTERVAL_MINUTES);
                            tracking.setDeviceId(deviceId);
                            // Only counts above 0 become rows; for example samples 0, 120 and 0
                            // give one row of 120 steps.
                            if (tracking.getValue() > 0) {
                                trackings.add(tracking);
                            }
                        }
                        // The AT200 and AT100 entries of ObsaniaBluetoothDevice, matched by
                        // display name, store their rows on every sync. Other devices store them
                        // only when lastSync is null, lies in 1970, the year the epoch millisecond
                        // 0 falls in, or has the same day of month as today; otherwise the rows
                        // are discarded.
                        if (trackings.size() > 0 && ((device.getName().equals(ObsaniaBluetoothDevice.AT200.getDisplayName())) || (device.getName().equals(ObsaniaBluetoothDevice.AT100.getDisplayName())))) {
                            Log.d(TAG, "::: new steps data received " + device.getName());
                            TrackingHelper.getInstance().removeDeletedValuesAndPersist(trackings);
                            trackingList.addAll(trackings);
                        } else if (trackings.size() > 0 && (lastSync == null || lastSync.getYear() == 1970 || DateTime.now().getDayOfMonth() == lastSync.getDayOfMonth())) {
                            Log.d(TAG, "::: new steps data received  " + device.getName());
                            TrackingHelper.getInstance().removeDeletedValuesAndPersist(trackings);
                            trackingList.addAll(trackings);
                        }
                    } else if (isGetValue) {
                        // The callback fires on this path only when the device sent no samples;
                        // stored samples are not reported here.
                        callback.onDataReady(trackingList, device.getFirmware());
                    }
                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    Log.e(TAG, "onFailure: ", failure);
                    callback.onError(device, failure, "Error in getting steps data");
                }
            });
        }
        if (device.isFeatureSupport(IFeatureStepsMambo.class)) {

            device.getFeature(IFeatureStepsMambo.class).getStepData(new IDateIntListCallback() {
                @Override
                public void onValuesReady(List<Pair<DateTime, Integer>> values) {
                    // Mambo values are treated as running totals for their day, so only the part
                    // above what is already stored becomes a new row.
                    List<Tracking> mamboSteps = getTrackingsWithDifference(values, MeasureType.STEPS, deviceId);
                    Log.e(TAG, "AT300 steps data received : " + mamboSteps.size());
                    if (mamboSteps.size() > 0) {
                        // The returned list holds the stored rows of the covered days plus the new
                        // increments, with durations recomputed, and all of it is persisted and
                        // added to trackingList.
                        TrackingHelper.getInstance().persist(mamboSteps);
                        trackingList.addAll(mamboSteps);
                    } else {
                        Log.e(TAG, "AT300 UI update flag : " + isGetValue);
                        // Reports only when nothing came back, matching the IFeatureSteps path.
                        if (isGetValue) {
                            callback.onDataReady(trackingList, device.getFirmware());
                        }
                    }
                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    Log.e(TAG, "onFailure: ", failure);
                    callback.onError(device, failure, "Error in getting steps data");
                }
            });
        }
    }

    /**
     * Both calorie features deliver running totals that pass through getTrackingsWithDifference,
     * so the stored rows hold increments. With isGetValue true the callback fires only when that
     * returns an empty list.
     */
    private void getCaloriesData(final BaseDevice device, long deviceId, final List<Tracking> trackingList,
                                 final ISyncLogicCallback callback, boolean isGetValue) {
        if (device.isFeatureSupport(IFeatureCalories.class)) {
            device.getFeature(IFeatureCalories.class).getCaloriesData(new IDateFloatListCallback() {
                @Override
                public void onValuesReady(List<Pair<DateTime, Float>> values) {
                    // As with Mambo steps, the result includes the stored rows of the covered
                    // days, so it is empty only when the device sent nothing and no rows exist for
                    // those days.
                    List<Tracking> caloriesData = getTrackingsWithDifference(values, MeasureType.CALORIES, deviceId);
                    if (caloriesData.size() > 0) {
                        Log.d(TAG, "new calorie data received");
                        TrackingHelper.getInstance().persist(caloriesData);
                        trackingList.addAll(caloriesData);
                    } else {
                        if (isGetValue) {
                            callback.onDataReady(trackingList, device.getFirmware());
                        }
                    }
                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    Log.e(TAG, "Error: " + failure);
                    callback.onError(device, failure, "Error in getting CalorieData");
                }
            });

        }
        if (device.isFeatureSupport(IFeatureCaloriesMambo.class)) {
            device.getFeature(IFeatureCaloriesMambo.class).getCaloriesData(new IDateFloatListCallback() {
                @Override
                public void onValuesReady(List<Pair<DateTime, Float>> values) {
                    List<Tracking> mamboSteps = getTrackingsWithDifference(values, MeasureType.CALORIES, deviceId);
                    Log.e(TAG, "AT300 CALORIES data received : " + mamboSteps.size());
                    if (mamboSteps.size() > 0) {
                        Log.d(TAG, "new calorie data received");
                        TrackingHelper.getInstance().persist(mamboSteps);
                        trackingList.addAll(mamboSteps);
                    } else {
                        if (isGetValue) {
                            callback.onDataReady(trackingList, device.getFirmware());
                        }
                    }
                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    Log.e(TAG, "Error: " + failure);
                    callback.onError(device, failure, "Error in getting CalorieData");
                }
            });
        }
    }

    /**
     * Get Heart Rate data
     */
    private void getHeartRateData(final BaseDevice device, long deviceId, final List<Tracking> trackingList, final ISyncLogicCallback callback, boolean isGetValue) {
        // Samples with a value of 0 or less are dropped and rows get no duration. Unlike steps and
        // calories, the isGetValue report happens when rows were stored, not when none were.
        if (device.isFeatureSupport(IFeatureHeartRate.class)) {
            device.getFeature(IFeatureHeartRate.class).getHeartRateData(new IDateIntListCallback() {
                @Override
                public void onValuesReady(List<Pair<DateTime, Integer>> values) {
                    List<Tracking> heartRateData = new ArrayList<>();
                    for (Pair<DateTime, Integer> value : values) {
                        // A value of 0 counts as no reading, so three samples 0, 72 and 75 give
                        // two rows.
                        if (value.second > 0) {
                            Tracking tracking = new Tracking();
                            tracking.setDate(value.first);
                            tracking.setType(MeasureType.HEARTRATE);
                            tracking.setValue(value.second);
                            tracking.setDeviceId(deviceId);
                            heartRateData.add(tracking);
                        }
                    }
                    Log.e(TAG, "AT300 HEARTRATE data received : " + heartRateData.size());
                    if (heartRateData.size() > 0) {
                        Log.d(TAG, "new heartrate data received");
                        TrackingHelper.getInstance().persist(heartRateData);
                        trackingList.addAll(heartRateData);
                        if (isGetValue) {
                            callback.onDataReady(trackingList, device.getFirmware());
                        }
                    }
                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    callback.onError(device, failure, "Error in getting HeartRateData");
                }
            });
        }
    }

    /**
     * Neither of these readers adds to the shared tracking list; they write directly to their own
     * tables and report only failures.
     */
    private void getMovementValuesData(BaseDevice device, long deviceId, final ISyncLogicCallback callback) {
        if (device.isFeatureSupport(IFeatureActivityData.class)) {
            device.getFeature(IFeatureActivityData.class).getActivityData(new IActivityListCallback() {
                @Override
                public void onDataReady(List<RunningActivity> data) {
                    // Each activity gets the local device id before the batch is inserted or
                    // replaced in one transaction.
                    if (!data.isEmpty()) {
                        Log.d(TAG, "new activity data received");
                        for (RunningActivity activity : data) {
                            activity.setDeviceId(deviceId);
                        }
                        DbHelper.getInstance().getActivityDao().insertOrReplaceInTx(data);
                    }
                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    callback.onError(device, failure, "Error in getting Activity Data");
                }
            });
        }
        if (device.isFeatureSupport(IFeatureMovementTime.class)) {
            device.getFeature(IFeatureMovementTime.class).getMovementTime(new IDateIntListCallback() {
                @Override
                public void onValuesReady(List<Pair<DateTime, Integer>> values) {
                    List<MovementDuration> movementDurations = new ArrayList<>();
                    for (Pair<DateTime, Integer> value : values) {
                        // Every date is moved to 12 o'clock of its day and trimmed to the start of
                        // the hour, so all values of one day get the same timestamp; a value
                        // stamped 08:37 is stored at 12:00.
                        DateTime date = DateUtils.setToStartOfHour(value.first.withHourOfDay(12));
                        movementDurations.add(new MovementDuration(date, value.second));
                    }
                    DbHelper.getInstance().getMovementDurationDao().insertOrReplaceInTx(movementDurations);
                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    callback.onError(device, failure, "Error in getting MovementTime");
                }
            });
        }
    }

    /**
     * Each BodyComposition yields one row per positive field among weight, muscle, water, fat and
     * metabolic rate, plus a WeightDetail with the user's age, athletic state, height and sex when
     * the weight is positive. Trackings go through removeDeletedValuesAndPersist and are added to
     * the shared list.
     */
    private void getBodyCompositionValues(final Context context, BaseDevice device, long deviceId,
                                          final List<Tracking> trackings, final ISyncLogicCallback callback) {

        if (device.isFeatureSupport(IFeatureHistoricWeightData.class)) {

            device.getFeature(IFeatureHistoricWeightData.class).getBodyComposition(context, new IBodyCompositionListCallback() {
                @Override
                public void onValuesReady(List<BodyComposition> values) {

                    System.out.println("Scale sync time for received data : " + DateTime.now());
                    List<Tracking> scaleMeasures = new ArrayList<>();
                    List<WeightDetail> weightDetails = new ArrayList<>();
                    User user = Session.getInstance(context).getUser();
                    for (BodyComposition value : values) {
                        // Zero or negative values are skipped field by field: a reading with
                        // weight 72.4 and water 0 gives a weight row and no water row.
                        if (value.getWeight() > 0) {
                            scaleMeasures.add(new Tracking(value.getDateTime(), MeasureType.WEIGHT, value.getWeight(), deviceId));
                            weightDetails.add(new WeightDetail(
                                    value.getDateTime(),
                                    value.getWeight(),
                                    value.getImp5(),
                                    value.getImp50(),
                                    user.getAge(),
                                    user.getAthleticState(),
                                    user.getHeightInCm(),
                                    user.isMale(),
                                    deviceId));
                        }
                        if (value.getMusclePercent() > 0) {
                            scaleMeasures.add(new Tracking(value.getDateTime(), MeasureType.MUSCLE, value.getMusclePercent(), deviceId));
                        }
                        if (value.getWaterPercent() > 0) {
                            scaleMeasures.add(new Tracking(value.getDateTime(), MeasureType.WATER, value.getWaterPercent(), deviceId));
                        }
                        if (value.getFatPercent() > 0) {
                            scaleMeasures.add(new Tracking(value.getDateTime(), MeasureType.BODYFAT, value.getFatPercent(), deviceId));
                        }
                        if (value.getmMetabolicPercent() > 0) {
                            scaleMeasures.add(new Tracking(value.getDateTime(), MeasureType.METABOLICRATE, value.getmMetabolicPercent(), deviceId));
                        }
                    }
                    // Weight details are persisted only when at least one tracking exists, which
                    // every positive weight guarantees.
                    if (!scaleMeasures.isEmpty()) {
                        TrackingHelper.getInstance().removeDeletedValuesAndPersist(scaleMeasures);
                        trackings.addAll(scaleMeasures);

                        if (!weightDetails.isEmpty()) {
                            WeightDetailHelper.getInstance().persist(weightDetails);
                        }
                    }
                    // Commits the session even when nothing was stored.
                    Session.getInstance(context).commit(context);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Log.e(TAG, "onFailure: ", throwable);
                    callback.onError(device, throwable, "Error in getting historic body composition data");
                }
            });
        }
    }

    /**
     * Blood pressure values arrive already as trackings and are only appended to the shared list;
     * this method persists nothing.
     */
    private void getBPData(Context context, final BaseDevice device, final List<Tracking> bpTrackingList, final ISyncLogicCallback callback) {
        if (device.isFeatureSupport(IFeatureBPData.class)) {
            device.getFeature(IFeatureBPData.class).getBPData(new IDateBPListCallback() {
                @Override
                public void onValuesReady(List<Tracking> values) {
                    bpTrackingList.addAll(values);
                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    callback.onError(device, failure, "Error in Sync");
                }
            });
        }
    }

    /**
     * Air readings arrive already as trackings and are only appended to the shared list; nothing
     * is persisted here.
     */
    private void getAirDeviceData(Context context, final BaseDevice device, final List<Tracking> airTrackingList, final ISyncLogicCallback callback) {
        if (device.isFeatureSupport(IFeatureATData.class)) {
            device.getFeature(IFeatureATData.class).getATData(new IDateATListCallback() {


                @Override
                public void onValuesReady(List<Tracking> values) {
                    Log.v(TAG, "::::Air value: " + values.size());
                    airTrackingList.addAll(values);
                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    Log.e(TAG, "onFailure value: ", failure);
                    callback.onError(device, failure, "Error in Sync");
                }
            });
        }
    }

    /**
     * Only positive levels are stored per device; LowBatteryWarningPopup reads them on the next
     * creation of this activity.
     */
    private void getBatteryLevel(Context context, final BaseDevice device, final ISyncLogicCallback callback) {
        if (device.isFeatureSupport(IFeatureBatteryLevel.class)) {
            device.getFeature(IFeatureBatteryLevel.class).getBatteryLevel(new IIntValueCallback() {
                @Override
                public void onValueReady(Integer value) {
                    if (value > 0) {
                        Session.getInstance(context).addCurrentBatteryLevel(device, value);
                        Session.getInstance(context).commit(context);


                    }

                }

                @Override
                public void onFailure(Throwable failure) {
                    RxErrorHandler.errorHandling(TAG);
                    callback.onError(device, failure, "Error in getting BatteryData");
                }
            });
        }
    }

    /**
     * Turns running totals into increments. The readings are sorted by time, the stored rows of
     * this device and type for all covered days are loaded, and for each reading the stored sum
     * from that day's midnight up to its time is subtracted. A positive rest becomes a new row:
     * with 300 stored by 10:00, a reading of 500 at 10:05 adds 200, and a later 500 at 10:10 sees
     * 500 already and adds nothing.
     */
    private List<Tracking> getTrackingsWithDifference(List<? extends Pair<DateTime, ? extends Number>> values, MeasureType type, Long deviceId) {
        // Null or empty input returns a new empty list, so callers always get a list to check with
        // size.
        if (values == null || values.isEmpty()) {
            return new ArrayList<>();
        }
        // Sorts the caller's list in place; the order is needed because start and end come from
        // its first and last element.
        Collections.sort(values, (o1, o2) -> o1.first.compareTo(o2.first));
        DateTime start = values.get(0).first.withTimeAtStartOfDay();
        DateTime end = DateUtils.setToEndOfDay(values.get(values.size() - 1).first);
        List<Tracking> data = ValueCardLogic.getDeviceData(deviceId, type, start, end, true);
        for (Pair<DateTime, ? extends Number> pair : values) {
            DateTime date = pair.first;
            // New rows are added to data as the loop goes, so each later reading of the same day
            // is compared against the increments already added.
            double tmp = StatisticHelper.calculateSumInRange(data, date.withTimeAtStartOfDay(), pair.first);
            double difference = pair.second.doubleValue() - tmp;
            if (difference > 0) {
                data.add(new Tracking(pair.first, type, difference, deviceId));
            }
        }

        // Each entry lasts until the next one of the same day; the last one of a day gets the sync interval
        int size = data.size();
        // Example: rows at 10:00 and 10:20 on one day give the first a duration of 20 minutes, and
        // the 10:20 row, last of its day, gets 5.
        if (size > 0) {
            Collections.sort(data, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            for (int i = 0; i < size; i++) {
                Tracking current = data.get(i);
                if (i < size - 1) {
                    Tracking next = data.get(i + 1);
                    if (DateUtils.isSameDay(current.getDate(), next.getDate())) {
                        int duration = Minutes.minutesBetween(current.getDate(), next.getDate()).getMinutes();
                        current.setDuration(duration);
                    } else {
                        current.setDuration(SYNC_INTERVAL_MINUTES);
                    }
                } else {
                    current.setDuration(SYNC_INTERVAL_MINUTES);
                }
            }
        }

        return data;
    }

    /**
     * Registers the onboarding device with the backend. Its category picks a type label and a code
     * list, the MAC is sent without colons, and a successful response clears the new-device flag.
     * The request returns a Response directly, so it completes before this method returns; a
     * category outside the five leaves type and code empty.
     */
    public void upsertConnectedDevice(Session session) {
        String code = "";
        String type = "";
        BluetoothDeviceItemPresenter device = session.getOnboardingDeviceItem();
        Log.d(TAG, "upsertConnectedDevice");
        if (device != null) {
            Log.d(TAG, "device type name = " + device.getBluetoothDevice().getBluetoothDeviceType().name());
            Log.d(TAG, "getMacAddress = " + device.getMacAddress());
            Log.d(TAG, "getDisplayName = " + device.getBluetoothDevice().getDisplayName());
            Log.d(TAG, "getDeviceName = " + device.getBluetoothDevice().getDeviceName());
            // Each category maps to a fixed type label and a comma-separated code list that are
            // sent unchanged.
            if (device.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.WEIGHTSCALE)) {
                type = "Scales";
                code = "0,1,2,3,7,8";
            } else if (device.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.TRACKER)) {
                type = "Trackers";
                code = "4,5,6,9";
            } else if (device.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.BPDEVICES)) {
                type = "BPDevice";
                code = "12,13,14,15,19";
            } else if (device.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.CHESTBAND)) {
                type = "ChestBelt";
                code = "5";
            } else if (device.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.AIRDEVICES)) {
                type = "AirDevice";
                code = "16,17,18";
            }
            // Colons are removed, so six two-character pairs become one twelve-character string.
            final ConnectedDevice connectedDevice = new ConnectedDevice(code, type, device.getBluetoothDevice().getDisplayName(), device.getMacAddress().replace(":", ""));
            Log.d(TAG, "connectedDevice");
            try {
                Response<?> deviceIDDouble = RestLogic.getInstance().UpsertUserSpecificeDevicePost(connectedDevice, DateTime.now());
                if ((deviceIDDouble != null) && deviceIDDouble.isSuccessful()) {
                    Log.d(TAG, "UpsertUserSpecificeDevicePost: success ? " + deviceIDDouble.isSuccessful());
                    // The flag is cleared only on success; a failed or thrown request leaves it
                    // set, so loadUserSpecificDeviceData tries again on the next download.
                    session.setNewDeviceOnboarding(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "UpsertUserSpecificeDevicePost: failure ? " + e.getMessage());
            }
        }

    }

    /**
     * Runs the download inside an authenticated task. A maintenance response inside
     * loadUserSpecificDeviceData reports false itself and returns null, and so does a missing
     * device response without reporting; for null no report follows here and goals are not loaded.
     * Otherwise the listener gets true or false from the device response and daily goals are
     * loaded.
     */
    public void getBackendData(OnDataLoadedListener mListener) {
        AuthStateManager.getInstance().doAuthenticated(new SimpleTask(() -> {
            Response<UserSpecificDeviceModel> callBackendData = null;
            callBackendData = loadUserSpecificDeviceData(mListener);
            if (callBackendData != null) {
                Log.d(TAG, "doInBackground: callBackendData1 ? " + callBackendData.isSuccessful());
                if (callBackendData.isSuccessful()) {
                    mListener.onDataLoaded(true);
                } else {
                    mListener.onDataLoaded(false);
                }
                loadBackendGoals();
            }
        }));

    }

    /**
     * Three requests run in order: the user's device categories, room data since the last
     * download, and data points up to now. A maintenance code on any of them marks the server
     * down, reports false and returns null at once, skipping the remaining requests. The return
     * value is the first response, or null.
     */
    public Response<UserSpecificDeviceModel> loadUserSpecificDeviceData(OnDataLoadedListener mListener) {
        Session session = Session.getInstance(this);
        List<String> list = new ArrayList<>();

        // A device added during onboarding is registered with the backend once, and the flag is
        // cleared when the registration succeeds.
        if (session.isNewDeviceOnboarding()) {
            // Runs before the category request, so a device just registered can already appear in
            // the categories.
            upsertConnectedDevice(session);
        }
        Response<UserSpecificDeviceModel> resp = RestLogic.getInstance().getUserSpecificDevice(0);

        if (resp != null) {
            Log.e(TAG, "User specific APIs Response : " + resp.code());
            // Maintenance marks the server down; a successful category response marks it up again.
            if (resp.code() == HTTPConstants.HTTP_SERVER_MAINTENANCE_ERROR) {
                Session.getInstance(this).setServerDown(true);
                mListener.onDataLoaded(false);
                return null;
            } else {
                // The category names collected here are the same literals refreshListOfDataForHome
                // compares with the session's device array.
                if (resp.isSuccessful()) {
                    Log.d(TAG, "User specific device data " + resp.body() + " results from server");
                    UserSpecificDeviceModel userSpecificDevice = resp.body();
                    Session.getInstance(this).setServerDown(false);
                    if (list.size() > 0) {
                        list.clear();
                    }
                    if (userSpecificDevice != null) {
                        if (userSpecificDevice.isFitnessTracker()) {
                            list.add("Fitness Tracker");
                        }
                        if (userSpecificDevice.isPersonelScales()) {
                            list.add("Personal Scales");
                        }
                        if (userSpecificDevice.isChestBelts()) {
                            list.add("Chest Belts");
                        }

                        if (userSpecificDevice.isBpDevices()) {
                            list.add("BP Devices");
                        }
                        if (userSpecificDevice.isAirDevices()) {
                            list.add("Air Devices");
                        }
                    }
                }
            }
        }

        // Starts at the last download time that syncCloudData stores after a successful load; a
        // stored 0 means the epoch.
        long timestamp = Session.getInstance(this).getLastBackendDataDownload();
        DateTime from = new DateTime(timestamp);
        DateTime to = DateTime.now();
        Log.d(TAG, "getBackendDataAT: from: " + from);
        Response<List<RoomDataPointModel>> resp1 = RestLogic.getInstance().getRoomDataPoints(from.getMillis());

        if (resp1 != null) {
            Log.e(TAG, "Room data APIs Response : " + resp1.code());
            if (resp1.code() == HTTPConstants.HTTP_SERVER_MAINTENANCE_ERROR) {
                Session.getInstance(this).setServerDown(true);
                mListener.onDataLoaded(false);
                return null;
            } else {
                if (resp1.isSuccessful() && resp1 != null) {


                    List<RoomDataPointModel> roomList = resp1.body();

                    if ((roomList != null) && (roomList.size() > 0)) {
                        Log.d(TAG, "Room data " + roomList.size() + " results from server");
                        Session.getInstance(this).setServerDown(false);
                        List<RoomModelTracking> mSaveRoomList = new ArrayList<>(roomList.size());

                        for (RoomDataPointModel model : roomList) {
                            // The custom code is parsed as a double and truncated, so "12.0" gives
                            // room id 12. A model without code is always saved; one with a code
                            // only when that room id is not stored yet. A code that is not numeric
                            // throws NumberFormatException out of this method.
                            boolean hasRoomCode = model.getDeviceCustomCode() != null;
                            double roomDouble = hasRoomCode ? Double.parseDouble(model.getDeviceCustomCode()) : 0;
                            long RoomID = (long) roomDouble;

                            if (!hasRoomCode || !ATHelper.getInstance().isRoomIDExist(RoomID)) {
                                RoomModelTracking roomTrack = new RoomModelTracking();
                                roomTrack.setDate(model.getTimestamp());
                                roomTrack.setRoomName(model.getDeviceCustomName());
                                if (model.getDeviceCustomCode() != null) {
                                    double doublecode = Double.parseDouble(model.getDeviceCustomCode());
                                    long value1 = (long) doublecode;
                                    roomTrack.setRoomId(value1);

                                }
                                // Rooms saved here are marked deleted and active;
                                // refreshListOfDataForHome counts only rooms that are active and
                                // not deleted, so these rows add no air pages until their flags
                                // change.
                                roomTrack.setIsDeleted(true);
                                roomTrack.setMacAddress(model.getDeviceMac().toUpperCase());
                                roomTrack.setIsActive(true);
                                mSaveRoomList.add(roomTrack);
                                ATHelper.getInstance().persistRoomList(roomTrack);
                            }


                        }
                        Log.d(TAG, "save Room data " + mSaveRoomList.size() + " save results from server");
                    }
                }
            }
        }


        Log.d(TAG, "getBackendData: from: " + from);
        // The data point request passes null as the start and now as the end; the from value is
        // only logged here.
        Response<DataPointRootModel> resp2 = RestLogic.getInstance().getDataPointsBetween(null, to);
        if (resp2 != null) {
            Log.e(TAG, "Data point APIs Response : " + resp2.code());
            if (resp2.code() == HTTPConstants.HTTP_SERVER_MAINTENANCE_ERROR) {
                Session.getInstance(this).setServerDown(true);
                mListener.onDataLoaded(false);
                return null;
            } else {
                if (resp2.isSuccessful()) {

                    // Each category list goes to storeDataintoDatabase separately; BP lists take
                    // the blood pressure path and air lists the air path.
                    List<DataPointModel> fitnessTracker = resp2.body().getFitnessTracker();
                    List<DataPointModel> scale = resp2.body().getPersonalScales();
                    List<DataPointModel> chestData = resp2.body().getChestBelts();
                    List<DataPointModel> bpData = resp2.body().getBpDevices();
                    List<DataPointModel> airData = resp2.body().getAirDevices();


                    if ((fitnessTracker.size() > 0)) {
                        storeDataintoDatabase(fitnessTracker, false, false);
                    }

                    if ((scale.size() > 0)) {
                        storeDataintoDatabase(scale, false, false);
                    }

                    if ((chestData.size() > 0)) {
                        storeDataintoDatabase(chestData, false, false);
                    }

                    if ((bpData.size() > 0)) {
                        storeDataintoDatabase(bpData, true, false);
                    }

                    if ((airData.size() > 0)) {
                        storeDataintoDatabase(airData, false, true);
                    }
                }
            }
        }

        if (resp != null) {
            return resp;
        } else {
            return null;
        }
    }

    /**
     * Used to daily goals and latest weight goal
     */
    public void loadBackendGoals() {
        // Makes requests that complete before returning, so it runs inside the authenticated task
        // from getBackendData. Missing or zero daily goals leave the stored goal unchanged.
        Session session = Session.getInstance(this);
        Response<DayGoalsEntity> resp = RestLogic.getInstance().getDailyGoals();

        if (resp.isSuccessful()) {
            DayGoalsEntity entity = resp.body();
            if (entity.getGoalCalories() != null && entity.getGoalCalories() != 0) {
                session.addGoal(MeasureType.CALORIES, new Goal(MeasureType.CALORIES, DateTime.now().getMillis(), 0, entity.getGoalCalories()));
            }

            if (entity.getGoalSleep() != null && entity.getGoalSleep() != 0) {
                // The sleep goal arrives in milliseconds and is converted to hours by
                // DateUtils.convertMillisToHours before it is stored.
                session.addGoal(MeasureType.SLEEP, new Goal(MeasureType.SLEEP, DateTime.now().getMillis(), 0, DateUtils.convertMillisToHours(entity.getGoalSleep())));
            }

            if (entity.getGoalSteps() != null && entity.getGoalSteps() != 0) {
                session.addGoal(MeasureType.STEPS, new Goal(MeasureType.STEPS, DateTime.now().getMillis(), 0, entity.getGoalSteps()));
            }

            if (entity.getGoalHeart() != null && entity.getGoalHeart() != 0) {
                session.addGoal(MeasureType.HEARTRATE, new Goal(MeasureType.HEARTRATE, DateTime.now().getMillis(), 0, entity.getGoalHeart()));
            }
            session.commit(HomeActivity.this);
        }

        // The weight goal is read even when the daily goals request failed; its result only
        // replaces the stored goal when all three fields are present.
        Response<GoalEntity> resp1 = RestLogic.getInstance().getLatestWeightGoal();

        if (resp1.isSuccessful() && (resp1.body() != null)) {
            Long startDate = resp1.body().getGoalStartTimestamp();
            Long endDate = resp1.body().getGoalTimestamp();
            Double goalWeight = resp1.body().getGoalWeight();
            if ((startDate != null) && (endDate != null) && (goalWeight != null)) {
                DateTime startWeightGoal = new DateTime(startDate);
                DateTime endWeightGoal = new DateTime(endDate);
                Goal weightGoal = session.getGoalForType(MeasureType.WEIGHT);
                // Replaces the stored weight goal only when none exists or the server goal starts
                // later, so an older server goal never overwrites a newer local one.
                if (weightGoal == null || startWeightGoal.isAfter(weightGoal.getStartDate())) {
                    session.addGoal(MeasureType.WEIGHT, new Goal(MeasureType.WEIGHT, startWeightGoal.getMillis(), endWeightGoal.getMillis(), goalWeight));
                }
            }
        }
        session.commit(HomeActivity.this);

    }

    /**
     * Maps server data points to Tracking rows. PM and temperature rows take their device id from
     * the numeric custom code; every other type gets a local device id from manageDevice using
     * MAC, firmware and type. Types that getTypeFromTypeEnum does not map are skipped. All rows
     * are persisted, and the BP and air flags additionally build combined records.
     */
    public void storeDataintoDatabase(List<DataPointModel> fitnessTracker, boolean isSaveBPData, boolean isAirConnect) {

        List<Tracking> chestList = new ArrayList<>();
        for (DataPointModel model : fitnessTracker) {
            MeasureType type = RestLogic.getTypeFromTypeEnum(model.getType());
            if (type != null) {
                Tracking tr = new Tracking(new DateTime(model.getTimestamp()), type, model.getValue().doubleValue());

                if (type == MeasureType.PM || type == MeasureType.TEMPERATURE) {

                    if (model.getDeviceCustomCode() != null) {
                        double doublecode = Double.parseDouble(model.getDeviceCustomCode());
                        long value1 = (long) doublecode;
                        tr.setDeviceId(value1);
                    }

                } else {
                    tr.setDeviceId(DeviceHelper.getInstance().manageDevice(model.getDeviceMacAddress(), model.getDeviceFirmware(), model.getDeviceType()));
                }
                // A missing duration becomes 0.
                tr.setDuration(model.getDuration() != null ? model.getDuration().intValue() : 0);
                tr.setDeleted(model.getDeleted());
                chestList.add(tr);
            }
        }
        Log.d(TAG, "got Data point 1 " + chestList.size() + " results from server");
        if (isSaveBPData) {
            List<Tracking> systolicList = new ArrayList<>();
            List<Tracking> diastolicList = new ArrayList<>();
            List<Tracking> ibiList = new ArrayList<>();
            List<Tracking> pulseRateList = new ArrayList<>();
            List<Tracking> indecatorList = new ArrayList<>();

            for (Tracking tracking : chestList) {
                if (tracking.getType() == MeasureType.SYSTOLIC) {
                    systolicList.add(tracking);
                } else if (tracking.getType() == MeasureType.DIASTOLIC) {
                    diastolicList.add(tracking);
                } else if (tracking.getType() == MeasureType.IRREGULARHEARTBEAT) {
                    ibiList.add(tracking);
                } else if (tracking.getType() == MeasureType.PULSERATE) {
                    pulseRateList.add(tracking);
                } else if (tracking.getType() == MeasureType.MOVEMENTINDICATOR) {
                    indecatorList.add(tracking);
                }
            }
            Collections.sort(systolicList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            Collections.sort(diastolicList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            Collections.sort(ibiList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            Collections.sort(pulseRateList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

            if (indecatorList.size() > 0) {
                Collections.sort(indecatorList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            }
            // When there are more systolic than movement-indicator values, an indicator with value
            // 0 is created for every systolic time without one: three systolic times and one
            // indicator at the second time add indicators at the first and third. The filler rows
            // are persisted together with the rest.
            if ((systolicList.size() != indecatorList.size()) && systolicList.size() > indecatorList.size()) {
                List<Tracking> addIndecatorData = new ArrayList<>();
                for (Tracking t1 : systolicList) {
                    boolean isFound = false;
                    for (Tracking t2 : indecatorList) {
                        if (t1.getDate().equals(t2.getDate())) {
                            isFound = true;
                            break;
                        }

                    }
                    if (!isFound) {
                        Tracking tr = new Tracking();
                        tr.setDate(t1.getDate());
                        tr.setDeviceId(t1.getDeviceId());
                        tr.setType(MeasureType.MOVEMENTINDICATOR);
                        tr.setValue(0.0);
                        addIndecatorData.add(tr);
                    }
                }

                indecatorList.addAll(addIndecatorData);
                chestList.addAll(addIndecatorData);
            }
            // Readings are combined by position after each list is sorted by time: the i-th
            // systolic, diastolic, pulse and irregular-beat values form one BPDataTracking. If one
            // of those lists is shorter than the systolic list, get throws and the catch ends the
            // loop, keeping the records already persisted.
            if (systolicList.size() > 0) {
                try {

                    for (int i = 0; i < systolicList.size(); i++) {
                        BPDataTracking bpTracking = new BPDataTracking();
                        bpTracking.setDate(systolicList.get(i).getDate().getMillis());
                        bpTracking.setDisystolic(diastolicList.get(i).getValue());
                        bpTracking.setSystolic(systolicList.get(i).getValue());
                        bpTracking.setPulse(pulseRateList.get(i).getValue());
                        // Stored as flags: any value above 0 is true.
                        bpTracking.setIrregularHrtBeat(ibiList.get(i).getValue() > 0);
                        if ((indecatorList.size() > 0) && indecatorList.size() > i) {
                            bpTracking.setIsMovementIndicator(indecatorList.get(i).getValue() > 0);
                        } else {
                            bpTracking.setIsMovementIndicator(false);
                        }
                        BPHelper.getInstance().persist(bpTracking);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        Log.d(TAG, "got Data point 2 " + chestList.size() + " results from server");
        // Persisted after the BP step, so filler indicator rows are included.
        TrackingHelper.getInstance().persist(chestList);
        // Air readings are paired by position too: the i-th PM value with the i-th temperature,
        // and a missing temperature is stored as 0.0.
        if (isAirConnect) {
            List<Tracking> pmList = new ArrayList<>();
            List<Tracking> temperatureList = new ArrayList<>();

            for (Tracking tracking : chestList) {
                if (tracking.getType() == MeasureType.PM) {
                    pmList.add(tracking);
                } else if (tracking.getType() == MeasureType.TEMPERATURE) {
                    temperatureList.add(tracking);
                }
            }
            Collections.sort(pmList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
            Collections.sort(temperatureList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

            if (pmList.size() > 0) {

                for (int i = 0; i < pmList.size(); i++) {
                    ATDataTracking atDataTracking = new ATDataTracking();
                    atDataTracking.setDate(pmList.get(i).getDate().getMillis());
                    atDataTracking.setDevice(pmList.get(i).getDevice());
                    atDataTracking.setDeviceId(pmList.get(i).getDeviceId());
                    atDataTracking.setPMValue(pmList.get(i).getValue());

                    if (i < temperatureList.size()) {
                        atDataTracking.setTemperature(temperatureList.get(i).getValue());
                    } else {
                        atDataTracking.setTemperature(0.0);
                    }
                    ATHelper.getInstance().persist(atDataTracking);
                }
            }
        }
    }

    /**
     * Only users stored as registered get the server account check; the task result decides
     * between the login dialog and the resend dialog.
     */
    private void onRegisteredUserCheck() {
        boolean isRegistered = Options.getBoolean(this, "prefs.registered", false);
        System.out.println("::::::::::::isRegistered:::::::::::::;" + isRegistered);
        if (isRegistered) {
            new EmailVerificationTask().execute();
        }
    }

    private void goTOLoginLogic() {
        goToLoginDialog();
    }

    /**
     * Login restarts the task at LoginActivity with "no_account" set; the other button stores the
     * current time in the session.
     */
    private void goToLoginDialog() {
        DialogFactory.showTwoButtonDialog(this, R.string.text_hint,
                R.string.you_need_to_login, R.string.button_login, R.string.do_later,
                (dialog, which) -> {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    loginIntent.putExtra("no_account", true);
                    startActivity(loginIntent);
                }, (dialog, which) -> {
                    Session session = Session.getInstance(this);
                    session.setmEmailConfirmGotoLogin(DateTime.now().getMillis());
                    session.commit(HomeActivity.this);
                });
    }

    /**
     * The days and hours since the stored registration time are computed only for printing; the
     * resend dialog is shown whatever their value. Example: 90000000 ms give 1 day and 1 hour.
     */
    private void isEmailVerified() {
        Session session = Session.getInstance(this);
        DateTime old = new DateTime(Options.getLong(this, "prefs.registered.time", 0L));
        DateTime now = DateTime.now();

        long diff = now.getMillis() - old.getMillis();

        long diffDays = diff / (24 * 60 * 60 * 1000);
        long diffHours = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        System.out.printf(":: %d days, %d hours", diffDays, diffHours);

        onResendEmailConfirmation(session.getUser().getEmailAddress(), now.getMillis());
    }

    /**
     * The message is the resend text directly followed by the address. Confirming stores nowMillis
     * as the registration time and starts the resend task with the dialog.
     */
    void onResendEmailConfirmation(String email, long nowMillis) {
        String resendMessage = MessageFormat.format("{0}{1}", getString(R.string.resend_email), email);
        DialogFactory.showResendEmailDialog(this, resendMessage, (dialog, which) -> {
            Options.setLong(this, "prefs.registered.time", nowMillis);

            (new ObsaniaUtility.ResendEmailConfirmationTask(this, email, dialog)).execute();
        }, null);
    }

    /**
     * Returns at once when offline or logged out. Sends the trackings from the last upload time to
     * now; success sets both upload timestamps to now and uploads goals, while failure leaves
     * them, so the same range is sent again next time.
     */
    public void uploadData() {
        Log.d(TAG, "::: uploading data : ");

        if (!ObsaniaUtility.isInternetAvailable(this)) {
            return;
        }

        Session session = Session.getInstance(this);
        DateTime now = DateTime.now();
        long timestamp = session.getLastBackendDataUpload();
        long metabolicTimestamp = session.getmMetabolicLastBackendDataUpload();
        // A stored 0 makes the range start at the epoch.
        DateTime dateTimeLastSynced = new DateTime(timestamp);
        Log.e(TAG, "pushData dateTimeLastSynced : " + new DateTime(timestamp));
        Log.e(TAG, "pushData metabolicdateTimeLastSynced : " + new DateTime(metabolicTimestamp));
        if (session.getUser().isLoggedIn()) {

            // When an upload has happened but the metabolic timestamp is still 0, metabolic rows
            // from the epoch are added to the batch; because success sets that timestamp, this
            // happens only until the first successful upload.
            if (timestamp != 0 && metabolicTimestamp == 0) {
                AuthStateManager.getInstance().doAuthenticated(new SimpleTask(() -> {
                    List<Tracking> trackings = TrackingHelper.getInstance().getTrackingDataForSelectedDateTime(dateTimeLastSynced, now);
                    List<Tracking> metabolic = TrackingHelper.getInstance().getAllTrackingDataForTpye(MeasureType.METABOLICRATE, new DateTime(metabolicTimestamp), now);
                    trackings.addAll(metabolic);
                    if (trackings.size() > 0) {
                        Response<?> resp = RestLogic.getInstance().setDataPoints(trackings, DateTime.now());
                        if (resp.isSuccessful()) {
                            Log.d(TAG, "pushData count: " + trackings.size());
                            Log.d(TAG, "pushData success : " + resp.code());
                            // Both timestamps take the time after the response, so rows stored
                            // while the request ran fall before the next range start.
                            session.setLastBackendDataUpload(DateTime.now().getMillis());
                            session.setmMetabolicLastBackendDataUpload(DateTime.now().getMillis());
                            session.commit(HomeActivity.this);
                            uploadGoals();
                        }
                    }
                }));
            } else {
                AuthStateManager.getInstance().doAuthenticated(new SimpleTask(() -> {
                    List<Tracking> trackings = TrackingHelper.getInstance().getTrackingDataForSelectedDateTime(dateTimeLastSynced, now);
                    if (trackings.size() > 0) {
                        Response<?> resp = RestLogic.getInstance().setDataPoints(trackings, DateTime.now());
                        if (resp.isSuccessful()) {
                            Log.d(TAG, "pushData count: " + trackings.size());
                            Log.d(TAG, "pushData success : " + resp.code());
                            session.setLastBackendDataUpload(DateTime.now().getMillis());
                            session.setmMetabolicLastBackendDataUpload(DateTime.now().getMillis());
                            session.commit(HomeActivity.this);
                            uploadGoals();
                        }
                    }
                }));

            }
        }
    }

    /**
     * This method used to uploading daily goals data and latest weight goal to the server
     */
    private void uploadGoals() {
        // An empty goal map returns before the loader is hidden. Otherwise the uploads run in an
        // authenticated task and isShowingLoadingBar(false) is called once doAuthenticated
        // returns.
        Map<MeasureType, Goal> goals = Session.getInstance(this).getGoals();
        if (goals.isEmpty()) {
            return;
        }
        AuthStateManager.getInstance().doAuthenticated(new SimpleTask(() -> {
            Log.d(TAG, "uploadGoals: uploading goals");
            boolean dailyGoalUploadSuccessful = true;
            Response<?> dailyResp = RestLogic.getInstance().setDailyGoals();
            // The combined flag stays false once either upload fails; it is only used for logging.
            dailyGoalUploadSuccessful &= dailyResp.isSuccessful();
            Log.d(TAG, "uploadGoals: uploading daily goals successful ? " + dailyResp.isSuccessful());

            // The weight goal is sent with its start value, target value and both dates; without
            // one only the daily goals are sent.
            Goal goal = goals.get(MeasureType.WEIGHT);
            if (goal != null) {
                Response<?> weightResp = RestLogic.getInstance().setWeightGoals(
                        goal.getStartValue(),
                        goal.getValue(),
                        new DateTime(goal.getStartDate()),
                        new DateTime(goal.getEndDate()));
                dailyGoalUploadSuccessful = dailyGoalUploadSuccessful & weightResp.isSuccessful();
                Log.d(TAG, "uploadGoals: uploading weight goal success ? " + weightResp.isSuccessful());
            } else {
                Log.d(TAG, "uploadGoals: no goal for weight found");
            }
            if (dailyGoalUploadSuccessful) {
                Log.d(TAG, "sucess goal");
            }
        }));
        Log.d(TAG, " Complete sync process to stop loader.");
        isShowingLoadingBar(false);
    }


    /**
     * Builds the home pager pages, one CurrentDevice per category, and forces the matching measure
     * types active. Without the manual-entry preference all types are switched off first, then
     * pages come from stored data and connected devices, from either alone, or from the session's
     * server categories for logged-in users; with none of these "add.manually" is set and all
     * types stay off. With the preference, pages follow the types already active.
     */
    public ArrayList<CurrentDevice> refreshListOfDataForHome(Context context) {
        long start =  System.nanoTime();

        ArrayList<CurrentDevice> mPagerListNew = new ArrayList<>();
        if (mPagerListNew.size() > 0) {
            mPagerListNew.clear();
        }
        Session mSession = Session.getInstance(context);

        List<BluetoothDeviceItemPresenter> connectedDevices = Session.getInstance(context).getConnectedDevices();
        // Sorting by device type order fixes the order in which categories are added when devices
        // drive the pages.
        if (connectedDevices.size() > 1) {
            Collections.sort(connectedDevices, (s1, s2)
                    -> s1.getBluetoothDevice().getBluetoothDeviceType().compareTo(s2.getBluetoothDevice().getBluetoothDeviceType()));
        }

        if (!Options.getBoolean(context, "prefs.add.value.manually", false)) {

            // All types are switched off before the branches below switch on only those that get a
            // page.
            Session.getInstance(context).offMeasureTypeActive();
            Log.d(TAG, "::::trckingDataList: " + mTrackingDataList.size());
            if (mTrackingDataList.size() > 0 && connectedDevices.size() > 0) {
                Options.setBoolean(context, "add.manually", false);
                for (MeasureType type : MeasureType.values()) {
                    // Only types for which getTableSize returns non-null add pages. Scale and
                    // tracker types add their page once; SYSTOLIC adds a BP page without a
                    // duplicate check, which the device loop later finds and does not repeat.
                    if (TrackingHelper.getInstance().getTableSize(type) != null) {
                        if (type.equals(MeasureType.BODYFAT) || type.equals(MeasureType.WATER) || type.equals(MeasureType.WEIGHT) || type.equals(MeasureType.MUSCLE) || type.equals(MeasureType.BMI) || type.equals(MeasureType.METABOLICRATE)) {
                            boolean isAvilabel = false;
                            for (CurrentDevice currentDevice : mPagerListNew) {
                                if (currentDevice.getmName().equals(context.getResources().getString(R.string.txt_personal_scale))) {
                                    isAvilabel = true;
                                }
                            }
                            if (!isAvilabel) {
                                mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_personal_scale), 1));
                            }
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.BODYFAT);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.WATER);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.WEIGHT);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.MUSCLE);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.BMI);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.METABOLICRATE);
                        }

                        if (type.equals(MeasureType.CALORIES) || type.equals(MeasureType.HEARTRATE) || type.equals(MeasureType.STEPS) || type.equals(MeasureType.SLEEP)) {
                            boolean isAvilabel = false;
                            for (CurrentDevice currentDevice : mPagerListNew) {
                                if (currentDevice.getmName().equals(context.getResources().getString(R.string.txt_fitness_trackers))) {
                                    isAvilabel = true;
                                }
                            }
                            if (!isAvilabel) {
                                mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_fitness_trackers), 1));
                            }
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.CALORIES);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.HEARTRATE);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.STEPS);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.SLEEP);
                        }
                        if (type.equals(MeasureType.SYSTOLIC)) {
                            mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_bp_devices), 1));
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.BP);
                        }
                    }
                }
                // Connected devices then add categories that stored data did not cover, using the
                // same one-page-per-category check.
                for (BluetoothDeviceItemPresenter bluetoothDeviceItemPresenter : connectedDevices) {
                    BaseDevice baseDevice = mSession.createBaseDevice(bluetoothDeviceItemPresenter);
                    if (baseDevice instanceof BaseTracker) {
                        boolean isAvilabel = false;
                        for (CurrentDevice currentDevice : mPagerListNew) {
                            if (currentDevice.getmName().equals(context.getResources().getString(R.string.txt_fitness_trackers))) {
                                isAvilabel = true;
                            }
                        }
                        if (!isAvilabel) {
                            mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_fitness_trackers), 1));
                        }
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.CALORIES);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.HEARTRATE);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.STEPS);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.SLEEP);

                    } else if (baseDevice instanceof BaseWeightScale) {
                        boolean isAvilabel = false;
                        for (CurrentDevice currentDevice : mPagerListNew) {
                            if (currentDevice.getmName().equals(context.getResources().getString(R.string.txt_personal_scale))) {
                                isAvilabel = true;
                            }
                        }
                        if (!isAvilabel) {
                            mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_personal_scale), 1));
                        }

                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.BODYFAT);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.WATER);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.WEIGHT);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.MUSCLE);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.BMI);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.METABOLICRATE);


                    } else if (baseDevice instanceof BaseBloodPressure) {

                        boolean isAvilabel = false;
                        for (CurrentDevice currentDevice : mPagerListNew) {
                            if (currentDevice.getmName().equals(context.getResources().getString(R.string.txt_bp_devices))) {
                                isAvilabel = true;
                            }
                        }
                        if (!isAvilabel) {
                            mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_bp_devices), 1));
                        }


                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.BP);

                    } else if (baseDevice instanceof BaseAirConnect) {

                        List<RoomModelTracking> modelTrackingList = ATHelper.getInstance().getRoomModelTrackingList();
                        if (modelTrackingList.size() > 0) {
                            ArrayList<Long> getRooms = new ArrayList<>();

                            for (RoomModelTracking roomModelTracking : modelTrackingList) {

                                // Only rooms that are active and not deleted count.
                                if (roomModelTracking.getIsActive() && (!roomModelTracking.getIsDeleted())) {
                                    getRooms.add(roomModelTracking.getRoomId());
                                }

                            }
                            // One air page per list returned by ObsaniaUtility.chopped, numbered
                            // from 1.
                            List<List<Long>> temp = ObsaniaUtility.chopped(getRooms, 2);
                            for (int i = 0; i < temp.size(); i++) {
                                mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.airfresh_clean), i + 1));
                            }

                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.AC);
                        }

                        // break leaves the device loop, so devices after the first air device in
                        // the sorted list add no pages.
                        break;

                    } else if (baseDevice instanceof BaseChestband) {
                        // Chest belt pages have no duplicate check, so two chest belts give two
                        // pages.
                        mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_chest_beltes), 1));
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.HEARTRATE);

                    }

                }

            } else if (mTrackingDataList.size() > 0 && connectedDevices.size() == 0) {
                // Stored data but no devices: pages come from the data types only.
                Options.setBoolean(context, "add.manually", false);
                for (MeasureType type : MeasureType.values()) {
                    if (TrackingHelper.getInstance().getTableSize(type) != null) {
                        if (type.equals(MeasureType.BODYFAT) || type.equals(MeasureType.WATER) || type.equals(MeasureType.WEIGHT) || type.equals(MeasureType.MUSCLE) || type.equals(MeasureType.BMI) || type.equals(MeasureType.METABOLICRATE)) {
                            boolean isAvilabel = false;
                            for (CurrentDevice currentDevice : mPagerListNew) {
                                if (currentDevice.getmName().equals(context.getResources().getString(R.string.txt_personal_scale))) {
                                    isAvilabel = true;
                                }
                            }
                            if (!isAvilabel) {
                                mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_personal_scale), 1));
                            }
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.BODYFAT);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.WATER);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.WEIGHT);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.MUSCLE);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.BMI);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.METABOLICRATE);
                        }

                        if (type.equals(MeasureType.CALORIES) || type.equals(MeasureType.HEARTRATE) || type.equals(MeasureType.STEPS) || type.equals(MeasureType.SLEEP)) {
                            boolean isAvilabel = false;
                            for (CurrentDevice currentDevice : mPagerListNew) {
                                if (currentDevice.getmName().equals(context.getResources().getString(R.string.txt_fitness_trackers))) {
                                    isAvilabel = true;
                                }
                            }
                            if (!isAvilabel) {
                                mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_fitness_trackers), 1));
                            }

                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.CALORIES);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.HEARTRATE);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.STEPS);
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.SLEEP);
                        }
                        if (type.equals(MeasureType.SYSTOLIC)) {

                            mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_bp_devices), 1));
                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.BP);
                        }
                    }
                }
            } else if (mTrackingDataList.size() == 0 && connectedDevices.size() > 0) {
                // No stored data but devices connected: pages come from the devices, one per
                // category as above.
                Options.setBoolean(context, "add.manually", false);
                for (BluetoothDeviceItemPresenter bluetoothDeviceItemPresenter : connectedDevices) {

                    BaseDevice baseDevice = mSession.createBaseDevice(bluetoothDeviceItemPresenter);
                    if (baseDevice instanceof BaseTracker) {
                        addPageOnce(mPagerListNew, context.getResources().getString(R.string.txt_fitness_trackers));
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.CALORIES);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.HEARTRATE);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.STEPS);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.SLEEP);
                    } else if (baseDevice instanceof BaseWeightScale) {
                        addPageOnce(mPagerListNew, context.getResources().getString(R.string.txt_personal_scale));

                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.BODYFAT);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.WATER);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.WEIGHT);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.MUSCLE);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.BMI);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.METABOLICRATE);
                    } else if (baseDevice instanceof BaseBloodPressure) {

                        addPageOnce(mPagerListNew, context.getResources().getString(R.string.txt_bp_devices));
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.BP);
                    } else if (baseDevice instanceof BaseAirConnect) {
                        List<RoomModelTracking> modelTrackingList = ATHelper.getInstance().getRoomModelTrackingList();

                        if (modelTrackingList.size() > 0) {
                            ArrayList<Long> getRooms = new ArrayList<>();
                            for (RoomModelTracking roomModelTracking : modelTrackingList) {

                                if (roomModelTracking.getIsActive() && (!roomModelTracking.getIsDeleted())) {
                                    getRooms.add(roomModelTracking.getRoomId());
                                }

                            }
                            List<List<Long>> temp = ObsaniaUtility.chopped(getRooms, 2);
                            for (int i = 0; i < temp.size(); i++) {
                                mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.airfresh_clean), i + 1));
                            }

                            mSession.toggleMeasureTypeActivateForcefully(MeasureType.AC);
                        }

                        break;

                    } else if (baseDevice instanceof BaseChestband) {
                        mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_chest_beltes), 1));
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.HEARTRATE);
                    }
                }
            } else if (mSession.getDeviceArray().size() > 0 && mSession.getUser().isLoggedIn()) {

                // Each server category name adds its page without a duplicate check.
                for (String str : mSession.getDeviceArray()) {
                    if (str.equals("Fitness Tracker")) {
                        mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_fitness_trackers), 1));
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.CALORIES);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.HEARTRATE);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.STEPS);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.SLEEP);
                    } else if (str.equals("Personal Scales")) {

                        mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_personal_scale), 1));
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.BODYFAT);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.WATER);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.WEIGHT);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.MUSCLE);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.BMI);
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.METABOLICRATE);

                    } else if (str.equals("Chest Belts")) {
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.HEARTRATE);
                        mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_chest_beltes), 1));
                    } else if (str.equals("BP Devices")) {
                        mSession.toggleMeasureTypeActivateForcefully(MeasureType.BP);
                        mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_bp_devices), 1));
                    }
                }
            } else {
                // Marks the state with no stored data, no devices and no server categories.
                Options.setBoolean(context, "add.manually", true);
                mSession.offMeasureTypeActive();
            }

        } else {

            // Manual mode builds pages from the types already active plus the air pages from
            // stored rooms, without touching any type.
            if (mSession.isMeasureTypeActive(MeasureType.WEIGHT) || mSession.isMeasureTypeActive(MeasureType.WATER)
                    || mSession.isMeasureTypeActive(MeasureType.BODYFAT) || mSession.isMeasureTypeActive(MeasureType.MUSCLE)
                    || mSession.isMeasureTypeActive(MeasureType.BMI) || mSession.isMeasureTypeActive(MeasureType.METABOLICRATE)) {

                mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_personal_scale), 1));
            }

            if (mSession.isMeasureTypeActive(MeasureType.CALORIES) || mSession.isMeasureTypeActive(MeasureType.HEARTRATE)
                    || mSession.isMeasureTypeActive(MeasureType.STEPS) || mSession.isMeasureTypeActive(MeasureType.SLEEP)) {
                mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_fitness_trackers), 1));
            }


            if (mSession.isMeasureTypeActive(MeasureType.BP)) {
                mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.txt_bp_devices), 1));
            }
            List<RoomModelTracking> modelTrackingList = ATHelper.getInstance().getRoomModelTrackingList();
            if (modelTrackingList.size() > 0) {
                ArrayList<Long> getRooms = new ArrayList<>();

                for (RoomModelTracking roomModelTracking : modelTrackingList) {

                    if (roomModelTracking.getIsActive() && (!roomModelTracking.getIsDeleted())) {
                        getRooms.add(roomModelTracking.getRoomId());
                    }
                }

                List<List<Long>> temp = ObsaniaUtility.chopped(getRooms, 2);
                for (int i = 0; i < temp.size(); i++) {
                    mPagerListNew.add(new CurrentDevice(context.getResources().getString(R.string.airfresh_clean), i + 1));
                }
            }
        }

        // One commit stores every toggle made above; the elapsed nanoseconds are only logged.
        mSession.commit(context);
        long end =  System.nanoTime();
        long diff = (end-start);
        Log.e(TAG, "::: time::: "+diff);


        return mPagerListNew;

    }

    /**
     * Adds a page with index 1 unless one with the same name exists; names come from string
     * resources, so the check compares localized text.
     */
    private static void addPageOnce(ArrayList<CurrentDevice> pages, String name) {
        for (CurrentDevice currentDevice : pages) {
            if (currentDevice.getmName().equals(name)) {
                return;
            }
        }
        pages.add(new CurrentDevice(name, 1));
    }

    /**
     * Request code 2 is storage, 1 fine location for a sync, 3 two location permissions checked
     * together, and 4 schedules the Bluetooth discoverable request 15 seconds later. A refused
     * permission shows a dialog only when the system still allows a rationale, except for code 3,
     * which always shows it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "::::Permission response code : " + requestCode);
        Fragment mCurrentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "::::Storage Permission response code : PERMISSION_GRANTED");
                if ((mCurrentFragment != null) && (mCurrentFragment instanceof HomeFragment)) {
                    ((HomeFragment) Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.frame_layout))).notificationPermissionTask();
                }

            } else if (ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DialogFactory.showDevicePermissionDialog(HomeActivity.this, (di, which) -> {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                });
            }
        } else if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "::::Permission response code : PERMISSION_GRANTED");
                // Any fragment other than HomeFragment is treated as the dashboard and cast to
                // DashboardViewPagerFragment.
                if ((mCurrentFragment != null) && (mCurrentFragment instanceof HomeFragment)) {
                    ((HomeFragment) Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.frame_layout))).syncTask();
                } else {
                    ((DashboardViewPagerFragment) Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.frame_layout))).getDashboardSyncDevice();
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                DialogFactory.showLocationPermissionDialog(HomeActivity.this, null);
            }
        } else if (requestCode == 3) {
            // grantResults[1] is read after checking only that the array is not empty, so request
            // 3 has to ask for two permissions.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(HomeActivity.this, "Request permission allowed.", Toast.LENGTH_SHORT).show();
                Options.setBoolean(HomeActivity.this, "KEY_LOCATION_PERMISSION_ANDROID_Q", true);
                if (ObsaniaUtility.isIsFromFirstTimeLogin() && ObsaniaUtility.isInternetAvailable(HomeActivity.this)) {
                    syncCloudData();
                }
            } else {
                DialogFactory.showLocationPermissionDialog(HomeActivity.this, null);
            }

        } else if (requestCode == 4) {
            // new Handler() binds to the looper of the calling thread, which is the UI thread
            // here; after 15000 ms the system dialog asking to make the device discoverable opens.
            new Handler().postDelayed(() -> {
                Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                startActivity(discoverableIntent);
            }, 15000);
        }
    }

    /**
     * Shows at most one low-battery dialog, for the last non-air device in a warning range. The
     * date and counter are written back on every call.
     */
    private void LowBatteryWarningPopup() {
        // The counter resets to 0 when the stored date is not today. Ranges exclude their ends:
        // above 15 and below 20 only while the counter is 0, above 10 and below 15 while it is at
        // most 2, and above 0 and below 10 always, so levels of exactly 10, 15 and 20 match
        // nothing. Example: level 18 with counter 0 shows a dialog and stores 1, so a second 18
        // that day shows nothing.
        String notifyDate = Options.getString(this, "BATTERY_REMINDER_NOTIFY", DateUtils.getDateString(DateTime.now(), "dd.MM.YYYY"));
        int warningPopupCount = Options.getInteger(this, "BATTERY_REMINDER_COUNT", 0);
        if (!notifyDate.equals(DateUtils.getDateString(DateTime.now(), "dd.MM.YYYY"))) {
            notifyDate = DateUtils.getDateString(DateTime.now(), "dd.MM.YYYY");
            warningPopupCount = 0;
        }
        boolean warning30 = false, warning15 = false, warning10 = false;
        BluetoothDeviceItemPresenter mCurrentDeviceItem = null;

        Session session = Session.getInstance(this);

        // Air devices are skipped. Later matches overwrite earlier ones, so the dialog names the
        // last matching device, while the counter rises once for every match in the first two
        // ranges.
        for (BluetoothDeviceItemPresenter deviceItem : session.getConnectedDevices()) {
            if (!deviceItem.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.AIRDEVICES)) {
                if (notifyDate.equals(DateUtils.getDateString(DateTime.now(), "dd.MM.YYYY")) && warningPopupCount == 0 && (session.getBatteryLevel(deviceItem.getMacAddress()) < 20) && (session.getBatteryLevel(deviceItem.getMacAddress()) > 15)) {
                    warningPopupCount++;
                    warning30 = true;
                    warning15 = false;
                    warning10 = false;
                    mCurrentDeviceItem = deviceItem;
                } else
                    if (notifyDate.equals(DateUtils.getDateString(DateTime.now(), "dd.MM.YYYY")) && (warningPopupCount <= 2) && (session.getBatteryLevel(deviceItem.getMacAddress()) < 15) && (session.getBatteryLevel(deviceItem.getMacAddress()) > 10)) {
                    warningPopupCount++;
                    warning15 = true;
                    warning30 = false;
                    warning10 = false;
                    mCurrentDeviceItem = deviceItem;

                } else if ((session.getBatteryLevel(deviceItem.getMacAddress()) > 0) && session.getBatteryLevel(deviceItem.getMacAddress()) < 10) {
                    warning10 = true;
                    warning30 = false;
                    warning15 = false;
                    mCurrentDeviceItem = deviceItem;
                }
            }
        }

        // All three ranges show the same dialog with the device name and the remaining percentage.
        if (mCurrentDeviceItem != null) {
            if (warning30) {
                DialogFactory.LowBatteryWarningPopup(HomeActivity.this,
                        String.format(Locale.getDefault(), HomeActivity.this.getString(R.string.warning_popup_low_battery_text), mCurrentDeviceItem.getDeviceName()),
                        String.format(Locale.getDefault(), HomeActivity.this.getString(R.string.warning_popup_low_battery_remaining), session.getBatteryLevel(mCurrentDeviceItem.getMacAddress()) + "%"),
                        null);
            } else if (warning15) {
                DialogFactory.LowBatteryWarningPopup(HomeActivity.this,
                        String.format(Locale.getDefault(), HomeActivity.this.getString(R.string.warning_popup_low_battery_text), mCurrentDeviceItem.getDeviceName()),
                        String.format(Locale.getDefault(), HomeActivity.this.getString(R.string.warning_popup_low_battery_remaining), session.getBatteryLevel(mCurrentDeviceItem.getMacAddress()) + "%"),
                        null);
            } else if (warning10) {
                DialogFactory.LowBatteryWarningPopup(HomeActivity.this,
                        String.format(Locale.getDefault(), HomeActivity.this.getString(R.string.warning_popup_low_battery_text), mCurrentDeviceItem.getDeviceName()),
                        String.format(Locale.getDefault(), HomeActivity.this.getString(R.string.warning_popup_low_battery_remaining), session.getBatteryLevel(mCurrentDeviceItem.getMacAddress()) + "%"),
                        null);
            }
        }
        // Written on every call, so afterwards the stored date is always today and the counter
        // holds the increments from this call.
        Options.setString(this, "BATTERY_REMINDER_NOTIFY", DateUtils.getDateString(DateTime.now(), "dd.MM.YYYY"));
        Options.setInteger(this, "BATTERY_REMINDER_COUNT", warningPopupCount);
    }


    /**
     * Checks the account by email in the background. On the first result of a day it stores today,
     * stores the registration time if none is stored locally, and offers to resend the
     * confirmation when the email exists but is not confirmed. On later results the same day it
     * offers login when the email exists and is confirmed.
     */
    public class EmailVerificationTask extends AsyncTask<Void, Void, Response<ValidateAccountModel>> {

        @Override
        protected Response<ValidateAccountModel> doInBackground(Void... voids) {
            return RestLogic.getInstance().getValidateAccount(Session.getInstance(HomeActivity.this).getUser().getEmailAddress());
        }

        @Override
        protected void onPostExecute(Response<ValidateAccountModel> response) {
            super.onPostExecute(response);

            // A failed or empty response changes nothing and shows no dialog.
            if (response.isSuccessful() && (response.body() != null)) {

                ObsaniaUtility.setAccountValidateModel(response.body());
                String updateDate = Options.getString(HomeActivity.this, "prefs.registered.time.update", "");

                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                String currentDate = sdf.format(new Date());
                // The same month-day-year pattern as the update check; only equal strings count as
                // the same day.
                if (!TextUtils.isEmpty(updateDate) && (currentDate.equalsIgnoreCase(updateDate))) {
                    if (response.body().getEmailexist() && response.body().getEmailconfirmed()) {
                        goTOLoginLogic();
                    }
                } else {
                    Options.setString(HomeActivity.this, "prefs.registered.time.update", currentDate);
                    DateTime registrationDate = new DateTime(response.body().getRegistrationtimestamp());
                    long localTime = Options.getLong(HomeActivity.this, "prefs.registered.time", 0L);

                    // The server time is stored only when no local time exists; confirming the
                    // resend dialog overwrites it later.
                    if (localTime == 0) {
                        Options.setLong(HomeActivity.this, "prefs.registered.time", registrationDate.getMillis());
                    }
                    if ((response != null) && (response.body() != null)) {
                        if (response.body().getEmailexist() && !response.body().getEmailconfirmed()) {
                            isEmailVerified();
                        }
                    }
                }
            }
        }

    }

    /**
     * Passed to onError by initSyncWithPreChecks when a device that needs bonding is not bonded.
     * It is an inner class, so every instance holds a reference to this activity.
     */
    public class NotBondedException extends Exception {
        NotBondedException() {
            super("Device is not bonded.");
        }
    }

    /**
     * onDataReady can fire several times for one sync: from syncFinished and from every reader
     * called with isGetValue true. onError can also fire several times, once for each reader that
     * fails.
     */
    public interface ISyncLogicCallback {
        void onDataReady(List<Tracking> values, String firmware);

        void onError(BaseDevice baseDevice, Throwable failure, String msg);
    }
}
