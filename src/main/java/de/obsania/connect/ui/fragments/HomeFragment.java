/*
 * Builds the home screen: when the view is created it fills a pager of current-value tiles from a
 * cached list, a goals pager, a dismissible device recommendation card and a tip-of-the-day card,
 * and on first display it runs a step-by-step intro guide. Whether each card shows depends on
 * settings kept through Session and on close dates stored with SharedPrefUtils. The flags
 * isDeviceRecomdationClose and isNotificationClose then decide whether a fallback image takes
 * their place. Tip tiles are downloaded off the main thread, written to a local table and read
 * back on the UI thread to build the list. Syncs go through the presenter behind location and
 * Bluetooth permission checks and a five-minute throttle.
 */
package de.obsania.connect.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding.view.RxView;
import com.microsoft.appcenter.utils.HandlerUtils;

import de.obsania.connect.R;
import de.obsania.connect.adapter.CurrentValuePagerAdapter;
import de.obsania.connect.adapter.DeviceRecommendationAdapter;
import de.obsania.connect.adapter.HomeAchievementPagerAdapter;
import de.obsania.connect.adapter.NotificationAdapter;
import de.obsania.connect.app.DbHelper;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.databinding.FragmentHomeBinding;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.models.CurrentDevice;
import de.obsania.connect.logic.models.DataModel;
import de.obsania.connect.logic.models.NotificationModel;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.materialintro.animation.MaterialIntroListener;
import de.obsania.connect.materialintro.prefs.PreferencesManager;
import de.obsania.connect.materialintro.shape.Focus;
import de.obsania.connect.materialintro.shape.FocusGravity;
import de.obsania.connect.materialintro.shape.ShapeType;
import de.obsania.connect.materialintro.view.MaterialIntroView;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.NotificationModelTracking;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.presenter.DashboardPresenter;
import de.obsania.connect.presenter.HomePresenter;
import de.obsania.connect.presenter.cards.HomeListener;
import de.obsania.connect.presenter.cards.IFeedbackCardClickListener;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.OptionsSettingsActivity;
import de.obsania.connect.ui.activities.TargetDeviceActivity;
import de.obsania.connect.ui.activities.WebViewToolbarActivity;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.ui.views.PagerIndicator;
import de.obsania.connect.utils.AutoScrollViewPager;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.PermissionHelper;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SharedPrefUtils;
import de.obsania.connect.utils.SimpleTask;
import de.obsania.connect.utils.ObsaniaUtility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import retrofit2.Response;

public class HomeFragment extends ABluetoothBaseFragment<HomePresenter> implements View.OnClickListener, IFeedbackCardClickListener, HomeListener, DashboardPresenter.DashboardListener, MaterialIntroListener {
    private static final String TAG = "HomeFragment";
    public final static int DEFAULT_INTERVAL = 5000;
    /**
     * Process-wide cached fragment returned by getInstance; onDestroy clears it only while it
     * still points at the destroyed object.
     */
    public static HomeFragment instance;
    /**
     * Titles of the current-value tiles, replaced from the pager list in onViewCreated and
     * currentValueTileTask. The page-change listener reads a title by position from here, so it
     * must hold the same entries in the same order as the pager's list. The click handlers for the
     * device range and device URLs also append to it.
     */
    ArrayList<CurrentDevice> mCurrentValueDevices = new ArrayList<CurrentDevice>();
    RecyclerView recycler_tips_list;
    LinearLayout cardDeviceRecommendation;
    LinearLayout cardDeviceNotification;
    HomePresenter presenter;
    Button buttonShowDevices;
    TextView textClose;
    RecyclerView deviceItemsRecycler;
    DeviceRecommendationAdapter adapter;
    /**
     * Goals kept from the session, filtered to active measure types; rebuilt on each
     * onAcheivementDataLoad call.
     */
    Map<MeasureType, Goal> goals;
    /**
     * Set once onResume has started an automatic sync and reset in onViewCreated, so each new view
     * gets one automatic sync attempt on its first qualifying resume.
     */
    boolean executed = false;
    AutoScrollViewPager achievmentViewPager;
    PagerIndicator achievmentPagerIndicator;
    CardView card_view_achievement;
    LinearLayout layout_home, achivement_layout, no_achivement_layout, card_live_values;
    //ViewPager
    ViewPager cValueViewPager;
    Session session;
    HomeAchievementPagerAdapter homeAchievementPagerAdapter;
    PagerIndicator cvaluePagerIndicator;
    ImageView img_show_hide;
    ImageView imgCloseScaleAppBanner;
    TextView tvScaleAppDescription;
    LinearLayout llScaleAppBanner;
    /**
     * Frame animation taken from the sync button background in onCreate; it runs while a sync is
     * in progress. It stays null if that setup throws, which is why every use is null-checked.
     */
    AnimationDrawable refreshAnimation;
    NestedScrollView nestedScrollView;
    /**
     * Together with isNotificationClose this decides the fallback image: it shows only while both
     * flags are true.
     */
    private boolean isDeviceRecomdationClose;
    private boolean isNotificationClose;
    private AppCompatButton btnAddDevice;
    private ProgressBar mcProgressBar;
    private CustomFontTextView txt_device_name;
    private FragmentHomeBinding mBinding;
    private Activity mActivity;
    /**
     * Last position reported by onPageScrolled of the current-value pager, used to move the
     * indicator and title back to the same page after the adapter is replaced.
     */
    private int mPostion;
    /**
     * Running guest notification download, kept so onStop can cancel it.
     */
    private NotificationTaskForGuestUser notificationTaskForGuestUser;
    /**
     * A single listener instance, so initCurrentValueAdapter can remove and re-add it without
     * registering duplicates.
     */
    private final CurrentValueChangeListener currentValueChangeListener = new CurrentValueChangeListener();
    /**
     * Captured in onCreate and handed to the current-value pager adapter, so the pages are child
     * fragments of this one.
     */
    FragmentManager childFragmentManager;
    private View mDefaultImg;
    TextView textCloseNotifications;
    /**
     * Opens the goal target screen; shared by the achievement card and the achievement pager
     * adapter.
     */
    private final View.OnClickListener onAchievementTargetClickListner = view -> {
        Intent intent = new Intent(mActivity, TargetDeviceActivity.class);
        mActivity.startActivity(intent);
    };
    /**
     * Show-devices button opens the product range page in a web view.
     */
    View.OnClickListener OnShowDevicesClickListner = view -> onVisitObsaniaRangeClick();
    /**
     * The close text takes the same path as the feedback-card close callback for the device range
     * card.
     */
    View.OnClickListener OnCloseDevicesClickListner = view -> onCloseClick(null, FeedbackCardType.DEVICERANGE);
    /**
     * Closing the notification card stores today's date and turns the setting off, so
     * showTipOfTheDayNotification keeps it hidden for up to 30 days. It then shows the fallback
     * image if the recommendation card is also closed.
     */
    View.OnClickListener OnCloseNotificationsClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.d(TAG, "onCloseClick: ");
            // Same yyyy-MM-dd text form that compareNoOfDays parses back.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            String startDate = dateFormat.format(date);
            SharedPrefUtils.setString(mActivity, "app.devicenotification.date", startDate);
            Session.setSetting(mActivity, SettingsType.DEVICE_NOTIFICATION, false);
            cardDeviceNotification.setVisibility(View.GONE);
            isNotificationClose = true;
            if (isDeviceRecomdationClose && isNotificationClose) {
                mDefaultImg.setVisibility(View.VISIBLE);
            } else {
                mDefaultImg.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        // Keeps the host activity as mActivity, which the methods below use for resources,
        // settings and casts to HomeActivity; a context that is not an Activity leaves it unset.
        super.onAttach(context);

        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }

    }

    /**
     * Returns one shared instance for the process. It is created on the first call and reused
     * until it is destroyed.
     */
    public static Fragment getInstance() {

        if (instance == null) {
            instance = new HomeFragment();
            Log.e(TAG, "::: new HomeFragment:::");
        }
        return instance;
    }

    @Override
    public HomePresenter createPresenter() {
        presenter = new HomePresenter(mActivity, this);
        presenter.init(mActivity, requireActivity(), LoaderManager.getInstance(this));
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The child fragment manager is taken here, before onCreateView, so the current-value
        // adapter has it on first use.
        super.onCreate(savedInstanceState);
        childFragmentManager = getChildFragmentManager();
        // Asks for location permission on creation unless the option
        // KEY_LOCATION_PERMISSION_ANDROID_Q is stored as true; request code 3 keeps this request
        // apart from the code 1 requests made elsewhere in this class.
        if (!Options.getBoolean(mActivity, "KEY_LOCATION_PERMISSION_ANDROID_Q", false)) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    3);
        }
        // Hooks the activity's sync button: its background becomes the refresh animation, and
        // throttleFirst passes only the first click in each second, so rapid taps start one
        // permission check and sync. Any failure, such as a host that is not HomeActivity, is
        // logged and can leave refreshAnimation null.
        try {
            ((HomeActivity) Objects.requireNonNull(mActivity)).sync_btn.setBackgroundResource(R.drawable.anim_refresh);
            refreshAnimation = (AnimationDrawable) ((HomeActivity) Objects.requireNonNull(mActivity)).sync_btn.getBackground();
            RxView.clicks(((HomeActivity) Objects.requireNonNull(mActivity)).sync_btn).throttleFirst(1000,
                    TimeUnit.MILLISECONDS).subscribe(aVoid -> {
                hasLocationPermission();
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gate for a manual sync. With location services off (statusLocationCheck false) a dialog asks
     * to turn them on. With neither fine nor coarse location granted both are requested with code
     * 1, and the sync waits for a later tap. Holding either permission is enough for the
     * presenter's onSyncClick to run.
     */
    private void hasLocationPermission() {
        if (!statusLocationCheck()) {
            DialogFactory.showLocationOnDialog(getActivity(), null);
            return;
        }
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    1);

        } else {
            mPresenter.onSyncClick();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        this.mBinding.setPresenter(this.mPresenter);
        // The inflated root is not attached to a parent yet, so getRootView yields the binding
        // root itself.
        View view = this.mBinding.getRoot().getRootView();
        session = Session.getInstance(mActivity);
        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets onResume start one automatic sync for this new view.
        executed = false;
        // Version details go out only while online and logged in, and postVersionDetailData
        // further limits them to once per week.
        if (ObsaniaUtility.isInternetAvailable(Objects.requireNonNull(mActivity))) {
            if (Session.getInstance(mActivity).getUser().isLoggedIn()) {
                postVersionDetailData();
            }
        }
        // Fills the tiles from the cached pager list straight away; currentValueTileTask replaces
        // it with freshly loaded data when restartActivityMethod runs.
        final ArrayList<CurrentDevice> pagerList = ObsaniaUtility.getmPagerList();
        Log.d(TAG, ":::::pager list size " + pagerList.size());
        if (mCurrentValueDevices.size() > 0) {
            mCurrentValueDevices.clear();
        }
        mCurrentValueDevices.addAll(pagerList);
        Log.d(TAG, ":::::pager mCurrentValueDevices size " + mCurrentValueDevices.size());
        // The layout choice must run before the adapter is built so the add-device button or the
        // pager is visible from the start.
        showLayoutForCurrentValueTile(pagerList);
        initCurrentValueAdapter(pagerList);
        onAcheivementDataLoad();
        // addDeviceRangeCard posts its update of DEVICE_RECOMMEND to the thread's message queue,
        // so the setting checks below read the value stored before that update runs.
        addDeviceRangeCard(mActivity);
        showTipOfTheDayNotification(mActivity);
        // Derives the two closed flags from the recommendation and notification settings; the
        // fallback image appears only when both are off, and any other combination hides it.
        if (!Session.getSetting(mActivity, SettingsType.DEVICE_RECOMMEND) && !Session.getSetting(mActivity, SettingsType.DEVICE_NOTIFICATION)) {
            mDefaultImg.setVisibility(View.VISIBLE);
            isDeviceRecomdationClose = true;
            isNotificationClose = true;
        } else if (!Session.getSetting(mActivity, SettingsType.DEVICE_RECOMMEND) && Session.getSetting(mActivity, SettingsType.DEVICE_NOTIFICATION)) {
            isDeviceRecomdationClose = true;
            isNotificationClose = false;
            mDefaultImg.setVisibility(View.GONE);
        } else if (Session.getSetting(mActivity, SettingsType.DEVICE_RECOMMEND) && !Session.getSetting(mActivity, SettingsType.DEVICE_NOTIFICATION)) {
            isDeviceRecomdationClose = false;
            isNotificationClose = true;
            mDefaultImg.setVisibility(View.GONE);
        } else {
            isDeviceRecomdationClose = false;
            isNotificationClose = false;
            mDefaultImg.setVisibility(View.GONE);
        }
        try {
            PreferencesManager sharedPreferences = new PreferencesManager((FragmentActivity) Objects.requireNonNull(mActivity));
            // Starts the intro guide when the app guide flag is set or the skipIdTag step has not
            // been shown. Screen interaction is disabled first and the first step highlights the
            // sync button; the following steps are chained in onUserClicked.
            if (ObsaniaApplication.isAppguide || !sharedPreferences.isDisplayed("skipIdTag")) {
                sharedPreferences.reset("skipIdTag");
                deviceEnabling(false);
                showIntro(((HomeActivity) Objects.requireNonNull(mActivity)).sync_btn, "menuSyncIdTag",
                        getResources().getString(R.string.text_sync_button),
                        getResources().getString(R.string.text_sync_symbol), ShapeType.CIRCLE, null, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.e(TAG, "Home  isUIUpdate : " + session.isUIUpdate());
        // While the session reports a pending UI update, the refresh animation is stopped and the
        // activity's loading bar is shown. Otherwise isSyncProgress sets the animation from the
        // connected devices' sync state.
        if (session.isUIUpdate()) {
            if (refreshAnimation != null) {
                refreshAnimation.stop();
            }
            ((HomeActivity) mActivity).isShowingLoadingBar(true);
        } else isSyncProgress();
        setupScaleAppBanner();
    }

    private void setupScaleAppBanner() {
        // Tapping the close icon marks IS_SHOW_SCALE_BANNER as displayed, which hides the banner
        // now and on later views. LinkMovementMethod makes links inside the description text
        // tappable.
        PreferencesManager preferencesManager = new PreferencesManager(requireActivity());
        imgCloseScaleAppBanner.setOnClickListener(v -> {
            preferencesManager.setDisplayed("IS_SHOW_SCALE_BANNER");
            llScaleAppBanner.setVisibility(View.GONE);
        });
        if (preferencesManager.isDisplayed("IS_SHOW_SCALE_BANNER")) {
            llScaleAppBanner.setVisibility(View.GONE);
        }
        tvScaleAppDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, ":::::calling onresume:::::::: " + statusLocationCheck());
        // isBluetoothConnectGranted is evaluated first and can fire its own permission request,
        // even when executed is already true.
        if (isBluetoothConnectGranted() && !executed && statusLocationCheck()) {
            executed = true;
            Log.e(TAG, ":::::calling onresume::::::::2  " + statusLocationCheck());
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
                return;
            }
            // syncAll still applies the five-minute throttle, so a resume shortly after the last
            // sync does nothing here.
            syncAll(false);
        }
    }

    /**
     * Returns false and requests location plus the three Bluetooth permissions (code 1) when
     * BLUETOOTH_CONNECT is denied on Android 12 or later. Below that version the SDK check makes
     * the result true regardless of what checkSelfPermission reports.
     */
    private boolean isBluetoothConnectGranted() {
        boolean isBluetoothConnectGranted = true;


        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isBluetoothConnectGranted = false;
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE
                    },
                    1);
        }
        return isBluetoothConnectGranted;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (notificationTaskForGuestUser != null) {
            notificationTaskForGuestUser.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared instance only if it is this object, so a newer fragment stored there
        // is kept.
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Full refresh: reloads tile data in the background on the serial executor, rebuilds the
     * recommendation, goal and notification cards, then tries a throttled sync.
     */
    public void restartActivityMethod() {
        new currentValueTileTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        addDeviceRangeCard(mActivity);
        onAcheivementDataLoad();
        showTipOfTheDayNotification(mActivity);
        syncAll(false);
    }

    /**
     * Reads last_sync_time in milliseconds, defaulting to 0, the epoch, so with no stored time the
     * check passes. Example: a last sync at 10:00 lets a call at 10:06 through but not one at
     * 10:04. It returns quietly when no presenter exists yet; isEnableLocation is passed on
     * unchanged.
     */
    public void syncAll(boolean isEnableLocation) {
        Log.e(TAG, " Auto sync function calling.");
        // only sync again once five minutes have passed since the last sync
        if (new org.joda.time.DateTime(Options.getLong(getContext(), "last_sync_time", 0L)).plusMinutes(5).isBefore(org.joda.time.DateTime.now())) {
            Log.e(TAG, " Auto sync start 5 minute time interval.");
            if (mPresenter == null) return;
            mPresenter.syncService(isEnableLocation);
        }
    }

    /**
     * Sends version details once per week of the weekyear. The stored week is updated and
     * committed before the background task starts, so a failed upload is not retried within the
     * same week. Example: stored week 12, current week 13, so 13 is stored and the task runs; a
     * second call in week 13 does nothing.
     */
    private void postVersionDetailData() {
        int weekOfYear = new DateTime().getWeekOfWeekyear();
        Session session = Session.getInstance(mActivity);
        int mWeekOfYearForAppVersionDetail = session.getmWeekOfYearForAppVersionDetail();
        Log.d(TAG, "postVersionDetailData before : " + mWeekOfYearForAppVersionDetail);
        if (mWeekOfYearForAppVersionDetail != weekOfYear) {
            session.setmWeekOfYearForAppVersionDetail(weekOfYear);
            session.commit(mActivity);
            Log.d(TAG, "postVersionDetailData after : " + weekOfYear);
            new ObsaniaUtility.UpdateVersionDetailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Skipped while the first-login flag is set. Otherwise the loop breaks at the first connected
     * device that reports a sync in progress, hiding the activity's progress bar and starting the
     * animation. If none is syncing the animation ends stopped.
     */
    private void isSyncProgress() {
        if (!ObsaniaUtility.isIsFromFirstTimeLogin()) {
            Session session = Session.getInstance(mActivity);
            List<BluetoothDeviceItemPresenter> connectedDevices = session.getConnectedDevices();
            if (connectedDevices.size() > 0) {
                for (BluetoothDeviceItemPresenter presenter : connectedDevices) {
                    if (session.isSyncInProgress(presenter.getMacAddress())) {
                        ((HomeActivity) mActivity).hideProgressBar();
                        if (refreshAnimation != null) {
                            refreshAnimation.start();
                        }
                        break;
                    } else {
                        if (refreshAnimation != null) {
                            refreshAnimation.stop();
                        }
                    }
                }
            } else {
                ((HomeActivity) Objects.requireNonNull(mActivity)).sync_btn.postDelayed(() -> {
                    if (refreshAnimation != null)
                        refreshAnimation.stop();
                }, 100);
            }
        }
    }

    /**
     * Looks up the child views and wires the card buttons. It has to run before any method that
     * touches these fields, which is why onCreateView calls it before returning.
     */
    private void initView(View view) {
        nestedScrollView = view.findViewById(R.id.home_scroll);
        layout_home = view.findViewById(R.id.layout_home);
        card_live_values = view.findViewById(R.id.card_live_values);
        cValueViewPager = view.findViewById(R.id.vpPager);
        mcProgressBar = view.findViewById(R.id.c_progress_bar);
        btnAddDevice = view.findViewById(R.id.btn_add_device);
        cvaluePagerIndicator = view.findViewById(R.id.c_value_indicator);
        txt_device_name = view.findViewById(R.id.txt_device_name);
        img_show_hide = view.findViewById(R.id.img_show_hide);
        imgCloseScaleAppBanner = view.findViewById(R.id.imgScaleAppClose);
        llScaleAppBanner = view.findViewById(R.id.llScaleAppBanner);
        tvScaleAppDescription = view.findViewById(R.id.tvScaleAppDescription);
        recycler_tips_list = view.findViewById(R.id.recycler_tips_list);
        textCloseNotifications = view.findViewById(R.id.text_close_notifications);
        cardDeviceNotification = view.findViewById(R.id.card_notification);
        mDefaultImg = view.findViewById(R.id.default_img);
        textCloseNotifications.setOnClickListener(OnCloseNotificationsClickListner);
        cardDeviceRecommendation = view.findViewById(R.id.card_device_recommendation);
        buttonShowDevices = view.findViewById(R.id.button_show_devices);
        textClose = view.findViewById(R.id.text_close);
        deviceItemsRecycler = view.findViewById(R.id.deviceItemsRecycler);
        buttonShowDevices.setOnClickListener(OnShowDevicesClickListner);
        textClose.setOnClickListener(OnCloseDevicesClickListner);
        card_view_achievement = view.findViewById(R.id.card_view_achievement);
        no_achivement_layout = view.findViewById(R.id.no_achivement_layout);
        achivement_layout = view.findViewById(R.id.achivement_layout);
        achievmentViewPager = view.findViewById(R.id.view_pager);
        achievmentPagerIndicator = view.findViewById(R.id.indicator);
        btnAddDevice.setOnClickListener(this::onClick);
        // The current-value progress bar starts visible until showLayoutForCurrentValueTile picks
        // the pager or the add-device button.
        mcProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Decides whether the tip card is due, then fills it. When the stored close date is empty or
     * differs from today, the setting is turned on if the date is empty or more than 30 days old,
     * and off otherwise. Examples: closed 10 days ago stays off; closed 31 days ago turns on. A
     * date equal to today leaves the setting unchanged.
     */
    public void showTipOfTheDayNotification(Context context) {
        String dateStored = SharedPrefUtils.getString(mActivity, "app.devicenotification.date", "");
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String ourDate = dateFormat.format(date);
        try {
            if (TextUtils.isEmpty(dateStored) || dateStored.equalsIgnoreCase("") || !ourDate.equalsIgnoreCase(dateStored)) {
                int days = 0;
                // days stays 0 for an empty date; compareNoOfDays also returns 0 when the stored
                // text cannot be parsed, which turns the setting on.
                if (!dateStored.equalsIgnoreCase("")) {
                    days = compareNoOfDays(dateStored);
                }
                if (days > 30 || days == 0) {
                    Session.setSetting(context, SettingsType.DEVICE_NOTIFICATION, true);
                } else {
                    Session.setSetting(context, SettingsType.DEVICE_NOTIFICATION, false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Without storage permission it requests the permission and leaves the card as it was.
        if (!PermissionHelper.hasStoragePermission(mActivity)) {
            PermissionHelper.requestStoragePermission(mActivity);
        } else if (Session.getSetting(context, SettingsType.DEVICE_NOTIFICATION)) {
            cardDeviceNotification.setVisibility(View.VISIBLE);
            isNotificationClose = false;
            addNotificationOfTheDayCard();

            if (ObsaniaUtility.isInternetAvailable(Objects.requireNonNull(mActivity))) {
                if (session.getUser().isLoggedIn()) {
                    fetchNotificationForRegisteredUser();
                } else {
                    // A new guest task is created for each call; only the latest one is kept for
                    // cancelling in onStop.
                    notificationTaskForGuestUser = new NotificationTaskForGuestUser();
                    notificationTaskForGuestUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        } else {
            isNotificationClose = true;
            cardDeviceNotification.setVisibility(View.GONE);
        }
    }

    /**
     * Same load as the due branch of showTipOfTheDayNotification but without the date, setting and
     * permission checks: stored tiles first, then a download when online.
     */
    public void notificationPermissionTask() {
        addNotificationOfTheDayCard();
        if (ObsaniaUtility.isInternetAvailable(Objects.requireNonNull(mActivity))) {
            if (session.getUser().isLoggedIn()) {
                fetchNotificationForRegisteredUser();
            } else {
                notificationTaskForGuestUser = new NotificationTaskForGuestUser();
                notificationTaskForGuestUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Starts a sync through the presenter directly, without the location checks or the five-minute
     * throttle.
     */
    public void syncTask() {
        mPresenter.onSyncClick();
    }

    @Override
    public void onRefreshFragment() {
        // Rebuilds the current-value pager from the cached list; mCurrentValueDevices is left as
        // it is.
        Log.d(TAG, "::: onRefreshFragment : ");
        initCurrentValueAdapter(ObsaniaUtility.getmPagerList());
    }

    @Override
    public void onSyncingStatus(boolean isSyncing) {
        ((HomeActivity) Objects.requireNonNull(mActivity)).sync_btn.postDelayed(() -> {
            if (isSyncing) {
                if (refreshAnimation != null)
                    refreshAnimation.start();
            } else {
                if (refreshAnimation != null && !ObsaniaUtility.isIsFromFirstTimeLogin())
                    refreshAnimation.stop();
            }
        }, 100);
    }

    @Override
    public void onSearchDevicesClick() {
        Options.setBoolean(mActivity, "isFirstTimeOnboarding", false);
        Options.setSerializable(mActivity, "deviceType", null);
        Options.setSerializable(mActivity, "selectedDevice", null);
        Intent intent = new Intent(mActivity, ChooseDeviceCategoryActivity.class);
        intent.putExtra("isSubCategory", false);
        startActivity(intent);
    }

    @Override
    public void onStopRefresh() {
        try {
            ((HomeActivity) Objects.requireNonNull(mActivity)).sync_btn.postDelayed(() -> {
                if (refreshAnimation != null) {
                    refreshAnimation.stop();
                }
            }, 10);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStoragePermissionRequested() {
        if (!PermissionHelper.hasStoragePermission(mActivity)) {
            PermissionHelper.requestStoragePermission(mActivity);
        }
    }

    /**
     * Builds the tip list from the locally stored tiles. They end up ordered by category with
     * position as tie-break: the second sort is stable, so it keeps the position order inside each
     * category. Example: tiles (B,1), (A,2), (A,0) become (A,0), (A,2), (B,1).
     */
    private void addNotificationOfTheDayCard() {
        List<NotificationModelTracking> notificationModelList = DbHelper.getInstance().getNotificationModelList();
        if (notificationModelList.size() > 0) {
            cardDeviceNotification.setVisibility(View.VISIBLE);
            Collections.sort(notificationModelList, (o1, o2) -> o1.getPosition() - o2.getPosition());
            Collections.sort(notificationModelList, (o1, o2) -> o1.getCategory().compareToIgnoreCase(o2.getCategory()));
            List<BluetoothDeviceItemPresenter> connectedDevices = Session.getInstance(mActivity).getConnectedDevices();
            List<NotificationModel> newNotificationModelList = new ArrayList<>();
            for (NotificationModelTracking notification : notificationModelList) {
                // Language match is a DE versus not DE split: on a German-language device only DE
                // tiles are kept; on any other device every tile whose language is not DE is kept.
                if ((Locale.getDefault().getLanguage().equalsIgnoreCase("DE") && notification.getLanguage().equalsIgnoreCase("DE")) || (!Locale.getDefault().getLanguage().equalsIgnoreCase("DE") && !notification.getLanguage().equalsIgnoreCase("DE"))) {
                    // No Devices tiles are kept only while no device is connected; every other
                    // category passes.
                    if (!notification.getCategory().equalsIgnoreCase("No Devices") || (notification.getCategory().equalsIgnoreCase("No Devices") && connectedDevices.size() == 0)) {
                        try {
                            // The template text selects the view type given to NotificationModel:
                            // Header+Image+Text is 1, Header+Image is 2, Header+Text is 0. Tiles
                            // with any other template are dropped.
                            if (notification.getTemplate().trim().equalsIgnoreCase("Header+Image+Text")) {
                                newNotificationModelList.add(new NotificationModel(1, notification.getHeaderValue(), notification.getImageValue(), notification.getTextValue(), notification.getTextUrl(),notification.getImagePathOffLine()));

                            } else if (notification.getTemplate().trim().equalsIgnoreCase("Header+Image")) {
                                newNotificationModelList.add(new NotificationModel(2, notification.getHeaderValue(), notification.getImageValue(), notification.getTextValue(), notification.getTextUrl(),notification.getImagePathOffLine()));
                            } else if (notification.getTemplate().trim().equalsIgnoreCase("Header+Text")) {
                                newNotificationModelList.add(new NotificationModel(0, notification.getHeaderValue(), notification.getImageValue(), notification.getTextValue(), notification.getTextUrl(),notification.getImagePathOffLine()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The card stays hidden if filtering removed every tile.
            if (newNotificationModelList.size() > 0) {
                NotificationAdapter notificationAdapter = new NotificationAdapter(mActivity, newNotificationModelList, this);
                LinearLayoutManager llm = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
                recycler_tips_list.setLayoutManager(llm);
                recycler_tips_list.setAdapter(notificationAdapter);
                cardDeviceNotification.setVisibility(View.VISIBLE);
            } else {
                cardDeviceNotification.setVisibility(View.GONE);
            }
        } else {
            cardDeviceNotification.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_device) {
            Options.setBoolean(mActivity, "isFirstTimeOnboarding", false);
            Intent intent = new Intent(mActivity, ChooseDeviceCategoryActivity.class);
            intent.putExtra("isSubCategory", false);
            startActivity(intent);
        }
    }


    /**
     * Runs the download through AuthStateManager's authenticated path. Afterwards
     * addNotificationOfTheDayCard is posted to the UI thread whether or not the request succeeded,
     * so the card reflects the table either way.
     */
    private void fetchNotificationForRegisteredUser() {
        AuthStateManager.getInstance().doAuthenticated(new SimpleTask(() -> {

            Response<List<NotificationModel>> response = RestLogic.getInstance().getNotificationTiles(0, "Android");
            if (response != null) {
                try {

                    // The local table is cleared and refilled only when the server returns at
                    // least one tile; a failed or empty response keeps the old tiles.
                    if (response.isSuccessful() && response.body().size() > 0) {
                        DbHelper.getInstance().getNotificationModelTrackingDao().deleteAll();
                        List<NotificationModel> notificationTiles = response.body();
                        List<BluetoothDeviceItemPresenter> connectedDevices = Session.getInstance(mActivity).getConnectedDevices();
                        // Display names of connected devices joined with commas, for example two
                        // devices give "name1,name2,". A tile is kept when its category contains
                        // All or appears as a substring of this text.
                        StringBuilder builder = new StringBuilder();
                        if (connectedDevices.size() > 0) {
                            for (BluetoothDeviceItemPresenter presenter : connectedDevices) {
                                builder.append(presenter.getBluetoothDevice().getDisplayName());
                                builder.append(",");
                            }
                        }
                        if (notificationTiles.size() > 0) {
                            for (int k = 0; k < notificationTiles.size(); k++) {
                                NotificationModelTracking notificationModelTracking = new NotificationModelTracking();
                                NotificationModel model = notificationTiles.get(k);
                                // Kept tiles use their list index as id, and that index is
                                // appended to the header, so a header Tip at index 3 is stored as
                                // Tip3. Tiles whose category contains No Devices are stored as
                                // well, and addNotificationOfTheDayCard filters them later by
                                // connection state. Tiles in any other category are dropped.
                                if (model.getCategory() != null && (model.getCategory().contains("All") || builder.toString().contains(model.getCategory()))) {
                                    notificationModelTracking.setNotificationTilesId(k);
                                    notificationModelTracking.setHeaderValue(model.getHeaderValue() + k);
                                    notificationModelTracking.setTextValue(model.getTextValue());
                                    notificationModelTracking.setLastChanged(model.getLastChanged());
                                    notificationModelTracking.setImageValue(model.getImageValue());
                                    notificationModelTracking.setCategory(model.getCategory());
                                    notificationModelTracking.setTemplate(model.getTemplate());
                                    notificationModelTracking.setSkipRegdUser(model.getSkipRegdUser());
                                    notificationModelTracking.setTextUrl(model.getTextUrl());
                                    notificationModelTracking.setPosition(model.getPosition());
                                    notificationModelTracking.setLanguage(model.getLanguage());
                                    notificationModelTracking.setOSType(model.getoSType());
                                    notificationModelTracking.setTimestamp(model.getTimestamp());
                                    String imageValue = model.getImageValue();

                                    // Only the text after the last slash is kept as the offline
                                    // image name, so a/b/c.png gives c.png; with no slash the
                                    // whole value is kept.
                                    if (imageValue != null && imageValue.length() > 0) {
                                        String strImageName = imageValue.substring(imageValue.lastIndexOf('/') + 1);
                                        notificationModelTracking.setImagePathOffLine(strImageName);
                                    }
                                    DbHelper.getInstance().getNotificationModelTrackingDao().insertOrReplaceInTx(notificationModelTracking);
                                } else if (model.getCategory() != null && model.getCategory().contains("No Devices")) {
                                    notificationModelTracking.setNotificationTilesId(k);
                                    notificationModelTracking.setHeaderValue(model.getHeaderValue() + k);
                                    notificationModelTracking.setTextValue(model.getTextValue());
                                    notificationModelTracking.setLastChanged(model.getLastChanged());
                                    notificationModelTracking.setImageValue(model.getImageValue());
                                    notificationModelTracking.setCategory(model.getCategory());
                                    notificationModelTracking.setTemplate(model.getTemplate());
                                    notificationModelTracking.setSkipRegdUser(model.getSkipRegdUser());
                                    notificationModelTracking.setTextUrl(model.getTextUrl());
                                    notificationModelTracking.setPosition(model.getPosition());
                                    notificationModelTracking.setLanguage(model.getLanguage());
                                    notificationModelTracking.setOSType(model.getoSType());
                                    notificationModelTracking.setTimestamp(model.getTimestamp());
                                    String imageValue = model.getImageValue();

                                    if (imageValue != null && imageValue.length() > 0) {
                                        String strImageName = imageValue.substring(imageValue.lastIndexOf('/') + 1);
                                        notificationModelTracking.setImagePathOffLine(strImageName);
                                    }
                                    DbHelper.getInstance().getNotificationModelTrackingDao().insertOrReplaceInTx(notificationModelTracking);
                                }

                            }
                        } else {
                            List<NotificationModelTracking> tempList = DbHelper.getInstance().getNotificationModelList();
                            if (tempList.size() == 0) {
                                NotificationModelTracking notificationModelTracking = new NotificationModelTracking();
                                notificationModelTracking.setNotificationTilesId(0);
                                notificationModelTracking.setHeaderValue(mActivity.getResources().getString(R.string.text_notification_header));
                                notificationModelTracking.setTextValue(mActivity.getResources().getString(R.string.text_notification_content));
                                notificationModelTracking.setLastChanged(DateTime.now().getMillis());
                                notificationModelTracking.setImageValue("");
                                notificationModelTracking.setCategory("All");
                                notificationModelTracking.setTemplate("Header+Text");
                                notificationModelTracking.setSkipRegdUser("Both");
                                notificationModelTracking.setTextUrl("");
                                notificationModelTracking.setPosition(0);
                                notificationModelTracking.setLanguage(Locale.getDefault().getLanguage());
                                notificationModelTracking.setOSType("Android");
                                notificationModelTracking.setTimestamp(DateTime.now().getMillis());
                                notificationModelTracking.setImagePathOffLine("");
                                DbHelper.getInstance().getNotificationModelTrackingDao().insertOrReplaceInTx(notificationModelTracking);
                            }
                        }


                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            Log.d(TAG, "NotificationTask post success : " + (response != null && response.isSuccessful()));
            HandlerUtils.runOnUiThread(this::addNotificationOfTheDayCard);

        }));
    }

    /**
     * Guest counterpart of fetchNotificationForRegisteredUser. It uses the skip-user endpoint with
     * the same filtering and storage rules in doInBackground, and onPostExecute rebuilds the card
     * on the UI thread from whatever the table now holds. doInBackground returns the raw response,
     * or null if the request threw before assigning it.
     */
    public class NotificationTaskForGuestUser extends AsyncTask<Void, Void, Response<List<NotificationModel>>> {
        @Override
        protected Response<List<NotificationModel>> doInBackground(Void... voids) {
            Response<List<NotificationModel>> response = null;
            try {

                response = RestLogic.getInstance().getSkipUserNotificationTiles(0, "Android");

                // Same rule as the registered path: the table is replaced only when the response
                // is successful and holds at least one tile.
                if (response != null && response.isSuccessful() && response.body().size() > 0) {
                    DbHelper.getInstance().getNotificationModelTrackingDao().deleteAll();
                    List<NotificationModel> notificationTiles = response.body();
                    List<BluetoothDeviceItemPresenter> connectedDevices = Session.getInstance(mActivity).getConnectedDevices();
                    StringBuilder builder = new StringBuilder();
                    if (connectedDevices.size() > 0) {
                        for (BluetoothDeviceItemPresenter presenter : connectedDevices) {
                            builder.append(presenter.getBluetoothDevice().getDisplayName());
                            builder.append(",");
                        }
                    }
                    if (notificationTiles.size() > 0) {
                        for (int k = 0; k < notificationTiles.size(); k++) {
                            NotificationModelTracking notificationModelTracking = new NotificationModelTracking();
                            NotificationModel model = notificationTiles.get(k);
                            // A category of All, or one contained in the joined device names, is
                            // stored; No Devices tiles are stored by the next branch.
                            if (model.getCategory() != null && (model.getCategory().contains("All") || builder.toString().contains(model.getCategory()))) {
                                notificationModelTracking.setNotificationTilesId(k);
                                notificationModelTracking.setHeaderValue(model.getHeaderValue() + k);
                                notificationModelTracking.setTextValue(model.getTextValue());
                                notificationModelTracking.setLastChanged(model.getLastChanged());
                                notificationModelTracking.setImageValue(model.getImageValue());
                                notificationModelTracking.setCategory(model.getCategory());
                                notificationModelTracking.setTemplate(model.getTemplate());
                                notificationModelTracking.setSkipRegdUser(model.getSkipRegdUser());
                                notificationModelTracking.setTextUrl(model.getTextUrl());
                                notificationModelTracking.setPosition(model.getPosition());
                                notificationModelTracking.setLanguage(model.getLanguage());
                                notificationModelTracking.setOSType(model.getoSType());
                                notificationModelTracking.setTimestamp(model.getTimestamp());
                                String imageValue = model.getImageValue();

                                if (imageValue != null && imageValue.length() > 0) {
                                    String strImageName = imageValue.substring(imageValue.lastIndexOf('/') + 1);
                                    notificationModelTracking.setImagePathOffLine(strImageName);
                                }
                                DbHelper.getInstance().getNotificationModelTrackingDao().insertOrReplaceInTx(notificationModelTracking);
                            } else if (model.getCategory() != null && model.getCategory().contains("No Devices")) {
                                notificationModelTracking.setNotificationTilesId(k);
                                notificationModelTracking.setHeaderValue(model.getHeaderValue() + k);
                                notificationModelTracking.setTextValue(model.getTextValue());
                                notificationModelTracking.setLastChanged(model.getLastChanged());
                                notificationModelTracking.setImageValue(model.getImageValue());
                                notificationModelTracking.setCategory(model.getCategory());
                                notificationModelTracking.setTemplate(model.getTemplate());
                                notificationModelTracking.setSkipRegdUser(model.getSkipRegdUser());
                                notificationModelTracking.setTextUrl(model.getTextUrl());
                                notificationModelTracking.setPosition(model.getPosition());
                                notificationModelTracking.setLanguage(model.getLanguage());
                                notificationModelTracking.setOSType(model.getoSType());
                                notificationModelTracking.setTimestamp(model.getTimestamp());
                                String imageValue = model.getImageValue();

                                if (imageValue != null && imageValue.length() > 0) {
                                    String strImageName = imageValue.substring(imageValue.lastIndexOf('/') + 1);
                                    notificationModelTracking.setImagePathOffLine(strImageName);
                                }
                                DbHelper.getInstance().getNotificationModelTrackingDao().insertOrReplaceInTx(notificationModelTracking);
                            }

                        }
                    } else {
                        List<NotificationModelTracking> tempList = DbHelper.getInstance().getNotificationModelList();
                        if (tempList.size() == 0) {
                            NotificationModelTracking notificationModelTracking = new NotificationModelTracking();
                            notificationModelTracking.setNotificationTilesId(0);
                            notificationModelTracking.setHeaderValue(mActivity.getResources().getString(R.string.text_notification_header));
                            notificationModelTracking.setTextValue(mActivity.getResources().getString(R.string.text_notification_content));
                            notificationModelTracking.setLastChanged(DateTime.now().getMillis());
                            notificationModelTracking.setImageValue("");
                            notificationModelTracking.setCategory("All");
                            notificationModelTracking.setTemplate("Header+Text");
                            notificationModelTracking.setSkipRegdUser("Both");
                            notificationModelTracking.setTextUrl("");
                            notificationModelTracking.setPosition(0);
                            notificationModelTracking.setLanguage(Locale.getDefault().getLanguage());
                            notificationModelTracking.setOSType("Android");
                            notificationModelTracking.setTimestamp(DateTime.now().getMillis());
                            notificationModelTracking.setImagePathOffLine("");
                            DbHelper.getInstance().getNotificationModelTrackingDao().insertOrReplaceInTx(notificationModelTracking);
                        }
                    }


                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<List<NotificationModel>> listResponse) {
            // Runs whether or not the download succeeded, showing the tiles currently in the
            // table.
            super.onPostExecute(listResponse);
            Log.d(TAG, "NotificationTask post success : " + (listResponse != null && listResponse.isSuccessful()));
            addNotificationOfTheDayCard();

        }
    }

    /**
     * Whole days, truncated, between midnight of the given yyyy-MM-dd date in the default time
     * zone and now. For example, 2 days and 20 hours gives 2, and a future date gives a negative
     * number. If parsing fails, fromDate keeps the time it was created, so the result is 0.
     */
    public static int compareNoOfDays(String DatesToCompareString) {
        Date fromDate = new Date();
        try {
            SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");
            fromDate = dates.parse(DatesToCompareString);
        } catch (Exception fe) {

            fe.printStackTrace();
        }
        long diff = new Date().getTime() - fromDate.getTime();
        // 1000*60*60*24 is 86,400,000 milliseconds per day, which fits in an int.
        int days = (int) (diff / (1000 * 60 * 60 * 24));

        return days;
    }

    /**
     * Posts its work to the calling thread's message queue, so it runs after the current callback.
     * It first recomputes DEVICE_RECOMMEND through deviceRecommendtion. When that is on, it lists
     * device types that have a URL and are not among the connected devices, walking the enum in
     * reverse declaration order.
     */
    private void addDeviceRangeCard(Context context) {
        new Handler().post(() -> {
            deviceRecommendtion(context);
            if (Session.getSetting(context, SettingsType.DEVICE_RECOMMEND)) {
                cardDeviceRecommendation.setVisibility(View.VISIBLE);
                List<DataModel> typeList = new ArrayList<>();
                List<BluetoothDeviceItemPresenter> connectedDevices = session.getConnectedDevices();
                for (int i = ObsaniaBluetoothDevice.values().length - 1; i >= 0; i--) {
                    ObsaniaBluetoothDevice bluetoothDevice = ObsaniaBluetoothDevice.values()[i];
                    if (bluetoothDevice.getUrl() != null) {
                        boolean isAvailableInTypeList = true;
                        for (BluetoothDeviceItemPresenter presenter : connectedDevices) {
                            // Enum constants compare by identity, so == matches a connected device
                            // of exactly this type.
                            if (presenter.getBluetoothDevice() == bluetoothDevice) {
                                isAvailableInTypeList = false;
                            }
                        }
                        if (isAvailableInTypeList) {
                            typeList.add(new DataModel(bluetoothDevice.getDeviceImage(), bluetoothDevice.getDisplayName(), bluetoothDevice.getUrl()));
                        }
                    }
                }
                adapter = new DeviceRecommendationAdapter(mActivity, typeList, HomeFragment.this);
                deviceItemsRecycler.setAdapter(adapter);
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point displaySize = new Point();
                display.getSize(displaySize);
                deviceItemsRecycler.setScrollX(displaySize.x);
                LinearLayoutManager llm = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
                deviceItemsRecycler.setLayoutManager(llm);
            } else {
                // Only isDeviceRecomdationClose is set here; the fallback image is updated by
                // onViewCreated and onCloseClick.
                isDeviceRecomdationClose = true;
                cardDeviceRecommendation.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Recomputes DEVICE_RECOMMEND unless the card was closed today, in which case the off value
     * written by onCloseClick stands. It stays off while the card was closed at most 30 days ago,
     * unless app.update.devicerecommendation.date holds today's date. Examples: never closed and
     * no update date gives on; closed 10 days ago gives off; closed 31 days ago gives on; never
     * closed but an update date from another day gives off.
     */
    private static void deviceRecommendtion(Context context) {

        String dateStored = SharedPrefUtils.getString(context, "app.devicerecommendation.date", "");
        String updateDateStored = SharedPrefUtils.getString(context, "app.update.devicerecommendation.date", "");
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String ourDate = dateFormat.format(date);
        try {
            if (TextUtils.isEmpty(dateStored) || dateStored.equalsIgnoreCase("") || !ourDate.equalsIgnoreCase(dateStored)) {
                int days = 0;
                if (!dateStored.equalsIgnoreCase("")) {
                    days = compareNoOfDays(dateStored);
                }
                // days stays 0 when nothing was stored, so with an empty update date as well the
                // third clause fails and the setting becomes true.
                if (days <= 30 && !updateDateStored.equals(ourDate) && (!updateDateStored.equalsIgnoreCase("") || days != 0)) {
                    Session.setSetting(context, SettingsType.DEVICE_RECOMMEND, false);
                } else {
                    Session.setSetting(context, SettingsType.DEVICE_RECOMMEND, true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Copies into this.goals only the goals whose measure type is active, then shows the goals
     * pager, or the empty layout when none remain. The pager setup is posted to the calling
     * thread's message queue.
     */
    private void onAcheivementDataLoad() {
        Log.d(TAG, "onAcheivementDataLoad: ");
        Map<MeasureType, Goal> goals = session.getGoals();
        this.goals = new HashMap<>();
        if (goals != null && goals.size() > 0) {
            for (Map.Entry<MeasureType, Goal> entry : goals.entrySet()) {
                if (session.isMeasureTypeActive(entry.getKey())) {
                    this.goals.put(entry.getKey(), entry.getValue());
                }
            }
        }
        card_view_achievement.setOnClickListener(onAchievementTargetClickListner);
        // The null test is on the local map from the session, which is shadowing the field; the
        // size test is on the filtered field.
        if (goals != null && this.goals.size() > 0) {
            Handler handler = new Handler();
            handler.post(() -> {
                if (this.goals.size() > 0) {
                    achivement_layout.setVisibility(View.VISIBLE);
                    no_achivement_layout.setVisibility(View.GONE);
                    // Pages for the adapter: 1 or 2 goals give 1, 3 or 4 give 2, 5 or more give 3.
                    // For example, 5 active goals give 3 pages.
                    int pageIndicator = 1;
                    if (this.goals.size() > 4) pageIndicator = 3;
                    else if (this.goals.size() > 2) pageIndicator = 2;

                    int size = this.goals.size();

                    // The indicator gets 0 pages rather than 1 when everything fits on a single
                    // page.
                    achievmentPagerIndicator.setPageCount(size > 4 ? 3 : size > 2 ? 2 : 0);
                    achievmentViewPager.addOnPageChangeListener(new OnAcheivementPageChangeListener());
                    homeAchievementPagerAdapter = new HomeAchievementPagerAdapter(mActivity, pageIndicator, this.goals, onAchievementTargetClickListner);
                    achievmentViewPager.setAdapter(homeAchievementPagerAdapter);
                } else {
                    achivement_layout.setVisibility(View.GONE);
                    no_achivement_layout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            achivement_layout.setVisibility(View.GONE);
            no_achivement_layout.setVisibility(View.VISIBLE);
        }
        // The settings icon opens OptionsSettingsActivity.
        img_show_hide.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, OptionsSettingsActivity.class);
            Objects.requireNonNull(mActivity).startActivity(intent);
        });

    }

    @Override
    public void onCloseClick(MeasureType measureType, FeedbackCardType cardType) {
        Log.d(TAG, "onCloseClick: " + cardType);
        if (cardType == FeedbackCardType.DEVICERANGE) {

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            String startDate = dateFormat.format(date);
            SharedPrefUtils.setString(mActivity, "app.devicerecommendation.date", startDate);
            Session.setSetting(mActivity, SettingsType.DEVICE_RECOMMEND, false);
            cardDeviceRecommendation.setVisibility(View.GONE);
            isDeviceRecomdationClose = true;
        }
        if (isDeviceRecomdationClose && isNotificationClose) {
            mDefaultImg.setVisibility(View.VISIBLE);
        } else {
            mDefaultImg.setVisibility(View.GONE);
        }

    }

    @Override
    public void onVisitObsaniaRangeClick() {
        if (mActivity != null) {
            WebViewToolbarActivity.start(mActivity, "", getString(R.string.obsania_site_link), 0);
            if (session.isMeasureTypeActive(MeasureType.BP) && !hasCurrentDevice(mActivity.getString(R.string.txt_bp_devices))) {
                mCurrentValueDevices.add(new CurrentDevice(Objects.requireNonNull(mActivity).getString(R.string.txt_bp_devices), 1));
            }
        }
    }

    /**
     * Linear scan by tile name; callers use it so the same name is not appended twice.
     */
    private boolean hasCurrentDevice(String name) {
        for (CurrentDevice device : mCurrentValueDevices) {
            if (name.equals(device.getmName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs internet; otherwise a dialog is shown. With AC active, one entry per group of active,
     * non-deleted room ids is added, numbered from 1, unless air cleaning entries are already
     * listed. The indicator count follows mCurrentValueDevices.
     */
    @Override
    public void onVisitDeviceUrlClick(String deviceName, String url) {
        if (ObsaniaUtility.isInternetAvailable(Objects.requireNonNull(mActivity))) {
            WebViewToolbarActivity.start(mActivity, deviceName, url, 0);
            if (session.isMeasureTypeActive(MeasureType.AC)) {
                List<Long> longList = new ArrayList<>();
                List<RoomModelTracking> roomModelTrackingList = ATHelper.getInstance().getRoomModelTrackingList();
                for (RoomModelTracking roomModel : roomModelTrackingList) {
                    if (roomModel.getIsActive() && !roomModel.getIsDeleted()) {
                        longList.add(roomModel.getRoomId());
                    }
                }
                // The listed check is done once before the loop, so entries added inside the loop
                // do not stop later ones.
                List<List<Long>> serial = ObsaniaUtility.chopped(longList, 2);

                boolean listed = hasCurrentDevice(mActivity.getString(R.string.airfresh_clean));
                for (int i = 0; !listed && i < serial.size(); i++) {
                    mCurrentValueDevices.add(new CurrentDevice(mActivity.getString(R.string.airfresh_clean), i + 1));
                }
            }

            // The indicator is resized to the list length even when AC is inactive.
            cvaluePagerIndicator.setPageCount(mCurrentValueDevices.size());
        } else {
            DialogFactory.showOneButtonDialog(mActivity, R.string.error_no_internet_title, R.string.error_no_internet_message,
                    R.string.dialog_ok, (dialog, which) -> {
                    });
        }
    }

    /**
     * Loads fresh tile data from the host activity off the main thread. On the UI thread it stores
     * the result as the cached pager list, replaces mCurrentValueDevices and rebuilds the layout
     * and pager. doInBackground returns null when no activity is attached.
     */
    private class currentValueTileTask extends AsyncTask<Void, Void, ArrayList<CurrentDevice>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<CurrentDevice> doInBackground(Void... params) {

            if (mActivity != null) {
                return ((HomeActivity) mActivity).refreshListOfDataForHome(mActivity);
            }
            return null;
        }


        @Override
        protected void onPostExecute(final ArrayList<CurrentDevice> pagerList) {
            Log.e(TAG, " Current value tiles pager list : " + pagerList.size());
            // Updating the cache first lets onRefreshFragment and the next onViewCreated start
            // from this result.
            ObsaniaUtility.setmPagerList(pagerList);

            if (mCurrentValueDevices.size() > 0) {
                mCurrentValueDevices.clear();
            }
            mCurrentValueDevices.addAll(pagerList);
            showLayoutForCurrentValueTile(pagerList);
            initCurrentValueAdapter(pagerList);
        }
    }

    /**
     * With at least one tile the pager and indicator are shown and the title is the first tile's
     * name. With none, the add-device button takes their place and the title is cleared. In both
     * cases the progress bar is hidden.
     */
    private void showLayoutForCurrentValueTile(final ArrayList<CurrentDevice> pagerList) {
        if ((!Options.getBoolean(mActivity, "add.manually", false)) && pagerList.size() > 0 || pagerList.size() > 0) {
            txt_device_name.setText(pagerList.get(0).getmName());
            mcProgressBar.setVisibility(View.GONE);
            btnAddDevice.setVisibility(View.GONE);
            cValueViewPager.setVisibility(View.VISIBLE);
            cvaluePagerIndicator.setVisibility(View.VISIBLE);
        } else {
            mcProgressBar.setVisibility(View.GONE);
            btnAddDevice.setVisibility(View.VISIBLE);
            cValueViewPager.setVisibility(View.GONE);
            cvaluePagerIndicator.setVisibility(View.GONE);
            txt_device_name.setText("");
        }
    }

    /**
     * Replaces the pager adapter for the given list, using the child fragment manager so the pages
     * belong to this fragment. Removing the listener before adding it keeps a single registration
     * across repeated calls. Errors are logged and leave the previous state.
     */
    public void initCurrentValueAdapter(final ArrayList<CurrentDevice> pagerList) {
        for (CurrentDevice device : pagerList) {
            Log.e(TAG, " Current value title " + device.getmName());
        }
        try {

            cvaluePagerIndicator.setPageCount(pagerList.size());
            CurrentValuePagerAdapter adapter = new CurrentValuePagerAdapter(mActivity, childFragmentManager, pagerList);
            if (cValueViewPager != null) {
                cValueViewPager.setAdapter(adapter);
                cValueViewPager.removeOnPageChangeListener(currentValueChangeListener);
                cValueViewPager.addOnPageChangeListener(currentValueChangeListener);
                adapter.notifyDataSetChanged();
            }

            if (pagerList.size() == 0) {
                txt_device_name.setText("");
            } else {
                // After 10 ms the indicator and title move to mPostion clamped to the last page.
                // For example, mPostion 4 with a 3-tile list selects page 2.
                cvaluePagerIndicator.postDelayed(() -> {

                    int page = Math.min(mPostion, pagerList.size() - 1);
                    cvaluePagerIndicator.setCurrentPage(page);
                    txt_device_name.setText(pagerList.get(page).getmName());
                }, 10);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Dashboard callbacks this screen does not act on; the scroll position request answers 0.
     */
    @Override
    public int onScrollPositionRequested() {
        return 0;
    }

    @Override
    public void onCanGoNextChange(boolean b) {

    }

    @Override
    public void onCanGoPreviousChange(boolean b) {

    }

    @Override
    public void onDateSelected(String s) {

    }

    @Override
    public void onTotalScrollChanged(float v) {

    }

    /**
     * Keeps the goals indicator on the selected page.
     */
    public class OnAcheivementPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {

            achievmentPagerIndicator.setCurrentPage(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }


    /**
     * onPageScrolled stores the first visible page position in mPostion. onPageSelected moves the
     * indicator and takes the title from mCurrentValueDevices at the same position.
     */
    public class CurrentValueChangeListener implements ViewPager.OnPageChangeListener {

        public CurrentValueChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mPostion = position;
        }

        @Override
        public void onPageSelected(int position) {
            cvaluePagerIndicator.setCurrentPage(position);
            txt_device_name.setText(mCurrentValueDevices.get(position).getmName());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Shows one intro step on view1 under usageId, with this fragment as listener so onUserClicked
     * can start the next step. With icon set the given drawable is shown beside the text; without
     * it the icon is turned off. Both variants block touches elsewhere, ignore touch dismissal and
     * pass the app guide flag to resetMaterialIds.
     */
    public void showIntro(View view1, String usageId, String title, String desc, ShapeType shapeType, Drawable drawable, boolean icon) {

        if (icon) {
            new MaterialIntroView.Builder((AppCompatActivity) mActivity)
                    .enableDotAnimation(false)
                    .dismissOnTouch(false)
                    .setImageViewIcon(drawable)
                    .resetMaterialIds(ObsaniaApplication.isAppguide)
                    .setFocusGravity(FocusGravity.CENTER)
                    .setFocusType(Focus.MINIMUM)
                    .setTextColor(R.color.color_unselection)
                    .setDelayMillis(200)
                    .disableTouch(true)
                    .enableFadeAnimation(true)
                    .enableContinue(true)
                    .performClick(true)
                    .setInfoText(title, desc)
                    .setTarget(view1)
                    .setListener(this)
                    .setShape(shapeType)
                    .setUsageId(usageId)
                    .show();

        } else {

            new MaterialIntroView.Builder((AppCompatActivity) mActivity)
                    .enableDotAnimation(false)
                    .dismissOnTouch(false)
                    .enableIcon(false)
                    .resetMaterialIds(ObsaniaApplication.isAppguide)
                    .setFocusGravity(FocusGravity.CENTER)
                    .setFocusType(Focus.MINIMUM)
                    .setDelayMillis(200)
                    .setTextColor(R.color.color_unselection)
                    .enableContinue(true)
                    .enableFadeAnimation(true)
                    .performClick(true)
                    .disableTouch(true)
                    .setInfoText(title, desc)
                    .setTarget(view1)
                    .setListener(this)
                    .setShape(shapeType)
                    .setUsageId(usageId)
                    .show();

        }

    }

    @Override
    public void onUserClicked(String id) {
        Drawable drawableCurrenVal = Objects.requireNonNull(mActivity).getResources().getDrawable(R.drawable.ico_settings_steps_inactive);
        Drawable drawableCurrenValFirst = mActivity.getResources().getDrawable(R.drawable.ico_settings_steps_active);
        if (id == "menuSyncIdTag" || id == "currentValueIdTag") {
            try {
                // For the two live-value steps the active and inactive icons follow the session's
                // device type; any other type keeps the steps icons set above.
                BluetoothDeviceType bluetoothDeviceType = session.getmBluetoothDeviceType();
                switch (bluetoothDeviceType) {
                    case TRACKER:
                        drawableCurrenValFirst = mActivity.getResources().getDrawable(R.drawable.ico_settings_steps_active);
                        drawableCurrenVal = mActivity.getResources().getDrawable(R.drawable.ico_settings_steps_inactive);
                        break;
                    case WEIGHTSCALE:
                        drawableCurrenValFirst = mActivity.getResources().getDrawable(R.drawable.ico_settings_water_active);
                        drawableCurrenVal = mActivity.getResources().getDrawable(R.drawable.ico_settings_water_inactive);
                        break;
                    case BPDEVICES:
                        drawableCurrenValFirst = mActivity.getResources().getDrawable(R.drawable.ic_bp_colored);
                        drawableCurrenVal = mActivity.getResources().getDrawable(R.drawable.ic_bp_icon_grey);
                        break;
                    case AIRDEVICES:
                        drawableCurrenValFirst = mActivity.getResources().getDrawable(R.drawable.ic_ap);
                        drawableCurrenVal = mActivity.getResources().getDrawable(R.drawable.ic_ap_grey);
                        break;
                    case CHESTBAND:
                        drawableCurrenValFirst = mActivity.getResources().getDrawable(R.drawable.ico_settings_heartrate_active);
                        drawableCurrenVal = mActivity.getResources().getDrawable(R.drawable.ico_settings_heartrate_inactive);
                        break;

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        switch (id) {
            case "menuSyncIdTag":
                // The first step clears the app guide flag, so later views start the guide only
                // when the skipIdTag step has not been shown.
                ObsaniaApplication.isAppguide = false;
                nestedScrollView.scrollTo(0, nestedScrollView.getTop());

                showIntro(card_live_values, "currentValueIdTag",
                        getResources().getString(R.string.text_check_latest_data),
                        getResources().getString(R.string.text_current_value), ShapeType.RECTANGLE, drawableCurrenValFirst, true);
                break;
            case "currentValueIdTag":

                showIntro(card_live_values, "currentValueIdTag1",
                        getResources().getString(R.string.text_check_latest_data),
                        getResources().getString(R.string.text_current_values_1), ShapeType.RECTANGLE, drawableCurrenVal, true);
                break;

            case "currentValueIdTag1":
                showIntro(card_view_achievement, "acheivementIdTag",
                        getResources().getString(R.string.text_follow_progress),
                        getResources().getString(R.string.text_achievement), ShapeType.RECTANGLE, null, false);
                break;
            case "acheivementIdTag":
                // With both cards closed, the card steps are skipped and the guide goes straight
                // to the bottom navigation.
                if (isDeviceRecomdationClose && isNotificationClose) {
                    showIntro(((HomeActivity) mActivity).bottomNavigationView.findViewById(R.id.action_home), "bottomView1IdTag",
                            getResources().getString(R.string.text_easy_to_use),
                            getResources().getString(R.string.text_bottom_navigation_home),
                            ShapeType.RECTANGLE, null, false);
                } else {
                    nestedScrollView.scrollTo(0, nestedScrollView.getBottom());
                    if (cardDeviceNotification.getVisibility() == View.VISIBLE) {
                        showIntro(cardDeviceNotification, "notificationIdTag",
                                getResources().getString(R.string.text_stay_up_to_date),
                                getResources().getString(R.string.text_notification_msg), ShapeType.RECTANGLE, null, false);
                    } else if (cardDeviceRecommendation.getVisibility() == View.VISIBLE) {
                        // The recommendation card is made non-clickable while it is highlighted.
                        cardDeviceRecommendation.setClickable(false);
                        showIntro(cardDeviceRecommendation, "recommendationIdTag",
                                getResources().getString(R.string.text_stay_up_to_date),
                                getResources().getString(R.string.text_device_recommendation_msg), ShapeType.RECTANGLE, null, false);

                    }
                }
                break;
            case "notificationIdTag":
                // Reached only from the notification step, so the recommendation card follows it
                // if visible, otherwise the bottom navigation.
                nestedScrollView.scrollTo(0, nestedScrollView.getBottom());
                if (cardDeviceRecommendation.getVisibility() == View.VISIBLE) {
                    cardDeviceRecommendation.setClickable(false);
                    showIntro(cardDeviceRecommendation, "recommendationIdTag",
                            getResources().getString(R.string.text_stay_up_to_date),
                            getResources().getString(R.string.text_device_recommendation_msg), ShapeType.RECTANGLE, null, false);

                } else {
                    showIntro(((HomeActivity) mActivity).bottomNavigationView.findViewById(R.id.action_home), "bottomView1IdTag",
                            getResources().getString(R.string.text_easy_to_use),
                            getResources().getString(R.string.text_bottom_navigation_home),
                            ShapeType.RECTANGLE, null, false);
                }
                break;
            case "recommendationIdTag":
                nestedScrollView.scrollTo(0, nestedScrollView.getBottom());
                showIntro(((HomeActivity) mActivity).bottomNavigationView.findViewById(R.id.action_home), "bottomView1IdTag",
                        getResources().getString(R.string.text_easy_to_use),
                        getResources().getString(R.string.text_bottom_navigation_home),
                        ShapeType.RECTANGLE, null, false);

                break;
            case "bottomView1IdTag":
                showIntro(((HomeActivity) mActivity).bottomNavigationView.findViewById(R.id.action_dashboard), "bottomView2IdTag",
                        getResources().getString(R.string.text_easy_to_use),
                        getResources().getString(R.string.text_bottom_navigation_dashboard),
                        ShapeType.RECTANGLE, null, false);
                break;
            case "bottomView2IdTag":
                showIntro(((HomeActivity) mActivity).bottomNavigationView.findViewById(R.id.action_mydevice), "bottomView3IdTag",
                        getResources().getString(R.string.text_easy_to_use),
                        getResources().getString(R.string.text_bottom_navigation_device),
                        ShapeType.RECTANGLE, null, false);
                break;
            case "bottomView3IdTag":
                showIntro(((HomeActivity) mActivity).bottomNavigationView.findViewById(R.id.action_more), "bottomView4IdTag",
                        getResources().getString(R.string.text_easy_to_use),
                        getResources().getString(R.string.text_bottom_navigation_more),
                        ShapeType.RECTANGLE, null, false);
                break;
            case "bottomView4IdTag":
                // Final step: the screen is re-enabled before the activity switches to the
                // dashboard.
                deviceEnabling(true);
                ((HomeActivity) mActivity).getCalledDashboardScreen();
                break;
        }
    }

    @Override
    public void alreadyExists(String type) {
        deviceEnabling(true);
    }


    @Override
    public void onSkipClicked() {
        ObsaniaApplication.isAppguide = false;
        deviceEnabling(true);
    }

    /**
     * Enables or disables the toolbar, home layout, bottom navigation, current-value pager,
     * recommendation card and scroll view together. 10 ms later it starts the refresh animation
     * when enabling and stops it when disabling. Failures, such as a host that is not
     * HomeActivity, are logged.
     */
    private void deviceEnabling(boolean isEnabled) {
        try {
            ObsaniaUtility.enableDisableView(((HomeActivity) Objects.requireNonNull(mActivity)).mToolbar, isEnabled);
            ObsaniaUtility.enableDisableView(layout_home, isEnabled);
            ObsaniaUtility.enableDisableView(layout_home, isEnabled);
            ObsaniaUtility.enableDisableView(((HomeActivity) mActivity).bottomNavigationView, isEnabled);
            ObsaniaUtility.enableDisableView(cValueViewPager, isEnabled);
            ObsaniaUtility.enableDisableView(cardDeviceRecommendation, isEnabled);
            ObsaniaUtility.enableDisableView(nestedScrollView, isEnabled);
            deviceItemsRecycler.setClickable(isEnabled);
            deviceItemsRecycler.setEnabled(isEnabled);
            ((HomeActivity) Objects.requireNonNull(mActivity)).sync_btn.postDelayed(() -> {
                if (isEnabled) {
                    if (refreshAnimation != null)
                        refreshAnimation.start();
                } else {
                    if (refreshAnimation != null)
                        refreshAnimation.stop();
                }
            }, 10);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
