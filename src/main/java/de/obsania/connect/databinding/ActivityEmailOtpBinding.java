/*
 * Typed access to the activity_email_otp layout, plus two bindable variables: an EmailOTPPresenter
 * and the VerifyEmailOtpFragment. The views are a submit button, the OTP input, header and resend
 * labels, and a progress bar. The static inflate and bind overloads all pass
 * R.layout.activity_email_otp to ViewDataBinding, which builds a concrete subclass with the views
 * in place. Only the presenter drives what the views show, since the implementation below stores
 * the fragment without scheduling a rebind.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.EmailOTPPresenter;
import de.obsania.connect.ui.fragments.VerifyEmailOtpFragment;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.ui.views.OtpEditText;

public abstract class ActivityEmailOtpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonSubmit;

  /**
   * Custom OTP field whose text and text-change listener the implementation takes from the
   * presenter.
   */
  @NonNull
  public final OtpEditText etOtp;

  @NonNull
  public final CustomFontTextView headerTitle;

  /**
   * Clickable label; in the implementation its clicks reach the presenter's onResendClicked.
   */
  @NonNull
  public final CustomFontTextView levelResend;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Returned by getOtpPresenter; the implementation's click handlers read this field at click
   * time, so a replaced presenter receives later clicks.
   */
  @Bindable
  protected EmailOTPPresenter mOtpPresenter;

  /**
   * No binding expression in the implementation reads it, so changing it does not refresh any
   * view.
   */
  @Bindable
  protected VerifyEmailOtpFragment mFragment;

  protected ActivityEmailOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonSubmit, OtpEditText etOtp, CustomFontTextView headerTitle,
      CustomFontTextView levelResend, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubmit = buttonSubmit;
    this.etOtp = etOtp;
    this.headerTitle = headerTitle;
    this.levelResend = levelResend;
    this.progressBar = progressBar;
  }

  public abstract void setFragment(@Nullable VerifyEmailOtpFragment fragment);

  public abstract void setOtpPresenter(@Nullable EmailOTPPresenter otpPresenter);

  @Nullable
  public EmailOTPPresenter getOtpPresenter() {
    return mOtpPresenter;
  }

  @Nullable
  public VerifyEmailOtpFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ActivityEmailOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailOtpBinding>inflateInternal(inflater, R.layout.activity_email_otp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the caller must add the returned root to a view
    // tree.
    return ViewDataBinding.<ActivityEmailOtpBinding>inflateInternal(inflater, R.layout.activity_email_otp, null, false, component);
  }

  public static ActivityEmailOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the untyped result of the inherited bind to this layout's binding type.
    return (ActivityEmailOtpBinding)bind(component, view, R.layout.activity_email_otp);
  }
}
