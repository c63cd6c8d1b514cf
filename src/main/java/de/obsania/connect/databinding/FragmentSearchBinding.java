/*
 * Exposes the views of the search layout as final typed fields and keeps one bindable variable,
 * the device-search presenter. A binding comes from inflate, which builds
 * R.layout.fragment_search, or from bind on an existing root. In both cases the library's
 * implementation class passes the mapped views to the protected constructor. setPresenter is left
 * to that class, and getPresenter only reads the protected field, so it returns null until a
 * presenter is set.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.SearchDevicePresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.ui.views.CustomViewPager;
import de.obsania.connect.ui.views.SearchProgressSpinner;

/**
 * Typed references for R.layout.fragment_search plus a bindable SearchDevicePresenter.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped views and never reassigned.
   */
  @NonNull
  public final AppCompatButton abortSearchButton;

  @NonNull
  public final CustomFontTextView boldItalicType;

  @NonNull
  public final CustomFontTextView fadeTxt;

  @NonNull
  public final CustomViewPager infoViewPager;

  @NonNull
  public final SearchProgressSpinner progressSpinner;

  @NonNull
  public final ImageView searchDeviceImage;

  /**
   * Holds the last presenter given to setPresenter, possibly null.
   */
  @Bindable
  protected SearchDevicePresenter mPresenter;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes the slots the implementation uses to
   * observe values; the views arrive in parameter order.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton abortSearchButton, CustomFontTextView boldItalicType,
      CustomFontTextView fadeTxt, CustomViewPager infoViewPager,
      SearchProgressSpinner progressSpinner, ImageView searchDeviceImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abortSearchButton = abortSearchButton;
    this.boldItalicType = boldItalicType;
    this.fadeTxt = fadeTxt;
    this.infoViewPager = infoViewPager;
    this.progressSpinner = progressSpinner;
    this.searchDeviceImage = searchDeviceImage;
  }

  /**
   * Null is accepted. The implementation observes the presenter and its observable fields.
   */
  public abstract void setPresenter(@Nullable SearchDevicePresenter presenter);

  @Nullable
  public SearchDevicePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated views to root; false uses root only for layout params.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    // Default-component form of the bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_search layout carrying its binding tag.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
