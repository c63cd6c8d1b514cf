/*
 * Connects one device row to an OptionsDevicesRowPresenter. It locates the row's views once, then
 * watches eleven observable slots: the presenter itself plus ten of its observable fields. It
 * pushes their values into texts, colors, icons and visibilities. Setters and change callbacks
 * only set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those
 * bits and refreshes only the views whose bits are set. Each per-field mask combines the field's
 * own bit, the presenter bit 0x10 and the full-refresh bit 0x800, so replacing the presenter or
 * calling invalidateAll refreshes every view that field feeds. Three click listeners are attached
 * once and forward to whichever presenter is current when the click happens.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.BR;
import de.obsania.connect.R;

/**
 * Implementing Listener lets the three OnClickListener objects route clicks back into
 * _internalCallbackOnClick, each tagged with its own numeric source id.
 */
public class OptionsDevicesRowBindingImpl extends OptionsDevicesRowBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that take no expression here are found by their id and stored at the given index
        // of the bindings array, so the swipe container and its two layers land at 15, 16 and 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 15);
        sViewsWithIds.put(R.id.delete_layout, 16);
        sViewsWithIds.put(R.id.front_layout, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Each callback carries a source id of 1, 2 or 3; _internalCallbackOnClick maps that id to a
     * presenter method.
     */
    @Nullable
    private final View.OnClickListener mCallback198;
    @Nullable
    private final View.OnClickListener mCallback199;
    @Nullable
    private final View.OnClickListener mCallback200;

    public OptionsDevicesRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 18 entries, one per tracked
        // view, which the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private OptionsDevicesRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, matching the localFieldId values 0 to 10 used by
        // updateRegistration and onFieldChange. Each array index here must match the position
        // mapBindings gave that view.
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[12]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[10]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (de.obsania.connect.utils.swipereveallayout.SwipeRevealLayout) bindings[15]
            );
        // Each captured view has its tag cleared once it is stored. The root instead gets this
        // binding recorded through setRootTag, so DataBindingUtil can find the binding again from
        // the root view.
        this.buttonSyncDevices.setTag(null);
        this.cardView.setTag(null);
        this.customFontTextView3.setTag(null);
        this.customFontTextView6.setTag(null);
        this.customFontTextView66.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback198 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback199 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback200 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        // Leaves only the full-refresh bit 0x800 set, so the first executeBindings runs every
        // block, including the one-time listener wiring, even before a presenter exists.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags: 0x800 alone suffices because every mask in
     * executeBindings includes it, so any pending field bits are covered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 111 is recognised and routed to setPresenter; any other id returns false
     * and changes nothing. A value under id 111 that is not an OptionsDevicesRowPresenter fails
     * the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.models.OptionsDevicesRowPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.models.OptionsDevicesRowPresenter Presenter) {
        // Points slot 4 at the new presenter and drops the listener on the previous one, so only
        // the current presenter's whole-object changes reach onChangePresenter; passing null
        // leaves the slot unregistered.
        updateRegistration(4, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x10 is in every field mask of executeBindings, so a new presenter makes the
            // next pass re-read all its fields and re-register their observables.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that the presenter property changed, then schedules
        // executeBindings instead of touching views immediately.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change on slot localFieldId to that slot's handler. Each cast relies on the
        // slot holding the type registered for it in executeBindings or setPresenter. An unknown
        // slot returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMBatterySyncColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangePresenterMBatteryVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePresenterMUserSlotVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangePresenterMBattery((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangePresenter((de.obsania.connect.presenter.models.OptionsDevicesRowPresenter) object, fieldId);
            case 5 :
                return onChangePresenterTextNameChangeDeviceOrUser((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 6 :
                return onChangePresenterMName((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 7 :
                return onChangePresenterMTextSyncColor((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangePresenterUserSlot((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 9 :
                return onChangePresenterMBatteryTextVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangePresenterTextNameDelete((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, this reacts only to fieldId BR._all, the id ObservableInt.set
     * notifies with. A notification naming one specific property returns false and leaves the bit
     * clear.
     */
    private boolean onChangePresenterMBatterySyncColor(androidx.databinding.ObservableInt PresenterMBatterySyncColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMBatteryVisible(androidx.databinding.ObservableInt PresenterMBatteryVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMUserSlotVisible(androidx.databinding.ObservableInt PresenterMUserSlotVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMBattery(de.renvivex.mvplib.util.ObservableString PresenterMBattery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-presenter change sets the same bit as setPresenter, so every view is re-read even
     * though the presenter object has not been replaced.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.models.OptionsDevicesRowPresenter Presenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterTextNameChangeDeviceOrUser(de.renvivex.mvplib.util.ObservableString PresenterTextNameChangeDeviceOrUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMName(de.renvivex.mvplib.util.ObservableString PresenterMName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTextSyncColor(androidx.databinding.ObservableInt PresenterMTextSyncColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterUserSlot(de.renvivex.mvplib.util.ObservableString PresenterUserSlot, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMBatteryTextVisible(androidx.databinding.ObservableInt PresenterMBatteryTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterTextNameDelete(de.renvivex.mvplib.util.ObservableString PresenterTextNameDelete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before any view work. A change arriving
        // during this pass therefore sets fresh bits and asks for another pass rather than being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that every value in this pass comes from one presenter, even if
        // setPresenter runs meanwhile.
        de.obsania.connect.presenter.models.OptionsDevicesRowPresenter Presenter = mPresenter;
        // These defaults are what the views receive when the presenter or one of its observables
        // is null; 0 as a visibility means View.VISIBLE.
        android.graphics.drawable.Drawable PresenterIconForChangeDeviceOrUserDrawable = null;
        int PresenterMUserSlotVisibleGet = 0;
        java.lang.String PresenterMBatteryGet = null;
        java.lang.String PresenterUserSlotGet = null;
        int PresenterMBatteryTextVisibleGet = 0;
        int PresenterMBatteryVisibleGet = 0;
        int PresenterMTextSyncColorColor = 0;
        android.graphics.drawable.Drawable PresenterBatteryIconDrawable = null;
        java.lang.String PresenterTextNameChangeDeviceOrUserGet = null;
        android.graphics.drawable.Drawable PresenterDeviceImgDrawable = null;
        android.graphics.drawable.Drawable PresenterIconForDeleteDrawable = null;
        java.lang.String PresenterMNameGet = null;
        java.lang.String PresenterSyncStatusGet = null;
        int PresenterMBatterySyncColorColor = 0;
        java.lang.String PresenterTextNameDeleteGet = null;

        // 0xfff covers all twelve flag bits, so the value reads are skipped only when nothing at
        // all is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {

            // These getters are plain calls, not observables, so they are re-read only on bit 0x10
            // (new presenter or whole-presenter change) or 0x800 (full refresh). A new icon or
            // sync status inside the same presenter is not shown until one of those happens.
            if (((dirtyFlags & 0x810L) != 0) && (Presenter != null)) {
                // read presenter.getDeviceImg()
                PresenterDeviceImgDrawable = Presenter.getDeviceImg();
                // read presenter.getIconForChangeDeviceOrUser(getRoot().getContext())
                PresenterIconForChangeDeviceOrUserDrawable = Presenter.getIconForChangeDeviceOrUser(getRoot().getContext());
                // read presenter.getIconForDelete(getRoot().getContext())
                PresenterIconForDeleteDrawable = Presenter.getIconForDelete(getRoot().getContext());
                // read presenter.getBatteryIcon()
                PresenterBatteryIconDrawable = Presenter.getBatteryIcon();
                // read presenter.getSyncStatus()
                PresenterSyncStatusGet = Presenter.getSyncStatus();
            }
            // Example: mBatterySyncColor.set sets bit 0x1, and 0x811 & 0x1 is non-zero, so this
            // block and the matching tint update run while the others are skipped. A new presenter
            // sets 0x10, which 0x811 also contains.
            if ((dirtyFlags & 0x811L) != 0) {
                androidx.databinding.ObservableInt PresenterMBatterySyncColor = null;
                if (Presenter != null) {
                    // read presenter.mBatterySyncColor
                    PresenterMBatterySyncColor = Presenter.mBatterySyncColor;
                }
                // Re-registering on every read moves slot 0 onto the current presenter's
                // observable; with a null presenter the slot is registered with null and stops
                // listening.
                updateRegistration(0, PresenterMBatterySyncColor);
                // A null presenter or observable yields 0 here; the value is looked up through the
                // root view's context resources before reaching the views.
                int PresenterMBatterySyncColorGet = PresenterMBatterySyncColor != null ? PresenterMBatterySyncColor.get() : 0;
                // the observable holds a color resource id
                PresenterMBatterySyncColorColor = getRoot().getContext().getResources().getColor(PresenterMBatterySyncColorGet);
            }
            if ((dirtyFlags & 0x812L) != 0) {
                androidx.databinding.ObservableInt PresenterMBatteryVisible = null;
                if (Presenter != null) {
                    // read presenter.mBatteryVisible
                    PresenterMBatteryVisible = Presenter.mBatteryVisible;
                }
                // The int is later passed straight to setVisibility with no mapping, so it is read
                // as a View visibility constant; slots 2 and 9 work the same way.
                updateRegistration(1, PresenterMBatteryVisible);
                if (PresenterMBatteryVisible != null) {
                    PresenterMBatteryVisibleGet = PresenterMBatteryVisible.get();
                }
            }
            if ((dirtyFlags & 0x814L) != 0) {
                androidx.databinding.ObservableInt PresenterMUserSlotVisible = null;
                if (Presenter != null) {
                    // read presenter.mUserSlotVisible
                    PresenterMUserSlotVisible = Presenter.mUserSlotVisible;
                }
                updateRegistration(2, PresenterMUserSlotVisible);
                if (PresenterMUserSlotVisible != null) {
                    PresenterMUserSlotVisibleGet = PresenterMUserSlotVisible.get();
                }
            }
            // mBattery feeds customFontTextView6, which also takes its color from mTextSyncColor
            // and its visibility from mBatteryTextVisible, each on a separate bit.
            if ((dirtyFlags & 0x818L) != 0) {
                de.renvivex.mvplib.util.ObservableString PresenterMBattery = null;
                if (Presenter != null) {
                    // read presenter.mBattery
                    PresenterMBattery = Presenter.mBattery;
                }
                updateRegistration(3, PresenterMBattery);
                if (PresenterMBattery != null) {
                    PresenterMBatteryGet = PresenterMBattery.get();
                }
            }
            if ((dirtyFlags & 0x830L) != 0) {
                de.renvivex.mvplib.util.ObservableString PresenterTextNameChangeDeviceOrUser = null;
                if (Presenter != null) {
                    // read presenter.textNameChangeDeviceOrUser
                    PresenterTextNameChangeDeviceOrUser = Presenter.textNameChangeDeviceOrUser;
                }
                updateRegistration(5, PresenterTextNameChangeDeviceOrUser);
                if (PresenterTextNameChangeDeviceOrUser != null) {
                    PresenterTextNameChangeDeviceOrUserGet = PresenterTextNameChangeDeviceOrUser.get();
                }
            }
            // mName feeds only the title text customFontTextView3.
            if ((dirtyFlags & 0x850L) != 0) {
                de.renvivex.mvplib.util.ObservableString PresenterMName = null;
                if (Presenter != null) {
                    // read presenter.mName
                    PresenterMName = Presenter.mName;
                }
                updateRegistration(6, PresenterMName);
                if (PresenterMName != null) {
                    PresenterMNameGet = PresenterMName.get();
                }
            }
            // One mTextSyncColor value colors both the battery text and the sync status text
            // mboundView8, so a single change updates both.
            if ((dirtyFlags & 0x890L) != 0) {
                androidx.databinding.ObservableInt PresenterMTextSyncColor = null;
                if (Presenter != null) {
                    // read presenter.mTextSyncColor
                    PresenterMTextSyncColor = Presenter.mTextSyncColor;
                }
                updateRegistration(7, PresenterMTextSyncColor);
                int PresenterMTextSyncColorGet = PresenterMTextSyncColor != null ? PresenterMTextSyncColor.get() : 0;
                // the observable holds a color resource id
                PresenterMTextSyncColorColor = getRoot().getContext().getResources().getColor(PresenterMTextSyncColorGet);
            }
            // userSlot and mUserSlotVisible both target customFontTextView66 but on different
            // bits, so its text and visibility refresh independently.
            if ((dirtyFlags & 0x910L) != 0) {
                de.renvivex.mvplib.util.ObservableString PresenterUserSlot = null;
                if (Presenter != null) {
                    // read presenter.userSlot
                    PresenterUserSlot = Presenter.userSlot;
                }
                updateRegistration(8, PresenterUserSlot);
                if (PresenterUserSlot != null) {
                    PresenterUserSlotGet = PresenterUserSlot.get();
                }
            }
            if ((dirtyFlags & 0xa10L) != 0) {
                androidx.databinding.ObservableInt PresenterMBatteryTextVisible = null;
                if (Presenter != null) {
                    // read presenter.mBatteryTextVisible
                    PresenterMBatteryTextVisible = Presenter.mBatteryTextVisible;
                }
                updateRegistration(9, PresenterMBatteryTextVisible);
                if (PresenterMBatteryTextVisible != null) {
                    PresenterMBatteryTextVisibleGet = PresenterMBatteryTextVisible.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                de.renvivex.mvplib.util.ObservableString PresenterTextNameDelete = null;
                if (Presenter != null) {
                    // read presenter.textNameDelete
                    PresenterTextNameDelete = Presenter.textNameDelete;
                }
                updateRegistration(10, PresenterTextNameDelete);
                if (PresenterTextNameDelete != null) {
                    PresenterTextNameDeleteGet = PresenterTextNameDelete.get();
                }
            }
        }
        // Runs only on a full refresh, which here comes only from invalidateAll. The listeners
        // never need replacing because they look up the presenter when the click happens.
        if ((dirtyFlags & 0x800L) != 0) {
            // api target 1

            this.buttonSyncDevices.setOnClickListener(mCallback200);
            this.mboundView1.setOnClickListener(mCallback198);
            this.mboundView4.setOnClickListener(mCallback199);
        }
        // Views are written only after all values are read, each guarded by the same mask as the
        // value it uses, so a view is touched only when one of its inputs may have changed.
        if ((dirtyFlags & 0x850L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customFontTextView3, PresenterMNameGet);
        }
        if ((dirtyFlags & 0x818L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customFontTextView6, PresenterMBatteryGet);
        }
        if ((dirtyFlags & 0x890L) != 0) {
            // api target 1

            this.customFontTextView6.setTextColor(PresenterMTextSyncColorColor);
            this.mboundView8.setTextColor(PresenterMTextSyncColorColor);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            // api target 1

            this.customFontTextView6.setVisibility(PresenterMBatteryTextVisibleGet);
        }
        if ((dirtyFlags & 0x814L) != 0) {
            // api target 1

            this.customFontTextView66.setVisibility(PresenterMUserSlotVisibleGet);
        }
        if ((dirtyFlags & 0x910L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customFontTextView66, PresenterUserSlotGet);
        }
        // mboundView11 gets its drawable here, but its tint and visibility come from two other
        // bits below.
        if ((dirtyFlags & 0x810L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView11, PresenterBatteryIconDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, PresenterIconForChangeDeviceOrUserDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, PresenterIconForDeleteDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, PresenterDeviceImgDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, PresenterSyncStatusGet);
        }
        // setImageTintList exists only from API 21, so on older devices the battery icon keeps its
        // untinted drawable. The color int is wrapped as a single-color ColorStateList.
        if ((dirtyFlags & 0x811L) != 0) {
            // api target 21

            if(getBuildSdkInt() >= 21) {

                this.mboundView11.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(PresenterMBatterySyncColorColor));
            }
        }
        // One visibility value drives both the battery icon and the mboundView9 container.
        if ((dirtyFlags & 0x812L) != 0) {
            // api target 1

            this.mboundView11.setVisibility(PresenterMBatteryVisibleGet);
            this.mboundView9.setVisibility(PresenterMBatteryVisibleGet);
        }
        if ((dirtyFlags & 0x830L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, PresenterTextNameChangeDeviceOrUserGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, PresenterTextNameDeleteGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        de.obsania.connect.presenter.models.OptionsDevicesRowPresenter Presenter = mPresenter;
        // presenter != null
        boolean PresenterJavaLangObjectNull = false;



        // The presenter is copied to a local and null-checked once, so a click while no presenter
        // is set does nothing.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        // Source ids match the constructor's wiring: 1 comes from mboundView1, 2 from mboundView4
        // and 3 from buttonSyncDevices.
        switch(sourceId) {
            case 1: {
                // presenter.onSlide2ChangeClick()
                if (PresenterJavaLangObjectNull) {



                    Presenter.onSlide2ChangeClick();
                }
                break;
            }
            case 2: {
                // presenter.onSlide2DeleteClick()
                if (PresenterJavaLangObjectNull) {



                    Presenter.onSlide2DeleteClick();
                }
                break;
            }
            case 3: {
                // presenter.onSyncClick()
                if (PresenterJavaLangObjectNull) {



                    Presenter.onSyncClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.mBatterySyncColor
        flag 1 (0x2L): presenter.mBatteryVisible
        flag 2 (0x4L): presenter.mUserSlotVisible
        flag 3 (0x8L): presenter.mBattery
        flag 4 (0x10L): presenter
        flag 5 (0x20L): presenter.textNameChangeDeviceOrUser
        flag 6 (0x40L): presenter.mName
        flag 7 (0x80L): presenter.mTextSyncColor
        flag 8 (0x100L): presenter.userSlot
        flag 9 (0x200L): presenter.mBatteryTextVisible
        flag 10 (0x400L): presenter.textNameDelete
        flag 11 (0x800L): null
      flag mapping end*/
}
