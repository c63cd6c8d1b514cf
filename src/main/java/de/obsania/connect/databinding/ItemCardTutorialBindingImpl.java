/*
 * Keeps the tutorial card's views in step with a TutorialCardItemPresenter through a bitmask of
 * dirty flags. Replacing the presenter, or a change reported by the presenter or by its two
 * ObservableBoolean fields, sets bits through setTutorialCardItem or onFieldChange and asks for a
 * rebind. executeBindings later takes and clears the mask and refreshes only the views whose
 * inputs changed. mDirtyFlags is shared with the binding pass and is only touched inside
 * synchronized(this).
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.renvivex.mvplib.bindings.BindingConversions;
import de.obsania.connect.presenter.cards.TutorialCardItemPresenter;

public class ItemCardTutorialBindingImpl extends ItemCardTutorialBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public ItemCardTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: index 0 is the root CardView and 1 to 5 are the bound
        // views. No layouts are included, and there are no extra views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCardTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field ids are tracked, matching the cases in onFieldChange: 0 for
        // isCardVisible, 1 for the presenter, 2 for isOtherCardVisible.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.cardTutorial.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mask with the full-refresh bit alone, so the first
        // executeBindings sets every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask tested in executeBindings, so this bit alone
                // forces each view to update.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a caller setting a variable this layout does not declare
        // learns that it was ignored.
        if (146 == variableId) {
            setTutorialCardItem((TutorialCardItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTutorialCardItem(@Nullable TutorialCardItemPresenter TutorialCardItem) {
        // Moves the change listener from the previous presenter to this one, or drops it for null.
        // Later property notifications from the presenter then arrive as local field 1.
        updateRegistration(1, TutorialCardItem);
        this.mTutorialCardItem = TutorialCardItem;
        synchronized(this) {
            // Bit 0x2 is in all four view masks, so replacing the presenter refreshes both texts
            // and both visibilities.
            mDirtyFlags |= 0x2L;
        }
        // Raises the same id that setVariable accepts, for observers of this binding's own
        // property.
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTutorialCardItemIsCardVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTutorialCardItem((de.obsania.connect.presenter.cards.TutorialCardItemPresenter) object, fieldId);
            case 2 :
                return onChangeTutorialCardItemIsOtherCardVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTutorialCardItemIsCardVisible(androidx.databinding.ObservableBoolean TutorialCardItemIsCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks the whole presenter as changed. Ids 140 and 138 set bits 0x8 and 0x10,
     * which executeBindings tests only for the hint text (mask 0x2a) and the body text (mask
     * 0x32). Any other id returns false and causes no rebind.
     */
    private boolean onChangeTutorialCardItem(de.obsania.connect.presenter.cards.TutorialCardItemPresenter TutorialCardItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTutorialCardItemIsOtherCardVisible(androidx.databinding.ObservableBoolean TutorialCardItemIsOtherCardVisible, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared inside the lock, so a change landing during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean TutorialCardItemIsCardVisibleGet = false;
        java.lang.String TutorialCardItemGetTextHint = null;
        de.obsania.connect.presenter.cards.TutorialCardItemPresenter TutorialCardItem = mTutorialCardItem;
        boolean TutorialCardItemIsOtherCardVisibleGet = false;
        java.lang.String TutorialCardItemGetText = null;
        androidx.databinding.ObservableBoolean TutorialCardItemIsCardVisible = null;
        androidx.databinding.ObservableBoolean TutorialCardItemIsOtherCardVisible = null;

        // 0x3f covers all six bits. When none are set, the reads are skipped and every local keeps
        // its default.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x32L) != 0) {
                if (TutorialCardItem != null) {
                    // read tutorialCardItem.getText()
                    TutorialCardItemGetText = TutorialCardItem.getText();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (TutorialCardItem != null) {
                    // read tutorialCardItem.isCardVisible
                    TutorialCardItemIsCardVisible = TutorialCardItem.isCardVisible;
                }
                // Re-registers local field 0 on whichever ObservableBoolean the current presenter
                // holds, which drops the listener on the old one. With a null presenter or field,
                // the view gets false. Example: after setTutorialCardItem the mask is 0x2, and 0x2
                // & 0x23 is nonzero, so this block runs.
                updateRegistration(0, TutorialCardItemIsCardVisible);
                if (TutorialCardItemIsCardVisible != null) {
                    TutorialCardItemIsCardVisibleGet = TutorialCardItemIsCardVisible.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (TutorialCardItem != null) {
                    // read tutorialCardItem.getTextHint()
                    TutorialCardItemGetTextHint = TutorialCardItem.getTextHint();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {
                if (TutorialCardItem != null) {
                    // read tutorialCardItem.isOtherCardVisible
                    TutorialCardItemIsOtherCardVisible = TutorialCardItem.isOtherCardVisible;
                }
                updateRegistration(2, TutorialCardItemIsOtherCardVisible);
                if (TutorialCardItemIsOtherCardVisible != null) {
                    TutorialCardItemIsOtherCardVisibleGet = TutorialCardItemIsOtherCardVisible.get();
                }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, TutorialCardItemGetTextHint);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only a full refresh attaches the listener, because mCallback36 never changes after
            // construction.
            this.mboundView2.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Example: if only isCardVisible changes, dirtyFlags is 0x1. Then 0x1 & 0x23 is
            // nonzero, while 0x1 & 0x2a, 0x26 and 0x32 are zero, so only this layout's visibility
            // is set.
            this.mboundView3.setVisibility(BindingConversions.convertBooleanToVisibility(TutorialCardItemIsCardVisibleGet));
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Follows bit 0x4 from local field 2 and gets false when the presenter or its field is
            // null.
            this.mboundView4.setVisibility(BindingConversions.convertBooleanToVisibility(TutorialCardItemIsOtherCardVisibleGet));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, TutorialCardItemGetText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        de.obsania.connect.presenter.cards.TutorialCardItemPresenter mTutorialCardItem = this.mTutorialCardItem;

        // The field is copied to a local first, so a presenter cleared on another thread between
        // the null check and the call cannot throw. sourceId is not checked because this binding
        // has a single callback, and with no presenter the click does nothing.
        if ((mTutorialCardItem) != null) {
            mTutorialCardItem.onCloseClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
