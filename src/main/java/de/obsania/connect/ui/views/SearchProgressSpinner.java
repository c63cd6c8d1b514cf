/*
 * Draws a circular loading indicator with eight tick marks on the outer ring, a hand from the
 * centre and a small centre dot. A repeating ValueAnimator counts 0..360 degrees every two seconds
 * and stores the value in mCurrentStep. Each update invalidates the view. onDraw then points the
 * hand at that angle and lights every tick whose angle has been passed. onMeasure supplies the
 * centre and radius; nothing is drawn before it has run. toggleAnimation and the window attach and
 * detach callbacks start, pause or cancel the animator.
 */
package de.obsania.connect.ui.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.obsania.connect.R;

public class SearchProgressSpinner extends View {

    /**
     * Sizes in dp: tick length, stroke width, gap between the hand's tip and the ticks, and the
     * centre dot radius.
     */
    private final int DEFAULT_LINE_LENGTH = 15;
    private final int DEFAULT_LINE_WIDTH = 4;
    private final int DEFAULT_GAP = 10;
    private final int DEFAULT_INNER_RADIUS = 7;

    /**
     * Tick spacing: 360 / 45 gives eight ticks.
     */
    private static final int STEP_DEGREES = 45;

    private Paint mPaint;

    private float mLineLength;
    private float mGap;
    private float mInnerRadius;

    private float mRadius;

    private float mCenterX, mCenterY;
    private boolean mFinishedMeasurement;

    private ValueAnimator mAnimator;
    /**
     * Current hand angle in whole degrees, 0..360, written by the animator's update listener.
     */
    private int mCurrentStep = 0;
    private boolean mAnimationStarted;

    public SearchProgressSpinner(Context context) {
        this(context, null, 0);
    }

    public SearchProgressSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchProgressSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float stokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LINE_WIDTH, getResources().getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(stokeWidth);

        mLineLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LINE_LENGTH, getContext().getResources().getDisplayMetrics());
        mGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GAP, getContext().getResources().getDisplayMetrics());
        mInnerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_INNER_RADIUS, getContext().getResources().getDisplayMetrics());

        initAnimation();
    }

    private void initAnimation() {
        // Runs 0..360 over 2000 ms and repeats forever once started. Each frame's value is read as
        // an Integer in the update listener.
        mAnimator = ObjectAnimator.ofInt(0, 360);
        mAnimator.setDuration(2000L);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        mAnimator.addUpdateListener(animation -> {
            mCurrentStep = (Integer) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);

        mCenterX = width / 2f;
        mCenterY = height / 2f;
        // Radius is half of the smaller side, e.g. 200×300 px gives a radius of 100 px, so the
        // ticks fit inside the view.
        mRadius = (height > width) ? mCenterX : mCenterY;

        mFinishedMeasurement = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!mFinishedMeasurement) {
            return;
        }

        // Ticks run from the outer radius inward by the tick length. The hand stops a further mGap
        // short of the ticks.
        float innerRadius = mRadius - mLineLength;
        float centerRadius = innerRadius - mGap;
        Paint paint = mPaint;

        int activeColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
        int inactiveColor = ContextCompat.getColor(getContext(), R.color.color_grey);

        // paint and mPaint are the same object. When the hand is drawn, the color was last set
        // either here or by a tick at a smaller angle, and such a tick is always active, so the
        // hand is always drawn in the active color.
        paint.setColor(activeColor);

        for (int angle = 0; angle < 360; angle++) {

            // Shifting by −90° makes angle 0 point straight up. Because canvas y grows downward,
            // increasing angles run clockwise.
            double angleRad = Math.toRadians(angle - 90);
            double cos = Math.cos(angleRad);
            double sin = Math.sin(angleRad);

            float cosCenter = getXOnCircle(cos, centerRadius);
            float sinCenter = getYOnCircle(sin, centerRadius);

            // Only one angle in the loop matches, so the hand is drawn once per frame. At the
            // value 360 no angle matches and the hand is skipped.
            if (angle == mCurrentStep) {
                canvas.drawLine(mCenterX, mCenterY, cosCenter, sinCenter, paint);
            }

            if (angle % STEP_DEGREES == 0) {
                float innerCos = getXOnCircle(cos, mRadius);
                float innerSin = getYOnCircle(sin, mRadius);
                float outerCos = getXOnCircle(cos, innerRadius);
                float outerSin = getYOnCircle(sin, innerRadius);

                // A tick is active once the hand has reached its angle. At step 100, the ticks at
                // 0, 45 and 90 are lit.
                mPaint.setColor(mCurrentStep >= angle ? activeColor : inactiveColor);
                canvas.drawLine(innerCos, innerSin, outerCos, outerSin, mPaint);
            }
        }

        mPaint.setColor(activeColor);
        canvas.drawCircle(mCenterX, mCenterY, mInnerRadius, mPaint);
    }

    private float getXOnCircle(double cos, float radius) {
        return (float) cos * radius + mCenterX;
    }

    private float getYOnCircle(double sin, float radius) {
        return (float) sin * radius + mCenterY;
    }

    public void toggleAnimation(boolean shouldTurnOn) {
        // start animation
        if (!mAnimationStarted && shouldTurnOn) {
            mAnimationStarted = true;
            mAnimator.start();
        } else {
            mAnimationStarted = false;
            mAnimator.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a requested animation after reattachment, since detaching cancels the animator
        // and isStarted is then false.
        if (mAnimationStarted && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
