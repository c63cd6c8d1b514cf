/*
 * Binds an ActivityItemPresenter to a row of five text views showing time, activity state, heart
 * rate, calories and distance, each read from an ObservableString on the item. setActivityItem and
 * the change handlers set bits in mDirtyFlags; executeBindings takes and clears them under the
 * lock and rewrites only the texts whose mask matches. Slot 1 observes the item, and slots 0 and 2
 * to 5 observe its five strings, re-registered whenever executeBindings reads them.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemActivityBindingImpl extends ItemActivityBinding {

    /**
     * No included layouts and no id lookups, so mapBindings fills exactly the six view slots cast
     * in the constructor.
     */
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView1;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView2;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView4;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView5;

    public ItemActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observer slots: one for the item and one per displayed string, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 6
        );
        // initialize components
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer with just 0x40, which every mask includes, so the
        // first pass fills all five texts.
        invalidateAll();
    }

    /**
     * One bit is enough because each view mask in executeBindings contains 0x40.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Variable id 3 is the only one accepted and its value is cast to ActivityItemPresenter; other
     * ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setActivityItem((de.obsania.connect.presenter.models.ActivityItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item sits in slot 1, so its dirty bit is 0x2. Every read mask contains 0x2, so a new
     * item rereads and re-registers all five strings. A null item leaves every text null on the
     * next pass.
     */
    @Override
    public void setActivityItem(@Nullable de.obsania.connect.presenter.models.ActivityItemPresenter ActivityItem) {
        updateRegistration(1, ActivityItem);
        this.mActivityItem = ActivityItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Slot 0 is mTime while slot 1 is the item itself, so slot order does not follow view order.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityItemMTime((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangeActivityItem((de.obsania.connect.presenter.models.ActivityItemPresenter) object, fieldId);
            case 2 :
                return onChangeActivityItemMCalories((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangeActivityItemMHeartRate((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangeActivityItemMActivityState((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 5 :
                return onChangeActivityItemMDistance((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }

    /**
     * Each string handler reacts only to fieldId 0 and sets the single bit its text view tests.
     */
    private boolean onChangeActivityItemMTime(de.renvivex.mvplib.util.ObservableString ActivityItemMTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only fieldId 0 dirties the item; changes reported for any other property id return false and
     * refresh nothing.
     */
    private boolean onChangeActivityItem(de.obsania.connect.presenter.models.ActivityItemPresenter ActivityItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActivityItemMCalories(de.renvivex.mvplib.util.ObservableString ActivityItemMCalories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActivityItemMHeartRate(de.renvivex.mvplib.util.ObservableString ActivityItemMHeartRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActivityItemMActivityState(de.renvivex.mvplib.util.ObservableString ActivityItemMActivityState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActivityItemMDistance(de.renvivex.mvplib.util.ObservableString ActivityItemMDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshot-and-clear under the lock lets a change during the pass set a bit for the next one.
     * Masks combine a string's bit, item bit 0x2 and full bit 0x40. Example: if only mHeartRate
     * changed (flags 0x8), then 0x8 & 0x4a is non-zero and mboundView3 gets the new value. Since
     * 0x8 & 0x43, 0x46, 0x52 and 0x62 are all zero, the other texts stay.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityItemMTimeGet = null;
        java.lang.String activityItemMCaloriesGet = null;
        java.lang.String activityItemMHeartRateGet = null;
        java.lang.String activityItemMActivityStateGet = null;
        java.lang.String activityItemMDistanceGet = null;
        de.renvivex.mvplib.util.ObservableString activityItemMTime = null;
        de.obsania.connect.presenter.models.ActivityItemPresenter activityItem = mActivityItem;
        de.renvivex.mvplib.util.ObservableString activityItemMCalories = null;
        de.renvivex.mvplib.util.ObservableString activityItemMHeartRate = null;
        de.renvivex.mvplib.util.ObservableString activityItemMActivityState = null;
        de.renvivex.mvplib.util.ObservableString activityItemMDistance = null;

        // With a null item every string local stays null, and null is what the text views receive.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x43L) != 0) {

                    if (activityItem != null) {
                        // read activityItem.mTime
                        activityItemMTime = activityItem.mTime;
                    }
                    // Registration runs even when mTime is null, so slot 0 always follows the
                    // current item's field.
                    updateRegistration(0, activityItemMTime);


                    if (activityItemMTime != null) {
                        // read activityItem.mTime.get()
                        activityItemMTimeGet = activityItemMTime.get();
                    }
            }
            if ((dirtyFlags & 0x46L) != 0) {

                    if (activityItem != null) {
                        // read activityItem.mCalories
                        activityItemMCalories = activityItem.mCalories;
                    }
                    updateRegistration(2, activityItemMCalories);


                    if (activityItemMCalories != null) {
                        // read activityItem.mCalories.get()
                        activityItemMCaloriesGet = activityItemMCalories.get();
                    }
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (activityItem != null) {
                        // read activityItem.mHeartRate
                        activityItemMHeartRate = activityItem.mHeartRate;
                    }
                    updateRegistration(3, activityItemMHeartRate);


                    if (activityItemMHeartRate != null) {
                        // read activityItem.mHeartRate.get()
                        activityItemMHeartRateGet = activityItemMHeartRate.get();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (activityItem != null) {
                        // read activityItem.mActivityState
                        activityItemMActivityState = activityItem.mActivityState;
                    }
                    updateRegistration(4, activityItemMActivityState);


                    if (activityItemMActivityState != null) {
                        // read activityItem.mActivityState.get()
                        activityItemMActivityStateGet = activityItemMActivityState.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (activityItem != null) {
                        // read activityItem.mDistance
                        activityItemMDistance = activityItem.mDistance;
                    }
                    updateRegistration(5, activityItemMDistance);


                    if (activityItemMDistance != null) {
                        // read activityItem.mDistance.get()
                        activityItemMDistanceGet = activityItemMDistance.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {

            // View order differs from slot order: mboundView1 is time, 2 activity state, 3 heart
            // rate, 4 calories and 5 distance.
            TextViewBindingAdapter.setText(this.mboundView1, activityItemMTimeGet);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, activityItemMActivityStateGet);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, activityItemMHeartRateGet);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, activityItemMCaloriesGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, activityItemMDistanceGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityItem.mTime
        flag 1 (0x2L): activityItem
        flag 2 (0x4L): activityItem.mCalories
        flag 3 (0x8L): activityItem.mHeartRate
        flag 4 (0x10L): activityItem.mActivityState
        flag 5 (0x20L): activityItem.mDistance
        flag 6 (0x40L): null
    flag mapping end*/
}
