/*
 * Declares the typed view binding for the tutorial card layout. Static inflate and bind factories
 * create an instance through ViewDataBinding from R.layout.item_card_tutorial. The binding exposes
 * the root CardView as a field and holds the TutorialCardItemPresenter that the concrete subclass
 * renders. Callers first inflate or bind, then pass a presenter to setTutorialCardItem.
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
import de.obsania.connect.presenter.cards.TutorialCardItemPresenter;

public abstract class ItemCardTutorialBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTutorial;

  @Bindable
  protected TutorialCardItemPresenter mTutorialCardItem;

  protected ItemCardTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTutorial = cardTutorial;
  }

  /**
   * Abstract so the concrete binding can store the presenter and also schedule a rebind. Null is
   * accepted.
   */
  public abstract void setTutorialCardItem(@Nullable TutorialCardItemPresenter tutorialCardItem);

  @Nullable
  public TutorialCardItemPresenter getTutorialCardItem() {
    return mTutorialCardItem;
  }

  @NonNull
  public static ItemCardTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which can be null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCardTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardTutorialBinding>inflateInternal(inflater, R.layout.item_card_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCardTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is neither attached nor given parent layout params, so the caller
    // must add it to a container.
    return ViewDataBinding.<ItemCardTutorialBinding>inflateInternal(inflater, R.layout.item_card_tutorial, null, false, component);
  }

  /**
   * Wraps an existing view of the item_card_tutorial layout instead of inflating a new one.
   */
  public static ItemCardTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemCardTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCardTutorialBinding)bind(component, view, R.layout.item_card_tutorial);
  }
}
