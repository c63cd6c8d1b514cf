/*
 * Binds one value card's view tree to a ValueCardItemPresenter, and routes the card's clicks back
 * to that presenter. The constructor finds the card's views through mapBindings, creates twelve
 * click and long-click listeners, and marks everything dirty. Changes reach the views through a
 * 13-bit mask in mDirtyFlags: setStatisticItem sets bit 3, and each of the presenter's observable
 * fields, registered under a local slot 0–10, sets its own bit through onFieldChange. When the
 * requested rebind runs executeBindings, it swaps the mask to zero under the lock, then rereads
 * and re-registers only the values whose bits are set, and then writes them into the views. Clicks
 * flow the other way: each listener carries a source id that the two callback methods map to a
 * presenter method, and the click is skipped while no presenter is set.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;

/**
 * Implements both listener interfaces so each wrapped listener can call back here with its source
 * id. The fields cardView, frontLayout, textUnit and mStatisticItem are not declared in this
 * class; they are inherited from ItemCardValueBinding.
 */
public class ItemCardValueBindingImpl extends ItemCardValueBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener, de.obsania.connect.generated.callback.OnLongClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array. Only the six views that mapBindings
     * must locate by id are listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The six ids put below fill slots 19 to 24 of the 25-slot array. The constructor casts
        // each slot to its view type, so a layout change that alters a view's class or slot must
        // be mirrored here.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 19 is handed to the super constructor as the SwipeRevealLayout, and slot 20
        // (delete_layout) as a FrameLayout.
        sViewsWithIds.put(R.id.swipe_layout, 19);
        sViewsWithIds.put(R.id.delete_layout, 20);
        // Slots 21, 23 and 22 go to super as plain TextViews, in that order. Slot 24 is passed as
        // a RelativeLayout.
        sViewsWithIds.put(R.id.text_delete_tile, 21);
        sViewsWithIds.put(R.id.text_share, 22);
        sViewsWithIds.put(R.id.text_export, 23);
        sViewsWithIds.put(R.id.type_icon, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final de.obsania.connect.ui.views.charts.LineDiagram mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final de.obsania.connect.ui.views.charts.LineChartView mboundView13;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView15;
    @NonNull
    private final android.widget.FrameLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * Starts with every bit set. The constructor's final invalidateAll call replaces that with
     * 0x1000 before any binding pass runs. The bit meanings are listed in the flag mapping at the
     * end of the class.
     */
    private long mDirtyFlags = -1L;
    public ItemCardValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 25 slots (indices 0–24), which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemCardValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the count of local observable slots, matching ids 0 to 10 in onFieldChange and in
        // the updateRegistration calls. Slot 0 (the card root), slot 4 (frontLayout) and slot 14
        // (textUnit) become inherited fields. The remaining numbered slots are kept as the
        // mboundView fields below.
        super(bindingComponent, root, 11
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[4]
            , (de.obsania.connect.utils.swipereveallayout.SwipeRevealLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[24]
            );
        // Each view taken from a numbered slot has its tag reset to null once it is held in a
        // field. The id-mapped views in slots 19–24 are left as they are.
        this.cardView.setTag(null);
        this.frontLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (de.obsania.connect.ui.views.charts.LineDiagram) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (de.obsania.connect.ui.views.charts.LineChartView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.FrameLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.textUnit.setTag(null);
        // Attaches this binding to root, so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback148 = new de.obsania.connect.generated.callback.OnClickListener(this, 5);
        // Every listener gets a source id that is unique across both listener kinds, because the
        // two dispatch switches share one numbering. Click ids are 1, 2, 3, 5, 6, 8, 10 and 12;
        // long-click ids are 4, 7, 9 and 11. The number in a field's name is not its id; for
        // example, mCallback148 carries id 5.
        mCallback144 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback152 = new de.obsania.connect.generated.callback.OnLongClickListener(this, 9);
        mCallback149 = new de.obsania.connect.generated.callback.OnClickListener(this, 6);
        mCallback145 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback153 = new de.obsania.connect.generated.callback.OnClickListener(this, 10);
        mCallback146 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback154 = new de.obsania.connect.generated.callback.OnLongClickListener(this, 11);
        mCallback150 = new de.obsania.connect.generated.callback.OnLongClickListener(this, 7);
        mCallback147 = new de.obsania.connect.generated.callback.OnLongClickListener(this, 4);
        mCallback155 = new de.obsania.connect.generated.callback.OnClickListener(this, 12);
        mCallback151 = new de.obsania.connect.generated.callback.OnClickListener(this, 8);
        // Sets only bit 12 and requests the first pass. The listeners are attached during that
        // pass, not here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORs, so other pending bits are dropped. Nothing is lost,
                // because every mask tested in executeBindings includes 0x1000, so every block
                // runs on this pass.
                mDirtyFlags = 0x1000L;
        }
        // Asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock every writer uses, so a bit set on another thread
            // is seen. Any nonzero value means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 134 is accepted; it is the id setStatisticItem announces through
        // notifyPropertyChanged. A value under 134 that is not a ValueCardItemPresenter fails the
        // cast with a ClassCastException.
        if (134 == variableId) {
            setStatisticItem((de.obsania.connect.presenter.cards.ValueCardItemPresenter) variable);
        }
        else {
            // Returning false for any other id tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatisticItem(@Nullable de.obsania.connect.presenter.cards.ValueCardItemPresenter StatisticItem) {
        // Slot 3 observes the presenter itself, so its property changes come back through
        // onFieldChange case 3. Registering a different object in the slot moves the listener to
        // it, and null removes the listener.
        updateRegistration(3, StatisticItem);
        this.mStatisticItem = StatisticItem;
        synchronized(this) {
            // Bit 3 is part of every mask in executeBindings except the listener block. A new
            // presenter therefore rereads all values and re-registers every nested observable.
            mDirtyFlags |= 0x8L;
        }
        // The binding is observable itself, and this tells its own observers that variable 134
        // changed.
        notifyPropertyChanged(134);
        // Several calls before the pass runs collapse into one pass, because their bits accumulate
        // in mDirtyFlags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and each slot's handler turns a
        // change into its own dirty bit. For example, a set on mUnit (slot 7) ends up as bit 0x80
        // and reruns only the textUnit text block.
        switch (localFieldId) {
            case 0 :
                return onChangeStatisticItemMData((androidx.databinding.ObservableParcelable<de.obsania.connect.logic.models.StatisticPeriodData>) object, fieldId);
            case 1 :
                return onChangeStatisticItemMTemperatureVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStatisticItemMIsGraphLayoutVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeStatisticItem((de.obsania.connect.presenter.cards.ValueCardItemPresenter) object, fieldId);
            case 4 :
                return onChangeStatisticItemMTemperature((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 5 :
                return onChangeStatisticItemMExportVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeStatisticItemMUnitVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeStatisticItemMUnit((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 8 :
                return onChangeStatisticItemMShareVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeStatisticItemMIsAirLayoutVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeStatisticItemMDeleteTileVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Unknown slots cause no rebind.
        return false;
    }
    private boolean onChangeStatisticItemMData(androidx.databinding.ObservableParcelable<de.obsania.connect.logic.models.StatisticPeriodData> StatisticItemMData, int fieldId) {
        // fieldId 0 is the whole-value change an observable field reports from set(). Any other id
        // is ignored and returns false. The slot handlers below follow the same pattern and differ
        // only in the bit they set.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 reruns the mData read and the two diagrams' onDataSelected calls, and
                    // nothing else.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatisticItemMTemperatureVisible(androidx.databinding.ObservableBoolean StatisticItemMTemperatureVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatisticItemMIsGraphLayoutVisible(androidx.databinding.ObservableBoolean StatisticItemMIsGraphLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatisticItem(de.obsania.connect.presenter.cards.ValueCardItemPresenter StatisticItem, int fieldId) {
        // Two property ids matter here. Id 0 (the whole presenter changed) sets bit 3, which
        // reruns almost every block. Id 117 sets only bit 11; since 0x800 appears only in mask
        // 0x1808, that reruns just getRemoteBtn() and the drawable on mboundView18. Any other
        // property id of the presenter is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatisticItemMTemperature(de.renvivex.mvplib.util.ObservableString StatisticItemMTemperature, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 4 reruns the temperature read and mboundView15's text, but not its
                    // visibility, which is driven by bit 1.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatisticItemMExportVisible(androidx.databinding.ObservableBoolean StatisticItemMExportVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatisticItemMUnitVisible(androidx.databinding.ObservableBoolean StatisticItemMUnitVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 6 drives textUnit's visibility only; its text is driven by bit 7.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatisticItemMUnit(de.renvivex.mvplib.util.ObservableString StatisticItemMUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatisticItemMShareVisible(androidx.databinding.ObservableBoolean StatisticItemMShareVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatisticItemMIsAirLayoutVisible(androidx.databinding.ObservableBoolean StatisticItemMIsAirLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 9 controls only mboundView11's visibility.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatisticItemMDeleteTileVisible(androidx.databinding.ObservableBoolean StatisticItemMDeleteTileVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 10 controls mboundView1's visibility, the same view that carries the
                    // delete click (id 1).
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the mask and zeroes it in one locked step. A change that arrives while the
            // views are being written sets a fresh bit and causes another pass instead of being
            // erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the presenter or an observable is null: null text and
        // drawables, false visibility flags, and 0 for the color and room id. They are still
        // passed to the views in the matching blocks.
        java.lang.String statisticItemTypeName = null;
        android.graphics.drawable.Drawable statisticItemIcon = null;
        int statisticItemMMeasureTypeColor = 0;
        java.lang.String statisticItemMacAddress = null;
        long statisticItemRoomId = 0L;
        de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
        de.obsania.connect.logic.models.StatisticPeriodData statisticItemMDataGet = null;
        boolean statisticItemMDeleteTileVisibleGet = false;
        boolean statisticItemMTemperatureVisibleGet = false;
        boolean statisticItemMExportVisibleGet = false;
        boolean statisticItemMIsGraphLayoutVisibleGet = false;
        java.lang.String statisticItemMUnitGet = null;
        boolean statisticItemMIsAirLayoutVisibleGet = false;
        java.lang.String statisticItemMTemperatureGet = null;
        boolean statisticItemMShareVisibleGet = false;
        boolean statisticItemMUnitVisibleGet = false;
        de.obsania.connect.logic.models.enums.MeasureType statisticItemMMeasureType = null;
        de.obsania.connect.logic.models.enums.PeriodType statisticItemMPeriodTypeGet = null;
        android.graphics.drawable.Drawable statisticItemRemoteBtn = null;

        // 0x1fff covers bits 0 to 12, so every flag is included. With a zero mask, no value is
        // read and no view block runs either.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1009 means bit 0, 3 or 12: mData fired, the presenter was replaced, or everything
            // was invalidated. mPeriodType is read here as well but is not observed, so a change
            // to it alone appears only on one of those triggers.
            if (((dirtyFlags & 0x1009L) != 0)) {
                    androidx.databinding.ObservableParcelable<de.obsania.connect.logic.models.StatisticPeriodData> statisticItemMData = null;

                    if (statisticItem != null) {
                        // read statisticItem.mData
                        statisticItemMData = statisticItem.mData;
                        // read statisticItem.mPeriodType
                        statisticItemMPeriodTypeGet = statisticItem.mPeriodType;
                    }
                    // Re-registering slot 0 on each such pass keeps the listener on the current
                    // mData object. If mData or the presenter is null, the listener is dropped.
                    updateRegistration(0, statisticItemMData);


                    // With a null mData, both diagrams still receive null data alongside the
                    // period type.
                    if (statisticItemMData != null) {
                        // read statisticItem.mData.get()
                        statisticItemMDataGet = statisticItemMData.get();
                    }
            }
            // 0x1008 means only presenter replacement or full invalidation. These are plain reads
            // with no registration, so edits inside the same presenter are picked up only after it
            // reports property 0.
            if (((dirtyFlags & 0x1008L) != 0)) {

                    if (statisticItem != null) {
                        // read statisticItem.typeName
                        statisticItemTypeName = statisticItem.getTypeName();
                        // read statisticItem.macAddress
                        statisticItemMacAddress = statisticItem.macAddress;
                        // read statisticItem.roomId
                        statisticItemRoomId = statisticItem.roomId;
                        // read statisticItem.getIcon()
                        statisticItemIcon = statisticItem.getIcon();
                        // read statisticItem.mMeasureType
                        statisticItemMMeasureType = statisticItem.mMeasureType;
                    }


                    // The color stays 0 when mMeasureType is null, and that 0 is still passed to
                    // setColorFilter on mboundView5.
                    if (statisticItemMMeasureType != null) {
                        // read statisticItem.mMeasureType.color
                        statisticItemMMeasureTypeColor = statisticItemMMeasureType.getColor();
                    }
            }
            // Mask 0x1018 is bit 4 plus the presenter and invalidate bits. Example:
            // mTemperature.set reaches slot 4, which sets 0x10, which runs this read and the
            // mboundView15 text write only.
            if (((dirtyFlags & 0x1018L) != 0)) {
                    de.renvivex.mvplib.util.ObservableString statisticItemMTemperature = null;

                    if (statisticItem != null) {
                        // read statisticItem.mTemperature
                        statisticItemMTemperature = statisticItem.mTemperature;
                    }
                    // Slot 4 follows whichever mTemperature object the current presenter holds.
                    updateRegistration(4, statisticItemMTemperature);


                    if (statisticItemMTemperature != null) {
                        // read statisticItem.mTemperature.get()
                        statisticItemMTemperatureGet = statisticItemMTemperature.get();
                    }
            }
            // 0x1028 means bit 5 (mExportVisible); the result drives mboundView3, which also
            // carries the export click (id 3).
            if (((dirtyFlags & 0x1028L) != 0)) {
                    androidx.databinding.ObservableBoolean statisticItemMExportVisible = null;

                    if (statisticItem != null) {
                        // read statisticItem.mExportVisible
                        statisticItemMExportVisible = statisticItem.mExportVisible;
                    }
                    updateRegistration(5, statisticItemMExportVisible);


                    if (statisticItemMExportVisible != null) {
                        statisticItemMExportVisibleGet = statisticItemMExportVisible.get();
                    }
            }
            // 0x1048 means bit 6; the result drives textUnit's visibility.
            if (((dirtyFlags & 0x1048L) != 0)) {
                    androidx.databinding.ObservableBoolean statisticItemMUnitVisible = null;

                    if (statisticItem != null) {
                        // read statisticItem.mUnitVisible
                        statisticItemMUnitVisible = statisticItem.mUnitVisible;
                    }
                    updateRegistration(6, statisticItemMUnitVisible);


                    if (statisticItemMUnitVisible != null) {
                        statisticItemMUnitVisibleGet = statisticItemMUnitVisible.get();
                    }
            }
            // 0x1088 means bit 7; the result is textUnit's text, null when mUnit or the presenter
            // is missing.
            if (((dirtyFlags & 0x1088L) != 0)) {
                    de.renvivex.mvplib.util.ObservableString statisticItemMUnit = null;

                    if (statisticItem != null) {
                        // read statisticItem.mUnit
                        statisticItemMUnit = statisticItem.mUnit;
                    }
                    updateRegistration(7, statisticItemMUnit);


                    if (statisticItemMUnit != null) {
                        statisticItemMUnitGet = statisticItemMUnit.get();
                    }
            }
            // 0x1808 means bit 11, set by presenter property 117, besides the usual bits 3 and 12.
            // There is no observable to register, so getRemoteBtn() is simply called again.
            if (((dirtyFlags & 0x1808L) != 0)) {

                    if (statisticItem != null) {
                        // read statisticItem.getRemoteBtn()
                        statisticItemRemoteBtn = statisticItem.getRemoteBtn();
                    }
            }
            // 0x1108 means bit 8; the result drives mboundView2, the view that carries the share
            // click (id 2).
            if (((dirtyFlags & 0x1108L) != 0)) {
                    androidx.databinding.ObservableBoolean statisticItemMShareVisible = null;

                    if (statisticItem != null) {
                        // read statisticItem.mShareVisible
                        statisticItemMShareVisible = statisticItem.mShareVisible;
                    }
                    updateRegistration(8, statisticItemMShareVisible);


                    if (statisticItemMShareVisible != null) {
                        statisticItemMShareVisibleGet = statisticItemMShareVisible.get();
                    }
            }
            // 0x1208 means bit 9; the result drives mboundView11.
            if (((dirtyFlags & 0x1208L) != 0)) {
                    androidx.databinding.ObservableBoolean statisticItemMIsAirLayoutVisible = null;

                    if (statisticItem != null) {
                        // read statisticItem.mIsAirLayoutVisible
                        statisticItemMIsAirLayoutVisible = statisticItem.mIsAirLayoutVisible;
                    }
                    updateRegistration(9, statisticItemMIsAirLayoutVisible);


                    if (statisticItemMIsAirLayoutVisible != null) {
                        statisticItemMIsAirLayoutVisibleGet = statisticItemMIsAirLayoutVisible.get();
                    }
            }
            // 0x100c is bits 2, 3 and 12; the result drives mboundView9.
            if (((dirtyFlags & 0x100cL) != 0)) {
                    androidx.databinding.ObservableBoolean statisticItemMIsGraphLayoutVisible = null;

                    if (statisticItem != null) {
                        // read statisticItem.mIsGraphLayoutVisible
                        statisticItemMIsGraphLayoutVisible = statisticItem.mIsGraphLayoutVisible;
                    }
                    updateRegistration(2, statisticItemMIsGraphLayoutVisible);


                    if (statisticItemMIsGraphLayoutVisible != null) {
                        statisticItemMIsGraphLayoutVisibleGet = statisticItemMIsGraphLayoutVisible.get();
                    }
            }
            // 0x100a is bits 1, 3 and 12; the result drives mboundView15's visibility.
            if (((dirtyFlags & 0x100aL) != 0)) {
                    androidx.databinding.ObservableBoolean statisticItemMTemperatureVisible = null;

                    if (statisticItem != null) {
                        // read statisticItem.mTemperatureVisible
                        statisticItemMTemperatureVisible = statisticItem.mTemperatureVisible;
                    }
                    updateRegistration(1, statisticItemMTemperatureVisible);


                    if (statisticItemMTemperatureVisible != null) {
                        statisticItemMTemperatureVisibleGet = statisticItemMTemperatureVisible.get();
                    }
            }
            // 0x1408 means bit 10; the result drives mboundView1's visibility.
            if (((dirtyFlags & 0x1408L) != 0)) {
                    androidx.databinding.ObservableBoolean statisticItemMDeleteTileVisible = null;

                    if (statisticItem != null) {
                        // read statisticItem.mDeleteTileVisible
                        statisticItemMDeleteTileVisible = statisticItem.mDeleteTileVisible;
                    }
                    updateRegistration(10, statisticItemMDeleteTileVisible);


                    if (statisticItemMDeleteTileVisible != null) {
                        statisticItemMDeleteTileVisibleGet = statisticItemMDeleteTileVisible.get();
                    }
            }
        }
        // Only bit 12 attaches listeners, so they are set once per invalidateAll and never on
        // ordinary changes. They need no refresh when the presenter changes, because each callback
        // reads mStatisticItem at click time.
        if ((dirtyFlags & 0x1000L) != 0) {

            // frontLayout, mboundView12, mboundView16 and mboundView17 each get both a long-click
            // and a click listener. mboundView1, mboundView2, mboundView3 and mboundView8 get a
            // click listener only.
            this.frontLayout.setOnLongClickListener(mCallback147);
            this.frontLayout.setOnClickListener(mCallback148);
            this.mboundView1.setOnClickListener(mCallback144);
            this.mboundView12.setOnLongClickListener(mCallback150);
            this.mboundView12.setOnClickListener(mCallback151);
            this.mboundView16.setOnLongClickListener(mCallback152);
            this.mboundView16.setOnClickListener(mCallback153);
            this.mboundView17.setOnLongClickListener(mCallback154);
            this.mboundView17.setOnClickListener(mCallback155);
            this.mboundView2.setOnClickListener(mCallback145);
            this.mboundView3.setOnClickListener(mCallback146);
            this.mboundView8.setOnClickListener(mCallback149);
        }
        // Every boolean is turned into a visibility value by
        // BindingConversions.convertBooleanToVisibility before it is applied.
        if ((dirtyFlags & 0x1408L) != 0) {

            this.mboundView1.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticItemMDeleteTileVisibleGet));
        }
        // Within a pass, the measure type, MAC address, room id and presenter reach the chart
        // views before the data block below. On presenter replacement both blocks run, in that
        // order.
        if ((dirtyFlags & 0x1008L) != 0) {

            de.obsania.connect.utils.bindings.LineDiagramBinding.onMeasureSelected(this.mboundView10, statisticItemMMeasureType);
            de.obsania.connect.utils.bindings.LineChartBinding.onMacAddressSelected(this.mboundView13, statisticItemMacAddress);
            de.obsania.connect.utils.bindings.LineChartBinding.onMeasureSelected(this.mboundView13, statisticItemMMeasureType);
            de.obsania.connect.utils.bindings.LineChartBinding.onRoomIdSelected(this.mboundView13, statisticItemRoomId);
            de.obsania.connect.utils.bindings.LineChartBinding.onPresenterValue(this.mboundView13, statisticItem);
            // The measure type's color tints mboundView5; the icon and type name fill mboundView6
            // and mboundView7.
            de.obsania.connect.utils.bindings.ImageViewBindings.setColorFilter(this.mboundView5, statisticItemMMeasureTypeColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, statisticItemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, statisticItemTypeName);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            // Both charts receive the same period type and data. When only mData fires (bit 0),
            // these are the only chart calls that run.
            de.obsania.connect.utils.bindings.LineDiagramBinding.onDataSelected(this.mboundView10, statisticItemMPeriodTypeGet, statisticItemMDataGet);
            de.obsania.connect.utils.bindings.LineChartBinding.onDataSelected(this.mboundView13, statisticItemMPeriodTypeGet, statisticItemMDataGet);
        }
        if ((dirtyFlags & 0x1208L) != 0) {

            this.mboundView11.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticItemMIsAirLayoutVisibleGet));
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // This drawable is refreshed on presenter property 117 as well as on presenter
            // replacement.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView18, statisticItemRemoteBtn);
        }
        if ((dirtyFlags & 0x1018L) != 0) {

            // Sets only the temperature text; mboundView15's visibility is handled in the 0x100a
            // block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, statisticItemMTemperatureGet);
        }
        if ((dirtyFlags & 0x1108L) != 0) {

            this.mboundView2.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticItemMShareVisibleGet));
        }
        if ((dirtyFlags & 0x1028L) != 0) {

            this.mboundView3.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticItemMExportVisibleGet));
        }
        if ((dirtyFlags & 0x100aL) != 0) {

            this.mboundView15.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticItemMTemperatureVisibleGet));
        }
        if ((dirtyFlags & 0x100cL) != 0) {

            this.mboundView9.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticItemMIsGraphLayoutVisibleGet));
        }
        if ((dirtyFlags & 0x1088L) != 0) {

            // textUnit's text and visibility are written in separate blocks with separate bits, so
            // either can change without the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUnit, statisticItemMUnitGet);
        }
        if ((dirtyFlags & 0x1048L) != 0) {

            this.textUnit.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticItemMUnitVisibleGet));
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback148;
    /**
     * These fields are final and created once in the constructor, so every invalidateAll pass
     * reattaches the same listener instances.
     */
    private final android.view.View.OnClickListener mCallback144;
    private final android.view.View.OnLongClickListener mCallback152;
    private final android.view.View.OnClickListener mCallback149;
    private final android.view.View.OnClickListener mCallback145;
    private final android.view.View.OnClickListener mCallback153;
    private final android.view.View.OnClickListener mCallback146;
    private final android.view.View.OnLongClickListener mCallback154;
    private final android.view.View.OnLongClickListener mCallback150;
    private final android.view.View.OnLongClickListener mCallback147;
    private final android.view.View.OnClickListener mCallback155;
    private final android.view.View.OnClickListener mCallback151;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps click ids to the presenter: 1 (mboundView1) deletes, 2 (mboundView2) shares, 3
        // (mboundView3) exports, 5 (frontLayout) goes to onGraphFrontLayout, and 6 (mboundView8)
        // to onMoreClick. Id 8 (mboundView12) goes to onDetailClick, 10 (mboundView16) to
        // onDetailFrameClick, and 12 (mboundView17) to onRemoteClick. Unknown ids do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // statisticItem
                de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
                boolean statisticItemNotNull = false;



                // mStatisticItem is read once into a local, so the null check and the call use the
                // same object even if setStatisticItem runs meanwhile. With no presenter, the
                // click is dropped.
                statisticItemNotNull = (statisticItem) != (null);
                if (statisticItemNotNull) {
                    statisticItem.onDeleteClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // statisticItem
                de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
                boolean statisticItemNotNull = false;



                statisticItemNotNull = (statisticItem) != (null);
                if (statisticItemNotNull) {
                    statisticItem.onShareClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // statisticItem
                de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
                boolean statisticItemNotNull = false;



                statisticItemNotNull = (statisticItem) != (null);
                if (statisticItemNotNull) {
                    statisticItem.onExportClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // statisticItem
                de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
                boolean statisticItemNotNull = false;



                statisticItemNotNull = (statisticItem) != (null);
                if (statisticItemNotNull) {
                    statisticItem.onGraphFrontLayout();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // statisticItem
                de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
                boolean statisticItemNotNull = false;



                statisticItemNotNull = (statisticItem) != (null);
                if (statisticItemNotNull) {
                    statisticItem.onMoreClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // statisticItem
                de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
                boolean statisticItemNotNull = false;



                statisticItemNotNull = (statisticItem) != (null);
                if (statisticItemNotNull) {
                    statisticItem.onDetailClick();;
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // statisticItem
                de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
                boolean statisticItemNotNull = false;



                statisticItemNotNull = (statisticItem) != (null);
                if (statisticItemNotNull) {
                    statisticItem.onDetailFrameClick();;
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // statisticItem
                de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
                boolean statisticItemNotNull = false;



                statisticItemNotNull = (statisticItem) != (null);
                if (statisticItemNotNull) {
                    statisticItem.onRemoteClick();;
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // Long-click ids 4 (frontLayout), 7 (mboundView12), 9 (mboundView16) and 11 (mboundView17)
        // all call onDayFrontLongClickLayout. The presenter can tell them apart only by the view
        // argument.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // statisticItem
                de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
                boolean statisticItemNotNull = false;



                statisticItemNotNull = (statisticItem) != (null);
                if (statisticItemNotNull) {
                    // The presenter's boolean is returned as it is; true consumes the long press.
                    return statisticItem.onDayFrontLongClickLayout(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // statisticItem
                de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
                boolean statisticItemNotNull = false;



                statisticItemNotNull = (statisticItem) != (null);
                if (statisticItemNotNull) {
                    return statisticItem.onDayFrontLongClickLayout(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // statisticItem
                de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
                boolean statisticItemNotNull = false;



                statisticItemNotNull = (statisticItem) != (null);
                if (statisticItemNotNull) {
                    return statisticItem.onDayFrontLongClickLayout(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // statisticItem
                de.obsania.connect.presenter.cards.ValueCardItemPresenter statisticItem = mStatisticItem;
                boolean statisticItemNotNull = false;



                statisticItemNotNull = (statisticItem) != (null);
                if (statisticItemNotNull) {
                    return statisticItem.onDayFrontLongClickLayout(callbackArg_0);
                }
                break;
            }
        }
        // Reached when the presenter is null or the id is unknown. False leaves the long press
        // unconsumed.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): statisticItem.mData
        flag 1 (0x2L): statisticItem.mTemperatureVisible
        flag 2 (0x4L): statisticItem.mIsGraphLayoutVisible
        flag 3 (0x8L): statisticItem
        flag 4 (0x10L): statisticItem.mTemperature
        flag 5 (0x20L): statisticItem.mExportVisible
        flag 6 (0x40L): statisticItem.mUnitVisible
        flag 7 (0x80L): statisticItem.mUnit
        flag 8 (0x100L): statisticItem.mShareVisible
        flag 9 (0x200L): statisticItem.mIsAirLayoutVisible
        flag 10 (0x400L): statisticItem.mDeleteTileVisible
        flag 11 (0x800L): statisticItem property 117, refreshes getRemoteBtn()
        flag 12 (0x1000L): invalidate all
    flag mapping end*/

}
