/*
 * Keeps five views of a user-slot row in step with a ManageUserSlotItemPresenter. Three text views
 * show its slot, indicator and user-details strings, and an image view's visibility follows its
 * mItemActive flag. Setting the presenter, or a whole-object change on any of its four
 * observables, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the bits, re-reads only the fields whose mask matches, re-registers listeners on the
 * current observables and updates only the affected views.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemManageUserSlotBindingImpl extends ItemManageUserSlotBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView1;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView2;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ItemManageUserSlotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five mapped views fill bindings[0] through bindings[4] and are cast below in that
        // order; the local field count of 5 matches observable slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemManageUserSlotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            );
        // Index 0 is the root RelativeLayout; it receives no data of its own but is mapped like
        // the others.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Runs a first full pass; the field's all-ones start value is overwritten with 0x20 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 sits in every per-view mask (0x31, 0x32, 0x34, 0x38), so on its own it
                // refreshes all four outputs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones start value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 is the variable id of manageUserSlotItem
        if (69 == variableId) {
            setManageUserSlotItem((de.obsania.connect.presenter.models.ManageUserSlotItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setManageUserSlotItem(@Nullable de.obsania.connect.presenter.models.ManageUserSlotItemPresenter ManageUserSlotItem) {
        // Slot 4 watches the presenter itself, so its whole-object notifications reach
        // onChangeManageUserSlotItem and set 0x10.
        updateRegistration(4, ManageUserSlotItem);
        this.mManageUserSlotItem = ManageUserSlotItem;
        synchronized(this) {
            // 0x10 is part of all four per-view masks, so a new presenter, null included, re-reads
            // every field.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 is mItemActive, 1
        // mUserDetails, 2 mSLot, 3 mIndicator and 4 the presenter; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeManageUserSlotItemMItemActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeManageUserSlotItemMUserDetails((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangeManageUserSlotItemMSLot((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangeManageUserSlotItemMIndicator((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangeManageUserSlotItem((de.obsania.connect.presenter.models.ManageUserSlotItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeManageUserSlotItemMItemActive(androidx.databinding.ObservableBoolean MItemActive, int fieldId) {
        // Each handler marks dirty only for BR._all; a notification naming a single property
        // returns false and sets no bit.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeManageUserSlotItemMUserDetails(de.renvivex.mvplib.util.ObservableString MUserDetails, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeManageUserSlotItemMSLot(de.renvivex.mvplib.util.ObservableString MSLot, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeManageUserSlotItemMIndicator(de.renvivex.mvplib.util.ObservableString MIndicator, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeManageUserSlotItem(de.obsania.connect.presenter.models.ManageUserSlotItemPresenter ManageUserSlotItem, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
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
            // Snapshot and reset under the lock, so a change that arrives mid-pass sets new bits
            // and triggers another pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String manageUserSlotItemMUserDetailsGet = null;
        de.obsania.connect.presenter.models.ManageUserSlotItemPresenter manageUserSlotItem = mManageUserSlotItem;
        java.lang.String manageUserSlotItemMSLotGet = null;
        java.lang.String manageUserSlotItemMIndicatorGet = null;
        boolean manageUserSlotItemMItemActiveGet = false;
        de.renvivex.mvplib.util.ObservableString manageUserSlotItemMUserDetails = null;
        de.renvivex.mvplib.util.ObservableString manageUserSlotItemMSLot = null;
        androidx.databinding.ObservableBoolean manageUserSlotItemMItemActive = null;
        de.renvivex.mvplib.util.ObservableString manageUserSlotItemMIndicator = null;

        // 0x3f is the union of all six bits. Each inner mask combines one field's own bit with
        // 0x10 and 0x20; for mSLot, for example, 0x34 = 0x4 | 0x10 | 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                    if (manageUserSlotItem != null) {
                        // read manageUserSlotItem.mItemActive
                        manageUserSlotItemMItemActive = manageUserSlotItem.mItemActive;
                    }
                    // Called even with null, so slot 0 follows whichever ObservableBoolean the
                    // current presenter holds.
                    updateRegistration(0, manageUserSlotItemMItemActive);
                    if (manageUserSlotItemMItemActive != null) {
                        // read ManageUserSlotItem.mItemActive.get()
                        manageUserSlotItemMItemActiveGet = manageUserSlotItemMItemActive.get();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (manageUserSlotItem != null) {
                        // read manageUserSlotItem.mUserDetails
                        manageUserSlotItemMUserDetails = manageUserSlotItem.mUserDetails;
                    }
                    // mUserDetails follows the same pattern in slot 1: the listener tracks the
                    // current string, and a null string leaves the text value null.
                    updateRegistration(1, manageUserSlotItemMUserDetails);
                    if (manageUserSlotItemMUserDetails != null) {
                        // read ManageUserSlotItem.mUserDetails.get()
                        manageUserSlotItemMUserDetailsGet = manageUserSlotItemMUserDetails.get();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (manageUserSlotItem != null) {
                        // read manageUserSlotItem.mSLot
                        manageUserSlotItemMSLot = manageUserSlotItem.mSLot;
                    }
                    updateRegistration(2, manageUserSlotItemMSLot);
                    if (manageUserSlotItemMSLot != null) {
                        // read ManageUserSlotItem.mSLot.get()
                        manageUserSlotItemMSLotGet = manageUserSlotItemMSLot.get();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (manageUserSlotItem != null) {
                        // read manageUserSlotItem.mIndicator
                        manageUserSlotItemMIndicator = manageUserSlotItem.mIndicator;
                    }
                    updateRegistration(3, manageUserSlotItemMIndicator);
                    if (manageUserSlotItemMIndicator != null) {
                        // read ManageUserSlotItem.mIndicator.get()
                        manageUserSlotItemMIndicatorGet = manageUserSlotItemMIndicator.get();
                    }
                }
        }
        // Worked case: an mSLot change leaves 0x4. 0x4 & 0x34 is nonzero, but 0x4 & 0x38, 0x32 and
        // 0x31 are all 0, so only mboundView1 gets new text.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, manageUserSlotItemMSLotGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The text views are wired by index: mboundView1 shows mSLot, mboundView2 shows
            // mIndicator and mboundView3 shows mUserDetails.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, manageUserSlotItemMIndicatorGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, manageUserSlotItemMUserDetailsGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView4.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(manageUserSlotItemMItemActiveGet));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): manageUserSlotItem.mItemActive
        flag 1 (0x2L): manageUserSlotItem.mUserDetails
        flag 2 (0x4L): manageUserSlotItem.mSLot
        flag 3 (0x8L): manageUserSlotItem.mIndicator
        flag 4 (0x10L): manageUserSlotItem
        flag 5 (0x20L): null
    flag mapping end*/
}
