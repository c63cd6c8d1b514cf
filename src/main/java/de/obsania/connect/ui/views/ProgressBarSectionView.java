/*
 * Draws a segmented progress bar of nine short bars grouped into three sections of three, with a
 * caption centred under each section. onMeasure takes the full available width and splits it into
 * equal bar widths after subtracting the gaps. It also sets a height that fits one bar stroke plus
 * one line of text. onDraw colors the first mProgress bars with the main color and the rest grey.
 * setProgress and setMainColor change that state and trigger a redraw.
 */
package de.obsania.connect.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import de.obsania.connect.R;

public class ProgressBarSectionView extends View {

    /**
     * Section count and bars per section drive the width split, the draw loop and the allowed
     * progress range (0..9).
     */
    private final int MAX_SECTIONS = 3;
    private final int MAX_BARS_PER_SECTION = 3;

    /**
     * Default bar thickness in dp and gaps in dp, converted to pixels in init and overridable by
     * XML attributes.
     */
    private final int DEFAULT_BAR_HEIGHT = 5;
    private final float DEFAULT_SPACE_BARS = 1f;
    private final float DEFAULT_SPACE_SECTION = 5f;

    private Paint mBarPaint;
    private Paint mTextPaint;

    /**
     * Left, middle and right captions in section order; empty strings, never null, so drawText
     * always gets a value.
     */
    private String[] mStrings;

    /**
     * Width of one bar in pixels, computed in onMeasure; 0 until the first measure pass.
     */
    private float mBarWidth;
    private float mTextMarginTop;
    private float mBarGap;
    private float mSectionGap;

    private int mActiveColor;
    private int mInactiveColor;

    private int mProgress;

    public ProgressBarSectionView(Context context) {
        super(context);
        init(context, null);
    }

    public ProgressBarSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressBarSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Text size and top margin are read as pixel dimensions and passed through
        // COMPLEX_UNIT_PX, which returns them unchanged. The bar height and gaps are true dp
        // values scaled by the display density.
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        // default values
        int textColor = ContextCompat.getColor(context, R.color.color_grey);

        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.font_size_text_normal), displayMetrics);
        float textMarginTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.margin_small), displayMetrics);
        float barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BAR_HEIGHT, displayMetrics);
        float barGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SPACE_BARS, displayMetrics);
        float sectionGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SPACE_SECTION, displayMetrics);

        String textLeft = "";
        String textMiddle = "";
        String textRight = "";

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarSectionView);

            textColor = typedArray.getColor(R.styleable.ProgressBarSectionView_textColor, textColor);
            textSize = typedArray.getDimension(R.styleable.ProgressBarSectionView_textSize, textSize);
            textMarginTop = typedArray.getDimension(R.styleable.ProgressBarSectionView_textMarginTop, textMarginTop);
            barHeight = typedArray.getDimension(R.styleable.ProgressBarSectionView_barHeight, barHeight);
            barGap = typedArray.getDimension(R.styleable.ProgressBarSectionView_barGap, barGap);
            sectionGap = typedArray.getDimension(R.styleable.ProgressBarSectionView_sectionGap, sectionGap);

            // getString returns null for a caption missing from XML, which is why each one is
            // replaced by "" below.
            textLeft = typedArray.getString(R.styleable.ProgressBarSectionView_textLeft);
            textMiddle = typedArray.getString(R.styleable.ProgressBarSectionView_textMiddle);
            textRight = typedArray.getString(R.styleable.ProgressBarSectionView_textRight);

            typedArray.recycle();
        }

        mStrings = new String[]{textLeft != null ? textLeft : "", textMiddle != null ? textMiddle : "", textRight != null ? textRight : ""};

        mBarGap = barGap;
        mTextMarginTop = textMarginTop;
        mSectionGap = sectionGap;

        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Bars are drawn as stroked lines, so the stroke width is the bar height.
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(barHeight);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        // Inactive bars always use the grey resource. The active color stays at its default until
        // setMainColor is called.
        mInactiveColor = ContextCompat.getColor(context, R.color.color_grey);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Subtracts six in-section bar gaps (9 bars minus 3 sections) and two section gaps, then
        // divides by nine. For example, width 300 px, bar gap 1 and section gap 5 gives (300 − 6 −
        // 10) / 9 ≈ 31.6 px per bar.
        mBarWidth = (width - (mBarGap * (MAX_BARS_PER_SECTION * MAX_SECTIONS - MAX_SECTIONS) + mSectionGap * (MAX_SECTIONS - 1))) / (MAX_BARS_PER_SECTION * MAX_SECTIONS);
        // Height is the stroke, the text margin, the text size and 20 extra pixels, truncated to
        // int; the height spec from the parent is ignored.
        setMeasuredDimension(width, (int) (mBarPaint.getStrokeWidth() + mTextMarginTop + mTextPaint.getTextSize() + 20));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int currentX = 0;
        // Width covered by one section's three bars and their two inner gaps, used to find the
        // section centre for its caption.
        float sectionWidth = (mBarWidth * MAX_BARS_PER_SECTION) + (mBarGap * (MAX_BARS_PER_SECTION - 1));
        int textCount = 0;

        for (int currentBar = 0; currentBar < MAX_BARS_PER_SECTION * MAX_SECTIONS; currentBar++) {
            // Bars with index below mProgress are active, so progress 4 fills all of section one
            // and the first bar of section two.
            mBarPaint.setColor(currentBar <= mProgress - 1 ? mActiveColor : mInactiveColor);

            // The line's y is the stroke width, so the stroke spans from half a stroke to one and
            // a half strokes below the top.
            canvas.drawLine(currentX, mBarPaint.getStrokeWidth(), currentX + mBarWidth, mBarPaint.getStrokeWidth(), mBarPaint);

            currentX += mBarWidth;

            // After every third bar the larger section gap follows instead of the bar gap.
            float gap = (currentBar + 1) % (MAX_BARS_PER_SECTION) == 0 ? mSectionGap : mBarGap;
            if (currentBar < MAX_BARS_PER_SECTION * MAX_SECTIONS) {
                currentX += gap;
            }

            // Runs right after a section's last bar. currentX has then already moved past the
            // section gap, so subtracting that gap and half a section width gives the section's
            // horizontal centre; with centre text alignment the caption is centred there.
            if ((currentBar + 1) % (MAX_BARS_PER_SECTION) == 0 && textCount < mStrings.length) {
                canvas.drawText(mStrings[textCount], currentX - sectionWidth / 2f - mSectionGap, mBarPaint.getStrokeWidth() + mTextMarginTop + mTextPaint.getTextSize(), mTextPaint);
                textCount++;
            }
        }
    }

    public void setProgress(int progress) {
        // Values outside 0..9 are ignored and leave the current progress as it was.
        if (progress <= MAX_BARS_PER_SECTION * MAX_SECTIONS && progress >= 0) {
            mProgress = progress;
            invalidate();
        }
    }

    /**
     * Expects a color resource id, not a color value; it is resolved through the context.
     */
    public void setMainColor(@ColorRes int id) {
        mActiveColor = ContextCompat.getColor(getContext(), id);
        invalidate();
    }
}
