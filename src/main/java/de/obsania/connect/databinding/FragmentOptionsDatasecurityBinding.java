/*
 * Declares the binding type for the fragment_options_datasecurity layout. It stores the
 * OptionsDatasecurityPresenter and offers static inflate and bind factories for that layout. Each
 * factory passes R.layout.fragment_options_datasecurity to ViewDataBinding and casts the returned
 * binding to this type. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentOptionsDatasecurityBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Observable as a bindable property. It is written by the concrete binding's setPresenter and
   * read through getPresenter, which gives null before any presenter is assigned.
   */
  @Bindable
  protected de.obsania.connect.presenter.OptionsDatasecurityPresenter mPresenter;

  protected FragmentOptionsDatasecurityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete binding implements this by storing the presenter and scheduling a rebind.
   */
  public abstract void setPresenter(
      @Nullable de.obsania.connect.presenter.OptionsDatasecurityPresenter Presenter);

  @Nullable
  public de.obsania.connect.presenter.OptionsDatasecurityPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentOptionsDatasecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which stays null unless one has been installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentOptionsDatasecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentOptionsDatasecurityBinding>inflateInternal(inflater, R.layout.fragment_options_datasecurity, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentOptionsDatasecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentOptionsDatasecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the caller receives a detached view and must add
    // it to a container.
    return ViewDataBinding.<FragmentOptionsDatasecurityBinding>inflateInternal(inflater, R.layout.fragment_options_datasecurity, null, false, _bindingComponent);
  }

  public static FragmentOptionsDatasecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentOptionsDatasecurityBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must come from fragment_options_datasecurity, because the layout id decides which
    // binding is produced before the cast.
    return (FragmentOptionsDatasecurityBinding)bind(_bindingComponent, view, R.layout.fragment_options_datasecurity);
  }
}
