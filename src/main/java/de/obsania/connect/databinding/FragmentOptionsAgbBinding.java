/*
 * Declares the binding base type for the fragment_options_agb layout, which holds the presenter
 * and offers static ways to obtain an instance. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in the framework's bind, with the
 * shorter forms supplying DataBindingUtil's default component. Subclasses such as
 * FragmentOptionsAgbBindingImpl supply setPresenter, which stores the value read back by
 * getPresenter.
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
import de.obsania.connect.presenter.OptionsAgbPresenter;

public abstract class FragmentOptionsAgbBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setPresenter and returned as is by getPresenter, so it is null
   * until a presenter is set.
   */
  @Bindable
  protected OptionsAgbPresenter mPresenter;

  /**
   * The local field count tells ViewDataBinding how many observable slots to track; the
   * implementation below passes 1, for the presenter.
   */
  protected FragmentOptionsAgbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation also registers for the presenter's property changes and schedules a rebind,
   * so callers should use this rather than touching mPresenter.
   */
  public abstract void setPresenter(@Nullable OptionsAgbPresenter presenter);

  @Nullable
  public OptionsAgbPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentOptionsAgbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static FragmentOptionsAgbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_options_agb under root; with attachToRoot false the caller must
    // add the returned root view itself.
    return ViewDataBinding.<FragmentOptionsAgbBinding>inflateInternal(inflater, R.layout.fragment_options_agb, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptionsAgbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static FragmentOptionsAgbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionsAgbBinding>inflateInternal(inflater, R.layout.fragment_options_agb, null, false, component);
  }

  public static FragmentOptionsAgbBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @Deprecated
  public static FragmentOptionsAgbBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOptionsAgbBinding)bind(component, view, R.layout.fragment_options_agb);
  }
}
