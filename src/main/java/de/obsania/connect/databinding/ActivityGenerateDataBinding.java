/*
 * Declares the binding type for the activity_generate_data layout. It holds the bindable
 * GenerateDataPresenter and offers static factories that either inflate that layout or bind a view
 * already inflated from it, returning this type. The setter is abstract, so the concrete subclass
 * decides how setting the presenter registers observers and schedules a rebind; the getter only
 * returns the stored field. Factories without a component argument pass DataBindingUtil's default
 * component on to the deprecated overloads, which do the actual inflate or bind.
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
import de.obsania.connect.presenter.GenerateDataPresenter;

public abstract class ActivityGenerateDataBinding extends ViewDataBinding {

    /**
     * Read by the concrete binding while binding and at click time; it stays null until
     * setPresenter is called.
     */
    @Bindable
    protected GenerateDataPresenter mPresenter;

    protected ActivityGenerateDataBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(@Nullable GenerateDataPresenter presenter);

    @Nullable
    public GenerateDataPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivityGenerateDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityGenerateDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflating through ViewDataBinding.inflateInternal with this layout id yields the binding
        // mapped to that layout, and the cast assumes that binding is this type.
        return (ActivityGenerateDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_generate_data, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGenerateDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityGenerateDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the returned root view is not attached
        // anywhere and the caller must add it to a hierarchy.
        return (ActivityGenerateDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_generate_data, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityGenerateDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityGenerateDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from activity_generate_data, because the cast expects
        // the binding that bind returns for that layout id.
        return (ActivityGenerateDataBinding)bind(bindingComponent, view, R.layout.activity_generate_data);
    }
}
