/*
 * Ties the item_info_pager layout to one InfoPageItemPresenter. The static inflate methods build
 * the view tree and return its binding, and bind wraps a view already inflated from that layout.
 * The presenter sits in mInfoPage, and a subclass supplies the setter that stores it and refreshes
 * the views. Overloads without a component argument pass DataBindingUtil's default component to
 * the overloads that take one.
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
import de.obsania.connect.presenter.models.InfoPageItemPresenter;

public abstract class ItemInfoPagerBinding extends ViewDataBinding {
  /**
   * Read by getInfoPage; only the subclass setter writes it, together with its change tracking.
   */
  @Bindable
  protected InfoPageItemPresenter mInfoPage;

  protected ItemInfoPagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInfoPage(@Nullable InfoPageItemPresenter infoPage);

  @Nullable
  public InfoPageItemPresenter getInfoPage() {
    return mInfoPage;
  }

  @NonNull
  public static ItemInfoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInfoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the parent still supplies layout parameters, but the new root is
    // not added to it.
    return ViewDataBinding.<ItemInfoPagerBinding>inflateInternal(inflater, R.layout.item_info_pager, parent, attachToParent, component);
  }

  @NonNull
  public static ItemInfoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInfoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root is built detached and gets no layout parameters from a container.
    return ViewDataBinding.<ItemInfoPagerBinding>inflateInternal(inflater, R.layout.item_info_pager, null, false, component);
  }

  public static ItemInfoPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInfoPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemInfoPagerBinding)bind(component, view, R.layout.item_info_pager);
  }
}
