/*
 * Extends ViewPager so that page changes animate over a configurable duration, 750 ms by default.
 * On construction it uses reflection to put a CustomScroller into ViewPager's private mScroller
 * field. That scroller ignores the duration it is given and reads mScrollDuration from the outer
 * class each time a scroll starts.
 */
package de.obsania.connect.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {

    private int mScrollDuration = 750;

    public CustomViewPager(Context context) {
        super(context);
        setMyScroller();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMyScroller();
    }

    // Override the Scroller instance with our own class so we can change the duration
    protected void setMyScroller() {
        // If the field cannot be found or set, the stack trace is printed and the pager keeps its
        // built-in scroller.
        try {
            Class<?> viewpager = ViewPager.class;
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new CustomScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    // CustomScroller
    private class CustomScroller extends Scroller {
        public CustomScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        public CustomScroller(Context context, Interpolator interpolate) {
            super(context, interpolate);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use the configured one instead
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }
    }

}
