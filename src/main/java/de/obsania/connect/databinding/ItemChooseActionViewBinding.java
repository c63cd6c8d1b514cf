/*
 * Binds the item_choose_action_view layout to a ChooseActionItemPresenter held in the bindable
 * mPresenter field. Its static inflate and bind methods all pass the same layout id to
 * ViewDataBinding and cast the result to this type. A subclass implements setPresenter, so
 * getPresenter, which only reads mPresenter, returns the last presenter set, or null if none was
 * set.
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

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.ChooseActionItemPresenter;

public abstract class ItemChooseActionViewBinding extends ViewDataBinding {
    /**
     * Null until setPresenter runs. The subclass both stores the presenter here and rebinds the
     * views from it.
     */
    @Bindable
    protected ChooseActionItemPresenter mPresenter;

    protected ItemChooseActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must write mPresenter, or getPresenter keeps returning the previous value.
     */
    public abstract void setPresenter(@Nullable ChooseActionItemPresenter presenter);

    @Nullable
    public ChooseActionItemPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ItemChooseActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChooseActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_choose_action_view, adds it to root only when attachToRoot
        // is true, and returns its binding cast to this type.
        return (ItemChooseActionViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_action_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChooseActionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChooseActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false inflates a detached view, and parent layout params are not
        // applied.
        return (ItemChooseActionViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_action_view, null, false, component);
    }

    public static ItemChooseActionViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseActionViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view that was inflated from item_choose_action_view.
        return (ItemChooseActionViewBinding) bind(component, view, R.layout.item_choose_action_view);
    }
}
