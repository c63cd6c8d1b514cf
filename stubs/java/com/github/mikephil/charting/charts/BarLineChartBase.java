// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1): plain renderer, only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * A chart with an x axis and a left and right y axis: lines, bars and scatter squares scaled to
 * the content area. The view shows 1/scaleX of the x range around a centre x that dragging moves.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDrawBorders = false;
    protected boolean mDrawGridBackground = false;
    protected float mScaleX = 1f;
    protected float mScaleY = 1f;
    protected float mCenterX = Float.NaN;
    // Computed by prepare(): content area, lowest visible x and visible x range.
    protected RectF mContent = new RectF();
    protected float mLowX;
    protected float mVisibleRange = 1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** The chart shows at most 1/scaleX of its x range at once (scaleY is kept, not applied). */
    public void setScaleMinima(float scaleX, float scaleY) {
        mScaleX = Math.max(1f, scaleX);
        mScaleY = Math.max(1f, scaleY);
        invalidate();
    }

    /** Moves the view so that xValue is in the middle (as far as the data allows). */
    public void centerViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        // yValue and axis are ignored here, unlike MPAndroidChart, which also recentres the view
        // vertically on yValue.
        mCenterX = xValue;
        invalidate();
    }

    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        // The view jumps at once and duration is ignored; MPAndroidChart animates the move over
        // duration milliseconds.
        centerViewTo(xValue, yValue, axis);
    }

    public float getLowestVisibleX() {
        prepare();
        return mLowX;
    }

    public float getHighestVisibleX() {
        prepare();
        return mLowX + mVisibleRange;
    }

    private float halfBarWidth() {
        BarData bars = mData instanceof BarData ? (BarData) mData
                : mData instanceof CombinedData ? ((CombinedData) mData).getBarData() : null;
        return bars == null ? 0f : bars.getBarWidth() / 2f;
    }

    private void calcYAxis(YAxis axis) {
        float min = mData.getYMin(axis.getAxisDependency());
        float max = mData.getYMax(axis.getAxisDependency());
        if (min == Float.MAX_VALUE) {
            min = mData.getYMin();
            max = mData.getYMax();
        }
        axis.calculate(min, max);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        return Math.max(mPaint.measureText(axis.getFormattedLabel(axis.getAxisMinimum())),
                mPaint.measureText(axis.getFormattedLabel(axis.getAxisMaximum()))) + dp(4f);
    }

    private boolean xLabelsAt(boolean top) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return false;
        }
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        // The INSIDE positions count as their outside ones here: labels go outside the content
        // area and space is reserved for them. MPAndroidChart draws TOP_INSIDE and BOTTOM_INSIDE
        // labels within the content area.
        return pos == XAxis.XAxisPosition.BOTH_SIDED
                || (top ? pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE
                : pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTTOM_INSIDE);
    }

    /** Computes the axis ranges, the content area and the visible x window. */
    protected void prepare() {
        if (mData == null || isEmpty()) {
            return;
        }
        float half = halfBarWidth();
        // The x range is always widened by half a bar on each side; MPAndroidChart's BarChart does
        // this only after setFitBars(true).
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        calcYAxis(mAxisLeft);
        calcYAxis(mAxisRight);
        RectF c = baseContentRect();
        float xLabel = dp(mXAxis.getTextSize()) + dp(4f);
        c.left += dp(10f) + labelWidth(mAxisLeft);
        c.right -= dp(10f) + labelWidth(mAxisRight);
        c.top += dp(10f) + (xLabelsAt(true) ? xLabel : 0f);
        c.bottom -= dp(10f) + (xLabelsAt(false) ? xLabel : 0f) + legendHeight();
        if (c.width() <= 0f || c.height() <= 0f) {
            c.set(0f, 0f, Math.max(1f, getWidth()), Math.max(1f, getHeight()));
        }
        mContent = c;
        mVisibleRange = mXAxis.mAxisRange / mScaleX;
        float low = Float.isNaN(mCenterX) ? mXAxis.mAxisMinimum : mCenterX - mVisibleRange / 2f;
        mLowX = Math.max(mXAxis.mAxisMinimum, Math.min(low, mXAxis.mAxisMaximum - mVisibleRange));
    }

    protected float xToPx(float x) {
        return mContent.left + (x - mLowX) / mVisibleRange * mContent.width();
    }

    protected float pxToX(float px) {
        return mLowX + (px - mContent.left) / mContent.width() * mVisibleRange;
    }

    protected float yToPx(float y, YAxis axis) {
        return mContent.bottom - (y - axis.mAxisMinimum) / axis.mAxisRange * mContent.height();
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || isEmpty()) {
            return null;
        }
        prepare();
        float xValue = pxToX(x);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || !set.isVisible()) {
                continue;
            }
            YAxis axis = getAxis(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dx = Math.abs(e.getX() - xValue);
                float dy = Math.abs(yToPx(e.getY(), axis) - y);
                // There is no distance limit, so a touch anywhere picks some entry; MPAndroidChart
                // returns no highlight beyond its maximum highlight distance
                // (setMaxHighlightDistance).
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected void onDrag(MotionEvent me, float dX, float dY) {
        if (!mDragEnabled || mData == null || isEmpty()) {
            return;
        }
        prepare();
        // Only the x window pans; MPAndroidChart's drag also moves the y range when the chart is
        // zoomed vertically.
        float center = mLowX + mVisibleRange / 2f - dX / mContent.width() * mVisibleRange;
        mCenterX = Math.max(mXAxis.mAxisMinimum + mVisibleRange / 2f,
                Math.min(center, mXAxis.mAxisMaximum - mVisibleRange / 2f));
        invalidate();
        if (mGestureListener != null) {
            mGestureListener.onChartTranslate(me, dX, dY);
            mGestureListener.onChartTranslateCentered(me, dX, dY,
                    MPPointF.getInstance(mContent.centerX(), mContent.centerY()));
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        Paint p = mPaint;
        if (mDrawGridBackground) {
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, p);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        if (mDrawBorders) {
            p.setStyle(Paint.Style.STROKE);
            p.setColor(Color.BLACK);
            p.setStrokeWidth(dp(1f));
            canvas.drawRect(mContent, p);
        }
        int save = canvas.save();
        canvas.clipRect(mContent);
        float barWidth = halfBarWidth() * 2f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(canvas, set, barWidth);
            }
        }
        canvas.restoreToCount(save);
        drawHighlights(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        Paint p = mPaint;
        p.setTextSize(dp(axis.getTextSize()));
        p.setTypeface(axis.getTypeface());
        p.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float value : axis.computeLabelValues(axis.mAxisMinimum, axis.mAxisMaximum)) {
            float y = yToPx(value, axis);
            if (axis.isDrawGridLinesEnabled()) {
                p.setStyle(Paint.Style.STROKE);
                p.setColor(axis.getGridColor());
                p.setStrokeWidth(dp(axis.getGridLineWidth()));
                canvas.drawLine(mContent.left, y, mContent.right, y, p);
            }
            if (axis.isDrawLabelsEnabled()) {
                p.setStyle(Paint.Style.FILL);
                p.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(value), left ? mContent.left - dp(4f) : mContent.right + dp(4f),
                        y + p.getTextSize() / 3f, p);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            axisLinePaint(axis);
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, p);
            p.setPathEffect(null);
        }
    }

    private void axisLinePaint(AxisBase axis) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
        mPaint.setPathEffect(axis.getAxisLineDashPathEffect());
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        Paint p = mPaint;
        p.setTextSize(dp(mXAxis.getTextSize()));
        p.setTypeface(mXAxis.getTypeface());
        p.setTextAlign(Paint.Align.CENTER);
        for (float value : mXAxis.computeLabelValues(mLowX, mLowX + mVisibleRange)) {
            float x = xToPx(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                p.setStyle(Paint.Style.STROKE);
                p.setColor(mXAxis.getGridColor());
                p.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
                canvas.drawLine(x, mContent.top, x, mContent.bottom, p);
            }
            p.setStyle(Paint.Style.FILL);
            p.setColor(mXAxis.getTextColor());
            String label = xLabelsAt(true) || xLabelsAt(false) ? mXAxis.getFormattedLabel(value) : "";
            if (xLabelsAt(true)) {
                canvas.drawText(label, x, mContent.top - dp(4f), p);
            }
            if (xLabelsAt(false)) {
                canvas.drawText(label, x, mContent.bottom + dp(4f) + p.getTextSize(), p);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            axisLinePaint(mXAxis);
            if (mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM && mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM_INSIDE) {
                canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, p);
            }
            if (mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE) {
                canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, p);
            }
            p.setPathEffect(null);
        }
    }

    private void drawDataSet(Canvas canvas, IDataSet<? extends Entry> set, float barWidth) {
        Paint p = mPaint;
        YAxis axis = getAxis(set.getAxisDependency());
        int n = set.getEntryCount();
        // Lines are always straight segments with no fill or dashes, whatever mode the LineDataSet
        // has; MPAndroidChart honours cubic and stepped modes and filled lines.
        if (set instanceof ILineDataSet) {
            ILineDataSet line = (ILineDataSet) set;
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(xToPx(e.getX()), yToPx(e.getY(), axis));
                } else {
                    path.lineTo(xToPx(e.getX()), yToPx(e.getY(), axis));
                }
            }
            p.setStyle(Paint.Style.STROKE);
            p.setColor(set.getColor());
            p.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawPath(path, p);
            if (line.isDrawCirclesEnabled()) {
                p.setStyle(Paint.Style.FILL);
                float r = dp(line.getCircleRadius());
                for (int i = 0; i < n; i++) {
                    Entry e = set.getEntryForIndex(i);
                    p.setColor(line.getCircleColor(i));
                    canvas.drawCircle(xToPx(e.getX()), yToPx(e.getY(), axis), r, p);
                    if (line.isDrawCircleHoleEnabled()) {
                        p.setColor(line.getCircleHoleColor());
                        canvas.drawCircle(xToPx(e.getX()), yToPx(e.getY(), axis), r / 2f, p);
                    }
                }
            }
        } else if (set instanceof IBarDataSet) {
            p.setStyle(Paint.Style.FILL);
            float base = yToPx(Math.max(0f, axis.mAxisMinimum), axis);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                p.setColor(set.getColor(i));
                float top = yToPx(e.getY(), axis);
                canvas.drawRect(xToPx(e.getX() - barWidth / 2f), Math.min(top, base),
                        xToPx(e.getX() + barWidth / 2f), Math.max(top, base), p);
            }
        } else if (set instanceof ScatterDataSet) {
            // Every scatter point is a square here, whatever shape the set was given;
            // MPAndroidChart draws the set's scatter shape.
            p.setStyle(Paint.Style.FILL);
            float half = dp(((ScatterDataSet) set).getScatterShapeSize()) / 2f;
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                p.setColor(set.getColor(i));
                float x = xToPx(e.getX());
                float y = yToPx(e.getY(), axis);
                canvas.drawRect(x - half, y - half, x + half, y + half, p);
            }
        }
        if (set.isDrawValuesEnabled()) {
            ValueFormatter f = set.getValueFormatter();
            // With no formatter, this stub prints one decimal place. MPAndroidChart instead gives
            // the set a default formatter whose number of decimals follows the data's y range.
            DecimalFormat plain = new DecimalFormat("###,###,##0.0");
            p.setStyle(Paint.Style.FILL);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(dp(Math.min(set.getValueTextSize(), 24f)));
            p.setTypeface(set.getValueTypeface());
            p.setColor(set.getValueTextColor());
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                String text = f != null ? f.getPointLabel(e.getY(), e) : plain.format(e.getY());
                canvas.drawText(text, xToPx(e.getX()), yToPx(e.getY(), axis) - dp(5f), p);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        Paint p = mPaint;
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = h == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null ? null : mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            float x = xToPx(e.getX());
            float y = yToPx(e.getY(), getAxis(set.getAxisDependency()));
            if (set.isHighlightEnabled() && (!(set instanceof ILineDataSet) || ((ILineDataSet) set).isDrawHighlightIndicators())) {
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(dp(1f));
                // One fixed colour serves every set, and bars get crosshair lines too.
                // MPAndroidChart uses each set's highlight colour and shows a highlighted bar by
                // redrawing the bar itself.
                p.setColor(Color.rgb(255, 187, 115));
                canvas.drawLine(x, mContent.top, x, mContent.bottom, p);
                canvas.drawLine(mContent.left, y, mContent.right, y, p);
            }
            if (mMarker != null && mContent.contains(x, y)) {
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, x, y);
            }
        }
    }
}
