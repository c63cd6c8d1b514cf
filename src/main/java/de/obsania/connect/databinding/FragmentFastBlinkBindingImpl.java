/*
 * Keeps the views of a fast-blink fragment layout in step with an AirDevicePresenter. setPresenter
 * and change callbacks from the presenter's observables only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, then refreshes
 * just the views whose bits are set. Three observed slots are used: 0 for mNoteInt, 1 for the
 * presenter and 2 for mIsNotMyDevice. Bit 0x10 is the full-refresh bit from invalidateAll; it is
 * also the only pass that attaches the button click listener, which forwards to onButtonClick.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;

public class FragmentFastBlinkBindingImpl extends FragmentFastBlinkBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // fadeTxt has an id but no expression, so it only gets index 4 in the bindings array; the
        // constructor hands that entry to the superclass as its second text view.
        sViewsWithIds.put(R.id.fadeTxt, 4);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback158;

    public FragmentFastBlinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, so indexes 0 to 4 must cover every view the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFastBlinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the ids 0, 1 and 2 used in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tag mapBindings used to find this view; the same is done for each bound view
        // below.
        this.boldItalicType.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.searchDeviceImage.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick when the button is
        // clicked.
        mCallback158 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Must run last because the rebind it requests reads the fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x10 is contained in every mask in
                // executeBindings, so one pass refreshes all views and wires the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a change has been recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 111 is accepted; any other id stores nothing and returns false.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.AirDevicePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.AirDevicePresenter Presenter) {
        // Moves the slot 1 observer onto the new presenter, so its property changes reach
        // onFieldChange with localFieldId 1; a null presenter drops the observer.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 is in all three view masks (0x13, 0x1a, 0x16), so a new presenter refreshes
            // every presenter-driven view but not the click listener, which needs 0x10.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. True means a dirty bit was set;
        // false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMNoteInt((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.AirDevicePresenter) object, fieldId);
            case 2 :
                return onChangePresenterMIsNotMyDevice((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMNoteInt(androidx.databinding.ObservableInt PresenterMNoteInt, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an ObservableInt reports from set.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.AirDevicePresenter Presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Presenter property 53 sets 0x8, which only mask 0x1a contains, so only the image is
            // read again and redrawn.
            case 53: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterMIsNotMyDevice(androidx.databinding.ObservableInt PresenterMIsNotMyDevice, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.AirDevicePresenter Presenter = mPresenter;
        int PresenterMNoteIntGet = 0;
        int PresenterMIsNotMyDeviceGet = 0;
        android.graphics.drawable.Drawable PresenterImage = null;
        androidx.databinding.ObservableInt PresenterMIsNotMyDevice = null;

        // 0x1f is the union of all five bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {
                androidx.databinding.ObservableInt PresenterMNoteInt = null;

                    if (Presenter != null) {
                        // read Presenter.mNoteInt
                        PresenterMNoteInt = Presenter.mNoteInt;
                    }
                // Re-registering follows the presenter's current mNoteInt object, so replacing
                // that object keeps the slot 0 observer on the live value.
                updateRegistration(0, PresenterMNoteInt);
                if (PresenterMNoteInt != null) {
                    PresenterMNoteIntGet = PresenterMNoteInt.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Presenter != null) {
                        // read Presenter.getImage()
                        PresenterImage = Presenter.getImage();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.mIsNotMyDevice
                        PresenterMIsNotMyDevice = Presenter.mIsNotMyDevice;
                    }
                updateRegistration(2, PresenterMIsNotMyDevice);
                if (PresenterMIsNotMyDevice != null) {
                    PresenterMIsNotMyDeviceGet = PresenterMIsNotMyDevice.get();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The int is passed straight to setVisibility; with no presenter or a null mNoteInt it
            // stays 0, which is View.VISIBLE.
            this.boldItalicType.setVisibility(PresenterMNoteIntGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener object never changes, so it is set only on a full refresh (0x10).
            this.mboundView3.setOnClickListener(mCallback158);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Same rule as mNoteInt: with no presenter the button gets 0 and so stays visible.
            this.mboundView3.setVisibility(PresenterMIsNotMyDeviceGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.searchDeviceImage, PresenterImage);
        }
    }
    /**
     * Copies mPresenter into a local once, so a setPresenter(null) between the null check and the
     * call cannot cause a NullPointerException; with no presenter the click does nothing, and
     * sourceId is not checked because only one listener exists.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // Presenter
        de.obsania.connect.presenter.AirDevicePresenter Presenter = mPresenter;



        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {




            Presenter.onButtonClick();
        }
    }
}
