/*
 * Binds the state of a presenter to the views of a screen for choosing a user name, photo, gender
 * and birthday, and sends clicks on those views back to the presenter or fragment. Each presenter
 * observable and each presenter property has its own bit in mDirtyFlags. A change notice sets that
 * bit and schedules a rebind. executeBindings then takes and clears the bits, re-reads only the
 * values whose bits are set, and pushes them into their views. Click listeners are attached once
 * and look up mPresenter and mFragment only when a click arrives, so replacing either variable
 * later needs no new listeners.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;

/**
 * Receives clicks from the nine OnClickListener instances through _internalCallbackOnClick. Each
 * listener carries a source id from 1 to 9, and the switch at the end of the class turns that id
 * into a fragment or presenter call.
 */
public class FragmentChooseUserNameBindingImpl extends FragmentChooseUserNameBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the three views found by resource id to their slots in the bindings array. Every other
     * view is located by mapBindings through its layout tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.CheckBox mboundView14;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView16;
    @NonNull
    private final android.view.View mboundView17;
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView18;
    @NonNull
    private final android.widget.RelativeLayout mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final de.obsania.connect.ui.views.CustomDatePicker mboundView20;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView21;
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
    // OnClickListeners
    private final android.view.View.OnClickListener mCallback176;
    /**
     * One listener per clickable view, each built with a fixed source id: 169→1, 170→2, 171→3,
     * 172→4, 173→5, 174→6, 175→7, 176→8, 177→9.
     */
    private final android.view.View.OnClickListener mCallback172;
    private final android.view.View.OnClickListener mCallback169;
    private final android.view.View.OnClickListener mCallback177;
    private final android.view.View.OnClickListener mCallback173;
    private final android.view.View.OnClickListener mCallback174;
    private final android.view.View.OnClickListener mCallback170;
    private final android.view.View.OnClickListener mCallback175;
    private final android.view.View.OnClickListener mCallback171;
    /**
     * Bit map of pending work: 0x1 privacy visible, 0x2 presenter replaced or fully changed, 0x4
     * slider expanded, 0x8 birthday date, 0x10 male color, 0x20 camera icon, 0x40 chooser active,
     * 0x80 female color, 0x100 can continue, 0x200 calendar active, 0x400 fragment, 0x800 to
     * 0x8000 single presenter properties, 0x10000 full rebind. Every read or write of this field
     * happens under the lock on this object.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers 22 to 24 come after the 22 tagged slots (0 to 21), which gives the total of
        // 25 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.genderType, 22);
        sViewsWithIds.put(R.id.note_text, 23);
        sViewsWithIds.put(R.id.slider_title, 24);
    }

    /**
     * Used when a layout root is already inflated; mapBindings walks the tree once and fills the
     * array that the private constructor consumes.
     */
    public FragmentChooseUserNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, so every index cast below must be less than 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentChooseUserNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 tells the base class how many observable slots to track, matching the local field
        // ids 0 to 9 used by updateRegistration and onFieldChange. The views passed here become
        // the public fields of the base class, such as birthEditText and nameEditText.
        super(bindingComponent, root, 10,
                (de.obsania.connect.ui.templates.CustomFontEditText) bindings[12],
                (de.obsania.connect.ui.templates.CustomFontTextView) bindings[7],
                (de.obsania.connect.ui.templates.CustomFontTextView) bindings[22],
                (de.obsania.connect.ui.templates.CustomFontTextView) bindings[10],
                (de.obsania.connect.ui.templates.CustomFontEditText) bindings[4],
                (de.obsania.connect.ui.templates.CustomFontTextView) bindings[23],
                (android.widget.LinearLayout) bindings[24]
        );
        // Tags were only needed to find views during mapping, so they are cleared so the views can
        // use them for other purposes.
        this.birthEditText.setTag(null);
        this.femaleGender.setTag(null);
        this.maleGender.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.CheckBox) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatButton) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (de.obsania.connect.ui.views.CustomDatePicker) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatButton) bindings[21];
        this.mboundView21.setTag(null);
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
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback176 = new de.obsania.connect.generated.callback.OnClickListener(this, 8);
        // The source id given to each listener must match the case in _internalCallbackOnClick;
        // swapping two ids would send one view's click to the other's handler.
        mCallback172 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback169 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback177 = new de.obsania.connect.generated.callback.OnClickListener(this, 9);
        mCallback173 = new de.obsania.connect.generated.callback.OnClickListener(this, 5);
        mCallback174 = new de.obsania.connect.generated.callback.OnClickListener(this, 6);
        mCallback170 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback175 = new de.obsania.connect.generated.callback.OnClickListener(this, 7);
        mCallback171 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        // Schedules the first full bind, so the listeners are attached and every view is filled
        // once the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with only the full-rebind bit. Every mask in
            // executeBindings includes 0x10000, so this one bit makes every block run.
            mDirtyFlags = 0x10000L;
        }
        // Only schedules executeBindings; the views do not change inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x400 for the fragment, counts as pending, even though no
            // view depends on the fragment.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 41 and 111 are the data binding ids of the fragment and presenter variables. Any other
        // id is left alone and reported as not set by returning false.
        if (41 == variableId) {
            setFragment((de.obsania.connect.ui.fragments.ChooseUserNameFragment) variable);
        } else if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.ChooseUserNamePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable de.obsania.connect.ui.fragments.ChooseUserNameFragment Fragment) {
        // The fragment is read only inside click handling. Its bit 0x400 is left out of the outer
        // mask in executeBindings, so setting only the fragment updates no views.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.ChooseUserNamePresenter Presenter) {
        // Subscribes to property notices from the new presenter under local id 1 and drops the old
        // presenter. Its fields are registered again in executeBindings, because bit 0x2 is part
        // of every mask.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot given to updateRegistration. It decides which handler runs and
        // which cast applies; slot 1 is the presenter, and the rest are its observable fields.
        switch (localFieldId) {
            case 0:
                return onChangePresenterMPrivacyVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangePresenter((de.obsania.connect.presenter.ChooseUserNamePresenter) object, fieldId);
            case 2:
                return onChangePresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangePresenterBirthdayDate((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4:
                return onChangePresenterMaleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 5:
                return onChangePresenterMCameraIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangePresenterMChooserActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onChangePresenterFemaleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 8:
                return onChangePresenterMCanContinue((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9:
                return onChangePresenterMCalendarActive((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Unknown slots return false, so the base class does not schedule a rebind for them.
        return false;
    }

    private boolean onChangePresenterMPrivacyVisible(androidx.databinding.ObservableBoolean PresenterMPrivacyVisible, int fieldId) {
        // Field id 0 means the whole observable changed, which is the only kind of notice an
        // ObservableBoolean sends. Other ids are ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenter(de.obsania.connect.presenter.ChooseUserNamePresenter Presenter, int fieldId) {
        // Field id 0 means every presenter property may have changed; it sets 0x2, which is in
        // every mask, so the presenter is read again in full.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 149) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 81) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterMSliderExpanded(androidx.databinding.ObservableBoolean PresenterMSliderExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterBirthdayDate(de.renvivex.mvplib.util.ObservableString PresenterBirthdayDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterMaleColor(androidx.databinding.ObservableInt PresenterMaleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterMCameraIconVisible(androidx.databinding.ObservableBoolean PresenterMCameraIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterMChooserActive(androidx.databinding.ObservableBoolean PresenterMChooserActive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterFemaleColor(androidx.databinding.ObservableInt PresenterFemaleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterMCanContinue(androidx.databinding.ObservableBoolean PresenterMCanContinue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterMCalendarActive(androidx.databinding.ObservableBoolean PresenterMCalendarActive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so every block below works with the same presenter, even if
        // setPresenter runs during the pass.
        de.obsania.connect.presenter.ChooseUserNamePresenter Presenter = mPresenter;
        int privacyVisibility = 0;
        java.lang.String birthdayDateText = null;
        int maleColor = 0;
        android.text.method.MovementMethod movementMethod = null;
        boolean calendarActive = false;
        boolean canContinue = false;
        boolean sliderExpanded = false;
        de.obsania.connect.utils.bindings.OnTextChangedListener onUserNameChangedListener = null;
        boolean cameraIconVisible = false;
        int femaleColor = 0;
        android.graphics.drawable.Drawable femaleDrawable = null;
        org.joda.time.DateTime startDate = null;
        de.obsania.connect.ui.views.CustomDatePicker.OnDateChangedListener onDateChangedListener = null;
        android.graphics.drawable.Drawable userImage = null;
        android.text.SpannableString agbAndPrivacySpannable = null;
        boolean chooserInactive = false;
        android.graphics.drawable.Drawable maleDrawable = null;

        // 0x1fbff is every bit up to 0x10000 except the fragment bit 0x400. For example, a
        // fragment-only change of 0x400 skips all value reads.
        if ((dirtyFlags & 0x1fbffL) != 0) {
            // Mask 0x10003 runs for a privacy change (0x1), a presenter change (0x2) or a full
            // rebind; the other observable blocks follow the same pattern with their own bit.
            if ((dirtyFlags & 0x10003L) != 0) {
                androidx.databinding.ObservableBoolean PresenterMPrivacyVisible = null;
                if (Presenter != null) {
                    PresenterMPrivacyVisible = Presenter.mPrivacyVisible;
                }
                // Called even when the observable is null, so a replaced presenter's old field
                // stops sending notices into slot 0.
                updateRegistration(0, PresenterMPrivacyVisible);
                boolean privacyVisible = false;
                if (PresenterMPrivacyVisible != null) {
                    privacyVisible = PresenterMPrivacyVisible.get();
                }
                dirtyFlags |= privacyVisible ? 0x40000L : 0x20000L;
                // A false or missing value hides the privacy row completely with GONE, so no space
                // is kept for it.
                privacyVisibility = privacyVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Plain getters like this have no observable of their own; they run again only on
            // their property bit (here 0x2000), a presenter change or a full rebind.
            if ((dirtyFlags & 0x12002L) != 0 && Presenter != null) {
                maleDrawable = Presenter.getMale();
            }
            if ((dirtyFlags & 0x10006L) != 0) {
                androidx.databinding.ObservableBoolean PresenterMSliderExpanded = null;
                if (Presenter != null) {
                    PresenterMSliderExpanded = Presenter.mSliderExpanded;
                }
                updateRegistration(2, PresenterMSliderExpanded);
                if (PresenterMSliderExpanded != null) {
                    sliderExpanded = PresenterMSliderExpanded.get();
                }
            }
            if ((dirtyFlags & 0x1000aL) != 0) {
                de.renvivex.mvplib.util.ObservableString PresenterBirthdayDate = null;
                if (Presenter != null) {
                    PresenterBirthdayDate = Presenter.birthdayDate;
                }
                updateRegistration(3, PresenterBirthdayDate);
                if (PresenterBirthdayDate != null) {
                    birthdayDateText = PresenterBirthdayDate.get();
                }
            }
            // These three values have no property bit of their own, so only a new presenter or a
            // full rebind fetches them again.
            if ((dirtyFlags & 0x10002L) != 0 && Presenter != null) {
                onUserNameChangedListener = Presenter.getOnUserNameChangedListener();
                startDate = Presenter.getStartDate();
                onDateChangedListener = Presenter.onDateChanged();
            }
            if ((dirtyFlags & 0x10012L) != 0) {
                androidx.databinding.ObservableInt PresenterMaleColor = null;
                if (Presenter != null) {
                    PresenterMaleColor = Presenter.maleColor;
                }
                updateRegistration(4, PresenterMaleColor);
                if (PresenterMaleColor != null) {
                    maleColor = PresenterMaleColor.get();
                }
            }
            if ((dirtyFlags & 0x10022L) != 0) {
                androidx.databinding.ObservableBoolean PresenterMCameraIconVisible = null;
                if (Presenter != null) {
                    PresenterMCameraIconVisible = Presenter.mCameraIconVisible;
                }
                updateRegistration(5, PresenterMCameraIconVisible);
                if (PresenterMCameraIconVisible != null) {
                    cameraIconVisible = PresenterMCameraIconVisible.get();
                }
            }
            if ((dirtyFlags & 0x10042L) != 0) {
                androidx.databinding.ObservableBoolean PresenterMChooserActive = null;
                if (Presenter != null) {
                    PresenterMChooserActive = Presenter.mChooserActive;
                }
                updateRegistration(6, PresenterMChooserActive);
                // the OK button is shown while the chooser is not active
                chooserInactive = !(PresenterMChooserActive != null ? PresenterMChooserActive.get() : false);
            }
            // When the presenter is null, movementMethod and the other values stay at the null,
            // zero or false defaults set above, and those defaults are pushed to the views.
            if ((dirtyFlags & 0x18002L) != 0 && Presenter != null) {
                movementMethod = Presenter.getMovementMethod();
            }
            if ((dirtyFlags & 0x14002L) != 0 && Presenter != null) {
                agbAndPrivacySpannable = Presenter.getAgbAndPrivacyConfirmationSpannable();
            }
            if ((dirtyFlags & 0x10082L) != 0) {
                androidx.databinding.ObservableInt PresenterFemaleColor = null;
                if (Presenter != null) {
                    PresenterFemaleColor = Presenter.femaleColor;
                }
                updateRegistration(7, PresenterFemaleColor);
                if (PresenterFemaleColor != null) {
                    femaleColor = PresenterFemaleColor.get();
                }
            }
            if ((dirtyFlags & 0x11002L) != 0 && Presenter != null) {
                femaleDrawable = Presenter.getFemale();
            }
            if ((dirtyFlags & 0x10802L) != 0 && Presenter != null) {
                userImage = Presenter.getUserImage();
            }
            if ((dirtyFlags & 0x10102L) != 0) {
                androidx.databinding.ObservableBoolean PresenterMCanContinue = null;
                if (Presenter != null) {
                    PresenterMCanContinue = Presenter.mCanContinue;
                }
                updateRegistration(8, PresenterMCanContinue);
                if (PresenterMCanContinue != null) {
                    canContinue = PresenterMCanContinue.get();
                }
            }
            if ((dirtyFlags & 0x10202L) != 0) {
                androidx.databinding.ObservableBoolean PresenterMCalendarActive = null;
                if (Presenter != null) {
                    PresenterMCalendarActive = Presenter.mCalendarActive;
                }
                updateRegistration(9, PresenterMCalendarActive);
                if (PresenterMCalendarActive != null) {
                    calendarActive = PresenterMCalendarActive.get();
                }
            }
        }
        // Listeners are attached only on a full rebind. Because they reach the presenter through
        // _internalCallbackOnClick at click time, a later setPresenter does not need to attach
        // them again.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.birthEditText.setOnClickListener(mCallback173);
            this.mboundView1.setOnClickListener(mCallback169);
            this.mboundView11.setOnClickListener(mCallback172);
            this.mboundView14.setOnClickListener(mCallback174);
            this.mboundView16.setOnClickListener(mCallback175);
            this.mboundView19.setOnClickListener(mCallback176);
            this.mboundView21.setOnClickListener(mCallback177);
            this.mboundView5.setOnClickListener(mCallback170);
            this.mboundView8.setOnClickListener(mCallback171);
        }
        if ((dirtyFlags & 0x1000aL) != 0) {
            // The birthday text uses mask 0x1000a, the same mask used when it was read, so the
            // view is written only when the value was refreshed in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthEditText, birthdayDateText);
        }
        if ((dirtyFlags & 0x10082L) != 0) {
            this.femaleGender.setTextColor(femaleColor);
        }
        if ((dirtyFlags & 0x10012L) != 0) {
            this.maleGender.setTextColor(maleColor);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            // Reuses mask 0x10003 from the read step, so privacyVisibility holds a value from this
            // pass and never its default 0 by mistake.
            this.mboundView13.setVisibility(privacyVisibility);
        }
        if ((dirtyFlags & 0x14002L) != 0) {
            // Text and movement method have separate bits (0x4000, 0x8000), so either can change
            // without the other being set again on mboundView15.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, agbAndPrivacySpannable);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            de.obsania.connect.utils.bindings.TextViewBindings.setMovementMethod(this.mboundView15, movementMethod);
        }
        if ((dirtyFlags & 0x10102L) != 0) {
            // The next button mboundView16 stays disabled while canContinue is false, including
            // when the presenter or its field is null.
            this.mboundView16.setEnabled(canContinue);
        }
        if ((dirtyFlags & 0x10006L) != 0) {
            // The dim overlay mboundView17 and the panel state of mboundView18 both follow the
            // same sliderExpanded flag, so they change together.
            this.mboundView17.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(sliderExpanded));
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.mboundView18, sliderExpanded);
        }
        if ((dirtyFlags & 0x10802L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, userImage);
        }
        if ((dirtyFlags & 0x10202L) != 0) {
            this.mboundView20.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(calendarActive));
        }
        if ((dirtyFlags & 0x10002L) != 0) {
            // Two overloads on the same picker: the first attaches the date listener, the second
            // passes the start date. Both are refreshed under the same mask 0x10002.
            de.obsania.connect.utils.bindings.CustomDatePickerBinding.onDateSelected(this.mboundView20, onDateChangedListener);
            de.obsania.connect.utils.bindings.CustomDatePickerBinding.onDateSelected(this.mboundView20, startDate);
            // The text-change listener for the name field is replaced only when the presenter
            // changes or on a full rebind.
            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.nameEditText, onUserNameChangedListener);
        }
        if ((dirtyFlags & 0x10042L) != 0) {
            // Uses chooserInactive worked out above. For example, with mChooserActive true,
            // chooserInactive is false, and that value is converted to a visibility for the OK
            // button mboundView21.
            this.mboundView21.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(chooserInactive));
        }
        if ((dirtyFlags & 0x10022L) != 0) {
            // The camera icon mboundView3 follows mCameraIconVisible through bit 0x20 alone, so a
            // change there does not touch the user image in mboundView2.
            this.mboundView3.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(cameraIconVisible));
        }
        if ((dirtyFlags & 0x11002L) != 0) {
            // The female and male images have separate bits (0x1000, 0x2000), so each image view
            // refreshes only for its own property.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, femaleDrawable);
        }
        if ((dirtyFlags & 0x12002L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, maleDrawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        de.obsania.connect.presenter.ChooseUserNamePresenter presenter = mPresenter;
        de.obsania.connect.ui.fragments.ChooseUserNameFragment fragment = mFragment;

        // Each case checks for null before calling, so a click that arrives before a presenter or
        // fragment is set does nothing.
        switch (sourceId) {
            // Id 1 comes from mboundView1, the photo area; it is the only case handled by the
            // fragment and not by the presenter.
            case 1: {
                if (fragment != null) {
                    fragment.takePhoto();
                }
                break;
            }
            // Ids 2 and 3 come from the gender rows mboundView5 and mboundView8.
            case 2: {
                if (presenter != null) {
                    presenter.onFemale();
                }
                break;
            }
            case 3: {
                if (presenter != null) {
                    presenter.onMale();
                }
                break;
            }
            // Ids 4 and 5 both open the birthday picker: 4 from the row mboundView11 and 5 from
            // birthEditText itself.
            case 4: {
                if (presenter != null) {
                    presenter.onBirthday();
                }
                break;
            }
            case 5: {
                if (presenter != null) {
                    presenter.onBirthday();
                }
                break;
            }
            // Id 6 comes from the privacy CheckBox mboundView14.
            case 6: {
                if (presenter != null) {
                    presenter.onPrivacyToggleClick();
                }
                break;
            }
            // Id 7 comes from the next button mboundView16. It only receives clicks while that
            // button is enabled by canContinue.
            case 7: {
                if (presenter != null) {
                    presenter.onNextClick();
                }
                break;
            }
            // Ids 8 and 9 come from the slider container mboundView19 and the OK button
            // mboundView21 inside the panel.
            case 8: {
                if (presenter != null) {
                    presenter.onSliderCloseClick();
                }
                break;
            }
            case 9: {
                if (presenter != null) {
                    presenter.onOkButtonClick();
                }
                break;
            }
        }
    }
}
