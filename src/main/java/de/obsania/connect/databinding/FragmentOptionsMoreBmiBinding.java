/*
 * Abstract binding for the fragment_options_more_bmi layout, exposing a back image view, two text
 * views and a bindable presenter. Every inflate overload ends in inflateInternal with this layout
 * resource, and every bind overload ends in the library's bind. The overloads without a component
 * pass the default one. A concrete subclass supplies setPresenter and locates the views passed to
 * the constructor.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.OptionsMoreBMIPresenter;

public abstract class FragmentOptionsMoreBmiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Holds the presenter given to setPresenter; getPresenter returns it, and it is null before one
   * is set.
   */
  @Bindable
  protected OptionsMoreBMIPresenter mPresenter;

  /**
   * The views arrive already located by the subclass; this constructor only stores them so callers
   * can reach them directly.
   */
  protected FragmentOptionsMoreBmiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBack, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  public abstract void setPresenter(@Nullable OptionsMoreBMIPresenter presenter);

  @Nullable
  public OptionsMoreBMIPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentOptionsMoreBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionsMoreBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionsMoreBmiBinding>inflateInternal(inflater, R.layout.fragment_options_more_bmi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptionsMoreBmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionsMoreBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is never attached and gets no parent layout params.
    return ViewDataBinding.<FragmentOptionsMoreBmiBinding>inflateInternal(inflater, R.layout.fragment_options_more_bmi, null, false, component);
  }

  public static FragmentOptionsMoreBmiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOptionsMoreBmiBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view of this layout and casts it to this type.
    return (FragmentOptionsMoreBmiBinding)bind(component, view, R.layout.fragment_options_more_bmi);
  }
}
