package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.SelectableItemPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;

/**
 * Base for the item_selectable_view layout. It exposes the image and label views and holds the
 * item presenter; the subclass observes it and updates the views.
 */
public abstract class ItemSelectableViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomFontTextView label;

  @Bindable
  protected SelectableItemPresenter mSelectableItem;

  protected ItemSelectableViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, CustomFontTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.label = label;
  }

  /**
   * Implemented by the subclass, which also registers the presenter for change events when storing
   * it.
   */
  public abstract void setSelectableItem(@Nullable SelectableItemPresenter selectableItem);

  @Nullable
  public SelectableItemPresenter getSelectableItem() {
    return mSelectableItem;
  }

  @NonNull
  public static ItemSelectableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent. With attachToRoot false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore not
   * recommended for app developers. Use the overloaded method which takes
   * DataBindingComponent as the second argument.
   */
  @Deprecated
  @NonNull
  public static ItemSelectableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectableViewBinding>inflateInternal(inflater, R.layout.item_selectable_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore not
   * recommended for app developers. Use the overloaded method which takes
   * DataBindingComponent as the second argument.
   */
  @Deprecated
  @NonNull
  public static ItemSelectableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectableViewBinding>inflateInternal(inflater, R.layout.item_selectable_view, null, false, component);
  }

  @NonNull
  public static ItemSelectableViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore not
   * recommended for app developers. Use the overloaded method which takes
   * DataBindingComponent as the second argument.
   */
  @Deprecated
  @NonNull
  public static ItemSelectableViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of item_selectable_view; the result is cast to this type.
    return (ItemSelectableViewBinding)bind(component, view, R.layout.item_selectable_view);
  }
}
