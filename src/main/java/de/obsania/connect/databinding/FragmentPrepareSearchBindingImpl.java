/*
 * Keeps a two-bit dirty mask and turns it into one view update: bit 0x1 marks a new presenter and
 * bit 0x2 a full rebind. setPresenter and invalidateAll set bits under the object lock and ask for
 * a rebind. executeBindings later takes and clears the mask, asks the presenter for its listener
 * and hands it to TwinButtonBinding.setClickListener. Only the presenter reference is watched;
 * nothing inside the presenter is observed, so a new listener reaches the buttons only when
 * setPresenter or invalidateAll runs again.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the prepare-search screen: its twin buttons get the click listener from
 * presenter.onClick(), renewed whenever the presenter is set.
 */
public class FragmentPrepareSearchBindingImpl extends FragmentPrepareSearchBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is found by its binding tag, so no view needs an id-to-slot
     * entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    @NonNull
    private final de.obsania.connect.ui.views.TwinButtonLayout mboundView1;

    public FragmentPrepareSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 the twin button layout (tag binding_1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * The public constructor maps the views into the array first, and this one unpacks it. It
     * passes 0 local fields because no observable is registered.
     */
    private FragmentPrepareSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clearing the binding tags after mapping frees the views' tag slot; setRootTag then
        // stores this binding on the root so it can be found from that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.views.TwinButtonLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first pass applies the listener, which is
        // null until a presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone already passes every mask test in
                // executeBindings, so other pending bits add nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is between a set call and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so a caller setting variables by id can tell that this
        // layout lacks the variable; an object of another type under id 111 fails the cast.
        boolean variableSet = true;
        // 111: id of the "presenter" variable
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.PrepareSearchPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.PrepareSearchPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // ORs rather than assigns, so a pending full-rebind bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the presenter property changed; requestRebind then
        // schedules executeBindings instead of running it at once.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and cleared under the lock, so a set call that arrives while
            // binding runs sets fresh bits and gets its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.PrepareSearchPresenter presenter = mPresenter;
        // Stays null when the presenter is null, and that null is still handed to the adapter
        // below.
        de.obsania.connect.ui.views.TwinButtonLayout.TwinButtonClickListener presenterOnClick = null;

        // 0x3 covers both bits: after setPresenter the mask is 0x1, after invalidateAll it is 0x2,
        // and either value passes this test.
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                // read presenter.onClick()
                presenterOnClick = presenter.onClick();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            de.obsania.connect.utils.bindings.TwinButtonBinding.setClickListener(this.mboundView1, presenterOnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
