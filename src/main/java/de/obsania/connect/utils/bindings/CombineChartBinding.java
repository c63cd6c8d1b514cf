/*
 * Binding adapters that forward layout attributes to a CombineChartView: a period type with
 * statistic data, a measure type, a MAC address, temperature text and unit text. Each adapter
 * makes one setter call on the view, so all chart behaviour lives in the view.
 */
package de.obsania.connect.utils.bindings;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.logic.models.StatisticPeriodData;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.ui.views.charts.CombineChartView;

public class CombineChartBinding {

    /**
     * Data binding picks a multi-attribute adapter only when every listed attribute is set in the
     * layout, so both must be present for this to run. The view is passed to its own setData as
     * well as being the receiver.
     */
    @BindingAdapter({"onPeriodSelected", "onDataSelected"})
    public static void onDataSelected(CombineChartView view, PeriodType type, StatisticPeriodData data) {
        view.setData(view, type, data);
    }

    /**
     * Layouts must use the attribute string "onMeasuredSelected"; data binding selects the adapter
     * by attribute and view type, not by method name.
     */
    @BindingAdapter("onMeasuredSelected")
    public static void onMeasureSelected(CombineChartView view, MeasureType type) {
        view.setMeasureType(type);
    }

    @BindingAdapter("onMacAddressSelected")
    public static void onMacAddressSelected(CombineChartView view, String address) {
        view.setMacAddress(address);
    }

    @BindingAdapter("onTemperatureValue")
    public static void onTemperatureValue(CombineChartView view, String value) {
        view.setTemperatureValue(value);
    }

    @BindingAdapter("onUnitValue")
    public static void onUnitValue(CombineChartView view, String value) {
        view.setUnitValue(value);
    }
}
