/*
 * Formats chart x-axis values as date labels. The float value is truncated to an int index and
 * converted according to the period type. A week shows the day of the month with a dot, a month
 * shows the index plus one with a dot, and a year formats the start date plus index months with
 * the pattern "YYYY".
 */
package de.obsania.connect.ui.views;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.persistence.Tracking;

import java.util.List;

public class DayAxisValueFormatter implements IAxisValueFormatter {

    private BarLineChartBase<?> chart;

    DataPeriod period;
    List<Tracking> tracking;

    public DayAxisValueFormatter(BarLineChartBase<?> chart, DataPeriod period, List<Tracking> tracking) {
        this.chart = chart;
        this.period = period;
        this.tracking = tracking;
    }

    private String getDateString(DataPeriod period, int xIndex){
        switch (period.getPeriodType()) {
            case WEEK:
                // Example: a start date of 28 April with index 3 gives 1 May, which is shown as
                // "1.".
                return String.valueOf(period.getStartDate().plusDays(xIndex).getDayOfMonth())+".";
            case MONTH:
                return String.valueOf(xIndex+1)+".";
            case YEAR:
                return period.getStartDate().plusMonths(xIndex).toString("YYYY");
        }
        // Reached for any other period type, giving an empty label.
        return "";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return getDateString(period,(int)value);
    }
}
