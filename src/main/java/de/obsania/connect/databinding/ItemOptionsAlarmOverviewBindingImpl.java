/*
 * Keeps one alarm-overview row in step with an OptionsAlarmOverviewItemPresenter: a title text, a
 * time text, a days text, and a switch whose checked state and change listener come from the
 * presenter. Setting the presenter, or a change in its observable mEnabled, mTime, mTitle or mDays
 * fields, only sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes those
 * bits and rewrites just the views they cover. Each observable is watched through a numbered slot
 * from 0 to 4, and onFieldChange maps a slot's notification back to its bit.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.ui.templates.CustomFontTextView;

public class ItemOptionsAlarmOverviewBindingImpl extends ItemOptionsAlarmOverviewBinding  {

    /**
     * Both tables are null: the layout has no included layouts and no views bound only by id, so
     * mapBindings relies on the views' binding tags.
     */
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
    private final RelativeLayout mboundView0;
    @NonNull
    private final CustomFontTextView mboundView1;
    @NonNull
    private final CustomFontTextView mboundView3;
    @NonNull
    private final android.widget.Switch mboundView4;

    /**
     * mapBindings returns 5 views indexed by tag: 0 is the root RelativeLayout, 1 and 3 are text
     * views, 2 is the time text handed to the superclass as optionsAlarmTime, and 4 is the switch.
     */
    public ItemOptionsAlarmOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemOptionsAlarmOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 5 is the number of observable slots, 0 through 4, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 5
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2]
            );
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Switch) bindings[4];
        this.mboundView4.setTag(null);
        this.optionsAlarmTime.setTag(null);
        // Records this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view. With no presenter
        // yet, the texts get null and the switch gets false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask in executeBindings, so this one bit makes the
                // next pass read and apply every value. That is why it can replace the flags
                // instead of OR-ing into them.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is waiting for executeBindings, which clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 111 is the only variable id this binding accepts, and it goes to the presenter. Any
        // other id is left alone and reported with false.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter Presenter) {
        // Moves slot 3 to the new presenter, so its own property notifications reach
        // onChangePresenter instead of those of the previous one.
        updateRegistration(3, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 is in all five per-view masks, so a new presenter refreshes the title, time,
            // days, checked state and switch listener.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the presenter variable changed, then schedules the
        // rebind.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 mEnabled, 1 mTime, 2 mTitle, 3 the
        // presenter, 4 mDays. A true result means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterMTime((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangePresenterMTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangePresenter((de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter) object, fieldId);
            case 4 :
                return onChangePresenterMDays((de.obsania.connect.utils.bindings.ObservableSpannableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMEnabled(androidx.databinding.ObservableBoolean PresenterMEnabled, int fieldId) {
        // Field id 0 is the general change an ObservableBoolean sends when set. Any other id is
        // ignored and reported as false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTime(de.renvivex.mvplib.util.ObservableString PresenterMTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTitle(de.renvivex.mvplib.util.ObservableString PresenterMTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter Presenter, int fieldId) {
        // A general change on the presenter sets the same bit as setPresenter, so every field is
        // re-read and every observable re-registered.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMDays(de.obsania.connect.utils.bindings.ObservableSpannableString PresenterMDays, int fieldId) {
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
        // Copies and clears the bits under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean PresenterMEnabledGet = false;
        java.lang.String PresenterMTimeGet = null;
        java.lang.String PresenterMTitleGet = null;
        de.obsania.connect.presenter.models.OptionsAlarmOverviewItemPresenter Presenter = mPresenter;
        android.widget.CompoundButton.OnCheckedChangeListener PresenterOnCheckedChangeListener = null;
        androidx.databinding.ObservableBoolean PresenterMEnabled = null;
        android.text.SpannableString PresenterMDaysGet = null;
        de.obsania.connect.utils.bindings.ObservableSpannableString PresenterMDays = null;
        de.renvivex.mvplib.util.ObservableString PresenterMTime = null;
        de.renvivex.mvplib.util.ObservableString PresenterMTitle = null;

        // 0x7f covers all seven bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x7fL) != 0) {

                // 0x49 is 0x40 (full refresh), 0x8 (presenter) or 0x1 (mEnabled). For example, a
                // plain mEnabled change leaves dirtyFlags at 0x1. That hits this block and the
                // matching setter below, but nothing else, since 0x1 AND-ed with 0x4a, 0x4c, 0x58
                // or 0x68 is 0.
                if ((dirtyFlags & 0x49L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.mEnabled
                            PresenterMEnabled = Presenter.mEnabled;
                        }
                        // Re-registering on each pass keeps slot 0 on whatever ObservableBoolean
                        // the presenter holds now, so a replaced mEnabled is watched instead of
                        // the old one.
                        updateRegistration(0, PresenterMEnabled);

                        if (PresenterMEnabled != null) {
                            // read Presenter.mEnabled.get()
                            PresenterMEnabledGet = PresenterMEnabled.get();
                        }
                }
                // 0x4a is 0x40, 0x8 or 0x2 (mTime). Without a presenter, PresenterMTimeGet stays
                // null and the time text is set to null.
                if ((dirtyFlags & 0x4aL) != 0) {

                        if (Presenter != null) {
                            // read Presenter.mTime
                            PresenterMTime = Presenter.mTime;
                        }
                        updateRegistration(1, PresenterMTime);

                        if (PresenterMTime != null) {
                            // read Presenter.mTime.get()
                            PresenterMTimeGet = PresenterMTime.get();
                        }
                }
                // 0x4c adds 0x4 (mTitle) to the full-refresh and presenter bits.
                if ((dirtyFlags & 0x4cL) != 0) {

                        if (Presenter != null) {
                            // read Presenter.mTitle
                            PresenterMTitle = Presenter.mTitle;
                        }
                        updateRegistration(2, PresenterMTitle);

                        if (PresenterMTitle != null) {
                            // read Presenter.mTitle.get()
                            PresenterMTitleGet = PresenterMTitle.get();
                        }
                }
                // 0x58 pairs 0x10 (mDays) with 0x40 and 0x8.
                if ((dirtyFlags & 0x58L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.mDays
                            PresenterMDays = Presenter.mDays;
                        }
                        updateRegistration(4, PresenterMDays);

                        if (PresenterMDays != null) {
                            // read Presenter.mDays.get()
                            PresenterMDaysGet = PresenterMDays.get();
                        }
                }
                // 0x68 pairs 0x20 with 0x40 and 0x8. The listener comes from a getter, not an
                // observable field, so no slot is registered for it. It is re-read only on these
                // bits.
                if ((dirtyFlags & 0x68L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.onCheckedChangeListener
                            PresenterOnCheckedChangeListener = Presenter.getOnCheckedChangeListener();
                        }
                }
        }
        // Each setter uses the same mask as its read, so a view is written only when its value was
        // just read. Locals whose block did not run still hold their null or false defaults.
        if ((dirtyFlags & 0x4cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, PresenterMTitleGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, PresenterMDaysGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // mEnabled drives the checked state one way only; this binding adds no inverse
            // listener to write toggles back into mEnabled.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, PresenterMEnabledGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // When there is no presenter, a null listener is passed here.
            de.obsania.connect.utils.bindings.SwitchBinding.setOnCheckedChangedListener(this.mboundView4, PresenterOnCheckedChangeListener);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // optionsAlarmTime is the superclass's public view from tag 2, written only on the
            // 0x4a bits.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionsAlarmTime, PresenterMTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): Presenter.mEnabled
        flag 1 (0x2L): Presenter.mTime
        flag 2 (0x4L): Presenter.mTitle
        flag 3 (0x8L): Presenter
        flag 4 (0x10L): Presenter.mDays
        flag 5 (0x20L): Presenter.onCheckedChangeListener
        flag 6 (0x40L): null
    flag mapping end*/
}
