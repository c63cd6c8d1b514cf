/*
 * Draws a centred horizontal row of round dots, one per page, with the current page's dot in the
 * active color. setPageCount stores the count and resets the selection to the first page, and
 * setCurrentPage throws away all dots and rebuilds them. Dot size comes from the measured height,
 * which a one-shot global layout listener reads. Until that listener has run, drawIndicator draws
 * nothing. Spacing and both colors come from XML attributes, and both colors fall back to the
 * accent color.
 */
package de.obsania.connect.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import de.obsania.connect.R;

public class PagerIndicator extends LinearLayout {

    /**
     * Pixel margin put on both the left and right of every dot, so neighbouring dots end up twice
     * this distance apart.
     */
    private int mIndicatorSpacing;
    private int mColorActive;
    private int mColorInactive;

    /**
     * Content height (measured height minus vertical padding); it stays 0 until the first non-zero
     * layout, and drawIndicator treats 0 as "size not known yet".
     */
    private float mIndicatorSizeActive;
    /**
     * Sixty percent of the active size, e.g. 50 px of content height gives 30 px; every dot's
     * width and height is rounded from this value.
     */
    private float mIndicatorSizeInactive;

    private int mPageCount;
    private int mCurrentPage;

    public PagerIndicator(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Attributes are read only when the view is inflated with an AttributeSet; defStyle is
     * accepted but not passed on to obtainStyledAttributes.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicator);

            mIndicatorSpacing =
                    typedArray.getDimensionPixelSize(
                            R.styleable.PagerIndicator_indicatorSpacing,
                            context.getResources().getDimensionPixelSize(R.dimen.pager_indicator_spacing)
                    );

            int accent = ContextCompat.getColor(getContext(), R.color.colorAccent);
            mColorActive = typedArray.getColor(R.styleable.PagerIndicator_colorActive, accent);
            mColorInactive = typedArray.getColor(R.styleable.PagerIndicator_colorInactive, accent);

            typedArray.recycle();
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // draw as soon as possible
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout can fire while the height is still 0, so the size is taken only
                // once a real height exists. Removing the listener afterwards means later height
                // changes do not resize the dots.
                if (getMeasuredHeight() != 0) {
                    mIndicatorSizeActive = (float) getMeasuredHeight() - getPaddingBottom() - getPaddingTop();

                    mIndicatorSizeInactive = mIndicatorSizeActive * 0.6f;
                    // First draw after the size is known, which also resets the selection to page
                    // 0.
                    setCurrentPage(0);

                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
        // Changing the count always sends the selection back to the first page and redraws.
        setCurrentPage(0);
    }

    public void setCurrentPage(int position) {
        mCurrentPage = position;
        drawIndicator();
    }

    private void drawIndicator() {
        // Starts from an empty row each time. With a count of 0 or no size yet, the row stays
        // empty.
        removeAllViews();

        if (mPageCount > 0 && mIndicatorSizeActive > 0) {

            for (int i = 0; i < mPageCount; i++) {

                // One dot is active only when the position lies in 0..count-1; any other position
                // leaves all dots inactive.
                addView(createIndicator(i == mCurrentPage));
            }
        }
    }

    private GradientDrawable getIndicatorDrawable(boolean isActive) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(isActive ? mColorActive : mColorInactive);

        return drawable;
    }

    /**
     * Each dot is a plain View with an oval background, laid out as a square of the rounded
     * inactive size with the spacing margin on both sides.
     */
    private View createIndicator(boolean isActive) {
        GradientDrawable gradientDrawable = getIndicatorDrawable(isActive);

        View view = new View(getContext());
        view.setBackground(gradientDrawable);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                Math.round(mIndicatorSizeInactive),
                Math.round(mIndicatorSizeInactive)
        );

        lp.setMargins(mIndicatorSpacing, 0, mIndicatorSpacing, 0);
        view.setLayoutParams(lp);

        return view;
    }
}
