/*
 * Declares the typed binding for the item_activity layout. It holds an ActivityItemPresenter in a
 * bindable field, leaves setActivityItem to the implementing subclass, and offers static inflate
 * and bind factories that end in inflateInternal or bind with R.layout.item_activity.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.ActivityItemPresenter;

public abstract class ItemActivityBinding extends ViewDataBinding {

    // variable getters
    public ActivityItemPresenter getActivityItem() {
        return mActivityItem;
    }
    @Bindable
    protected ActivityItemPresenter mActivityItem;

    // variable setters
    public abstract void setActivityItem(ActivityItemPresenter presenter);


    // inflate
    public static ItemActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil.getDefaultComponent(); the
        // component-taking variants are deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemActivityBinding)inflateInternal(inflater, R.layout.item_activity, root, attachToRoot, component);
    }

    // inflate
    public static ItemActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the view is not attached anywhere.
        return (ItemActivityBinding) inflateInternal(inflater, R.layout.item_activity, null, false, component);
    }

    // bind
    public static ItemActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_activity.
        return (ItemActivityBinding) bind(component, view, R.layout.item_activity);
    }

    /**
     * _localFieldCount tells the superclass how many observer slots the subclass will use.
     */
    protected ItemActivityBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
