/*
 * Keeps a settings toggle row in step with a SettingsItemPresenter: a text view shows its
 * observable mTitle and a check box shows its observable mIsSettingActive. mCallback1 is built
 * with this binding as its Listener and source id 1, and it is set as the check box's click
 * listener. _internalCallbackOnClick, the Listener method, asks the current item to toggleSetting
 * with the root view's context. Changes to the item or its two observables only set bits in
 * mDirtyFlags and request a rebind, which executeBindings applies. Slot 0 watches the item, slot 1
 * mTitle and slot 2 mIsSettingActive.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.ui.templates.CustomFontTextView;

public class ItemSettingsToggleBindingImpl extends ItemSettingsToggleBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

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
    private final LinearLayout mboundView0;
    @NonNull
    private final CustomFontTextView mboundView1;
    /**
     * Built once and attached only on a full refresh. It needs no rebuilding when the item
     * changes, because the click handler reads mToggleSettingsItem at click time.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemSettingsToggleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views by tag: 0 the root, 1 the title text, 2 the check box. super
        // also gets 3 observable slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSettingsToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[2]
            );
        this.checkBox.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback1 is assigned, because the full-refresh bit 0x8 is what attaches
        // it to the check box in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both data masks and is the only bit that installs the click listener.
                mDirtyFlags = 0x8L;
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
        // 144 is the only variable id accepted; any other id returns false.
        if (144 == variableId) {
            setToggleSettingsItem((de.obsania.connect.presenter.models.SettingsItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToggleSettingsItem(@Nullable de.obsania.connect.presenter.models.SettingsItemPresenter ToggleSettingsItem) {
        // Slot 0 follows the new item. In this binding the item itself takes slot 0, not an
        // observable field.
        updateRegistration(0, ToggleSettingsItem);
        this.mToggleSettingsItem = ToggleSettingsItem;
        synchronized(this) {
            // 0x1 is in both data masks, so a new item refreshes the title and the checked state.
            // The click listener is left as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToggleSettingsItem((de.obsania.connect.presenter.models.SettingsItemPresenter) object, fieldId);
            case 1 :
                return onChangeToggleSettingsItemMTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangeToggleSettingsItemMIsSettingActive((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToggleSettingsItem(de.obsania.connect.presenter.models.SettingsItemPresenter ToggleSettingsItem, int fieldId) {
        // Only a general change (id 0) from the item is handled; any other property id it reports
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggleSettingsItemMTitle(de.renvivex.mvplib.util.ObservableString ToggleSettingsItemMTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggleSettingsItemMIsSettingActive(androidx.databinding.ObservableBoolean ToggleSettingsItemMIsSettingActive, int fieldId) {
        if (fieldId == 0) {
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
        // Takes and clears the bits under the lock, so changes arriving during the update are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.models.SettingsItemPresenter ToggleSettingsItem = mToggleSettingsItem;
        boolean ToggleSettingsItemMIsSettingActiveGet = false;
        java.lang.String ToggleSettingsItemMTitleGet = null;
        de.renvivex.mvplib.util.ObservableString ToggleSettingsItemMTitle = null;
        androidx.databinding.ObservableBoolean ToggleSettingsItemMIsSettingActive = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xb is 0x8, 0x2 or 0x1. Example: mTitle changes, giving 0x2. 0x2 AND 0xb is
                // nonzero while 0x2 AND 0xd is 0, so only the title is read and set.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (ToggleSettingsItem != null) {
                            // read ToggleSettingsItem.mTitle
                            ToggleSettingsItemMTitle = ToggleSettingsItem.mTitle;
                        }
                        updateRegistration(1, ToggleSettingsItemMTitle);


                        if (ToggleSettingsItemMTitle != null) {
                            // read ToggleSettingsItem.mTitle.get()
                            ToggleSettingsItemMTitleGet = ToggleSettingsItemMTitle.get();
                        }
                }
                // 0xd is 0x8, 0x4 or 0x1. Re-registering slot 2 keeps the current mIsSettingActive
                // watched.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (ToggleSettingsItem != null) {
                            // read ToggleSettingsItem.mIsSettingActive
                            ToggleSettingsItemMIsSettingActive = ToggleSettingsItem.mIsSettingActive;
                        }
                        updateRegistration(2, ToggleSettingsItemMIsSettingActive);


                        if (ToggleSettingsItemMIsSettingActive != null) {
                            // read ToggleSettingsItem.mIsSettingActive.get()
                            ToggleSettingsItemMIsSettingActiveGet = ToggleSettingsItemMIsSettingActive.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The check box mirrors mIsSettingActive. Clicks are not written back here; they go to
            // toggleSetting through the click callback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, ToggleSettingsItemMIsSettingActiveGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full refresh, and the same callback object is attached each time.
            this.checkBox.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ToggleSettingsItemMTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        de.obsania.connect.presenter.models.SettingsItemPresenter ToggleSettingsItem = mToggleSettingsItem;
        boolean ToggleSettingsItemJavaLangObjectNull = false;



        // With no item set at click time, the click does nothing.
        ToggleSettingsItemJavaLangObjectNull = (ToggleSettingsItem) != (null);
        if (ToggleSettingsItemJavaLangObjectNull) {


            // Uses the item current at the moment of the click, which may differ from the one
            // applied at the last rebind.
            ToggleSettingsItem.toggleSetting(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): toggleSettingsItem
        flag 1 (0x2L): toggleSettingsItem.mTitle
        flag 2 (0x4L): toggleSettingsItem.mIsSettingActive
        flag 3 (0x8L): null
    flag mapping end*/
}
