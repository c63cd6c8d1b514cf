/*
 * Keeps the seven text views of one value-table row in step with a ValuesTableItemPresenter.
 * setTableItem, or setVariable with the matching id, stores the presenter, subscribes to its
 * property changes and marks bit 0 dirty. onChangeTableItem then turns each later property change
 * into its own dirty bit. executeBindings takes and clears the bits under the lock, calls only the
 * getters whose masks match, and writes each result with TextViewBindingAdapter.setText. Every
 * mask also holds bit 0 (the whole item) and bit 8 (invalidateAll), so replacing the item or
 * invalidating refreshes all seven views.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.obsania.connect.R;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class ItemValueTableBindingImpl extends ItemValueTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 8 is the one view found by id rather than by tag. It is handed to the superclass
        // constructor as a LinearLayout, while slots 0 to 7 are the views this class writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dayTimeContainer, 8);
    }
    // views
    @NonNull
    private final CustomFontTextView dayView;
    @NonNull
    private final CustomFontTextView timeView;
    @NonNull
    private final CustomFontTextView weightView;
    @NonNull
    private final CustomFontTextView bodyFatView;
    @NonNull
    private final CustomFontTextView waterView;
    @NonNull
    private final CustomFontTextView muscleView;
    @NonNull
    private final CustomFontTextView metabolicView;
    @NonNull
    private final RelativeLayout rootLayout;

    public ItemValueTableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The binding array has nine slots, 0 through 8, filled by mapBindings from the view tree
        // and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemValueTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved: slot 0, which updateRegistration uses for the table
        // item. It must match the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each tag is cleared once its view has been taken from the array. setRootTag then ties
        // the root view to this binding.
        this.rootLayout.setTag(null);
        this.dayView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.dayView.setTag(null);
        this.timeView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.timeView.setTag(null);
        this.weightView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.weightView.setTag(null);
        this.bodyFatView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[4];
        this.bodyFatView.setTag(null);
        this.waterView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5];
        this.waterView.setTag(null);
        this.muscleView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[6];
        this.muscleView.setTag(null);
        this.metabolicView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[7];
        this.metabolicView.setTag(null);
        setRootTag(root);
        // Comes last so that every view field is assigned before the first full pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, leaving only bit 8 set. Because bit 8 is in every mask in
            // executeBindings, all seven views are rewritten on the next pass.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit is still set; there are no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable does not belong here.
        if (136 == variableId) {
            setTableItem((de.obsania.connect.presenter.models.ValuesTableItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTableItem(@Nullable de.obsania.connect.presenter.models.ValuesTableItemPresenter TableItem) {
        // Registration comes first so that property changes from the new item reach
        // onChangeTableItem, replacing whatever was held in slot 0. A null item is stored as well,
        // and every view then shows null text on the next pass.
        updateRegistration(0, TableItem);
        this.mTableItem = TableItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTableItem((de.obsania.connect.presenter.models.ValuesTableItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTableItem(de.obsania.connect.presenter.models.ValuesTableItemPresenter TableItem, int fieldId) {
        // Field id 0 means the whole item changed and sets the same bit as setTableItem. Each
        // other recognised id sets the single bit for one property, and an unrecognised id returns
        // false so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change arriving while the views are
            // being written therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tableItemTime = null;
        java.lang.String tableItemWeightString = null;
        java.lang.String tableItemMetabolicString = null;
        de.obsania.connect.presenter.models.ValuesTableItemPresenter tableItem = mTableItem;
        java.lang.String tableItemDay = null;
        java.lang.String tableItemWaterString = null;
        java.lang.String tableItemBodyFatString = null;
        java.lang.String tableItemMuscleString = null;

        // Worked example: if only the weight property changed, dirtyFlags is 0x8. Since 0x109 &
        // 0x8 is nonzero, getWeightString is read and weightView is set; 0x103 & 0x8 is zero, so
        // the day getter and dayView are left alone.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if (((dirtyFlags & 0x109L) != 0)) {
                    // When the item is null every getter is skipped and the string stays null,
                    // which setText then writes to the view.
                    tableItemWeightString = tableItem != null ? tableItem.getWeightString() : null;
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                    tableItemMetabolicString = tableItem != null ? tableItem.getMetabolicString() : null;
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                    tableItemWaterString = tableItem != null ? tableItem.getWaterString() : null;
            }
            if (((dirtyFlags & 0x105L) != 0)) {
                    tableItemTime = tableItem != null ? tableItem.getTime() : null;
            }
            if (((dirtyFlags & 0x103L) != 0)) {
                    tableItemDay = tableItem != null ? tableItem.getDay() : null;
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                    tableItemBodyFatString = tableItem != null ? tableItem.getBodyFatString() : null;
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                    tableItemMuscleString = tableItem != null ? tableItem.getMuscleString() : null;
            }
        }
        // These masks repeat the ones above, so a view is written only when its string was just
        // read.
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.dayView, tableItemDay);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, tableItemTime);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.weightView, tableItemWeightString);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.bodyFatView, tableItemBodyFatString);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.waterView, tableItemWaterString);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.muscleView, tableItemMuscleString);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.metabolicView, tableItemMetabolicString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tableItem
        flag 1 (0x2L): tableItem.day
        flag 2 (0x4L): tableItem.time
        flag 3 (0x8L): tableItem.weightString
        flag 4 (0x10L): tableItem.bodyFatString
        flag 5 (0x20L): tableItem.waterString
        flag 6 (0x40L): tableItem.muscleString
        flag 7 (0x80L): tableItem.metabolicString
        flag 8 (0x100L): null
    flag mapping end*/
}
