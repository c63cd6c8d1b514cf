/*
 * Concrete binding for activity_base_toolbar that keeps one ToolbarPresenter and pushes it into
 * the included toolbar binding. Construction maps the view tree into an eight-slot array, casts
 * each slot into the base class fields and calls invalidateAll so a first pass runs. Later changes
 * arrive through setPresenter, or through onFieldChange for the observed presenter and included
 * toolbar, and each sets a bit in mDirtyFlags under the instance lock. executeBindings takes and
 * clears those bits and acts only on the ones set. Invalidation, pending-work checks and the
 * lifecycle owner are all forwarded to the included binding so it stays in step.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

public class ActivityBaseToolbarBindingImpl extends ActivityBaseToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the root in slot 0 contains one include tagged toolbar, inflated from
        // R.layout.toolbar into slot 1; sized for the eight slots mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Views located by id rather than by tag, each mapped to its slot: 2 to 6 for the banner
        // row and its children, 7 for the content frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llScaleAppBanner, 2);
        sViewsWithIds.put(R.id.imgScaleAppIcon, 3);
        sViewsWithIds.put(R.id.tvScaleAppTitle, 4);
        sViewsWithIds.put(R.id.tvScaleAppDescription, 5);
        sViewsWithIds.put(R.id.imgScaleAppClose, 6);
        sViewsWithIds.put(R.id.container, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBaseToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBaseToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two observed objects, slot 0 for the presenter and slot 1
        // for the included toolbar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (de.obsania.connect.databinding.ToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding so its changes reach onFieldChange as local field 1 and
        // set bit 0x2.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit and replaces them with the
        // single invalidate bit 0x4, which executeBindings treats like a presenter change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because the invalidate bit alone already covers
                // every step executeBindings takes.
                mDirtyFlags = 0x4L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as well, because this binding's
        // executeBindings is what runs it.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.ToolbarPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.ToolbarPresenter Presenter) {
        // Points observation slot 0 at the new presenter before storing it, so later property
        // changes of this presenter reach onChangePresenter.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to the presenter, so observers of this binding
        // learn of the change.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.obsania.connect.presenter.ToolbarPresenter) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((de.obsania.connect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.ToolbarPresenter Presenter, int fieldId) {
        // Only field id 0 marks the presenter dirty; any other id returns false and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(de.obsania.connect.databinding.ToolbarBinding ToolbarLayout, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.ToolbarPresenter Presenter = mPresenter;
        // 0x5 is the presenter bit 0x1 plus the invalidate bit 0x4; a pass caused only by the
        // included toolbar (0x2) skips re-setting the presenter but still reaches the next line.
        if ((dirtyFlags & 0x5L) != 0) {

                toolbarLayout.setPresenter(Presenter);
        }
        // Runs the included binding's pending work on every pass, so both layouts update together.
        executeBindingsOn(toolbarLayout);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter
        flag 1 (0x2L): toolbarLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
