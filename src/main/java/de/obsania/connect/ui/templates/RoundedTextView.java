/*
 * A custom-font text view that is forced to be square, with each side twice its text size, after
 * normal measuring. The parent's size limits are ignored.
 */
package de.obsania.connect.ui.templates;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedTextView extends CustomFontTextView  {
    @SuppressWarnings("unused")
    private static final String TAG = RoundedTextView.class.getSimpleName();

    public RoundedTextView(Context context) {
        super(context);
    }

    public RoundedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float textSize = getTextSize();
        if (textSize > 0) {
            // A 24px text size gives a 48x48 view. A text size of zero keeps the normal measured
            // size.
            int sizeGoal = (int)(2 * textSize);
            setMeasuredDimension(sizeGoal, sizeGoal);
        }
    }
}
