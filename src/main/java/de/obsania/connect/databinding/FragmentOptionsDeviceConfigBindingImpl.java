/*
 * Keeps a set of views (a RecyclerView, a sliding panel, a title, two time texts and two buttons)
 * in step with an OptionsDeviceConfigPresenter and sends their clicks back to it. setPresenter and
 * the change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock, reads only the presenter values whose bits
 * are set, and pushes them into the views. Each observable read there is registered in a numbered
 * slot so its later changes come back through onFieldChange, and six click listeners carry ids
 * that _internalCallbackOnClick maps to presenter methods.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;

public class FragmentOptionsDeviceConfigBindingImpl extends FragmentOptionsDeviceConfigBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so the only extra lookup is the slider_title id below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // slider_title gets the fixed slot 10 in the array that mapBindings fills; the constructor
        // hands that slot to the superclass as a LinearLayout, while slots 0 to 9 feed the fields
        // of this class.
        sViewsWithIds.put(R.id.slider_title, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel slidingPanel;
    @NonNull
    private final android.widget.RelativeLayout sliderTitle;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView sliderTitleText;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView startTextTime;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView textEndTime;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton textViewCancel;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton textViewOk;
    // listeners
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback73;
    private final android.view.View.OnClickListener mCallback74;

    /**
     * One bit per tracked source, as listed in the flag mapping at the end; after construction it
     * is only changed inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public FragmentOptionsDeviceConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 11 slots: 0 to 9 are the bound views cast in the private
        // constructor, and 10 is the slider_title layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsDeviceConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots (0 to 4) this binding can register, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.slidingPanel = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[3];
        this.slidingPanel.setTag(null);
        this.sliderTitle = (android.widget.RelativeLayout) bindings[4];
        this.sliderTitle.setTag(null);
        this.sliderTitleText = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5];
        this.sliderTitleText.setTag(null);
        this.startTextTime = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[6];
        this.startTextTime.setTag(null);
        this.textEndTime = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[7];
        this.textEndTime.setTag(null);
        this.textViewCancel = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.textViewCancel.setTag(null);
        this.textViewOk = (androidx.appcompat.widget.AppCompatButton) bindings[9];
        this.textViewOk.setTag(null);
        // Ties this binding to root so that later lookups on the root view return this instance.
        setRootTag(root);
        // listeners
        mCallback77 = new de.obsania.connect.generated.callback.OnClickListener(this, 5);
        mCallback78 = new de.obsania.connect.generated.callback.OnClickListener(this, 6);
        mCallback75 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback76 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback73 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback74 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        // Sets only bit 0x80, which every mask in executeBindings contains, so the first pass
        // reads every value and attaches the fixed click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than OR-ed in, because 0x80 alone already selects
                // every block in executeBindings, so other pending bits would add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x20 and 0x40 bits set by presenter
            // property changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 111 is accepted; it routes to setPresenter, which reports its change under the
        // same id. Any other id leaves the binding untouched and returns false.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.OptionsDeviceConfigPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.OptionsDeviceConfigPresenter Presenter) {
        // Slot 2 watches the presenter itself, so its property changes arrive as case 2 of
        // onFieldChange; registering replaces any presenter watched before. Bit 0x4 is part of
        // every data mask in executeBindings, so a new presenter, or null, makes all values be
        // read again.
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true asks for a
        // rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMDisabledEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenter((de.obsania.connect.presenter.OptionsDeviceConfigPresenter) object, fieldId);
            case 3 :
                return onChangePresenterMItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter>) object, fieldId);
            case 4 :
                return onChangePresenterMSliderTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMDisabledEnabled(androidx.databinding.ObservableBoolean PresenterMDisabledEnabled, int fieldId) {
        // fieldId 0 means the observable as a whole changed, which here is the boolean's value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSliderExpanded(androidx.databinding.ObservableBoolean PresenterMSliderExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.OptionsDeviceConfigPresenter Presenter, int fieldId) {
        // On the presenter, 0 sets the same bit as a new presenter. 132 sets 0x20, which only the
        // start-time text block tests, and 35 sets 0x40, tested only by the end-time block. Any
        // other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter> PresenterMItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSliderTitle(de.renvivex.mvplib.util.ObservableString PresenterMSliderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that lands while the views
        // are updating sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (false for the booleans, null for the rest) are what gets pushed into the
        // views when the presenter or one of its fields is null.
        boolean PresenterMDisabledEnabledGet = false;
        boolean PresenterMSliderExpandedGet = false;
        java.lang.String presenterStartTimeString = null;
        de.renvivex.mvplib.util.IRecyclerViewItemClickListener<de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter> presenterOnItemClick = null;
        androidx.databinding.ObservableBoolean presenterMDisabledEnabled = null;
        java.lang.String presenterMSliderTitleGet = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter> presenterMItems = null;
        androidx.databinding.ObservableBoolean presenterMSliderExpanded = null;
        java.lang.String presenterEndTimeString = null;
        de.renvivex.mvplib.util.ObservableString presenterMSliderTitle = null;
        de.obsania.connect.presenter.OptionsDeviceConfigPresenter presenter = mPresenter;

        // Each mask is 0x80 (full rebind) plus 0x04 (presenter set) plus the source's own bit.
        // Example: a title change sets 0x10; 0x10 & 0x94 is nonzero, so the title is read and set,
        // while 0x10 & 0xa4 is zero, so the start time is left alone.
        if ((dirtyFlags & 0xa4L) != 0) {


                if (presenter != null) {
                    // read presenter.startTimeString
                    presenterStartTimeString = presenter.getStartTimeString();
                }
        }
        if ((dirtyFlags & 0x85L) != 0) {


                if (presenter != null) {
                    // read presenter.mDisabledEnabled
                    presenterMDisabledEnabled = presenter.mDisabledEnabled;
                }
                // Registers whatever boolean is current, even null, in slot 0, which drops the
                // listener on a previous presenter's boolean so its changes stop arriving.
                updateRegistration(0, presenterMDisabledEnabled);


                if (presenterMDisabledEnabled != null) {
                    // read presenter.mDisabledEnabled.get()
                    PresenterMDisabledEnabledGet = presenterMDisabledEnabled.get();
                }
        }
        if ((dirtyFlags & 0x84L) != 0) {


                if (presenter != null) {
                    // read presenter.onItemClick()
                    presenterOnItemClick = presenter.onItemClick();
                }
        }
        if ((dirtyFlags & 0x94L) != 0) {


                if (presenter != null) {
                    // read presenter.mSliderTitle
                    presenterMSliderTitle = presenter.mSliderTitle;
                }
                // Slot 4 follows the current title observable in the same way as slot 0 follows
                // the boolean.
                updateRegistration(4, presenterMSliderTitle);


                if (presenterMSliderTitle != null) {
                    // read presenter.mSliderTitle.get()
                    presenterMSliderTitleGet = presenterMSliderTitle.get();
                }
        }
        if ((dirtyFlags & 0x8cL) != 0) {


                if (presenter != null) {
                    // read presenter.mItems
                    presenterMItems = presenter.mItems;
                }
                // The list is not read here. It is only handed to the adapter binding below, and
                // slot 3 watches it so its changes come back through case 3.
                updateRegistration(3, presenterMItems);
        }
        if ((dirtyFlags & 0x86L) != 0) {


                if (presenter != null) {
                    // read presenter.mSliderExpanded
                    presenterMSliderExpanded = presenter.mSliderExpanded;
                }
                // Slot 1 follows the current expanded flag, so both views that depend on it
                // refresh when it flips.
                updateRegistration(1, presenterMSliderExpanded);


                if (presenterMSliderExpanded != null) {
                    // read presenter.mSliderExpanded.get()
                    PresenterMSliderExpandedGet = presenterMSliderExpanded.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {


                if (presenter != null) {
                    // read presenter.endTimeString
                    presenterEndTimeString = presenter.getEndTimeString();
                }
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // The row click handler is refreshed only on a full rebind or a new presenter, because
            // it comes from a method call and is not observed.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.mboundView1, presenterOnItemClick);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            // The adapter class is given by name as a string. The call runs again when the list
            // itself changes and also when the presenter changes.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView1, presenterMItems, "de.obsania.connect.ui.adapter.OptionsSettingsRowAdapter");
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // These listeners are fixed objects, so they are attached once, on the full rebind.
            // They read mPresenter when clicked, so swapping the presenter needs no reattachment.
            this.mboundView2.setOnClickListener(mCallback73);
            this.sliderTitle.setOnClickListener(mCallback74);
            this.startTextTime.setOnClickListener(mCallback75);
            this.textEndTime.setOnClickListener(mCallback76);
            this.textViewOk.setOnClickListener(mCallback78);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            // One boolean drives both the visibility of mboundView2 and the panel state, so the
            // two always change together.
            this.mboundView2.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(PresenterMSliderExpandedGet));
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.slidingPanel, PresenterMSliderExpandedGet);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sliderTitleText, presenterMSliderTitleGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTextTime, presenterStartTimeString);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEndTime, presenterEndTimeString);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // One boolean enables, shows and wires the cancel button. Its listener is set here,
            // not in the 0x80 block, because setOnClick takes the boolean as its clickable flag
            // along with the listener.
            this.textViewCancel.setEnabled(PresenterMDisabledEnabledGet);
            this.textViewCancel.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(PresenterMDisabledEnabledGet));
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.textViewCancel, mCallback77, PresenterMDisabledEnabledGet);
        }
    }
    // callback dispatch, sourceId is the id given to each listener in the constructor
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // mPresenter is read at click time; with no presenter every click is dropped without
        // effect.
        de.obsania.connect.presenter.OptionsDeviceConfigPresenter presenter = mPresenter;
        switch(sourceId) {
            // Ids 1 and 2, from mboundView2 and the slider title, both call onSliderCloseClick.
            case 1: {
                if (presenter != null) {
                    presenter.onSliderCloseClick();
                }
                break;
            }
            case 2: {
                if (presenter != null) {
                    presenter.onSliderCloseClick();
                }
                break;
            }
            case 3: {
                if (presenter != null) {
                    presenter.onStartTimeClick();
                }
                break;
            }
            case 4: {
                if (presenter != null) {
                    presenter.onEndTimeClick();
                }
                break;
            }
            // Id 5 belongs to the cancel button, bound in the 0x85 block; id 6 belongs to the OK
            // button.
            case 5: {
                if (presenter != null) {
                    presenter.onButtonCancelClick();
                }
                break;
            }
            case 6: {
                if (presenter != null) {
                    presenter.onOkButtonClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter.mDisabledEnabled
        flag 1 (0x2L): presenter.mSliderExpanded
        flag 2 (0x4L): presenter
        flag 3 (0x8L): presenter.mItems
        flag 4 (0x10L): presenter.mSliderTitle
        flag 5 (0x20L): presenter.startTimeString
        flag 6 (0x40L): presenter.endTimeString
        flag 7 (0x80L): null
    flag mapping end*/
}
