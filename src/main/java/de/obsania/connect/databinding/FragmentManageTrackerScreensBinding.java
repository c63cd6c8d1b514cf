/*
 * Declares the typed binding for the fragment_manage_tracker_screens layout: it holds a bindable
 * ManageTrackerPresenter and offers static inflate and bind factories. The short overloads pass
 * DataBindingUtil's default component to the Object-typed overloads, which inflate or bind against
 * this one layout resource and cast the result. setPresenter is left to a subclass.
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

import de.obsania.connect.presenter.ManageTrackerPresenter;

public abstract class FragmentManageTrackerScreensBinding extends ViewDataBinding {
  @Bindable
  protected ManageTrackerPresenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  protected FragmentManageTrackerScreensBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(@Nullable ManageTrackerPresenter presenter);

  @Nullable
  public ManageTrackerPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentManageTrackerScreensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentManageTrackerScreensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The result is cast to this type because the inflated layout is fixed to
    // fragment_manage_tracker_screens.
    return (FragmentManageTrackerScreensBinding)ViewDataBinding.<FragmentManageTrackerScreensBinding>inflateInternal(inflater, de.obsania.connect.R.layout.fragment_manage_tracker_screens, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentManageTrackerScreensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentManageTrackerScreensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return (FragmentManageTrackerScreensBinding)ViewDataBinding.<FragmentManageTrackerScreensBinding>inflateInternal(inflater, de.obsania.connect.R.layout.fragment_manage_tracker_screens, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentManageTrackerScreensBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentManageTrackerScreensBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of a fragment_manage_tracker_screens layout, since the
    // layout id passed here is fixed.
    return (FragmentManageTrackerScreensBinding)bind(bindingComponent, view, de.obsania.connect.R.layout.fragment_manage_tracker_screens);
  }
}
