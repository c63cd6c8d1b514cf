/*
 * Connects an add-goal slider layout to an AddGoalSliderPresenter. It holds the layout's twelve
 * views, watches the presenter and four of its observable fields, and copies their values into
 * text views, an image, a seek bar, a button and a sliding panel. Change callbacks only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. Until setPresenter is called, every read falls back
 * to null, zero or false, and a click on the button enabled by mCanContinue is passed on to the
 * presenter's onNextClick.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.generated.callback.OnClickListener;

/**
 * Implements the click listener interface so the single shared listener mCallback211 can report
 * clicks back into this binding.
 */
public class FragmentAddGoalSliderBindingImpl extends FragmentAddGoalSliderBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings is given no included layouts and no extra id-to-index mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Each bit marks one changed source: 0x1 goal value, 0x2 goal hint, 0x4 slider-expanded flag,
     * 0x8 can-continue flag, 0x10 the presenter itself, 0x20 to 0x800 single presenter properties,
     * and 0x1000 a full refresh. The all-ones start value is replaced by 0x1000 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The number in each view field name is that view's index in the bindings array returned by
     * mapBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView10;
    @NonNull
    private final de.obsania.connect.ui.views.TwinButtonLayout mboundView11;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView2;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;
    @NonNull
    private final android.widget.SeekBar mboundView4;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView5;
    /**
     * Enabled only while mCanContinue is true, and its clicks go through mCallback211.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    /**
     * Opened or closed from mSliderExpanded, the same flag that shows or hides mboundView7.
     */
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView8;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback211;

    public FragmentAddGoalSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 12 as the view count, so bindings holds indices 0 to 11, one for each view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAddGoalSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves the observer slots 0 to 4 used by updateRegistration and onFieldChange:
        // four observable fields plus the presenter.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, so no view keeps the tag it had in
        // the layout.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (de.obsania.connect.ui.views.TwinButtonLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.SeekBar) bindings[4];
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
        // Links the root view to this binding, so DataBindingUtil can find the binding again from
        // the root.
        setRootTag(root);
        // listeners
        mCallback211 = new OnClickListener(this, 1);
        // Runs last, after every view field is assigned, because it schedules the first
        // executeBindings, which writes to those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x1000 is part of every mask in executeBindings, so
                // this single bit forces every view, including the fixed button texts, to be set
                // on the next pass.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that exists before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than 111 returns false, which tells the caller that this layout
        // has no such variable.
        boolean variableSet = true;
        // 111: presenter variable id
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.AddGoalSliderPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.AddGoalSliderPresenter Presenter) {
        // Slot 4 moves observation to the new presenter, so its property changes reach
        // onChangePresenter and the old presenter's changes no longer do.
        updateRegistration(4, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x10 is in every presenter-dependent mask. Swapping presenters therefore reloads all
            // presenter values and re-registers slots 0 to 3 on the new presenter's observables.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that property 111, the presenter, changed.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks for a rebind,
        // and false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMGoalValue((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangePresenterMGoalHint((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangePresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePresenterMCanContinue((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePresenter((de.obsania.connect.presenter.AddGoalSliderPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMGoalValue(de.renvivex.mvplib.util.ObservableString PresenterMGoalValue, int fieldId) {
        // fieldId 0 stands for the whole observable changing. It sets 0x1, which the 0x1011 mask
        // turns into a new goal value text on mboundView3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMGoalHint(de.renvivex.mvplib.util.ObservableString PresenterMGoalHint, int fieldId) {
        // Sets 0x2, read through the 0x1012 mask to refresh the hint text on mboundView5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSliderExpanded(androidx.databinding.ObservableBoolean PresenterMSliderExpanded, int fieldId) {
        // Sets 0x4, read through the 0x1014 mask to update both mboundView7's visibility and the
        // panel state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCanContinue(androidx.databinding.ObservableBoolean PresenterMCanContinue, int fieldId) {
        // Sets 0x8, read through the 0x1018 mask to enable or disable mboundView6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.AddGoalSliderPresenter Presenter, int fieldId) {
        // Each presenter property id maps to one bit. 0 (whole presenter) maps to 0x10, which
        // reloads everything. 43 maps to 0x20 (goal image), 44 to 0x40 (goal text), 73 to 0x80
        // (seek bar max), 130 to 0x100 (start progress), 101 to 0x200 (seek bar listener), 128 to
        // 0x400 (slider title) and 29 to 0x800 (delete confirmation text).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 101) {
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
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Any other property id leaves the flags untouched and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step. A change that arrives while views
            // are being set then marks fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterMGoalValueGet = null;
        de.renvivex.mvplib.util.ObservableString presenterMGoalValue = null;
        java.lang.String presenterMGoalHintGet = null;
        int presenterMaxSeekBarValue = 0;
        int presenterStartProgress = 0;
        java.lang.String presenterDeleteGoalConfirmationText = null;
        de.renvivex.mvplib.util.ObservableString presenterMGoalHint = null;
        // Read once into a local so the whole pass works on one presenter even if setPresenter
        // runs meanwhile.
        de.obsania.connect.presenter.AddGoalSliderPresenter Presenter = mPresenter;
        java.lang.String presenterSliderTitle = null;
        android.graphics.drawable.Drawable presenterGoalImage = null;
        boolean presenterMSliderExpandedGet = false;
        boolean presenterMCanContinueGet = false;
        androidx.databinding.ObservableBoolean presenterMCanContinue = null;
        androidx.databinding.ObservableBoolean presenterMSliderExpanded = null;
        android.widget.SeekBar.OnSeekBarChangeListener presenterOnSeekBarValueChangedListener = null;
        java.lang.String presenterGoalText = null;
        de.obsania.connect.ui.views.TwinButtonLayout.TwinButtonClickListener presenterOnTwinButtonClicked = null;

        // 0x1fff covers all thirteen bits. This first phase only reads values, and the second
        // phase below writes them into views.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Each mask is one property bit plus 0x10 (presenter replaced) plus 0x1000 (full
            // refresh). For example, 0x1011 is 0x1 | 0x10 | 0x1000, so a new goal string, a new
            // presenter or invalidateAll each reload the value.
            if ((dirtyFlags & 0x1011L) != 0) {

                    // With a null presenter every read in this phase is skipped and the locals
                    // keep their defaults: null texts, image and listeners, 0 for both seek bar
                    // values and false for both flags.
                    if (Presenter != null) {
                        // read Presenter.mGoalValue
                        presenterMGoalValue = Presenter.mGoalValue;
                    }
                // Registers even when the field is null. This points slot 0 at whatever field the
                // current presenter holds, so a replaced presenter's field is no longer watched.
                updateRegistration(0, presenterMGoalValue);


                    if (presenterMGoalValue != null) {
                        // read Presenter.mGoalValue.get()
                        presenterMGoalValueGet = presenterMGoalValue.get();
                    }
            }
            if ((dirtyFlags & 0x1012L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.mGoalHint
                        presenterMGoalHint = Presenter.mGoalHint;
                    }
                updateRegistration(1, presenterMGoalHint);


                    if (presenterMGoalHint != null) {
                        // read Presenter.mGoalHint.get()
                        presenterMGoalHintGet = presenterMGoalHint.get();
                    }
            }
            if ((dirtyFlags & 0x1110L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.startProgress
                        presenterStartProgress = Presenter.getStartProgress();
                    }
            }
            if ((dirtyFlags & 0x1090L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.maxSeekBarValue
                        presenterMaxSeekBarValue = Presenter.getMaxSeekBarValue();
                    }
            }
            if ((dirtyFlags & 0x1014L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.mSliderExpanded
                            presenterMSliderExpanded = Presenter.mSliderExpanded;
                        }
                updateRegistration(2, presenterMSliderExpanded);


                        if (presenterMSliderExpanded != null) {
                            // read Presenter.mSliderExpanded.get()
                            presenterMSliderExpandedGet = presenterMSliderExpanded.get();
                        }
            }
            // No property bit is tied to onTwinButtonClicked, so the listener is fetched again
            // only on a presenter change or a full refresh.
            if ((dirtyFlags & 0x1010L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.onTwinButtonClicked
                        presenterOnTwinButtonClicked = Presenter.onTwinButtonClicked();
                    }
            }
            if ((dirtyFlags & 0x1410L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.sliderTitle
                        presenterSliderTitle = Presenter.getSliderTitle();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.deleteGoalConfirmationText
                        presenterDeleteGoalConfirmationText = Presenter.getDeleteGoalConfirmationText();
                    }
            }
            if ((dirtyFlags & 0x1018L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.mCanContinue
                            presenterMCanContinue = Presenter.mCanContinue;
                        }
                updateRegistration(3, presenterMCanContinue);


                        if (presenterMCanContinue != null) {
                            // read Presenter.mCanContinue.get()
                            presenterMCanContinueGet = presenterMCanContinue.get();
                        }
            }
            if ((dirtyFlags & 0x1030L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.goalImage
                        presenterGoalImage = Presenter.getGoalImage();
                    }
            }
            if ((dirtyFlags & 0x1050L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.goalText
                        presenterGoalText = Presenter.getGoalText();
                    }
            }
            if ((dirtyFlags & 0x1210L) != 0) {

                    if (Presenter != null) {
                        // read Presenter.onSeekBarValueChangedListener
                        presenterOnSeekBarValueChangedListener = Presenter.getOnSeekBarValueChangedListener();
                    }
            }
        }
        if ((dirtyFlags & 0x1030L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, presenterGoalImage);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, presenterDeleteGoalConfirmationText);
        }
        // These two texts and the button listener depend on no presenter data. They are set only
        // on a full refresh: once after construction and after any later invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0) {

            de.obsania.connect.utils.bindings.TwinButtonBinding.setLeftButtonText(this.mboundView11, this.mboundView11.getResources().getString(R.string.button_not_no));
            de.obsania.connect.utils.bindings.TwinButtonBinding.setRightButtonText(this.mboundView11, this.mboundView11.getResources().getString(R.string.options_alarm_delete_yes));
            this.mboundView6.setOnClickListener(mCallback211);
        }
        if ((dirtyFlags & 0x1010L) != 0) {

            de.obsania.connect.utils.bindings.TwinButtonBinding.setClickListener(this.mboundView11, presenterOnTwinButtonClicked);
        }
        if ((dirtyFlags & 0x1050L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, presenterGoalText);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, presenterMGoalValueGet);
        }
        // The max is applied before the progress below because a SeekBar clamps progress to its
        // current max. With an old max of 100, a new max of 200 and a start progress of 150,
        // setting progress first would leave it at 100.
        if ((dirtyFlags & 0x1090L) != 0) {

            this.mboundView4.setMax(presenterMaxSeekBarValue);
        }
        if ((dirtyFlags & 0x1110L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.mboundView4, presenterStartProgress);
        }
        if ((dirtyFlags & 0x1210L) != 0) {

            // Reinstalls the presenter's seek bar listener whenever the presenter or its listener
            // property (0x200) changes.
            de.obsania.connect.utils.bindings.SeekBarBinding.onSeekBarValueChange(this.mboundView4, presenterOnSeekBarValueChangedListener);
        }
        if ((dirtyFlags & 0x1012L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, presenterMGoalHintGet);
        }
        if ((dirtyFlags & 0x1018L) != 0) {

            this.mboundView6.setEnabled(presenterMCanContinueGet);
        }
        if ((dirtyFlags & 0x1014L) != 0) {

            // Both views follow the same flag, so mboundView7's visibility and the panel state
            // always change together.
            this.mboundView7.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMSliderExpandedGet));
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.mboundView8, presenterMSliderExpandedGet);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, presenterSliderTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The presenter is read once, and a click while no presenter is set does nothing. sourceId
        // is not checked because mCallback211, created with id 1, is the only listener.
        de.obsania.connect.presenter.AddGoalSliderPresenter Presenter = mPresenter;
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;



        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {



            Presenter.onNextClick();
        }
    }
}
