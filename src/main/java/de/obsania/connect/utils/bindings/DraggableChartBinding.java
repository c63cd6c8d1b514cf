/*
 * Binding adapters that feed period tracking data, a goal and a listener into draggable line and
 * bar charts. Both set the chart listener before the data, and the line chart also gets the
 * current day in milliseconds before its data.
 */
package de.obsania.connect.utils.bindings;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableArrayList;

import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.ui.views.charts.ADraggableChart;
import de.obsania.connect.ui.views.charts.DraggableBarChart;
import de.obsania.connect.ui.views.charts.DraggableLineChart;

@SuppressWarnings("unused")
public class DraggableChartBinding {

    /**
     * Matches only when all six attributes are set on a DraggableLineChart; only this variant
     * takes currentDayMillis. The listener goes in first, then the current day, and setPeriodData
     * runs last, so both are already applied when the data arrives.
     */
    @BindingAdapter({"setPeriodData", "periodType", "measureType", "goalData", "currentDayMillis", "listener"})
    public static void onDataSet(DraggableLineChart lineChart, PeriodType periodType, MeasureType measureType, ObservableArrayList<Tracking> dataList, Goal goal, long currentDayMillis, ADraggableChart.IDraggableChartListener listener) {
        lineChart.setChartListener(listener);
        lineChart.setCurrentDayMillis(currentDayMillis);
        lineChart.setPeriodData(dataList, measureType, periodType, goal);
    }

    /**
     * Bar chart variant with five attributes and no current day, so all five must be set on a
     * DraggableBarChart for it to match. The listener is still set before setPeriodData.
     */
    @BindingAdapter({"setPeriodData", "periodType", "measureType", "goalData", "listener"})
    public static void onDataSet(DraggableBarChart barChart, PeriodType periodType, MeasureType measureType, ObservableArrayList<Tracking> dataList, Goal goal, ADraggableChart.IDraggableChartListener listener) {
        barChart.setChartListener(listener);
        barChart.setPeriodData(dataList, measureType, periodType, goal);
    }
}
