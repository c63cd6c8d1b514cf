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
import de.obsania.connect.presenter.ChooseWeightPresenter;
import de.obsania.connect.ui.templates.CustomFontEditText;

/**
 * Abstract binding for the fragment_choose_weight layout. The concrete subclass implements
 * setPresenter and decides which views update when the presenter or its observables change.
 */
public abstract class FragmentChooseWeightBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontEditText edittextWeight;

  /**
   * Marked bindable so that replacing the presenter can be announced with notifyPropertyChanged.
   */
  @Bindable
  protected ChooseWeightPresenter mPresenter;

  protected FragmentChooseWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontEditText edittextWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextWeight = edittextWeight;
  }

  public abstract void setPresenter(@Nullable ChooseWeightPresenter presenter);

  @Nullable
  public ChooseWeightPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentChooseWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the overload that names the layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * If you want to pass DataBindingComponent, pass it as object and it will be auto casted
   * to the DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentChooseWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used to create the layout params. The view is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentChooseWeightBinding>inflateInternal(inflater, R.layout.fragment_choose_weight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * If you want to pass DataBindingComponent, pass it as object and it will be auto casted
   * to the DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentChooseWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is returned unattached, and the caller must
    // add it to a container.
    return ViewDataBinding.<FragmentChooseWeightBinding>inflateInternal(inflater, R.layout.fragment_choose_weight, null, false, component);
  }

  public static FragmentChooseWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * If you want to pass DataBindingComponent, pass it as object and it will be auto casted
   * to the DataBindingComponent.
   */
  @Deprecated
  public static FragmentChooseWeightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated. The cast holds only if the view came from
    // fragment_choose_weight.
    return (FragmentChooseWeightBinding)bind(component, view, R.layout.fragment_choose_weight);
  }
}
