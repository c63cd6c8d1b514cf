/*
 * Connects the sedentary alarm detail screen's views to an OptionsSedentaryAlarmDetailPresenter
 * and keeps them in step with it. Each observable field of the presenter, the presenter itself and
 * each of its bindable properties owns one bit in mDirtyFlags, and 0x10000 means "rebind
 * everything". A change notification ORs in a bit and requests a rebind. executeBindings then
 * takes and clears the bits, re-reads only the values whose mask matches and pushes them into the
 * views. Four click listeners carry source ids 1 to 4, and _internalCallbackOnClick turns those
 * ids back into presenter calls.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the generated OnClickListener.Listener interface, so each of the four listener
 * objects made in the constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class FragmentOptionSedentaryAlarmDetailBindingImpl extends FragmentOptionSedentaryAlarmDetailBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: the layout includes no other layouts and tracks no views by id alone,
     * so mapBindings fills its array only with the tagged bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Progress bar, shown while presenter.mProgressVisible is true and set to GONE otherwise (bit
     * 0x1).
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    /**
     * Clickable title row; its listener carries source id 1, which calls onChangeTitleClicked.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;
    /**
     * Time row with source id 2. It is hidden while the time picker is visible, so the row and
     * mboundView6 always show opposite states.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView5;
    /**
     * Time picker that gets its start time and its time-selected listener from the presenter.
     */
    @NonNull
    private final de.obsania.connect.ui.views.CustomTimePicker mboundView6;
    @NonNull
    private final android.widget.Switch mboundView7;
    /**
     * Save button; its listener carries source id 3, which calls onSaveClicked.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView9;
    @NonNull
    private final android.view.View mboundView10;
    /**
     * Sliding panel whose open state follows presenter.mSliderExpanded (bit 0x10), together with
     * the visibility of mboundView10.
     */
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView11;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView12;
    /**
     * Name-editing area, visible only when the slider mode is 0; it holds the EditText
     * mboundView14 and the apply button mboundView15 (source id 4).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.EditText mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView15;
    /**
     * Delete-confirmation area, visible only when the slider mode is 1; it holds the confirmation
     * text mboundView17 and the two-button bar mboundView18.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView17;
    @NonNull
    private final de.obsania.connect.ui.views.TwinButtonLayout mboundView18;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback128;
    /**
     * The number in a callback's name is not its source id: the constructor gives 127 to 130 the
     * ids 1 to 4 in order.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback130;
    @Nullable
    private final android.view.View.OnClickListener mCallback129;
    @Nullable
    private final android.view.View.OnClickListener mCallback127;

    /**
     * mapBindings walks the inflated tree and returns an array of 19 views, one per index 0 to 18,
     * which the private constructor then casts into the fields.
     */
    public FragmentOptionSedentaryAlarmDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentOptionSedentaryAlarmDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 local field slots match registration ids 0 to 6 used by updateRegistration. Index
        // 8 is the RecyclerView that the base class exposes as optionsAlarmDaysRecyclerView.
        super(bindingComponent, root, 7
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each view's tag is reset to null once the view has been found through it, so the tag is
        // free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.EditText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (de.obsania.connect.ui.views.TwinButtonLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (de.obsania.connect.ui.views.CustomTimePicker) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Switch) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatButton) bindings[9];
        this.mboundView9.setTag(null);
        this.optionsAlarmDaysRecyclerView.setTag(null);
        // Links the root view to this binding, so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback128 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback130 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback129 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback127 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Comes last so every view and callback field is already assigned before the first rebind
        // is requested.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, so any pending bits are replaced by 0x10000. Every mask in
     * executeBindings contains 0x10000, so the next pass recomputes all values, and it is also the
     * only bit that attaches the click listeners and button texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings; the lock keeps the
     * read consistent with writers on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 111 (the presenter) is accepted. Any other id leaves the binding unchanged
     * and returns false, so a caller can tell that the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.OptionsSedentaryAlarmDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters here. The presenter is registered first so its property changes reach
     * onChangePresenter. Then it is stored, bit 0x4 is marked dirty, observers of the variable are
     * notified, and finally a rebind is scheduled.
     */
    public void setPresenter(@Nullable de.obsania.connect.presenter.OptionsSedentaryAlarmDetailPresenter Presenter) {
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is part of every group mask in executeBindings, so swapping the presenter,
            // or setting it to null, refreshes every value taken from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    /**
     * Maps a registration slot (0 to 6) to its handler. Each handler marks its dirty bit and
     * returns true only for the field ids it understands; an unknown slot returns false and
     * triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterMTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangePresenter((de.obsania.connect.presenter.OptionsSedentaryAlarmDetailPresenter) object, fieldId);
            case 3 :
                return onChangePresenterMDayItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.AlarmDayItemPresenter>) object, fieldId);
            case 4 :
                return onChangePresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangePresenterMTimePickerVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangePresenterMRepeat((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMProgressVisible(androidx.databinding.ObservableBoolean PresenterMProgressVisible, int fieldId) {
        // The observable types report a change of their whole value with field id 0; that marks
        // bit 0x1, which drives only the progress bar's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTitle(de.renvivex.mvplib.util.ObservableString PresenterMTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    // field ids are the binding ids of the presenter's bindable getters
    private boolean onChangePresenter(de.obsania.connect.presenter.OptionsSedentaryAlarmDetailPresenter Presenter, int fieldId) {
        // Field id 0 is a change of the whole presenter. It marks 0x4, the bit that every group
        // reads.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // Any other presenter property is ignored and does not cause a rebind.
        return false;
    }
    /**
     * Fires only for a field id 0 notification on the list object; its bit 0x8 re-sends the items
     * to the RecyclerView.
     */
    private boolean onChangePresenterMDayItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.AlarmDayItemPresenter> PresenterMDayItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSliderExpanded(androidx.databinding.ObservableBoolean PresenterMSliderExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTimePickerVisible(androidx.databinding.ObservableBoolean PresenterMTimePickerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMRepeat(androidx.databinding.ObservableBoolean PresenterMRepeat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. The first reads presenter values only for groups whose dirty mask
     * matches, falling back to false, 0 or null when the presenter or an observable is null. The
     * second writes each view only when its same mask matches. For example, a change to mTitle
     * alone (0x2) rereads the title and sets both title views, and nothing else.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once, so the whole pass uses one instance even if setPresenter
        // runs meanwhile.
        de.obsania.connect.presenter.OptionsSedentaryAlarmDetailPresenter presenter = mPresenter;
        androidx.databinding.ObservableBoolean presenterMProgressVisible = null;
        boolean presenterProgressVisible = false;
        int presenterProgressVisibleViewVisibleViewGone = 0;
        long presenterStartTime = 0;
        java.lang.String presenterSliderTitle = null;
        java.lang.String presenterDeleteAlarmConfirmationText = null;
        androidx.recyclerview.widget.GridLayoutManager presenterLayoutManager = null;
        de.renvivex.mvplib.util.ObservableString presenterMTitle = null;
        java.lang.String presenterTitle = null;
        android.widget.CompoundButton.OnCheckedChangeListener presenterOnRepeatChangedListener = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.AlarmDayItemPresenter> presenterMDayItems = null;
        int presenterSliderMode = 0;
        boolean presenterSliderModeZeroPresenterSliderMode0 = false;
        boolean presenterSliderModeOnePresenterSliderMode1 = false;
        int presenterSliderModeBooleanVisibilityVisibleGone = 0;
        int presenterSliderModeOneViewVisibleViewGone = 0;
        androidx.databinding.ObservableBoolean presenterMSliderExpanded = null;
        boolean presenterSliderExpanded = false;
        de.obsania.connect.ui.views.TwinButtonLayout.TwinButtonClickListener presenterOnTwinButtonClicked = null;
        androidx.databinding.ObservableBoolean presenterMTimePickerVisible = null;
        boolean presenterTimePickerVisible = false;
        int presenterTimePickerVisibleViewGoneViewVisible = 0;
        int presenterTimePickerVisibleBooleanVisibilityVisibleGone = 0;
        de.obsania.connect.utils.bindings.OnTextChangedListener presenterOnNameChangedListener = null;
        java.lang.String presenterTime = null;
        de.obsania.connect.ui.views.CustomTimePicker.OnTimeChangedListener presenterOnTimeSelectedListener = null;
        androidx.databinding.ObservableBoolean presenterMRepeat = null;
        boolean presenterRepeat = false;

        // 0x1ffff covers bits 0x1 to 0x10000, which are all the bits that the handlers and
        // invalidateAll can set.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // 0x10005 is full rebind (0x10000), presenter (0x4) or progress flag (0x1); any one of
            // them rebuilds the progress bar's visibility.
            if ((dirtyFlags & 0x10005L) != 0) {

                if (presenter != null) {
                    // read presenter.mProgressVisible
                    presenterMProgressVisible = presenter.mProgressVisible;
                }
                // Re-registering on every pass moves the watch to the observable that the current
                // presenter holds. With a null presenter it passes null, so no old observable
                // stays watched.
                updateRegistration(0, presenterMProgressVisible);

                if (presenterMProgressVisible != null) {
                    // read presenter.mProgressVisible.get()
                    presenterProgressVisible = presenterMProgressVisible.get();
                }
                if((dirtyFlags & 0x10005L) != 0) {
                    if(presenterProgressVisible) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // read presenter.mProgressVisible.get() ? View.VISIBLE : View.GONE
                presenterProgressVisibleViewVisibleViewGone = ((presenterProgressVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The start time is read as a long; without a presenter the picker gets 0.
            if ((dirtyFlags & 0x10104L) != 0) {

                if (presenter != null) {
                    // read presenter.startTime
                    presenterStartTime = presenter.getStartTime();
                }
            }
            if ((dirtyFlags & 0x11004L) != 0) {

                if (presenter != null) {
                    // read presenter.sliderTitle
                    presenterSliderTitle = presenter.getSliderTitle();
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                if (presenter != null) {
                    // read presenter.deleteAlarmConfirmationText
                    presenterDeleteAlarmConfirmationText = presenter.getDeleteAlarmConfirmationText();
                }
            }
            if ((dirtyFlags & 0x10804L) != 0) {

                if (presenter != null) {
                    // read presenter.layoutManager
                    presenterLayoutManager = presenter.getLayoutManager();
                }
            }
            // The same title string goes to both the header text and the name EditText, so the
            // edit field starts from the current name.
            if ((dirtyFlags & 0x10006L) != 0) {

                if (presenter != null) {
                    // read presenter.mTitle
                    presenterMTitle = presenter.mTitle;
                }
                updateRegistration(1, presenterMTitle);

                if (presenterMTitle != null) {
                    // read presenter.mTitle.get()
                    presenterTitle = presenterMTitle.get();
                }
            }
            if ((dirtyFlags & 0x10404L) != 0) {

                if (presenter != null) {
                    // read presenter.onRepeatChangedListener
                    presenterOnRepeatChangedListener = presenter.getOnRepeatChangedListener();
                }
            }
            // The list is only registered here and not read; setItemsWithClass receives the list
            // object itself.
            if ((dirtyFlags & 0x1000cL) != 0) {

                if (presenter != null) {
                    // read presenter.mDayItems
                    presenterMDayItems = presenter.mDayItems;
                }
                updateRegistration(3, presenterMDayItems);
            }
            // Mode 0 shows the name editor and mode 1 shows the delete confirmation. Any other
            // value, for example 2, makes both comparisons false, so both areas become GONE.
            if ((dirtyFlags & 0x12004L) != 0) {

                if (presenter != null) {
                    // read presenter.sliderMode
                    presenterSliderMode = presenter.getSliderMode();
                }

                // read presenter.sliderMode == 0
                presenterSliderModeZeroPresenterSliderMode0 = (presenterSliderMode) == (0);
                // read presenter.sliderMode == 1
                presenterSliderModeOnePresenterSliderMode1 = (presenterSliderMode) == (1);
                if((dirtyFlags & 0x12004L) != 0) {
                    if(presenterSliderModeZeroPresenterSliderMode0) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x12004L) != 0) {
                    if(presenterSliderModeOnePresenterSliderMode1) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                // read presenter.sliderMode == 0 ? View.VISIBLE : View.GONE
                presenterSliderModeBooleanVisibilityVisibleGone = ((presenterSliderModeZeroPresenterSliderMode0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read presenter.sliderMode == 1 ? View.VISIBLE : View.GONE
                presenterSliderModeOneViewVisibleViewGone = ((presenterSliderModeOnePresenterSliderMode1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x10014L) != 0) {

                if (presenter != null) {
                    // read presenter.mSliderExpanded
                    presenterMSliderExpanded = presenter.mSliderExpanded;
                }
                updateRegistration(4, presenterMSliderExpanded);

                if (presenterMSliderExpanded != null) {
                    // read presenter.mSliderExpanded.get()
                    presenterSliderExpanded = presenterMSliderExpanded.get();
                }
            }
            // The twin-button listener is fetched only on a presenter change or a full rebind,
            // because no property bit covers it.
            if ((dirtyFlags & 0x10004L) != 0) {

                if (presenter != null) {
                    // read presenter.onTwinButtonClicked()
                    presenterOnTwinButtonClicked = presenter.onTwinButtonClicked();
                }
            }
            // One flag gives two opposite visibilities: with the picker shown (true), the time row
            // is GONE and the picker is VISIBLE, and the reverse when it is false.
            if ((dirtyFlags & 0x10024L) != 0) {

                if (presenter != null) {
                    // read presenter.mTimePickerVisible
                    presenterMTimePickerVisible = presenter.mTimePickerVisible;
                }
                updateRegistration(5, presenterMTimePickerVisible);

                if (presenterMTimePickerVisible != null) {
                    // read presenter.mTimePickerVisible.get()
                    presenterTimePickerVisible = presenterMTimePickerVisible.get();
                }
                if((dirtyFlags & 0x10024L) != 0) {
                    if(presenterTimePickerVisible) {
                            dirtyFlags |= 0x140000L;
                    }
                    else {
                            dirtyFlags |= 0xa0000L;
                    }
                }

                // read presenter.mTimePickerVisible.get() ? View.GONE : View.VISIBLE
                presenterTimePickerVisibleViewGoneViewVisible = ((presenterTimePickerVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read presenter.mTimePickerVisible.get() ? View.VISIBLE : View.GONE
                presenterTimePickerVisibleBooleanVisibilityVisibleGone = ((presenterTimePickerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x14004L) != 0) {

                if (presenter != null) {
                    // read presenter.onNameChangedListener
                    presenterOnNameChangedListener = presenter.getOnNameChangedListener();
                }
            }
            if ((dirtyFlags & 0x10084L) != 0) {

                if (presenter != null) {
                    // read presenter.time
                    presenterTime = presenter.getTime();
                }
            }
            if ((dirtyFlags & 0x10204L) != 0) {

                if (presenter != null) {
                    // read presenter.onTimeSelectedListener
                    presenterOnTimeSelectedListener = presenter.getOnTimeSelectedListener();
                }
            }
            if ((dirtyFlags & 0x10044L) != 0) {

                if (presenter != null) {
                    // read presenter.mRepeat
                    presenterMRepeat = presenter.mRepeat;
                }
                updateRegistration(6, presenterMRepeat);

                if (presenterMRepeat != null) {
                    // read presenter.mRepeat.get()
                    presenterRepeat = presenterMRepeat.get();
                }
            }
        }
        // From here on, views are only written. Each test repeats the mask of its read group
        // above, so a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x10005L) != 0) {

            this.mboundView1.setVisibility(presenterProgressVisibleViewVisibleViewGone);
        }
        // The dim view's visibility goes through the library's boolean conversion, while the panel
        // state is set from the same flag.
        if ((dirtyFlags & 0x10014L) != 0) {

            this.mboundView10.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterSliderExpanded));
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.mboundView11, presenterSliderExpanded);
        }
        if ((dirtyFlags & 0x11004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, presenterSliderTitle);
        }
        // Both areas are set together from the same slider mode, so they can never both be
        // VISIBLE.
        if ((dirtyFlags & 0x12004L) != 0) {

            this.mboundView13.setVisibility(presenterSliderModeBooleanVisibilityVisibleGone);
            this.mboundView16.setVisibility(presenterSliderModeOneViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x10006L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, presenterTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, presenterTitle);
        }
        if ((dirtyFlags & 0x14004L) != 0) {

            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.mboundView14, presenterOnNameChangedListener);
        }
        // Listeners and fixed button texts depend on no presenter value, so they are applied only
        // on a full rebind: the first pass after construction or after invalidateAll.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.mboundView15.setOnClickListener(mCallback130);
            // The left and right button texts of the two-button bar come from string resources,
            // looked up through the bar's own Resources.
            de.obsania.connect.utils.bindings.TwinButtonBinding.setLeftButtonText(this.mboundView18, this.mboundView18.getResources().getString(de.obsania.connect.R.string.button_not_no));
            de.obsania.connect.utils.bindings.TwinButtonBinding.setRightButtonText(this.mboundView18, this.mboundView18.getResources().getString(de.obsania.connect.R.string.options_alarm_delete_yes));
            this.mboundView2.setOnClickListener(mCallback127);
            this.mboundView4.setOnClickListener(mCallback128);
            this.mboundView9.setOnClickListener(mCallback129);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, presenterDeleteAlarmConfirmationText);
        }
        if ((dirtyFlags & 0x10004L) != 0) {

            de.obsania.connect.utils.bindings.TwinButtonBinding.setClickListener(this.mboundView18, presenterOnTwinButtonClicked);
        }
        // The time row and the picker swap visibility using the pair computed from
        // mTimePickerVisible.
        if ((dirtyFlags & 0x10024L) != 0) {

            this.mboundView4.setVisibility(presenterTimePickerVisibleViewGoneViewVisible);
            this.mboundView6.setVisibility(presenterTimePickerVisibleBooleanVisibilityVisibleGone);
        }
        if ((dirtyFlags & 0x10084L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, presenterTime);
        }
        if ((dirtyFlags & 0x10104L) != 0) {

            de.obsania.connect.utils.bindings.CustomTimePickerBinding.setStartTime(this.mboundView6, presenterStartTime);
        }
        if ((dirtyFlags & 0x10204L) != 0) {

            de.obsania.connect.utils.bindings.CustomTimePickerBinding.setOnTimeSelectedListener(this.mboundView6, presenterOnTimeSelectedListener);
        }
        if ((dirtyFlags & 0x10044L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, presenterRepeat);
        }
        if ((dirtyFlags & 0x10404L) != 0) {

            de.obsania.connect.utils.bindings.SwitchBinding.setOnCheckedChangedListener(this.mboundView7, presenterOnRepeatChangedListener);
        }
        if ((dirtyFlags & 0x10804L) != 0) {

            this.optionsAlarmDaysRecyclerView.setLayoutManager(presenterLayoutManager);
        }
        // The day list and the adapter class name go to the library helper, which fills the days
        // RecyclerView with that adapter.
        if ((dirtyFlags & 0x1000cL) != 0) {

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.optionsAlarmDaysRecyclerView, presenterMDayItems, "de.obsania.connect.ui.adapter.OptionsAlarmDetailDaysAdapter");
        }
    }
    /**
     * Receives every click from the four listener objects and chooses by source id: 1 title row, 2
     * time row, 3 save button, 4 name-apply button.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.OptionsSedentaryAlarmDetailPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // A click that arrives while no presenter is set does nothing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onChangeTitleClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.OptionsSedentaryAlarmDetailPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onChangeTimeClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.OptionsSedentaryAlarmDetailPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onSaveClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.OptionsSedentaryAlarmDetailPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onNameAppliedClicked();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x10000
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
