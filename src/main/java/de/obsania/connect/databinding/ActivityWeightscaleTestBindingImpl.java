/*
 * Binds the weight-scale test screen to a WeightScaleTestPresenter: three TextViews show battery
 * level, live weight and live status strings, a RecyclerView gets the mItems list, a ProgressBar
 * follows mLoading, and a button calls the presenter's sync. Each observable is registered under a
 * local field id from 0 to 5, and a change notice sets that field's bit in mDirtyFlags and
 * requests a rebind. executeBindings later clears the bits and refreshes only the views whose mask
 * they hit, with bit 0x40 standing for a full refresh from invalidateAll.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityWeightscaleTestBindingImpl extends ActivityWeightscaleTestBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView6;
    /**
     * The single click callback, source id 1; it is marked nullable but the constructor always
     * assigns it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback168;

    public ActivityWeightscaleTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWeightscaleTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields, ids 0 to 5 as dispatched in onFieldChange.
        super(bindingComponent, root, 6
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback168 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask used in executeBindings contains 0x40, so this one bit makes the next
                // pass refresh all six views and attach the click listener.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 111 is handled, by setPresenter; other ids report false.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.WeightScaleTestPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.WeightScaleTestPresenter Presenter) {
        // The presenter is watched as local field 1; its bit 0x2 is in every mask except 0x40, so
        // a new presenter refreshes the five data views but leaves the button listener as it is.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field n sets bit 1 << n, matching the flag mapping at the end: for example field 3,
        // mStatusLive, sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMBatteryLvL((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.WeightScaleTestPresenter) object, fieldId);
            case 2 :
                return onChangePresenterMWeightLive((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangePresenterMStatusLive((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangePresenterMItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.WeightScaleTestItemPresenter>) object, fieldId);
            case 5 :
                return onChangePresenterMLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMBatteryLvL(de.renvivex.mvplib.util.ObservableString PresenterMBatteryLvL, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.WeightScaleTestPresenter Presenter, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notice, field id 0, is handled; a notice for a single presenter
            // property returns false and sets no bit.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterMWeightLive(de.renvivex.mvplib.util.ObservableString PresenterMWeightLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterMStatusLive(de.renvivex.mvplib.util.ObservableString PresenterMStatusLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A notice with field id 0 sets 0x10, which mask 0x52 turns into a new setItemsWithClass call.
     */
    private boolean onChangePresenterMItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.WeightScaleTestItemPresenter> PresenterMItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterMLoading(androidx.databinding.ObservableBoolean PresenterMLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock keeps bits set by notices during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean PresenterMLoadingGet = false;
        java.lang.String PresenterMWeightLiveGet = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.WeightScaleTestItemPresenter> PresenterMItems = null;
        de.obsania.connect.presenter.WeightScaleTestPresenter Presenter = mPresenter;
        de.renvivex.mvplib.util.ObservableString PresenterMBatteryLvL = null;
        java.lang.String PresenterMBatteryLvLGet = null;
        java.lang.String PresenterMStatusLiveGet = null;
        androidx.databinding.ObservableBoolean PresenterMLoading = null;
        de.renvivex.mvplib.util.ObservableString PresenterMWeightLive = null;
        de.renvivex.mvplib.util.ObservableString PresenterMStatusLive = null;

        // Mask 0x43 combines battery (0x1), presenter (0x2) and full refresh (0x40); each later
        // block follows the same pattern with its own bit.
        if ((dirtyFlags & 0x43L) != 0) {



                    if (Presenter != null) {
                        // read Presenter.mBatteryLvL
                        PresenterMBatteryLvL = Presenter.mBatteryLvL;
                    }
                    // Registering here means the observable the presenter holds now, not an
                    // earlier replaced one, reports later changes as field 0.
                    updateRegistration(0, PresenterMBatteryLvL);


                    if (PresenterMBatteryLvL != null) {
                        // read Presenter.mBatteryLvL.get()
                        PresenterMBatteryLvLGet = PresenterMBatteryLvL.get();
                    }
        }
        // Example: a live weight notice sets 0x4; of all masks only 0x46 contains it, so only
        // mboundView2's text is re-read and set.
        if ((dirtyFlags & 0x46L) != 0) {



                    if (Presenter != null) {
                        // read Presenter.mWeightLive
                        PresenterMWeightLive = Presenter.mWeightLive;
                    }
                    updateRegistration(2, PresenterMWeightLive);


                    if (PresenterMWeightLive != null) {
                        // read Presenter.mWeightLive.get()
                        PresenterMWeightLiveGet = PresenterMWeightLive.get();
                    }
        }
        if ((dirtyFlags & 0x4aL) != 0) {



                    if (Presenter != null) {
                        // read Presenter.mStatusLive
                        PresenterMStatusLive = Presenter.mStatusLive;
                    }
                    updateRegistration(3, PresenterMStatusLive);


                    if (PresenterMStatusLive != null) {
                        // read Presenter.mStatusLive.get()
                        PresenterMStatusLiveGet = PresenterMStatusLive.get();
                    }
        }
        // Only the list reference is registered and passed on; neither its size nor its items are
        // read here.
        if ((dirtyFlags & 0x52L) != 0) {



                    if (Presenter != null) {
                        // read Presenter.mItems
                        PresenterMItems = Presenter.mItems;
                    }
                    updateRegistration(4, PresenterMItems);
        }
        if ((dirtyFlags & 0x62L) != 0) {



                    if (Presenter != null) {
                        // read Presenter.mLoading
                        PresenterMLoading = Presenter.mLoading;
                    }
                    updateRegistration(5, PresenterMLoading);


                    if (PresenterMLoading != null) {
                        // read Presenter.mLoading.get()
                        PresenterMLoadingGet = PresenterMLoading.get();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // A false or missing mLoading yields false, which is converted to a visibility value
            // for the ProgressBar.
            this.mboundView5.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility((PresenterMLoadingGet)));
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // A null presenter or observable leaves the string null, and null is passed to
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, PresenterMBatteryLvLGet);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, PresenterMWeightLiveGet);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, PresenterMStatusLiveGet);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // The adapter class is named as a string rather than passed as a class object.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView4, PresenterMItems, "de.obsania.connect.ui.adapter.WeightScaleTestAdapter");
        }
        // The listener is set only on a full refresh, since it depends on no presenter value.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView6.setOnClickListener(mCallback168);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Presenter
        de.obsania.connect.presenter.WeightScaleTestPresenter Presenter = mPresenter;
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;



        // The presenter is read once into a local, so the null check and the sync call use the
        // same object even if setPresenter runs meanwhile; sourceId is not checked because 1 is
        // the only callback.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {




            Presenter.sync();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter.mBatteryLvL
        flag 1 (0x2L): Presenter
        flag 2 (0x4L): Presenter.mWeightLive
        flag 3 (0x8L): Presenter.mStatusLive
        flag 4 (0x10L): Presenter.mItems
        flag 5 (0x20L): Presenter.mLoading
        flag 6 (0x40L): null
    flag mapping end*/
}
