package de.renvivex.mvplib.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.IRecyclerViewItemLongClickListener;
import de.renvivex.mvplib.util.OnRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.OnRecyclerViewItemLongClickListener;

/**
 * Shows the items of an observable list, each bound to one layout through one binding variable.
 * Changes of the list are passed on to the RecyclerView, and taps on a row go to the click
 * listeners with the row's item.
 *
 * @param <T> type of the items
 */
public class MVPRecyclerAdapter<T> extends RecyclerView.Adapter<MVPRecyclerAdapter.MVPViewHolder<T>> {

    private int mVariableId;
    @LayoutRes
    private int mLayoutResId;
    private ObservableList<T> mItems;

    private OnRecyclerViewItemClickListener<T> mOnItemClickListener;
    private IRecyclerViewItemClickListener<T> mItemClickListener;
    private OnRecyclerViewItemLongClickListener<T> mOnItemLongClickListener;
    private IRecyclerViewItemLongClickListener<T> mItemLongClickListener;

    private final ObservableList.OnListChangedCallback<ObservableList<T>> mListChangedCallback =
            new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                    if (itemCount == 1) {
                        notifyItemMoved(fromPosition, toPosition);
                    } else {
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            };

    /**
     * The list is followed only while the adapter's RecyclerView is in a window, so a list that a
     * presenter keeps over a configuration change lets go of the old screen's adapter and views.
     */
    private final View.OnAttachStateChangeListener mAttachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            if (mItems != null) {
                mItems.addOnListChangedCallback(mListChangedCallback);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            if (mItems != null) {
                mItems.removeOnListChangedCallback(mListChangedCallback);
            }
        }
    };

    /**
     * For subclasses that create their view holders themselves.
     */
    public MVPRecyclerAdapter() {
    }

    /**
     * @param variableId  BR id of the layout variable each item is set to
     * @param layoutResId layout of one row
     */
    public MVPRecyclerAdapter(int variableId, @LayoutRes int layoutResId) {
        mVariableId = variableId;
        mLayoutResId = layoutResId;
    }

    /**
     * Shows the given list and follows its changes; the previous list is no longer followed.
     */
    public void setItems(ObservableList<T> items) {
        if (mItems != null) {
            mItems.removeOnListChangedCallback(mListChangedCallback);
        }
        mItems = items;
        if (mItems != null) {
            mItems.addOnListChangedCallback(mListChangedCallback);
        }
        notifyDataSetChanged();
    }

    public ObservableList<T> getItems() {
        return mItems;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemClickListener(IRecyclerViewItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemLongClickListener(IRecyclerViewItemLongClickListener<T> listener) {
        mItemLongClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnAttachStateChangeListener(mAttachStateListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnAttachStateChangeListener(mAttachStateListener);
    }

    @NonNull
    @Override
    public MVPViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        return new MVPViewHolder<>(view, mVariableId, this);
    }

    @Override
    public void onBindViewHolder(@NonNull MVPViewHolder<T> holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Both listener kinds are told when both are set.
     */
    void onItemClick(View view, int position) {
        T item = mItems.get(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(item, position, this);
        }
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(item, view, position, this);
        }
    }

    boolean onItemLongClick(View view, int position) {
        T item = mItems.get(position);
        boolean consumed = false;
        if (mOnItemLongClickListener != null) {
            consumed = mOnItemLongClickListener.onItemLongClick(item, position, this);
        }
        if (mItemLongClickListener != null) {
            consumed |= mItemLongClickListener.onItemLongClick(item, view, position, this);
        }
        return consumed;
    }

    /**
     * Holds the binding of one row and sets the row's item to its variable.
     */
    public static class MVPViewHolder<T> extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        public final ViewDataBinding mBinding;
        private final int mVariableId;
        private final MVPRecyclerAdapter<T> mAdapter;

        /**
         * @param itemView   root of an inflated data-binding layout
         * @param variableId BR id of the layout variable the item is set to
         * @param adapter    the adapter whose click listeners get this row's clicks
         */
        public MVPViewHolder(View itemView, int variableId, MVPRecyclerAdapter<T> adapter) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
            mVariableId = variableId;
            mAdapter = adapter;
            // Set before the binding runs, so a click binding of the row's root takes precedence.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void bind(T item) {
            mBinding.setVariable(mVariableId, item);
            mBinding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mAdapter.onItemClick(view, position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int position = getBindingAdapterPosition();
            return position != RecyclerView.NO_POSITION && mAdapter.onItemLongClick(view, position);
        }
    }
}
