/*
 * Binding adapters that forward a MAC address, a measure type, and a period type with statistic
 * data to a LineDiagram. Here setData takes only the period type and data.
 */
package de.obsania.connect.utils.bindings;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.logic.models.StatisticPeriodData;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.ui.views.charts.LineDiagram;

@SuppressWarnings("unused")
public class LineDiagramBinding {

    @BindingAdapter("onMacAddressSelected")
    public static void onMacAddressSelected(LineDiagram diagram, String address) {
        diagram.setMacAddress(address);
    }

    @BindingAdapter("onMeasuredSelected")
    public static void onMeasureSelected(LineDiagram diagram, MeasureType type) {
        diagram.setMeasureType(type);
    }

    /**
     * Runs only when both "onPeriodSelected" and "onDataSelected" are set in the layout.
     */
    @BindingAdapter({"onPeriodSelected", "onDataSelected"})
    public static void onDataSelected(LineDiagram diagram, PeriodType type, StatisticPeriodData data) {
        diagram.setData(type, data);
    }

}
