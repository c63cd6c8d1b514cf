/*
 * Declares the binding base type for the fragment_options_alarm_detail layout. It exposes the
 * layout's RecyclerView as a field and holds an OptionsAlarmDetailPresenter. The static inflate
 * overloads end in ViewDataBinding.inflateInternal with this layout, and the bind overloads end in
 * the framework's bind. The shorter forms of each fill in DataBindingUtil's default component.
 * Setting the presenter is left to a subclass, while getPresenter returns whatever that subclass
 * last stored in mPresenter.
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
import de.obsania.connect.presenter.OptionsAlarmDetailPresenter;

public abstract class FragmentOptionsAlarmDetailBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setPresenter, and null until a presenter is set.
   */
  @Bindable
  protected OptionsAlarmDetailPresenter mPresenter;

  /**
   * Assigned once in the constructor from the view the subclass passes in, and never reassigned
   * afterwards.
   */
  @NonNull
  public final RecyclerView optionsAlarmDaysRecyclerView;

  protected FragmentOptionsAlarmDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView optionsAlarmDaysRecyclerView) {
    // The local field count tells ViewDataBinding how many observable slots the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsAlarmDaysRecyclerView = optionsAlarmDaysRecyclerView;
  }

  /**
   * Implementations are expected to store the value in mPresenter, which getPresenter returns.
   */
  public abstract void setPresenter(@Nullable OptionsAlarmDetailPresenter presenter);

  @Nullable
  public OptionsAlarmDetailPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentOptionsAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static FragmentOptionsAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_options_alarm_detail under root; with attachToRoot false the
    // caller must add the returned root view itself.
    return ViewDataBinding.<FragmentOptionsAlarmDetailBinding>inflateInternal(inflater, R.layout.fragment_options_alarm_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptionsAlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static FragmentOptionsAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the returned root view is not attached anywhere until the caller adds
    // it.
    return ViewDataBinding.<FragmentOptionsAlarmDetailBinding>inflateInternal(inflater, R.layout.fragment_options_alarm_detail, null, false, component);
  }

  public static FragmentOptionsAlarmDetailBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from this layout instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @Deprecated
  public static FragmentOptionsAlarmDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the view through the framework, keyed by this layout's id, and casts the result to
    // this type.
    return (FragmentOptionsAlarmDetailBinding)bind(component, view, R.layout.fragment_options_alarm_detail);
  }
}
