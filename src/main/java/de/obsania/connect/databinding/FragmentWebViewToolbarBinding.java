/*
 * Defines the abstract binding for the fragment_web_view_toolbar layout: it holds the WebView and
 * a bindable WebViewPresenter, and subclasses supply setPresenter. The static inflate and bind
 * factories build a concrete binding through ViewDataBinding from the layout id. Overloads without
 * a component use DataBindingUtil's default component; the deprecated overloads take one
 * explicitly.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.WebViewPresenter;

public abstract class FragmentWebViewToolbarBinding extends ViewDataBinding {

  @NonNull
  public final WebView webView;

  /**
   * Stays null until a subclass's setPresenter stores a value.
   */
  @Bindable
  protected WebViewPresenter mPresenter;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   */
  protected FragmentWebViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setPresenter(@Nullable WebViewPresenter presenter);

  @Nullable
  public WebViewPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentWebViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_web_view_toolbar and returns the binding created
    // for it.
    return ViewDataBinding.<FragmentWebViewToolbarBinding>inflateInternal(inflater, R.layout.fragment_web_view_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and is not attached.
    return ViewDataBinding.<FragmentWebViewToolbarBinding>inflateInternal(inflater, R.layout.fragment_web_view_toolbar, null, false, component);
  }

  public static FragmentWebViewToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebViewToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view that must come from this layout.
    return (FragmentWebViewToolbarBinding)bind(component, view, R.layout.fragment_web_view_toolbar);
  }
}
