/*
 * Declares the binding for the add-goal value layout, holding a bindable AddGoalValuePresenter.
 * Its static factories either inflate R.layout.fragment_add_goal_value or bind an already inflated
 * view. Every variant without a component argument passes DataBindingUtil's default component.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

public abstract class FragmentAddGoalValueBinding extends ViewDataBinding {
    /**
     * Marked bindable for change notifications, and getPresenter returns it as is, which is null
     * until assigned.
     */
    @Bindable
    protected de.obsania.connect.presenter.AddGoalValuePresenter mPresenter;

    /**
     * _localFieldCount tells the base class how many observable slots a subclass will register.
     */
    protected FragmentAddGoalValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPresenter(@Nullable de.obsania.connect.presenter.AddGoalValuePresenter Presenter);
    @Nullable
    public de.obsania.connect.presenter.AddGoalValuePresenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static FragmentAddGoalValueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddGoalValueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated layout is added to root. When it is false,
        // root can still supply layout parameters for the new view.
        return androidx.databinding.ViewDataBinding.<FragmentAddGoalValueBinding>inflateInternal(inflater, R.layout.fragment_add_goal_value, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAddGoalValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddGoalValueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned binding's
        // root to a view tree.
        return androidx.databinding.ViewDataBinding.<FragmentAddGoalValueBinding>inflateInternal(inflater, R.layout.fragment_add_goal_value, null, false, component);
    }
    public static FragmentAddGoalValueBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAddGoalValueBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only if view was inflated from fragment_add_goal_value.
        return (FragmentAddGoalValueBinding)bind(component, view, R.layout.fragment_add_goal_value);
    }
}
