/*
 * Implements the binding for fragment_options_agb, tying a root RelativeLayout and a WebView to an
 * OptionsAgbPresenter. setPresenter and the presenter's property notifications set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits and reads
 * only the getters that a set bit calls for. It pushes the WebViewClient and URL into the WebView,
 * and on a full refresh it also sets the background colour. Every read and write of mDirtyFlags
 * happens under synchronized(this).
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.OptionsAgbPresenter;

public class FragmentOptionsAgbBindingImpl extends FragmentOptionsAgbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 means a new presenter, 0x2 a new webViewClient, 0x4 a new url and 0x8 a full
     * refresh; the all-ones start value is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout boundRelativeLayout;
    @NonNull
    private final android.webkit.WebView webView;

    public FragmentOptionsAgbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 2 views into an array, index 0 being the root
        // RelativeLayout and index 1 the WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsAgbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.boundRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        // The tags are cleared once the views have been picked out of the bindings array.
        this.boundRelativeLayout.setTag(null);
        this.webView = (android.webkit.WebView) bindings[1];
        this.webView.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings after construction applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x8 is in every mask executeBindings tests, so
                // this bit alone forces all updates.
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
        // 111: presenter
        if (111 == variableId) {
            setPresenter((OptionsAgbPresenter) variable);
        }
        else {
            // Any id other than the presenter's returns false, which tells the caller this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable OptionsAgbPresenter Presenter) {
        // Moves the slot-0 observer to the new presenter, so its property changes arrive in
        // onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        // Only schedules the rebind; executeBindings later applies it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered by setPresenter.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((OptionsAgbPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(OptionsAgbPresenter Presenter, int fieldId) {
        // Returning true makes the framework schedule a rebind; a property not named here returns
        // false and leaves the views alone.
        if (fieldId == 0) {
            // whole presenter changed
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 154) {
            // webViewClient changed
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 148) {
            // url changed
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
        // Taking the flags and zeroing them under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterUrl = null;
        de.obsania.connect.presenter.OptionsAgbPresenter presenter = mPresenter;
        android.webkit.WebViewClient presenterWebViewClient = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines the presenter, url and full-refresh bits; if only the url changed
            // (0x4), 0x4 & 0xd is nonzero so the URL is read, while 0x4 & 0xb is zero so the
            // client is neither read nor reset.
            if (((dirtyFlags & 0xdL) != 0) && (presenter != null)) {
                // read presenter.url
                presenterUrl = presenter.getUrl();
            }
            if (((dirtyFlags & 0xbL) != 0) && (presenter != null)) {
                // read presenter.webViewClient
                presenterWebViewClient = presenter.getWebViewClient();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Hangs only on the full-refresh bit because the colour does not come from the
            // presenter.
            de.obsania.connect.utils.bindings.WebViewBindings.setBackgroundColor(this.webView, getColorFromResource(this.webView, R.color.default_bg));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null presenter leaves presenterWebViewClient null, and that null is what gets set.
            this.webView.setWebViewClient(presenterWebViewClient);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // presenterUrl likewise stays null when no presenter is set.
            de.renvivex.mvplib.bindings.WebViewBindings.loadUrl(this.webView, presenterUrl);
        }
    }
}
