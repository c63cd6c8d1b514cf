/*
 * Defines the abstract binding for the fragment_weight_from_scale layout. It exposes no view
 * fields, only a bindable WeightFromScalePresenter that subclasses set through setPresenter. The
 * static inflate and bind factories create a concrete binding from the layout id through
 * ViewDataBinding. Overloads without a component use DataBindingUtil's default component, and the
 * deprecated ones take a component explicitly.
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
import de.obsania.connect.presenter.WeightFromScalePresenter;

public abstract class FragmentWeightFromScaleBinding extends ViewDataBinding {

  /**
   * Stays null until a subclass's setPresenter stores a value.
   */
  @Bindable
  protected WeightFromScalePresenter mPresenter;

  /**
   * No view references are passed on, so callers reach views only through the root.
   */
  protected FragmentWeightFromScaleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(@Nullable WeightFromScalePresenter presenter);

  @Nullable
  public WeightFromScalePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentWeightFromScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeightFromScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_weight_from_scale and returns the binding created
    // for it.
    return ViewDataBinding.<FragmentWeightFromScaleBinding>inflateInternal(inflater, R.layout.fragment_weight_from_scale, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeightFromScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeightFromScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and is not attached.
    return ViewDataBinding.<FragmentWeightFromScaleBinding>inflateInternal(inflater, R.layout.fragment_weight_from_scale, null, false, component);
  }

  public static FragmentWeightFromScaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeightFromScaleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view, which must come from this layout.
    return (FragmentWeightFromScaleBinding)bind(component, view, R.layout.fragment_weight_from_scale);
  }
}
