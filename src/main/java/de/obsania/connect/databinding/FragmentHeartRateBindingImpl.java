/*
 * Keeps the heart-rate fragment's views (edit box, switch, three rate texts, a max-rate panel, a
 * diagram and two buttons) in step with a HeartRatePresenter. Changes only set bits in mDirtyFlags
 * and request a rebind. executeBindings consumes the bits and refreshes each view whose mask
 * overlaps them. Bits 0x1 to 0x20 track the six observed slots: 0 mEditEnabled, 1 mEnabled, 2
 * mMaxPluseRate, 3 layoutMaxPulseRateVisible, 4 the presenter (0x10) and 5 mEditBoxTarget. Bits
 * 0x40 to 0x400 track presenter property ids 22, 20, 64, 50 and 90, and 0x800 is the full-refresh
 * bit. Both buttons route clicks through _internalCallbackOnClick by source id.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;

public class FragmentHeartRateBindingImpl extends FragmentHeartRateBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These two labels have ids but no expressions, so they take indexes 11 and 12 after the
        // bound views 0 to 10.
        sViewsWithIds.put(R.id.leble_live_p_rate, 11);
        sViewsWithIds.put(R.id.leble_attention, 12);
    }
    /**
     * Every bit set until the constructor's invalidateAll narrows it to 0x800.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.obsania.connect.ui.views.charts.HeartRateDiagram mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView10;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView2;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView9;
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;

    public FragmentHeartRateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size, indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHeartRateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots, matching localFieldId 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (de.obsania.connect.ui.templates.CustomFontEditText) bindings[8]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[12]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[11]
            , (android.widget.Switch) bindings[7]
            );
        this.editSpinner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.views.charts.HeartRateDiagram) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatButton) bindings[9];
        this.mboundView9.setTag(null);
        this.simpleSwitch.setTag(null);
        setRootTag(root);
        // Source id 2 is attached to mboundView10 and id 1 to mboundView9 in executeBindings;
        // _internalCallbackOnClick switches on these ids.
        mCallback106 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback105 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Last step, so the first binding pass sees all fields assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is in every mask below, so this refreshes all views and also attaches the
                // two click listeners, which need 0x800 alone.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 111 is stored; any other id returns false.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.HeartRatePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.HeartRatePresenter Presenter) {
        // Slot 4 observes the presenter itself; its property changes arrive as localFieldId 4 and
        // are sorted by fieldId in onChangePresenter.
        updateRegistration(4, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x10 is part of every data mask (for example 0x811 and 0xc10), so a new presenter
            // re-reads all of its values and listeners but does not reattach the click listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a dirty bit was set; unknown slots or field ids leave mDirtyFlags
        // unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMEditEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterMEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterMMaxPluseRate((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangePresenterLayoutMaxPulseRateVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePresenter((de.obsania.connect.presenter.HeartRatePresenter) object, fieldId);
            case 5 :
                return onChangePresenterMEditBoxTarget((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMEditEnabled(androidx.databinding.ObservableBoolean PresenterMEditEnabled, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change reported by the observable in this slot.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterMEnabled(androidx.databinding.ObservableBoolean PresenterMEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterMMaxPluseRate(de.renvivex.mvplib.util.ObservableString PresenterMMaxPluseRate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterLayoutMaxPulseRateVisible(androidx.databinding.ObservableBoolean PresenterLayoutMaxPulseRateVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Each known presenter property id maps to one bit that a single view mask uses; field 0
     * instead marks the whole presenter.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.HeartRatePresenter Presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // Example: property 22 sets 0x40, which only mask 0x850 contains, so the next pass
            // calls getCurrentValue and feeds only the diagram.
            case 22: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // 0x80 appears only in 0x890: the current-rate text.
            case 20: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // 0x100 appears only in 0x910: the lowest-rate text.
            case 64: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // 0x200 appears only in 0xa10: the highest-rate text.
            case 50: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // 0x400 appears only in 0xc10: the switch's checked-change listener.
            case 90: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterMEditBoxTarget(de.renvivex.mvplib.util.ObservableString PresenterMEditBoxTarget, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps changes that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.HeartRatePresenter Presenter = mPresenter;
        boolean PresenterMEditEnabledGet = false;
        android.text.SpannableString currentHeartRatePresenter = null;
        boolean PresenterMEnabledGet = false;
        android.text.SpannableString highestHeartRatePresenter = null;
        java.lang.String PresenterMMaxPluseRateGet = null;
        int currentValuePresenter = 0;
        boolean layoutMaxPulseRateVisibleGet = false;
        de.obsania.connect.utils.bindings.OnTextChangedListener onValueChangedListenerPresenter = null;
        android.text.SpannableString lowestHeartRatePresenter = null;
        android.widget.CompoundButton.OnCheckedChangeListener onCheckedChangeListenerPresenter = null;
        java.lang.String PresenterMEditBoxTargetGet = null;

        // 0xfff is the union of all twelve bits.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0x811L) != 0) {
                androidx.databinding.ObservableBoolean PresenterMEditEnabled = null;

                    if (Presenter != null) {
                        // read Presenter.mEditEnabled
                        PresenterMEditEnabled = Presenter.mEditEnabled;
                    }
                // Re-registration keeps slot 0 on the presenter's current mEditEnabled object;
                // passing null drops the observer.
                updateRegistration(0, PresenterMEditEnabled);

                if (PresenterMEditEnabled != null) {
                    // read Presenter.mEditEnabled.get()
                    PresenterMEditEnabledGet = PresenterMEditEnabled.get();
                }
            }
            if ((dirtyFlags & 0x890L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.getCurrentHeartRate()
                        currentHeartRatePresenter = Presenter.getCurrentHeartRate();
                    }
            }
            if ((dirtyFlags & 0x812L) != 0) {
                androidx.databinding.ObservableBoolean PresenterMEnabled = null;

                    if (Presenter != null) {
                        // read Presenter.mEnabled
                        PresenterMEnabled = Presenter.mEnabled;
                    }
                updateRegistration(1, PresenterMEnabled);

                if (PresenterMEnabled != null) {
                    // read Presenter.mEnabled.get()
                    PresenterMEnabledGet = PresenterMEnabled.get();
                }
            }
            if ((dirtyFlags & 0xa10L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.getHighestHeartRate()
                        highestHeartRatePresenter = Presenter.getHighestHeartRate();
                    }
            }
            if ((dirtyFlags & 0x814L) != 0) {
                de.renvivex.mvplib.util.ObservableString PresenterMMaxPluseRate = null;

                    if (Presenter != null) {
                        // read Presenter.mMaxPluseRate
                        PresenterMMaxPluseRate = Presenter.mMaxPluseRate;
                    }
                updateRegistration(2, PresenterMMaxPluseRate);

                if (PresenterMMaxPluseRate != null) {
                    // read Presenter.mMaxPluseRate.get()
                    PresenterMMaxPluseRateGet = PresenterMMaxPluseRate.get();
                }
            }
            if ((dirtyFlags & 0x850L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.getCurrentValue()
                        currentValuePresenter = Presenter.getCurrentValue();
                    }
            }
            if ((dirtyFlags & 0x818L) != 0) {
                androidx.databinding.ObservableBoolean layoutMaxPulseRateVisible = null;

                    if (Presenter != null) {
                        // read Presenter.layoutMaxPulseRateVisible
                        layoutMaxPulseRateVisible = Presenter.layoutMaxPulseRateVisible;
                    }
                updateRegistration(3, layoutMaxPulseRateVisible);

                if (layoutMaxPulseRateVisible != null) {
                    // read Presenter.layoutMaxPulseRateVisible.get()
                    layoutMaxPulseRateVisibleGet = layoutMaxPulseRateVisible.get();
                }
            }
            // 0x810 has no bit of its own: the text-changed listener is fetched again only on a
            // new presenter or a full refresh.
            if ((dirtyFlags & 0x810L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.getOnValueChangedListener()
                        onValueChangedListenerPresenter = Presenter.getOnValueChangedListener();
                    }
            }
            if ((dirtyFlags & 0x910L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.getLowestHeartRate()
                        lowestHeartRatePresenter = Presenter.getLowestHeartRate();
                    }
            }
            if ((dirtyFlags & 0x830L) != 0) {
                de.renvivex.mvplib.util.ObservableString PresenterMEditBoxTarget = null;

                    if (Presenter != null) {
                        // read Presenter.mEditBoxTarget
                        PresenterMEditBoxTarget = Presenter.mEditBoxTarget;
                    }
                updateRegistration(5, PresenterMEditBoxTarget);

                if (PresenterMEditBoxTarget != null) {
                    // read Presenter.mEditBoxTarget.get()
                    PresenterMEditBoxTargetGet = PresenterMEditBoxTarget.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.getOnCheckedChangeListener()
                        onCheckedChangeListenerPresenter = Presenter.getOnCheckedChangeListener();
                    }
            }
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // With no presenter or a null mEditEnabled, the edit box is disabled, since the
            // default is false.
            this.editSpinner.setEnabled(PresenterMEditEnabledGet);
        }
        if ((dirtyFlags & 0x830L) != 0) {

            // Text comes from mEditBoxTarget (0x20); with no presenter it is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editSpinner, PresenterMEditBoxTargetGet);
        }
        if ((dirtyFlags & 0x810L) != 0) {

            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.editSpinner, onValueChangedListenerPresenter);
        }
        if ((dirtyFlags & 0x850L) != 0) {

            // Passes the current value to the diagram; with no presenter this is 0.
            de.obsania.connect.utils.bindings.HeartRateDiagramBinding.onNewValue(this.mboundView1, currentValuePresenter);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView10.setOnClickListener(mCallback106);
            this.mboundView9.setOnClickListener(mCallback105);
        }
        if ((dirtyFlags & 0x890L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, currentHeartRatePresenter);
        }
        if ((dirtyFlags & 0x910L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, lowestHeartRatePresenter);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, highestHeartRatePresenter);
        }
        if ((dirtyFlags & 0x818L) != 0) {

            // The boolean goes through convertBooleanToVisibility; with no presenter the panel
            // receives the value for false.
            this.mboundView5.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(layoutMaxPulseRateVisibleGet));
        }
        if ((dirtyFlags & 0x814L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, PresenterMMaxPluseRateGet);
        }
        if ((dirtyFlags & 0x812L) != 0) {

            // The switch's checked state mirrors mEnabled (0x2); with no presenter it is
            // unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.simpleSwitch, PresenterMEnabledGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // The listener is refreshed on a new presenter, on property 90 (0x400) or on a full
            // refresh.
            de.obsania.connect.utils.bindings.SwitchBinding.setOnCheckedChangedListener(this.simpleSwitch, onCheckedChangeListenerPresenter);
        }
    }
    /**
     * Reads mPresenter once into a local so it cannot turn null between the check and the call.
     * Source id 2 calls onAddDataClick and id 1 calls onShowBytesClicked; other ids and a null
     * presenter do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // Presenter
        de.obsania.connect.presenter.HeartRatePresenter Presenter = mPresenter;



        switch(sourceId) {
            case 2: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {




                    Presenter.onAddDataClick();
                }
                break;
            }
            case 1: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {




                    Presenter.onShowBytesClicked();
                }
                break;
            }
        }
    }
}
