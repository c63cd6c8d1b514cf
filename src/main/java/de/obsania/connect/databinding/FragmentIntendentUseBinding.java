/*
 * Binding for the fragment_intendent_use layout that exposes no view fields, only an
 * IntendentUsePresenter variable. Instances come from the static inflate and bind methods, each of
 * which hands R.layout.fragment_intendent_use to ViewDataBinding; the concrete subclass implements
 * setPresenter and getPresenter reads mPresenter.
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
import de.obsania.connect.presenter.IntendentUsePresenter;

public abstract class FragmentIntendentUseBinding extends ViewDataBinding {
  @Bindable
  protected IntendentUsePresenter mPresenter;

  /**
   * No views are passed in, since this type keeps none as fields.
   */
  protected FragmentIntendentUseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass writes mPresenter; until then getPresenter returns null.
   */
  public abstract void setPresenter(@Nullable IntendentUsePresenter presenter);

  @Nullable
  public IntendentUsePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentIntendentUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntendentUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIntendentUseBinding>inflateInternal(inflater, R.layout.fragment_intendent_use, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntendentUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntendentUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached for the caller to
    // add.
    return ViewDataBinding.<FragmentIntendentUseBinding>inflateInternal(inflater, R.layout.fragment_intendent_use, null, false, component);
  }

  public static FragmentIntendentUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIntendentUseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIntendentUseBinding)bind(component, view, R.layout.fragment_intendent_use);
  }
}
