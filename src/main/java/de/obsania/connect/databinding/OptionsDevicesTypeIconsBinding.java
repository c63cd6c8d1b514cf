/*
 * Holds the binding for the options_devices_type_icons layout. It exposes no view fields and
 * carries only an OptionsTypeIconsPresenter, whose setter the concrete subclass supplies. Each
 * static factory passes that layout id to ViewDataBinding's inflateInternal or bind, so the object
 * returned is built for that layout.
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
import de.obsania.connect.presenter.models.OptionsTypeIconsPresenter;

public abstract class OptionsDevicesTypeIconsBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setPresenter stores a value; getPresenter returns it unchanged.
   */
  @Bindable
  protected OptionsTypeIconsPresenter mPresenter;

  /**
   * No views are stored here, so the constructor only forwards the component, root and observable
   * slot count to the base class.
   */
  protected OptionsDevicesTypeIconsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(@Nullable OptionsTypeIconsPresenter presenter);

  @Nullable
  public OptionsTypeIconsPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static OptionsDevicesTypeIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component on each call and hands it to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionsDevicesTypeIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OptionsDevicesTypeIconsBinding>inflateInternal(inflater, R.layout.options_devices_type_icons, root, attachToRoot, component);
  }

  @NonNull
  public static OptionsDevicesTypeIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionsDevicesTypeIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout gets no parent layout parameters.
    return ViewDataBinding.<OptionsDevicesTypeIconsBinding>inflateInternal(inflater, R.layout.options_devices_type_icons, null, false, component);
  }

  public static OptionsDevicesTypeIconsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OptionsDevicesTypeIconsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated and casts the base result to this type.
    return (OptionsDevicesTypeIconsBinding)bind(component, view, R.layout.options_devices_type_icons);
  }
}
