/*
 * Binds a SettingsLinkItemPresenter to a row with a title text and an arrow image. The text comes
 * from the item's mTitle ObservableString and the arrow tint from getArrowColor. The slots run
 * opposite to the icon row: the item is local field 1 (dirty bit 0x2) and mTitle is local field 0
 * (bit 0x1), while 0x4 marks a full invalidation. Setter and change callbacks set bits and request
 * a rebind, and executeBindings clears them and updates only the views those bits cover.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OptionsOpenlinkRowBindingImpl extends OptionsOpenlinkRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public OptionsOpenlinkRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are collected, at indexes 0 to 2, with no includes or id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OptionsOpenlinkRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observable slots are 0 for mTitle and 1 for the item, matching onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This triggers an initial full rebind so the title and arrow colour are filled on
        // creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only variable id 124 is accepted, and the same id is used in notifyPropertyChanged.
        if (124 == variableId) {
            setSettingsLinkItem((de.obsania.connect.presenter.models.SettingsLinkItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingsLinkItem(@Nullable de.obsania.connect.presenter.models.SettingsLinkItemPresenter SettingsLinkItem) {
        // The item goes into slot 1, so its notifications reach onFieldChange case 1 and set bit
        // 0x2.
        updateRegistration(1, SettingsLinkItem);
        this.mSettingsLinkItem = SettingsLinkItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsLinkItemMTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangeSettingsLinkItem((de.obsania.connect.presenter.models.SettingsLinkItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingsLinkItemMTitle(de.renvivex.mvplib.util.ObservableString SettingsLinkItemMTitle, int fieldId) {
        // Only field id 0 marks the title dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsLinkItem(de.obsania.connect.presenter.models.SettingsLinkItemPresenter SettingsLinkItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String settingsLinkItemMTitleGet = null;
        int settingsLinkItemArrowColor = 0;
        de.obsania.connect.presenter.models.SettingsLinkItemPresenter settingsLinkItem = mSettingsLinkItem;
        de.renvivex.mvplib.util.ObservableString settingsLinkItemMTitle = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {



                // The title field is re-read on any dirty bit because a replaced item may hold a
                // different ObservableString.
                if (settingsLinkItem != null) {
                    // read settingsLinkItem.mTitle
                    settingsLinkItemMTitle = settingsLinkItem.mTitle;
                }


                // This re-points the slot 0 observer at the current title, so setting it later
                // raises bit 0x1.
                updateRegistration(0, settingsLinkItemMTitle);


                if (settingsLinkItemMTitle != null) {
                    // read settingsLinkItem.mTitle.get()
                    settingsLinkItemMTitleGet = settingsLinkItemMTitle.get();
                }
            // The arrow colour is read only when the item changed or on a full rebind. If only the
            // title was set, the flags are 0x1, and 0x1 & 0x6 is 0, so the tint is left alone.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (settingsLinkItem != null) {
                        // read settingsLinkItem.arrowColor
                        settingsLinkItemArrowColor = settingsLinkItem.getArrowColor();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Null text is passed when the item or its title is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, settingsLinkItemMTitleGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null item leaves the colour at 0, and that value is still passed to
            // setColorFilter.
            de.obsania.connect.utils.bindings.ImageViewBindings.setColorFilter(this.mboundView2, settingsLinkItemArrowColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingsLinkItem.mTitle
        flag 1 (0x2L): settingsLinkItem
        flag 2 (0x4L): null
    flag mapping end*/
}
