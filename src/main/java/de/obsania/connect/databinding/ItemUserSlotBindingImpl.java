/*
 * Keeps five views of a user slot item in step with a UserSlotItemPresenter: three
 * CustomFontTextViews show its mSLot, mIndicator and mUserDetails strings, and an ImageView is
 * shown or hidden by its mItemActive flag. The presenter and its four observable fields each hold
 * a listener slot, and any change they report, or a new presenter, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the bits under the lock, re-reads only
 * the fields those bits cover, moves each field listener to the current presenter's object and
 * writes the results into the views.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.renvivex.mvplib.bindings.BindingConversions;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.presenter.models.UserSlotItemPresenter;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class ItemUserSlotBindingImpl extends ItemUserSlotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views that have only an id, so mapBindings needs
        // just the five bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final CustomFontTextView mboundView1;
    @NonNull
    private final CustomFontTextView mboundView2;
    @NonNull
    private final CustomFontTextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    // dirty bits: 0x1 mUserDetails, 0x2 mIndicator, 0x4 mSLot, 0x8 item, 0x10 mItemActive, 0x20 full rebind
    private long mDirtyFlags = -1L;
    public ItemUserSlotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's five bound views, at indices 0 to 4, into the array that
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemUserSlotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five listener slots: 0 mUserDetails, 1 mIndicator, 2 mSLot, 3 the presenter itself and 4
        // mItemActive, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings found each view by its tag; the tag is cleared once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Replaces the initial -1 flags with only the full-rebind bit 0x20, which every mask in
        // executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x20 on its own already selects every view.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 150 belongs to this layout; any other id returns false, so the caller
        // knows the value was not applied.
        if (150 == variableId) {
            setUserSlotItem((UserSlotItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserSlotItem(@Nullable UserSlotItemPresenter UserSlotItem) {
        // The presenter uses slot 3, not slot 0, so its bit is 0x8.
        updateRegistration(3, UserSlotItem);
        this.mUserSlotItem = UserSlotItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding under the same id 150 that setVariable accepts.
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was passed to updateRegistration; a true result
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUserSlotItemMUserDetails((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangeUserSlotItemMIndicator((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangeUserSlotItemMSLot((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangeUserSlotItem((UserSlotItemPresenter) object, fieldId);
            case 4 :
                return onChangeUserSlotItemMItemActive((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserSlotItemMUserDetails(de.renvivex.mvplib.util.ObservableString UserSlotItemMUserDetails, int fieldId) {
        // Each handler reacts only to BR._all; a notification about a single property returns
        // false and marks nothing dirty.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserSlotItemMIndicator(de.renvivex.mvplib.util.ObservableString UserSlotItemMIndicator, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserSlotItemMSLot(de.renvivex.mvplib.util.ObservableString UserSlotItemMSLot, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserSlotItem(UserSlotItemPresenter UserSlotItem, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserSlotItemMItemActive(ObservableBoolean UserSlotItemMItemActive, int fieldId) {
        // ObservableBoolean reports a set with BR._all, so toggling mItemActive sets bit 0x10.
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
        // Reading and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean userSlotItemMItemActive = null;
        ObservableString userSlotItemMUserDetails = null;
        java.lang.String userSlotItemMSLotGet = null;
        ObservableString userSlotItemMIndicator = null;
        boolean userSlotItemMItemActiveGet = false;
        ObservableString userSlotItemMSLot = null;
        UserSlotItemPresenter userSlotItem = mUserSlotItem;
        java.lang.String userSlotItemMUserDetailsGet = null;
        java.lang.String userSlotItemMIndicatorGet = null;

        // 0x29 is full rebind, item or mUserDetails. Example: a mUserDetails change gives 0x1,
        // which passes here but fails 0x2a, 0x2c and 0x38, so only mboundView3 is rewritten.
        if ((dirtyFlags & 0x29L) != 0) {


                if (userSlotItem != null) {
                    // read userSlotItem.mUserDetails
                    userSlotItemMUserDetails = userSlotItem.mUserDetails;
                }
            // Moves the slot 0 listener to the current presenter's mUserDetails, dropping the old
            // one; with no presenter the slot gets null and the text becomes null.
            updateRegistration(0, userSlotItemMUserDetails);


                if (userSlotItemMUserDetails != null) {
                    // read userSlotItem.mUserDetails.get()
                    userSlotItemMUserDetailsGet = userSlotItemMUserDetails.get();
                }
        }
        // 0x2a is full rebind, item or mIndicator.
        if ((dirtyFlags & 0x2aL) != 0) {


                if (userSlotItem != null) {
                    // read userSlotItem.mIndicator
                    userSlotItemMIndicator = userSlotItem.mIndicator;
                }
            updateRegistration(1, userSlotItemMIndicator);


                if (userSlotItemMIndicator != null) {
                    // read userSlotItem.mIndicator.get()
                    userSlotItemMIndicatorGet = userSlotItemMIndicator.get();
                }
        }
        // 0x2c is full rebind, item or mSLot.
        if ((dirtyFlags & 0x2cL) != 0) {


                if (userSlotItem != null) {
                    // read userSlotItem.mSLot
                    userSlotItemMSLot = userSlotItem.mSLot;
                }
            updateRegistration(2, userSlotItemMSLot);


                if (userSlotItemMSLot != null) {
                    // read userSlotItem.mSLot.get()
                    userSlotItemMSLotGet = userSlotItemMSLot.get();
                }
        }
        // 0x38 is full rebind, mItemActive or item. Example: toggling mItemActive gives 0x10, and
        // 0x10 & 0x38 is nonzero, so only the image visibility is updated.
        if ((dirtyFlags & 0x38L) != 0) {

                if (userSlotItem != null) {
                    // read userSlotItem.mItemActive
                    userSlotItemMItemActive = userSlotItem.mItemActive;
                }
            updateRegistration(4, userSlotItemMItemActive);


            // With no presenter or no mItemActive field the flag stays false.
            if(userSlotItemMItemActive != null) {
                userSlotItemMItemActiveGet = userSlotItemMItemActive.get();
            }
        }
        // Each view write uses the same mask as the block that computed its value: mSLot goes to
        // mboundView1, mIndicator to mboundView2 and mUserDetails to mboundView3.
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userSlotItemMSLotGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userSlotItemMIndicatorGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userSlotItemMUserDetailsGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The boolean is turned into a visibility value by
            // BindingConversions.convertBooleanToVisibility before it reaches the image.
            this.mboundView4.setVisibility(BindingConversions.convertBooleanToVisibility(userSlotItemMItemActiveGet));
        }
    }
}
