/*
 * Slides a panel up from the bottom edge and back down by animating its Y position, and keeps the
 * open panel resting above the on-screen keyboard. init measures the real display height and the
 * gap between the real and the usable display height, then registers a layout listener.
 * changeState animates between Y equal to the display height (off-screen) and the resting spot
 * above the keyboard. The listener records the panel's height on every layout, calls grow when it
 * gets taller, and shifts the panel when the keyboard appears or disappears. mIsInAnimation is
 * shared by both animations and blocks new moves while one runs.
 */
package de.obsania.connect.ui.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class SlidingUpPanelMVC extends RelativeLayout {
    private static final String TAG = "SlidingUpPanelMVC";

    /**
     * Full real display height in pixels; a Y of this value puts the panel just below the bottom
     * edge.
     */
    private int mDisplayHeight;
    /**
     * Real minus usable display height; a measured keyboard height no larger than this counts as
     * no keyboard.
     */
    private int mSoftKeyHeight;
    /**
     * Laid-out height plus 50, written only by the layout listener, so it is 0 until the first
     * layout.
     */
    private int mSliderHeight;
    private boolean mIsExpanded = false;
    /**
     * True once Y already includes the keyboard offset, so the listener does not shift the panel
     * again on every layout.
     */
    private boolean mIsMoved;
    private boolean mIsInAnimation;

    public SlidingUpPanelMVC(Context context) {
        super(context);
        init();
    }

    public SlidingUpPanelMVC(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidingUpPanelMVC(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(metrics);
        mDisplayHeight = metrics.heightPixels;
        // Reuses the same metrics object, so heightPixels now holds the usable height; for example
        // 2340 real and 2214 usable give 126.
        wm.getDefaultDisplay().getMetrics(metrics);
        mSoftKeyHeight = mDisplayHeight - metrics.heightPixels;

        // listen to changes in the layout. if the size of the panel or the keyboard changes,
        // the panel is moved accordingly
        LayoutListener listener = new LayoutListener();
        addOnLayoutChangeListener(listener);
    }

    /**
     * Does nothing if the panel is already in the requested state or an animation is running.
     * Target Y example: display 2000, slider 400, keyboard 126 gives 1474.
     */
    public void changeState(boolean isOpen) {
        if (mIsExpanded != isOpen && !mIsInAnimation) {
            // Flipped before the animation runs, so an identical call made during it is already a
            // no-op.
            mIsExpanded = isOpen;
            int keyboardHeight = getKeyboardHeight();
            // Records whether the start or end position includes a real keyboard, so the listener
            // will not move it again.
            mIsMoved = keyboardHeight > mSoftKeyHeight;
            Animator animator;
            if (isOpen) {
                animator = ObjectAnimator.ofFloat(this, View.Y,
                        mDisplayHeight, mDisplayHeight - mSliderHeight - keyboardHeight);

            } else {
                animator = ObjectAnimator.ofFloat(this, View.Y,
                        mDisplayHeight - mSliderHeight - keyboardHeight, mDisplayHeight);
            }
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsInAnimation = true;
                    if (isOpen) { // do this before the animation starts, so one can actually see it
                        setVisibility(VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsInAnimation = false;
                    if (!isOpen) { // do this after hiding is completed, so one cannot see it
                        setVisibility(INVISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Animates from the given Y to the resting spot computed with the new slider height; only runs
     * while expanded and no other animation is active.
     */
    private void grow(int originalHeight) {
        if (mIsExpanded && !mIsInAnimation) {
            Animator animator;
            animator = ObjectAnimator.ofFloat(this, View.Y,
                    originalHeight, mDisplayHeight - mSliderHeight - getKeyboardHeight());
            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    mIsInAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsInAnimation = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Root view height minus the bottom of the visible window frame; without a keyboard this is
     * just the bottom system area, hence the comparison with mSoftKeyHeight.
     */
    private int getKeyboardHeight() {
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);
        return getRootView().getHeight() - (r.bottom);
    }

    private class LayoutListener implements OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int oldHeight = mSliderHeight;
            // Example: top 300 and bottom 700 give 450.
            mSliderHeight = bottom - top + 50;
            if (mSliderHeight > oldHeight) {
                grow((int) getY());
            }
            // A hidden panel is left off-screen; only a visible one follows the keyboard.
            if (getVisibility() == VISIBLE) {
                int keyboardHeight = getKeyboardHeight();
                if (keyboardHeight > mSoftKeyHeight) {
                    if (!mIsMoved) {
                        // Example: keyboard 900 and mSoftKeyHeight 126 lift the panel by 774,
                        // since the system area was already accounted for.
                        setY(getY() - keyboardHeight + mSoftKeyHeight);
                        mIsMoved = true;
                    }
                } else {
                    // Keyboard gone, so the panel snaps back to the resting spot above the bottom
                    // system area.
                    setY(mDisplayHeight - mSliderHeight - mSoftKeyHeight);
                    mIsMoved = false;
                }
            }
        }
    }
}
