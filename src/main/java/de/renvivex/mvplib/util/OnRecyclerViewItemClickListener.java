package de.renvivex.mvplib.util;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;

/**
 * Callback for a tap on a recycler item; position is the index in the adapter's data list.
 */
public interface OnRecyclerViewItemClickListener<T> {

    /**
     *
     * @param item item that owns the clicked view in datalist
     * @param position The position in datalist
     * @param adapter reference to the adapter.
     */
    void onItemClick(T item, int position, MVPRecyclerAdapter<T> adapter);

}
