/*
 * Gives typed access to the four id-bearing views of the recommendation item, plus the usual ways
 * to get a binding. A binding comes from inflating R.layout.item_device_recommendation or from
 * bind on a view already inflated from it. The binding only carries views: the implementation
 * picks them from the layout and passes them to the protected constructor.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

/**
 * Typed references for R.layout.item_device_recommendation, one recommended device: its image, its
 * name and a buy link. The layout has no variables: its views are filled by the code that inflates
 * it.
 */
public abstract class ItemDeviceRecommendationBinding extends ViewDataBinding {
  /**
   * Final; assigned once in the constructor and valid for the binding's life.
   */
  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final RelativeLayout relativeDevice;

  @NonNull
  public final TextView textBuyNow;

  @NonNull
  public final TextView textDeviceName;

  /**
   * Views arrive in the declared parameter order. Swapping the two TextView arguments would
   * compile and run, but the wrong views would be bound.
   */
  protected ItemDeviceRecommendationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deviceImage, RelativeLayout relativeDevice, TextView textBuyNow, TextView textDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceImage = deviceImage;
    this.relativeDevice = relativeDevice;
    this.textBuyNow = textBuyNow;
    this.textDeviceName = textDeviceName;
  }

  @NonNull
  public static ItemDeviceRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ItemDeviceRecommendationBinding>inflateInternal(inflater, R.layout.item_device_recommendation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceRecommendationBinding>inflateInternal(inflater, R.layout.item_device_recommendation, null, false, component);
  }

  public static ItemDeviceRecommendationBinding bind(@NonNull View view) {
    // Default-component form of the bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceRecommendationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_device_recommendation layout carrying its binding tag.
    return (ItemDeviceRecommendationBinding)bind(component, view, R.layout.item_device_recommendation);
  }
}
