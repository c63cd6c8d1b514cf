/*
 * Connects the activity_generate_data views to a GenerateDataPresenter. setPresenter registers the
 * presenter as observed slot 0, sets dirty bit 0x1 and requests a rebind. Each observable field of
 * the presenter that executeBindings reads is registered under its own slot, 1 to 6. When one of
 * them reports a change, onFieldChange sets the matching dirty bit, and the next executeBindings
 * pass snapshots and clears mDirtyFlags, re-reads only the values whose bits are set and pushes
 * them into the views. Seven click listeners share one callback that routes by source id to a
 * presenter method, and bit 0x80 marks a full invalidation that also installs those listeners.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renvivex.mvplib.bindings.BindingConversions;
import de.renvivex.mvplib.bindings.RecyclerViewBindings;
import de.obsania.connect.utils.bindings.EditTextBindings;

/**
 * Implements the listener interface so each OnClickListener built in the constructor can call back
 * into _internalCallbackOnClick with its fixed source id.
 */
public class ActivityGenerateDataBindingImpl extends ActivityGenerateDataBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so there are no included layouts, and mapBindings locates every
        // bound view through its binding tag instead of through a view id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Shows presenter.mStartDateString, and a click on it calls onStartDateClick through source id
     * 1.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * A click calls onDeleteDataClick through source id 5.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView10;
    /**
     * A click calls onDeleteSettingsClick through source id 6.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView11;
    /**
     * A click calls onDeleteAllClick through source id 7.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView12;
    /**
     * Shows presenter.mEndDateString, and a click on it calls onEndDateClick through source id 2.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Amount input; its text-changed listener comes from presenter.getOnAmountChangedListener().
     */
    @NonNull
    private final android.widget.EditText mboundView3;
    /**
     * Shows presenter.mIconListTracker and uses the presenter's tracker layout manager.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    /**
     * Shows presenter.mIconListScales and uses the presenter's scales layout manager.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    /**
     * Shows presenter.mCurrentlyGenerated.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Container whose visibility follows presenter.mButtonsVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * A click calls onGoClick through source id 3.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView8;
    /**
     * A click calls onRandomSleepClick through source id 4.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback136;
    /**
     * The number in a listener's name does not match its source id. The constructor's second
     * argument is what _internalCallbackOnClick switches on, so mCallback131 carries id 1 and
     * mCallback137 carries id 7.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback134;
    @Nullable
    private final android.view.View.OnClickListener mCallback132;
    @Nullable
    private final android.view.View.OnClickListener mCallback137;
    @Nullable
    private final android.view.View.OnClickListener mCallback135;
    @Nullable
    private final android.view.View.OnClickListener mCallback133;
    @Nullable
    private final android.view.View.OnClickListener mCallback131;

    /**
     * mapBindings walks the view tree and returns an array of 13 entries, one for each tagged
     * view, in the index order that the private constructor casts from.
     */
    public ActivityGenerateDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGenerateDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots: the presenter in slot 0 plus the six presenter
        // observables registered in executeBindings (slots 1 to 6). It must match the cases in
        // onFieldChange.
        super(bindingComponent, root, 7
            );
        // Each view's binding tag is cleared once it has been looked up, and setRootTag then
        // attaches this binding to the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatButton) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback136 = new de.obsania.connect.generated.callback.OnClickListener(this, 6);
        mCallback134 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback132 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback137 = new de.obsania.connect.generated.callback.OnClickListener(this, 7);
        mCallback135 = new de.obsania.connect.generated.callback.OnClickListener(this, 5);
        mCallback133 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback131 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Leaves only 0x80 set. Because 0x80 is part of every mask in executeBindings, the first
        // pass installs the click listeners and also reads every presenter value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x80 alone already selects every branch; for
                // example, 0x85 & 0x80 is nonzero, so the start date is re-read.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings to run later instead of running it now, so several
        // invalidations before the next frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a single observable or from a
            // full invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 111 is accepted; any other id returns false, so the caller can tell the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // 111: id of the "presenter" variable
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.GenerateDataPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.GenerateDataPresenter Presenter) {
        // Puts the new presenter into slot 0, which replaces the registration of any previous one.
        // A change it later reports with fieldId 0 then reaches onChangePresenter.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is part of every presenter-dependent mask, so the next pass re-reads all
            // values and re-registers slots 1 to 6 from the new presenter.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that the presenter property changed, then schedules
        // the rebind.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and a true result means a rebind
        // is needed; a slot not listed returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.obsania.connect.presenter.GenerateDataPresenter) object, fieldId);
            case 1 :
                return onChangePresenterMIconListScales((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.GenerateDataTypeIconPresenter>) object, fieldId);
            case 2 :
                return onChangePresenterMStartDateString((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangePresenterMEndDateString((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangePresenterMIconListTracker((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.GenerateDataTypeIconPresenter>) object, fieldId);
            case 5 :
                return onChangePresenterMCurrentlyGenerated((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 6 :
                return onChangePresenterMButtonsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.GenerateDataPresenter Presenter, int fieldId) {
        // Only fieldId 0, the all-properties id, marks the presenter dirty; a notification for any
        // single named property returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMIconListScales(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.GenerateDataTypeIconPresenter> PresenterMIconListScales, int fieldId) {
        // Sets 0x2, so the next pass re-reads mIconListScales, re-registers it and hands it to
        // mboundView5 again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMStartDateString(de.renvivex.mvplib.util.ObservableString PresenterMStartDateString, int fieldId) {
        // Sets 0x4, so the next pass re-reads the start date text into mboundView1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMEndDateString(de.renvivex.mvplib.util.ObservableString PresenterMEndDateString, int fieldId) {
        // Sets 0x8, so the next pass re-reads the end date text into mboundView2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMIconListTracker(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.GenerateDataTypeIconPresenter> PresenterMIconListTracker, int fieldId) {
        // Sets 0x10, so the next pass re-reads mIconListTracker and hands it to mboundView4 again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCurrentlyGenerated(de.renvivex.mvplib.util.ObservableString PresenterMCurrentlyGenerated, int fieldId) {
        // Sets 0x20, so the next pass re-reads mCurrentlyGenerated into mboundView6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMButtonsVisible(androidx.databinding.ObservableBoolean PresenterMButtonsVisible, int fieldId) {
        // Sets 0x40, so the next pass recomputes the visibility of mboundView7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock. A change reported while the views are being updated
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every branch in this pass uses the same presenter reference.
        de.obsania.connect.presenter.GenerateDataPresenter presenter = mPresenter;
        // All locals start as null or false, so with no presenter the text views get null text,
        // the lists get null items and layout managers, and the container gets the visibility for
        // false.
        de.renvivex.mvplib.util.ObservableString presenterMStartDateString = null;
        java.lang.String presenterMEndDateStringGet = null;
        androidx.recyclerview.widget.GridLayoutManager presenterHorizontalLayoutManagerTracker = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.GenerateDataTypeIconPresenter> presenterMIconListScales = null;
        de.renvivex.mvplib.util.ObservableString presenterMEndDateString = null;
        androidx.recyclerview.widget.GridLayoutManager presenterHorizontalLayoutManagerScales = null;
        de.renvivex.mvplib.util.ObservableString presenterMCurrentlyGenerated = null;
        java.lang.String presenterMCurrentlyGeneratedGet = null;
        java.lang.String presenterMStartDateStringGet = null;
        boolean presenterMButtonsVisibleGet = false;
        de.obsania.connect.utils.bindings.OnTextChangedListener presenterOnAmountChangedListener = null;
        androidx.databinding.ObservableBoolean presenterMButtonsVisible = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.GenerateDataTypeIconPresenter> presenterMIconListTracker = null;

        // 0xff covers all eight flags. Each inner mask is one observable's bit ORed with 0x1
        // (presenter) and 0x80 (full invalidation); for example, 0x85 = 0x80 | 0x4 | 0x1.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x83L) != 0) {

                    if (presenter != null) {
                        // read presenter.mIconListScales
                        presenterMIconListScales = presenter.mIconListScales;
                    }
                    // Called even when the value is null, so a list observed from a previous
                    // presenter is unregistered from slot 1.
                    updateRegistration(1, presenterMIconListScales);
            }
            // These three are plain getter results, not observables, so they are refreshed only
            // when the presenter itself changes or everything is invalidated.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (presenter != null) {
                        // read presenter.onAmountChangedListener
                        presenterOnAmountChangedListener = presenter.getOnAmountChangedListener();
                        // read presenter.horizontalLayoutManagerTracker
                        presenterHorizontalLayoutManagerTracker = presenter.getHorizontalLayoutManagerTracker();
                        // read presenter.horizontalLayoutManagerScales
                        presenterHorizontalLayoutManagerScales = presenter.getHorizontalLayoutManagerScales();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (presenter != null) {
                        // read presenter.mStartDateString
                        presenterMStartDateString = presenter.mStartDateString;
                    }
                    updateRegistration(2, presenterMStartDateString);


                    // A null observable leaves the text null, and that null is what setText later
                    // applies to mboundView1.
                    if (presenterMStartDateString != null) {
                        // read presenter.mStartDateString.get()
                        presenterMStartDateStringGet = presenterMStartDateString.get();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (presenter != null) {
                        // read presenter.mEndDateString
                        presenterMEndDateString = presenter.mEndDateString;
                    }
                    updateRegistration(3, presenterMEndDateString);


                    if (presenterMEndDateString != null) {
                        // read presenter.mEndDateString.get()
                        presenterMEndDateStringGet = presenterMEndDateString.get();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (presenter != null) {
                        // read presenter.mIconListTracker
                        presenterMIconListTracker = presenter.mIconListTracker;
                    }
                    updateRegistration(4, presenterMIconListTracker);
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (presenter != null) {
                        // read presenter.mCurrentlyGenerated
                        presenterMCurrentlyGenerated = presenter.mCurrentlyGenerated;
                    }
                    updateRegistration(5, presenterMCurrentlyGenerated);


                    if (presenterMCurrentlyGenerated != null) {
                        // read presenter.mCurrentlyGenerated.get()
                        presenterMCurrentlyGeneratedGet = presenterMCurrentlyGenerated.get();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (presenter != null) {
                        // read presenter.mButtonsVisible
                        presenterMButtonsVisible = presenter.mButtonsVisible;
                    }
                    updateRegistration(6, presenterMButtonsVisible);


                    if (presenterMButtonsVisible != null) {
                        // read presenter.mButtonsVisible.get()
                        presenterMButtonsVisibleGet = presenterMButtonsVisible.get();
                    }
            }
        }
        // Listeners are installed only on full invalidation. They need no refresh when the
        // presenter changes, because each click reads mPresenter at that moment.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback131);
            this.mboundView10.setOnClickListener(mCallback135);
            this.mboundView11.setOnClickListener(mCallback136);
            this.mboundView12.setOnClickListener(mCallback137);
            this.mboundView2.setOnClickListener(mCallback132);
            this.mboundView8.setOnClickListener(mCallback133);
            this.mboundView9.setOnClickListener(mCallback134);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, presenterMStartDateStringGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, presenterMEndDateStringGet);
        }
        // Applies the three getter results together, since they share the 0x81 mask with the
        // branch that read them.
        if ((dirtyFlags & 0x81L) != 0) {

            EditTextBindings.setOnTextChangedListener(this.mboundView3, presenterOnAmountChangedListener);
            this.mboundView4.setLayoutManager(presenterHorizontalLayoutManagerTracker);
            this.mboundView5.setLayoutManager(presenterHorizontalLayoutManagerScales);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Both lists receive the same adapter class name; how the adapter is created from that
            // name is left to RecyclerViewBindings.
            RecyclerViewBindings.setItemsWithClass(this.mboundView4, presenterMIconListTracker, "de.obsania.connect.ui.adapter.OptionsDevicesTypeIconsAdapter");
        }
        if ((dirtyFlags & 0x83L) != 0) {

            RecyclerViewBindings.setItemsWithClass(this.mboundView5, presenterMIconListScales, "de.obsania.connect.ui.adapter.OptionsDevicesTypeIconsAdapter");
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, presenterMCurrentlyGeneratedGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // BindingConversions turns the boolean into a visibility value; with no observable,
            // false is used.
            this.mboundView7.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMButtonsVisibleGet));
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number the clicked listener was built with. Every case reads mPresenter
        // at click time, so a click before setPresenter, or after it was set to null, does
        // nothing, and the clicked view argument is never used.
        switch(sourceId) {
            case 1: {
                de.obsania.connect.presenter.GenerateDataPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onStartDateClick();
                }
                break;
            }
            case 2: {
                de.obsania.connect.presenter.GenerateDataPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onEndDateClick();
                }
                break;
            }
            case 3: {
                de.obsania.connect.presenter.GenerateDataPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Source id 3 comes from mboundView8.
                    presenter.onGoClick();
                }
                break;
            }
            case 4: {
                de.obsania.connect.presenter.GenerateDataPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onRandomSleepClick();
                }
                break;
            }
            case 5: {
                de.obsania.connect.presenter.GenerateDataPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Source id 5 comes from mboundView10.
                    presenter.onDeleteDataClick();
                }
                break;
            }
            case 6: {
                de.obsania.connect.presenter.GenerateDataPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onDeleteSettingsClick();
                }
                break;
            }
            case 7: {
                de.obsania.connect.presenter.GenerateDataPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Source id 7 comes from mboundView12, the last of the three buttons whose
                    // listeners map to ids 5 to 7.
                    presenter.onDeleteAllClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.mIconListScales
        flag 2 (0x4L): presenter.mStartDateString
        flag 3 (0x8L): presenter.mEndDateString
        flag 4 (0x10L): presenter.mIconListTracker
        flag 5 (0x20L): presenter.mCurrentlyGenerated
        flag 6 (0x40L): presenter.mButtonsVisible
        flag 7 (0x80L): null
    flag mapping end*/
}
