/*
 * Maps the inflated toolbar views, wires the two toolbar buttons to the presenter, and keeps the
 * title and button images in step with it. Changes are kept as bits in mDirtyFlags. setPresenter
 * and onFieldChange set bits, and executeBindings later takes and clears them under the object
 * lock, updating only the views whose mask overlaps. Two observable slots are used: slot 1 watches
 * the presenter itself, and slot 0 watches the presenter's mToolbarTitle ObservableString,
 * re-registered on each title pass. Click callbacks read mPresenter at click time and do nothing
 * when it is null.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import de.obsania.connect.R;

public class ToolbarMenuTitleBindingImpl extends ToolbarMenuTitleBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 4 of the bindings array is the toolbar, found by its id. Indices 0 to 3 come from
        // the layout's tagged views, and the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // listeners
    private final View.OnClickListener mCallback191;
    /**
     * Each listener is created once and reused. The ids given to them, 1 and 2, are what
     * _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback192;

    public ToolbarMenuTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 views from root, and the private constructor casts each
        // slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarMenuTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for the title string, 1 for the presenter.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1]
            );
        this.toolbarContainer.setTag(null);
        this.toolbarLeftButton.setTag(null);
        this.toolbarRightButton.setTag(null);
        this.toolbarTitle.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns it.
        setRootTag(root);
        // listeners
        mCallback191 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback192 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        // Comes after the listeners exist, because the first pass attaches them. It replaces the
        // all-ones starting value of mDirtyFlags with just the initial-bind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone forces a full refresh, because every mask tested in executeBindings
                // (0x16, 0x13, 0x1a, 0x10) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means at least one bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.MenuPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.MenuPresenter Presenter) {
        // Moves slot 1 to the new presenter and drops the listener on the old one, so property
        // notifications from the new presenter reach onChangePresenter.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is part of every view mask, so the next pass redraws the title and both
            // images from the new presenter.
            mDirtyFlags |= 0x2L;
        }
        // Reports the variable change under the same id that setVariable accepts.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true makes the
        // base class schedule a rebind; false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMToolbarTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.MenuPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMToolbarTitle(de.renvivex.mvplib.util.ObservableString MPresenterMToolbarTitle, int fieldId) {
        // fieldId 0 means the observable as a whole changed, here the title text, so only bit 0x1
        // is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.MenuPresenter Presenter, int fieldId) {
        // fieldId 0 sets 0x2, which refreshes every view. The two property ids below set only the
        // bit for one image, as listed in the flag mapping.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 61) {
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
            // Copying and clearing under the lock means a change that arrives while views are
            // updating sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.renvivex.mvplib.util.ObservableString presenterMToolbarTitle = null;
        de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
        android.graphics.drawable.Drawable presenterLeftButtonImage = null;
        java.lang.String presenterMToolbarTitleGet = null;
        android.graphics.drawable.Drawable presenterRightButtonImage = null;

        // 0x1f is all five bits, so the presenter is read only if something is pending.
        if ((dirtyFlags & 0x1fL) != 0) {
                // read presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                // read presenter.rightButtonImage
                if ((dirtyFlags & 0x16L) != 0 && presenterJavaLangObjectNull) {
                    presenterRightButtonImage = presenter.getRightButtonImage();
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (presenterJavaLangObjectNull) {
                        // read presenter.mToolbarTitle
                        presenterMToolbarTitle = presenter.mToolbarTitle;
                    }
                    // Runs even when the title is null, so slot 0 stops following an earlier
                    // presenter's title and follows the current one.
                    updateRegistration(0, presenterMToolbarTitle);
                    // read presenter.mToolbarTitle.get()
                    presenterMToolbarTitleGet = ((presenterMToolbarTitle != null) ? presenterMToolbarTitle.get() : null);
                }
                // read presenter.leftButtonImage
                if ((dirtyFlags & 0x1aL) != 0 && presenterJavaLangObjectNull) {
                    presenterLeftButtonImage = presenter.getLeftButtonImage();
                }
        }
        // Listeners are attached only on the initial bind, because they look up mPresenter at
        // click time and need no rebinding when it changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.toolbarLeftButton.setOnClickListener(mCallback191);
            this.toolbarRightButton.setOnClickListener(mCallback192);
        }
        // the left button shows the presenter's right image and vice versa
        if ((dirtyFlags & 0x16L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.toolbarLeftButton, presenterRightButtonImage);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.toolbarRightButton, presenterLeftButtonImage);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, presenterMToolbarTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. A click before
        // setPresenter, or after it was set to null, does nothing.
        switch(sourceId) {
            case 1: {
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onRightButtonClick();
                }
                break;
            }
            case 2: {
                de.obsania.connect.presenter.MenuPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onLeftButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.mToolbarTitle
        flag 1 (0x2L): presenter
        flag 2 (0x4L): presenter.rightButtonImage
        flag 3 (0x8L): presenter.leftButtonImage
        flag 4 (0x10L): initial bind
    flag mapping end*/
}
