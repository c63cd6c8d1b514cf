/*
 * Shows one pager page of tiles, one per measurement type, holding today's values for the device
 * category named by the page title. The fragment reads its title, page index and device list from
 * its arguments, finds its views once the activity exists, and refreshes the tiles each time it
 * resumes. The refresh runs on a background AsyncTask. initData first fills the per-type value
 * fields and the "from today" flags, then getDataSet turns those fields into tile models for the
 * category that matches the title. Back on the main thread, the result sizes the grid and attaches
 * an adapter whose tile clicks open a detail screen.
 */
package de.obsania.connect.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.adapter.CurrentValueItemAdapter;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.tracker.BaseTracker;
import de.obsania.connect.logic.models.CurrentDevice;
import de.obsania.connect.logic.models.CurrentValueModel;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.Device;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.AirDetailActivityMVC;
import de.obsania.connect.ui.activities.StatisticDetailActivity;
import de.obsania.connect.ui.activities.base.StatisticDetailActivityMVC;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StatisticHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class CurrentValueFragment extends BaseFragment {

    private static final String TAG = "CurrentValueFragment";
    private Activity mActivity;
    private String mTitle = "";

    /**
     * Latest value shown per measurement type. These are instance fields, so a value survives
     * between refreshes: a branch that finds no data leaves the previous value in place instead of
     * resetting it to 0.
     */
    double mSteps = 0;
    double mCalories = 0;
    double mSleep = 0;
    double mHeartrate = 0;
    double mWeight = 0;
    double mBodyFat = 0;
    double mWater = 0;
    double mMuscle = 0;
    double mMetabolic = 0;
    double mBmi = 0;
    double mSYSValue = 0;
    double mDISYSValue = 0;

    /**
     * Each flag is true when the matching value came from today's data and false when it fell back
     * to an older stored value. getDataSet uses it to pick the normal icon or the "fed" variant.
     */
    boolean mStepsImg = false;
    boolean mCaloriesImg = false;
    boolean mSleepImg = false;
    boolean mHeartrateImg = false;
    boolean mWeightImg = false;
    boolean mBodyFatImg = false;
    boolean mWaterImg = false;
    boolean mMuscleImg = false;
    boolean mMetabolicImg = false;
    boolean mBmiImg = false;
    boolean mBPImg = false;
    /**
     * Pager position of this page. Only the air purifier branch of getDataSet uses it, to match
     * this page against each device's page number.
     */
    int mPage = 0;
    String mBp;

    private RecyclerView mRecyclerView;
    GridLayoutManager mGridLayoutManager;
    /**
     * Devices passed in through the arguments. Only the air purifier branch reads it, keeping the
     * entries whose name equals that category's title string.
     */
    ArrayList<CurrentDevice> deviceList;

    private ProgressBar mcProgressBar;
    /**
     * At most one refresh is tracked per fragment. onResume cancels the previous task before it
     * starts a new one, and onStop cancels it.
     */
    private RefreshListTask showingTileTask;

    /**
     * The bundle keys "ARRAYLIST", "PAGE" and "TITLE" must match the ones onCreateView reads back.
     */
    public static CurrentValueFragment newInstance(ArrayList<CurrentDevice> deviceList, int page, String title) {
        CurrentValueFragment fragmentFirst = new CurrentValueFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARRAYLIST", deviceList);
        args.putInt("PAGE", page);
        args.putString("TITLE", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Assumes the fragment was built by newInstance, so the arguments exist. mTitle must equal
        // one of the category strings checked in getDataSet; any other title produces an empty
        // tile list.
        Bundle args = getArguments();
        mTitle = args.getString("TITLE");
        mPage = args.getInt("PAGE");
        deviceList = args.getParcelableArrayList("ARRAYLIST");
        return inflater.inflate(R.layout.current_value_pager_item, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are looked up here, after the layout from onCreateView is inflated.
        // onPostExecute relies on both of them being set.
        mRecyclerView =   getView().findViewById(R.id.recyclerView);
        mcProgressBar = getView().findViewById(R.id.c_progress_bar);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // mActivity stays null unless the host context is an Activity. Both initData and
        // getDataSet use it for the session and for strings.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // cancel(true) may interrupt a refresh that is still running. Its result is then not
        // delivered through onPostExecute, so only the new task's result reaches the views.
        if (showingTileTask != null) {
            showingTileTask.cancel(true);
        }
        showingTileTask = new RefreshListTask();
        // The thread pool executor lets several pager fragments refresh in parallel instead of
        // queueing on AsyncTask's serial default.
        showingTileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A task cancelled here does not call onPostExecute, so the views are not touched after
        // the fragment stops. onResume starts a fresh refresh.
        if(showingTileTask != null) {
            showingTileTask.cancel(true);
        }
    }

    /**
     * Chooses the grid shape from the tile count. With 1 to 4 tiles there is one row whose column
     * count equals the tile count, plus a 130 px top margin. With 5 or more tiles the grid has 4
     * columns and a span lookup. An empty list changes nothing.
     */
    private void setLayoutManager(final ArrayList<CurrentValueModel> currentValueList) {

        if(currentValueList.size() > 0) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
            // setMargins changes the same layout params object that is re-applied below. The 5+
            // branch does not call it, so whatever margins the view already had stay in place.
            if (currentValueList.size() == 1) {
                marginLayoutParams.setMargins(0, 130, 0, 0);
                mGridLayoutManager = new GridLayoutManager(mActivity, 1);
            } else if (currentValueList.size() == 2) {
                marginLayoutParams.setMargins(0, 130, 0, 0);
                mGridLayoutManager = new GridLayoutManager(mActivity, 2);
            } else if (currentValueList.size() == 3) {
                marginLayoutParams.setMargins(0, 130, 0, 0);
                mGridLayoutManager = new GridLayoutManager(mActivity, 3);
            } else if (currentValueList.size() == 4) {
                marginLayoutParams.setMargins(0, 130, 0, 0);
                mGridLayoutManager = new GridLayoutManager(mActivity, 4);
            } else {
                mGridLayoutManager = new GridLayoutManager(mActivity, 4);
                mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // For 5 or more tiles, the final else is never reached, because every
                        // position is either at most 3 or at least 4.
                        if (position >= 0 && position <= 3) {
                            return 1;
                        } else if (position >= 4 && currentValueList.size() > 5) {
                            return 2;
                        } else if (position >= 4 && currentValueList.size() == 5) {
                            return 4;
                        } else {
                            return 1;
                        }
                    }
                });
            }

            // Re-applying the layout params makes the margin change take effect before the new
            // layout manager is set.
            mRecyclerView.setLayoutParams(marginLayoutParams);
            mRecyclerView.setLayoutManager(mGridLayoutManager);
        }
    }

    /**
     * Fills the value fields and flags for every active measure type. A today value of 0 counts as
     * "no data today", so the code falls back to the last stored value and clears the flag. The
     * start and elapsed nanoTime are only logged.
     */
    private void initData(){
        List<MeasureType> old = Arrays.asList(MeasureType.STEPS, MeasureType.CALORIES);
        long startTime = System.nanoTime();
        Log.e(TAG, "::: start tile time::: "+startTime );
        Session session = Session.getInstance(mActivity);
        // Only types active in the session are visited. Types that are not active keep the values
        // from earlier runs.
        List<MeasureType> lstActiveTypes = session.getActiveMeasureTypes();
        // The period covers the current day. Its start and end bound both the tracker query and
        // the day sum below.
        DataPeriod dataPeriod = new DataPeriod(DateTime.now(), PeriodType.DAY);
        Map<MeasureType, List<Tracking>> map = ValueCardLogic.buildDataMapForCards(dataPeriod);
        DateTime startDateDay = dataPeriod.getStartDate();
        DateTime endDateDay = dataPeriod.getEndDate();
        // Holds the tracker sum for steps and calories. It stays 0.0 when the session has no
        // tracker or no connected BaseTracker, so the sums that add it then count only the
        // counters from ObsaniaUtility.
        double h3AOdaySum= 0.0;

        for (MeasureType measureType : lstActiveTypes) {

            // For steps and calories, each connected device that is a BaseTracker is looked up by
            // MAC in the stored devices. Its sum for today's range is then read.
            if(Session.getInstance(mActivity).hasTracker()) {
                if (measureType.equals(MeasureType.STEPS) || measureType.equals(MeasureType.CALORIES)) {
                    List<BluetoothDeviceItemPresenter> connectedDevices = session.getConnectedDevices();
                    for (BluetoothDeviceItemPresenter presenter : connectedDevices) {
                        BaseDevice device = session.createBaseDevice(presenter);
                        if (device instanceof BaseTracker) {
                            Device dev = DeviceHelper.getInstance().getDeviceForMac(device.getMac());
                            // This value is overwritten on each iteration, so only the last
                            // tracker visited counts. Two connected trackers are therefore not
                            // added together.
                            h3AOdaySum = TrackingHelper.getInstance().getTodayTrackingDataForSelectedDateTime(measureType, startDateDay, endDateDay, dev.getId());
                            Log.e(TAG, ">>>> Device::: " + dev.getMac() + "ID " + dev.getId() + " Value : " + h3AOdaySum );
                        }
                    }
                }
            }
            // Today's total for this type, taken from the card data map. The map is keyed by
            // measure type, so a type with no entry passes a null list to getDayData.
            double todayOfSumTracking = StatisticHelper.getDayData(map.get(measureType), startDateDay);
            if (measureType.equals(MeasureType.STEPS) || measureType.equals(MeasureType.CALORIES)) {
                // With no steps or calories today, the tile shows the stored last-value sum with
                // the faded icon. The tracker sum and the ObsaniaUtility counters are not used in
                // that case.
                if (todayOfSumTracking == 0) {
                    double value = TrackingHelper.getInstance().getLastValueSum(measureType);
                    Log.d(TAG, "measureType : " + measureType + " value " + value);
                    if(measureType.equals(MeasureType.STEPS)) {
                        mSteps = value;
                        mStepsImg = false;
                    }else if(measureType.equals(MeasureType.CALORIES)){
                        mCalories = value;
                        mCaloriesImg = false;
                    }
                } else {

                    if (measureType.equals(MeasureType.STEPS)) {
                        // When either counter from ObsaniaUtility is non-zero, the total is both
                        // counters plus the tracker sum, and todayOfSumTracking is ignored. For
                        // example, 1200 from getStepMamboWatch, 0 from getStepW3XX and 800 from
                        // the tracker give 2000.
                        if (ObsaniaUtility.getStepMamboWatch() == 0 && ObsaniaUtility.getStepW3XX() == 0) {
                            mSteps = todayOfSumTracking;
                        } else if (ObsaniaUtility.getStepMamboWatch() != 0 && ObsaniaUtility.getStepW3XX() == 0) {
                            mSteps = ObsaniaUtility.getStepMamboWatch() + h3AOdaySum;
                        } else if (ObsaniaUtility.getStepW3XX() != 0 && ObsaniaUtility.getStepMamboWatch() == 0) {
                            mSteps = ObsaniaUtility.getStepW3XX() + h3AOdaySum;
                        } else {
                            mSteps = ObsaniaUtility.getStepMamboWatch() + ObsaniaUtility.getStepW3XX() + h3AOdaySum;
                        }
                        mStepsImg = true;
                    } else if (measureType.equals(MeasureType.CALORIES)) {
                        if (ObsaniaUtility.getCalorieMamboWatch() == 0 && ObsaniaUtility.getCalorieW3XX() == 0) {
                            mCalories = todayOfSumTracking;
                        } else if (ObsaniaUtility.getCalorieMamboWatch() != 0 && ObsaniaUtility.getCalorieW3XX() == 0) {
                            mCalories = ObsaniaUtility.getCalorieMamboWatch() + h3AOdaySum;
                        } else if (ObsaniaUtility.getCalorieW3XX() != 0 && ObsaniaUtility.getCalorieMamboWatch() == 0) {
                            mCalories = ObsaniaUtility.getCalorieW3XX() + h3AOdaySum;
                        } else {
                            mCalories = ObsaniaUtility.getCalorieMamboWatch() + ObsaniaUtility.getCalorieW3XX() + h3AOdaySum;
                        }
                        mCaloriesImg = true;
                    }
                    Log.d(TAG, "measureType : " + measureType + " value " + todayOfSumTracking);
                }
            } else if (measureType.equals(MeasureType.SLEEP)) {
                // Sleep follows the same rule as steps. It falls back to a dedicated sleep sum of
                // the last value and otherwise uses today's total.
                if (todayOfSumTracking == 0) {
                    double lastValSleep = TrackingHelper.getInstance().getLastValueSumForSleep(measureType);
                    Log.d(TAG, "measureType : " + measureType + " value " + lastValSleep);
                    mSleep = lastValSleep;
                    mSleepImg = false;
                } else {
                    Log.d(TAG, "measureType : " + measureType + " value " + todayOfSumTracking);
                    mSleep = todayOfSumTracking;
                    mSleepImg = true;
                }
            } else if (measureType.equals(MeasureType.HEARTRATE)) {
                // Heart rate has the reverse test order but the same outcome. A non-zero today
                // value is shown with the normal icon, otherwise the stored average of the last
                // value is shown with the faded icon.
                if (todayOfSumTracking != 0) {
                    Log.d(TAG, "measureType : " + measureType + " value " + todayOfSumTracking);
                    mHeartrate = todayOfSumTracking;
                    mHeartrateImg = true;
                } else {
                    double value = TrackingHelper.getInstance().getLastValueAvg(measureType);
                    mHeartrate = value;
                    mHeartrateImg = false;
                    Log.d(TAG, "measureType : " + measureType + " value " + value);
                }
            } else if (measureType.equals(MeasureType.WEIGHT)
                    || measureType.equals(MeasureType.BODYFAT)
                    || measureType.equals(MeasureType.WATER)
                    || measureType.equals(MeasureType.MUSCLE)
                    || measureType.equals(MeasureType.METABOLICRATE)) {
                // The body composition types fall back to the single most recent Tracking record.
                // If there is none, the field keeps its earlier value and its flag is left
                // unchanged.
                if (todayOfSumTracking == 0) {
                    Tracking lastVal = TrackingHelper.getInstance().getLastValue(measureType);
                    if (lastVal != null) {
                        double value = lastVal.getValue();
                        Log.d(TAG, "measureType : " + measureType + " value " + value);
                        if (measureType.equals(MeasureType.WEIGHT)) {
                            mWeight = value;
                            mWeightImg = false;
                        } else if (measureType.equals(MeasureType.BODYFAT)) {
                            mBodyFat = value;
                            mBodyFatImg = false;
                        } else if (measureType.equals(MeasureType.WATER)) {
                            mWater = value;
                            mWaterImg = false;
                        } else if (measureType.equals(MeasureType.MUSCLE)) {
                            mMuscle = value;
                            mMuscleImg = false;
                        } else if (measureType.equals(MeasureType.METABOLICRATE)) {
                            mMetabolic = value;
                            mMetabolicImg = false;
                        }
                    }
                } else {
                    Log.d(TAG, "measureType : " + measureType + " value " + todayOfSumTracking);
                    if (measureType.equals(MeasureType.WEIGHT)) {
                        mWeight = todayOfSumTracking;
                        mWeightImg = true;
                    } else if (measureType.equals(MeasureType.BODYFAT)) {
                        mBodyFat = todayOfSumTracking;
                        mBodyFatImg = true;
                    } else if (measureType.equals(MeasureType.WATER)) {
                        mWater = todayOfSumTracking;
                        mWaterImg = true;
                    } else if (measureType.equals(MeasureType.MUSCLE)) {
                        mMuscle = todayOfSumTracking;
                        mMuscleImg = true;
                    } else if (measureType.equals(MeasureType.METABOLICRATE)) {
                        mMetabolic = todayOfSumTracking;
                        mMetabolicImg = true;
                    }
                }
            } else if (measureType.equals(MeasureType.BP)) {
                // Blood pressure ignores the day map. It reads the most recent systolic and
                // diastolic records directly and shows them as one tile.
                Tracking todaySYSTracking = TrackingHelper.getInstance().getLastValue(MeasureType.SYSTOLIC);
                Tracking todayDISTracking = TrackingHelper.getInstance().getLastValue(MeasureType.DIASTOLIC);

                // Both records must exist. Otherwise the fields and the flag are left exactly as
                // they were.
                if(todaySYSTracking != null && todayDISTracking != null) {


                    Log.e(TAG,":::: BP todaySYSTracking : " + measureType + " value " + todaySYSTracking.getValue() +"/"+todayDISTracking.getValue());
                    // Formatting both dates as day/month/year turns the test into a calendar-day
                    // match. Only the systolic record's date is checked, not the diastolic one.
                    if (todaySYSTracking.getDate().toString("dd/MM/yyyy").equals(DateTime.now().toString("dd/MM/yyyy"))) {

                        // A same-day pair with a zero reading on either side leaves the previous
                        // values and flag untouched.
                        if (todaySYSTracking.getValue() != 0 && todayDISTracking.getValue() != 0) {
                            mSYSValue = todaySYSTracking.getValue();
                            mDISYSValue = todayDISTracking.getValue();
                            mBPImg = true;
                        }
                    } else {
                        // Records from an earlier day are still shown, but they are flagged as not
                        // from today, which gives the faded icon.
                        mSYSValue = todaySYSTracking.getValue();
                        mDISYSValue = todayDISTracking.getValue();
                        mBPImg = false;
                    }
                }
                Log.d(TAG, "BP measureType : " + measureType + " value "+mSYSValue+"/"+mDISYSValue);
            } else if (measureType.equals(MeasureType.BMI)) {
                // BMI uses the latest stored record as its fallback, like the body composition
                // types. If no record exists, the previous value stays.
                if (todayOfSumTracking == 0) {
                    Tracking lastValue = TrackingHelper.getInstance().getLastValue(measureType);
                    if (lastValue != null) {
                        mBmi = lastValue.getValue();
                        mBmiImg = false;
                    }
                } else {
                    mBmi = todayOfSumTracking;
                    mBmiImg = true;
                }

                Log.d(TAG, "measureType : " + measureType + " value " + mBmi);
            }

        }
        long diffTime = System.nanoTime()-startTime;
        Log.e(TAG, "::: load tile time::: "+diffTime );
    }
    /**
     * Builds the tile models for the category whose localized name equals mTitle. Within each
     * category the tiles are added in a fixed order, and only for active types. The second numeric
     * argument is the diastolic value for blood pressure and 0 for every other tile.
     */
    private ArrayList<CurrentValueModel> getDataSet() {

        ArrayList<CurrentValueModel> currentValueModelList = new ArrayList<>();
        // This session comes from the application context, while initData gets its session from
        // mActivity.
        Session session = Session.getInstance(ObsaniaApplication.getContext());

        // Each title comparison uses the current locale's string, so mTitle must have been built
        // from the same resource.
        if (mTitle.equals(mActivity.getString(R.string.txt_personal_scale))) {
            if(session.isMeasureTypeActive(MeasureType.WEIGHT)){
                if(mWeightImg){
                    currentValueModelList.add(new CurrentValueModel("weight", R.drawable.ic_weight_enable, mWeight, 0, MeasureType.WEIGHT, mActivity.getResources().getString(R.string.unit_weight)));
                }else{
                    currentValueModelList.add(new CurrentValueModel("weight", R.drawable.ic_fed_weight, mWeight, 0, MeasureType.WEIGHT, mActivity.getResources().getString(R.string.unit_weight)));
                }
            }

            if(session.isMeasureTypeActive(MeasureType.WATER)){
                if(mWaterImg){
                    currentValueModelList.add(new CurrentValueModel("water", R.drawable.ic_water, mWater, 0, MeasureType.WATER, mActivity.getResources().getString(R.string.unit_water)));
                }else{
                    currentValueModelList.add(new CurrentValueModel("water", R.drawable.ic_fed_water, mWater, 0, MeasureType.WATER, mActivity.getResources().getString(R.string.unit_water)));
                }
            }

            if(session.isMeasureTypeActive(MeasureType.BODYFAT)){
                if(mBodyFatImg){
                    currentValueModelList.add(new CurrentValueModel("fat", R.drawable.ic_fat, mBodyFat, 0, MeasureType.BODYFAT, mActivity.getResources().getString(R.string.unit_fat)));
                }else{
                    currentValueModelList.add(new CurrentValueModel("fat", R.drawable.ic_fed_fat, mBodyFat, 0, MeasureType.BODYFAT, mActivity.getResources().getString(R.string.unit_fat)));
                }
            }

            if(session.isMeasureTypeActive(MeasureType.MUSCLE)){
                if(mMuscleImg){
                    currentValueModelList.add(new CurrentValueModel("muscle", R.drawable.ic_muscle, mMuscle, 0, MeasureType.MUSCLE, mActivity.getResources().getString(R.string.unit_muscle)));
                }else{
                    currentValueModelList.add(new CurrentValueModel("muscle", R.drawable.ic_fed_muscle, mMuscle, 0, MeasureType.MUSCLE, mActivity.getResources().getString(R.string.unit_muscle)));
                }
            }

            if(session.isMeasureTypeActive(MeasureType.BMI)){
                if(mBmiImg){
                    currentValueModelList.add(new CurrentValueModel("bmi", R.drawable.ic_bmi, mBmi, 0, MeasureType.BMI, mActivity.getResources().getString(R.string.unit_bmi)));
                }else{
                    currentValueModelList.add(new CurrentValueModel("bmi", R.drawable.ic_fed_bmi, mBmi, 0, MeasureType.BMI, mActivity.getResources().getString(R.string.unit_bmi)));
                }
            }

            if(session.isMeasureTypeActive(MeasureType.METABOLICRATE)){
                if(mMetabolicImg){
                    currentValueModelList.add(new CurrentValueModel("caloriesA", R.drawable.ic_calorie, mMetabolic, 0, MeasureType.METABOLICRATE, mActivity.getResources().getString(R.string.unit_calories)));
                }else{
                    currentValueModelList.add(new CurrentValueModel("caloriesA", R.drawable.ic_fed_calorie, mMetabolic, 0, MeasureType.METABOLICRATE, mActivity.getResources().getString(R.string.unit_calories)));
                }
            }

        }else if (mTitle.equals(mActivity.getString(R.string.txt_fitness_trackers))) {
            if(session.isMeasureTypeActive(MeasureType.CALORIES)){
                if(mCaloriesImg){
                    currentValueModelList.add(new CurrentValueModel("calories", R.drawable.ic_calorie, mCalories, 0, MeasureType.CALORIES, mActivity.getResources().getString(R.string.unit_calories)));
                }else{
                    currentValueModelList.add(new CurrentValueModel("calories", R.drawable.ic_fed_calorie, mCalories, 0, MeasureType.CALORIES, mActivity.getResources().getString(R.string.unit_calories)));
                }
            }

            if(session.isMeasureTypeActive(MeasureType.HEARTRATE)){
                if(mHeartrateImg){
                    currentValueModelList.add(new CurrentValueModel("heartrate", R.drawable.ic_pulse, mHeartrate, 0, MeasureType.HEARTRATE, mActivity.getResources().getString(R.string.unit_heart)));
                }else{
                    currentValueModelList.add(new CurrentValueModel("heartrate", R.drawable.ic_fed_pulse_rate, mHeartrate, 0, MeasureType.HEARTRATE, mActivity.getResources().getString(R.string.unit_heart)));
                }
            }

            if(session.isMeasureTypeActive(MeasureType.STEPS)){
                if(mStepsImg){
                    currentValueModelList.add(new CurrentValueModel("steps", R.drawable.ic_steps_enable, mSteps, 0, MeasureType.STEPS, mActivity.getResources().getString(R.string.unit_steps)));
                }else{
                    currentValueModelList.add(new CurrentValueModel("steps", R.drawable.ic_fed_steps, mSteps, 0, MeasureType.STEPS, mActivity.getResources().getString(R.string.unit_steps)));
                }
            }

            if(session.isMeasureTypeActive(MeasureType.SLEEP)){
                if(mSleepImg){
                    currentValueModelList.add(new CurrentValueModel("sleep", R.drawable.ic_sleep_enable, mSleep, 0, MeasureType.SLEEP, mActivity.getResources().getString(R.string.unit_sleep)));
                }else{
                    currentValueModelList.add(new CurrentValueModel("sleep", R.drawable.ic_fed_sleep, mSleep, 0, MeasureType.SLEEP, mActivity.getResources().getString(R.string.unit_sleep)));
                }
            }

        }else if (mTitle.equals(mActivity.getString(R.string.txt_bp_devices))) {
            Log.d(TAG, "BP : " + mTitle);
            if(session.isMeasureTypeActive(MeasureType.BP)){
                Log.d(TAG, "BP : " + mTitle + " Active");
                if(mBPImg){
                    Log.d(TAG, "BP : " + mTitle + " true");
                    currentValueModelList.add(new CurrentValueModel("BP", R.drawable.ic_bp, mSYSValue, mDISYSValue, MeasureType.BP, mActivity.getResources().getString(R.string.unit_mmHg)));
                }else{
                    Log.d(TAG, "BP : " + mTitle + " false");
                    currentValueModelList.add(new CurrentValueModel("BP", R.drawable.ic_fed_bp, mSYSValue, mDISYSValue, MeasureType.BP, mActivity.getResources().getString(R.string.unit_mmHg)));
                }
            }

        }else if (mTitle.equals(mActivity.getString(R.string.txt_chest_beltes))) {

            if(session.isMeasureTypeActive(MeasureType.HEARTRATE)){
                if(mHeartrateImg){
                    currentValueModelList.add(new CurrentValueModel("heartrate", R.drawable.ic_pulse, mHeartrate, 0, MeasureType.HEARTRATE, mActivity.getResources().getString(R.string.unit_heart)));
                }else{
                    currentValueModelList.add(new CurrentValueModel("heartrate", R.drawable.ic_fed_pulse_rate, mHeartrate, 0, MeasureType.HEARTRATE, mActivity.getResources().getString(R.string.unit_heart)));
                }
            }
        }else if (mTitle.equals(mActivity.getString(R.string.airfresh_clean))) {
            // Air purifier tiles are rooms, not measure types. Only rooms that are active and not
            // deleted take part.
            List<RoomModelTracking> roomModelTrackingList = ATHelper.getInstance().getRoomModelTrackingList();

            List<RoomModelTracking> modelTracking = new ArrayList<>();
            for(RoomModelTracking model : roomModelTrackingList){
                if(model.getIsActive() && !model.getIsDeleted()){
                    modelTracking.add(model);
                }
            }

            // Rooms are shown two per air purifier page
            List<List<RoomModelTracking>> joinList = ObsaniaUtility.chopped(modelTracking, 2);

            ArrayList<CurrentDevice> devices = new ArrayList<CurrentDevice>();

            // Filters the passed devices down to those whose name equals the air purifier title
            // string.
            for (CurrentDevice device : deviceList) {
                if (device.getmName().equals(mActivity.getResources().getString(R.string.airfresh_clean))) {
                    devices.add(device);
                }
            }
            if(devices.size() > 0) {

                if(joinList.size() > 0) {
                    // The i-th matching device is paired with the i-th group of rooms. Only pairs
                    // whose device page equals mPage produce tiles. For example, active rooms A, B
                    // and C form the groups [A, B] and [C]; if the second matching device is on
                    // this page, the page shows only C.
                    for (Integer count = 0; count < devices.size(); count++) {
                        if(devices.get(count).getmPage() == mPage){
                            if(joinList.get(count).size() > 0) {
                                for(RoomModelTracking model : joinList.get(count)){
                                    // The room id is stored as the tile's numeric value. The click
                                    // handler casts it back to long to look the room up again.
                                    currentValueModelList.add(new CurrentValueModel(model.getRoomName(), R.drawable.ic_air, model.getRoomId(), 0, MeasureType.AC, mActivity.getResources().getString(R.string.unit_pm)));
                                }
                            }
                        }
                    }
                }
                }
            }
        return currentValueModelList;
    }


    /**
     * Runs initData and then getDataSet off the main thread, and hands the finished tile list to
     * onPostExecute.
     */
    private final class RefreshListTask extends AsyncTask<Void, ArrayList<CurrentValueModel>, ArrayList<CurrentValueModel>> {

        @Override
        protected ArrayList<CurrentValueModel> doInBackground(Void... voids) {
            ArrayList<CurrentValueModel> currentValueModelList = new ArrayList<>();
            // The list starts empty, so a failure anywhere inside still returns a non-null, empty
            // list.
            try {
                // Locking on the fragment makes initData and getDataSet run as one step. A
                // cancelled task that is still running therefore cannot change the value fields
                // while a newer task reads them.
                synchronized (CurrentValueFragment.this) {
                    initData();
                    currentValueModelList = getDataSet();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return currentValueModelList;
        }

        @Override
        protected void onPostExecute(final ArrayList<CurrentValueModel> currentValueModels) {

            // The progress bar is hidden and the grid built only when there is at least one tile.
            // An empty result leaves the page showing the progress bar.
            if(currentValueModels != null) {
                if (currentValueModels.size() > 0) {
                    mcProgressBar.setVisibility(View.GONE);
                    setLayoutManager(currentValueModels);

                    // A new adapter replaces the old one on every refresh. The lambda picks the
                    // detail screen from the clicked tile's measure type.
                    mRecyclerView.setAdapter(new CurrentValueItemAdapter(mActivity, currentValueModels, model -> {
                        Intent i = null;
                        // Blood pressure opens StatisticDetailActivityMVC. Air purifier tiles open
                        // the air detail screen, and every other type opens
                        // StatisticDetailActivity. Each of these starts on today's day period and
                        // the current time.
                        if (model.getMeasureType().equals(MeasureType.BP)) {
                            i = StatisticDetailActivityMVC.getStartIntent(CurrentValueFragment.this.getContext(), model.getMeasureType(), new DataPeriod(DateTime.now(), PeriodType.DAY), DateTime.now().getMillis());
                        } else if (model.getMeasureType().equals(MeasureType.AC)) {
                            // The measure type, current time and period are stored in
                            // ObsaniaUtility before the air detail screen opens.
                            ObsaniaUtility.setSaveMeasureType(MeasureType.AC);
                            ObsaniaUtility.setSavecurrentDateMillis(DateTime.now().getMillis());
                            ObsaniaUtility.saveDataPeriod(new DataPeriod(DateTime.now(), PeriodType.DAY));

                            // Looks up the room by the id that getDataSet stored in the tile's
                            // value. If no room matches, no intent is built and the click does
                            // nothing.
                            RoomModelTracking roomModelTracking = ATHelper.getInstance().getRoomModelTrackingList((long)model.getmValue());
                            if(roomModelTracking != null) {
                                i = new Intent(mActivity, AirDetailActivityMVC.class);
                                // The intent gets the NEW_TASK flag, and its extras carry the
                                // room's MAC address and id for the detail screen.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("IS_STATIC_DETAIL", true);
                                i.putExtra("macAddress", roomModelTracking.getMacAddress());
                                i.putExtra("roomID", roomModelTracking.getRoomId());
                            }
                        } else {
                            i = StatisticDetailActivity.getStartIntent(CurrentValueFragment.this.getContext(), model.getMeasureType(), new DataPeriod(DateTime.now(), PeriodType.DAY), DateTime.now().getMillis());
                        }
                        // The intent stays null only for an air purifier tile whose room was not
                        // found.
                        if(i != null){
                            startActivity(i);
                        }
                    }));
                }
            }
        }
    }
}
