/*
 * Binds the item_choose_device layout to a ChooseDeviceItemPresenter stored in the bindable
 * mChooseDeviceItem field. Every static inflate and bind method passes the same layout id to
 * ViewDataBinding and casts the result. A subclass implements setChooseDeviceItem, and
 * getChooseDeviceItem only returns what that setter stored, or null before it is called.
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
import de.obsania.connect.presenter.models.ChooseDeviceItemPresenter;

public abstract class ItemChooseDeviceBinding extends ViewDataBinding {
    /**
     * Null until setChooseDeviceItem runs. The subclass writes it and reads it when rebinding the
     * card.
     */
    @Bindable
    protected ChooseDeviceItemPresenter mChooseDeviceItem;

    protected ItemChooseDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must assign mChooseDeviceItem, since the getter returns only that field.
     */
    public abstract void setChooseDeviceItem(@Nullable ChooseDeviceItemPresenter chooseDeviceItem);

    @Nullable
    public ChooseDeviceItemPresenter getChooseDeviceItem() {
        return mChooseDeviceItem;
    }

    @NonNull
    public static ItemChooseDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChooseDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the inflated card to root only when attachToRoot is true. The cast requires
        // item_choose_device's binding class to be this type.
        return (ItemChooseDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_device, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChooseDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds the view and supplies layout params.
        return (ItemChooseDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_device, null, false, component);
    }

    public static ItemChooseDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated item_choose_device view.
        return (ItemChooseDeviceBinding) bind(component, view, R.layout.item_choose_device);
    }
}
