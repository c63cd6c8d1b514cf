/*
 * Concrete binding for item_choose_action_view. It keeps the root LinearLayout, an ImageView and a
 * CustomFontTextView found by position, watches the presenter through observable slot 0, and
 * records pending work as bits in mDirtyFlags. Bit 0x1 means the presenter was set or reported a
 * change, and bit 0x2 means invalidateAll. setPresenter, onChangePresenter and invalidateAll set
 * bits and request a rebind; executeBindings later clears them and copies presenter.icon and
 * presenter.text into the two child views.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemChooseActionViewBindingImpl extends ItemChooseActionViewBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    private final android.widget.ImageView mboundView1;

    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView2;

    public ItemChooseActionViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views. Null sIncludes and sViewsWithIds mean there are no
        // included layouts and no extra id-only views, so bindings holds indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemChooseActionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local observable field: slot 0, the presenter.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. The 0x2 bit alone is enough for executeBindings' 0x3 mask
            // to redraw both views.
            mDirtyFlags = 0x2L;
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
        // 111: binding id of "presenter"
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.models.ChooseActionItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.models.ChooseActionItemPresenter Presenter) {
        // Moves slot 0's change listener from the previous presenter to this one, or drops it for
        // null, so later notifications arrive in onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.obsania.connect.presenter.models.ChooseActionItemPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) marks the presenter dirty and returns true. Any
     * other field id returns false and schedules nothing.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.models.ChooseActionItemPresenter Presenter, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear the flags under the lock. A change that arrives during binding
            // then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterText = null;
        de.obsania.connect.presenter.models.ChooseActionItemPresenter presenter = mPresenter;
        android.graphics.drawable.Drawable presenterIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null presenter, both values stay null. Example: setPresenter(null) sets
                // 0x1, 0x1 & 0x3 is non-zero, and both adapters below receive null.
                if (presenter != null) {
                    // read presenter.text
                    presenterText = presenter.getText();
                    // read presenter.icon
                    presenterIcon = presenter.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, presenterIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, presenterText);
        }
    }
}
