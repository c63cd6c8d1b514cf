/*
 * Declares the bluetoothItem presenter variable for the item_bluetooth_device layout, along with
 * static factories that inflate or bind that layout and return the concrete subclass.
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
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;

/**
 * Base class for inflating the layout and handling setup of the generated version.
 */
public abstract class ItemBluetoothDeviceBinding extends ViewDataBinding {

    /**
     * Subclasses write this field in setBluetoothItem and read it when rebinding; the
     * implementation's setVariable maps id 10 to it.
     */
    @Bindable
    protected BluetoothDeviceItemPresenter mBluetoothItem;

    protected ItemBluetoothDeviceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        // _localFieldCount is the number of observed slots the subclass watches, which is 3 in
        // ItemBluetoothDeviceBindingImpl.
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    public BluetoothDeviceItemPresenter getBluetoothItem() {
        return mBluetoothItem;
    }

    /**
     * Abstract so the subclass can also register the presenter for change tracking and mark it
     * dirty.
     */
    public abstract void setBluetoothItem(BluetoothDeviceItemPresenter BluetoothItem);

    @NonNull
    public static ItemBluetoothDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBluetoothDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the new view is added to root, and the cast assumes this
        // layout's binding class extends this type.
        return (ItemBluetoothDeviceBinding) ViewDataBinding.<ItemBluetoothDeviceBinding>inflateInternal(inflater, R.layout.item_bluetooth_device, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false creates the view unattached, so no parent layout
        // params are applied.
        return (ItemBluetoothDeviceBinding) ViewDataBinding.<ItemBluetoothDeviceBinding>inflateInternal(inflater, R.layout.item_bluetooth_device, null, false, bindingComponent);
    }
    public static ItemBluetoothDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBluetoothDeviceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must already be inflated from item_bluetooth_device, since the layout id
        // selects the binding class that is cast here.
        return (ItemBluetoothDeviceBinding)bind(bindingComponent, view, R.layout.item_bluetooth_device);
    }

}
