/*
 * Gives typed access to the activity_base_toolbar layout and holds the bindable ToolbarPresenter.
 * The views are a content frame, an included toolbar binding, and a banner row with icon, title,
 * description and close image. The static inflate and bind overloads all pass
 * R.layout.activity_base_toolbar to ViewDataBinding, which builds a concrete subclass with the
 * views already found. Assigning the presenter goes through the abstract setPresenter, whose
 * implementation in ActivityBaseToolbarBindingImpl forwards it into the included toolbar.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.ToolbarPresenter;

public abstract class ActivityBaseToolbarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgScaleAppClose;

  @NonNull
  public final ImageView imgScaleAppIcon;

  @NonNull
  public final LinearLayout llScaleAppBanner;

  /**
   * A nested binding for the included toolbar layout rather than a plain view; its presenter is
   * fed from this binding's presenter on each rebind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvScaleAppDescription;

  @NonNull
  public final TextView tvScaleAppTitle;

  /**
   * Read by getPresenter and written by the implementation's setPresenter before that method
   * schedules a rebind.
   */
  @Bindable
  protected ToolbarPresenter mPresenter;

  protected ActivityBaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView imgScaleAppClose, ImageView imgScaleAppIcon,
      LinearLayout llScaleAppBanner, ToolbarBinding toolbarLayout, TextView tvScaleAppDescription,
      TextView tvScaleAppTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imgScaleAppClose = imgScaleAppClose;
    this.imgScaleAppIcon = imgScaleAppIcon;
    this.llScaleAppBanner = llScaleAppBanner;
    this.toolbarLayout = toolbarLayout;
    this.tvScaleAppDescription = tvScaleAppDescription;
    this.tvScaleAppTitle = tvScaleAppTitle;
  }

  /**
   * The implementation does more than store: it registers for the presenter's changes, sets a
   * dirty bit and requests a rebind.
   */
  public abstract void setPresenter(@Nullable ToolbarPresenter presenter);

  @Nullable
  public ToolbarPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component replaces the default one that the three-argument overload would
    // supply.
    return ViewDataBinding.<ActivityBaseToolbarBinding>inflateInternal(inflater, R.layout.activity_base_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseToolbarBinding>inflateInternal(inflater, R.layout.activity_base_toolbar, null, false, component);
  }

  public static ActivityBaseToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the untyped result of the inherited bind to this layout's binding type.
    return (ActivityBaseToolbarBinding)bind(component, view, R.layout.activity_base_toolbar);
  }
}
