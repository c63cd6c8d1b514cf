package de.renvivex.mvplib.util;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;

/**
 * Long-click callback for a recycler item; returning false leaves the long click unconsumed.
 */
public interface OnRecyclerViewItemLongClickListener<T> {
    /**
     *
     * @param item item that owns the clicked view in datalist
     * @param position The Position in datalist
     * @param adapter Reference to the adapter.
     * @return true, if the long click was consumed.
     */
    boolean onItemLongClick(T item, int position, MVPRecyclerAdapter<T> adapter);
}
