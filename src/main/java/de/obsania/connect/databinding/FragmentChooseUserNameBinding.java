/*
 * Declares the binding for the fragment_choose_user_name layout. It holds seven views from the
 * layout as public final fields, plus two bindable variables: a ChooseUserNamePresenter and a
 * ChooseUserNameFragment. Their setters are abstract and left to a subclass, while the getters
 * return the stored fields. Static inflate and bind factories create instances. The ones without a
 * component use DataBindingUtil.getDefaultComponent() and forward to deprecated versions that hand
 * this layout's id to ViewDataBinding.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.ChooseUserNamePresenter;
import de.obsania.connect.ui.fragments.ChooseUserNameFragment;
import de.obsania.connect.ui.templates.CustomFontEditText;
import de.obsania.connect.ui.templates.CustomFontTextView;

public abstract class FragmentChooseUserNameBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontEditText birthEditText;

  @NonNull
  public final CustomFontTextView femaleGender;

  @NonNull
  public final CustomFontTextView genderType;

  @NonNull
  public final CustomFontTextView maleGender;

  @NonNull
  public final CustomFontEditText nameEditText;

  @NonNull
  public final CustomFontTextView noteText;

  @NonNull
  public final LinearLayout sliderTitle;

  @Bindable
  protected ChooseUserNamePresenter mPresenter;

  /**
   * Second bindable variable, held apart from mPresenter; either may be null.
   */
  @Bindable
  protected ChooseUserNameFragment mFragment;

  /**
   * The views arrive in the order of the parameters and are stored as given; _localFieldCount is
   * the number of observable slots the subclass registers.
   */
  protected FragmentChooseUserNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontEditText birthEditText, CustomFontTextView femaleGender,
      CustomFontTextView genderType, CustomFontTextView maleGender, CustomFontEditText nameEditText,
      CustomFontTextView noteText, LinearLayout sliderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthEditText = birthEditText;
    this.femaleGender = femaleGender;
    this.genderType = genderType;
    this.maleGender = maleGender;
    this.nameEditText = nameEditText;
    this.noteText = noteText;
    this.sliderTitle = sliderTitle;
  }

  public abstract void setPresenter(@Nullable ChooseUserNamePresenter presenter);

  @Nullable
  public ChooseUserNamePresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Like setPresenter, this is implemented by a subclass and takes null.
   */
  public abstract void setFragment(@Nullable ChooseUserNameFragment fragment);

  @Nullable
  public ChooseUserNameFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentChooseUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root.
    return ViewDataBinding.<FragmentChooseUserNameBinding>inflateInternal(inflater, R.layout.fragment_choose_user_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned views are not attached anywhere.
    return ViewDataBinding.<FragmentChooseUserNameBinding>inflateInternal(inflater, R.layout.fragment_choose_user_name, null, false, component);
  }

  @NonNull
  public static FragmentChooseUserNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseUserNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates a binding over a view that was already inflated from this layout.
    return ViewDataBinding.<FragmentChooseUserNameBinding>bind(component, view, R.layout.fragment_choose_user_name);
  }
}
