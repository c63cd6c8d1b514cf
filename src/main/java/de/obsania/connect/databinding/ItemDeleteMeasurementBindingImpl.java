package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one row of the multi-delete list to a DeleteMeasurementItemPresenter: the check box shows
 * the measurement text and the selection state, and a click on it passes the new state to
 * onMultiDeleteClick. Dirty bits: 0x1 deleteItem.isCheckedVisible, 0x2 deleteItem, 0x4 full rebind.
 */
public class ItemDeleteMeasurementBindingImpl extends ItemDeleteMeasurementBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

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
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public ItemDeleteMeasurementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 the check box (tag binding_1, id delete_item_checkbox).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDeleteMeasurementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is deleteItem.isCheckedVisible, local field 1 the item itself.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[1]
            );
        this.deleteItemCheckbox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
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
        // 30: id of the "deleteItem" variable
        if (30 == variableId) {
            setDeleteItem((de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeleteItem(@Nullable de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter DeleteItem) {
        updateRegistration(1, DeleteItem);
        this.mDeleteItem = DeleteItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeleteItemIsCheckedVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDeleteItem((de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeleteItemIsCheckedVisible(androidx.databinding.ObservableBoolean DeleteItemIsCheckedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeleteItem(de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter DeleteItem, int fieldId) {
        // 0 (all) and 77 (measurementText) both reread the text.
        if (fieldId == 0 || fieldId == 77) {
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
        java.lang.String deleteItemMeasurementText = null;
        androidx.databinding.ObservableBoolean deleteItemIsCheckedVisible = null;
        boolean deleteItemIsCheckedVisibleGet = false;
        de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter deleteItem = mDeleteItem;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (deleteItem != null) {
                    // read deleteItem.measurementText; it also refreshes isCheckedVisible, so it is
                    // read first
                    deleteItemMeasurementText = deleteItem.getMeasurementText();
                }
            }
            if (deleteItem != null) {
                // read deleteItem.isCheckedVisible
                deleteItemIsCheckedVisible = deleteItem.isCheckedVisible;
            }
            updateRegistration(0, deleteItemIsCheckedVisible);

            if (deleteItemIsCheckedVisible != null) {
                // read deleteItem.isCheckedVisible.get()
                deleteItemIsCheckedVisibleGet = deleteItemIsCheckedVisible.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.deleteItemCheckbox, deleteItemIsCheckedVisibleGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteItemCheckbox, deleteItemMeasurementText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.deleteItemCheckbox.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // deleteItem.onMultiDeleteClick(deleteItemCheckbox.isChecked()); the box has already
        // toggled when its click listener runs
        de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter deleteItem = mDeleteItem;
        if (deleteItem != null) {
            deleteItem.onMultiDeleteClick(deleteItemCheckbox.isChecked());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deleteItem.isCheckedVisible
        flag 1 (0x2L): deleteItem
        flag 2 (0x4L): null
    flag mapping end*/
}
