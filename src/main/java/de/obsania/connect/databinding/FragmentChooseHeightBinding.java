/*
 * Declares the binding for the fragment_choose_height layout. It exposes the size edit text, keeps
 * the bindable presenter that a subclass sets, and provides static factories that inflate or bind
 * that layout. The overloads without a component use DataBindingUtil.getDefaultComponent() and
 * forward to deprecated versions that pass the layout id to ViewDataBinding.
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
import de.obsania.connect.presenter.ChooseHeightPresenter;
import de.obsania.connect.ui.templates.CustomFontEditText;

public abstract class FragmentChooseHeightBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontEditText edittextSize;

  @Bindable
  protected ChooseHeightPresenter mPresenter;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the edit text is
   * stored as given.
   */
  protected FragmentChooseHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontEditText edittextSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextSize = edittextSize;
  }

  /**
   * Takes null; getPresenter then returns null.
   */
  public abstract void setPresenter(@Nullable ChooseHeightPresenter presenter);

  @Nullable
  public ChooseHeightPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentChooseHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root.
    return ViewDataBinding.<FragmentChooseHeightBinding>inflateInternal(inflater, R.layout.fragment_choose_height, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the views with no parent and does not attach them.
    return ViewDataBinding.<FragmentChooseHeightBinding>inflateInternal(inflater, R.layout.fragment_choose_height, null, false, component);
  }

  @NonNull
  public static FragmentChooseHeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseHeightBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout rather than inflating new views.
    return ViewDataBinding.<FragmentChooseHeightBinding>bind(component, view, R.layout.fragment_choose_height);
  }
}
