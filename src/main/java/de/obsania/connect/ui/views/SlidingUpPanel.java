/*
 * Shows a panel that slides up from the bottom of the display and sits above the on-screen
 * keyboard when one is open. init measures the full display height and the height of system bars
 * and hides the panel. changeState animates it in or out, and a layout-change listener tracks the
 * panel's height. That listener also shifts the panel when its content grows or the keyboard opens
 * or closes. mIsInAnimation blocks new state changes and grow animations while one animation is
 * running.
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

public class SlidingUpPanel extends RelativeLayout {

    private static final String TAG = "SlidingUpPanel";

    /**
     * True between an animation's start and end; changeState and grow do nothing while it is set.
     */
    private boolean mIsInAnimation;

    private boolean mIsExpanded = false;

    /**
     * Whether the panel's Y already accounts for an open keyboard, so the layout listener shifts
     * it only once per keyboard opening.
     */
    private boolean mIsMoved;

    /**
     * Real display height minus app display height, i.e. space taken by system bars, used as the
     * baseline to tell an open keyboard from bars alone.
     */
    private int mSoftKeyHeight;

    private int mDisplayHeight;

    /**
     * Panel height plus 200 extra pixels, set by the layout listener and used in every target Y.
     */
    private int mSliderHeight;

    public SlidingUpPanel(Context context) {
        super(context);
        init();
    }

    public SlidingUpPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidingUpPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVisibility(INVISIBLE);

        DisplayMetrics realMetrics = new DisplayMetrics();
        DisplayMetrics appMetrics = new DisplayMetrics();
        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(realMetrics);

        mDisplayHeight = realMetrics.heightPixels;

        wm.getDefaultDisplay().getMetrics(appMetrics);
        // For example, a real height of 2340 and an app height of 2214 gives 126 px.
        mSoftKeyHeight = realMetrics.heightPixels - appMetrics.heightPixels;
        addOnLayoutChangeListener(new LayoutListener());
    }

    public void changeState(boolean shouldExpand) {
        // Requests for the current state, or while an animation runs, are ignored.
        if (mIsExpanded != shouldExpand && !mIsInAnimation) {

            mIsExpanded = shouldExpand;
            int keyboardHeight = getKeyboardHeight();
            mIsMoved = keyboardHeight > mSoftKeyHeight;


            Animator animation;

            if (shouldExpand) {
                // Expanding moves from the bottom edge of the display to just above the panel
                // height and keyboard. For example, 2340 − 600 − 126 = 1614 with no keyboard open.
                animation = ObjectAnimator.ofFloat(SlidingUpPanel.this, View.Y, mDisplayHeight, mDisplayHeight - mSliderHeight - keyboardHeight);
            } else {
                animation = ObjectAnimator.ofFloat(SlidingUpPanel.this, View.Y, mDisplayHeight - mSliderHeight - keyboardHeight, mDisplayHeight);
            }

            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsInAnimation = true;
                    // Shown at the start of expanding and hidden only after collapsing finishes,
                    // so the panel is visible during both motions.
                    if (shouldExpand) {
                        setVisibility(VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsInAnimation = false;
                    if (!shouldExpand) {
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

            animation.start();
        }
    }

    /**
     * Animates from the given Y to the target for the current height and keyboard. It only runs
     * while expanded and not already animating.
     */
    private void grow(int previousY) {
        if (mIsExpanded && !mIsInAnimation) {
            Animator animation = ObjectAnimator.ofFloat(SlidingUpPanel.this, View.Y, previousY, mDisplayHeight - mSliderHeight - getKeyboardHeight());
            animation.addListener(new Animator.AnimatorListener() {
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

            animation.start();
        }
    }

    private int getKeyboardHeight() {
        Rect r = new Rect();

        SlidingUpPanel.this.getWindowVisibleDisplayFrame(r);

        int screenHeight = SlidingUpPanel.this.getRootView().getHeight();

        // Root view height minus the bottom of the visible window frame. This includes system bar
        // space, which is why callers compare it with mSoftKeyHeight.
        int heightDifference = screenHeight - r.bottom;

        return heightDifference;
    }

    private class LayoutListener implements OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int previousHeight = mSliderHeight;
            // For example, a 400 px tall layout gives a slider height of 600.
            mSliderHeight = bottom - top + 200;

            // Height growth is handled before the keyboard check, so a grown panel is first
            // animated to its new target.
            if (mSliderHeight > previousHeight) {
                grow((int) SlidingUpPanel.this.getY());
            }

            if (SlidingUpPanel.this.getVisibility() == View.VISIBLE) {
                int keyboardHeight = getKeyboardHeight();

                if (keyboardHeight > mSoftKeyHeight) {
                    if (!mIsMoved) {
                        // Moves the panel up by the keyboard height beyond the system bar height,
                        // once per opening.
                        SlidingUpPanel.this.setY(SlidingUpPanel.this.getY() - keyboardHeight + mSoftKeyHeight);
                        mIsMoved = true;
                    }
                } else {
                    // With no keyboard, the panel is placed directly at its resting position above
                    // the system bars and the moved flag is cleared.
                    SlidingUpPanel.this.setY(mDisplayHeight - mSliderHeight - mSoftKeyHeight);
                    mIsMoved = false;
                }
            }
        }
    }
}
