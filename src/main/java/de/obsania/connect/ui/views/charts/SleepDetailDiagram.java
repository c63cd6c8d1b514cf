/*
 * Draws sleep data as bars on top of ABarDiagram, with each bar's color faded toward white the
 * shorter it is compared with a bar for the maximum intensity. The constructor hands the map to
 * applyValues and then pins the value range to 0 and the given highest intensity. checkDuration
 * stretches the time span to cover the goal duration. The class also holds code that builds
 * 45-degree shading lines across the area below the goal intensity up to the goal's end, which
 * drawShadings draws with the border paint.
 */
package de.obsania.connect.ui.views.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import de.obsania.connect.logic.models.enums.MeasureType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SleepDetailDiagram extends ABarDiagram {

    private static final String TAG = "SleepDetailDiagram";

    private float mGoalIntensity;
    private float mGoalDuration;
    private float mMaxIntensity;

    private static final int DEFAULT_SHADING_ANGLE_DEGREES = 45;
    private float mShadingMargin;
    private static final int DEFAULT_SHADING_MARGIN = 5;


    public SleepDetailDiagram(Context context, Map<Long, Float> map, float goalIntensity, float goalDuration,
                              float highestValue, int intervalInMinutes, float padding, ADraggableChart.IDraggableChartListener mListener) {
        super(context, intervalInMinutes, padding, MeasureType.SLEEP, null);
        mGoalIntensity = goalIntensity;
        mGoalDuration = goalDuration;
        mMaxIntensity = highestValue;
        this.mListener = mListener;

        // Rounding is switched off before values are applied; afterwards the range is fixed to 0
        // through the highest intensity, while an empty map leaves both bounds untouched.
        setRoundHighAndLow(false);

        if (!map.isEmpty()) {
            applyValues(map);
            mMaxValue = mMaxIntensity;
            mMinValue = 0;
        }
    }

    public SleepDetailDiagram(Context context) {
        super(context);
    }

    @Override
    protected void onInitializationFinished(DisplayMetrics metrics) {
        mShadingMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SHADING_MARGIN, metrics);
        mBarMargin = 0F;
    }

    @Override
    protected void drawFirst(Canvas canvas) {
    }

    @Override
    protected void drawBars(Canvas canvas) {
        int baseColor = ContextCompat.getColor(getContext(), mColor);
        float ratio;
        int fittingColor;
        // Reference bar for the highest intensity; each bar's height ratio against it picks its
        // shade.
        RectF highestBar = calculateBar(mMaxIntensity, 0);
        for (RectF bar : mBars) {
            // A full-height bar gives ratio 0 and the base color; a half-height bar gives 0.5 and
            // a color halfway to white.
            ratio = 1 - (bar.height() / highestBar.height());
            fittingColor = getFittingColor(baseColor, ratio);
            mBarPaint.setColor(fittingColor);
            canvas.drawRect(bar, mBarPaint);
        }
    }

    @Override
    protected int maxValue() {
        return 10;
    }

    @Override
    protected int minValue() {
        return 0;
    }

    @Override
    protected int checkDuration(int timeSpan) {
        // When the goal is longer than the span, the span becomes the goal's whole part plus one,
        // so goal 8.5 and span 7 give 9; otherwise the span is kept.
        return (mGoalDuration > timeSpan) ? (int) mGoalDuration + 1 : timeSpan;
    }

    private List<ShadingCoordinate> generateShadingLines() {
        List<ShadingCoordinate> shadingCoordinates = new ArrayList<>();
        float angleSine = (float) Math.sin(Math.toRadians(DEFAULT_SHADING_ANGLE_DEGREES));
        float currentStartX;
        float endX;
        float startYTop = mCalculatedHeight + mPadding;
        float startYBottom;
        float length;

        float firstBarLeft = mBars.get(0).left;
        // Pixels per minute, taken from the first bar; a 30 px bar for a 15-minute interval gives
        // 2 px, so a goal of 8 ends 8*60*2 = 960 px right of the first bar.
        float minuteWidth = mBars.get(0).width() / mIntervalInMinutes;
        float goalEndX = firstBarLeft + (mGoalDuration * 60f * minuteWidth);
        double percent = getPercent(0, mMaxValue, mGoalIntensity);
        float goalHeight = (float) ((mCalculatedHeight / 100f) * percent);
        // The shaded band runs from the plot bottom (startYTop) up to the height of the goal
        // intensity.
        startYBottom = goalHeight + mPadding;

        length = startYTop - startYBottom;
        currentStartX = firstBarLeft;
        // First pass: lines spaced mShadingMargin apart that span the whole band and end before
        // goalEndX.
        while (currentStartX < goalEndX) {
            endX = currentStartX + (length * angleSine);
            if (endX < goalEndX) {
                shadingCoordinates.add(new ShadingCoordinate(currentStartX, endX, startYTop, startYBottom));
            }
            currentStartX += mShadingMargin;
        }
        // Second pass: continues to the right of the last full line with lines cut off at
        // goalEndX, their end y following the same slope.
        currentStartX = shadingCoordinates.get(shadingCoordinates.size() - 1).startX + mShadingMargin;
        while (currentStartX < goalEndX) {
            shadingCoordinates.add(new ShadingCoordinate(currentStartX, goalEndX, startYTop, startYTop - ((goalEndX - currentStartX) / angleSine)));
            currentStartX += mShadingMargin;
        }
        // Third pass: fills the upper left corner, walking left from the first line's top end with
        // lines cut off at the first bar's left edge.
        currentStartX = shadingCoordinates.get(0).endX - mShadingMargin;
        while (currentStartX > firstBarLeft) {
            shadingCoordinates.add(new ShadingCoordinate(currentStartX, firstBarLeft, startYBottom, startYBottom + ((currentStartX - firstBarLeft) / angleSine)));
            currentStartX -= mShadingMargin;
        }
        return shadingCoordinates;
    }

    private void drawShadings (Canvas canvas) {
        List<ShadingCoordinate> shadingLines = generateShadingLines();
        for (ShadingCoordinate coordinate : shadingLines) {
            canvas.drawLine(coordinate.startX, coordinate.startY, coordinate.endX, coordinate.endY, mBorderPaint);
        }
    }

    private int getFittingColor(int color, float ratio) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Each channel moves linearly toward 255 by ratio, and alpha is forced opaque; red 100 at
        // ratio 0.5 becomes 177.
        return Color.argb(255, (int) ((255 - r) * ratio + r), (int) ((255 - g) * ratio + g), (int) ((255 - b) * ratio + b));
    }

    /**
     * Endpoints of one shading line, in canvas pixels.
     */
    private class ShadingCoordinate {
        float startX;
        float endX;
        float startY;
        float endY;

        ShadingCoordinate(float startX, float endX, float startY, float endY) {
            this.startX = startX;
            this.endX = endX;
            this.startY = startY;
            this.endY = endY;
        }
    }
}
