/*
 * Declares the binding type for the item_welcome_pager layout, holding the
 * WelcomePageItemPresenter variable that getWelcomePage returns. Static inflate and bind methods
 * create a binding or attach one to an existing view. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated forms. Those pass
 * R.layout.item_welcome_pager to inflateInternal or bind and cast the result.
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
import de.obsania.connect.presenter.models.WelcomePageItemPresenter;

public abstract class ItemWelcomePagerBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected WelcomePageItemPresenter mWelcomePage;

  protected ItemWelcomePagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left to the concrete subclass, which registers the page and schedules the image refresh.
   */
  public abstract void setWelcomePage(@Nullable WelcomePageItemPresenter welcomePage);

  @Nullable
  public WelcomePageItemPresenter getWelcomePage() {
    return mWelcomePage;
  }

  @NonNull
  public static ItemWelcomePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWelcomePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return (ItemWelcomePagerBinding)inflateInternal(inflater, R.layout.item_welcome_pager, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemWelcomePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWelcomePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    return (ItemWelcomePagerBinding)inflateInternal(inflater, R.layout.item_welcome_pager, null, false, bindingComponent);
  }

  @NonNull
  public static ItemWelcomePagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWelcomePagerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reuses a view already inflated from item_welcome_pager; the cast expects a binding of this
    // type for it.
    return (ItemWelcomePagerBinding)bind(bindingComponent, view, R.layout.item_welcome_pager);
  }
}
