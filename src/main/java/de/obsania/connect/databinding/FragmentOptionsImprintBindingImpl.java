/*
 * Binds the imprint layout, a RelativeLayout holding one WebView, to an OptionsImprintPresenter.
 * The presenter is observed in slot 0, and its change notifications set one of three dirty bits,
 * while bit 0x8 stands for a full refresh. executeBindings reads the URL and the WebViewClient
 * only when their masks match, sets the background color only on a full refresh, and installs the
 * client before loading the URL.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;

public class FragmentOptionsImprintBindingImpl extends FragmentOptionsImprintBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.webkit.WebView mboundView1;

    public FragmentOptionsImprintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsImprintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 1: the presenter is the only observable this binding registers.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.webkit.WebView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.OptionsImprintPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.OptionsImprintPresenter Presenter) {
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.obsania.connect.presenter.OptionsImprintPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 and re-reads both values; field id 154 sets 0x2, found only in the
     * client mask 0xb, and field id 148 sets 0x4, found only in the URL mask 0xd. For example, a
     * notification with id 148 reloads the page without touching the client; other ids are
     * ignored.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.OptionsImprintPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 148) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterUrl = null;
        de.obsania.connect.presenter.OptionsImprintPresenter presenter = mPresenter;
        android.webkit.WebViewClient presenterWebViewClient = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (presenter != null) {
                        // read presenter.url
                        presenterUrl = presenter.getUrl();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                    if (presenter != null) {
                        // read presenter.webViewClient
                        presenterWebViewClient = presenter.getWebViewClient();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The color comes from R.color.default_bg through the view's resources and is applied
            // only with bit 0x8.
            de.obsania.connect.utils.bindings.WebViewBindings.setBackgroundColor(this.mboundView1, getColorFromResource(this.mboundView1, R.color.default_bg));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Set before loadUrl, so that when both are dirty the page load already goes through
            // the new client.
            this.mboundView1.setWebViewClient(presenterWebViewClient);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Called whenever 0xd matches, even if the URL string has not changed; what a repeated
            // URL does is left to WebViewBindings.loadUrl.
            de.renvivex.mvplib.bindings.WebViewBindings.loadUrl(this.mboundView1, presenterUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.url
        flag 2 (0x4L): presenter.webViewClient
        flag 3 (0x8L): null
    flag mapping end*/
}
