/*
 * Adds bottom padding to the content view while the layout refreshes, sized from the header, and
 * restores the saved padding after the library's refresh-complete timeout. The header comes from
 * setCustomHeadview or, if none was set, is taken to be the shorter of the two children and
 * cached.
 */
package de.obsania.connect.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public class SwipeRefreshLayout extends CustomSwipeRefreshLayout {

    private static final String TAG = "SwipeRefreshLayout";

    private View mHeadView;
    /**
     * Content view's bottom padding saved when a refresh starts, written back when it ends.
     */
    private int mPaddingBottom;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCustomHeadview(View headview) {
        super.setCustomHeadview(headview);
        mHeadView = headview;
    }

    @Override
    protected void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // only when there are exactly the head view and the content view
        if (getChildCount() == 2) {
            View target = findTarget();
            if (refreshing) {
                mPaddingBottom = target.getPaddingBottom();
                // Example: header height 120 and top padding 10 give a bottom padding of 180.
                applyBottomPadding(target, mHeadView.getHeight() + 50 + mHeadView.getPaddingTop());
            } else {
                // Delayed by the refresh-complete timeout so the padding changes only after
                // completion; the no-argument Handler posts to the calling thread's looper.
                new Handler().postDelayed(() -> applyBottomPadding(target, mPaddingBottom),
                        getRefreshCompleteTimeout());
            }
        }
    }

    /**
     * Returns the child that is not the header, deciding and caching the header on first use.
     */
    private View findTarget() {
        View child1 = getChildAt(0);
        View child2 = getChildAt(1);
        if (mHeadView != null) {
            return child1 == mHeadView ? child2 : child1;
        } else {
            Pair<View, View> viewPair = getHeadTargetPair(child1, child2);
            mHeadView = viewPair.first;
            return viewPair.second;
        }
    }

    private Pair<View, View> getHeadTargetPair(View child1, View child2) {
        // On equal heights the first child is taken as the header.
        return child1.getHeight() > child2.getHeight() ? new Pair<>(child2, child1) : new Pair<>(child1, child2);
    }

    private void applyBottomPadding(View target, int paddingBottom) {
        target.setPadding(target.getPaddingLeft(), target.getPaddingTop(),
                target.getPaddingRight(), paddingBottom);
        // Needed so the changed padding takes effect in the next layout pass.
        target.requestLayout();
    }
}
