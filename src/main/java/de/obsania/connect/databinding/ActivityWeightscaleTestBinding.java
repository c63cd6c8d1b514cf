/*
 * Abstract binding for the activity_weightscale_test layout that holds the bindable
 * WeightScaleTestPresenter and offers static factories. Each inflate and bind overload without a
 * component argument fills in DataBindingUtil's default component and delegates to the deprecated
 * overload, which inflates or binds that one layout and casts the result to this type.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.presenter.WeightScaleTestPresenter;

public abstract class ActivityWeightscaleTestBinding extends ViewDataBinding {

    @Bindable
    protected WeightScaleTestPresenter mPresenter;

    /**
     * _localFieldCount is the number of observables the concrete subclass tracks; this class
     * passes it through without reading it.
     */
    protected ActivityWeightscaleTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    /**
     * Implementations must store the presenter in mPresenter and schedule a rebind; getPresenter
     * only returns that field.
     */
    public abstract void setPresenter(@Nullable WeightScaleTestPresenter Presenter);

    @Nullable
    public WeightScaleTestPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivityWeightscaleTestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWeightscaleTestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityWeightscaleTestBinding)ViewDataBinding.inflateInternal(inflater, de.obsania.connect.R.layout.activity_weightscale_test, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWeightscaleTestBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This variant passes a null parent with attachToRoot false, so the inflated view is not
     * attached to any parent.
     */
    @NonNull
    @Deprecated
    public static ActivityWeightscaleTestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityWeightscaleTestBinding)ViewDataBinding.inflateInternal(inflater, de.obsania.connect.R.layout.activity_weightscale_test, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityWeightscaleTestBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWeightscaleTestBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of activity_weightscale_test rather than inflating a new
        // one.
        return (ActivityWeightscaleTestBinding)bind(bindingComponent, view, de.obsania.connect.R.layout.activity_weightscale_test);
    }
}
