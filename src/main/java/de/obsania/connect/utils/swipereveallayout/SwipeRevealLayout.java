/*
 * Lays out a swipeable row and moves its front view with a ViewDragHelper. Measuring sizes the
 * layout to its largest child plus padding, and layout pins the view behind to the drag edge and
 * places the front view at its open or closed position. Touches go to the drag helper unless
 * dragging is locked; on release the helper settles the view open or closed, and computeScroll
 * keeps that animation going frame by frame. The open state lives in mIsOpen, which open, close
 * and a released drag set at once, before any animation ends.
 */
package de.obsania.connect.utils.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose front view can be swiped sideways to reveal the view behind it. The first child is
 * the view behind (for example the delete buttons), the second child the front view. With the
 * default drag edge DRAG_EDGE_RIGHT the view behind sits at the right edge and the front view is
 * swiped to the left; with DRAG_EDGE_LEFT it is the other way round.
 */
public class SwipeRevealLayout extends ViewGroup {

    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 1 << 1;

    /**
     * Told when the front view has been swiped fully open or closed.
     */
    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);
    }

    private final ViewDragHelper mDragHelper;
    private int mDragEdge = DRAG_EDGE_RIGHT;
    /**
     * Set as soon as a move is decided; onLayout reads it, so a relayout keeps an open row open.
     */
    private boolean mIsOpen;
    private boolean mLockDrag;
    private SwipeListener mSwipeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setDragEdge(int dragEdge) {
        mDragEdge = dragEdge;
        requestLayout();
    }

    public int getDragEdge() {
        return mDragEdge;
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    public boolean isDragLocked() {
        return mLockDrag;
    }

    public void setSwipeListener(SwipeListener listener) {
        mSwipeListener = listener;
    }

    public boolean isOpened() {
        return mIsOpen;
    }

    public boolean isClosed() {
        return !mIsOpen;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    /**
     * With a single child there is no view behind, and that child is the front view.
     */
    private View getSecondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View getMainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /**
     * Left position of the front view when open or closed.
     */
    private int getMainLeft(boolean open) {
        View secondary = getSecondaryView();
        if (!open || secondary == null) {
            return getPaddingLeft();
        }
        int width = secondary.getMeasuredWidth();
        // Any edge other than DRAG_EDGE_LEFT counts as right. Example: no padding and a view
        // behind 200 px wide give 200 open for the left edge and -200 for the right edge; closed
        // is 0.
        return mDragEdge == DRAG_EDGE_LEFT ? getPaddingLeft() + width : getPaddingLeft() - width;
    }

    private void moveTo(boolean open, boolean animation) {
        View main = getMainView();
        boolean changed = mIsOpen != open;
        mIsOpen = open;
        // Without children the state still changes, but the listener is not told.
        if (main == null) {
            return;
        }
        int left = getMainLeft(open);
        // When smoothSlideViewTo starts a slide, computeScroll carries it on; when the view is
        // already there it returns false and the offset below is zero.
        if (animation && mDragHelper.smoothSlideViewTo(main, left, main.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Stops any running settle first, so it cannot move the view away from the position
            // set here.
            mDragHelper.abort();
            main.offsetLeftAndRight(left - main.getLeft());
        }
        // The listener hears of the change at once, before an animated slide has finished.
        if (changed) {
            notifyListener();
        }
    }

    private void notifyListener() {
        if (mSwipeListener != null) {
            if (mIsOpen) {
                mSwipeListener.onOpened(this);
            } else {
                mSwipeListener.onClosed(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = getPaddingTop();
        View secondary = getSecondaryView();
        if (secondary != null) {
            // Example: width 400, no padding and a view behind 200 px wide put it at left 200 for
            // the right edge.
            int secondaryLeft = mDragEdge == DRAG_EDGE_LEFT
                    ? getPaddingLeft()
                    : width - getPaddingRight() - secondary.getMeasuredWidth();
            secondary.layout(secondaryLeft, top, secondaryLeft + secondary.getMeasuredWidth(),
                    top + secondary.getMeasuredHeight());
        }
        View main = getMainView();
        if (main != null) {
            int left = getMainLeft(mIsOpen);
            main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLockDrag) {
            return false;
        }
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        // Keeps a scrolling parent, such as a list, from taking over the gesture once the
        // horizontal drag is captured.
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLockDrag) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Claims every event so the rest of the gesture keeps arriving at the drag helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances a settle or smooth slide by one frame and asks for the next while it is still
        // moving.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the front view is dragged, and only when a view behind exists to reveal.
            return !mLockDrag && child == getMainView() && getSecondaryView() != null;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int closed = getMainLeft(false);
            int open = getMainLeft(true);
            // Keeps the front view between its closed and open positions whichever is smaller.
            // Example: closed 0, open -200; a left of -250 becomes -200 and a left of 30 becomes
            // 0.
            return Math.max(Math.min(closed, open), Math.min(Math.max(closed, open), left));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            View secondary = getSecondaryView();
            // A range of zero tells the helper this view cannot be dragged horizontally.
            return secondary == null ? 0 : secondary.getMeasuredWidth();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int closed = getMainLeft(false);
            int open = getMainLeft(true);
            // Positive when the fling points towards opening; for the right edge opening moves
            // left, so an xvel of -800 gives 800.
            float towardsOpen = mDragEdge == DRAG_EDGE_LEFT ? xvel : -xvel;
            boolean shouldOpen;
            if (Math.abs(xvel) > mDragHelper.getMinVelocity()) {
                shouldOpen = towardsOpen > 0;
            } else {
                // A slow release opens past halfway. Example: closed 0, open -200 and a left of
                // -120 give a distance of 120, more than 100, so the row opens.
                shouldOpen = Math.abs(releasedChild.getLeft() - closed) > Math.abs(open - closed) / 2;
            }
            boolean changed = mIsOpen != shouldOpen;
            mIsOpen = shouldOpen;
            // Returns true while the view still has to move; computeScroll then continues the
            // settle.
            if (mDragHelper.settleCapturedViewAt(shouldOpen ? open : closed, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
            if (changed) {
                notifyListener();
            }
        }
    }
}
