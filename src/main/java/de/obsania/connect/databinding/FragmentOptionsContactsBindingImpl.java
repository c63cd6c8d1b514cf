/*
 * Binds an OptionsContactsPresenter to a WebView inside a RelativeLayout, applying a background
 * color from resources, the presenter's WebViewClient and the URL to load. The presenter is the
 * only observable, in slot 0, and its notifications arrive through onChangePresenter, which turns
 * the field id into a dirty bit. executeBindings later reads those bits and refreshes only the
 * affected WebView settings. The bits are: 0x1 for a presenter swap or whole-object change, 0x2
 * for field id 154, 0x4 for field id 148 and 0x8 for a full refresh.
 */
package de.obsania.connect.databinding;

import android.view.View;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;
import de.obsania.connect.utils.bindings.WebViewBindings;

public class FragmentOptionsContactsBindingImpl extends FragmentOptionsContactsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.webkit.WebView mboundView1;

    // bit flags marking which bindings have to be re-evaluated
    private long mDirtyFlags = -1L;

    public FragmentOptionsContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root layout and index 1 the WebView. Neither is
        // exposed as a public field, so the superclass constructor receives no view arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for the presenter.
        super(bindingComponent, root, 1
            );
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.webkit.WebView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full refresh pending, so the first binding pass sets the background color,
        // which is applied only on full refreshes.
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
        // Id 111 is the presenter variable, the same id that setPresenter announces through
        // notifyPropertyChanged; any other id returns false.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.OptionsContactsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.OptionsContactsPresenter Presenter) {
        // Registers the presenter in slot 0 so that its property notifications reach
        // onFieldChange. A null presenter clears the slot.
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
                return onChangePresenter((de.obsania.connect.presenter.OptionsContactsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.OptionsContactsPresenter Presenter, int fieldId) {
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
            // Clearing the flags while still holding the lock keeps notifications that arrive
            // during the updates for the next pass.
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.OptionsContactsPresenter presenter = mPresenter;
        java.lang.String presenterUrl = null;
        WebViewClient presenterWebViewClient = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1, so the URL is read again on a full refresh, a presenter
            // change or field 148, but not on field 154.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (presenter != null) {
                        // read presenter.url
                        presenterUrl = presenter.getUrl();
                    }
            }
            // 0xb is 0x8 | 0x2 | 0x1, so the WebViewClient is fetched again on a full refresh, a
            // presenter change or field 154.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (presenter != null) {
                        // read presenter.webViewClient
                        presenterWebViewClient = presenter.getWebViewClient();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the full-refresh bit reaches here, so the background is set once after
            // construction or invalidateAll and not on presenter changes. This WebViewBindings is
            // the app's own class, unlike the mvplib one used for loadUrl.
            WebViewBindings.setBackgroundColor(this.mboundView1, getColorFromResource(mboundView1, R.color.default_bg));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs before the URL load below, so when both change in one pass the load starts with
            // the new client already attached. A null presenter passes null.
            this.mboundView1.setWebViewClient(presenterWebViewClient);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: after construction the flags are 0x8, so all three updates run. A later
            // field 148 notification sets 0x4, and only this load runs again, using the
            // presenter's current URL.
            de.renvivex.mvplib.bindings.WebViewBindings.loadUrl(this.mboundView1, presenterUrl);
        }
    }
}
