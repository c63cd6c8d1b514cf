/*
 * Declares the binding type for the fragment_add_goal_slider layout, holding an
 * AddGoalSliderPresenter that subclasses must store through setPresenter. Every inflate and bind
 * overload without a component fetches DataBindingUtil's default one and delegates to the overload
 * that takes it explicitly.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAddGoalSliderBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable slots the concrete subclass will register.
     */
    protected FragmentAddGoalSliderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must assign mPresenter, because getPresenter returns that field directly.
     */
    public abstract void setPresenter(@Nullable de.obsania.connect.presenter.AddGoalSliderPresenter Presenter);

    @Nullable
    public de.obsania.connect.presenter.AddGoalSliderPresenter getPresenter() {return this.mPresenter;}

    /**
     * Marked bindable so a change can be reported for the presenter variable.
     */
    @Bindable
    protected de.obsania.connect.presenter.AddGoalSliderPresenter mPresenter;

    @NonNull
    public static FragmentAddGoalSliderBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                       @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated

    public static FragmentAddGoalSliderBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                       @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the slider layout into root, attaching it only when
        // attachToRoot is true, and returns the binding for the new views.
        return ViewDataBinding.<FragmentAddGoalSliderBinding>inflateInternal(inflater,de.obsania.connect.R.layout.fragment_add_goal_slider, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAddGoalSliderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated

    public static FragmentAddGoalSliderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the views are inflated without a parent and left unattached.
        return ViewDataBinding.<FragmentAddGoalSliderBinding>inflateInternal(inflater,de.obsania.connect.R.layout.fragment_add_goal_slider, null, false, component);
    }

    @NonNull
    public static FragmentAddGoalSliderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated

    public static FragmentAddGoalSliderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the lookup check that the view belongs to this layout before the
        // cast.
        return (FragmentAddGoalSliderBinding)bind(component, view, de.obsania.connect.R.layout.fragment_add_goal_slider);
    }

}
