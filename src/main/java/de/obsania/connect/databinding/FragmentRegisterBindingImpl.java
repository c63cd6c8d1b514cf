/*
 * Connects the registration screen's views to a RegisterPresenter and a RegisterFragment using the
 * Android data binding library. Setting either variable, or a change reported by one of the
 * presenter's observable fields or bindable properties, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits, re-reads only the values whose bits
 * are set, and pushes them into text, color, image, visibility and listener setters. Each pass
 * that reads an observable field re-registers it under its slot, 0 to 8, so that onFieldChange can
 * map a slot back to its dirty bit. Clicks on nine views go through wrapper listeners into
 * _internalCallbackOnClick, which looks up the current presenter or fragment at the moment of the
 * click.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

/**
 * Implements the click Listener interface so that all nine wrapper listeners created in the
 * constructor call back into one dispatcher, _internalCallbackOnClick, which tells them apart by
 * the source id each wrapper was created with.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so null is what the public constructor hands to mapBindings
     * for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression; mapBindings places them at indices
     * 27 to 30 of the bindings array by id rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.genderType, 27);
        sViewsWithIds.put(R.id.register_checkbox, 28);
        sViewsWithIds.put(R.id.note_text, 29);
        sViewsWithIds.put(R.id.slider_title, 30);
    }
    /**
     * Pending-update bit set, read and written only inside synchronized(this). Bits 0x1 through
     * 0x100 match registration slots 0 through 8, with 0x10 standing for the presenter itself.
     * 0x200 is the fragment, 0x400 through 0x20000 are single presenter properties, and 0x40000
     * means rebind everything. Starting at -1 leaves every bit pending until the constructor's
     * invalidateAll narrows it to 0x40000.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Clicking this layout reaches case 1 of the dispatcher, which asks the fragment, not the
     * presenter, to take a photo.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * Clicking this checkbox reaches case 6, onPrivacyToggleClick. The binding never sets its
     * checked state.
     */
    @NonNull
    private final android.widget.CheckBox mboundView17;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    /**
     * Visible only while the presenter's mProgressVisible is true, and gone otherwise, including
     * when the presenter is null.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView21;
    @NonNull
    private final android.view.View mboundView22;
    /**
     * Its panel state follows mSliderExpanded through SlidingLayoutBinding.setPanelState on every
     * pass that reads that field.
     */
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView23;
    @NonNull
    private final android.widget.RelativeLayout mboundView24;
    /**
     * Shown while mCalendarActive is true. It also receives the presenter's date callback and
     * start date.
     */
    @NonNull
    private final de.obsania.connect.ui.views.CustomDatePicker mboundView25;
    /**
     * Visible only while mChooserActive is false. A click reaches case 9, onOkButtonClick.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView26;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback164;
    /**
     * Each listener field wraps this binding with a fixed source id from 1 to 9. The number in the
     * field name is not that id; for example, mCallback159 carries id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback160;
    @Nullable
    private final android.view.View.OnClickListener mCallback165;
    @Nullable
    private final android.view.View.OnClickListener mCallback161;
    @Nullable
    private final android.view.View.OnClickListener mCallback166;
    @Nullable
    private final android.view.View.OnClickListener mCallback162;
    @Nullable
    private final android.view.View.OnClickListener mCallback159;
    @Nullable
    private final android.view.View.OnClickListener mCallback167;
    @Nullable
    private final android.view.View.OnClickListener mCallback163;

    /**
     * mapBindings walks the inflated root and fills a 31-slot array, indices 0 to 30. Views with a
     * binding tag go to their tag's index, and the four ids in sViewsWithIds go to 27 to 30.
     */
    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable registration slots (0 to 8) that updateRegistration uses
        // below. The views passed here become superclass fields such as birthEditText and
        // loginButton, which the code below refers to.
        super(bindingComponent, root, 9
            , (de.obsania.connect.ui.templates.CustomFontEditText) bindings[12]
            , (de.obsania.connect.ui.templates.CustomFontEditText) bindings[13]
            , (de.obsania.connect.ui.templates.CustomFontEditText) bindings[14]
            , (de.obsania.connect.ui.templates.CustomFontEditText) bindings[15]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[7]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[10]
            , (de.obsania.connect.ui.templates.CustomFontEditText) bindings[4]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[29]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            );
        // Clearing each tag removes the marker mapBindings used to find the view. The id-only
        // views at indices 27 to 30 are not touched.
        this.birthEditText.setTag(null);
        this.edittextMail.setTag(null);
        this.edittextPassword.setTag(null);
        this.edittextRepeatPassword.setTag(null);
        this.femaleGender.setTag(null);
        this.loginButton.setTag(null);
        this.maleGender.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.CheckBox) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ProgressBar) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.RelativeLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (de.obsania.connect.ui.views.CustomDatePicker) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (androidx.appcompat.widget.AppCompatButton) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.nameEditText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback164 = new de.obsania.connect.generated.callback.OnClickListener(this, 6);
        // The second argument is the case label used in _internalCallbackOnClick. The wrappers are
        // stored in final fields and attached to views only during the first full rebind.
        mCallback160 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback165 = new de.obsania.connect.generated.callback.OnClickListener(this, 7);
        mCallback161 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback166 = new de.obsania.connect.generated.callback.OnClickListener(this, 8);
        mCallback162 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback159 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback167 = new de.obsania.connect.generated.callback.OnClickListener(this, 9);
        mCallback163 = new de.obsania.connect.generated.callback.OnClickListener(this, 5);
        // Replaces the initial -1 with the full-rebind bit, so the first executeBindings pass
        // attaches the click listeners and reads every presenter value.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x40000 alone. Every mask tested in executeBindings
     * includes that bit, so the next pass refreshes all views and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // Schedules executeBindings rather than running it here, so several invalidations before
        // the pass collapse into one update.
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the fragment bit 0x200, even though that bit on
     * its own updates no view.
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
     * Dispatches by generated variable id: 41 is the fragment and 116 is the presenter, the same
     * ids the setters pass to notifyPropertyChanged. Any other id returns false and changes
     * nothing. A value of the wrong type for a known id fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setFragment((de.obsania.connect.ui.fragments.RegisterFragment) variable);
        }
        else if (116 == variableId) {
            setRegisterPresenter((de.obsania.connect.presenter.RegisterPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The fragment is not registered as an observable, and its bit 0x200 is left out of the
     * 0x7fdff mask in executeBindings, so setting it changes no view. Only click case 1 reads
     * mFragment, at the moment of the click.
     */
    @Override
    public void setFragment(@Nullable de.obsania.connect.ui.fragments.RegisterFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * updateRegistration moves slot 4's property listener from the old presenter to the new one,
     * or drops it when the new value is null. Setting 0x10 then makes executeBindings re-read
     * everything derived from the presenter, because every read block tests 0x10.
     */
    @Override
    public void setRegisterPresenter(@Nullable de.obsania.connect.presenter.RegisterPresenter RegisterPresenter) {
        updateRegistration(4, RegisterPresenter);
        this.mRegisterPresenter = RegisterPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration. Slots 0 to 3 and 5 to 8 are the
     * presenter's observable fields, and slot 4 is the presenter. Each handler sets one dirty bit
     * and returns true, and the base class then requests a rebind; a false result leaves the
     * change ignored. The object is cast to the type registered in that slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterPresenterBirthdayDate((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangeRegisterPresenterMProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeRegisterPresenterFemaleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeRegisterPresenterMCameraIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeRegisterPresenter((de.obsania.connect.presenter.RegisterPresenter) object, fieldId);
            case 5 :
                return onChangeRegisterPresenterMChooserActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeRegisterPresenterMCalendarActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeRegisterPresenterMaleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeRegisterPresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Observable field handlers react only to fieldId 0, the id sent when the whole value changes.
     * Each of the eight field slots follows this pattern with its own bit, from 0x1 for
     * birthdayDate to 0x100 for mSliderExpanded.
     */
    private boolean onChangeRegisterPresenterBirthdayDate(de.renvivex.mvplib.util.ObservableString RegisterPresenterBirthdayDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterPresenterMProgressVisible(androidx.databinding.ObservableBoolean RegisterPresenterMProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterPresenterFemaleColor(androidx.databinding.ObservableInt RegisterPresenterFemaleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterPresenterMCameraIconVisible(androidx.databinding.ObservableBoolean RegisterPresenterMCameraIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole presenter (0x10), which re-reads everything. Each other id selects
     * one property bit. For example, 149 sets 0x400, which only the userImage read block and the
     * mboundView2 image update test, giving mask 0x40410.
     */
    private boolean onChangeRegisterPresenter(de.obsania.connect.presenter.RegisterPresenter RegisterPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // Unlisted property ids return false, so no rebind is requested for them.
        return false;
    }
    private boolean onChangeRegisterPresenterMChooserActive(androidx.databinding.ObservableBoolean RegisterPresenterMChooserActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterPresenterMCalendarActive(androidx.databinding.ObservableBoolean RegisterPresenterMCalendarActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterPresenterMaleColor(androidx.databinding.ObservableInt RegisterPresenterMaleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterPresenterMSliderExpanded(androidx.databinding.ObservableBoolean RegisterPresenterMSliderExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when the framework performs the scheduled rebind. Each read block tests a mask made of
     * its own bit, the presenter bit 0x10 and the full bit 0x40000, and the matching write block
     * tests the same mask. Example: when birthdayDate fires, it sets 0x1. This pass then sees
     * dirtyFlags equal to 0x1, enters only the 0x40011 read block and the setText on
     * birthEditText, and skips every other block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while views are being written sets fresh bits and leads to another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0. These defaults reach the views whenever the presenter
        // or one of its fields is null; for example, a null presenter hides both progress views.
        java.lang.String registerPresenterBirthdayDateGet = null;
        de.renvivex.mvplib.util.ObservableString registerPresenterBirthdayDate = null;
        boolean registerPresenterMProgressVisibleGet = false;
        androidx.databinding.ObservableBoolean registerPresenterMProgressVisible = null;
        int registerPresenterMProgressVisibleViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable registerPresenterUserImage = null;
        int registerPresenterMaleColorGet = 0;
        android.graphics.drawable.Drawable registerPresenterMale = null;
        android.text.method.MovementMethod registerPresenterMovementMethod = null;
        boolean registerPresenterMSliderExpandedGet = false;
        android.graphics.drawable.Drawable registerPresenterFemale = null;
        boolean registerPresenterGtcVisible = false;
        int maxPasswordLength = 0;
        java.lang.String registerPresenterPendingMail = null;
        de.obsania.connect.utils.bindings.OnTextChangedListener registerPresenterOnMailChangedListener = null;
        boolean registerPresenterMChooserActiveGet = false;
        boolean registerPresenterMChooserActiveNot = false;
        // Copied to a local once, so every read in this pass uses the same presenter even if
        // setRegisterPresenter runs in between.
        de.obsania.connect.presenter.RegisterPresenter registerPresenter = mRegisterPresenter;
        android.text.SpannableString registerPresenterAgbAndPrivacyConfirmationSpannable = null;
        androidx.databinding.ObservableInt registerPresenterFemaleColor = null;
        int registerPresenterFemaleColorGet = 0;
        androidx.databinding.ObservableBoolean registerPresenterMCameraIconVisible = null;
        de.obsania.connect.ui.fragments.RegisterFragment fragment = mFragment;
        androidx.databinding.ObservableBoolean registerPresenterMChooserActive = null;
        androidx.databinding.ObservableBoolean registerPresenterMCalendarActive = null;
        boolean registerPresenterMCalendarActiveGet = false;
        de.obsania.connect.utils.bindings.OnTextChangedListener registerPresenterOnUserNameChangedListener = null;
        androidx.databinding.ObservableInt registerPresenterMaleColor = null;
        boolean registerPresenterMCameraIconVisibleGet = false;
        androidx.databinding.ObservableBoolean registerPresenterMSliderExpanded = null;
        int visibilityGtcVisibleViewVISIBLEViewGONE = 0;
        de.obsania.connect.utils.bindings.OnTextChangedListener registerPresenterOnPasswordChangedListener = null;
        de.obsania.connect.ui.views.CustomDatePicker.OnDateChangedListener registerPresenterOnDateChanged = null;
        de.obsania.connect.utils.bindings.OnTextChangedListener registerPresenterOnPasswordConfirmChangedListener = null;
        de.obsania.connect.utils.bindings.OnTextChangedListener registerPresenterDOBChangedListener = null;
        org.joda.time.DateTime registerPresenterStartDate = null;

        // 0x7fdff is every defined bit except 0x200, so a pass triggered only by setFragment skips
        // all reads.
        if ((dirtyFlags & 0x7fdffL) != 0) {


            if ((dirtyFlags & 0x40011L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.birthdayDate
                        registerPresenterBirthdayDate = registerPresenter.birthdayDate;
                    }
                    // Re-registering on each read points slot 0 at the current birthdayDate
                    // object, or unregisters it when the presenter or field is null. After that,
                    // changes to a replaced field object no longer mark this binding dirty.
                    updateRegistration(0, registerPresenterBirthdayDate);


                    // When the field is missing, the null default becomes the birth field's text.
                    if (registerPresenterBirthdayDate != null) {
                        // read registerPresenter.birthdayDate.get()
                        registerPresenterBirthdayDateGet = registerPresenterBirthdayDate.get();
                    }
            }
            if ((dirtyFlags & 0x40012L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.mProgressVisible
                        registerPresenterMProgressVisible = registerPresenter.mProgressVisible;
                    }
                    // Slot 1 tracks mProgressVisible. Its value is turned into a View constant
                    // just below for mboundView21.
                    updateRegistration(1, registerPresenterMProgressVisible);


                    if (registerPresenterMProgressVisible != null) {
                        // read registerPresenter.mProgressVisible.get()
                        registerPresenterMProgressVisibleGet = registerPresenterMProgressVisible.get();
                    }
                if((dirtyFlags & 0x40012L) != 0) {
                    if(registerPresenterMProgressVisibleGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read registerPresenter.mProgressVisible.get() ? View.VISIBLE : View.GONE
                    registerPresenterMProgressVisibleViewVISIBLEViewGONE = ((registerPresenterMProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x40014L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.femaleColor
                        registerPresenterFemaleColor = registerPresenter.femaleColor;
                    }
                    // Slot 2 tracks femaleColor. A missing field leaves color 0 for femaleGender's
                    // text.
                    updateRegistration(2, registerPresenterFemaleColor);


                    if (registerPresenterFemaleColor != null) {
                        // read registerPresenter.femaleColor.get()
                        registerPresenterFemaleColorGet = registerPresenterFemaleColor.get();
                    }
            }
            if ((dirtyFlags & 0x40018L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.mCameraIconVisible
                        registerPresenterMCameraIconVisible = registerPresenter.mCameraIconVisible;
                    }
                    // Slot 3 tracks mCameraIconVisible, which controls whether mboundView3 is
                    // shown.
                    updateRegistration(3, registerPresenterMCameraIconVisible);


                    if (registerPresenterMCameraIconVisible != null) {
                        // read registerPresenter.mCameraIconVisible.get()
                        registerPresenterMCameraIconVisibleGet = registerPresenterMCameraIconVisible.get();
                    }
            }
            // mChooserActive is read and then negated, so mboundView26 is shown exactly when the
            // chooser is not active. A null presenter gives false, negated to true, which shows
            // it.
            if ((dirtyFlags & 0x40030L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.mChooserActive
                        registerPresenterMChooserActive = registerPresenter.mChooserActive;
                    }
                    updateRegistration(5, registerPresenterMChooserActive);


                    if (registerPresenterMChooserActive != null) {
                        // read registerPresenter.mChooserActive.get()
                        registerPresenterMChooserActiveGet = registerPresenterMChooserActive.get();
                    }
                    // read !registerPresenter.mChooserActive.get()
                    registerPresenterMChooserActiveNot = !registerPresenterMChooserActiveGet;
            }
            if ((dirtyFlags & 0x40050L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.mCalendarActive
                        registerPresenterMCalendarActive = registerPresenter.mCalendarActive;
                    }
                    // Slot 6 tracks mCalendarActive, which shows or hides the date picker
                    // mboundView25.
                    updateRegistration(6, registerPresenterMCalendarActive);


                    if (registerPresenterMCalendarActive != null) {
                        // read registerPresenter.mCalendarActive.get()
                        registerPresenterMCalendarActiveGet = registerPresenterMCalendarActive.get();
                    }
            }
            if ((dirtyFlags & 0x40090L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.maleColor
                        registerPresenterMaleColor = registerPresenter.maleColor;
                    }
                    // Slot 7 tracks maleColor for maleGender's text color, mirroring the female
                    // block with bit 0x80.
                    updateRegistration(7, registerPresenterMaleColor);


                    if (registerPresenterMaleColor != null) {
                        // read registerPresenter.maleColor.get()
                        registerPresenterMaleColorGet = registerPresenterMaleColor.get();
                    }
            }
            if ((dirtyFlags & 0x40110L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.mSliderExpanded
                        registerPresenterMSliderExpanded = registerPresenter.mSliderExpanded;
                    }
                    // Slot 8 tracks mSliderExpanded, which drives both mboundView22's visibility
                    // and the panel state of mboundView23.
                    updateRegistration(8, registerPresenterMSliderExpanded);


                    if (registerPresenterMSliderExpanded != null) {
                        // read registerPresenter.mSliderExpanded.get()
                        registerPresenterMSliderExpandedGet = registerPresenterMSliderExpanded.get();
                    }
            }
            // Bindable getters have no slot of their own. They are re-read only when
            // onChangeRegisterPresenter sets their bit for a property id, or when 0x10 or 0x40000
            // is set.
            if ((dirtyFlags & 0x40410L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.userImage
                        registerPresenterUserImage = registerPresenter.getUserImage();
                    }
            }
            if ((dirtyFlags & 0x40810L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.female
                        registerPresenterFemale = registerPresenter.getFemale();
                    }
            }
            if ((dirtyFlags & 0x41010L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.male
                        registerPresenterMale = registerPresenter.getMale();
                    }
            }
            if ((dirtyFlags & 0x42010L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.pendingMail
                        registerPresenterPendingMail = registerPresenter.getPendingMail();
                    }
            }
            if ((dirtyFlags & 0x44010L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.maxPasswordLength
                        maxPasswordLength = registerPresenter.getMaxPasswordLength();
                    }
            }
            // isGtcVisible is mapped to VISIBLE or GONE, so a hidden block takes up no layout
            // space.
            if ((dirtyFlags & 0x48010L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.gtcVisible
                        registerPresenterGtcVisible = registerPresenter.isGtcVisible();
                    }
                if((dirtyFlags & 0x48010L) != 0) {
                    if(registerPresenterGtcVisible) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read registerPresenter.gtcVisible ? View.VISIBLE : View.GONE
                    visibilityGtcVisibleViewVISIBLEViewGONE = registerPresenterGtcVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x50010L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.agbAndPrivacyConfirmationSpannable
                        registerPresenterAgbAndPrivacyConfirmationSpannable = registerPresenter.getAgbAndPrivacyConfirmationSpannable();
                    }
            }
            if ((dirtyFlags & 0x60010L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.movementMethod
                        registerPresenterMovementMethod = registerPresenter.getMovementMethod();
                    }
            }
            // The text listeners, the date callback and the start date have no bit of their own.
            // They are read only when the presenter is replaced or everything is invalidated.
            if ((dirtyFlags & 0x40010L) != 0) {

                    if (registerPresenter != null) {
                        // read registerPresenter.onDateChanged()
                        registerPresenterOnDateChanged = registerPresenter.onDateChanged();
                        // read registerPresenter::getDOBChangedListener
                        registerPresenterDOBChangedListener = registerPresenter.getDOBChangedListener();
                        // read registerPresenter::getOnMailChangedListener
                        registerPresenterOnMailChangedListener = registerPresenter.getOnMailChangedListener();
                        // read registerPresenter.startDate
                        registerPresenterStartDate = registerPresenter.getStartDate();
                        // read registerPresenter::getOnPasswordChangedListener
                        registerPresenterOnPasswordChangedListener = registerPresenter.getOnPasswordChangedListener();
                        // read registerPresenter::getOnPasswordConfirmChangedListener
                        registerPresenterOnPasswordConfirmChangedListener = registerPresenter.getOnPasswordConfirmChangedListener();
                        // read registerPresenter::getOnUserNameChangedListener
                        registerPresenterOnUserNameChangedListener = registerPresenter.getOnUserNameChangedListener();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40000L) != 0) {

            // Listeners are attached only on a full rebind. They look up the presenter or fragment
            // at click time, so replacing the presenter does not require attaching them again.
            this.birthEditText.setOnClickListener(mCallback163);
            this.loginButton.setOnClickListener(mCallback165);
            this.mboundView1.setOnClickListener(mCallback159);
            this.mboundView11.setOnClickListener(mCallback162);
            this.mboundView17.setOnClickListener(mCallback164);
            this.mboundView24.setOnClickListener(mCallback166);
            this.mboundView26.setOnClickListener(mCallback167);
            this.mboundView5.setOnClickListener(mCallback160);
            this.mboundView8.setOnClickListener(mCallback161);
        }
        if ((dirtyFlags & 0x40011L) != 0) {

            // Writes the birthday string read from slot 0 into the birth field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthEditText, registerPresenterBirthdayDateGet);
        }
        if ((dirtyFlags & 0x40010L) != 0) {

            // With a null presenter, every text field and the date picker receive null listeners
            // from this block.
            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.birthEditText, registerPresenterDOBChangedListener);
            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.edittextMail, registerPresenterOnMailChangedListener);
            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.edittextPassword, registerPresenterOnPasswordChangedListener);
            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.edittextRepeatPassword, registerPresenterOnPasswordConfirmChangedListener);
            // The date picker gets two values through two onDateSelected adapters with different
            // argument types: first the change callback, then the start date.
            de.obsania.connect.utils.bindings.CustomDatePickerBinding.onDateSelected(this.mboundView25, registerPresenterOnDateChanged);
            de.obsania.connect.utils.bindings.CustomDatePickerBinding.onDateSelected(this.mboundView25, registerPresenterStartDate);
            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.nameEditText, registerPresenterOnUserNameChangedListener);
        }
        // The pending mail is written into the mail field whenever property 109 fires or the
        // presenter changes.
        if ((dirtyFlags & 0x42010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextMail, registerPresenterPendingMail);
        }
        if ((dirtyFlags & 0x44010L) != 0) {

            // Both password fields get the same limit from one getter. It is 0 when the presenter
            // is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.edittextPassword, maxPasswordLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.edittextRepeatPassword, maxPasswordLength);
        }
        // The two gender labels take their text colors from separate observable ints, each with
        // its own bit, so one can change without redrawing the other.
        if ((dirtyFlags & 0x40014L) != 0) {

            this.femaleGender.setTextColor(registerPresenterFemaleColorGet);
        }
        if ((dirtyFlags & 0x40090L) != 0) {

            this.maleGender.setTextColor(registerPresenterMaleColorGet);
        }
        // mboundView16 is hidden with GONE when isGtcVisible is false.
        if ((dirtyFlags & 0x48010L) != 0) {

            this.mboundView16.setVisibility(visibilityGtcVisibleViewVISIBLEViewGONE);
        }
        // Text and movement method for mboundView18 have separate bits (0x10000 and 0x20000), so
        // either one can be refreshed alone.
        if ((dirtyFlags & 0x50010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, registerPresenterAgbAndPrivacyConfirmationSpannable);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            de.obsania.connect.utils.bindings.TextViewBindings.setMovementMethod(this.mboundView18, registerPresenterMovementMethod);
        }
        // The user image, female and male drawables each go to their own ImageView: mboundView2,
        // mboundView6 and mboundView9.
        if ((dirtyFlags & 0x40410L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, registerPresenterUserImage);
        }
        // Two views follow progress: mboundView20 through the library's boolean-to-visibility
        // conversion, and mboundView21 through the VISIBLE or GONE value computed above.
        if ((dirtyFlags & 0x40012L) != 0) {

            this.mboundView20.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(registerPresenterMProgressVisibleGet));
            this.mboundView21.setVisibility(registerPresenterMProgressVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40110L) != 0) {

            // The same expanded flag shows mboundView22 and sets the sliding panel's state, so
            // both change in the same pass.
            this.mboundView22.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(registerPresenterMSliderExpandedGet));
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.mboundView23, registerPresenterMSliderExpandedGet);
        }
        if ((dirtyFlags & 0x40050L) != 0) {

            this.mboundView25.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(registerPresenterMCalendarActiveGet));
        }
        // Uses the negated chooser flag computed in the read phase, not the raw field value.
        if ((dirtyFlags & 0x40030L) != 0) {

            this.mboundView26.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(registerPresenterMChooserActiveNot));
        }
        // The camera icon view is shown or hidden by the conversion of mCameraIconVisible, and is
        // hidden when that field or the presenter is null.
        if ((dirtyFlags & 0x40018L) != 0) {

            this.mboundView3.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(registerPresenterMCameraIconVisibleGet));
        }
        if ((dirtyFlags & 0x40810L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, registerPresenterFemale);
        }
        if ((dirtyFlags & 0x41010L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, registerPresenterMale);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the wrapper listener in the constructor. Ids 4 and 5, on
        // mboundView11 and birthEditText, both call onBirthday. Only id 1 goes to the fragment,
        // and unknown ids fall to default and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                de.obsania.connect.ui.fragments.RegisterFragment fragment = mFragment;
                // A null fragment or presenter makes the click a no-op, for example a tap that
                // arrives before setFragment or setRegisterPresenter has been called.
                if ((fragment) != (null)) {
                    fragment.takePhoto();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                de.obsania.connect.presenter.RegisterPresenter registerPresenter = mRegisterPresenter;
                if ((registerPresenter) != (null)) {
                    registerPresenter.onFemale();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                de.obsania.connect.presenter.RegisterPresenter registerPresenter = mRegisterPresenter;
                if ((registerPresenter) != (null)) {
                    registerPresenter.onMale();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                de.obsania.connect.presenter.RegisterPresenter registerPresenter = mRegisterPresenter;
                if ((registerPresenter) != (null)) {
                    registerPresenter.onBirthday();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                de.obsania.connect.presenter.RegisterPresenter registerPresenter = mRegisterPresenter;
                if ((registerPresenter) != (null)) {
                    registerPresenter.onBirthday();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                de.obsania.connect.presenter.RegisterPresenter registerPresenter = mRegisterPresenter;
                if ((registerPresenter) != (null)) {
                    registerPresenter.onPrivacyToggleClick();
                }
                break;
            }
            // Id 7 is the loginButton listener, which starts registration through the presenter.
            case 7: {
                // localize variables for thread safety
                de.obsania.connect.presenter.RegisterPresenter registerPresenter = mRegisterPresenter;
                if ((registerPresenter) != (null)) {
                    registerPresenter.onRegisterClicked();
                }
                break;
            }
            // Id 8 comes from mboundView24 and asks the presenter to close the slider. The
            // presenter's mSliderExpanded field then drives the panel's state through slot 8.
            case 8: {
                // localize variables for thread safety
                de.obsania.connect.presenter.RegisterPresenter registerPresenter = mRegisterPresenter;
                if ((registerPresenter) != (null)) {
                    registerPresenter.onSliderCloseClick();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                de.obsania.connect.presenter.RegisterPresenter registerPresenter = mRegisterPresenter;
                if ((registerPresenter) != (null)) {
                    registerPresenter.onOkButtonClick();
                }
                break;
            }
            default:
                break;
        }
    }
}
