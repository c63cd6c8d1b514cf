/*
 * Binds the export fragment layout to an ExportPresenter. Two date fields show the presenter's
 * start and end dates and report clicks, a ProgressBar is shown or hidden from mProgressVisible,
 * and a button triggers onExportClick. Change events set bits in mDirtyFlags (0x1 progress flag,
 * 0x2 presenter replaced, 0x4 start date, 0x8 end date, 0x10 full rebind) and request a rebind.
 * executeBindings takes and clears those bits and updates only the views whose mask matches. Three
 * click listeners with source ids 1 to 3 all lead into _internalCallbackOnClick, which dispatches
 * on that id to the presenter.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentExportBindingImpl extends FragmentExportBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id alone; all five slots of the bindings array are bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView4;
    /**
     * The three listeners are built in the constructor with source ids 3, 1 and 2. Id 3 is the
     * export button, 1 the start-date field and 2 the end-date field, matching both the cases in
     * _internalCallbackOnClick and the setOnClickListener calls in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;

    public FragmentExportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root RelativeLayout, 1 the ProgressBar, 2 and 3 the date fields, and 4 the
        // export button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentExportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, numbered unlike the other bindings: 0 is the progress
        // flag and 1 the presenter.
        super(bindingComponent, root, 2
            , (de.obsania.connect.ui.templates.CustomFontEditText) bindings[2]
            , (de.obsania.connect.ui.templates.CustomFontEditText) bindings[3]
            );
        this.addMeasurementDate.setTag(null);
        this.addMeasurementDate1.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback85 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback86 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing pending bits with 0x10 is enough because 0x10 appears in every mask of
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts with every bit set, so this reports true until the first
        // executeBindings.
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
        // Only id 111 is the presenter; other ids return false.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.ExportPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.ExportPresenter Presenter) {
        // Uses slot 1, not 0, because slot 0 holds the progress flag; onFieldChange maps case 1
        // back to onChangePresenter.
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
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.ExportPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMProgressVisible(androidx.databinding.ObservableBoolean PresenterMProgressVisible, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides BR._all, this handler reacts to the two date property ids, so a date change marks
     * only that date and not the whole presenter.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.ExportPresenter Presenter, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // start date property
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // end date property
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int progressVisibility = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so changes during the pass set new bits
            // for another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.ExportPresenter presenter = mPresenter;
        boolean presenterMProgressVisibleGet = false;
        java.lang.String startDate = null;
        java.lang.String endDate = null;
        androidx.databinding.ObservableBoolean presenterMProgressVisible = null;

        // 0x1f covers every bit; 0x13 below means the progress flag, the presenter or a full
        // rebind.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                    if (presenter != null) {
                        // read presenter.mProgressVisible
                        presenterMProgressVisible = presenter.mProgressVisible;
                    }
                    // Re-registers slot 0 on the current presenter's flag so its changes reach
                    // onChangePresenterMProgressVisible; with no presenter null is passed.
                    updateRegistration(0, presenterMProgressVisible);


                    if (presenterMProgressVisible != null) {
                        // read presenter.mProgressVisible.get()
                        presenterMProgressVisibleGet = presenterMProgressVisible.get();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(presenterMProgressVisibleGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read presenterMProgressVisibleGet ? View.VISIBLE : View.GONE
                    progressVisibility = ((presenterMProgressVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Example: an end-date notification (field id 34) sets only 0x8. Since 0x8 & 0x1a is
            // nonzero, endDate is re-read, while 0x8 & 0x16 and 0x8 & 0x13 are zero, so the start
            // date and the progress bar stay untouched.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (presenter != null) {
                        // read presenter.endDate
                        endDate = presenter.getEndDate();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                    if (presenter != null) {
                        // read presenter.startDate
                        startDate = presenter.getStartDate();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener objects never change, so they are attached only on a full rebind.
            this.addMeasurementDate.setOnClickListener(mCallback85);
            this.addMeasurementDate1.setOnClickListener(mCallback86);
            this.mboundView4.setOnClickListener(mCallback87);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // With no presenter, startDate stays null and the field text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addMeasurementDate, startDate);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addMeasurementDate1, endDate);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The bar is GONE rather than INVISIBLE when there is no presenter, no flag or the
            // flag is false, so it then takes no layout space.
            this.mboundView1.setVisibility(progressVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId picks the action; an id with no case does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.ExportPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // Each case reads mPresenter once into a local, so the check and the call see the
                // same object; with no presenter the click is ignored.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onExportClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                de.obsania.connect.presenter.ExportPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onStartDateClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                de.obsania.connect.presenter.ExportPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onEndDateClicked();
                }


                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
