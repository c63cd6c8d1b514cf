// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1): plain renderer, only what the app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

/**
 * Formats axis labels and drawn values. Axis labels go through getAxisLabel, which by default
 * asks getFormattedValue(value, axis), which by default asks getFormattedValue(value); so
 * overriding any one of them changes the label.
 */
public abstract class ValueFormatter implements IAxisValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }

    /** Label of a drawn value; value is the entry's y, or its percentage in a percent pie. */
    public String getPointLabel(float value, Entry entry) {
        return getFormattedValue(value);
    }
}
