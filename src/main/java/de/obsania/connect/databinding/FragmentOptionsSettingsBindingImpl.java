/*
 * Binds an OptionsSettingsPresenter to the options settings screen. It keeps the presenter's
 * observable lists and flags in sync with a ScrollView tree of recycler views, collapsible
 * sections and plus/minus icons, and routes seven click sources back to presenter methods.
 * setPresenter and the onChange handlers reached through onFieldChange only set bits in the shared
 * mDirtyFlags mask under a lock and ask for a rebind. executeBindings later takes and clears that
 * mask, reads only the presenter values the set bits cover, re-registers observers and writes only
 * the affected views. Bit 0x4000 marks a full pass and is the only bit that attaches the click
 * listeners, so the constructor must end with invalidateAll.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.BR;
import de.obsania.connect.R;
import de.obsania.connect.presenter.OptionsSettingsPresenter;
import de.obsania.connect.presenter.models.OptionsTypeIconsPresenter;
import de.obsania.connect.presenter.models.SettingsItemPresenter;

/**
 * Acts as the Listener for every de.obsania.connect.generated.callback.OnClickListener it creates,
 * so each click comes back through _internalCallbackOnClick with the integer source id given when
 * that listener was built.
 */
public class FragmentOptionsSettingsBindingImpl extends FragmentOptionsSettingsBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings is given no included-layout table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lets mapBindings place views that carry an id but no binding expression:
        // customFontTextView2 goes to index 19 and tvAppVersion to index 20, the last two of the
        // 21 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customFontTextView2, 19);
        sViewsWithIds.put(R.id.tvAppVersion, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Clicking this view calls onShowTileClicked (source id 1), the same as the icon in
     * mboundView2.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView1;
    /**
     * Notification section icon: it shows the minus drawable while showNotificationIcon is true
     * and plus otherwise, and clicks call onShowNotificationClicked (source id 4).
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Container switched between VISIBLE and GONE by showNotificationIcon.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Clicking calls onShowCommentsClicked (source id 5), the same as the icon in mboundView14.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView13;
    /**
     * Comments section icon: minus while showCommentsIcon is true, plus otherwise; clicks use
     * source id 6.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    /**
     * Container whose visibility follows showCommentsIcon.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Only view wired to source id 7, which calls onSubscribeNewsletterClick.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView18;
    /**
     * Tiles section icon: minus while showTilesIcon is true, plus otherwise; clicks use source id
     * 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Container whose visibility follows showTilesIcon.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shows mIconlistScales, laid out by getHorizontalLayoutManagerScales.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    /**
     * Shows mIconlistTrackers, laid out by getHorizontalLayoutManagerTracker.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    /**
     * Shows mIconlistBloodPressure, laid out by getHorizontalLayoutManagerBloodPressure.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView6;
    /**
     * Visibility comes from mItemActive through BindingConversions.convertBooleanToVisibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Shows mIconlistAirTreatment, laid out by getHorizontalLayoutManagerAirTreatment.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView8;
    /**
     * Clicking calls onShowNotificationClicked (source id 3), the same as the icon in
     * mboundView10.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback184;
    /**
     * Each mCallback field wraps this binding with a fixed source id. The numeric suffix is not
     * the id: mCallback179 carries 1 and mCallback185 carries 7, so check the constructor to see
     * which id a field holds.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback180;
    @Nullable
    private final android.view.View.OnClickListener mCallback185;
    @Nullable
    private final android.view.View.OnClickListener mCallback181;
    @Nullable
    private final android.view.View.OnClickListener mCallback182;
    @Nullable
    private final android.view.View.OnClickListener mCallback179;
    @Nullable
    private final android.view.View.OnClickListener mCallback183;

    /**
     * mapBindings walks root and fills a 21-slot array (indices 0 to 20) with the layout's views,
     * using sViewsWithIds for the views that have only an id, then hands the array to the private
     * constructor.
     */
    public FragmentOptionsSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the layout is expected to have there; a different view type
     * at a slot fails here with ClassCastException.
     */
    private FragmentOptionsSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, matching localFieldId 0 to 11 in onFieldChange and
        // the indices passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 12
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView1.setTag(null);
        this.recyclerView2.setTag(null);
        this.recyclerView3.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback184 = new de.obsania.connect.generated.callback.OnClickListener(this, 6);
        mCallback180 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback185 = new de.obsania.connect.generated.callback.OnClickListener(this, 7);
        mCallback181 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback182 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback179 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback183 = new de.obsania.connect.generated.callback.OnClickListener(this, 5);
        // Must come last. It sets bit 0x4000, which every data mask in executeBindings contains,
        // so the first pass reads every presenter value and also attaches the listeners created
        // above.
        invalidateAll();
    }

    /**
     * Assigns the mask rather than OR-ing into it, because 0x4000 alone already matches every test
     * in executeBindings and forces a complete rebind; requestRebind then schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings, which zeroes the mask
     * when it runs.
     */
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
     * Accepts only variable id 111, the presenter; any other id leaves state untouched and returns
     * false, so the caller can tell this layout has no such variable. A value of another type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (111 == variableId) {
            setPresenter((OptionsSettingsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves observation of slot 1 to the new presenter before assigning it, so that presenter's
     * later property changes reach onChangePresenter. Bit 0x2 is part of every presenter-dependent
     * mask and so refreshes all presenter-derived views. The click listeners are not re-attached,
     * because they read mPresenter at click time.
     */
    @Override
    public void setPresenter(@Nullable OptionsSettingsPresenter Presenter) {
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the change under the same id 111 that setVariable accepts.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    /**
     * Dispatches on observable slot: the index passed to updateRegistration picks the handler, and
     * each handler turns a BR._all event into bit 1<<slot (slot 8, showTilesIcon, sets 0x100). A
     * true result means a bit was set and a rebind is needed; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMIconlistBloodPressure((androidx.databinding.ObservableArrayList<OptionsTypeIconsPresenter>) object, fieldId);
            case 1 :
                return onChangePresenter((OptionsSettingsPresenter) object, fieldId);
            case 2 :
                return onChangePresenterMIconlistAirTreatment((androidx.databinding.ObservableArrayList<OptionsTypeIconsPresenter>) object, fieldId);
            case 3 :
                return onChangePresenterMIconlistTrackers((androidx.databinding.ObservableArrayList<OptionsTypeIconsPresenter>) object, fieldId);
            case 4 :
                return onChangePresenterMIconlistScales((androidx.databinding.ObservableArrayList<OptionsTypeIconsPresenter>) object, fieldId);
            case 5 :
                return onChangePresenterMItemsNotifications((androidx.databinding.ObservableArrayList<SettingsItemPresenter>) object, fieldId);
            case 6 :
                return onChangePresenterMTrackings((androidx.databinding.ObservableArrayList<SettingsItemPresenter>) object, fieldId);
            case 7 :
                return onChangePresenterMItemActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangePresenterShowTilesIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangePresenterMItemsComments((androidx.databinding.ObservableArrayList<SettingsItemPresenter>) object, fieldId);
            case 10 :
                return onChangePresenterShowCommentsIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangePresenterShowNotificationIcon((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification counts. Any other fieldId is ignored and returns false, which is
     * the pattern of every list and flag handler below.
     */
    private boolean onChangePresenterMIconlistBloodPressure(androidx.databinding.ObservableArrayList<OptionsTypeIconsPresenter> PresenterMIconlistBloodPressure, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides BR._all, which sets 0x2 for a full presenter refresh, this handler reacts to
     * property ids 80 (bit 0x1000) and 110 (bit 0x2000). Those two bits appear only in the icon
     * masks 0x7102, 0x7402 and 0x7802, so such changes redraw the three section icons but leave
     * visibility and lists untouched.
     */
    private boolean onChangePresenter(OptionsSettingsPresenter Presenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4. Mask 0x4006 then re-reads mIconlistAirTreatment and rebinds the
     * items of mboundView8.
     */
    private boolean onChangePresenterMIconlistAirTreatment(androidx.databinding.ObservableArrayList<OptionsTypeIconsPresenter> PresenterMIconlistAirTreatment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8, tested by mask 0x400a for the trackers list in mboundView5.
     */
    private boolean onChangePresenterMIconlistTrackers(androidx.databinding.ObservableArrayList<OptionsTypeIconsPresenter> PresenterMIconlistTrackers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10. Mask 0x4012 refreshes the scales list in mboundView4.
     */
    private boolean onChangePresenterMIconlistScales(androidx.databinding.ObservableArrayList<OptionsTypeIconsPresenter> PresenterMIconlistScales, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 maps to bit 0x20. Mask 0x4022 rebinds mItemsNotifications into recyclerView1.
     */
    private boolean onChangePresenterMItemsNotifications(androidx.databinding.ObservableArrayList<SettingsItemPresenter> PresenterMItemsNotifications, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 maps to bit 0x40. Mask 0x4042 rebinds mTrackings into recyclerView3.
     */
    private boolean onChangePresenterMTrackings(androidx.databinding.ObservableArrayList<SettingsItemPresenter> PresenterMTrackings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 maps to bit 0x80, which re-reads mItemActive and updates the visibility of
     * mboundView7.
     */
    private boolean onChangePresenterMItemActive(androidx.databinding.ObservableBoolean PresenterMItemActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 maps to bit 0x100. This re-reads showTilesIcon and updates both the icon in
     * mboundView2 and the visibility of mboundView3.
     */
    private boolean onChangePresenterShowTilesIcon(androidx.databinding.ObservableBoolean PresenterShowTilesIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 maps to bit 0x200. Mask 0x4202 rebinds mItemsComments into recyclerView2.
     */
    private boolean onChangePresenterMItemsComments(androidx.databinding.ObservableArrayList<SettingsItemPresenter> PresenterMItemsComments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 maps to bit 0x400, which updates the comments icon and the visibility of
     * mboundView15.
     */
    private boolean onChangePresenterShowCommentsIcon(androidx.databinding.ObservableBoolean PresenterShowCommentsIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 maps to bit 0x800, which updates the notification icon in mboundView10 and the
     * visibility of mboundView11.
     */
    private boolean onChangePresenterShowNotificationIcon(androidx.databinding.ObservableBoolean PresenterShowNotificationIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two stages. First it reads only what the dirty bits require, re-registering each
     * observable in its slot, and for each of the three toggles records the chosen branch as extra
     * local bits above 0x4000. Then it writes only the views whose masks match. Each data mask
     * holds 0x4000 (full pass), 0x2 (new presenter) and the bit of the observable it depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a change that arrives during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Skipped blocks and a null presenter leave these defaults: false flags, 0 visibility, and
        // null drawables, lists and layout managers. A skipped value is never written to a view,
        // because each write is guarded by the same mask as the read that fills it.
        int presenterShowTilesIconViewVISIBLEViewGONE = 0;
        int presenterShowCommentsIconViewVISIBLEViewGONE = 0;
        int presenterShowNotificationIconViewVISIBLEViewGONE = 0;
        boolean presenterMItemActiveGet = false;
        boolean presenterShowTilesIconGet = false;
        boolean presenterShowCommentsIconGet = false;
        boolean presenterShowNotificationIconGet = false;
        android.graphics.drawable.Drawable presenterPlus = null;
        android.graphics.drawable.Drawable presenterMinus = null;
        android.graphics.drawable.Drawable presenterShowNotificationIconPresenterMinusPresenterPlus = null;
        android.graphics.drawable.Drawable presenterShowCommentsIconPresenterMinusPresenterPlus = null;
        android.graphics.drawable.Drawable presenterShowTilesIconPresenterMinusPresenterPlus = null;
        androidx.recyclerview.widget.GridLayoutManager presenterHorizontalLayoutManagerBloodPressure = null;
        androidx.recyclerview.widget.GridLayoutManager presenterHorizontalLayoutManagerTracker = null;
        androidx.recyclerview.widget.GridLayoutManager presenterHorizontalLayoutManagerAirTreatment = null;
        androidx.recyclerview.widget.GridLayoutManager presenterHorizontalLayoutManagerScales = null;
        androidx.databinding.ObservableArrayList<OptionsTypeIconsPresenter> presenterMIconlistBloodPressure = null;
        androidx.databinding.ObservableArrayList<OptionsTypeIconsPresenter> presenterMIconlistAirTreatment = null;
        androidx.databinding.ObservableArrayList<OptionsTypeIconsPresenter> presenterMIconlistTrackers = null;
        androidx.databinding.ObservableArrayList<OptionsTypeIconsPresenter> presenterMIconlistScales = null;
        androidx.databinding.ObservableArrayList<SettingsItemPresenter> presenterMItemsNotifications = null;
        androidx.databinding.ObservableArrayList<SettingsItemPresenter> presenterMTrackings = null;
        androidx.databinding.ObservableArrayList<SettingsItemPresenter> presenterMItemsComments = null;
        androidx.databinding.ObservableBoolean presenterMItemActive = null;
        androidx.databinding.ObservableBoolean presenterShowTilesIcon = null;
        androidx.databinding.ObservableBoolean presenterShowCommentsIcon = null;
        androidx.databinding.ObservableBoolean presenterShowNotificationIcon = null;
        // Reads mPresenter once, so the whole pass works on one presenter even if the field is
        // replaced meanwhile.
        OptionsSettingsPresenter presenter = mPresenter;

        // 0x7fff covers bits 0x1 to 0x4000, which are all the bits the change handlers and
        // invalidateAll can set; the higher bits are only added locally below.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Example: a blood pressure list change sets only 0x1. Mask 0x4003 matches, so that
            // list is re-read and slot 0 is re-registered, while the blocks for other lists are
            // skipped.
            if ((dirtyFlags & 0x4003L) != 0) {

                    if (presenter != null) {
                        // read presenter.mIconlistBloodPressure
                        presenterMIconlistBloodPressure = presenter.mIconlistBloodPressure;
                    }
                    // Called even when the value is null, which drops the observer from slot 0
                    // once the presenter or list is gone.
                    updateRegistration(0, presenterMIconlistBloodPressure);
            }
            // Layout managers are not observed, so they are re-read only for a new presenter (0x2)
            // or a full pass.
            if ((dirtyFlags & 0x4002L) != 0) {

                    if (presenter != null) {
                        // read presenter.getHorizontalLayoutManagerBloodPressure()
                        presenterHorizontalLayoutManagerBloodPressure = presenter.getHorizontalLayoutManagerBloodPressure();
                        // read presenter.getHorizontalLayoutManagerTracker()
                        presenterHorizontalLayoutManagerTracker = presenter.getHorizontalLayoutManagerTracker();
                        // read presenter.getHorizontalLayoutManagerAirTreatment()
                        presenterHorizontalLayoutManagerAirTreatment = presenter.getHorizontalLayoutManagerAirTreatment();
                        // read presenter.getHorizontalLayoutManagerScales()
                        presenterHorizontalLayoutManagerScales = presenter.getHorizontalLayoutManagerScales();
                    }
            }
            if ((dirtyFlags & 0x4006L) != 0) {

                    if (presenter != null) {
                        // read presenter.mIconlistAirTreatment
                        presenterMIconlistAirTreatment = presenter.mIconlistAirTreatment;
                    }
                    updateRegistration(2, presenterMIconlistAirTreatment);
            }
            if ((dirtyFlags & 0x400aL) != 0) {

                    if (presenter != null) {
                        // read presenter.mIconlistTrackers
                        presenterMIconlistTrackers = presenter.mIconlistTrackers;
                    }
                    updateRegistration(3, presenterMIconlistTrackers);
            }
            if ((dirtyFlags & 0x4012L) != 0) {

                    if (presenter != null) {
                        // read presenter.mIconlistScales
                        presenterMIconlistScales = presenter.mIconlistScales;
                    }
                    updateRegistration(4, presenterMIconlistScales);
            }
            if ((dirtyFlags & 0x4022L) != 0) {

                    if (presenter != null) {
                        // read presenter.mItemsNotifications
                        presenterMItemsNotifications = presenter.mItemsNotifications;
                    }
                    updateRegistration(5, presenterMItemsNotifications);
            }
            if ((dirtyFlags & 0x4042L) != 0) {

                    if (presenter != null) {
                        // read presenter.mTrackings
                        presenterMTrackings = presenter.mTrackings;
                    }
                    updateRegistration(6, presenterMTrackings);
            }
            // With no presenter or no mItemActive, the value falls back to false.
            if ((dirtyFlags & 0x4082L) != 0) {

                    if (presenter != null) {
                        // read presenter.mItemActive
                        presenterMItemActive = presenter.mItemActive;
                    }
                    updateRegistration(7, presenterMItemActive);


                    // read presenter.mItemActive.get()
                    presenterMItemActiveGet = (presenterMItemActive != null) ? presenterMItemActive.get() : false;
            }
            // This mask also contains 0x1000 and 0x2000, so presenter property ids 80 and 110
            // re-run the block and the tiles icon is chosen again.
            if ((dirtyFlags & 0x7102L) != 0) {

                    if (presenter != null) {
                        // read presenter.showTilesIcon
                        presenterShowTilesIcon = presenter.showTilesIcon;
                    }
                    updateRegistration(8, presenterShowTilesIcon);


                    // read presenter.showTilesIcon.get()
                    presenterShowTilesIconGet = (presenterShowTilesIcon != null) ? presenterShowTilesIcon.get() : false;
                // mark which of minus/plus has to be read below
                if((dirtyFlags & 0x7102L) != 0) {
                        // Records the branch taken. True sets 0x400000, which leads to reading
                        // getMinus below, and false sets 0x200000, which leads to reading getPlus.
                        // Because 0x450000 and 0x228000 each collect the true or false bits of all
                        // three toggles, only the drawable getters actually needed are called.
                        if(presenterShowTilesIconGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                }
                if((dirtyFlags & 0x4102L) != 0) {
                        if(presenterShowTilesIconGet) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                }

            // Visibility uses the narrower mask 0x4102, so changes to property ids 80 or 110 do
            // not touch it. Example: showTilesIcon false gives View.GONE for mboundView3.
            if ((dirtyFlags & 0x4102L) != 0) {

                        if(!presenterShowTilesIconGet) {
                                presenterShowTilesIconViewVISIBLEViewGONE = View.GONE;
                        } else {
                                presenterShowTilesIconViewVISIBLEViewGONE = View.VISIBLE;
                        }
                }
            }
            if ((dirtyFlags & 0x4202L) != 0) {

                    if (presenter != null) {
                        // read presenter.mItemsComments
                        presenterMItemsComments = presenter.mItemsComments;
                    }
                    updateRegistration(9, presenterMItemsComments);
            }
            // Same scheme for comments: true sets 0x40000 and false sets 0x20000 for the icon,
            // with 0x4402 guarding visibility.
            if ((dirtyFlags & 0x7402L) != 0) {

                    if (presenter != null) {
                        // read presenter.showCommentsIcon
                        presenterShowCommentsIcon = presenter.showCommentsIcon;
                    }
                    updateRegistration(10, presenterShowCommentsIcon);


                    // read presenter.showCommentsIcon.get()
                    presenterShowCommentsIconGet = (presenterShowCommentsIcon != null) ? presenterShowCommentsIcon.get() : false;
                if((dirtyFlags & 0x7402L) != 0) {
                        if(presenterShowCommentsIconGet) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                }
                if((dirtyFlags & 0x4402L) != 0) {
                        if(presenterShowCommentsIconGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                }

            if ((dirtyFlags & 0x4402L) != 0) {

                        if(!presenterShowCommentsIconGet) {
                                presenterShowCommentsIconViewVISIBLEViewGONE = View.GONE;
                        } else {
                                presenterShowCommentsIconViewVISIBLEViewGONE = View.VISIBLE;
                        }
                }
            }
            // Same scheme for notifications: true sets 0x10000 and false sets 0x8000 for the icon,
            // with 0x4802 guarding visibility.
            if ((dirtyFlags & 0x7802L) != 0) {

                    if (presenter != null) {
                        // read presenter.showNotificationIcon
                        presenterShowNotificationIcon = presenter.showNotificationIcon;
                    }
                    updateRegistration(11, presenterShowNotificationIcon);


                    // read presenter.showNotificationIcon.get()
                    presenterShowNotificationIconGet = (presenterShowNotificationIcon != null) ? presenterShowNotificationIcon.get() : false;
                if((dirtyFlags & 0x7802L) != 0) {
                        if(presenterShowNotificationIconGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                }
                if((dirtyFlags & 0x4802L) != 0) {
                        if(presenterShowNotificationIconGet) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                }

            if ((dirtyFlags & 0x4802L) != 0) {

                        if(!presenterShowNotificationIconGet) {
                                presenterShowNotificationIconViewVISIBLEViewGONE = View.GONE;
                        } else {
                                presenterShowNotificationIconViewVISIBLEViewGONE = View.VISIBLE;
                        }
                }
            }
        }

        // 0x228000 is 0x200000 | 0x20000 | 0x8000, the false-branch bits of tiles, comments and
        // notifications, so getPlus is read when any toggle evaluated in this pass is off.
        if ((dirtyFlags & 0x228000L) != 0) {

                if (presenter != null) {
                    // read presenter.getPlus()
                    presenterPlus = presenter.getPlus();
                }
        }
        // 0x450000 is 0x400000 | 0x40000 | 0x10000, the true-branch bits, so getMinus is read when
        // any evaluated toggle is on.
        if ((dirtyFlags & 0x450000L) != 0) {

                if (presenter != null) {
                    // read presenter.getMinus()
                    presenterMinus = presenter.getMinus();
                }
        }
        // Example: showNotificationIcon is true and only 0x800 is dirty. Bit 0x10000 is set,
        // getMinus is read, getPlus is skipped and stays null, and this ternary picks
        // presenterMinus for mboundView10.
        if ((dirtyFlags & 0x7802L) != 0) {

                // read presenter.showNotificationIcon.get() ? presenter.getMinus() : presenter.getPlus()
                presenterShowNotificationIconPresenterMinusPresenterPlus = ((presenterShowNotificationIconGet) ? (presenterMinus) : (presenterPlus));
        }
        if ((dirtyFlags & 0x7402L) != 0) {

                // read presenter.showCommentsIcon.get() ? presenter.getMinus() : presenter.getPlus()
                presenterShowCommentsIconPresenterMinusPresenterPlus = ((presenterShowCommentsIconGet) ? (presenterMinus) : (presenterPlus));
        }
        if ((dirtyFlags & 0x7102L) != 0) {

                // read presenter.showTilesIcon.get() ? presenter.getMinus() : presenter.getPlus()
                presenterShowTilesIconPresenterMinusPresenterPlus = ((presenterShowTilesIconGet) ? (presenterMinus) : (presenterPlus));
        }
        // Listeners are attached only on a full pass and are never replaced, since each click
        // reads mPresenter when it happens. Views 1 and 2 share the tiles action, views 9 and 10
        // the notifications action, and views 13 and 14 the comments action.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback179);
            this.mboundView10.setOnClickListener(mCallback182);
            this.mboundView13.setOnClickListener(mCallback183);
            this.mboundView14.setOnClickListener(mCallback184);
            this.mboundView18.setOnClickListener(mCallback185);
            this.mboundView2.setOnClickListener(mCallback180);
            this.mboundView9.setOnClickListener(mCallback181);
        }
        if ((dirtyFlags & 0x7802L) != 0) {

            // setImageDrawable hands the chosen drawable to the view, so a null drawable from a
            // missing presenter clears the image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, presenterShowNotificationIconPresenterMinusPresenterPlus);
        }
        if ((dirtyFlags & 0x4802L) != 0) {

            this.mboundView11.setVisibility(presenterShowNotificationIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7402L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView14, presenterShowCommentsIconPresenterMinusPresenterPlus);
        }
        if ((dirtyFlags & 0x4402L) != 0) {

            this.mboundView15.setVisibility(presenterShowCommentsIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7102L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, presenterShowTilesIconPresenterMinusPresenterPlus);
        }
        if ((dirtyFlags & 0x4102L) != 0) {

            this.mboundView3.setVisibility(presenterShowTilesIconViewVISIBLEViewGONE);
        }
        // Each recycler gets its own getter: mboundView4 scales, mboundView5 tracker, mboundView6
        // blood pressure and mboundView8 air treatment, in step with the item lists bound below.
        if ((dirtyFlags & 0x4002L) != 0) {

            this.mboundView4.setLayoutManager(presenterHorizontalLayoutManagerScales);
            this.mboundView5.setLayoutManager(presenterHorizontalLayoutManagerTracker);
            this.mboundView6.setLayoutManager(presenterHorizontalLayoutManagerBloodPressure);
            this.mboundView8.setLayoutManager(presenterHorizontalLayoutManagerAirTreatment);
        }
        if ((dirtyFlags & 0x4012L) != 0) {

            // Passes the list together with the fully qualified adapter class name to
            // RecyclerViewBindings.setItemsWithClass. The four icon lists share
            // OptionsDevicesTypeIconsAdapter, and the three settings lists use
            // ToggleSettingsAdapter.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView4, presenterMIconlistScales, "de.obsania.connect.ui.adapter.OptionsDevicesTypeIconsAdapter");
        }
        if ((dirtyFlags & 0x400aL) != 0) {

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView5, presenterMIconlistTrackers, "de.obsania.connect.ui.adapter.OptionsDevicesTypeIconsAdapter");
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView6, presenterMIconlistBloodPressure, "de.obsania.connect.ui.adapter.OptionsDevicesTypeIconsAdapter");
        }
        if ((dirtyFlags & 0x4082L) != 0) {

            // The value of mItemActive goes through convertBooleanToVisibility, unlike the inline
            // GONE/VISIBLE choice used for the three sections.
            this.mboundView7.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMItemActiveGet));
        }
        if ((dirtyFlags & 0x4006L) != 0) {

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView8, presenterMIconlistAirTreatment, "de.obsania.connect.ui.adapter.OptionsDevicesTypeIconsAdapter");
        }
        if ((dirtyFlags & 0x4022L) != 0) {

            // Notifications go to recyclerView1, comments to recyclerView2 and trackings to
            // recyclerView3, each guarded by the bit of its own slot.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.recyclerView1, presenterMItemsNotifications, "de.obsania.connect.ui.adapter.ToggleSettingsAdapter");
        }
        if ((dirtyFlags & 0x4202L) != 0) {

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.recyclerView2, presenterMItemsComments, "de.obsania.connect.ui.adapter.ToggleSettingsAdapter");
        }
        if ((dirtyFlags & 0x4042L) != 0) {

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.recyclerView3, presenterMTrackings, "de.obsania.connect.ui.adapter.ToggleSettingsAdapter");
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps the constructor's source ids to actions: 1 and 2 call onShowTileClicked, 3 and 4
        // onShowNotificationClicked, 5 and 6 onShowCommentsClicked, and 7
        // onSubscribeNewsletterClick. An unknown id does nothing, and the clicked view argument is
        // not used.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                OptionsSettingsPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;



                // The presenter is copied to a local before the null check, so the check and the
                // call see the same object; with no presenter set, the click is dropped.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onShowTileClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                OptionsSettingsPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onShowTileClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                OptionsSettingsPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onShowNotificationClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                OptionsSettingsPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onShowNotificationClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                OptionsSettingsPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onShowCommentsClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                OptionsSettingsPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onShowCommentsClicked();
                }
                break;
            }
            // A single-source case: mboundView18 is the only view carrying id 7.
            case 7: {
                // localize variables for thread safety
                OptionsSettingsPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onSubscribeNewsletterClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
