/*
 * Declares the binding type for the item_value_table layout. It hands out the layout's
 * dayTimeContainer LinearLayout directly and carries one bindable ValuesTableItemPresenter whose
 * setter a subclass implements. inflate builds the layout and bind wraps a view already inflated
 * from it; the overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take one.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.presenter.models.ValuesTableItemPresenter;

public abstract class ItemValueTableBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the subclass found in the layout, so callers reach
     * it without a lookup by id.
     */
    @NonNull
    public final LinearLayout dayTimeContainer;

    /**
     * Returned by getTableItem; only the subclass setter assigns it, and it may be null.
     */
    @Bindable
    protected ValuesTableItemPresenter mTableItem;

    /**
     * The subclass passes its count of observed local fields together with the already located
     * dayTimeContainer view.
     */
    protected ItemValueTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout dayTimeContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayTimeContainer = dayTimeContainer;
    }
    /**
     * Implemented by the subclass; getTableItem only returns mTableItem, so the implementation has
     * to store the item there.
     */
    public abstract void setTableItem(@Nullable de.obsania.connect.presenter.models.ValuesTableItemPresenter TableItem);

    @Nullable
    public de.obsania.connect.presenter.models.ValuesTableItemPresenter getTableItem() {
        return mTableItem;
    }

    @NonNull
    public static ItemValueTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemValueTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding made for the item_value_table
        // layout.
        return (ItemValueTableBinding)ViewDataBinding.<ItemValueTableBinding>inflateInternal(inflater, de.obsania.connect.R.layout.item_value_table, root, attachToRoot, component);
    }
    @NonNull
    public static ItemValueTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemValueTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemValueTableBinding)ViewDataBinding.<ItemValueTableBinding>inflateInternal(inflater, de.obsania.connect.R.layout.item_value_table, null, false, component);
    }
    public static ItemValueTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an item_value_table layout for a binding of this type to be
     * returned.
     */
    @Deprecated
    public static ItemValueTableBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemValueTableBinding)bind(component, view, de.obsania.connect.R.layout.item_value_table);
    }
}
