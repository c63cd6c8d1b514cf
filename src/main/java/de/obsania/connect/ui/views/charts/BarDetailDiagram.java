/*
 * A concrete bar diagram that draws each bar as a plain filled rect and derives its range from the
 * data with rounding. minValue and maxValue round the smallest positive value and the largest
 * value outward through MathUtils, adding 25 percent headroom on top, with a precision chosen by
 * measure type. checkDuration keeps at least five hours on the axis. After each measure the view
 * is widened for the value text and the scale is reported to the listener.
 */
package de.obsania.connect.ui.views.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.utils.MathUtils;

import java.util.Map;

public class BarDetailDiagram extends ABarDiagram {

    private static final String TAG = BarDetailDiagram.class.getSimpleName();

    /**
     * Applied to the largest value before rounding up, so 80 becomes 100.
     */
    private static final double MAXIMUM_VALUE_RELATIVE = 1.25;
    // Minimum number of hours shown
    private static final int MIN_DURATION = 5;
    private Rect mIndicatorRect;


    /**
     * An empty map skips applyValues and leaves no values, so onMeasure uses the spec width and
     * nothing is drawn.
     */
    public BarDetailDiagram(Context context, Map<Long, Float> data, int progressDiagramColor, float padding, MeasureType measureType, ADraggableChart.IDraggableChartListener listener, int minValue, int maxValue) {
        super(context, progressDiagramColor, padding, measureType, listener, minValue, maxValue);

        mIndicatorRect = new Rect();

        if (!data.isEmpty()) {
            applyValues(data);
        }
    }

    public BarDetailDiagram(Context context, Map<Long, Float> data, int progressDiagramColor, float padding, MeasureType measureType, ADraggableChart.IDraggableChartListener listener) {
        this(context, data, progressDiagramColor, padding, measureType, listener, 0, 0);
    }

    public BarDetailDiagram(Context context) {
        super(context);
        mIndicatorRect = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // mMaxValue is a double, so the string has a decimal part, such as "200.0"; twice its
        // width is added to make room for the scale text.
        String text = String.valueOf(mMaxValue);
        int textLength = text.length();
        mTextPaint.getTextBounds(text, 0, textLength, mIndicatorRect);

        mWidth += mIndicatorRect.width() * 2;
        // Replaces the dimension set by the superclass so that the widened width takes effect.
        setMeasuredDimension(mWidth, mHeight);

        sendLabelValuePairs();
    }

    @Override
    protected int minValue() {
        int minValue = (int) calculateMinFromValues();

        if(isRoundHighAndLow()) {
            // Without positive values the minimum stays zero
            final int lowestValue = minValue;
            minValue = minValue == 0 ? 0 : valueFromCalculator(precision -> MathUtils.roundLowTo(lowestValue, precision));
        }

        return minValue;
    }

    @Override
    protected int maxValue(){
        // Rounded up before the headroom factor, so a fractional maximum is never cut below the
        // largest value.
        int maxValue = (int) Math.ceil(calculateMaxFromValues());

        if(isRoundHighAndLow()) {
            final int highestValue = maxValue;
            maxValue = valueFromCalculator(precision ->
                    MathUtils.roundHighTo(highestValue * MAXIMUM_VALUE_RELATIVE, precision));
        }

        return maxValue;
    }

    @Override
    protected void drawBars(Canvas canvas) {
        for (RectF bar : mBars) {
            canvas.drawRect(bar, mBarPaint);
        }
    }

    @Override
    protected void drawFirst(Canvas canvas) {
    }

    @Override
    protected void onInitializationFinished(DisplayMetrics displayMetrics) {
    }

    /**
     * Draws the orientation lines with the highest value (mMaxValue) and the midpoint value (mMidValue)
     *
     * @deprecated
     */
    @Deprecated
    private void drawOrientation(Canvas canvas) {
        float lowPositionY = mCalculatedHeight + mPadding;
        float medianPositionY = (lowPositionY + mPadding) / 2;
        float highPositionY = mPadding;
        float lineWidth = mWidth - mPadding;

        String text = String.valueOf((int) mMaxValue);

        Rect xRect = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), xRect);

        float maxPositionX = lineWidth - xRect.width();
        float maxPositionY = highPositionY + mTextSize;
        float medianPositionYText = medianPositionY + mTextSize;

        canvas.drawLine(mPadding, highPositionY, lineWidth, highPositionY, mOrientationPaint);
        canvas.drawText(text, maxPositionX, maxPositionY, mTextPaint);

        canvas.drawLine(mPadding, medianPositionY, lineWidth, medianPositionY, mOrientationPaint);
        canvas.drawText(String.valueOf((int) mMidValue), maxPositionX, medianPositionYText, mTextPaint);

        canvas.drawLine(mPadding, lowPositionY, lineWidth, lowPositionY, mBorderPaint);
    }

    @Override
    protected int checkDuration(int duration) {
        if(duration < MIN_DURATION) {
            duration = MIN_DURATION;
        }

        return duration;
    }

    /**
     * Passes precision 3 for calories and steps, and 1 for every other measure type, to the given
     * rounding function.
     */
    private int valueFromCalculator(MinAndMaxCalculator maxCalculator) {
        MeasureType type = getMeasureType();

        int rounding = 1;
        if(type == MeasureType.CALORIES || type == MeasureType.STEPS) {
            rounding = 3;
        }

        return maxCalculator.calculateMinOrMax(rounding);
    }


    /**
     * Lets minValue and maxValue share the choice of precision while each supplies its own
     * MathUtils call.
     */
    private interface MinAndMaxCalculator {
        int calculateMinOrMax(int logarithmicPrecision);
    }
}
