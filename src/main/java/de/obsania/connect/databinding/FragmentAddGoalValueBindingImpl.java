/*
 * Binds an AddGoalValuePresenter to a layout of nine views: an edit field, a unit label, a next
 * button, an overlay view, a sliding panel, two labels and a twin-button bar. Changes from the
 * presenter arrive in onFieldChange, which sets bits in mDirtyFlags. requestRebind later leads to
 * executeBindings, which snapshots and clears those bits, re-reads only the presenter values whose
 * bits are set and pushes them into the views. Clicks on the next button come back through
 * _internalCallbackOnClick to the presenter. mDirtyFlags is shared between notifying threads and
 * the binding pass, so every access to it is synchronized on this.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.obsania.connect.R;
import de.obsania.connect.ui.templates.CustomFontEditText;
import de.obsania.connect.ui.templates.CustomFontTextView;

/**
 * Implements the click listener interface so the single callback object created in the constructor
 * can route clicks back into _internalCallbackOnClick.
 */
public class FragmentAddGoalValueBindingImpl extends FragmentAddGoalValueBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-only views are declared, so mapBindings receives null for both
     * tables.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit set of pending work: 0x1 is the slider-expanded observable, 0x2 the can-continue
     * observable, 0x4 a replaced or wholly changed presenter, 0x8 to 0x100 single presenter
     * properties, and 0x200 full invalidation; the initial all-ones value is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final CustomFontEditText mboundView1;
    @NonNull
    private final CustomFontTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView5;
    @NonNull
    private final CustomFontTextView mboundView6;
    @NonNull
    private final CustomFontTextView mboundView7;
    @NonNull
    private final de.obsania.connect.ui.views.TwinButtonLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mNextClickCallback;

    /**
     * mapBindings collects the nine views under root into an array by index, which the private
     * constructor then unpacks.
     */
    public FragmentAddGoalValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAddGoalValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved, matching the registration slots 0, 1 and 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the view, once the view has been
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CustomFontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (CustomFontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (de.obsania.connect.ui.views.TwinButtonLayout) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mNextClickCallback = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass sets every view, including the one-time click
        // listener and button texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 is part of every mask tested in executeBindings,
                // so this bit alone forces every block to run and any finer pending bits add
                // nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, that is, a change has been recorded but
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 111 is the only variable id accepted; any other id leaves the state untouched and
        // reports false.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.AddGoalValuePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.AddGoalValuePresenter Presenter) {
        // Slot 2 now observes the new presenter, or nothing for null, and drops the listener on
        // any previous presenter so that presenter's later notifications are ignored.
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in every presenter-derived mask, so replacing the presenter refreshes all
            // presenter-backed views, while the 0x200-only block is not rerun.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterMCanContinue((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenter((de.obsania.connect.presenter.AddGoalValuePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMSliderExpanded(androidx.databinding.ObservableBoolean PresenterMSliderExpanded, int fieldId) {
        // Only the whole-object notification marks the slider as dirty; any other field id is
        // ignored and returns false.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCanContinue(androidx.databinding.ObservableBoolean PresenterMCanContinue, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.AddGoalValuePresenter Presenter, int fieldId) {
        // Maps each presenter property id to one dirty bit so executeBindings refreshes just the
        // matching view, for example id 51 sets 0x8, and 0x8 & 0x20c is nonzero while 0x8 & 0x214
        // is zero, so only the hint block reruns.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 147) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Unrecognized ids leave the flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a change that arrives during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false, so with a null presenter the views receive null
        // text, a null filter and null listeners, and false for enabled and expanded state.
        android.text.InputFilter presenterInputFilter = null;
        java.lang.String textTargetGoal = null;
        boolean mCanContinue = false;
        java.lang.String presenterUnit = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMSliderExpanded = false;
        de.obsania.connect.presenter.AddGoalValuePresenter Presenter = mPresenter;
        de.obsania.connect.ui.views.TwinButtonLayout.TwinButtonClickListener presenterOnTwinButtonClickedAndroidxDatabindingInverseAdapter = null;
        androidx.databinding.ObservableBoolean PresenterMSliderExpanded = null;
        java.lang.String presenterTextInputHint = null;
        java.lang.String sliderTitle = null;
        de.obsania.connect.utils.bindings.OnTextChangedListener presenterOnValueChangedListenerAndroidTextAttrChanged = null;
        androidx.databinding.ObservableBoolean PresenterMCanContinue = null;
        java.lang.String deleteGoalConfirmationText = null;

        // 0x3ff covers all ten bits, so any pending bit enters the read phase, and each sub-block
        // then reads only what its own mask names.
        if ((dirtyFlags & 0x3ffL) != 0) {



            if (((dirtyFlags & 0x205L) != 0)) {

                    if (Presenter != null) {
                        // read presenter.mSliderExpanded
                        PresenterMSliderExpanded = Presenter.mSliderExpanded;
                    }
                    // Re-points slot 0 at the presenter's current observable, or clears it when
                    // null, so flag changes on a replaced instance no longer reach onFieldChange.
                    updateRegistration(0, PresenterMSliderExpanded);


                    if (PresenterMSliderExpanded != null) {
                        // read presenter.mSliderExpanded.get()
                        androidxDatabindingViewDataBindingSafeUnboxMSliderExpanded = PresenterMSliderExpanded.get();
                    }
            }
            // Both listeners depend only on the presenter object itself (0x4) or on full
            // invalidation, not on any single property bit.
            if (((dirtyFlags & 0x204L) != 0)) {

                    if (Presenter != null) {
                        // read presenter.onTwinButtonClicked()
                        presenterOnTwinButtonClickedAndroidxDatabindingInverseAdapter = Presenter.onTwinButtonClicked();
                        // read presenter.onValueChangedListener
                        presenterOnValueChangedListenerAndroidTextAttrChanged = Presenter.getOnValueChangedListener();
                    }
            }
            if (((dirtyFlags & 0x20cL) != 0)) {

                    if (Presenter != null) {
                        // read presenter.hint
                        presenterTextInputHint = Presenter.getHint();
                    }
            }
            if (((dirtyFlags & 0x284L) != 0)) {

                    if (Presenter != null) {
                        // read presenter.sliderTitle
                        sliderTitle = Presenter.getSliderTitle();
                    }
            }
            if (((dirtyFlags & 0x214L) != 0)) {

                    if (Presenter != null) {
                        // read presenter.textTargetGoal
                        textTargetGoal = Presenter.getTextTargetGoal();
                    }
            }
            if (((dirtyFlags & 0x304L) != 0)) {

                    if (Presenter != null) {
                        // read presenter.deleteGoalConfirmationText
                        deleteGoalConfirmationText = Presenter.getDeleteGoalConfirmationText();
                    }
            }
            if (((dirtyFlags & 0x206L) != 0)) {

                    if (Presenter != null) {
                        // read presenter.mCanContinue
                        PresenterMCanContinue = Presenter.mCanContinue;
                    }
                    // Same re-pointing for slot 1, which backs the enabled state of the next
                    // button.
                    updateRegistration(1, PresenterMCanContinue);


                    if (PresenterMCanContinue != null) {
                        // read presenter.mCanContinue.get()
                        mCanContinue = PresenterMCanContinue.get();
                    }
            }
            if (((dirtyFlags & 0x224L) != 0)) {

                    if (Presenter != null) {
                        // read presenter.getInputFilter()
                        presenterInputFilter = Presenter.getInputFilter();
                    }
            }
            if (((dirtyFlags & 0x244L) != 0)) {

                    if (Presenter != null) {
                        // read presenter.unit
                        presenterUnit = Presenter.getUnit();
                    }
            }
        }
        if ((dirtyFlags & 0x20cL) != 0) {

            this.mboundView1.setHint(presenterTextInputHint);
        }
        if ((dirtyFlags & 0x214L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, textTargetGoal);
        }
        if ((dirtyFlags & 0x224L) != 0) {

            de.obsania.connect.utils.bindings.EditTextBindings.addInputFilter(this.mboundView1, presenterInputFilter);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            de.obsania.connect.utils.bindings.EditTextBindings.setOnTextChangedListener(this.mboundView1, presenterOnValueChangedListenerAndroidTextAttrChanged);
            de.obsania.connect.utils.bindings.TwinButtonBinding.setClickListener(this.mboundView8, presenterOnTwinButtonClickedAndroidxDatabindingInverseAdapter);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, presenterUnit);
        }
        if ((dirtyFlags & 0x206L) != 0) {

            // The next button is enabled only while mCanContinue is true; it stays disabled when
            // the presenter or its observable is null.
            this.mboundView3.setEnabled(mCanContinue);
        }
        // Runs only after invalidateAll: the click callback and the two button labels taken from
        // string resources do not depend on the presenter.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView3.setOnClickListener(mNextClickCallback);
            de.obsania.connect.utils.bindings.TwinButtonBinding.setLeftButtonText(this.mboundView8, this.mboundView8.getResources().getString(R.string.button_not_no));
            de.obsania.connect.utils.bindings.TwinButtonBinding.setRightButtonText(this.mboundView8, this.mboundView8.getResources().getString(R.string.options_alarm_delete_yes));
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // One unboxed flag drives both the overlay view's visibility and the sliding panel's
            // state, so the two always change together.
            this.mboundView4.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(androidxDatabindingViewDataBindingSafeUnboxMSliderExpanded));
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxMSliderExpanded);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, sliderTitle);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, deleteGoalConfirmationText);
        }
    }

    /**
     * sourceId is not examined because the constructor creates only one callback, with id 1; a
     * click reaches onNextClick only while a presenter is bound and is otherwise dropped.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        de.obsania.connect.presenter.AddGoalValuePresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onNextClick();
        }
    }
}
