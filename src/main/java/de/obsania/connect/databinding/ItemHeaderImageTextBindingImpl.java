/*
 * Builds the binding when data binding inflates or binds item_header_image_text. mapBindings walks
 * the view tree once and fills a five-slot array: the root goes in slot 0 and the id-mapped views
 * in slots 1 to 4. The private constructor casts those slots into the parent's view fields. The
 * only state is one dirty bit, which invalidateAll sets and executeBindings clears, so a rebind
 * just clears it.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

/**
 * Maps the views of item_header_image_text and binds nothing: the layout has no variables and no expressions.
 */
public class ItemHeaderImageTextBindingImpl extends ItemHeaderImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout pulls in no other layouts with include.
        sIncludes = null;
        // Slot 0 is the root (tag layout/item_header_image_text_0); the views below are found by id only.
        sViewsWithIds = new android.util.SparseIntArray();
        // These values are slot indexes in the bindings array and must match the casts in the
        // private constructor and stay below the size 5 passed to mapBindings.
        sViewsWithIds.put(R.id.device_image, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.text_description, 3);
        sViewsWithIds.put(R.id.text_title, 4);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ItemHeaderImageTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHeaderImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's layout tag is only needed while mapping, so it is cleared here; setRootTag
        // then records this binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true from
        // construction until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; this replaces the initial all-ones value.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
