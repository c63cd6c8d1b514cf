/*
 * Abstract binding for the options_account_row layout that carries the row's
 * OptionsAccountRowPresenter and exposes no view fields. The views are reached only through the
 * root view and the presenter. The inflate and bind factories resolve R.layout.options_account_row
 * through ViewDataBinding helpers, and the overloads without a component use DataBindingUtil's
 * default. setPresenter is left to the subclass, which stores the value in mPresenter and
 * schedules a rebind.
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
import de.obsania.connect.presenter.models.OptionsAccountRowPresenter;

public abstract class OptionsAccountRowBinding extends ViewDataBinding {
    @Bindable
    protected OptionsAccountRowPresenter mPresenter;

    protected OptionsAccountRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * OptionsAccountRowBindingImpl stores the value, marks every presenter-derived value dirty and
     * requests a rebind; null is accepted.
     */
    public abstract void setPresenter(@Nullable OptionsAccountRowPresenter presenter);

    @Nullable
    public OptionsAccountRowPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static OptionsAccountRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false, root is not made the parent of the
        // returned view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OptionsAccountRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OptionsAccountRowBinding>inflateInternal(inflater, R.layout.options_account_row, root, attachToRoot, component);
    }

    @NonNull
    public static OptionsAccountRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OptionsAccountRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the returned row is not attached to any view group until the
        // caller adds it.
        return ViewDataBinding.<OptionsAccountRowBinding>inflateInternal(inflater, R.layout.options_account_row, null, false, component);
    }

    public static OptionsAccountRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OptionsAccountRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from options_account_row, because that layout id
        // selects which binding class is created.
        return (OptionsAccountRowBinding)bind(component, view, R.layout.options_account_row);
    }
}
