package de.renvivex.mvplib.util;

import android.view.View;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;

/**
 * Callback for a tap on a recycler item, also handing over the clicked item view.
 */
public interface IRecyclerViewItemClickListener<T> {

    /**
     * @param item     item that owns the clicked view in the data list
     * @param view     the clicked item view
     * @param position the position in the data list
     * @param adapter  reference to the adapter
     */
    void onItemClick(T item, View view, int position, MVPRecyclerAdapter<T> adapter);
}
