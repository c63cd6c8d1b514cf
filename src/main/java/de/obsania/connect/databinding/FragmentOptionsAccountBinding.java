/*
 * Declares the binding type for the fragment_options_account layout: the views it exposes by id,
 * the presenter and fragment variables, and static factories that inflate the layout or bind an
 * existing view. Every factory resolves to ViewDataBinding with the same layout resource and casts
 * the result, and the generated subclass supplies the variable setters and the rebinding.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.presenter.OptionsAccountPresenter;
import de.obsania.connect.ui.fragments.OptionsAccountFragment;
import de.obsania.connect.ui.templates.CustomFontTextView;

/**
 * Is abstract: the setters and all binding logic live in a generated subclass, and this type gives
 * callers views and getters only.
 */
public abstract class FragmentOptionsAccountBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final RecyclerView recyclerView2;
    @NonNull
    public final RecyclerView recyclerView3;
    @NonNull
    public final LinearLayout sliderTitle;
    @NonNull
    public final CustomFontTextView txtLastSyncTime;
    @Bindable
    protected OptionsAccountPresenter mPresenter;
    @Bindable
    protected OptionsAccountFragment mFragment;

    /**
     * _localFieldCount sizes the observable-registration slots that the subclass uses; the views
     * are handed in already cast from the inflated tree.
     */
    protected FragmentOptionsAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView1
        , RecyclerView recyclerView2
        , RecyclerView recyclerView3
        , LinearLayout sliderTitle
        , CustomFontTextView txtLastSyncTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.sliderTitle = sliderTitle;
        this.txtLastSyncTime = txtLastSyncTime;
    }

    /**
     * Is abstract so the subclass can store the presenter and schedule a rebind.
     */
    public abstract void setPresenter(@Nullable OptionsAccountPresenter Presenter);

    @Nullable
    public OptionsAccountPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setFragment(@Nullable OptionsAccountFragment Fragment);

    @Nullable
    public OptionsAccountFragment getFragment() {
        return mFragment;
    }

    /**
     * Uses the default binding component.
     */
    @NonNull
    public static FragmentOptionsAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOptionsAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because this layout generates this binding type.
        return (FragmentOptionsAccountBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_options_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOptionsAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOptionsAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Root is null and attachToRoot false, so the view is inflated without a parent.
        return (FragmentOptionsAccountBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_options_account, null, false, bindingComponent);
    }
    /**
     * Binds a view that has already been inflated from fragment_options_account, using the default
     * component.
     */
    @NonNull
    public static FragmentOptionsAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOptionsAccountBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentOptionsAccountBinding)bind(bindingComponent, view, R.layout.fragment_options_account);
    }
}
