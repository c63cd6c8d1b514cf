/*
 * Shows a user's blood pressure history in two modes. A line chart plots systolic and diastolic
 * readings over a DataPeriod (detail view), and a bar chart plots the single day's readings (day
 * view). getGraphValues and getDayViewData load readings of five measure types through
 * StatisticDetailLogic. setLineGraphNew or setBarGraphNew then split them by type into the shared
 * lists systolic, disystolic, pulseRate, irregular and movementInd. Those lists drive the value
 * texts, the six category bars and the heartbeat and movement icons. currentIndex is shared by the
 * arrow buttons, chart gestures and text updates. onCreateView must bind the views before
 * onActivityCreated reads the arguments, builds the three bottom sliders, styles both charts and
 * loads the first data.
 */
package de.obsania.connect.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableParcelable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.StatisticDetailLogic;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.StatisticDetailPresenter;
import de.obsania.connect.ui.activities.AddGoalButtonsActivity;
import de.obsania.connect.ui.activities.AddGoalSliderActivity;
import de.obsania.connect.ui.activities.AddGoalValueActivity;
import de.obsania.connect.ui.activities.AddMeasurementActivity;
import de.obsania.connect.ui.activities.HeartRateActivity;
import de.obsania.connect.ui.adapter.AdapterDeleteBPItem;
import de.obsania.connect.ui.adapter.SelectableItemDayViewAdapterMVC;
import de.obsania.connect.ui.adapter.SelectableItemTimeFrameAdapterMVC;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.ui.templates.DividerItemDecorator;
import de.obsania.connect.ui.views.SlidingUpPanelMVC;
import de.obsania.connect.utils.CustomMarkerView;
import de.obsania.connect.utils.PeriodChangerUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.StatisticHelper;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * The fragment is its own click, chart gesture and chart value listener. One onClick serves every
 * registered view and tells them apart by view id, so a new clickable view needs its own id branch
 * there.
 */
public class StatisticDetailFragmentMVC extends Fragment
        implements StatisticDetailPresenter.StatisticDetailNavigator,
        OnChartValueSelectedListener, OnChartGestureListener, View.OnClickListener {

    private static final String TAG = "StatisticDetailFragmentMVC";
    private SelectableItemDayViewAdapterMVC mSelectableItemDayViewAdapter;


    /**
     * Holds the systolic readings of the last chart load, sorted oldest first, with the chart x
     * value equal to the list index. The code reads disystolic and pulseRate with the same index,
     * so it relies on the lists having equal length and matching order.
     */
    List<Tracking> systolic = new ArrayList<>();
    List<Tracking> disystolic = new ArrayList<>();

    /**
     * Systolic readings used to step from day to day in day view, built by getDayViewGraphDate or
     * by the fallback in getDayViewData. In day view, currentIndex indexes this list rather than
     * systolic.
     */
    List<Tracking> listForDayViewDateSystolic =new ArrayList<>();
    List<Tracking> listForDayViewDateDiSystolic =new ArrayList<>();

    /**
     * True between onChartGestureStart and onChartGestureEnd, that is, while a touch gesture on
     * either chart is in progress.
     */
    boolean isTranslationStarted = false;
    boolean isDataTranslated = false;

    private ObservableParcelable<Goal> mGoal = new ObservableParcelable<>();

    /**
     * Request codes for startActivityForResult. onActivityResult consumes RESULT_OK for all three
     * without reloading anything.
     */
    private static final int REQUEST_ADD_MEASUREMENT = 0;
    private static final int REQUEST_ADD_GOAL = 1;
    private static final int REQUEST_LIVE_HEARTRATE = 2;

    /**
     * Set in onAttach. The adapters, the delete adapter, onDetach and the start intents take it,
     * so those steps need the fragment to be attached.
     */
    private Context mContext = null;
    private MeasureType mMeasureType;
    private PeriodType mPeriodType;
    /**
     * Argument period. Only its period type is read, and it is copied into mPeriodType in getData.
     */
    private DataPeriod mPeriod;
    /**
     * Period the charts currently show. setCurrentDate reads its type, so it must be non-null
     * before the first date label is set. onActivityCreated assigns it before the first
     * setCurrentDate call for that reason.
     */
    private DataPeriod mDataPeriod;

    private RecyclerView mSliderTimeFrame;
    private SlidingUpPanelMVC mSliderUpPanelTimeFrame;

    private RecyclerView mSliderDayView;
    private SlidingUpPanelMVC mSliderUpPanelDayView;


    private ImageView mBtnSelectView;
    private LineChart mLineChart;
    private BarChart mBarChart;
    private View mView;
    private View mSliderPanelBg;
    private CustomFontTextView mCurrentDate;
    private LinearLayout mSliderTimeFrameTitle;


    private LinearLayout mSliderDayViewTitle;
    private ImageView mPrevDateButton;
    private ImageView mForwardDateButton;
    private ImageView mImageViewIrregularHeartBeat;
    private ImageView mImageViewMovementIndicator;

    private CustomFontTextView text_pul_bp;
    private CustomFontTextView text_dia_bp;
    private CustomFontTextView text_sys_bp;
    private CustomFontTextView mBPStatus;
    private TextView text_irregular_heartbeat;

    private LinearLayout add_btn_lay, delete_btn_lay;
    private ImageView mImageCross, mImageMultiDelete;


    private List<String> mPeriodItems = new ArrayList<>();
    private List<String> mViewItems = new ArrayList<>();
    private List<Tracking> movementInd = new ArrayList<>();
    private List<Tracking> irregular = new ArrayList<>();
    private List<Tracking> pulseRate = new ArrayList<>();

    // WHO Chart //
    private LinearLayout mBpNormalLow, mBpNormalMid, mBpNormalHigh, mBpMid, mBpHigh, mBpNormalExtreme;

    // Delete Slider //
    private RecyclerView mSliderRecyclerForDelete;
    private LinearLayout mSliderTitleForDelete;
    private SlidingUpPanelMVC mSliderUpPanelForDelete;

    AdapterDeleteBPItem mAdapterDeleteData;
    private SelectableItemTimeFrameAdapterMVC mSelectableItemTimeFrameAdapter;

    /**
     * Millis of the last date passed to setCurrentDate. The time frame listener re-renders the
     * label from it after a period change, so the label picks up the new format.
     */
    private long mCurrentDateMillis;
    /**
     * Anchor date for the new period after a period-type change. It starts at the opening day and
     * is updated when leaving week or month.
     */
    private long mPendingDateMillis;

    private XAxis mLineGraphXAxis;
    private XAxis mBarGraphXAxis;

    private YAxis mLineGraphYAxis;
    private YAxis mBarGraphYAxis;

    private Legend mLineGraphLegend;
    private Legend mBarGraphLegend;

    /**
     * Day shown in day view. It starts from the "arg.current.day" argument and is moved by the
     * day-view arrows and by getDayViewData when the day has no readings.
     */
    private long mCurrentDayMillis;

    /**
     * Label formats chosen by setCurrentDate. A YEAR period shows only month and year, and every
     * other type shows the full day.
     */
    private static final String DATE_FORMAT_DMY = "dd. MMMM yyyy";
    private static final String DATE_FORMAT_MY = "MMMM yyyy";

    /**
     * Kept from the last bar chart load so that a click on the bar chart can turn highlighting on
     * for both sets. Both stay null until the first day view with data.
     */
    BarDataSet systolicDataSet, diastolicDataSet;

    /**
     * Selected reading. In detail view it indexes systolic and the other type lists; in day view
     * it indexes listForDayViewDateSystolic. setLineGraphNew resets it to the newest reading.
     */
    private int currentIndex = 0;
    /**
     * When false, the irregular heartbeat text is dimmed to 0.4 alpha and both icons are switched
     * off. The time frame listener sets it false for month and year, and empty loads set it false
     * too.
     */
    private boolean isIrrgularActive = true;

    private BaseDevice mDevice;
    /**
     * True while the line chart (detail view) is shown. It selects which list the arrows step
     * through and which index getBPDeleteData uses.
     */
    private boolean isDetailView = true;

    /**
     * Bar tapped in day view. It is set to the newest bar on each bar chart load and to the tapped
     * x on selection. getBPDeleteData uses it in day view.
     */
    private int currentIndexForBarGraph = 0;

    /**
     * Selection state handed to the delete adapter. getBPDeleteData replaces it with a new map
     * each time the delete slider opens, so earlier choices do not carry over.
     */
    HashMap<Tracking, Object> tempMultiListValues = new HashMap<>();

    /**
     * Builds the fragment with its arguments. The three bundle keys must match the ones getData
     * reads back in onActivityCreated.
     */
    public static StatisticDetailFragmentMVC getInstance(MeasureType measureType,
                                                         DataPeriod period,
                                                         long currentDay) {
        StatisticDetailFragmentMVC fragment = new StatisticDetailFragmentMVC();

        Bundle args = new Bundle();

        args.putSerializable("arg.measure.type", measureType);
        args.putParcelable("arg.data.period", period);
        args.putLong("arg.current.day", currentDay);

        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    /**
     * Binds every view from fragment_statistic_detail_mvc and registers this fragment as listener.
     * It holds no data logic, because loading waits for onActivityCreated, where the arguments are
     * read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_statistic_detail_mvc,
                container, false);
        mLineChart = mView.findViewById(R.id.line_chart);
        mBarChart = mView.findViewById(R.id.bar_chart);

        mBtnSelectView = mView.findViewById(R.id.btn_menu);

        mSliderTimeFrame = mView.findViewById(R.id.recycler_view_slider_time_frame);
        mSliderDayView = mView.findViewById(R.id.recycler_view_slider_day_view);

        mSliderUpPanelTimeFrame = mView.findViewById(R.id.slider_container_time_frame);
        mSliderUpPanelDayView = mView.findViewById(R.id.slider_container_view);

        mSliderPanelBg = mView.findViewById(R.id.slider_container_bg);

        mSliderTimeFrameTitle = mView.findViewById(R.id.slider_title);
        mSliderDayViewTitle = mView.findViewById(R.id.slider_title_view);

        mPrevDateButton = mView.findViewById(R.id.btn_arrow_back);
        mForwardDateButton = mView.findViewById(R.id.btn_arrow_forward);


        mImageViewIrregularHeartBeat = mView.findViewById(R.id.img_irregular_heartbeat);
        mImageViewMovementIndicator = mView.findViewById(R.id.img_movement_indicator);

        text_pul_bp = mView.findViewById(R.id.text_pul_bp);
        text_dia_bp = mView.findViewById(R.id.text_dia_bp);
        text_sys_bp = mView.findViewById(R.id.text_sys_bp);
        text_irregular_heartbeat = (CustomFontTextView) mView.findViewById(R.id.text_irregular_heartbeat);

        add_btn_lay = mView.findViewById(R.id.add_btn_lay);
        delete_btn_lay = mView.findViewById(R.id.delete_btn_lay);
        Button mIrregularBeatInfo = mView.findViewById(R.id.img_bp_info);
        mCurrentDate = mView.findViewById(R.id.txt_date);
        mBPStatus = mView.findViewById(R.id.text_bp_value);
        mSliderUpPanelForDelete = mView.findViewById(R.id.slider_container_for_delete);
        mSliderRecyclerForDelete = mView.findViewById(R.id.recycler_view_slider_for_delete);
        mSliderTitleForDelete = mView.findViewById(R.id.slider_title_for_delete);

        mImageCross = mView.findViewById(R.id.image_cross);
        mImageMultiDelete = mView.findViewById(R.id.image_multi_delete);

        // The movement icon starts INVISIBLE and is shown only when a selected or averaged
        // movement value is above zero.
        mImageViewMovementIndicator.setBackgroundResource(R.drawable.ic_movement_indicator);
        mImageViewMovementIndicator.setVisibility(View.INVISIBLE);
        // Must run after mView is inflated, because it looks up the six category bars in it.
        intializeWHOBars();

        // Only the line chart gets a marker view. The bar chart shows values through the text
        // fields instead.
        CustomMarkerView mv = new CustomMarkerView(getContext(), R.layout.tv_content);
        mLineChart.setMarker(mv);
        mLineChart.setOnChartGestureListener(this);
        mLineChart.setOnChartValueSelectedListener(this);

        mBarChart.setOnChartGestureListener(this);
        mBarChart.setOnChartValueSelectedListener(this);


        mSliderTimeFrameTitle.setOnClickListener(this);
        mSliderDayViewTitle.setOnClickListener(this);

        mPrevDateButton.setOnClickListener(this);
        mForwardDateButton.setOnClickListener(this);
        mBtnSelectView.setOnClickListener(this);
        mIrregularBeatInfo.setOnClickListener(this);
        add_btn_lay.setOnClickListener(this);
        delete_btn_lay.setOnClickListener(this);

        mSliderTitleForDelete.setOnClickListener(this);
        mImageCross.setOnClickListener(this);
        mImageMultiDelete.setOnClickListener(this);
        // The add button starts disabled while its click still reaches onClick, which has no
        // branch for add_btn_lay.
        add_btn_lay.setEnabled(false);

        return mView;
    }

    /**
     * Stores 0 as "selectedPosition" in the private "timeFrame" preferences, the same file
     * clearSelectedItemPosition wipes on detach.
     */
    private void resetSelectedItemPosition(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("timeFrame",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("selectedPosition", 0);
        editor.apply();
    }

    /**
     * Startup sequence. The line chart is shown and the bar chart hidden. getData fills
     * mCurrentDayMillis and mPeriodType from the arguments, and the sliders and axes are built.
     * Only then is the line chart loaded, so setLineGraphNew draws onto styled axes.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showBarGraph(false);
        showLineGraph(true);

        getData();

        resetSelectedItemPosition(ObsaniaApplication.getContext());

        // Anchors the shown period at the argument day with the argument's period type. This also
        // makes mDataPeriod non-null before setCurrentDate reads its type.
        mDataPeriod = new DataPeriod(new DateTime(mCurrentDayMillis), mPeriodType);
        mPendingDateMillis = mCurrentDayMillis;

        setCurrentDate(new DateTime(mCurrentDayMillis));

        // Forward starts grey because setLineGraphNew selects the newest reading, which has
        // nothing after it.
        mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);


        mPeriodItems.clear();
        // The list is replaced rather than filled, and it must be in place before the time frame
        // adapter is created further down, because the adapter is given this list object.
        mPeriodItems = PeriodChangerUtils.getCalendarItems(ObsaniaApplication.getContext(),
                mPeriodType, new DateTime(mCurrentDayMillis));

        mViewItems.clear();
        // The view slider always holds one entry, which toggles between the daily and the detail
        // label each time it is picked.
        mViewItems.add(getResources().getString(R.string.detail_option_switch_daily));

        // Maps the tapped label to a period id by checking whether it contains the localized week,
        // month or year word. A label matching none keeps id 1. Example: a label containing the
        // month word gives id 2, turns isIrrgularActive off and hides the movement icon, then
        // getPeriodTypeFromId(2) becomes mPeriodType.
        SelectableItemTimeFrameAdapterMVC.RecyclerViewClickListener listener =
                (view, position) -> {
                    // 1 = week, 2 = month, 3 = year
                    int periodId = 1;

                    if (mPeriodItems.get(position).contains(getActivity().getResources().getString(R.string.text_weeks))) {
                        isIrrgularActive = true;

                    } else if (mPeriodItems.get(position).contains(getActivity().getResources().getString(R.string.text_month))) {
                        periodId = 2;
                        isIrrgularActive = false;
                        displayMovementIndicatorIcon(false);
                    } else if (mPeriodItems.get(position).contains(getActivity().getResources().getString(R.string.text_year))) {
                        periodId = 3;
                        isIrrgularActive = false;
                        displayMovementIndicatorIcon(false);
                    }


                    final PeriodType oldPeriodType = mPeriodType;
                    PeriodType periodType = PeriodChangerUtils.getPeriodTypeFromId(
                            periodId);

                    mPeriodType = periodType;

                    // Data is reloaded only when the period type really changes, so picking the
                    // current type just closes the slider. When leaving week or month, the anchor
                    // is reset to mCurrentDayMillis before the new DataPeriod is built.
                    if (oldPeriodType != mPeriodType) {

                        if (oldPeriodType == PeriodType.WEEK || oldPeriodType == PeriodType.MONTH) {
                            mPendingDateMillis = mCurrentDayMillis;
                        }

                        // Invalidates the line chart before the reload. getGraphValues then
                        // replaces or clears its data.
                        mLineChart.invalidate();

                        mDataPeriod = new DataPeriod(new DateTime(mPendingDateMillis), mPeriodType);

                        getGraphValues(mDataPeriod);
                    }
                    // Re-renders the label from the last set date so the format follows the new
                    // period type, for example switching to year changes "dd. MMMM yyyy" to "MMMM
                    // yyyy".
                    setCurrentDate(new DateTime(mCurrentDateMillis));
                    collapseSliderTimeFrame();
                    // Saves the picked row through the adapter with mContext and redraws the list
                    // so the new row shows as selected.
                    mSelectableItemTimeFrameAdapter.setSelectedItemPosition(mContext, position);
                    mSelectableItemTimeFrameAdapter.notifyDataSetChanged();
                };


        // Toggles between day view (bar chart) and detail view (line chart) and flips the single
        // slider label to offer the other mode next time.
        SelectableItemDayViewAdapterMVC.RecyclerViewClickListener listener1 =
                (view, position) -> {
                    if (mViewItems.get(position).equalsIgnoreCase(getResources().getString(R.string.detail_option_switch_daily))) {
                        showLineGraph(false);
                        showBarGraph(true);
                        isDetailView = false;
                        // This must run before getDayViewData. It fills listForDayViewDateSystolic
                        // and puts currentIndex on the shown day's entry, so the arrows step from
                        // that day.
                        getDayViewGraphDate();
                        mViewItems.clear();
                        mViewItems.add(getResources().getString(R.string.detail_option_switch_detail));

                        // In day view mDataPeriod becomes a week around the last shown date, so
                        // setCurrentDate uses the full-day format.
                        mDataPeriod = new DataPeriod(new DateTime(mCurrentDateMillis), PeriodType.WEEK);

                        setCurrentDate(new DateTime(mCurrentDayMillis));
                        getDayViewData(new DateTime(mCurrentDayMillis));
                        // Back is offered only when the week holds more than one reading. Forward
                        // starts grey.
                        if (listForDayViewDateSystolic.size() > 1) {
                            mPrevDateButton.setBackgroundResource(R.drawable.ic_back);
                            mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
                        } else {
                            mPrevDateButton.setBackgroundResource(R.drawable.ic_back_grey);
                            mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
                        }
                        // Bar taps may select readings only in day view. Leaving day view turns
                        // this off again.
                        mBarChart.setHighlightPerTapEnabled(true);
                    } else if (mViewItems.get(position).contains(getResources().getString(R.string.detail_option_switch_detail))) {
                        isDetailView = true;
                        showLineGraph(true);
                        showBarGraph(false);
                        mViewItems.clear();
                        mViewItems.add(getResources().getString(R.string.detail_option_switch_daily));
                        setCurrentDate(new DateTime(mCurrentDayMillis));
                        // Reloads the line chart from mDataPeriod, which still holds the week set
                        // on entering day view. Detail view therefore reopens on that week, not on
                        // the period picked before.
                        getGraphValues(mDataPeriod);
                        mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
                        mBarChart.setHighlightPerTapEnabled(false);

                    }


                    collapseSliderDayView();
                    mSelectableItemDayViewAdapter.notifyDataSetChanged();
                };

        // The time frame slider lists mPeriodItems, and taps go to the listener above.
        mSelectableItemTimeFrameAdapter = new SelectableItemTimeFrameAdapterMVC(mContext, mPeriodItems,
                listener);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);

        mSliderTimeFrame.setLayoutManager(mLayoutManager);
        mSliderTimeFrame.setItemAnimator(new DefaultItemAnimator());
        mSliderTimeFrame.setAdapter(mSelectableItemTimeFrameAdapter);

        mSliderTimeFrame.addItemDecoration( new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));

        mSelectableItemTimeFrameAdapter.notifyDataSetChanged();

        mSelectableItemDayViewAdapter = new SelectableItemDayViewAdapterMVC(mContext, mViewItems,
                listener1);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);

        mSliderDayView.setLayoutManager(mLayoutManager1);
        mSliderDayView.setItemAnimator(new DefaultItemAnimator());
        mSliderDayView.setAdapter(mSelectableItemDayViewAdapter);

        mSliderDayView.addItemDecoration( new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));

        mSelectableItemDayViewAdapter.notifyDataSetChanged();

        // Slider for Multidelete //
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(mContext);
        mSliderRecyclerForDelete.setLayoutManager(mLayoutManager2);
        mSliderRecyclerForDelete.setItemAnimator(new DefaultItemAnimator());
        mSliderRecyclerForDelete.addItemDecoration( new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));

        // Axes and legends are cached in fields because setLineGraphNew and setBarGraphNew reset
        // their ranges on every load.
        mLineGraphXAxis = mLineChart.getXAxis();
        mBarGraphXAxis = mBarChart.getXAxis();


        mLineGraphYAxis = mLineChart.getAxisLeft();
        mBarGraphYAxis = mBarChart.getAxisLeft();

        mLineGraphLegend = mLineChart.getLegend();
        mBarGraphLegend = mBarChart.getLegend();


        setLineChartProperties(mLineChart, mLineGraphXAxis, mLineGraphYAxis, mLineGraphLegend);
        setBarChartProperties(mBarChart, mBarGraphXAxis, mBarGraphYAxis, mBarGraphLegend);


        // First line chart load for the argument period. It runs after both charts are styled.
        if (mDataPeriod != null) {
            getGraphValues(mDataPeriod);

        }


        // Set to true after the first load, so the flag is true even when that load found no data
        // and cleared it.
        isIrrgularActive = true;
    }

    /**
     * Builds the list used to step day by day in day view. It holds the systolic and diastolic
     * day values up to today, sorted oldest first, and puts currentIndex on the shown day.
     */
    public void getDayViewGraphDate() {
        listForDayViewDateSystolic.clear();
        listForDayViewDateDiSystolic.clear();
        // The week is anchored at now, not at mCurrentDayMillis, so the list covers the week
        // around today.
        DataPeriod mAllDataPeriod = new DataPeriod(DateTime.now(), PeriodType.WEEK);
            List<Tracking> systolic = StatisticDetailLogic.loadDetailData(MeasureType.SYSTOLIC,
                    mAllDataPeriod);

            Collections.sort(systolic, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

        for (Tracking dis : systolic) {
            // Entries whose value is exactly -1.0 are left out, so the index range covers only
            // kept readings.
            if (dis.getValue() != -1.0) {
                listForDayViewDateSystolic.add(dis);
            }
        }

            List<Tracking> disystolic = StatisticDetailLogic.loadDetailData(MeasureType.DIASTOLIC,
                    mAllDataPeriod);

            Collections.sort(disystolic, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

        for (Tracking dis : disystolic) {
            if (dis.getValue() != -1.0) {
                listForDayViewDateDiSystolic.add(dis);
            }
        }

        // With an empty list, currentIndex keeps its previous value. Without an entry on the shown
        // day, it goes to the newest entry.
        if (listForDayViewDateSystolic != null) {
            if (listForDayViewDateSystolic.size() > 0) {
                currentIndex = listForDayViewDateSystolic.size() - 1;
                for (int i = 0; i < listForDayViewDateSystolic.size(); i++) {
                    // Dates are compared as local days, and every match overwrites currentIndex,
                    // so the last reading of that day wins. Example: entries on Mon, Tue, Tue with
                    // Tue shown gives currentIndex 2.
                    if (listForDayViewDateSystolic.get(i).getDate().toLocalDate().equals(new DateTime(mCurrentDayMillis).toLocalDate())) {
                        currentIndex = i;
                    }
                }
            }
        }
    }

    /**
     * Loads the bar chart for mCurrentDayMillis. It does nothing but invalidate when the systolic
     * list from the last load is empty. If that day has no systolic bar data, it first jumps to
     * the date of the newest entry in systolic. It merges the five measure types for the day into
     * one list for setBarGraphNew. If the merged list is still empty, it rebuilds the stepping
     * list for the week around mCurrent and retries with that week's newest reading.
     */
    public void getDayViewData(DateTime mCurrent) {

        if (systolic.size() > 0) {
            List<Tracking> mCalculationDataPeriod = new ArrayList<>();

            if (StatisticDetailLogic.loadBarChartData(MeasureType.SYSTOLIC,
                    mCurrentDayMillis) == null ||
                    StatisticDetailLogic.loadBarChartData(MeasureType.SYSTOLIC,
                            mCurrentDayMillis).size() <= 0) {
                // Here systolic still holds the previous load, for example the line chart
                // readings, so the day view falls back to the newest reading drawn before.
                mCurrentDayMillis = systolic.get(systolic.size() - 1).getDate().getMillis();
                setCurrentDate(new DateTime(mCurrentDayMillis));

            }

            // Each type is loaded separately and appended. setBarGraphNew splits them apart again
            // by type.
            mCalculationDataPeriod.addAll(StatisticDetailLogic.loadBarChartData(MeasureType.SYSTOLIC,
                    mCurrentDayMillis));
            mCalculationDataPeriod.addAll(StatisticDetailLogic.loadBarChartData(MeasureType.DIASTOLIC,
                    mCurrentDayMillis));
            mCalculationDataPeriod.addAll(StatisticDetailLogic.loadBarChartData(MeasureType.PULSERATE,
                    mCurrentDayMillis));
            mCalculationDataPeriod.addAll(StatisticDetailLogic.loadBarChartData(MeasureType.IRREGULARHEARTBEAT,
                    mCurrentDayMillis));
            mCalculationDataPeriod.addAll(StatisticDetailLogic.loadBarChartData(MeasureType.MOVEMENTINDICATOR,
                    mCurrentDayMillis));
            if (mCalculationDataPeriod.size() == 0) {
                listForDayViewDateSystolic.clear();
                listForDayViewDateDiSystolic.clear();
                // Unlike getDayViewGraphDate, this fallback week is anchored at mCurrent, the day
                // passed in.
                DataPeriod mAllDataPeriod = new DataPeriod(mCurrent, PeriodType.WEEK);
                List<Tracking> systolic = StatisticDetailLogic.loadDetailData(MeasureType.SYSTOLIC,
                        mAllDataPeriod);

                Collections.sort(systolic, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

                for (Tracking dis : systolic) {
                    if (dis.getValue() != -1.0) {
                        listForDayViewDateSystolic.add(dis);
                    }
                }

                List<Tracking> disystolic = StatisticDetailLogic.loadDetailData(MeasureType.DIASTOLIC,
                        mAllDataPeriod);

                Collections.sort(disystolic, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

                for (Tracking dis : disystolic) {
                    if (dis.getValue() != -1.0) {
                        listForDayViewDateDiSystolic.add(dis);
                    }
                }

                if (listForDayViewDateSystolic != null) {
                    if (listForDayViewDateSystolic.size() > 0) {
                        // Moves to the newest reading of that week, whose day is then loaded
                        // below.
                        currentIndex = listForDayViewDateSystolic.size() - 1;
                    }
                }

                if (currentIndex >= 0) {
                    if (listForDayViewDateSystolic.size() > 0) {
                        mCurrentDayMillis = listForDayViewDateSystolic.get(currentIndex).getDate().getMillis();
                        setCurrentDate(new DateTime(mCurrentDayMillis));

                        mCalculationDataPeriod.addAll(StatisticDetailLogic.loadBarChartData(MeasureType.SYSTOLIC,
                                mCurrentDayMillis));
                        mCalculationDataPeriod.addAll(StatisticDetailLogic.loadBarChartData(MeasureType.DIASTOLIC,
                                mCurrentDayMillis));
                        mCalculationDataPeriod.addAll(StatisticDetailLogic.loadBarChartData(MeasureType.PULSERATE,
                                mCurrentDayMillis));
                        mCalculationDataPeriod.addAll(StatisticDetailLogic.loadBarChartData(MeasureType.IRREGULARHEARTBEAT,
                                mCurrentDayMillis));
                        mCalculationDataPeriod.addAll(StatisticDetailLogic.loadBarChartData(MeasureType.MOVEMENTINDICATOR,
                                mCurrentDayMillis));
                    }
                }
            }

            // The arrows are usable only when the day has readings. Otherwise they are greyed and
            // disabled, and the bar chart is emptied.
            if (mCalculationDataPeriod.size() > 0) {
                mPrevDateButton.setEnabled(true);
                mForwardDateButton.setEnabled(true);
                setBarGraphNew(mCalculationDataPeriod);
            } else {
                mPrevDateButton.setBackgroundResource(R.drawable.ic_back_grey);
                mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
                mPrevDateButton.setEnabled(false);
                mForwardDateButton.setEnabled(false);
                if (mBarChart != null){
                    mBarChart.clear();
                    mBarChart.invalidate();
                }

                // This runs on the lists from the previous load, because setBarGraphNew was not
                // called. The three value texts are overwritten right after, so its averages do
                // not stay on screen.
                setTextValuesForDayViewGraph();
                // Zero falls in no category, so the bars go to their disabled look and the status
                // text is cleared.
                setWHOBarData(0, 0);
                isIrrgularActive = false;
                text_dia_bp.setText(MessageFormat.format("{0} mmHg \n DIA", String.format("", "-")));
                text_sys_bp.setText(MessageFormat.format("{0} mmHg \n SYS", String.format("", "-")));
                text_pul_bp.setText(MessageFormat.format("{0}/min \n PUL", String.format("", "-")));
            }
        } else {
            if (mBarChart != null){
                mBarChart.invalidate();
            }
        }
    }

    /**
     * Loads all five measure types for the given period, merges them into one list sorted by date
     * and drops entries of exactly -1.0. setLineGraphNew then splits them by type. The local
     * systolic shadows the field; the field is refilled only inside setLineGraphNew.
     */
    public void getGraphValues(DataPeriod mC) {
        List<Tracking> mCalculationDataPeriod = new ArrayList<Tracking>();


        List<Tracking> systolic = StatisticDetailLogic.loadDetailData(MeasureType.SYSTOLIC, mC);
            List<Tracking> disystolic = StatisticDetailLogic.loadDetailData(MeasureType.DIASTOLIC, mC);
            List<Tracking> pulse = StatisticDetailLogic.loadDetailData(MeasureType.PULSERATE, mC);
            List<Tracking> irregularHeartBeat = StatisticDetailLogic.loadDetailData(MeasureType.IRREGULARHEARTBEAT, mC);
            List<Tracking> movementIndicator = StatisticDetailLogic.loadDetailData(MeasureType.MOVEMENTINDICATOR, mC);


            systolic.addAll(disystolic);
            systolic.addAll(pulse);
            systolic.addAll(irregularHeartBeat);
            systolic.addAll(movementIndicator);

            Collections.sort(systolic, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));


        for (Tracking dis : systolic) {

            if (dis.getValue() != -1.0) {

                mCalculationDataPeriod.add(dis);
            }
        }


        // With data, both arrows are enabled and the line chart is rebuilt. setLineGraphNew then
        // sets the arrow images itself.
        if (mCalculationDataPeriod.size() > 0) {
            mPrevDateButton.setEnabled(true);
            mForwardDateButton.setEnabled(true);

            setLineGraphNew(mCalculationDataPeriod);
        } else {
            mPrevDateButton.setBackgroundResource(R.drawable.ic_back_grey);
            mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
            mPrevDateButton.setEnabled(false);
            mForwardDateButton.setEnabled(false);
            if (mLineChart != null) {

                mLineChart.clear();
                mLineChart.invalidate();
            }

            // Zero matches no category, so all six bars take their disabled look and the status
            // text is blanked.
            setWHOBarData(0,0);

            isIrrgularActive = false;

            // Runs with isIrrgularActive false, so it dims the irregular heartbeat text and turns
            // its icon off before the value texts are overwritten.
            setTextValuesForLineGraph();
            text_dia_bp.setText(MessageFormat.format("{0} mmHg \n DIA", String.format("", "-")));
            text_sys_bp.setText(MessageFormat.format("{0} mmHg \n SYS", String.format("", "-")));
            text_pul_bp.setText(MessageFormat.format("{0}/min \n PUL", String.format("", "-")));

        }
    }

    /**
     * Navigator callback that opens the add-measurement screen for the given type and time.
     */
    @Override
    public void onAddMeasurementClick(MeasureType measureType, long millis) {
        startActivityForResult(AddMeasurementActivity.getStartIntent(mContext, measureType, millis),
                REQUEST_ADD_MEASUREMENT);
    }

    /**
     * Picks the goal editor by measure type. Steps use the button editor; calories, sleep and
     * metabolic rate use the slider editor; every other type uses the value editor. With an
     * existing goal it passes mode 1 and the goal value truncated to int (7500.9 becomes "7500"),
     * otherwise mode 0 and an empty value.
     */
    @Override
    public void onAddGoalClick(MeasureType measureType, String goalTitle) {
        android.content.Intent startIntent;
        Goal goalForType = Session.getInstance(getContext()).getGoalForType(measureType);

        boolean isGoalAdded = StatisticHelper.isGoalAdded(goalForType);

        switch (measureType) {
            case STEPS:

                if (isGoalAdded) {
                    startIntent = AddGoalButtonsActivity.getStartIntent(getContext(), measureType,
                            1, "" + (int) goalForType.getValue());
                } else
                    startIntent = AddGoalButtonsActivity.getStartIntent(getContext(), measureType,
                            0, "");

                break;
            case CALORIES:
            case SLEEP:
            case METABOLICRATE:
                if (isGoalAdded) {
                    startIntent = AddGoalSliderActivity.getStartIntent(getContext(), measureType, 1, "" + (int) goalForType.getValue());
                } else
                    startIntent = AddGoalSliderActivity.getStartIntent(getContext(), measureType, 0, "");

                break;
            default:

                if (isGoalAdded) {
                    startIntent = AddGoalValueActivity.getStartIntent(getContext(), measureType, 1, "" + (int) goalForType.getValue());
                }
                else
                    startIntent = AddGoalValueActivity.getStartIntent(getContext(), measureType, 0, "");
                break;
        }

        startActivityForResult(startIntent, REQUEST_ADD_GOAL);

    }

    /**
     * Opens the live heart rate screen with a slide-in-from-bottom enter animation. It needs the
     * fragment attached, because it calls getActivity().
     */
    @Override
    public void onStartLiveHeartRateClick() {
        android.content.Intent startIntent = new android.content.Intent(mContext, HeartRateActivity.class);

        startActivityForResult(startIntent, REQUEST_LIVE_HEARTRATE);

        getActivity().overridePendingTransition(androidx.appcompat.R.anim.abc_slide_in_bottom, R.anim.anim_wait);
    }

    /**
     * OK results for the three request codes are consumed without reloading the charts. Any other
     * result is passed to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == android.app.Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_MEASUREMENT:
                case REQUEST_ADD_GOAL:
                case REQUEST_LIVE_HEARTRATE:
                    return;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        isTranslationStarted = true;

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        isTranslationStarted = false;

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }


    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    /**
     * In detail view, finds the reading under the centred point. When it is the selected reading
     * at either end and the drag points past that end, the view snaps back to it. When it is
     * another reading, the selection moves one step toward it, so one callback moves at most one
     * reading. Example: currentIndex 5 with the centre on x 3 calls setBackArrow, which gives 4.
     */
    @Override
    public void onChartTranslateCentered(MotionEvent me, float dX, float dY, MPPointF trueMPointF) {
        if (isDetailView) {
            Highlight mPoint = mLineChart.getHighlightByTouchPoint(trueMPointF.getX(), trueMPointF.getY());

            if (mPoint != null) {
                if ((int) mPoint.getX() == currentIndex) {

                    if (currentIndex == systolic.size() - 1) {
                        if (dX < 0) {
                            mLineChart.centerViewTo(currentIndex, 0F, YAxis.AxisDependency.LEFT);
                        }
                    }

                    if (currentIndex == 0) {
                        if (dX > 0) {
                            mLineChart.centerViewTo(currentIndex, 0F, YAxis.AxisDependency.LEFT);
                        }
                    }
                } else if (mPoint.getX() != currentIndex) {
                    if (currentIndex > mPoint.getX()) {
                        setBackArrow();
                    } else if (currentIndex < mPoint.getX()) {
                        setForwardArrow();
                    }

                }
            }
        }


    }

    /**
     * Bar selection in day view only. The bar's x is its list index, so it indexes systolic,
     * disystolic, pulseRate and irregular directly, and movementInd only when that list has
     * entries. It also records the index for getBPDeleteData.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

        if (!isDetailView) {
            mBarChart.setHighlightPerTapEnabled(true);
            int index = ((int) h.getX());
            currentIndexForBarGraph = index;
            setBarTextValue(index);
            setWHOBarData((int) systolic.get(index).getValue(), (int) disystolic.get(index).getValue());
            if (irregular.get(index).getValue() > 0.0) {
                displayIrregularHeartBeatIcon(true);
            } else {
                displayIrregularHeartBeatIcon(false);
            }

            if (movementInd.size() > 0) {
                if (movementInd.get(index).getValue() > 0.0) {
                    displayMovementIndicatorIcon(true);
                } else {
                    displayMovementIndicatorIcon(false);
                }
            }
        }
    }

    /**
     * Clearing a bar selection shows the day's averages again.
     */
    @Override
    public void onNothingSelected() {
        setTextValuesForDayViewGraph();
    }

    /**
     * Stores the date for later re-rendering and writes the label in the current period's format.
     * Example: with a YEAR period, a date in March 2023 shows as "March 2023"; with any other type
     * the day is included. mDataPeriod must be set first.
     */
    public void setCurrentDate(DateTime current) {
        mCurrentDateMillis = current.getMillis();
        String dateFormatString =
                mDataPeriod.getPeriodType() == PeriodType.YEAR ? DATE_FORMAT_MY
                        : DATE_FORMAT_DMY;


        mCurrentDate.setText(current.toString(dateFormatString));
    }

    /**
     * Fills the texts from the reading at currentIndex, each with one decimal (for example 128.0)
     * and the Ø prefix. The icons follow that reading's irregular and movement values only while
     * isIrrgularActive is set. The movement check also requires the list to reach currentIndex.
     */
    public void setTextValuesForLineGraph() {
        if (isIrrgularActive) {
            if (irregular.size() > 0) {
                if (irregular.get(currentIndex).getValue() > 0.0) {
                    displayIrregularHeartBeatIcon(true);
                } else {
                    displayIrregularHeartBeatIcon(false);
                }
                text_irregular_heartbeat.setAlpha(1F);

                if (movementInd.size() > 0 && movementInd.size() > currentIndex) {
                    if (movementInd.get(currentIndex).getValue() > 0.0) {
                        displayMovementIndicatorIcon(true);
                    } else {
                        displayMovementIndicatorIcon(false);
                    }
                }
            }
        } else {
            text_irregular_heartbeat.setAlpha(0.4F);
            displayIrregularHeartBeatIcon(false);
        }

        if (disystolic.size() > 0) {
            text_dia_bp.setText(MessageFormat
                    .format("{0} mmHg \n \u00d8 DIA",
                            String.format("%.1f", disystolic.get(currentIndex).getValue())));
        }
        if (systolic.size() > 0) {

            text_sys_bp.setText(MessageFormat
                    .format("{0} mmHg \n \u00d8 SYS",
                            String.format("%.1f", systolic.get(currentIndex).getValue())));
        }
        if (pulseRate.size() > 0) {

            text_pul_bp.setText(MessageFormat
                    .format("{0}/min \n \u00d8 PUL",
                            String.format("%.1f", pulseRate.get(currentIndex).getValue())));
        }
    }

    /**
     * Shows day averages. The irregular icon turns on when the irregular values sum above zero,
     * and the movement icon likewise. The averages are taken over systolic's length, with the
     * diastolic and pulse lists read at the same indices. Example: systolic 120 and 130 average to
     * 125.0, whose int value falls in category 1. With empty lists the divisions give NaN, the int
     * cast makes that 0, so the bars show as disabled, and the size checks leave the texts
     * unchanged.
     */
    public void setTextValuesForDayViewGraph() {
        double totalDa = 0;
        double totalSy = 0;
        double totalPulse = 0;

        double irregularBeatValues = 0.0;
        double movementIndValues = 0.0;
        if (isIrrgularActive) {
            if (irregular != null) {
                if (irregular.size() > 0) {
                    for (Tracking irregularHeart : irregular)
                        irregularBeatValues = irregularBeatValues + irregularHeart.getValue();

                    if (irregularBeatValues > 0.0) {
                        displayIrregularHeartBeatIcon(true);
                    } else {
                        displayIrregularHeartBeatIcon(false);
                    }

                    text_irregular_heartbeat.setAlpha(1F);

                    if (movementInd.size() > 0) {
                        for (Tracking movementI : movementInd)
                            movementIndValues = movementIndValues + movementI.getValue();

                        if (movementIndValues > 0.0) {
                            displayMovementIndicatorIcon(true);
                        } else {
                            displayMovementIndicatorIcon(false);
                        }
                    }
                }
            }
        } else {
            text_irregular_heartbeat.setAlpha(0.4F);
            displayIrregularHeartBeatIcon(false);
            displayMovementIndicatorIcon(false);
        }


        for (int i = 0; i < systolic.size(); i++) {
            totalDa = totalDa + disystolic.get(i).getValue();
            totalSy = totalSy + systolic.get(i).getValue();
            totalPulse = totalPulse + pulseRate.get(i).getValue();
        }


        double averageDb = totalSy / systolic.size();
        double averageDa = totalDa / disystolic.size();
        double averageP = totalPulse / pulseRate.size();

        setWHOBarData((int) averageDb, (int) averageDa);


        if (disystolic.size() > 0) {

            text_dia_bp.setText(MessageFormat
                    .format("{0} mmHg \n \u00d8 DIA",
                            String.format("%.1f", averageDa)));
        }
        if (systolic.size() > 0) {
            text_sys_bp.setText(MessageFormat
                    .format("{0} mmHg \n \u00d8 SYS",
                            String.format("%.1f", averageDb)));
        }
        if (pulseRate.size() > 0) {
            text_pul_bp.setText(MessageFormat
                    .format("{0}/min \n \u00d8 PUL",
                            String.format("%.1f", averageP)));
        }


    }

    /**
     * Writes one reading's values without the Ø prefix, because a tapped bar shows that reading,
     * not an average.
     */
    private void setBarTextValue(int index) {

        text_dia_bp.setText(MessageFormat
                .format("{0} mmHg \n DIA",
                        String.format("%.1f", disystolic.get(index).getValue())));
        text_sys_bp.setText(MessageFormat
                .format("{0} mmHg \n SYS",
                        String.format("%.1f", systolic.get(index).getValue())));
        text_pul_bp.setText(MessageFormat
                .format("{0}/min \n PUL",
                        String.format("%.1f", pulseRate.get(index).getValue())));

    }

    /**
     * Highlights the selected reading in data set 0 (SYS) and data set 1 (DIA). It relies on
     * setLineGraphNew giving each entry its list index as x and adding SYS before DIA.
     */
    public void setHighlightValuesOnGraph() {
        Highlight[] h = new Highlight[]{
                new Highlight(currentIndex, (float) systolic.get(currentIndex).getValue(), 0),
                new Highlight(currentIndex, (float) disystolic.get(currentIndex).getValue(), 1)
        };
        mLineChart.highlightValues(h);
    }

    /**
     * Steps one reading back and stops at index 0. In detail view it greys back at 0, enables
     * forward when there is more than one reading, then updates texts, bars, date and highlight
     * and centres the chart on the reading in 200 ms. In day view it moves to the previous entry
     * of listForDayViewDateSystolic and reloads that day's bars through getDayViewData. Example:
     * three entries at index 2 go to index 1 with both arrows active.
     */
    public void setBackArrow() {

        if (isDetailView) {
            if (currentIndex != 0) {

                currentIndex = currentIndex - 1;

                if (currentIndex > -1) {
                    if (currentIndex == 0) {
                        mPrevDateButton.setBackgroundResource(R.drawable.ic_back_grey);
                    } else {
                        mPrevDateButton.setBackgroundResource(R.drawable.button_previous);
                    }

                    if (systolic.size() > 1) {
                        mForwardDateButton.setBackgroundResource(R.drawable.ic_next);
                    } else {
                        mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
                    }

                    if (systolic.size() > 0) {
                        setTextValuesForLineGraph();
                        setWHOBarData((int) systolic.get(currentIndex).getValue(), (int) disystolic.get(currentIndex).getValue());

                        mLineChart.centerViewToAnimated(
                                currentIndex,
                                0f,
                                YAxis.AxisDependency.LEFT,
                                200
                        );
                        setCurrentDate(systolic.get(currentIndex).getDate());
                        setHighlightValuesOnGraph();
                    }
                } else {
                    mPrevDateButton.setBackgroundResource(R.drawable.ic_back_grey);
                }


            }
        } else {
            if (currentIndex != 0) {

                currentIndex = currentIndex - 1;

                if (currentIndex > -1) {
                    if (currentIndex == 0) {
                        mPrevDateButton.setBackgroundResource(R.drawable.ic_back_grey);
                    } else {

                        mPrevDateButton.setBackgroundResource(R.drawable.button_previous);
                    }
                    if (listForDayViewDateSystolic.size() > 1) {
                        mForwardDateButton.setBackgroundResource(R.drawable.ic_next);
                    } else {
                        mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
                    }
                    if (listForDayViewDateSystolic.size() > 0) {
                        // This runs on the lists of the day being left. getDayViewData then
                        // reloads the new day and recomputes texts and bars through
                        // setBarGraphNew.
                        setTextValuesForDayViewGraph() ;
                        setWHOBarData((int) listForDayViewDateSystolic.get(currentIndex).getValue(), (int) listForDayViewDateDiSystolic.get(currentIndex).getValue());
                        mCurrentDayMillis = listForDayViewDateSystolic.get(currentIndex).getDate().getMillis();
                        setCurrentDate(new DateTime(mCurrentDayMillis));
                        getDayViewData(new DateTime(mCurrentDayMillis));
                    }
                } else {
                    mPrevDateButton.setBackgroundResource(R.drawable.ic_back_grey);
                }
            }
        }
    }

    /**
     * Steps one reading forward and stops at the last index, where forward turns grey. Example:
     * four readings at index 2 go to 3 and grey forward. The detail branch refreshes texts, bars,
     * date, highlight and chart centre. The day branch updates mCurrentDayMillis and reloads that
     * day through getDayViewData.
     */
    public void setForwardArrow() {
        if (isDetailView) {

            if (currentIndex != systolic.size() - 1) {


                currentIndex = currentIndex + 1;

                if ((currentIndex) > systolic.size() - 1) {
                    mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
                    mPrevDateButton.setBackgroundResource(R.drawable.button_previous);
                } else {
                    if ((currentIndex) < systolic.size()) {

                        if (currentIndex == systolic.size() - 1) {
                            mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
                        } else {
                            mForwardDateButton.setBackgroundResource(R.drawable.button_next);
                        }
                        if (systolic.size() > 1) {
                            mPrevDateButton.setBackgroundResource(R.drawable.button_previous);
                        } else {
                            mPrevDateButton.setBackgroundResource(R.drawable.button_previous_grey);
                        }


                        setTextValuesForLineGraph();

                        if (systolic.size() > 0) {
                            setWHOBarData((int) systolic.get(currentIndex).getValue(), (int) disystolic.get(currentIndex).getValue());
                            mLineChart.centerViewToAnimated(
                                    currentIndex,
                                    0f,
                                    YAxis.AxisDependency.LEFT,
                                    200
                            );

                            setCurrentDate(systolic.get(currentIndex).getDate());
                            setHighlightValuesOnGraph();
                        }
                    }
                }


            }
        } else {
            if (currentIndex != listForDayViewDateSystolic.size() - 1) {

                currentIndex = currentIndex + 1;

                if ((currentIndex) > listForDayViewDateSystolic.size() - 1) {
                    mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
                    mPrevDateButton.setBackgroundResource(R.drawable.button_previous);
                } else {
                    if ((currentIndex) < listForDayViewDateSystolic.size()) {

                        if (currentIndex == listForDayViewDateSystolic.size() - 1) {

                            mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
                        } else {
                            mForwardDateButton.setBackgroundResource(R.drawable.button_next);
                        }
                        if (listForDayViewDateSystolic.size() > 1) {
                            mPrevDateButton.setBackgroundResource(R.drawable.button_previous);
                        } else {
                            mPrevDateButton.setBackgroundResource(R.drawable.button_previous_grey);
                        }


                        setTextValuesForDayViewGraph() ;

                        if (listForDayViewDateSystolic.size() > 0) {
                            mCurrentDayMillis = listForDayViewDateSystolic.get(currentIndex).getDate().getMillis();
                            // The bars set here are replaced right away, because getDayViewData
                            // reloads the day and setBarGraphNew sets them from the newest
                            // reading.
                            if (systolic.size() > 0 && disystolic.size() > 0) {
                                setWHOBarData((int) listForDayViewDateSystolic.get(currentIndex).getValue(), (int) listForDayViewDateSystolic.get(currentIndex).getValue());
                            }
                            setCurrentDate(new DateTime(mCurrentDayMillis));
                            getDayViewData(new DateTime(mCurrentDayMillis));
                        }
                    }
                }


            }
        }
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.slider_title) {
            collapseSliderTimeFrame();
        } else if (viewId == R.id.bar_chart) {
            if (diastolicDataSet != null && systolicDataSet != null) {
                diastolicDataSet.setHighlightEnabled(true);
                systolicDataSet.setHighlightEnabled(true);

            }

        } else if (viewId == R.id.slider_title_view) {
            collapseSliderDayView();
        } else if (viewId == R.id.btn_arrow_back) {
            setBackArrow();
        } else if (viewId == R.id.btn_arrow_forward) {

            setForwardArrow();
        } else if (viewId == R.id.btn_menu) {
            // The menu button opens the day/detail slider, not the time frame slider.
            expandSliderDayView();
        } else if (viewId == R.id.img_bp_info) {


            // Opens one of two manual documents with ACTION_VIEW. The second is used when no
            // device is stored or when the stored device's name matches one model's display name,
            // ignoring case.
            String url ="";
            if (mDevice != null && !mDevice.getName().
                    equalsIgnoreCase(ObsaniaBluetoothDevice.SM400.getDisplayName())) {
                url = "https://manuals.example/downloads/monitor-a-manual.pdf";
            } else {
                url = "https://manuals.example/downloads/monitor-b-manual.pdf";
            }

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (viewId == R.id.delete_btn_lay) {
            // Collects the deletable readings for the selected reading and opens the delete slider
            // when there are any.
            getBPDeleteData();
        } else if (viewId == R.id.slider_title_for_delete) {
            /// DO NOTHING

        } else if (viewId == R.id.image_cross) {
            collapseSliderForDelete();
        } else if (viewId == R.id.image_multi_delete) {

            mAdapterDeleteData.onDeleteClick();
        }


    }

    /**
     * Gathers the readings that share the selected reading's time for the delete slider. The index
     * is currentIndex in detail view and the tapped bar in day view, and it is applied to
     * systolic. For a YEAR period it groups the whole year's tracking data by type; otherwise it
     * loads each type for that exact timestamp. Despite the names, listSystolic receives PULSERATE
     * entries and listPulseRate IRREGULARHEARTBEAT entries in both branches, and the adapter gets
     * them in that order.
     */
    private void getBPDeleteData() {
        List<Tracking> listBP = new ArrayList<>();
        List<Tracking> listDiSystolic = new ArrayList<>();
        List<Tracking> listSystolic = new ArrayList<>();
        List<Tracking> listPulseRate = new ArrayList<>();
        List<Tracking> listIrregularHeartBeat = new ArrayList<>();
        List<Tracking> listMovementIndicator = new ArrayList<>();

        int index = isDetailView ? currentIndex : currentIndexForBarGraph;
        if (systolic.size() > 0) {
            List<Tracking> mCalculationDataPeriod = new ArrayList<>();
            if (mDataPeriod.getPeriodType().equals(PeriodType.YEAR)) {
                List<Tracking> mTrackingForYear = TrackingHelper.getInstance().getTrackingDataForYear(systolic.get(index).getDate());

                for (Tracking groupedTracking : mTrackingForYear) {
                    if (groupedTracking.getType().equals(MeasureType.SYSTOLIC)) {
                        listBP.add(groupedTracking);

                    } else if (groupedTracking.getType().equals(MeasureType.DIASTOLIC)) {
                        listDiSystolic.add(groupedTracking);

                    } else if (groupedTracking.getType().equals(MeasureType.PULSERATE)) {
                        listSystolic.add(groupedTracking);

                    } else if (groupedTracking.getType().equals(MeasureType.IRREGULARHEARTBEAT)) {
                        listPulseRate.add(groupedTracking);

                    } else if (groupedTracking.getType().equals(MeasureType.MOVEMENTINDICATOR)) {
                        listMovementIndicator.add(groupedTracking);

                    }
                }
            } else {

                listBP = StatisticDetailLogic.loadDeletableData(MeasureType.SYSTOLIC, systolic.get(index).getDate().getMillis());
                listDiSystolic = StatisticDetailLogic.loadDeletableData(MeasureType.DIASTOLIC, systolic.get(index).getDate().getMillis());
                listPulseRate = StatisticDetailLogic.loadDeletableData(MeasureType.IRREGULARHEARTBEAT, systolic.get(index).getDate().getMillis());
                listSystolic = StatisticDetailLogic.loadDeletableData(MeasureType.PULSERATE, systolic.get(index).getDate().getMillis());
                listMovementIndicator = StatisticDetailLogic.loadDeletableData(MeasureType.MOVEMENTINDICATOR, systolic.get(index).getDate().getMillis());
            }


            // The slider opens only when systolic readings exist. A new selection map and adapter
            // are built each time, so the slider never shows a previous selection.
            if (listBP.size() > 0) {
                expandSliderForDelete();
                tempMultiListValues = new HashMap<>();
                mAdapterDeleteData = new AdapterDeleteBPItem(mContext, this, listBP, listDiSystolic, listPulseRate, listSystolic, listMovementIndicator, mDataPeriod, mCurrentDayMillis, isDetailView, tempMultiListValues);
                mSliderRecyclerForDelete.setAdapter(mAdapterDeleteData);
                mAdapterDeleteData.notifyDataSetChanged();
            }

        }
    }

    /**
     * Wipes the "timeFrame" preferences before detaching, while mContext is still the attached
     * context.
     */
    @Override
    public void onDetach() {
        clearSelectedItemPosition(mContext);

        super.onDetach();
    }

    /**
     * The period slider opens only while the line chart is visible, so it is unavailable in day
     * view.
     */
    public void onCalenderButtonClick() {
        if (mLineChart.getVisibility() == View.VISIBLE)
            expandSliderTimeFrame();
    }

    public void onShareButtonClick() {


    }

    /**
     * Tap highlighting is off because the code highlights the selected reading itself through
     * setHighlightValuesOnGraph. Dragging is allowed but scaling is not, and the x labels and
     * right axis are hidden.
     */
    private void setLineChartProperties(LineChart chart, XAxis mXAxis, YAxis mYAxis, Legend legend) {
        chart.setHighlightPerTapEnabled(false);

        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);

        // axes
        mXAxis.setDrawLabels(false);
        mXAxis.setDrawAxisLine(false);

        mYAxis.setDrawGridLines(true);
        mYAxis.setDrawLabels(true);
        mYAxis.setDrawAxisLine(false);
        mXAxis.setDrawGridLines(false);

        chart.getAxisRight().setEnabled(false);

        legend.setFormSize(8f);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(8f);
        legend.setTextColor(Color.BLACK);
        legend.setXEntrySpace(5f);
        legend.setYEntrySpace(1f);
    }

    /**
     * Unlike the line chart, the bar chart allows scaling and labels its x axis with the reading
     * times, one label per whole index.
     */
    private void setBarChartProperties(BarChart chart, XAxis mXAxis, YAxis mYAxis, Legend legend) {
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        mYAxis.setDrawGridLines(true);
        mYAxis.setDrawLabels(true);
        mYAxis.setDrawAxisLine(false);

        // X axis
        mXAxis.setDrawLabels(true);
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(false);


        chart.getAxisRight().setEnabled(false);

        legend.setFormSize(8f);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(8f);
        legend.setTextColor(Color.BLACK);
        legend.setXEntrySpace(2f);
        legend.setYEntrySpace(5f);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setTextSize(8f);
        mXAxis.setTextColor(Color.BLACK);
        mXAxis.enableAxisLineDashedLine(1f, 2f, 5f);
        mXAxis.setAxisLineColor(Color.RED);
        mXAxis.setLabelCount(6);

        mXAxis.setGranularity(1f);
        // Turns an x value into the time of the systolic reading at that rounded index, formatted
        // "hh:mm a" in US locale. Example: 2.4 rounds to 2, and its reading at 14:05 shows as
        // "02:05 PM". Values outside the list give an empty label. The formatter reads the field
        // when drawing, so it always follows the latest load.
        mXAxis.setValueFormatter(new IndexAxisValueFormatter() {

            private SimpleDateFormat mFormat = new SimpleDateFormat("hh:mm a", Locale.US);

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = Math.round(value);

                if (index >= 0 && index < systolic.size())
                    return mFormat.format(systolic.get(index).getDate().getMillis());
                else
                    return "";
            }
        });


        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setDrawLabels(false);
    }

    /**
     * Splits the day's mixed readings into the five type lists, sorts each by date and draws
     * systolic and diastolic as two bar sets with x equal to the list index. The newest reading is
     * preselected and the texts show the day's averages. The y range spans the positive values
     * with 10 of padding on each side; for example, readings from 78 to 142 give an axis from 68
     * to 152. The view starts zoomed 3x horizontally and centred at x 0.
     */
    private void setBarGraphNew(List<Tracking> mC) {


        if (mBarChart != null){
            mBarChart.invalidate();
        }
        ArrayList<BarEntry> sys = new ArrayList<>();

        systolic.clear();
        disystolic.clear();
        irregular.clear();
        pulseRate.clear();
        movementInd.clear();

        for (Tracking track : mC) {
            if (track.getType() == MeasureType.SYSTOLIC) {
                systolic.add(track);
            } else if (track.getType() == MeasureType.DIASTOLIC) {
                disystolic.add(track);
            } else if (track.getType() == MeasureType.PULSERATE) {
                pulseRate.add(track);
            } else if (track.getType() == MeasureType.IRREGULARHEARTBEAT) {
                irregular.add(track);
            } else if (track.getType() == MeasureType.MOVEMENTINDICATOR) {
                movementInd.add(track);
            }
        }


        Collections.sort(systolic, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

        Collections.sort(disystolic, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

        Collections.sort(pulseRate, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

        Collections.sort(irregular, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

        Collections.sort(movementInd, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));


        int i;
        for (i = 0; i < systolic.size(); i++) {
            BarEntry itemBarEntry = new BarEntry(i, (float) systolic.get(i).getValue());
            sys.add(itemBarEntry);
        }

        if (systolic.size() > 0) {
            currentIndexForBarGraph = systolic.size() - 1;

            // The newest reading sets the category bars first. setTextValuesForDayViewGraph,
            // called next, then sets them again from the day's averages.
            setWHOBarData((int) systolic.get(currentIndexForBarGraph).getValue(),
                    (int) disystolic.get(currentIndexForBarGraph).getValue());

            setTextValuesForDayViewGraph();

            systolicDataSet = new BarDataSet(sys, "SYS");

            systolicDataSet.setDrawIcons(false);
            systolicDataSet.setHighlightEnabled(false);
            systolicDataSet.setColor(getResources().getColor(R.color.systolic_line));


            systolicDataSet.setValueTextSize(9f);
            systolicDataSet.setDrawValues(false);


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(systolicDataSet);


            ArrayList<BarEntry> dia = new ArrayList<>();

            int j = 0;
            for (j = 0; j < disystolic.size(); j++) {
                BarEntry itemBarEntry = new BarEntry(j, ((float) disystolic.get(j).getValue()));
                dia.add(itemBarEntry);

            }

            diastolicDataSet = new BarDataSet(dia, "DIA");
            diastolicDataSet.setDrawIcons(false);
            diastolicDataSet.setHighlightEnabled(false);
            diastolicDataSet.setColor(getResources().getColor(R.color.disystolic_line));


            diastolicDataSet.setValueTextSize(6f);
            diastolicDataSet.setDrawValues(false);

            dataSets.add(diastolicDataSet);

            BarData data = new BarData(dataSets);
            data.setBarWidth(0.3f);


            double maxV = 0.0, minV = java.lang.Integer.MAX_VALUE;
            for (Tracking tracking : systolic) {
                if (tracking.getValue() > 0.0) {

                    if (maxV < tracking.getValue()) {
                        maxV = tracking.getValue();
                    }
                    if (minV > tracking.getValue()) {
                        minV = tracking.getValue();
                    }
                }
            }

            for (Tracking tracking : disystolic) {
                if (tracking.getValue() > 0.0) {

                    if (maxV < tracking.getValue()) {
                        maxV = tracking.getValue();
                    }
                    if (minV > tracking.getValue()) {
                        minV = tracking.getValue();
                    }
                }
            }
            float maxt = (float) maxV + 10;

            // If no reading is above zero, minV stays at Integer.MAX_VALUE, so the axis runs from
            // 0 to 10.
            float mint = minV == java.lang.Integer.MAX_VALUE
                    ? 0
                    : (float) minV - 10;

            mBarChart.setData(data);
            // Registered on each load, so a click on the chart reaches onClick and turns
            // highlighting on.
            mBarChart.setOnClickListener(this);

            mBarGraphYAxis.setAxisMinimum(mint);
            mBarGraphYAxis.setAxisMaximum(maxt);
            mBarGraphYAxis.setLabelCount(11, true);
            mBarGraphYAxis.setSpaceMax(2f);
            mBarGraphYAxis.setSpaceMax(2f);

            mBarGraphXAxis.setSpaceMin(8f);
            mBarGraphXAxis.setSpaceMax(8f);
            mBarChart.setScaleMinima(3f, 1f);

            mBarChart.centerViewToAnimated(
                    0,
                    0f,
                    YAxis.AxisDependency.LEFT,
                    200
            );
        } else {
            mPrevDateButton.setBackgroundResource(R.drawable.ic_back_grey);
            mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
        }
    }

    /**
     * Splits the period's readings into the five type lists, sorts each by date and draws systolic
     * and diastolic as two lines with x equal to the list index. The newest reading becomes
     * currentIndex and sets the date, texts and category bars. Back is active only with more than
     * one reading. The y range pads the positive values by 5 on each side, and the view starts
     * zoomed 4x horizontally.
     */
    private void setLineGraphNew(List<Tracking> mC) {
        ArrayList<Entry> systolicValues = new ArrayList<>();

        systolic.clear();
        disystolic.clear();
        irregular.clear();
        pulseRate.clear();
        movementInd.clear();


        for (Tracking track : mC) {
            if (track.getType() == MeasureType.SYSTOLIC) {
                systolic.add(track);
            } else if (track.getType() == MeasureType.DIASTOLIC) {
                disystolic.add(track);
            } else if (track.getType() == MeasureType.PULSERATE) {
                pulseRate.add(track);
            } else if (track.getType() == MeasureType.IRREGULARHEARTBEAT) {
                irregular.add(track);
            } else if (track.getType() == MeasureType.MOVEMENTINDICATOR) {
                movementInd.add(track);
            }
        }


        Collections.sort(systolic, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));


        Collections.sort(disystolic, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

        Collections.sort(pulseRate, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

        Collections.sort(irregular, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));

        Collections.sort(movementInd, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));


        int i;
        for (i = 0; i < systolic.size(); i++) {
            // BarEntry is an Entry, so these points work in the LineDataSet like the diastolic
            // Entry points do.
            BarEntry itemBarEntry = new BarEntry(i, (float) systolic.get(i).getValue());
            systolicValues.add(itemBarEntry);
        }

        if (systolic.size() > 0) {
            currentIndex = systolic.size() - 1;
            setCurrentDate(systolic.get(currentIndex).getDate());

            setWHOBarData((int) systolic.get(currentIndex).getValue(),
                    (int) disystolic.get(currentIndex).getValue());
            setTextValuesForLineGraph();

            if (systolic.size() == 1) {
                mPrevDateButton.setBackgroundResource(R.drawable.ic_back_grey);
                mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);

            } else {
                mPrevDateButton.setBackgroundResource(R.drawable.ic_back);
                mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
            }


            LineDataSet set1;

            set1 = new LineDataSet(systolicValues, "SYS");
            set1.setDrawHighlightIndicators(false);
            set1.setDrawIcons(false);

            set1.setColor(getResources().getColor(R.color.systolic_line));
            set1.setCircleColor(getResources().getColor(R.color.systolic_line));
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);

            set1.setValueTextSize(9f);
            set1.setDrawValues(false);


            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            set1.setDrawFilled(false);

            dataSets.add(set1);


            ArrayList<Entry> diaValues = new ArrayList<>();


            int j = 0;
            for (j = 0; j < disystolic.size(); j++) {
                Entry entry = new Entry(j, ((float) disystolic.get(j).getValue()));
                diaValues.add(entry);

            }
            LineDataSet set2;


            set2 = new LineDataSet(diaValues, "DIA");
            set2.setDrawHighlightIndicators(false);
            set2.setDrawIcons(false);

            set2.setColor(getResources().getColor(R.color.disystolic_line));
            set2.setCircleColor(getResources().getColor(R.color.disystolic_line));
            set2.setCircleRadius(3f);
            set2.setDrawCircleHole(false);

            set2.setValueTextSize(6f);
            set2.setDrawValues(false);

            set2.setDrawFilled(false);

            dataSets.add(set2);

            LineData data = new LineData(dataSets);


            double maxV = 0.0, minV = Integer.MAX_VALUE;
            for (Tracking tracking : systolic) {
                if (tracking.getValue() > 0.0) {

                    if (maxV < tracking.getValue()) {
                        maxV = tracking.getValue();
                    }
                    if (minV > tracking.getValue()) {
                        minV = tracking.getValue();
                    }
                }
            }

            for (Tracking tracking : disystolic) {
                if (tracking.getValue() > 0.0) {

                    if (maxV < tracking.getValue()) {
                        maxV = tracking.getValue();
                    }
                    if (minV > tracking.getValue()) {
                        minV = tracking.getValue();
                    }
                }
            }
            float maxt = (float) maxV + 5;

            // If no reading is above zero, minV stays at Integer.MAX_VALUE, so the axis runs from
            // 0 to 5.
            float mint = minV == java.lang.Integer.MAX_VALUE
                    ? 0
                    : (float) minV - 5;

            // set data
            mLineChart.setData(data);

            mLineGraphYAxis.setAxisMinimum(mint);
            mLineGraphYAxis.setAxisMaximum(maxt);
            mLineGraphYAxis.setLabelCount(11, true);
            mLineGraphYAxis.setSpaceMax(2f);
            mLineGraphYAxis.setSpaceMax(2f);

            mLineGraphXAxis.setSpaceMin(8f);
            mLineGraphXAxis.setSpaceMax(8f);
            mLineChart.setScaleMinima(4f, 1f);

            // Highlights the newest systolic and diastolic points, which currentIndex was set to
            // above.
            setHighlightValuesOnGraph();
            mLineChart.centerViewToAnimated(
                    -1f,
                    0f,
                    YAxis.AxisDependency.LEFT,
                    200
            );
            setTextValuesForLineGraph();
        } else {
            mPrevDateButton.setBackgroundResource(R.drawable.ic_back_grey);
            mForwardDateButton.setBackgroundResource(R.drawable.ic_next_grey);
        }
    }

    /**
     * Reads the arguments stored by getInstance. The data period argument must be non-null,
     * because its type is read at once. The stored onboarding device chooses the manual opened
     * from the info button.
     */
    private void getData() {
        mMeasureType = (MeasureType) getArguments().getSerializable("arg.measure.type");
        mPeriod = getArguments().getParcelable("arg.data.period");
        mPeriodType = mPeriod.getPeriodType();
        mCurrentDayMillis = getArguments().getLong("arg.current.day");

        mDevice = Session.getInstance(getContext()).getOnboardingDevice();
    }

    /**
     * The three sliders share one background view. Expanding shows it, and any collapse hides it
     * again.
     */
    private void expandSliderTimeFrame() {
        mSliderPanelBg.setVisibility(View.VISIBLE);
        mSliderUpPanelTimeFrame.setVisibility(View.VISIBLE);
    }

    public void collapseSliderTimeFrame() {
        mSliderUpPanelTimeFrame.setVisibility(View.GONE);
        mSliderPanelBg.setVisibility(View.GONE);
    }


    private void expandSliderForDelete() {
        mSliderPanelBg.setVisibility(View.VISIBLE);
        mSliderUpPanelForDelete.setVisibility(View.VISIBLE);
    }

    public void collapseSliderForDelete() {
        mSliderUpPanelForDelete.setVisibility(View.GONE);
        mSliderPanelBg.setVisibility(View.GONE);
    }

    public void showHideMultiDeleteIcon(boolean isVisible) {
        if (isVisible) {
            mImageMultiDelete.setVisibility(View.VISIBLE);
        } else {
            mImageMultiDelete.setVisibility(View.GONE);
        }
    }


    private void expandSliderDayView() {
        mSliderPanelBg.setVisibility(View.VISIBLE);
        mSliderUpPanelDayView.setVisibility(View.VISIBLE);
    }

    public void collapseSliderDayView() {
        mSliderUpPanelDayView.setVisibility(View.GONE);
        mSliderPanelBg.setVisibility(View.GONE);
    }

    public boolean isSliderTimeFrameOpen() {
        return mSliderUpPanelTimeFrame.getVisibility() == View.VISIBLE;
    }

    public boolean isSliderDayViewOpen() {
        return mSliderUpPanelDayView.getVisibility() == View.VISIBLE;
    }

    private void clearSelectedItemPosition(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("timeFrame",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.clear();
        editor.apply();
    }


    /**
     * Looks up the six category bars in the inflated layout. The set...Background methods need
     * them bound before use.
     */
    private void intializeWHOBars() {
        mBpNormalLow = mView.findViewById(R.id.who_normal_low);
        mBpNormalMid = mView.findViewById(R.id.who_normal_mid);
        mBpNormalHigh = mView.findViewById(R.id.who_normal_high);
        mBpMid = mView.findViewById(R.id.who_mid);
        mBpHigh = mView.findViewById(R.id.who_high);
        mBpNormalExtreme = mView.findViewById(R.id.who_extreme);
    }

    /**
     * Maps category 0 to 5 to the method that highlights that bar. Any other number changes
     * nothing.
     */
    public void setColor(int chartNum) {
        switch (chartNum) {
            case 0:
                setNormalLowBackground();
                break;
            case 1:
                setNormalMidBackground();
                break;
            case 2:
                setNormalHighBackground();
                break;
            case 3:
                setMidBackground();
                break;
            case 4:
                setHighBackground();
                break;
            case 5:
                setExtremeBackground();
                break;
        }
    }

    /**
     * Puts each value in a category: systolic below 120, 120 to 129, 130 to 139, 140 to 159, 160
     * to 179, and 180 to 999; diastolic below 80, 80 to 84, 85 to 89, 90 to 99, 100 to 109, and
     * 110 to 999. The higher of the two categories is shown. Example: 135 over 92 gives systolic 2
     * and diastolic 3, so category 3. A value of 0 or less, or 1000 and above, counts as -1. So 0
     * over 85 shows category 2, and 0 over 0 disables all bars.
     */
    private void setWHOBarData(int systolicVal, int diastolicVal) {

        int systolicChart = -1;
        int diastolicChart = -1;


        if (systolicVal > 0 && systolicVal < 120) {
            systolicChart = 0;
        } else if (systolicVal >= 120 && systolicVal < 130) {
            systolicChart = 1;
        } else if (systolicVal >= 130 && systolicVal < 140) {
            systolicChart = 2;
        } else if (systolicVal >= 140 && systolicVal < 160) {
            systolicChart = 3;
        } else if (systolicVal >= 160 && systolicVal < 180) {
            systolicChart = 4;
        } else if (systolicVal >= 180 && systolicVal < 1000) {
            systolicChart = 5;
        }

        if (diastolicVal > 0 && diastolicVal < 80) {
            diastolicChart = 0;
        } else if (diastolicVal >= 80 && diastolicVal < 85) {
            diastolicChart = 1;
        } else if (diastolicVal >= 85 && diastolicVal < 90) {
            diastolicChart = 2;
        } else if (diastolicVal >= 90 && diastolicVal < 100) {
            diastolicChart = 3;
        } else if (diastolicVal >= 100 && diastolicVal < 110) {
            diastolicChart = 4;
        } else if (diastolicVal >= 110 && diastolicVal < 1000) {
            diastolicChart = 5;
        }

        if (systolicChart != -1 || diastolicChart != -1) {
            if (systolicChart == -1 && diastolicChart == -1) {
                setDesableBackground();
            } else if (diastolicChart < systolicChart) {
                setColor(systolicChart);
            } else {
                setColor(diastolicChart);
            }

        } else
            setDesableBackground();

    }


    /**
     * The leading space keeps a gap before the status word in the label.
     */
    private void setWHOTxt(String data) {
        mBPStatus.setText(MessageFormat.format(" {0}", data));
    }

    /**
     * All six bars get their opaque drawable, and the status text is blanked and reset to the
     * default colour.
     */
    private void setDesableBackground() {
        mBpNormalLow.setBackground(getResources().getDrawable(R.drawable.bg_who_green_mid_opaque));
        mBpNormalMid.setBackground(getResources().getDrawable(R.drawable.bg_who_green_mid_opaque));
        mBpNormalHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_green_high_opaque));
        mBpMid.setBackground(getResources().getDrawable(R.drawable.bg_who_yellow_opaque));
        mBpHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_orange_opaque));
        mBpNormalExtreme.setBackground(getResources().getDrawable(R.drawable.bg_who_red_opaque));
        mBPStatus.setText(" ");
        mBPStatus.setTextColor(getResources().getColor(R.color.default_font_color));

    }

    /**
     * Each of the six set...Background methods gives its own bar the full drawable and the other
     * five their opaque drawable. It then writes that category's status text and colour, so
     * exactly one bar stands out after any call.
     */
    private void setNormalLowBackground() {
        mBpNormalLow.setBackground(getResources().getDrawable(R.drawable.bg_who_green_low));
        mBpNormalMid.setBackground(getResources().getDrawable(R.drawable.bg_who_green_mid_opaque));
        mBpNormalHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_green_high_opaque));
        mBpMid.setBackground(getResources().getDrawable(R.drawable.bg_who_yellow_opaque));
        mBpHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_orange_opaque));
        mBpNormalExtreme.setBackground(getResources().getDrawable(R.drawable.bg_who_red_opaque));
        setWHOTxt(getActivity().getResources().getString(R.string.txt_optimal));
        mBPStatus.setTextColor(getResources().getColor(R.color.color_optimal));
    }

    private void setNormalMidBackground() {
        mBpNormalLow.setBackground(getResources().getDrawable(R.drawable.bg_who_green_low_opaque));
        mBpNormalMid.setBackground(getResources().getDrawable(R.drawable.bg_who_green_mid));
        mBpNormalHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_green_high_opaque));
        mBpMid.setBackground(getResources().getDrawable(R.drawable.bg_who_yellow_opaque));
        mBpHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_orange_opaque));
        mBpNormalExtreme.setBackground(getResources().getDrawable(R.drawable.bg_who_red_opaque));
        setWHOTxt(getActivity().getResources().getString(R.string.txt_normal));
        mBPStatus.setTextColor(getResources().getColor(R.color.color_normal));
    }

    private void setNormalHighBackground() {
        mBpNormalLow.setBackground(getResources().getDrawable(R.drawable.bg_who_green_low_opaque));
        mBpNormalMid.setBackground(getResources().getDrawable(R.drawable.bg_who_green_mid_opaque));
        mBpNormalHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_green_high));
        mBpMid.setBackground(getResources().getDrawable(R.drawable.bg_who_yellow_opaque));
        mBpHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_orange_opaque));
        mBpNormalExtreme.setBackground(getResources().getDrawable(R.drawable.bg_who_red_opaque));
        setWHOTxt(getActivity().getResources().getString(R.string.txt_high_normal));
        mBPStatus.setTextColor(getResources().getColor(R.color.color_high_normal));

    }

    private void setMidBackground() {

        mBpNormalLow.setBackground(getResources().getDrawable(R.drawable.bg_who_green_low_opaque));
        mBpNormalMid.setBackground(getResources().getDrawable(R.drawable.bg_who_green_mid_opaque));
        mBpNormalHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_green_high_opaque));
        mBpMid.setBackground(getResources().getDrawable(R.drawable.bg_who_yellow));
        mBpHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_orange_opaque));
        mBpNormalExtreme.setBackground(getResources().getDrawable(R.drawable.bg_who_red_opaque));
        setWHOTxt(getActivity().getResources().getString(R.string.txt_mild));
        mBPStatus.setTextColor(getResources().getColor(R.color.color_mild));
    }

    private void setHighBackground() {
        mBpNormalLow.setBackground(getResources().getDrawable(R.drawable.bg_who_green_low_opaque));
        mBpNormalMid.setBackground(getResources().getDrawable(R.drawable.bg_who_green_mid_opaque));
        mBpNormalHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_green_high_opaque));
        mBpMid.setBackground(getResources().getDrawable(R.drawable.bg_who_yellow_opaque));
        mBpHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_orange));
        mBpNormalExtreme.setBackground(getResources().getDrawable(R.drawable.bg_who_red_opaque));
        setWHOTxt(getActivity().getResources().getString(R.string.txt_moderate));
        mBPStatus.setTextColor(getResources().getColor(R.color.color_moderate));
    }

    private void setExtremeBackground() {

        mBpNormalLow.setBackground(getResources().getDrawable(R.drawable.bg_who_green_low_opaque));
        mBpNormalMid.setBackground(getResources().getDrawable(R.drawable.bg_who_green_mid_opaque));
        mBpNormalHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_green_high_opaque));
        mBpMid.setBackground(getResources().getDrawable(R.drawable.bg_who_yellow_opaque));
        mBpHigh.setBackground(getResources().getDrawable(R.drawable.bg_who_orange_opaque));
        mBpNormalExtreme.setBackground(getResources().getDrawable(R.drawable.bg_who_red));
        setWHOTxt(getActivity().getResources().getString(R.string.txt_severe));
        mBPStatus.setTextColor(getResources().getColor(R.color.color_severe));
    }


    /**
     * GONE, not INVISIBLE, is used for both charts, so the hidden one takes no layout space.
     */
    private void showLineGraph(boolean visible) {
        if (visible)
            mLineChart.setVisibility(View.VISIBLE);
        else
            mLineChart.setVisibility(View.GONE);
    }

    private void showBarGraph(boolean visible) {
        if (visible)
            mBarChart.setVisibility(View.VISIBLE);
        else
            mBarChart.setVisibility(View.GONE);
    }


    /**
     * The irregular heartbeat icon always stays visible. Only its drawable switches between the
     * enabled and disabled image.
     */
    private void displayIrregularHeartBeatIcon(boolean mIsVisible) {
        if (mIsVisible) {
            mImageViewIrregularHeartBeat.setBackgroundResource(R.mipmap.irregular_heartbeat_enable);
        } else {
            mImageViewIrregularHeartBeat.setBackgroundResource(R.mipmap.irregular_heartbeat_disable);
        }

    }

    /**
     * INVISIBLE keeps the icon's layout space, so the surrounding views do not shift when it
     * toggles.
     */
    private void displayMovementIndicatorIcon(boolean mIsVisible) {
        if (mIsVisible) {
            mImageViewMovementIndicator.setVisibility(View.VISIBLE);
        } else {
            mImageViewMovementIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
