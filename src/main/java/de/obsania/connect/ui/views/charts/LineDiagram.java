/*
 * Draws a line chart of one period's values (week, month or year) as a custom View, with a second
 * series for the BP and AC measure types. A caller sets the measure type, and for AC the MAC
 * address, before calling setData. setData either scales the passed StatisticPeriodData directly
 * or, for BP and AC, loads stored readings, averages them per day or per month, and builds two
 * series that share one min/max scale. The prepare methods turn that scale, the view size and the
 * current mData into point lists and paths, and onMeasure reruns them on each measure. onDraw then
 * paints the border lines and value labels, the x-axis dates, the secondary series and finally the
 * primary series, and the secondary prepare step always runs before the primary one because both
 * overwrite the same shared layout fields.
 */
package de.obsania.connect.ui.views.charts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.obsania.connect.R;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.StatisticPeriodData;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.Device;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LineDiagram extends View {

    /**
     * Each constructor funnels into this one, so init runs once per instance and the paints and
     * pixel sizes exist before any measure or draw.
     */
    public LineDiagram(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LineDiagram(Context context) {
        this(context, null, 0);
    }

    public LineDiagram(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private static final String TAG = "LineDiagram";

    private final int WEEK_DAYS = 7;

    /**
     * Zero-based positions of the labelled days in a monthly chart, so the labels read 1., 7., 14.
     * and 21.; drawXAxis also labels the last position.
     */
    private final int INDEX_FIRST_WEEK = 0;
    private final int INDEX_SECOND_WEEK = 6;
    private final int INDEX_THIRD_WEEK = 13;
    private final int INDEX_LAST_WEEK = 20;

    /**
     * Sizes in dp; init converts each of them to pixels for the display density.
     */
    private final int DEFAULT_LINE_WIDTH = 2;
    private final int DEFAULT_CIRCLE_RADIUS = 2;
    private final float DEFAULT_BORDER_WIDTH = 1.5f;
    private final int DEFAULT_CIRCLE_BORDER = 1;
    private final int DEFAULT_PADDING = 5;

    private float mScaleFactor = 2.1f;
    private ScaleGestureDetector mScaleDetector;
    private float mPosX, mPosY;
    private float mLastTouchX, mLastTouchY;
    private float scalePointX, scalePointY;
    private float cX, cY;
    private Rect rect;

    /**
     * Series currently being laid out and labelled; for BP and AC the prepare methods switch it to
     * the secondary or primary series, and onDraw uses it for the number of x slots and the start
     * date.
     */
    private StatisticPeriodData mData;
    private PeriodType mPeriod;
    private MeasureType mMeasureType;
    /**
     * Smallest and largest positive values of the scale; both BP or AC series share them, so the
     * two lines sit on one y-axis. mFloorValue is the whole-number floor of mMinVal, or 0 when min
     * equals max.
     */
    private double mMinVal;
    private double mMaxVal;
    private double mFloorValue;

    /**
     * Pixel positions of the primary series' positive values in value order; mPoints2 holds the
     * same for the secondary series.
     */
    private List<PointF> mPoints;
    private List<PointF> mPoints2;

    private Path mLinePath;
    private Path mLinePath2;
    private Paint mTextPaint;
    private Paint mValueIndicatorPaint;
    private Paint mBorderPaint;
    private Paint mLinePaint;
    private Paint mPointPaint, mPointPaint2;
    private Paint mPointBorderPaint;

    private float mPadding;
    private float mTextWidth;
    private float mTextHeight;
    /**
     * Plot bounds in pixels: mRight and mBottom leave room for value labels on the right and date
     * labels below, while mTop is the height of the y span used by the point mapping rather than a
     * top coordinate.
     */
    private float mLeft, mRight, mTop, mBottom;
    private float mItemSpace;
    private float mRadius;
    private float mCircleBorder;
    private int mHeight, mWidth;

    private String macAddress;
    /**
     * Primary and secondary series built by getDataForBP or getDataForAT; when set they replace
     * mData in the prepare methods for BP and AC.
     */
    StatisticPeriodData disysdata;
    StatisticPeriodData sysydata;

    /**
     * Set by a successful prepare step and cleared only when prepareDrawing rejects its input;
     * onDraw paints nothing while it is false.
     */
    private boolean mPreparationFinished;

    /**
     * Resolves the density-dependent sizes and creates the paints once; the draw methods later
     * only change paint colors and styles.
     */
    private void init() {
        mPoints = new ArrayList<>();
        mPoints2 = new ArrayList<>();
        Resources r = this.getContext().getResources();
        mCircleBorder = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CIRCLE_BORDER, r.getDisplayMetrics());
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CIRCLE_RADIUS, r.getDisplayMetrics());
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PADDING, r.getDisplayMetrics());
        // Width reserved right of the plot for the value labels, 50 dp.
        mTextWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
        // The dimension is already in pixels, so COMPLEX_UNIT_PX returns it unchanged; it sets the
        // label text size and the height reserved below the plot.
        mTextHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.font_size_text_small_bp), r.getDisplayMetrics());

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_grey_dark));
        mTextPaint.setTextSize(mTextHeight);
        // Centered alignment puts each date label directly under its slot's x position.
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mValueIndicatorPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mValueIndicatorPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_grey_dark));
        mValueIndicatorPaint.setTextSize(mTextHeight);
        // Left alignment makes each value label start just right of the plot, at mRight plus
        // padding.
        mValueIndicatorPaint.setTextAlign(Paint.Align.LEFT);

        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BORDER_WIDTH, r.getDisplayMetrics()));
        mBorderPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_grey_light));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LINE_WIDTH, r.getDisplayMetrics()));

        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setStyle(Paint.Style.FILL);

        mPointPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint2.setStyle(Paint.Style.FILL);

        // Drawn under each dot at a larger radius, this white fill forms a halo; drawLine2
        // switches it to an indigo stroke for AC.
        mPointBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointBorderPaint.setStyle(Paint.Style.FILL);
        mPointBorderPaint.setColor(ContextCompat.getColor(getContext(), R.color.font_color_white));
    }

    /**
     * Sizes come straight from the measure specs regardless of mode and become the measured size.
     * Both prepare steps rerun because the layout bounds depend on them, so mMeasureType must be
     * set before the first measure pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
        // For BP and AC the secondary series is prepared first, so prepareDrawing leaves mData and
        // the bounds on the primary series.
        if (mMeasureType.equals(MeasureType.BP) || mMeasureType.equals(MeasureType.AC)) {
            prepareDrawing2();
        }
        prepareDrawing();
    }

    /**
     * Paints the border with value labels, then one date label per slot stepping by mItemSpace
     * from the first slot's centre, then the series.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a period, a type and a successful last preparation exist.
        if (mPeriod == null || mMeasureType == null || !mPreparationFinished) {
            return;
        }
        drawBorder(canvas, mRight, mBottom, mFloorValue);
        float dx = mLeft;
        for (int i = 0; i < mData.getValues().size(); i++) {
            drawXAxis(canvas, dx, i);
            dx += mItemSpace;
        }
        // Resets the border paint to a white fill, undoing drawLine2's indigo stroke; for AC that
        // stroke stays active, so the primary points get indigo rings.
        if (!mMeasureType.equals(MeasureType.AC)) {
            mPointBorderPaint.setStyle(Paint.Style.FILL);
            mPointBorderPaint.setColor(ContextCompat.getColor(getContext(), R.color.font_color_white));
        }
        // The secondary series is painted first so the primary line and points end up on top of
        // it.
        if (mMeasureType.equals(MeasureType.BP) || mMeasureType.equals(MeasureType.AC)) {
            drawLine2(canvas);
        }
        drawLine(canvas);
    }

    /**
     * Maps the current series to pixel points and one connected path; for BP and AC it first
     * switches mData to the primary series when one exists.
     */
    private void prepareDrawing() {
        if (mMeasureType.equals(MeasureType.BP) || mMeasureType.equals(MeasureType.AC)) {
            if (sysydata != null) {
                mData = sysydata;
            }
        }
        // No size yet, no data or fewer than two values: the chart is marked unprepared and
        // redrawn blank.
        if (mHeight <= 0 || mWidth <= 0 || mData == null || mData.getValues().size() <= 1) {
            mPreparationFinished = false;
            invalidate();
            return;
        }

        // Example: width 410 px, text width 100 px and padding 10 px give mRight 300; with 30
        // values mItemSpace is 300 / 30 - 1 = 9 and the first point sits at x 4.5.
        mRight = mWidth - mTextWidth - mPadding;
        mBottom = mHeight - mTextHeight - mPadding;

        mItemSpace = (mRight / mData.getValues().size()) - 1;
        mLeft = mItemSpace / 2f;
        // Points land between y = 2 * padding for a value equal to max and y = mTop + 2 * padding
        // = mBottom for a value equal to the floor.
        mTop = mBottom - mPadding * 2;

        // With one distinct value the floor drops to 0, so every point goes on the top line, e.g.
        // all values 5. Otherwise the floor is the whole number below the minimum, e.g. 61.7 gives
        // 61.
        mFloorValue = mMaxVal == mMinVal ? 0 : (int) Math.floor(mMinVal);

        mLinePath = new Path();
        mPoints.clear();

        float x = mLeft;

        for (double val : mData.getValues()) {
            // Values of zero or less get no point, but x still advances, so the slot stays empty
            // and the path joins the neighbouring points straight across it.
            if (val > 0) {
                double percent = getPercent(mFloorValue, mMaxVal, val);
                // Example: floor 60, max 80 and value 70 give percent 50; with padding 10 and mTop
                // 190 the point's y is 1.9 * 50 + 20 = 115.
                float dy = (float) ((mTop / 100f) * percent) + (mPadding * 2);
                mPoints.add(new PointF(x, dy));
            }
            x += mItemSpace;
        }

        // The path starts at the first point and lineTo then visits the points in order.
        if (mPoints.size() > 0) {
            mLinePath.moveTo(mPoints.get(0).x, mPoints.get(0).y);
        }

        for (PointF point : mPoints) {
            mLinePath.lineTo(point.x, point.y);
        }

        // This flag is cleared again when a later preparation of the primary series is rejected.
        mPreparationFinished = true;
        invalidate();
    }

    /**
     * Same mapping as prepareDrawing, for the secondary series into mPoints2 and mLinePath2 with
     * the shared min, max and floor; it writes the same layout fields, so prepareDrawing has to
     * run after it.
     */
    private void prepareDrawing2() {
        if (mMeasureType.equals(MeasureType.BP) || mMeasureType.equals(MeasureType.AC)) {
            if (disysdata != null) {
                mData = disysdata;
            }
        }
        // A rejected secondary series leaves mPreparationFinished and the previous mPoints2 and
        // mLinePath2 as they were.
        if (mHeight <= 0 || mWidth <= 0 || mData == null || mData.getValues().size() <= 1) {
            return;
        }

        mRight = mWidth - mTextWidth - mPadding;
        mBottom = mHeight - mTextHeight - mPadding;

        mItemSpace = (mRight / mData.getValues().size()) - 1;
        mLeft = mItemSpace / 2f;
        mTop = mBottom - mPadding * 2;

        mFloorValue = mMaxVal == mMinVal ? 0 : (int) Math.floor(mMinVal);

        mLinePath2 = new Path();
        mPoints2.clear();

        float x = mLeft;

        for (double val : mData.getValues()) {
            if (val > 0) {
                double percent = getPercent(mFloorValue, mMaxVal, val);
                float dy = (float) ((mTop / 100f) * percent) + (mPadding * 2);
                mPoints2.add(new PointF(x, dy));
            }
            x += mItemSpace;
        }

        if (mPoints2.size() > 0) {
            mLinePath2.moveTo(mPoints2.get(0).x, mPoints2.get(0).y);
        }

        for (PointF point : mPoints2) {
            mLinePath2.lineTo(point.x, point.y);
        }
        // Marks the chart ready, but at each call site prepareDrawing follows and may clear the
        // flag again.
        mPreparationFinished = true;
        invalidate();
    }

    /**
     * Builds a slot's x-axis label: for WEEK the day of month of start date plus position, e.g. a
     * start on the 28th with position 5 gives 2. in a 31-day month; for MONTH the 1-based
     * position; other unhandled types give an empty label.
     */
    private String getDateString(PeriodType period, int position) {
        switch (period) {
            case WEEK:
                return String.valueOf(mData.getStartDate().plusDays(position).getDayOfMonth()) + ".";
            case MONTH:
                return String.valueOf(position + 1) + ".";
            case YEAR:
                // Position 0 to 11 selects the first to twelfth month of the start date's year,
                // and only the first character of its short name is kept.
                return mData.getStartDate().withMonthOfYear(position + 1).toString("MMM").substring(0, 1);
        }
        return "";
    }

    /**
     * Must be called before setData and before layout, since both read the type to choose between
     * one and two series.
     */
    public void setMeasureType(MeasureType measureType) {
        mMeasureType = measureType;
        invalidate();
    }

    /**
     * Only AC uses the address, to find the device whose readings getDataForAT loads; without it
     * setData for AC changes nothing.
     */
    public void setMacAddress(String address) {
        macAddress = address;
        invalidate();
    }


    /**
     * BP with a period and AC ignore the passed data and load both series from stored readings;
     * every other type scales the passed series.
     */
    public void setData(PeriodType period, StatisticPeriodData data) {
        if (mMeasureType == MeasureType.BP && period != null) {
            getDataForBP(period);
        } else if (mMeasureType.equals(MeasureType.AC)) {
            getDataForAT(period);
        } else {
            mPeriod = period;
            mData = data;

            // Only positive values count toward the range; min starts at Integer.MAX_VALUE as a
            // marker and falls back to 0 if no value was positive. Example: values 0, 72, 65, 80
            // give min 65 and max 80.
            double min = Integer.MAX_VALUE;
            double max = 0;

            for (double val : mData.getValues()) {
                if (val > 0) {
                    max = max < val ? val : max;
                    min = min > val ? val : min;
                }
            }
            mMaxVal = max;
            mMinVal = min == Integer.MAX_VALUE ? 0 : min;

            prepareDrawing();
        }
    }

    // Distance from the top as a percentage of the range between floor and max
    private double getPercent(double floor, double max, double value) {
        // Example: floor 60, max 80, value 65 gives 25 % of the range, returned as 75; a value
        // above max yields a negative result, which Math.max clips to 0.
        double percent = (value - floor) / (max - floor) * 100d;
        return Math.max(0, 100d - percent);
    }

    /**
     * Draws the floor line along mBottom and, for a positive max, the max line at y = 2 * padding,
     * each labelled at its right end; heart rate, calories and steps are labelled as integers,
     * other types with two decimals.
     */
    private void drawBorder(Canvas canvas, float right, float bottom, double floor) {
        boolean decimals = !(mMeasureType == MeasureType.HEARTRATE ||
                mMeasureType == MeasureType.CALORIES ||
                mMeasureType == MeasureType.STEPS);

        String minVal = decimals ? StringUtils.getFormattedNumberWith2Dec(floor) : StringUtils.toFormattedInteger(floor);
        String maxVal = decimals ? StringUtils.getFormattedNumberWith2Dec(mMaxVal) : StringUtils.toFormattedInteger(mMaxVal);
        Log.d(TAG, "drawBorder: min = " + minVal + "; max = " + maxVal);
        canvas.drawLine(0, bottom, right, bottom, mBorderPaint);
        if (mMeasureType.equals(MeasureType.AC)) {
            // Lowering the baseline by a quarter of the text height roughly centres the label on
            // its line.
            canvas.drawText(minVal + " " + mMeasureType.getUnit(), right + mPadding, bottom + (mTextHeight / 4f), mValueIndicatorPaint);
        } else {
            canvas.drawText(minVal + " " + mMeasureType.getUnit(), right + mPadding, bottom + (mTextHeight / 4f), mValueIndicatorPaint);
        }
        // With no positive value there is neither a top line nor a max label.
        if (mMaxVal > 0) {
            canvas.drawLine(0, (mPadding * 2), right, (mPadding * 2), mBorderPaint);
            if (mMeasureType.equals(MeasureType.AC)) {
                // For AC the max label uses the degree unit string instead of the type's unit.
                canvas.drawText(maxVal + " " + this.getContext().getString(R.string.unit_degree), right + mPadding, (mPadding * 2) + (mTextHeight / 4f), mValueIndicatorPaint);
            } else {
                canvas.drawText(maxVal + " " + mMeasureType.getUnit(), right + mPadding, (mPadding * 2) + (mTextHeight / 4f), mValueIndicatorPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float x, int position) {
        // Positions 0, 6, 13 and 20 show 1., 7., 14. and 21.; each label's baseline sits on the
        // view's bottom edge, inside the strip reserved below mBottom.
        if (mPeriod == PeriodType.MONTH) {
            // Only label the week starts and the last day of the month
            if (position == INDEX_FIRST_WEEK ||
                    position == INDEX_SECOND_WEEK ||
                    position == INDEX_THIRD_WEEK ||
                    position == INDEX_LAST_WEEK ||
                    position == mData.getValues().size() - 1)
                canvas.drawText(getDateString(PeriodType.MONTH, position), x, mHeight, mTextPaint);
        } else {
            canvas.drawText(getDateString(mPeriod, position), x, mHeight, mTextPaint);
        }
    }

    /**
     * Paints the primary series: the path in the type's color, overridden for BP and AC, then per
     * point a larger disc in mPointBorderPaint under a colored dot of mRadius. mLinePaint is
     * shared with drawLine2, so its color is set on every call.
     */
    private void drawLine(Canvas canvas) {
        int color = ContextCompat.getColor(getContext(), mMeasureType.getColor());
        if (mMeasureType.equals(MeasureType.BP)) {
            color = this.getContext().getResources().getColor(R.color.systolic_line);
        } else if (mMeasureType.equals(MeasureType.AC)) {
            color = this.getContext().getResources().getColor(R.color.color_muscle);
            mPointPaint.setStyle(Paint.Style.FILL);
        }
        mPointPaint.setColor(color);
        mLinePaint.setColor(color);
        canvas.drawPath(mLinePath, mLinePaint);
        for (PointF p : mPoints) {
            canvas.drawCircle(p.x, p.y, mRadius + mCircleBorder, mPointBorderPaint);
            canvas.drawCircle(p.x, p.y, mRadius, mPointPaint);
        }
    }

    /**
     * For AC each point is a 16-pixel square filled and then outlined in indigo, sized in raw
     * pixels rather than dp; for BP points are haloed circles in the disystolic_line color.
     */
    private void drawLine2(Canvas canvas) {
        int color = 0;
        if (mMeasureType.equals(MeasureType.AC)) {
            color = this.getContext().getResources().getColor(R.color.color_indigo);
            mPointPaint2.setStyle(Paint.Style.FILL);
            // This change to the shared border paint stays in effect when drawLine runs next for
            // AC.
            mPointBorderPaint.setStyle(Paint.Style.STROKE);
            mPointBorderPaint.setColor(color);
        } else {
            color = this.getContext().getResources().getColor(R.color.disystolic_line);
        }
        mPointPaint2.setColor(color);
        mLinePaint.setColor(color);
        canvas.drawPath(mLinePath2, mLinePaint);
        for (PointF p : mPoints2) {
            if (mMeasureType.equals(MeasureType.AC)) {
                canvas.drawRect(p.x - 8, p.y - 8, p.x + 8, p.y + 8, mPointPaint2);
                canvas.drawRect(p.x - 8, p.y - 8, p.x + 8, p.y + 8, mPointBorderPaint);
            } else {
                canvas.drawCircle(p.x, p.y, mRadius + mCircleBorder, mPointBorderPaint);
                canvas.drawCircle(p.x, p.y, mRadius, mPointPaint2);
            }
        }
    }


    /**
     * Loads every stored BP reading, splits it into systolic readings and all others, and averages
     * each part per day, or per month for YEAR, into one reading per key. ValueCardLogic turns the
     * two averaged lists into the primary and secondary series for the current data period.
     */
    private void getDataForBP(PeriodType dataperiod) {
        List<Tracking> dat = TrackingHelper.getInstance().getTrackingDataForBP();
        List<Tracking> datasystolic = new ArrayList<>();
        List<Tracking> diastolic = new ArrayList<>();
        for (Tracking t : dat) {
            // Any reading whose type is not SYSTOLIC goes into the second list.
            if (t.getType().equals(MeasureType.SYSTOLIC)) {
                datasystolic.add(t);
            } else {
                diastolic.add(t);
            }
        }
        List<Tracking> data = new ArrayList<>();
        List<Tracking> data2 = new ArrayList<>();
        // Readings are averaged per day, or per month for a yearly period
        String formatstring = "dd/MM/yyyy";
        if (dataperiod.equals(PeriodType.YEAR)) {

            formatstring = "MM/yyyy";
        }
        // Keys readings by their formatted date, so every reading of one day, or of one month for
        // YEAR, shares a list.
        HashMap<String, List<Tracking>> amap = new HashMap<>();
        for (Tracking tracking : datasystolic) {
            if (!amap.containsKey(tracking.getDate().toString(formatstring))) {
                List<Tracking> trac = new ArrayList<>();
                trac.add(tracking);
                amap.put(tracking.getDate().toString(formatstring), trac);
            } else {
                amap.get(tracking.getDate().toString(formatstring)).add(tracking);
            }
        }
        // Example: readings of 120, 130 and 140 on one day become a single reading of 130; the
        // list order of data follows HashMap iteration, not date order.
        for (String key : amap.keySet()) {
            List<Tracking> trs = amap.get(key);
            if (trs != null && trs.size() > 0) {
                double value = 0;
                for (Tracking tr : trs) {
                    value += tr.getValue();
                }
                value = value / trs.size();
                // The id, date, type, device and other fields are copied from the group's last
                // reading; only the value is averaged.
                Tracking mitTracking = new Tracking();
                mitTracking.setValue(value);
                mitTracking.setDeviceId(trs.get(trs.size() - 1).getDeviceId());
                mitTracking.setDate(trs.get(trs.size() - 1).getDate());
                mitTracking.setType(trs.get(trs.size() - 1).getType());
                mitTracking.setDuration(trs.get(trs.size() - 1).getDuration());
                mitTracking.setDeleted(trs.get(trs.size() - 1).getDeleted());
                mitTracking.setId(trs.get(trs.size() - 1).getId());
                data.add(mitTracking);
            }
        }
        HashMap<String, List<Tracking>> dimap = new HashMap<>();
        for (Tracking tracking : diastolic) {
            if (!dimap.containsKey(tracking.getDate().toString(formatstring))) {
                List<Tracking> trac = new ArrayList<>();
                trac.add(tracking);
                dimap.put(tracking.getDate().toString(formatstring), trac);
            } else {
                dimap.get(tracking.getDate().toString(formatstring)).add(tracking);
            }
        }
        for (String key : dimap.keySet()) {
            List<Tracking> trs = dimap.get(key);
            if (trs != null && trs.size() > 0) {
                double value2 = 0;
                for (Tracking tr : trs) {
                    value2 += tr.getValue();
                }
                value2 = value2 / trs.size();
                Tracking mitTracking = new Tracking();
                mitTracking.setValue(value2);
                mitTracking.setDeviceId(trs.get(trs.size() - 1).getDeviceId());
                mitTracking.setDate(trs.get(trs.size() - 1).getDate());
                mitTracking.setType(trs.get(trs.size() - 1).getType());
                mitTracking.setDuration(trs.get(trs.size() - 1).getDuration());
                mitTracking.setDeleted(trs.get(trs.size() - 1).getDeleted());
                mitTracking.setId(trs.get(trs.size() - 1).getId());
                data2.add(mitTracking);
            }
        }
        ValueCardLogic.buildDataMapForCards(ObsaniaUtility.getDataPeriod());
        sysydata = ValueCardLogic.loadStatisticPeriodData(data, ObsaniaUtility.getDataPeriod());
        disysdata = ValueCardLogic.loadStatisticPeriodData(data2, ObsaniaUtility.getDataPeriod());
        mPeriod = dataperiod;
        // The scale spans from the smallest positive secondary value to the largest positive
        // primary value. Example: averages 78 and 85 against 125 and 140 give min 78, floor 78 and
        // max 140.
        double max = 0;

        if (sysydata != null) {
            for (double val : sysydata.getValues()) {
                if (val > 0) {
                    max = max < val ? val : max;
                }
            }
        }
        double min = Integer.MAX_VALUE;
        if (disysdata != null) {
            for (double val : disysdata.getValues()) {
                if (val > 0) {
                    min = min > val ? val : min;
                }
            }
        }
        mMaxVal = max;
        mMinVal = min == Integer.MAX_VALUE ? 0 : min;

        // Secondary first, then primary, so mData and the layout bounds end on the primary series.
        prepareDrawing2();
        prepareDrawing();
    }

    /**
     * Same per-day or per-month averaging as getDataForBP, for the readings of the device matching
     * macAddress within the current data period. PM readings become the primary series, all others
     * the secondary.
     */
    private void getDataForAT(PeriodType dataperiod) {
        DataPeriod dataPeriod = ObsaniaUtility.getDataPeriod();

        if (macAddress != null) {
            Device dev = DeviceHelper.getInstance().getDeviceForMac(macAddress);
            List<Tracking> dat = TrackingHelper.getInstance().getTrackingDataForATWithDeviceID(dev.getId(), dataPeriod);

            List<Tracking> datasystolic = new ArrayList<>();
            List<Tracking> diastolic = new ArrayList<>();
            for (Tracking t : dat) {
                // PM readings go to the primary list, every other type to the secondary list.
                if (t.getType().equals(MeasureType.PM)) {
                    datasystolic.add(t);
                } else {
                    diastolic.add(t);
                }
            }
            List<Tracking> data = new ArrayList<>();
            List<Tracking> data2 = new ArrayList<>();
            // Readings are averaged per day, or per month for a yearly period
            String formatstring = "dd/MM/yyyy";
            if (dataperiod.equals(PeriodType.YEAR)) {

                formatstring = "MM/yyyy";
            }
            HashMap<String, List<Tracking>> amap = new HashMap<>();
            for (Tracking tracking : datasystolic) {
                if (!amap.containsKey(tracking.getDate().toString(formatstring))) {
                    List<Tracking> trac = new ArrayList<>();
                    trac.add(tracking);
                    amap.put(tracking.getDate().toString(formatstring), trac);
                } else {
                    amap.get(tracking.getDate().toString(formatstring)).add(tracking);
                }
            }
            for (String key : amap.keySet()) {
                List<Tracking> trs = amap.get(key);
                if (trs != null && trs.size() > 0) {
                    double value = 0;
                    for (Tracking tr : trs) {
                        value += tr.getValue();
                    }
                    value = value / trs.size();
                    Tracking mitTracking = new Tracking();
                    mitTracking.setValue(value);
                    mitTracking.setDeviceId(trs.get(trs.size() - 1).getDeviceId());
                    mitTracking.setDate(trs.get(trs.size() - 1).getDate());
                    mitTracking.setType(trs.get(trs.size() - 1).getType());
                    mitTracking.setDuration(trs.get(trs.size() - 1).getDuration());
                    mitTracking.setDeleted(trs.get(trs.size() - 1).getDeleted());
                    mitTracking.setId(trs.get(trs.size() - 1).getId());
                    data.add(mitTracking);
                }
            }
            HashMap<String, List<Tracking>> dimap = new HashMap<>();
            for (Tracking tracking : diastolic) {
                if (!dimap.containsKey(tracking.getDate().toString(formatstring))) {
                    List<Tracking> trac = new ArrayList<>();
                    trac.add(tracking);
                    dimap.put(tracking.getDate().toString(formatstring), trac);
                } else {
                    dimap.get(tracking.getDate().toString(formatstring)).add(tracking);
                }
            }
            for (String key : dimap.keySet()) {
                List<Tracking> trs = dimap.get(key);
                if (trs != null && trs.size() > 0) {
                    double value2 = 0;
                    for (Tracking tr : trs) {
                        value2 += tr.getValue();
                    }
                    value2 = value2 / trs.size();
                    Tracking mitTracking = new Tracking();
                    mitTracking.setValue(value2);
                    mitTracking.setDeviceId(trs.get(trs.size() - 1).getDeviceId());
                    mitTracking.setDate(trs.get(trs.size() - 1).getDate());
                    mitTracking.setType(trs.get(trs.size() - 1).getType());
                    mitTracking.setDuration(trs.get(trs.size() - 1).getDuration());
                    mitTracking.setDeleted(trs.get(trs.size() - 1).getDeleted());
                    mitTracking.setId(trs.get(trs.size() - 1).getId());
                    data2.add(mitTracking);
                }
            }


            sysydata = ValueCardLogic.loadStatisticPeriodData(data, ObsaniaUtility.getDataPeriod());
            disysdata = ValueCardLogic.loadStatisticPeriodData(data2, ObsaniaUtility.getDataPeriod());
            mPeriod = dataperiod;
            // Here max comes from the secondary series and min from the primary one, the reverse
            // of the BP path.
            double max = 0;

            if (disysdata != null) {
                for (double val : disysdata.getValues()) {
                    if (val > 0) {
                        max = max < val ? val : max;
                    }
                }
            }
            double min = Integer.MAX_VALUE;
            if (sysydata != null) {
                for (double val : sysydata.getValues()) {
                    if (val > 0) {
                        min = min > val ? val : min;
                    }
                }
            }
            mMaxVal = max;
            mMinVal = min == Integer.MAX_VALUE ? 0 : min;

            // Same order as for BP, so the primary series is the one left in mData.
            prepareDrawing2();
            prepareDrawing();
        }
    }

}
