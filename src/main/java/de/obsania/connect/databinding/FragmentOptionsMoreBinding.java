/*
 * Abstract binding for the fragment_options_more layout. It keeps direct references to one text
 * view and two recycler views, plus a bindable presenter field that a concrete subclass fills
 * through setPresenter. Every static inflate overload ends in the library's inflateInternal, and
 * every bind overload ends in the library's bind, each with this layout resource. The overloads
 * that take no component pass the default one, so callers always get a binding whose fields match
 * the layout.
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
import de.obsania.connect.presenter.OptionsMorePresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;

public abstract class FragmentOptionsMoreBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView customFontTextView4;

  @NonNull
  public final RecyclerView recyclerView4;

  @NonNull
  public final RecyclerView recyclerView5;

  /**
   * Written by the subclass's setPresenter and returned as is by getPresenter, so it is null until
   * a presenter has been set.
   */
  @Bindable
  protected OptionsMorePresenter mPresenter;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for change listeners;
   * the subclass passes its own count.
   */
  protected FragmentOptionsMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView customFontTextView4, RecyclerView recyclerView4,
      RecyclerView recyclerView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customFontTextView4 = customFontTextView4;
    this.recyclerView4 = recyclerView4;
    this.recyclerView5 = recyclerView5;
  }

  public abstract void setPresenter(@Nullable OptionsMorePresenter presenter);

  @Nullable
  public OptionsMorePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentOptionsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionsMoreBinding>inflateInternal(inflater, R.layout.fragment_options_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptionsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is never attached and the caller adds getRoot()
    // itself.
    return ViewDataBinding.<FragmentOptionsMoreBinding>inflateInternal(inflater, R.layout.fragment_options_more, null, false, component);
  }

  public static FragmentOptionsMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOptionsMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view of this layout and casts it to this type.
    return (FragmentOptionsMoreBinding)bind(component, view, R.layout.fragment_options_more);
  }
}
