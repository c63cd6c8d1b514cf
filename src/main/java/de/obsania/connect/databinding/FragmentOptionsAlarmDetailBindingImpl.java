/*
 * Binds the alarm-detail layout's views to an OptionsAlarmDetailPresenter and sends four button
 * clicks back to it. setPresenter stores the presenter, marks dirty bit 0x4 and asks for a rebind.
 * executeBindings then takes and clears the dirty bit mask under the lock, reads only the
 * presenter values whose bits are set, and pushes them into the matching views. Seven observable
 * presenter fields are registered in local slots 0–6, and onFieldChange turns their change
 * notifications into dirty bits so the next pass refreshes only the affected views. Click
 * callbacks 1–4 go through _internalCallbackOnClick to presenter methods and do nothing while no
 * presenter is set.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentOptionsAlarmDetailBindingImpl extends FragmentOptionsAlarmDetailBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView11;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.EditText mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView17;
    @NonNull
    private final de.obsania.connect.ui.views.TwinButtonLayout mboundView18;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView5;
    @NonNull
    private final de.obsania.connect.ui.views.CustomTimePicker mboundView6;
    @NonNull
    private final android.widget.Switch mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView9;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Click callbacks, built in the constructor with ids 1 to 4. The id is all that
     * _internalCallbackOnClick uses to pick the presenter method to call.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public FragmentOptionsAlarmDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 19 views at indices 0–18. These match the mboundView fields, and
        // index 8 is the RecyclerView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsAlarmDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 sets aside local observable slots 0–6, the same indices used by the
        // updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 7
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Each view's layout tag is cleared once the view has been cast out of the array, since
        // mapBindings only needed the tag to locate it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
        // The superclass field built from bindings[8] gets the same tag clearing as the views
        // above.
        this.optionsAlarmDaysRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback1 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback4 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback2 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        // This must run last, after every view field and callback is assigned, because the first
        // pass installs the click listeners and reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any bits already set, including the field's all-ones starting value,
                // with only 0x10000. Every branch mask in executeBindings contains that bit, so
                // the next pass rebinds everything, including the one-time listener block.
                mDirtyFlags = 0x10000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations close
        // together share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit is still waiting, from invalidation, a new presenter or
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
        // Only variable id 111, the presenter, is accepted. Any other id returns false and leaves
        // state alone. A value of the wrong type fails with ClassCastException at the cast.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.OptionsAlarmDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.OptionsAlarmDetailPresenter Presenter) {
        // This moves slot 2's listener from the old presenter to the new one before the field
        // changes, so property changes from a replaced presenter no longer reach onFieldChange.
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in every executeBindings mask except the 0x10000-only block, so a new
            // presenter re-reads all of its values. A null presenter leaves defaults: GONE, false
            // and null.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding learn that property 111 changed, using the same id that
        // setVariable accepts.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot index says which registered object fired. A true result means a dirty bit was
        // set, which makes the library request a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterMTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangePresenter((de.obsania.connect.presenter.OptionsAlarmDetailPresenter) object, fieldId);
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
        // fieldId 0 means the observable as a whole changed. Other ids are ignored.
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
    private boolean onChangePresenter(de.obsania.connect.presenter.OptionsAlarmDetailPresenter Presenter, int fieldId) {
        // Id 0 means the whole presenter changed and sets 0x4, which re-reads everything. Each
        // other id below sets a single bit. For example, 142 sets 0x80, which enters only the
        // 0x10084 branch, re-reads getTime and sets mboundView5's text.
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
        // Property ids not listed above are ignored and report no change.
        return false;
    }
    private boolean onChangePresenterMDayItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.AlarmDayItemPresenter> PresenterMDayItems, int fieldId) {
        // This fires when the ObservableArrayList sends a whole-list notification on id 0. Bit 0x8
        // then re-submits the list to the RecyclerView.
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

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that comes in during
        // this pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once into a local so the whole pass uses the same object even if
        // setPresenter runs at the same time.
        de.obsania.connect.presenter.OptionsAlarmDetailPresenter presenter = mPresenter;
        int presenterSliderModeInt0ViewVISIBLEViewGONE = 0;
        int presenterMProgressVisibleViewVISIBLEViewGONE = 0;
        long presenterStartTime = 0;
        java.lang.String presenterSliderTitle = null;
        boolean presenterMRepeatGet = false;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.AlarmDayItemPresenter> presenterMDayItems = null;
        de.obsania.connect.utils.bindings.OnTextChangedListener presenterOnNameChangedListener = null;
        boolean presenterMSliderExpandedGet = false;
        int presenterMTimePickerVisibleViewVISIBLEViewGONE = 0;
        java.lang.String presenterTime = null;
        java.lang.String presenterDeleteAlarmConfirmationText = null;
        de.obsania.connect.ui.views.TwinButtonLayout.TwinButtonClickListener presenterOnTwinButtonClicked = null;
        boolean presenterMTimePickerVisibleGet = false;
        java.lang.String presenterMTitleGet = null;
        android.widget.CompoundButton.OnCheckedChangeListener presenterOnRepeatChangedListener = null;
        de.renvivex.mvplib.util.ObservableString presenterMTitle = null;
        int presenterMTimePickerVisibleViewGONEViewVISIBLE = 0;
        androidx.recyclerview.widget.GridLayoutManager presenterLayoutManager = null;
        int presenterSliderModeInt1ViewVISIBLEViewGONE = 0;
        int presenterSliderMode = 0;
        boolean presenterSliderModeInt0 = false;
        boolean presenterSliderModeInt1 = false;
        boolean presenterMProgressVisibleGet = false;
        androidx.databinding.ObservableBoolean presenterMProgressVisible = null;
        androidx.databinding.ObservableBoolean presenterMTimePickerVisible = null;
        androidx.databinding.ObservableBoolean presenterMSliderExpanded = null;
        androidx.databinding.ObservableBoolean presenterMRepeat = null;
        de.obsania.connect.ui.views.CustomTimePicker.OnTimeChangedListener presenterOnTimeSelectedListener = null;

        // 0x1ffff covers bits 0x1 through 0x10000. When none of them are set, every read is
        // skipped.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Example: a progress change sets 0x1 and enters here. The value true gives VISIBLE
            // and false gives GONE, which mboundView1 applies below.
            if ((dirtyFlags & 0x10005L) != 0) {
                    if (presenter != null) {
                        // read presenter.mProgressVisible
                        presenterMProgressVisible = presenter.mProgressVisible;
                    }
                // Re-registering on each pass points slot 0 at the current presenter's observable.
                // A null unregisters it.
                updateRegistration(0, presenterMProgressVisible);


                if (presenterMProgressVisible != null) {
                    // read presenter.mProgressVisible.get()
                    presenterMProgressVisibleGet = presenterMProgressVisible.get();
                }
                if((dirtyFlags & 0x10005L) != 0) {
                    if(presenterMProgressVisibleGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read presenter.mProgressVisible.get() ? View.VISIBLE : View.GONE
                presenterMProgressVisibleViewVISIBLEViewGONE = presenterMProgressVisibleGet?android.view.View.VISIBLE:android.view.View.GONE;
            }
            // Entered for a new presenter, bit 0x100 (property 131) or a full invalidation.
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
            // The title is read under 0x2 (the ObservableString itself changed) or 0x4 (a new
            // presenter). It feeds both the EditText and the header text.
            if ((dirtyFlags & 0x10006L) != 0) {


                    if (presenter != null) {
                        // read presenter.mTitle
                        presenterMTitle = presenter.mTitle;
                    }
                updateRegistration(1, presenterMTitle);


                if (presenterMTitle != null) {
                    // read presenter.mTitle.get()
                    presenterMTitleGet = presenterMTitle.get();
                }
            }
            if ((dirtyFlags & 0x10404L) != 0) {


                if (presenter != null) {
                    // read presenter.onRepeatChangedListener
                    presenterOnRepeatChangedListener = presenter.getOnRepeatChangedListener();
                }
            }
            // 0x1000c is 0x8 | 0x4 | 0x10000. Both a list change and a new presenter re-register
            // slot 3 and re-bind the items.
            if ((dirtyFlags & 0x1000cL) != 0) {


                    if (presenter != null) {
                        // read presenter.mDayItems
                        presenterMDayItems = presenter.mDayItems;
                    }
                updateRegistration(3, presenterMDayItems);
            }
            // Example: sliderMode 0 shows mboundView13 and hides mboundView16, mode 1 does the
            // reverse, and any other value hides both.
            if ((dirtyFlags & 0x12004L) != 0) {


                if (presenter != null) {
                    // read presenter.sliderMode
                    presenterSliderMode = presenter.getSliderMode();
                }


                // read (presenter.sliderMode) == (0)
                presenterSliderModeInt0 = ((presenterSliderMode) == (0));
                // read (presenter.sliderMode) == (1)
                presenterSliderModeInt1 = ((presenterSliderMode) == (1));
            if((dirtyFlags & 0x12004L) != 0) {
                if(presenterSliderModeInt0) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x12004L) != 0) {
                if(presenterSliderModeInt1) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read ((presenter.sliderMode) == (0)) ? (View.VISIBLE) : (View.GONE)
                presenterSliderModeInt0ViewVISIBLEViewGONE = presenterSliderModeInt0?(int) android.view.View.VISIBLE : (int) android.view.View.GONE;
                // read ((presenter.sliderMode) == (1)) ? (View.VISIBLE) : (View.GONE)
                presenterSliderModeInt1ViewVISIBLEViewGONE = presenterSliderModeInt1?(int) android.view.View.VISIBLE : (int) android.view.View.GONE;
            }
            // The expanded flag drives both mboundView10's visibility and the panel state of
            // mboundView11.
            if ((dirtyFlags & 0x10014L) != 0) {


                    if (presenter != null) {
                        // read presenter.mSliderExpanded
                        presenterMSliderExpanded = presenter.mSliderExpanded;
                    }
                updateRegistration(4, presenterMSliderExpanded);


                if (presenterMSliderExpanded != null) {
                    // read presenter.mSliderExpanded.get()
                    presenterMSliderExpandedGet = presenterMSliderExpanded.get();
                }
            }
            if ((dirtyFlags & 0x10004L) != 0) {


                if (presenter != null) {
                    // read presenter.onTwinButtonClicked
                    presenterOnTwinButtonClicked = presenter.onTwinButtonClicked();
                }
            }
            // The two results are opposites. When the picker is visible, mboundView4 becomes GONE
            // and mboundView6 VISIBLE, and the reverse when it is hidden.
            if ((dirtyFlags & 0x10024L) != 0) {


                    if (presenter != null) {
                        // read presenter.mTimePickerVisible
                        presenterMTimePickerVisible = presenter.mTimePickerVisible;
                    }
                updateRegistration(5, presenterMTimePickerVisible);


                if (presenterMTimePickerVisible != null) {
                    // read presenter.mTimePickerVisible.get()
                    presenterMTimePickerVisibleGet = presenterMTimePickerVisible.get();
                }
                if((dirtyFlags & 0x10024L) != 0) {
                    if(presenterMTimePickerVisibleGet) {
                            dirtyFlags |= 0x440000L;
                    }
                    else {
                            dirtyFlags |= 0x220000L;
                    }
                }


                // read presenter.mTimePickerVisible.get() ? View.GONE : View.VISIBLE
                presenterMTimePickerVisibleViewGONEViewVISIBLE = presenterMTimePickerVisibleGet?android.view.View.GONE:android.view.View.VISIBLE;
                // read presenter.mTimePickerVisible.get() ? View.VISIBLE : View.GONE
                presenterMTimePickerVisibleViewVISIBLEViewGONE = presenterMTimePickerVisibleGet?android.view.View.VISIBLE:android.view.View.GONE;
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
            // The repeat flag is the Switch's checked state. Its change listener is bound
            // separately under bit 0x400.
            if ((dirtyFlags & 0x10044L) != 0) {


                    if (presenter != null) {
                        // read presenter.mRepeat
                        presenterMRepeat = presenter.mRepeat;
                    }
                updateRegistration(6, presenterMRepeat);


                if (presenterMRepeat != null) {
                    // read presenter.mRepeat.get()
                    presenterMRepeatGet = presenterMRepeat.get();
                }
            }
        }
        // From here on, views are written only when their bits are set. Each condition repeats the
        // mask used for its read above, so a view never gets a value that was not read in this
        // pass.
        if ((dirtyFlags & 0x10005L) != 0) {

            this.mboundView1.setVisibility(presenterMProgressVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10014L) != 0) {

            // The same expanded flag sets this view's visibility through BindingConversions and
            // the sliding panel's state.
            this.mboundView10.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMSliderExpandedGet));
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.mboundView11, presenterMSliderExpandedGet);
        }
        if ((dirtyFlags & 0x11004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, presenterSliderTitle);
        }
        if ((dirtyFlags & 0x12004L) != 0) {

            this.mboundView13.setVisibility(presenterSliderModeInt0ViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(presenterSliderModeInt1ViewVISIBLEViewGONE);
        }
        // mTitle feeds both the editable name field and the title text, so they stay in step.
        if ((dirtyFlags & 0x10006L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, presenterMTitleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, presenterMTitleGet);
        }
        if ((dirtyFlags & 0x14004L) != 0) {

            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.mboundView14, presenterOnNameChangedListener);
        }
        // Reached only after invalidateAll. It installs the click callbacks and the twin button's
        // fixed resource texts, none of which depend on the presenter.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.mboundView15.setOnClickListener(mCallback4);
            de.obsania.connect.utils.bindings.TwinButtonBinding.setLeftButtonText(this.mboundView18, this.mboundView18.getResources().getString(de.obsania.connect.R.string.button_not_no));
            de.obsania.connect.utils.bindings.TwinButtonBinding.setRightButtonText(this.mboundView18, this.mboundView18.getResources().getString(de.obsania.connect.R.string.options_alarm_delete_yes));
            // Callback 1 opens title editing, 2 opens time editing, 3 saves, and 4 applies the
            // typed name.
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView9.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, presenterDeleteAlarmConfirmationText);
        }
        if ((dirtyFlags & 0x10004L) != 0) {

            de.obsania.connect.utils.bindings.TwinButtonBinding.setClickListener(this.mboundView18, presenterOnTwinButtonClicked);
        }
        // mboundView4 and mboundView6 take opposite visibilities, so only one of them shows at a
        // time.
        if ((dirtyFlags & 0x10024L) != 0) {

            this.mboundView4.setVisibility(presenterMTimePickerVisibleViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(presenterMTimePickerVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10084L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, presenterTime);
        }
        if ((dirtyFlags & 0x10104L) != 0) {

            // The picker's start time comes from getStartTime, kept apart from the display string
            // written to mboundView5 above.
            de.obsania.connect.utils.bindings.CustomTimePickerBinding.setStartTime(this.mboundView6, presenterStartTime);
        }
        if ((dirtyFlags & 0x10204L) != 0) {

            de.obsania.connect.utils.bindings.CustomTimePickerBinding.setOnTimeSelectedListener(this.mboundView6, presenterOnTimeSelectedListener);
        }
        if ((dirtyFlags & 0x10044L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, presenterMRepeatGet);
        }
        if ((dirtyFlags & 0x10404L) != 0) {

            de.obsania.connect.utils.bindings.SwitchBinding.setOnCheckedChangedListener(this.mboundView7, presenterOnRepeatChangedListener);
        }
        if ((dirtyFlags & 0x10804L) != 0) {

            // The layout manager is set under its own bit 0x800, apart from the items bound under
            // 0x8.
            this.optionsAlarmDaysRecyclerView.setLayoutManager(presenterLayoutManager);
        }
        if ((dirtyFlags & 0x1000cL) != 0) {

            // The adapter is named by its fully qualified class name, which the library helper
            // uses for the day items.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.optionsAlarmDaysRecyclerView, presenterMDayItems, "de.obsania.connect.ui.adapter.OptionsAlarmDetailDaysAdapter");
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.OptionsAlarmDetailPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // When no presenter is set, the click is dropped without error.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onSaveClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.OptionsAlarmDetailPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onChangeTitleClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.OptionsAlarmDetailPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onNameAppliedClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.OptionsAlarmDetailPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onChangeTimeClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
