/*
 * Abstract binding for the toolbar layout. It holds final references to the layout's toolbar, app
 * bar container, two image buttons and title view, plus the presenter that the concrete subclass
 * observes. The static inflate methods build the view tree from R.layout.toolbar through
 * ViewDataBinding.inflateInternal, and the bind methods attach to a view that is already inflated.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). Callers hand over
 * the presenter through the abstract setPresenter, which the subclass implements to register for
 * changes and schedule a rebind.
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
import de.obsania.connect.presenter.ToolbarPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;

public abstract class ToolbarBinding extends ViewDataBinding {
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

  @Bindable
  protected ToolbarPresenter mPresenter;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, AppBarLayout toolbarContainer, ImageView toolbarLeftButton,
      ImageView toolbarRightButton, CustomFontTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarRightButton = toolbarRightButton;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setPresenter(@Nullable ToolbarPresenter presenter);

  @Nullable
  public ToolbarPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is attached nowhere, so the
    // caller must add getRoot() to a container itself.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, null, false, component);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the toolbar layout id resolving to a ToolbarBinding subclass.
    return (ToolbarBinding)bind(component, view, R.layout.toolbar);
  }
}
