/*
 * Draws a live heart-rate line over three grey guide lines labelled with the current maximum,
 * midpoint and minimum. addData keeps the latest ten positive readings, widens the range when a
 * reading falls outside it and requests a redraw. onDraw then draws the guides and rebuilds the
 * line from the stored readings, oldest on the left. The range starts at 80 to 120 and changes
 * only when a reading lies outside it.
 */
package de.obsania.connect.ui.views.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class HeartRateDiagram extends View {

    private static final String TAG = HeartRateDiagram.class.getSimpleName();

    /**
     * When a reading would exceed this count, the oldest one is dropped; drawLine's tenth-of-width
     * spacing fits this many points.
     */
    private static final int MAX_VALUES = 10;
    private static final int DEFAULT_PADDING = 5;
    private static final int LINE_WIDTH = 2;
    private static final int DEFAULT_MIN = 80;
    private static final int DEFAULT_MAX = 120;
    private int mWidth;
    private int mHeight;
    private List<Integer> mData;
    private List<PointF> mPoints;
    private Paint mLinePaint;
    private Paint mOrientationPaint;
    private Paint mTextPaint;
    private Path mLinePath;
    private int mMin;
    private int mMax;
    private float mPadding;

    public HeartRateDiagram(Context context) {
        this(context, null);
    }

    public HeartRateDiagram(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartRateDiagram(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Readings of 0 or below are ignored entirely.
     */
    public void addData(int data) {
        if (data > 0) {
            mData.add(data);
            if (mData.size() > MAX_VALUES) {
                mData.remove(0);
            }
            minMax(data);
            // The next draw rebuilds the path and points from mData.
            mLinePath.reset();
            mPoints.clear();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used regardless of mode, and mWidth and mHeight feed every drawing
        // coordinate.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOrientation(canvas);
        drawLine(canvas);
    }

    private void init() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        // The normal text font size in pixels becomes the label text size; mPadding is a separate
        // 5 dp margin.
        float padding = getContext().getResources().getDimensionPixelSize(R.dimen.font_size_text_normal);
        float pxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, padding, metrics);
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PADDING, metrics);

        mLinePaint = new Paint();
        mLinePaint.setColor(ContextCompat.getColor(getContext(), MeasureType.HEARTRATE.getColor()));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LINE_WIDTH, metrics));

        mOrientationPaint = new Paint();
        mOrientationPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_grey));
        mOrientationPaint.setStyle(Paint.Style.STROKE);

        mTextPaint = new Paint();
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_grey));
        mTextPaint.setTextSize(pxSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mLinePath = new Path();
        mData = new ArrayList<>();
        mPoints = new ArrayList<>();
        mMin = DEFAULT_MIN;
        mMax = DEFAULT_MAX;
    }

    private void drawOrientation(Canvas canvas) {
        float yHigh = mPadding;
        // Guides sit at the top and bottom padding and halfway between, matching the y span that
        // drawLine maps readings onto.
        float yBottom = mHeight - mPadding;
        float yMedian = (yBottom + yHigh) / 2f;
        float xLow = mPadding * 2;
        float xHigh = mWidth - (2 * mPadding);

        Log.d(TAG, "drawOrientation: yHigh = " + yHigh);
        Log.d(TAG, "drawOrientation: yBottom = " + yBottom);
        Log.d(TAG, "drawOrientation: yMedian = " + yMedian);
        Log.d(TAG, "drawOrientation: mHeight = " + mHeight);

        String maxString = String.valueOf(mMax);
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(maxString, 0, maxString.length(), bounds);
        // Labels are centred on xLow, and the guides start after the width of the max label.
        float xInit = xLow + bounds.width();

        canvas.drawLine(xInit, yHigh, xHigh, yHigh, mOrientationPaint);
        canvas.drawText(maxString, xLow, yHigh + mPadding, mTextPaint);
        canvas.drawLine(xInit, yMedian, xHigh, yMedian, mOrientationPaint);
        // The midpoint label uses integer division; for example, 80 and 120 give 100.
        canvas.drawText(String.valueOf((mMax + mMin) / 2), xLow, yMedian, mTextPaint);
        canvas.drawLine(xInit, yBottom, xHigh, yBottom, mOrientationPaint);
        canvas.drawText(String.valueOf(mMin), xLow, mHeight - mPadding, mTextPaint);
    }

    private void drawLine(Canvas canvas) {
        mLinePath.reset();
        mPoints.clear();
        if (!mData.isEmpty()) {
            float currentXPoint = 0;
            for (int v : mData) {
                double percentValue = getPercent(mMin, mMax, v);

                // A percent of 0 lands on the top padding and 100 on the bottom. For example, with
                // range 80 to 120, height 200 and 10 px padding, reading 100 gives 50% and y = 180
                // / 100 × 50 + 10 = 100.
                PointF point = new PointF(currentXPoint, ((float) ((mHeight - (2*mPadding)) / 100f * percentValue) + mPadding));
                mPoints.add(point);

                // Integer division of the width; for example, 1000 px places ten points at 0, 100,
                // … 900.
                currentXPoint += mWidth / 10;
            }

            PointF firstPoint = mPoints.get(0);
            mLinePath.moveTo(firstPoint.x, firstPoint.y);
            for (PointF point : mPoints) {
                mLinePath.lineTo(point.x, point.y);
            }
        }
        canvas.drawPath(mLinePath, mLinePaint);

    }

    /**
     * Returns how far below max the value sits as a percent of the range, so max gives 0 and min
     * gives 100; values above max are floored at 0, while nothing caps values below min.
     */
    private double getPercent(double min, double max, double value) {
        return Math.max(0, 100 - (((value - min) / (max - min)) * 100));
    }

    private void minMax(int data) {
        if (data > mMax) {
            // Only one bound moves per reading, because a reading cannot be both above max and
            // below min.
            mMax = MathUtils.roundHighTo(data, 1);
        } else if (data < mMin) {
            mMin = MathUtils.roundLowTo(data, 1);
        }
    }
}
