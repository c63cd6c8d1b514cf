/*
 * Declares the typed binding for the item_alarm_day layout. It keeps an AlarmDayItemPresenter in
 * the bindable mPresenter field and leaves setPresenter to the implementing subclass. Its static
 * inflate and bind factories all end in inflateInternal or bind with R.layout.item_alarm_day.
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
import de.obsania.connect.presenter.models.AlarmDayItemPresenter;

public abstract class ItemAlarmDayBinding extends ViewDataBinding {

    // variable getters
    public AlarmDayItemPresenter getPresenter() {
        return mPresenter;
    }
    @Bindable
    protected AlarmDayItemPresenter mPresenter;

    // variable setters
    public abstract void setPresenter(AlarmDayItemPresenter presenter);


    // inflate
    public static ItemAlarmDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil.getDefaultComponent(); the
        // component-taking variants are deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAlarmDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemAlarmDayBinding)inflateInternal(inflater, R.layout.item_alarm_day, root, attachToRoot, component);
    }

    // inflate
    public static ItemAlarmDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAlarmDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the view is not attached anywhere.
        return (ItemAlarmDayBinding) inflateInternal(inflater, R.layout.item_alarm_day, null, false, component);
    }

    // bind
    public static ItemAlarmDayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAlarmDayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_alarm_day.
        return (ItemAlarmDayBinding) bind(component, view, R.layout.item_alarm_day);
    }

    /**
     * _localFieldCount tells the superclass how many observer slots the subclass will use.
     */
    protected ItemAlarmDayBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
