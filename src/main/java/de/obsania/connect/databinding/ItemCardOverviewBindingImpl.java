/*
 * Keeps a card's nine text views in step with the ObservableString fields of an
 * OverviewCardItemPresenter, and sends taps on the more view to that presenter. setOverviewItem
 * stores the presenter and marks it dirty. onFieldChange marks a single field dirty when one of
 * the registered strings reports a change. executeBindings then takes and clears the bits in
 * mDirtyFlags, re-reads only the fields whose own bit or the presenter's bit is set, and writes
 * their text to the matching views. mDirtyFlags is the state these methods share, and each read or
 * write of it in them is synchronized on this binding, so a bit set by a listener is not lost
 * while a rebind swaps the flags out.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the click Listener interface so that the single OnClickListener built in the
 * constructor can call back into _internalCallbackOnClick.
 */
public class ItemCardOverviewBindingImpl extends ItemCardOverviewBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This array lists views found by resource id rather than by binding tag; type_icon goes
        // into slot 11 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 11 is the view the private constructor passes to the superclass as its
        // RelativeLayout.
        sViewsWithIds.put(de.obsania.connect.R.id.type_icon, 11);
    }
    // views
    @NonNull
    private final android.widget.ImageView moreView;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView bloodPressureView;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView weightView;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView waterView;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView fatView;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView muscleView;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView stepsView;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView caloriesView;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView sleepView;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView heartrateView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemCardOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array: slots 0 to 10 hold the tagged views and slot 11 holds
        // the id-mapped type_icon. The private constructor depends on this exact slot layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCardOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots this binding can register, matching localFieldId 0
        // to 9 in onFieldChange.
        super(bindingComponent, root, 10
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            );
        // Each tag only served to locate its view during mapBindings, so it is cleared once the
        // view is held in a field.
        this.cardOverview.setTag(null);
        this.moreView = (android.widget.ImageView) bindings[1];
        this.moreView.setTag(null);
        this.bloodPressureView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[10];
        this.bloodPressureView.setTag(null);
        this.weightView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.weightView.setTag(null);
        this.waterView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.waterView.setTag(null);
        this.fatView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[4];
        this.fatView.setTag(null);
        this.muscleView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5];
        this.muscleView.setTag(null);
        this.stepsView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[6];
        this.stepsView.setTag(null);
        this.caloriesView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[7];
        this.caloriesView.setTag(null);
        this.sleepView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[8];
        this.sleepView.setTag(null);
        this.heartrateView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[9];
        this.heartrateView.setTag(null);
        // Links root to this binding, so a later bind on the same view finds this instance instead
        // of mapping the views again.
        setRootTag(root);
        // listeners
        mCallback1 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with a full-refresh request, so the first
        // executeBindings attaches the click listener and fills every text view.
        invalidateAll();
    }

    /**
     * Setting only 0x400 refreshes everything because every mask tested in executeBindings
     * includes that bit; for example, the heartrate mask is 0x421 = 0x400 | 0x20 | 0x1. The field
     * is overwritten rather than ORed, since the full-refresh bit already covers any pending field
     * bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
        if (108 == variableId) {
            setOverviewItem((de.obsania.connect.presenter.cards.OverviewCardItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOverviewItem(@Nullable de.obsania.connect.presenter.cards.OverviewCardItemPresenter OverviewItem) {
        // Slot 5 tracks the presenter itself. updateRegistration moves the change listener from
        // the previous presenter to this one, so the old presenter's changes no longer reach
        // onFieldChange. Null is allowed; with null, the next pass gives every text view null.
        updateRegistration(5, OverviewItem);
        this.mOverviewItem = OverviewItem;
        synchronized(this) {
            // 0x20 is part of all nine field masks, so a new presenter makes every field be
            // re-read and every text view reset. The click listener, guarded by 0x400 alone, is
            // left attached.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOverviewItemMHeartrate((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangeOverviewItemMMuscle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangeOverviewItemMWater((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangeOverviewItemMFat((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangeOverviewItemMWeight((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 5 :
                return onChangeOverviewItem((de.obsania.connect.presenter.cards.OverviewCardItemPresenter) object, fieldId);
            case 6 :
                return onChangeOverviewItemMCalories((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 7 :
                return onChangeOverviewItemMSteps((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 8 :
                return onChangeOverviewItemMSleep((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 9 :
                return onChangeOverviewItemMBloodPressure((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Like each handler below, this reacts only to BR._all, the id sent when the whole observable
     * changes. Any other field id returns false and schedules nothing. The bit it sets follows the
     * flag map at the end of the class.
     */
    private boolean onChangeOverviewItemMHeartrate(de.renvivex.mvplib.util.ObservableString OverviewItemMHeartrate, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverviewItemMMuscle(de.renvivex.mvplib.util.ObservableString OverviewItemMMuscle, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverviewItemMWater(de.renvivex.mvplib.util.ObservableString OverviewItemMWater, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverviewItemMFat(de.renvivex.mvplib.util.ObservableString OverviewItemMFat, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverviewItemMWeight(de.renvivex.mvplib.util.ObservableString OverviewItemMWeight, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same 0x20 bit as setOverviewItem, so a whole-presenter change re-reads all nine
     * fields.
     */
    private boolean onChangeOverviewItem(de.obsania.connect.presenter.cards.OverviewCardItemPresenter OverviewItem, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverviewItemMCalories(de.renvivex.mvplib.util.ObservableString OverviewItemMCalories, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverviewItemMSteps(de.renvivex.mvplib.util.ObservableString OverviewItemMSteps, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverviewItemMSleep(de.renvivex.mvplib.util.ObservableString OverviewItemMSleep, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverviewItemMBloodPressure(de.renvivex.mvplib.util.ObservableString OverviewItemMBloodPressure, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one synchronized step. A change reported while the
        // views are being written sets a fresh bit and causes another pass instead of being wiped
        // by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.renvivex.mvplib.util.ObservableString overviewItemMHeartrate = null;
        de.renvivex.mvplib.util.ObservableString overviewItemMMuscle = null;
        de.renvivex.mvplib.util.ObservableString overviewItemMWater = null;
        de.renvivex.mvplib.util.ObservableString overviewItemMFat = null;
        de.renvivex.mvplib.util.ObservableString overviewItemMWeight = null;
        de.renvivex.mvplib.util.ObservableString overviewItemMCalories = null;
        de.renvivex.mvplib.util.ObservableString overviewItemMSteps = null;
        de.renvivex.mvplib.util.ObservableString overviewItemMSleep = null;
        de.renvivex.mvplib.util.ObservableString overviewItemMBloodPressure = null;
        java.lang.String overviewItemMHeartrateGet = null;
        java.lang.String overviewItemMMuscleGet = null;
        java.lang.String overviewItemMWaterGet = null;
        java.lang.String overviewItemMFatGet = null;
        java.lang.String overviewItemMWeightGet = null;
        java.lang.String overviewItemMCaloriesGet = null;
        java.lang.String overviewItemMStepsGet = null;
        // The presenter is read once, and this pass uses that snapshot throughout. If
        // setOverviewItem runs meanwhile, its own 0x20 bit schedules a further pass.
        de.obsania.connect.presenter.cards.OverviewCardItemPresenter overviewItem = mOverviewItem;
        java.lang.String overviewItemMSleepGet = null;
        java.lang.String overviewItemMBloodPressureGet = null;

        // 0x7ff covers bits 0 to 10, so any pending flag enters the read phase.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Worked example: after a heartrate change only 0x1 is set. 0x1 & 0x421 is non-zero
            // while 0x1 & 0x422 is 0, so only this block runs and only heartrateView gets new
            // text.
            if ((dirtyFlags & 0x421L) != 0) {
                    // read overviewItem.mHeartrate
                    overviewItemMHeartrate = (overviewItem != null) ? overviewItem.mHeartrate : null;
                    // Registering on each read moves the listener to whatever string the presenter
                    // now holds. With a null presenter or null field, null is registered and the
                    // slot stops listening.
                    updateRegistration(0, overviewItemMHeartrate);


                    // A null string leaves the text null, and null is what the view then receives.
                    if (overviewItemMHeartrate != null) {
                        // read overviewItem.mHeartrate.get()
                        overviewItemMHeartrateGet = overviewItemMHeartrate.get();
                    }
            }
            if ((dirtyFlags & 0x422L) != 0) {
                    // read overviewItem.mMuscle
                    overviewItemMMuscle = (overviewItem != null) ? overviewItem.mMuscle : null;
                    updateRegistration(1, overviewItemMMuscle);


                    if (overviewItemMMuscle != null) {
                        // read overviewItem.mMuscle.get()
                        overviewItemMMuscleGet = overviewItemMMuscle.get();
                    }
            }
            if ((dirtyFlags & 0x424L) != 0) {
                    // read overviewItem.mWater
                    overviewItemMWater = (overviewItem != null) ? overviewItem.mWater : null;
                    updateRegistration(2, overviewItemMWater);


                    if (overviewItemMWater != null) {
                        // read overviewItem.mWater.get()
                        overviewItemMWaterGet = overviewItemMWater.get();
                    }
            }
            if ((dirtyFlags & 0x428L) != 0) {
                    // read overviewItem.mFat
                    overviewItemMFat = (overviewItem != null) ? overviewItem.mFat : null;
                    updateRegistration(3, overviewItemMFat);


                    if (overviewItemMFat != null) {
                        // read overviewItem.mFat.get()
                        overviewItemMFatGet = overviewItemMFat.get();
                    }
            }
            if ((dirtyFlags & 0x430L) != 0) {
                    // read overviewItem.mWeight
                    overviewItemMWeight = (overviewItem != null) ? overviewItem.mWeight : null;
                    updateRegistration(4, overviewItemMWeight);


                    if (overviewItemMWeight != null) {
                        // read overviewItem.mWeight.get()
                        overviewItemMWeightGet = overviewItemMWeight.get();
                    }
            }
            if ((dirtyFlags & 0x460L) != 0) {
                    // read overviewItem.mCalories
                    overviewItemMCalories = (overviewItem != null) ? overviewItem.mCalories : null;
                    updateRegistration(6, overviewItemMCalories);


                    if (overviewItemMCalories != null) {
                        // read overviewItem.mCalories.get()
                        overviewItemMCaloriesGet = overviewItemMCalories.get();
                    }
            }
            if ((dirtyFlags & 0x4a0L) != 0) {
                    // read overviewItem.mSteps
                    overviewItemMSteps = (overviewItem != null) ? overviewItem.mSteps : null;
                    updateRegistration(7, overviewItemMSteps);


                    if (overviewItemMSteps != null) {
                        // read overviewItem.mSteps.get()
                        overviewItemMStepsGet = overviewItemMSteps.get();
                    }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                    // read overviewItem.mSleep
                    overviewItemMSleep = (overviewItem != null) ? overviewItem.mSleep : null;
                    updateRegistration(8, overviewItemMSleep);


                    if (overviewItemMSleep != null) {
                        // read overviewItem.mSleep.get()
                        overviewItemMSleepGet = overviewItemMSleep.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    // read overviewItem.mBloodPressure
                    overviewItemMBloodPressure = (overviewItem != null) ? overviewItem.mBloodPressure : null;
                    updateRegistration(9, overviewItemMBloodPressure);


                    if (overviewItemMBloodPressure != null) {
                        // read overviewItem.mBloodPressure.get()
                        overviewItemMBloodPressureGet = overviewItemMBloodPressure.get();
                    }
            }
        }
        // The listener does not depend on the presenter, so it is attached only on a full refresh
        // (bit 10), not on each field change.
        if ((dirtyFlags & 0x400L) != 0) {
            this.moreView.setOnClickListener(mCallback1);
        }
        // Each view is written under exactly the mask used to read its value, so no view receives
        // a value that was not read in this same pass.
        if ((dirtyFlags & 0x620L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bloodPressureView, overviewItemMBloodPressureGet);
        }
        if ((dirtyFlags & 0x430L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightView, overviewItemMWeightGet);
        }
        if ((dirtyFlags & 0x424L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waterView, overviewItemMWaterGet);
        }
        if ((dirtyFlags & 0x428L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fatView, overviewItemMFatGet);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.muscleView, overviewItemMMuscleGet);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepsView, overviewItemMStepsGet);
        }
        if ((dirtyFlags & 0x460L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caloriesView, overviewItemMCaloriesGet);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sleepView, overviewItemMSleepGet);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heartrateView, overviewItemMHeartrateGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        de.obsania.connect.presenter.cards.OverviewCardItemPresenter overviewItem = mOverviewItem;
        // overviewItem != null
        boolean overviewItemJavaLangObjectNull = false;



        overviewItemJavaLangObjectNull = (overviewItem) != (null);
        if (overviewItemJavaLangObjectNull) {



            overviewItem.onMoreClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): overviewItem.mHeartrate
        flag 1 (0x2L): overviewItem.mMuscle
        flag 2 (0x4L): overviewItem.mWater
        flag 3 (0x8L): overviewItem.mFat
        flag 4 (0x10L): overviewItem.mWeight
        flag 5 (0x20L): overviewItem
        flag 6 (0x40L): overviewItem.mCalories
        flag 7 (0x80L): overviewItem.mSteps
        flag 8 (0x100L): overviewItem.mSleep
        flag 9 (0x200L): overviewItem.mBloodPressure
        flag 10 (0x400L): null
    flag mapping end*/
}
