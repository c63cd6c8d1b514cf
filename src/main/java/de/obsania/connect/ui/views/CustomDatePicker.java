/*
 * Builds a day-month-year date picker from three wheel pickers placed side by side, each with a
 * title and a text overlay that shows the selected value while the wheel is still. setDate sets
 * each wheel's range and value and must be called before the wheels hold a real date. When the
 * user turns the year or month wheel, the day wheel's maximum is first limited to that month's
 * length. Then the registered listener receives the full year, month and day. Scroll callbacks
 * hide an overlay while its wheel moves and show it again 400 ms after the wheel stops, using one
 * shared main-thread Handler.
 */
package de.obsania.connect.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.shawnlin.numberpicker.NumberPicker;

import de.obsania.connect.R;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.FontE;

import org.joda.time.DateTime;

public class CustomDatePicker extends LinearLayout {

    /**
     * Number of rows each wheel shows at once, passed to setWheelItemCount for all three pickers.
     */
    private static final int MAX_VISIBLE_ITEMS = 5;

    private NumberPicker mYearPicker, mMonthPicker, mDayPicker;

    private TextView mOverlayYear, mOverlayMonth, mOverlayDay;

    private OnDateChangedListener mListener;

    private Handler mHandler;

    /**
     * Shows the year overlay again once the wheel has settled; setOverlayVisibile posts and
     * cancels it by reference, so each column needs its own Runnable instance.
     */
    private Runnable mRunnableYear = () -> mOverlayYear.setVisibility(View.VISIBLE);

    private Runnable mRunnableMonth = () -> mOverlayMonth.setVisibility(View.VISIBLE);

    private Runnable mRunnableDay = () -> mOverlayDay.setVisibility(View.VISIBLE);

    public CustomDatePicker(@NonNull Context context) {
        this(context, null);
    }

    public CustomDatePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDatePicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The Handler is bound to the main looper, so the delayed overlay Runnables run on the UI
        // thread where changing a view's visibility is allowed.
        mHandler = new Handler(getContext().getMainLooper());
        // The weight sum of 3 matches the three columns built by getPeriodLayout, each with weight
        // 1 and width 0, so they share the width equally.
        setWeightSum(3);
        mYearPicker = new NumberPicker(getContext());
        mMonthPicker = new NumberPicker(getContext());
        mDayPicker = new NumberPicker(getContext());
        mOverlayYear = new TextView(getContext());
        mOverlayMonth = new TextView(getContext());
        mOverlayDay = new TextView(getContext());

        // Columns are added left to right in day, month, year order.
        addView(getPeriodLayout(getResources().getString(R.string.text_day), mDayPicker, mOverlayDay));
        addView(getPeriodLayout(getResources().getString(R.string.text_month), mMonthPicker, mOverlayMonth));
        addView(getPeriodLayout(getResources().getString(R.string.text_year), mYearPicker, mOverlayYear));

        setCallbacks();
    }

    /**
     * Returns one vertical column with a centred title on top and, below it, a RelativeLayout that
     * stacks the picker and its overlay. The overlay is added after the picker, so it is drawn on
     * top, centred over the middle row, with an opaque background that hides the picker's own text
     * there.
     */
    private LinearLayout getPeriodLayout(String title, NumberPicker picker, TextView overlay) {

        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);

        CustomFontTextView titleText = new CustomFontTextView(getContext());
        LinearLayout.LayoutParams titletextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // With COMPLEX_UNIT_PX, applyDimension returns the pixel size unchanged, so the margin is
        // simply the dimension resource in pixels.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin_x2), getResources().getDisplayMetrics());
        titletextParams.bottomMargin = margin;
        titleText.setLayoutParams(titletextParams);
        titleText.setFont(FontE.LIGHT);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.font_size_calendar_period));
        titleText.setGravity(Gravity.CENTER);
        titleText.setText(title);
        layout.addView(titleText);

        RelativeLayout pickerLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams pickerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pickerLayout.setLayoutParams(pickerParams);
        layout.addView(pickerLayout);

        picker.setDividerColor(ContextCompat.getColor(getContext(), R.color.color_grey));
        picker.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey));
        picker.setTextSize(R.dimen.font_size_calendar_item);
        picker.setWheelItemCount(MAX_VISIBLE_ITEMS);
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The two-digit formatter shows the wheel rows padded to two digits, the same way
        // setOverlayText pads the overlay.
        picker.setFormatter(NumberPicker.getTwoDigitFormatter());

        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        overlayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        overlay.setLayoutParams(overlayParams);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.font_size_calendar_item));
        overlay.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.default_bg));
        overlay.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));


        pickerLayout.addView(picker);
        pickerLayout.addView(overlay);

        return layout;
    }

    private void setCallbacks() {

        // A year change can alter February's length, for example 2020 to 2021, so the day range is
        // limited again before the listener is told the new date.
        mYearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            checkDayMaximum(newVal, mMonthPicker.getValue());
            setOverlayText(mOverlayYear, newVal);
            if (mListener != null) {
                mListener.onDateChanged(newVal, mMonthPicker.getValue(), mDayPicker.getValue());
            }
        });
        mMonthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            checkDayMaximum(mYearPicker.getValue(), newVal);
            setOverlayText(mOverlayMonth, newVal);
            if (mListener != null) {
                mListener.onDateChanged(mYearPicker.getValue(), newVal, mDayPicker.getValue());
            }
        });
        // A day change needs no range check, because the day wheel's maximum already matches the
        // current month.
        mDayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    setOverlayText(mOverlayDay, newVal);
                    if (mListener != null) {
                        mListener.onDateChanged(mYearPicker.getValue(), mMonthPicker.getValue(), newVal);
                    }
                }
        );

        // add scroller callbacks for layouts
        mYearPicker.setOnScrollListener((numberPicker, scrollState) -> setOverlayVisibile(mOverlayYear, mRunnableYear, scrollState));

        mMonthPicker.setOnScrollListener((numberPicker, scrollState) -> setOverlayVisibile(mOverlayMonth, mRunnableMonth, scrollState));

        mDayPicker.setOnScrollListener((numberPicker, scrollState) -> setOverlayVisibile(mOverlayDay, mRunnableDay, scrollState));
    }

    /**
     * Sets the day wheel's maximum to the length of the given month and lowers the current day if
     * it no longer fits. Example: day 31 with year 2021 and month 2 gives a maximum of 28, so the
     * day becomes 28 and the overlay shows "28".
     */
    private void checkDayMaximum(int year, int month) {
        // Day 1 exists in every month, so building this date only depends on the year and month
        // being valid.
        DateTime date = DateTime.now().withDate(year, month, 1);

        int actualDay = mDayPicker.getValue();
        int maxDays = date.dayOfMonth().getMaximumValue();
        int newDay = Math.min(actualDay, maxDays);

        mDayPicker.setValue(newDay);
        mDayPicker.setMaxValue(maxDays);
        setOverlayText(mOverlayDay, newDay);
    }

    /**
     * While the wheel moves, the overlay is hidden right away so the rows can be seen. When the
     * wheel becomes idle, showing the overlay is delayed by 400 ms.
     */
    private void setOverlayVisibile(TextView overlay, Runnable r, int scrollState) {
        // Any reveal still pending is cancelled first, so a reveal posted at an earlier idle
        // moment cannot show the overlay during a new scroll.
        mHandler.removeCallbacks(r);

        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            mHandler.postDelayed(r, 400);
        } else {
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Pads values below 10 with a leading zero, for example 7 gives "07", while 12 or 1990 are
     * shown as they are.
     */
    private void setOverlayText(TextView text, int value) {
        String finalText;
        if (value < 10) {
            finalText = "0" + String.valueOf(value);
        } else {
            finalText = String.valueOf(value);
        }
        text.setText(finalText);
    }

    /**
     * Sets the range, value and overlay text of all three wheels from the given date. The year is
     * capped at last year; for example, a birth date in the current year shows as the previous
     * year.
     */
    public void setDate(DateTime birthDate) {

        int maxYear = DateTime.now().getYear() - 1;
        int finalYear = Math.min(birthDate.getYear(), maxYear);

        // The year wheel runs from 1899 to maxYear and does not wrap around, so scrolling stops at
        // both ends.
        mYearPicker.setMinValue(1899);
        mYearPicker.setMaxValue(maxYear);
        mYearPicker.setValue(finalYear);
        mYearPicker.setWrapSelectorWheel(false);
        setOverlayText(mOverlayYear, finalYear);

        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);
        mMonthPicker.setValue(birthDate.getMonthOfYear());
        setOverlayText(mOverlayMonth, birthDate.getMonthOfYear());

        mDayPicker.setMinValue(1);
        // The day maximum comes from the given date's own month, for example 29 for a date in
        // February 2020.
        mDayPicker.setMaxValue(birthDate.dayOfMonth().getMaximumValue());
        mDayPicker.setValue(birthDate.getDayOfMonth());
        setOverlayText(mOverlayDay, birthDate.getDayOfMonth());
    }

    /**
     * Only one listener is kept, so a new call replaces the previous one, and null stops the
     * notifications.
     */
    public void addOnDateChangedListener(@Nullable OnDateChangedListener onDateChangedListener) {
        this.mListener = onDateChangedListener;
    }


    public interface OnDateChangedListener {

        void onDateChanged(int year, int month, int day);
    }
}
