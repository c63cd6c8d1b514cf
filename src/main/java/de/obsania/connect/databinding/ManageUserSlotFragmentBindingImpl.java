/*
 * Keeps the manage-user-slot screen's views in step with a ManageUserSlotPresenter: a RecyclerView
 * of item presenters with its visibility and item-click listener, a hint text, a continue button
 * enabled by mCanContinue, and a progress container plus bar. setPresenter and the
 * observable-change handlers only set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, reads the presenter's observables, moves listener
 * registrations to the current ones and writes only the views whose bits were set. A button click
 * goes through mCallback126 into _internalCallbackOnClick, which calls onContinueClick when a
 * presenter is set.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.bindings.BindingConversions;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.ManageUserSlotItemPresenter;

public class ManageUserSlotFragmentBindingImpl extends ManageUserSlotFragmentBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the button_container id to slot 6 of the bindings array, so mapBindings stores that
        // view there and the constructor can hand bindings[6] to the base class as
        // buttonContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_container, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    /**
     * Created once in the constructor with source id 1 and attached to the continue button; it
     * forwards clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback126;

    // boundView indices
    private static final int BOUND_INDEX_PRESENTERMCANCONTINUE = 0;
    private static final int BOUND_INDEX_PRESENTERMHINT = 1;
    private static final int BOUND_INDEX_PRESENTERMRECYCLERVIEWVISIBLE = 2;
    private static final int BOUND_INDEX_PRESENTER = 3;
    private static final int BOUND_INDEX_PRESENTERMITEMS = 4;
    private static final int BOUND_INDEX_PRESENTERMPROGRESSBARVISIBLE = 5;

    /**
     * Pending-change bits: bits 0 to 5 follow the BOUND_INDEX order and 0x40 marks a full rebind.
     * The initial -1 is replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ManageUserSlotFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped: the tagged views 0 to 5 plus button_container at index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ManageUserSlotFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared after mapping so the views no longer carry the layout's binding
        // markers.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so later binding lookups for that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback126 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings writes every view, including the
        // click listener that only bit 0x40 attaches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting just 0x40 is enough because every group mask in executeBindings (0x48,
                // 0x49, 0x4a, 0x4c, 0x58, 0x68, 0x40) contains it, so every value is recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set by observable callbacks that no
            // executeBindings pass has applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 111 is accepted; any other id returns false so the caller knows this
        // layout has no such variable, and a value of the wrong type fails at the cast.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.ManageUserSlotPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.ManageUserSlotPresenter Presenter) {
        // Registers the new presenter in the BOUND_INDEX_PRESENTER slot, replacing any earlier one
        // there, so the presenter's own notifications reach onChangePresenter.
        updateRegistration(BOUND_INDEX_PRESENTER, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 is part of every group mask that reads from the presenter, so all its fields
            // are read again. For example, 0x8 & 0x49 is nonzero, so mCanContinue is re-read and
            // the button's enabled state rewritten.
            mDirtyFlags |= 0x8L;
        }
        // Reports the change under the same id 111 that setVariable matches, to listeners on this
        // binding's own properties.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification from a registered object to the handler for its slot; returning
        // true tells the base class to schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case BOUND_INDEX_PRESENTERMCANCONTINUE :
                return onChangePresenterMCanContinue((ObservableBoolean) object, fieldId);
            case BOUND_INDEX_PRESENTERMHINT :
                return onChangePresenterMHint((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case BOUND_INDEX_PRESENTERMRECYCLERVIEWVISIBLE :
                return onChangePresenterMRecyclerViewVisible((ObservableBoolean) object, fieldId);
            case BOUND_INDEX_PRESENTER :
                return onChangePresenter((de.obsania.connect.presenter.ManageUserSlotPresenter) object, fieldId);
            case BOUND_INDEX_PRESENTERMITEMS :
                return onChangePresenterMItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ManageUserSlotItemPresenter>) object, fieldId);
            case BOUND_INDEX_PRESENTERMPROGRESSBARVISIBLE :
                return onChangePresenterMProgressBarVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMCanContinue(ObservableBoolean PresenterMCanContinue, int fieldId) {
        // Only the catch-all id sets the bit; a notification carrying a specific property id
        // returns false and requests no rebind.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMHint(de.renvivex.mvplib.util.ObservableString PresenterMHint, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMRecyclerViewVisible(ObservableBoolean PresenterMRecyclerViewVisible, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.ManageUserSlotPresenter Presenter, int fieldId) {
        // A catch-all change on the presenter itself sets 0x8, which re-reads every
        // presenter-derived value exactly as setPresenter does.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ManageUserSlotItemPresenter> PresenterMItems, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    // Bit 0x10 enters only the 0x58 group, so a list change reloads the items
                    // without touching the hint, button or visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMProgressBarVisible(androidx.databinding.ObservableBoolean PresenterMProgressBarVisible, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once into a local, so every read in this pass uses the same object
        // even if setPresenter runs meanwhile.
        de.obsania.connect.presenter.ManageUserSlotPresenter presenter = mPresenter;
        java.lang.String presenterMHint = null;
        boolean presenterMRecyclerViewVisible = false;
        IRecyclerViewItemClickListener<ManageUserSlotItemPresenter> callbackPresenterOnItemClick = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ManageUserSlotItemPresenter> presenterMItems = null;
        int presenterMRecyclerViewVisibleBooleanViewVISIBLEViewGONE = 0;
        boolean presenterMProgressBarVisible = false;
        boolean presenterMCanContinue = false;

        // 0x7f covers bits 0 to 6, which are the only bits mDirtyFlags ever holds here.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The item-click listener depends only on the presenter itself (0x8) or a full rebind
            // (0x40), not on any observable.
            if ((dirtyFlags & 0x48L) != 0) {
                    if (presenter != null) {
                        // read presenter::onItemClick
                        callbackPresenterOnItemClick = presenter.onItemClick();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    ObservableBoolean presenterMCanContinueObservable = null;
                    if (presenter != null) {
                        // read presenter.mCanContinue
                        presenterMCanContinueObservable = presenter.mCanContinue;
                    }
                    // updateRegistration runs even with null, which drops the listener on the
                    // previous observable; with no presenter the value stays false and the button
                    // is disabled.
                    updateRegistration(BOUND_INDEX_PRESENTERMCANCONTINUE, presenterMCanContinueObservable);
                    if (presenterMCanContinueObservable != null) {
                        presenterMCanContinue = presenterMCanContinueObservable.get();
                    }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                    ObservableString presenterMHintObservable = null;
                    if (presenter != null) {
                        // read presenter.mHint
                        presenterMHintObservable = presenter.mHint;
                    }
                    // With a null presenter or hint, presenterMHint stays null and the hint view
                    // is given null text.
                    updateRegistration(BOUND_INDEX_PRESENTERMHINT, presenterMHintObservable);
                    if (presenterMHintObservable != null) {
                        presenterMHint = presenterMHintObservable.get();
                    }
            }
            // Example: a false mRecyclerViewVisible yields View.GONE, so the list takes up no
            // layout space rather than leaving a blank area as INVISIBLE would.
            if ((dirtyFlags & 0x4cL) != 0) {
                    ObservableBoolean presenterMRecyclerViewVisibleObservable = null;
                    if (presenter != null) {
                        // read presenter.mRecyclerViewVisible
                        presenterMRecyclerViewVisibleObservable = presenter.mRecyclerViewVisible;
                    }
                    updateRegistration(BOUND_INDEX_PRESENTERMRECYCLERVIEWVISIBLE, presenterMRecyclerViewVisibleObservable);
                    if (presenterMRecyclerViewVisibleObservable != null) {
                        presenterMRecyclerViewVisible = presenterMRecyclerViewVisibleObservable.get();
                    }
                if((dirtyFlags & 0x4cL) != 0) {
                    if(presenterMRecyclerViewVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read presenter.mRecyclerViewVisible ? View.VISIBLE : View.GONE
                    presenterMRecyclerViewVisibleBooleanViewVISIBLEViewGONE = ((presenterMRecyclerViewVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x58L) != 0) {
                    if (presenter != null) {
                        // read presenter.mItems
                        presenterMItems = presenter.mItems;
                    }
                    // The list itself is registered, so a change to its contents sets bit 0x10
                    // through onChangePresenterMItems.
                    updateRegistration(BOUND_INDEX_PRESENTERMITEMS, presenterMItems);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    ObservableBoolean presenterMProgressBarVisibleObservable = null;
                    if (presenter != null) {
                        // read presenter.mProgressBarVisible
                        presenterMProgressBarVisibleObservable = presenter.mProgressBarVisible;
                    }
                    // One value drives both the progress container and the progress bar further
                    // down.
                    updateRegistration(BOUND_INDEX_PRESENTERMPROGRESSBARVISIBLE, presenterMProgressBarVisibleObservable);
                    if (presenterMProgressBarVisibleObservable != null) {
                        presenterMProgressBarVisible = presenterMProgressBarVisibleObservable.get();
                    }
            }
        }
        // All reads are done before any view is written; each write repeats the mask of the value
        // it uses, so only affected views change.
        if ((dirtyFlags & 0x4cL) != 0) {
            this.mboundView1.setVisibility(presenterMRecyclerViewVisibleBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The listener read above is passed as is, so it is null when there is no presenter.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.mboundView1, callbackPresenterOnItemClick);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // RecyclerViewBindings receives the item list together with the adapter class given by
            // its fully qualified name.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView1, presenterMItems, "de.obsania.connect.ui.adapter.ManageUserSlotItemAdapter");
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, presenterMHint);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView3.setEnabled(presenterMCanContinue);
        }
        // The click listener depends on no observable, so only a full rebind attaches it; a new
        // presenter needs no reattachment because the callback reads mPresenter at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView3.setOnClickListener(mCallback126);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Container and bar get the same converted visibility, so they show and hide together.
            this.mboundView4.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMProgressBarVisible));
            this.mboundView5.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMProgressBarVisible));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        de.obsania.connect.presenter.ManageUserSlotPresenter presenter = mPresenter;



        // mPresenter is read once, so the null check and the call use the same object; a click
        // with no presenter does nothing, and sourceId is not consulted.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onContinueClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter.mCanContinue
        flag 1 (0x2L): presenter.mHint
        flag 2 (0x4L): presenter.mRecyclerViewVisible
        flag 3 (0x8L): presenter
        flag 4 (0x10L): presenter.mItems
        flag 5 (0x20L): presenter.mProgressBarVisible
        flag 6 (0x40L): null
        flag 7 (0x80L): presenter.mRecyclerViewVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): presenter.mRecyclerViewVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
