/*
 * Binds a WeightFromScalePresenter to a six-view layout. Three text views show the selected slot,
 * the weight and a description. A progress bar follows the setup-loading flag, and a button's
 * visibility follows the measure-finished flag while its clicks call onContinueButtonClick.
 * setPresenter and the change handlers only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the object lock and refreshes just the
 * views whose mask matches. Observer slot 0 tracks the presenter and slots 1 to 3 its three
 * observables, which executeBindings re-registers each time it reads them.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentWeightFromScaleBindingImpl extends FragmentWeightFromScaleBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no extra id lookups, so
     * mapBindings fills only the six bound view slots cast below.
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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView1;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView2;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback103;

    /**
     * mapBindings walks the root and returns six views, indexed as the casts in the private
     * constructor expect.
     */
    public FragmentWeightFromScaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The 4 passed up is the number of observer slots updateRegistration may use, 0 to 3, matching
     * the cases in onFieldChange.
     */
    private FragmentWeightFromScaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
        );
        // initialize components
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback103 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Runs after the field initializer set mDirtyFlags to all ones and replaces it with only
        // the full-rebind bit 0x40. The click callback built just above carries id 1 and routes
        // clicks back into _internalCallbackOnClick.
        invalidateAll();
    }

    /**
     * Setting only 0x40 is enough, because every mask in executeBindings includes 0x40, so this
     * one bit refreshes every view and reattaches the click listener.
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
     * Only variable id 111 is accepted and its value is cast to WeightFromScalePresenter, so a
     * value of another type throws ClassCastException; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.WeightFromScalePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves slot 0 to the new presenter, and then bit 0x1 is set. Every read
     * mask contains 0x1, so the next pass rereads all fields and re-registers slots 1 to 3 against
     * the new presenter's observables. A null presenter leaves the texts null.
     */
    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.WeightFromScalePresenter Presenter) {
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    /**
     * Dispatches by the observer slot a change came from; an unknown slot returns false and sets
     * no bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.obsania.connect.presenter.WeightFromScalePresenter) object, fieldId);
            case 1 :
                return onChangePresenterMWeightSetupLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterMDescription((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangePresenterMWeightMeasureFinished((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole presenter changed and sets 0x1. 123 sets only 0x10, the bit tested
     * before the selected-slot text is read, and 155 sets only 0x20, the bit tested for the weight
     * text. Other ids are ignored.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.WeightFromScalePresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each observable handler reacts only to fieldId 0, the whole-value change, and sets the one
     * bit its view's mask tests.
     */
    private boolean onChangePresenterMWeightSetupLoading(androidx.databinding.ObservableBoolean PresenterMWeightSetupLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterMDescription(de.renvivex.mvplib.util.ObservableString PresenterMDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterMWeightMeasureFinished(androidx.databinding.ObservableBoolean PresenterMWeightMeasureFinished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh bits
     * for the next pass. Each mask is a view's own bit plus presenter bit 0x1 plus full bit 0x40.
     * Example: if only the description changed (flags 0x4), then 0x4 & 0x45 is non-zero and the
     * description is reread. But 0x4 & 0x43 and 0x4 & 0x49 are zero, so the progress bar and the
     * button keep their state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weight = null;
        boolean presenterMWeightSetupLoadingGet = false;
        java.lang.String presenterMDescriptionGet = null;
        java.lang.String selectedSlot = null;
        boolean presenterMWeightMeasureFinishedGet = false;
        de.obsania.connect.presenter.WeightFromScalePresenter presenter = mPresenter;
        androidx.databinding.ObservableBoolean presenterMWeightSetupLoading = null;
        de.renvivex.mvplib.util.ObservableString presenterMDescription = null;
        androidx.databinding.ObservableBoolean presenterMWeightMeasureFinished = null;

        // 0x7f covers all seven bits; with a null presenter every local keeps its null or false
        // default.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    if (presenter != null) {
                        // read presenter.weight
                        weight = presenter.getWeight();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (presenter != null) {
                        // read presenter.mWeightSetupLoading
                        presenterMWeightSetupLoading = presenter.mWeightSetupLoading;
                    }
                    // Registration runs even when the observable is null, so slot 1 follows
                    // whatever the current presenter holds.
                    updateRegistration(1, presenterMWeightSetupLoading);


                    if (presenterMWeightSetupLoading != null) {
                        // read presenter.mWeightSetupLoading.get()
                        presenterMWeightSetupLoadingGet = presenterMWeightSetupLoading.get();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (presenter != null) {
                        // read presenter.mDescription
                        presenterMDescription = presenter.mDescription;
                    }
                    updateRegistration(2, presenterMDescription);


                    if (presenterMDescription != null) {
                        // read presenter.mDescription.get()
                        presenterMDescriptionGet = presenterMDescription.get();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (presenter != null) {
                        // read presenter.mWeightMeasureFinished
                        presenterMWeightMeasureFinished = presenter.mWeightMeasureFinished;
                    }
                    updateRegistration(3, presenterMWeightMeasureFinished);


                    if (presenterMWeightMeasureFinished != null) {
                        // read presenter.mWeightMeasureFinished.get()
                        presenterMWeightMeasureFinishedGet = presenterMWeightMeasureFinished.get();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (presenter != null) {
                        // read presenter.selectedSlot
                        selectedSlot = presenter.getSelectedSlot();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, selectedSlot);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, weight);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, presenterMDescriptionGet);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            mboundView4.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMWeightSetupLoadingGet));
        }
        // The listener is attached only on a full rebind, since mCallback103 never changes and
        // reads mPresenter at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView5.setOnClickListener(mCallback103);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            mboundView5.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMWeightMeasureFinishedGet));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // mPresenter is read once into a local, so the null check and the call use the same
        // reference. sourceId is not checked because id 1 is the only callback. A click with no
        // presenter does nothing.
        de.obsania.connect.presenter.WeightFromScalePresenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onContinueButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.mWeightSetupLoading
        flag 2 (0x4L): presenter.mDescription
        flag 3 (0x8L): presenter.mWeightMeasureFinished
        flag 4 (0x10L): presenter.selectedSlot
        flag 5 (0x20L): presenter.weight
        flag 6 (0x40L): null
    flag mapping end*/
}
