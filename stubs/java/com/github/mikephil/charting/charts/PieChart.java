// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1): plain renderer, only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Slices drawn clockwise from the rotation angle over maxAngle degrees, each in proportion to its
 * value, with an optional hole and centre text.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize = 12f;
    private Typeface mCenterTextTypeface;
    private float mCenterTextOffsetX, mCenterTextOffsetY;
    private boolean mRotationEnabled = true;
    private float mRotationAngle = 270f;
    private float mMaxAngle = 360f;
    private boolean mDrawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Values are drawn as their percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setCenterTextTypeface(Typeface t) {
        mCenterTextTypeface = t;
    }

    /** Shift of the centre text in dp. */
    public void setCenterTextOffset(float x, float y) {
        mCenterTextOffsetX = x;
        mCenterTextOffsetY = y;
    }

    public void setRotationEnabled(boolean enabled) {
        // This flag is only stored, because this stub has no drag rotation. MPAndroidChart lets
        // the user turn the pie by dragging when rotation is enabled.
        mRotationEnabled = enabled;
    }

    /** Start angle of the first slice in degrees, 0 pointing right, clockwise. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setMaxAngle(float maxAngle) {
        mMaxAngle = Math.max(90f, Math.min(360f, maxAngle));
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        // Highlighted slices are never drawn, and no slice is found under a tap, because
        // getHighlightByTouchPoint is not overridden. MPAndroidChart's pie picks the slice at the
        // touch angle and draws it pushed outward by its selection shift.
        PieDataSet set = mData.getDataSet();
        RectF c = baseContentRect();
        c.bottom -= legendHeight();
        float radius = Math.max(1f, Math.min(c.width(), c.height()) / 2f - dp(5f));
        float cx = c.centerX();
        float cy = c.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = set.getValueSum();
        Paint p = mPaint;
        p.setStyle(Paint.Style.FILL);
        float angle = mRotationAngle;
        float[] mids = new float[set.getEntryCount()];
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total == 0f ? 0f : set.getEntryForIndex(i).getValue() / total * mMaxAngle;
            p.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, p);
            mids[i] = angle + sweep / 2f;
            angle += sweep;
        }
        if (mDrawHole) {
            p.setColor(mTransparentCircleColor);
            p.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, p);
            p.setAlpha(255);
            p.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, p);
        }
        float ring = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.6f;
        ValueFormatter f = set.getValueFormatter();
        DecimalFormat plain = new DecimalFormat("###,###,##0.0");
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(dp(Math.min(set.getValueTextSize(), 24f)));
        p.setTypeface(set.getValueTypeface());
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            double rad = Math.toRadians(mids[i]);
            float x = cx + (float) (ring * Math.cos(rad));
            float y = cy + (float) (ring * Math.sin(rad));
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues && total != 0f ? e.getValue() / total * 100f : e.getValue();
                p.setColor(set.getValueTextColor());
                canvas.drawText(f != null ? f.getPointLabel(value, e) : plain.format(value), x, y, p);
                y += p.getTextSize();
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                p.setColor(Color.WHITE);
                canvas.drawText(e.getLabel(), x, y, p);
            }
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            tp.setColor(mCenterTextColor);
            tp.setTextSize(dp(mCenterTextSize));
            tp.setTypeface(mCenterTextTypeface);
            int width = (int) Math.max(1f, (mDrawHole ? radius * mHoleRadiusPercent / 100f : radius) * 2f);
            StaticLayout layout = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(), tp, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            int save = canvas.save();
            canvas.translate(cx - width / 2f + dp(mCenterTextOffsetX), cy - layout.getHeight() / 2f + dp(mCenterTextOffsetY));
            layout.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
