/*
 * Keeps one selectable list row in step with a SelectableItemPresenter: a label shows the item's
 * observable mText in the item's text color, and an image is shown or hidden by the item's
 * selected state. Replacing the item, or a notification from it or its mText, only sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then reads and applies just the flagged
 * values. Slot 0 watches mText and slot 1 watches the item itself.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSelectableViewBindingImpl extends ItemSelectableViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemSelectableViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views by tag: 0 is the root, 1 the image and 2 the label. The 2
        // passed to super below is the number of observable slots, not views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectableViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in each of the three masks in executeBindings, so it forces a full read
                // and apply.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 121 is the only variable id accepted; any other id returns false.
        if (121 == variableId) {
            setSelectableItem((de.obsania.connect.presenter.models.SelectableItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectableItem(@Nullable de.obsania.connect.presenter.models.SelectableItemPresenter SelectableItem) {
        // Slot 1 follows the new item, so its property notifications reach onChangeSelectableItem.
        updateRegistration(1, SelectableItem);
        this.mSelectableItem = SelectableItem;
        synchronized(this) {
            // 0x2 is in all three masks, so a new item refreshes the text, the color and the image
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectableItemMText((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangeSelectableItem((de.obsania.connect.presenter.models.SelectableItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectableItemMText(de.renvivex.mvplib.util.ObservableString SelectableItemMText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectableItem(de.obsania.connect.presenter.models.SelectableItemPresenter SelectableItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 139) {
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
        // Takes and clears the bits under the lock, so changes arriving during the update are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.models.SelectableItemPresenter SelectableItem = mSelectableItem;
        java.lang.String SelectableItemMTextGet = null;
        de.renvivex.mvplib.util.ObservableString SelectableItemMText = null;
        boolean SelectableItemIsSelected = false;
        int SelectableItemTextColor = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x1a is 0x10, 0x8 or 0x2. textColor comes from a getter with no slot, so a new
                // color reaches the label only when the item reports id 139 or is replaced.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (SelectableItem != null) {
                            // read SelectableItem.textColor
                            SelectableItemTextColor = SelectableItem.getTextColor();
                        }
                }
                // 0x13 is 0x10, 0x2 or 0x1. Re-registering slot 0 keeps mText watched even if the
                // item swaps in another ObservableString.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (SelectableItem != null) {
                            // read SelectableItem.mText
                            SelectableItemMText = SelectableItem.mText;
                        }
                        updateRegistration(0, SelectableItemMText);

                        if (SelectableItemMText != null) {
                            // read SelectableItem.mText.get()
                            SelectableItemMTextGet = SelectableItemMText.get();
                        }
                }
                // 0x16 is 0x10, 0x4 or 0x2. With no item, SelectableItemIsSelected stays false.
                if ((dirtyFlags & 0x16L) != 0) {

                        if (SelectableItem != null) {
                            // read SelectableItem.isSelected()
                            SelectableItemIsSelected = SelectableItem.isSelected();
                        }
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Example: the item reports id 122, so dirtyFlags is 0x4. 0x4 AND 0x16 is nonzero,
            // while 0x4 AND 0x13 and 0x4 AND 0x1a are 0, so only this visibility call runs.
            this.imageView.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(SelectableItemIsSelected));
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, SelectableItemMTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // With no item, SelectableItemTextColor stays 0 and setTextColor receives 0 as is.
            this.label.setTextColor(SelectableItemTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): SelectableItem.mText
        flag 1 (0x2L): SelectableItem
        flag 2 (0x4L): SelectableItem.selected
        flag 3 (0x8L): SelectableItem.textColor
        flag 4 (0x10L): null
    flag mapping end*/
}
