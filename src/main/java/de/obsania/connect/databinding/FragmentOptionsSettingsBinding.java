/*
 * Declares the typed view holder for the fragment_options_settings layout: its fields are the
 * layout's views that have ids, and mPresenter is a bindable property whose setter a subclass
 * implements. The static inflate and bind methods create an instance either from a LayoutInflater
 * or from a view that is already inflated. The overloads without a component use DataBindingUtil's
 * default component, while the deprecated overloads take the component explicitly.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.presenter.OptionsSettingsPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;

public abstract class FragmentOptionsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView customFontTextView2;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @Bindable
  protected OptionsSettingsPresenter mPresenter;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the views come from
   * the subclass's mapped bindings and are stored unchanged.
   */
  protected FragmentOptionsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView customFontTextView2, RecyclerView recyclerView1,
      RecyclerView recyclerView2, RecyclerView recyclerView3, AppCompatTextView tvAppVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customFontTextView2 = customFontTextView2;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.tvAppVersion = tvAppVersion;
  }

  public abstract void setPresenter(OptionsSettingsPresenter presenter);

  public OptionsSettingsPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentOptionsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows the LayoutInflater meaning: when true, the inflated root is added to
    // the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionsSettingsBinding>inflateInternal(inflater, R.layout.fragment_options_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptionsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflated with no parent and not attached, so the caller must add getRoot() to a view
    // tree.
    return ViewDataBinding.<FragmentOptionsSettingsBinding>inflateInternal(inflater, R.layout.fragment_options_settings, null, false, component);
  }

  @NonNull
  public static FragmentOptionsSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind call for this layout id; the view is expected to be the
    // root of an inflated fragment_options_settings layout.
    return (FragmentOptionsSettingsBinding)bind(component, view, R.layout.fragment_options_settings);
  }
}
