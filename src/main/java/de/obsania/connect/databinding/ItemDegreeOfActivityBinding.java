/*
 * Binds the item_degree_of_activity layout to a DegreeOfActivityItemPresenter kept in the bindable
 * mDegreeOfActivityItem field. The static inflate and bind overloads all route to ViewDataBinding
 * with that layout id and cast the result to this type. A subclass implements
 * setDegreeOfActivityItem, and getDegreeOfActivityItem only reads back what it stored, which is
 * null before the first call.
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
import de.obsania.connect.presenter.models.DegreeOfActivityItemPresenter;

public abstract class ItemDegreeOfActivityBinding extends ViewDataBinding {
    /**
     * Null until the setter runs. The subclass writes it and also reads it during binding.
     */
    @Bindable
    protected DegreeOfActivityItemPresenter mDegreeOfActivityItem;

    protected ItemDegreeOfActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must store the presenter in mDegreeOfActivityItem, or the getter returns a
     * stale value.
     */
    public abstract void setDegreeOfActivityItem(@Nullable DegreeOfActivityItemPresenter degreeOfActivityItem);

    @Nullable
    public DegreeOfActivityItemPresenter getDegreeOfActivityItem() {
        return mDegreeOfActivityItem;
    }

    @NonNull
    public static ItemDegreeOfActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component for the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDegreeOfActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches to root only when attachToRoot is true. The cast relies on
        // item_degree_of_activity's binding class being this type.
        return (ItemDegreeOfActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_degree_of_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDegreeOfActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDegreeOfActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, without parent layout params.
        return (ItemDegreeOfActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_degree_of_activity, null, false, component);
    }

    public static ItemDegreeOfActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDegreeOfActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view inflated from item_degree_of_activity.
        return (ItemDegreeOfActivityBinding) bind(component, view, R.layout.item_degree_of_activity);
    }
}
