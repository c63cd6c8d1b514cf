/*
 * Shows air-quality history as a two-line chart with particulate-matter (PM) and temperature
 * readings for one room over a week, month or year. Callers first set the room, device address,
 * labels and presenter through the setters. Then setData loads the stored trackings, splits them
 * by measure type, averages them per day (or per month for a year), and turns them into per-period
 * statistics. setGraphData then draws those statistics, PM on the left axis and temperature on the
 * right. The same pass fills the presenter's max/min texts. The x-axis formatter reads mData and
 * mPeriod when the chart draws, so both must be set before labels are rendered.
 */
package de.obsania.connect.ui.views.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import de.obsania.connect.R;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.StatisticPeriodData;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.cards.ValueCardItemPresenter;
import de.obsania.connect.utils.ObsaniaUtility;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Keeps its loaded state in fields so that the axis formatter, which runs at draw time, can turn x
 * positions back into date labels.
 */
public class LineChartView extends LineChart {

    /**
     * Period of the last load; getDateString uses it to pick the label style.
     */
    private PeriodType mPeriod;
    /**
     * Series the x-axis labels are built from; it is set to the PM statistics, so the label count
     * follows the PM series.
     */
    private StatisticPeriodData mData;
    private double mMinVal;
    private double mMaxVal;
    private MeasureType mMeasureType;
    private String macAddress;
    private long roomId;
    private String unitValue;
    /**
     * Only raised, never lowered here, so it holds the largest positive PM or temperature value
     * seen across all loads of this view.
     */
    private double maxCapacity;
    private String temperatureValue;
    ValueCardItemPresenter presenter;
    /**
     * Per-period statistics built by the last successful load; both are set to null when there is
     * nothing to show.
     */
    StatisticPeriodData staticPMData;
    StatisticPeriodData staticTempData;

    /**
     * Standard view constructors, so the chart can be built from code or inflated from a layout.
     */
    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartView(Context context) {
        super(context);
    }

    /**
     * Builds one x-axis label from a bar index. For WEEK, a start date of the 28th of a 31-day
     * month gives "31." at index 3 and "1." at index 4. For MONTH, the label is index plus one, so
     * index 0 gives "1.". For YEAR, it is the first letter of the month name in the default
     * locale, so index 0 gives "J" in English. Any other period gives an empty label.
     */
    private String getDateString(PeriodType periodType, int index) {
        switch (periodType) {
            case WEEK: {
                return String.valueOf(mData.getStartDate().plusDays(index).getDayOfMonth()) + ".";
            }
            case MONTH: {
                return String.valueOf(index + 1) + ".";
            }
            case YEAR: {
                return mData.getStartDate().withMonthOfYear(index + 1).toString("MMM").substring(0, 1);
            }
        }

        return "";
    }

    /**
     * Each setter only stores its value and requests a redraw. The stored values take effect at
     * the next setData call, which reads them while loading.
     */
    public void setMeasureType(MeasureType measureType) {
        this.mMeasureType = measureType;
        invalidate();
    }


    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        invalidate();


    }


    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
        invalidate();

    }


    public String getUnitValue() {
        return unitValue;
    }

    public void setUnitValue(String unitValue) {
        this.unitValue = unitValue;
        invalidate();

    }

    public String getTemperatureValue() {
        return temperatureValue;
    }

    public void setTemperatureValue(String temperatureValue) {
        this.temperatureValue = temperatureValue;
        invalidate();

    }

    public void setPresenter(ValueCardItemPresenter presenter) {
        this.presenter = presenter;
        invalidate();

    }


    /**
     * Loading depends only on periodType and on the fields set through the setters; the work is
     * done in getDataForAT.
     */
    public void setData(final LineChartView lineDiagram, final PeriodType periodType, StatisticPeriodData statisticPeriodData) {
        getDataForAT(periodType);

    }


    /**
     * Loads the room's trackings for the current data period and rebuilds both series. A null
     * macAddress skips the query and just clears the chart. An empty result clears the chart and
     * also hides the presenter's value texts.
     */
    private void getDataForAT(final PeriodType periodType) {
        DataPeriod dataPeriod = ObsaniaUtility.getDataPeriod();

        if (macAddress != null) {
            // The query is keyed by roomId; macAddress only decides whether the query runs at all.
            List<Tracking> trackingDataForAT = TrackingHelper.getInstance().getTrackingDataForATWithDeviceID(roomId, dataPeriod);

            List<Tracking> trackingDataForATPmList = new ArrayList<>();
            List<Tracking> trackingDataForATTempList = new ArrayList<>();
            // Trackings of types other than PM and TEMPERATURE are dropped here.
            if (trackingDataForAT.size() > 0) {
                for (Tracking tracking : trackingDataForAT) {
                    if (tracking.getType().equals(MeasureType.PM)) {
                        trackingDataForATPmList.add(tracking);

                    } else if (tracking.getType().equals(MeasureType.TEMPERATURE)) {
                        trackingDataForATTempList.add(tracking);

                    }
                }

                List<Tracking> trackingDataForATPmListDaily = new ArrayList<>();
                List<Tracking> trackingDataForATTempListDaily = new ArrayList<>();
                // Grouping key: a day key merges readings of the same calendar day, and for YEAR
                // the month key merges a whole month into one point.
                String dateFormat = "dd/MM/yyyy";
                if (periodType.equals(PeriodType.YEAR)) {
                    dateFormat = "MM/yyyy";
                }
                // Groups PM readings by the date key; the first reading for a key creates its list
                // and later ones are appended in query order.
                HashMap<String, List<Tracking>> trackingDataPMHashMap = new HashMap<>();
                for (Tracking tracking : trackingDataForATPmList) {
                    if (!trackingDataPMHashMap.containsKey(tracking.getDate().toString(dateFormat))) {
                        List<Tracking> single = new ArrayList<>();
                        single.add(tracking);
                        trackingDataPMHashMap.put(tracking.getDate().toString(dateFormat), single);

                    } else {
                        trackingDataPMHashMap.get(tracking.getDate().toString(dateFormat)).add(tracking);

                    }
                }
                // Averages each group while ignoring zero readings. For example, 10, 0 and 20 give
                // 30 / 2 = 15. A group made only of zeros gives 0 instead of dividing by zero.
                // HashMap order is unspecified, so the averaged list is not in date order.
                for (String date : trackingDataPMHashMap.keySet()) {
                    List<Tracking> trackings = trackingDataPMHashMap.get(date);
                    List<Tracking> localTrackingList = new ArrayList<>();
                    if (trackings != null && trackings.size() > 0) {
                        double sum = 0;
                        for (Tracking middleTracking : trackings) {
                            if (!(middleTracking.getValue() == 0)) {
                                sum = sum + middleTracking.getValue();
                                localTrackingList.add(middleTracking);
                            }

                        }
                        double value = 0;
                        if (localTrackingList.size() == 0) {
                            value = 0;
                        } else {
                            value = sum / localTrackingList.size();
                        }
                        // The averaged point copies the date, id, type and other fields of the
                        // last reading in its group and keeps only the averaged value.
                        Tracking localTracking = new Tracking();
                        localTracking.setValue(value);
                        localTracking.setDeviceId(trackings.get(trackings.size() - 1).getDeviceId());
                        localTracking.setDate(trackings.get(trackings.size() - 1).getDate());
                        localTracking.setType(trackings.get(trackings.size() - 1).getType());
                        localTracking.setDuration(trackings.get(trackings.size() - 1).getDuration());
                        localTracking.setDeleted(trackings.get(trackings.size() - 1).getDeleted());
                        localTracking.setId(trackings.get(trackings.size() - 1).getId());
                        trackingDataForATPmListDaily.add(localTracking);

                    }
                }
                // Same grouping and zero-skipping average as for PM, applied to the temperature
                // readings.
                HashMap<String, List<Tracking>> trackingDataTempHashMap = new HashMap<>();
                for (Tracking tracking : trackingDataForATTempList) {
                    if (!trackingDataTempHashMap.containsKey(tracking.getDate().toString(dateFormat))) {
                        List<Tracking> single = new ArrayList<>();
                        single.add(tracking);
                        trackingDataTempHashMap.put(tracking.getDate().toString(dateFormat), single);

                    } else {
                        trackingDataTempHashMap.get(tracking.getDate().toString(dateFormat)).add(tracking);

                    }
                }
                for (String date : trackingDataTempHashMap.keySet()) {
                    List<Tracking> trackings = trackingDataTempHashMap.get(date);
                    List<Tracking> localTrackingList = new ArrayList<>();
                    if (trackings != null && trackings.size() > 0) {
                        double sum = 0;
                        for (Tracking middleTracking : trackings) {
                            if (!(middleTracking.getValue() == 0)) {
                                sum = sum + middleTracking.getValue();
                                localTrackingList.add(middleTracking);
                            }

                        }
                        double value = 0;
                        if (localTrackingList.size() == 0) {
                            value = 0;
                        } else {
                            value = sum / localTrackingList.size();
                        }
                        Tracking localTracking = new Tracking();
                        localTracking.setValue(value);
                        localTracking.setDeviceId(trackings.get(trackings.size() - 1).getDeviceId());
                        localTracking.setDate(trackings.get(trackings.size() - 1).getDate());
                        localTracking.setType(trackings.get(trackings.size() - 1).getType());
                        localTracking.setDuration(trackings.get(trackings.size() - 1).getDuration());
                        localTracking.setDeleted(trackings.get(trackings.size() - 1).getDeleted());
                        localTracking.setId(trackings.get(trackings.size() - 1).getId());
                        trackingDataForATTempListDaily.add(localTracking);
                    }
                }
                // Turns the averaged lists into per-period statistics for the same data period
                // that was queried.
                this.staticPMData = ValueCardLogic.loadStatisticPeriodData(trackingDataForATPmListDaily, dataPeriod);
                this.staticTempData = ValueCardLogic.loadStatisticPeriodData(trackingDataForATTempListDaily, dataPeriod);
                this.mPeriod = periodType;

                // Integer.MAX_VALUE is a sentinel meaning no positive value was found; only values
                // above zero count toward min and max.
                double minTemp = Integer.MAX_VALUE;
                double maxTemp = 0;
                if (this.staticTempData != null) {
                    for (double val : this.staticTempData.getValues()) {
                        if (val > 0) {
                            if (maxTemp < val) {
                                maxTemp = val;
                            }

                            if (minTemp > val) {
                                minTemp = val;
                            }

                            if (maxCapacity < val) {
                                maxCapacity = val;
                            }
                        }

                    }
                }
                double minPM = Integer.MAX_VALUE;
                double maxPM = 0;

                if (this.staticPMData != null) {
                    for (double val : this.staticPMData.getValues()) {
                        if (val > 0) {
                            if (maxPM < val) {
                                maxPM = val;
                            }

                            if (minPM > val) {
                                minPM = val;
                            }

                            if (maxCapacity < val) {
                                maxCapacity = val;
                            }
                        }

                    }
                }
                // When no positive PM value was found, the minimum falls back to 0 rather than the
                // sentinel.
                mMinVal = minPM == Integer.MAX_VALUE ? 0 : minPM;
                mMaxVal = maxTemp;
                mData = staticPMData;
                // Debug output of the computed ranges to standard output.
                System.out.println("::minTemp = " + minTemp);
                System.out.println("::maxTemp = " + maxTemp);
                System.out.println("::minPm = " + minPM);
                System.out.println("::maxPm = " + maxPM);
                // Draws before the presenter texts are updated; this relies on both statistics
                // fields being non-null.
                setGraphData();
                if (presenter != null) {
                    this.presenter.mTemperatureVisible.set(true);
                    this.presenter.mUnitVisible.set(true);
                    // Formats "max/min" followed by the unit. For example, a max of 35.25 and a
                    // min of 12 give "35.3/12.0" plus the PM unit. String.format uses the default
                    // locale, so the decimal separator may be a comma. A sentinel minimum is shown
                    // as 0.
                    this.presenter.mUnit.set(MessageFormat.format("{0}{1}{2}{3}", String.format("%.1f", maxPM), "/", String.format("%.1f", minPM == Integer.MAX_VALUE ? 0 : minPM), getResources().getString(R.string.unit_pm)));
                    this.presenter.mTemperature.set(MessageFormat.format("{0}{1}{2}{3}", String.format("%.1f", maxTemp), "/", String.format("%.1f", minTemp == Integer.MAX_VALUE ? 0 : minTemp), getResources().getString(R.string.unit_degree)));
                }
            } else {
                // clearValues is only called when something was loaded before; the statistics are
                // dropped so that nothing stale is drawn.
                if (mData != null) {
                    clearValues();
                }
                this.staticPMData = null;
                this.staticTempData = null;
                invalidate();
                if (presenter != null) {
                    this.presenter.mTemperatureVisible.set(false);
                    this.presenter.mUnitVisible.set(false);
                }
            }
        } else {
            if (mData != null) {
                clearValues();
            }
            this.staticPMData = null;
            this.staticTempData = null;
            invalidate();
        }
    }

    /**
     * Configures the chart look and then plots both series. It needs staticPMData and
     * staticTempData to be non-null. When either series is empty, the chart's previous data is
     * left in place.
     */
    void setGraphData() {

        getDescription().setEnabled(false);
        final XAxis xAxis = getXAxis();
        // Zooming is switched off, and the y-axis labels and grid lines are hidden, so only the
        // lines and the x-axis dates show.
        setScaleEnabled(false);
        setPinchZoom(false);
        setDoubleTapToZoomEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        getAxisLeft().setDrawAxisLine(false);
        getAxisRight().setDrawAxisLine(false);
        setDrawBorders(false);
        getAxisLeft().setDrawGridLines(false);
        getAxisRight().setDrawGridLines(false);
        getXAxis().setDrawGridLines(false);
        getAxisLeft().setDrawLabels(false);
        getAxisRight().setDrawLabels(false);
        getXAxis().setAxisLineWidth(1.2f);
        setScaleMinima(1, 0.5f);
        getXAxis().setAxisLineColor(getContext().getResources().getColor(R.color.color_grey_light));
        try {
            xAxis.setGranularity(1f);
            // Rounds the float axis position to an index and gives a blank label when it falls
            // outside the loaded data, so extra axis space shows no text.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    int i = Math.round(value);
                    if (mData == null || i < 0 || i >= mData.getValues().size()) {
                        return "";
                    }
                    return "" + getDateString(mPeriod, i);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Entry> entries = new ArrayList<Entry>();
        List<Entry> entriesTemp = new ArrayList<Entry>();
        if (staticPMData.getValues().size() > 0 && staticTempData.getValues().size() > 0) {

            // By default every statistic is plotted. For MONTH and YEAR, the point count is cut to
            // today's position in the period. On the 15th of a month, for example, indices 0 to 14
            // are plotted, so later days are not shown.
            DateTime dateTime = DateTime.now();
            int size = staticPMData.getValues().size();
            int sizeTemp = staticTempData.getValues().size();

            if (mPeriod == PeriodType.MONTH) {
                 size = dateTime.dayOfMonth().get();
                sizeTemp = dateTime.dayOfMonth().get();
            } else if (mPeriod == PeriodType.YEAR) {
                 size = dateTime.monthOfYear().get();
                sizeTemp = dateTime.monthOfYear().get();
            }
            //Add entries here

            for(int i=0; i<size;i++){
                // Each value is converted through its string form into the float the chart entries
                // need.
                entries.add(new Entry(i,Float.parseFloat(staticPMData.getValues().get(i).toString())));
            }

            for(int i=0; i<sizeTemp;i++){
                entriesTemp.add(new Entry(i,Float.parseFloat(staticTempData.getValues().get(i).toString())));
            }


            // The legend labels of the two series come from unitValue and temperatureValue.
            // Putting the temperature series on the right axis lets it scale independently of PM
            // on the left.
            LineDataSet set1 = new LineDataSet(entries, unitValue);
            LineDataSet set2 = new LineDataSet(entriesTemp, temperatureValue);
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(getResources().getColor(R.color.color_indigo));
            set2.setCircleColor(getResources().getColor(R.color.color_indigo));
            set2.setDrawCircleHole(false);
            set2.setDrawCircles(true);
            set2.setCircleRadius(getContext().getResources().getDimension(com.intuit.sdp.R.dimen._1sdp));


            // PM is drawn in the muscle colour and temperature in indigo, both with small filled
            // circles and no value labels.
            set1.setColor(getResources().getColor(R.color.color_muscle));
            set1.setCircleColor(getResources().getColor(R.color.color_muscle));
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(true);
            set1.setCircleRadius(getContext().getResources().getDimension(com.intuit.sdp.R.dimen._1sdp));
            set2.setDrawValues(false);
            set1.setDrawValues(false);


            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            dataSets.add(set2); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // One unit of padding at each end keeps the first and last points off the chart edges.
            getXAxis().setSpaceMax(1);
            getXAxis().setSpaceMin(1);
            getAxisLeft().setStartAtZero(true);
            getLegend().setEnabled(false);

            // Replaces the chart's data and turns off tap highlighting on the new data before
            // requesting a redraw.
            setData(data);
            ((LineData) getData()).setHighlightEnabled(false);
            invalidate();
        }

    }


    /**
     * Builds a single scatter series in indigo on the right axis, with an empty label and no value
     * text. It returns the series wrapped in a new ScatterData.
     */
    protected ScatterData generateScatterData(List<Entry> entries) {

        ScatterData scatterData=new ScatterData();

        ScatterDataSet scatterDataSet=new ScatterDataSet(entries,"");
        scatterDataSet.setColors(new int[]{getResources().getColor(R.color.color_indigo)});
        scatterDataSet.setScatterShapeSize(getContext().getResources().getDimension(com.intuit.sdp.R.dimen._6sdp));
        scatterDataSet.setDrawValues(false);
        scatterDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        scatterData.addDataSet(scatterDataSet);
        return scatterData;
    }

}
