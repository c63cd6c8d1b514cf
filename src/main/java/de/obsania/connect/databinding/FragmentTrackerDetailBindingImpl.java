/*
 * Binds a TrackerDetailPresenter to the tracker detail views. It writes the presenter's device
 * text into mboundView1 and its click handler and two fixed labels into the twin button bar. Slot
 * 0 watches the presenter and slot 1 its mDevicesText observable, and changes set bits 0x1 and 0x2
 * in mDirtyFlags, while 0x4 marks a full refresh. executeBindings snapshots and clears those bits,
 * then updates only the views whose masks match.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;

public class FragmentTrackerDetailBindingImpl extends FragmentTrackerDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // checkDevice and text_note are located by id and go to slots 3 and 4 of the bindings
        // array, matching the casts passed to the base constructor.
        sViewsWithIds.put(R.id.checkDevice, 3);
        sViewsWithIds.put(R.id.text_note, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * A text view without its own public field; executeBindings writes the device text into it.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView1;

    public FragmentTrackerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 5 slots: tagged views fill 0 to 2, and the two id-mapped views fill 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTrackerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two registration slots are reserved: 0 for the presenter and 1 for its device text
        // observable.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[4]
            , (de.obsania.connect.ui.views.TwinButtonLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.twinbutton.setTag(null);
        setRootTag(root);
        // Runs after all view fields are set, because the first binding pass writes to them. It
        // replaces the all-ones start value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside each mask in executeBindings (0x7, 0x5, 0x4), so one bit forces
                // the device text, click listener and fixed labels to be reapplied.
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
        // Only variable id 111 is accepted, and it is also the id notified by setPresenter. Other
        // ids return false.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.TrackerDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.TrackerDetailPresenter Presenter) {
        // Moves slot 0 to the new presenter and stops listening to the previous one.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1 matches the 0x7 and 0x5 masks, so the device text and click handler are re-read,
            // while the fixed labels are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.obsania.connect.presenter.TrackerDetailPresenter) object, fieldId);
            case 1 :
                return onChangePresenterMDevicesText((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.TrackerDetailPresenter Presenter, int fieldId) {
        // Only whole-object notifications from the presenter set a bit. Any specific property id
        // returns false and causes no rebind.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMDevicesText(de.renvivex.mvplib.util.ObservableString PresenterMDevicesText, int fieldId) {
        // A change of the text observable sets 0x2. Only the 0x7 mask contains it, so just the
        // text is rewritten and the click listener stays as it was.
        if (fieldId == de.obsania.connect.BR._all) {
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
            // Clearing under the lock keeps bits set during this pass for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.renvivex.mvplib.util.ObservableString PresenterMDevicesText = null;
        de.obsania.connect.ui.views.TwinButtonLayout.TwinButtonClickListener PresenterOnTwinButtonClick = null;
        de.obsania.connect.presenter.TrackerDetailPresenter Presenter = mPresenter;
        java.lang.String PresenterMDevicesTextGet = null;

        // Every dirty bit lands in 0x7, so the device text is re-read on any change. Slot 1 is
        // re-registered to the current observable, and a missing presenter or observable leaves
        // the text null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (Presenter != null) {
                    // read Presenter.mDevicesText
                    PresenterMDevicesText = Presenter.mDevicesText;
                }
                updateRegistration(1, PresenterMDevicesText);


                if (PresenterMDevicesText != null) {
                    // read Presenter.mDevicesText.get()
                    PresenterMDevicesTextGet = PresenterMDevicesText.get();
                }
            // Nested inside the 0x7 block, which is harmless because 0x5 is a subset of 0x7. The
            // click handler is fetched again only for a presenter change or a full refresh.
            if ((dirtyFlags & 0x5L) != 0) {
                        if (Presenter != null) {
                            // read Presenter.onTwinButtonClick()
                            PresenterOnTwinButtonClick = Presenter.onTwinButtonClick();
                        }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, PresenterMDevicesTextGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Fixed labels taken from string resources, applied only on a full refresh.
            de.obsania.connect.utils.bindings.TwinButtonBinding.setLeftButtonText(this.twinbutton, this.twinbutton.getResources().getString(R.string.choose_another_device));
            de.obsania.connect.utils.bindings.TwinButtonBinding.setRightButtonText(this.twinbutton, this.twinbutton.getResources().getString(R.string.pair_now));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null presenter passes a null listener here.
            de.obsania.connect.utils.bindings.TwinButtonBinding.setClickListener(this.twinbutton, PresenterOnTwinButtonClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter
        flag 1 (0x2L): Presenter.mDevicesText
        flag 2 (0x4L): null
    flag mapping end*/
}
