/*
 * Abstract binding for the activity_welcome layout that exposes the login and registration
 * buttons, the pager indicator and the view pager as public final fields, and holds the bindable
 * WelcomePresenter. A subclass constructor hands over the four views already located in the
 * layout. The static inflate and bind overloads supply DataBindingUtil's default component where
 * none is given and delegate to the deprecated versions, which inflate or bind that layout and
 * cast the result.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.presenter.WelcomePresenter;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {

    @Bindable
    protected WelcomePresenter mPresenter;

    /**
     * Final and set once in the constructor, so the field keeps pointing at the view passed in.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton loginButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton registrationButton;

    @NonNull
    public final de.obsania.connect.ui.views.PagerIndicator welcomePagerindicator;

    @NonNull
    public final de.obsania.connect.ui.views.CustomViewPager welcomeViewpager;

    /**
     * _localFieldCount is passed to the superclass unchanged, and the four views are stored
     * exactly as given, without type or null checks here.
     */
    protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton loginButton, androidx.appcompat.widget.AppCompatButton registrationButton, de.obsania.connect.ui.views.PagerIndicator welcomePagerindicator, de.obsania.connect.ui.views.CustomViewPager welcomeViewpager) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.loginButton = loginButton;
        this.registrationButton = registrationButton;
        this.welcomePagerindicator = welcomePagerindicator;
        this.welcomeViewpager = welcomeViewpager;
    }
    /**
     * Implementations keep the presenter in mPresenter, which getPresenter returns.
     */
    public abstract void setPresenter(@Nullable WelcomePresenter Presenter);

    @Nullable
    public WelcomePresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityWelcomeBinding)ViewDataBinding.inflateInternal(inflater, de.obsania.connect.R.layout.activity_welcome, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityWelcomeBinding)ViewDataBinding.inflateInternal(inflater, de.obsania.connect.R.layout.activity_welcome, null, false, bindingComponent);
    }
    /**
     * Binds an existing view of activity_welcome instead of inflating a new one.
     */
    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityWelcomeBinding)bind(bindingComponent, view, de.obsania.connect.R.layout.activity_welcome);
    }
}
