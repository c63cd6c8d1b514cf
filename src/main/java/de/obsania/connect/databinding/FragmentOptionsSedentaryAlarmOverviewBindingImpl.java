/*
 * Binds an OptionsSedentaryAlarmOverviewPresenter to a layout with a progress bar, a hint text
 * view and a recycler view. Setting the presenter, or a change in its observable progress flag,
 * hint string or alarm item list, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then copies and clears those bits and pushes only the affected values into the views. Each time
 * a presenter field is read again, its observer slot is registered again, so replacing a field
 * object moves the listener to the new object.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;

public class FragmentOptionsSedentaryAlarmOverviewBindingImpl extends FragmentOptionsSedentaryAlarmOverviewBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no table of view ids to indices.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;

    public FragmentOptionsSedentaryAlarmOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an array of 4 views indexed by
        // binding position, which the private constructor then picks out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsSedentaryAlarmOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots (ids 0 to 3) that onFieldChange handles. The
        // recycler view at index 2 goes to the superclass field optionsAlarmRecyclerView.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Index 0 is the root layout, index 1 the progress bar and index 3 the hint text; each tag
        // is cleared once its view is captured.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.optionsAlarmRecyclerView.setTag(null);
        // Marks the root view with this binding, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Starts with every binding dirty, so the first executeBindings pass fills all views, even
        // while the presenter is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 4 is set, and every mask in executeBindings includes 0x10, so this one
                // bit makes every view refresh. Assigning instead of OR-ing loses nothing, because
                // 0x10 already covers all other bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the state before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 111 is accepted and routed to setPresenter; any other id returns false,
        // telling the caller that this layout has no such variable.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.OptionsSedentaryAlarmOverviewPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.OptionsSedentaryAlarmOverviewPresenter Presenter) {
        // Slot 1 watches the presenter object itself, and re-registering drops the listener on a
        // previous presenter. Bit 0x2 is in every mask, so a new presenter causes all four values
        // to be read again.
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
        // Slot ids match the updateRegistration calls: 0 is the progress flag, 1 the presenter, 2
        // the item list and 3 the hint text. Returning true makes the base class schedule a
        // rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.OptionsSedentaryAlarmOverviewPresenter) object, fieldId);
            case 2 :
                return onChangePresenterMAlarmItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter>) object, fieldId);
            case 3 :
                return onChangePresenterMHintText((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMProgressVisible(androidx.databinding.ObservableBoolean PresenterMProgressVisible, int fieldId) {
        // Only a notification with field id 0 marks the binding dirty; any other field id is
        // ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.OptionsSedentaryAlarmOverviewPresenter Presenter, int fieldId) {
        // Sets the same bit as setPresenter, so this notification also re-reads every presenter
        // field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMAlarmItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter> PresenterMAlarmItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the list binding, so a change in the list leads to the list being
                    // passed to the recycler view again.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMHintText(de.renvivex.mvplib.util.ObservableString PresenterMHintText, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // Copy and clear under the lock, so that a change arriving while views are being
            // updated sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.OptionsSedentaryAlarmOverviewPresenter presenter = mPresenter;
        java.lang.String presenterMHintTextGet = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter> presenterMAlarmItems = null;
        IRecyclerViewItemClickListener presenterOnItemClick = null;
        boolean presenterMProgressVisibleGet = false;
        androidx.databinding.ObservableBoolean presenterMProgressVisible = null;
        int presenterMProgressVisibleVisibilityInvisible = 0;
        de.renvivex.mvplib.util.ObservableString presenterMHintText = null;

        // 0x1f is the union of flags 0 to 4; if none of them is set, nothing is read from the
        // presenter.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 means invalidate all, presenter or progress flag. Example: only the progress
            // flag changes to true, so dirtyFlags is 0x1. Then 0x1 & 0x13 is non-zero and the bar
            // becomes VISIBLE, while 0x1 & 0x1a and 0x1 & 0x16 are zero, so the text and the list
            // are left alone.
            if ((dirtyFlags & 0x13L) != 0) {
                    if (presenter != null) {
                        // read presenter.mProgressVisible
                        presenterMProgressVisible = presenter.mProgressVisible;
                    }
                    // Runs even when the field is null, so the slot-0 listener is removed from any
                    // earlier ObservableBoolean.
                    updateRegistration(0, presenterMProgressVisible);


                    // With no presenter or no flag object, presenterMProgressVisibleGet stays
                    // false and the bar becomes GONE.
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
                    // read presenter.mProgressVisible.get() ? View.VISIBLE : View.GONE
                    presenterMProgressVisibleVisibilityInvisible = ((presenterMProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The mask 0x12 means onItemClick() is called again only on invalidate all or when the
            // presenter is set.
            if ((dirtyFlags & 0x12L) != 0) {


                    if (presenter != null) {
                        // read presenter.onItemClick()
                        presenterOnItemClick = presenter.onItemClick();
                    }
            }
            // 0x16 adds the list's own bit; registering slot 2 again attaches it to whatever list
            // object the presenter holds now.
            if ((dirtyFlags & 0x16L) != 0) {


                    if (presenter != null) {
                        // read presenter.mAlarmItems
                        presenterMAlarmItems = presenter.mAlarmItems;
                    }
                    updateRegistration(2, presenterMAlarmItems);
            }
            // 0x1a adds the hint bit; a null presenter or a null hint object leaves the text null.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (presenter != null) {
                        // read presenter.mHintText
                        presenterMHintText = presenter.mHintText;
                    }
                    updateRegistration(3, presenterMHintText);


                    if (presenterMHintText != null) {
                        // read presenter.mHintText.get()
                        presenterMHintTextGet = presenterMHintText.get();
                    }
            }
        }
        // The second phase uses the same masks, so each view is written only when one of its
        // inputs changed.
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView1.setVisibility(presenterMProgressVisibleVisibilityInvisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, presenterMHintTextGet);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The listener is null when there is no presenter.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.optionsAlarmRecyclerView, presenterOnItemClick);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The list goes through an unchecked double cast to ObservableList<ViewDataBinding>,
            // and the adapter is named by its fully qualified class name as a string.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.optionsAlarmRecyclerView, (androidx.databinding.ObservableList<androidx.databinding.ViewDataBinding>)(androidx.databinding.ObservableList<?>)presenterMAlarmItems, "de.obsania.connect.ui.adapter.OptionsAlarmOverviewAdapter");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.mProgressVisible
        flag 1 (0x2L): presenter
        flag 2 (0x4L): presenter.mAlarmItems
        flag 3 (0x8L): presenter.mHintText
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): presenter.mProgressVisible.get() ? View.VISIBLE : View.GONE == false
        flag 6 (0x40L): presenter.mProgressVisible.get() ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
