/*
 * Keeps four views of the slideshow card item in step with a DeviceRangeItemPresenter: an
 * ImageView showing getDeviceImage, a RelativeLayout whose visibility comes from the presenter's
 * mNewVisible, and a CustomFontTextView showing mDeviceName. A new presenter, or any change
 * reported by it or by its two observable fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads only the values they
 * cover, moves the field listeners onto the current presenter's observables and writes the results
 * into the views.
 */
package de.obsania.connect.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class ItemSlideshowcardItemBindingImpl extends ItemSlideshowcardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views that have only an id, so mapBindings needs
        // just the four bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    // dirty bits: 0x1 item, 0x2 mNewVisible, 0x4 mDeviceName, 0x8 full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final CustomFontTextView mboundView3;
    /**
     * mapBindings collects the root's four bound views, at indices 0 to 3, into the array that the
     * private constructor unpacks.
     */
    public ItemSlideshowcardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSlideshowcardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three listener slots: 0 for the presenter, 1 for mNewVisible and 2 for mDeviceName,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found each view by its tag; the tag is cleared once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Replaces the initial -1 flags with only the full-rebind bit 0x8, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, because bit 0x8 on its own already selects every view in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial full-rebind bit, means a binding pass is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 125 belongs to this layout; any other id returns false, so the caller
        // knows the value was not applied.
        if (125 == variableId) {
            setSlideShowDeviceItem((de.obsania.connect.presenter.cards.DeviceRangeItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSlideShowDeviceItem(@Nullable de.obsania.connect.presenter.cards.DeviceRangeItemPresenter SlideShowDeviceItem) {
        // Registers the new presenter in slot 0 in place of the previous one, so its change
        // notifications reach onFieldChange.
        updateRegistration(0, SlideShowDeviceItem);
        this.mSlideShowDeviceItem = SlideShowDeviceItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the same id 125 that setVariable accepts.
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was passed to updateRegistration; a true result
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSlideShowDeviceItem((de.obsania.connect.presenter.cards.DeviceRangeItemPresenter) object, fieldId);
            case 1 :
                return onChangeSlideShowDeviceItemMNewVisible((ObservableInt) object, fieldId);
            case 2 :
                return onChangeSlideShowDeviceItemMDeviceName((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSlideShowDeviceItem(de.obsania.connect.presenter.cards.DeviceRangeItemPresenter SlideShowDeviceItem, int fieldId) {
        // Only a whole-object change (BR._all) marks the presenter dirty; a notification about a
        // single property returns false and triggers nothing.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSlideShowDeviceItemMNewVisible(ObservableInt SlideShowDeviceItemMNewVisible, int fieldId) {
        // ObservableInt reports a set with BR._all, so a new mNewVisible value sets bit 0x2.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSlideShowDeviceItemMDeviceName(de.renvivex.mvplib.util.ObservableString SlideShowDeviceItemMDeviceName, int fieldId) {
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
        // Reading and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and brings another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String slideShowDeviceItemMDeviceNameGet = null;
        de.obsania.connect.presenter.cards.DeviceRangeItemPresenter slideShowDeviceItem = mSlideShowDeviceItem;
        int slideShowDeviceItemMNewVisibleGet = 0;
        ObservableInt slideShowDeviceItemMNewVisible = null;
        ObservableString slideShowDeviceItemMDeviceName = null;
        Drawable slideShowDeviceItemGetDeviceImage = null;

        // 0xf covers all four bits, so this check passes whenever any change is pending.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is item, mNewVisible or full rebind. Example: a mNewVisible change alone gives
            // 0x2, and 0x2 & 0xb is nonzero, so only this block and the visibility write run.
            if ((dirtyFlags & 0xbL) != 0) {
                if (slideShowDeviceItem != null) {
                    // read slideShowDeviceItem.mNewVisible
                    slideShowDeviceItemMNewVisible = slideShowDeviceItem.mNewVisible;
                }
                // Moves the slot 1 listener to the current presenter's mNewVisible. With no
                // presenter the slot gets null and the visibility stays 0, which is View.VISIBLE.
                updateRegistration(1, slideShowDeviceItemMNewVisible);

                if (slideShowDeviceItemMNewVisible != null) {
                    // read slideShowDeviceItem.mNewVisible.get()
                    slideShowDeviceItemMNewVisibleGet = slideShowDeviceItemMNewVisible.get();
                }
            }
            // 0x9 is item or full rebind only; the image is not observed, so it is recomputed only
            // when the presenter changes or everything is rebound.
            if ((dirtyFlags & 0x9L) != 0) {
                if (slideShowDeviceItem != null) {
                    // read slideShowDeviceItem.getDeviceImage(getRoot().getContext())
                    slideShowDeviceItemGetDeviceImage = slideShowDeviceItem.getDeviceImage(getRoot().getContext());
                }
            }
            // 0xd is item, mDeviceName or full rebind. Example: a name change gives 0x4, which
            // passes here (0x4 & 0xd = 0x4) but fails both 0x9 and 0xb.
            if ((dirtyFlags & 0xdL) != 0) {
                if (slideShowDeviceItem != null) {
                    // read slideShowDeviceItem.mDeviceName
                    slideShowDeviceItemMDeviceName = slideShowDeviceItem.mDeviceName;
                }
                // Same pattern as slot 1: the listener follows the current presenter's
                // mDeviceName, and the text becomes null when there is no presenter or no field.
                updateRegistration(2, slideShowDeviceItemMDeviceName);

                if (slideShowDeviceItemMDeviceName != null) {
                    // read slideShowDeviceItem.mDeviceName.get()
                    slideShowDeviceItemMDeviceNameGet = slideShowDeviceItemMDeviceName.get();
                }
            }
        }
        // Each view write uses the same mask as the block that computed its value, so a view is
        // touched only when its value was just re-read.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, slideShowDeviceItemGetDeviceImage);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The int read from mNewVisible is passed as is to setVisibility.
            this.mboundView2.setVisibility(slideShowDeviceItemMNewVisibleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, slideShowDeviceItemMDeviceNameGet);
        }
    }
}
