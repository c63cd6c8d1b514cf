/*
 * Concrete binding for the BMI options screen that maps its views and holds the presenter but
 * writes no value into any view. The three views with ids are located through sViewsWithIds, and
 * the root is tagged. A full invalidation is then queued. executeBindings only clears the dirty
 * flags, so hasPendingBindings returns false after the first pass.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.presenter.OptionsMoreBMIPresenter;

public class FragmentOptionsMoreBmiBindingImpl extends FragmentOptionsMoreBmiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which array entry the constructor casts to each view: 1 is
        // textView2, 2 is imgBack and 3 is textView3.
        sViewsWithIds.put(R.id.textView2, 1);
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.textView3, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a presenter change and 0x2 a full invalidation; starting at -1 keeps the
     * binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentOptionsMoreBmiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsMoreBmiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (111 == variableId) {
            setPresenter((OptionsMoreBMIPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable OptionsMoreBMIPresenter Presenter) {
        // Only stores the presenter; no registration, dirty bit or rebind follows from this call.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is handled as the presenter; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((OptionsMoreBMIPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(OptionsMoreBMIPresenter Presenter, int fieldId) {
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
        synchronized(this) {
            // Only clears the flags; no view is written here, whichever bits were set.
            mDirtyFlags = 0;
        }
    }
}
