/*
 * Keeps the menu-logo toolbar in step with a MenuPresenter. A dirty mask records which inputs
 * changed, and executeBindings reads and writes only what depends on those bits. setPresenter and
 * the observables registered through updateRegistration set bits and request a rebind, with
 * onFieldChange mapping each slot to its bit. Four listeners made once in the constructor route
 * every click through _internalCallbackOnClick to the presenter current at click time. Each access
 * to the mask is wrapped in synchronized(this).
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

public class ToolbarMenuLogoBindingImpl extends ToolbarMenuLogoBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by id rather than by binding tag and lands in slot 5, which the
        // constructor passes as the Toolbar argument.
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView1;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback40;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarMenuLogoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array with the layout's views, which the private constructor
        // casts to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarMenuLogoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable slots, ids 0 to 3 in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.toolbarContainer.setTag(null);
        this.toolbarLeftButton.setTag(null);
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback38 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback39 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback37 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback40 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        // Sets the full-refresh bit so the first pass attaches the listeners and reads every
        // presenter value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough because 0x20 appears in every mask in executeBindings, so
                // any other pending bit would be redundant.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings copies and clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 111 is the presenter's variable id here; any other id returns false, and an object of
        // the wrong type fails the cast.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.MenuPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.MenuPresenter Presenter) {
        // Slot 3 holds the presenter registration, so the presenter's own property notices reach
        // onChangePresenter; a null presenter leaves the slot empty.
        updateRegistration(3, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 is in every presenter-dependent mask, so the next pass rereads every value
            // but skips listener setup.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 next-enabled, 1 previous-enabled, 2 title, 3 presenter. A true return means a
        // bit was set and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMNextEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterMPreviousEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterMToolbarTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangePresenter((de.obsania.connect.presenter.MenuPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMNextEnabled(androidx.databinding.ObservableBoolean PresenterMNextEnabled, int fieldId) {
        // Only field id 0, a whole-value change, marks the bit; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMPreviousEnabled(androidx.databinding.ObservableBoolean PresenterMPreviousEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMToolbarTitle(de.renvivex.mvplib.util.ObservableString PresenterMToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.MenuPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so changes arriving mid-pass set new bits and lead to
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
        boolean presenterMNextEnabledGet = false;
        androidx.databinding.ObservableBoolean presenterMNextEnabled = null;
        android.graphics.drawable.Drawable presenterRightButtonImage = null;
        boolean presenterMPreviousEnabledGet = false;
        androidx.databinding.ObservableBoolean presenterMPreviousEnabled = null;
        de.renvivex.mvplib.util.ObservableString presenterMToolbarTitle = null;
        java.lang.String presenterMToolbarTitleGet = null;

        // 0x3f covers every bit. Example: a change to mPreviousEnabled alone gives 0x2, so only
        // the blocks masked with 0x2a run and mboundView1 is re-enabled or disabled.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    if (presenter != null) {
                        // read presenter.mNextEnabled
                        presenterMNextEnabled = presenter.mNextEnabled;
                    }
                    // Re-registering slot 0 moves the listener to the current presenter's
                    // mNextEnabled, or drops it when there is none, so later changes still arrive
                    // after a presenter swap.
                    updateRegistration(0, presenterMNextEnabled);


                    // With no presenter or no observable the value stays false, which disables the
                    // button below.
                    if (presenterMNextEnabled != null) {
                        // read presenter.mNextEnabled.get()
                        presenterMNextEnabledGet = presenterMNextEnabled.get();
                    }
            }
            // 0x38 is full refresh, presenter replaced or property 119; with no presenter the
            // drawable stays null and the image is cleared.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (presenter != null) {
                        // read presenter.rightButtonImage
                        presenterRightButtonImage = presenter.getRightButtonImage();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (presenter != null) {
                        // read presenter.mPreviousEnabled
                        presenterMPreviousEnabled = presenter.mPreviousEnabled;
                    }
                    updateRegistration(1, presenterMPreviousEnabled);


                    if (presenterMPreviousEnabled != null) {
                        // read presenter.mPreviousEnabled.get()
                        presenterMPreviousEnabledGet = presenterMPreviousEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (presenter != null) {
                        // read presenter.mToolbarTitle
                        presenterMToolbarTitle = presenter.mToolbarTitle;
                    }
                    // Slot 2 follows the current title observable the same way slot 0 follows
                    // mNextEnabled.
                    updateRegistration(2, presenterMToolbarTitle);


                    if (presenterMToolbarTitle != null) {
                        // read presenter.mToolbarTitle.get()
                        presenterMToolbarTitleGet = presenterMToolbarTitle.get();
                    }
            }
        }
        // Runs only on a full refresh; the listener objects never change, so later passes skip
        // this block.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback37);
            this.mboundView2.setOnClickListener(mCallback38);
            this.mboundView3.setOnClickListener(mCallback39);
            this.toolbarLeftButton.setOnClickListener(mCallback40);
        }
        // Same mask as the mPreviousEnabled read, so the button is written only when that value
        // was recomputed, never from the untouched default.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.mboundView1.setEnabled(presenterMPreviousEnabledGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, presenterMToolbarTitleGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView3.setEnabled(presenterMNextEnabledGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.toolbarLeftButton, presenterRightButtonImage);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mPresenter at click time; with no presenter set, the click does nothing.
        de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // Each source id is the one given to a listener in the constructor.
            switch(sourceId) {
                case 2: {
                    // presenter.onTitleClick()
                    presenter.onTitleClick();
                    break;
                }
                case 3: {
                    // presenter.onNextDateButtonClick()
                    presenter.onNextDateButtonClick();
                    break;
                }
                case 1: {
                    // presenter.onPreviousDateButtonClick()
                    presenter.onPreviousDateButtonClick();
                    break;
                }
                case 4: {
                    // presenter.onRightButtonClick()
                    presenter.onRightButtonClick();
                    break;
                }
            }
        }
    }
}
