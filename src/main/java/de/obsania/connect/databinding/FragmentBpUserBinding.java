/*
 * Declares the binding type for the fragment_bp_user layout, with one text view and a
 * BPUserPresenter variable. The static inflate and bind methods pass that layout id to
 * ViewDataBinding, which builds the concrete subclass and casts it to this type. Subclasses must
 * implement setPresenter; getPresenter just returns the stored field.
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
import de.obsania.connect.presenter.BPUserPresenter;

public abstract class FragmentBpUserBinding extends ViewDataBinding {

    @NonNull
    public final de.obsania.connect.ui.templates.CustomFontTextView boldItalicType;
    // variables
    @Bindable
    protected BPUserPresenter mPresenter;

    protected FragmentBpUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.obsania.connect.ui.templates.CustomFontTextView boldItalicType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boldItalicType = boldItalicType;
    }

    /**
     * Implementations store the presenter in mPresenter and schedule a rebind; getPresenter
     * returns null until this has been called.
     */
    public abstract void setPresenter(@Nullable BPUserPresenter presenter);
    public BPUserPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static FragmentBpUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component argument use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBpUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentBpUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bp_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBpUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBpUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent given, the inflated root is returned without being attached to any view
        // group.
        return (FragmentBpUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bp_user, null, false, bindingComponent);
    }

    public static FragmentBpUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBpUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id is passed so the lookup picks the binding class for fragment_bp_user, and
        // the result is cast to this type.
        return (FragmentBpUserBinding)bind(bindingComponent, view, R.layout.fragment_bp_user);
    }
}
