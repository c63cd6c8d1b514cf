/*
 * Each row is a Pair of an id and DragValues. getItemId turns the ids into stable ids,
 * onBindViewHolder writes the label from getLabel into the row's text view, and onItemMove rotates
 * the list in place and reports the move. The BoardView column showing this adapter calls
 * setDragStarter. When drag on long press is off, view holders use the starter to begin a drag as
 * soon as their grab handle is touched.
 */
package de.obsania.connect.dragdrop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.models.DragValues;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Rows of one BoardView column: the dashboard tiles, each shown with its measure type name (air
 * tiles also with their room). Moving a row reorders the given list itself, so the caller reads the
 * new order from the list it passed in.
 */
public class DragDropItemAdapter extends RecyclerView.Adapter<DragDropItemAdapter.ViewHolder> {

    /**
     * Starts dragging a row; set by the BoardView that shows this adapter.
     */
    interface DragStarter {
        void startDrag(RecyclerView.ViewHolder holder);
    }

    private final ArrayList<Pair<Long, DragValues>> mItemList;
    private final int mLayoutId;
    /**
     * The id of the grab handle inside each row layout; it is used only when drag on long press is
     * off.
     */
    private final int mGrabHandleId;
    private final boolean mDragOnLongPress;
    private DragStarter mDragStarter;

    public DragDropItemAdapter(ArrayList<Pair<Long, DragValues>> list, int layoutId, int grabHandleId, boolean dragOnLongPress) {
        mItemList = list;
        mLayoutId = layoutId;
        mGrabHandleId = grabHandleId;
        mDragOnLongPress = dragOnLongPress;
        // Stable ids let RecyclerView track rows by id while they move; getItemId supplies them.
        setHasStableIds(true);
    }

    void setDragStarter(DragStarter dragStarter) {
        mDragStarter = dragStarter;
    }

    public boolean isDragOnLongPress() {
        return mDragOnLongPress;
    }

    public ArrayList<Pair<Long, DragValues>> getItemList() {
        return mItemList;
    }

    /**
     * Moves the row at fromPosition to toPosition; the rows in between shift by one.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        // Equal positions or positions out of range are ignored, so a stale position cannot throw.
        if (fromPosition == toPosition || fromPosition < 0 || toPosition < 0
                || fromPosition >= mItemList.size() || toPosition >= mItemList.size()) {
            return;
        }
        if (fromPosition < toPosition) {
            // Example: moving from 1 to 3 in [A,B,C,D] rotates the sublist [B,C,D] by -1 to
            // [C,D,B], giving [A,C,D,B].
            Collections.rotate(mItemList.subList(fromPosition, toPosition + 1), -1);
        } else {
            // Example: moving from 3 to 1 in [A,B,C,D] rotates the sublist [B,C,D] by 1 to
            // [D,B,C], giving [A,D,B,C].
            Collections.rotate(mItemList.subList(toPosition, fromPosition + 1), 1);
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public long getItemId(int position) {
        Long id = mItemList.get(position).first;
        // If the pair's id is null, the row's position is used instead.
        return id != null ? id : position;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A row layout may have no view with id text; such rows show no label.
        if (holder.mText != null) {
            holder.mText.setText(getLabel(holder.itemView.getContext(), mItemList.get(position).second));
        }
    }

    static String getLabel(Context context, DragValues values) {
        // Rows with no values or no measure type get an empty label.
        if (values == null || values.getmMeasureType() == null) {
            return "";
        }
        MeasureType type = values.getmMeasureType();
        String label = context.getString(type.getTypeName());
        // Only MeasureType.AC values with a room name get that name appended after " - ".
        if (type == MeasureType.AC && values.getmRoomModelTracking() != null
                && values.getmRoomModelTracking().getRoomName() != null) {
            label = label + " - " + values.getmRoomModelTracking().getRoomName();
        }
        return label;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView mText;

        @SuppressLint("ClickableViewAccessibility")
        ViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.text);
            View grabView = itemView.findViewById(mGrabHandleId);
            // With long-press drag on, the handle gets no listener and ItemTouchHelper starts
            // drags itself.
            if (!mDragOnLongPress && grabView != null) {
                grabView.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mDragStarter != null) {
                        mDragStarter.startDrag(this);
                    }
                    // Returning false leaves the touch unconsumed, so the view's other touch
                    // handling still runs.
                    return false;
                });
            }
        }
    }
}
