/*
 * Gives typed access to the fragment_add_goal_buttons layout, which exposes no view fields here,
 * only the AddGoalButtonsPresenter that the layout is bound to. Instances come from inflate, which
 * builds R.layout.fragment_add_goal_buttons, or from bind, which wraps a view already built from
 * that layout. The abstract setPresenter is left to a subclass that fills mPresenter.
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
import de.obsania.connect.presenter.AddGoalButtonsPresenter;

public abstract class FragmentAddGoalButtonsBinding extends ViewDataBinding {
  /**
   * Null until a presenter is set; getPresenter returns whatever the subclass last stored.
   */
  @Bindable
  protected AddGoalButtonsPresenter mPresenter;

  protected FragmentAddGoalButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(@Nullable AddGoalButtonsPresenter presenter);

  @Nullable
  public AddGoalButtonsPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentAddGoalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddGoalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddGoalButtonsBinding>inflateInternal(inflater, R.layout.fragment_add_goal_buttons, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentAddGoalButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddGoalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddGoalButtonsBinding>inflateInternal(inflater, R.layout.fragment_add_goal_buttons, null, false, component);
  }

  /**
   * The view must come from fragment_add_goal_buttons; the overload below casts the result to this
   * type.
   */
  public static FragmentAddGoalButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddGoalButtonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAddGoalButtonsBinding)bind(component, view, R.layout.fragment_add_goal_buttons);
  }
}
