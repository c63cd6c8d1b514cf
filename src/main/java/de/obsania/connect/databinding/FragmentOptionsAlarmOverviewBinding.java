/*
 * Abstract data-binding class for the alarm overview layout. It exposes the layout's RecyclerView
 * and a bindable presenter field that concrete subclasses fill through setPresenter. The inflate
 * and bind overloads that take no component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those either inflate fragment_options_alarm_overview through
 * inflateInternal or bind an existing view, then cast the result to this type.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOptionsAlarmOverviewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView optionsAlarmRecyclerView;
    /**
     * Holds whatever setPresenter last stored. getPresenter returns it, so it is null until a
     * presenter is set.
     */
    @Bindable
    protected de.obsania.connect.presenter.OptionsAlarmOverviewPresenter mPresenter;

    /**
     * _localFieldCount is passed to the superclass to size the slots that the subclass registers
     * observables in.
     */
    protected FragmentOptionsAlarmOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView optionsAlarmRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionsAlarmRecyclerView = optionsAlarmRecyclerView;
    }
    public abstract void setPresenter(@Nullable de.obsania.connect.presenter.OptionsAlarmOverviewPresenter presenter);
    @Nullable
    public de.obsania.connect.presenter.OptionsAlarmOverviewPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static FragmentOptionsAlarmOverviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOptionsAlarmOverviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentOptionsAlarmOverviewBinding)ViewDataBinding.<FragmentOptionsAlarmOverviewBinding>inflateInternal(inflater, de.obsania.connect.R.layout.fragment_options_alarm_overview, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentOptionsAlarmOverviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOptionsAlarmOverviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a hierarchy itself.
        return (FragmentOptionsAlarmOverviewBinding)ViewDataBinding.<FragmentOptionsAlarmOverviewBinding>inflateInternal(inflater, de.obsania.connect.R.layout.fragment_options_alarm_overview, null, false, component);
    }
    @NonNull
    public static FragmentOptionsAlarmOverviewBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOptionsAlarmOverviewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must come from the overview layout, since the layout id is passed along and the
        // result is cast to this type.
        return (FragmentOptionsAlarmOverviewBinding)bind(component, view, de.obsania.connect.R.layout.fragment_options_alarm_overview);
    }
}
