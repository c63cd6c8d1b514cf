/*
 * Declares the binding type for the fragment_options_device_config layout. It keeps an
 * OptionsDeviceConfigPresenter as a bindable property and exposes one view, the sliderTitle
 * LinearLayout, as a public field. Static inflate and bind factories create or attach the binding
 * for that layout id and cast the result to this type. Calls without a component argument fall
 * back to DataBindingUtil.getDefaultComponent().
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

import de.obsania.connect.R;

public abstract class FragmentOptionsDeviceConfigBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Bindable presenter field. It is assigned by the concrete binding's setPresenter and returned
   * by getPresenter, which yields null until one is set.
   */
  @Bindable
  protected de.obsania.connect.presenter.OptionsDeviceConfigPresenter mPresenter;

  /**
   * Direct reference to the sliderTitle layout, assigned once in the constructor and final
   * afterwards.
   */
  @NonNull
  public final LinearLayout sliderTitle;

  protected FragmentOptionsDeviceConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout sliderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // The concrete binding supplies this view from its mapped views; the base stores it without
    // checking it.
    this.sliderTitle = sliderTitle;
  }

  /**
   * Left to the concrete binding, which decides how a new presenter is stored and bound to the
   * views.
   */
  public abstract void setPresenter(
      @Nullable de.obsania.connect.presenter.OptionsDeviceConfigPresenter Presenter);

  @Nullable
  public de.obsania.connect.presenter.OptionsDeviceConfigPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentOptionsDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentOptionsDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot false, root only contributes layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<FragmentOptionsDeviceConfigBinding>inflateInternal(inflater, R.layout.fragment_options_device_config, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentOptionsDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentOptionsDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passing a null parent with attachToRoot false returns a detached view that the caller must
    // add to a container itself.
    return ViewDataBinding.<FragmentOptionsDeviceConfigBinding>inflateInternal(inflater, R.layout.fragment_options_device_config, null, false, _bindingComponent);
  }

  public static FragmentOptionsDeviceConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentOptionsDeviceConfigBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id determines which binding the view receives, so the view must come from
    // fragment_options_device_config for the cast to this type to hold.
    return (FragmentOptionsDeviceConfigBinding)bind(_bindingComponent, view, R.layout.fragment_options_device_config);
  }
}
