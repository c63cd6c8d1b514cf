/*
 * Ties the item_options_alarm_overview layout to an OptionsAlarmOverviewItemPresenter and exposes
 * one view, the optionsAlarmTime text view, as a public final field that callers can reach
 * directly. inflate builds the view tree and returns its binding, with or without a parent to
 * attach to, and bind wraps a view already inflated from that layout. The presenter sits in
 * mPresenter and is written by a subclass's setPresenter. Overloads without a component pass
 * DataBindingUtil's default component on.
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
import de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;

public abstract class ItemOptionsAlarmOverviewBinding extends ViewDataBinding {
  /**
   * Supplied once through the constructor and never reassigned, so it refers to the same view for
   * the binding's whole lifetime.
   */
  @NonNull
  public final CustomFontTextView optionsAlarmTime;

  @Bindable
  protected OptionsAlarmOverviewItemPresenter mPresenter;

  protected ItemOptionsAlarmOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomFontTextView optionsAlarmTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsAlarmTime = optionsAlarmTime;
  }

  /**
   * getPresenter returns only what this setter stored; before any call it is null.
   */
  public abstract void setPresenter(@Nullable OptionsAlarmOverviewItemPresenter presenter);

  @Nullable
  public OptionsAlarmOverviewItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemOptionsAlarmOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionsAlarmOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemOptionsAlarmOverviewBinding>inflateInternal(inflater, R.layout.item_options_alarm_overview, parent, attachToParent, component);
  }

  @NonNull
  public static ItemOptionsAlarmOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionsAlarmOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root is not attached and gets no layout parameters from a container.
    return ViewDataBinding.<ItemOptionsAlarmOverviewBinding>inflateInternal(inflater, R.layout.item_options_alarm_overview, null, false, component);
  }

  public static ItemOptionsAlarmOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptionsAlarmOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOptionsAlarmOverviewBinding)bind(component, view, R.layout.item_options_alarm_overview);
  }
}
