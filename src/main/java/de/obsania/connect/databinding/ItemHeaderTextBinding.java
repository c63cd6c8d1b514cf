/*
 * Gives typed access to the two text views of item_header_text, held in final fields that the
 * generated subclass sets once. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, either under a parent with an attach flag or detached. The bind
 * overloads wrap a root that was inflated earlier. The short overloads pass DataBindingUtil's
 * default component, and the code that inflates the card writes the texts.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

/**
 * Typed references for R.layout.item_header_text, a notification card with title and description.
 * The layout has no variables: its views are filled by the code that inflates it.
 */
public abstract class ItemHeaderTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * _localFieldCount counts the observable fields the subclass watches; for this layout it is 0.
   */
  protected ItemHeaderTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textDescription, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemHeaderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the registered default binding component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the returned root view is
    // not added to it.
    return ViewDataBinding.<ItemHeaderTextBinding>inflateInternal(inflater, R.layout.item_header_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container.
    return ViewDataBinding.<ItemHeaderTextBinding>inflateInternal(inflater, R.layout.item_header_text, null, false, component);
  }

  public static ItemHeaderTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_header_text layout carrying its binding tag.
    return (ItemHeaderTextBinding)bind(component, view, R.layout.item_header_text);
  }
}
