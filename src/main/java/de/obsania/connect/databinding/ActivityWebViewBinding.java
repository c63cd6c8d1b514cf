/*
 * Declares the binding type for the activity_web_view layout. Besides the bindable
 * WebViewPresenter, it exposes the layout's ProgressBar and WebView as public final fields, handed
 * in through the constructor so callers can reach them directly from the binding. Static factories
 * inflate the layout or bind an existing view from it; the ones without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads that do the work.
 */
package de.obsania.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.WebViewPresenter;

public abstract class ActivityWebViewBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor and never reassigned, so callers can hold on to it for the
     * binding's lifetime.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final WebView webView;

    /**
     * Null until setPresenter is called; getPresenter returns it as stored.
     */
    @Bindable
    protected WebViewPresenter mPresenter;

    /**
     * Takes the two views after the usual three arguments, so a subclass must have resolved them
     * before it calls this constructor.
     */
    protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progress, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.webView = webView;
    }

    public abstract void setPresenter(@Nullable WebViewPresenter presenter);

    @Nullable
    public WebViewPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_web_view, and the cast assumes the binding mapped to that
        // layout is this type.
        return (ActivityWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false return a root view that the caller must attach
        // itself.
        return (ActivityWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be inflated from activity_web_view, or the cast on the returned binding
        // fails.
        return (ActivityWebViewBinding)bind(bindingComponent, view, R.layout.activity_web_view);
    }
}
