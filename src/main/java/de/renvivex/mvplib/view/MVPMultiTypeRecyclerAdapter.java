package de.renvivex.mvplib.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.renvivex.mvplib.presenter.MVPRecyclerItem;

/**
 * Recycler adapter for mixed rows: each item names its own layout and binding variable.
 *
 * @param <T> type of the items
 */
public class MVPMultiTypeRecyclerAdapter<T extends MVPRecyclerItem> extends MVPRecyclerAdapter<T> {

    /**
     * The view type of a row is the layout id of its item.
     */
    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).getLayoutId();
    }

    @NonNull
    @Override
    public MVPViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new MVPViewHolder<>(view, getVariableIdForLayout(viewType), this);
    }

    private int getVariableIdForLayout(int layoutId) {
        for (T item : getItems()) {
            if (item.getLayoutId() == layoutId) {
                return item.getVariableId();
            }
        }
        throw new IllegalStateException("No item with layout " + layoutId);
    }
}
