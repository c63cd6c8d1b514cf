/*
 * Declares the binding type for the item_user_slot layout, which carries one bindable
 * UserSlotItemPresenter for a subclass to display. inflate builds the layout and bind wraps a view
 * already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that take one.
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

import de.obsania.connect.presenter.models.UserSlotItemPresenter;

public abstract class ItemUserSlotBinding extends ViewDataBinding {

    /**
     * Returned by getUserSlotItem; only the subclass setter assigns it, and it may be null.
     */
    @Bindable
    protected UserSlotItemPresenter mUserSlotItem;

    protected ItemUserSlotBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implemented by the subclass; getUserSlotItem only returns mUserSlotItem, so the
     * implementation has to store the presenter there.
     */
    public abstract void setUserSlotItem(@Nullable UserSlotItemPresenter UserSlotItem);

    @Nullable
    public UserSlotItemPresenter getUserSlotItem() {
        return mUserSlotItem;
    }

    @NonNull
    public static ItemUserSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and then nothing is attached even if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUserSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding made for the item_user_slot
        // layout.
        return (ItemUserSlotBinding)ViewDataBinding.<ItemUserSlotBinding>inflateInternal(inflater, de.obsania.connect.R.layout.item_user_slot, root, attachToRoot, component);
    }
    @NonNull
    public static ItemUserSlotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUserSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemUserSlotBinding)ViewDataBinding.<ItemUserSlotBinding>inflateInternal(inflater, de.obsania.connect.R.layout.item_user_slot, null, false, component);
    }
    /**
     * The view must be the root of an item_user_slot layout for a binding of this type to be
     * returned.
     */
    public static ItemUserSlotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemUserSlotBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemUserSlotBinding)bind(component, view, de.obsania.connect.R.layout.item_user_slot);
    }
}
