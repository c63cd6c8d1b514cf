/*
 * Binds a web-view screen to a WebViewPresenter: the presenter's url is loaded into the WebView,
 * and its mProgressVisible flag shows or hides the FrameLayout mboundView2. setPresenter and the
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits and touches only the views whose masks they hit. Bit 0x1 tracks
 * mProgressVisible, 0x2 the presenter, 0x4 presenter field 148, and 0x8 a full refresh from
 * invalidateAll, which the constructor calls so the first pass fills every view.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ProgressBar has no binding expression, so it is found by id and stored in slot 3,
        // the last of the four slots requested in the constructor.
        sViewsWithIds.put(R.id.progress, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ActivityWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the number of observable local fields, ids 0 and 1 as dispatched in
     * onFieldChange.
     */
    private ActivityWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of OR-ing them in; 0x8 alone lies in both masks
                // 0xb and 0xe, so the next pass recomputes both visibility and URL.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 111 is accepted and routed to setPresenter; any other id returns false
        // so the caller knows it was not applied.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.WebViewPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.WebViewPresenter Presenter) {
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 is in both masks, so a new presenter refreshes visibility and reloads the URL on
        // the next pass.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registered mProgressVisible observable and 1 the presenter; an
        // unknown id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.WebViewPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMProgressVisible(androidx.databinding.ObservableBoolean PresenterMProgressVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.WebViewPresenter Presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // A notice for field 148 sets only 0x4, which mask 0xe covers and 0xb does not, so the
            // URL is reloaded while visibility is left alone.
            case 148: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a change arriving during this pass
        // sets a fresh bit that is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String PresenterUrl = null;
        boolean PresenterMProgressVisibleGet = false;
        int mboundView2Visibility = 0;
        de.obsania.connect.presenter.WebViewPresenter Presenter = mPresenter;
        androidx.databinding.ObservableBoolean PresenterMProgressVisible = null;

        if ((dirtyFlags & 0xbL) != 0) {



                    if (Presenter != null) {
                        // read Presenter.mProgressVisible
                        PresenterMProgressVisible = Presenter.mProgressVisible;
                    }
                    // Re-registers local field 0 with the ObservableBoolean the presenter holds
                    // now, so a replaced observable is watched instead of the old one.
                    updateRegistration(0, PresenterMProgressVisible);


                    if (PresenterMProgressVisible != null) {
                        // read Presenter.mProgressVisible.get()
                        PresenterMProgressVisibleGet = PresenterMProgressVisible.get();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(PresenterMProgressVisibleGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read Presenter.mProgressVisible.get() ? View.VISIBLE : View.GONE
                    mboundView2Visibility = ((PresenterMProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a progress change sets only 0x1, and 0x1 & 0xe is 0, so this block and loadUrl
        // are skipped and the page is not reloaded.
        if ((dirtyFlags & 0xeL) != 0) {


                    if (Presenter != null) {
                        // read Presenter.url
                        PresenterUrl = Presenter.getUrl();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            de.renvivex.mvplib.bindings.WebViewBindings.loadUrl(this.webView, PresenterUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
