/*
 * Exposes the views of the activity_base_menu layout as typed final fields and holds the bindable
 * MenuPresenter. The fields are a content frame, a drawer and its navigation view, two custom-font
 * labels, an image and two included toolbar bindings. Instances come only from the static inflate
 * and bind methods, which hand the layout id to ViewDataBinding so that a concrete subclass is
 * built with its views already located. Assigning a presenter goes through the abstract
 * setPresenter, so the subclass decides what refreshes, while getPresenter returns the last stored
 * value.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.obsania.connect.R;
import de.obsania.connect.presenter.MenuPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;

public abstract class ActivityBaseMenuBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CustomFontTextView customFontTextView;

  @NonNull
  public final CustomFontTextView customFontTextViewnewsletter;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ToolbarMenuLogoBinding toolbarLayoutLogo;

  @NonNull
  public final ToolbarMenuTitleBinding toolbarLayoutTitle;

  @Bindable
  protected MenuPresenter mPresenter;

  protected ActivityBaseMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, CustomFontTextView customFontTextView,
      CustomFontTextView customFontTextViewnewsletter, DrawerLayout drawerLayout,
      ImageView imageView, NavigationView navView, ToolbarMenuLogoBinding toolbarLayoutLogo,
      ToolbarMenuTitleBinding toolbarLayoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.customFontTextView = customFontTextView;
    this.customFontTextViewnewsletter = customFontTextViewnewsletter;
    this.drawerLayout = drawerLayout;
    this.imageView = imageView;
    this.navView = navView;
    this.toolbarLayoutLogo = toolbarLayoutLogo;
    this.toolbarLayoutTitle = toolbarLayoutTitle;
  }

  public abstract void setPresenter(@Nullable MenuPresenter presenter);

  @Nullable
  public MenuPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityBaseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers without a custom component can use the
    // shorter overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseMenuBinding>inflateInternal(inflater, R.layout.activity_base_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the inflated root is returned on its own and
    // the caller must place it.
    return ViewDataBinding.<ActivityBaseMenuBinding>inflateInternal(inflater, R.layout.activity_base_menu, null, false, component);
  }

  public static ActivityBaseMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding, so the cast narrows it to this layout's
    // type.
    return (ActivityBaseMenuBinding)bind(component, view, R.layout.activity_base_menu);
  }
}
