/*
 * Declares the typed binding for the options_openlink_row layout, which holds a bindable
 * SettingsLinkItemPresenter. Subclasses implement the setter that stores and observes it. The
 * static methods either inflate the layout or attach to an already inflated view. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class OptionsOpenlinkRowBinding extends ViewDataBinding {
    @Bindable
    protected de.obsania.connect.presenter.models.SettingsLinkItemPresenter mSettingsLinkItem;
    protected OptionsOpenlinkRowBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setSettingsLinkItem(@Nullable de.obsania.connect.presenter.models.SettingsLinkItemPresenter SettingsLinkItem);
    @Nullable
    public de.obsania.connect.presenter.models.SettingsLinkItemPresenter getSettingsLinkItem() {
        return mSettingsLinkItem;
    }
    @NonNull
    public static OptionsOpenlinkRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OptionsOpenlinkRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<OptionsOpenlinkRowBinding>inflateInternal(inflater, de.obsania.connect.R.layout.options_openlink_row, root, attachToRoot, component);
    }
    @NonNull
    public static OptionsOpenlinkRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OptionsOpenlinkRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view is neither attached nor given parent layout
        // parameters.
        return ViewDataBinding.<OptionsOpenlinkRowBinding>inflateInternal(inflater, de.obsania.connect.R.layout.options_openlink_row, null, false, component);
    }
    @NonNull
    public static OptionsOpenlinkRowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OptionsOpenlinkRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the binding looked up for the view matches
        // options_openlink_row.
        return (OptionsOpenlinkRowBinding)bind(component, view, de.obsania.connect.R.layout.options_openlink_row);
    }
}
