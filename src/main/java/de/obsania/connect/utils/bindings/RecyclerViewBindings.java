/*
 * Binding adapters for RecyclerView: adding a scroll listener, turning animation and slide
 * direction on or off in a DashboardCardAdapter, and scrolling to a position. The adapter bindings
 * do nothing unless that adapter is already attached when binding runs. The offset scroll is
 * posted to a Handler, so it runs after the current call returns.
 */
package de.obsania.connect.utils.bindings;

import android.os.Handler;
import android.util.Log;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.ui.adapter.DashboardCardAdapter;

@SuppressWarnings("unused")
public class RecyclerViewBindings {

    private static final String TAG = RecyclerViewBindings.class.getSimpleName();

    /**
     * addOnScrollListener adds, so a rebinding with a new listener keeps the old one attached too.
     */
    @BindingAdapter("addOnScrollListener")
    public static void setOnScrollCallback(RecyclerView recyclerView, RecyclerView.OnScrollListener onScrollCallback) {
        recyclerView.addOnScrollListener(onScrollCallback);
    }

    @BindingAdapter(value = {"isAnimated"})
    public static void setAnimate(RecyclerView recyclerView, boolean isAnimated) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Skipped without notice when no adapter is set yet or it is of another type.
        if (adapter instanceof DashboardCardAdapter) {
            ((DashboardCardAdapter) adapter).enableAnimations(isAnimated);
        }
    }

    @BindingAdapter(value = {"isLeftDirection"})
    public static void setAnimationDirection(RecyclerView recyclerView, boolean isLeftDirection) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof DashboardCardAdapter) {
            ((DashboardCardAdapter) adapter).setIsLeftDirection(isLeftDirection);
        }
    }

    /**
     * A LinearLayoutManager gets offset 0, so the item's top lines up with the list top; other
     * managers just bring the position into view. Without a layout manager nothing happens.
     */
    @BindingAdapter(value = {"scrollToPositionIfRequired"})
    public static void setScrollPosition(RecyclerView recyclerView, int scrollPosition) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(scrollPosition, 0);
            } else {
                layoutManager.scrollToPosition(scrollPosition);
            }
        }
    }

    @BindingAdapter(value = {"verticalScrollToPosition"})
    public static void setVerticalScrollOffset(RecyclerView recyclerView, final int offset) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager != null) {
            if (layoutManager instanceof LinearLayoutManager) {
                // Acts only at the top of the list: the call returns 0 when the first item is
                // fully visible, or -1 when no item is fully visible.
                if (((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() <= 0) {
                    // new Handler() uses the current thread's looper, and posting defers the
                    // scroll to a later message on it.
                    Handler handler = new Handler();
                    // Puts item 1's top offset pixels below the list top; e.g. offset 120 leaves
                    // up to 120 px of item 0 visible above it.
                    handler.post(() -> ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(1, offset));
                }
            }
        } else {
            Log.e(TAG, "setVerticalScrollOffset: no linear layout manager");
        }
    }
}
