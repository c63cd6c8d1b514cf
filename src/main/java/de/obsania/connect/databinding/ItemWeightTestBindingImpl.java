/*
 * Keeps five text views of a weight-scale test row (date, weight, water, muscle and fat) in step
 * with a WeightScaleTestItemPresenter that holds its values in five ObservableString fields. Six
 * local slots are observed: slots 0 to 4 follow the item's current ObservableStrings, and slot 5
 * follows the item itself. setWeightScaleItem registers the item and sets bit 5, while a change in
 * one ObservableString sets only its own bit through onFieldChange. executeBindings snapshots the
 * bits, re-registers to whichever ObservableString objects the item now holds, reads their get()
 * values and writes only the views whose masks match.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemWeightTestBindingImpl extends ItemWeightTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts and no id table, so all six views are located by tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView dateView;
    @NonNull
    private final TextView weightView;
    @NonNull
    private final TextView fatView;
    @NonNull
    private final TextView muscleView;
    @NonNull
    private final TextView waterView;
    @NonNull
    private final LinearLayout rootLayout;

    public ItemWeightTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six binding slots: index 0 is the root LinearLayout and indices 1 to 5 are the text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemWeightTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots, one per observed object: the five ObservableStrings and the item.
        // The slot numbers must match the updateRegistration calls and the switch in
        // onFieldChange.
        super(bindingComponent, root, 6
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateView = (android.widget.TextView) bindings[1];
        this.dateView.setTag(null);
        this.weightView = (android.widget.TextView) bindings[2];
        this.weightView.setTag(null);
        // The array order is date, weight, water, muscle, fat, which differs from the order of the
        // field declarations. The index, not the declaration order, decides which view is which.
        this.waterView = (android.widget.TextView) bindings[3];
        this.waterView.setTag(null);
        this.muscleView = (android.widget.TextView) bindings[4];
        this.muscleView.setTag(null);
        this.fatView = (android.widget.TextView) bindings[5];
        this.fatView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 6 is set, and it is part of every mask below, so the next pass rereads
            // every value and refreshes all five views.
            mDirtyFlags = 0x40L;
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
        // Only this variable id is accepted; any other returns false and changes nothing.
        if (156 == variableId) {
            setWeightScaleItem((de.obsania.connect.presenter.models.WeightScaleTestItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWeightScaleItem(@Nullable de.obsania.connect.presenter.models.WeightScaleTestItemPresenter WeightScaleItem) {
        // Slot 5 holds the item itself. The inner ObservableStrings are registered later, in
        // executeBindings, once the new item's fields have been read.
        updateRegistration(5, WeightScaleItem);
        this.mWeightScaleItem = WeightScaleItem;
        synchronized(this) {
            // Bit 5 is in every mask. A new item, or null, therefore refreshes all five views and
            // moves all five ObservableString subscriptions to the new item's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 carry an ObservableString and slot 5 carries the item, matching the casts
        // here; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeWeightScaleItemMDate((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangeWeightScaleItemMWeight((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangeWeightScaleItemMFat((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangeWeightScaleItemMMuscle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangeWeightScaleItemMWater((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 5 :
                return onChangeWeightScaleItem((de.obsania.connect.presenter.models.WeightScaleTestItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeightScaleItemMDate(de.renvivex.mvplib.util.ObservableString WeightScaleItemMDate, int fieldId) {
        // Only field id 0, a change of the whole observable, counts. Any other id returns false,
        // and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeightScaleItemMWeight(de.renvivex.mvplib.util.ObservableString WeightScaleItemMWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeightScaleItemMFat(de.renvivex.mvplib.util.ObservableString WeightScaleItemMFat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeightScaleItemMMuscle(de.renvivex.mvplib.util.ObservableString WeightScaleItemMMuscle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeightScaleItemMWater(de.renvivex.mvplib.util.ObservableString WeightScaleItemMWater, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeightScaleItem(de.obsania.connect.presenter.models.WeightScaleTestItemPresenter WeightScaleItem, int fieldId) {
        // For the item itself, only a whole-object change counts. A change reported for a single
        // property id returns false and refreshes nothing, because the views follow the
        // ObservableStrings instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // Copying and zeroing under the lock keeps any change that arrives while the views are
            // being updated, so it is handled on the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String weightScaleItemMDateGet = null;
        java.lang.String weightScaleItemMWeightGet = null;
        java.lang.String weightScaleItemMFatGet = null;
        java.lang.String weightScaleItemMMuscleGet = null;
        de.renvivex.mvplib.util.ObservableString weightScaleItemMDate = null;
        de.obsania.connect.presenter.models.WeightScaleTestItemPresenter weightScaleItem = mWeightScaleItem;
        java.lang.String weightScaleItemMWaterGet = null;
        de.renvivex.mvplib.util.ObservableString weightScaleItemMWeight = null;
        de.renvivex.mvplib.util.ObservableString weightScaleItemMFat = null;
        de.renvivex.mvplib.util.ObservableString weightScaleItemMMuscle = null;
        de.renvivex.mvplib.util.ObservableString weightScaleItemMWater = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Worked example: when only mDate changes, dirtyFlags is 0x1. Since 0x61 & 0x1 is
            // nonzero, this block runs and dateView is rewritten. The masks 0x62, 0x64, 0x68 and
            // 0x70 each AND with 0x1 to zero, so the other four views stay as they are.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (weightScaleItem != null) {
                        // read weightScaleItem.mDate
                        weightScaleItemMDate = weightScaleItem.mDate;
                    }
                    // Runs even when the item or its mDate is null, so slot 0 is cleared in that
                    // case. After an item swap, the new mDate object is picked up here.
                    updateRegistration(0, weightScaleItemMDate);

                // A null item or a null mDate leaves the text null, and setText writes that null
                // to dateView.
                if (weightScaleItemMDate != null) {
                    // read weightScaleItem.mDate.get()
                    weightScaleItemMDateGet = weightScaleItemMDate.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (weightScaleItem != null) {
                        // read weightScaleItem.mWeight
                        weightScaleItemMWeight = weightScaleItem.mWeight;
                    }
                    updateRegistration(1, weightScaleItemMWeight);

                if (weightScaleItemMWeight != null) {
                    // read weightScaleItem.mWeight.get()
                    weightScaleItemMWeightGet = weightScaleItemMWeight.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (weightScaleItem != null) {
                        // read weightScaleItem.mFat
                        weightScaleItemMFat = weightScaleItem.mFat;
                    }
                    updateRegistration(2, weightScaleItemMFat);

                if (weightScaleItemMFat != null) {
                    // read weightScaleItem.mFat.get()
                    weightScaleItemMFatGet = weightScaleItemMFat.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (weightScaleItem != null) {
                        // read weightScaleItem.mMuscle
                        weightScaleItemMMuscle = weightScaleItem.mMuscle;
                    }
                    updateRegistration(3, weightScaleItemMMuscle);

                if (weightScaleItemMMuscle != null) {
                    // read weightScaleItem.mMuscle.get()
                    weightScaleItemMMuscleGet = weightScaleItemMMuscle.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (weightScaleItem != null) {
                        // read weightScaleItem.mWater
                        weightScaleItemMWater = weightScaleItem.mWater;
                    }
                    updateRegistration(4, weightScaleItemMWater);

                if (weightScaleItemMWater != null) {
                    // read weightScaleItem.mWater.get()
                    weightScaleItemMWaterGet = weightScaleItemMWater.get();
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, weightScaleItemMDateGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightView, weightScaleItemMWeightGet);
        }
        // Water, muscle and fat are written in the array order; the masks alone decide which of
        // them run.
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waterView, weightScaleItemMWaterGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.muscleView, weightScaleItemMMuscleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fatView, weightScaleItemMFatGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weightScaleItem.mDate
        flag 1 (0x2L): weightScaleItem.mWeight
        flag 2 (0x4L): weightScaleItem.mFat
        flag 3 (0x8L): weightScaleItem.mMuscle
        flag 4 (0x10L): weightScaleItem.mWater
        flag 5 (0x20L): weightScaleItem
        flag 6 (0x40L): null
    flag mapping end*/
}
