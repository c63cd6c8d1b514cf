/*
 * Binds the welcome screen to a WelcomePresenter: the pager indicator's item count follows the
 * size of the presenter's mPagerItems list, and three buttons forward clicks to onLoginClick,
 * onRegistrationClick and onSkipLoginClick. Presenter and list changes set bits 0x1 and 0x2 in
 * mDirtyFlags, invalidateAll sets 0x4, and executeBindings clears the bits and updates only what
 * their masks select. Each click goes through an OnClickListener wrapper whose source id picks the
 * presenter method in _internalCallbackOnClick.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view pager has no binding expression, so it is found by id and placed in slot 5, the
        // last of the six slots requested below.
        sViewsWithIds.put(R.id.welcome_viewpager, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    /**
     * mCallback208 carries source id 1 for loginButton, mCallback209 id 2 for registrationButton,
     * and mCallback210 id 3 for mboundView3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback210;
    @Nullable
    private final android.view.View.OnClickListener mCallback209;
    @Nullable
    private final android.view.View.OnClickListener mCallback208;

    public ActivityWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 counts the observable local fields: the presenter as 0 and mPagerItems as 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (de.obsania.connect.ui.views.PagerIndicator) bindings[4]
            , (de.obsania.connect.ui.views.CustomViewPager) bindings[5]
            );
        this.loginButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.registrationButton.setTag(null);
        this.welcomePagerindicator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback210 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback209 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback208 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone matches both masks, 0x4 and 0x7, so the next pass attaches the
                // click listeners and sets the indicator count.
                mDirtyFlags = 0x4L;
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
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.WelcomePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.WelcomePresenter Presenter) {
        // The presenter is watched as local field 0; its bit 0x1 is only in mask 0x7, so a new
        // presenter updates the indicator count but does not reattach listeners.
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
        // Field 0 is the presenter and sets 0x1; field 1 is the mPagerItems list and sets 0x2;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.obsania.connect.presenter.WelcomePresenter) object, fieldId);
            case 1 :
                return onChangePresenterMPagerItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.WelcomePageItemPresenter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.WelcomePresenter Presenter, int fieldId) {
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
    private boolean onChangePresenterMPagerItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.WelcomePageItemPresenter> PresenterMPagerItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        int PresenterMPagerItemsJavaUtilListSize = 0;
        de.obsania.connect.presenter.WelcomePresenter Presenter = mPresenter;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.WelcomePageItemPresenter> PresenterMPagerItems = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (Presenter != null) {
                // read Presenter.mPagerItems
                PresenterMPagerItems = Presenter.mPagerItems;
            }
            // Re-registering points local field 1 at the list the presenter holds now, so later
            // notices from that list reach onChangePresenterMPagerItems.
            updateRegistration(1, PresenterMPagerItems);


            // A null presenter or list gives a count of 0; for example, a list of three pages
            // leads to setItemCount(indicator, 3).
            if (PresenterMPagerItems != null) {
                // read Presenter.mPagerItems.size()
                PresenterMPagerItemsJavaUtilListSize = PresenterMPagerItems.size();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on a full refresh, since the wrappers are final and do
            // not depend on the presenter.
            this.loginButton.setOnClickListener(mCallback208);
            this.mboundView3.setOnClickListener(mCallback210);
            this.registrationButton.setOnClickListener(mCallback209);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a list notice sets only 0x2; 0x2 & 0x4 is 0 while 0x2 & 0x7 is not, so only
            // the indicator count is refreshed.
            de.obsania.connect.utils.bindings.PagerIndicatorBinding.setItemCount(this.welcomePagerindicator, PresenterMPagerItemsJavaUtilListSize);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Presenter
        de.obsania.connect.presenter.WelcomePresenter Presenter = mPresenter;
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;



        // The presenter is read once into a local so the null check and the call use the same
        // object; with no presenter, every click is ignored.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        // Source ids match the wrappers built in the constructor: 1 for login, 2 for registration
        // and 3 for the skip button mboundView3; any other id does nothing.
        switch(sourceId) {
            case 3: {
                // handler(Presenter != null).onSkipLoginClick()
                if (PresenterJavaLangObjectNull) {



                    Presenter.onSkipLoginClick();
                }
                break;
            }
            case 2: {
                // handler(Presenter != null).onRegistrationClick()
                if (PresenterJavaLangObjectNull) {



                    Presenter.onRegistrationClick();
                }
                break;
            }
            case 1: {
                // handler(Presenter != null).onLoginClick()
                if (PresenterJavaLangObjectNull) {



                    Presenter.onLoginClick();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): Presenter
        flag 1 (0x2L): Presenter.mPagerItems
        flag 2 (0x4L): null
    flag mapping end*/
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
