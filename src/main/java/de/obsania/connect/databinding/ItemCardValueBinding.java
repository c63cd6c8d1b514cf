/*
 * Declares the typed view binding for the value card layout. Static inflate and bind factories
 * build it from R.layout.item_card_value through ViewDataBinding. The constructor stores each
 * named view of the card once as a final field, so callers reach the swipe, front, delete and text
 * views directly. The ValueCardItemPresenter passed to setStatisticItem supplies the data that the
 * concrete binding renders.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.cards.ValueCardItemPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.swipereveallayout.SwipeRevealLayout;

public abstract class ItemCardValueBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final FrameLayout frontLayout;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView textDeleteTile;

  @NonNull
  public final TextView textExport;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final CustomFontTextView textUnit;

  @NonNull
  public final RelativeLayout typeIcon;

  @Bindable
  protected ValueCardItemPresenter mStatisticItem;

  /**
   * The subclass must pass the views in exactly this order. The types repeat (two FrameLayouts,
   * three TextViews), so swapped arguments would still compile but wire the wrong views.
   */
  protected ItemCardValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout deleteLayout, FrameLayout frontLayout,
      SwipeRevealLayout swipeLayout, TextView textDeleteTile, TextView textExport,
      TextView textShare, CustomFontTextView textUnit, RelativeLayout typeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.deleteLayout = deleteLayout;
    this.frontLayout = frontLayout;
    this.swipeLayout = swipeLayout;
    this.textDeleteTile = textDeleteTile;
    this.textExport = textExport;
    this.textShare = textShare;
    this.textUnit = textUnit;
    this.typeIcon = typeIcon;
  }

  /**
   * Abstract so the concrete binding can store the presenter and schedule a rebind. Null is
   * accepted.
   */
  public abstract void setStatisticItem(@Nullable ValueCardItemPresenter statisticItem);

  @Nullable
  public ValueCardItemPresenter getStatisticItem() {
    return mStatisticItem;
  }

  @NonNull
  public static ItemCardValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default DataBindingComponent, which can be null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCardValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller adds the
    // returned view itself.
    return ViewDataBinding.<ItemCardValueBinding>inflateInternal(inflater, R.layout.item_card_value, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCardValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the card gets no parent layout params, and the
    // caller must attach it.
    return ViewDataBinding.<ItemCardValueBinding>inflateInternal(inflater, R.layout.item_card_value, null, false, component);
  }

  public static ItemCardValueBinding bind(@NonNull View view) {
    // Wraps an existing view of the item_card_value layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemCardValueBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCardValueBinding)bind(component, view, R.layout.item_card_value);
  }
}
