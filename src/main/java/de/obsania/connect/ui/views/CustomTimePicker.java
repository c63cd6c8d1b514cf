/*
 * Builds an hour-and-minute picker from two side-by-side wheel pickers. Each wheel has a text
 * overlay that shows the selected value while the wheel is still. setTime sets the ranges and
 * values from a DateTime and must be called before the wheels hold a real time. Each wheel change
 * updates its overlay and passes the full hour and minute to the single registered listener.
 * Scroll callbacks hide an overlay during movement and post a delayed reveal on one shared
 * main-thread Handler.
 */
package de.obsania.connect.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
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

import org.joda.time.DateTime;

public class CustomTimePicker extends LinearLayout {

    private static final String TAG = "CustomTimePicker";
    /**
     * Number of rows each wheel shows at once, passed to setWheelItemCount.
     */
    private static final int MAX_VISIBLE_ITEMS = 5;

    private NumberPicker mHourPicker, mMinutePicker;

    private TextView mOverlayHour, mOverlayMinute;

    private OnTimeChangedListener mListener;

    private Handler mHandler;

    /**
     * Reveals the hour overlay after a scroll ends; setOverlayVisible cancels and reposts this
     * exact instance, so each wheel keeps its own Runnable.
     */
    private Runnable mRunnableHour = () -> mOverlayHour.setVisibility(View.VISIBLE);

    private Runnable mRunnableMinute = () -> mOverlayMinute.setVisibility(View.VISIBLE);

    public CustomTimePicker(@NonNull Context context) {
        this(context, null);
    }

    public CustomTimePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTimePicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Main-looper Handler, so the delayed visibility changes run on the UI thread.
        mHandler = new Handler(getContext().getMainLooper());
        // A weight sum of 2 with two weight-1 columns gives the hour and minute columns equal
        // width, with hours on the left.
        setWeightSum(2);
        mHourPicker = new NumberPicker(getContext());
        mMinutePicker = new NumberPicker(getContext());
        mOverlayHour = new TextView(getContext());
        mOverlayMinute = new TextView(getContext());

        addView(getPeriodLayout(mHourPicker, mOverlayHour));
        addView(getPeriodLayout(mMinutePicker, mOverlayMinute));

        setCallbacks();
    }

    /**
     * Returns one column: a RelativeLayout that stacks the picker and then the overlay, so the
     * overlay is drawn on top, centred over the middle row. Its opaque background covers the
     * picker's text there. Unlike the date picker, there is no title row.
     */
    private LinearLayout getPeriodLayout(NumberPicker picker, TextView overlay) {

        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout pickerLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams pickerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pickerLayout.setLayoutParams(pickerParams);
        layout.addView(pickerLayout);

        picker.setDividerColor(ContextCompat.getColor(getContext(), R.color.color_grey));
        picker.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey));
        picker.setTextSize(R.dimen.font_size_calendar_item);
        // A divider thickness of 0 removes the selection divider lines, although a divider colour
        // is set just before.
        picker.setDividerThickness(0);
        picker.setWheelItemCount(MAX_VISIBLE_ITEMS);
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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

        // Both wheel listeners send the full time, reading the other wheel's current value, so the
        // receiver always gets a complete hour and minute pair.
        mHourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setOverlayText(mOverlayHour, newVal);
            if (mListener != null) {
                mListener.onTimeChanged(newVal, mMinutePicker.getValue());
            }
        });

        mMinutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setOverlayText(mOverlayMinute, newVal);
            if (mListener != null) {
                mListener.onTimeChanged(mHourPicker.getValue(), newVal);
            }
        });

        // add scroller callbacks for layouts
        mHourPicker.setOnScrollListener((picker, scrollState) -> setOverlayVisible(mOverlayHour, mRunnableHour, scrollState));
        mMinutePicker.setOnScrollListener((picker, scrollState) -> setOverlayVisible(mOverlayMinute, mRunnableMinute, scrollState));
    }

    /**
     * Any pending reveal for this wheel is removed first. Then the overlay is either hidden at
     * once while scrolling or shown 400 ms after the wheel becomes idle. Without the removal, a
     * reveal from an earlier idle moment could show the overlay in the middle of a new scroll.
     */
    private void setOverlayVisible(TextView overlay, Runnable r, int scrollState) {
        mHandler.removeCallbacks(r);
        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            mHandler.postDelayed(r, 400);
        } else {
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Pads single digits with a zero so the overlay matches the wheel's two-digit format, for
     * example 5 gives "05" and 45 gives "45".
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
     * Sets the hours to 0–23 and the minutes to 0–59 and selects the date's hour and minute. For
     * example, 14:05 shows "14" and "05". The date part of the DateTime is ignored.
     */
    public void setTime(DateTime date) {
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        mHourPicker.setValue(date.getHourOfDay());
        setOverlayText(mOverlayHour, date.getHourOfDay());

        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(59);
        mMinutePicker.setValue(date.getMinuteOfHour());
        setOverlayText(mOverlayMinute, date.getMinuteOfHour());
    }

    /**
     * Keeps one listener, so a later call replaces the earlier one, and passing null stops the
     * notifications.
     */
    public void addOnTimeChangedListener(@Nullable OnTimeChangedListener onTimeChangedListener) {
        this.mListener = onTimeChangedListener;
    }


    public interface OnTimeChangedListener {

        void onTimeChanged(int hour, int minute);
    }
}
