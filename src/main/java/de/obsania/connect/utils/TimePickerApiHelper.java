/*
 * Static wrappers pass hour and minute reads and writes to a NotifyingTimePicker, and the
 * permission-rationale question to a FragmentActivity, so callers reach these calls through one
 * class.
 */
package de.obsania.connect.utils;

import androidx.fragment.app.FragmentActivity;

import de.obsania.connect.ui.views.NotifyingTimePicker;

public final class TimePickerApiHelper {
    public static int getHour(NotifyingTimePicker tp) {
        return tp.getHour();
    }

    public static void setHour(NotifyingTimePicker tp, int hour) {
        tp.setHour(hour);
    }

    public static boolean shouldShowRationale(FragmentActivity activity,String permission){
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static int getMinute(NotifyingTimePicker tp) {
        return tp.getMinute();
    }

    public static void setMinute(NotifyingTimePicker tp, int minute) {
        tp.setMinute(minute);
    }
}
