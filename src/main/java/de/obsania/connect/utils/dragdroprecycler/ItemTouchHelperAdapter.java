package de.obsania.connect.utils.dragdroprecycler;

/**
 * An adapter whose rows can be moved by dragging and removed by swiping.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Moves the row at fromPosition to toPosition; returns true when it was moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
