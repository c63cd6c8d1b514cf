/*
 * Draws a horizontally scrollable line chart of tracking values. onMeasure sizes the view to one
 * display width plus one point spacing per extra tracking. It then calls initValues, which finds
 * the value range, reports scale labels and the goal height to the chart listener, and turns each
 * tracking into a PointF. onDraw renders only a window of points around the current position: the
 * dashed goal line first, then the connecting path, the inactive dots and finally the highlighted
 * active dot. onTouchEvent reuses the window bounds left by the last draw to find tapped points,
 * and setCurrentPointPosition moves the highlight and the window.
 */
package de.obsania.connect.ui.views.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class LineDetailDiagram extends View {

    private static final String TAG = "LineDetailDiagram";
    private final int DEFAULT_LINE_WIDTH = 2;
    private final int DEFAULT_GOAL_LONE_WIDTH = 2;
    private final int DEFAULT_CIRCLE_RADIUS_INACTIVE = 3;
    private final int DEFAULT_CIRCLE_RADIUS_ACTIVE = 6;
    private final int DEFAULT_CIRCLE_BORDER_ACTIVE = 2;
    private final int DEFAULT_CIRCLE_BORDER_INACTIVE = 1;
    /**
     * Number of points drawn on each side of the current position; with the position at 200 the
     * window runs from 20 to 380, clipped to the list size.
     */
    private final int MAX_POINT_DRAWING_RANGE = 180;
    /**
     * y coordinate stored for trackings whose value is not positive; the render and tap code skip
     * such points.
     */
    private final int EMPTY_VALUE = -1;
    /**
     * Milliseconds between down and up within which a touch counts as a tap.
     */
    private static final int MAX_CLICK_DURATION = 200;

    private ADraggableChart.IDraggableChartListener mLineChartListener;
    private OnDataPointClickListener mClickListener;
    private long startClickTime;
    /**
     * Set once onMeasure has built mPoints; onDraw draws nothing before that.
     */
    private boolean mMeasurementFinished;

    // relevant Info about measurement
    private List<Tracking> mTrackings;
    private Goal mGoal;
    private MeasureType mMeasureType;
    private int mCurrentPointPosition = 0;
    /**
     * Index of the point the goal course starts from, or EMPTY_VALUE when no tracking qualifies.
     */
    private int mGoalStartPosition;
    private float mGoalDistance;
    /**
     * y offset of the goal value inside the plot height, without the vertical padding.
     */
    private float mGoalY;
    private float mPointDistance;
    /**
     * Window bounds written by onDraw and read by onTouchEvent, so taps only hit points drawn in
     * the last frame; both are 0 until the first draw, so no tap matches before then.
     */
    private int mCurrentLowerBound;
    private int mCurrentHigherBound;

    // point-lines-stuff
    private float mInnerCircleRadiusActive;
    private float mInnerCircleRadiusInactive;
    private float mCircleRadiusInactive;
    private float mCircleRadiusActive;
    private Path mLinePath = new Path();
    private List<PointF> mPoints;

    // paint-stuff
    private Paint mLinePaint;
    private Paint mCirclePaint;
    private Paint mCirclePaintWhite;
    private Paint mGoalCoursePaint;
    private int mDisplayWidth;
    private float mHorizontalPadding;
    private float mVerticalPadding;
    private float mCalculatedHeight;
    private int mMainColor;

    // min-max
    private int mMin;
    private int mMax;

    public LineDetailDiagram(Context context, List<Tracking> trackings, Goal goal, MeasureType measureType, int displayWidth,
                     float verticalPadding, float pointDistance, ADraggableChart.IDraggableChartListener m_listener, OnDataPointClickListener clickListener) {
        super(context);
        mGoal = goal;
        mTrackings = trackings;
        mPointDistance = pointDistance;
        mDisplayWidth = displayWidth;
        mVerticalPadding = verticalPadding;
        // Half the display width on each side lets both the first and the last point sit at the
        // horizontal center; the first point is placed at x = mHorizontalPadding.
        mHorizontalPadding = mDisplayWidth / 2f;
        mMainColor = ContextCompat.getColor(context, measureType.getColor());
        mMeasureType = measureType;
        mLineChartListener = m_listener;
        mClickListener = clickListener;
        init();
    }

    private void init() {
        //conversion stuff
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float circleRadiusBorderInActivePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CIRCLE_BORDER_INACTIVE, metrics);
        float circleRadiusBorderActivePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CIRCLE_BORDER_ACTIVE, metrics);
        float lineWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LINE_WIDTH, metrics);
        float goalLineWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GOAL_LONE_WIDTH, metrics);
        mInnerCircleRadiusInactive = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CIRCLE_RADIUS_INACTIVE, metrics);
        mInnerCircleRadiusActive = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CIRCLE_RADIUS_ACTIVE, metrics);
        // Outer radius is the inner radius plus the border; at a density of 2 the inactive dot
        // gets 6 px inside and 8 px outside, the active one 12 px and 16 px.
        mCircleRadiusInactive = mInnerCircleRadiusInactive + circleRadiusBorderInActivePx;
        mCircleRadiusActive = mInnerCircleRadiusActive + circleRadiusBorderActivePx;

        //paint stuff
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(mMainColor);

        mCirclePaintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintWhite.setStyle(Paint.Style.FILL);
        mCirclePaintWhite.setColor(ContextCompat.getColor(getContext(), R.color.color_white));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(lineWidthPx);
        mLinePaint.setColor(mMainColor);

        mGoalCoursePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGoalCoursePaint.setStyle(Paint.Style.STROKE);
        mGoalCoursePaint.setStrokeWidth(goalLineWidthPx);
        mGoalCoursePaint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
        // Keeps the main color's RGB and replaces its alpha byte with 0x50, so 0xFF3366CC becomes
        // 0x503366CC for the dashed goal line.
        int color50Percent = (0x50 << 24) | (mMainColor & 0x00FFFFFF);
        mGoalCoursePaint.setColor(color50Percent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Width covers the display plus every gap between points; 10 trackings at 40 px spacing on
        // a 1080 px display give 1440 px.
        int width = mDisplayWidth + Math.round(mPointDistance * (mTrackings.size() - 1));
        // Height left for plotting after padding at top and bottom; all y values are scaled into
        // it.
        mCalculatedHeight = height - (mVerticalPadding * 2f);
        setMeasuredDimension(width, height);

        // Points depend on the measured height, so they are rebuilt on each measure pass.
        initValues(mTrackings, mGoal);

        mMeasurementFinished = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMeasurementFinished && mPoints.size() != 0) {
            mCurrentLowerBound = Math.max(0, mCurrentPointPosition - MAX_POINT_DRAWING_RANGE);
            mCurrentHigherBound = Math.min(mPoints.size(), mCurrentPointPosition + MAX_POINT_DRAWING_RANGE);
            // The goal course is drawn only for goal type 2 and an existing goal; drawing it first
            // keeps it under the line and the dots.
            if (mGoal != null && mMeasureType.getGoalType() == 2) renderGoalCourse(canvas);
            renderLinePath(canvas);
            renderPoints(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startClickTime = DateTime.now().getMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Holds the current time, which is compared against the down time plus
                // MAX_CLICK_DURATION.
                long clickDuration = DateTime.now().getMillis();
                if (clickDuration < startClickTime + MAX_CLICK_DURATION) {
                    // check for points
                    PointF point;
                    for (int i = mCurrentLowerBound; i < mCurrentHigherBound; i++) {
                        point = mPoints.get(i);
                        // The hit box is 10 px around each non-empty point in the current window;
                        // every matching point is reported, so points close together can fire
                        // several callbacks.
                        if (point.y > 0
                                && event.getX() >= point.x - 10
                                && event.getX() <= point.x + 10
                                && event.getY() >= point.y -10
                                && event.getY() <= point.y + 10) {
                            // x minus the padding equals index times mPointDistance, the point's
                            // offset from the first point.
                            mClickListener.dataPointClicked((int)(point.x - mHorizontalPadding));
                        }
                    }
                }
        }
        // Consumes every event so the view keeps receiving the up that follows a down.
        return true;
    }

    private void renderLinePath(Canvas canvas) {
        mLinePath.reset();
        boolean started = false;

        for (int i = mCurrentLowerBound; i < mCurrentHigherBound; i++) {
            // Empty points are skipped, so the path joins the nearest filled points across gaps
            // instead of breaking.
            if (mPoints.get(i).y > 0) {
                if (started) {
                    mLinePath.lineTo(mPoints.get(i).x, mPoints.get(i).y);
                } else {
                    mLinePath.moveTo(mPoints.get(i).x, mPoints.get(i).y);
                    started = true;
                }
            }
        }
        canvas.drawPath(mLinePath, mLinePaint);
    }


    private void renderPoints(Canvas canvas) {
        PointF point;
        for (int i = mCurrentLowerBound; i < mCurrentHigherBound; i++) {
            point = mPoints.get(i);
            if (point.y != EMPTY_VALUE) {
                // The white outer disc goes first and the colored inner disc on top, forming a dot
                // with a white border.
                canvas.drawCircle(point.x, point.y, mCircleRadiusInactive, mCirclePaintWhite);
                canvas.drawCircle(point.x, point.y, mInnerCircleRadiusInactive, mCirclePaint);
            }
        }
        // The active point is drawn last, with inverted colors and larger radii, so it stays on
        // top of its neighbors.
        point = mPoints.get(mCurrentPointPosition);
        if (point.y != EMPTY_VALUE) {
            canvas.drawCircle(point.x, point.y, mCircleRadiusActive, mCirclePaint);
            canvas.drawCircle(point.x, point.y, mInnerCircleRadiusActive, mCirclePaintWhite);
        }
    }

    private void renderGoalCourse(Canvas canvas) {
        if (mGoalStartPosition != -1) {
            PointF pointStart = mPoints.get(mGoalStartPosition);
            // Starts at the plotted value of the first qualifying point and ends mGoalDistance to
            // the right at the goal height, giving a dashed line from the start value to the
            // target.
            canvas.drawLine(pointStart.x, pointStart.y, pointStart.x + mGoalDistance, mGoalY + mVerticalPadding, mGoalCoursePaint);
        }
    }

    private void initValues(List<Tracking> trackings, Goal goal) {
        if (trackings == null) return;
        // Integer.MAX_VALUE marks that no positive value has been seen yet; it is reset to 0 below
        // when all values are empty.
        double mostLow = Integer.MAX_VALUE;
        double mostHigh = 0;
        double value;

        // get values of detailed tracking
        for (Tracking tracking : trackings) {
            value = tracking.getValue();
            // Zero and negative values count as missing and do not widen the range.
            if (value > 0) {
                if (mostHigh < value) mostHigh = value;
                if (mostLow > value) mostLow = value;
            }
        }
        double goalValue = (goal != null) ? goal.getValue() : 0;
        if (mostLow == Integer.MAX_VALUE) mostLow = 0;
        // update values with goal-values
        if (goal != null && mostLow > goalValue) mostLow = goalValue;
        if (goal != null && mostHigh < goalValue) mostHigh = goalValue;

        // Calories and steps pass precision 3 to the MathUtils rounding helpers; every other type
        // passes 1.
        int precission = (mMeasureType == MeasureType.CALORIES || mMeasureType == MeasureType.STEPS) ? 3 : 1;

        int low = 0;
        // low stays 0 when neither the data nor the goal has a positive minimum.
        if (mostLow != 0) low = MathUtils.roundLowTo(mostLow, precission);
        int high = MathUtils.roundHighTo(mostHigh, precission);

        // The goal height is computed and reported even without a goal, using 0 as the goal value.
        mGoalY = calculateYValue(low, high, goalValue);
        mLineChartListener.onGoalHeightMeasured(mGoalY);
        // Runs after onMeasure has set mCalculatedHeight, which the label positions are based on.
        sendLabelValuePairs(low, high);

        // set values and generate points
        mMin = low;
        mMax = high;
        mPoints = generatePoints(trackings, mMin, mMax);
        // set goal-start and goal-distance
        if (goal != null) {
            mGoalStartPosition = getGoalStartPosition(trackings, goal);
            mGoalDistance = calculateGoalDistance(goal);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // Label pairs are sent again whenever the view becomes visible, so the listener's
            // scale shows this chart's range.
            sendLabelValuePairs(mMin, mMax);
        }
    }

    private void sendLabelValuePairs(int low, int high) {
        if (mLineChartListener != null) {
            // Each pair maps a y position to a label. The bottom of the plot area
            // (mCalculatedHeight) gets low, its middle the integer average, and 0 gets high; with
            // low 0 and high 100 the middle label is 50.
            ADraggableChart.LabelValuePair top = new ADraggableChart.LabelValuePair((int) mCalculatedHeight, low);
            ADraggableChart.LabelValuePair center = new ADraggableChart.LabelValuePair((int) (mCalculatedHeight / 2), (low + high) / 2);
            ADraggableChart.LabelValuePair bottom = new ADraggableChart.LabelValuePair(0, high);
            mLineChartListener.onScale(bottom, center, top, TAG);
        }
    }

    private List<PointF> generatePoints(List<Tracking> trackings, int low, int high) {
        List<PointF> points = new ArrayList<>();
        float x = mHorizontalPadding;
        float y;
        double value;

        //get values out of list of tracking
        for (Tracking tracking : trackings) {
            value = tracking.getValue();
            if (value > 0) {
                // When low equals high the point sits at half height, which avoids a division by
                // zero in getPercent; otherwise it is scaled and then shifted down by the top
                // padding.
                y = ((low == high) ? mCalculatedHeight / 2f : calculateYValue(low, high, value)) + mVerticalPadding;
                points.add(new PointF(x, y));
            } else {
                points.add(new PointF(x, EMPTY_VALUE));
            }
            //adjust x coordinate for next point
            x += mPointDistance;
        }
        return points;
    }

    private float calculateYValue(double low, double high, double value) {
        double percent = getPercent(low, high, value);
        // Converts the percent from the top into pixels of the plot height; low 0, high 200 and
        // value 50 give 75 percent, which on a 400 px plot is 300 px from the top.
        return (float) ((mCalculatedHeight / 100f) * percent);
    }

    protected double getPercent(double start, double end, double value) {
        // Gives 100 at start and 0 at end, so larger values sit higher on screen; values above end
        // clamp to 0, but values below start exceed 100.
        return Math.max(0, 100 - ((value - start) / (end - start)) * 100);
    }

    private int getGoalStartPosition(List<Tracking> trackings, Goal goal) {
        Tracking tracking;
        DateTime goalStartDate = new DateTime(goal.getStartDate());
        for (int i = 0; i < trackings.size(); i++) {
            tracking = trackings.get(i);
            // Returns the first index, in list order, with a positive value whose day is the goal
            // start day or later; times of day are ignored.
            if (tracking.getValue() > 0 && (tracking.getDate().withTimeAtStartOfDay().isEqual(goalStartDate.withTimeAtStartOfDay()) ||
                    tracking.getDate().withTimeAtStartOfDay().isAfter(goalStartDate.withTimeAtStartOfDay()))) return i;
        }
        return EMPTY_VALUE;
    }

    private float calculateGoalDistance(Goal goal) {
        // Whole days between goal start and end, times the point spacing; a 30-day goal at 40 px
        // spacing spans 1200 px.
        return Days.daysBetween(new DateTime(goal.getStartDate()), new DateTime(goal.getEndDate())).getDays() * mPointDistance;
    }

    public void setCurrentPointPosition(int position) {
        // position is an index into mPoints; the redraw moves both the highlighted dot and the
        // drawing window.
        mCurrentPointPosition = position;
        invalidate();
    }

    /**
     * Receives the tapped point's x offset from the first point, in pixels.
     */
    public interface OnDataPointClickListener {
        void dataPointClicked(int point);
    }

}
