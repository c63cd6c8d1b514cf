/*
 * Abstract binding type for fragment_permission_screen. It holds the bindable presenter, which a
 * subclass stores in setPresenter, and offers static inflate and bind factories. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones. Those hand
 * the layout id to ViewDataBinding, which builds the concrete binding.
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
import de.obsania.connect.presenter.PermissionPresenter;

/**
 * Base binding for R.layout.fragment_permission_screen. It exposes no views, only the bindable PermissionPresenter.
 */
public abstract class FragmentPermissionScreenBinding extends ViewDataBinding {

  @Bindable
  protected PermissionPresenter mPresenter;

  /**
   * _localFieldCount is how many observables the subclass can watch.
   */
  protected FragmentPermissionScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted.
   */
  public abstract void setPresenter(@Nullable PermissionPresenter presenter);

  @Nullable
  public PermissionPresenter getPresenter() {
    // Null until setPresenter has stored a presenter.
    return mPresenter;
  }

  @NonNull
  public static FragmentPermissionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns whatever binding the mappers build for this layout id, cast to this type.
    return ViewDataBinding.<FragmentPermissionScreenBinding>inflateInternal(inflater, R.layout.fragment_permission_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated layout is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPermissionScreenBinding>inflateInternal(inflater, R.layout.fragment_permission_screen, null, false, component);
  }

  public static FragmentPermissionScreenBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_permission_screen layout carrying its binding tag.
    return (FragmentPermissionScreenBinding)bind(component, view, R.layout.fragment_permission_screen);
  }
}
