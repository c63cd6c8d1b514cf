/*
 * Concrete binding for item_degree_of_activity. It fills the root RelativeLayout, a
 * CustomFontTextView showing the degree name, and an ImageView whose visibility follows the
 * presenter's public ObservableBoolean mItemActive. Slot 0 tracks that boolean and slot 1 the
 * presenter. mDirtyFlags holds four bits: 0x1 for a boolean change, 0x2 for presenter set or
 * any-property change, 0x4 for field id 26, and 0x8 for invalidateAll. executeBindings uses mask
 * 0xb for the image and 0xe for the text, so each kind of change redraws only the view that
 * depends on it.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.renvivex.mvplib.bindings.BindingConversions;

public class ItemDegreeOfActivityBindingImpl extends ItemDegreeOfActivityBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Every bit is set at the start, so bindings are pending from construction.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout mboundView0;

    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView1;

    private final android.widget.ImageView mboundView2;

    public ItemDegreeOfActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemDegreeOfActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for mItemActive and slot 1 for the presenter.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is contained in both the 0xb and 0xe masks, so it redraws both views.
            mDirtyFlags = 0x8L;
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
        // 27: binding id of "degreeOfActivityItem"
        if (27 == variableId) {
            setDegreeOfActivityItem((de.obsania.connect.presenter.models.DegreeOfActivityItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDegreeOfActivityItem(@Nullable de.obsania.connect.presenter.models.DegreeOfActivityItemPresenter degreeOfActivityItem) {
        // Registers the presenter on slot 1. The boolean's slot 0 is only re-registered during
        // executeBindings.
        updateRegistration(1, degreeOfActivityItem);
        this.mDegreeOfActivityItem = degreeOfActivityItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds whichever ObservableBoolean executeBindings last read from the
                // presenter.
                return onChangeDegreeOfActivityItemMItemActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDegreeOfActivityItem((de.obsania.connect.presenter.models.DegreeOfActivityItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDegreeOfActivityItemMItemActive(androidx.databinding.ObservableBoolean DegreeOfActivityItemMItemActive, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDegreeOfActivityItem(de.obsania.connect.presenter.models.DegreeOfActivityItemPresenter DegreeOfActivityItem, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 26: binding id of "degreeName"
        else if (fieldId == 26) {
            // Field 26 gets its own bit so only the text is redrawn: 0x4 & 0xe is non-zero, while
            // 0x4 & 0xb is 0.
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
            // Take and clear the flags under the lock, so changes that arrive during binding
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean itemActive = null;
        boolean itemActiveValue = false;
        java.lang.String degreeOfActivityItemDegreeName = null;
        de.obsania.connect.presenter.models.DegreeOfActivityItemPresenter degreeOfActivityItem = mDegreeOfActivityItem;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (degreeOfActivityItem != null) {
                    // read degreeOfActivityItem.mItemActive
                    itemActive = degreeOfActivityItem.mItemActive;
                }
                // Runs even when itemActive is null, moving slot 0's listener to the current
                // boolean or dropping it. After a new presenter arrives, the old presenter's
                // boolean no longer triggers rebinds.
                updateRegistration(0, itemActive);
                // A null presenter or a null boolean leaves itemActiveValue false.
                if (itemActive != null) {
                    itemActiveValue = itemActive.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // A null presenter leaves the name null, which then goes to the text adapter.
                if (degreeOfActivityItem != null) {
                    // read degreeOfActivityItem.degreeName
                    degreeOfActivityItemDegreeName = degreeOfActivityItem.getDegreeName();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, degreeOfActivityItemDegreeName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: toggling mItemActive sets 0x1. Because 0x1 & 0xb is non-zero, visibility is
            // recomputed from the new value; because 0x1 & 0xe is 0, the text is not touched.
            this.mboundView2.setVisibility(BindingConversions.convertBooleanToVisibility(itemActiveValue));
        }
    }
}
