/*
 * Concrete binding for item_choose_device. A CardView root, an ImageView and a CustomFontTextView
 * are filled from a ChooseDeviceItemPresenter watched through observable slot 0. mDirtyFlags uses
 * three bits: 0x1 for a new presenter or an any-property change, 0x2 for a change of field id 15,
 * and 0x4 for invalidateAll. executeBindings re-reads the background drawable only for 0x1 or 0x4
 * but reads the category name for any bit, so a field-15 notification refreshes only the text.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemChooseDeviceBindingImpl extends ItemChooseDeviceBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set at the start, so bindings count as pending from construction.
     */
    private long mDirtyFlags = -1L;

    private final androidx.cardview.widget.CardView mboundView0;

    private final android.widget.ImageView mboundView1;

    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView2;

    public ItemChooseDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemChooseDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the presenter.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidate bit. Both the 0x5 and 0x7 masks in executeBindings
            // include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16: binding id of "chooseDeviceItem"
        if (16 == variableId) {
            setChooseDeviceItem((de.obsania.connect.presenter.models.ChooseDeviceItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChooseDeviceItem(@Nullable de.obsania.connect.presenter.models.ChooseDeviceItemPresenter chooseDeviceItem) {
        // Re-points slot 0's listener at the new presenter, so its notifications reach
        // onChangeChooseDeviceItem.
        updateRegistration(0, chooseDeviceItem);
        this.mChooseDeviceItem = chooseDeviceItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChooseDeviceItem((de.obsania.connect.presenter.models.ChooseDeviceItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChooseDeviceItem(de.obsania.connect.presenter.models.ChooseDeviceItemPresenter ChooseDeviceItem, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 15: binding id of the changed category name property
        else if (fieldId == 15) {
            // Has its own bit so the image is left alone: 0x2 & 0x5 is 0, while 0x2 & 0x7 is not.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other field ids are ignored and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset the flags under the lock, so notifications that arrive during binding
            // start a new set of bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterCategoryName = null;
        android.graphics.drawable.Drawable presenterBackgroundResource = null;
        de.obsania.connect.presenter.models.ChooseDeviceItemPresenter presenter = mChooseDeviceItem;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 is presenter-set plus invalidate. The drawable is re-read only in those cases.
            if ((dirtyFlags & 0x5L) != 0) {
                if (presenter != null) {
                    // read presenter.backgroundResource
                    presenterBackgroundResource = presenter.getBackgroundResource();
                }
            }
                // Read for any dirty bit, including the field-15 case.
                if (presenter != null) {
                    // read presenter.categoryName
                    presenterCategoryName = presenter.getCategoryName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, presenterBackgroundResource);
        }
        // Example: a field-15 change leaves dirtyFlags at 0x2, so only this block runs and the
        // text is reset to the current category name. With a null presenter, the adapter receives
        // null.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, presenterCategoryName);
        }
    }
}
