/*
 * Declares the binding for the item_card_slideshow layout. It exposes the card root and the device
 * RecyclerView as public fields, and holds the bindable DeviceRangeCardItemPresenter whose setter
 * the implementation supplies. It also offers static inflate and bind factories: the plain ones
 * pass DataBindingUtil's default component to the deprecated Object-typed overloads, which resolve
 * the layout through ViewDataBinding.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.presenter.cards.DeviceRangeCardItemPresenter;

public abstract class ItemCardSlideshowBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardSlideshow;

  @NonNull
  public final RecyclerView deviceItemsRecycler;

  /**
   * Written by setSlideShowItem in the implementation, and null until a presenter is assigned.
   */
  @Bindable
  protected DeviceRangeCardItemPresenter mSlideShowItem;

  /**
   * _localFieldCount is the number of observable slots the implementation registers; both views
   * arrive already located in the layout.
   */
  protected ItemCardSlideshowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardSlideshow, RecyclerView deviceItemsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSlideshow = cardSlideshow;
    this.deviceItemsRecycler = deviceItemsRecycler;
  }

  public abstract void setSlideShowItem(@Nullable DeviceRangeCardItemPresenter slideShowItem);

  @Nullable
  public DeviceRangeCardItemPresenter getSlideShowItem() {
    return mSlideShowItem;
  }

  @NonNull
  public static ItemCardSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCardSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ItemCardSlideshowBinding>inflateInternal(inflater, de.obsania.connect.R.layout.item_card_slideshow, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCardSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the binding's root to a
    // container itself.
    return ViewDataBinding.<ItemCardSlideshowBinding>inflateInternal(inflater, de.obsania.connect.R.layout.item_card_slideshow, null, false, component);
  }

  @NonNull
  public static ItemCardSlideshowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCardSlideshowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an item_card_slideshow layout, and the returned
    // binding is cast to this type.
    return (ItemCardSlideshowBinding)bind(component, view, de.obsania.connect.R.layout.item_card_slideshow);
  }
}
