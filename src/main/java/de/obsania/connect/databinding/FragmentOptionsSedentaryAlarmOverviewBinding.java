/*
 * Abstract binding for the fragment_options_sedentary_alarm_overview layout, exposing its recycler
 * view and a bindable presenter. Inflate overloads end in inflateInternal, and bind overloads end
 * in the library's bind, always with this layout resource. The overloads without a component pass
 * the default one, so every path yields the same binding type. A concrete subclass locates the
 * recycler view and stores the presenter through setPresenter.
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

import de.obsania.connect.R;
import de.obsania.connect.presenter.OptionsSedentaryAlarmOverviewPresenter;

public abstract class FragmentOptionsSedentaryAlarmOverviewBinding extends ViewDataBinding {
  /**
   * Located by the subclass and stored by the constructor, so it is set for as long as the binding
   * exists.
   */
  @NonNull
  public final RecyclerView optionsAlarmRecyclerView;

  /**
   * Written by setPresenter in the subclass; getPresenter returns it, and it is null until one is
   * set.
   */
  @Bindable
  protected OptionsSedentaryAlarmOverviewPresenter mPresenter;

  protected FragmentOptionsSedentaryAlarmOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView optionsAlarmRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsAlarmRecyclerView = optionsAlarmRecyclerView;
  }

  public abstract void setPresenter(@Nullable OptionsSedentaryAlarmOverviewPresenter presenter);

  @Nullable
  public OptionsSedentaryAlarmOverviewPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentOptionsSedentaryAlarmOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionsSedentaryAlarmOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionsSedentaryAlarmOverviewBinding>inflateInternal(inflater, R.layout.fragment_options_sedentary_alarm_overview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptionsSedentaryAlarmOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionsSedentaryAlarmOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflate: the result is not attached and gets no parent layout params.
    return ViewDataBinding.<FragmentOptionsSedentaryAlarmOverviewBinding>inflateInternal(inflater, R.layout.fragment_options_sedentary_alarm_overview, null, false, component);
  }

  public static FragmentOptionsSedentaryAlarmOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOptionsSedentaryAlarmOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for an already inflated view of this layout and casts it to this type.
    return (FragmentOptionsSedentaryAlarmOverviewBinding)bind(component, view, R.layout.fragment_options_sedentary_alarm_overview);
  }
}
