package de.renvivex.mvplib.util;

import android.view.View;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;

/**
 * Long-click callback for a recycler item, also handing over the clicked item view.
 */
public interface IRecyclerViewItemLongClickListener<T> {

    /**
     * @param item     item that owns the clicked view in the data list
     * @param view     the long-clicked item view
     * @param position the position in the data list
     * @param adapter  reference to the adapter
     * @return true, if the long click was consumed
     */
    boolean onItemLongClick(T item, View view, int position, MVPRecyclerAdapter<T> adapter);
}
