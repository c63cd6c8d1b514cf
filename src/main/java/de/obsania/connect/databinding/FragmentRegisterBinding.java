/*
 * Declares the typed view fields and the two bindable variables of the register layout, plus the
 * static ways to obtain a binding for it. inflate builds R.layout.fragment_register, and bind
 * attaches to a root that is already inflated. Both return the implementation class that the data
 * binding library picks for that layout, and that class fills the final view fields through the
 * protected constructor. The presenter and the fragment live in protected @Bindable fields; the
 * setters are left to the implementation, and the getters only read the fields.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.RegisterPresenter;
import de.obsania.connect.ui.fragments.RegisterFragment;
import de.obsania.connect.ui.templates.CustomFontEditText;
import de.obsania.connect.ui.templates.CustomFontTextView;

/**
 * Typed references for R.layout.fragment_register, with two variables: the register presenter and
 * the hosting fragment.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
  /**
   * Final and non-null: each is set once from the views mapped when the layout is inflated or
   * bound, and stays valid for the binding's life.
   */
  @NonNull
  public final CustomFontEditText birthEditText;

  @NonNull
  public final CustomFontEditText edittextMail;

  @NonNull
  public final CustomFontEditText edittextPassword;

  @NonNull
  public final CustomFontEditText edittextRepeatPassword;

  @NonNull
  public final CustomFontTextView femaleGender;

  @NonNull
  public final CustomFontTextView genderType;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final CustomFontTextView maleGender;

  @NonNull
  public final CustomFontEditText nameEditText;

  @NonNull
  public final CustomFontTextView noteText;

  @NonNull
  public final CheckBox registerCheckbox;

  @NonNull
  public final LinearLayout sliderTitle;

  /**
   * Written only through the implementation's setRegisterPresenter and read back by
   * getRegisterPresenter; it is null until set.
   */
  @Bindable
  protected RegisterPresenter mRegisterPresenter;

  /**
   * Same pattern for the hosting fragment: written by setFragment, read by getFragment, null until
   * set.
   */
  @Bindable
  protected RegisterFragment mFragment;

  /**
   * _localFieldCount is the number of observable slots the implementation watches; the view
   * arguments must come in the order the implementation maps them.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontEditText birthEditText, CustomFontEditText edittextMail,
      CustomFontEditText edittextPassword, CustomFontEditText edittextRepeatPassword,
      CustomFontTextView femaleGender, CustomFontTextView genderType, AppCompatButton loginButton,
      CustomFontTextView maleGender, CustomFontEditText nameEditText, CustomFontTextView noteText,
      CheckBox registerCheckbox, LinearLayout sliderTitle) {
    // The base constructor runs first, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.birthEditText = birthEditText;
    this.edittextMail = edittextMail;
    this.edittextPassword = edittextPassword;
    this.edittextRepeatPassword = edittextRepeatPassword;
    this.femaleGender = femaleGender;
    this.genderType = genderType;
    this.loginButton = loginButton;
    this.maleGender = maleGender;
    this.nameEditText = nameEditText;
    this.noteText = noteText;
    this.registerCheckbox = registerCheckbox;
    this.sliderTitle = sliderTitle;
  }

  /**
   * Null is accepted. The fragment is read when a bound click happens.
   */
  public abstract void setFragment(@Nullable RegisterFragment fragment);

  /**
   * Null is accepted. The implementation observes the presenter and its observable fields.
   */
  public abstract void setRegisterPresenter(@Nullable RegisterPresenter registerPresenter);

  @Nullable
  public RegisterPresenter getRegisterPresenter() {
    // Returns whatever was last set, possibly null.
    return mRegisterPresenter;
  }

  @Nullable
  public RegisterFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the new views are also
    // added to it.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root gets no parent-based layout params and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    // Default-component form of the bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_register layout carrying its binding tag.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
