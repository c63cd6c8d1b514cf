/*
 * Connects a UserSlotPresenter to a layout with a RecyclerView list, a create-user button, a hint
 * text, a continue button and a progress container, and updates each view only when the value it
 * depends on has changed. Setting the presenter, or a change in one of its observables, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under a
 * lock, reads the presenter's observables, re-registers listeners on them and writes only the
 * views whose masks match. Clicks on the two buttons come back through _internalCallbackOnClick
 * with source ids 1 and 2 and are forwarded to whichever presenter is current at click time.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;

/**
 * Implements the click-callback listener interface so the two OnClickListener objects built in the
 * constructor can route clicks back here, tagged with their source id.
 */
public class FragmentUserSlotBindingImpl extends FragmentUserSlotBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * Null means the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are listed here with their slot in the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // button_container lands in slot 7, after the seven tagged views in slots 0 to 6, and is
        // handed to the superclass as a LinearLayout.
        sViewsWithIds.put(R.id.button_container, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The item list; its click handler and items both come from the presenter.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    /**
     * Create-user button, wired to callback source id 1.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    /**
     * Shows the presenter's hint text.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;
    /**
     * Continue button, wired to callback source id 2; its enabled state follows mCanContinue.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView4;
    /**
     * Progress container; it shares its visibility with mboundView6.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback107;
    /**
     * Source id 2, attached to mboundView4 only on the invalidate pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback108;

    public FragmentUserSlotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots from the root's view tree: slots 0 to 6 for the tagged views
        // and slot 7 for button_container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentUserSlotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching localFieldIds 0 to 6 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been found, so the tag is free after
        // mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback107 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback108 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        // Must come last, after every view and callback field is assigned, because the first pass
        // reads and writes all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 alone is enough, because every mask in
                // executeBindings contains it. For example, 0x80 & 0x85 = 0x80, so the first pass
                // reads all properties and also attaches mCallback108.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from invalidateAll, setPresenter or
            // an observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 111 is accepted and routed to setPresenter; any other id returns false
        // and leaves the binding unchanged.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.UserSlotPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.UserSlotPresenter Presenter) {
        // Slot 2 listens to the presenter itself; registering a new object in the slot moves the
        // listener off the old presenter.
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x4 is part of every property mask (0x84, 0x85, 0x86, 0x8c, 0x94, 0xa4, 0xc4), so a
            // new presenter, or null, causes every view to be reread and rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and each case sets bit 1 << slot.
        // For example, slot 5 (the progress observable) sets 0x20, which matches only mask 0xa4.
        // Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMCanContinue((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterMHint((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangePresenter((de.obsania.connect.presenter.UserSlotPresenter) object, fieldId);
            case 3 :
                return onChangePresenterMItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.UserSlotItemPresenter>) object, fieldId);
            case 4 :
                return onChangePresenterIsButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangePresenterMProgressBarVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangePresenterIsCreateUserVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is scheduled.
        return false;
    }
    private boolean onChangePresenterMCanContinue(androidx.databinding.ObservableBoolean PresenterMCanContinue, int fieldId) {
        // Only field id 0, the id that ObservableBoolean.set reports through notifyChange, marks
        // the value dirty; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMHint(de.renvivex.mvplib.util.ObservableString PresenterMHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) marks the presenter dirty; a change reported under a
     * specific property id does not trigger a rebind here.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.UserSlotPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8, which masks 0x8c, so the item list is handed to the RecyclerView again.
     */
    private boolean onChangePresenterMItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.UserSlotItemPresenter> PresenterMItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10, which feeds mask 0x94: both the enabled state and the clickability of
     * mboundView2.
     */
    private boolean onChangePresenterIsButtonEnabled(androidx.databinding.ObservableBoolean PresenterIsButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMProgressBarVisible(androidx.databinding.ObservableBoolean PresenterMProgressBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x40, which feeds mask 0xc4: mboundView2's visibility.
     */
    private boolean onChangePresenterIsCreateUserVisible(androidx.databinding.ObservableBoolean PresenterIsCreateUserVisible, int fieldId) {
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
        // The flags are taken and cleared under the same lock the setters use. A change that
        // arrives during the pass sets a fresh bit and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.renvivex.mvplib.util.IRecyclerViewItemClickListener<de.obsania.connect.presenter.models.UserSlotItemPresenter> PresenterOnItemClick = null;
        boolean PresenterMCanContinueGet = false;
        java.lang.String PresenterMHintGet = null;
        de.obsania.connect.presenter.UserSlotPresenter Presenter = mPresenter;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.UserSlotItemPresenter> PresenterMItems = null;
        boolean PresenterIsButtonEnabledGet = false;
        boolean PresenterMProgressBarVisibleGet = false;
        androidx.databinding.ObservableBoolean PresenterMCanContinue = null;
        boolean PresenterIsCreateUserVisibleGet = false;

        // 0xff covers all eight flags; if none are set there is nothing to read.
        if ((dirtyFlags & 0xffL) != 0) {


            // onItemClick has no observable behind it, so it is reread only when the presenter is
            // replaced or on invalidation.
            if ((dirtyFlags & 0x84L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.onItemClick()
                        PresenterOnItemClick = Presenter.onItemClick();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.mCanContinue
                        PresenterMCanContinue = Presenter.mCanContinue;
                    }
                    // Called even when the value is null, so switching to a null presenter or a
                    // null field drops the listener on the previous observable. In that case
                    // PresenterMCanContinueGet stays false and the continue button is disabled.
                    updateRegistration(0, PresenterMCanContinue);


                    if (PresenterMCanContinue != null) {
                        // read Presenter.mCanContinue.get()
                        PresenterMCanContinueGet = PresenterMCanContinue.get();
                    }
            }
            if ((dirtyFlags & 0x86L) != 0) {

                    de.renvivex.mvplib.util.ObservableString PresenterMHint = null;
                    if (Presenter != null) {
                        // read Presenter.mHint
                        PresenterMHint = Presenter.mHint;
                    }
                    // With no hint observable, PresenterMHintGet stays null and the text view is
                    // set to null.
                    updateRegistration(1, PresenterMHint);


                    if (PresenterMHint != null) {
                        // read Presenter.mHint.get()
                        PresenterMHintGet = PresenterMHint.get();
                    }
            }
            if ((dirtyFlags & 0x8cL) != 0) {

                    if (Presenter != null) {
                        // read Presenter.mItems
                        PresenterMItems = Presenter.mItems;
                    }
                    // Registering the list itself makes any change it reports set 0x8, so the
                    // adapter receives the same list again.
                    updateRegistration(3, PresenterMItems);
            }
            if ((dirtyFlags & 0x94L) != 0) {

                    androidx.databinding.ObservableBoolean PresenterIsButtonEnabled = null;
                    if (Presenter != null) {
                        // read Presenter.isButtonEnabled
                        PresenterIsButtonEnabled = Presenter.isButtonEnabled;
                    }
                    updateRegistration(4, PresenterIsButtonEnabled);


                    if (PresenterIsButtonEnabled != null) {
                        // read Presenter.isButtonEnabled.get()
                        PresenterIsButtonEnabledGet = PresenterIsButtonEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    androidx.databinding.ObservableBoolean PresenterMProgressBarVisible = null;
                    if (Presenter != null) {
                        // read Presenter.mProgressBarVisible
                        PresenterMProgressBarVisible = Presenter.mProgressBarVisible;
                    }
                    updateRegistration(5, PresenterMProgressBarVisible);


                    if (PresenterMProgressBarVisible != null) {
                        // read Presenter.mProgressBarVisible.get()
                        PresenterMProgressBarVisibleGet = PresenterMProgressBarVisible.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    androidx.databinding.ObservableBoolean PresenterIsCreateUserVisible = null;
                    if (Presenter != null) {
                        // read Presenter.isCreateUserVisible
                        PresenterIsCreateUserVisible = Presenter.isCreateUserVisible;
                    }
                    updateRegistration(6, PresenterIsCreateUserVisible);


                    if (PresenterIsCreateUserVisible != null) {
                        // read Presenter.isCreateUserVisible.get()
                        PresenterIsCreateUserVisibleGet = PresenterIsCreateUserVisible.get();
                    }
            }
        }
        // Each write mask mirrors its read mask, so a view is only touched when its value was read
        // in this pass.
        if ((dirtyFlags & 0x84L) != 0) {

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.mboundView1, PresenterOnItemClick);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            // The adapter is named by its class name as a string, which RecyclerViewBindings
            // resolves.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView1, PresenterMItems, "de.obsania.connect.ui.adapter.UserSlotItemAdapter");
        }
        if ((dirtyFlags & 0x94L) != 0) {

            this.mboundView2.setEnabled(PresenterIsButtonEnabledGet);
            // The same flag drives setEnabled and the clickable argument of setOnClick. With
            // isButtonEnabled false the button is both disabled and not clickable, while
            // mCallback107 stays attached.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView2, mCallback107, PresenterIsButtonEnabledGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null presenter or observable yields false, which is passed to
            // convertBooleanToVisibility.
            this.mboundView2.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(PresenterIsCreateUserVisibleGet));
        }
        if ((dirtyFlags & 0x86L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, PresenterMHintGet);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.mboundView4.setEnabled(PresenterMCanContinueGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // A single flag drives both the container and the bar, so they always show or hide
            // together.
            this.mboundView5.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(PresenterMProgressBarVisibleGet));
            this.mboundView6.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(PresenterMProgressBarVisibleGet));
        }
        // Only invalidateAll sets 0x80 on its own, so this listener is attached once and is never
        // removed by later passes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView4.setOnClickListener(mCallback108);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;
                // mPresenter is read at click time into a local, so a click reaches the presenter
                // that is current then; with no presenter the click is ignored.
                de.obsania.connect.presenter.UserSlotPresenter Presenter = mPresenter;



                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {



                    Presenter.onNewUserClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Presenter != null
                boolean PresenterJavaLangObjectNull_1 = false;
                // Same pattern for the continue button: a null presenter makes the click a no-op.
                de.obsania.connect.presenter.UserSlotPresenter Presenter_1 = mPresenter;



                PresenterJavaLangObjectNull_1 = (Presenter_1) != (null);
                if (PresenterJavaLangObjectNull_1) {



                    Presenter_1.onContinueClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter.mCanContinue
        flag 1 (0x2L): Presenter.mHint
        flag 2 (0x4L): Presenter
        flag 3 (0x8L): Presenter.mItems
        flag 4 (0x10L): Presenter.isButtonEnabled
        flag 5 (0x20L): Presenter.mProgressBarVisible
        flag 6 (0x40L): Presenter.isCreateUserVisible
        flag 7 (0x80L): null
    flag mapping end*/
}
