/*
 * Abstract binding type for the export fragment layout. It keeps the ExportPresenter that the
 * layout reads, exposes the two date input fields as public final views, and offers static
 * factories that inflate or bind R.layout.fragment_export and return this type.
 * FragmentExportBindingImpl supplies the field views, implements setPresenter and performs the
 * updates.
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
import de.obsania.connect.presenter.ExportPresenter;
import de.obsania.connect.ui.templates.CustomFontEditText;

public abstract class FragmentExportBinding extends ViewDataBinding {

    @Bindable
    protected ExportPresenter mPresenter;

    /**
     * Start-date field; FragmentExportBindingImpl writes the presenter's start date into it and
     * routes its clicks to onStartDateClicked.
     */
    public final CustomFontEditText addMeasurementDate;
    /**
     * End-date field, filled from the presenter's end date; its clicks go to onEndDateClicked.
     */
    public final CustomFontEditText addMeasurementDate1;

    /**
     * The subclass passes in the views found in the inflated layout; _localFieldCount is the
     * number of observables the subclass watches.
     */
    protected FragmentExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomFontEditText addMeasurementDate, CustomFontEditText addMeasurementDate1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addMeasurementDate = addMeasurementDate;
        this.addMeasurementDate1 = addMeasurementDate1;
    }

    public abstract void setPresenter(@Nullable ExportPresenter Presenter);

    public ExportPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated view joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentExportBinding>inflateInternal(inflater, R.layout.fragment_export, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached; the caller places the root view.
        return ViewDataBinding.<FragmentExportBinding>inflateInternal(inflater, R.layout.fragment_export, null, false, component);
    }

    @NonNull
    public static FragmentExportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires a view that was inflated from fragment_export.
        return (FragmentExportBinding)bind(component, view, R.layout.fragment_export);
    }
}
