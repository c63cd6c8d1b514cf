/*
 * Declares the binding type for the options_settings_row layout. It exposes the row's CheckBox and
 * the bindable OptionsDeviceSettingsRowPresenter, plus static inflate and bind entry points that
 * resolve to that layout. setPresenter is left to a subclass.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class OptionsSettingsRowBinding extends ViewDataBinding {

    /**
     * Public so callers can reach the row's CheckBox directly; it is set once in the constructor.
     */
    @NonNull
    public final CheckBox checkBox;

    /**
     * Set only by the subclass's setPresenter; it is null until a presenter is assigned.
     */
    @Bindable
    protected de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter mPresenter;

    /**
     * _localFieldCount is the number of observable slots the subclass will register.
     */
    protected OptionsSettingsRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setPresenter(@Nullable de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter Presenter);

    @Nullable
    public de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static OptionsSettingsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OptionsSettingsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates options_settings_row and returns the binding object created for it.
        return ViewDataBinding.<OptionsSettingsRowBinding>inflateInternal(inflater, de.obsania.connect.R.layout.options_settings_row, root, attachToRoot, component);
    }
    @NonNull
    public static OptionsSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OptionsSettingsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OptionsSettingsRowBinding>inflateInternal(inflater, de.obsania.connect.R.layout.options_settings_row, null, false, component);
    }
    @Nullable
    public static OptionsSettingsRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static OptionsSettingsRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (OptionsSettingsRowBinding)bind(component, view, de.obsania.connect.R.layout.options_settings_row);
    }
}
