/*
 * Abstract binding for the item_card_feedback layout that exposes the card view as a field, holds
 * the FeedbackCardItemPresenter variable and offers static factories that inflate or bind the
 * layout and return the concrete subclass.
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

import de.obsania.connect.R;
import de.obsania.connect.presenter.cards.FeedbackCardItemPresenter;

/**
 * Base class for inflating the layout and handling setup of the generated version.
 */
public abstract class ItemCardFeedbackBinding extends ViewDataBinding {

    /**
     * Supplied by the subclass constructor; public and final so callers can reach the card
     * directly after inflation or binding.
     */
    public final CardView mcardItemFeedback;

    @Bindable
    protected FeedbackCardItemPresenter mFeedbackCardItem;

    /**
     * Receives the CardView the subclass has already located, plus the number of observed slots
     * passed to the base class.
     */
    protected ItemCardFeedbackBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, CardView cardItemFeedback) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.mcardItemFeedback = cardItemFeedback;
    }

    public FeedbackCardItemPresenter getFeedbackCardItem() {
        return mFeedbackCardItem;
    }

    /**
     * Abstract so the subclass can register the presenter for change tracking and mark its views
     * dirty.
     */
    public abstract void setFeedbackCardItem(FeedbackCardItemPresenter FeedbackCardItem);

    @NonNull
    public static ItemCardFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCardFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the new view is added to root, and the cast assumes the
        // layout's binding class extends this type.
        return (ItemCardFeedbackBinding) ViewDataBinding.<ItemCardFeedbackBinding>inflateInternal(inflater, R.layout.item_card_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCardFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCardFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false creates the view unattached, so no parent layout
        // params are applied.
        return (ItemCardFeedbackBinding) ViewDataBinding.<ItemCardFeedbackBinding>inflateInternal(inflater, R.layout.item_card_feedback, null, false, bindingComponent);
    }
    public static ItemCardFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCardFeedbackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from item_card_feedback, because the layout id selects the binding
        // class that is cast here.
        return (ItemCardFeedbackBinding)bind(bindingComponent, view, R.layout.item_card_feedback);
    }

}
