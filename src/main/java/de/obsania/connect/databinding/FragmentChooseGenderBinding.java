/*
 * Declares the binding for the fragment_choose_gender layout. It exposes the button container
 * view, keeps the bindable presenter that a subclass sets, and offers static factories. Each
 * factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), and those twins call into ViewDataBinding with this
 * layout's id.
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
import de.obsania.connect.presenter.ChooseGenderPresenter;

public abstract class FragmentChooseGenderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @Bindable
  protected ChooseGenderPresenter mPresenter;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected FragmentChooseGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
  }

  /**
   * Takes null; getPresenter then returns null.
   */
  public abstract void setPresenter(@Nullable ChooseGenderPresenter presenter);

  @Nullable
  public ChooseGenderPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentChooseGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root.
    return ViewDataBinding.<FragmentChooseGenderBinding>inflateInternal(inflater, R.layout.fragment_choose_gender, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the result anywhere.
    return ViewDataBinding.<FragmentChooseGenderBinding>inflateInternal(inflater, R.layout.fragment_choose_gender, null, false, component);
  }

  @NonNull
  public static FragmentChooseGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding over a view already inflated from this layout instead of inflating new
    // views.
    return ViewDataBinding.<FragmentChooseGenderBinding>bind(component, view, R.layout.fragment_choose_gender);
  }
}
