/*
 * Draws a round progress indicator: a thin translucent ring, a thicker arc that runs clockwise
 * from the top for the percentage, and in the centre either the "NN%" text or, at 100, a trophy
 * drawable. The constructor reads the text colour from the view's attributes and initValues
 * creates the paints. onMeasure works out the centre, the radius and the arc's bounding box used
 * by onDraw. setProgress and setMainColor update the state and request a redraw.
 */
package de.obsania.connect.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import de.obsania.connect.R;

public class CustomProgressCircle extends View {

    /**
     * Sizes are in dp; initValues converts them to pixels with the display metrics.
     */
    private final float DEFAULT_LINE_WIDTH = 1f;
    private final float DEFAULT_PROGRESS_WIDTH = 4f;
    private final float DEFAULT_PADDING = 5f;

    private RectF mDrawingRect;
    private Paint mProgressPaint;
    private Paint mCirclePaint;
    private TextPaint mProgressTextPaint;
    private Drawable mGoalReachedDrawable;

    private float mRadius;
    private float mCenterX;
    private float mCenterY;
    private float mPadding;

    private int mProgress;

    public CustomProgressCircle(@NonNull Context context) {
        this(context, null);
    }

    public CustomProgressCircle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressCircle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = ContextCompat.getColor(context, R.color.default_font_color);
        if (attrs != null) {
            // colorText from the layout attributes overrides the default font colour. The
            // TypedArray is recycled in finally, even if reading the attribute throws.
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomProgressCircle, defStyleAttr, 0);
            try {
                color = a.getInteger(R.styleable.CustomProgressCircle_colorText, color);
            } finally {
                a.recycle();
            }
        }
        initValues(color);

    }

    /**
     * Converts the dp sizes to pixels and builds the ring, arc and text paints. The arc gets a
     * round cap, so its ends look rounded.
     */
    private void initValues(int color) {

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        final float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LINE_WIDTH, metrics);
        final float progressWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PROGRESS_WIDTH, metrics);
        final float textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.font_size_text_small),
                metrics
        );

        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PADDING, metrics);

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStrokeWidth(progressWidth);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStrokeWidth(lineWidth);
        mCirclePaint.setStyle(Paint.Style.STROKE);

        mProgressTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mProgressTextPaint.setTextSize(textSize);
        mProgressTextPaint.setTextAlign(Paint.Align.CENTER);
        mProgressTextPaint.setColor(color);

        // mutate gives this view its own drawable state, so the tint applied in setMainColor does
        // not change other users of the same trophy resource.
        mGoalReachedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ico_dashboard_piechart_trophy).mutate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mCenterX = MeasureSpec.getSize(widthMeasureSpec) / 2f;
        mCenterY = MeasureSpec.getSize(heightMeasureSpec) / 2f;

        // The radius fits the smaller half-dimension minus the padding. For example, 200 by 100 px
        // with 5 dp at density 2 gives centre 50 and radius 50 − 10 = 40.
        mRadius = Math.min(mCenterX, mCenterY) - mPadding;
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        mDrawingRect = new RectF(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mCirclePaint);

        // The sweep angle is progress times 360 / 100; for example, 25 gives 90 degrees. Progress
        // is limited to 0–100, so the int product never exceeds 36000.
        float sweep = mProgress * 360 / 100f;
        // A start angle of −90 puts the arc's start at the top of the circle.
        canvas.drawArc(mDrawingRect, -90, sweep, false, mProgressPaint);

        if (mProgress == 100) {
            int height = mGoalReachedDrawable.getIntrinsicHeight();
            int width = mGoalReachedDrawable.getIntrinsicWidth();
            mGoalReachedDrawable.setBounds((int) (mCenterX - width / 2f), (int) (mCenterY - height / 2f), (int) (mCenterX + width / 2f), (int) (mCenterY + height / 2f));
            mGoalReachedDrawable.draw(canvas);
        } else {
            // Moving the baseline down by a quarter of the text size places the text roughly at
            // the vertical centre.
            canvas.drawText(mProgress + "%", mCenterX, mCenterY + (mProgressTextPaint.getTextSize() / 4f), mProgressTextPaint);
        }
    }

    public void setProgress(int progress) {
        // Values outside 0–100 are clamped, for example −5 gives 0 and 140 gives 100.
        mProgress = Math.min(100, Math.max(0, progress));
        invalidate();
    }

    /**
     * Takes a colour resource id, with 0 falling back to colorAccent. The resolved colour fills
     * the arc and tints the trophy, and the ring gets the same RGB at alpha 0x50. Because & binds
     * tighter than |, the alpha bits are replaced, not merged.
     */
    public void setMainColor(int color) {
        if (color == 0) {
            color = R.color.colorAccent;
        }
        color = ContextCompat.getColor(getContext(), color);
        mProgressPaint.setColor(color);
        mCirclePaint.setColor(0x50000000 | color & 0x00FFFFFF);
        DrawableCompat.setTint(mGoalReachedDrawable, color);
        invalidate();
    }
}
