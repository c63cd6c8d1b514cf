/*
 * Abstract binding for the manage_user_slot_fragment layout that holds the button_container view
 * and the current ManageUserSlotPresenter. The static inflate and bind factories all resolve
 * R.layout.manage_user_slot_fragment through ViewDataBinding helpers. The overloads without a
 * component argument fill in DataBindingUtil's default component. Storing a new presenter and
 * scheduling the views' refresh is left to setPresenter in the subclass, while getPresenter
 * returns the stored field.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.ManageUserSlotPresenter;

public abstract class ManageUserSlotFragmentBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the subclass maps for the button_container
     * id, so it is available without a lookup.
     */
    @NonNull
    public final LinearLayout buttonContainer;
    @Bindable
    protected ManageUserSlotPresenter mPresenter;

    protected ManageUserSlotFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttonContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
    }

    /**
     * ManageUserSlotFragmentBindingImpl stores the value in mPresenter, marks every
     * presenter-derived value dirty and requests a rebind; a null presenter is accepted and leaves
     * the bound views in their empty state.
     */
    public abstract void setPresenter(@Nullable ManageUserSlotPresenter presenter);

    @Nullable
    public ManageUserSlotPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Delegates to the four-argument overload with the default component; with attachToRoot false
     * the returned root is not added to root.
     */
    @NonNull
    public static ManageUserSlotFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ManageUserSlotFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout resource and returns the binding created for it, typed to this
        // class.
        return ViewDataBinding.<ManageUserSlotFragmentBinding>inflateInternal(inflater, R.layout.manage_user_slot_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ManageUserSlotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root belongs to no view
        // group until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ManageUserSlotFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ManageUserSlotFragmentBinding>inflateInternal(inflater, R.layout.manage_user_slot_fragment, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from manage_user_slot_fragment instead of inflating a
     * new one.
     */
    public static ManageUserSlotFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ManageUserSlotFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from manage_user_slot_fragment, because
        // that layout id selects which binding class is created.
        return (ManageUserSlotFragmentBinding)bind(component, view, R.layout.manage_user_slot_fragment);
    }
}
