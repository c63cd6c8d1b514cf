/*
 * Declares the user slot screen's binding, which exposes one public view, the button container,
 * and a bindable UserSlotPresenter slot. Static factories inflate the fragment_user_slot layout or
 * bind a view already inflated from it, and each returns the concrete binding under this type. A
 * subclass supplies setPresenter and passes the located container to the protected constructor.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.presenter.UserSlotPresenter;

public abstract class FragmentUserSlotBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout buttonContainer;
    // variables
    @Nullable
    @Bindable
    protected UserSlotPresenter mPresenter;

    /**
     * Implementations store the presenter in mPresenter. getPresenter returns it as is, or null if
     * none has been set.
     */
    public abstract void setPresenter(@Nullable de.obsania.connect.presenter.UserSlotPresenter presenter);
    @Nullable
    public de.obsania.connect.presenter.UserSlotPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * _localFieldCount sizes the base class's observable registration slots, and buttonContainer
     * arrives already found in the inflated tree.
     */
    protected FragmentUserSlotBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.LinearLayout buttonContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
    }
    @NonNull
    public static FragmentUserSlotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserSlotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root. Otherwise root only
        // supplies layout parameters.
        return (FragmentUserSlotBinding)ViewDataBinding.inflateInternal(inflater, de.obsania.connect.R.layout.fragment_user_slot, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUserSlotBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserSlotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without any parent, leaving the root view detached.
        return (FragmentUserSlotBinding)ViewDataBinding.inflateInternal(inflater, de.obsania.connect.R.layout.fragment_user_slot, null, false, component);
    }
    public static FragmentUserSlotBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUserSlotBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Expects a view inflated from fragment_user_slot, since the result is cast to this
        // binding type.
        return (FragmentUserSlotBinding)bind(component, view, de.obsania.connect.R.layout.fragment_user_slot);
    }
}
