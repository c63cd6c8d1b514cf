/*
 * Holds typed references to the views of the options_devices_row layout and the
 * OptionsDevicesRowPresenter bound to them. The concrete subclass supplies setPresenter and moves
 * presenter values into these views. Every static factory passes the same layout id to
 * ViewDataBinding's inflateInternal or bind, so the object returned is built for that layout. The
 * default-component overloads only look up DataBindingUtil's default component and delegate to the
 * overloads that take one.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.OptionsDevicesRowPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.swipereveallayout.SwipeRevealLayout;

public abstract class OptionsDevicesRowBinding extends ViewDataBinding {
  @NonNull public final AppCompatButton buttonSyncDevices;

  @NonNull public final CardView cardView;

  @NonNull public final CustomFontTextView customFontTextView3;

  @NonNull public final CustomFontTextView customFontTextView6;

  @NonNull public final CustomFontTextView customFontTextView66;

  @NonNull public final FrameLayout deleteLayout;

  @NonNull public final FrameLayout frontLayout;

  @NonNull public final SwipeRevealLayout swipeLayout;

  /**
   * Written only through the subclass's setPresenter. getPresenter returns it unchanged, so it
   * stays null until a presenter is set.
   */
  @Bindable
  protected OptionsDevicesRowPresenter mPresenter;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register. The
   * views arrive already located, so this constructor only stores them.
   */
  protected OptionsDevicesRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonSyncDevices, CardView cardView,
      CustomFontTextView customFontTextView3, CustomFontTextView customFontTextView6,
      CustomFontTextView customFontTextView66, FrameLayout deleteLayout, FrameLayout frontLayout,
      SwipeRevealLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSyncDevices = buttonSyncDevices;
    this.cardView = cardView;
    this.customFontTextView3 = customFontTextView3;
    this.customFontTextView6 = customFontTextView6;
    this.customFontTextView66 = customFontTextView66;
    this.deleteLayout = deleteLayout;
    this.frontLayout = frontLayout;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setPresenter(@Nullable OptionsDevicesRowPresenter presenter);

  @Nullable
  public OptionsDevicesRowPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static OptionsDevicesRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when true the row is added to root, and when
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionsDevicesRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OptionsDevicesRowBinding>inflateInternal(inflater, R.layout.options_devices_row, root, attachToRoot, component);
  }

  @NonNull
  public static OptionsDevicesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionsDevicesRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the row has no parent layout parameters until
    // a container adds it.
    return ViewDataBinding.<OptionsDevicesRowBinding>inflateInternal(inflater, R.layout.options_devices_row, null, false, component);
  }

  public static OptionsDevicesRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OptionsDevicesRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated, passing the row layout id so the base class builds
    // the binding for that layout before the cast.
    return (OptionsDevicesRowBinding)bind(component, view, R.layout.options_devices_row);
  }
}
