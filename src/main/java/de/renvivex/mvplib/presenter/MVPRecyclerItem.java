package de.renvivex.mvplib.presenter;

import android.os.Parcelable;

import androidx.annotation.LayoutRes;

/**
 * An item of a list with mixed row types: each item names the layout it is shown with and the
 * binding variable it is bound to. Used by MVPMultiTypeRecyclerAdapter.
 */
public interface MVPRecyclerItem extends Parcelable {

    @LayoutRes
    int getLayoutId();

    /**
     * @return the BR id of the layout variable this item is set to
     */
    int getVariableId();
}
