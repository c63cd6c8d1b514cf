/*
 * Declares the binding type for the fragment_options_contacts layout. It holds the
 * OptionsContactsPresenter that drives the screen and offers static factories that either inflate
 * that layout or attach to an existing view. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with this same layout id and returns the result cast to this type. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentOptionsContactsBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected de.obsania.connect.presenter.OptionsContactsPresenter mPresenter;

  protected FragmentOptionsContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete binding, which stores the presenter and requests a rebind.
   */
  public abstract void setPresenter(
      @Nullable de.obsania.connect.presenter.OptionsContactsPresenter Presenter);

  @Nullable
  public de.obsania.connect.presenter.OptionsContactsPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentOptionsContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the app-wide default component, which is null
    // unless one has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentOptionsContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates fragment_options_contacts into root when attachToRoot is true; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentOptionsContactsBinding>inflateInternal(inflater, R.layout.fragment_options_contacts, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentOptionsContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentOptionsContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is given and attachToRoot is false, so the returned root view is not added to any
    // container and the caller must place it.
    return ViewDataBinding.<FragmentOptionsContactsBinding>inflateInternal(inflater, R.layout.fragment_options_contacts, null, false, _bindingComponent);
  }

  public static FragmentOptionsContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentOptionsContactsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id tells bind which binding the view should get, so the view passed in must come
    // from fragment_options_contacts for the cast to this type to hold.
    return (FragmentOptionsContactsBinding)bind(_bindingComponent, view, R.layout.fragment_options_contacts);
  }
}
