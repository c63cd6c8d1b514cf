/*
 * Abstract binding type for the device-list fragment layout. It holds the DeviceListPresenter that
 * the layout reads and offers static factories that inflate or bind R.layout.fragment_device_list
 * through ViewDataBinding and return this type. The views and the update logic live in
 * FragmentDeviceListBindingImpl, which also implements setPresenter.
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
import de.obsania.connect.presenter.DeviceListPresenter;

public abstract class FragmentDeviceListBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setPresenter, which then calls notifyPropertyChanged for it;
     * getPresenter returns it unchanged, or null before any presenter is set.
     */
    @Bindable
    protected DeviceListPresenter mPresenter;

    protected FragmentDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(@Nullable DeviceListPresenter Presenter);

    public DeviceListPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is
        // added to root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDeviceListBinding>inflateInternal(inflater, R.layout.fragment_device_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with a null parent and never attached, so the caller must add the binding's
        // root view itself.
        return ViewDataBinding.<FragmentDeviceListBinding>inflateInternal(inflater, R.layout.fragment_device_list, null, false, component);
    }

    @NonNull
    public static FragmentDeviceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from the fragment_device_list
        // layout.
        return (FragmentDeviceListBinding)bind(component, view, R.layout.fragment_device_list);
    }
}
