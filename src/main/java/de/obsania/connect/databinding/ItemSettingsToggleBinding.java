package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.SettingsItemPresenter;

/**
 * Base for the item_settings_toggle layout. It exposes the CheckBox and holds the settings
 * presenter; the subclass observes it and updates the views.
 */
public abstract class ItemSettingsToggleBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @Bindable
  protected SettingsItemPresenter mToggleSettingsItem;

  protected ItemSettingsToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  /**
   * Implemented by the subclass, which also registers the presenter for change events.
   */
  public abstract void setToggleSettingsItem(@Nullable SettingsItemPresenter toggleSettingsItem);

  @Nullable
  public SettingsItemPresenter getToggleSettingsItem() {
    return mToggleSettingsItem;
  }

  @NonNull
  public static ItemSettingsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore not
   * recommended for app developers. Use the overloaded method which takes
   * DataBindingComponent as the second argument.
   */
  @Deprecated
  @NonNull
  public static ItemSettingsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_settings_toggle. With attachToRoot false, root is used only for layout
    // parameters.
    return ViewDataBinding.<ItemSettingsToggleBinding>inflateInternal(inflater, R.layout.item_settings_toggle, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore not
   * recommended for app developers. Use the overloaded method which takes
   * DataBindingComponent as the second argument.
   */
  @Deprecated
  @NonNull
  public static ItemSettingsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsToggleBinding>inflateInternal(inflater, R.layout.item_settings_toggle, null, false, component);
  }

  @NonNull
  public static ItemSettingsToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore not
   * recommended for app developers. Use the overloaded method which takes
   * DataBindingComponent as the second argument.
   */
  @Deprecated
  @NonNull
  public static ItemSettingsToggleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of item_settings_toggle; the result is cast to this type.
    return (ItemSettingsToggleBinding)bind(component, view, R.layout.item_settings_toggle);
  }
}
