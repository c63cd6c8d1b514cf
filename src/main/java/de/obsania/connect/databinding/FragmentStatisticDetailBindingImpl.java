/*
 * Binds a StatisticDetailPresenter to a statistic-detail screen of 63 mapped views: two charts,
 * scale and goal labels, comparison text, footers, a sliding panel and several recycler lists. The
 * presenter and 49 of its observable fields are each registered under a local id from 0 to 49.
 * When one of them reports a change, onFieldChange sets the matching bit in a dirty mask, and the
 * library schedules executeBindings. executeBindings snapshots and clears that mask under the
 * object lock, rereads only the values whose bits are set, and writes them only into the views
 * those same bits guard. Thirteen click listeners built in the constructor all call
 * _internalCallbackOnClick, which forwards each tap to a presenter handler and does nothing while
 * no presenter is set.
 */
package de.obsania.connect.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableParcelable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import de.renvivex.mvplib.bindings.BindingConversions;
import de.renvivex.mvplib.bindings.RecyclerViewBindings;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.presenter.StatisticDetailPresenter;
import de.obsania.connect.presenter.models.ActivityItemPresenter;
import de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter;
import de.obsania.connect.presenter.models.SelectableItemPresenter;
import de.obsania.connect.presenter.models.ValuesTableItemPresenter;
import de.obsania.connect.ui.views.charts.ADraggableChart;
import de.obsania.connect.utils.bindings.DraggableChartBinding;
import de.obsania.connect.utils.bindings.ImageViewBindings;
import de.obsania.connect.utils.bindings.ObservableSpannableString;
import de.obsania.connect.utils.bindings.ProgressBarViewBinding;
import de.obsania.connect.utils.bindings.SlidingLayoutBinding;

/**
 * Implements OnClickListener.Listener so that the thirteen listener objects can share one dispatch
 * method keyed by source ids 1 to 13. Dirty state lives in two longs. In mDirtyFlags, bits 0 to 49
 * mirror the local field ids (bit n for id n), bits 50 to 60 follow single presenter property ids,
 * and bit 61 means rebind everything. mDirtyFlags_1 holds branch bits that are chosen while
 * executeBindings runs.
 */
public class FragmentStatisticDetailBindingImpl extends FragmentStatisticDetailBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings treats the layout as having no included sub-layouts whose bindings it
     * would have to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views that are located by resource id rather than by binding tag, paired with the
     * fixed slots they take in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots 61 and 62 sit just past the tagged views 0 to 60. This is why the public
        // constructor asks mapBindings for 63 entries, and why the private constructor reads
        // bindings[61] and bindings[62] for the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footer, 61);
        sViewsWithIds.put(R.id.slider_title, 62);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Progress bar driven by mProgressVisible: VISIBLE when true, GONE when false or when no
     * presenter supplies the field.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    /**
     * Tinted with getMeasurementColor. This refresh happens only on a full rebind or when the
     * presenter as a whole reports a change; no single observable updates it.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Shows getMeasurementDrawable, refreshed under the same two bits as the tint of mboundView2.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Tinted with mPreviousButtonColor and wired to callback source id 1, which calls
     * onPreviousButtonClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Scale row: moved vertically by mMedianValueTranslation and shown or hidden together with the
     * five other scale views through mScaleVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView13;
    /**
     * Goal line container: its vertical offset comes from mGoalYPosition and its visibility from
     * mGoalLineVisible, each under its own dirty bit.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Given a background drawable built from mGoalColor, the same color that mboundView16 uses for
     * its text.
     */
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView16;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView19;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView20;
    /**
     * Trend icon. Its drawable (presenter property id 145) and its visibility (mTrendVisible) are
     * refreshed by separate bits, so either one can change without the other.
     */
    @NonNull
    private final android.widget.ImageView mboundView21;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView22;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView23;
    /**
     * Shown by mRightRangeVisible. A tap sends source id 4, which calls onAddGoalClick(false).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.ImageView mboundView25;
    @NonNull
    private final android.widget.ImageView mboundView26;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView27;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView28;
    /**
     * Visibility comes from the isProgressVisible method, not from the mProgressVisible field that
     * drives mboundView1. It is reread when the presenter reports property id 115.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView30;
    /**
     * Custom section view. ProgressBarViewBinding.setCurrentDate hands it the measurement color,
     * and setOnDateSelectedListener hands it mOptimalValue.
     */
    @NonNull
    private final de.obsania.connect.ui.views.ProgressBarSectionView mboundView31;
    /**
     * Shown through mActivityFooterVisible (VISIBLE or GONE). A tap sends source id 5, which calls
     * onShowActivitiesClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @NonNull
    private final android.widget.ImageView mboundView33;
    /**
     * Shown through mGoalFooterVisible. A tap sends source id 6, which calls onAddGoalClick(true),
     * the counterpart of mboundView24's false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView34;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView35;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView36;
    @NonNull
    private final android.widget.ImageView mboundView37;
    /**
     * A tap sends source id 7, which calls onAddMeasurementClick. The icon in slot 39 is tinted
     * according to isAddMeasurementAllowed.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView38;
    @NonNull
    private final android.widget.ImageView mboundView39;
    /**
     * A tap sends source id 8, which calls onEditMeasurementClick. The icon in slot 41 gets the
     * measurement color whether or not adding is allowed.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView40;
    @NonNull
    private final android.widget.ImageView mboundView41;
    /**
     * Visibility follows mSliderExpanded, the same value that opens or closes the sliding panel in
     * mboundView43.
     */
    @NonNull
    private final android.view.View mboundView42;
    /**
     * Panel state is set through SlidingLayoutBinding.setPanelState from mSliderExpanded. It is
     * rewritten only when that field, the presenter or a full rebind is dirty.
     */
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView43;
    /**
     * Shown by mMultiDeleteVisible. A tap sends source id 9, which calls onMultiDeleteClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView44;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView45;
    /**
     * Has no bound value and only a click listener: source id 10, which calls onSliderCloseClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView46;
    @NonNull
    private final android.widget.LinearLayout mboundView47;
    /**
     * Visibility comes from mSwitchModeVisible (VISIBLE or GONE). A tap sends source id 11, which
     * calls onSwitchToDailyClick; its icon and label come from slots 49 and 50.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView48;
    @NonNull
    private final android.widget.ImageView mboundView49;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView5;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView50;
    /**
     * Visibility comes from isTableViewEnabled, reread when the presenter reports property id 137.
     * A tap sends source id 12, which calls onSwitchToTableViewClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView51;
    @NonNull
    private final android.widget.ImageView mboundView52;
    /**
     * Shown by mLiveHeartRateVisible. A tap sends source id 13, which calls onLiveHeartRateClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView53;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView54;
    /**
     * List filled from mOptionsCompareItems through RecyclerViewBindings.setItemsWithClass with
     * the SelectableItemAdapter class name.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView55;
    @NonNull
    private final android.widget.LinearLayout mboundView57;
    /**
     * Activity list: visibility from mActivityTableVisible, items from mActivityData; the two are
     * guarded by different bits.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView59;
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Delete list: visibility from mDeleteValuesVisible, items from mDeleteMeasurementsData.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView60;
    /**
     * Menu icon: visibility from isMenuVisible, reread on presenter property id 78. A tap sends
     * source id 3, which calls onMoreClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Upper scale label text from mUpperValue. Its row, mboundView8, is shifted by
     * mUpperValueTranslation.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView9;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback43;
    /**
     * The number in each listener field's name is not the source id it carries; mCallback41
     * carries id 1, mCallback52 carries id 12. Map listeners to handlers through the constructor,
     * not through the names.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback42;
    @NonNull
    private final android.view.View.OnClickListener mCallback44;
    @NonNull
    private final android.view.View.OnClickListener mCallback49;
    @NonNull
    private final android.view.View.OnClickListener mCallback52;
    @NonNull
    private final android.view.View.OnClickListener mCallback41;
    @NonNull
    private final android.view.View.OnClickListener mCallback53;
    @NonNull
    private final android.view.View.OnClickListener mCallback47;
    @NonNull
    private final android.view.View.OnClickListener mCallback50;
    @NonNull
    private final android.view.View.OnClickListener mCallback48;
    @NonNull
    private final android.view.View.OnClickListener mCallback51;
    @NonNull
    private final android.view.View.OnClickListener mCallback45;
    @NonNull
    private final android.view.View.OnClickListener mCallback46;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both masks start with every bit set, but the constructor's invalidateAll overwrites them
     * with bit 61 alone and with zero. mDirtyFlags_1 is reset to zero by invalidateAll and by each
     * executeBindings snapshot; its branch bits are built only in executeBindings' local copy.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's view tree and fills a 63-slot array, with tagged views at their
     * tag index and the two id-mapped views at 61 and 62. The private constructor then casts each
     * slot.
     */
    public FragmentStatisticDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * The 50 passed up is the number of local observable ids this binding uses, matching
     * onFieldChange's cases 0 to 49. The six views passed with it become superclass fields such as
     * barChart and lineChart.
     */
    private FragmentStatisticDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 50
            , (de.obsania.connect.ui.views.charts.DraggableBarChart) bindings[18]
            , (android.widget.LinearLayout) bindings[61]
            , (de.obsania.connect.ui.views.charts.DraggableLineChart) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (android.widget.LinearLayout) bindings[62]
            , (androidx.recyclerview.widget.RecyclerView) bindings[58]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, so the view's
        // tag is empty once binding starts.
        this.barChart.setTag(null);
        this.lineChart.setTag(null);
        // Slot n of the array is the view held in the field named mboundViewN; slot 0 is the root
        // RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.ImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.ImageView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (de.obsania.connect.ui.views.ProgressBarSectionView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.ImageView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.LinearLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.ImageView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.LinearLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.ImageView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.LinearLayout) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.ImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.view.View) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.ImageView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.ImageView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (android.widget.LinearLayout) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (android.widget.LinearLayout) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (android.widget.ImageView) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView50 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (android.widget.LinearLayout) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (android.widget.ImageView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (android.widget.LinearLayout) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView55 = (androidx.recyclerview.widget.RecyclerView) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView57 = (android.widget.LinearLayout) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView59 = (androidx.recyclerview.widget.RecyclerView) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView60 = (androidx.recyclerview.widget.RecyclerView) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.periodRecycler.setTag(null);
        this.valuesTableRecyclerView.setTag(null);
        // Stores this binding on the root view so it can be looked up later from the root alone.
        setRootTag(root);
        // listeners
        mCallback43 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback42 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback44 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback49 = new de.obsania.connect.generated.callback.OnClickListener(this, 9);
        mCallback52 = new de.obsania.connect.generated.callback.OnClickListener(this, 12);
        mCallback41 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback53 = new de.obsania.connect.generated.callback.OnClickListener(this, 13);
        mCallback47 = new de.obsania.connect.generated.callback.OnClickListener(this, 7);
        mCallback50 = new de.obsania.connect.generated.callback.OnClickListener(this, 10);
        mCallback48 = new de.obsania.connect.generated.callback.OnClickListener(this, 8);
        mCallback51 = new de.obsania.connect.generated.callback.OnClickListener(this, 11);
        mCallback45 = new de.obsania.connect.generated.callback.OnClickListener(this, 5);
        mCallback46 = new de.obsania.connect.generated.callback.OnClickListener(this, 6);
        // Marks everything dirty so the first pass binds every view and attaches the click
        // listeners, which only a set bit 61 does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000000000000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.StatisticDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.StatisticDetailPresenter Presenter) {
        updateRegistration(4, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the presenter variable changed; the rebind request
        // follows.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMPeriodRecyclerVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterMGoalYPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePresenterMData((androidx.databinding.ObservableArrayList<de.obsania.connect.persistence.Tracking>) object, fieldId);
            case 3 :
                return onChangePresenterMActivityFooterVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                // The presenter is the only observable here that reports several distinct property
                // ids; every other registration reacts only to id 0.
                return onChangePresenter((de.obsania.connect.presenter.StatisticDetailPresenter) object, fieldId);
            case 5 :
                return onChangePresenterMCurrentDate((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 6 :
                return onChangePresenterMSwitchModeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangePresenterMUpperValueTranslation((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangePresenterMGoalFooterVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangePresenterMComparisonValue((de.obsania.connect.utils.bindings.ObservableSpannableString) object, fieldId);
            case 10 :
                return onChangePresenterMOptionVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangePresenterMScaleVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangePresenterMSwitchModeText((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 13 :
                return onChangePresenterMGoal((androidx.databinding.ObservableParcelable<de.obsania.connect.network.models.Goal>) object, fieldId);
            case 14 :
                return onChangePresenterMOptimalValue((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangePresenterMDeleteValuesVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangePresenterMMultiDeleteVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangePresenterMValuesTableVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangePresenterMCurrentValueDescription((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 19 :
                return onChangePresenterMSliderTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 20 :
                return onChangePresenterMMedianValue((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 21 :
                return onChangePresenterMCompareSlider((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 22 :
                return onChangePresenterMOptimalValueDescription((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 23 :
                return onChangePresenterMActivityTableVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 24 :
                return onChangePresenterMGoalDescription((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 25 :
                return onChangePresenterMDeleteMeasurementsData((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter>) object, fieldId);
            case 26 :
                return onChangePresenterMOptionsCompareItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.SelectableItemPresenter>) object, fieldId);
            case 27 :
                return onChangePresenterMChartMode((androidx.databinding.ObservableInt) object, fieldId);
            case 28 :
                return onChangePresenterMProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 29 :
                return onChangePresenterMLowerValue((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 30 :
                return onChangePresenterMMedianValueTranslation((androidx.databinding.ObservableInt) object, fieldId);
            case 31 :
                return onChangePresenterMDayData((androidx.databinding.ObservableArrayList<de.obsania.connect.persistence.Tracking>) object, fieldId);
            case 32 :
                return onChangePresenterMPreviousButtonColor((androidx.databinding.ObservableInt) object, fieldId);
            case 33 :
                return onChangePresenterMTableData((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ValuesTableItemPresenter>) object, fieldId);
            case 34 :
                return onChangePresenterMComparisonDescription((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 35 :
                return onChangePresenterMGoalFooterText((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 36 :
                return onChangePresenterMNextButtonColor((androidx.databinding.ObservableInt) object, fieldId);
            case 37 :
                return onChangePresenterMTrendVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 38 :
                return onChangePresenterMCurrentValue((de.obsania.connect.utils.bindings.ObservableSpannableString) object, fieldId);
            case 39 :
                return onChangePresenterMPeriodItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.SelectableItemPresenter>) object, fieldId);
            case 40 :
                return onChangePresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 41 :
                return onChangePresenterMGoalColor((androidx.databinding.ObservableInt) object, fieldId);
            case 42 :
                return onChangePresenterMGoalFooterSpannable((de.obsania.connect.utils.bindings.ObservableSpannableString) object, fieldId);
            case 43 :
                return onChangePresenterMRightRangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 44 :
                return onChangePresenterMLowerValueTranslation((androidx.databinding.ObservableInt) object, fieldId);
            case 45 :
                return onChangePresenterMGoalValue((de.obsania.connect.utils.bindings.ObservableSpannableString) object, fieldId);
            case 46 :
                return onChangePresenterMActivityData((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ActivityItemPresenter>) object, fieldId);
            case 47 :
                return onChangePresenterMGoalLineVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 48 :
                return onChangePresenterMUpperValue((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 49 :
                return onChangePresenterMLiveHeartRateVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMPeriodRecyclerVisible(androidx.databinding.ObservableBoolean PresenterMPeriodRecyclerVisible, int fieldId) {
        // Field id 0 is the id an observable field reports for a change of its whole value, so
        // only that id sets bit 0x1. Any other id is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 gates just the mGoalYPosition read and the translationY of mboundView14. A new
     * offset moves the goal line without touching any other view.
     */
    private boolean onChangePresenterMGoalYPosition(androidx.databinding.ObservableInt PresenterMGoalYPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * List changes reach here with field id 0, so any insert, removal or edit in mData sets bit
     * 0x4. That bit reloads only the line chart, rereading getCurrentDateMillis along with the
     * list.
     */
    private boolean onChangePresenterMData(androidx.databinding.ObservableArrayList<de.obsania.connect.persistence.Tracking> PresenterMData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns the footer block, which maps the boolean to VISIBLE or GONE for mboundView32.
     */
    private boolean onChangePresenterMActivityFooterVisible(androidx.databinding.ObservableBoolean PresenterMActivityFooterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.StatisticDetailPresenter Presenter, int fieldId) {
        // Id 0, a change of the whole presenter, sets 0x10, which reruns every value block. Each
        // of the eleven other ids listed sets a single bit from 50 to 60, and each such bit gates
        // one computed getter. Any unlisted id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000000L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000000L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000000L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000000L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000000L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000000L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000000000L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000000000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000000000L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000000000L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCurrentDate(de.renvivex.mvplib.util.ObservableString PresenterMCurrentDate, int fieldId) {
        // Bit 0x20 leads to the mCurrentDate text being copied into mboundView5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSwitchModeVisible(androidx.databinding.ObservableBoolean PresenterMSwitchModeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMUpperValueTranslation(androidx.databinding.ObservableInt PresenterMUpperValueTranslation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMGoalFooterVisible(androidx.databinding.ObservableBoolean PresenterMGoalFooterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 refreshes the comparison text in mboundView22. Spannable content set by the
     * presenter reaches the view unchanged through TextViewBindingAdapter.
     */
    private boolean onChangePresenterMComparisonValue(de.obsania.connect.utils.bindings.ObservableSpannableString PresenterMComparisonValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMOptionVisible(androidx.databinding.ObservableBoolean PresenterMOptionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMScaleVisible(androidx.databinding.ObservableBoolean PresenterMScaleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSwitchModeText(de.renvivex.mvplib.util.ObservableString PresenterMSwitchModeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is in both chart masks, so one goal change reloads the bar chart and the line
     * chart, rereading mData and mDayData along the way.
     */
    private boolean onChangePresenterMGoal(androidx.databinding.ObservableParcelable<de.obsania.connect.network.models.Goal> PresenterMGoal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 passes the new optimal value to the section view through
     * ProgressBarViewBinding.setOnDateSelectedListener.
     */
    private boolean onChangePresenterMOptimalValue(androidx.databinding.ObservableInt PresenterMOptimalValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMDeleteValuesVisible(androidx.databinding.ObservableBoolean PresenterMDeleteValuesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMMultiDeleteVisible(androidx.databinding.ObservableBoolean PresenterMMultiDeleteVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMValuesTableVisible(androidx.databinding.ObservableBoolean PresenterMValuesTableVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCurrentValueDescription(de.renvivex.mvplib.util.ObservableString PresenterMCurrentValueDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSliderTitle(de.renvivex.mvplib.util.ObservableString PresenterMSliderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMMedianValue(de.renvivex.mvplib.util.ObservableString PresenterMMedianValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCompareSlider(de.renvivex.mvplib.util.ObservableString PresenterMCompareSlider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMOptimalValueDescription(de.renvivex.mvplib.util.ObservableString PresenterMOptimalValueDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMActivityTableVisible(androidx.databinding.ObservableBoolean PresenterMActivityTableVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMGoalDescription(de.renvivex.mvplib.util.ObservableString PresenterMGoalDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMDeleteMeasurementsData(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter> PresenterMDeleteMeasurementsData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMOptionsCompareItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.SelectableItemPresenter> PresenterMOptionsCompareItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000000 recomputes which chart is visible. The chart data itself is not reloaded by
     * this bit.
     */
    private boolean onChangePresenterMChartMode(androidx.databinding.ObservableInt PresenterMChartMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMProgressVisible(androidx.databinding.ObservableBoolean PresenterMProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMLowerValue(de.renvivex.mvplib.util.ObservableString PresenterMLowerValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMMedianValueTranslation(androidx.databinding.ObservableInt PresenterMMedianValueTranslation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000000 reloads only the bar chart, which is the chart that takes mDayData.
     */
    private boolean onChangePresenterMDayData(androidx.databinding.ObservableArrayList<de.obsania.connect.persistence.Tracking> PresenterMDayData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMPreviousButtonColor(androidx.databinding.ObservableInt PresenterMPreviousButtonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTableData(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ValuesTableItemPresenter> PresenterMTableData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMComparisonDescription(de.renvivex.mvplib.util.ObservableString PresenterMComparisonDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMGoalFooterText(de.renvivex.mvplib.util.ObservableString PresenterMGoalFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMNextButtonColor(androidx.databinding.ObservableInt PresenterMNextButtonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMTrendVisible(androidx.databinding.ObservableBoolean PresenterMTrendVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCurrentValue(de.obsania.connect.utils.bindings.ObservableSpannableString PresenterMCurrentValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000000000 resets the period list items. The click listener for that list is attached
     * only under bits 4 and 61.
     */
    private boolean onChangePresenterMPeriodItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.SelectableItemPresenter> PresenterMPeriodItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000000000 updates both the overlay visibility of mboundView42 and the panel state of
     * mboundView43 from the same boolean.
     */
    private boolean onChangePresenterMSliderExpanded(androidx.databinding.ObservableBoolean PresenterMSliderExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMGoalColor(androidx.databinding.ObservableInt PresenterMGoalColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMGoalFooterSpannable(de.obsania.connect.utils.bindings.ObservableSpannableString PresenterMGoalFooterSpannable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMRightRangeVisible(androidx.databinding.ObservableBoolean PresenterMRightRangeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMLowerValueTranslation(androidx.databinding.ObservableInt PresenterMLowerValueTranslation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMGoalValue(de.obsania.connect.utils.bindings.ObservableSpannableString PresenterMGoalValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400000000000 resets the activity list items. The list's visibility depends on
     * mActivityTableVisible instead.
     */
    private boolean onChangePresenterMActivityData(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ActivityItemPresenter> PresenterMActivityData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMGoalLineVisible(androidx.databinding.ObservableBoolean PresenterMGoalLineVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMUpperValue(de.renvivex.mvplib.util.ObservableString PresenterMUpperValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000000000000 controls whether the live heart rate entry, mboundView53, is shown.
     */
    private boolean onChangePresenterMLiveHeartRateVisible(androidx.databinding.ObservableBoolean PresenterMLiveHeartRateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // The snapshot and the clear happen in one locked step. A change flagged while the pass
        // runs lands in the now-empty fields and schedules another pass instead of being erased
        // when this one ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Read once into a local so that a setPresenter call during the pass cannot mix values
        // from two presenters.
        StatisticDetailPresenter presenter = mPresenter;
        boolean optionVisible = false;
        boolean scaleVisible = false;
        Goal goal = null;
        boolean deleteValuesVisible = false;
        int measurementColor = 0;
        boolean multiDeleteVisible = false;
        boolean valuesTableVisible = false;
        boolean activityTableVisible = false;
        boolean barChartVisible = false;
        boolean trendVisible = false;
        boolean addMeasurementAllowed = false;
        boolean rightRangeVisible = false;
        boolean tableViewEnabled = false;
        boolean goalLineVisible = false;
        String upperValue = null;
        boolean periodRecyclerVisible = false;
        String currentDate = null;
        Drawable trendIcon = null;
        int progressVisibility = 0;
        String switchModeText = null;
        String sliderTitle = null;
        String medianValue = null;
        String compareSlider = null;
        String optimalValueDescription = null;
        String goalDescription = null;
        ObservableArrayList<DeleteMeasurementItemPresenter> deleteMeasurementsData = null;
        ObservableArrayList<SelectableItemPresenter> optionsCompareItems = null;
        ObservableArrayList<ValuesTableItemPresenter> tableData = null;
        String goalFooterText = null;
        ObservableArrayList<SelectableItemPresenter> periodItems = null;
        SpannableString goalFooterSpannable = null;
        Drawable goalTrendIcon = null;
        SpannableString goalValue = null;
        Drawable switchModeIcon = null;
        ObservableArrayList<ActivityItemPresenter> activityData = null;
        int switchModeVisibility = 0;
        int goalYPosition = 0;
        int activityFooterVisibility = 0;
        int progressSectionVisibility = 0;
        boolean lineChartVisible = false;
        int goalFooterVisibility = 0;
        int optimalValue = 0;
        boolean menuVisible = false;
        String lowerValue = null;
        int medianValueTranslation = 0;
        int previousButtonColor = 0;
        IRecyclerViewItemClickListener<SelectableItemPresenter> periodClickListener = null;
        int nextButtonColor = 0;
        boolean sliderExpanded = false;
        int lowerValueTranslation = 0;
        Drawable noGoalIcon = null;
        long currentDateMillis = 0L;
        ADraggableChart.IDraggableChartListener positionChangedListener = null;
        boolean liveHeartRateVisible = false;
        int upperValueTranslation = 0;
        MeasureType measureType = null;
        PeriodType periodType = null;
        String currentValueDescription = null;
        ObservableArrayList<Tracking> dayData = null;
        SpannableString currentValue = null;
        int baseMeasurementColor = 0;
        int goalColor = 0;
        ObservableArrayList<Tracking> data = null;
        Drawable measurementDrawable = null;
        String comparisonDescription = null;
        SpannableString comparisonValue = null;

        // Bits 62 and 63 are only ever set on the local copy inside this block, so this test is
        // the same as asking whether any bit at all is dirty.
        if ((dirtyFlags & 0x3fffffffffffffffL) != 0) {
            // The pattern repeated below: bit 61 (full rebind), bit 4 (presenter) or the field's
            // own bit selects the block. The field is fetched from the presenter, re-registered
            // under its local id and its value copied. With a null presenter, updateRegistration
            // gets null, which removes the old listener, and the local keeps its default.
            if ((dirtyFlags & 0x2000000000000011L) != 0) {
                ObservableBoolean presenterMPeriodRecyclerVisible = null;
                if (presenter != null) {
                    presenterMPeriodRecyclerVisible = presenter.mPeriodRecyclerVisible;
                }
                // Registering here keeps the listener on whichever object the presenter holds now.
                // If the presenter swaps in a new ObservableBoolean and reports id 0, this call
                // moves the listener from the old object to the new one.
                updateRegistration(0, presenterMPeriodRecyclerVisible);
                if (presenterMPeriodRecyclerVisible != null) {
                    periodRecyclerVisible = presenterMPeriodRecyclerVisible.get();
                }
            }
            if ((dirtyFlags & 0x2000000000000012L) != 0) {
                ObservableInt presenterMGoalYPosition = null;
                if (presenter != null) {
                    presenterMGoalYPosition = presenter.mGoalYPosition;
                }
                updateRegistration(1, presenterMGoalYPosition);
                if (presenterMGoalYPosition != null) {
                    goalYPosition = presenterMGoalYPosition.get();
                }
            }
            // Beside bit 2 (mData), bits 13 (mGoal) and 51 (property id 19) also reread the list
            // and getCurrentDateMillis. The same mask later guards the lineChart onDataSet call,
            // so the chart always gets a fresh date with its list.
            if ((dirtyFlags & 0x2008000000002014L) != 0) {
                if (presenter != null) {
                    data = presenter.mData;
                    currentDateMillis = presenter.getCurrentDateMillis();
                }
                updateRegistration(2, data);
            }
            if ((dirtyFlags & 0x2000000000000018L) != 0) {
                ObservableBoolean presenterMActivityFooterVisible = null;
                if (presenter != null) {
                    presenterMActivityFooterVisible = presenter.mActivityFooterVisible;
                }
                updateRegistration(3, presenterMActivityFooterVisible);
                boolean activityFooterVisible = false;
                if (presenterMActivityFooterVisible != null) {
                    activityFooterVisible = presenterMActivityFooterVisible.get();
                }
                if ((dirtyFlags & 0x2000000000000018L) != 0) {
                    dirtyFlags_1 |= activityFooterVisible ? 0x200L : 0x100L;
                }
                // Maps true to View.VISIBLE and false to View.GONE, so a missing footer field
                // hides mboundView32 rather than leaving it as it was.
                activityFooterVisibility = activityFooterVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2000000000000030L) != 0) {
                ObservableString presenterMCurrentDate = null;
                if (presenter != null) {
                    presenterMCurrentDate = presenter.mCurrentDate;
                }
                updateRegistration(5, presenterMCurrentDate);
                if (presenterMCurrentDate != null) {
                    currentDate = presenterMCurrentDate.get();
                }
            }
            // Getter-backed values such as getTrendIcon have no observable of their own. They are
            // reread only on a full rebind, on a presenter change, or when the presenter reports
            // their property id, here 145 (bit 52).
            if ((dirtyFlags & 0x2010000000000010L) != 0 && presenter != null) {
                trendIcon = presenter.getTrendIcon();
            }
            if ((dirtyFlags & 0x2000000000000050L) != 0) {
                ObservableBoolean presenterMSwitchModeVisible = null;
                if (presenter != null) {
                    presenterMSwitchModeVisible = presenter.mSwitchModeVisible;
                }
                updateRegistration(6, presenterMSwitchModeVisible);
                boolean switchModeVisible = false;
                if (presenterMSwitchModeVisible != null) {
                    switchModeVisible = presenterMSwitchModeVisible.get();
                }
                if ((dirtyFlags & 0x2000000000000050L) != 0) {
                    dirtyFlags_1 |= switchModeVisible ? 0x20L : 0x10L;
                }
                switchModeVisibility = switchModeVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2000000000000090L) != 0) {
                ObservableInt presenterMUpperValueTranslation = null;
                if (presenter != null) {
                    presenterMUpperValueTranslation = presenter.mUpperValueTranslation;
                }
                updateRegistration(7, presenterMUpperValueTranslation);
                if (presenterMUpperValueTranslation != null) {
                    upperValueTranslation = presenterMUpperValueTranslation.get();
                }
            }
            if ((dirtyFlags & 0x2000000000000110L) != 0) {
                ObservableBoolean presenterMGoalFooterVisible = null;
                if (presenter != null) {
                    presenterMGoalFooterVisible = presenter.mGoalFooterVisible;
                }
                updateRegistration(8, presenterMGoalFooterVisible);
                boolean goalFooterVisible = false;
                if (presenterMGoalFooterVisible != null) {
                    goalFooterVisible = presenterMGoalFooterVisible.get();
                }
                if ((dirtyFlags & 0x2000000000000110L) != 0) {
                    dirtyFlags |= goalFooterVisible ? 0x8000000000000000L : 0x4000000000000000L;
                }
                // Same VISIBLE or GONE mapping, here applied to the goal footer mboundView34.
                goalFooterVisibility = goalFooterVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2000000000000210L) != 0) {
                ObservableSpannableString presenterMComparisonValue = null;
                if (presenter != null) {
                    presenterMComparisonValue = presenter.mComparisonValue;
                }
                updateRegistration(9, presenterMComparisonValue);
                if (presenterMComparisonValue != null) {
                    comparisonValue = presenterMComparisonValue.get();
                }
            }
            if ((dirtyFlags & 0x2000000000000410L) != 0) {
                ObservableBoolean presenterMOptionVisible = null;
                if (presenter != null) {
                    presenterMOptionVisible = presenter.mOptionVisible;
                }
                updateRegistration(10, presenterMOptionVisible);
                if (presenterMOptionVisible != null) {
                    optionVisible = presenterMOptionVisible.get();
                }
            }
            // isProgressVisible is a separate source from the mProgressVisible field read further
            // down. The method drives mboundView29 and the field drives the progress bar
            // mboundView1.
            if ((dirtyFlags & 0x2080000000000010L) != 0) {
                boolean presenterIsProgressVisible = false;
                if (presenter != null) {
                    presenterIsProgressVisible = presenter.isProgressVisible();
                }
                if ((dirtyFlags & 0x2080000000000010L) != 0) {
                    dirtyFlags_1 |= presenterIsProgressVisible ? 0x8L : 0x4L;
                }
                progressSectionVisibility = presenterIsProgressVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2000000000000810L) != 0) {
                ObservableBoolean presenterMScaleVisible = null;
                if (presenter != null) {
                    presenterMScaleVisible = presenter.mScaleVisible;
                }
                updateRegistration(11, presenterMScaleVisible);
                if (presenterMScaleVisible != null) {
                    scaleVisible = presenterMScaleVisible.get();
                }
            }
            if ((dirtyFlags & 0x2000000000001010L) != 0) {
                ObservableString presenterMSwitchModeText = null;
                if (presenter != null) {
                    presenterMSwitchModeText = presenter.mSwitchModeText;
                }
                updateRegistration(12, presenterMSwitchModeText);
                if (presenterMSwitchModeText != null) {
                    switchModeText = presenterMSwitchModeText.get();
                }
            }
            // The union of both chart masks: bits 2, 13, 31, 51, 4 and 61. Rereading mGoal,
            // mMeasureType, mPeriodType and the listener whenever either chart is about to reload
            // makes both onDataSet calls use the same goal and types. Only mGoal is observed; the
            // two type fields are plain values that change on screen only when one of those bits
            // fires.
            if ((dirtyFlags & 0x2008000080002014L) != 0) {
                ObservableParcelable<Goal> presenterMGoal = null;
                if (presenter != null) {
                    presenterMGoal = presenter.mGoal;
                    measureType = presenter.mMeasureType;
                    positionChangedListener = presenter.setPositionChangedListener();
                    periodType = presenter.mPeriodType;
                }
                updateRegistration(13, presenterMGoal);
                // A null ObservableParcelable leaves goal null, and that null is what both charts
                // receive in onDataSet.
                goal = presenterMGoal != null ? presenterMGoal.get() : null;
            }
            if ((dirtyFlags & 0x2000000000004010L) != 0) {
                ObservableInt presenterMOptimalValue = null;
                if (presenter != null) {
                    presenterMOptimalValue = presenter.mOptimalValue;
                }
                updateRegistration(14, presenterMOptimalValue);
                if (presenterMOptimalValue != null) {
                    optimalValue = presenterMOptimalValue.get();
                }
            }
            if ((dirtyFlags & 0x2000000000008010L) != 0) {
                ObservableBoolean presenterMDeleteValuesVisible = null;
                if (presenter != null) {
                    presenterMDeleteValuesVisible = presenter.mDeleteValuesVisible;
                }
                updateRegistration(15, presenterMDeleteValuesVisible);
                if (presenterMDeleteValuesVisible != null) {
                    deleteValuesVisible = presenterMDeleteValuesVisible.get();
                }
            }
            // The same getter is read again into baseMeasurementColor under bits 4 and 61 only.
            // The two locals exist because different bits guard them; measurementColor also reacts
            // to property id 75.
            if ((dirtyFlags & 0x2200000000000010L) != 0 && presenter != null) {
                measurementColor = presenter.getMeasurementColor();
            }
            // Bit 50 (property id 78), the presenter or a full rebind rereads the menu flag for
            // mboundView7.
            if ((dirtyFlags & 0x2004000000000010L) != 0 && presenter != null) {
                menuVisible = presenter.isMenuVisible();
            }
            if ((dirtyFlags & 0x2000000000010010L) != 0) {
                ObservableBoolean presenterMMultiDeleteVisible = null;
                if (presenter != null) {
                    presenterMMultiDeleteVisible = presenter.mMultiDeleteVisible;
                }
                updateRegistration(16, presenterMMultiDeleteVisible);
                if (presenterMMultiDeleteVisible != null) {
                    multiDeleteVisible = presenterMMultiDeleteVisible.get();
                }
            }
            if ((dirtyFlags & 0x2000000000020010L) != 0) {
                ObservableBoolean presenterMValuesTableVisible = null;
                if (presenter != null) {
                    presenterMValuesTableVisible = presenter.mValuesTableVisible;
                }
                updateRegistration(17, presenterMValuesTableVisible);
                if (presenterMValuesTableVisible != null) {
                    valuesTableVisible = presenterMValuesTableVisible.get();
                }
            }
            if ((dirtyFlags & 0x2000000000040010L) != 0) {
                ObservableString presenterMCurrentValueDescription = null;
                if (presenter != null) {
                    presenterMCurrentValueDescription = presenter.mCurrentValueDescription;
                }
                updateRegistration(18, presenterMCurrentValueDescription);
                if (presenterMCurrentValueDescription != null) {
                    currentValueDescription = presenterMCurrentValueDescription.get();
                }
            }
            if ((dirtyFlags & 0x2000000000080010L) != 0) {
                ObservableString presenterMSliderTitle = null;
                if (presenter != null) {
                    presenterMSliderTitle = presenter.mSliderTitle;
                }
                updateRegistration(19, presenterMSliderTitle);
                if (presenterMSliderTitle != null) {
                    sliderTitle = presenterMSliderTitle.get();
                }
            }
            if ((dirtyFlags & 0x2000000000100010L) != 0) {
                ObservableString presenterMMedianValue = null;
                if (presenter != null) {
                    presenterMMedianValue = presenter.mMedianValue;
                }
                updateRegistration(20, presenterMMedianValue);
                if (presenterMMedianValue != null) {
                    medianValue = presenterMMedianValue.get();
                }
            }
            if ((dirtyFlags & 0x2000000000200010L) != 0) {
                ObservableString presenterMCompareSlider = null;
                if (presenter != null) {
                    presenterMCompareSlider = presenter.mCompareSlider;
                }
                updateRegistration(21, presenterMCompareSlider);
                if (presenterMCompareSlider != null) {
                    compareSlider = presenterMCompareSlider.get();
                }
            }
            if ((dirtyFlags & 0x2000000000400010L) != 0) {
                ObservableString presenterMOptimalValueDescription = null;
                if (presenter != null) {
                    presenterMOptimalValueDescription = presenter.mOptimalValueDescription;
                }
                updateRegistration(22, presenterMOptimalValueDescription);
                if (presenterMOptimalValueDescription != null) {
                    optimalValueDescription = presenterMOptimalValueDescription.get();
                }
            }
            if ((dirtyFlags & 0x2000000000800010L) != 0) {
                ObservableBoolean presenterMActivityTableVisible = null;
                if (presenter != null) {
                    presenterMActivityTableVisible = presenter.mActivityTableVisible;
                }
                updateRegistration(23, presenterMActivityTableVisible);
                if (presenterMActivityTableVisible != null) {
                    activityTableVisible = presenterMActivityTableVisible.get();
                }
            }
            if ((dirtyFlags & 0x2000000001000010L) != 0) {
                ObservableString presenterMGoalDescription = null;
                if (presenter != null) {
                    presenterMGoalDescription = presenter.mGoalDescription;
                }
                updateRegistration(24, presenterMGoalDescription);
                if (presenterMGoalDescription != null) {
                    goalDescription = presenterMGoalDescription.get();
                }
            }
            if ((dirtyFlags & 0x2000000002000010L) != 0) {
                if (presenter != null) {
                    deleteMeasurementsData = presenter.mDeleteMeasurementsData;
                }
                updateRegistration(25, deleteMeasurementsData);
            }
            if ((dirtyFlags & 0x2000000004000010L) != 0) {
                if (presenter != null) {
                    optionsCompareItems = presenter.mOptionsCompareItems;
                }
                updateRegistration(26, optionsCompareItems);
            }
            if ((dirtyFlags & 0x2000000008000010L) != 0) {
                ObservableInt presenterMChartMode = null;
                if (presenter != null) {
                    presenterMChartMode = presenter.mChartMode;
                }
                updateRegistration(27, presenterMChartMode);
                // A presenter without mChartMode leaves chartMode at 0, which selects the line
                // chart.
                int chartMode = 0;
                if (presenterMChartMode != null) {
                    chartMode = presenterMChartMode.get();
                }
                // mode 0 shows the line chart, mode 1 the bar chart
                lineChartVisible = chartMode == 0;
                // Any mode other than 0 or 1, for example 2, leaves both flags false, so both
                // charts receive the visibility that BindingConversions returns for false.
                barChartVisible = chartMode == 1;
            }
            if ((dirtyFlags & 0x2000000010000010L) != 0) {
                ObservableBoolean presenterMProgressVisible = null;
                if (presenter != null) {
                    presenterMProgressVisible = presenter.mProgressVisible;
                }
                updateRegistration(28, presenterMProgressVisible);
                boolean progressVisible = false;
                if (presenterMProgressVisible != null) {
                    progressVisible = presenterMProgressVisible.get();
                }
                if ((dirtyFlags & 0x2000000010000010L) != 0) {
                    dirtyFlags_1 |= progressVisible ? 0x80L : 0x40L;
                }
                // The progress bar mboundView1 gets VISIBLE or GONE directly, without going
                // through BindingConversions.
                progressVisibility = progressVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2000000020000010L) != 0) {
                ObservableString presenterMLowerValue = null;
                if (presenter != null) {
                    presenterMLowerValue = presenter.mLowerValue;
                }
                updateRegistration(29, presenterMLowerValue);
                if (presenterMLowerValue != null) {
                    lowerValue = presenterMLowerValue.get();
                }
            }
            if ((dirtyFlags & 0x2000000040000010L) != 0) {
                ObservableInt presenterMMedianValueTranslation = null;
                if (presenter != null) {
                    presenterMMedianValueTranslation = presenter.mMedianValueTranslation;
                }
                updateRegistration(30, presenterMMedianValueTranslation);
                if (presenterMMedianValueTranslation != null) {
                    medianValueTranslation = presenterMMedianValueTranslation.get();
                }
            }
            // Also reread when the goal changes (bit 13), because the bar chart reload triggered
            // by that bit passes mDayData again.
            if ((dirtyFlags & 0x2000000080002010L) != 0) {
                if (presenter != null) {
                    dayData = presenter.mDayData;
                }
                updateRegistration(31, dayData);
            }
            if ((dirtyFlags & 0x2000000100000010L) != 0) {
                ObservableInt presenterMPreviousButtonColor = null;
                if (presenter != null) {
                    presenterMPreviousButtonColor = presenter.mPreviousButtonColor;
                }
                updateRegistration(32, presenterMPreviousButtonColor);
                if (presenterMPreviousButtonColor != null) {
                    previousButtonColor = presenterMPreviousButtonColor.get();
                }
            }
            if ((dirtyFlags & 0x2000000200000010L) != 0) {
                if (presenter != null) {
                    tableData = presenter.mTableData;
                }
                updateRegistration(33, tableData);
            }
            // Three values with neither an observable nor a property bit: onPeriodClick,
            // getMeasurementColor and getMeasurementDrawable. They refresh only on a full rebind
            // or when the presenter as a whole reports id 0.
            if ((dirtyFlags & 0x2000000000000010L) != 0 && presenter != null) {
                periodClickListener = presenter.onPeriodClick();
                baseMeasurementColor = presenter.getMeasurementColor();
                measurementDrawable = presenter.getMeasurementDrawable();
            }
            if ((dirtyFlags & 0x2000000400000010L) != 0) {
                ObservableString presenterMComparisonDescription = null;
                if (presenter != null) {
                    presenterMComparisonDescription = presenter.mComparisonDescription;
                }
                updateRegistration(34, presenterMComparisonDescription);
                if (presenterMComparisonDescription != null) {
                    comparisonDescription = presenterMComparisonDescription.get();
                }
            }
            if ((dirtyFlags & 0x2000000800000010L) != 0) {
                ObservableString presenterMGoalFooterText = null;
                if (presenter != null) {
                    presenterMGoalFooterText = presenter.mGoalFooterText;
                }
                updateRegistration(35, presenterMGoalFooterText);
                if (presenterMGoalFooterText != null) {
                    goalFooterText = presenterMGoalFooterText.get();
                }
            }
            if ((dirtyFlags & 0x2000001000000010L) != 0) {
                ObservableInt presenterMNextButtonColor = null;
                if (presenter != null) {
                    presenterMNextButtonColor = presenter.mNextButtonColor;
                }
                updateRegistration(36, presenterMNextButtonColor);
                if (presenterMNextButtonColor != null) {
                    nextButtonColor = presenterMNextButtonColor.get();
                }
            }
            if ((dirtyFlags & 0x2000002000000010L) != 0) {
                ObservableBoolean presenterMTrendVisible = null;
                if (presenter != null) {
                    presenterMTrendVisible = presenter.mTrendVisible;
                }
                updateRegistration(37, presenterMTrendVisible);
                if (presenterMTrendVisible != null) {
                    trendVisible = presenterMTrendVisible.get();
                }
            }
            if ((dirtyFlags & 0x2000004000000010L) != 0) {
                ObservableSpannableString presenterMCurrentValue = null;
                if (presenter != null) {
                    presenterMCurrentValue = presenter.mCurrentValue;
                }
                updateRegistration(38, presenterMCurrentValue);
                if (presenterMCurrentValue != null) {
                    currentValue = presenterMCurrentValue.get();
                }
            }
            if ((dirtyFlags & 0x2000008000000010L) != 0) {
                if (presenter != null) {
                    periodItems = presenter.mPeriodItems;
                }
                updateRegistration(39, periodItems);
            }
            if ((dirtyFlags & 0x2000010000000010L) != 0) {
                ObservableBoolean presenterMSliderExpanded = null;
                if (presenter != null) {
                    presenterMSliderExpanded = presenter.mSliderExpanded;
                }
                updateRegistration(40, presenterMSliderExpanded);
                if (presenterMSliderExpanded != null) {
                    sliderExpanded = presenterMSliderExpanded.get();
                }
            }
            if ((dirtyFlags & 0x2000020000000010L) != 0) {
                ObservableInt presenterMGoalColor = null;
                if (presenter != null) {
                    presenterMGoalColor = presenter.mGoalColor;
                }
                updateRegistration(41, presenterMGoalColor);
                if (presenterMGoalColor != null) {
                    goalColor = presenterMGoalColor.get();
                }
            }
            if ((dirtyFlags & 0x2000040000000010L) != 0) {
                ObservableSpannableString presenterMGoalFooterSpannable = null;
                if (presenter != null) {
                    presenterMGoalFooterSpannable = presenter.mGoalFooterSpannable;
                }
                updateRegistration(42, presenterMGoalFooterSpannable);
                if (presenterMGoalFooterSpannable != null) {
                    goalFooterSpannable = presenterMGoalFooterSpannable.get();
                }
            }
            if ((dirtyFlags & 0x2040000000000010L) != 0 && presenter != null) {
                goalTrendIcon = presenter.getGoalTrendIcon();
            }
            if ((dirtyFlags & 0x2000080000000010L) != 0) {
                ObservableBoolean presenterMRightRangeVisible = null;
                if (presenter != null) {
                    presenterMRightRangeVisible = presenter.mRightRangeVisible;
                }
                updateRegistration(43, presenterMRightRangeVisible);
                if (presenterMRightRangeVisible != null) {
                    rightRangeVisible = presenterMRightRangeVisible.get();
                }
            }
            // isAddMeasurementAllowed is reread when the presenter reports property id 4, 75 or 32
            // (bits 56 to 58). The result is stored as branch bit 0x2 (allowed) or 0x1 (not
            // allowed) in dirtyFlags_1. After this block, that branch bit decides which color
            // getter is called.
            if ((dirtyFlags & 0x2700000000000010L) != 0) {
                if (presenter != null) {
                    addMeasurementAllowed = presenter.isAddMeasurementAllowed();
                }
                if ((dirtyFlags & 0x2700000000000010L) != 0) {
                    if (addMeasurementAllowed) {
                        dirtyFlags_1 |= 0x2L;
                    } else {
                        dirtyFlags_1 |= 0x1L;
                    }
                }
            }
            if ((dirtyFlags & 0x2000100000000010L) != 0) {
                ObservableInt presenterMLowerValueTranslation = null;
                if (presenter != null) {
                    presenterMLowerValueTranslation = presenter.mLowerValueTranslation;
                }
                updateRegistration(44, presenterMLowerValueTranslation);
                if (presenterMLowerValueTranslation != null) {
                    lowerValueTranslation = presenterMLowerValueTranslation.get();
                }
            }
            if ((dirtyFlags & 0x2020000000000010L) != 0 && presenter != null) {
                noGoalIcon = presenter.getNoGoalIcon();
            }
            if ((dirtyFlags & 0x2000200000000010L) != 0) {
                ObservableSpannableString presenterMGoalValue = null;
                if (presenter != null) {
                    presenterMGoalValue = presenter.mGoalValue;
                }
                updateRegistration(45, presenterMGoalValue);
                if (presenterMGoalValue != null) {
                    goalValue = presenterMGoalValue.get();
                }
            }
            if ((dirtyFlags & 0x2000400000000010L) != 0) {
                if (presenter != null) {
                    activityData = presenter.mActivityData;
                }
                updateRegistration(46, activityData);
            }
            // Written as expressions rather than if blocks, but the rule is the same. Without bit
            // 59 or 60 (or 4 or 61), or without a presenter, the icon stays null and the table
            // option false.
            switchModeIcon = (dirtyFlags & 0x2800000000000010L) != 0 && presenter != null ? presenter.getSwitchModeIcon() : null;
            tableViewEnabled = (dirtyFlags & 0x3000000000000010L) != 0 && presenter != null ? presenter.isTableViewEnabled() : false;
            if ((dirtyFlags & 0x2000800000000010L) != 0) {
                ObservableBoolean presenterMGoalLineVisible = null;
                if (presenter != null) {
                    presenterMGoalLineVisible = presenter.mGoalLineVisible;
                }
                updateRegistration(47, presenterMGoalLineVisible);
                if (presenterMGoalLineVisible != null) {
                    goalLineVisible = presenterMGoalLineVisible.get();
                }
            }
            if ((dirtyFlags & 0x2001000000000010L) != 0) {
                ObservableString presenterMUpperValue = null;
                if (presenter != null) {
                    presenterMUpperValue = presenter.mUpperValue;
                }
                updateRegistration(48, presenterMUpperValue);
                if (presenterMUpperValue != null) {
                    upperValue = presenterMUpperValue.get();
                }
            }
            if ((dirtyFlags & 0x2002000000000010L) != 0) {
                ObservableBoolean presenterMLiveHeartRateVisible = null;
                if (presenter != null) {
                    presenterMLiveHeartRateVisible = presenter.mLiveHeartRateVisible;
                }
                updateRegistration(49, presenterMLiveHeartRateVisible);
                if (presenterMLiveHeartRateVisible != null) {
                    liveHeartRateVisible = presenterMLiveHeartRateVisible.get();
                }
            }
        }
        // add-measurement icon tint: measurement color if allowed, disabled color otherwise
        int disabledColor = (dirtyFlags_1 & 0x1L) != 0 && presenter != null ? presenter.getDisabledColor() : 0;
        // Traced: when allowed, bit 0x2 is set, so enabledColor is
        // presenter.getMeasurementColor(), disabledColor stays 0, and addMeasurementColor takes
        // enabledColor. When not allowed, bit 0x1 is set, so disabledColor is getDisabledColor()
        // and the icon takes that. enabledColor then falls back to measurementColor, which is 0
        // unless bit 57, 4 or 61 was also dirty.
        int enabledColor = (dirtyFlags_1 & 0x2L) != 0 && presenter != null ? presenter.getMeasurementColor() : measurementColor;
        // One mask for both the color choice and the tint of mboundView39. When none of bits 4,
        // 56, 57, 58 or 61 is set, the color is 0 and the tint is not touched.
        long addMeasurementFlags = dirtyFlags & 0x2700000000000010L;
        // Outer test: skip the choice when nothing relevant is dirty. Inner test: pick the enabled
        // or the disabled color by the freshly read permission.
        int addMeasurementColor = addMeasurementFlags != 0 ? addMeasurementAllowed ? enabledColor : disabledColor : 0;
        // batch finished
        if ((dirtyFlags & 0x2000000008000010L) != 0) {
            // Both visibilities are written together from the chart mode, so exactly one chart
            // shows for modes 0 and 1.
            this.barChart.setVisibility(BindingConversions.convertBooleanToVisibility(barChartVisible));
            this.lineChart.setVisibility(BindingConversions.convertBooleanToVisibility(lineChartVisible));
        }
        if ((dirtyFlags & 0x2000000080002010L) != 0) {
            // The bar chart takes mDayData and no date. It reloads on dayData, goal, presenter or
            // full-rebind bits, using the period type, measure type, goal and listener read in the
            // shared chart block.
            DraggableChartBinding.onDataSet(this.barChart, periodType, measureType, dayData, goal, positionChangedListener);
        }
        if ((dirtyFlags & 0x2008000000002014L) != 0) {
            // The line chart takes mData plus getCurrentDateMillis. Unlike the bar chart, it also
            // reloads on property id 19 (bit 51) and on list changes in mData.
            DraggableChartBinding.onDataSet(this.lineChart, periodType, measureType, data, goal, currentDateMillis, positionChangedListener);
        }
        if ((dirtyFlags & 0x2000000010000010L) != 0) {
            this.mboundView1.setVisibility(progressVisibility);
        }
        // setTranslationY requires API 11. On older builds the offset is skipped, while the scale
        // text and visibility below are still written.
        if ((dirtyFlags & 0x2000000040000010L) != 0 && getBuildSdkInt() >= 11) {
            this.mboundView10.setTranslationY(medianValueTranslation);
        }
        if ((dirtyFlags & 0x2000000000000810L) != 0) {
            // All six scale views, the three rows and their three labels, share one flag, so they
            // appear and disappear together.
            this.mboundView10.setVisibility(BindingConversions.convertBooleanToVisibility(scaleVisible));
            this.mboundView11.setVisibility(BindingConversions.convertBooleanToVisibility(scaleVisible));
            this.mboundView12.setVisibility(BindingConversions.convertBooleanToVisibility(scaleVisible));
            this.mboundView13.setVisibility(BindingConversions.convertBooleanToVisibility(scaleVisible));
            this.mboundView8.setVisibility(BindingConversions.convertBooleanToVisibility(scaleVisible));
            this.mboundView9.setVisibility(BindingConversions.convertBooleanToVisibility(scaleVisible));
        }
        if ((dirtyFlags & 0x2000000000100010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, medianValue);
        }
        if ((dirtyFlags & 0x2000100000000010L) != 0 && getBuildSdkInt() >= 11) {
            this.mboundView12.setTranslationY(lowerValueTranslation);
        }
        if ((dirtyFlags & 0x2000000020000010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, lowerValue);
        }
        if ((dirtyFlags & 0x2000000000000012L) != 0 && getBuildSdkInt() >= 11) {
            this.mboundView14.setTranslationY(goalYPosition);
        }
        if ((dirtyFlags & 0x2000800000000010L) != 0) {
            this.mboundView14.setVisibility(BindingConversions.convertBooleanToVisibility(goalLineVisible));
        }
        if ((dirtyFlags & 0x2000020000000010L) != 0) {
            // The goal color is applied twice: as a solid background drawable on mboundView15 and
            // as the text color of mboundView16.
            ViewBindingAdapter.setBackground(this.mboundView15, Converters.convertColorToDrawable(goalColor));
            this.mboundView16.setTextColor(goalColor);
        }
        if ((dirtyFlags & 0x2000004000000010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView19, currentValue);
        }
        // This block is keyed only by bits 4 and 61. It sets the measurement tint on five icons,
        // the section view color and the period click listener, none of which react to finer
        // changes.
        if ((dirtyFlags & 0x2000000000000010L) != 0) {
            ImageViewBindings.setColorFilter(this.mboundView2, baseMeasurementColor);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, measurementDrawable);
            ProgressBarViewBinding.setCurrentDate(this.mboundView31, baseMeasurementColor);
            ImageViewBindings.setColorFilter(this.mboundView33, baseMeasurementColor);
            ImageViewBindings.setColorFilter(this.mboundView37, baseMeasurementColor);
            ImageViewBindings.setColorFilter(this.mboundView49, baseMeasurementColor);
            ImageViewBindings.setColorFilter(this.mboundView52, baseMeasurementColor);
            // The period list's click listener comes from onPeriodClick and is set here,
            // separately from its items, which are set under bit 39.
            RecyclerViewBindings.setOnItemClickListener(this.periodRecycler, periodClickListener);
        }
        if ((dirtyFlags & 0x2000000000040010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView20, currentValueDescription);
        }
        if ((dirtyFlags & 0x2010000000000010L) != 0) {
            // Only the drawable of mboundView21 is set here; its visibility has its own block
            // below.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView21, trendIcon);
        }
        if ((dirtyFlags & 0x2000002000000010L) != 0) {
            this.mboundView21.setVisibility(BindingConversions.convertBooleanToVisibility(trendVisible));
        }
        if ((dirtyFlags & 0x2000000000000210L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView22, comparisonValue);
        }
        if ((dirtyFlags & 0x2000000400000010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView23, comparisonDescription);
        }
        if ((dirtyFlags & 0x2000080000000010L) != 0) {
            this.mboundView24.setVisibility(BindingConversions.convertBooleanToVisibility(rightRangeVisible));
        }
        // Only bit 61 attaches the listeners, so they are set on the first pass and after
        // invalidateAll, not on presenter changes. They look up mPresenter at click time, so they
        // keep working after a new presenter is set.
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            this.mboundView24.setOnClickListener(mCallback44);
            this.mboundView32.setOnClickListener(mCallback45);
            this.mboundView34.setOnClickListener(mCallback46);
            this.mboundView38.setOnClickListener(mCallback47);
            this.mboundView4.setOnClickListener(mCallback41);
            this.mboundView40.setOnClickListener(mCallback48);
            this.mboundView44.setOnClickListener(mCallback49);
            this.mboundView46.setOnClickListener(mCallback50);
            this.mboundView48.setOnClickListener(mCallback51);
            this.mboundView51.setOnClickListener(mCallback52);
            this.mboundView53.setOnClickListener(mCallback53);
            this.mboundView6.setOnClickListener(mCallback42);
            this.mboundView7.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0x2020000000000010L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView25, noGoalIcon);
        }
        if ((dirtyFlags & 0x2040000000000010L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView26, goalTrendIcon);
        }
        if ((dirtyFlags & 0x2000200000000010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView27, goalValue);
        }
        if ((dirtyFlags & 0x2000000001000010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView28, goalDescription);
        }
        if ((dirtyFlags & 0x2080000000000010L) != 0) {
            // Uses the VISIBLE or GONE value from isProgressVisible.
            this.mboundView29.setVisibility(progressSectionVisibility);
        }
        if ((dirtyFlags & 0x2000000000400010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView30, optimalValueDescription);
        }
        if ((dirtyFlags & 0x2000000000004010L) != 0) {
            // Passes the plain int from mOptimalValue, 0 when the field or the presenter is
            // missing.
            ProgressBarViewBinding.setOnDateSelectedListener(this.mboundView31, optimalValue);
        }
        if ((dirtyFlags & 0x2000000000000018L) != 0) {
            this.mboundView32.setVisibility(activityFooterVisibility);
        }
        if ((dirtyFlags & 0x2000000000000110L) != 0) {
            this.mboundView34.setVisibility(goalFooterVisibility);
        }
        if ((dirtyFlags & 0x2000000800000010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView35, goalFooterText);
        }
        if ((dirtyFlags & 0x2000040000000010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView36, goalFooterSpannable);
        }
        if (addMeasurementFlags != 0) {
            // Tints the add-measurement icon with the color chosen from the permission flag,
            // either the measurement color or the disabled color.
            ImageViewBindings.setColorFilter(this.mboundView39, addMeasurementColor);
        }
        if ((dirtyFlags & 0x2000000100000010L) != 0) {
            ImageViewBindings.setColorFilter(this.mboundView4, previousButtonColor);
        }
        if ((dirtyFlags & 0x2200000000000010L) != 0) {
            // This mask (bits 57, 4, 61) is a subset of the add-measurement mask, so the branch
            // bit is always set when this runs. Either branch leaves enabledColor equal to
            // getMeasurementColor, so mboundView41 gets the measurement color whether or not
            // adding is allowed.
            ImageViewBindings.setColorFilter(this.mboundView41, enabledColor);
        }
        if ((dirtyFlags & 0x2000010000000010L) != 0) {
            this.mboundView42.setVisibility(BindingConversions.convertBooleanToVisibility(sliderExpanded));
            // setPanelState receives the same flag that controls mboundView42's visibility, so the
            // overlay and the panel switch together.
            SlidingLayoutBinding.setPanelState(this.mboundView43, sliderExpanded);
        }
        if ((dirtyFlags & 0x2000000000010010L) != 0) {
            this.mboundView44.setVisibility(BindingConversions.convertBooleanToVisibility(multiDeleteVisible));
        }
        if ((dirtyFlags & 0x2000000000080010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView45, sliderTitle);
        }
        if ((dirtyFlags & 0x2000000000000410L) != 0) {
            this.mboundView47.setVisibility(BindingConversions.convertBooleanToVisibility(optionVisible));
        }
        if ((dirtyFlags & 0x2000000000000050L) != 0) {
            this.mboundView48.setVisibility(switchModeVisibility);
        }
        if ((dirtyFlags & 0x2800000000000010L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView49, switchModeIcon);
        }
        if ((dirtyFlags & 0x2000000000000030L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, currentDate);
        }
        if ((dirtyFlags & 0x2000000000001010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView50, switchModeText);
        }
        // Property id 137 (bit 60), the presenter or a full rebind decides whether the table-view
        // switch is shown.
        if ((dirtyFlags & 0x3000000000000010L) != 0) {
            this.mboundView51.setVisibility(BindingConversions.convertBooleanToVisibility(tableViewEnabled));
        }
        if ((dirtyFlags & 0x2002000000000010L) != 0) {
            this.mboundView53.setVisibility(BindingConversions.convertBooleanToVisibility(liveHeartRateVisible));
        }
        if ((dirtyFlags & 0x2000000000200010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView54, compareSlider);
        }
        if ((dirtyFlags & 0x2000000004000010L) != 0) {
            // The adapter is named by a string rather than by a class reference, so the compiler
            // does not check it. The same adapter name also serves the period list further down.
            RecyclerViewBindings.setItemsWithClass(this.mboundView55, optionsCompareItems, "de.obsania.connect.ui.adapter.SelectableItemAdapter");
        }
        if ((dirtyFlags & 0x2000000000020010L) != 0) {
            this.mboundView57.setVisibility(BindingConversions.convertBooleanToVisibility(valuesTableVisible));
        }
        if ((dirtyFlags & 0x2000000000800010L) != 0) {
            this.mboundView59.setVisibility(BindingConversions.convertBooleanToVisibility(activityTableVisible));
        }
        if ((dirtyFlags & 0x2000400000000010L) != 0) {
            // Items and visibility of mboundView59 are set under different bits, so the list can
            // be refilled while hidden.
            RecyclerViewBindings.setItemsWithClass(this.mboundView59, activityData, "de.obsania.connect.ui.adapter.ActivityItemAdapter");
        }
        if ((dirtyFlags & 0x2000001000000010L) != 0) {
            ImageViewBindings.setColorFilter(this.mboundView6, nextButtonColor);
        }
        if ((dirtyFlags & 0x2000000000008010L) != 0) {
            this.mboundView60.setVisibility(BindingConversions.convertBooleanToVisibility(deleteValuesVisible));
        }
        if ((dirtyFlags & 0x2000000002000010L) != 0) {
            // The delete list's items come from mDeleteMeasurementsData; its visibility comes from
            // mDeleteValuesVisible in the block just above.
            RecyclerViewBindings.setItemsWithClass(this.mboundView60, deleteMeasurementsData, "de.obsania.connect.ui.adapter.DeleteMeasurementAdapter");
        }
        if ((dirtyFlags & 0x2004000000000010L) != 0) {
            this.mboundView7.setVisibility(BindingConversions.convertBooleanToVisibility(menuVisible));
        }
        if ((dirtyFlags & 0x2000000000000090L) != 0 && getBuildSdkInt() >= 11) {
            // The upper scale row uses the same API 11 guard as the median and lower rows.
            this.mboundView8.setTranslationY(upperValueTranslation);
        }
        if ((dirtyFlags & 0x2001000000000010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, upperValue);
        }
        if ((dirtyFlags & 0x2000000000000011L) != 0) {
            // The period list is shown or hidden by mPeriodRecyclerVisible, independently of its
            // items and click listener.
            this.periodRecycler.setVisibility(BindingConversions.convertBooleanToVisibility(periodRecyclerVisible));
        }
        if ((dirtyFlags & 0x2000008000000010L) != 0) {
            RecyclerViewBindings.setItemsWithClass(this.periodRecycler, periodItems, "de.obsania.connect.ui.adapter.SelectableItemAdapter");
        }
        if ((dirtyFlags & 0x2000000200000010L) != 0) {
            // The values table list takes mTableData through the ValuesTableAdapter class name.
            RecyclerViewBindings.setItemsWithClass(this.valuesTableRecyclerView, tableData, "de.obsania.connect.ui.adapter.ValuesTableAdapter");
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Read at click time, so each tap reaches the presenter that is current at that moment,
        // and a tap while none is set does nothing.
        StatisticDetailPresenter presenter = mPresenter;
        // sourceId is the id each listener was built with in the constructor. The cases must match
        // those ids one to one.
        switch (sourceId) {
            case 1: {
                if (presenter != null) {
                    presenter.onPreviousButtonClick();
                }
                return;
            }
            case 2: {
                if (presenter != null) {
                    presenter.onNextButtonClick();
                }
                return;
            }
            case 3: {
                if (presenter != null) {
                    presenter.onMoreClick();
                }
                return;
            }
            case 4: {
                if (presenter != null) {
                    // Comes from mboundView24, the view shown by mRightRangeVisible. It passes
                    // false, whereas the goal footer passes true.
                    presenter.onAddGoalClick(false);
                }
                return;
            }
            case 5: {
                if (presenter != null) {
                    presenter.onShowActivitiesClick();
                }
                return;
            }
            case 6: {
                if (presenter != null) {
                    // Comes from the goal footer mboundView34 and passes true to the same handler
                    // that mboundView24 calls with false.
                    presenter.onAddGoalClick(true);
                }
                return;
            }
            case 7: {
                if (presenter != null) {
                    // Comes from mboundView38. The handler runs whatever tint the neighbouring
                    // icon shows; permission only affects the icon's color here.
                    presenter.onAddMeasurementClick();
                }
                return;
            }
            case 8: {
                if (presenter != null) {
                    presenter.onEditMeasurementClick();
                }
                return;
            }
            case 9: {
                if (presenter != null) {
                    presenter.onMultiDeleteClick();
                }
                return;
            }
            case 10: {
                if (presenter != null) {
                    // Comes from mboundView46, the only wired view with no bound value of its own.
                    presenter.onSliderCloseClick();
                }
                return;
            }
            case 11: {
                if (presenter != null) {
                    presenter.onSwitchToDailyClick();
                }
                return;
            }
            case 12: {
                if (presenter != null) {
                    // Comes from mboundView51, which is shown only when isTableViewEnabled
                    // returned true on the last refresh.
                    presenter.onSwitchToTableViewClick();
                }
                return;
            }
            case 13: {
                if (presenter != null) {
                    presenter.onLiveHeartRateClick();
                }
                return;
            }
            // An id outside 1 to 13 returns without calling the presenter.
            default:
                return;
        }
    }
}
