/*
 * Binding adapters for CustomTimePicker that register a time-change listener and set the shown
 * time from either epoch milliseconds or a Joda DateTime.
 */
package de.obsania.connect.utils.bindings;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.ui.views.CustomTimePicker;

import org.joda.time.DateTime;

@SuppressWarnings("unused")
public final class CustomTimePickerBinding {

    @BindingAdapter("onTimeChangedListener")
    public static void setOnTimeSelectedListener(CustomTimePicker customTimePicker, CustomTimePicker.OnTimeChangedListener dateChangedListener) {
        customTimePicker.addOnTimeChangedListener(dateChangedListener);
    }

    /**
     * Two adapters share the "setTime" attribute, and data binding picks one by the bound
     * expression's type, long or DateTime. Here the milliseconds are wrapped in a DateTime in the
     * default time zone.
     */
    @BindingAdapter("setTime")
    public static void setStartTime(CustomTimePicker set, long time) {
        set.setTime(new DateTime(time));
    }

    @BindingAdapter("setTime")
    public static void setStartTime(CustomTimePicker set, DateTime time) {
        set.setTime(time);
    }
}
