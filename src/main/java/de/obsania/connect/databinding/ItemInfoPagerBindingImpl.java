/*
 * Keeps three views of the info pager item in step with an InfoPageItemPresenter and the two
 * ObservableString fields it exposes. Setting the presenter, or a whole-object change reported by
 * either string, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads only the values whose bits are set, and pushes the
 * headline and text into two text views. Each pass re-registers listeners on the strings the
 * current presenter holds, so a replaced presenter's strings no longer drive these views.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemInfoPagerBindingImpl extends ItemInfoPagerBinding  {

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

    public ItemInfoPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array indexed 0 to 2; no included
        // layouts or id-only views are looked up because both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemInfoPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the views show the presenter's values, or null, before any
        // change is reported; it also replaces the all-ones start value of mDirtyFlags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone refreshes every view, because both masks
                // used in executeBindings, 0xd and 0xe, include it.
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
        // 55 is the variable id of infoPage
        if (55 == variableId) {
            setInfoPage((de.obsania.connect.presenter.models.InfoPageItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfoPage(@Nullable de.obsania.connect.presenter.models.InfoPageItemPresenter InfoPage) {
        // Listens on the new presenter under local id 2, so a whole-object change it reports lands
        // in onChangeInfoPage.
        updateRegistration(2, InfoPage);
        this.mInfoPage = InfoPage;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new presenter, null included, re-reads both
            // headline and text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 is the text string, 1 the headline
        // string and 2 the presenter; any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoPageMText((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangeInfoPageMHeadline((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangeInfoPage((de.obsania.connect.presenter.models.InfoPageItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoPageMText(de.renvivex.mvplib.util.ObservableString MText, int fieldId) {
        // Only a notification for every property (BR._all) marks the text dirty; any other field
        // id returns false and leaves the views as they are.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoPageMHeadline(de.renvivex.mvplib.util.ObservableString MHeadline, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoPage(de.obsania.connect.presenter.models.InfoPageItemPresenter InfoPage, int fieldId) {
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
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives while views
        // are updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoPageMTextGet = null;
        java.lang.String infoPageMHeadlineGet = null;
        de.obsania.connect.presenter.models.InfoPageItemPresenter infoPage = mInfoPage;
        de.renvivex.mvplib.util.ObservableString infoPageMText = null;
        de.renvivex.mvplib.util.ObservableString infoPageMHeadline = null;

        // Worked case: a text-only change leaves 0x1, which passes 0xd but fails 0xe (0x1 & 0xe is
        // 0), so only the text is read and only mboundView2 is set.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                    if (infoPage != null) {
                        // read infoPage.mText
                        infoPageMText = infoPage.mText;
                    }
                    // Runs even when the presenter or its string is null, which keeps slot 0
                    // pointed at whatever string the current presenter holds.
                    updateRegistration(0, infoPageMText);
                    if (infoPageMText != null) {
                        // read InfoPage.mText.get()
                        infoPageMTextGet = infoPageMText.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (infoPage != null) {
                        // read infoPage.mHeadline
                        infoPageMHeadline = infoPage.mHeadline;
                    }
                    updateRegistration(1, infoPageMHeadline);
                    if (infoPageMHeadline != null) {
                        // read InfoPage.mHeadline.get()
                        infoPageMHeadlineGet = infoPageMHeadline.get();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null presenter or a null headline string reaches this call as a null text value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, infoPageMHeadlineGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoPageMTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoPage.mText
        flag 1 (0x2L): infoPage.mHeadline
        flag 2 (0x4L): infoPage
        flag 3 (0x8L): null
    flag mapping end*/
}
