/*
 * Exposes the views of the fragment_login layout, mainly a card with mail and password inputs and
 * several buttons and text views, as public final fields, and holds a LoginPresenter variable.
 * Instances come from the static inflate and bind methods, which hand R.layout.fragment_login to
 * ViewDataBinding and cast the result. The concrete subclass supplies the found views to the
 * protected constructor and implements setLoginPresenter, while getLoginPresenter reads
 * mLoginPresenter.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.LoginPresenter;
import de.obsania.connect.ui.templates.CustomFontEditText;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.ui.views.TwinButtonLayout;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomFontEditText edPassword;

  @NonNull
  public final CustomFontEditText edittextMail;

  /**
   * Despite the edit-text style name, this is a LinearLayout; the password input itself is
   * edPassword.
   */
  @NonNull
  public final LinearLayout edittextPassword;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final LinearLayout loginEdittextContainer;

  @NonNull
  public final CustomFontTextView loginNoAccount;

  @NonNull
  public final CustomFontTextView overlayTextview;

  @NonNull
  public final TwinButtonLayout searchDeviceButton;

  @NonNull
  public final ImageView showPassword;

  /**
   * Named loginPresenter in the layout, unlike the other bindings' presenter, so its setter and
   * getter carry that name.
   */
  @Bindable
  protected LoginPresenter mLoginPresenter;

  /**
   * Stores each view as given without checks; _localFieldCount goes to the ViewDataBinding base.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, CustomFontEditText edPassword, CustomFontEditText edittextMail,
      LinearLayout edittextPassword, AppCompatButton loginBtn, LinearLayout loginEdittextContainer,
      CustomFontTextView loginNoAccount, CustomFontTextView overlayTextview,
      TwinButtonLayout searchDeviceButton, ImageView showPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.edPassword = edPassword;
    this.edittextMail = edittextMail;
    this.edittextPassword = edittextPassword;
    this.loginBtn = loginBtn;
    this.loginEdittextContainer = loginEdittextContainer;
    this.loginNoAccount = loginNoAccount;
    this.overlayTextview = overlayTextview;
    this.searchDeviceButton = searchDeviceButton;
    this.showPassword = showPassword;
  }

  /**
   * Implemented by the subclass; getLoginPresenter returns null until it runs.
   */
  public abstract void setLoginPresenter(@Nullable LoginPresenter loginPresenter);

  @Nullable
  public LoginPresenter getLoginPresenter() {
    return mLoginPresenter;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view detached for the caller to add.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library returns the binding registered for
    // R.layout.fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
