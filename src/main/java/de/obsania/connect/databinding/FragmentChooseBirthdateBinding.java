/*
 * Declares the birthdate screen's binding: one exposed button container and a bindable presenter
 * that a subclass sets. The inflate overloads create the view from
 * R.layout.fragment_choose_birthdate and return the matching binding. bind attaches a binding to a
 * view that already exists, and the overloads without a component use DataBindingUtil's default.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.ChooseBirthdatePresenter;

public abstract class FragmentChooseBirthdateBinding extends ViewDataBinding {
  /**
   * The subclass constructor hands in this container from the layout, and it is not reassigned
   * afterwards.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * This stays null until the subclass's setPresenter runs; getPresenter returns it unchanged.
   */
  @Bindable
  protected ChooseBirthdatePresenter mPresenter;

  protected FragmentChooseBirthdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
  }

  public abstract void setPresenter(@Nullable ChooseBirthdatePresenter presenter);

  @Nullable
  public ChooseBirthdatePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentChooseBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseBirthdateBinding>inflateInternal(inflater, R.layout.fragment_choose_birthdate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseBirthdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view and its
    // layout parameters come from no parent.
    return ViewDataBinding.<FragmentChooseBirthdateBinding>inflateInternal(inflater, R.layout.fragment_choose_birthdate, null, false, component);
  }

  public static FragmentChooseBirthdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseBirthdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseBirthdateBinding)bind(component, view, R.layout.fragment_choose_birthdate);
  }
}
