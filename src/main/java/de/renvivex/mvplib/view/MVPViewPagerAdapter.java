package de.renvivex.mvplib.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Shows the items of an observable list as pages, each bound to one layout through one binding
 * variable. Any change of the list rebuilds the pages.
 *
 * @param <T> type of the items
 */
public class MVPViewPagerAdapter<T> extends PagerAdapter {

    private final int mVariableId;
    @LayoutRes
    private final int mLayoutResId;
    private ObservableList<T> mItems;

    private final ObservableList.OnListChangedCallback<ObservableList<T>> mListChangedCallback =
            new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            };

    /**
     * The list is followed only while the pager is in a window, so a list that a presenter keeps
     * over a configuration change lets go of the old screen's adapter and pages.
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
     * @param variableId  BR id of the layout variable each item is set to
     * @param layoutResId layout of one page
     */
    public MVPViewPagerAdapter(int variableId, @LayoutRes int layoutResId) {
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

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Every update of the pages passes the pager; the listener is set on it once.
     */
    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        container.removeOnAttachStateChangeListener(mAttachStateListener);
        container.addOnAttachStateChangeListener(mAttachStateListener);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(container.getContext()), mLayoutResId, container, false);
        binding.setVariable(mVariableId, mItems.get(position));
        binding.executePendingBindings();
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt on every change of the list.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
