/*
 * Binds a ChooseHeightPresenter to a layout with a size edit text and a continue button. Two
 * objects are observed: the presenter in slot 0, and in slot 1 the ObservableBoolean held in its
 * public mCanContinue field, which executeBindings re-registers on each pass that reads it. A
 * change to that boolean sets only bit 0x2, so the button's enabled state is refreshed without
 * touching the edit text's listener. The click callback forwards to the presenter's onNextClick,
 * and the dirty flags are shared state guarded by this object's lock.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.generated.callback.OnClickListener;
import de.obsania.connect.presenter.ChooseHeightPresenter;
import de.obsania.connect.ui.templates.CustomFontEditText;
import de.obsania.connect.utils.bindings.EditTextBindings;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

public class FragmentChooseHeightBindingImpl extends FragmentChooseHeightBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No views are looked up by id; all three slots of the bindings array are the views the
     * constructor casts.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;

    private final AppCompatButton mboundView2;

    // listeners

    private final View.OnClickListener mCallback138;

    public FragmentChooseHeightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentChooseHeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: slot 0 is the presenter and slot 1 is its mCanContinue.
        super(bindingComponent, root, 2
                , (CustomFontEditText) bindings[1]
        );
        // edittextSize was assigned by the superclass constructor above, so its tag can be cleared
        // here.
        this.edittextSize.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback138 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind. It falls inside the 0x5 and 0x7 masks, so the first pass
            // sets the text listener, the enabled state and the click callback.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 111: presenter
        if (111 == variableId) {
            setPresenter((ChooseHeightPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ChooseHeightPresenter Presenter) {
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((ChooseHeightPresenter) object, fieldId);
            case 1:
                return onChangePresenterMCanContinue((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(ChooseHeightPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 signals that the boolean's value changed; it sets 0x2, which of the masks in
     * executeBindings only 0x7 contains.
     */
    private boolean onChangePresenterMCanContinue(ObservableBoolean MCanContinue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChooseHeightPresenter presenter = mPresenter;
        OnTextChangedListener presenterOnSizeChangedListener = null;
        ObservableBoolean presenterMCanContinue = null;
        boolean presenterMCanContinueGet = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // Only a new presenter or a full rebind re-reads the text listener; a bare canContinue
            // change (0x2) skips it.
            if ((dirtyFlags & 0x5L) != 0) {
                if (presenter != null) {
                    // read presenter.onSizeChangedListener
                    presenterOnSizeChangedListener = presenter.getOnSizeChangedListener();
                }
            }

            if (presenter != null) {
                // read presenter.mCanContinue
                presenterMCanContinue = presenter.mCanContinue;
            }
            // Moves the slot 1 observation to whatever object mCanContinue now holds, so a
            // replaced field is the one whose changes trigger rebinds.
            updateRegistration(1, presenterMCanContinue);

            if (presenterMCanContinue != null) {
                // read presenter.mCanContinue.get()
                presenterMCanContinueGet = presenterMCanContinue.get();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            EditTextBindings.setOnTextChangedListener(this.edittextSize, presenterOnSizeChangedListener);
        }
        // Example: presenter.mCanContinue.set(true) arrives as onFieldChange(1, ..., 0) and leaves
        // dirtyFlags at 0x2. 0x2 & 0x7 is nonzero and 0x2 & 0x5 is zero, so the button becomes
        // enabled and nothing else changes. A null presenter or a null mCanContinue leaves the
        // button disabled.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView2.setEnabled(presenterMCanContinueGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The callback object never changes, so it is attached only on a full rebind.
            this.mboundView2.setOnClickListener(mCallback138);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        ChooseHeightPresenter presenter = mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        // A click with no presenter set does nothing.
        if (presenterJavaLangObjectNull) {
            presenter.onNextClick();
        }
    }
    // dirty flag: 0x1 presenter, 0x2 presenter.mCanContinue, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
