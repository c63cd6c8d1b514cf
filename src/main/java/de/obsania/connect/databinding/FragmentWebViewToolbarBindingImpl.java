/*
 * Binds a WebViewPresenter to a WebView: it sets the WebView's client, loads the presenter's url
 * and, on the first pass only, applies the default background color. Setting the presenter or a
 * change notification from it sets bits in mDirtyFlags. executeBindings takes and clears them
 * under a lock and reapplies only the parts whose masks match.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;
import de.obsania.connect.presenter.WebViewPresenter;

public class FragmentWebViewToolbarBindingImpl extends FragmentWebViewToolbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because the only views needed (the root and the WebView) are found through their
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentWebViewToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root RelativeLayout in slot 0 and the WebView in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentWebViewToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, because only the presenter itself is observed.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each view's tag is cleared once the view has been found, so the tag is free after
        // mapping.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone suffices because masks 0xb and 0xd both contain it. The first pass
                // therefore sets the background, the client and the url.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 111 is accepted and routed to setPresenter; any other id returns false.
        if (111 == variableId) {
            setPresenter((WebViewPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable WebViewPresenter Presenter) {
        // Slot 0 listens to the presenter; replacing the presenter moves the listener to the new
        // one.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1 is in both 0xb and 0xd, so a new presenter reapplies both the client and the
            // url.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((WebViewPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(WebViewPresenter Presenter, int fieldId) {
        // Field id 0 means the whole presenter changed and marks 0x1, so everything is reapplied.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 154) {
            // Field id 154 marks 0x2, which only mask 0xb contains, so only the WebViewClient is
            // set again.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 148) {
            // Field id 148 marks 0x4, which only mask 0xd contains, so only the url is loaded
            // again.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared under the lock, so a notification during this pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String PresenterUrl = null;
        android.webkit.WebViewClient PresenterWebViewClient = null;
        WebViewPresenter Presenter = mPresenter;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // With no presenter, PresenterUrl stays null and null is passed to loadUrl.
                    if (Presenter != null) {
                        // read Presenter.url
                        PresenterUrl = Presenter.getUrl();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (Presenter != null) {
                        // read Presenter.webViewClient
                        PresenterWebViewClient = Presenter.getWebViewClient();
                    }
            }
        }
        // 0x8 is set only by invalidateAll, so the background is applied once, from
        // R.color.default_bg resolved through the WebView.
        if ((dirtyFlags & 0x8L) != 0) {

            de.obsania.connect.utils.bindings.WebViewBindings.setBackgroundColor(this.webView, getColorFromResource(this.webView, R.color.default_bg));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null presenter passes a null client.
            this.webView.setWebViewClient(PresenterWebViewClient);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs on each pass where 0x1, 0x4 or 0x8 is set, so the url is reloaded on each such
            // change.
            de.renvivex.mvplib.bindings.WebViewBindings.loadUrl(this.webView, PresenterUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter
        flag 1 (0x2L): Presenter.url
        flag 2 (0x4L): Presenter.webViewClient
        flag 3 (0x8L): null
    flag mapping end*/
}
