/*
 * Connects the login screen's views to a LoginPresenter. Setting the presenter, or a change in one
 * of its observed values, sets bits in mDirtyFlags. The next rebind pass in executeBindings copies
 * only the affected presenter values into the views. The three click listeners built in the
 * constructor each carry a source id, and clicks return through _internalCallbackOnClick, which
 * calls the presenter held at click time. The constructor ends with invalidateAll, so the first
 * pass binds every view, including fixed texts and listeners that later passes skip. mDirtyFlags
 * is only touched inside synchronized(this) blocks.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

/**
 * Implementing the callback Listener lets a single method, _internalCallbackOnClick, serve all
 * three clickable views; the source id given to each listener tells them apart.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have layout ids but no binding expressions are found by id, not by binding
        // tag, and put into slots 12 to 15 of the bindings array; the constructor casts by those
        // same slot numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 12);
        sViewsWithIds.put(R.id.login_edittext_container, 13);
        sViewsWithIds.put(R.id.edittext_password, 14);
        sViewsWithIds.put(R.id.show_password, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Second mail field: its text follows currentMail, and its edits go to the presenter's
     * reset-mail listener.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontEditText mboundView10;
    /**
     * Visibility follows mProgressVisible through convertBooleanToVisibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Set to VISIBLE when mProgressVisible is true and GONE when it is false.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    /**
     * Visibility follows mSliderExpanded through convertBooleanToVisibility.
     */
    @NonNull
    private final android.view.View mboundView8;
    /**
     * Panel state follows mSliderExpanded through SlidingLayoutBinding.setPanelState.
     */
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback57;
    /**
     * mCallback55 carries source id 1, mCallback56 id 2 and mCallback57 id 3;
     * _internalCallbackOnClick turns these into login, password-forgotten and no-account clicks.
     */
    private final android.view.View.OnClickListener mCallback55;
    private final android.view.View.OnClickListener mCallback56;
    // runtime flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills 16 slots, one for each bound or id-mapped
     * view. The private constructor casts the slots by index, so a change to the layout's views
     * must keep the count and indices in step.
     */
    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed up is the number of observed local fields: slot 0 is the presenter, and slots 1
     * and 2 are its two ObservableBoolean fields. These match the slot ids used in
     * updateRegistration and onFieldChange.
     */
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[12]
            , (de.obsania.connect.ui.templates.CustomFontEditText) bindings[2]
            , (de.obsania.connect.ui.templates.CustomFontEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[4]
            , (de.obsania.connect.ui.views.TwinButtonLayout) bindings[11]
            , (android.widget.ImageView) bindings[15]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.edPassword.setTag(null);
        this.edittextMail.setTag(null);
        this.loginBtn.setTag(null);
        this.loginNoAccount.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (de.obsania.connect.ui.templates.CustomFontEditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[9];
        this.mboundView9.setTag(null);
        this.overlayTextview.setTag(null);
        this.searchDeviceButton.setTag(null);
        // Stores this binding on the root view so that it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback57 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback55 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback56 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        // invalidateAll sets only flag 5 (0x20), but every mask tested in executeBindings includes
        // 0x20. The first pass therefore sets all views even before any presenter exists, and
        // presenter-derived values fall back to null, 0 or false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending bits; 0x20 alone already makes
                // every section run again.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a single property flag, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 63 is accepted; any other id returns false, which tells the caller this layout
        // has no such variable. An object for id 63 that is not a LoginPresenter fails at the
        // cast.
        boolean variableSet = true;
        // 63: binding id of loginPresenter
        if (63 == variableId) {
            setLoginPresenter((de.obsania.connect.presenter.LoginPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginPresenter(@Nullable de.obsania.connect.presenter.LoginPresenter LoginPresenter) {
        // updateRegistration on slot 0 moves the property observer from the old presenter to the
        // new one, so later property changes reach onChangeLoginPresenter. A null presenter leaves
        // slot 0 without an observer. Flag 0 then marks every presenter-derived section dirty, and
        // requestRebind schedules the pass.
        updateRegistration(0, LoginPresenter);
        this.mLoginPresenter = LoginPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids here are the ones passed to updateRegistration. An unknown slot returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginPresenter((de.obsania.connect.presenter.LoginPresenter) object, fieldId);
            case 1 :
                return onChangeLoginPresenterMProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLoginPresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginPresenter(de.obsania.connect.presenter.LoginPresenter LoginPresenter, int fieldId) {
        // _all means any property may have changed, so flag 0 reruns every presenter-derived
        // section. A single property sets only its own bit. For example, maxPasswordLength sets
        // 0x8, which matches only the 0x29 test, so only setMaxLength runs. Property ids not
        // listed here return false.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 72: binding id of maxPasswordLength
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 21: binding id of currentMail
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginPresenterMProgressVisible(androidx.databinding.ObservableBoolean LoginPresenterMProgressVisible, int fieldId) {
        // ObservableBoolean.set reports through notifyChange, which uses _all, so that id is the
        // only one that marks flag 1. Flag 1 feeds only the 0x23 sections.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginPresenterMSliderExpanded(androidx.databinding.ObservableBoolean LoginPresenterMSliderExpanded, int fieldId) {
        // As with the progress flag, a change here sets flag 2, which feeds only the 0x25
        // sections.
        if (fieldId == de.obsania.connect.BR._all) {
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
            // The mask is copied and cleared in one locked step. A change reported while this pass
            // runs therefore sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when mLoginPresenter is null.
        java.lang.String loginPresenterCurrentMail = null;
        boolean loginPresenterMProgressVisibleGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoginPresenterMProgressVisible = false;
        de.obsania.connect.ui.views.TwinButtonLayout.TwinButtonClickListener loginPresenterOnTwinButtonClickListener = null;
        de.obsania.connect.utils.bindings.OnTextChangedListener loginPresenterOnResetMailChangedListener = null;
        int loginPresenterMaxPasswordLength = 0;
        de.obsania.connect.presenter.LoginPresenter loginPresenter = mLoginPresenter;
        de.obsania.connect.utils.bindings.OnTextChangedListener loginPresenterOnMailChangedListener = null;
        androidx.databinding.ObservableBoolean loginPresenterMSliderExpanded = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoginPresenterMSliderExpanded = false;
        boolean loginPresenterMSliderExpandedGet = false;
        int loginPresenterMProgressVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean loginPresenterMProgressVisible = null;
        de.obsania.connect.utils.bindings.OnTextChangedListener loginPresenterOnPasswordChangedListener = null;

        // 0x3f covers flags 0 to 5, so any dirty bit leads into the presenter reads below.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The listeners are plain getters, not observed properties, so they are re-read only
            // when the presenter is replaced (0x1) or everything is invalidated (0x20).
            if ((dirtyFlags & 0x21L) != 0) {
                    if (loginPresenter != null) {
                        // read loginPresenter.onResetMailChangedListener
                        loginPresenterOnResetMailChangedListener = loginPresenter.getOnResetMailChangedListener();
                        // read loginPresenter.onMailChangedListener
                        loginPresenterOnMailChangedListener = loginPresenter.getOnMailChangedListener();
                        // read loginPresenter.onPasswordChangedListener
                        loginPresenterOnPasswordChangedListener = loginPresenter.getOnPasswordChangedListener();
                        // read loginPresenter.onTwinButtonClickListener
                        loginPresenterOnTwinButtonClickListener = loginPresenter.getOnTwinButtonClickListener();
                    }
            }
            // Matches flag 3 (maxPasswordLength), flag 0 or flag 5.
            if ((dirtyFlags & 0x29L) != 0) {


                    if (loginPresenter != null) {
                        // read loginPresenter.maxPasswordLength
                        loginPresenterMaxPasswordLength = loginPresenter.getMaxPasswordLength();
                    }
            }
            // Matches flag 4 (currentMail), flag 0 or flag 5.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (loginPresenter != null) {
                        // read loginPresenter.currentMail
                        loginPresenterCurrentMail = loginPresenter.getCurrentMail();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {


                    if (loginPresenter != null) {
                        // read loginPresenter.mProgressVisible
                        loginPresenterMProgressVisible = loginPresenter.mProgressVisible;
                    }
                    // Re-registering slot 1 on each such pass moves the observer to whatever
                    // ObservableBoolean the presenter holds now. If the presenter or its field is
                    // null, the observer is removed and the value stays false, which gives GONE
                    // and a non-clickable root.
                    updateRegistration(1, loginPresenterMProgressVisible);


                    if (loginPresenterMProgressVisible != null) {
                        // read loginPresenter.mProgressVisible.get()
                        loginPresenterMProgressVisibleGet = loginPresenterMProgressVisible.get();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(loginPresenterMProgressVisibleGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(loginPresenter.mProgressVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxLoginPresenterMProgressVisible = androidx.databinding.ViewDataBinding.safeUnbox(loginPresenterMProgressVisibleGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(loginPresenter.mProgressVisible.get()) ? View.VISIBLE : View.GONE
                    loginPresenterMProgressVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLoginPresenterMProgressVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x25L) != 0) {


                    if (loginPresenter != null) {
                        // read loginPresenter.mSliderExpanded
                        loginPresenterMSliderExpanded = loginPresenter.mSliderExpanded;
                    }
                    // Same re-registration as slot 1, for the slider field on slot 2; a missing
                    // field leaves the value false.
                    updateRegistration(2, loginPresenterMSliderExpanded);


                    if (loginPresenterMSliderExpanded != null) {
                        // read loginPresenter.mSliderExpanded.get()
                        loginPresenterMSliderExpandedGet = loginPresenterMSliderExpanded.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(loginPresenter.mSliderExpanded.get())
                    androidxDatabindingViewDataBindingSafeUnboxLoginPresenterMSliderExpanded = androidx.databinding.ViewDataBinding.safeUnbox(loginPresenterMSliderExpandedGet);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Runs for 0x29, so both a maxPasswordLength change and a new presenter update the
            // limit.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.edPassword, loginPresenterMaxPasswordLength);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // With no presenter, these receive null listeners.
            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.edPassword, loginPresenterOnPasswordChangedListener);
            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.edittextMail, loginPresenterOnMailChangedListener);
            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.mboundView10, loginPresenterOnResetMailChangedListener);
            de.obsania.connect.utils.bindings.TwinButtonBinding.setClickListener(this.searchDeviceButton, loginPresenterOnTwinButtonClickListener);
        }
        // Only flag 5 matches here, so the click listeners and the two button texts are set on the
        // first pass and after invalidateAll, and never on presenter changes. The callbacks look
        // up the presenter at click time, so they need no rebinding.
        if ((dirtyFlags & 0x20L) != 0) {

            this.loginBtn.setOnClickListener(mCallback55);
            this.loginNoAccount.setOnClickListener(mCallback57);
            this.overlayTextview.setOnClickListener(mCallback56);
            de.obsania.connect.utils.bindings.TwinButtonBinding.setLeftButtonText(this.searchDeviceButton,
                this.searchDeviceButton.getResources().getString(R.string.button_not_no));
            de.obsania.connect.utils.bindings.TwinButtonBinding.setRightButtonText(this.searchDeviceButton,
                this.searchDeviceButton.getResources().getString(R.string.button_lets_go));
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The root is clickable exactly while progress is shown. mboundView6 and mboundView7
            // take their visibility from the same boolean, through different conversions.
            this.mboundView0.setClickable(androidxDatabindingViewDataBindingSafeUnboxLoginPresenterMProgressVisible);
            this.mboundView6.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(androidxDatabindingViewDataBindingSafeUnboxLoginPresenterMProgressVisible));
            this.mboundView7.setVisibility(loginPresenterMProgressVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs for 0x31, that is a currentMail change, a new presenter or a full invalidate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, loginPresenterCurrentMail);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The overlay view and the panel state follow the same mSliderExpanded value.
            this.mboundView8.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(androidxDatabindingViewDataBindingSafeUnboxLoginPresenterMSliderExpanded));
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.mboundView9, androidxDatabindingViewDataBindingSafeUnboxLoginPresenterMSliderExpanded);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The presenter is read once per click, and the click is dropped when it is null. For
        // example, a tap on loginBtn arrives with source id 1 from mCallback55 and calls
        // onLoginClicked.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // loginPresenter
                de.obsania.connect.presenter.LoginPresenter loginPresenter = mLoginPresenter;
                // loginPresenter != null
                boolean loginPresenterJavaLangObjectNull = false;

                loginPresenterJavaLangObjectNull = (loginPresenter) != (null);
                if (loginPresenterJavaLangObjectNull) {

                    loginPresenter.onLoginClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // loginPresenter
                de.obsania.connect.presenter.LoginPresenter loginPresenter = mLoginPresenter;
                // loginPresenter != null
                boolean loginPresenterJavaLangObjectNull = false;

                loginPresenterJavaLangObjectNull = (loginPresenter) != (null);
                if (loginPresenterJavaLangObjectNull) {

                    loginPresenter.onPasswordForgottenClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // loginPresenter
                de.obsania.connect.presenter.LoginPresenter loginPresenter = mLoginPresenter;
                // loginPresenter != null
                boolean loginPresenterJavaLangObjectNull = false;

                loginPresenterJavaLangObjectNull = (loginPresenter) != (null);
                if (loginPresenterJavaLangObjectNull) {

                    loginPresenter.onNoAccountClicked();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): loginPresenter
        flag 1 (0x2L): loginPresenter.mProgressVisible
        flag 2 (0x4L): loginPresenter.mSliderExpanded
        flag 3 (0x8L): loginPresenter.maxPasswordLength
        flag 4 (0x10L): loginPresenter.currentMail
        flag 5 (0x20L): all bindings (invalidateAll)
        flag 6 (0x40L): loginPresenter.mProgressVisible.get() is false
        flag 7 (0x80L): loginPresenter.mProgressVisible.get() is true
    flag mapping end*/
}
