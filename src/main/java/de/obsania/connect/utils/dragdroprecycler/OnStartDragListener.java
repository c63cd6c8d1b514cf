package de.obsania.connect.utils.dragdroprecycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a list row, usually by handing it to an ItemTouchHelper.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
