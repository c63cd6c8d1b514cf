/*
 * Declares the binding type for the item_slideshowcard_item layout, which carries one bindable
 * DeviceRangeItemPresenter for a subclass to display. The inflate methods build the layout and
 * return its binding, while bind wraps a view already inflated from it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated ones that take one.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.presenter.cards.DeviceRangeItemPresenter;

public abstract class ItemSlideshowcardItemBinding extends ViewDataBinding {
    /**
     * Read back by getSlideShowDeviceItem; only the subclass setter assigns it, and it may be
     * null.
     */
    @Bindable
    protected DeviceRangeItemPresenter mSlideShowDeviceItem;

    protected ItemSlideshowcardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implemented by the subclass; getSlideShowDeviceItem only returns mSlideShowDeviceItem, so
     * the implementation has to store the presenter there for the getter to see it.
     */
    public abstract void setSlideShowDeviceItem(@Nullable de.obsania.connect.presenter.cards.DeviceRangeItemPresenter SlideShowDeviceItem);

    @Nullable
    public de.obsania.connect.presenter.cards.DeviceRangeItemPresenter getSlideShowDeviceItem() {
        return mSlideShowDeviceItem;
    }

    @NonNull
    public static ItemSlideshowcardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSlideshowcardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding made for the
        // item_slideshowcard_item layout.
        return (ItemSlideshowcardItemBinding)ViewDataBinding.<ItemSlideshowcardItemBinding>inflateInternal(inflater, de.obsania.connect.R.layout.item_slideshowcard_item, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSlideshowcardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSlideshowcardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemSlideshowcardItemBinding)ViewDataBinding.<ItemSlideshowcardItemBinding>inflateInternal(inflater, de.obsania.connect.R.layout.item_slideshowcard_item, null, false, component);
    }
    /**
     * The view must be the root of an item_slideshowcard_item layout for a binding of this type to
     * be returned.
     */
    public static ItemSlideshowcardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSlideshowcardItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSlideshowcardItemBinding)bind(component, view, de.obsania.connect.R.layout.item_slideshowcard_item);
    }
}
