package de.obsania.connect.dragdrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view shown under the finger while a row (or a column) of a BoardView is dragged. Subclasses
 * fill the drag view from the view that was picked up (onBindDragView), size it (onMeasureDragView)
 * and may animate it when the drag starts and ends.
 */
public class DragItem {

    private final View mDragView;
    private boolean mSnapToTouch = true;

    public DragItem(Context context) {
        mDragView = new View(context);
    }

    public DragItem(Context context, int layoutId) {
        mDragView = View.inflate(context, layoutId, null);
    }

    public View getDragItemView() {
        return mDragView;
    }

    public void setSnapToTouch(boolean snapToTouch) {
        mSnapToTouch = snapToTouch;
    }

    public boolean isSnapToTouch() {
        return mSnapToTouch;
    }

    /**
     * By default the drag view shows a picture of the picked-up view.
     */
    public void onBindDragView(View clickedView, View dragView) {
        if (clickedView.getWidth() > 0 && clickedView.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(clickedView.getWidth(), clickedView.getHeight(), Bitmap.Config.ARGB_8888);
            clickedView.draw(new Canvas(bitmap));
            dragView.setBackground(new BitmapDrawable(clickedView.getResources(), bitmap));
        }
    }

    /**
     * By default the drag view gets exactly the size of the picked-up view.
     */
    public void onMeasureDragView(View clickedView, View dragView) {
        dragView.setLayoutParams(new FrameLayout.LayoutParams(clickedView.getMeasuredWidth(), clickedView.getMeasuredHeight()));
        int widthSpec = View.MeasureSpec.makeMeasureSpec(clickedView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(clickedView.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
        dragView.measure(widthSpec, heightSpec);
    }

    public void onStartDragAnimation(View dragView) {
    }

    public void onEndDragAnimation(View dragView) {
    }
}
