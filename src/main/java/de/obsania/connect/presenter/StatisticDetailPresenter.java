/*
 * Drives a statistics detail screen for one measure type through data-bound observable fields.
 * Trackings are loaded in the background, either for the whole chosen period (line mode) or for
 * the single day at mCurrentDateMillis (bar mode), and the current value, comparison, goal and
 * footer texts are derived from them. The chart reports the selected point and its axis labels
 * through the listener from setPositionChangedListener. Previous and next either go to
 * IDateButtonClickListener or step through mData here. A slider panel shows one of options, period
 * picker, values table, activity list or deletable measurements, whose ticks DeleteMultiTask reads
 * from tempMultiListValues.
 */
package de.obsania.connect.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableParcelable;

import com.github.mikephil.charting.utils.MPPointF;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.DbHelper;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.StatisticDetailLogic;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.MovementDuration;
import de.obsania.connect.persistence.MovementDurationDao;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.models.ActivityItemPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter;
import de.obsania.connect.presenter.models.SelectableItemPresenter;
import de.obsania.connect.presenter.models.ValuesTableItemPresenter;
import de.obsania.connect.ui.views.charts.ADraggableChart;
import de.obsania.connect.utils.BodyCompositionHelper;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.MathUtils;
import de.obsania.connect.utils.MeasureTypeFormatter;
import de.obsania.connect.utils.PeriodChangerUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ShareHelper;
import de.obsania.connect.utils.SleepHelper;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StatisticHelper;
import de.obsania.connect.utils.StringUtils;
import de.obsania.connect.utils.bindings.ObservableSpannableString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.query.LazyList;
import org.joda.time.DateTime;

import retrofit2.Response;

public class StatisticDetailPresenter extends MVPPresenter {
    /**
     * Values stored in mChartMode: line mode charts mData over the whole period, bar mode charts
     * mDayData for one day.
     */
    public static final int CHART_MODE_LINE = 0;
    public static final int CHART_MODE_BAR = 1;
    private static final String TAG = StatisticDetailPresenter.class.getSimpleName();
    private static final String DATE_FORMAT_MY = "MMMM yyyy";
    private static final String DATE_FORMAT_DMY = "dd. MMMM yyyy";

    /**
     * Request IDs passed to doInBackground to tell the background jobs apart.
     */
    private static final int LOADER_ID_LINE_DATA = 0;
    private static final int LOADER_ID_BAR_DATA = 1;
    private static final int LOADER_ID_TABLE_DATA = 2;
    private static final int LOADER_ID_ACTIVITY_DATA = 3;
    private static final int LOADER_ID_DELETE_MEASUREMENTS = 4;
    private static final int LOADER_ID_DELETE_MEASUREMENTS_BACKEND = 5;
    /**
     * Sentinel for "no value" in mValue, mMeasurementCompare and mLastMeasurementValue;
     * setComparisonValue, setComparisonDescription and recalculateValue test against it with !=.
     */
    private final int EMPTY_VALUE = -1;
    public MeasureType mMeasureType;
    public PeriodType mPeriodType;
    /**
     * Trackings of the whole mDataPeriod; getLastMeasurementValue and the previous/next scans
     * treat its last entry as the latest date.
     */
    public ObservableArrayList<Tracking> mData = new ObservableArrayList<>();
    /**
     * Trackings of the single day shown in bar mode, reloaded by initBarChart for
     * mCurrentDateMillis.
     */
    public ObservableArrayList<Tracking> mDayData = new ObservableArrayList<>();
    public ObservableArrayList<ValuesTableItemPresenter> mTableData = new ObservableArrayList<>();
    public ObservableArrayList<ActivityItemPresenter> mActivityData = new ObservableArrayList<>();
    /**
     * Rows of the delete list, rebuilt on each loadDeleteMeasurements call.
     */
    public ObservableArrayList<DeleteMeasurementItemPresenter> mDeleteMeasurementsData = new ObservableArrayList<>();
    public ObservableString mCurrentDate = new ObservableString();
    public ObservableSpannableString mCurrentValue = new ObservableSpannableString();
    public ObservableString mCurrentValueDescription = new ObservableString();
    public ObservableSpannableString mComparisonValue = new ObservableSpannableString();
    public ObservableString mComparisonDescription = new ObservableString();
    public ObservableSpannableString mGoalValue = new ObservableSpannableString();
    public ObservableString mGoalDescription = new ObservableString();
    /**
     * Classification returned for the current value; it is only written when it is above 0, and
     * getOptimalValueDescription maps it to a low, normal or high label.
     */
    public ObservableInt mOptimalValue = new ObservableInt();
    public ObservableString mOptimalValueDescription = new ObservableString();
    /**
     * Y positions and texts of the upper, median and lower scale labels, written together in
     * onScale once per data load.
     */
    public ObservableInt mUpperValueTranslation = new ObservableInt();
    public ObservableInt mMedianValueTranslation = new ObservableInt();
    public ObservableInt mLowerValueTranslation = new ObservableInt();
    public ObservableString mUpperValue = new ObservableString();
    public ObservableString mMedianValue = new ObservableString();
    public ObservableString mLowerValue = new ObservableString();
    public ObservableBoolean mScaleVisible = new ObservableBoolean(true);
    public ObservableBoolean mTrendVisible = new ObservableBoolean();
    public ObservableBoolean mRightRangeVisible = new ObservableBoolean();
    public ObservableInt mChartMode = new ObservableInt(CHART_MODE_LINE);
    /**
     * The goal line is shown only in line mode when a goal exists; its colour and Y position come
     * from loadData and onGoalHeightMeasured.
     */
    public ObservableBoolean mGoalLineVisible = new ObservableBoolean();
    public ObservableInt mGoalYPosition = new ObservableInt();
    public ObservableInt mGoalColor = new ObservableInt();
    /**
     * These hold colour resource IDs, not resolved colours: grey, or the measure type's colour
     * when a step in that direction is possible.
     */
    public ObservableInt mPreviousButtonColor = new ObservableInt();
    public ObservableInt mNextButtonColor = new ObservableInt();

    // Popup
    public ObservableString mSliderTitle = new ObservableString();
    public ObservableString mCompareSlider = new ObservableString();
    public ObservableBoolean mSliderExpanded = new ObservableBoolean();
    public ObservableBoolean mPeriodRecyclerVisible = new ObservableBoolean();
    public ObservableBoolean mOptionVisible = new ObservableBoolean();
    public ObservableBoolean mValuesTableVisible = new ObservableBoolean();
    public ObservableBoolean mActivityTableVisible = new ObservableBoolean();

    public ObservableArrayList<SelectableItemPresenter> mOptionsCompareItems = new ObservableArrayList<>();
    public ObservableArrayList<SelectableItemPresenter> mPeriodItems = new ObservableArrayList<>();
    public ObservableString mSwitchModeText = new ObservableString();
    public ObservableBoolean mSwitchModeVisible = new ObservableBoolean();
    public ObservableBoolean mLiveHeartRateVisible = new ObservableBoolean();
    public ObservableBoolean mDeleteValuesVisible = new ObservableBoolean();

    public ObservableBoolean mMultiDeleteVisible = new ObservableBoolean();
    public ObservableSpannableString mGoalFooterSpannable = new ObservableSpannableString();
    public ObservableBoolean mGoalFooterVisible = new ObservableBoolean();
    public ObservableString mGoalFooterText = new ObservableString();
    public ObservableBoolean mActivityFooterVisible = new ObservableBoolean();

    /**
     * Goal from the session for this measure type; null means no goal is set, which several
     * getters and the goal texts branch on.
     */
    public ObservableParcelable<Goal> mGoal = new ObservableParcelable<>();
    public ObservableBoolean mProgressVisible = new ObservableBoolean();

    /**
     * Turns numbers into styled value-plus-unit text using the two font size dimensions given in
     * the constructor.
     */
    private MeasureTypeFormatter mFormatter;

    // local values
    private StatisticDetailNavigator mNavigator;
    /**
     * Absolute gap between the selected value and the last measurement, from
     * getLastMeasurementComparison, or EMPTY_VALUE when the period has no data.
     */
    private double mMeasurementCompare;
    /**
     * Date of the value on screen, moved by setCurrentDate; mPendingDateMillis is the anchor used
     * to rebuild mDataPeriod when the period type changes.
     */
    private long mCurrentDateMillis;
    private long mPendingDateMillis;
    /**
     * Set from the selected chart index in onPositionChanged, and from checkNextDatapoint after
     * stepping in the else branches of the button handlers.
     */
    private boolean mCanGoToNextDate;
    private boolean mCanGoToPreviousDate;
    /**
     * True when the selected value is lower than the last measurement; setTrendIcon turns this
     * into the down icon.
     */
    private boolean mTrendPositive;
    /**
     * True when the goal value is above the latest tracking's value; setGoalTrendIcon turns this
     * into the up icon.
     */
    private boolean mGoalTrendPositive;
    private DataPeriod mDataPeriod;
    private Context mContext;
    /**
     * Value shown as the current value: the selected tracking, or a sum, mean or sleep duration
     * from recalculateValue.
     */
    private double mValue;
    /**
     * Latest positive value in mData and its day text, both set by getLastMeasurementValue and
     * used for the comparison value and its label.
     */
    private double mLastMeasurementValue;
    private String mLastMeasurementDay;
    /**
     * Drawable resource IDs for the trend icons; 0 means no icon, and the getters then return
     * null.
     */
    private int mTrendIconResId;
    private int mGoalTrendIconResId;
    /**
     * Set when data changed while in bar mode, so that switchMode reloads the period data when
     * going back to line mode.
     */
    private boolean mRefreshData = false;
    /**
     * Set after new data arrives; onScale applies the label positions once and clears it.
     */
    private boolean mRescaleTranslations = false;

    // callback
    private IDateButtonClickListener mDateButtonListener;

    /**
     * Map shared with every DeleteMeasurementItemPresenter of the delete list; DeleteMultiTask
     * deletes each key whose value equals Boolean true. A new map is made on each list load and
     * after each delete run.
     */
    HashMap<Tracking, Object> tempMultiListValues = new HashMap<>();

    /**
     * Both date fields start at the given date, and the arrow buttons stay grey until the chart
     * reports a selected position.
     */
    public StatisticDetailPresenter(Context context, MeasureType measure, DataPeriod period, long dateInMillis, IDateButtonClickListener listener, StatisticDetailNavigator navigator) {
        mContext = context;
        mMeasureType = measure;
        mDataPeriod = period;
        mPeriodType = period.getPeriodType();
        mDateButtonListener = listener;
        mCurrentDateMillis = dateInMillis;
        mPendingDateMillis = dateInMillis;
        mNextButtonColor.set(R.color.color_grey);
        mPreviousButtonColor.set(R.color.color_grey);
        mFormatter = new MeasureTypeFormatter(
                measure, R.dimen.font_size_measure_number,
                R.dimen.font_size_measure_unit);

        mNavigator = navigator;
    }

    /**
     * Starts the period load first; the goal is also set here from the session, and loadData sets
     * it again when its result arrives. For heart rate, the live heart rate option is shown if any
     * connected device is a chest band type or the AT200, and nothing here hides it again.
     */
    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();

        loadData();
        Session session = Session.getInstance(mContext);
        if (mMeasureType == MeasureType.HEARTRATE) {
            List<BluetoothDeviceItemPresenter> mConnectedDevices = session.getConnectedDevices();
            for (BluetoothDeviceItemPresenter device : mConnectedDevices) {
                if (device.getBluetoothDevice().getBluetoothDeviceType() == BluetoothDeviceType.CHESTBAND
                        || device.getBluetoothDevice() == ObsaniaBluetoothDevice.AT200) {
                    mLiveHeartRateVisible.set(true);
                }
            }
        }

        mGoal.set(Session.getInstance(mContext).getGoalForType(mMeasureType));
    }

    /**
     * Drops the listener and navigator references given to the constructor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDateButtonListener = null;
        mNavigator = null;
    }

    /**
     * Line mode reloads the whole period at once. Bar mode reloads only the shown day and
     * recomputes its value, and mRefreshData defers the period reload until switchMode goes back
     * to line mode.
     */
    public void onMeasurementAdded() {
        mGoal.set(Session.getInstance(mContext).getGoalForType(mMeasureType));

        if (mChartMode.get() == CHART_MODE_LINE) {
            loadData();
        } else {
            initBarChart(true);
            mRefreshData = true;
        }
    }

    /**
     * Same refresh as onMeasurementAdded, after a goal change.
     */
    public void onGoalAdded() {
        mGoal.set(Session.getInstance(mContext).getGoalForType(mMeasureType));

        if (mChartMode.get() == CHART_MODE_LINE) {
            loadData();
        } else {
            initBarChart(true);
            mRefreshData = true;
        }
    }

    /**
     * Same refresh as onMeasurementAdded, after a live heart rate recording.
     */
    public void onLiveHeartRateAdded() {
        mGoal.set(Session.getInstance(mContext).getGoalForType(mMeasureType));

        if (mChartMode.get() == CHART_MODE_LINE) {
            loadData();
        } else {
            initBarChart(true);
            mRefreshData = true;
        }
    }

    /**
     * Loads trackings for mDataPeriod and replaces mData with them. With data, the current value
     * and its texts are left to onPositionChanged. An empty result clears the value through
     * recalculateValue on an empty list, whose zero sum yields EMPTY_VALUE, and then refreshes all
     * texts. On error only the stack trace is printed and no field changes.
     */
    private void loadData() {
        doInBackground(LOADER_ID_LINE_DATA, () -> StatisticDetailLogic.loadDetailData(mMeasureType, mDataPeriod))
                .addOnSuccess((List<Tracking> data) -> {
                    mData.clear();
                    if (data != null && !data.isEmpty()) {
                        mData.addAll(data);
                        // Also sets mLastMeasurementDay as a side effect.
                        mLastMeasurementValue = getLastMeasurementValue(data);

                        // Lets the next onScale call place the scale labels for the new data.
                        mRescaleTranslations = true;
                        Goal goal = Session.getInstance(mContext).getGoalForType(mMeasureType);
                        mGoal.set(goal);
                        if (goal != null) {
                            Tracking lastTracking = data.get(data.size() - 1);
                            // Compares against the last entry as it is, even when its value is 0,
                            // unlike getLastMeasurementValue which skips non-positive values.
                            mGoalTrendPositive = goal.getValue() > lastTracking.getValue();
                        }
                        mGoalLineVisible.set(goal != null);
                    } else {
                        // Keeps the date heading in step even though no tracking is there to
                        // select.
                        setCurrentDate(new DateTime(mCurrentDateMillis));
                        mMeasurementCompare = EMPTY_VALUE;
                        mValue = EMPTY_VALUE;
                        recalculateValue(new ArrayList<>());
                        setStringResources();
                    }

                    setGoalFooter();
                    // The daily view toggle is offered for tracker types, weight and BMI, but
                    // never in the year period.
                    mSwitchModeVisible.set((mMeasureType.isTrackerType()
                            || mMeasureType == MeasureType.WEIGHT
                            || mMeasureType == MeasureType.BMI)
                            && mPeriodType != PeriodType.YEAR);

                    // The label names the mode the toggle would switch to, so it is chosen from
                    // the current mode.
                    int switchText =
                            (mChartMode.get() == CHART_MODE_LINE)
                            ? R.string.detail_option_switch_daily
                            : R.string.detail_option_switch_detail;

                    mSwitchModeText.set(mContext.getString(switchText));
                    mActivityFooterVisible.set(mMeasureType == MeasureType.STEPS || mMeasureType == MeasureType.CALORIES || mMeasureType == MeasureType.HEARTRATE);
                    // The goal line uses the measure type's colour with alpha 80 of 255, about 31%
                    // opaque.
                    int lineColor = Color.argb(80, Color.red(ContextCompat.getColor(mContext, mMeasureType.getColor())),
                            Color.green(ContextCompat.getColor(mContext, mMeasureType.getColor())),
                            Color.blue(ContextCompat.getColor(mContext, mMeasureType.getColor())));
                    mGoalColor.set(lineColor);

                    notifyPropertyChanged(78);
                    notifyPropertyChanged(115);
                })
                .addOnError(Throwable::printStackTrace)
                .execute();
    }

    /**
     * Loads the trackings of the day at mCurrentDateMillis into mDayData. With recalculate true,
     * mValue is recomputed from the day; with false, the value already set by setCurrentValue
     * during navigation or the mode switch is kept. Texts are refreshed on every success.
     */
    private void initBarChart(boolean recalculate) {
        doInBackground(LOADER_ID_BAR_DATA, () -> StatisticDetailLogic.loadBarChartData(mMeasureType, mCurrentDateMillis))
                .addOnSuccess((List<Tracking> data) -> {
                    mDayData.clear();
                    mDayData.addAll(data);
                    if (recalculate) {
                        recalculateValue(data);
                    }
                    // A greenDAO LazyList keeps its cursor open, so it is closed after its items
                    // have been copied into mDayData.
                    if (data instanceof LazyList) {
                        ((LazyList) data).close();
                    }
                    if (!mDayData.isEmpty()) {
                        mRescaleTranslations = true;
                    }

                    // Sleep days hide the scale; switchMode shows it again when returning to line
                    // mode.
                    if (mMeasureType == MeasureType.SLEEP) {
                        mScaleVisible.set(false);
                    }
                    setStringResources();
                })
                .addOnError(Throwable::printStackTrace)
                .execute();
    }

    /**
     * Fills the values table for the current period and date, and replaces the options list in the
     * slider with it.
     */
    private void loadTableDataAndSet() {
        doInBackground(LOADER_ID_TABLE_DATA, () -> StatisticDetailLogic.queryTableData(mPeriodType, mCurrentDateMillis))
                .addOnSuccess((List<ValuesTableItemPresenter> data) -> {
                    mTableData.clear();
                    mTableData.addAll(data);
                    mValuesTableVisible.set(true);
                    mSliderTitle.set(mContext.getString(R.string.detail_table_view_title));
                    mOptionVisible.set(false);
                })
                .addOnError(Throwable::printStackTrace)
                .execute();
    }

    /**
     * Fills the activity list for the current date, titles it with the date as "dd.MMMM", and
     * expands the slider if it is collapsed.
     */
    private void loadActivityDataAndSet() {
        doInBackground(LOADER_ID_ACTIVITY_DATA, () -> StatisticDetailLogic.loadActivityData(mContext, mPeriodType, mCurrentDateMillis))
                .addOnSuccess((List<ActivityItemPresenter> data) -> {
                    mActivityData.clear();
                    mActivityData.addAll(data);
                    mActivityTableVisible.set(true);
                    DateTime date = new DateTime(mCurrentDateMillis);
                    mSliderTitle.set(String.format(Locale.getDefault(), mContext.getString(R.string.detail_option_activity), DateUtils.getDateString(date, "dd.MMMM")));
                    mOptionVisible.set(false);
                    if (!mSliderExpanded.get()) {
                        mSliderExpanded.set(true);
                    }
                })
                .addOnError(Throwable::printStackTrace)
                .execute();
    }

    /**
     * Builds the delete list for the day at mCurrentDateMillis, sorted by ascending date.
     */
    private void loadDeleteMeasurements() {
        doInBackground(LOADER_ID_DELETE_MEASUREMENTS, () ->
                StatisticDetailLogic.loadDeletableData(mMeasureType, mCurrentDateMillis))
                .addOnSuccess((List<Tracking> data) -> {
                    mDeleteMeasurementsData.clear();
                    Collections.sort(data, (lhs, rhs) -> lhs.getDate().compareTo(rhs.getDate()));

                    // A fresh map is made before the items are created, so every item of this list
                    // writes its tick into the same map.
                    tempMultiListValues = new HashMap<>();


                    for (Tracking tracking : data) {

                        // Each item's callback sets the multi-delete button to that item's own
                        // checked state, so the button follows the item toggled last.
                        DeleteMeasurementItemPresenter presenter = new DeleteMeasurementItemPresenter(mContext, tempMultiListValues, tracking,
                                isChecked -> mMultiDeleteVisible.set(isChecked));
                        presenter.isCheckedVisible.set(false);
                        mDeleteMeasurementsData.add(presenter);
                    }
                })

                .addOnError(Throwable::printStackTrace)
                .execute();
    }

    /**
     * Asks for confirmation first. On yes, the slider and table are closed before DeleteMultiTask
     * runs; on no, only the dialog is dismissed.
     */
    public void onMultiDeleteClick() {
        if (mContext != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(ObsaniaApplication.getStringFromRes(R.string.multi_delete_dialog_message));
            builder.setPositiveButton(ObsaniaApplication.getStringFromRes(R.string.detail_delete_yes), (dialog, which) -> {
                dialog.dismiss();

                mSliderExpanded.set(false);
                mValuesTableVisible.set(false);
                mTableData.clear();

                DeleteMultiTask task = new DeleteMultiTask();
                task.execute();
            });
            builder.setNegativeButton(ObsaniaApplication.getStringFromRes(R.string.detail_delete_no), (dialog, which) -> {
                dialog.dismiss();
            });
            builder.show();
        }
    }

    /**
     * Builds the period choices around the current date; the last flag is true except in bar mode.
     */
    private void loadCalendarItems() {
        mPeriodItems.clear();
        mPeriodItems.addAll(PeriodChangerUtils.getCalendarItems(mContext, mPeriodType, new DateTime(mCurrentDateMillis), true, mChartMode.get() != CHART_MODE_BAR));
    }

    /**
     * Returns a new listener on each call; the chart uses it to report the selected point, the
     * goal line height and its label layout.
     */
    public ADraggableChart.IDraggableChartListener setPositionChangedListener() {
        return new ADraggableChart.IDraggableChartListener() {

            // The selected index decides the arrows: with 5 points and index 4, next is false and
            // grey while previous is true and coloured.
            @Override
            public void onPositionChanged(Tracking newValue, int index) {
                setCurrentValue(newValue);
                int comparisonLabel =
                        mMeasureType.isTrackerType()
                        ? R.string.detail_compare_last_1
                        : R.string.detail_compare_last_2;

                mComparisonDescription.set(String.format(
                        mContext.getString(comparisonLabel),
                        mLastMeasurementDay));

                // Computed before setStringResources, so the comparison text and trend icon built
                // there read the new difference.
                mMeasurementCompare = getLastMeasurementComparison(newValue);
                mCanGoToNextDate = index < mData.size() - 1;
                mCanGoToPreviousDate = index > 0;

                mNextButtonColor.set(
                        mCanGoToNextDate
                        ? mMeasureType.getColor()
                        : R.color.color_grey);

                mPreviousButtonColor.set(
                        mCanGoToPreviousDate
                        ? mMeasureType.getColor()
                        : R.color.color_grey);

                setStringResources();
            }

            @Override
            public void onGoalHeightMeasured(float height) {
                // The float height is truncated to whole pixels for the binding.
                mGoalYPosition.set((int) height);
            }

            @Override
            public void onScale(ADraggableChart.LabelValuePair topValue, ADraggableChart.LabelValuePair midValue, ADraggableChart.LabelValuePair lowValue, String description) {
                // Applied only while a rescale is pending, and only when the top label's Y differs
                // from both others; otherwise the flag stays set and a later call tries again.
                if (mRescaleTranslations) {
                    if (topValue.getLabelY() != midValue.getLabelY() && topValue.getLabelY() != lowValue.getLabelY()) {
                        setLineTranslations(topValue.getLabelY(), midValue.getLabelY(), lowValue.getLabelY());
                        setLineValues(topValue.getValue(), midValue.getValue(), lowValue.getValue());
                        mRescaleTranslations = false;
                    }
                }
            }
        };
    }

    /**
     * Colour resource ID of the measure type, not a resolved colour.
     */
    @Bindable
    public int getMeasurementColor() {
        return mMeasureType.getColor();
    }

    @Bindable
    public int getDisabledColor() {
        return R.color.color_grey;
    }

    /**
     * Also guards onAddMeasurementClick, so the button and the handler follow the same rule.
     */
    @Bindable
    public boolean isAddMeasurementAllowed() {
        return mMeasureType.isAllowManualMeasurement();
    }

    @Bindable
    public Drawable getMeasurementDrawable() {
        return ContextCompat.getDrawable(mContext, mMeasureType.getWhiteIcon());
    }

    @SuppressWarnings("unused")
    @Bindable
    public long getCurrentDateMillis() {
        return mCurrentDateMillis;
    }

    /**
     * Returns the grey no-goal icon only when no goal is set, the type supports goals, the period
     * has data, and in bar mode only for calories, weight or metabolic rate with a non-empty day.
     * For example, weight in bar mode with data and no goal shows the icon, while steps in bar
     * mode never does.
     */
    @Bindable
    public Drawable getNoGoalIcon() {
        boolean showIcon =
                mGoal.get() == null &&
                mMeasureType.getGoalType() != 0 &&
                (mChartMode.get() != CHART_MODE_BAR ||
                 mMeasureType == MeasureType.CALORIES ||
                 mMeasureType == MeasureType.WEIGHT ||
                 mMeasureType == MeasureType.METABOLICRATE) &&
                !mData.isEmpty() &&
                (mChartMode.get() != CHART_MODE_BAR ||
                 !mDayData.isEmpty());

        return showIcon ? ContextCompat.getDrawable(mContext,
                mMeasureType.getGreyIcon())
               : null;
    }

    /**
     * Shows the icon of the mode the toggle switches to.
     */
    @Bindable
    public Drawable getSwitchModeIcon() {
        int switchResId =
                (mChartMode.get() == CHART_MODE_LINE)
                ? R.drawable.ico_detailview_more_day
                : R.drawable.ico_header_graph;

        return ContextCompat.getDrawable(mContext, switchResId);
    }

    /**
     * Only in line mode: true for goal type 0 other than heart rate when the period has data, and
     * always true for weight and metabolic rate.
     */
    @Bindable
    public boolean isProgressVisible() {
        boolean showProgress =
                (mChartMode.get() == CHART_MODE_LINE &&
                 mMeasureType.getGoalType() == 0 &&
                 mMeasureType != MeasureType.HEARTRATE &&
                 !mData.isEmpty())
                ||
                (mChartMode.get() == CHART_MODE_LINE &&
                 (mMeasureType == MeasureType.WEIGHT ||
                  mMeasureType == MeasureType.METABOLICRATE));

        return showProgress;
    }

    /**
     * Both trend getters return null while the stored resource ID is 0.
     */
    @Bindable
    public Drawable getTrendIcon() {
        return mTrendIconResId == 0 ? null
               : ContextCompat.getDrawable(mContext, mTrendIconResId);
    }

    @Bindable
    public Drawable getGoalTrendIcon() {
        return mGoalTrendIconResId == 0 ? null
               : ContextCompat.getDrawable(mContext, mGoalTrendIconResId);
    }

    /**
     * By operator precedence this reads (not tracker type and not BMI) or metabolic rate, so
     * metabolic rate enables the table even if it is a tracker type.
     */
    @Bindable
    public boolean isTableViewEnabled() {
        return !mMeasureType.isTrackerType() && mMeasureType != MeasureType.BMI || mMeasureType == MeasureType.METABOLICRATE;
    }

    /**
     * The menu appears when any of its three options is available.
     */
    @Bindable
    public boolean isMenuVisible() {
        return isTableViewEnabled() || mSwitchModeVisible.get() || mLiveHeartRateVisible.get();
    }

    /**
     * Shows the given tracking as the current value and date. The trend is hidden for today's
     * value and for tracker types in bar mode. Metabolic rate, calories, heart rate and sleep get
     * fixed labels. Other types get "today" or "measurement at" with the date as "dd.MMMM",
     * prefixed with the Ø sign for non-tracker types.
     */
    private void setCurrentValue(Tracking tracking) {
        setCurrentDate(tracking.getDate());
        mValue = tracking.getValue();
        mCurrentValue.set(mFormatter.constructSpannable(mValue, mMeasureType.getGoalType() == 1));
        boolean isToday = DateUtils.isToday(tracking.getDate()) ||
                (mChartMode.get() == CHART_MODE_BAR && mMeasureType.isTrackerType());
        mTrendVisible.set(!isToday);
        mRightRangeVisible.set(true);

        int descriptionId;
        switch(tracking.getType()) {
            case METABOLICRATE:
                mCurrentValueDescription.set(mContext.getString(R.string.detail_calories_burned));
                break;
            case CALORIES:
                mCurrentValueDescription.set(mContext.getString(R.string.detail_calories_burned));
                break;
            case HEARTRATE:
                mCurrentValueDescription.set(mContext.getString(R.string.detail_heartrate_goal));
                break;
            case SLEEP:
                mCurrentValueDescription.set(mContext.getString(R.string.detail_sleep_in_bed));
                break;
            default:
                String average = "";
                if (!mMeasureType.isTrackerType()) {
                    average = "\u00D8 ";
                }
                if (DateUtils.isToday(tracking.getDate())) {
                    descriptionId = R.string.text_today;
                } else {
                    String today = String.format(mContext.getString(R.string.detail_measurement_at),
                            DateUtils.getDateString(tracking.getDate(), "dd.MMMM"));
                    mCurrentValueDescription.set(average + today);
                    break;
                }
                mCurrentValueDescription.set(average + mContext.getString(descriptionId));
                break;
        }
    }

    /**
     * In bar mode the value comes from the day data and the user profile, with null for an empty
     * day; types not listed in the switch keep their previous value. In line mode it is the stored
     * difference to the last measurement, or null for EMPTY_VALUE.
     */
    private void setComparisonValue() {
        if (mChartMode.get() == CHART_MODE_BAR) {
            if (mDayData.isEmpty()) {
                mComparisonValue.set(null);
                return;
            }
            switch (mMeasureType) {
                case STEPS: {
                    User user = Session.getInstance(mContext).getUser();
                    // Step size times steps divided by 100, truncated: step size 70 with 10000
                    // steps gives 7000.
                    int stepsize = (int) ((user.getStepsize() * mValue) / 100);
                    mComparisonValue.set(mFormatter.constructSpannableWithCustomUnit(String.valueOf(stepsize),
                            ObsaniaApplication.getStringFromRes(R.string.unit_distance)));
                    break;
                }
                case CALORIES:
                case METABOLICRATE: {
                    User user = Session.getInstance(mContext).getUser();
                    // Without a user, a positive weight and a positive muscle percentage the rate
                    // cannot be computed, so a dash is shown instead.
                    if (user == null || user.getWeight() <= 0 || user.getMusclePercent() <= 0) {
                        mComparisonValue.set(new SpannableString("-"));
                        break;
                    }

                    float weightInKg = (float) user.getWeight();
                    float musclePercent = (float) user.getMusclePercent();

                    mComparisonValue.set(mFormatter.constructSpannable(BodyCompositionHelper.computeMetabolicRate(user.getAthleticState(), weightInKg, musclePercent), true));
                    break;
                }
                case HEARTRATE: {
                    // The false flag asks for the minimum of the day, the lowest heart rate.
                    double minHeartRate = StatisticHelper.getMinOrMax(mDayData, false);
                    mComparisonValue.set(mFormatter.constructSpannable(minHeartRate, true));
                    break;
                }
                case SLEEP: {
                    // Minutes converted to hours: 90 minutes shows as 1.5.
                    double duration = SleepHelper.getDurationForIntensity(mDayData, true) / 60.0;
                    mComparisonValue.set(mFormatter.constructSpannable(duration));
                    break;
                }
            }
        } else {
            mComparisonValue.set(mMeasurementCompare != EMPTY_VALUE ? mFormatter.constructSpannable(
                    mMeasurementCompare, mMeasureType.getGoalType() == 1) : null);
        }
    }

    /**
     * Mirrors setComparisonValue: a fixed label per type in bar mode, and in line mode the
     * "compared with last" label with mLastMeasurementDay, or null when there is no comparison.
     */
    private void setComparisonDescription() {
        if (mChartMode.get() == CHART_MODE_BAR) {
            if (mDayData.isEmpty()) {
                mComparisonDescription.set(null);
                return;
            }
            switch (mMeasureType) {
                case STEPS:
                    mComparisonDescription.set(mContext.getString(R.string.detail_steps_distance));
                    break;
                case CALORIES:
                    mComparisonDescription.set(mContext.getString(R.string.detail_calories_daily));
                    break;
                case METABOLICRATE:
                    mComparisonDescription.set(mContext.getString(R.string.detail_calories_daily));
                    break;
                case HEARTRATE:
                    mComparisonDescription.set(mContext.getString(R.string.detail_heartrate_lowest));
                    break;
                case SLEEP:
                    mComparisonDescription.set(mContext.getString(R.string.detail_sleep_deep));
                    break;
            }
        } else {
            mComparisonDescription.set(mMeasurementCompare != EMPTY_VALUE ? String.format(
                    mContext.getString(mMeasureType.isTrackerType()
                            ? R.string.detail_compare_last_1
                            : R.string.detail_compare_last_2), mLastMeasurementDay)
                                       : null);
        }
    }


    /**
     * Chooses the goal text builder for the current chart mode.
     */
    private void setGoalValue() {
        if (mChartMode.get() == CHART_MODE_LINE) {
            setGoalValueLineMode();
        } else {
            setGoalValueBarMode();
        }

        notifyPropertyChanged(45);

        notifyPropertyChanged(85);
    }

    /**
     * Shows either the gap to the goal or an optimal range for the current mValue. A goal gives a
     * relative or absolute difference, and a description that is the achieve text for relative
     * goals or the time left until the goal's end date otherwise. With no goal but a goal type, a
     * no-goal text is shown. Types without goals show blanks for heart rate and metabolic rate and
     * the optimal range for the rest.
     */
    private void setGoalValueLineMode() {
        mRightRangeVisible.set(true);
        if (mData.isEmpty()) {
            mGoalValue.set(null);
            mGoalDescription.set(null);
            return;
        }

        if (mGoal.get() != null) {
            boolean isRelative = mMeasureType.getGoalType() == 1;
            double goalValue = mGoal.get().getValue();
            String goalValueWithoutUnit = StringUtils.getFormattedNumber(
                    isRelative
                    ? MathUtils.getRelativeDifference(mValue, goalValue)
                    : MathUtils.getAbsoluteDifference(mValue, goalValue));
            mGoalValue.set(mFormatter.constructGoalSpannable(goalValueWithoutUnit, !isRelative));
            String goalText =
                    isRelative
                    ? mContext.getString(R.string.detail_goal_achieve)
                    : mFormatter.getDateDiffString(mGoal.get().getEndDate());

            mGoalDescription.set(goalText);
        } else if(mMeasureType.getGoalType() != 0) {
            mGoalValue.set(new SpannableString(""));
            mGoalDescription.set(ObsaniaApplication.getStringFromRes(R.string.detail_no_goal));
        } else {
            if(mMeasureType == MeasureType.HEARTRATE || mMeasureType == MeasureType.METABOLICRATE) {
                mGoalValue.set(new SpannableString(""));
                mGoalDescription.set("");
            } else {
                User user = Session.getInstance(mContext).getUser();
                // The range comes from the user's age, height and sex and is rounded: 18.5 and
                // 24.9 give "19-25".
                Pair<Double, Double> optimalValues = BodyCompositionHelper.getOptimalValuesForType(mMeasureType, user.getAge(), user.getHeightInCm(), user.isMale());
                String optimalValueWithoutUnit = (Math.round(optimalValues.first) + "-" + Math.round(optimalValues.second));
                // BMI gets no unit; the other types with an optimal range show percent.
                String unit = mMeasureType.equals(MeasureType.BMI) ? "" : "%";
                mGoalValue.set(mFormatter.constructSpannableWithCustomUnit(optimalValueWithoutUnit, unit));
                mGoalDescription.set(mContext.getString(R.string.detail_optimal_value));
            }
        }

        notifyPropertyChanged(85);
    }

    /**
     * For steps, the right range shows only if a connected device is an AT200 or AT100. The loop
     * stops at the first match, each non-matching device sets it to false first, and with no
     * devices it is left unchanged. An empty day clears the goal texts.
     */
    private void setGoalValueBarMode() {
        Session session = Session.getInstance(mContext);
        if (mMeasureType == MeasureType.STEPS) {
            List<BluetoothDeviceItemPresenter> mConnectedDevices = session.getConnectedDevices();
            for (BluetoothDeviceItemPresenter device : mConnectedDevices) {
                if (device.getBluetoothDevice() == ObsaniaBluetoothDevice.AT200 || device.getBluetoothDevice() == ObsaniaBluetoothDevice.AT100) {
                    mRightRangeVisible.set(true);
                    break;
                } else {
                    mRightRangeVisible.set(false);
                }
            }
        }
        if (mDayData.isEmpty()) {
            mGoalValue.set(null);
            mGoalDescription.set(null);
            return;
        }
        switch (mMeasureType) {
            case STEPS:
                // Reads the movement duration stored for the shown day, from its start to its end,
                // with 0 minutes when none is stored.
                DateTime today = new DateTime(mCurrentDateMillis);
                long start = today.withTimeAtStartOfDay().getMillis();
                long end = DateUtils.setToEndOfDay(today).getMillis();
                MovementDuration movementDuration = DbHelper.getInstance().getMovementDurationDao()
                        .queryBuilder().where(MovementDurationDao.Properties.Day.between(start, end))
                        .unique();
                int minutes = movementDuration != null ? movementDuration.getDuration() : 0;
                mGoalValue.set(mFormatter.constructSpannableWithCustomUnit(minutes,
                        mContext.getString(R.string.unit_minute_long)));
                mGoalDescription.set(mContext.getString(R.string.detail_movement_duration));
                break;
            case HEARTRATE:
                // The true flag asks for the maximum of the day, the highest heart rate.
                double maxHeartRate = StatisticHelper.getMinOrMax(mDayData, true);
                mGoalValue.set(mFormatter.constructSpannable(maxHeartRate));
                mGoalDescription.set(mContext.getString(R.string.detail_heartrate_highest));
                break;
            case SLEEP:
                int awakeTime = SleepHelper.getAwakeTime(mDayData);
                // Awake time in minutes shown in hours, so 30 minutes shows as 0.5.
                mGoalValue.set(mFormatter.constructSpannable(awakeTime / 60.0));
                mGoalDescription.set(mContext.getString(R.string.detail_sleep_awake));
                break;
            default:
                // Other types fall back to the line-mode texts, which use mData and mValue.
                setGoalValueLineMode();
                break;
        }
    }

    /**
     * Goal type 0 hides the footer. Otherwise it shows the goal value or the no-goal text, with a
     * fixed caption for weight and the type's own goal text, or an empty string when that text ID
     * is 0, for the rest.
     */
    private void setGoalFooter() {
        int goalStringId = mMeasureType.getGoalType();
        if (goalStringId == 0) {
            mGoalFooterVisible.set(false);
            return;
        }

        int goalText = mMeasureType.getDetailGoalText();
        if (mGoal.get() != null) {
            double goalValue = mGoal.get().getValue();
            mGoalFooterSpannable.set(
                    mFormatter.constructSpannable(
                        goalValue, mMeasureType.getGoalType() == 1));
        } else {
            mGoalFooterSpannable.set(
                    new SpannableString(mContext.getString(R.string.detail_no_goal)));
        }
        mGoalFooterVisible.set(true);
        if (mMeasureType == MeasureType.WEIGHT) {
            mGoalFooterText.set(mContext.getResources().getString(R.string.detail_weight_goal));
        } else {
            String goalTextValue =
                    goalText != 0
                    ? mContext.getString(goalText) : "";
            mGoalFooterText.set(goalTextValue);
        }
    }

    /**
     * Only a positive difference changes the icon, down when the value dropped. Last 80 and
     * selected 78 give a difference of 2 and mTrendPositive true, so the down icon. With no
     * difference the previous icon ID stays.
     */
    private void setTrendIcon() {
        if (mMeasurementCompare > 0) {
            mTrendIconResId = mTrendPositive
                              ? R.drawable.ico_tendency_down
                              : R.drawable.ico_tendency_up;
        }

        notifyPropertyChanged(145);
    }

    /**
     * Only for non-relative goals with data; a goal above the latest value gives the up icon.
     * Otherwise the previous icon ID stays.
     */
    private void setGoalTrendIcon() {
        if (mGoal.get() != null && mMeasureType.getGoalType() != 1 && !mData.isEmpty()) {
            mGoalTrendIconResId = mGoalTrendPositive
                              ? R.drawable.ico_tendency_up
                              : R.drawable.ico_tendency_down;
        }
        notifyPropertyChanged(45);
    }

    /**
     * Also moves mCurrentDateMillis, which the bar chart, tables and navigation all read. Year
     * periods show "MMMM yyyy"; the others "dd. MMMM yyyy".
     */
    private void setCurrentDate(DateTime dateTime) {
        mCurrentDateMillis = dateTime.getMillis();
        String format = (mDataPeriod.getPeriodType() == PeriodType.YEAR) ? DATE_FORMAT_MY : DATE_FORMAT_DMY;
        mCurrentDate.set(dateTime.toString(format));
    }

    /**
     * Recomputes every derived text and icon from mValue, mMeasurementCompare, the loaded lists
     * and the goal; it is called after each value or data change.
     */
    private void setStringResources() {
        setComparisonValue();
        setComparisonDescription();
        setGoalValue();
        setGoalFooter();
        setProgressValue();
        setTrendIcon();
        setGoalTrendIcon();
    }

    /**
     * Updates the classification and its sentence only when the classification and the type's goal
     * text ID are both positive; otherwise the previous ones stay. A classification of 5 fills the
     * goal text with the "normal" level label.
     */
    private void setProgressValue() {
        User user = Session.getInstance(mContext).getUser();
        int goalText = mMeasureType.getDetailGoalText();
        int progressValue = BodyCompositionHelper.getClassificationForType(mMeasureType, mValue, user);
        if (progressValue > 0 && goalText > 0) {
            mOptimalValue.set(progressValue);

            String text = mContext.getString(getOptimalValueDescription(progressValue));
            mOptimalValueDescription.set(String.format(mContext.getString(goalText), text));
        }
    }

    /**
     * Levels 3 and below read low, 4 to 6 normal, 7 and above high.
     */
    private int getOptimalValueDescription(int progressValue) {
        if (progressValue <= 3) {
            return R.string.detail_level_low;
        } else if (progressValue <= 6) {
            return R.string.detail_level_normal;
        } else {
            return R.string.detail_level_high;
        }
    }

    /**
     * In line mode with an earlier point, the listener moves the chart, which then reports back
     * through onPositionChanged. Otherwise mData is scanned from the end for the latest positive
     * entry before the current date: with D1 to D5 and the current date D4, D5 is skipped and D3
     * is taken. That day's data is reloaded without recalculation, because setCurrentValue already
     * set the value.
     */
    public void onPreviousButtonClick() {
        if (mChartMode.get() == CHART_MODE_LINE && mCanGoToPreviousDate) {
            mDateButtonListener.onPreviousDateClick();
        } else {
            for (int i = mData.size() - 1; i >= 0; i--) {
                if (mData.get(i).getDate().isBefore(mCurrentDateMillis) && mData.get(i).getValue() > 0) {
                    setCurrentDate(mData.get(i).getDate());
                    setCurrentValue(mData.get(i));
                    initBarChart(false);
                    // The scan starts at the chosen entry itself, which is never before its own
                    // date, and then looks further back.
                    mCanGoToPreviousDate = checkNextDatapoint(i, true);
                    // Next is coloured because the shown date was just left going backwards, so a
                    // later point exists.
                    mNextButtonColor.set(mMeasureType.getColor());
                    mPreviousButtonColor.set(mCanGoToPreviousDate ? mMeasureType.getColor() : R.color.color_grey);
                    break;
                }
            }
        }

    }

    /**
     * Mirror of onPreviousButtonClick: mData is scanned from the start for the first positive
     * entry after the current date.
     */
    public void onNextButtonClick() {
        if (mChartMode.get() == CHART_MODE_LINE && mCanGoToNextDate) {
            mDateButtonListener.onNextDateClick();
        } else {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getDate().isAfter(mCurrentDateMillis) && mData.get(i).getValue() > 0) {
                    setCurrentDate(mData.get(i).getDate());
                    setCurrentValue(mData.get(i));
                    initBarChart(false);
                    mCanGoToNextDate = checkNextDatapoint(i, false);
                    mNextButtonColor.set(mCanGoToNextDate ? mMeasureType.getColor() : R.color.color_grey);
                    // Previous is coloured because the shown date was just left going forwards, so
                    // an earlier point exists.
                    mPreviousButtonColor.set(mMeasureType.getColor());
                    break;
                }
            }
        }
    }

    /**
     * Passes the shown date along, so the new measurement can start from the day being viewed.
     */
    public void onAddMeasurementClick() {
        if (isAddMeasurementAllowed()) {
            mNavigator.onAddMeasurementClick(mMeasureType, mCurrentDateMillis);
        }
    }

    /**
     * Starts loading the day's deletable measurements and switches the slider to the delete list.
     * The multi-delete button stays hidden until an item is ticked.
     */
    public void onEditMeasurementClick() {
        loadDeleteMeasurements();
        mSliderTitle.set(mContext.getString(R.string.detail_delete_title));
        mOptionVisible.set(false);
        mPeriodRecyclerVisible.set(false);
        mValuesTableVisible.set(false);
        mActivityTableVisible.set(false);
        mDeleteValuesVisible.set(true);
        mSliderExpanded.set(true);
        mMultiDeleteVisible.set(false);
    }

    /**
     * Nothing happens for types without goals. A normal click also does nothing without data, when
     * a goal already exists, or in bar mode for sleep and steps; a long click skips these checks.
     * The text of the current goal field, which may be a difference or an optimal range, goes to
     * the navigator, or an empty string when it is null.
     */
    public void onAddGoalClick(boolean isLongClick) {
        if (mMeasureType.getGoalType() == 0 || !isLongClick && (mData.isEmpty() || mGoal.get() != null || (mChartMode.get() == CHART_MODE_BAR && (mMeasureType == MeasureType.SLEEP || mMeasureType == MeasureType.STEPS)))) {
            return;
        }
        if (mGoalValue.get() != null && mGoalValue.get().toString() != null) {
            mNavigator.onAddGoalClick(mMeasureType, mGoalValue.get().toString());
        } else {
            mNavigator.onAddGoalClick(mMeasureType, "");
        }
    }

    /**
     * Builds the period choices before switching the slider to the period picker, so the list is
     * filled when it appears.
     */
    public void changePeriod() {
        loadCalendarItems();
        mSliderTitle.set(mContext.getString(R.string.filter_choose_timeperiod));
        mOptionVisible.set(false);
        mPeriodRecyclerVisible.set(true);
        mValuesTableVisible.set(false);
        mActivityTableVisible.set(false);
        mDeleteValuesVisible.set(false);
        mSliderExpanded.set(true);
        mMultiDeleteVisible.set(false);
    }

    /**
     * Shows progress until the share helper calls back; the share always uses the current time,
     * not the shown date.
     */
    public void share() {
        mProgressVisible.set(true);
        ShareHelper.handleMeasureTypeSharing(mContext, mMeasureType, DateTime.now(), () -> {
            mProgressVisible.set(false);
        });
    }

    /**
     * Switches the slider to the options list and hides every other panel.
     */
    public void onMoreClick() {
        mSliderTitle.set(mContext.getString(R.string.filter_choose_action));
        mOptionVisible.set(true);
        mPeriodRecyclerVisible.set(false);
        mValuesTableVisible.set(false);
        mSliderExpanded.set(true);
        mActivityTableVisible.set(false);
        mDeleteValuesVisible.set(false);
        mMultiDeleteVisible.set(false);
    }

    /**
     * Also empties the values table, so the next table view is built from a fresh load.
     */
    public void onSliderCloseClick() {
        mSliderExpanded.set(false);
        mMultiDeleteVisible.set(false);
        mValuesTableVisible.set(false);
        mTableData.clear();
    }

    /**
     * The slider content switches at once; the list is filled when the background load succeeds.
     */
    public void onShowActivitiesClick() {
        mOptionVisible.set(false);
        mPeriodRecyclerVisible.set(false);
        mValuesTableVisible.set(false);
        mDeleteValuesVisible.set(false);
        mActivityTableVisible.set(true);
        loadActivityDataAndSet();
    }

    public void onLiveHeartRateClick() {
        mSliderExpanded.set(false);
        mNavigator.onStartLiveHeartRateClick();
    }

    /**
     * Marks only the tapped period as selected. A new period type rebuilds mDataPeriod and
     * reloads; picking the same type only closes the slider.
     */
    public IRecyclerViewItemClickListener<SelectableItemPresenter> onPeriodClick() {
        return (item, v, position, recyclerView) -> {
            for (SelectableItemPresenter periodItem : mPeriodItems) {
                periodItem.setSelected(false);
            }
            item.setSelected(true);

            PeriodType oldPeriod = mPeriodType;
            mPeriodType = PeriodChangerUtils.getPeriodTypeFromId(item.getId());
            if (oldPeriod != mPeriodType) {
                // take over the current date when leaving a week or month period
                if (oldPeriod == PeriodType.WEEK || oldPeriod == PeriodType.MONTH) {
                    mPendingDateMillis = mCurrentDateMillis;
                }
                mDataPeriod = new DataPeriod(new DateTime(mPendingDateMillis), mPeriodType);
                loadData();
            }
            mSliderExpanded.set(false);
        };
    }

    public void onSwitchToDailyClick() {
        mSliderExpanded.set(false);
        switchMode();
    }

    /**
     * The table appears only after its background load succeeds.
     */
    public void onSwitchToTableViewClick() {
        loadTableDataAndSet();
    }

    private void setLineTranslations(int upperTranslation, int mediumTranslation, int lowerTranslation) {
        mUpperValueTranslation.set(upperTranslation);
        mMedianValueTranslation.set(mediumTranslation);
        mLowerValueTranslation.set(lowerTranslation);
    }

    /**
     * Relative goal types show whole numbers; the others show the plain double, so 72.5 shows as
     * "72.5".
     */
    private void setLineValues(double topValue, double midValue, double lowValue) {
        boolean isRelative = mMeasureType.getGoalType() == 1;
        mUpperValue.set(isRelative ? StringUtils.toFormattedInteger(topValue) : String.valueOf(topValue));
        mMedianValue.set(isRelative ? StringUtils.toFormattedInteger(midValue) : String.valueOf(midValue));
        mLowerValue.set(isRelative ? StringUtils.toFormattedInteger(lowValue) : String.valueOf(lowValue));
    }

    /**
     * Walks back from the end to the first positive value and records its day as "dd.MMMM": values
     * 70, 0, 71.2, 0 give 71.2. If no value is positive it returns EMPTY_VALUE and leaves the day
     * text unchanged.
     */
    private double getLastMeasurementValue(List<Tracking> data) {
        int i = data.size() - 1;
        while (i >= 0) {
            if (data.get(i).getValue() > 0) {
                mLastMeasurementDay = DateUtils.getDateString(data.get(i).getDate(), "dd.MMMM");
                return data.get(i).getValue();
            }
            i--;
        }
        return EMPTY_VALUE;
    }

    /**
     * Selected 74 against last 75.5 gives a difference of -1.5, so mTrendPositive becomes true and
     * 1.5 is returned. A non-positive selection or no last measurement returns 0 and leaves
     * mTrendPositive unchanged.
     */
    private double getLastMeasurementComparison(Tracking newValue) {
        if (newValue.getValue() > 0 && mLastMeasurementValue != EMPTY_VALUE) {
            double diff = newValue.getValue() - mLastMeasurementValue;
            mTrendPositive = diff < 0;
            return Math.abs(diff);
        }
        return 0;
    }

    /**
     * Toggles the chart mode and asks for a rescale. Going to bar mode loads the day without
     * recalculation, hides the trend and rebuilds the period choices for bar mode. Going back
     * shows the scale again, then either runs the deferred reload or refreshes the texts and tells
     * the listener the date so the chart can select it.
     */
    private void switchMode() {
        int oldMode = mChartMode.get();
        int newMode = (oldMode == CHART_MODE_LINE) ? CHART_MODE_BAR : CHART_MODE_LINE;

        mChartMode.set(newMode);
        mGoalLineVisible.set(
                (newMode == CHART_MODE_LINE)
                && (mGoal.get() != null));
        mRescaleTranslations = true;
        if (newMode == CHART_MODE_BAR) {
            initBarChart(false);
            mTrendVisible.set(false);
            loadCalendarItems();
        } else {
            mScaleVisible.set(true);
            if (mRefreshData) {
                mRefreshData = false;
                loadData();
            } else if (mData != null && !mData.isEmpty()) {
                setStringResources();
                mDateButtonListener.onNewDate(new DateTime(mCurrentDateMillis));
            }
        }

        int switchResId =
                (mChartMode.get() == CHART_MODE_LINE)
                ? R.string.detail_option_switch_daily
                : R.string.detail_option_switch_detail;

        mSwitchModeText.set(mContext.getString(switchResId));
        notifyPropertyChanged(135);
    }

    /**
     * Walks from index i toward the start or the end and reports whether any entry strictly before
     * or after entry i's date has a positive value.
     */
    private boolean checkNextDatapoint(int i, boolean checkBefore) {
        int listSize = mData.size();
        DateTime currentDate = mData.get(i).getDate();
        while (checkBefore ? i >= 0 : i < listSize) {
            DateTime cmpDate = mData.get(i).getDate();
            if (((checkBefore ? cmpDate.isBefore(currentDate) : cmpDate.isAfter(currentDate)) && mData.get(i).getValue() > 0)) {
                return true;
            }
            if (checkBefore) {
                i--;
            } else {
                i++;
            }
        }
        return false;
    }

    /**
     * Sleep turns minutes into hours, so 450 minutes give 7.5. Steps and calories sum the day.
     * Other types divide the sum by the entry count, so 70 and 72 give 71. A sum or duration that
     * is not positive gives EMPTY_VALUE, which clears the current value and its description.
     */
    private void recalculateValue(List<Tracking> data) {
        if (mMeasureType == MeasureType.SLEEP) {
            long duration = SleepHelper.calculateDuration(data);
            mValue = duration > 0 ? duration / 60d : EMPTY_VALUE;
        } else {
            double item = 0;
            for (Tracking tracking : data) {
                item = item + tracking.getValue();
            }
            if (mMeasureType == MeasureType.STEPS || mMeasureType == MeasureType.CALORIES) {
                mValue = item > 0 ? item : EMPTY_VALUE;
            } else {
                mValue = item > 0 ? item / data.size() : EMPTY_VALUE;
            }
        }
        if (mValue != EMPTY_VALUE) {
            mCurrentValue.set(mFormatter.constructSpannable(mValue, mMeasureType.getGoalType() == 1));
        } else {
            mCurrentValue.set(null);
            mCurrentValueDescription.set(null);
        }
    }

    /**
     * Callbacks to the chart's host: move the chart by one point, or select a date after returning
     * to line mode.
     */
    public interface IDateButtonClickListener {
        void onPreviousDateClick();

        void onNextDateClick();

        void onNewDate(DateTime dateTime);
    }

    /**
     * Navigation out of this screen.
     */
    public interface StatisticDetailNavigator {
        void onAddMeasurementClick(MeasureType type, long currentDate);

        void onChartTranslateCentered(MotionEvent me, float scaleX, float scaleY, MPPointF dataPoint);

        void onAddGoalClick(MeasureType type, String goalValue);

        void onStartLiveHeartRateClick();
    }

    /**
     * Inner task that reads the presenter's map and context and reloads its data when finished. A
     * dialog that cannot be cancelled blocks input while it runs.
     */
    public class DeleteMultiTask extends AsyncTask<Void, Void, Response<Void>> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage(mContext.getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Response<Void> doInBackground(Void... params) {

            // Only the response of the last backend delete is kept. If no backend call happens
            // (offline, logged out or nothing checked), it stays null and onPostExecute still
            // reloads and refreshes the dashboard.
            Response<Void> response = null;
            // Each ticked tracking is deleted locally first. The backend is called only when the
            // internet is available and the user is logged in.
            TrackingHelper mDatamaintanance = TrackingHelper.getInstance();
            for (Map.Entry<Tracking, Object> set :
                    tempMultiListValues.entrySet()) {
                Tracking tracking = set.getKey();
                // equals(true) compares with the boxed Boolean.TRUE, so any other value skips the
                // entry.
                if (set.getValue().equals(true)) {
                    mDatamaintanance.delete(tracking, false);
                    if (mContext != null && ObsaniaUtility.isInternetAvailable(mContext)) {
                        User loggedInUser = Session.getInstance(mContext).getUser();
                        if (loggedInUser.isLoggedIn()) {
                            if (tracking.getType() == MeasureType.SLEEP) {
                                DateTime startTime = tracking.getDate();
                                // A sleep tracking covers value hours from its start: 7.5 gives a
                                // range of 450 minutes, and all sleep data in that range is
                                // deleted.
                                DateTime endTime = tracking.getDate().plusMinutes((int) (tracking.getValue() * 60));
                                response = RestLogic.getInstance().deleteDataInRange(startTime, endTime, Collections.singletonList(MeasureType.SLEEP));
                            } else {
                                response = RestLogic.getInstance().deleteDataPoint(tracking.getDate(), tracking.getType());
                            }
                        }
                    }
                }
            }
            // Starts an empty map so that no tick carries over into the next delete run.
            tempMultiListValues = new HashMap<>();
            return response;
        }

        /**
         * The response is not inspected. The dialog is dismissed, the dashboard is flagged for
         * refresh in the session, and data is reloaded the same way as after an added measurement.
         */
        @Override
        protected void onPostExecute(Response<Void> voidResponse) {
            super.onPostExecute(voidResponse);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Session session = Session.getInstance(mContext);
            session.setRefreshDashboard(true);
            session.commit(mContext);
            if (mChartMode.get() == CHART_MODE_LINE) {
                loadData();
            } else {
                initBarChart(true);
                mRefreshData = true;
            }
        }
    }
}
