/*
 * Abstract binding for the fragment_options_records layout, with no view fields of its own and
 * only a bindable presenter. Every inflate overload ends in inflateInternal and every bind
 * overload in the library's bind, all with this layout resource. The overloads without a component
 * pass the default one. The subclass implements setPresenter.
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
import de.obsania.connect.presenter.OptionsRecordsPresenter;

public abstract class FragmentOptionsRecordsBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setPresenter and returned by getPresenter; it is null until a presenter
   * is given.
   */
  @Bindable
  protected OptionsRecordsPresenter mPresenter;

  /**
   * The number of observable slots comes from the subclass, which passes it straight to the base
   * class.
   */
  protected FragmentOptionsRecordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(@Nullable OptionsRecordsPresenter presenter);

  @Nullable
  public OptionsRecordsPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentOptionsRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so the caller need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionsRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionsRecordsBinding>inflateInternal(inflater, R.layout.fragment_options_records, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptionsRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionsRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and unattached.
    return ViewDataBinding.<FragmentOptionsRecordsBinding>inflateInternal(inflater, R.layout.fragment_options_records, null, false, component);
  }

  public static FragmentOptionsRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOptionsRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under this layout and casts it to this type.
    return (FragmentOptionsRecordsBinding)bind(component, view, R.layout.fragment_options_records);
  }
}
