/*
 * Keeps the views of the add-measurement screen in step with an AddMeasurementPresenter and
 * forwards five button clicks back to it. A change comes in through setPresenter or onFieldChange,
 * each of which ORs a bit into mDirtyFlags and leads to a rebind request. executeBindings then
 * takes and clears those bits under the lock, reads only the presenter values whose bits are set,
 * and pushes them to the matching views. Bit 0x4000 marks a full rebind, and the constructor sets
 * it through invalidateAll, so the first pass updates every view and installs the click listeners.
 * Registration ids 0 to 3 link the presenter and its three ObservableBoolean fields to
 * onFieldChange. The flag mapping at the end names each bit.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets each OnClickListener built with a source id call back
 * into _internalCallbackOnClick, so one method handles every button.
 */
public class FragmentAddMeasurementBindingImpl extends FragmentAddMeasurementBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no views picked out by id alone, mapBindings finds all
        // bound views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView18;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @Nullable
    private final de.obsania.connect.ui.templates.CustomFontEditText mboundView9;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final de.obsania.connect.ui.templates.CustomFontEditText mboundView5;
    @Nullable
    private final de.obsania.connect.ui.templates.CustomFontEditText mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback142;
    /**
     * Each callback field is created once in the constructor and never replaced, and none of them
     * holds the presenter.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback140;
    @Nullable
    private final android.view.View.OnClickListener mCallback139;
    @Nullable
    private final android.view.View.OnClickListener mCallback143;
    @Nullable
    private final android.view.View.OnClickListener mCallback141;

    // runtime
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 19-slot array, indices 0 to 18, which
     * the private constructor reads slot by slot.
     */
    public FragmentAddMeasurementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAddMeasurementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches registration ids 0 to 3 used below, and slots 2, 3,
        // 16 and 17 become the public view fields of the superclass.
        super(bindingComponent, root, 4
            , (de.obsania.connect.ui.templates.CustomFontEditText) bindings[2]
            , (de.obsania.connect.ui.templates.CustomFontEditText) bindings[3]
            , (android.widget.CalendarView) bindings[16]
            , (de.obsania.connect.ui.views.NotifyingTimePicker) bindings[17]
            );
        // Each bound view's tag is cleared once the view has been taken out of the array.
        this.addMeasurementDate.setTag(null);
        this.addMeasurementTime.setTag(null);
        this.calendarAddMeasurement.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatButton) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (de.obsania.connect.ui.templates.CustomFontEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (de.obsania.connect.ui.templates.CustomFontEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (de.obsania.connect.ui.templates.CustomFontEditText) bindings[9];
        this.mboundView9.setTag(null);
        this.timepicker.setTag(null);
        // Storing this binding on the root view lets a later lookup on that view return this same
        // instance.
        setRootTag(root);
        // listeners
        mCallback142 = new OnClickListener(this, 4);
        // Source ids map to views as follows: 1 is the date field, 2 the time field, 3
        // mboundView11, 4 mboundView14 and 5 mboundView18, as wired in executeBindings.
        mCallback140 = new OnClickListener(this, 2);
        mCallback139 = new OnClickListener(this, 1);
        mCallback143 = new OnClickListener(this, 5);
        mCallback141 = new OnClickListener(this, 3);
        // This runs last, after every view field has been assigned, because the first
        // executeBindings pass touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any bits already set instead of ORing into them, which
                // loses nothing because every mask tested in executeBindings includes 0x4000.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any dirty bit is still waiting for executeBindings, and false once a pass
        // has cleared them. This binding has no included bindings to check as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        switch(variableId) {
            // 111 is the id for the presenter variable, the same id that setPresenter passes to
            // notifyPropertyChanged. Any other id returns false, which tells the caller the
            // variable is not part of this layout.
            case 111 : {
                setPresenter((de.obsania.connect.presenter.AddMeasurementPresenter) value);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.AddMeasurementPresenter value) {
        // Registering the presenter as local field 1 sends its property notifications to
        // onChangePresenter. A new value takes over that slot from the previous presenter.
        updateRegistration(1, value);
        this.mPresenter = value;
        synchronized(this) {
            // 0x2 is included in every presenter-derived mask in executeBindings, so a new
            // presenter makes the next pass re-read every value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is mProgressVisible, 1 the presenter, 2
        // mSliderExpanded and 3 mCanContinue. A true return means a dirty bit was set and a rebind
        // should follow; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.AddMeasurementPresenter) object, fieldId);
            case 2 :
                return onChangePresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePresenterMCanContinue((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMProgressVisible(androidx.databinding.ObservableBoolean Presenter_mProgressVisible, int fieldId) {
        // An ObservableBoolean reports its set() with fieldId 0, so any value change marks bit
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.AddMeasurementPresenter Presenter, int fieldId) {
        // fieldId 0 is a change to the whole presenter and marks 0x2, which refreshes everything.
        // The other ids each mark one value's bit: 24 marks date (0x10), 142 time (0x20), 74
        // measureTypeHint (0x40), 56 inputFilter (0x80), 147 unit (0x100), 51 hint (0x200), 128
        // sliderTitle (0x400), 70 maxDate (0x800), 58 isDateSelectionMode (0x1000) and 18
        // currentDate (0x2000). An unlisted id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 147) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSliderExpanded(androidx.databinding.ObservableBoolean Presenter_mSliderExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCanContinue(androidx.databinding.ObservableBoolean Presenter_mCanContinue, int fieldId) {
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
        // The flags are copied and reset as one step under the lock. A change that arrives during
        // this pass then sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of 0, false and null are what the views receive when the presenter is
        // null.
        int presenterMProgressVisibleVisibleGone = 0;
        boolean sleep = false;
        boolean notSleep = false;
        java.lang.String measureTypeHint = null;
        android.widget.CalendarView.OnDateChangeListener onDateSelectedListener = null;
        android.widget.TimePicker.OnTimeChangedListener onTimeSelectedListener = null;
        java.lang.String unit = null;
        de.obsania.connect.utils.bindings.OnTextChangedListener onValueChangedListener = null;
        long maxDate = 0L;
        boolean presenterMProgressVisibleGet = false;
        boolean presenterMSliderExpandedGet = false;
        boolean presenterMCanContinueGet = false;
        org.joda.time.DateTime currentDate = null;
        de.obsania.connect.utils.bindings.OnTextChangedListener onHourChangedListener = null;
        androidx.databinding.ObservableBoolean presenterMProgressVisible = null;
        int calendarVisibility = 0;
        int timepickerVisibility = 0;
        java.lang.String date = null;
        java.lang.String time = null;
        java.lang.String hint = null;
        de.obsania.connect.ui.templates.DecimalPlacesInputFilter inputFilter = null;
        de.obsania.connect.utils.bindings.OnTextChangedListener onMinuteChangedListener = null;
        androidx.databinding.ObservableBoolean presenterMCanContinue = null;
        // The presenter is read once, so every value in this pass comes from the same presenter
        // even if setPresenter runs at the same moment.
        de.obsania.connect.presenter.AddMeasurementPresenter presenter = mPresenter;
        java.lang.String sliderTitle = null;
        androidx.databinding.ObservableBoolean presenterMSliderExpanded = null;
        boolean isDateSelectionMode = false;

        // 0x7fff covers bits 0 to 14, so this block reads presenter values only if some source bit
        // or the full-rebind bit is set.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // 0x4003 combines the progress flag 0x1, the presenter flag 0x2 and the full-rebind
            // bit 0x4000.
            if ((dirtyFlags & 0x4003L) != 0) {

                    if (presenter != null) {
                        // read presenter.mProgressVisible
                        presenterMProgressVisible = presenter.mProgressVisible;
                    }
                    // The observer moves to whatever ObservableBoolean the current presenter
                    // holds. When the presenter is null, null is registered, so no progress field
                    // is watched.
                    updateRegistration(0, presenterMProgressVisible);


                    if (presenterMProgressVisible != null) {
                        // read presenter.mProgressVisible.get()
                        presenterMProgressVisibleGet = presenterMProgressVisible.get();
                    }
                if((dirtyFlags & 0x4003L) != 0) {
                    if(presenterMProgressVisibleGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read presenter.mProgressVisible.get() ? View.VISIBLE : View.GONE
                    presenterMProgressVisibleVisibleGone = ((presenterMProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x4042L) != 0) {

                    if (presenter != null) {
                        // read presenter.measureTypeHint
                        measureTypeHint = presenter.getMeasureTypeHint();
                    }
            }
            // The listeners and sleep have no dirty bit of their own. A property notification from
            // the presenter never refreshes them; only a new presenter or a full rebind does. With
            // no presenter, sleep stays false, so notSleep becomes true.
            if ((dirtyFlags & 0x4002L) != 0) {

                    if (presenter != null) {
                        // read presenter.onMinuteChangedListener
                        onMinuteChangedListener = presenter.getOnMinuteChangedListener();
                        // read presenter.onDateSelectedListener
                        onDateSelectedListener = presenter.getOnDateSelectedListener();
                        // read presenter.sleep
                        sleep = presenter.isSleep();
                        // read presenter.onHourChangedListener
                        onHourChangedListener = presenter.getOnHourChangedListener();
                        // read presenter.onTimeSelectedListener
                        onTimeSelectedListener = presenter.getOnTimeSelectedListener();
                        // read presenter.onValueChangedListener
                        onValueChangedListener = presenter.getOnValueChangedListener();
                    }

                    // read !presenter.sleep
                    notSleep = !sleep;
            }
            if ((dirtyFlags & 0x4202L) != 0) {

                    if (presenter != null) {
                        // read presenter.hint
                        hint = presenter.getHint();
                    }
            }
            if ((dirtyFlags & 0x4402L) != 0) {

                    if (presenter != null) {
                        // read presenter.sliderTitle
                        sliderTitle = presenter.getSliderTitle();
                    }
            }
            if ((dirtyFlags & 0x4082L) != 0) {

                    if (presenter != null) {
                        // read presenter.inputFilter
                        inputFilter = presenter.getInputFilter();
                    }
            }
            // Example: the presenter notifies fieldId 24, onChangePresenter sets 0x10, and only
            // this read and the matching setText on the date field run, because the mask 0x4012
            // contains 0x10.
            if ((dirtyFlags & 0x4012L) != 0) {

                    if (presenter != null) {
                        // read presenter.date
                        date = presenter.getDate();
                    }
            }
            if ((dirtyFlags & 0x4802L) != 0) {

                    if (presenter != null) {
                        // read presenter.getMaxDate
                        maxDate = presenter.getMaxDate();
                    }
            }
            if ((dirtyFlags & 0x4102L) != 0) {

                    if (presenter != null) {
                        // read presenter.unit
                        unit = presenter.getUnit();
                    }
            }
            // This re-registers slot 2 on the current mSliderExpanded, the same way slot 0 is
            // handled above.
            if ((dirtyFlags & 0x4006L) != 0) {

                    if (presenter != null) {
                        // read presenter.mSliderExpanded
                        presenterMSliderExpanded = presenter.mSliderExpanded;
                    }
                    updateRegistration(2, presenterMSliderExpanded);


                    if (presenterMSliderExpanded != null) {
                        // read presenter.mSliderExpanded.get()
                        presenterMSliderExpandedGet = presenterMSliderExpanded.get();
                    }
            }
            if ((dirtyFlags & 0x4022L) != 0) {

                    if (presenter != null) {
                        // read presenter.time
                        time = presenter.getTime();
                    }
            }
            // 0x400a is 0x8 for mCanContinue, plus 0x2 and 0x4000.
            if ((dirtyFlags & 0x400aL) != 0) {

                    if (presenter != null) {
                        // read presenter.mCanContinue
                        presenterMCanContinue = presenter.mCanContinue;
                    }
                    updateRegistration(3, presenterMCanContinue);


                    if (presenterMCanContinue != null) {
                        // read presenter.mCanContinue.get()
                        presenterMCanContinueGet = presenterMCanContinue.get();
                    }
            }
            // Bit 0x2000 (currentDate) together with 0x2 and 0x4000 gives the mask 0x6002.
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (presenter != null) {
                        // read presenter.currentDate
                        currentDate = presenter.getCurrentDate();
                    }
            }
            // The calendar and the time picker get opposite visibilities, so exactly one is shown.
            // For example, true makes the calendar VISIBLE and the time picker GONE. With a null
            // presenter the value is false, so the time picker is shown.
            if ((dirtyFlags & 0x5002L) != 0) {

                    if (presenter != null) {
                        // read presenter.isDateSelectionMode
                        isDateSelectionMode = presenter.getIsDateSelectionMode();
                    }
                if((dirtyFlags & 0x5002L) != 0) {
                    if(isDateSelectionMode) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // read presenter.isDateSelectionMode ? View.VISIBLE : View.GONE
                    calendarVisibility = ((isDateSelectionMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read presenter.isDateSelectionMode ? View.GONE : View.VISIBLE
                    timepickerVisibility = ((isDateSelectionMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Click listeners are installed only on a full rebind. The callbacks read mPresenter when
        // a click happens, so changing the presenter needs no reinstall.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.addMeasurementDate.setOnClickListener(mCallback139);
            this.addMeasurementTime.setOnClickListener(mCallback140);
            this.mboundView11.setOnClickListener(mCallback141);
            this.mboundView14.setOnClickListener(mCallback142);
            this.mboundView18.setOnClickListener(mCallback143);
        }
        if ((dirtyFlags & 0x4012L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addMeasurementDate, date);
        }
        if ((dirtyFlags & 0x4022L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addMeasurementTime, time);
        }
        if ((dirtyFlags & 0x4802L) != 0) {

            // CalendarView.setMaxDate exists from API level 11, so it is only called on builds at
            // or above that level.
            if (getBuildSdkInt() >= 11) { this.calendarAddMeasurement.setMaxDate(maxDate); }
        }
        if ((dirtyFlags & 0x5002L) != 0) {

            this.calendarAddMeasurement.setVisibility(calendarVisibility);
            this.timepicker.setVisibility(timepickerVisibility);
        }
        // The same currentDate value goes to both the calendar and the time picker, so they start
        // from one date.
        if ((dirtyFlags & 0x6002L) != 0) {

            de.obsania.connect.utils.bindings.CalendarViewBindings.setCurrentDate(this.calendarAddMeasurement, currentDate);
            de.obsania.connect.utils.bindings.TimePickerBindings.setCurrentDate(this.timepicker, currentDate);
        }
        // The view whose visibility follows notSleep and the one whose visibility follows sleep
        // always get opposite inputs. The three text listeners and the two picker listeners are
        // replaced together whenever the presenter changes.
        if ((dirtyFlags & 0x4002L) != 0) {

            de.obsania.connect.utils.bindings.CalendarViewBindings.setOnDateSelectedListener(this.calendarAddMeasurement, onDateSelectedListener);
            this.mboundView4.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(notSleep));
            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.mboundView5, onValueChangedListener);
            this.mboundView7.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(sleep));
            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.mboundView8, onHourChangedListener);
            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.mboundView9, onMinuteChangedListener);
            de.obsania.connect.utils.bindings.TimePickerBindings.setOnTimeSelectedListener(this.timepicker, onTimeSelectedListener);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            // The ProgressBar is GONE whenever mProgressVisible is false, is missing, or there is
            // no presenter.
            this.mboundView1.setVisibility(presenterMProgressVisibleVisibleGone);
        }
        if ((dirtyFlags & 0x4202L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, hint);
        }
        if ((dirtyFlags & 0x400aL) != 0) {

            // The button stays disabled until mCanContinue is true; a null presenter or a null
            // field leaves it false.
            this.mboundView11.setEnabled(presenterMCanContinueGet);
        }
        if ((dirtyFlags & 0x4006L) != 0) {

            // Both the overlay view's visibility and the sliding panel's state follow the same
            // mSliderExpanded value.
            this.mboundView12.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMSliderExpandedGet));
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.mboundView13, presenterMSliderExpandedGet);
        }
        if ((dirtyFlags & 0x4402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, sliderTitle);
        }
        if ((dirtyFlags & 0x4042L) != 0) {

            this.mboundView5.setHint(measureTypeHint);
        }
        if ((dirtyFlags & 0x4082L) != 0) {

            de.obsania.connect.utils.bindings.EditTextBindings.addInputFilter(this.mboundView5, inputFilter);
        }
        if ((dirtyFlags & 0x4102L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, unit);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // The date field calls onDateClicked.
            case 1: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.AddMeasurementPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onDateClicked();
                }
                break;
            }
            // The time field calls onTimeClicked.
            case 2: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.AddMeasurementPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onTimeClicked();
                }
                break;
            }
            // mboundView11, the button enabled by mCanContinue, calls onSaveClick.
            case 3: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.AddMeasurementPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onSaveClick();
                }
                break;
            }
            // mboundView14 calls onCloseClicked.
            case 4: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.AddMeasurementPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onCloseClicked();
                }
                break;
            }
            // mboundView18 calls onOkClicked.
            case 5: {
                // localize variables for thread safety
                // presenter
                de.obsania.connect.presenter.AddMeasurementPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onOkClicked();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): presenter.mProgressVisible
        flag 1 (0x2L): presenter
        flag 2 (0x4L): presenter.mSliderExpanded
        flag 3 (0x8L): presenter.mCanContinue
        flag 4 (0x10L): presenter.date
        flag 5 (0x20L): presenter.time
        flag 6 (0x40L): presenter.measureTypeHint
        flag 7 (0x80L): presenter.inputFilter
        flag 8 (0x100L): presenter.unit
        flag 9 (0x200L): presenter.hint
        flag 10 (0x400L): presenter.sliderTitle
        flag 11 (0x800L): presenter.maxDate
        flag 12 (0x1000L): presenter.isDateSelectionMode
        flag 13 (0x2000L): presenter.currentDate
        flag 14 (0x4000L): null
        flag 15 (0x8000L): presenter.mProgressVisible.get() is false
        flag 16 (0x10000L): presenter.mProgressVisible.get() is true
        flag 17 (0x20000L), flag 19 (0x80000L): presenter.isDateSelectionMode is false
        flag 18 (0x40000L), flag 20 (0x100000L): presenter.isDateSelectionMode is true
    flag mapping end*/
}
