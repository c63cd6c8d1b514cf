/*
 * Keeps the search screen's views in step with a SearchDevicePresenter. The presenter and three of
 * its observable fields are watched through registration slots 0 to 3, and each change sets a bit
 * in mDirtyFlags. executeBindings later reads only the presenter values whose bits are set and
 * pushes them into the views. setPresenter, onFieldChange and invalidateAll all write that shared
 * mask under the object's lock, while executeBindings takes and clears it in one step. Bit 0x100
 * stands for a full refresh and also drives the one-time setup of the abort button and twin button
 * labels.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;

/**
 * Implements the click callback interface so the single listener built in the constructor routes
 * abort-button clicks back into _internalCallbackOnClick.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by tag, each mapped to its slot in the bindings
     * array: the progress spinner goes to slot 11 and fadeTxt to slot 12. These slots match the
     * casts handed to the base constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_spinner, 11);
        sViewsWithIds.put(R.id.fadeTxt, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views without their own public field are kept here because executeBindings writes to them.
     * Each field's number equals its index in the bindings array.
     */
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView4;
    @NonNull
    private final de.obsania.connect.ui.views.TwinButtonLayout mboundView5;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView6;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback178;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 13 slots (indexes 0 to 12). Tagged views fill slots 0 to 10, and
        // the two id-mapped views fill 11 and 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed as local field count reserves registration slots 0 to 3, which are the ids
        // onFieldChange switches on: slider state, Bluetooth flag, info item list and the
        // presenter itself.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[10]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[12]
            , (de.obsania.connect.ui.views.CustomViewPager) bindings[1]
            , (de.obsania.connect.ui.views.SearchProgressSpinner) bindings[11]
            , (android.widget.ImageView) bindings[8]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to locate it.
        this.abortSearchButton.setTag(null);
        this.boldItalicType.setTag(null);
        this.infoViewPager.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (de.obsania.connect.ui.views.TwinButtonLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.searchDeviceImage.setTag(null);
        // Associates this binding with the root view so the view can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback178 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view field and the click listener exist, because the first
        // binding pass uses all of them. It also replaces the all-ones start value of mDirtyFlags
        // with 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is overwritten rather than ORed, and 0x100 alone suffices because every
                // mask in executeBindings contains 0x100. The next pass therefore re-reads every
                // presenter value and reapplies the fixed setup.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits added by onFieldChange between passes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 111 is handled, the same id that setPresenter notifies. Any other id
        // returns false, so the caller learns the variable does not belong to this layout.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.SearchDevicePresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.SearchDevicePresenter Presenter) {
        // Moves registration slot 3 to the new presenter, so its property notifications reach
        // onChangePresenter and the old presenter is no longer listened to.
        updateRegistration(3, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 is in every presenter-reading mask (0x109, 0x10a, 0x118, 0x108, 0x10c,
            // 0x128, 0x148, 0x188), so a new presenter has all its values re-read. The 0x100-only
            // setup is not repeated.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true return tells the base class
        // that a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterIsBluetoothIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterMInfoItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.InfoPageItemPresenter>) object, fieldId);
            case 3 :
                return onChangePresenter((de.obsania.connect.presenter.SearchDevicePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMSliderExpanded(androidx.databinding.ObservableBoolean PresenterMSliderExpanded, int fieldId) {
        // Only a whole-object notification is acted on. The boolean's value is read afresh in
        // executeBindings, so recording the bit is enough.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsBluetoothIconVisible(androidx.databinding.ObservableBoolean PresenterIsBluetoothIconVisible, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMInfoItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.InfoPageItemPresenter> PresenterMInfoItems, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.SearchDevicePresenter Presenter, int fieldId) {
        // Maps presenter property ids to bits. A whole-object change sets 0x8, which refreshes
        // everything, while ids 47, 48, 53 and 86 set 0x10, 0x20, 0x40 and 0x80, gating the
        // header, AT200 header, image and note. For example, id 53 sets 0x40: only the 0x148 mask
        // matches, so only the image is re-read and set. Unlisted ids return false and trigger no
        // rebind.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during the
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at false or null, so with no presenter each view receives these
        // defaults.
        boolean PresenterMSliderExpanded = false;
        de.obsania.connect.ui.views.TwinButtonLayout.TwinButtonClickListener PresenterOnTwinButtonClick = null;
        de.obsania.connect.presenter.SearchDevicePresenter Presenter = mPresenter;
        boolean isBluetoothIconVisibleGone = false;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.InfoPageItemPresenter> PresenterMInfoItems = null;
        java.lang.String PresenterNote = null;
        java.lang.String PresenterHeaderAT200 = null;
        boolean isBluetoothIconVisible = false;
        androidx.databinding.ObservableBoolean PresenterMSliderExpanded1 = null;
        java.lang.String PresenterHeader = null;
        androidx.databinding.ObservableBoolean PresenterIsBluetoothIconVisible = null;
        android.graphics.drawable.Drawable PresenterImage = null;

        // First phase: presenter values are read only for groups whose bits are set. All view
        // writes happen in the second phase below.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x109L) != 0) {
                        if (Presenter != null) {
                            // read Presenter.mSliderExpanded
                            PresenterMSliderExpanded1 = Presenter.mSliderExpanded;
                        }
                        // Slot 0 is re-registered to the current observable each time this group
                        // runs, so a replaced field object is tracked, and a null value leaves the
                        // slot empty.
                        updateRegistration(0, PresenterMSliderExpanded1);


                        if (PresenterMSliderExpanded1 != null) {
                            // read Presenter.mSliderExpanded.get()
                            PresenterMSliderExpanded = PresenterMSliderExpanded1.get();
                        }
            }
            // This group runs on a slot 1 change, a presenter change or a full refresh. A missing
            // presenter or observable leaves the flag false, which makes
            // isBluetoothIconVisibleGone true.
            if ((dirtyFlags & 0x10aL) != 0) {
                        if (Presenter != null) {
                            // read Presenter.isBluetoothIconVisible
                            PresenterIsBluetoothIconVisible = Presenter.isBluetoothIconVisible;
                        }
                        updateRegistration(1, PresenterIsBluetoothIconVisible);


                        if (PresenterIsBluetoothIconVisible != null) {
                            // read Presenter.isBluetoothIconVisible.get()
                            isBluetoothIconVisible = PresenterIsBluetoothIconVisible.get();
                        }


                        // read !Presenter.isBluetoothIconVisible.get()
                        isBluetoothIconVisibleGone = !isBluetoothIconVisible;
            }
            if ((dirtyFlags & 0x118L) != 0) {


                if (Presenter != null) {
                    // read Presenter.getHeader()
                    PresenterHeader = Presenter.getHeader();
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {


                if (Presenter != null) {
                    // read Presenter.onTwinButtonClick()
                    PresenterOnTwinButtonClick = Presenter.onTwinButtonClick();
                }
            }
            // The info item list is only registered here, so changes to its contents come back
            // through slot 2. The list itself is handed to the pager in the second phase.
            if ((dirtyFlags & 0x10cL) != 0) {





                        if (Presenter != null) {
                            // read Presenter.mInfoItems
                            PresenterMInfoItems = Presenter.mInfoItems;
                        }
                        updateRegistration(2, PresenterMInfoItems);
            }
            if ((dirtyFlags & 0x128L) != 0) {


                if (Presenter != null) {
                    // read Presenter.getHeaderAT200()
                    PresenterHeaderAT200 = Presenter.getHeaderAT200();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {


                if (Presenter != null) {
                    // read Presenter.getImage()
                    PresenterImage = Presenter.getImage();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {


                if (Presenter != null) {
                    // read Presenter.getNote()
                    PresenterNote = Presenter.getNote();
                }
            }
        }
        // Fixed setup that runs only when 0x100 is set, that is after construction or
        // invalidateAll. The abort button gets the shared click listener, and the twin buttons get
        // their two string-resource labels.
        if ((dirtyFlags & 0x100L) != 0) {

            this.abortSearchButton.setOnClickListener(mCallback178);
            de.obsania.connect.utils.bindings.TwinButtonBinding.setLeftButtonText(this.mboundView5, this.mboundView5.getResources().getString(R.string.button_not_now));
            de.obsania.connect.utils.bindings.TwinButtonBinding.setRightButtonText(this.mboundView5, this.mboundView5.getResources().getString(R.string.button_search_again));
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boldItalicType, PresenterNote);
        }
        // The two pairs receive opposite booleans: boldItalicType and mboundView6 follow the
        // negated flag, while mboundView7 and mboundView9 follow the flag itself. Toggling the
        // Bluetooth flag therefore switches the pairs against each other.
        if ((dirtyFlags & 0x10aL) != 0) {

            this.boldItalicType.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(isBluetoothIconVisibleGone));
            this.mboundView6.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(isBluetoothIconVisibleGone));
            this.mboundView7.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(isBluetoothIconVisible));
            this.mboundView9.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(isBluetoothIconVisible));
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            // Passes the observable list and an adapter class name to the pager. This runs when
            // the list slot fires or the presenter changes.
            de.renvivex.mvplib.bindings.ViewPagerBindings.setItems(this.infoViewPager, PresenterMInfoItems, "de.obsania.connect.ui.adapter.InfoPagerAdapter");
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // The same slider boolean drives both mboundView3's visibility and the sliding panel's
            // state.
            this.mboundView3.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(PresenterMSliderExpanded));
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.mboundView4, PresenterMSliderExpanded);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            de.obsania.connect.utils.bindings.TwinButtonBinding.setClickListener(this.mboundView5, PresenterOnTwinButtonClick);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, PresenterHeader);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, PresenterHeaderAT200);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.searchDeviceImage, PresenterImage);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The presenter is read into a local once, so the null check and the call use the same
        // object even if setPresenter runs in between.
        de.obsania.connect.presenter.SearchDevicePresenter Presenter = mPresenter;
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;



        // sourceId is not checked because the only listener created here is attached to the abort
        // button. A click while no presenter is set does nothing.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {




            Presenter.onNotNowClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter.mSliderExpanded
        flag 1 (0x2L): Presenter.isBluetoothIconVisible
        flag 2 (0x4L): Presenter.mInfoItems
        flag 3 (0x8L): Presenter
        flag 4 (0x10L): Presenter.header
        flag 5 (0x20L): Presenter.headerAT200
        flag 6 (0x40L): Presenter.image
        flag 7 (0x80L): Presenter.note
        flag 8 (0x100L): null
    flag mapping end*/
}
