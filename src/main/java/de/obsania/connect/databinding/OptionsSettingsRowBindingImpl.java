/*
 * Binds the options_settings_row layout to an OptionsDeviceSettingsRowPresenter: its title and
 * selected option fill two text views, and two booleans drive the CheckBox. Setting the presenter
 * or any of its four observables sets a bit in mDirtyFlags. executeBindings then re-reads only the
 * affected members, re-registers their listeners and updates only the matching views. Bit 1
 * (presenter) and bit 5 (invalidateAll) are in every mask, so replacing the presenter refreshes
 * the whole row. The CheckBox and the selected-option text get opposite visibility inputs from one
 * boolean.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class OptionsSettingsRowBindingImpl extends OptionsSettingsRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Shows mTitle.
     */
    @NonNull
    private final CustomFontTextView mboundView1;
    /**
     * Shows mSelectedOption, and is made visible with the inverse of mCheckBoxVisible.
     */
    @NonNull
    private final CustomFontTextView mboundView2;

    public OptionsSettingsRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views. Index 3 is the CheckBox, which goes to the base class's
        // public field, and indices 0 to 2 are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OptionsSettingsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, local field ids 0 to 4.
        super(bindingComponent, root, 5
            , (android.widget.CheckBox) bindings[3]
        );
        this.checkBox.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 5 (0x20) is set, but every mask in executeBindings includes it, so the
                // next pass refreshes all views.
                mDirtyFlags = 0x20L;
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
            // Answers only variable id 111, the presenter. Other ids return false.
            if (111 == variableId) {
                setPresenter((de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter Presenter) {
        // The presenter occupies slot 1, between mTitle (0) and mSelectedOption (2), so its bit is
        // 0x2.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registered slot to its typed handler. Each handler sets its bit only for
        // fieldId 0, the whole-object change. Other ids and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter) object, fieldId);
            case 2 :
                return onChangePresenterMSelectedOption((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangePresenterMCheckBoxVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePresenterMCheckboxActive((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMTitle(de.renvivex.mvplib.util.ObservableString PresenterMTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSelectedOption(de.renvivex.mvplib.util.ObservableString PresenterMSelectedOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCheckBoxVisible(androidx.databinding.ObservableBoolean PresenterMCheckBoxVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCheckboxActive(androidx.databinding.ObservableBoolean PresenterMCheckboxActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change during the pass starts
            // a new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.models.OptionsDeviceSettingsRowPresenter Presenter = mPresenter;
        boolean PresenterMCheckBoxVisibleGetNot = false;
        boolean PresenterMCheckboxActiveGet = false;
        java.lang.String PresenterMTitleGet = null;
        java.lang.String PresenterMSelectedOptionGet = null;
        boolean PresenterMCheckBoxVisibleGet = false;

        // 0x3f covers bits 0 to 5.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x23 is bit 0 (mTitle) plus bit 1 (presenter) plus bit 5 (invalidate).
            if ((dirtyFlags & 0x23L) != 0) {
                ObservableString PresenterMTitle = null;
                if (Presenter != null) {
                    // read Presenter.mTitle
                    PresenterMTitle = Presenter.mTitle;
                }
                updateRegistration(0, PresenterMTitle);

                if (PresenterMTitle != null) {
                    // read Presenter.mTitle.get()
                    PresenterMTitleGet = PresenterMTitle.get();
                }
            }

            // 0x26 is bit 2 (mSelectedOption) plus bits 1 and 5.
            if ((dirtyFlags & 0x26L) != 0) {
                ObservableString PresenterMSelectedOption = null;
                if (Presenter != null) {
                    // read Presenter.mSelectedOption
                    PresenterMSelectedOption = Presenter.mSelectedOption;
                }
                updateRegistration(2, PresenterMSelectedOption);

                if (PresenterMSelectedOption != null) {
                    // read Presenter.mSelectedOption.get()
                    PresenterMSelectedOptionGet = PresenterMSelectedOption.get();
                }
            }

            // 0x2a is bit 3 plus bits 1 and 5. The negation is computed in the same branch, so
            // both visibility inputs always come from one read. With a null presenter the CheckBox
            // gets false and the text gets true.
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableBoolean PresenterMCheckBoxVisible = null;
                if (Presenter != null) {
                    // read Presenter.mCheckBoxVisible
                    PresenterMCheckBoxVisible = Presenter.mCheckBoxVisible;
                }
                updateRegistration(3, PresenterMCheckBoxVisible);

                if (PresenterMCheckBoxVisible != null) {
                    // read Presenter.mCheckBoxVisible.get()
                    PresenterMCheckBoxVisibleGet = PresenterMCheckBoxVisible.get();
                }

                // read !Presenter.mCheckBoxVisible.get()
                PresenterMCheckBoxVisibleGetNot = !PresenterMCheckBoxVisibleGet;
            }

            // 0x32 is bit 4 plus bits 1 and 5. Without a presenter the box is set unchecked.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean PresenterMCheckboxActive = null;
                if (Presenter != null) {
                    // read Presenter.mCheckboxActive
                    PresenterMCheckboxActive = Presenter.mCheckboxActive;
                }
                updateRegistration(4, PresenterMCheckboxActive);

                if (PresenterMCheckboxActive != null) {
                    // read Presenter.mCheckboxActive.get()
                    PresenterMCheckboxActiveGet = PresenterMCheckboxActive.get();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Only the checked state is pushed to the CheckBox, and no listener is attached, so
            // user taps are not written back to mCheckboxActive.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, PresenterMCheckboxActiveGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Both visibilities go through convertBooleanToVisibility with opposite inputs. For
            // example, mCheckBoxVisible true gives the CheckBox true and mboundView2 false.
            this.checkBox.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(PresenterMCheckBoxVisibleGet));
            this.mboundView2.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(PresenterMCheckBoxVisibleGetNot));
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // mboundView1 text changes only under bits 0, 1 or 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, PresenterMTitleGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // mboundView2's text and its visibility depend on different bits, so either can change
            // without the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, PresenterMSelectedOptionGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter.mTitle
        flag 1 (0x2L): Presenter
        flag 2 (0x4L): Presenter.mSelectedOption
        flag 3 (0x8L): Presenter.mCheckBoxVisible
        flag 4 (0x10L): Presenter.mCheckboxActive
        flag 5 (0x20L): null
    flag mapping end*/
}
