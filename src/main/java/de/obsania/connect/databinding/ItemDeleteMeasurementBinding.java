/*
 * Binds the item_delete_measurement layout to a DeleteMeasurementItemPresenter held in the
 * bindable mDeleteItem field, and exposes the layout's CheckBox as deleteItemCheckbox. The static
 * inflate and bind methods all route through ViewDataBinding with that layout id and cast the
 * result. A subclass implements setDeleteItem, and getDeleteItem only reads back what that setter
 * stored, or null before the first call.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter;

public abstract class ItemDeleteMeasurementBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so it refers to the same checkbox for the binding's
     * whole lifetime.
     */
    @NonNull
    public final CheckBox deleteItemCheckbox;

    /**
     * Null until setDeleteItem runs. The subclass writes it and uses it when binding.
     */
    @Bindable
    protected DeleteMeasurementItemPresenter mDeleteItem;

    protected ItemDeleteMeasurementBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           CheckBox deleteItemCheckbox) {
        // _localFieldCount is the number of observable values the subclass may register listeners
        // on.
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteItemCheckbox = deleteItemCheckbox;
    }

    /**
     * Implementations must store the presenter in mDeleteItem for getDeleteItem to return it.
     */
    public abstract void setDeleteItem(@Nullable DeleteMeasurementItemPresenter deleteItem);

    @Nullable
    public DeleteMeasurementItemPresenter getDeleteItem() {
        return mDeleteItem;
    }

    @NonNull
    public static ItemDeleteMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDeleteMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root and attaches only when attachToRoot is true. The cast requires
        // item_delete_measurement's binding class to be this type.
        return (ItemDeleteMeasurementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_delete_measurement, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDeleteMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDeleteMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: with no parent, no parent layout params are applied.
        return (ItemDeleteMeasurementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_delete_measurement, null, false, component);
    }

    public static ItemDeleteMeasurementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDeleteMeasurementBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from item_delete_measurement.
        return (ItemDeleteMeasurementBinding) bind(component, view, R.layout.item_delete_measurement);
    }
}
