/*
 * Keeps a RoundedTextView inside a RelativeLayout in step with an observable
 * AlarmDayItemPresenter, showing its background, title and text color and sending taps back to it.
 * setPresenter and the presenter's change callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes those bits under a lock, clears them, reads only the
 * affected presenter values and writes them into the text view.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Acting as the click Listener lets the one shared OnClickListener object, mCallback197, route
 * taps to _internalCallbackOnClick.
 */
public class ItemAlarmDayBindingImpl extends ItemAlarmDayBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final de.obsania.connect.ui.templates.RoundedTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback197;

    public ItemAlarmDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 2 slots: the root layout at index 0 and the text view at index
        // 1, which the private constructor reads in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAlarmDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, id 0, which setPresenter uses for the presenter.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.RoundedTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback197 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Sets the one-time bit so the first executeBindings fills every property and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 clears all other bits, which is enough because 0x10 is part of
                // every mask tested in executeBindings (0x13, 0x15, 0x19 and 0x10), so all four
                // view updates still run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one-time 0x10, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 111 is accepted; any other id changes nothing and returns false, so the
        // caller can tell that the variable is not used here.
        boolean variableSet = true;
        // 111: presenter
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.models.AlarmDayItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.models.AlarmDayItemPresenter Presenter) {
        // Moves the slot 0 observer to the new presenter so its property changes reach
        // onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 matches all three property masks (0x13, 0x15, 0x19) but not the listener
            // mask 0x10, so a new presenter refreshes the view without reattaching the listener,
            // which reads mPresenter only at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration made, in setPresenter, so the object here is the
                // presenter.
                return onChangePresenter(((de.obsania.connect.presenter.models.AlarmDayItemPresenter) object), fieldId);
        }
        return false;
    }
    /**
     * Maps the presenter's property ids to dirty bits: 0 (all properties) to 0x1, 8 to 0x2, 143 to
     * 0x4 and 139 to 0x8; any other id returns false and schedules nothing.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.models.AlarmDayItemPresenter Presenter, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 8: background
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 143: title
        else if (fieldId == 143) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 139: textColor
        else if (fieldId == 139) {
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
        // Copying and zeroing the flags in one locked step means a change that arrives while views
        // are being updated sets fresh bits for a later pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mPresenter is read once so every value comes from the same object; if it is null, the
        // defaults below are applied: no background, null title and text color 0.
        de.obsania.connect.presenter.models.AlarmDayItemPresenter presenter = mPresenter;
        java.lang.String presenterTitle = null;
        int presenterTextColor = 0;
        android.graphics.drawable.Drawable presenterBackground = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {
                    if (presenter != null) {
                        // read presenter.background
                        presenterBackground = presenter.getBackground();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (presenter != null) {
                        // read presenter.title
                        presenterTitle = presenter.getTitle();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (presenter != null) {
                        // read presenter.textColor
                        presenterTextColor = presenter.getTextColor();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, presenterBackground);
        }
        // Example: a title change sets 0x4, and 0x4 & 0x13 and 0x4 & 0x19 are 0 while 0x4 & 0x15
        // is 0x4, so only setText runs.
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, presenterTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            this.mboundView1.setTextColor(presenterTextColor);
        }
        // Only the one-time bit attaches the listener, because mCallback197 is final and never
        // needs replacing.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback197);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        de.obsania.connect.presenter.models.AlarmDayItemPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter is copied into a local first, so the null check and onItemClicked use the
        // same object; sourceId is not checked because only callback id 1 exists.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onItemClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.background
        flag 2 (0x4L): presenter.title
        flag 3 (0x8L): presenter.textColor
        flag 4 (0x10L): null
    flag mapping end*/
}
