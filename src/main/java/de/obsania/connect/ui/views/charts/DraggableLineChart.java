/*
 * Hosts a horizontally scrolling line diagram of daily tracking values and keeps one data point
 * selected while the user drags it. generateDiagram spaces the points a fixed pixel distance apart
 * and registers a one-shot pre-draw hook that records the scrollable width and jumps to the
 * selected point. onPeriodDataSet picks the starting point and installs the touch and gesture
 * handlers. While scrolling, onScrollChanged maps the offset to a data index and reports each new
 * selection to the listener. On release the touch handler snaps to that point, jumps to the
 * nearest neighbour with data, or waits for a fling to finish before snapping.
 */
package de.obsania.connect.ui.views.charts;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.utils.DateUtils;

import java.util.List;

import org.joda.time.DateTime;

public class DraggableLineChart extends ADraggableChart {

    private static final String TAG = DraggableLineChart.class.getSimpleName();

    /**
     * Scrollable range in pixels, the child's measured width minus the display width; while it is
     * 0, onScrollChanged maps every offset to index 0.
     */
    private int mChartWidth = 0;
    private GestureDetector mGestureDetector;
    private Handler mFlingAnimationHandler;
    /**
     * True only while a finger is moving, and only then can a far jump request a neighbour snap.
     */
    private boolean mIsInTouchMode;
    /**
     * While set, a release does not snap, so the fling can play out before its delayed snap.
     */
    private boolean mIsFlinging;
    private boolean mScrollToNeighbour;
    private boolean mScrollToLeftDirection;
    private boolean mIsMeasured;
    /**
     * Pixels between adjacent points; index times this value gives a point's scroll offset.
     */
    private int mPointDistance;
    private int mDisplayWidth;
    /**
     * Index into mData of the selected point; the scroll handler only moves it to entries whose
     * value is above 0.
     */
    private int mCurrentItemIndex;

    public DraggableLineChart(Context context) {
        super(context);
    }

    public DraggableLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View generateDiagram() {
        return generateLineDiagram();
    }

    @Override
    public void onPeriodDataSet() {
        // Cleared so onScrollChanged ignores offsets until PreDrawListener sets it again after
        // measuring.
        mIsMeasured = false;
        mDiagram.setClickable(false);
        mGestureDetector = new GestureDetector(getContext(), new CustomGestureListener());
        setOnTouchListener(new TouchListener());
        // Selects the latest day with data on or before the current day, compared at start of day.
        mCurrentItemIndex = getPositionFromDate(mData, new DateTime(mCurrentDayMillis).withTimeAtStartOfDay());
        ((LineDetailDiagram) mDiagram).setCurrentPointPosition(mCurrentItemIndex);
        // The size check keeps mData.get from running on an empty list, where getPositionFromDate
        // returns -1.
        if (mListener != null && mData != null && mData.size() > 0) {
            mListener.onPositionChanged(mData.get(mCurrentItemIndex), mCurrentItemIndex);
        }
    }

    private LineDetailDiagram generateLineDiagram() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        mDisplayWidth = metrics.widthPixels;
        // One display width spans 7, 31 or 12 point gaps; for example, a 1080 px display gives
        // 154, 34 or 90 px.
        switch (mPeriodType) {
            case WEEK: {
                mPointDistance = mDisplayWidth / 7;
                break;
            }

            case MONTH: {
                mPointDistance = mDisplayWidth / 31;
                break;
            }

            default: {
                mPointDistance = mDisplayWidth / 12;
                break;
            }
        }

        LineDetailDiagram dia = new LineDetailDiagram(getContext(), mData, mGoal, mMeasureType, mDisplayWidth, mPadding, mPointDistance, mListener, new DataPointClickListener() );
        getViewTreeObserver().addOnPreDrawListener(new PreDrawListener());
        return dia;
    }

    /**
     * Walks backwards and returns the last index whose value is above 0 and whose day is on or
     * before date; with no match it returns the last index, which is -1 for an empty list.
     */
    private int getPositionFromDate(List<Tracking> data, DateTime date) {
        for (int i = data.size() - 1; i >= 0; i--) {
            Tracking tracking = data.get(i);
            if (tracking.getValue() > 0 && (tracking.getDate().withTimeAtStartOfDay().isEqual(date)
                    || tracking.getDate().withTimeAtStartOfDay().isBefore(date))) {
                return i;
            }

        }
        return data.size() - 1;
    }

    /**
     * Offset is index times spacing; for example, index 3 with 90 px spacing scrolls to 270.
     */
    private void adjustPointPosition(boolean smoothScroll) {
        int currentPos = mCurrentItemIndex * mPointDistance;
        if (smoothScroll) {
            smoothScrollTo(currentPos, 0);
        } else {
            scrollTo(currentPos, 0);
        }
    }

    /**
     * With no neighbour (-1) nothing moves; mCurrentItemIndex is not set here, and onScrollChanged
     * updates it from the new offset.
     */
    public void scrollToNeighbourPoint(boolean toLeft) {
        int index = getScrollIndex(toLeft);
        if (index != -1) {
            int posToScroll = index * mPointDistance;
            smoothScrollTo(posToScroll, 0);
        }
    }

    public void scrollToDateAfterLayoutChange(DateTime date) {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The child may have a new width after the layout change, so the range is
                // recomputed before the date is scrolled to.
                mChartWidth = getChildAt(0).getMeasuredWidth() - mDisplayWidth;
                // A date with no matching day maps to index 0, the start of the chart.
                smoothScrollTo(getScrollIndex(date) * mPointDistance, 0);
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Searches outward from the selected index for the nearest entry with a value above 0 and
     * returns -1 if there is none; for example, values [5,0,0,7] at index 0 with toLeft false give
     * 3.
     */
    private int getScrollIndex(boolean toLeft) {
        int index;
        if (toLeft) {
            for (index = mCurrentItemIndex - 1; index >= 0; index--) {
                if (mData.get(index).getValue() > 0) {
                    return index;
                }
            }
            return -1;
        } else {
            index = mCurrentItemIndex;
            do {
               index++;
               if (index >= mData.size()) {
                   return -1;
               }
            } while (!(mData.get(index).getValue() > 0));

            return index;
        }
    }

    private int getScrollIndex(DateTime date) {
        for (int i = 0; i < mData.size(); i++) {
            if (DateUtils.isSameDay(mData.get(i).getDate(), date)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onScrollChanged(int index, int lengthParam, int paramInt3, int paramInt4) {
        super.onScrollChanged(index, lengthParam, paramInt3, paramInt4);

        if (mData.size() > 0 && mIsMeasured) {

            // map the horizontal scroll offset to the nearest data index
            float percent = 0;
            if (mChartWidth > 0) {
                percent = (float) index / (float) mChartWidth;
            }
            // Rounding picks the nearest point, and the clamps keep offsets outside the range in
            // bounds; for example, offset 500 of a 1000 px range with 7 points gives round(0.5 ×
            // 6) = 3.
            int itemIndex = Math.max(0, Math.min(Math.round(percent * (mData.size() - 1)), mData.size() - 1));

            // Days without data are skipped, so the selection stays on the last point that has
            // data.
            if (mData.get(itemIndex).getValue() > 0 && mCurrentItemIndex != itemIndex) {
                mCurrentItemIndex = itemIndex;
                ((LineDetailDiagram) mDiagram).setCurrentPointPosition(mCurrentItemIndex);
                if (mListener != null) {
                    mListener.onPositionChanged(mData.get(mCurrentItemIndex), mCurrentItemIndex);
                }
            }

            int distance = (itemIndex * mPointDistance) - (mCurrentItemIndex * mPointDistance);
            // A gap of more than half a display during a drag means the offset has crossed a run
            // of empty days, and a neighbour jump is flagged for release; with 1080 px and 34 px
            // spacing this takes 16 points.
            if (Math.abs(distance) > (mDisplayWidth / 2) && mIsInTouchMode) {
                Log.d(TAG, "scrollDist: " + distance);
                mScrollToNeighbour = true;
                mScrollToLeftDirection = distance < 0;
            }
        }
    }


    private class TouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Any drag cancels a pending fling snap, so it cannot move the view while the finger
            // is down.
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                mIsInTouchMode = true;
                if (mFlingAnimationHandler != null) {
                    mFlingAnimationHandler.removeCallbacksAndMessages(null);
                }
                mFlingAnimationHandler = null;
                mIsFlinging = false;
            }

            // The detector runs before the release check so that an onFling raised by this
            // ACTION_UP has already set mIsFlinging.
            mGestureDetector.onTouchEvent(motionEvent);
            // On release, a flagged neighbour jump comes first; otherwise a release without a
            // fling snaps back to the selected point. Returning true consumes the event, and false
            // lets other handling proceed.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                mIsInTouchMode = false;
                if (mScrollToNeighbour) {
                    mScrollToNeighbour = false;
                    Log.d(TAG, "move to " + (mScrollToLeftDirection ? "left" : "right") + " neighbour");
                    scrollToNeighbourPoint(mScrollToLeftDirection);
                    return true;

                } else if (!mIsFlinging) {
                    adjustPointPosition(true);
                    Log.d(TAG, "adjust Position from scroll");
                    return true;
                }

            }
            return false;
        }
    }

    private class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        @Override
        public boolean onPreDraw() {
            // Removed first so this runs only for the first draw after registration; returning
            // true lets that draw go ahead.
            getViewTreeObserver().removeOnPreDrawListener(this);
            mIsMeasured = true;
            mChartWidth = getChildAt(0).getMeasuredWidth() - mDisplayWidth;
            adjustPointPosition(false);
            return true;
        }
    }

    private class DataPointClickListener implements LineDetailDiagram.OnDataPointClickListener {

        @Override
        public void dataPointClicked(int x) {
            // x is a pixel offset supplied by the diagram; onScrollChanged turns the scroll into a
            // selection.
            smoothScrollTo(x, 0);
        }
    }


    private class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, float velocityY) {
            mIsFlinging = true;
            mFlingAnimationHandler = new Handler();
            // When a neighbour jump is pending, the release handler performs it and no delayed
            // snap is posted.
            if(!mScrollToNeighbour) {
                mFlingAnimationHandler.postDelayed(() -> {
                    adjustPointPosition(true);
                    Log.d(TAG, "adjust position from fling");
                    mIsFlinging = false;
                }, (int) Math.abs(velocityX / 10));
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
