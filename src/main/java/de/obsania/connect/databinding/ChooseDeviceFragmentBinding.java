/*
 * Gives typed access to the choose_device_fragment layout, exposing its wrapper LinearLayout and
 * category RecyclerView, and keeps the presenter those views show. Callers get an instance from
 * inflate, which builds the layout from R.layout.choose_device_fragment, or from bind, which wraps
 * a view already built from it. The abstract setPresenter is left to a subclass, which stores the
 * presenter in mPresenter so getPresenter can return it and then schedules a rebind.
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
import de.obsania.connect.presenter.ChooseDevicePresenter;

public abstract class ChooseDeviceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutView;

  @NonNull
  public final RecyclerView recyclerCategory;

  /**
   * Written through the subclass's setPresenter; until a presenter is set it stays null and
   * getPresenter returns null.
   */
  @Bindable
  protected ChooseDevicePresenter mPresenter;

  protected ChooseDeviceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutView, RecyclerView recyclerCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutView = layoutView;
    this.recyclerCategory = recyclerCategory;
  }

  public abstract void setPresenter(@Nullable ChooseDevicePresenter presenter);

  @Nullable
  public ChooseDevicePresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, LayoutInflater uses root only
   * to build layout parameters and does not add the view to it.
   */
  @NonNull
  public static ChooseDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, so the layout resource id appears in just this call and the
    // one below.
    return ViewDataBinding.<ChooseDeviceFragmentBinding>inflateInternal(inflater, R.layout.choose_device_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ChooseDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChooseDeviceFragmentBinding>inflateInternal(inflater, R.layout.choose_device_fragment, null, false, component);
  }

  /**
   * The view must come from choose_device_fragment, because the overload below casts the result to
   * this type.
   */
  public static ChooseDeviceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseDeviceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChooseDeviceFragmentBinding)bind(component, view, R.layout.choose_device_fragment);
  }
}
