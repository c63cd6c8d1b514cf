/*
 * Defines the base binding for the heart-rate fragment layout. It holds the four views that carry
 * ids and the HeartRatePresenter variable, and offers static factories that inflate
 * fragment_heart_rate or bind an already inflated view. A concrete subclass supplies setPresenter
 * and the binding logic, writes mPresenter, and passes in the views it maps. The overloads without
 * a component delegate to the deprecated ones using DataBindingUtil.getDefaultComponent().
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHeartRateBinding extends ViewDataBinding {
    @NonNull
    public final de.obsania.connect.ui.templates.CustomFontEditText editSpinner;
    @NonNull
    public final de.obsania.connect.ui.templates.CustomFontTextView lebleAttention;
    @NonNull
    public final de.obsania.connect.ui.templates.CustomFontTextView lebleLivePRate;
    @NonNull
    public final android.widget.Switch simpleSwitch;
    @Bindable
    protected de.obsania.connect.presenter.HeartRatePresenter mPresenter;

    /**
     * _localFieldCount is the number of observable slots the subclass will register; the views are
     * the ones it mapped from the inflated layout.
     */
    protected FragmentHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        de.obsania.connect.ui.templates.CustomFontEditText editSpinner,
        de.obsania.connect.ui.templates.CustomFontTextView lebleAttention,
        de.obsania.connect.ui.templates.CustomFontTextView lebleLivePRate,
        android.widget.Switch simpleSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editSpinner = editSpinner;
        this.lebleAttention = lebleAttention;
        this.lebleLivePRate = lebleLivePRate;
        this.simpleSwitch = simpleSwitch;
    }

    /**
     * Implementations are expected to store the value in mPresenter so getPresenter returns it,
     * and to schedule a rebind.
     */
    public abstract void setPresenter(@Nullable de.obsania.connect.presenter.HeartRatePresenter Presenter);

    @Nullable
    public de.obsania.connect.presenter.HeartRatePresenter getPresenter() {
        return mPresenter;
    }


    @NonNull
    public static FragmentHeartRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHeartRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_heart_rate under the given parent; attachToRoot decides whether the
        // root view is also added to that parent.
        return ViewDataBinding.<FragmentHeartRateBinding>inflateInternal(inflater, de.obsania.connect.R.layout.fragment_heart_rate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHeartRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root view is not attached and gets no layout params from a parent.
        return ViewDataBinding.<FragmentHeartRateBinding>inflateInternal(inflater, de.obsania.connect.R.layout.fragment_heart_rate, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentHeartRateBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHeartRateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view is the root of a fragment_heart_rate layout.
        return (FragmentHeartRateBinding)bind(bindingComponent, view, de.obsania.connect.R.layout.fragment_heart_rate);
    }
}
