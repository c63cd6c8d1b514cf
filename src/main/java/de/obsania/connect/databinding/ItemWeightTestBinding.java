/*
 * Declares the binding type for the item_weight_test layout. It holds the
 * WeightScaleTestItemPresenter variable and offers static inflate and bind entry points that
 * return a concrete binding. The overloads without a component pass DataBindingUtil's default
 * component on to the deprecated forms. Those call inflateInternal or bind with
 * R.layout.item_weight_test and cast the result.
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
import de.obsania.connect.presenter.models.WeightScaleTestItemPresenter;

public abstract class ItemWeightTestBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected WeightScaleTestItemPresenter mWeightScaleItem;

  protected ItemWeightTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so that the concrete subclass can register the item and schedule a refresh of the
   * views.
   */
  public abstract void setWeightScaleItem(@Nullable WeightScaleTestItemPresenter weightScaleItem);

  @Nullable
  public WeightScaleTestItemPresenter getWeightScaleItem() {
    return mWeightScaleItem;
  }

  @NonNull
  public static ItemWeightTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWeightTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters, and the inflated view is added to it only when attachToRoot
    // is true.
    return (ItemWeightTestBinding)inflateInternal(inflater, R.layout.item_weight_test, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemWeightTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWeightTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and does not attach, so the caller must add getRoot() to a
    // container itself.
    return (ItemWeightTestBinding)inflateInternal(inflater, R.layout.item_weight_test, null, false, bindingComponent);
  }

  @NonNull
  public static ItemWeightTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWeightTestBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from item_weight_test.
    return (ItemWeightTestBinding)bind(bindingComponent, view, R.layout.item_weight_test);
  }
}
