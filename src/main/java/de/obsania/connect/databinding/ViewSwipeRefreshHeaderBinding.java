/*
 * Typed handle to the view_swipe_refresh_header layout, exposing its loading indicator image and
 * no variables. Factories without a component argument pass DataBindingUtil's default component to
 * the deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.view_swipe_refresh_header.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

public abstract class ViewSwipeRefreshHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadingIndicator;

  /**
   * The subclass resolves the indicator before calling this and passes zero as the local field
   * count, since nothing here is observed.
   */
  protected ViewSwipeRefreshHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView loadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
  }

  @NonNull
  public static ViewSwipeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSwipeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSwipeRefreshHeaderBinding>inflateInternal(inflater, R.layout.view_swipe_refresh_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSwipeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSwipeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the header detached, so the caller must place
    // it.
    return ViewDataBinding.<ViewSwipeRefreshHeaderBinding>inflateInternal(inflater, R.layout.view_swipe_refresh_header, null, false, component);
  }

  public static ViewSwipeRefreshHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSwipeRefreshHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_swipe_refresh_header for the base to return a binding this cast
    // accepts.
    return (ViewSwipeRefreshHeaderBinding)bind(component, view, R.layout.view_swipe_refresh_header);
  }
}
