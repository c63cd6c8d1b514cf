/*
 * Binds the degree-of-activity fragment layout to a DegreeOfActivityPresenter. A RecyclerView
 * shows the presenter's item list and uses its item click handler. A button is enabled from the
 * presenter's mCanContinue flag and forwards clicks to onContinueClick. Setters and observable
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object's lock and updates only the views whose mask matches. Bit
 * 0x1 means the presenter was replaced, 0x2 the item list changed, 0x4 the continue flag changed,
 * and 0x8 a full rebind, which is part of every mask so a full rebind refreshes all views.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;

public class FragmentDegreeOfActivityBindingImpl extends FragmentDegreeOfActivityBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The container registered here gets slot 3 of the mapped bindings array and is handed to
        // the base constructor; executeBindings never touches it.
        sViewsWithIds.put(R.id.button_container, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    /**
     * Built in the constructor with this object and source id 1, so button clicks come back
     * through _internalCallbackOnClick; it is attached to the button only when bit 0x8 is dirty.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback58;

    public FragmentDegreeOfActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: indexes 0 to 2 are the tagged views bound below, and index 3 is
        // the button container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDegreeOfActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are declared because onFieldChange watches the presenter (0), its
        // item list (1) and its continue flag (2).
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x8; every mask in
                // executeBindings includes 0x8, so nothing is skipped.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts with every bit set, so this reports true until the first
        // executeBindings clears it.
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
        // Only variable id 111 is taken as the presenter; any other id returns false and leaves
        // the binding unchanged.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.DegreeOfActivityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.DegreeOfActivityPresenter Presenter) {
        // Slot 0 routes the presenter's own change events to onChangePresenter through
        // onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.obsania.connect.presenter.DegreeOfActivityPresenter) object, fieldId);
            case 1 :
                return onChangePresenterMItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.DegreeOfActivityItemPresenter>) object, fieldId);
            case 2 :
                return onChangePresenterMCanContinue((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks work; a notification for a single property
     * returns false and never triggers a rebind here.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.DegreeOfActivityPresenter Presenter, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the presenter handler, this reacts only to BR._all and sets bit 0x2 so the list is
     * pushed to the RecyclerView again.
     */
    private boolean onChangePresenterMItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.DegreeOfActivityItemPresenter> PresenterMItems, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCanContinue(androidx.databinding.ObservableBoolean PresenterMCanContinue, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a change that arrives while views
            // are updated sets fresh bits and leads to another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.DegreeOfActivityPresenter presenter = mPresenter;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.DegreeOfActivityItemPresenter> presenterMItems = null;
        de.renvivex.mvplib.util.IRecyclerViewItemClickListener adapterClickListener = null;
        boolean presenterMCanContinueGet = false;
        androidx.databinding.ObservableBoolean presenterMCanContinue = null;

        // 0xf is the union of all four bits; with no bit set nothing is read from the presenter.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {
                    if (presenter != null) {
                        // read presenter.onItemClick()
                        adapterClickListener = presenter.onItemClick();
                    }
            }
            // Example: if only the item list fires, the flags are 0x2, and 0x2 & 0xb is nonzero so
            // the list is re-read and re-sent. Meanwhile 0x2 & 0x9 and 0x2 & 0xd are zero, so the
            // click listener and the button state stay as they are.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (presenter != null) {
                        // read presenter.mItems
                        presenterMItems = presenter.mItems;
                    }
                    // Re-registers slot 1 on whatever list the current presenter holds, so later
                    // changes of that list reach onChangePresenterMItems; with no presenter null
                    // is passed.
                    updateRegistration(1, presenterMItems);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (presenter != null) {
                        // read presenter.mCanContinue
                        presenterMCanContinue = presenter.mCanContinue;
                    }
                    updateRegistration(2, presenterMCanContinue);


                    // With no presenter or no flag object, presenterMCanContinueGet stays false
                    // and the button ends up disabled.
                    if (presenterMCanContinue != null) {
                        // read presenter.mCanContinue.get()
                        presenterMCanContinueGet = presenterMCanContinue.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.mboundView1, adapterClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The adapter is given as a fully qualified class name string.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView1, presenterMItems, "de.obsania.connect.ui.adapter.DegreeOfActivityAdapter");
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setEnabled(presenterMCanContinueGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes, so it is set only on a full rebind (bit 0x8).
            this.mboundView2.setOnClickListener(mCallback58);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        de.obsania.connect.presenter.DegreeOfActivityPresenter presenter = mPresenter;



        // The null check and the call use the same local copy of mPresenter; with no presenter the
        // click is ignored. sourceId is not checked because this binding has a single click
        // listener.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onContinueClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
