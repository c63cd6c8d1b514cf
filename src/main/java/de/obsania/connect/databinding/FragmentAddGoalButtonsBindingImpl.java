/*
 * Connects a layout of three value buttons, an own-value button, a next button, a sliding panel
 * and a yes/no twin button to an AddGoalButtonsPresenter. Setting the presenter, or a change
 * reported by it or by its two ObservableBoolean fields, sets bits in mDirtyFlags. executeBindings
 * later reads those bits and pushes only the affected values into the views. Clicks pass through
 * five numbered OnClickListener objects back into _internalCallbackOnClick, which routes each
 * source id to a presenter method. mDirtyFlags is read and written only under the instance lock.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

public class FragmentAddGoalButtonsBindingImpl extends FragmentAddGoalButtonsBinding  implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no views looked up by id,
        // so every view comes from the tag-mapped bindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView1;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView10;
    @NonNull
    private final de.obsania.connect.ui.views.TwinButtonLayout mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView4;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView8;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddGoalButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the view count: mapBindings fills indices 0 through 11, which the private
        // constructor casts into mboundView0 to mboundView11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAddGoalButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: slot 0 holds mSliderExpanded, slot 1 the presenter
        // and slot 2 mIsButtonEnabled, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker that was used to find this view while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (de.obsania.connect.ui.views.TwinButtonLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new de.obsania.connect.generated.callback.OnClickListener(this, 5);
        // The second argument is the source id handed back to _internalCallbackOnClick, so each id
        // here must match a case in its switch.
        mCallback63 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback64 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback61 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback62 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        // Marks the 0x40 full-refresh bit so the first executeBindings runs every block, including
        // the one-time listener and twin-button text setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces the all-ones start value; every mask tested in
            // executeBindings contains 0x40, so this forces a complete pass.
            mDirtyFlags = 0x40L;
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
        // Unknown ids return false so the caller can tell that this layout has no such variable.
        boolean variableSet = true;
        // 111: id of the "presenter" variable
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.AddGoalButtonsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.AddGoalButtonsPresenter Presenter) {
        // Watches the new presenter in slot 1 and drops the listener on any previous one, so its
        // property changes reach onChangePresenter.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Every value mask in executeBindings includes 0x2, so a new presenter re-reads all
            // presenter values; only the 0x40-only listener block is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true marks the binding
        // as needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.AddGoalButtonsPresenter) object, fieldId);
            case 2 :
                return onChangePresenterMIsButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMSliderExpanded(androidx.databinding.ObservableBoolean PresenterMSliderExpanded, int fieldId) {
        // ObservableBoolean reports its changes with field id 0, so any set() on mSliderExpanded
        // dirties bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.AddGoalButtonsPresenter Presenter, int fieldId) {
        // Field id 0 on the presenter means all of its properties changed, so it is handled like a
        // new presenter with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // current value changed
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // slider title changed
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // delete goal confirmation text changed
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other property ids of the presenter affect no view here and cause no rebind.
        return false;
    }
    private boolean onChangePresenterMIsButtonEnabled(androidx.databinding.ObservableBoolean PresenterMIsButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock means a change arriving during
        // this pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean presenterMSliderExpanded = false;
        java.lang.String stringValueOneValue = null;
        de.obsania.connect.ui.views.TwinButtonLayout.TwinButtonClickListener presenterOnTwinButtonClickedValue = null;
        java.lang.String presenterSliderTitle = null;
        de.obsania.connect.presenter.AddGoalButtonsPresenter presenter = mPresenter;
        androidx.databinding.ObservableBoolean presenterMSliderExpanded1 = null;
        java.lang.String stringValueTwoValue = null;
        java.lang.String presenterDeleteGoalConfirmationText = null;
        java.lang.String presenterCurrentValue = null;
        androidx.databinding.ObservableBoolean presenterMIsButtonEnabled = null;
        boolean presenterMIsButtonEnabled1 = false;
        java.lang.String stringValueZeroValue = null;

        // Bits: 0x1 slider flag, 0x2 presenter, 0x4 button-enabled flag, 0x8 current value, 0x10
        // slider title, 0x20 confirmation text, 0x40 full refresh; 0x43 means full refresh, new
        // presenter or slider change.
        if ((dirtyFlags & 0x43L) != 0) {



                if (presenter != null) {
                    // read presenter.mSliderExpanded
                    presenterMSliderExpanded1 = presenter.mSliderExpanded;
                }
                // Re-registers slot 0 on the current ObservableBoolean, or on null when there is
                // no presenter, so only the live object is observed.
                updateRegistration(0, presenterMSliderExpanded1);


                if (presenterMSliderExpanded1 != null) {
                    // read presenter.mSliderExpanded.get()
                    presenterMSliderExpanded = presenterMSliderExpanded1.get();
                }
        }
        // Button texts and the twin-button listener depend only on the presenter itself, hence
        // mask 0x42 with no property bit.
        if ((dirtyFlags & 0x42L) != 0) {



                if (presenter != null) {
                    // read presenter.getButtonValue(1)
                    stringValueOneValue = presenter.getButtonValue(1);
                    // read presenter.onTwinButtonClicked()
                    presenterOnTwinButtonClickedValue = presenter.onTwinButtonClicked();
                    // read presenter.getButtonValue(2)
                    stringValueTwoValue = presenter.getButtonValue(2);
                    // read presenter.getButtonValue(0)
                    stringValueZeroValue = presenter.getButtonValue(0);
                }
        }
        if ((dirtyFlags & 0x52L) != 0) {



                if (presenter != null) {
                    // read presenter.getSliderTitle()
                    presenterSliderTitle = presenter.getSliderTitle();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {



                if (presenter != null) {
                    // read presenter.getDeleteGoalConfirmationText()
                    presenterDeleteGoalConfirmationText = presenter.getDeleteGoalConfirmationText();
                }
        }
        // Example: the presenter reports field 22, onChangePresenter sets 0x8, 0x8 & 0x4a is
        // nonzero, so only this read and the mboundView5 text update run.
        if ((dirtyFlags & 0x4aL) != 0) {



                if (presenter != null) {
                    // read presenter.getCurrentValue()
                    presenterCurrentValue = presenter.getCurrentValue();
                }
        }
        // Example: mIsButtonEnabled.set(true) sets 0x4 through slot 2; of all masks only 0x46
        // contains 0x4, so only mboundView6.setEnabled runs.
        if ((dirtyFlags & 0x46L) != 0) {



                if (presenter != null) {
                    // read presenter.mIsButtonEnabled
                    presenterMIsButtonEnabled = presenter.mIsButtonEnabled;
                }
                updateRegistration(2, presenterMIsButtonEnabled);


                if (presenterMIsButtonEnabled != null) {
                    // read presenter.mIsButtonEnabled.get()
                    presenterMIsButtonEnabled1 = presenterMIsButtonEnabled.get();
                }
        }
        // Listeners and fixed texts are set only on a full refresh, because the callback objects
        // are final and do not depend on the presenter.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback61);
            de.obsania.connect.utils.bindings.TwinButtonBinding.setLeftButtonText(this.mboundView11, this.mboundView11.getResources().getString(R.string.button_not_no));
            de.obsania.connect.utils.bindings.TwinButtonBinding.setRightButtonText(this.mboundView11, this.mboundView11.getResources().getString(R.string.options_alarm_delete_yes));
            this.mboundView2.setOnClickListener(mCallback62);
            this.mboundView3.setOnClickListener(mCallback63);
            this.mboundView4.setOnClickListener(mCallback64);
            this.mboundView6.setOnClickListener(mCallback65);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // With no presenter these values stay null, so the button texts are set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueZeroValue);
            de.obsania.connect.utils.bindings.TwinButtonBinding.setClickListener(this.mboundView11, presenterOnTwinButtonClickedValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOneValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueTwoValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, presenterDeleteGoalConfirmationText);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, presenterCurrentValue);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // Stays false, and the next button disabled, when either the presenter or its
            // mIsButtonEnabled is null.
            this.mboundView6.setEnabled(presenterMIsButtonEnabled1);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // The same boolean drives both the visibility of mboundView7 and the panel state, so
            // the two always change together.
            this.mboundView7.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMSliderExpanded));
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.mboundView8, presenterMSliderExpanded);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, presenterSliderTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        de.obsania.connect.presenter.AddGoalButtonsPresenter presenter = mPresenter;



        // Source ids map as 1, 2 and 3 to mboundView1, mboundView2 and mboundView3, 4 to
        // mboundView4 and 5 to mboundView6.
        switch(sourceId) {
            case 1: {
                // The presenter is read once into a local so the null check and the call use the
                // same object; clicks before a presenter is set do nothing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // mboundView1 shows getButtonValue(0), so its click passes the same index 0.
                    presenter.onButtonClick(0);
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onButtonClick(1);
                }
                break;
            }
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onButtonClick(2);
                }
                break;
            }
            case 4: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Tied to mboundView4, the only button without a presenter-supplied text.
                    presenter.onOwnValueClick();
                }
                break;
            }
            case 5: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Tied to mboundView6, which is enabled only while mIsButtonEnabled reads
                    // true.
                    presenter.onNextClick();
                }
                break;
            }
        }
    }
}
