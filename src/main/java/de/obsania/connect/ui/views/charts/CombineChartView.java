/*
 * Loads a device's tracking records for the app's current data period and splits them into PM and
 * temperature readings. It averages each reading type per calendar day, or per month for a year
 * view, and draws both as line series on one combined chart, with temperature also drawn as
 * scatter markers on the right axis. The setters store the MAC address, series labels and
 * presenter; setData then runs getDataForAT, which reads them. getDataForAT fills staticPMData,
 * staticTempData, mData and mPeriod before calling setGraphData, which reads those fields. The
 * x-axis formatter reads mData and mPeriod again each time labels are drawn.
 */
package de.obsania.connect.ui.views.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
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
import de.obsania.connect.persistence.Device;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.cards.ValueCardItemPresenter;
import de.obsania.connect.utils.ObsaniaUtility;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

public class CombineChartView extends CombinedChart {
    StatisticPeriodData staticPMData;
    StatisticPeriodData staticTempData;
    private double mMinVal;
    private double mMaxVal;
    private double maxCapacity;
    private MeasureType mMeasureType;
    private String macAddress;
    private String unitValue;
    private String temperatureValue;
    private StatisticPeriodData mData;
    private PeriodType mPeriod;
    ValueCardItemPresenter presenter;

    public CombineChartView(Context context) {
        super(context);
    }

    public CombineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps an x index to an axis label. For WEEK it is the day of month of the start date plus
     * index days, so index 2 from the 30th of a 31-day month gives "1.". For MONTH it is index
     * plus one, so index 0 gives "1.". For YEAR it is the first letter of the short name of month
     * index plus one, in the default locale. Other periods get an empty label.
     */
    private String getDateString(PeriodType periodType, int index) {
        switch (periodType) {
            case WEEK:
                return String.valueOf(mData.getStartDate().plusDays(index).getDayOfMonth()) + ".";
            case MONTH:
                return String.valueOf(index + 1) + ".";
            case YEAR:
                DateTime dateTime = mData.getStartDate().withMonthOfYear(index + 1);
                return dateTime.toString("MMM").substring(0, 1);
            default:
                return "";
        }
    }
    /**
     * Each setter only stores its value and calls invalidate; no data is reloaded until setData
     * runs.
     */
    public void setMeasureType(MeasureType type) {
        mMeasureType = type;
        invalidate();
    }
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        invalidate();
    }

    public void setUnitValue(String strUnit) {
        this.unitValue = strUnit;
        invalidate();
    }

    public void setTemperatureValue(String strUnit) {
        this.temperatureValue = strUnit;
        invalidate();
    }

    public void setPresenter(ValueCardItemPresenter presenter) {
        this.presenter = presenter;
        invalidate();
    }

    /**
     * Reloads everything from storage through getDataForAT using only the period argument; mData
     * and the chart come from the loaded records, not from the other arguments.
     */
    public void setData(CombineChartView combineChartView, PeriodType mPeriod, StatisticPeriodData mData) {
        getDataForAT(mPeriod);
    }

    private void getDataForAT(PeriodType mPeriod) {
        DataPeriod period;
        period = ObsaniaUtility.getDataPeriod();
        // With no MAC address the method does nothing, leaving earlier chart data and card fields
        // as they were.
        if (macAddress != null) {
            Device device = DeviceHelper.getInstance().getDeviceForMac(macAddress);
            // The records span the period from ObsaniaUtility.getDataPeriod(); the mPeriod
            // argument only picks the grouping key and the label style.
            List<Tracking> mTrackings = TrackingHelper.getInstance().getTrackingDataForATWithDeviceID(device.getId(), period);
            List<Tracking> pmTrackingList = new ArrayList<>();
            List<Tracking> tempTrackingList = new ArrayList<>();
            if (mTrackings.size() > 0) {
                for (Tracking mTracking : mTrackings) {
                    // Records of any other measure type are dropped.
                    if (mTracking.getType().equals(MeasureType.PM)) {
                        pmTrackingList.add(mTracking);
                    } else if (mTracking.getType().equals(MeasureType.TEMPERATURE)) {
                        tempTrackingList.add(mTracking);
                    }
                }
                List<Tracking> finalPmTrackingList = new ArrayList<>();
                List<Tracking> finalTempTrackingList = new ArrayList<>();
                String dateFormat;
                // Formatting each record's date with this pattern gives the grouping key. Readings
                // at 08:00 and 20:00 on one day share a key, while in YEAR mode every reading of a
                // month shares one.
                if (!mPeriod.equals(PeriodType.YEAR)) {
                    dateFormat = "dd/MM/yyyy";
                } else {
                    dateFormat = "MM/yyyy";
                }
                // map1 collects the PM readings under each key. HashMap key order is unspecified,
                // so finalPmTrackingList is not built in date order.
                HashMap<String, List<Tracking>> map1 = new HashMap<>();
                for (Tracking mTracking : pmTrackingList) {
                    if (!map1.containsKey(mTracking.getDate().toString(dateFormat))) {
                        List<Tracking> l = new ArrayList<>();
                        l.add(mTracking);
                        map1.put(mTracking.getDate().toString(dateFormat), l);
                    } else {
                        map1.get(mTracking.getDate().toString(dateFormat)).add(mTracking);
                    }
                }
                for (String key : map1.keySet()) {
                    List<Tracking> list = map1.get(key);
                    List<Tracking> finalList = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        double total = 0;
                        for (Tracking mTracking : list) {
                            // Zero readings are left out of both the sum and the count, so
                            // readings 0, 10 and 20 average to 15, not 10.
                            if (!(mTracking.getValue() == 0)) {
                                total += mTracking.getValue();
                                finalList.add(mTracking);
                            }

                        }
                        double avg = total / finalList.size();
                        // The averaged record copies every field except the value from the last
                        // record added under that key, so it carries that record's date, id and
                        // type.
                        Tracking tracking = new Tracking();
                        tracking.setValue(avg);
                        tracking.setDeviceId(list.get(list.size() - 1).getDeviceId());
                        tracking.setDate(list.get(list.size() - 1).getDate());
                        tracking.setType(list.get(list.size() - 1).getType());
                        tracking.setDuration(list.get(list.size() - 1).getDuration());
                        tracking.setDeleted(list.get(list.size() - 1).getDeleted());
                        tracking.setId(list.get(list.size() - 1).getId());
                        finalPmTrackingList.add(tracking);
                    }
                }

                //Temperature Data
                HashMap<String, List<Tracking>> map2 = new HashMap<>();
                // Temperature readings go through the same per-key grouping and zero-skipping
                // average as the PM block above.
                for (Tracking mTracking : tempTrackingList) {
                    if (!map2.containsKey(mTracking.getDate().toString(dateFormat))) {
                        List<Tracking> l = new ArrayList<>();
                        l.add(mTracking);
                        map2.put(mTracking.getDate().toString(dateFormat), l);
                    } else {
                        map2.get(mTracking.getDate().toString(dateFormat)).add(mTracking);
                    }
                }
                for (String key : map2.keySet()) {
                    List<Tracking> list = map2.get(key);
                    List<Tracking> finalList = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        double total = 0;
                        for (Tracking mTracking : list) {
                            if (!(mTracking.getValue() == 0)) {
                                total += mTracking.getValue();
                                finalList.add(mTracking);
                            }

                        }
                        double avg = total / finalList.size();
                        Tracking tracking = new Tracking();
                        tracking.setValue(avg);
                        tracking.setDeviceId(list.get(list.size() - 1).getDeviceId());
                        tracking.setDate(list.get(list.size() - 1).getDate());
                        tracking.setType(list.get(list.size() - 1).getType());
                        tracking.setDuration(list.get(list.size() - 1).getDuration());
                        tracking.setDeleted(list.get(list.size() - 1).getDeleted());
                        tracking.setId(list.get(list.size() - 1).getId());
                        finalTempTrackingList.add(tracking);
                    }
                }
                // Both averaged lists are turned into per-slot statistics for the same period;
                // setGraphData and the min/max scan below read these.
                staticPMData = ValueCardLogic.loadStatisticPeriodData(finalPmTrackingList, period);
                staticTempData = ValueCardLogic.loadStatisticPeriodData(finalTempTrackingList, period);
                this.mPeriod = mPeriod;

                // Set value in chart
                double minTemp = Integer.MAX_VALUE;
                double maxTemp = 0.0f;

                for (Double temperatureBit : staticTempData.getValues()) {
                    if (temperatureBit > 0) {
                        if (maxTemp < temperatureBit) {
                            maxTemp = (temperatureBit);
                        }
                        if (minTemp > temperatureBit) {
                            minTemp = (temperatureBit);
                        }
                        // maxCapacity is a field and is not reset in this class, so it keeps the
                        // largest positive value of either series across every load.
                        if (maxCapacity < temperatureBit) {
                            maxCapacity = (temperatureBit);
                        }
                    }
                }

                double minPM = Integer.MAX_VALUE;
                double maxPM = 0.0f;
                for (Double pmBit : staticPMData.getValues()) {
                    if (pmBit > 0) {
                        if (maxPM < pmBit) {
                            maxPM = (pmBit);
                        }
                        if (minPM > pmBit) {
                            minPM = (pmBit);
                        }
                        if (maxCapacity < pmBit) {
                            maxCapacity = (pmBit);
                        }
                    }
                }
                mMaxVal = maxTemp;
                // The stored minimum falls back to 0, as does the minimum shown on the card
                // below.
                mMinVal = minPM == Integer.MAX_VALUE ? 0 : minPM;
                // mData points at the PM statistics, so the axis formatter bounds its labels by
                // the number of PM values.
                mData = staticPMData;

                System.out.println("::minTemp = " + minTemp);
                System.out.println("::maxTemp = " + maxTemp);
                System.out.println("::minPm = " + minPM);
                System.out.println("::maxPm = " + maxPM);
                // setGraphData must run after staticPMData, staticTempData, mData and mPeriod are
                // set above.
                setGraphData();
                if (presenter != null) {
                    //Add temperature and pm data in card
                    presenter.mTemperatureVisible.set(true);
                    presenter.mUnitVisible.set(true);
                    // Card text is the maximum, a slash, the minimum and the unit string, each
                    // number with one decimal in the default locale. A maximum of 35.25 and a
                    // minimum of 4 give "35.3/4.0" followed by the PM unit.
                    presenter.mUnit.set(MessageFormat.format("{0}{1}{2}{3}", String.format("%.1f", maxPM), "/", String.format("%.1f", minPM == Integer.MAX_VALUE ? 0.0 : minPM), getResources().getString(R.string.unit_pm)));
                    presenter.mTemperature.set(MessageFormat.format("{0}{1}{2}{3}", String.format("%.1f", maxTemp), "/", String.format("%.1f", minTemp == Integer.MAX_VALUE ? 0.0 : minTemp), getResources().getString(R.string.unit_degree)));
                }
            } else {
                // With no records in the period both card fields are hidden, and the chart keeps
                // whatever data it had.
                if (presenter != null) {
                    presenter.mTemperatureVisible.set(false);
                    presenter.mUnitVisible.set(false);
                }
            }
        }
    }

    /**
     * Applies the fixed styling on every call, then builds entries only when both statistics hold
     * at least one value; otherwise the chart data stays unchanged.
     */
    void setGraphData() {
        Description description = getDescription();
        description.setEnabled(false);
        XAxis xAxis = getXAxis();
        // Scaling, pinch zoom and double-tap zoom are all disabled, and the axes show no labels or
        // grid lines.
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
        setScaleMinima(.75f, .5f);
        getXAxis().setAxisLineColor(getContext().getResources().getColor(R.color.color_grey_light));
        try {
            // Each axis value is rounded to an index, and indices outside 0 to size minus 1 of
            // mData's values get an empty label. That range check covers the extra space added by
            // setSpaceMin and setSpaceMax.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    int index = Math.round(value);
                    if (index < 0 || index >= mData.getValues().size()) {
                        return "";
                    }
                    return "" + getDateString(mPeriod, index);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Entry> pmEntry = new ArrayList<>();
        List<Entry> temperatureEntry = new ArrayList<>();
        if (staticPMData.getValues().size() > 0) {
            if (staticTempData.getValues().size() > 0) {
                // For MONTH and YEAR the point count is cut to today's day of month or month
                // number, so later slots are not plotted: on the 12th, a month view plots indices
                // 0 to 11. WEEK and other periods plot every value. Each statistics list must hold
                // at least that many values.
                DateTime dt = DateTime.now();
                int pmSize = staticPMData.getValues().size();
                int tempSize = staticTempData.getValues().size();
                if (mPeriod == PeriodType.MONTH) {
                    pmSize = dt.dayOfMonth().get();
                    tempSize = dt.dayOfMonth().get();
                } else if (mPeriod == PeriodType.YEAR) {
                    pmSize = dt.monthOfYear().get();
                    tempSize = dt.monthOfYear().get();
                }

                for (int index = 0; index < pmSize; index++) {
                    // Each Double value becomes a float by parsing its string form.
                    pmEntry.add(new Entry(index, Float.parseFloat(staticPMData.getValues().get(index).toString())));
                }
                for (int index = 0; index < tempSize; index++) {
                    temperatureEntry.add(new Entry(index, Float.parseFloat(staticTempData.getValues().get(index).toString())));
                }
                LineDataSet pmDataSet = new LineDataSet(pmEntry, unitValue);
                LineDataSet temperatureDataSet = new LineDataSet(temperatureEntry, temperatureValue);
                // Temperature follows the right axis and PM the left, so the two series scale
                // independently even though their units differ.
                temperatureDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                temperatureDataSet.setColor(getResources().getColor(R.color.color_indigo));
                temperatureDataSet.setCircleColor(getResources().getColor(R.color.color_indigo));
                temperatureDataSet.setDrawCircleHole(false);
                temperatureDataSet.setDrawCircles(false);
                pmDataSet.setColor(getResources().getColor(R.color.color_muscle));
                pmDataSet.setCircleColor(getResources().getColor(R.color.color_muscle));
                pmDataSet.setDrawCircleHole(false);
                // Only PM draws circles, sized from the 1sdp dimension; temperature circles are
                // off because the scatter set marks those points.
                pmDataSet.setCircleRadius(getContext().getResources().getDimension(com.intuit.sdp.R.dimen._1sdp));
                temperatureDataSet.setDrawValues(false);
                pmDataSet.setDrawValues(false);

                // PM is added first and temperature second, so the line data keeps that dataset
                // order.
                ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
                sets.add(pmDataSet);
                sets.add(temperatureDataSet);
                LineData lineData = new LineData(sets);

                CombinedData combinedData = new CombinedData();
                combinedData.setData(lineData);
                // Temperature points are drawn twice, as the indigo line and as scatter markers
                // built from the same entry list.
                combinedData.setData(generateScatterData(temperatureEntry));

                xAxis.setSpaceMax(1f);
                xAxis.setSpaceMin(1f);
                // The left, PM, axis starts at zero.
                getAxisLeft().setStartAtZero(true);
                getLegend().setEnabled(false);

                // This calls the chart's inherited setData for CombinedData, not the
                // three-argument overload above; highlighting is turned off only after the data is
                // attached.
                setData(combinedData);
                ((CombinedData) getData()).setHighlightEnabled(false);

                invalidate();
            }
        }
    }

    /**
     * Builds one right-axis scatter dataset in the temperature colour, with the marker size from
     * the 6sdp dimension and no value labels; its label is empty because the legend is disabled.
     */
    protected ScatterData generateScatterData(List<Entry> temperatureEntry) {

        ScatterData d = new ScatterData();

        ScatterDataSet set = new ScatterDataSet(temperatureEntry, "");
        set.setColors(new int[]{getResources().getColor(R.color.color_indigo)});
        set.setScatterShapeSize(getContext().getResources().getDimension(com.intuit.sdp.R.dimen._6sdp));
        set.setDrawValues(false);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d.addDataSet(set);
        return d;
    }
}
