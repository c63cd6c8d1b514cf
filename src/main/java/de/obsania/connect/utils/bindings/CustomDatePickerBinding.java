/*
 * Binding adapters for CustomDatePicker: one registers a date-change listener, the other pushes a
 * Joda DateTime into the picker.
 */
package de.obsania.connect.utils.bindings;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.ui.views.CustomDatePicker;

import org.joda.time.DateTime;

@SuppressWarnings("unused")
public class CustomDatePickerBinding {

    /**
     * Both methods share one name; data binding tells them apart by attribute and parameter type,
     * so the listener is bound through "onTimeChangedListener".
     */
    @BindingAdapter("onTimeChangedListener")
    public static void onDateSelected(CustomDatePicker picker, CustomDatePicker.OnDateChangedListener listener) {
        picker.addOnDateChangedListener(listener);
    }

    @BindingAdapter("setDate")
    public static void onDateSelected(CustomDatePicker picker, DateTime dateTime) {
        picker.setDate(dateTime);
    }
}
