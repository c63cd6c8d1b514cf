/*
 * Binds the item_card_value_day layout to a ValueDayCardItemPresenter. It exposes the card, the
 * swipe container with its front and delete frames, three text views and a type icon, and keeps
 * the presenter in a bindable field. Each static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or the base bind, always with the same layout id, and casts the
 * result to this type. A subclass implements setStatisticDayItem, and getStatisticDayItem only
 * returns what that setter stored, or null before the first call.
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
import de.obsania.connect.presenter.cards.ValueDayCardItemPresenter;
import de.obsania.connect.utils.swipereveallayout.SwipeRevealLayout;

public abstract class ItemCardValueDayBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardValueDay;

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
    public final RelativeLayout typeIcon;

    /**
     * The subclass setter writes this field, and getStatisticDayItem and the binding logic read
     * it. It is null until a presenter is set.
     */
    @Bindable
    protected ValueDayCardItemPresenter mStatisticDayItem;

    protected ItemCardValueDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      CardView cardValueDay, FrameLayout deleteLayout, FrameLayout frontLayout,
                                      SwipeRevealLayout swipeLayout, TextView textDeleteTile, TextView textExport,
                                      TextView textShare, RelativeLayout typeIcon) {
        // _localFieldCount tells the base class how many observable values this binding may
        // register listeners on.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardValueDay = cardValueDay;
        this.deleteLayout = deleteLayout;
        this.frontLayout = frontLayout;
        this.swipeLayout = swipeLayout;
        this.textDeleteTile = textDeleteTile;
        this.textExport = textExport;
        this.textShare = textShare;
        this.typeIcon = typeIcon;
    }

    /**
     * An implementation must store the argument in mStatisticDayItem, because getStatisticDayItem
     * reads only that field.
     */
    public abstract void setStatisticDayItem(@Nullable ValueDayCardItemPresenter statisticDayItem);

    @Nullable
    public ValueDayCardItemPresenter getStatisticDayItem() {
        return mStatisticDayItem;
    }

    @NonNull
    public static ItemCardValueDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so any binding adapters supplied through it
        // apply to this inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCardValueDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated card is added to root. When root is null, no
        // parent layout params are applied. The cast holds only if the layout's binding class is
        // this type.
        return (ItemCardValueDayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_card_value_day, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCardValueDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCardValueDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the view itself, and layout params
        // from a container are not used.
        return (ItemCardValueDayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_card_value_day, null, false, component);
    }

    public static ItemCardValueDayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCardValueDayBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_card_value_day instead of inflating a new one.
        return (ItemCardValueDayBinding) bind(component, view, R.layout.item_card_value_day);
    }
}
