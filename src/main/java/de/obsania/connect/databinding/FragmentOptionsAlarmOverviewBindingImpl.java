/*
 * Keeps the alarm overview screen in step with an OptionsAlarmOverviewPresenter: a progress bar's
 * visibility, a hint text view, and a RecyclerView's items and item-click listener. setPresenter
 * and the observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and updates only the views whose inputs
 * changed. Four local observables are tracked by slot number: 0 is the progress flag, 1 the
 * presenter, 2 the alarm item list and 3 the hint text. Slots 0, 2 and 3 are registered again each
 * time executeBindings reads them from the current presenter.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;

public class FragmentOptionsAlarmOverviewBindingImpl extends FragmentOptionsAlarmOverviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;

    // bit flags marking which bindings have to be re-evaluated
    private long mDirtyFlags = -1L;

    public FragmentOptionsAlarmOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-element array that the private constructor unpacks by index: 0
        // is the root layout, 1 the progress bar, 2 the recycler view and 3 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsAlarmOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots and matches cases 0 to 3 in onFieldChange.
        // The recycler view at index 2 is handed to the superclass, which exposes it as
        // optionsAlarmRecyclerView.
        super(bindingComponent, root, 4
            ,(RecyclerView) bindings[2]
);
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.optionsAlarmRecyclerView.setTag(null);
        setRootTag(root);
        // Construction ends with a full refresh pending, so the first executeBindings sets every
        // view even before any presenter exists. With a null presenter the progress bar becomes
        // GONE, and the list, click listener and text all receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is the progress flag, 0x2 the presenter, 0x4 the item list, 0x8
                // the hint text and 0x10 a full refresh. Setting only 0x10 still reaches every
                // view, because each mask tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending, including the initial -1 that exists until
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 111 is the only one accepted, and this binding treats it as the presenter.
        // Any other id leaves the state untouched and returns false, so the caller knows nothing
        // was set.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.OptionsAlarmOverviewPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.OptionsAlarmOverviewPresenter Presenter) {
        // Moves the slot 1 listener to the new presenter, or drops it for null, before the
        // presenter is stored. After that, property changes on the old presenter no longer reach
        // this binding.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 alone selects all four view updates in executeBindings, because each of its
            // masks includes 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notification by the slot it was registered under. An unknown slot is
        // ignored and returns false, meaning nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.OptionsAlarmOverviewPresenter) object, fieldId);
            case 2 :
                return onChangePresenterMAlarmItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter>) object, fieldId);
            case 3 :
                return onChangePresenterMHintText((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks its bit and returns true only when fieldId is 0. Any other id
     * leaves the flags alone and returns false.
     */
    private boolean onChangePresenterMProgressVisible(androidx.databinding.ObservableBoolean PresenterMProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.OptionsAlarmOverviewPresenter Presenter, int fieldId) {
        // Marks the same bit as setPresenter, so a whole-object notification from the presenter
        // refreshes every view, just as swapping the presenter does.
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
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being updated sets new bits and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.OptionsAlarmOverviewPresenter presenter = mPresenter;
        androidx.databinding.ObservableBoolean presenterMProgressVisible = null;
        int presenterMProgressVisibleViewVISIBLEViewGONE = 0;
        boolean presenterMProgressVisibleGet = false;
        IRecyclerViewItemClickListener presenterOnItemClick = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter> presenterMAlarmItems = null;
        de.renvivex.mvplib.util.ObservableString presenterMHintText = null;
        java.lang.String presenterMHintTextGet = null;

        // Example: a hint text change sets only 0x8. 0x8 & 0x1a is nonzero, but 0x8 & 0x13, 0x8 &
        // 0x12 and 0x8 & 0x16 are all zero, so only the hint is read and only the text view is
        // updated.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                    if (presenter != null) {
                        // read presenter.mProgressVisible
                        presenterMProgressVisible = presenter.mProgressVisible;
                    }
                    // Registering on every pass keeps slot 0 pointing at whatever observable the
                    // current presenter holds. When there is no presenter, the null passed here
                    // clears the slot.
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


                    // read presenterMProgressVisible.get() ? View.VISIBLE : View.GONE
                    presenterMProgressVisibleViewVISIBLEViewGONE = ((presenterMProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The click listener has no observable of its own, so it is fetched again only on a
            // presenter change or a full refresh.
            if ((dirtyFlags & 0x12L) != 0) {

                    if (presenter != null) {
                        // read presenter.onItemClick()
                        presenterOnItemClick = presenter.onItemClick();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (presenter != null) {
                        // read presenter.mAlarmItems
                        presenterMAlarmItems = presenter.mAlarmItems;
                    }
                    // Registering the list lets the changes it reports come back through slot 2,
                    // which sets 0x4 and hands the list to the recycler view again.
                    updateRegistration(2, presenterMAlarmItems);
            }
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
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView1.setVisibility(presenterMProgressVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null presenter or a null hint observable passes null as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, presenterMHintTextGet);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // A null presenter passes a null listener.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.optionsAlarmRecyclerView, presenterOnItemClick);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The adapter is named by its fully qualified class name as a string, so renaming or
            // moving OptionsAlarmOverviewAdapter requires updating this literal as well.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.optionsAlarmRecyclerView, presenterMAlarmItems, "de.obsania.connect.ui.adapter.OptionsAlarmOverviewAdapter");
        }
    }
}
