/*
 * Gives typed access to the four id-bearing views of the header image card, plus the usual ways to
 * get a binding. A binding comes from inflating R.layout.item_header_image or from bind on a view
 * inflated from it. The binding only carries views, which the implementation maps and passes to
 * the protected constructor.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

/**
 * Typed references for R.layout.item_header_image, a notification card with image, title, progress
 * bar and a button. The layout has no variables: its views are filled by the code that inflates
 * it.
 */
public abstract class ItemHeaderImageBinding extends ViewDataBinding {
  /**
   * Final; assigned once in the constructor and valid for the binding's life.
   */
  @NonNull
  public final Button buttonKnow;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textTitle;

  /**
   * Views arrive in parameter order; the implementation casts each mapped slot to the matching
   * type before passing it.
   */
  protected ItemHeaderImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonKnow, ImageView deviceImage, ProgressBar progress, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonKnow = buttonKnow;
    this.deviceImage = deviceImage;
    this.progress = progress;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the card to root; false uses root only for layout params.
    return ViewDataBinding.<ItemHeaderImageBinding>inflateInternal(inflater, R.layout.item_header_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderImageBinding>inflateInternal(inflater, R.layout.item_header_image, null, false, component);
  }

  public static ItemHeaderImageBinding bind(@NonNull View view) {
    // Default-component form of the bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_header_image layout carrying its binding tag.
    return (ItemHeaderImageBinding)bind(component, view, R.layout.item_header_image);
  }
}
