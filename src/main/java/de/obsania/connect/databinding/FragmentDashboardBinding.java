package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.presenter.DashboardPresenter;
import de.obsania.connect.ui.views.SwipeRefreshLayout;

/**
 * Abstract binding for the fragment_dashboard layout. It exposes seven views for direct use by the
 * owning code.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addDeviceLayout;

  @NonNull
  public final LinearLayout addMainLayout;

  @NonNull
  public final CalendarView dashboardCalendar;

  @NonNull
  public final RecyclerView dashboardRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sliderTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Marked bindable so that replacing the presenter can be announced with notifyPropertyChanged.
   */
  @Bindable
  protected DashboardPresenter mPresenter;

  /**
   * The views are assigned in the order the subclass passes them. Swapping two arguments of the
   * same type, such as the two RecyclerViews or the three LinearLayouts, would still compile but
   * would bind the wrong views.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addDeviceLayout, LinearLayout addMainLayout, CalendarView dashboardCalendar,
      RecyclerView dashboardRecyclerView, RecyclerView recyclerView, LinearLayout sliderTitle,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceLayout = addDeviceLayout;
    this.addMainLayout = addMainLayout;
    this.dashboardCalendar = dashboardCalendar;
    this.dashboardRecyclerView = dashboardRecyclerView;
    this.recyclerView = recyclerView;
    this.sliderTitle = sliderTitle;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setPresenter(@Nullable DashboardPresenter presenter);

  @Nullable
  public DashboardPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the overload that names the layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * If you want to pass DataBindingComponent, pass it as object and it will be auto casted
   * to the DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies the layout params. The view is attached to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * If you want to pass DataBindingComponent, pass it as object and it will be auto casted
   * to the DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the view unattached, and the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * If you want to pass DataBindingComponent, pass it as object and it will be auto casted
   * to the DataBindingComponent.
   */
  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast holds only if the view came from
    // fragment_dashboard.
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
