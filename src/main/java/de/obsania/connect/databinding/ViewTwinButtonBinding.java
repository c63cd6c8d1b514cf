/*
 * Typed handle to the view_twin_button layout, exposing its left and right AppCompatButton and no
 * variables. Factories without a component argument pass DataBindingUtil's default component to
 * the deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.view_twin_button.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

public abstract class ViewTwinButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton leftButton;

  @NonNull
  public final AppCompatButton rightButton;

  /**
   * The subclass resolves both buttons from the layout's view array before calling this, and
   * passes zero observable slots.
   */
  protected ViewTwinButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton leftButton, AppCompatButton rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @NonNull
  public static ViewTwinButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTwinButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTwinButtonBinding>inflateInternal(inflater, R.layout.view_twin_button, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTwinButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTwinButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the pair of buttons detached, so the caller
    // must attach them.
    return ViewDataBinding.<ViewTwinButtonBinding>inflateInternal(inflater, R.layout.view_twin_button, null, false, component);
  }

  public static ViewTwinButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTwinButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_twin_button for the base to return a binding this cast accepts.
    return (ViewTwinButtonBinding)bind(component, view, R.layout.view_twin_button);
  }
}
