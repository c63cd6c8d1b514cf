/*
 * Binds the account options screen to an OptionsAccountPresenter and an OptionsAccountFragment.
 * Presenter observables and getters are pushed into the mapped views, two edit fields write typed
 * text back into the presenter, and seven click listeners route taps to presenter or fragment
 * methods. Every change source (setFragment, setPresenter and the onChange handlers) only ORs a
 * bit into mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes
 * and clears those bits, rereads only the presenter values whose masks overlap them, re-registers
 * their observables and updates the matching views. Click and text-watcher wiring happens only
 * when the full-invalidate bit 0x400000 is set, which invalidateAll does and the constructor
 * calls.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;

/**
 * Implementing the Listener interface lets each of the seven OnClickListener objects built in the
 * constructor call back into _internalCallbackOnClick with its own fixed index, so one switch
 * handles every tap.
 */
public class FragmentOptionsAccountBindingImpl extends FragmentOptionsAccountBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * A null value tells mapBindings there are no included layouts to set up inside this one.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are listed here with the slot they
        // should fill in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // The slider title goes into slot 21, the last of the 22 slots, which the private
        // constructor passes to the base class as the LinearLayout.
        sViewsWithIds.put(R.id.slider_title, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    /**
     * Login/logout button: its text comes from getLoginOrLogoutText, and taps reach onLogoutClick
     * through callback index 4.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView10;
    /**
     * Tapping this text view reaches onConfirmOTPClick through index 5, and it is shown or hidden
     * by mConfirmOTPVisible.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView11;
    /**
     * Shown or hidden together with the sliding panel by mSliderExpanded.
     */
    @NonNull
    private final android.view.View mboundView12;
    /**
     * Its open or closed state follows mSliderExpanded through SlidingLayoutBinding.setPanelState.
     */
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView13;
    /**
     * Tapping this slider header reaches onSliderCloseClick through index 6.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView15;
    /**
     * Chooser list inside the slider. It is visible only while mChooserActive is true, and item
     * taps go to the listener from presenter.onChooserItemClick.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView16;
    /**
     * Text entry field tied both ways to presenter.mEnteredText, and shown by mTextFieldActive.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontEditText mboundView17;
    /**
     * Second entry field tied to the same mEnteredText, shown by mNumberFieldActive. It is the
     * only field that gets the presenter's input filter.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontEditText mboundView18;
    /**
     * Date picker shown by mCalendarActive. It receives both a change listener and the current
     * date from the presenter.
     */
    @NonNull
    private final de.obsania.connect.ui.views.CustomDatePicker mboundView19;
    /**
     * Tapping this container calls fragment.takePhoto through index 1. It is the only tap routed
     * to the fragment rather than the presenter.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * OK button reaching onOkButtonClick through index 7. Its visibility is the opposite of the
     * chooser list's.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView20;
    /**
     * Shows the drawable returned by presenter.getUserImage.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Visibility follows mCameraIconVisible.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Visibility follows mUpdateButtonVisible, and taps reach onForcefullUpdateClick through index
     * 3.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView17androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text in mboundView17 changes. It copies the whole current text into
        // presenter.mEnteredText. If the presenter or its mEnteredText is null, the typed text is
        // not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of presenter.mEnteredText.get()
            //         is mboundView17.getText()
            java.lang.String presenterMEnteredTextGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView17);
            // Inverse of presenter.mEnteredText
            //         is presenter.mEnteredText.set((String) callbackArg_0)
            de.obsania.connect.presenter.OptionsAccountPresenter presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.mEnteredText != null
            boolean presenterMEnteredTextJavaLangObjectNull = false;
            // presenter
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                // presenter.mEnteredText
                presenterMEnteredTextJavaLangObjectNull = (presenter.mEnteredText) != (null);
                if (presenterMEnteredTextJavaLangObjectNull) {


                    // Setting the observable notifies slot 10, so onChangePresenterMEnteredText
                    // sets bit 0x400. The next pass then writes this value into both edit fields,
                    // which is how text typed here also appears in mboundView18.
                    presenter.mEnteredText.set(((java.lang.String) (presenterMEnteredTextGet)));
                }
            }
        }
    };
    /**
     * Mirror of the listener above for mboundView18. Both fields feed the same mEnteredText, so
     * whichever field was edited last decides the stored value.
     */
    private androidx.databinding.InverseBindingListener mboundView18androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.mEnteredText.get()
            //         is mboundView18.getText()
            java.lang.String presenterMEnteredTextGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView18);
            // Inverse of presenter.mEnteredText
            //         is presenter.mEnteredText.set((String) callbackArg_0)
            de.obsania.connect.presenter.OptionsAccountPresenter presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.mEnteredText != null
            boolean presenterMEnteredTextJavaLangObjectNull = false;
            // presenter
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                // presenter.mEnteredText
                presenterMEnteredTextJavaLangObjectNull = (presenter.mEnteredText) != (null);
                if (presenterMEnteredTextJavaLangObjectNull) {


                    presenter.mEnteredText.set(((java.lang.String) (presenterMEnteredTextGet)));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;
    // Listeners
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Index-to-view map used by _internalCallbackOnClick: 1 mboundView2, 2 txtLastSyncTime, 3
     * mboundView9, 4 mboundView10, 5 mboundView11, 6 mboundView14, 7 mboundView20. The field names
     * do not follow the index order, so go by the number passed in the constructor.
     */
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback80;
    private final android.view.View.OnClickListener mCallback78;

    /**
     * mapBindings walks the root view and fills a 22-slot array, taking views by their binding tag
     * index or, for the slider title, by the id listed in sViewsWithIds.
     */
    public FragmentOptionsAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable slots, matching local field ids 0 to 16 in onFieldChange
        // and in the updateRegistration calls. Slots 5, 6, 7, 21 and 8 go to the base class, which
        // exposes the three account lists, the slider title layout and the last-sync text.
        super(bindingComponent, root, 17
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[8]
            );
        // Each slot is cast to its expected widget type, so a layout whose view at that slot has
        // another type fails here with a ClassCastException. Clearing the tag removes the binding
        // marker that mapBindings used to find the view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.recyclerview.widget.RecyclerView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (de.obsania.connect.ui.templates.CustomFontEditText) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (de.obsania.connect.ui.templates.CustomFontEditText) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (de.obsania.connect.ui.views.CustomDatePicker) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatButton) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatButton) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView1.setTag(null);
        this.recyclerView2.setTag(null);
        this.recyclerView3.setTag(null);
        this.txtLastSyncTime.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback79 = new de.obsania.connect.generated.callback.OnClickListener(this, 6);
        mCallback74 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback76 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback75 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback77 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback80 = new de.obsania.connect.generated.callback.OnClickListener(this, 7);
        mCallback78 = new de.obsania.connect.generated.callback.OnClickListener(this, 5);
        // Called last so that every view and callback field exists before the first bind request.
        // It replaces the all-ones starting value of mDirtyFlags with just the full-invalidate
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR. Every mask tested in executeBindings contains
                // 0x400000, so this single bit is enough for a full rebind. For example, 0x400000
                // & 0x400005 is nonzero, so progress visibility is reread, and the 0x400000-only
                // block wires all listeners.
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, including fragment-only bit 0x20000, even though a pass
        // with only that bit changes no view.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 41 and 111 are the binding variable ids for the fragment and the presenter. Any other id
     * returns false so the caller can tell the variable is not part of this layout. A value of the
     * wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setFragment((de.obsania.connect.ui.fragments.OptionsAccountFragment) variable);
        }
        else if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.OptionsAccountPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable de.obsania.connect.ui.fragments.OptionsAccountFragment Fragment) {
        // Only the field and bit 0x20000 change. That bit is missing from the 0x7dffff gate and
        // from every apply mask, so the resulting pass updates no view. Case 1 of the click switch
        // reads mFragment at tap time, so a new fragment takes effect on the next tap anyway.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.OptionsAccountPresenter Presenter) {
        // Registers the presenter in slot 2 and drops the old one's registration, so property
        // changes from the new presenter reach onChangePresenter. Passing null only unregisters
        // the slot.
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in every presenter-dependent mask, so the next pass rereads every value.
            // With a null presenter the values become false flags and null texts, lists, image,
            // filter and listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true reports that
        // a dirty bit was set so a rebind follows, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterMLastSyncTimeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenter((de.obsania.connect.presenter.OptionsAccountPresenter) object, fieldId);
            case 3 :
                return onChangePresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePresenterMItemsPerson((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAccountRowPresenter>) object, fieldId);
            case 5 :
                return onChangePresenterMItemsActivity((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAccountRowPresenter>) object, fieldId);
            case 6 :
                return onChangePresenterMCameraIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangePresenterMUpdateButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangePresenterMChooserActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangePresenterMConfirmOTPVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangePresenterMEnteredText((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 11 :
                return onChangePresenterMChooserItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.SelectableItemPresenter>) object, fieldId);
            case 12 :
                return onChangePresenterMSliderTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 13 :
                return onChangePresenterMTextFieldActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangePresenterMItemsBody((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAccountRowPresenter>) object, fieldId);
            case 15 :
                return onChangePresenterMCalendarActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangePresenterMNumberFieldActive((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMProgressVisible(androidx.databinding.ObservableBoolean PresenterMProgressVisible, int fieldId) {
        // Same pattern as the other single-observable handlers below. Only a BR._all notification
        // counts, and any other fieldId is ignored. For example, setting mProgressVisible sets bit
        // 0x1, and only the 0x400005 group reads it again.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMLastSyncTimeVisible(androidx.databinding.ObservableBoolean PresenterMLastSyncTimeVisible, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.OptionsAccountPresenter Presenter, int fieldId) {
        // A BR._all notice from the presenter sets 0x4, which reruns every presenter-dependent
        // block just as replacing the presenter would.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSliderExpanded(androidx.databinding.ObservableBoolean PresenterMSliderExpanded, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMItemsPerson(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAccountRowPresenter> PresenterMItemsPerson, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMItemsActivity(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAccountRowPresenter> PresenterMItemsActivity, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCameraIconVisible(androidx.databinding.ObservableBoolean PresenterMCameraIconVisible, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMUpdateButtonVisible(androidx.databinding.ObservableBoolean PresenterMUpdateButtonVisible, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMChooserActive(androidx.databinding.ObservableBoolean PresenterMChooserActive, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMConfirmOTPVisible(androidx.databinding.ObservableBoolean PresenterMConfirmOTPVisible, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMEnteredText(de.renvivex.mvplib.util.ObservableString PresenterMEnteredText, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMChooserItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.SelectableItemPresenter> PresenterMChooserItems, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSliderTitle(de.renvivex.mvplib.util.ObservableString PresenterMSliderTitle, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTextFieldActive(androidx.databinding.ObservableBoolean PresenterMTextFieldActive, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMItemsBody(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAccountRowPresenter> PresenterMItemsBody, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCalendarActive(androidx.databinding.ObservableBoolean PresenterMCalendarActive, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMNumberFieldActive(androidx.databinding.ObservableBoolean PresenterMNumberFieldActive, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that lands during this
        // pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so the whole pass works with one fragment and
        // one presenter, even if a setter runs meanwhile.
        de.obsania.connect.ui.fragments.OptionsAccountFragment fragment = mFragment;
        de.obsania.connect.presenter.OptionsAccountPresenter presenter = mPresenter;
        int presenterMProgressVisibleViewVISIBLEViewGONE = 0;
        android.text.InputFilter presenterInputFilter = null;
        boolean presenterMLastSyncTimeVisible = false;
        boolean presenterMSliderExpanded = false;
        java.lang.String presenterLastSyncTime = null;
        de.renvivex.mvplib.util.IRecyclerViewItemClickListener<de.obsania.connect.presenter.models.SelectableItemPresenter> presenterOnChooserItemClick = null;
        de.obsania.connect.ui.views.CustomDatePicker.OnDateChangedListener presenterOnDateChanged = null;
        org.joda.time.DateTime presenterCurrentDate = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAccountRowPresenter> presenterMItemsPerson = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAccountRowPresenter> presenterMItemsActivity = null;
        java.lang.String presenterLoginOrLogoutText = null;
        boolean presenterMCameraIconVisible = false;
        boolean presenterMUpdateButtonVisible = false;
        boolean presenterMChooserActive = false;
        boolean presenterMChooserActiveNot = false;
        boolean presenterMConfirmOTPVisible = false;
        java.lang.String presenterMEnteredTextGet = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.SelectableItemPresenter> presenterMChooserItems = null;
        java.lang.String presenterMSliderTitleGet = null;
        boolean presenterMTextFieldActive = false;
        android.graphics.drawable.Drawable presenterUserImage = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsAccountRowPresenter> presenterMItemsBody = null;
        boolean presenterMCalendarActive = false;
        boolean presenterMNumberFieldActive = false;

        // 0x7dffff covers bits 0x1 to 0x10000 plus 0x40000 to 0x400000 but leaves out 0x20000. A
        // fragment-only change therefore skips all presenter reads, which is harmless because no
        // apply block below tests 0x20000 either.
        if ((dirtyFlags & 0x7dffffL) != 0) {

            // 0x400005 is full invalidate, presenter replaced, or mProgressVisible changed. Every
            // read group below follows the same shape: its own bit, plus 0x4 and 0x400000.
            if ((dirtyFlags & 0x400005L) != 0) {
                    androidx.databinding.ObservableBoolean presenterMProgressVisibleReference = null;
                    boolean presenterMProgressVisible = false;

                    if (presenter != null) {
                        // read presenter.mProgressVisible
                        presenterMProgressVisibleReference = presenter.mProgressVisible;
                    }
                    // Re-registering on every pass that reads the group moves the listener to
                    // whatever ObservableBoolean the current presenter holds. A null reference
                    // clears slot 0, so stale presenters stop triggering rebinds.
                    updateRegistration(0, presenterMProgressVisibleReference);


                    if (presenterMProgressVisibleReference != null) {
                        // read presenter.mProgressVisible.get()
                        presenterMProgressVisible = presenterMProgressVisibleReference.get();
                    }
                // The branch bits 0x1000000 and 0x800000 change only the local copy of the flags,
                // never mDirtyFlags.
                if ((dirtyFlags & 0x400005L) != 0) {
                    // For example, a true value yields View.VISIBLE and a false value, or a null
                    // presenter, yields View.GONE.
                    if (presenterMProgressVisible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // read presenter.mProgressVisible.get() ? View.VISIBLE : View.GONE
                presenterMProgressVisibleViewVISIBLEViewGONE = ((presenterMProgressVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Read when the presenter is replaced, on full invalidate, or when property id 56 is
            // signalled. A plain edit to the text does not refresh the filter.
            if ((dirtyFlags & 0x500004L) != 0) {

                    if (presenter != null) {
                        // read presenter.getInputFilter()
                        presenterInputFilter = presenter.getInputFilter();
                    }
            }
            if ((dirtyFlags & 0x400006L) != 0) {
                    androidx.databinding.ObservableBoolean presenterMLastSyncTimeVisibleReference = null;

                    if (presenter != null) {
                        // read presenter.mLastSyncTimeVisible
                        presenterMLastSyncTimeVisibleReference = presenter.mLastSyncTimeVisible;
                    }
                    updateRegistration(1, presenterMLastSyncTimeVisibleReference);


                    if (presenterMLastSyncTimeVisibleReference != null) {
                        // read presenter.mLastSyncTimeVisible.get()
                        presenterMLastSyncTimeVisible = presenterMLastSyncTimeVisibleReference.get();
                    }
            }
            if ((dirtyFlags & 0x40000cL) != 0) {
                    androidx.databinding.ObservableBoolean presenterMSliderExpandedReference = null;

                    if (presenter != null) {
                        // read presenter.mSliderExpanded
                        presenterMSliderExpandedReference = presenter.mSliderExpanded;
                    }
                    updateRegistration(3, presenterMSliderExpandedReference);


                    if (presenterMSliderExpandedReference != null) {
                        // read presenter.mSliderExpanded.get()
                        presenterMSliderExpanded = presenterMSliderExpandedReference.get();
                    }
            }
            // These three getters have no bit of their own. They are reread only on full
            // invalidate, presenter replacement or a BR._all notice from the presenter, so other
            // property notices leave the sync text and both listeners as they were.
            if ((dirtyFlags & 0x400004L) != 0) {

                    if (presenter != null) {
                        // read presenter.setLastSyncTime()
                        presenterLastSyncTime = presenter.setLastSyncTime();
                        // read presenter.onChooserItemClick()
                        presenterOnChooserItemClick = presenter.onChooserItemClick();
                        // read presenter.onDateChanged()
                        presenterOnDateChanged = presenter.onDateChanged();
                    }
            }
            // Besides the shared presenter bits, property id 18 (bit 0x200000) alone triggers
            // rereading the current date.
            if ((dirtyFlags & 0x600004L) != 0) {

                    if (presenter != null) {
                        // read presenter.getCurrentDate()
                        presenterCurrentDate = presenter.getCurrentDate();
                    }
            }
            if ((dirtyFlags & 0x400014L) != 0) {

                    if (presenter != null) {
                        // read presenter.mItemsPerson
                        presenterMItemsPerson = presenter.mItemsPerson;
                    }
                    // The list object itself is registered in slot 4, so changes it reports reach
                    // onChangePresenterMItemsPerson and set bit 0x10.
                    updateRegistration(4, presenterMItemsPerson);
            }
            if ((dirtyFlags & 0x400024L) != 0) {

                    if (presenter != null) {
                        // read presenter.mItemsActivity
                        presenterMItemsActivity = presenter.mItemsActivity;
                    }
                    updateRegistration(5, presenterMItemsActivity);
            }
            if ((dirtyFlags & 0x480004L) != 0) {

                    if (presenter != null) {
                        // read presenter.getLoginOrLogoutText()
                        presenterLoginOrLogoutText = presenter.getLoginOrLogoutText();
                    }
            }
            if ((dirtyFlags & 0x400044L) != 0) {
                    androidx.databinding.ObservableBoolean presenterMCameraIconVisibleReference = null;

                    if (presenter != null) {
                        // read presenter.mCameraIconVisible
                        presenterMCameraIconVisibleReference = presenter.mCameraIconVisible;
                    }
                    updateRegistration(6, presenterMCameraIconVisibleReference);


                    if (presenterMCameraIconVisibleReference != null) {
                        // read presenter.mCameraIconVisible.get()
                        presenterMCameraIconVisible = presenterMCameraIconVisibleReference.get();
                    }
            }
            if ((dirtyFlags & 0x400084L) != 0) {
                    androidx.databinding.ObservableBoolean presenterMUpdateButtonVisibleReference = null;

                    if (presenter != null) {
                        // read presenter.mUpdateButtonVisible
                        presenterMUpdateButtonVisibleReference = presenter.mUpdateButtonVisible;
                    }
                    updateRegistration(7, presenterMUpdateButtonVisibleReference);


                    if (presenterMUpdateButtonVisibleReference != null) {
                        // read presenter.mUpdateButtonVisible.get()
                        presenterMUpdateButtonVisible = presenterMUpdateButtonVisibleReference.get();
                    }
            }
            if ((dirtyFlags & 0x400104L) != 0) {
                    androidx.databinding.ObservableBoolean presenterMChooserActiveReference = null;

                    if (presenter != null) {
                        // read presenter.mChooserActive
                        presenterMChooserActiveReference = presenter.mChooserActive;
                    }
                    // Slot 8 drives two views at once: the chooser list and, through the negated
                    // value, the OK button.
                    updateRegistration(8, presenterMChooserActiveReference);


                    if (presenterMChooserActiveReference != null) {
                        // read presenter.mChooserActive.get()
                        presenterMChooserActive = presenterMChooserActiveReference.get();
                    }
                    // read !presenter.mChooserActive.get()
                    presenterMChooserActiveNot = !presenterMChooserActive;
            }
            if ((dirtyFlags & 0x400204L) != 0) {
                    androidx.databinding.ObservableBoolean presenterMConfirmOTPVisibleReference = null;

                    if (presenter != null) {
                        // read presenter.mConfirmOTPVisible
                        presenterMConfirmOTPVisibleReference = presenter.mConfirmOTPVisible;
                    }
                    updateRegistration(9, presenterMConfirmOTPVisibleReference);


                    if (presenterMConfirmOTPVisibleReference != null) {
                        // read presenter.mConfirmOTPVisible.get()
                        presenterMConfirmOTPVisible = presenterMConfirmOTPVisibleReference.get();
                    }
            }
            if ((dirtyFlags & 0x400404L) != 0) {
                    de.renvivex.mvplib.util.ObservableString presenterMEnteredTextReference = null;

                    if (presenter != null) {
                        // read presenter.mEnteredText
                        presenterMEnteredTextReference = presenter.mEnteredText;
                    }
                    // Slot 10 is the same observable the two inverse listeners write into, which
                    // closes the two-way loop between the edit fields and the presenter.
                    updateRegistration(10, presenterMEnteredTextReference);


                    if (presenterMEnteredTextReference != null) {
                        // read presenter.mEnteredText.get()
                        presenterMEnteredTextGet = presenterMEnteredTextReference.get();
                    }
            }
            if ((dirtyFlags & 0x400804L) != 0) {

                    if (presenter != null) {
                        // read presenter.mChooserItems
                        presenterMChooserItems = presenter.mChooserItems;
                    }
                    updateRegistration(11, presenterMChooserItems);
            }
            if ((dirtyFlags & 0x401004L) != 0) {
                    de.renvivex.mvplib.util.ObservableString presenterMSliderTitle = null;

                    if (presenter != null) {
                        // read presenter.mSliderTitle
                        presenterMSliderTitle = presenter.mSliderTitle;
                    }
                    updateRegistration(12, presenterMSliderTitle);


                    if (presenterMSliderTitle != null) {
                        // read presenter.mSliderTitle.get()
                        presenterMSliderTitleGet = presenterMSliderTitle.get();
                    }
            }
            if ((dirtyFlags & 0x402004L) != 0) {
                    androidx.databinding.ObservableBoolean presenterMTextFieldActiveReference = null;

                    if (presenter != null) {
                        // read presenter.mTextFieldActive
                        presenterMTextFieldActiveReference = presenter.mTextFieldActive;
                    }
                    updateRegistration(13, presenterMTextFieldActiveReference);


                    if (presenterMTextFieldActiveReference != null) {
                        // read presenter.mTextFieldActive.get()
                        presenterMTextFieldActive = presenterMTextFieldActiveReference.get();
                    }
            }
            // Besides the shared presenter bits, property id 149 (bit 0x40000) alone triggers
            // reloading the user image.
            if ((dirtyFlags & 0x440004L) != 0) {

                    if (presenter != null) {
                        // read presenter.getUserImage()
                        presenterUserImage = presenter.getUserImage();
                    }
            }
            if ((dirtyFlags & 0x404004L) != 0) {

                    if (presenter != null) {
                        // read presenter.mItemsBody
                        presenterMItemsBody = presenter.mItemsBody;
                    }
                    updateRegistration(14, presenterMItemsBody);
            }
            if ((dirtyFlags & 0x408004L) != 0) {
                    androidx.databinding.ObservableBoolean presenterMCalendarActiveReference = null;

                    if (presenter != null) {
                        // read presenter.mCalendarActive
                        presenterMCalendarActiveReference = presenter.mCalendarActive;
                    }
                    updateRegistration(15, presenterMCalendarActiveReference);


                    if (presenterMCalendarActiveReference != null) {
                        // read presenter.mCalendarActive.get()
                        presenterMCalendarActive = presenterMCalendarActiveReference.get();
                    }
            }
            if ((dirtyFlags & 0x410004L) != 0) {
                    androidx.databinding.ObservableBoolean presenterMNumberFieldActiveReference = null;

                    if (presenter != null) {
                        // read presenter.mNumberFieldActive
                        presenterMNumberFieldActiveReference = presenter.mNumberFieldActive;
                    }
                    updateRegistration(16, presenterMNumberFieldActiveReference);


                    if (presenterMNumberFieldActiveReference != null) {
                        // read presenter.mNumberFieldActive.get()
                        presenterMNumberFieldActive = presenterMNumberFieldActiveReference.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x400005L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(presenterMProgressVisibleViewVISIBLEViewGONE);
        }
        // Besides the shared presenter bits, property id 62 (bit 0x80000) alone refreshes the
        // button text.
        if ((dirtyFlags & 0x480004L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, presenterLoginOrLogoutText);
        }
        // Listeners are wired only on a full invalidate, normally once from the constructor. Each
        // callback reads mPresenter or mFragment when tapped, so replacing either variable needs
        // no rewiring.
        if ((dirtyFlags & 0x400000L) != 0) {
            // api target 1

            this.mboundView10.setOnClickListener(mCallback77);
            this.mboundView11.setOnClickListener(mCallback78);
            this.mboundView14.setOnClickListener(mCallback79);
            // Only the final argument is set, so the text-change listener is the inverse listener
            // that pushes typed text into the presenter.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView17, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView17androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView18, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView18androidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback74);
            this.mboundView20.setOnClickListener(mCallback80);
            this.mboundView9.setOnClickListener(mCallback76);
            this.txtLastSyncTime.setOnClickListener(mCallback75);
        }
        if ((dirtyFlags & 0x400204L) != 0) {
            // api target 1

            this.mboundView11.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMConfirmOTPVisible));
        }
        if ((dirtyFlags & 0x40000cL) != 0) {
            // api target 1

            this.mboundView12.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMSliderExpanded));
            // Applied together with the overlay view above, so the panel and mboundView12 always
            // follow the same mSliderExpanded value.
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.mboundView13, presenterMSliderExpanded);
        }
        if ((dirtyFlags & 0x401004L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, presenterMSliderTitleGet);
        }
        // The list and the OK button are toggled with opposite values from one read. Changing
        // mChooserActive therefore swaps which of the two is shown.
        if ((dirtyFlags & 0x400104L) != 0) {
            // api target 1

            this.mboundView16.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMChooserActive));
            this.mboundView20.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMChooserActiveNot));
        }
        // These three values come from the getter group that has no bit of its own, so they are
        // applied together under the same 0x400004 mask.
        if ((dirtyFlags & 0x400004L) != 0) {
            // api target 1

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.mboundView16, presenterOnChooserItemClick);
            de.obsania.connect.utils.bindings.CustomDatePickerBinding.onDateSelected(this.mboundView19, presenterOnDateChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLastSyncTime, presenterLastSyncTime);
        }
        if ((dirtyFlags & 0x400804L) != 0) {
            // api target 1

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView16, presenterMChooserItems, "de.obsania.connect.ui.adapter.SelectableItemAdapter");
        }
        // Both fields receive the same text. TextViewBindingAdapter.setText leaves a field alone
        // when its text already matches, so echoing typed text back does not loop through the
        // inverse listener.
        if ((dirtyFlags & 0x400404L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, presenterMEnteredTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, presenterMEnteredTextGet);
        }
        if ((dirtyFlags & 0x402004L) != 0) {
            // api target 1

            this.mboundView17.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMTextFieldActive));
        }
        if ((dirtyFlags & 0x410004L) != 0) {
            // api target 1

            this.mboundView18.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMNumberFieldActive));
        }
        // Only mboundView18 gets the filter. It is re-applied on every pass whose flags overlap
        // 0x500004, including full invalidates.
        if ((dirtyFlags & 0x500004L) != 0) {
            // api target 1

            de.obsania.connect.utils.bindings.EditTextBindings.addInputFilter(this.mboundView18, presenterInputFilter);
        }
        if ((dirtyFlags & 0x408004L) != 0) {
            // api target 1

            this.mboundView19.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMCalendarActive));
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            // api target 1

            de.obsania.connect.utils.bindings.CustomDatePickerBinding.onDateSelected(this.mboundView19, presenterCurrentDate);
        }
        if ((dirtyFlags & 0x440004L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, presenterUserImage);
        }
        if ((dirtyFlags & 0x400044L) != 0) {
            // api target 1

            this.mboundView4.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMCameraIconVisible));
        }
        if ((dirtyFlags & 0x400084L) != 0) {
            // api target 1

            this.mboundView9.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMUpdateButtonVisible));
        }
        // Each of the three account lists gets its own observable, and only its own bit plus the
        // presenter bits triggers a refresh. For example, bit 0x4000 alone updates only
        // recyclerView2.
        if ((dirtyFlags & 0x400014L) != 0) {
            // api target 1

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.recyclerView1, presenterMItemsPerson, "de.obsania.connect.ui.adapter.OptionsAccountRowAdapter");
        }
        if ((dirtyFlags & 0x404004L) != 0) {
            // api target 1

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.recyclerView2, presenterMItemsBody, "de.obsania.connect.ui.adapter.OptionsAccountRowAdapter");
        }
        if ((dirtyFlags & 0x400024L) != 0) {
            // api target 1

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.recyclerView3, presenterMItemsActivity, "de.obsania.connect.ui.adapter.OptionsAccountRowAdapter");
        }
        if ((dirtyFlags & 0x400006L) != 0) {
            // api target 1

            this.txtLastSyncTime.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMLastSyncTimeVisible));
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int index, android.view.View view) {
        // index is the number fixed in the constructor for each callback. Every case reads the
        // current variable at tap time, so a tap while the presenter or fragment is null does
        // nothing.
        switch(index) {
            case 1: {
                // fragment.takePhoto()
                de.obsania.connect.ui.fragments.OptionsAccountFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.takePhoto();
                }
                break;
            }
            // Index 7 is the OK button mboundView20, which is visible only while the chooser list
            // is hidden.
            case 7: {
                // presenter.onOkButtonClick()
                de.obsania.connect.presenter.OptionsAccountPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onOkButtonClick();
                }
                break;
            }
            // Index 4 is the login/logout button mboundView10.
            case 4: {
                // presenter.onLogoutClick()
                de.obsania.connect.presenter.OptionsAccountPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onLogoutClick();
                }
                break;
            }
            // Index 3 is mboundView9, which is visible while mUpdateButtonVisible is true.
            case 3: {
                // presenter.onForcefullUpdateClick()
                de.obsania.connect.presenter.OptionsAccountPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onForcefullUpdateClick();
                }
                break;
            }
            // Index 2 is the last-sync text txtLastSyncTime, which is visible while
            // mLastSyncTimeVisible is true.
            case 2: {
                // presenter.onLastSyncClick()
                de.obsania.connect.presenter.OptionsAccountPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onLastSyncClick();
                }
                break;
            }
            // Index 6 is the slider header mboundView14.
            case 6: {
                // presenter.onSliderCloseClick()
                de.obsania.connect.presenter.OptionsAccountPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onSliderCloseClick();
                }
                break;
            }
            // Index 5 is mboundView11, which is visible while mConfirmOTPVisible is true.
            case 5: {
                // presenter.onConfirmOTPClick()
                de.obsania.connect.presenter.OptionsAccountPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onConfirmOTPClick();
                }
                break;
            }
        }
    }
}
