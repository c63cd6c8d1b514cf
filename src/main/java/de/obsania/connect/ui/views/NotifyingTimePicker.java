/*
 * A TimePicker always in 24-hour mode that reports the time on each finger lift, not on each value
 * change. The listener is kept in this class instead of being handed to TimePicker, so the base
 * class's own change callbacks never reach it. onInterceptTouchEvent calls it on ACTION_UP,
 * whether or not the time changed. It then lets the base class handle the touch as usual.
 */
package de.obsania.connect.ui.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TimePicker;

public class NotifyingTimePicker extends TimePicker {

    private static final String TAG = "NotifyingTimePicker";

    public NotifyingTimePicker(Context context) {
        super(context);
        init();
    }

    public NotifyingTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotifyingTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        this.setIs24HourView(true);
    }

    private OnTimeChangedListener mListener;

    @Override
    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        mListener = onTimeChangedListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent m) {
        if (m.getAction() == MotionEvent.ACTION_UP) {
            if (mListener != null) {
                // getHour and getMinute exist from API 23; older versions use the deprecated
                // getCurrentHour and getCurrentMinute.
                if(Build.VERSION.SDK_INT >= 23 ){
                    mListener.onTimeChanged(this, getHour(), getMinute());
                }else{
                    mListener.onTimeChanged(this, getCurrentHour(), getCurrentMinute());
                }

            }
        }
        return super.onInterceptTouchEvent(m);
    }


}
