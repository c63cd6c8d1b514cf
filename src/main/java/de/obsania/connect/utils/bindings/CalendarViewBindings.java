/*
 * Data-binding adapters that let a layout attach a date-change listener to a platform CalendarView
 * and set its shown date from a Joda DateTime.
 */
package de.obsania.connect.utils.bindings;

import android.widget.CalendarView;

import androidx.databinding.BindingAdapter;

import org.joda.time.DateTime;

@SuppressWarnings("unused")
public class CalendarViewBindings {

    private static final String TAG = CalendarViewBindings.class.getSimpleName();

    /**
     * CalendarView holds a single date-change listener, so each binding replaces the one set
     * before.
     */
    @BindingAdapter("onDateSelected")
    public static void setOnDateSelectedListener(CalendarView calendarView, CalendarView.OnDateChangeListener dateChangedListener){
        calendarView.setOnDateChangeListener(dateChangedListener);
    }

    @BindingAdapter("currentDate")
    public static void setCurrentDate(CalendarView calendarView,
                                      DateTime dateTime){
        // CalendarView takes epoch milliseconds, so the DateTime is reduced to its instant with
        // getMillis.
        calendarView.setDate(dateTime.getMillis());
    }

}
