/*
 * Declares the statistic detail screen's binding. It exposes public handles to two draggable
 * charts, two recyclers, the footer and the slider title, plus a bindable presenter slot. Static
 * factories either inflate the fragment_statistic_detail layout or attach to an already inflated
 * view, and each returns the concrete binding typed as this class. Subclasses supply setPresenter
 * and fill the view fields through the protected constructor.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.presenter.StatisticDetailPresenter;
import de.obsania.connect.ui.views.charts.DraggableBarChart;
import de.obsania.connect.ui.views.charts.DraggableLineChart;

public abstract class FragmentStatisticDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final DraggableBarChart barChart;
    @NonNull
    public final android.widget.LinearLayout footer;
    @NonNull
    public final DraggableLineChart lineChart;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView periodRecycler;
    @NonNull
    public final android.widget.LinearLayout sliderTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView valuesTableRecyclerView;
    // variables
    @Nullable
    @Bindable
    protected StatisticDetailPresenter mPresenter;

    /**
     * Concrete bindings store the presenter in mPresenter and schedule a rebind. getPresenter
     * simply returns whatever was last stored, or null.
     */
    public abstract void setPresenter(@Nullable StatisticDetailPresenter presenter);
    @Nullable
    public StatisticDetailPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * _localFieldCount tells the base class how many observable registration slots the concrete
     * binding needs. The view arguments arrive already located in the inflated tree.
     */
    protected FragmentStatisticDetailBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , DraggableBarChart barChart
        , android.widget.LinearLayout footer
        , DraggableLineChart lineChart
        , androidx.recyclerview.widget.RecyclerView periodRecycler
        , android.widget.LinearLayout sliderTitle
        , androidx.recyclerview.widget.RecyclerView valuesTableRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.footer = footer;
        this.lineChart = lineChart;
        this.periodRecycler = periodRecycler;
        this.sliderTitle = sliderTitle;
        this.valuesTableRecyclerView = valuesTableRecyclerView;
    }
    /**
     * Uses the app-wide default binding component, so callers need not pass one.
     */
    @NonNull
    public static FragmentStatisticDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentStatisticDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout resource under root and returns its binding.
        // With attachToRoot true the layout is added to root, otherwise root is used only for
        // layout parameters.
        return (FragmentStatisticDetailBinding)ViewDataBinding.inflateInternal(inflater, de.obsania.connect.R.layout.fragment_statistic_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentStatisticDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentStatisticDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving the caller to place the root
        // view.
        return (FragmentStatisticDetailBinding)ViewDataBinding.inflateInternal(inflater, de.obsania.connect.R.layout.fragment_statistic_detail, null, false, component);
    }
    public static FragmentStatisticDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentStatisticDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from this layout. The cast
        // assumes the view really comes from fragment_statistic_detail.
        return (FragmentStatisticDetailBinding)bind(component, view, de.obsania.connect.R.layout.fragment_statistic_detail);
    }
}
