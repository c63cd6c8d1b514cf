/*
 * Drives the dashboard screen: it loads the card list for a chosen day, week, month or year into
 * mCardItems, steps that period back and forth, and runs Bluetooth syncing of the user's connected
 * devices. On resume it restores the stored date and period and reloads the cards. Once per
 * creation or pull-to-refresh it starts a scan; found devices then pass through syncDevice,
 * syncData and performSync into a HomeActivity sync, whose callbacks update the refresh, banner
 * and toast observables. Card and slider clicks reach this class through the card listener
 * interfaces and go on to the navigator, the Session or the options slider, whose three panels
 * share one expanded flag. A chained onboarding tour disables the toolbar, tab bar and main layout
 * until it ends or is skipped.
 */
package de.obsania.connect.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.polidea.rxandroidble2.RxBleDevice;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.DashboardCardLogic;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.features.IFeatureBonding;
import de.obsania.connect.logic.devices.weightscales.AObsaniaWeightScale;
import de.obsania.connect.logic.models.CurrentDevice;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.Record;
import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.logic.models.enums.TutorialCardType;
import de.obsania.connect.materialintro.animation.MaterialIntroListener;
import de.obsania.connect.materialintro.prefs.PreferencesManager;
import de.obsania.connect.materialintro.shape.Focus;
import de.obsania.connect.materialintro.shape.FocusGravity;
import de.obsania.connect.materialintro.shape.ShapeType;
import de.obsania.connect.materialintro.view.MaterialIntroView;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.cards.FeedbackCardItemPresenter;
import de.obsania.connect.presenter.cards.IDashboardCard;
import de.obsania.connect.presenter.cards.IDialogValueCardInterface;
import de.obsania.connect.presenter.cards.IFeedbackCardClickListener;
import de.obsania.connect.presenter.cards.ITutorialCard;
import de.obsania.connect.presenter.cards.ITutorialCardClickListener;
import de.obsania.connect.presenter.cards.IValueDayCardClickListener;
import de.obsania.connect.presenter.cards.RecordCardItemPresenter;
import de.obsania.connect.presenter.cards.ValueCardItemPresenter;
import de.obsania.connect.presenter.cards.ValueDayCardItemPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.models.SelectableItemPresenter;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.MyAccountActivity;
import de.obsania.connect.ui.activities.OptionsSettingsActivity;
import de.obsania.connect.ui.activities.WebViewActivity;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.PeriodChangerUtils;
import de.obsania.connect.utils.PermissionHelper;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ShareHelper;
import de.obsania.connect.utils.SharedPrefUtils;
import de.obsania.connect.utils.SimpleTask;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StatisticHelper;
import de.obsania.connect.utils.bindings.OnDataLoadedListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Extends the Bluetooth scan presenter, whose onDeviceFound and onDeviceScanStateChanged hooks
 * feed the sync path. The same instance is passed as every card listener to DashboardCardLogic and
 * as the listener of each onboarding intro.
 */
@SuppressWarnings("CharSequenceIndexOf")
public class DashboardPresenter extends BluetoothScanPresenter implements IValueDayCardClickListener, IFeedbackCardClickListener, ITutorialCardClickListener, IDialogValueCardInterface,
        MaterialIntroListener {

    private static final String TAG = "DashboardPresenter";
    /**
     * Static, so one scale-profile dialog is shared by every presenter instance and by the static
     * showDialogScaleParameterMatch; onPause and onDestroy dismiss it and clear the reference.
     */
    private static Dialog settingsDialog;
    /**
     * Panel ids read by expandSlider; the SliderContent annotation limits its argument to
     * CALENDAR, PERIOD and OPTIONS.
     */
    private static final int PERIOD = 2;
    private static final int CALENDAR = 1;
    private static final int OPTIONS = 3;
    private static final int LOADER_ID_QUERY_DATA = 0;
    private static final int LOADER_ID_DOWNLOAD_DATA = 1;
    private static final int LOADER_ID_UPLOAD_DATA = 2;
    private static final int LOADER_ID_CSV = 3;

    private static final int DISCONNECT_DELAY = 30000;

    private static final int TOAST_INTERVAL_TIME = 800;
    /**
     * Scan length: onDeviceScanStateChanged stops each scan this many milliseconds after it
     * starts.
     */
    private static final int MAX_SCAN_MILLISECONDS = 6000;

    /**
     * Lint-only check for expandSlider's argument; SOURCE retention means it is gone after
     * compilation and costs nothing at run time.
     */
    @SuppressWarnings("unused")
    @IntDef({CALENDAR, PERIOD, OPTIONS})
    @Retention(RetentionPolicy.SOURCE)
    private @interface SliderContent {
    }

    private DashboardNavigator mNavigator;
    /**
     * Measure type that the options slider and the share, export and goal actions work on. It is
     * set by onMoreClick, onShareClick(type) and onExportClick(type), and must be set before
     * expandSlider(OPTIONS) reads it.
     */
    private MeasureType mCurrentMeasureType;

    /**
     * Items of the period slider. The constructor adds one blank placeholder, and the list is
     * cleared and refilled each time the period panel opens.
     */
    public ObservableArrayList<SelectableItemPresenter> mSelectableItems = new ObservableArrayList<>();

    /**
     * Card index to scroll back to after a reload. Click handlers save the listener's scroll
     * position here, loadingFinished copies it into mLastKnownPosition, and adjustPeriod and the
     * end of a sync reset it to 0.
     */
    private int mCurrentCardPosition;
    /**
     * Drives the pull-to-refresh spinner. It is set while a scan runs and cleared by
     * loadingFinished, the scan timeout, the sync callbacks and the branches of syncDevices that
     * start no scan.
     */
    public ObservableBoolean mIsRefreshing = new ObservableBoolean();
    public ObservableBoolean mProgressVisible = new ObservableBoolean();
    /**
     * Set by adjustPeriod so the list animates the period change, with mIsLeft giving the
     * direction; loadingFinished clears it 200 ms after a load ends.
     */
    public ObservableBoolean mAnimateRecycler = new ObservableBoolean();
    public ObservableBoolean mIsLeft = new ObservableBoolean();
    public ObservableString mSliderTitle = new ObservableString();
    public ObservableBoolean mSliderExpanded = new ObservableBoolean();
    /**
     * Guard for getCardDataForPeriod: while it is true, further load requests are dropped instead
     * of queued.
     */
    public ObservableBoolean mIsLoading = new ObservableBoolean();
    public ObservableBoolean mAddGoalVisible = new ObservableBoolean();
    public ObservableBoolean mAddMeasurementVisible = new ObservableBoolean();
    public ObservableBoolean mDeleteTileVisible = new ObservableBoolean();
    /**
     * Sync-completed banner. It is shown only when the finished sync found new data, and hidden
     * again by onNewDataAvailableClick.
     */
    public ObservableBoolean mNewDataAvailable = new ObservableBoolean();
    public ObservableString mNewDataString = new ObservableString();
    public ObservableString mAddEditGoalString = new ObservableString();
    /**
     * Card position that the bound list scrolls to after a load.
     */
    public ObservableInt mLastKnownPosition = new ObservableInt();
    /**
     * mAddManuallyLayout and mMainLayout are always set as opposites: the first shows the empty
     * add-device layout, the second the card list.
     */
    public ObservableBoolean mAddManuallyLayout = new ObservableBoolean();
    public ObservableBoolean mMainLayout = new ObservableBoolean();
    /**
     * Per-device "data recorded" toast; startTimerDataRecorded hides it 1500 ms after it appears.
     */
    public ObservableBoolean mNewDeviceDataAvailable = new ObservableBoolean();
    public ObservableString mNewDeviceDataString = new ObservableString();
    public ObservableFloat mAddMeasurementAlphaValue = new ObservableFloat();
    public ObservableString mAddMeasurementString = new ObservableString();

    /**
     * Slider content visibility
     */
    public ObservableBoolean mCalenderVisible = new ObservableBoolean(true);
    /**
     * expandSlider makes exactly one of the calendar, options and period panels visible; the
     * calendar panel is visible by default.
     */
    public ObservableBoolean mOptionsVisible = new ObservableBoolean();
    public ObservableBoolean mPeriodVisible = new ObservableBoolean();
    public ObservableBoolean mSharingVisible = new ObservableBoolean();
    /**
     * Main data source for the Dashboard.
     */
    public ObservableArrayList<IDashboardCard> mCardItems = new ObservableArrayList<>();
    /**
     * Period the cards are built for. It is loaded from the Session on each resume and saved back
     * when the period slider changes it.
     */
    private PeriodType mCurrentSelectedPeriod;
    /**
     * Year, month and day of the shown date. A value of 0 means no date is set yet, and several
     * methods check for it before building a DateTime from these fields.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;
    /**
     * Date built by callCardValues; onDeleteDialogClick reloads the cards for this date.
     */
    private DateTime dateTime;
    /**
     * Day picked in the calendar, held here until onDateOkClick applies it.
     */
    private DateTime mPendingDate;
    private DashboardListener mDashboardListener;
    /**
     * Set when a sync callback brings data whose hash differs from the last stored one. It is read
     * when the sync finishes to decide whether to show the banner, and then cleared.
     */
    private boolean mNewData;
    /**
     * Makes the first callCardValues after creation choose the layout and report the date, even
     * when the Session has no pending refresh request.
     */
    private boolean mIsFirstStart = true;
    /**
     * True from the start of a device sync until its completion or error; the scan timeout reads
     * it to decide whether to leave the spinner running.
     */
    private boolean mIsSyncing = false;
    /**
     * True after a pull-to-refresh, so syncDevice skips its five-minute throttle; it is cleared
     * when the sync finishes.
     */
    private boolean mSyncStartedFromUser;
    /**
     * Running sum of the list's vertical scroll deltas. It is reset to 0 on each load and handed
     * back to the listener when the slider collapses.
     */
    private int mTotalScrolled = 0;
    /**
     * Makes syncDevices start only one scan until onPresenterCreated or a pull-to-refresh clears
     * it.
     */
    private boolean executed = false;
    private Handler mRepeatSyncHandler;
    boolean isAlreadyExistsCalled = false;

    /**
     * Needs a non-null listener, because it is called at once to allow going back in time; whether
     * going forward is allowed is decided later by checkDateBounds.
     */
    public DashboardPresenter(@NonNull DashboardListener dashboardListener, DashboardNavigator navigator) {
        mDashboardListener = dashboardListener;
        mSelectableItems.add(new SelectableItemPresenter("", 0, false));
        mDashboardListener.onCanGoPreviousChange(true); // default: can go back in time
        mNavigator = navigator;
    }

    /**
     * Stores the context for the utility class, sets the default "add goal" label and re-arms
     * syncDevices for this new presenter.
     */
    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        ObsaniaUtility.saveDashboardContext(getContext());
        mAddEditGoalString.set(getContext().getResources().getString(R.string.db_add_goal));
        executed = false;
    }

    /**
     * Starts the onboarding tour at the hide button unless the skip id is already recorded. The
     * toolbar, tab bar and main area are disabled first and re-enabled by the tour's callbacks.
     * The context is cast to FragmentActivity, and any failure is only printed.
     */
    private void showIntroForTooltip() {
        try {
            PreferencesManager preferencesManager = new PreferencesManager((FragmentActivity) getContext());
            if (!preferencesManager.isDisplayed("skipIdTag")) {
                deviceEnabling(false);
                showIntro(((FragmentActivity) getContext()).findViewById(R.id.dash_hide_btn), "menuEyeIdTag",
                        getContext().getResources().getString(R.string.text_individualize_your_view),
                        getContext().getResources().getString(R.string.text_qye_symbol), ShapeType.CIRCLE, null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Points the tile step of the tour at the first visible card of the dashboard list, with the
     * swipe icon; if the list has no children yet, no intro is shown.
     */
    private void showIntroForTooltipLayoutTile() {
        try {
            deviceEnabling(false);
            RecyclerView recyclerView = ((FragmentActivity) getContext()).findViewById(R.id.dashboard_recycler_view);
            try {
                if (recyclerView.getChildCount() > 0) {
                    showIntro(recyclerView.getChildAt(0), "mainLayoutIdTag",
                            getContext().getResources().getString(R.string.text_customize_dashboard),
                            getContext().getResources().getString(R.string.text_dashboard_tile_drag), ShapeType.RECTANGLE,
                            getContext().getResources().getDrawable(R.drawable.ic_swipe), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. The context is saved first so that later utility calls can use it, the
     * tour may start, the cards reload from the stored date and period, and then syncDevices may
     * start a scan.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "::::onResume");
        ObsaniaUtility.saveDashboardContext(getContext());
        showIntroForTooltip();
        callCardValues();
        syncDevices();
    }

    /**
     * Restores the period and date, updates the forward button, and chooses the layout on first
     * start or when the Session asks for a refresh. It reloads the cards on every call. A
     * ConcurrentModificationException during this is caught and ignored.
     */
    private void callCardValues() {
        try {
            Session session = Session.getInstance(getContext());
            // Clears sync-in-progress marks left over from earlier syncs, so devices found later
            // can start a new sync.
            session.resetSyncInProgress();

            mCurrentSelectedPeriod = session.getCurrentSelectedPeriod();
            DateTime date = ObsaniaUtility.getDateTime();
            // When no date is stored, the previous fields are kept, so a later resume reuses the
            // last shown date.
            if (date != null) {
                mCurrentYear = date.getYear();
                mCurrentMonth = date.getMonthOfYear();
                mCurrentDay = date.getDayOfMonth();
            }
            // fall back to today if no valid date is stored
            if (mCurrentYear > 0 && mCurrentMonth > 0 && mCurrentDay > 0) {
                dateTime = new DateTime(mCurrentYear, mCurrentMonth, mCurrentDay, 0, 0);
            } else {
                dateTime = DateTime.now();
            }
            checkDateBounds(dateTime, mCurrentSelectedPeriod);

            // On first start the layout comes from the add.manually option written by the last
            // card load: true shows the add-device layout until cards arrive.
            if (mIsFirstStart || session.refreshDashboard()) {
                mIsFirstStart = false;
                session.setRefreshDashboard(false);

                if (Options.getBoolean(getContext(), "add.manually", false)) {
                    mAddManuallyLayout.set(true);
                    mMainLayout.set(false);
                } else {
                    mAddManuallyLayout.set(false);
                    mMainLayout.set(true);
                }
                session.setRefreshDashboard(true);

                if (mDashboardListener != null) {
                    mDashboardListener.onDateSelected(PeriodChangerUtils.getDateStringForPeriod(dateTime, mCurrentSelectedPeriod));
                }
            }
            // Runs on every resume, not only the first; getCardDataForPeriod drops the call if a
            // load is already running.
            getCardDataForPeriod(dateTime);

            session.commit(getContext());
        } catch (ConcurrentModificationException e) {
            e.getStackTrace();
        }
    }

    /**
     * Stops any running scan whenever the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopBluetoothScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only dismisses the dialog while the activity is not finishing; for a finishing activity,
        // onDestroy clears it.
        if (getContext() != null && !((Activity) getContext()).isFinishing()) {
            if (settingsDialog != null) {
                settingsDialog.dismiss();
                settingsDialog = null;
                Log.e("onPause   ", "dialogMatchParams");
            }
        }
        stopBluetoothScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the listener and navigator set to null, later async callbacks skip the UI calls
        // that check for null.
        mDashboardListener = null;
        mNavigator = null;
        if (settingsDialog != null) {
            settingsDialog.dismiss();
            settingsDialog = null;
        }
    }

    /**
     * Matches each found device by MAC against the Session's connected devices. A device already
     * marked in progress is ignored, so repeated scan hits for it do not start parallel syncs.
     */
    @Override
    protected void onDeviceFound(RxBleDevice device, int rssi) {
        Session session = Session.getInstance(ObsaniaApplication.getContext());
        for (BluetoothDeviceItemPresenter deviceItemPresenter : session.getConnectedDevices()) {
            if (deviceItemPresenter.getMacAddress().equals(device.getMacAddress())) {
                if (!session.isSyncInProgress(deviceItemPresenter.getMacAddress())) {
                    Log.d(TAG, ":::  " + deviceItemPresenter.getDeviceName() + " (" + deviceItemPresenter.getMacAddress() + ") found -> " + device
                            .getConnectionState() + " rssi " + rssi);
                    syncDevice(deviceItemPresenter);
                }
            }
        }
    }

    /**
     * Starts a download sync for a connected device when it is syncable and either the user pulled
     * to refresh or the stored last_sync_time is more than five minutes old. Example: if the last
     * sync was 4 minutes ago, last time plus 5 minutes is still in the future, so only a
     * pull-to-refresh syncs. If no time is stored, 0 gives the epoch and the sync runs.
     */
    private void syncDevice(BluetoothDeviceItemPresenter deviceItem) {
        Log.e(TAG, "::: syncDevice: " + deviceItem.getDeviceName());
        Session session = Session.getInstance(ObsaniaApplication.getContext());
        DateTime lastSyncDate = session.getLastSyncDate(deviceItem.getMacAddress());
        DateTime lastSyncTime = new DateTime(Options.getLong(ObsaniaApplication.getContext(), "last_sync_time", 0));
        BaseDevice device = session.createBaseDevice(deviceItem);

        // sync only
        // when sync was started from user (pull to refresh)
        // OR
        // when last sync was longer than 5 minutes ago
        if (device.isSyncable() && (mSyncStartedFromUser || (lastSyncTime.plusMinutes(5).isBefore(DateTime.now())))) {
            // Records once that pull-to-refresh has been used.
            if (mSyncStartedFromUser && !session.isPullToRefreshUsed()) {
                session.setPullToRefreshUsed(true);
            }
            // The device is marked in progress and committed before the sync starts, so
            // onDeviceFound ignores this MAC until onError clears the mark or callCardValues
            // resets all marks.
            session.setSyncInProgress(deviceItem.getMacAddress(), true);
            session.commit(ObsaniaApplication.getContext());
            mIsSyncing = true;
            syncData(device, lastSyncDate, LOADER_ID_DOWNLOAD_DATA);
        }
    }

    /**
     * Each scan start schedules a stop on the main looper after MAX_SCAN_MILLISECONDS. If no
     * device sync has started by then, the spinner is cleared as well.
     */
    @Override
    public void onDeviceScanStateChanged(boolean isScanning) {
        if (isScanning) {
            // Stop Scan after defined period
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!mIsSyncing) {
                    mIsRefreshing.set(false);
                    Log.e(TAG, "onDeviceScanStateChanged: not syncing after 5 seconds");
                }
                Log.d(TAG, "onDeviceScanStateChanged: stopping scan");
                stopBluetoothScan();
            }, MAX_SCAN_MILLISECONDS);
        }
    }

    /**
     * A device with the bonding feature that is not yet bonded first gets 3000 ms of classic
     * discovery; then discovery is cancelled and the sync runs. Other devices sync at once.
     */
    private void syncData(BaseDevice device, DateTime lastSyncDate, int loaderId) {
        // devices with bonding support have to be bonded at OS level before syncing
        if (device.isFeatureSupport(IFeatureBonding.class) && !BleConnectionManager.getInstance(getContext()).isDeviceBonded(device.getMac())) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean isDiscoveryStarted = bluetoothAdapter.startDiscovery();
            Log.d(TAG, "syncData: discovery started ? " + isDiscoveryStarted);
            //Make timer to cancel discovery after 3 seconds (syncing will be performed after cancellation)
            runDelayed(() -> {
                bluetoothAdapter.cancelDiscovery();
                performSync(device, lastSyncDate, loaderId);
            }, 3000);
        } else {
            performSync(device, lastSyncDate, loaderId);
        }
    }

    /**
     * Passes the device and its last sync date to HomeActivity's pre-checked sync, and the
     * callback updates this presenter's observables. The context is cast to HomeActivity, so it
     * must be one.
     */
    private void performSync(BaseDevice device, DateTime lastSyncDate, int loaderId) {
        Log.d(TAG, "start syncing of: " + device.getName() + " (" + loaderId + ")");
        if (((HomeActivity) getContext()) != null) {
            ((HomeActivity) getContext()).initSyncWithPreChecks((HomeActivity) getContext(), device, lastSyncDate, new HomeActivity.ISyncLogicCallback() {
                @Override
                public void onDataReady(List<Tracking> recordedData, String loaderId) {
                    if (getContext() != null) {
                        Session session = Session.getInstance(getContext());
                        Log.d(TAG, "Dashboard presenter : UI update : " + session.isUIUpdate());
                        Log.d(TAG, "Dashboard presenter : isSyncFinished : " + session.isSyncFinished());
                        // While the Session reports a UI update, only the loading bar is shown,
                        // 500 ms later, and the rest of the result handling is skipped for this
                        // callback.
                        if (session.isUIUpdate()) {
                            runDelayed(() -> {
                                ((HomeActivity) getContext()).isShowingLoadingBar(true);
                            }, 500);
                        } else {
                            // For the two device names whose category is the txt_bp_devices
                            // string, the spinner stops as soon as data arrives, without waiting
                            // for the finish.
                            if (device.getName().equals(ObsaniaBluetoothDevice.SM300.getDisplayName()) || device.getName().equals(ObsaniaBluetoothDevice.SM400.getDisplayName())) {
                                mIsRefreshing.set(false);
                            }
                            if (!recordedData.isEmpty()) {
                                Log.d(TAG, "Dashboard presenter onDataReceived, new Data for device " + device.getName() + " available; revision: " + loaderId);
                                // New data is detected by comparing an integer hash of the records
                                // with the last stored hash for this MAC. An identical batch shows
                                // no toast and leaves mNewData unchanged.
                                if (session.getLastSyncHash(device.getMac()) != ObsaniaUtility.getIntegerHash(recordedData)) {

                                    mNewData = true;
                                    // The toast text is the device category plus the recorded-data
                                    // string. For an unlisted device the category is empty, so
                                    // only a space and the suffix remain.
                                    String exactDeviceName = getDeviceCategoryName(device);
                                    exactDeviceName = exactDeviceName + " " + getContext().getString(R.string.toast_data_recorded);
                                    Log.e(TAG, "Sync finish : " + exactDeviceName);
                                    mNewDeviceDataString.set(exactDeviceName);
                                    mNewDeviceDataAvailable.set(true);
                                    startTimerDataRecorded();
                                }
                            }
                            // Until the Session reports the sync finished, each callback only
                            // hides the loading bar.
                            if (session.isSyncFinished()) {
                                Log.d(TAG, "Dashboard presenter isSyncFinished.");
                                if (device instanceof AObsaniaWeightScale) { // manual disconnect for scales after sync
                                    BleConnectionManager.getInstance(getContext()).triggerDisconnectForForcefully(device.getMac());
                                }
                                // Cloud data is synced only for a logged-in user.
                                if (session.getUser().isLoggedIn()) {
                                    ((HomeActivity) getContext()).syncCloudData();
                                }
                                try {
                                    // Posting to the fitness service needs the setting to be on, a
                                    // device other than the one whose category string is
                                    // air_devices, and API level N or later. Any exception is only
                                    // printed, so the sync still completes.
                                    if (Session.getSetting(getContext(), SettingsType.GOOGLEFIT) && !device.getName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            //post data to google fit
                                            ObsaniaUtility.postGoogleFitData(HomeActivity.mManager, false, (HomeActivity) getContext());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The banner text is always set, but the banner only shows when
                                // some callback of this sync found new data.
                                mNewDataString.set(getContext().getResources().getString(R.string.toast_sync_completed));
                                mNewDataAvailable.set(mNewData);
                                // The spinner, the syncing flag and the card position are reset
                                // 500 ms later, together with hiding the loading bar.
                                runDelayed(() -> {
                                    ((HomeActivity) getContext()).isShowingLoadingBar(false);
                                    mIsSyncing = false;
                                    mIsRefreshing.set(false);
                                    mCurrentCardPosition = 0;
                                }, 500);

                                // Cleared at once, so the next sync starts without the new-data
                                // flag and is throttled again.
                                mNewData = false;
                                mSyncStartedFromUser = false;
                                stopBluetoothScan();
                            } else {
                                ((HomeActivity) getContext()).isShowingLoadingBar(false);
                            }
                        }
                    }
                }

                // Clears this device's in-progress mark so a later scan can retry it, and ends the
                // refresh state once the Session reports the sync finished. A NotBondedException
                // starts a scan for 3000 ms and then asks the OS to bond with the device by its
                // MAC.
                @Override
                public void onError(BaseDevice device, Throwable throwable, String loaderId) {
                    RxErrorHandler.errorHandling(TAG);
                    Session session = Session.getInstance(ObsaniaApplication.getContext());
                    session.setSyncInProgress(device.getMac(), false);
                    session.commit(ObsaniaApplication.getContext());

                    runDelayed(() -> {
                        if (session.isSyncFinished()) {
                            mIsRefreshing.set(false);
                            mIsSyncing = false;
                        }
                    }, 0);
                    if (throwable instanceof HomeActivity.NotBondedException) {
                        startBluetoothScan(false);
                        runDelayed(() -> {
                            stopBluetoothScan();
                            BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getMac());
                            bluetoothDevice.createBond();
                        }, 3000);
                    }
                }
            });
        }
    }

    /**
     * Maps a device's display name, ignoring case, to a localized category string. A null device,
     * a null name or an unlisted name gives an empty string.
     */
    private String getDeviceCategoryName(BaseDevice device) {
        String name = "";
        if (device != null && device.getName() != null) {
            if (device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AT100.getDisplayName()) ||
                    device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AT200.getDisplayName()) ||
                    device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AT300.getDisplayName())) {
                name = getContext().getResources().getString(R.string.txt_fitness_trackers);
            } else if (device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.STYLE100.getDisplayName()) ||
                    device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE200.getDisplayName()) ||
                    device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE100.getDisplayName()) ||
                    device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE50.getDisplayName())) {
                name = getContext().getResources().getString(R.string.txt_personal_scale);
            } else if (device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.CB100.getDisplayName()) ||
                    device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.CB400.getDisplayName())) {
                name = getContext().getResources().getString(R.string.txt_chest_beltes);
            } else if (device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SM300.getDisplayName()) ||
                    device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.SM400.getDisplayName())) {
                name = getContext().getResources().getString(R.string.txt_bp_devices);
            } else if (device.getName().equalsIgnoreCase(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
                name = getContext().getResources().getString(R.string.air_devices);
            }
        }

        return name;
    }

    /**
     * Hides the per-device toast 1500 ms later; if scheduling fails, the error is reported and
     * logged.
     */
    private void startTimerDataRecorded() {

        try {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                mNewDeviceDataAvailable.set(false);
            }, 1500);
        } catch (Exception e) {

            RxErrorHandler.errorHandling(TAG);
            Log.d("Exception looper", e.getMessage());
        }
    }

    private void syncAll() {
        // no connected devices - sync cloud data and offer to add a device
        if (Session.getInstance(getContext()).getConnectedDevices().size()
                == 0
                && !HomeActivity.mIsAborted) {
            new Handler().postDelayed(() ->
                    mIsRefreshing.set(false), 1000);
            if (getContext() != null) ((HomeActivity) getContext()).syncCloudData();
            showAddDeviceDialog();
        }
        Log.d(TAG, "syncAll");
        Session session = Session.getInstance(getContext());

        DateTime lastSyncTime = new DateTime(Options.getLong(getContext(), "last_sync_time", 0));

        // scanner should only start
        // when sync was started from user (pull to refresh)
        // OR
        // when last sync was longer than 5 minutes ago
        if (mSyncStartedFromUser || (lastSyncTime.plusMinutes(5).isBefore(DateTime.now()))) {
            mIsRefreshing.set(true);
            syncDevices();
        }
    }

    /**
     * Starts one scan when Bluetooth is on, location is on and no scan has been started since
     * creation or the last pull-to-refresh. Otherwise the spinner stops, and if exactly one of
     * Bluetooth or location is off, a dialog asks the user to enable it.
     */
    public void syncDevices() {
        Log.d(TAG, " syncDevices");
        if (!executed && ObsaniaUtility.isBluetoothConnected() &&
                statusLocationCheck()) {
            executed = true;
            // Permission is requested only when both location permissions are missing. The method
            // then returns with executed already set, so no scan starts until a pull-to-refresh or
            // a new presenter re-arms it.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions((HomeActivity) getContext(), permissions, 1);
                return;
            }
            // Resets the slider title to the day picker before the scan starts.
            mSliderTitle.set(getContext().getString(R.string.filter_choose_day));
            mIsRefreshing.set(true);
            startBluetoothScan(false);
        } else if (!ObsaniaUtility.isBluetoothConnected() && statusLocationCheck()) {
            mIsRefreshing.set(false);
            // Bluetooth is not enabled
            DialogFactory.showCustomBluetoothPopup(getContext());
        } else if (ObsaniaUtility.isBluetoothConnected() && !statusLocationCheck()) {
            mIsRefreshing.set(false);
            //Show location settings
            DialogFactory.showLocationOnDialog(getContext(), null);
        } else {
            // Reached when Bluetooth and location are both off, or when a scan has already run; no
            // dialog is shown in this case.
            mIsRefreshing.set(false);
        }
    }

    private void getBackendData(OnDataLoadedListener dataLoadedListener) {
        Log.d(TAG, " getBackendData");
        ((HomeActivity) getContext()).getBackendData(dataLoadedListener);
    }

    /**
     * Forces a reload for today by clearing the loading guard first, so the request is never
     * dropped.
     */
    public void getRefreshDashboardTile() {
        mIsLoading.set(false);
        getCardDataForPeriod(DateTime.now());
    }

    /**
     * Builds the cards for the given date and the current period through DashboardCardLogic, with
     * this presenter passed as all four card listeners. Only one load runs at a time: mIsLoading
     * stays true until loadingFinished runs on success or error. The scroll total is reset to 0
     * first because the whole list is replaced.
     */
    public void getCardDataForPeriod(DateTime dateTime) {
        if (this.mIsLoading.get()) {
            return;
        }
        Log.d(TAG, "load data..");
        mTotalScrolled = 0;
        if (mDashboardListener != null) {
            mDashboardListener.onTotalScrollChanged(0);
        }
        mIsLoading.set(true);

        Log.d(TAG, "dateTime current: " + dateTime);

        doInBackground(0, () -> DashboardCardLogic.buildDashboardCards(getContext(), dateTime, new DataPeriod(dateTime, mCurrentSelectedPeriod), this, this, this, this)).addOnSuccess(cards -> {
            // The list is cleared before the result is checked, so an empty result leaves no cards
            // and switches to the add-device layout.
            mCardItems.clear();
            if (cards.size() > 0) {

                // Remembers which layout the next first start should show: false when cards exist,
                // true when none were built.
                Options.setBoolean(getContext(), "add.manually", false);

                mCardItems.addAll(cards);
                // The shown date fields change only when cards were built, so an empty load keeps
                // the previous date, and a failed load does too.
                mCurrentYear = dateTime.getYear();
                mCurrentMonth = dateTime.getMonthOfYear();
                mCurrentDay = dateTime.getDayOfMonth();
                if (mDashboardListener != null) {
                    mDashboardListener.onDateSelected(PeriodChangerUtils.getDateStringForPeriod(dateTime, mCurrentSelectedPeriod));
                }
                // Stored so that the next callCardValues restores this date.
                ObsaniaUtility.setDateTime(dateTime);
                checkDateBounds(dateTime, mCurrentSelectedPeriod);
                loadingFinished();

                // Half a second later, the tile step of the tour continues if its first step was
                // seen but neither the tile step nor a skip was recorded, and the card list is
                // showing.
                runDelayed(() -> {
                    PreferencesManager preferencesManager = new PreferencesManager((FragmentActivity) getContext());
                    if (preferencesManager.isDisplayed("menuEyeIdTag") && !preferencesManager.isDisplayed("mainLayoutIdTag")
                            && !preferencesManager.isDisplayed("skipIdTag") && !mAddManuallyLayout.get()) {
                        showIntroForTooltipLayoutTile();
                    }
                }, 500);

                mAddManuallyLayout.set(false);
                mMainLayout.set(true);
            } else {
                Options.setBoolean(getContext(), "add.manually", true);
                mAddManuallyLayout.set(true);
                mMainLayout.set(false);
            }
        })
                .addOnError(throwable -> {
                    // Errors also end the loading state, so later loads are not blocked by the
                    // guard.
                    loadingFinished();
                    RxErrorHandler.errorHandling(TAG);
                }).execute();
    }

    /**
     * Ends the loading state at once. 200 ms later it stops the swipe animation and scrolls back
     * to mCurrentCardPosition.
     */
    private void loadingFinished() {
        mIsRefreshing.set(false);
        mIsLoading.set(false);
        runDelayed(() -> {
            mAnimateRecycler.set(false);
            // reset before restoring the card position
            mLastKnownPosition.set(0);

            // ObservableInt only notifies when its value changes, so setting 0 first makes the
            // restore notify even when the position equals the last one.
            mLastKnownPosition.set(mCurrentCardPosition);
        }, 200);
    }

    /**
     * Moves the shown date one period unit back or forward and reloads; with no shown date,
     * nothing happens. Example: MONTH forward from day 31 into a 30-day month gives day 30, as
     * Joda clamps the day. A result after now is replaced by now, so stepping into the current
     * period loads today.
     */
    private void adjustPeriod(boolean goForward) {
        if (mCurrentYear != 0 && mCurrentMonth != 0 && mCurrentDay != 0) {
            DateTime time = new DateTime(mCurrentYear, mCurrentMonth, mCurrentDay, 0, 0);
            mAnimateRecycler.set(true);
            mIsLeft.set(!goForward);

            switch (mCurrentSelectedPeriod) {
                case DAY:
                    time = goForward ? time.plusDays(1) : time.minusDays(1);
                    break;
                case WEEK:
                    time = goForward ? time.plusWeeks(1) : time.minusWeeks(1);
                    break;
                case MONTH:
                    time = goForward ? time.plusMonths(1) : time.minusMonths(1);
                    break;
                case YEAR:
                    time = goForward ? time.plusYears(1) : time.minusYears(1);
                    break;
                default:
                    break;
            }
            mCurrentCardPosition = 0;
            // check future date
            checkDateBounds(time, mCurrentSelectedPeriod);
            getCardDataForPeriod(time.isAfter(DateTime.now()) ? DateTime.now() : time);
        }
    }

    /**
     * Only the forward button depends on the date; going back stays allowed as set in the
     * constructor.
     */
    private void checkDateBounds(DateTime dateTime, PeriodType periodType) {
        if (mDashboardListener != null) {
            mDashboardListener.onCanGoNextChange(PeriodChangerUtils.canGoForward(dateTime, periodType));
        }
    }

    /**
     * Opens one of the three slider panels, but only while the slider is collapsed; a request
     * while it is open is ignored until collapseSlider runs. The listener is told the scroll is 0
     * while the slider is open, and collapseSlider restores the real total.
     */
    private void expandSlider(@SliderContent int content) {
        if (!mSliderExpanded.get()) {
            if (mDashboardListener != null) {
                mDashboardListener.onTotalScrollChanged(0);
            }
            switch (content) {
                case CALENDAR:
                    mCalenderVisible.set(true);
                    mOptionsVisible.set(false);
                    mPeriodVisible.set(false);
                    mSliderTitle.set(getContext().getString(R.string.filter_choose_day));
                    notifyPropertyChanged(18);
                    break;
                case PERIOD:
                    mPeriodVisible.set(true);
                    mCalenderVisible.set(false);
                    mOptionsVisible.set(false);
                    mSelectableItems.clear();
                    // Period items are built around the shown date, or around today when no date
                    // is set yet.
                    DateTime time = (mCurrentYear > 0 && mCurrentMonth > 0 && mCurrentDay > 0) ?
                            new DateTime(mCurrentYear, mCurrentMonth, mCurrentDay, 0, 0) :
                            DateTime.now();
                    mSelectableItems.addAll(PeriodChangerUtils.getCalendarItems(getContext(), mCurrentSelectedPeriod, time, false, true));
                    mSliderTitle.set(getContext().getString(R.string.filter_choose_timeperiod));
                    break;
                case OPTIONS:
                    // For MeasureType.AC tiles, the selected room decides the panel: with no room
                    // tracking, or a deleted one, the delete option shows. Manual add is hidden
                    // for AC either way.
                    long selectedRoomID = ObsaniaUtility.getRoomID();
                    RoomModelTracking roomModelTracking = null;
                    roomModelTracking = ATHelper.getInstance().getRoomModelTrackingFromRoomID(selectedRoomID);
                    mOptionsVisible.set(true);
                    mCalenderVisible.set(false);
                    mPeriodVisible.set(false);
                    // Requires mCurrentMeasureType, which onMoreClick sets before it opens this
                    // panel.
                    mAddMeasurementVisible.set(mCurrentMeasureType.isAllowManualMeasurement());
                    mAddMeasurementString.set(String.format(getContext().getResources().getString(R.string.db_add_value),
                            getContext().getString(mCurrentMeasureType.getTypeName())));

                    // BP tiles show the add entry dimmed at 0.3 alpha; onAddMeasurementClick and
                    // addMeasurement then ignore the tap.
                    if (MeasureType.BP.equals(mCurrentMeasureType)) {
                        mAddMeasurementAlphaValue.set(0.3f);
                    } else {
                        mAddMeasurementAlphaValue.set(100);
                    }
                    if (MeasureType.AC.equals(mCurrentMeasureType)) {
                        mAddMeasurementVisible.set(false);
                        if (roomModelTracking == null || roomModelTracking.getIsDeleted()) {
                            mDeleteTileVisible.set(true);
                        } else {
                            mDeleteTileVisible.set(false);
                        }

                    } else {
                        mDeleteTileVisible.set(false);
                    }
                    mSharingVisible.set(mCurrentMeasureType.isShareable());
                    mSliderTitle.set(getContext().getString(R.string.filter_choose_action));
                    break;
            }
            mSliderExpanded.set(true);
        }
    }

    /**
     * Saves the current scroll position, then opens manual entry unless the type is BP or AC. The
     * listener is called without a null check, so this must run before onDestroy.
     */
    private void addMeasurement(MeasureType measureType, long date) {
        mCurrentCardPosition = mDashboardListener.onScrollPositionRequested();
        if (mNavigator != null && !measureType.equals(MeasureType.BP) && !measureType.equals(MeasureType.AC)) {
            // BP and AC values can't be added manually
            mNavigator.onAddMeasurementClick(measureType, date);
        }
    }

    /**
     * Saves the position, then passes the type, the day in millis and the period to the
     * navigator's export.
     */
    private void exportMeasurement(MeasureType measureType, long date, PeriodType period) {
        mCurrentCardPosition = mDashboardListener.onScrollPositionRequested();
        if (mNavigator != null) {
            mNavigator.onExportClick(measureType, date, period);
        }
    }

    /**
     * Looks for the day card of the given measure type. If none is found, as on the week, month and
     * year tabs, which build no day card, the goal screen opens with an empty target.
     */
    private void addGoal(MeasureType measureType) {
        mCurrentCardPosition = mDashboardListener.onScrollPositionRequested();
        if (mNavigator != null) {
            int currentInd = -1;

            // card type 1: value day card
            for (int i = 0; i < mCardItems.size(); i++) {
                if (mCardItems.get(i).getCardType() == 1 &&
                        mCardItems.get(i) instanceof ValueDayCardItemPresenter) {
                    ValueDayCardItemPresenter dayItem = (ValueDayCardItemPresenter) mCardItems.get(i);

                    if (dayItem.mMeasureType == measureType) {
                        currentInd = i;
                        break;
                    }
                }
            }

            // A found day card passes its target goal text, which prefills the goal screen.
            if (currentInd >= 0 && mCardItems.get(currentInd) instanceof ValueDayCardItemPresenter) {
                ValueDayCardItemPresenter dayItem = (ValueDayCardItemPresenter) mCardItems.get(currentInd);
                mNavigator.onAddGoalClick(measureType, dayItem.targetGoalValue);
            } else {
                mNavigator.onAddGoalClick(measureType, "");
            }
        }
    }

    /**
     * Opens the details for the shown date with the given period. The date fields must be set,
     * because Joda rejects a month or day of 0. Card taps and the front-layout callbacks all lead
     * here.
     */
    private void showDetail(MeasureType measureType, PeriodType periodType) {
        mCurrentCardPosition = mDashboardListener.onScrollPositionRequested();
        if (mNavigator != null) {
            DateTime dateTime = new DateTime(mCurrentYear, mCurrentMonth, mCurrentDay, 0, 0);
            mNavigator.onShowDetailsClick(measureType, new DataPeriod(dateTime, periodType), dateTime.getMillis());
        }
    }

    /**
     * Gives the listener back the tracked scroll total that expandSlider replaced with 0.
     */
    private void collapseSlider() {
        if (mDashboardListener != null) {
            mDashboardListener.onTotalScrollChanged(mTotalScrolled);
        }
        mSliderExpanded.set(false);
    }

    /**
     * Find position of a card for a given {@link MeasureType}
     *
     * @param measureType The searched {@link MeasureType}
     * @return The Position of the found {@link MeasureType}
     */
    @SuppressWarnings("WeakerAccess")
    private int getCurrentPosition(MeasureType measureType) {
        for (int i = 0; i < mCardItems.size(); i++) {
            IDashboardCard card = mCardItems.get(i);
            if (card.getCardType() == 0 &&
                    ((ValueCardItemPresenter) card).mMeasureType == measureType) {
                return i;
            } else if (card.getCardType() == 1 &&
                    card instanceof ValueDayCardItemPresenter &&
                    ((ValueDayCardItemPresenter) card).mMeasureType == measureType) {
                return i;
            }
        }
        return 0; // no card found for this measure type
    }

    // Asks the user to add a device when there are no connected devices to sync.
    private void showAddDeviceDialog() {
        DialogFactory.showTwoButtonDialog(getContext(), R.string.text_hint,
                R.string.dialog_no_devices_to_sync, R.string.dialog_ok,
                R.string.dialog_cancel, (dialogInterface, i) -> mNavigator.onSearchDevicesClick(),
                (dialogInterface, i) -> HomeActivity.mIsAborted = true); // true for stop any other sync
    }

    /*
     * UI Events below
     */

    public void onNewDataAvailableClick() {
        mNewDataAvailable.set(false);
    }

    public void onNewDeviceDataAvailableClick() {
        mNewDeviceDataAvailable.set(false);
    }

    /**
     * Period steps are ignored while a load runs, so repeated taps cannot skip periods or start
     * overlapping loads.
     */
    public void onPreviousPeriodClick() {
        if (!mIsLoading.get()) {
            adjustPeriod(false);
        }
    }

    public void onNextPeriodClick() {
        if (!mIsLoading.get()) {
            adjustPeriod(true);
        }
    }

    public void onAddValueManually() {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), OptionsSettingsActivity.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * Marks the onboarding as done, then opens the device category chooser at its top level.
     */
    public void onAddDevice() {
        if (getContext() != null) {
            Options.setBoolean(getContext(), "isFirstTimeOnboarding", false);
            Intent intent = new Intent(getContext(), ChooseDeviceCategoryActivity.class);
            intent.putExtra("isSubCategory", false);
            getContext().startActivity(intent);
        }
    }

    public void onCalendarButtonClick() {
        // The calendar button opens the period panel; the day calendar opens through
        // onOpenCalenderClick, and only for the DAY period.
        expandSlider(PERIOD);
    }

    public void onSliderCLoseClick() {
        collapseSlider();
    }

    @Override
    public void onFrontLayout(MeasureType measureType) {
        showDetail(measureType, PeriodType.WEEK);
    }

    @Override
    public void onGraphFrontLayout(MeasureType measureType, PeriodType periodType) {
        showDetail(measureType, periodType);
    }

    /**
     * Routes card taps by card type. Value cards and day cards open details, and day cards always
     * use WEEK. Feedback cards act by their kind. A rating tap starts rating, records the app as
     * rated, toggles the rating card in the Session and removes the card at the tapped position.
     */
    public IRecyclerViewItemClickListener<IDashboardCard> onCardItemClick() {
        // card types: 0 value card, 1 value day card, 2 feedback card
        return (itemPresenter, view, position, type) -> {
            if (itemPresenter.getCardType() == 1 ||
                    itemPresenter.getCardType() == 0) {
                MeasureType measureType;
                PeriodType periodType;
                if (itemPresenter.getCardType() == 0) {
                    measureType = ((ValueCardItemPresenter) itemPresenter).mMeasureType;
                    periodType = ((ValueCardItemPresenter) itemPresenter).mPeriodType;
                } else {
                    measureType = ((ValueDayCardItemPresenter) itemPresenter).mMeasureType;
                    periodType = PeriodType.WEEK;
                }
                showDetail(measureType, periodType);
            } else if (itemPresenter.getCardType() == 2) {
                FeedbackCardItemPresenter feedbackItem = ((FeedbackCardItemPresenter) itemPresenter);
                switch (feedbackItem.getFeedbackCardType()) {
                    case RATING:
                        ShareHelper.startRating(getContext());
                        Session session = Session.getInstance(getContext());
                        session.toggleFeedbackCard(FeedbackCardType.RATING);
                        session.setIsAppRated(true);
                        session.commit(getContext());
                        mCardItems.remove(position);
                        break;
                    case GOALREACHED:
                        addGoal(feedbackItem.getMeasureType());
                        break;
                    case REGISTRATION:
                        mNavigator.onLoginClick();
                        break;
                    case LIVEHEARTRATE:
                        mNavigator.onLiveHeartRateClick();
                        break;
                }
            }
        };
    }

    /**
     * Handles a tap in the period slider: the selection moves to the tapped item, and only a real
     * period change saves it and reloads for the shown date. The card position is adjusted before
     * the reload because loadingFinished restores it afterwards.
     */
    public IRecyclerViewItemClickListener<SelectableItemPresenter> onItemClick() {
        return (item, itemView, pos, type) -> {
            for (SelectableItemPresenter presenter : mSelectableItems) {
                presenter.setSelected(false);
            }
            item.setSelected(true);
            PeriodType previousPeriod = mCurrentSelectedPeriod;
            mCurrentSelectedPeriod = PeriodChangerUtils.getPeriodTypeFromId(item.getId());
            if (previousPeriod != mCurrentSelectedPeriod) {
                Session.getInstance(getContext()).setCurrentSelectedPeriod(mCurrentSelectedPeriod);
                if (mCurrentMonth != 0 && mCurrentYear != 0 && mCurrentDay != 0) {
                    DateTime date = new DateTime(mCurrentYear, mCurrentMonth, mCurrentDay, 0, 0);
                    getCardPositionForPeriodChange(previousPeriod, mCurrentSelectedPeriod);
                    getCardDataForPeriod(date);
                    checkDateBounds(date, mCurrentSelectedPeriod);
                }
            }
            collapseSlider();
        };
    }

    /**
     * Asks to confirm deleting the selected room tile. On yes, for the room whose id matches the
     * selected id (id 0 never matches), it deletes the local room data, the room record and its
     * tracking data, and marks the card type inactive. For a logged-in user it also deletes the
     * data on the server. When no room matched, only the card type is marked inactive; in both
     * cases it then flags a refresh and reloads.
     */
    public void onDeleteDialogClick() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        String message = String.format(ObsaniaApplication.getStringFromRes(R.string.delete_at_tile), "");
        dialog.setMessage(message);

        dialog.setPositiveButton(ObsaniaApplication.getStringFromRes(R.string.detail_delete_yes), (midialogInterface, i) -> {

            collapseSlider();
            boolean isAT = false;
            for (RoomModelTracking roomModelTracking : ATHelper.getInstance().getRoomModelTrackingList()) {
                long id = roomModelTracking.getRoomId();
                List<Tracking> reserveTrackingList = TrackingHelper.getInstance().getAllATTrackingData(id);
                if (id != 0 && id == ObsaniaUtility.getRoomID()) {
                    ATHelper.getInstance().deleteRoomData(id);
                    ATHelper.getInstance().delete(id);
                    if (reserveTrackingList != null && reserveTrackingList.size() > 0) {
                        TrackingHelper.getInstance().deleteTrackingList(reserveTrackingList);
                    }
                    Session.getInstance(getContext()).setCardMesaureTypeInactive(id);
                    isAT = true;
                    Log.e("AT Tracking deleted", "AT Tracking data deleted");
                    if (Session.getInstance(getContext()).getUser().isLoggedIn()) {
                        deleteATData(String.valueOf(id));
                    }
                }
            }
            if (!isAT) {
                Session.getInstance(getContext()).setCardMesaureTypeInactive(ObsaniaUtility.getRoomID());
            }
            Session session = Session.getInstance(getContext());
            session.setRefreshDashboard(true);
            session.commit(getContext());
            // Reloads for dateTime, the date set by the last callCardValues.
            getCardDataForPeriod(dateTime);

            midialogInterface.dismiss();
        });

        dialog.setNegativeButton(ObsaniaApplication.getStringFromRes(R.string.detail_delete_no), (midialogInterface, i) -> {
            midialogInterface.dismiss();
            collapseSlider();
        });

        dialog.show();
    }

    public void onOpenCalenderClick() {
        // Day picking is offered only on the DAY period.
        if (mCurrentSelectedPeriod == PeriodType.DAY) {
            expandSlider(CALENDAR);
        }
    }

    /**
     * Applies the picked day if it is before the start of tomorrow, so today and earlier days load
     * while a future day shows a toast. The slider closes either way, and the pending date is kept
     * for the next OK.
     */
    public void onDateOkClick() {
        if (mPendingDate != null) {
            if (mPendingDate.isBefore(DateTime.now().plusDays(1).withTimeAtStartOfDay())) {
                DateTime mNextDate = mPendingDate;
                getCardDataForPeriod(mPendingDate);
                checkDateBounds(mNextDate, mCurrentSelectedPeriod);
            } else {
                Toast.makeText(getContext(), getContext().getString(R.string.db_date_future), Toast.LENGTH_SHORT).show();
            }
        }
        collapseSlider();
    }

    public CalendarView.OnDateChangeListener onDateChangeListener() {
        return (calendarView, year, month, dayOfMonth) -> {
            // CalendarView months start at 0 while Joda's start at 1, hence month + 1: month 0
            // becomes 1, January.
            mPendingDate = new DateTime(year, month + 1, dayOfMonth, 0, 0);
        };
    }

    /**
     * Upper bound for the calendar: now, so future days cannot be picked.
     */
    @Bindable
    public long getMaxDateMillis() {
        return DateTime.now().getMillis();
    }

    /**
     * Falls back to now while no date is shown.
     */
    @Bindable
    public DateTime getCurrentDate() {
        return (mCurrentDay != 0 && mCurrentMonth != 0 && mCurrentYear != 0) ?
                new DateTime(mCurrentYear, mCurrentMonth, mCurrentDay, 0, 0) :
                DateTime.now();
    }

    public void onAddMeasurementClick() {
        // BP and AC types ignore the tap, following the same rule as addMeasurement. Otherwise the
        // slider closes and manual entry opens for the start of the shown day.
        if (!MeasureType.BP.equals(mCurrentMeasureType) && !MeasureType.AC.equals(mCurrentMeasureType)) {
            collapseSlider();
            addMeasurement(mCurrentMeasureType, new DateTime(mCurrentYear, mCurrentMonth, mCurrentDay, 0, 0).getMillis());
        }
    }

    public void onAddGoalClick() {
        collapseSlider();
        addGoal(mCurrentMeasureType);
    }

    @Override
    public void onShareClick(MeasureType type) {
        // Sets the type from the card first, so the no-argument path shares that type.
        mCurrentMeasureType = type;
        onShareClick();
    }

    /**
     * Shares data up to now, not up to the shown date, and shows progress until ShareHelper calls
     * back.
     */
    public void onShareClick() {
        collapseSlider();
        mProgressVisible.set(true);
        DateTime date = DateTime.now();
        Log.d(TAG, "onShareClick: " + date);
        ShareHelper.handleMeasureTypeSharing(getContext(), mCurrentMeasureType, date, () -> mProgressVisible.set(false));
    }

    @Override
    public void onExportClick(MeasureType type) {
        mCurrentMeasureType = type;
        onExportClick();
    }

    /**
     * Exports at once if storage permission is granted; otherwise it only asks the listener to
     * request the permission, and no export runs here.
     */
    public void onExportClick() {
        collapseSlider();

        if (PermissionHelper.hasStoragePermission(getContext())) {
            exportCsv();
        } else {
            if (mDashboardListener != null) {
                mDashboardListener.onStoragePermissionRequested();
            }
        }
    }

    @Override
    public void onDeleteTile() {
        onDeleteDialogClick();
    }


    /**
     * Exports the current type for the shown day and period; the date fields must be set.
     */
    public void exportCsv() {
        exportMeasurement(mCurrentMeasureType, new DateTime(mCurrentYear, mCurrentMonth, mCurrentDay, 0, 0).getMillis(), mCurrentSelectedPeriod);
    }

    /**
     * Tracks the total vertical scroll of the dashboard list and reports it to the listener.
     */
    public RecyclerView.OnScrollListener onScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so the sum tracks the distance from the top
                // since the last reset.
                mTotalScrolled += dy;
                if (mDashboardListener != null) {
                    mDashboardListener.onTotalScrollChanged(mTotalScrolled);
                }
            }
        };
    }

    /**
     * Pull-to-refresh clears a previous abort and marks the sync as started by the user, so
     * syncDevice skips the throttle. It also re-arms syncDevices so a new scan can start.
     */
    public CustomSwipeRefreshLayout.OnRefreshListener onRefreshPage() {
        return () -> {
            HomeActivity.mIsAborted = false;
            mSyncStartedFromUser = true;
            executed = false;
            syncDevices();
        };
    }

    /**
     * Refreshes HomeActivity's device data list on a background thread, then reloads the cards on
     * the main thread; the returned list itself is not used.
     */
    private class refreshListTask extends AsyncTask<Void, Void, ArrayList<CurrentDevice>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<CurrentDevice> doInBackground(Void... voids) {
            // A null context returns null, but onPostExecute still reloads the cards.
            if (getContext() != null)
                return ((HomeActivity) getContext()).refreshListOfDataForHome(getContext());
            else return null;
        }

        @Override
        protected void onPostExecute(ArrayList<CurrentDevice> currentDevices) {
            callCardValues();
        }
    }

    /**
     * Navigation callbacks of the dashboard.
     */
    public interface DashboardNavigator {

        void onSearchDevicesClick();

        void onLoginClick();

        /**
         * timeMillis is the start of the shown day.
         */
        void onAddMeasurementClick(MeasureType measureType, long timeMillis);

        /**
         * millis is the start of the same day that the data period is built from.
         */
        void onShowDetailsClick(MeasureType measureType, DataPeriod dataPeriod, long millis);

        /**
         * targetGoalValue is empty when no day card for the type exists.
         */
        void onAddGoalClick(MeasureType measureType, String targetGoalValue);

        void onExportClick(MeasureType measureType, long millis, PeriodType periodType);

        void onLiveHeartRateClick();
    }

    /**
     * UI callbacks of the dashboard.
     */
    public interface DashboardListener {
        // inform UI that dashboard scrolled in Y
        void onTotalScrollChanged(float total);

        /**
         * Receives the date text formatted for the current period.
         */
        void onDateSelected(String visualDate);

        // to show/hide the buttons for changing the period
        void onCanGoNextChange(boolean value);

        /**
         * The constructor calls it once with true.
         */
        void onCanGoPreviousChange(boolean value);

        // used to remember the current card position
        int onScrollPositionRequested();

        /**
         * Called by onExportClick when storage permission is missing.
         */
        void onStoragePermissionRequested();


    }

    /**
     * Treats location as on when the GPS provider is enabled or no location service is available;
     * the network provider is not checked.
     */
    public boolean statusLocationCheck() {
        final LocationManager manager = (LocationManager) ObsaniaApplication.getContext().getSystemService(Context.LOCATION_SERVICE);

        return manager == null || manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void startNewMeasurement(MeasureType measureType, long dateMillis) {
        // Card callbacks reuse addMeasurement, so BP and AC are filtered there as well.
        addMeasurement(measureType, dateMillis);
    }

    @Override
    public void startGoal(MeasureType measureType) {
        addGoal(measureType);
    }

    /**
     * Prepares and opens the options panel for a card. The goal entry shows when the type has a
     * nonzero goal type, and it is labelled edit when the Session already holds a goal for that
     * type.
     */
    @Override
    public void onMoreClick(MeasureType measureType) {
        mCurrentMeasureType = measureType;
        mAddGoalVisible.set(measureType.getGoalType() != 0);
        if (StatisticHelper.isGoalAdded(Session.getInstance(getContext()).getGoalForType(measureType))) {
            mAddEditGoalString.set(getContext().getResources().getString(R.string.db_edit_goal));
        } else {
            mAddEditGoalString.set(getContext().getResources().getString(R.string.db_add_goal));
        }
        expandSlider(OPTIONS);
    }

    /**
     * Records the closed card in the Session, per measure type or globally, then removes one
     * matching card. It walks the list backwards and stops after one removal. A measure-bound card
     * matches only its own type, and a global card matches a null type. Closing a device-range
     * card removes either a feedback card of that kind or the last type-3 card, stores today's
     * date as yyyy-MM-dd and turns the recommendation setting off.
     */
    @Override
    public void onCloseClick(@Nullable MeasureType measureType, @NonNull FeedbackCardType type) {
        Log.d(TAG, "onCloseClick: " + measureType + " -> " + type);
        Session session = Session.getInstance(getContext());
        if (type.isAlignedToMeasureType()) {
            session.toggleMeasurementFeedbackCard(measureType, type);
        } else {
            session.toggleFeedbackCard(type);
        }
        session.commit(getContext());

        // card types: 2 feedback card, 3 device recommendation card
        for (int i = mCardItems.size() - 1; i >= 0; i--) { // backwards to remove by index
            IDashboardCard card = mCardItems.get(i);
            if (card.getCardType() == 2) {
                FeedbackCardItemPresenter feedback = (FeedbackCardItemPresenter) card;
                if (feedback.getFeedbackCardType() == type) {
                    // Measure-bound cards are removed only when the measure type matches, the
                    // others (no measure type) when none is given.
                    if (type != FeedbackCardType.DEVICERANGE && feedback.getMeasureType() == measureType) {
                        // remove closed feedback card by index only
                        mCardItems.remove(i);
                        // in case of new record, remember closed state of this record
                        if (type == FeedbackCardType.RECORD) {
                            Record record = session.getRecordForMeasureType(measureType);
                            if (record != null) {
                                // RECORD feedback cards are RecordCardItemPresenter instances;
                                // whether the card is high or low decides which closed flag of the
                                // record is set.
                                if (((RecordCardItemPresenter) feedback).isHighRecord()) {
                                    record.setHighRecordClosed(true);
                                } else {
                                    record.setLowRecordClosed(true);
                                }
                                session.commit(getContext());
                            }
                        }
                        break;
                    } else if (type == FeedbackCardType.DEVICERANGE) {
                        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        SharedPrefUtils.setString(getContext(), "app.devicerecommendation.date", currentDate);
                        Session.setSetting(getContext(), SettingsType.DEVICE_RECOMMEND, false);
                        mCardItems.remove(i);
                        break;
                    }
                }
            } else if (type == FeedbackCardType.DEVICERANGE && card.getCardType() == 3) {
                String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                SharedPrefUtils.setString(getContext(), "app.devicerecommendation.date", currentDate);
                Session.setSetting(getContext(), SettingsType.DEVICE_RECOMMEND, false);
                mCardItems.remove(i);
                break;
            }
        }
    }

    @Override
    public void onVisitObsaniaRangeClick() {
        // Opens the first page when the account_activity_degree string has its German wording or
        // when the context is null, and the second page otherwise.
        if (getContext() == null || getContext().getResources().getString(R.string.account_activity_degree).equals("Aktivitätsgrad")) {
            WebViewActivity.start(getContext(), "https://www.scales.example/app", 0);
        } else {
            WebViewActivity.start(getContext(), "https://www.scales.example/en/app", 0);
        }
    }

    @Override
    public void onVisitDeviceUrlClick(String deviceName, String deviceUrl) {
        WebViewActivity.start(getContext(), deviceUrl, 0);
    }

    @Override
    protected void onNewObsaniaDeviceFound() {
        // Not needed for this presenter
    }

    /**
     * Shifts the remembered card index by one when switching from or to DAY, matching the day card
     * that only the DAY period builds. Example: index 3 on DAY becomes 2 on WEEK, and index 2 on
     * MONTH becomes 3 on DAY; a switch between two other periods keeps the index.
     */
    private void getCardPositionForPeriodChange(PeriodType previousPeriod, PeriodType newPeriod) {
        int totalScroll = mDashboardListener.onScrollPositionRequested();
        int increment = 1;

        if (previousPeriod == PeriodType.DAY) {
            mCurrentCardPosition = totalScroll - increment;
        } else if (newPeriod == PeriodType.DAY) {
            mCurrentCardPosition = totalScroll + increment;
        } else {
            mCurrentCardPosition = totalScroll;
        }
    }

    @Override
    public void onTutorialCardDismissed(TutorialCardType tutorialCardType) {
        // Counts the dismissal in the Session and removes the first tutorial card of that kind.
        // The break right after the removal stops the for-each loop before it reads the changed
        // list.
        for (IDashboardCard dashboardCard : mCardItems) {
            // card type 5: tutorial card
            if (dashboardCard.getCardType() == 5
                    && ((ITutorialCard) dashboardCard).getTutorialCardType() == tutorialCardType) {
                Session session = Session.getInstance(getContext());
                session.tutorialCardDismissed(tutorialCardType);
                session.commit(getContext());
                Log.d(TAG, "onTutorialCardDismissed: new counter for " + tutorialCardType + ": " + session.getTutorialCardDismissedCounter(tutorialCardType));
                mCardItems.remove(dashboardCard);
                break;
            }
        }
    }

    /**
     * Shows a dialog asking the user to complete the profile data the scale needs.
     */
    public static void showDialogScaleParameterMatch(Context context, boolean isHeightMissing, boolean isGenderMissing, boolean isAgeMissing) {
        if (context != null) {
            try {
                // Only one dialog at a time: while one is showing, the call does nothing.
                if (settingsDialog == null || !settingsDialog.isShowing()) {
                    settingsDialog = new Dialog(context);
                    settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    settingsDialog.setCancelable(false);
                    settingsDialog.setContentView(R.layout.dialog_scale_match);
                    CustomFontTextView customFontTextView = settingsDialog.findViewById(R.id.note_txt);
                    CustomFontTextView customFontTextView1 = settingsDialog.findViewById(R.id.importantTxt);

                    StringBuilder str = new StringBuilder();
                    // Builds the list of missing fields separated by spaces. Example: height and
                    // gender missing but age present gives the size and gender strings, each after
                    // a space, so the text starts with a space; all three missing gives birthday,
                    // size and gender.
                    if (isHeightMissing && isGenderMissing && isAgeMissing) {
                        str.append(context.getString(R.string.account_birthday));
                        str.append(" ");
                        str.append(context.getString(R.string.account_size));
                        str.append(" ");
                        str.append(context.getString(R.string.account_gender));
                    } else {
                        if (isAgeMissing) str.append(context.getString(R.string.account_birthday));
                        if (isHeightMissing) {
                            str.append(" ");
                            str.append(context.getString(R.string.account_size));
                        }
                        if (isGenderMissing) {
                            str.append(" ");
                            str.append(context.getString(R.string.account_gender));
                        }
                    }

                    customFontTextView1.setText(String.format(context.getResources().getString(R.string.dialog_msg_not_match_params), str.toString()));

                    Button okButton = settingsDialog.findViewById(R.id.btn_ok);
                    customFontTextView.setTypeface(Typeface.createFromAsset(ObsaniaApplication.getContext().getAssets(), "fonts/Roboto-BoldItalic.ttf"));

                    // OK stores which fields are missing for the account screen and opens that
                    // screen, clearing the activities above it.
                    okButton.setOnClickListener(view -> {
                        settingsDialog.dismiss();
                        ObsaniaUtility.setIsFromScale(true);
                        ObsaniaUtility.setIsHeight(isHeightMissing);
                        ObsaniaUtility.setIsMale(isGenderMissing);
                        ObsaniaUtility.setIsAge(isAgeMissing);
                        Intent intent = new Intent(context, MyAccountActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    });
                    settingsDialog.show();
                    // Stretches the shown dialog to the full screen width, with its height
                    // wrapping the content.
                    settingsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnClickListener() {
        Log.d(TAG, "reflectReorderedUI");
        runDelayed(() -> getCardDataForPeriod(DateTime.now()), 0);
    }

    /**
     * @param target          on which object focus has to be set
     * @param usageId         unique id of particular onboarding intro.
     * @param title           title of particular onboarding intro.
     * @param message         desc of particular onboarding intro.
     * @param shapeName       shape of onboarding for focus item
     * @param resource        icon drawable
     * @param isHandleDisable true shows the intro with icon, false the intro with continue button
     */
    public void showIntro(View target, String usageId, String title, String message, ShapeType shapeName, Drawable resource, boolean isHandleDisable) {

        // Both variants register this presenter as the listener, block touches and are keyed by
        // usageId. The icon variant shows the given drawable, while the other shows a continue
        // button instead.
        if (isHandleDisable) {
            new MaterialIntroView.Builder((AppCompatActivity) getContext()).enableDotAnimation(false).dismissOnTouch(false).setImageViewIcon(resource).setFocusGravity(FocusGravity.CENTER)
                    .setFocusType(Focus.MINIMUM).setTextColor(R.color.color_unselection).setDelayMillis(200).disableTouch(true).enableFadeAnimation(true).performClick(true).setInfoText(title,
                            message).setTarget(target).setListener(this).setShape(shapeName).setUsageId(usageId).show();
        } else {
            new MaterialIntroView.Builder((AppCompatActivity) getContext()).enableDotAnimation(false).dismissOnTouch(false).enableIcon(false).setFocusGravity(FocusGravity.CENTER)
                    .setFocusType(Focus.MINIMUM).setDelayMillis(200).setTextColor(R.color.color_unselection).enableFadeAnimation(true).performClick(true).disableTouch(true).setInfoText(title,
                            message).enableContinue(true).setTarget(target).setListener(this).setShape(shapeName).setUsageId(usageId).show();
        }
    }

    /**
     * Click listener of the onboarding intros.
     */
    @Override
    public void onUserClicked(String materialIntroViewId) {
        // Chains the tour steps: eye button, then tab bar, then either the add-device area when
        // the empty layout shows or the first tile otherwise, then a second tile step. The steps
        // that end the tour re-enable the disabled views.
        switch (materialIntroViewId) {
            case "menuEyeIdTag":  //eye button.
                showIntro(((FragmentActivity) getContext()).findViewById(R.id.dashboard_tabbar), "menuTabIdTag",
                        getContext().getResources().getString(R.string.text_change_your_view),
                        getContext().getResources().getString(R.string.text_tabar_msg), ShapeType.RECTANGLE, null, false);
                break;
            case "menuTabIdTag":  //customizable tab bar.
                if (mAddManuallyLayout.get()) {
                    showIntro(((FragmentActivity) getContext()).findViewById(R.id.add_device_layout), "menuAddDeviceIdTag",
                            getContext().getResources().getString(R.string.text_add_device),
                            getContext().getResources().getString(R.string.text_add_device_msg), ShapeType.RECTANGLE, null,
                            false);
                    deviceEnabling(true);
                } else {
                    showIntroForTooltipLayoutTile();
                }
                break;
            case "mainLayoutIdTag": //dashboard tiles.
                try {
                    RecyclerView recyclerView = ((FragmentActivity) getContext()).findViewById(R.id.dashboard_recycler_view);
                    if (recyclerView.getChildCount() > 0) {
                        showIntro(recyclerView.getChildAt(0), "mainLayoutIdTag1",
                                getContext().getResources().getString(R.string.text_customize_dashboard),
                                getContext().getResources().getString(R.string.text_dashboard_tile_swipe),
                                ShapeType.RECTANGLE, getContext().getResources().getDrawable(R.drawable.ic_long_press), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deviceEnabling(true);
                break;
            case "menuAddDeviceIdTag": //For Add devices
                deviceEnabling(true);
                break;
        }
    }

    @Override
    public void alreadyExists(String value) {
        // An intro that was already shown for its id re-enables the views, so the screen does not
        // stay locked.
        isAlreadyExistsCalled = true;
        deviceEnabling(true);
    }

    @Override
    public void onSkipClicked() {
        deviceEnabling(true);
    }

    /**
     * Enables or disables the toolbar, the tab bar and whichever of the add-device and card
     * layouts is showing. Failures, such as a context that is not a FragmentActivity, are only
     * printed.
     */
    private void deviceEnabling(boolean isEnbled) {
        try {
            ObsaniaUtility.enableDisableView(((FragmentActivity) getContext()).findViewById(R.id.dash_toolbar), isEnbled);
            ObsaniaUtility.enableDisableView(((FragmentActivity) getContext()).findViewById(R.id.dashboard_tabbar), isEnbled);
            if (mAddManuallyLayout.get()) {
                ObsaniaUtility.enableDisableView(((FragmentActivity) getContext()).findViewById(R.id.add_device_layout), isEnbled);
            } else {
                ObsaniaUtility.enableDisableView(((FragmentActivity) getContext()).findViewById(R.id.add_main_layout), isEnbled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes the AT tracking data of a room on the server and refreshes the dashboard afterwards.
     *
     * @param measureGUID id of the room
     */
    private void deleteATData(String measureGUID) {
        // Runs the server delete through AuthStateManager's authenticated path, then refreshes the
        // device list and the cards whether or not the delete succeeded.
        AuthStateManager.getInstance().doAuthenticated(new SimpleTask(() -> {
            if (RestLogic.getInstance().deleteDataInRangeForAT(measureGUID).isSuccessful())
                Log.e("AT deleted", "AT Device data deleted");
            new refreshListTask().execute();
        }));
    }
}
