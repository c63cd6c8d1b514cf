/*
 * Declares the binding type for the activity_splash layout, holding a bindable WelcomePresenter
 * with an abstract setter and a plain getter. Static factories either inflate that layout or bind
 * an existing view from it. The overloads without a component argument forward DataBindingUtil's
 * default component to the deprecated overloads, which call ViewDataBinding.inflateInternal or
 * bind with the splash layout id and cast the result to this type.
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
import de.obsania.connect.presenter.WelcomePresenter;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    /**
     * Null until setPresenter is called; getPresenter returns it as stored.
     */
    @Bindable
    protected WelcomePresenter mPresenter;

    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(@Nullable WelcomePresenter presenter);

    @Nullable
    public WelcomePresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on the binding mapped to R.layout.activity_splash being this type.
        return (ActivitySplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false leave the returned root view unattached, so the
        // caller adds it to the screen.
        return (ActivitySplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from activity_splash, or the cast on the binding returned for that
        // layout id fails.
        return (ActivitySplashBinding)bind(bindingComponent, view, R.layout.activity_splash);
    }
}
