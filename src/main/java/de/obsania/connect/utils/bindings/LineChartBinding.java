/*
 * Binding adapters that push period data, a measure type, a MAC address, a room id and a presenter
 * into a LineChartView. Two more read temperature and unit text back from a chart into a
 * CustomFontTextView. In those two the chart is the bound value and the text view is the target,
 * so the text is read only when that binding runs.
 */
package de.obsania.connect.utils.bindings;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.logic.models.StatisticPeriodData;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.presenter.cards.ValueCardItemPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.ui.views.charts.LineChartView;

@SuppressWarnings("unused")
public class LineChartBinding {

    /**
     * Runs only when both attributes are set in the layout; the view is also passed as the first
     * argument of its own setData.
     */
    @BindingAdapter({"onPeriodSelected", "onDataSelected"})
    public static void onDataSelected(LineChartView view, PeriodType type, StatisticPeriodData data) {
        view.setData(view, type, data);
    }

    @BindingAdapter("onMeasuredSelected")
    public static void onMeasureSelected(LineChartView view, MeasureType type) {
        view.setMeasureType(type);
    }

    @BindingAdapter("onMacAddressSelected")
    public static void onMacAddressSelected(LineChartView view, String address) {
        view.setMacAddress(address);
    }

    /**
     * The room is passed as a long id through the attribute "onRoomSelected".
     */
    @BindingAdapter("onRoomSelected")
    public static void onRoomIdSelected(LineChartView view, long room) {
        view.setRoomId(room);
    }

    @BindingAdapter("presenter")
    public static void onPresenterValue(LineChartView view, ValueCardItemPresenter presenter) {
        view.setPresenter(presenter);
    }

    /**
     * The text view is the bound target and the chart is the value, so the text is copied from
     * getTemperatureValue once each time this binding runs.
     */
    @BindingAdapter("onTemp")
    public static void onTemperatureValue(CustomFontTextView textView, LineChartView chartView) {
        textView.setText(chartView.getTemperatureValue());
    }

    /**
     * Same pattern as the temperature adapter, reading getUnitValue into the text view.
     */
    @BindingAdapter("onUnit")
    public static void onUnitValue(CustomFontTextView textView, LineChartView chartView) {
        textView.setText(chartView.getUnitValue());
    }
}
