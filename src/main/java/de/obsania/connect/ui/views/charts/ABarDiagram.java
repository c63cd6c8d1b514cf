/*
 * Draws a time series as vertical bars, one slot per fixed minute interval, with hour labels and
 * tick marks beneath. A subclass constructor calls applyValues, which takes a map of millisecond
 * timestamps to values and derives from it the axis start, the hour span, the slot list and the
 * value range. onMeasure then sizes the view from those counts and builds the label, tick and bar
 * geometry. onDraw paints that geometry, with part of the drawing left to subclass hooks. Bars are
 * scaled between mMinValue and mMaxValue, which come either from fixed constructor bounds or from
 * the subclass minValue and maxValue.
 */
package de.obsania.connect.ui.views.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public abstract class ABarDiagram extends View {

    /**
     * Minutes covered by one bar slot. MINUTES_PER_HOUR divided by it gives the slots per hour, 12
     * by default.
     */
    public final static int DEFAULT_INTERVAL_IN_MINUTES = 5;

    protected static final int MINUTES_PER_HOUR = 60;

    private static final String TAG = ABarDiagram.class.getSimpleName();

    private static final int DEFAULT_BAR_WIDTH = 4;        //dp
    private static final int DEFAULT_BAR_MARGIN = 1;        //dp
    private static final int DEFAULT_BOTTOM_PADDING = 3;        //dp
    /**
     * Hours between neighbouring axis labels; with 12 slots per hour, one label gap spans 24 bar
     * slots.
     */
    private static final int DEFAULT_LABEL_INTERVAL_IN_HOURS = 2;
    /**
     * The axis starts this many hours before the earliest key and ends as many after the latest,
     * each then passed through DateUtils.setToStartOfHour.
     */
    private static final int DEFAULT_HOURS_BEFORE_FIRST_VALUE = 1;
    private static final int DEFAULT_HOURS_AFTER_LAST_VALUE = 1;

    private static final int ORIENTATION_COLOR_RES = R.color.color_grey;

    private static final int BORDER_COLOR_RES = R.color.color_grey_dark;
    private static final int TEXT_COLOR_RES = R.color.color_grey_dark;


    /**
     * A color resource id, not a color value; init resolves it with ContextCompat.getColor.
     */
    protected int mColor;

    /**
     * Measured width in pixels; when values exist it is derived from the label count, not from the
     * measure spec.
     */
    protected int mWidth;

    /**
     * Height of the whole view
     * <p>
     * !Does not start from zero. See {@link ABarDiagram#mCalculatedHeight}
     */
    protected int mHeight;
    /**
     * Part of the view's height that can be used to draw the bars
     */
    protected float mCalculatedHeight;

    protected float mBarWidth;
    protected float mBarMargin;

    /**
     * Pixel padding above the bar area; twice this separates the bars from the label row.
     */
    protected float mPadding;
    protected float mBottomPadding;
    protected float mTextSize;


    protected Paint mBarPaint;
    protected Paint mOrientationPaint;
    protected Paint mBorderPaint;
    protected Paint mTextPaint;

    protected int mIntervalInMinutes;
    protected int mLabelIntervalInHours;


    /**
     * Timestamp in epoch millis mapped to value, as passed to applyValues.
     */
    private Map<Long, Float> mValueMap;

    /**
     * One entry per slot in axis order: zeros before the first key, then one entry per key.
     */
    private List<Float> mValues = new ArrayList<>();

    /**
     * Rebuilt on each onMeasure and read by the draw methods.
     */
    protected List<RectF> mBars;
    protected List<DrawableText> mTexts;
    protected List<Float> mXOrientation;

    private int mHoursBefore;
    private int mHoursAfter;
    /**
     * The duration of hours shown on the axis, starting at {@link ABarDiagram#mStartTimeOnAxis}
     */
    protected int mHours;
    /**
     * Earliest key of the value map; mStartTimeOnAxis is this time minus mHoursBefore, set to the
     * start of the hour.
     */
    private long mStartTime;
    protected long mStartTimeOnAxis;

    private MeasureType mMeasureType;

    /**
     * Hours times slots per hour, set by applyDuration; used as list capacity and logged.
     */
    private int mAmountOfValues;
    protected int mAmountOfXLabels;

    /**
     * Pixel width of a sample HH:mm string measured in init, used to size the view.
     */
    private int mLabelWidth;
    protected int mWidthBetweenLabels;

    protected double mMinValue;
    protected double mMaxValue;
    protected double mMidValue;
    /**
     * True only when the constructor received minValue < maxValue with maxValue non-zero;
     * calculateMinMax then keeps the given bounds.
     */
    private boolean mHasFixedBounds;
    /**
     * Boolean that determines if the higher bound shall be rounded up and
     * the lower bound rounded down to the next logical value
     */
    private boolean mRoundHighAndLow = true;

    /**
     * Set at the end of onMeasure; onDraw draws nothing before it.
     */
    private boolean mMeasurementFinished;

    protected ADraggableChart.IDraggableChartListener mListener;


    public ABarDiagram(Context context) {
        super(context);
    }

    /**
     * Stores the settings before init so that init can resolve mColor into the bar paint.
     */
    public ABarDiagram(Context context, int progressDiagramColor, float padding, MeasureType measureType, ADraggableChart.IDraggableChartListener listener, int minValue, int maxValue) {
        super(context, null, 0);

        this.mColor = progressDiagramColor;
        this.mPadding = padding;

        mIntervalInMinutes = DEFAULT_INTERVAL_IN_MINUTES;
        mLabelIntervalInHours = DEFAULT_LABEL_INTERVAL_IN_HOURS;

        mHoursBefore = DEFAULT_HOURS_BEFORE_FIRST_VALUE;
        mHoursAfter = DEFAULT_HOURS_AFTER_LAST_VALUE;

        this.mMeasureType = measureType;

        this.mListener = listener;

        // Fixed bounds need minValue below maxValue and a non-zero maxValue, so (0, 0) and (-5, 0)
        // both leave the range to the subclass.
        if(minValue < maxValue && maxValue != 0) {
            mMinValue = minValue;
            mMaxValue = maxValue;
            mHasFixedBounds = true;
        }

        init();
    }

    /**
     * Delegates with bounds (0, 0), which never fixes the range.
     */
    public ABarDiagram(Context context, int progressDiagramColor, float padding, MeasureType measureType, ADraggableChart.IDraggableChartListener listener) {
        this(context, progressDiagramColor, padding, measureType, listener, 0, 0);
    }

    /**
     * Takes the height from the spec as given. With values, the width follows the labels: for 4
     * labels 40 px wide at one pixel per dp, the gap is 2 * 12 * (4 + 1) = 120 px and the width is
     * 4 * (20 + 120) - 60 = 500 px. Without values the spec width is used, or the screen width
     * when that is zero.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

        mWidthBetweenLabels = (int) (mLabelIntervalInHours * (MINUTES_PER_HOUR / mIntervalInMinutes) * (mBarWidth + mBarMargin));

        if (this.mValueMap != null && !this.mValueMap.isEmpty()) {
            mWidth = mAmountOfXLabels * (mLabelWidth / 2 + mWidthBetweenLabels) - mWidthBetweenLabels / 2;
        } else if ((mWidth = MeasureSpec.getSize(widthMeasureSpec)) == 0) {
            mWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        }

        setMeasuredDimension(mWidth, mHeight);

        // Leaves room for the top padding, the gap to the label row, the label text and the bottom
        // padding; bars span from mPadding to mCalculatedHeight + mPadding.
        mCalculatedHeight = mHeight - 2 * mPadding - mTextSize - mBottomPadding;

        // The order matters: the tick positions are read from mTexts and the first bar offset from
        // the first label, so labels must be built first.
        mTexts = generateLabels();
        mXOrientation = generateXAxisOrientation();
        mBars = generateBars();

        mMeasurementFinished = true;
    }

    /**
     * Draws only after a measure pass that produced at least one bar, so an empty or all-zero
     * series shows nothing, not even labels. drawFirst runs before the rest so that subclasses can
     * paint underneath.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mMeasurementFinished && mBars != null && !mBars.isEmpty()) {
            drawFirst(canvas);

            drawLabels(canvas);
            drawXOrientation(canvas);
            drawBars(canvas);
        }
    }

    /**
     * Converts the dp defaults to pixels for the current density; for the text size,
     * COMPLEX_UNIT_PX returns the pixel size unchanged. Ends by handing over to the subclass
     * through onInitializationFinished.
     */
    private void init() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        mBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BAR_WIDTH, displayMetrics);
        mBarMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BAR_MARGIN, displayMetrics);

        mBottomPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BOTTOM_PADDING, displayMetrics);

        int textSize = getContext().getResources().getDimensionPixelSize(R.dimen.font_size_text_normal);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics);

        mBarPaint = new Paint();
        mBarPaint.setColor(ContextCompat.getColor(getContext(), mColor));

        mOrientationPaint = new Paint();
        mOrientationPaint.setColor(ContextCompat.getColor(getContext(), ORIENTATION_COLOR_RES));
        mOrientationPaint.setStyle(Paint.Style.STROKE);

        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(ContextCompat.getColor(getContext(), BORDER_COLOR_RES));

        mTextPaint = new Paint();
        mTextPaint.setColor(ContextCompat.getColor(getContext(), TEXT_COLOR_RES));
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        // Measured once, from the current time formatted as HH:mm; onMeasure uses this width for
        // every label.
        Rect labelRect = new Rect();
        String sampleDateString = DateUtils.getDateString(DateTime.now(), DateUtils.PATTERN_HHMM);
        mTextPaint.getTextBounds(sampleDateString, 0, sampleDateString.length(), labelRect);
        mLabelWidth = labelRect.width();

        onInitializationFinished(displayMetrics);
    }


    /**
     * The map must be non-empty, since TreeSet.first throws NoSuchElementException on an empty
     * set. Copying the keys into a TreeSet makes first and last the earliest and latest timestamps
     * and puts the values in time order. This must run before onMeasure, which relies on the label
     * count and the slot list set here.
     */
    protected void applyValues(Map<Long, Float> values) {

        this.mValueMap = values;

        SortedSet<Long> dateSet = new TreeSet<>(mValueMap.keySet());

        mStartTime = dateSet.first();

        DateTime startDate = new DateTime(mStartTime);
        startDate = startDate.minusHours(mHoursBefore);

        startDate = DateUtils.setToStartOfHour(startDate);
        mStartTimeOnAxis = startDate.getMillis();

        DateTime endDate = new DateTime(dateSet.last());
        endDate = endDate.plusHours(mHoursAfter);
        endDate = DateUtils.setToStartOfHour(endDate);

        // Whole hours between the adjusted start and end; applyDuration may raise this through
        // checkDuration.
        int hours = (int) new Duration(startDate, endDate).getStandardHours();
        applyDuration(hours);
        mValues = generateValues(dateSet);

        // Runs after generateValues because the subclass minValue and maxValue scan mValues.
        calculateMinMax();
        debugParameters(false);
    }

    public boolean isRoundHighAndLow() {
        return mRoundHighAndLow;
    }

    public void setRoundHighAndLow(boolean roundHighAndLow) {
        mRoundHighAndLow = roundHighAndLow;
    }

    public MeasureType getMeasureType() {
        return mMeasureType;
    }

    /**
     * Example: a span of 6 hours with the defaults gives 6 / 2 + 1 = 4 labels, one at each end,
     * and 6 * 12 = 72 slots. checkDuration lets subclasses enforce a minimum span first.
     */
    protected void applyDuration(int hours) {
        int valuesPerHour = MINUTES_PER_HOUR / mIntervalInMinutes;

        hours = checkDuration(hours);

        mHours = hours;
        mAmountOfXLabels = mHours / mLabelIntervalInHours + 1;
        mAmountOfValues = mHours * valuesPerHour;
    }

    /**
     * Adds one zero for every full interval between the axis start and the first key's minute,
     * then each map value in key order, one slot each whatever the gap between keys. Example: an
     * axis start of 09:00 and a first key at 10:37 give 97 minutes, so zeros are added at counts
     * 5, 10, ..., 95 and the first value lands in slot 19. A null map value becomes 0, which
     * generateBars skips.
     */
    private List<Float> generateValues(SortedSet<Long> includedDates) {
        List<Float> valueList = new ArrayList<>(mAmountOfValues);

        DateTime displayDate = new DateTime(mStartTimeOnAxis);
        displayDate = DateUtils.setToStartOfMinute(displayDate);

        DateTime startDate = new DateTime(mStartTime);
        startDate = DateUtils.setToStartOfMinute(startDate);

        int count = 0;
        while (displayDate.isBefore(startDate)) {
            displayDate = displayDate.plusMinutes(1);
            ++count;
            if (count % mIntervalInMinutes == 0) {
                valueList.add(0F);
            }
        }

        for (long date : includedDates) {
            Float value = mValueMap.get(date);

            if (value == null) {
                value = 0F;
            }

            valueList.add(value);
        }

        return valueList;
    }

    /**
     * Creates one HH:mm label per label interval, starting at mStartTimeOnAxis. The rects start at
     * x = 2 * mPadding and step by mWidthBetweenLabels. Each sits just below the bar area and is
     * one text size tall.
     */
    protected List<DrawableText> generateLabels() {
        List<DrawableText> labels = new ArrayList<>(mAmountOfXLabels);

        float nextX = mPadding * 2;
        float nextXIncrease = mWidthBetweenLabels;

        for (int i = 0; i < mAmountOfXLabels; i++, nextX += nextXIncrease) {
            DateTime nextLabelTime = new DateTime(mStartTimeOnAxis);
            nextLabelTime = nextLabelTime.plusHours(i * mLabelIntervalInHours);
            String labelText = DateUtils.getDateString(nextLabelTime, DateUtils.PATTERN_HHMM);

            Rect labelDimensions = new Rect();
            mTextPaint.getTextBounds(labelText, 0, labelText.length(), labelDimensions);
            float textWidth = labelDimensions.width();
            float textHeight = mTextSize;

            float bottom = mCalculatedHeight + 2 * mPadding + textHeight;

            RectF textRect = new RectF(nextX, mCalculatedHeight + 2 * mPadding, textWidth + nextX, bottom);
            DrawableText drawableText = new DrawableText(textRect, labelText);

            labels.add(drawableText);
        }

        return labels;
    }

    /**
     * Uses the left edge of each label (centerX minus half the width) plus the midpoint between
     * each pair of neighbouring left edges. n labels therefore yield 2n - 1 ticks, one per hour
     * with the default 2-hour interval.
     */
    protected List<Float> generateXAxisOrientation() {
        List<Float> orientations = new ArrayList<>();

        for (int i = 0; i < mTexts.size(); i++) {
            DrawableText text = mTexts.get(i);
            float firstValue = text.getBounds().centerX() - (text.getBounds().width() / 2);
            orientations.add(firstValue);

            if (i < mTexts.size() - 1) {
                DrawableText secondText = mTexts.get(i + 1);
                float secondValue = secondText.getBounds().centerX() - (secondText.getBounds().width() / 2);
                float midValue = (firstValue + secondValue) / 2;
                orientations.add(midValue);
            }
        }

        return orientations;
    }

    /**
     * Creates one rect per positive slot value. Zero and negative slots still advance x by one bar
     * width plus margin, so later bars keep their time slot. The first slot starts half a label
     * width plus half a bar width from the left. The list is empty before layout or when there are
     * no values.
     */
    protected List<RectF> generateBars() {
        List<RectF> bars = new ArrayList<>();

        if (mWidth != 0 && mHeight != 0 && mValues != null && !mValues.isEmpty()) {
            float displayX = mTexts.get(0).getBounds().width() / 2 + mBarWidth / 2;

            for (float value : mValues) {
                if (value > 0) {
                    RectF bar = calculateBar(value, displayX);
                    bars.add(bar);
                }

                displayX += mBarMargin + mBarWidth;
            }
        }

        return bars;
    }

    /**
     * getPercent gives the distance from the top of the bar area as a percentage, so the bar top
     * lies that share of mCalculatedHeight below mPadding. Example: min 0, max 200 and value 50
     * give 75 percent; with mCalculatedHeight 400 the top is at 300 + mPadding and the bar is 100
     * px tall. Values at or above max reach the top.
     */
    protected RectF calculateBar(float value, float xPosition) {
        double percent = getPercent(mMinValue, mMaxValue, value);

        float targetHeight = mCalculatedHeight / 100;
        float height = (float) (targetHeight * percent);

        return getBarRect(xPosition, height + mPadding);
    }


    /**
     * The text paint centers its text, so each label is centered on its rect's left edge, with the
     * baseline at the rect's bottom.
     */
    protected void drawLabels(Canvas canvas) {
        for (DrawableText text : mTexts) {
            canvas.drawText(text.getText(), text.getBounds().left, text.getBounds().bottom, mTextPaint);
        }
    }

    /**
     * Each tick is half a padding tall and ends where the label rects begin.
     */
    protected void drawXOrientation(Canvas canvas) {
        for (float x : mXOrientation) {
            float y = mCalculatedHeight;
            canvas.drawLine(x, y + mPadding * 1.5F, x, y + mPadding * 2, mBorderPaint);
        }
    }

    protected abstract void drawBars(Canvas canvas);

    /**
     * Called first in onDraw, before labels, ticks and bars.
     */
    protected abstract void drawFirst(Canvas canvas);

    /**
     * Called by calculateMinMax only when no fixed bounds were given; the result becomes
     * mMaxValue, and minValue's result becomes mMinValue.
     */
    protected abstract int maxValue();

    protected abstract int minValue();

    /**
     * Called at the end of init, once paints and sizes exist but before any values are applied.
     */
    protected abstract void onInitializationFinished(DisplayMetrics displayMetrics);


    /**
     * Sends the highest, median and lowest value with their label positions to the listener
     * <br/> (Only done when a listener is registered)
     */
    protected void sendLabelValuePairs() {
        if(mListener != null) {
            // Recomputes the range first so the pairs reflect the current values unless the bounds
            // are fixed.
            calculateMinMax();

            // Y positions count from the top of the bar area: 0 pairs with mMaxValue, half of
            // mCalculatedHeight (truncated) with mMidValue, and mCalculatedHeight with mMinValue.
            float halfCalculatedHeight = mCalculatedHeight / 2;
            int labelMedianY = (int)halfCalculatedHeight;
            ADraggableChart.LabelValuePair highest = new ADraggableChart.LabelValuePair(0, mMaxValue);
            ADraggableChart.LabelValuePair median = new ADraggableChart.LabelValuePair(labelMedianY, mMidValue);
            ADraggableChart.LabelValuePair lowest = new ADraggableChart.LabelValuePair((int)mCalculatedHeight, mMinValue);

            // TAG is ABarDiagram's own, so every subclass reports the same tag.
            mListener.onScale(highest, median, lowest, TAG);
        }
    }

    /**
     * Returns how far below the maximum a value lies, as a percentage of the range, floored at 0:
     * max gives 0, min gives 100 and the midpoint gives 50.
     */
    protected double getPercent(double min, double max, double value) {
        return Math.max(0, (100 - ((value - min) / (max - min) * 100)));
    }

    /**
     * Returns the smallest positive value, or 0 when there is none, because Integer.MAX_VALUE
     * serves as the not-found marker.
     */
    protected double calculateMinFromValues() {
        double min = Integer.MAX_VALUE;

        if (checkValues()) {
            for (float value : mValues) {
                if (value > 0 && value < min) {
                    min = value;
                }
            }
        }

        return min == Integer.MAX_VALUE ? 0 : min;
    }

    /**
     * Starts from 0, so an all-zero or all-negative series yields 0.
     */
    protected double calculateMaxFromValues() {
        double max = 0;

        if (checkValues()) {
            for (float value : mValues) {
                if (value > max) {
                    max = value;
                }
            }
        }

        return max;
    }

    /**
     * Subclasses can adjust the hour span here before the counts are derived; this version leaves
     * it unchanged.
     */
    protected int checkDuration(int hours) {
        return hours;
    }

    /**
     * Calculates new min and max values unless fixed bounds were given
     * <p>
     * With fixed bounds, the {@link ABarDiagram#mMaxValue} and {@link ABarDiagram#mMinValue}
     * are not overwritten
     */
    private void calculateMinMax() {
        if (!mHasFixedBounds) {
            mMinValue = minValue();
            mMaxValue = maxValue();
        }

        // The float cast applies to the sum, so the midpoint passes through float precision before
        // halving.
        mMidValue = (float) ((mMinValue + mMaxValue))/2;
    }

    /**
     * Every bar ends at the bottom of the bar area, mCalculatedHeight + mPadding.
     */
    private RectF getBarRect(float xPosition, float yPosition) {
        float bottom = mCalculatedHeight + mPadding;
        return new RectF(xPosition, yPosition, xPosition + mBarWidth, bottom);
    }


    private boolean checkValues() {
        if (mValues == null || mValues.isEmpty()) {
            Log.e(TAG, "checkValues: values are not generated yet");
            return false;
        } else {
            return true;
        }
    }


    /**
     * Logs the derived axis and range; with printedValues true it also logs each key and value in
     * time order.
     */
    private void debugParameters(boolean printedValues) {
        Log.d(TAG, "debugParameters: mIntervalInMinutes = " + mIntervalInMinutes);
        Log.d(TAG, "debugParameters: mStartTimeOnAxis = " + mStartTimeOnAxis + "(" + new DateTime(mStartTimeOnAxis) + ")");
        Log.d(TAG, "debugParameters: mAmountOfValues = " + mAmountOfValues);
        Log.d(TAG, "debugParameters: mAmountOfXLabels = " + mAmountOfXLabels);
        Log.d(TAG, "debugParameters: mHours = " + mHours);
        Log.d(TAG, "debugParameters: mMinValue = " + mMinValue);
        Log.d(TAG, "debugParameters: mMaxValue = " + mMaxValue);

        if (printedValues) {
            SortedSet<Long> dateSet = new TreeSet<>(mValueMap.keySet());
            for (long date : dateSet) {
                Log.d(TAG, "debugParameters: Date = {" + new DateTime(date) + "}; value = " + mValueMap.get(date));
            }
        }
    }


    /**
     * Pairs a label string with the rect from which drawLabels and generateXAxisOrientation take
     * their positions.
     */
    private class DrawableText {

        private RectF mBounds;
        private String mText;

        DrawableText(RectF bounds, String text) {
            this.mBounds = bounds;
            this.mText = text;
        }

        RectF getBounds() {
            return mBounds;
        }

        String getText() {
            return mText;
        }
    }
}
