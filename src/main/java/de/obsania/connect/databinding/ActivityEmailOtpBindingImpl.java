/*
 * Concrete binding for activity_email_otp that shows an EmailOTPPresenter's texts and visibility
 * flags and routes three clicks back to it. setOtpPresenter and the two observed ObservableBoolean
 * fields each set a bit in mDirtyFlags and request a rebind. executeBindings then reads the
 * presenter once, computes only the values whose bits are set and writes them to the views. Click
 * listeners are fixed wrapper objects made in the constructor and attached only on the invalidate
 * pass; each carries a source id that _internalCallbackOnClick switches on to call the matching
 * presenter method. The fragment variable is stored but never read here.
 */
package de.obsania.connect.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.renvivex.mvplib.bindings.BindingConversions;
import de.obsania.connect.presenter.EmailOTPPresenter;
import de.obsania.connect.utils.bindings.EditTextBindings;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

public class ActivityEmailOtpBindingImpl extends ActivityEmailOtpBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so all seven views are located by their layout tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to the single
     * invalidate bit 0x10.
     */
    private  long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 6 is the skip button, which has no field in the base class; its visibility follows
     * mSkipButtonVisible.
     */
    private final androidx.appcompat.widget.AppCompatButton mboundView6;
    /**
     * Each wrapper is built once with this binding and a source id: 1 for resend, 2 for verify, 3
     * for skip.
     */
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback73;
    private final android.view.View.OnClickListener mCallback71;

    public ActivityEmailOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEmailOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 covers slot 0 for the skip-visibility observable, slot 1 for the
        // presenter and slot 2 for the progress observable, matching onFieldChange; array slots 1
        // to 5 are progress bar, header, OTP field, resend label and submit button.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (de.obsania.connect.ui.views.OtpEditText) bindings[3]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            );
        // Clears the tags that were used to find each view while mapping.
        this.buttonSubmit.setTag(null);
        this.etOtp.setTag(null);
        this.headerTitle.setTag(null);
        this.levelResend.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.mboundView6.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback72 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback73 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback71 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with bit 0x10 only; that bit is part of every mask
        // executeBindings tests, so each view is written once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (41 == variableId) {
            setFragment((de.obsania.connect.ui.fragments.VerifyEmailOtpFragment) variable);
        }
        else if (107 == variableId) {
            setOtpPresenter((de.obsania.connect.presenter.EmailOTPPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable de.obsania.connect.ui.fragments.VerifyEmailOtpFragment Fragment) {
        // No dirty bit, notification or rebind, because no binding expression below uses the
        // fragment.
        this.mFragment = Fragment;
    }
    @Override
    public void setOtpPresenter(@Nullable de.obsania.connect.presenter.EmailOTPPresenter OtpPresenter) {
        // Observation slot 1 now follows this presenter, so its changes with field id 0 set bit
        // 0x2 through onChangePresenter.
        updateRegistration(1, OtpPresenter);
        this.mOtpPresenter = OtpPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Same id that setVariable maps to the presenter.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Sent by whichever observable was last registered in slot 0; executeBindings
                // re-registers it on each pass that reads it.
                return onChangeOtpPresenterMSkipButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeOtpPresenter((de.obsania.connect.presenter.EmailOTPPresenter) object, fieldId);
            case 2 :
                return onChangeOtpPresenterMProgressBarVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOtpPresenterMSkipButtonVisible(androidx.databinding.ObservableBoolean OtpPresenterMSkipButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtpPresenter(de.obsania.connect.presenter.EmailOTPPresenter OtpPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtpPresenterMProgressBarVisible(androidx.databinding.ObservableBoolean OtpPresenterMProgressBarVisible, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailOTPPresenter otpPresenter = mOtpPresenter;
        Spanned otpPresenterMTextResend = null;
        Spanned otpPresenterMTextVerifyEmail = null;
        ObservableBoolean otpPresenterMSkipButtonVisible = null;
        boolean otpPresenterMSkipButtonVisibleGet = false;
        ObservableBoolean otpPresenterMProgressBarVisible = null;
        String otpPresenterMTextOtp = null;
        OnTextChangedListener otpPresenterGetOTPChangedListener = null;
        boolean otpPresenterMProgressBarVisibleGet = false;

        // 0x17 joins every bit feeding a computed value: skip 0x1, presenter 0x2, progress 0x4 and
        // invalidate 0x10.
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x12 means presenter or invalidate; the texts and OTP listener are recomputed only
            // then, since nothing observes them one by one, and a null presenter leaves all four
            // null for the views.
            if ((dirtyFlags & 0x12L) != 0) {
                if (otpPresenter != null) {
                    otpPresenterMTextResend = otpPresenter.mTextResend();
                    otpPresenterMTextVerifyEmail = otpPresenter.mTextVerifyEmail();
                    otpPresenterGetOTPChangedListener = otpPresenter.getOTPChangedListener();
                    otpPresenterMTextOtp = otpPresenter.mTextOtp();
                }
            }
            // Example: only the skip observable changed, so the flags are 0x1; this block runs
            // while the 0x12 and 0x16 blocks are skipped.
            if ((dirtyFlags & 0x13L) != 0) {
                if (otpPresenter != null) {
                    otpPresenterMSkipButtonVisible = otpPresenter.mSkipButtonVisible;
                }
                // Re-registering on each pass makes slot 0 watch the current presenter's
                // observable, so replacing the presenter also replaces what is observed.
                updateRegistration(0, otpPresenterMSkipButtonVisible);

                if (otpPresenterMSkipButtonVisible != null) {
                    // With no presenter or no observable the value stays false.
                    otpPresenterMSkipButtonVisibleGet = otpPresenterMSkipButtonVisible.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (otpPresenter != null) {
                    otpPresenterMProgressBarVisible = otpPresenter.mProgressBarVisible;
                }
                updateRegistration(2, otpPresenterMProgressBarVisible);

                if (otpPresenterMProgressBarVisible != null) {
                    otpPresenterMProgressBarVisibleGet = otpPresenterMProgressBarVisible.get();
                }
            }
        }
        // Listeners read mOtpPresenter when clicked, so they are attached only on the invalidate
        // pass and not again when the presenter changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.buttonSubmit.setOnClickListener(mCallback72);
            this.levelResend.setOnClickListener(mCallback71);
            this.mboundView6.setOnClickListener(mCallback73);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.etOtp, otpPresenterMTextOtp);
            // The listener object is taken from the presenter on every 0x12 pass, so a new
            // presenter brings its own listener.
            EditTextBindings.setOnTextChangedListener(this.etOtp, otpPresenterGetOTPChangedListener);
            TextViewBindingAdapter.setText(this.headerTitle, otpPresenterMTextVerifyEmail);
            TextViewBindingAdapter.setText(this.levelResend, otpPresenterMTextResend);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.mboundView6.setVisibility(BindingConversions.convertBooleanToVisibility(otpPresenterMSkipButtonVisibleGet));
        }
        // 0x16 is progress observable 0x4, presenter 0x2 or invalidate 0x10.
        if ((dirtyFlags & 0x16L) != 0) {
            this.progressBar.setVisibility(BindingConversions.convertBooleanToVisibility(otpPresenterMProgressBarVisibleGet));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the constructor: 1 is the resend label, 2 the submit button, 3 the
        // skip button.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                de.obsania.connect.presenter.EmailOTPPresenter otpPresenter = mOtpPresenter;
                // otpPresenter != null
                boolean otpPresenterJavaLangObjectNull = false;



                otpPresenterJavaLangObjectNull = (otpPresenter) != (null);
                // A click before any presenter is set, or after it is set to null, does nothing.
                if (otpPresenterJavaLangObjectNull) {



                    otpPresenter.onVerifyClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                de.obsania.connect.presenter.EmailOTPPresenter otpPresenter = mOtpPresenter;
                // otpPresenter != null
                boolean otpPresenterJavaLangObjectNull = false;



                otpPresenterJavaLangObjectNull = (otpPresenter) != (null);
                if (otpPresenterJavaLangObjectNull) {



                    // Reached from the skip button, whose visibility mirrors mSkipButtonVisible.
                    otpPresenter.onSkipClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                de.obsania.connect.presenter.EmailOTPPresenter otpPresenter = mOtpPresenter;
                // otpPresenter != null
                boolean otpPresenterJavaLangObjectNull = false;



                otpPresenterJavaLangObjectNull = (otpPresenter) != (null);
                if (otpPresenterJavaLangObjectNull) {



                    // Reached from the levelResend label.
                    otpPresenter.onResendClicked();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): otpPresenter.mSkipButtonVisible
        flag 1 (0x2L): otpPresenter
        flag 2 (0x4L): otpPresenter.mProgressBarVisible
        flag 4 (0x10L): null
    flag mapping end*/
}
