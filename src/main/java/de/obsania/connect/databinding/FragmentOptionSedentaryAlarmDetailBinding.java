/*
 * Declares the typed binding for the fragment_option_sedentary_alarm_detail layout. It exposes the
 * layout's RecyclerView as a final field and holds a bindable
 * OptionsSedentaryAlarmDetailPresenter. The static inflate and bind overloads without a component
 * pass DataBindingUtil's default component to the Object-typed overloads, which inflate or bind
 * this layout and cast the result. setPresenter is left to a subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.presenter.OptionsSedentaryAlarmDetailPresenter;

public abstract class FragmentOptionSedentaryAlarmDetailBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass passes in, and never reassigned.
   */
  @NonNull
  public final RecyclerView optionsAlarmDaysRecyclerView;

  @Bindable
  protected OptionsSedentaryAlarmDetailPresenter mPresenter;

  /**
   * The subclass supplies the RecyclerView it found in the inflated tree; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected FragmentOptionSedentaryAlarmDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView optionsAlarmDaysRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsAlarmDaysRecyclerView = optionsAlarmDaysRecyclerView;
  }

  public abstract void setPresenter(@Nullable OptionsSedentaryAlarmDetailPresenter presenter);

  @Nullable
  public OptionsSedentaryAlarmDetailPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentOptionSedentaryAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so any custom component set there applies here
    // too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOptionSedentaryAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because the layout passed is always fragment_option_sedentary_alarm_detail.
    return (FragmentOptionSedentaryAlarmDetailBinding)ViewDataBinding.<FragmentOptionSedentaryAlarmDetailBinding>inflateInternal(inflater, de.obsania.connect.R.layout.fragment_option_sedentary_alarm_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentOptionSedentaryAlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOptionSedentaryAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
    return (FragmentOptionSedentaryAlarmDetailBinding)ViewDataBinding.<FragmentOptionSedentaryAlarmDetailBinding>inflateInternal(inflater, de.obsania.connect.R.layout.fragment_option_sedentary_alarm_detail, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentOptionSedentaryAlarmDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOptionSedentaryAlarmDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from the fragment_option_sedentary_alarm_detail layout, since that layout
    // id is fixed for the bind.
    return (FragmentOptionSedentaryAlarmDetailBinding)bind(bindingComponent, view, de.obsania.connect.R.layout.fragment_option_sedentary_alarm_detail);
  }
}
