/*
 * Typed handle to the toolbar_menu_title layout: five view fields and a bindable MenuPresenter,
 * plus static factories that either inflate the layout or attach to a view that is already
 * inflated. Each factory without a component argument passes DataBindingUtil's default component
 * to its deprecated twin. Those twins end in ViewDataBinding's inflateInternal or bind, with
 * R.layout.toolbar_menu_title. The concrete subclass stores the presenter and refreshes the views;
 * the getter here only reads the stored field.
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
import de.obsania.connect.ui.templates.CustomFontTextView;

public abstract class ToolbarMenuTitleBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final ImageView toolbarRightButton;

  @NonNull
  public final CustomFontTextView toolbarTitle;

  /**
   * Holds the current presenter. Only setPresenter in the subclass writes it, so getPresenter
   * returns null until a presenter has been set.
   */
  @Bindable
  protected MenuPresenter mPresenter;

  /**
   * The subclass resolves the view arguments from the layout's view array before calling this.
   * _localFieldCount tells the base class how many observable slots to track.
   */
  protected ToolbarMenuTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, AppBarLayout toolbarContainer, ImageView toolbarLeftButton,
      ImageView toolbarRightButton, CustomFontTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarRightButton = toolbarRightButton;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations must store the presenter, register for its changes and schedule a rebind; null
   * is accepted.
   */
  public abstract void setPresenter(@Nullable MenuPresenter presenter);

  @Nullable
  public MenuPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ToolbarMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarMenuTitleBinding>inflateInternal(inflater, R.layout.toolbar_menu_title, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated view detached, so the caller must
    // add it to a parent.
    return ViewDataBinding.<ToolbarMenuTitleBinding>inflateInternal(inflater, R.layout.toolbar_menu_title, null, false, component);
  }

  public static ToolbarMenuTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarMenuTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from toolbar_menu_title for the base to return a binding of this type,
    // which the cast depends on.
    return (ToolbarMenuTitleBinding)bind(component, view, R.layout.toolbar_menu_title);
  }
}
