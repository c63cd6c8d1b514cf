/*
 * Declares the binding type for the item_card_overview layout: it exposes the CardView root and a
 * RelativeLayout, holds an OverviewCardItemPresenter, and offers static inflate and bind
 * factories. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which inflate or bind R.layout.item_card_overview. Subclasses supply
 * setOverviewItem.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.cards.OverviewCardItemPresenter;

public abstract class ItemCardOverviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardOverview;

  @NonNull
  public final RelativeLayout typeIcon;

  /**
   * Bindable field returned by getOverviewItem; it is written only through a subclass's
   * setOverviewItem.
   */
  @Bindable
  protected OverviewCardItemPresenter mOverviewItem;

  protected ItemCardOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardOverview, RelativeLayout typeIcon) {
    // The subclass passes its own count of local observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOverview = cardOverview;
    this.typeIcon = typeIcon;
  }

  public abstract void setOverviewItem(@Nullable OverviewCardItemPresenter overviewItem);

  @Nullable
  public OverviewCardItemPresenter getOverviewItem() {
    return mOverviewItem;
  }

  @NonNull
  public static ItemCardOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardOverviewBinding>inflateInternal(inflater, R.layout.item_card_overview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ItemCardOverviewBinding>inflateInternal(inflater, R.layout.item_card_overview, null, false, component);
  }

  @NonNull
  public static ItemCardOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_card_overview.
    return (ItemCardOverviewBinding)bind(component, view, R.layout.item_card_overview);
  }
}
