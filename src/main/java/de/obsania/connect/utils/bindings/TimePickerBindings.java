/*
 * Binding adapters for NotifyingTimePicker that set its time-change listener and show the hour and
 * minute of a Joda DateTime.
 */
package de.obsania.connect.utils.bindings;

import android.os.Build;
import android.widget.TimePicker;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.ui.views.NotifyingTimePicker;

import org.joda.time.DateTime;

@SuppressWarnings("unused")
public class TimePickerBindings {

    @BindingAdapter("onTimeChangedListener")
    public static void setOnTimeSelectedListener(NotifyingTimePicker notifyingTimePicker, TimePicker.OnTimeChangedListener dateChangedListener){
        notifyingTimePicker.setOnTimeChangedListener(dateChangedListener);
    }

    /**
     * Only hour of day and minute are taken from the DateTime; its date and seconds are not
     * applied.
     */
    @BindingAdapter("currentTime")
    public static void setCurrentDate(NotifyingTimePicker notifyingTimePicker,
                                      DateTime dateTime){
        notifyingTimePicker.invalidate();
        // setHour and setMinute exist from API 23; older versions need setCurrentHour and
        // setCurrentMinute, which take Integer.
        if (Build.VERSION.SDK_INT >=23 ){
            // getHourOfDay gives 0 to 23, the picker's 24-hour scale whatever its display mode;
            // e.g. 14:05 sets hour 14 and minute 5.
            notifyingTimePicker.setHour( dateTime.getHourOfDay() );
            notifyingTimePicker.setMinute( dateTime.getMinuteOfHour() );
        }else{
            notifyingTimePicker.setCurrentHour( dateTime.getHourOfDay() );
            notifyingTimePicker.setCurrentMinute( dateTime.getMinuteOfHour() );
        }

    }

}
