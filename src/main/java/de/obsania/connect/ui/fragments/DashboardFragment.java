/*
 * Main dashboard, held as a single reused instance. In onCreate it finds the previous, next and
 * date views in HomeActivity's toolbar and registers itself as their click listener. onClick then
 * forwards those taps to the presenter's period and calendar actions. The presenter reports back
 * through onDateSelected and onCanGoNextChange, which update those same toolbar views.
 * onCreateView builds the card list with a divider and an ItemTouchHelper over a fresh
 * DashboardCardAdapter, and onStartDrag uses that helper to start drags. The navigator callbacks
 * open the goal, measurement, export, detail, heart-rate, login and device-search screens.
 * mActivity lives from onAttach to onDetach, and the binding and helper from onCreateView to
 * onDestroyView.
 */
package de.obsania.connect.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentDashboardBinding;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.features.IFeatureSendNotification;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.presenter.DashboardPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.AddGoalButtonsActivity;
import de.obsania.connect.ui.activities.AddGoalSliderActivity;
import de.obsania.connect.ui.activities.AddGoalValueActivity;
import de.obsania.connect.ui.activities.AddMeasurementActivity;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.ExportActivity;
import de.obsania.connect.ui.activities.HeartRateActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.LoginActivity;
import de.obsania.connect.ui.activities.StatisticDetailActivity;
import de.obsania.connect.ui.activities.base.StatisticDetailActivityMVC;
import de.obsania.connect.ui.adapter.DashboardCardAdapter;
import de.obsania.connect.ui.templates.DividerItemDecorator;
import de.obsania.connect.ui.views.SwipeRefreshHeader;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.PermissionHelper;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StatisticHelper;
import de.obsania.connect.utils.ViewUtils;
import de.obsania.connect.utils.dragdroprecycler.EditItemTouchHelperCallback;
import de.obsania.connect.utils.dragdroprecycler.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends ABluetoothBaseFragment<DashboardPresenter>
        implements DashboardPresenter.DashboardListener,
        DashboardPresenter.DashboardNavigator, View.OnClickListener,
        OnStartDragListener {

    private static final String TAG = "DashboardFragment";
    /**
     * Holds the one fragment that getInstance hands out. Because it is static, it outlives any
     * single host activity.
     */
    private static DashboardFragment instance;
    /**
     * Recreated on every onCreateView. The drag callback built in onCreateView wraps the instance
     * from that same call.
     */
    public    DashboardCardAdapter dashboardCardAdapter;
    /**
     * Only non-null between onCreateView and onDestroyView, and onStartDrag relies on it being
     * set.
     */
    ItemTouchHelper mItemTouchHelper;
    /**
     * The same presenter object that createPresenter returns, kept under a second name.
     */
    DashboardPresenter presenter;
    LinearLayout add_device_layout;

    /**
     * Set in onAttach only when the context is an Activity, and cleared in onDetach. The toolbar
     * and label handlers cast it to HomeActivity.
     */
    private Activity mActivity;

    /**
     * Returns the same fragment on every call after the first. Its fields, such as the adapter,
     * therefore carry over between uses.
     */
    public static Fragment getInstance(){
         if(instance == null){
            instance = new DashboardFragment();
            Log.e(TAG,"::: new DashboardFragment:::");
        }
        return instance;
    }

    public FragmentDashboardBinding mBinding;
    @Override
    public DashboardPresenter createPresenter() {
        // The presenter gets this fragment as both its listener and its navigator.
        presenter = new DashboardPresenter(this,  this);
        return presenter;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            this.mActivity =(Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each toolbar view is looked up only if HomeActivity has not cached it yet, and the
        // result is stored back in the activity. A host that is not a HomeActivity, or a missing
        // toolbar view, throws here. The catch only prints the trace, which leaves the dashboard
        // without toolbar navigation.
        try {
            if(((HomeActivity)mActivity).text_date == null)
                ((HomeActivity)mActivity).text_date = ((HomeActivity)mActivity).mDashToolbar.findViewById(R.id.text_date);
            if(((HomeActivity)mActivity).btnPrevious == null)
                ((HomeActivity)mActivity).btnPrevious = ((HomeActivity)mActivity).mDashToolbar.findViewById(R.id.btn_previous_ooo);
            if(((HomeActivity)mActivity).btnNext == null)
                ((HomeActivity)mActivity).btnNext = ((HomeActivity)mActivity).mDashToolbar.findViewById(R.id.btn_next_ooo);

            ((HomeActivity)mActivity).btnPrevious.setOnClickListener(this);
            ((HomeActivity)mActivity).btnNext.setOnClickListener(this);
            ((HomeActivity)mActivity).text_date.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Kept as a field so getPanel and onScrollPositionRequested can reach the views later. It
         // is set back to null in onDestroyView.
         mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_dashboard,container,false);
        mBinding.setPresenter(mPresenter);
        // Loading the divider drawable uses mActivity, so this requires the fragment to be
        // attached.
        mBinding.recyclerView.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(mActivity, R.drawable.divider)));
        dashboardCardAdapter = new DashboardCardAdapter();

        // Registers this fragment as the drag listener with ObsaniaUtility; onStartDrag registers
        // it again.
        ObsaniaUtility.setDragListner(this);
        // The root was inflated with attachToRoot false and has no parent yet, so getRootView
        // returns the binding root itself.
        view =  mBinding.getRoot().getRootView();
        EditItemTouchHelperCallback callback = new EditItemTouchHelperCallback(dashboardCardAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        // Attaching the helper turns on its drag gestures on this list. onDestroyView detaches it
        // again.
        mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);

        mBinding.swipeRefresh.setKeepTopRefreshingHead(true);
        mBinding.swipeRefresh.setCustomHeadview(new SwipeRefreshHeader(mActivity));
        mBinding.swipeRefresh.setPadding(0, 0, 0, 0);

        if (!ViewUtils.isMaterialDesignAvailable()) {

            ViewUtils.applyPreLollipopCalendarView(mBinding.dashboardCalendar);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is detached and the view fields are cleared. Because the fragment is a
        // long-lived singleton, it would otherwise keep the destroyed view hierarchy in memory.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        mItemTouchHelper = null;
        mBinding = null;
        view = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public void onPreviousDateButtonClick(){
        mPresenter.onPreviousPeriodClick();
    }

    /**
     * Only valid while the view exists, since mBinding is null after onDestroyView.
     */
    public RecyclerView getPanel(){
        return mBinding.recyclerView;
    }

    public void onNextDateButtonClick(){
        mPresenter.onNextPeriodClick();
    }

    public void onLeftButtonClick(){}

    public void onRightbButtonClick(){}

    @Override
    public void onDateSelected(String text) {
        // The presenter's period label goes into HomeActivity's toolbar. A missing activity or
        // view is caught and only logged.
        try {
            ((HomeActivity)mActivity).text_date.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCanGoPreviousChange(boolean canGoPrevious){
    }

    @Override
    public void onCanGoNextChange(boolean canGoNext){
        // Only the next button is enabled or disabled from here.
        try {
            ((HomeActivity)mActivity).btnNext.setEnabled(canGoNext);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTotalScrollChanged(float totalScroll) {
    }

    @Override
    public void onStoragePermissionRequested() {
        // Does nothing when storage access is already granted.
        if (!PermissionHelper.hasStoragePermission(mActivity)) {
            PermissionHelper.requestStoragePermission(mActivity);
        }
    }

    @Override
    public int onScrollPositionRequested() {
        // Defaults to -1 when the list has no LinearLayoutManager.
        // findFirstCompletelyVisibleItemPosition also returns -1 (NO_POSITION) when no item is
        // fully visible.
        int scrollPosition = -1;
        RecyclerView.LayoutManager layoutManager = mBinding.dashboardRecyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            scrollPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }

        return scrollPosition;
    }

    @Override
    public void onAddGoalClick(MeasureType measureType, String measurementData) {

        // Whether a goal exists decides between mode 1, which edits the goal with its current
        // value, and mode 0, which adds one with an empty value. For example, a STEPS goal of
        // 7999.6 opens the button screen with mode 1 and "7999", because the cast to int drops the
        // fraction.
        Goal goal = Session.getInstance(mActivity).getGoalForType(measureType);
        boolean isGoalAdded = StatisticHelper.isGoalAdded(goal);

        // mode 1 edits an existing goal, mode 0 adds a new one
        Intent intent;
        // Calories, metabolic rate and sleep use the slider screen. Steps use the button screen.
        // Every other type uses the value-entry screen.
        switch (measureType) {
            case CALORIES:
            case METABOLICRATE:
            case SLEEP:
                //check for goal
                if (isGoalAdded) {
                    intent = AddGoalSliderActivity.getStartIntent(mActivity, measureType, 1, "" + (int) goal.getValue());
                }
                else {
                    intent = AddGoalSliderActivity.getStartIntent(mActivity, measureType, 0, "");
                }
                break;
            case STEPS:
                if (isGoalAdded) {
                    intent = AddGoalButtonsActivity.getStartIntent(mActivity, measureType, 1, "" + (int) goal.getValue());
                }
                else {
                    intent = AddGoalButtonsActivity.getStartIntent(mActivity, measureType, 0, "");
                }
                break;
            default:
                if (isGoalAdded) {
                    intent = AddGoalValueActivity.getStartIntent(mActivity, measureType, 1, "" + (int) goal.getValue());
                }
                else {
                    intent = AddGoalValueActivity.getStartIntent(mActivity, measureType, 0, "");
                }
                break;
        }

        startActivity(intent);
    }

    @Override
    public void onAddMeasurementClick(MeasureType measureType, long lastCheckedUnixTime) {
        startActivity(AddMeasurementActivity.getStartIntent(mActivity, measureType, lastCheckedUnixTime));
    }

    @Override
    public void onExportClick(MeasureType measureType, long lastCheckedUnixTime, PeriodType periodType) {
        startActivity(ExportActivity.getStartIntent(mActivity, measureType, lastCheckedUnixTime, periodType));
    }

    @Override
    public void onShowDetailsClick(MeasureType measureType, DataPeriod dataPeriod, long lastCheckedUnixTime) {
        // BP opens StatisticDetailActivityMVC. Every type other than AC and BP opens
        // StatisticDetailActivity.
        if (measureType.equals(MeasureType.AC)) {

        } else if (measureType.equals(MeasureType.BP)) {
            startActivity(StatisticDetailActivityMVC.getStartIntent(mActivity, measureType, dataPeriod, lastCheckedUnixTime));
        } else {
            startActivity(StatisticDetailActivity.getStartIntent(mActivity, measureType, dataPeriod, lastCheckedUnixTime));
        }
    }


    /**
     * Builds a BaseDevice for each connected device through the session and keeps the features of
     * those that support sending notifications. The list is empty when nothing is connected or no
     * device supports the feature.
     */
    private List<IFeatureSendNotification> getSupportedDevices(Session session) {

        List<IFeatureSendNotification> listDevicesFeatures = new ArrayList<>();

        for (BluetoothDeviceItemPresenter bluetoothDeviceItem : session.getConnectedDevices()) {

            BaseDevice baseDevice = session.createBaseDevice(bluetoothDeviceItem);

            if (baseDevice.isFeatureSupport(IFeatureSendNotification.class)) {

                IFeatureSendNotification deviceFeature = baseDevice.getFeature(IFeatureSendNotification.class);
                listDevicesFeatures.add(deviceFeature);
            }
        }

        return listDevicesFeatures;
    }

    @Override
    public void onLoginClick() {
        LoginActivity.startAsNewTask(mActivity);
    }

    @Override
    public void onLiveHeartRateClick() {

        Session session = Session.getInstance(mActivity);

        boolean isChestBand = false;

        // A connected device with the short code CB100 or CB400, ignoring case, counts as a chest
        // band. In that case no device is told to switch heart rate on, and HeartRateActivity gets
        // isChestBand true.
        for (int i = 0; i < session.getConnectedDevices().size(); i++) {
            if (session.getConnectedDevices().get(i).getBluetoothDevice().getDeviceName().equalsIgnoreCase("CB100") ||
                    session.getConnectedDevices().get(i).getBluetoothDevice().getDeviceName().equalsIgnoreCase("CB400")) {

                isChestBand = true;
            }
        }
        if (!isChestBand) {

            // true asks each device to switch heart rate on.
            Boolean isOnSend = true;

            List<IFeatureSendNotification> supportedDevices = getSupportedDevices(session);

            for (IFeatureSendNotification device : supportedDevices) {
                // The callbacks only log the outcome. HeartRateActivity starts right after the
                // requests are sent, without waiting for them to succeed.
                device.turnOnOffHeartRate(mActivity, isOnSend, new ISuccessCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "Heart Rate turned on");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "onFailure: ", e);
                    }
                });
            }
        }

        Intent i = new Intent(mActivity, HeartRateActivity.class);
        // HeartRateActivity receives the chest-band flag under the key isChestBand.
        i.putExtra("isChestBand", isChestBand);

        startActivity(i);
    }

    @Override
    public void onSearchDevicesClick() {
        // Clears the onboarding flag and the stored device type and selection before opening the
        // category picker, so no earlier choice carries over into the new search.
        Options.setBoolean(mActivity, "isFirstTimeOnboarding", false);
        Options.setSerializable(mActivity, "deviceType", null);
        Options.setSerializable(mActivity, "selectedDevice", null);
        Intent intent = new Intent(mActivity, ChooseDeviceCategoryActivity.class);
        intent.putExtra("isSubCategory", false);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // request code 2: storage permission for the CSV export
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The export only runs when the first result is a grant. An empty grantResults array,
            // for example from a cancelled request, goes to super.
            mPresenter.exportCsv();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean backPressHandled() {
        // The first back press only collapses an expanded slider and consumes the event. Otherwise
        // it returns false so the host handles back itself.
        if (mPresenter.mSliderExpanded.get()) {
            mPresenter.mSliderExpanded.set(false);
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        // These ids belong to the toolbar views that onCreate registered with this listener.
        int id = view.getId();
        if (id == R.id.btn_previous_ooo) {
            onPreviousDateButtonClick();
        } else if (id == R.id.btn_next_ooo) {
            onNextDateButtonClick();
        } else if (id == R.id.text_date) {
            mPresenter.onOpenCalenderClick();
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Needs the helper created in onCreateView. After starting the drag it registers this
        // fragment with ObsaniaUtility again.
        mItemTouchHelper.startDrag(viewHolder);
        ObsaniaUtility.setDragListner(this);
    }
}
