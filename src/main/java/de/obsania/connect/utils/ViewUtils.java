/*
 * View helpers. One recolors a CalendarView's weekday header and its date text from color
 * resources; the other reports a fixed true.
 */
package de.obsania.connect.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.obsania.connect.R;

public final class ViewUtils {

    @SuppressWarnings("unused")
    private static final String TAG = "ViewUtils";

    private ViewUtils() {
    }

    /**
     * Applies text colors to the calendar view
     *
     * @param calendarView view
     */
    public static void applyPreLollipopCalendarView(CalendarView calendarView) {
        // A null view is ignored.
        if (calendarView != null) {
            int weekdaysColor = ContextCompat.getColor(calendarView.getContext(), R.color.default_font_color);
            // Focused dates share the weekday color resource; unfocused dates use the dark grey
            // one.
            int focusedColor = ContextCompat.getColor(calendarView.getContext(), R.color.default_font_color);
            int unfocusedColor = ContextCompat.getColor(calendarView.getContext(), R.color.color_grey_dark);

            // Reaches into the CalendarView's child hierarchy and treats the first child of its
            // first child as the weekday header. The instanceof checks skip the recoloring when
            // the layout differs.
            View weekView = calendarView.getChildAt(0);
            if (weekView != null && weekView instanceof ViewGroup) {
                View textView = ((ViewGroup) weekView).getChildAt(0);
                if (textView != null && textView instanceof TextView) {
                    ((TextView) textView).setTextColor(weekdaysColor);
                }
            }

            calendarView.setFocusedMonthDateColor(focusedColor);
            calendarView.setUnfocusedMonthDateColor(unfocusedColor);
        }
    }

    public static boolean isMaterialDesignAvailable() {
        // Constant result, whatever the device or platform version.
        return true;
    }
}
