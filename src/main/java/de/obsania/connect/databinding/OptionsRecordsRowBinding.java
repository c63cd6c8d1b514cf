/*
 * Declares the typed binding for the options_records_row layout, exposing a bindable
 * OptionsRecordsRowPresenter through a getter and an abstract setter that subclasses implement.
 * The static inflate methods create the layout, optionally under a parent. The bind methods wrap a
 * view that already exists. Each overload without a component delegates to the matching one using
 * DataBindingUtil's default component.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.presenter.models.OptionsRecordsRowPresenter;

public abstract class OptionsRecordsRowBinding extends ViewDataBinding {
    @Bindable
    protected OptionsRecordsRowPresenter mPresenter;
    protected OptionsRecordsRowBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPresenter(@Nullable OptionsRecordsRowPresenter Presenter);
    @Nullable
    public OptionsRecordsRowPresenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static OptionsRecordsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OptionsRecordsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This passes root and attachToRoot to inflateInternal together with the records row
        // layout id.
        return ViewDataBinding.<OptionsRecordsRowBinding>inflateInternal(inflater, de.obsania.connect.R.layout.options_records_row, root, attachToRoot, component);
    }
    @NonNull
    public static OptionsRecordsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OptionsRecordsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and without being attached.
        return ViewDataBinding.<OptionsRecordsRowBinding>inflateInternal(inflater, de.obsania.connect.R.layout.options_records_row, null, false, component);
    }
    @NonNull
    public static OptionsRecordsRowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OptionsRecordsRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The records row layout id ties the returned binding to options_records_row before it is
        // cast.
        return (OptionsRecordsRowBinding)bind(component, view, de.obsania.connect.R.layout.options_records_row);
    }
}
