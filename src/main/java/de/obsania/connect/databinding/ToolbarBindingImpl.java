/*
 * Keeps the toolbar views in step with a ToolbarPresenter. A 64-bit dirty mask records which
 * inputs changed, and executeBindings reads only those presenter values and writes only the views
 * that depend on them. setPresenter and the observables registered through updateRegistration set
 * bits in that mask and request a rebind; onFieldChange maps each registered slot to its bit. Four
 * click listeners are created once in the constructor and send every click through
 * _internalCallbackOnClick to whichever presenter is current. Each access to the shared mask is
 * wrapped in synchronized(this).
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

public class ToolbarBindingImpl extends ToolbarBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views listed here are found by id instead of by binding tag; the toolbar lands in slot 6
        // of the bindings array, which the constructor passes on as the Toolbar argument.
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback195;
    private final android.view.View.OnClickListener mCallback196;
    private final android.view.View.OnClickListener mCallback193;
    private final android.view.View.OnClickListener mCallback194;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 7-slot array with the layout's views; the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, matching ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbarContainer.setTag(null);
        this.toolbarLeftButton.setTag(null);
        this.toolbarRightButton.setTag(null);
        this.toolbarTitle.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback195 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback196 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback193 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback194 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        // Sets the full-refresh bit so the first executeBindings attaches the listeners and reads
        // every presenter value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because 0x40 is part of every mask
                // tested in executeBindings, so other pending bits would add nothing.
                mDirtyFlags = 0x40L;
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
        // 111 is the variable id this binding accepts for the presenter; any other id returns
        // false so the caller can tell it was not taken, and an object of the wrong type fails the
        // cast.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.ToolbarPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.ToolbarPresenter Presenter) {
        // Moves the slot-1 registration to the new presenter so its property notices reach
        // onChangePresenter; a null presenter leaves the slot unregistered.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in every presenter-dependent mask, so all reads and view writes rerun on
            // the next pass; only the listener setup, which needs 0x40, is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title, 1 presenter, 2
        // info-visible, 3 back-visible. A true return means a bit was set and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.ToolbarPresenter) object, fieldId);
            case 2 :
                return onChangePresenterMInfoButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePresenterMBackButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMTitle(de.renvivex.mvplib.util.ObservableString PresenterMTitle, int fieldId) {
        // Field id 0 is a whole-value change; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.ToolbarPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMInfoButtonVisible(androidx.databinding.ObservableBoolean PresenterMInfoButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMBackButtonVisible(androidx.databinding.ObservableBoolean PresenterMBackButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear in one locked step, so a change that arrives during this pass sets
            // fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.ToolbarPresenter presenter = mPresenter;
        boolean presenterMInfoButtonVisibleGet = false;
        androidx.databinding.ObservableBoolean presenterMInfoButtonVisible = null;
        android.graphics.drawable.Drawable presenterLeftButtonImage = null;
        boolean presenterMBackButtonVisibleGet = false;
        androidx.databinding.ObservableBoolean presenterMBackButtonVisible = null;
        android.graphics.drawable.Drawable presenterRightButtonImage = null;
        de.renvivex.mvplib.util.ObservableString presenterMTitle = null;
        java.lang.String presenterMTitleGet = null;

        // 0x7f covers every bit. Example: if only the back-visible observable fired, dirtyFlags is
        // 0x8, so only the blocks masked with 0x4a run.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x52 is full refresh, presenter replaced or property 119; with no presenter the
            // drawable stays null and the image is cleared.
            if ((dirtyFlags & 0x52L) != 0) {
                    if (presenter != null) {
                        // read presenter.rightButtonImage
                        presenterRightButtonImage = presenter.getRightButtonImage();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (presenter != null) {
                        // read presenter.mTitle
                        presenterMTitle = presenter.mTitle;
                    }
                    // Re-registering slot 0 each time moves the listener to the current
                    // presenter's mTitle, or drops it when there is none, so title changes keep
                    // arriving after a presenter swap.
                    updateRegistration(0, presenterMTitle);


                    // With no presenter or no title observable the text stays null.
                    if (presenterMTitle != null) {
                        // read presenter.mTitle.get()
                        presenterMTitleGet = presenterMTitle.get();
                    }
            }
            if ((dirtyFlags & 0x46L) != 0) {

                    if (presenter != null) {
                        // read presenter.mInfoButtonVisible
                        presenterMInfoButtonVisible = presenter.mInfoButtonVisible;
                    }
                    updateRegistration(2, presenterMInfoButtonVisible);


                    // With no presenter or no observable the value stays false and is still passed
                    // to the visibility converter.
                    if (presenterMInfoButtonVisible != null) {
                        // read presenter.mInfoButtonVisible.get()
                        presenterMInfoButtonVisibleGet = presenterMInfoButtonVisible.get();
                    }
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (presenter != null) {
                        // read presenter.mBackButtonVisible
                        presenterMBackButtonVisible = presenter.mBackButtonVisible;
                    }
                    updateRegistration(3, presenterMBackButtonVisible);


                    if (presenterMBackButtonVisible != null) {
                        // read presenter.mBackButtonVisible.get()
                        presenterMBackButtonVisibleGet = presenterMBackButtonVisible.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (presenter != null) {
                        // read presenter.leftButtonImage
                        presenterLeftButtonImage = presenter.getLeftButtonImage();
                    }
            }
        }
        // Runs only on a full refresh; the listener objects never change, so later passes skip it.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback193);
            this.mboundView2.setOnClickListener(mCallback194);
            this.toolbarLeftButton.setOnClickListener(mCallback195);
            this.toolbarRightButton.setOnClickListener(mCallback196);
        }
        // Uses the same mask as the mBackButtonVisible read, so the view is written only when that
        // value was actually recomputed and never from the untouched default.
        if ((dirtyFlags & 0x4aL) != 0) {

            this.mboundView1.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMBackButtonVisibleGet));
        }
        if ((dirtyFlags & 0x46L) != 0) {

            this.mboundView2.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMInfoButtonVisibleGet));
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.toolbarLeftButton, presenterRightButtonImage);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.toolbarRightButton, presenterLeftButtonImage);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, presenterMTitleGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mPresenter at click time so clicks reach the presenter set now; with none set, the
        // click does nothing.
        de.obsania.connect.presenter.ToolbarPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // Each source id is the one given to a listener in the constructor.
            switch(sourceId) {
                case 3: {
                    // presenter.onRightButtonClick()
                    presenter.onRightButtonClick();
                    break;
                }
                case 4: {
                    // presenter.onLeftButtonClick()
                    presenter.onLeftButtonClick();
                    break;
                }
                case 1: {
                    // presenter.onBackButtonClick()
                    presenter.onBackButtonClick();
                    break;
                }
                case 2: {
                    // presenter.onInfoButtonClick()
                    presenter.onInfoButtonClick();
                    break;
                }
            }
        }
    }
}
