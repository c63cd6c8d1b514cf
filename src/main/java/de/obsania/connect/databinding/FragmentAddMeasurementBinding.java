/*
 * Declares the view handles and the presenter slot of the add-measurement layout, together with
 * the factory methods that create a binding for it or attach one to it. Subclasses supply
 * setPresenter. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to their deprecated counterparts, which call into ViewDataBinding with
 * R.layout.fragment_add_measurement.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.AddMeasurementPresenter;
import de.obsania.connect.ui.templates.CustomFontEditText;
import de.obsania.connect.ui.views.NotifyingTimePicker;

public abstract class FragmentAddMeasurementBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final CustomFontEditText addMeasurementDate;
    @NonNull
    public final CustomFontEditText addMeasurementTime;
    @NonNull
    public final CalendarView calendarAddMeasurement;
    @NonNull
    public final NotifyingTimePicker timepicker;
    /**
     * Holds the presenter returned by getPresenter; it is null until one is set.
     */
    @Bindable
    protected AddMeasurementPresenter mPresenter;

    /**
     * Passes the local field count through to ViewDataBinding and keeps the four views that have
     * ids so callers can reach them directly.
     */
    protected FragmentAddMeasurementBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomFontEditText addMeasurementDate, CustomFontEditText addMeasurementTime, CalendarView calendarAddMeasurement, NotifyingTimePicker timepicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addMeasurementDate = addMeasurementDate;
        this.addMeasurementTime = addMeasurementTime;
        this.calendarAddMeasurement = calendarAddMeasurement;
        this.timepicker = timepicker;
    }

    public abstract void setPresenter(@Nullable AddMeasurementPresenter Presenter);

    @Nullable
    public AddMeasurementPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * With attachToRoot false, the inflated view is returned unattached while root still supplies
     * its layout parameters.
     */
    @NonNull
    public static FragmentAddMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentAddMeasurementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_measurement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAddMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attachment, so the root view gets no layout parameters from a
        // container.
        return (FragmentAddMeasurementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_measurement, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentAddMeasurementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddMeasurementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
        return (FragmentAddMeasurementBinding)bind(bindingComponent, view, de.obsania.connect.R.layout.fragment_add_measurement);
    }
}
