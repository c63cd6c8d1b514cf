/*
 * Gives typed access to the different_device_found_fragment layout, exposing its yes and no
 * buttons, and keeps the ChooseDifferentDevicePresenter that fills it. Instances come from
 * inflate, which builds R.layout.different_device_found_fragment, or from bind, which wraps a view
 * already built from that layout. The abstract setPresenter is left to a subclass, which stores
 * the presenter in mPresenter for getPresenter to return.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.ChooseDifferentDevicePresenter;

public abstract class DifferentDeviceFoundFragmentBinding extends ViewDataBinding {
  /**
   * Button wired to the presenter's onClickNo by the subclass; the field below is wired to
   * onClickYes.
   */
  @NonNull
  public final AppCompatButton no;

  @NonNull
  public final AppCompatButton yes;

  /**
   * Null until a presenter is set through the subclass; getPresenter then returns null.
   */
  @Bindable
  protected ChooseDifferentDevicePresenter mPresenter;

  protected DifferentDeviceFoundFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton no, AppCompatButton yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.no = no;
    this.yes = yes;
  }

  public abstract void setPresenter(@Nullable ChooseDifferentDevicePresenter presenter);

  @Nullable
  public ChooseDifferentDevicePresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, LayoutInflater uses root only
   * for layout parameters.
   */
  @NonNull
  public static DifferentDeviceFoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DifferentDeviceFoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in one of the two inflateInternal calls, each naming the same
    // layout.
    return ViewDataBinding.<DifferentDeviceFoundFragmentBinding>inflateInternal(inflater, R.layout.different_device_found_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so the caller must place getRoot() into a hierarchy.
   */
  @NonNull
  public static DifferentDeviceFoundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DifferentDeviceFoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DifferentDeviceFoundFragmentBinding>inflateInternal(inflater, R.layout.different_device_found_fragment, null, false, component);
  }

  /**
   * The view must be built from different_device_found_fragment; the overload below casts the
   * result to this type.
   */
  public static DifferentDeviceFoundFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DifferentDeviceFoundFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DifferentDeviceFoundFragmentBinding)bind(component, view, R.layout.different_device_found_fragment);
  }
}
