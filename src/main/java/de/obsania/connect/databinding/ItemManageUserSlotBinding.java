/*
 * Ties the item_manage_user_slot layout to one ManageUserSlotItemPresenter. inflate builds the
 * view tree and returns its binding, and bind wraps a view already inflated from that layout. The
 * presenter sits in mManageUserSlotItem until a subclass setter stores it and refreshes the views.
 * Calls without a component argument forward DataBindingUtil's default component to the overloads
 * that take one.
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
import de.obsania.connect.presenter.models.ManageUserSlotItemPresenter;

public abstract class ItemManageUserSlotBinding extends ViewDataBinding {
  @Bindable
  protected ManageUserSlotItemPresenter mManageUserSlotItem;

  protected ItemManageUserSlotBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the presenter in mManageUserSlotItem, and getManageUserSlotItem just
   * returns that field, so it stays null until this is called.
   */
  public abstract void setManageUserSlotItem(@Nullable ManageUserSlotItemPresenter manageUserSlotItem);

  @Nullable
  public ManageUserSlotItemPresenter getManageUserSlotItem() {
    return mManageUserSlotItem;
  }

  @NonNull
  public static ItemManageUserSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemManageUserSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the new root is added to parent; with false, parent is used only
    // for layout parameters.
    return ViewDataBinding.<ItemManageUserSlotBinding>inflateInternal(inflater, R.layout.item_manage_user_slot, parent, attachToParent, component);
  }

  @NonNull
  public static ItemManageUserSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemManageUserSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is built detached and without parent-derived layout parameters.
    return ViewDataBinding.<ItemManageUserSlotBinding>inflateInternal(inflater, R.layout.item_manage_user_slot, null, false, component);
  }

  public static ItemManageUserSlotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemManageUserSlotBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemManageUserSlotBinding)bind(component, view, R.layout.item_manage_user_slot);
  }
}
