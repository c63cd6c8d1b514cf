// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1): plain renderer, only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A chart view: keeps its data, legend, description, highlights and listeners and draws them in
 * onDraw. Subclasses draw the data itself (drawChart) and find values under a touch.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected OnChartGestureListener mGestureListener;
    protected OnChartValueSelectedListener mSelectionListener;
    protected ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected String mNoDataText = "No chart data available.";
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                if (mGestureListener != null) {
                    mGestureListener.onChartSingleTapped(e);
                }
                if (mHighlightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                    boolean same = h != null && mIndicesToHighlight != null && mIndicesToHighlight.length == 1
                            && h.equalTo(mIndicesToHighlight[0]);
                    highlightValue(same ? null : h, true);
                }
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only records the gesture and tells the listener here;
                // MPAndroidChart's bar and line charts also zoom in around the tap when double-tap
                // zoom is enabled.
                mLastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
                if (mGestureListener != null) {
                    mGestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
                if (mGestureListener != null) {
                    mGestureListener.onChartLongPressed(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mLastGesture = ChartTouchListener.ChartGesture.DRAG;
                onDrag(e2, -distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastGesture = ChartTouchListener.ChartGesture.FLING;
                if (mGestureListener != null) {
                    mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }
        });
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    /** Removes the data; the chart shows its no-data text. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** Removes the data sets but keeps the (empty) data object. */
    public void clearValues() {
        if (mData != null) {
            mData.clearValues();
        }
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
        if (marker instanceof MarkerView) {
            ((MarkerView) marker).setChartView(this);
        }
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /** Extra space around the content in dp (negative values enlarge the content). */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** Highlights the given values without telling the selection listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Highlights h (null clears) and, if asked, tells the selection listener. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = mData == null ? null : mData.getEntryForHighlight(h);
        if (e == null) {
            h = null;
        }
        mIndicesToHighlight = h == null ? null : new Highlight[]{h};
        if (callListener && mSelectionListener != null) {
            if (h == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    /** The highlight for the value nearest to a touch point in pixels, or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // This always gives null, so a tap never highlights anything unless a subclass overrides
        // it; MPAndroidChart's Chart instead asks its highlighter for the value nearest the touch
        // whenever data is set.
        return null;
    }

    /** A drag by dX/dY pixels; charts that can move their view override this. */
    protected void onDrag(MotionEvent me, float dX, float dY) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && mGestureListener != null) {
            mGestureListener.onChartGestureStart(event, mLastGesture);
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mGestureListener != null) {
            mGestureListener.onChartGestureEnd(event, mLastGesture);
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setPathEffect(null);
        if (isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawChart(canvas);
        drawLegendAndDescription(canvas);
    }

    /** Draws the data (and axes, highlights) of the chart. */
    protected abstract void drawChart(Canvas canvas);

    /** Height in pixels the legend takes at the bottom, 0 if it is not drawn. */
    protected float legendHeight() {
        return mLegend.isEnabled() && !isEmpty() ? dp(Math.max(mLegend.getTextSize(), mLegend.getFormSize()))
                + dp(8f) + dp(mLegend.getYEntrySpace()) : 0f;
    }

    private void drawLegendAndDescription(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (mLegend.isEnabled()) {
            float x = dp(5f);
            float bottom = getHeight() - dp(5f);
            float form = dp(mLegend.getFormSize());
            mPaint.setTextSize(dp(mLegend.getTextSize()));
            mPaint.setTypeface(mLegend.getTypeface());
            // The legend gets one entry per data set, using the set's label and its first colour.
            // MPAndroidChart's legend lists every colour of a set instead, and for a pie it shows
            // one entry per slice with that entry's label.
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                String label = set.getLabel();
                if (label == null || label.isEmpty()) {
                    continue;
                }
                if (mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY) {
                    mPaint.setColor(set.getColor());
                    if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                        canvas.drawCircle(x + form / 2f, bottom - form / 2f, form / 2f, mPaint);
                    } else {
                        canvas.drawRect(x, bottom - form, x + form, bottom, mPaint);
                    }
                    x += form + dp(4f);
                }
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(label, x, bottom, mPaint);
                x += mPaint.measureText(label) + dp(mLegend.getXEntrySpace());
            }
        }
        String text = mDescription.getText();
        if (mDescription.isEnabled() && text != null && !text.isEmpty()) {
            mPaint.setTextSize(dp(mDescription.getTextSize()));
            mPaint.setTypeface(mDescription.getTypeface());
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, getWidth() - dp(5f), getHeight() - dp(5f), mPaint);
        }
        mPaint.setTypeface(null);
    }

    /** The area of the view, less padding and the extra offsets (dp). */
    protected RectF baseContentRect() {
        return new RectF(getPaddingLeft() + dp(mExtraLeft), getPaddingTop() + dp(mExtraTop),
                getWidth() - getPaddingRight() - dp(mExtraRight), getHeight() - getPaddingBottom() - dp(mExtraBottom));
    }
}
