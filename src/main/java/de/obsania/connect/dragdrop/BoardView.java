/*
 * A HorizontalScrollView holds a horizontal LinearLayout that gains one vertical column for each
 * call to addColumn. Each column's RecyclerView gets its own ItemTouchHelper, driven by a
 * RowDragCallback. That callback reorders rows through the adapter, asks BoardCallback whether a
 * drag or drop is allowed, reports to BoardListener, and keeps DragItem's view positioned over the
 * row in BoardView's own coordinates. When a touch on the scroll view ends, the board may
 * smooth-scroll to the nearest column and make it the focused column. Column widths follow the
 * board width unless a fixed width is set.
 */
package de.obsania.connect.dragdrop;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of columns. Each column is a vertical LinearLayout holding an
 * optional header (child 0) and a RecyclerView with the column's rows (child 1). Rows are
 * reordered inside their column by dragging; while a row is dragged the custom DragItem's view is
 * shown over it. Columns themselves keep their order.
 */
public class BoardView extends FrameLayout {

    /**
     * Where a snapped column lands within the visible board: against the left edge, centred, or
     * against the right edge (see getSnapOffset).
     */
    public enum ColumnSnapPosition {
        LEFT, CENTER, RIGHT
    }

    /**
     * BoardView itself calls onItemDragStarted, onItemChangedPosition, onItemDragEnded and
     * onFocusedColumnChanged. For the row events it reports, the old and new columns are always
     * the same.
     */
    public interface BoardListener {
        void onItemDragStarted(int column, int row);

        void onItemDragEnded(int fromColumn, int fromRow, int toColumn, int toRow);

        void onItemChangedPosition(int oldColumn, int oldRow, int newColumn, int newRow);

        void onItemChangedColumn(int oldColumn, int newColumn);

        void onFocusedColumnChanged(int oldColumn, int newColumn);

        void onColumnDragStarted(int position);

        void onColumnDragChangedPosition(int oldPosition, int newPosition);

        void onColumnDragEnded(int position);
    }

    /**
     * Optional; while it is null, every row can be dragged and dropped anywhere in its column.
     */
    public interface BoardCallback {
        boolean canDragItemAtPosition(int column, int row);

        boolean canDropItemAtPosition(int oldColumn, int oldRow, int newColumn, int newRow);
    }

    private final ColumnScrollView mScrollView;
    private final LinearLayout mColumnLayout;
    /**
     * mColumns, mLists, mHeaders and mColumnDragViews are parallel lists: index i in each belongs
     * to column i. addColumn and clearBoard change all four together.
     */
    private final List<LinearLayout> mColumns = new ArrayList<>();
    private final List<RecyclerView> mLists = new ArrayList<>();
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mColumnDragViews = new ArrayList<>();

    private BoardListener mBoardListener;
    private BoardCallback mBoardCallback;
    private DragItem mDragItem;
    private DragItem mColumnDragItem;
    private ColumnSnapPosition mSnapPosition = ColumnSnapPosition.CENTER;
    private boolean mSnapToColumnsWhenScrolling = true;
    private boolean mSnapToColumnWhenDragging = true;
    private boolean mSnapToColumnInLandscape = false;
    private int mColumnWidth;
    /**
     * -1 means there is no column yet. The first addColumn sets it to 0 and clearBoard resets it.
     */
    private int mFocusedColumn = -1;

    public BoardView(Context context) {
        this(context, null);
    }

    public BoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScrollView = new ColumnScrollView(context);
        // Fill-viewport stretches the column row to at least the board's width when the columns
        // are narrower than the board.
        mScrollView.setFillViewport(true);
        mColumnLayout = new LinearLayout(context);
        mColumnLayout.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width lets the row grow wider than the screen, so it can scroll.
        mScrollView.addView(mColumnLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDragItem = new DragItem(context);
    }

    public void setBoardListener(BoardListener listener) {
        mBoardListener = listener;
    }

    public void setBoardCallback(BoardCallback callback) {
        mBoardCallback = callback;
    }

    public void setCustomDragItem(DragItem dragItem) {
        // A null argument restores a default DragItem, so mDragItem is never null; RowDragCallback
        // and setSnapDragItemToTouch rely on that.
        mDragItem = dragItem != null ? dragItem : new DragItem(getContext());
    }

    public void setCustomColumnDragItem(DragItem dragItem) {
        mColumnDragItem = dragItem;
    }

    public void setSnapToColumnsWhenScrolling(boolean snap) {
        mSnapToColumnsWhenScrolling = snap;
    }

    /**
     * Rows only move inside their own column, so there is no column to snap to while dragging; the
     * setting is kept for callers.
     */
    public void setSnapToColumnWhenDragging(boolean snap) {
        mSnapToColumnWhenDragging = snap;
    }

    public void setSnapDragItemToTouch(boolean snapToTouch) {
        // The setting only applies to the current drag item; a later setCustomDragItem replaces
        // the item, and the new item starts with its own default.
        mDragItem.setSnapToTouch(snapToTouch);
    }

    public void setSnapToColumnInLandscape(boolean snap) {
        mSnapToColumnInLandscape = snap;
    }

    public void setColumnSnapPosition(ColumnSnapPosition position) {
        mSnapPosition = position;
    }

    /**
     * Width of each column in pixels; 0 (the default) makes every column as wide as the board.
     */
    public void setColumnWidth(int width) {
        mColumnWidth = width;
        // Resizes existing columns at once. Before the first layout getWidth() is 0, so columns
        // without a fixed width fall back to MATCH_PARENT.
        updateColumnWidths(getWidth());
    }

    public int getColumnCount() {
        return mColumns.size();
    }

    public View getHeaderView(int column) {
        // Returns null for a column that was added without a header.
        return mHeaders.get(column);
    }

    public DragDropItemAdapter getAdapter(int column) {
        // The cast depends on the adapter that addColumn set still being in place on the
        // RecyclerView.
        return (DragDropItemAdapter) mLists.get(column).getAdapter();
    }

    public RecyclerView getRecyclerView(int column) {
        return mLists.get(column);
    }

    public int getItemCount(int column) {
        return getAdapter(column).getItemCount();
    }

    public int getFocusedColumn() {
        return mFocusedColumn;
    }

    public void clearBoard() {
        // The column views go first, then the parallel lists are emptied together. The focus is
        // reset to -1 without calling the listener.
        mColumnLayout.removeAllViews();
        mColumns.clear();
        mLists.clear();
        mHeaders.clear();
        mColumnDragViews.clear();
        mFocusedColumn = -1;
    }

    /**
     * Adds a column at the end. header may be null; columnDragView is the view by which the column
     * would be picked up.
     */
    public RecyclerView addColumn(final DragDropItemAdapter adapter, View header, View columnDragView,
                                  boolean hasFixedItemSize, RecyclerView.LayoutManager layoutManager) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        if (header != null) {
            // A view can have only one parent, so the header is removed from any earlier parent
            // first; otherwise addView throws.
            detach(header);
            column.addView(header);
        }
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(hasFixedItemSize);
        recyclerView.setAdapter(adapter);
        // A height of 0 with weight 1 gives the list all the height left below the header.
        column.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Each column has its own helper, so a drag stays inside the RecyclerView where it
        // started.
        final ItemTouchHelper touchHelper = new ItemTouchHelper(new RowDragCallback(recyclerView, adapter));
        touchHelper.attachToRecyclerView(recyclerView);
        // Grab handles in the adapter's rows start drags on this column's helper.
        adapter.setDragStarter(touchHelper::startDrag);

        mColumns.add(column);
        mLists.add(recyclerView);
        mHeaders.add(header);
        mColumnDragViews.add(columnDragView);
        // The width comes from getColumnWidthFor: the fixed width if set, otherwise the current
        // board width, otherwise MATCH_PARENT before the first layout.
        mColumnLayout.addView(column, new LinearLayout.LayoutParams(getColumnWidthFor(getWidth()),
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mFocusedColumn < 0) {
            // The first column becomes focused; since the old value is -1, setFocusedColumn does
            // not notify the listener.
            setFocusedColumn(0);
        }
        return recyclerView;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Example: with mColumnWidth 0 and a board 1080 wide, the result is 1080; with a board width
     * of 0 it is MATCH_PARENT.
     */
    private int getColumnWidthFor(int boardWidth) {
        if (mColumnWidth > 0) {
            return mColumnWidth;
        }
        return boardWidth > 0 ? boardWidth : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void updateColumnWidths(int boardWidth) {
        for (LinearLayout column : mColumns) {
            ViewGroup.LayoutParams params = column.getLayoutParams();
            int width = getColumnWidthFor(boardWidth);
            // Only columns whose width changes get new params, because setLayoutParams requests
            // another layout.
            if (params != null && params.width != width) {
                params.width = width;
                column.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Posted, so the column widths change after the current layout pass rather than in the
            // middle of it.
            post(() -> updateColumnWidths(w));
        }
    }

    private void setFocusedColumn(int column) {
        if (column != mFocusedColumn) {
            int old = mFocusedColumn;
            mFocusedColumn = column;
            // There is no callback when focus leaves the unset state -1, so the first focus is
            // silent.
            if (mBoardListener != null && old >= 0) {
                mBoardListener.onFocusedColumnChanged(old, column);
            }
        }
    }

    private boolean shouldSnapToColumn() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Snapping needs mSnapToColumnsWhenScrolling and, in landscape, mSnapToColumnInLandscape
        // as well.
        return mSnapToColumnsWhenScrolling && (!landscape || mSnapToColumnInLandscape);
    }

    /**
     * Scrolls so that the column nearest to the snap position sits there.
     */
    private void snapToClosestColumn() {
        if (mColumns.isEmpty()) {
            return;
        }
        // The anchor is the snap point of the visible area in content coordinates. With CENTER,
        // scrollX 500 and a width of 1000, the anchor is 500 + 500 = 1000.
        int anchor = mScrollView.getScrollX() + getSnapOffset(getWidth(), 0);
        int closest = 0;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < mColumns.size(); i++) {
            View column = mColumns.get(i);
            // Each column is compared by its own snap point. With CENTER, a column at left 800 and
            // width 400 has a distance of |800 + 200 - 1000| = 0.
            int distance = Math.abs(column.getLeft() + getSnapOffset(column.getWidth(), 0) - anchor);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = i;
            }
        }
        View column = mColumns.get(closest);
        // This places the column's snap point on the board's snap point. With CENTER, a board
        // width of 1000, and a column at left 800 with width 400, target = 800 - (1000 - 400) / 2
        // = 500.
        int target = column.getLeft() - getSnapOffset(getWidth(), column.getWidth());
        // A negative target, such as centring a first column that is narrower than the board, is
        // clamped to 0.
        mScrollView.smoothScrollTo(Math.max(0, target), 0);
        setFocusedColumn(closest);
    }

    /**
     * Returns how far from the left of a span of the given width a block of columnWidth starts.
     * Passing 0 for columnWidth gives the snap point itself.
     */
    private int getSnapOffset(int width, int columnWidth) {
        switch (mSnapPosition) {
            case LEFT:
                return 0;
            case RIGHT:
                return width - columnWidth;
            default:
                return (width - columnWidth) / 2;
        }
    }

    private class ColumnScrollView extends HorizontalScrollView {

        ColumnScrollView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Scrolling and flinging stay with HorizontalScrollView; the snap is only added once
            // the finger lifts or the gesture is cancelled.
            boolean handled = super.onTouchEvent(ev);
            int action = ev.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && shouldSnapToColumn()) {
                snapToClosestColumn();
            }
            return handled;
        }
    }

    /**
     * Moves rows of one column and keeps the drag item's view over the dragged row.
     */
    private class RowDragCallback extends ItemTouchHelper.Callback {

        private final RecyclerView mRecyclerView;
        private final DragDropItemAdapter mAdapter;
        /**
         * -1 when no drag is in progress. It is set when a drag starts and reset in clearView;
         * mDragRow tracks the dragged row's current position.
         */
        private int mDragStartRow = -1;
        private int mDragRow = -1;
        private View mShownDragView;

        RowDragCallback(RecyclerView recyclerView, DragDropItemAdapter adapter) {
            mRecyclerView = recyclerView;
            mAdapter = adapter;
        }

        private int getColumn() {
            // Looked up on each call because the callback is created before its list is added to
            // mLists; the result is -1 after clearBoard.
            return mLists.indexOf(mRecyclerView);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press drag is used only if the adapter asks for it; otherwise drags start from
            // a grab handle through DragStarter.
            return mAdapter.isDragOnLongPress();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int row = viewHolder.getAdapterPosition();
            if (mBoardCallback != null && !mBoardCallback.canDragItemAtPosition(getColumn(), row)) {
                // Flags of 0 make the row impossible to pick up.
                return 0;
            }
            // Only up and down moves are allowed; no swipe directions are set.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                                   @NonNull RecyclerView.ViewHolder target) {
            int column = getColumn();
            // The row where the drag began, not the current row, is passed as the old position.
            return mBoardCallback == null || mBoardCallback.canDropItemAtPosition(column, mDragStartRow, column,
                    target.getAdapterPosition());
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // This can run many times during one drag. The adapter moves the row before the
            // listener hears of it, and mDragRow keeps the latest position for onItemDragEnded.
            mAdapter.onItemMove(from, to);
            mDragRow = to;
            if (mBoardListener != null) {
                mBoardListener.onItemChangedPosition(getColumn(), from, getColumn(), to);
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // When the drag ends, this is called again with a null holder in the idle state, which
            // is ignored here; clearView does the cleanup.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                mDragStartRow = viewHolder.getAdapterPosition();
                mDragRow = mDragStartRow;
                showDragView(viewHolder.itemView);
                if (mBoardListener != null) {
                    mBoardListener.onItemDragStarted(getColumn(), mDragStartRow);
                }
            }
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            // Moves the drag view with the row: the row's rectangle in BoardView coordinates plus
            // the dX and dY offsets from ItemTouchHelper.
            if (mShownDragView != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                Rect rect = new Rect();
                viewHolder.itemView.getDrawingRect(rect);
                offsetDescendantRectToMyCoords(viewHolder.itemView, rect);
                mShownDragView.setX(rect.left + dX);
                mShownDragView.setY(rect.top + dY);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Shows the row again after showDragView hid it.
            viewHolder.itemView.setAlpha(1f);
            if (mShownDragView != null) {
                mDragItem.onEndDragAnimation(mShownDragView);
                removeView(mShownDragView);
                mShownDragView = null;
            }
            // The end is only reported if onSelectedChanged recorded a start.
            if (mBoardListener != null && mDragStartRow >= 0) {
                mBoardListener.onItemDragEnded(getColumn(), mDragStartRow, getColumn(), mDragRow);
            }
            mDragStartRow = -1;
            mDragRow = -1;
        }

        private void showDragView(View itemView) {
            View dragView = mDragItem.getDragItemView();
            // The same DragItem view is reused for every drag, so it is taken out of any previous
            // parent first.
            detach(dragView);
            mDragItem.onBindDragView(itemView, dragView);
            mDragItem.onMeasureDragView(itemView, dragView);
            // Added to BoardView itself, after the scroll view, so it draws above all columns.
            addView(dragView);
            Rect rect = new Rect();
            itemView.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(itemView, rect);
            dragView.setX(rect.left);
            dragView.setY(rect.top);
            // The row is hidden so that only the drag view is visible over it.
            itemView.setAlpha(0f);
            mShownDragView = dragView;
            mDragItem.onStartDragAnimation(dragView);
        }
    }
}
