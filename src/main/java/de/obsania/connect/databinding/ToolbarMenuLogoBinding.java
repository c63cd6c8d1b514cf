/*
 * Abstract binding for the menu-logo toolbar layout. It holds final references to the toolbar, its
 * app bar container and one image button, plus the MenuPresenter that the concrete subclass
 * observes. The inflate methods build the views from R.layout.toolbar_menu_logo through
 * ViewDataBinding.inflateInternal, and the bind methods attach to an existing view. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The presenter arrives through the
 * abstract setPresenter, which the subclass implements to register it and schedule a rebind.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.obsania.connect.R;
import de.obsania.connect.presenter.MenuPresenter;

public abstract class ToolbarMenuLogoBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final ImageView toolbarLeftButton;

  @Bindable
  protected MenuPresenter mPresenter;

  protected ToolbarMenuLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, AppBarLayout toolbarContainer, ImageView toolbarLeftButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarLeftButton = toolbarLeftButton;
  }

  public abstract void setPresenter(@Nullable MenuPresenter presenter);

  @Nullable
  public MenuPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ToolbarMenuLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarMenuLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarMenuLogoBinding>inflateInternal(inflater, R.layout.toolbar_menu_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarMenuLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarMenuLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the root is left detached, so the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<ToolbarMenuLogoBinding>inflateInternal(inflater, R.layout.toolbar_menu_logo, null, false, component);
  }

  @NonNull
  public static ToolbarMenuLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarMenuLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the menu-logo layout id resolving to a ToolbarMenuLogoBinding subclass.
    return (ToolbarMenuLogoBinding)bind(component, view, R.layout.toolbar_menu_logo);
  }
}
