/*
 * A RecyclerView decoration that draws a drawable divider between rows. getItemOffsets reserves
 * the divider's intrinsic height above every item except adapter position 0. onDraw paints the
 * divider below each visible child except the last, from the left padding to the right padding.
 */
package de.obsania.connect.ui.templates;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecorator extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public DividerItemDecorator(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //skip if it is first item of the list
        if(parent.getChildAdapterPosition(view) == 0)
            return;

        //leave room for the divider above the item
        outRect.top = mDivider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // The divider spans the parent's width minus its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        //no divider is drawn after the last item
        int childCount = parent.getChildCount();

        // Stopping one before childCount leaves out the last visible child. With zero or one child
        // nothing is drawn.
        for (int i = 0; i < childCount-1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Drawn just below the child's bottom margin, which is the gap getItemOffsets reserved
            // above the next item.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
