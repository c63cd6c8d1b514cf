/*
 * Binding adapters for CustomSwipeRefreshLayout that set its refresh listener and end the refresh
 * indicator once loading is done.
 */
package de.obsania.connect.utils.bindings;

import androidx.databinding.BindingAdapter;

import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

@SuppressWarnings("unused")
public class SwipeRefreshLayoutBinding {

    @BindingAdapter({"setRefreshListener"})
    public static void onsetRefreshListener(final CustomSwipeRefreshLayout swipeRefreshLayout,
                                            CustomSwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    @BindingAdapter({"refresh"})
    public static void setRefresh(final CustomSwipeRefreshLayout swipeRefreshLayout,
                                  boolean isLoading) {
        // Only false acts, by calling refreshComplete; true leaves the layout as it is, so this
        // binding never starts a refresh.
        if (!isLoading) {
            swipeRefreshLayout.refreshComplete();
        }
    }
}
