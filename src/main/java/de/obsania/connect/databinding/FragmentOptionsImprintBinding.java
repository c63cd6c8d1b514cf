/*
 * Abstract binding for the imprint options layout: it holds the bindable presenter that a subclass
 * sets, and its static inflate and bind factories create or attach a binding for
 * R.layout.fragment_options_imprint. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

public abstract class FragmentOptionsImprintBinding extends ViewDataBinding {
    /**
     * Read back unchanged by getPresenter; null until a subclass's setPresenter stores a value.
     */
    @Bindable
    protected de.obsania.connect.presenter.OptionsImprintPresenter mPresenter;

    /**
     * _localFieldCount is the number of observable slots the subclass may register.
     */
    protected FragmentOptionsImprintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPresenter(@Nullable de.obsania.connect.presenter.OptionsImprintPresenter Presenter);
    @Nullable
    public de.obsania.connect.presenter.OptionsImprintPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static FragmentOptionsImprintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOptionsImprintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentOptionsImprintBinding>inflateInternal(inflater, R.layout.fragment_options_imprint, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentOptionsImprintBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOptionsImprintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the layout gets no parent layout
        // parameters.
        return ViewDataBinding.<FragmentOptionsImprintBinding>inflateInternal(inflater, R.layout.fragment_options_imprint, null, false, component);
    }
    @NonNull
    public static FragmentOptionsImprintBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOptionsImprintBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentOptionsImprintBinding)bind(component, view, R.layout.fragment_options_imprint);
    }
}
