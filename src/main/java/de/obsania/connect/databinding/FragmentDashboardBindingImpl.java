/*
 * Binds the dashboard fragment's views to a DashboardPresenter through Android data binding and
 * keeps them in step with the presenter's observable fields. Two things set a bit in mDirtyFlags
 * and ask for a rebind: a call to setPresenter, or a change reported by one of the presenter's
 * observables. executeBindings later takes and clears those bits, re-reads only the values whose
 * bits are set, renews their change registrations and writes them to the views. Clicks on eleven
 * views come back through _internalCallbackOnClick, which reads the current presenter at click
 * time and calls the matching presenter method. mDirtyFlags is the state these paths share,
 * guarded by synchronizing on this binding.
 */
package de.obsania.connect.databinding;

import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import de.renvivex.mvplib.bindings.BindingConversions;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.obsania.connect.BR;
import de.obsania.connect.R;
import de.obsania.connect.presenter.DashboardPresenter;
import de.obsania.connect.utils.bindings.CalendarViewBindings;
import de.obsania.connect.utils.bindings.RecyclerViewBindings;
import de.obsania.connect.utils.bindings.SlidingLayoutBinding;
import de.obsania.connect.utils.bindings.SwipeRefreshLayoutBinding;

import org.joda.time.DateTime;

/**
 * Holds a final field for each bound view that is not handed to the superclass constructor, plus
 * one click-listener object per clickable view. The seven views passed to the superclass are
 * reached through fields such as dashboardRecyclerView, recyclerView and swipeRefresh.
 */
public class FragmentDashboardBindingImpl extends FragmentDashboardBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts to map, so null goes straight to mapBindings in the public
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Lets mapBindings place views that are found by their R.id into a fixed slot of the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with R.id.slider_title lands in slot 24, the last of the 25 slots, and goes to
        // the superclass constructor as a LinearLayout.
        sViewsWithIds.put(R.id.slider_title, 24);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Its visibility follows presenter.mSliderExpanded. It is written in the same step as the
     * panel state of mboundView11, so the two change in the same pass.
     */
    @NonNull
    private final android.view.View mboundView10;
    /**
     * Receives SlidingLayoutBinding.setPanelState with the mSliderExpanded value whenever bit 10,
     * 4 or 28 is dirty.
     */
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView11;
    /**
     * Clickable container. Its listener is mCallback113 with id 5, which leads to
     * presenter.onSliderCLoseClick().
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    /**
     * Shows the text of presenter.mSliderTitle, refreshed under bit 19.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView13;
    /**
     * Button whose listener is mCallback114 with id 6, leading to presenter.onDateOkClick().
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView14;
    /**
     * Visibility follows presenter.mCalenderVisible under bit 16. The calendar itself sits in slot
     * 16 and is passed to the superclass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Visibility follows presenter.mOptionsVisible under bit 12.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    /**
     * Driven by three separate observables: alpha from mAddMeasurementAlphaValue (bit 22), text
     * from mAddMeasurementString (bit 7) and visibility from mAddMeasurementVisible (bit 6). A
     * click leads to presenter.onAddMeasurementClick() through id 7.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView18;
    /**
     * Text comes from mAddEditGoalString (bit 18) and visibility from mAddGoalVisible (bit 3). A
     * click leads to presenter.onAddGoalClick() through id 8.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView19;
    /**
     * Visibility comes from mSharingVisible (bit 24). A click leads to presenter.onShareClick()
     * through id 9.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView20;
    /**
     * Has no bound value, only a click listener: id 10, which leads to presenter.onExportClick().
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView21;
    /**
     * Visibility comes from mDeleteTileVisible (bit 8). A click leads to presenter.onDeleteTile()
     * through id 11.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView22;
    /**
     * A click leads to presenter.onAddDevice() through id 1. Nothing else is bound on this button.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView5;
    /**
     * A click leads to presenter.onAddValueManually() through id 2. Nothing else is bound on this
     * button.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView6;
    /**
     * The progress bar. executeBindings computes its visibility as an int from mProgressVisible
     * instead of going through BindingConversions.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    /**
     * Text comes from mNewDataString (bit 17) and visibility from mNewDataAvailable (bit 2). A
     * click leads to presenter.onNewDataAvailableClick() through id 3.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView8;
    /**
     * Text comes from mNewDeviceDataString (bit 15) and visibility from mNewDeviceDataAvailable
     * (bit 5). A click leads to presenter.onNewDeviceDataAvailableClick() through id 4.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback116;
    /**
     * Each mCallback field's numeric suffix is its click id plus 108, so mCallback112 carries id
     * 4. The objects are built once in the constructor and never replaced, so a new presenter
     * needs no new listeners.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback112;
    @Nullable
    private final android.view.View.OnClickListener mCallback117;
    @Nullable
    private final android.view.View.OnClickListener mCallback113;
    @Nullable
    private final android.view.View.OnClickListener mCallback109;
    @Nullable
    private final android.view.View.OnClickListener mCallback118;
    @Nullable
    private final android.view.View.OnClickListener mCallback114;
    @Nullable
    private final android.view.View.OnClickListener mCallback110;
    @Nullable
    private final android.view.View.OnClickListener mCallback115;
    @Nullable
    private final android.view.View.OnClickListener mCallback111;
    @Nullable
    private final android.view.View.OnClickListener mCallback119;

    /**
     * Bit field of pending work. Bits 0 to 25 match the observable slots of onFieldChange, bits 26
     * and 27 stand for getMaxDateMillis() and getCurrentDate(), and bit 28 forces every view
     * write, click listeners included. The all-ones start value matters only until the
     * constructor's invalidateAll overwrites it with bit 28 alone.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Java requires the this(...) call to come first, so mapBindings runs in the argument list. It
     * walks the root view into an array whose slots the private constructor can hand to the
     * superclass constructor before touching any field.
     */
    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the number of slots, one more than the highest index, 24, that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 26 as the count of observable slots, matching localFieldId cases 0 to 25 in
     * onFieldChange. It also hands seven views from the array to the superclass in the order its
     * constructor expects.
     */
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 26
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.CalendarView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (de.obsania.connect.ui.views.SwipeRefreshLayout) bindings[2]
            );
        // Clears the tag on each located view so the tag is left free for other use. setRootTag
        // below then records this binding on the root view.
        this.addDeviceLayout.setTag(null);
        this.addMainLayout.setTag(null);
        this.dashboardCalendar.setTag(null);
        this.dashboardRecyclerView.setTag(null);
        // Slot 0 is the outer RelativeLayout. No expression writes to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatButton) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback116 = new de.obsania.connect.generated.callback.OnClickListener(this, 8);
        // What ties an id to a view is not the order of these fields but the setOnClickListener
        // block in executeBindings, which runs under bit 28.
        mCallback112 = new de.obsania.connect.generated.callback.OnClickListener(this, 4);
        mCallback117 = new de.obsania.connect.generated.callback.OnClickListener(this, 9);
        mCallback113 = new de.obsania.connect.generated.callback.OnClickListener(this, 5);
        mCallback109 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback118 = new de.obsania.connect.generated.callback.OnClickListener(this, 10);
        mCallback114 = new de.obsania.connect.generated.callback.OnClickListener(this, 6);
        mCallback110 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        mCallback115 = new de.obsania.connect.generated.callback.OnClickListener(this, 7);
        mCallback111 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback119 = new de.obsania.connect.generated.callback.OnClickListener(this, 11);
        // Runs last, so the first pass, driven by bit 28, finds every callback field assigned
        // before it attaches the callbacks to views.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with bit 28 instead of OR-ing it in. Every mask tested in
     * executeBindings contains bit 28, so the next pass re-reads every presenter value and
     * rewrites every view, click listeners included.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000l;
        }
        // Only schedules the pass. The views change when executeBindings runs, not when this
        // method returns.
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set, bit 28 alone included. executeBindings clears all
     * bits when it takes its snapshot, so this turns false once a pass has started.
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
     * Sets the one variable this layout declares. For any other id it returns false and changes
     * nothing, so a caller setting variables by id can tell this one was not used. For id 111,
     * null is accepted and clears the presenter; a value that is not a DashboardPresenter fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 111 is the same property id that setPresenter passes to notifyPropertyChanged.
        if (111 == variableId) {
            setPresenter((DashboardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps in a presenter, or null, and queues a refresh of everything except the click
     * listeners. Bit 4 is tested by every read block in executeBindings but not by the listener
     * block. The listeners need no refresh because they look up the presenter when clicked.
     */
    public void setPresenter(@Nullable DashboardPresenter Presenter) {
        // Registers for property changes on the presenter itself in slot 4, replacing any
        // registration on a previous presenter, so its notifications reach onChangePresenter.
        updateRegistration(4, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // The bit is set after the field is assigned, so the pass it triggers reads the new
            // presenter.
            mDirtyFlags |= 0x10l;
        }
        // Notifies observers of this binding that the presenter property changed, using the same
        // id that setVariable checks.
        notifyPropertyChanged(111);
        // Schedules the pass that consumes bit 4.
        super.requestRebind();
    }

    /**
     * Receives the changes reported by registered observables. localFieldId is the slot given to
     * updateRegistration, 0 to 25, and it picks the handler that sets the matching dirty bit. A
     * handler returns true when it set a bit and a rebind is wanted.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterMAnimateRecycler((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterMNewDataAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePresenterMAddGoalVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePresenter((DashboardPresenter) object, fieldId);
            case 5 :
                return onChangePresenterMNewDeviceDataAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangePresenterMAddMeasurementVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangePresenterMAddMeasurementString((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 8 :
                return onChangePresenterMDeleteTileVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangePresenterMPeriodVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangePresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangePresenterMCardItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.cards.IDashboardCard>) object, fieldId);
            case 12 :
                return onChangePresenterMOptionsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangePresenterMIsLeft((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangePresenterMIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangePresenterMNewDeviceDataString((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 16 :
                return onChangePresenterMCalenderVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangePresenterMNewDataString((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 18 :
                return onChangePresenterMAddEditGoalString((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 19 :
                return onChangePresenterMSliderTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 20 :
                return onChangePresenterMMainLayout((androidx.databinding.ObservableBoolean) object, fieldId);
            case 21 :
                return onChangePresenterMLastKnownPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 22 :
                return onChangePresenterMAddMeasurementAlphaValue((androidx.databinding.ObservableFloat) object, fieldId);
            case 23 :
                return onChangePresenterMSelectableItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.SelectableItemPresenter>) object, fieldId);
            case 24 :
                return onChangePresenterMSharingVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 25 :
                return onChangePresenterMAddManuallyLayout((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Slots outside 0 to 25 are never registered, so they report no change.
        return false;
    }
    /**
     * Slot 0. Only a whole-object notification (BR._all) marks bit 0; any other property id is
     * ignored and returns false. Bit 0 feeds the progress-bar visibility. Each handler below
     * follows this pattern with its own bit.
     */
    private boolean onChangePresenterMProgressVisible(androidx.databinding.ObservableBoolean PresenterMProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 1, which feeds RecyclerViewBindings.setAnimate on dashboardRecyclerView.
     */
    private boolean onChangePresenterMAnimateRecycler(androidx.databinding.ObservableBoolean PresenterMAnimateRecycler, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 2, which drives the visibility of mboundView8.
     */
    private boolean onChangePresenterMNewDataAvailable(androidx.databinding.ObservableBoolean PresenterMNewDataAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 3, which drives the visibility of mboundView19.
     */
    private boolean onChangePresenterMAddGoalVisible(androidx.databinding.ObservableBoolean PresenterMAddGoalVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is the presenter itself. A whole-object change sets bit 4, which re-reads everything.
     * Property ids 71 and 18 each refresh only one value: 71 sets bit 26, which selects the
     * getMaxDateMillis() read and the setMaxDate call, and 18 sets bit 27, which selects
     * getCurrentDate() and CalendarViewBindings.setCurrentDate. Any other id returns false.
     */
    private boolean onChangePresenter(DashboardPresenter Presenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000l;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 5, which drives the visibility of mboundView9.
     */
    private boolean onChangePresenterMNewDeviceDataAvailable(androidx.databinding.ObservableBoolean PresenterMNewDeviceDataAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 6, which drives the visibility of mboundView18.
     */
    private boolean onChangePresenterMAddMeasurementVisible(androidx.databinding.ObservableBoolean PresenterMAddMeasurementVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 7, which drives the text of mboundView18.
     */
    private boolean onChangePresenterMAddMeasurementString(de.renvivex.mvplib.util.ObservableString PresenterMAddMeasurementString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets bit 8, which drives the visibility of mboundView22.
     */
    private boolean onChangePresenterMDeleteTileVisible(androidx.databinding.ObservableBoolean PresenterMDeleteTileVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets bit 9, which drives the visibility of recyclerView.
     */
    private boolean onChangePresenterMPeriodVisible(androidx.databinding.ObservableBoolean PresenterMPeriodVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets bit 10, which drives both the visibility of mboundView10 and the panel state of
     * mboundView11.
     */
    private boolean onChangePresenterMSliderExpanded(androidx.databinding.ObservableBoolean PresenterMSliderExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets bit 11, which drives the card list given to dashboardRecyclerView.
     */
    private boolean onChangePresenterMCardItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.cards.IDashboardCard> PresenterMCardItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets bit 12, which drives the visibility of mboundView17.
     */
    private boolean onChangePresenterMOptionsVisible(androidx.databinding.ObservableBoolean PresenterMOptionsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets bit 13, which drives the animation direction of dashboardRecyclerView.
     */
    private boolean onChangePresenterMIsLeft(androidx.databinding.ObservableBoolean PresenterMIsLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 sets bit 14, which drives the refreshing state of swipeRefresh. Example: a change to
     * mIsRefreshing leaves mDirtyFlags at 0x4000, and the next pass runs only the 0x10004010 read
     * block and the setRefresh call.
     */
    private boolean onChangePresenterMIsRefreshing(androidx.databinding.ObservableBoolean PresenterMIsRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 sets bit 15, which drives the text of mboundView9.
     */
    private boolean onChangePresenterMNewDeviceDataString(de.renvivex.mvplib.util.ObservableString PresenterMNewDeviceDataString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets bit 16, which drives the visibility of mboundView15.
     */
    private boolean onChangePresenterMCalenderVisible(androidx.databinding.ObservableBoolean PresenterMCalenderVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 sets bit 17, which drives the text of mboundView8.
     */
    private boolean onChangePresenterMNewDataString(de.renvivex.mvplib.util.ObservableString PresenterMNewDataString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 sets bit 18, which drives the text of mboundView19. This slot is separate from
     * property id 18 in onChangePresenter, which sets bit 27.
     */
    private boolean onChangePresenterMAddEditGoalString(de.renvivex.mvplib.util.ObservableString PresenterMAddEditGoalString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 sets bit 19, which drives the text of mboundView13.
     */
    private boolean onChangePresenterMSliderTitle(de.renvivex.mvplib.util.ObservableString PresenterMSliderTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 sets bit 20, which drives the visibility of addMainLayout.
     */
    private boolean onChangePresenterMMainLayout(androidx.databinding.ObservableBoolean PresenterMMainLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 sets bit 21, which drives the scroll position of dashboardRecyclerView.
     */
    private boolean onChangePresenterMLastKnownPosition(androidx.databinding.ObservableInt PresenterMLastKnownPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 sets bit 22, which drives the alpha of mboundView18.
     */
    private boolean onChangePresenterMAddMeasurementAlphaValue(androidx.databinding.ObservableFloat PresenterMAddMeasurementAlphaValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 sets bit 23, which drives the item list of recyclerView.
     */
    private boolean onChangePresenterMSelectableItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.SelectableItemPresenter> PresenterMSelectableItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24 sets bit 24, which drives the visibility of mboundView20.
     */
    private boolean onChangePresenterMSharingVisible(androidx.databinding.ObservableBoolean PresenterMSharingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25 sets bit 25, which drives the visibility of addDeviceLayout.
     */
    private boolean onChangePresenterMAddManuallyLayout(androidx.databinding.ObservableBoolean PresenterMAddManuallyLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000l;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First, for each dirty value, it reads from the presenter into a local
     * and renews that value's registration. Then it writes every view whose mask overlaps the
     * dirty bits. Locals start at false, null or 0, so without a presenter the booleans stay false
     * and the strings and lists stay null when written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change reported while this pass runs
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0 is View.VISIBLE. It becomes View.GONE below when the progress flag is false.
        int progressBarVisibility = 0;
        androidx.databinding.ObservableBoolean presenterMProgressVisible = null;
        boolean presenterMProgressVisibleGet = false;
        androidx.databinding.ObservableBoolean presenterMAnimateRecycler = null;
        boolean presenterMAnimateRecycler1 = false;
        androidx.databinding.ObservableBoolean presenterMNewDataAvailable = null;
        boolean presenterMNewDataAvailable1 = false;
        androidx.databinding.ObservableBoolean presenterMAddGoalVisible = null;
        boolean presenterMAddGoalVisible1 = false;
        // One read of mPresenter serves the whole pass, so every value comes from the same
        // presenter even if setPresenter runs meanwhile.
        DashboardPresenter presenter = mPresenter;
        DateTime presenterCurrentDate = null;
        androidx.databinding.ObservableBoolean presenterMNewDeviceDataAvailable1 = null;
        boolean presenterMNewDeviceDataAvailable2 = false;
        boolean presenterMAddMeasurementVisible = false;
        androidx.databinding.ObservableBoolean presenterMAddMeasurementVisible1 = null;
        float presenterMAddMeasurementAlphaValueFloat0 = 0f;
        de.renvivex.mvplib.util.ObservableString presenterMAddMeasurementString = null;
        java.lang.String presenterMAddMeasurementStringGet = null;
        androidx.databinding.ObservableBoolean presenterMDeleteTileVisible = null;
        boolean presenterMSliderExpanded1 = false;
        IRecyclerViewItemClickListener<de.obsania.connect.presenter.models.SelectableItemPresenter> presenterOnItemClick = null;
        androidx.databinding.ObservableBoolean presenterMSliderExpanded = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.cards.IDashboardCard> presenterMCardItems = null;
        androidx.databinding.ObservableBoolean presenterMOptionsVisible1 = null;
        boolean presenterMOptionsVisible2 = false;
        boolean presenterMIsLeft1 = false;
        androidx.databinding.ObservableBoolean presenterMIsLeft = null;
        androidx.databinding.ObservableBoolean presenterMIsRefreshing = null;
        boolean presenterMIsRefreshing2 = false;
        boolean presenterMCalenderVisible = false;
        java.lang.String presenterMNewDataStringGet = null;
        de.renvivex.mvplib.util.ObservableString presenterMNewDataString1 = null;
        de.renvivex.mvplib.util.ObservableString presenterMAddEditGoalString = null;
        java.lang.String presenterMNewDeviceDataStringGet = null;
        java.lang.String presenterMSliderTitleGet = null;
        long dateTimeMaxDateMillis = 0;
        de.renvivex.mvplib.util.ObservableString presenterMNewDeviceDataString = null;
        de.renvivex.mvplib.util.ObservableString presenterMSliderTitle = null;
        androidx.databinding.ObservableBoolean presenterMMainLayout1 = null;
        boolean presenterMMainLayout2 = false;
        androidx.databinding.ObservableInt presenterMLastKnownPosition = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.SelectableItemPresenter> presenterMSelectableItems = null;
        androidx.databinding.ObservableBoolean presenterMAddManuallyLayout1 = null;
        boolean presenterMAddManuallyLayout = false;
        boolean presenterMPeriodVisible1 = false;
        androidx.databinding.ObservableBoolean presenterMPeriodVisible = null;
        IRecyclerViewItemClickListener<de.obsania.connect.presenter.cards.IDashboardCard> presenterOnCardItemClick = null;
        androidx.databinding.ObservableFloat presenterMAddMeasurementAlphaValue = null;
        int lastKnownPositionInt0 = 0;
        CustomSwipeRefreshLayout.OnRefreshListener presenterOnRefreshPage = null;
        androidx.databinding.ObservableBoolean presenterMSharingVisible1 = null;
        boolean presenterMSharingVisible = false;
        boolean presenterMDeleteTileVisible2 = false;
        java.lang.String presenterMAddEditGoalStringGet = null;
        androidx.recyclerview.widget.RecyclerView.OnScrollListener presenterOnScrollListener = null;
        CalendarView.OnDateChangeListener presenterOnDateChangeListener = null;
        androidx.databinding.ObservableBoolean presenterMCalenderVisible1 = null;

        // 0x1fffffff covers bits 0 to 28. The read phase is skipped when none of them is set.
        if ((dirtyFlags & 0x1fffffffl) != 0) {


            // Each read block tests its own bit together with bit 4 (presenter replaced) and bit
            // 28 (full rebind). Here 0x10000011 is bits 0, 4 and 28.
            if ((dirtyFlags & 0x10000011l) != 0) {

                    if (presenter != null) {
                        // read presenter.mProgressVisible
                        presenterMProgressVisible = presenter.mProgressVisible;
                    }
                    // Called even when the observable is null, which leaves slot 0 without a
                    // registration. An observable from a new presenter replaces the old one in the
                    // slot.
                    updateRegistration(0, presenterMProgressVisible);

                if (presenterMProgressVisible != null) {
                    // read presenter.mProgressVisible.get()
                    presenterMProgressVisibleGet = presenterMProgressVisible.get();
                }

                    if ((dirtyFlags & 0x10000011l) != 0) {
                        if (presenterMProgressVisibleGet) {
                            dirtyFlags |= 0x40000000l;
                        }
                        else {
                            dirtyFlags |= 0x20000000l;
                        }
                    }
                // read !presenter.mProgressVisible
                if (!presenterMProgressVisibleGet) {
                    // 8 is View.GONE. Example: mProgressVisible false, or no presenter at all,
                    // gives 8 and hides mboundView7; true keeps 0.
                    progressBarVisibility = 8;
                }
            }
            // 0x10000012 is bits 1, 4 and 28. Only the boolean is kept for setAnimate.
            if ((dirtyFlags & 0x10000012l) != 0) {

                    if (presenter != null) {
                        // read presenter.mAnimateRecycler
                        presenterMAnimateRecycler = presenter.mAnimateRecycler;
                    }
                    updateRegistration(1, presenterMAnimateRecycler);

                if (presenterMAnimateRecycler != null) {
                    // read presenter.mAnimateRecycler.get()
                    presenterMAnimateRecycler1 = presenterMAnimateRecycler.get();
                }
            }
            // 0x10000014 is bits 2, 4 and 28, for the visibility of mboundView8.
            if ((dirtyFlags & 0x10000014l) != 0) {

                    if (presenter != null) {
                        // read presenter.mNewDataAvailable
                        presenterMNewDataAvailable = presenter.mNewDataAvailable;
                    }
                    updateRegistration(2, presenterMNewDataAvailable);

                if (presenterMNewDataAvailable != null) {
                    // read presenter.mNewDataAvailable.get()
                    presenterMNewDataAvailable1 = presenterMNewDataAvailable.get();
                }
            }
            if ((dirtyFlags & 0x10000018l) != 0) {

                    if (presenter != null) {
                        // read presenter.mAddGoalVisible
                        presenterMAddGoalVisible = presenter.mAddGoalVisible;
                    }
                    updateRegistration(3, presenterMAddGoalVisible);

                if (presenterMAddGoalVisible != null) {
                    // read presenter.mAddGoalVisible.get()
                    presenterMAddGoalVisible1 = presenterMAddGoalVisible.get();
                }
            }
            // getCurrentDate() is a plain getter, not an observable, so nothing is registered. It
            // is re-read for bit 4, bit 28, or bit 27, which property id 18 on the presenter sets.
            if ((dirtyFlags & 0x18000010l) != 0) {

                if (presenter != null) {
                    // read presenter.getCurrentDate()
                    presenterCurrentDate = presenter.getCurrentDate();
                }
            }
            if ((dirtyFlags & 0x10000030l) != 0) {

                    if (presenter != null) {
                        // read presenter.mNewDeviceDataAvailable
                        presenterMNewDeviceDataAvailable1 = presenter.mNewDeviceDataAvailable;
                    }
                    updateRegistration(5, presenterMNewDeviceDataAvailable1);

                if (presenterMNewDeviceDataAvailable1 != null) {
                    // read presenter.mNewDeviceDataAvailable.get()
                    presenterMNewDeviceDataAvailable2 = presenterMNewDeviceDataAvailable1.get();
                }
            }
            if ((dirtyFlags & 0x10000050l) != 0) {

                    if (presenter != null) {
                        // read presenter.mAddMeasurementVisible
                        presenterMAddMeasurementVisible1 = presenter.mAddMeasurementVisible;
                    }
                    updateRegistration(6, presenterMAddMeasurementVisible1);

                if (presenterMAddMeasurementVisible1 != null) {
                    // read presenter.mAddMeasurementVisible.get()
                    presenterMAddMeasurementVisible = presenterMAddMeasurementVisible1.get();
                }
            }
            // 0x10400010 is bit 22 plus bits 4 and 28. The float stays 0 when there is no
            // presenter.
            if ((dirtyFlags & 0x10400010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mAddMeasurementAlphaValue
                        presenterMAddMeasurementAlphaValue = presenter.mAddMeasurementAlphaValue;
                    }
                    updateRegistration(22, presenterMAddMeasurementAlphaValue);

                if (presenterMAddMeasurementAlphaValue != null) {
                    // read presenter.mAddMeasurementAlphaValue.get()
                    presenterMAddMeasurementAlphaValueFloat0 = presenterMAddMeasurementAlphaValue.get();
                }
            }
            if ((dirtyFlags & 0x10000090l) != 0) {

                    if (presenter != null) {
                        // read presenter.mAddMeasurementString
                        presenterMAddMeasurementString = presenter.mAddMeasurementString;
                    }
                    updateRegistration(7, presenterMAddMeasurementString);

                if (presenterMAddMeasurementString != null) {
                    // read presenter.mAddMeasurementString.get()
                    presenterMAddMeasurementStringGet = presenterMAddMeasurementString.get();
                }
            }
            if ((dirtyFlags & 0x10000110l) != 0) {

                    if (presenter != null) {
                        // read presenter.mDeleteTileVisible
                        presenterMDeleteTileVisible = presenter.mDeleteTileVisible;
                    }
                    updateRegistration(8, presenterMDeleteTileVisible);

                if (presenterMDeleteTileVisible != null) {
                    // read presenter.mDeleteTileVisible.get()
                    presenterMDeleteTileVisible2 = presenterMDeleteTileVisible.get();
                }
            }
            if ((dirtyFlags & 0x10000210l) != 0) {

                    if (presenter != null) {
                        // read presenter.mPeriodVisible
                        presenterMPeriodVisible = presenter.mPeriodVisible;
                    }
                    updateRegistration(9, presenterMPeriodVisible);

                if (presenterMPeriodVisible != null) {
                    // read presenter.mPeriodVisible.get()
                    presenterMPeriodVisible1 = presenterMPeriodVisible.get();
                }
            }
            if ((dirtyFlags & 0x10000410l) != 0) {

                    if (presenter != null) {
                        // read presenter.mSliderExpanded
                        presenterMSliderExpanded = presenter.mSliderExpanded;
                    }
                    updateRegistration(10, presenterMSliderExpanded);

                if (presenterMSliderExpanded != null) {
                    // read presenter.mSliderExpanded.get()
                    presenterMSliderExpanded1 = presenterMSliderExpanded.get();
                }
            }
            // The list is registered in slot 11 so that a reported change marks bit 11. The list
            // object is handed on without reading any element here.
            if ((dirtyFlags & 0x10000810l) != 0) {

                    if (presenter != null) {
                        // read presenter.mCardItems
                        presenterMCardItems = presenter.mCardItems;
                    }
                    updateRegistration(11, presenterMCardItems);
            }
            if ((dirtyFlags & 0x10001010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mOptionsVisible
                        presenterMOptionsVisible1 = presenter.mOptionsVisible;
                    }
                    updateRegistration(12, presenterMOptionsVisible1);

                if (presenterMOptionsVisible1 != null) {
                    // read presenter.mOptionsVisible.get()
                    presenterMOptionsVisible2 = presenterMOptionsVisible1.get();
                }
            }
            if ((dirtyFlags & 0x10002010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mIsLeft
                        presenterMIsLeft = presenter.mIsLeft;
                    }
                    updateRegistration(13, presenterMIsLeft);

                if (presenterMIsLeft != null) {
                    // read presenter.mIsLeft.get()
                    presenterMIsLeft1 = presenterMIsLeft.get();
                }
            }
            if ((dirtyFlags & 0x10004010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mIsRefreshing
                        presenterMIsRefreshing = presenter.mIsRefreshing;
                    }
                    updateRegistration(14, presenterMIsRefreshing);

                if (presenterMIsRefreshing != null) {
                    // read presenter.mIsRefreshing.get()
                    presenterMIsRefreshing2 = presenterMIsRefreshing.get();
                }
            }
            if ((dirtyFlags & 0x10008010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mNewDeviceDataString
                        presenterMNewDeviceDataString = presenter.mNewDeviceDataString;
                    }
                    updateRegistration(15, presenterMNewDeviceDataString);

                if (presenterMNewDeviceDataString != null) {
                    // read presenter.mNewDeviceDataString.get()
                    presenterMNewDeviceDataStringGet = presenterMNewDeviceDataString.get();
                }
            }
            if ((dirtyFlags & 0x10010010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mCalenderVisible
                        presenterMCalenderVisible1 = presenter.mCalenderVisible;
                    }
                    updateRegistration(16, presenterMCalenderVisible1);

                if (presenterMCalenderVisible1 != null) {
                    // read presenter.mCalenderVisible.get()
                    presenterMCalenderVisible = presenterMCalenderVisible1.get();
                }
            }
            if ((dirtyFlags & 0x10020010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mNewDataString
                        presenterMNewDataString1 = presenter.mNewDataString;
                    }
                    updateRegistration(17, presenterMNewDataString1);

                if (presenterMNewDataString1 != null) {
                    // read presenter.mNewDataString.get()
                    presenterMNewDataStringGet = presenterMNewDataString1.get();
                }
            }
            if ((dirtyFlags & 0x10040010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mAddEditGoalString
                        presenterMAddEditGoalString = presenter.mAddEditGoalString;
                    }
                    updateRegistration(18, presenterMAddEditGoalString);

                if (presenterMAddEditGoalString != null) {
                    // read presenter.mAddEditGoalString.get()
                    presenterMAddEditGoalStringGet = presenterMAddEditGoalString.get();
                }
            }
            if ((dirtyFlags & 0x10080010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mSliderTitle
                        presenterMSliderTitle = presenter.mSliderTitle;
                    }
                    updateRegistration(19, presenterMSliderTitle);

                if (presenterMSliderTitle != null) {
                    // read presenter.mSliderTitle.get()
                    presenterMSliderTitleGet = presenterMSliderTitle.get();
                }
            }
            // Like getCurrentDate(), this plain getter is re-read for bit 4, bit 28, or bit 26,
            // which property id 71 sets.
            if ((dirtyFlags & 0x14000010l) != 0) {

                if (presenter != null) {
                    // read presenter.getMaxDateMillis()
                    dateTimeMaxDateMillis = presenter.getMaxDateMillis();
                }
            }
            if ((dirtyFlags & 0x10100010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mMainLayout
                        presenterMMainLayout1 = presenter.mMainLayout;
                    }
                    updateRegistration(20, presenterMMainLayout1);

                if (presenterMMainLayout1 != null) {
                    // read presenter.mMainLayout.get()
                    presenterMMainLayout2 = presenterMMainLayout1.get();
                }
            }
            if ((dirtyFlags & 0x10200010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mLastKnownPosition
                        presenterMLastKnownPosition = presenter.mLastKnownPosition;
                    }
                    updateRegistration(21, presenterMLastKnownPosition);

                if (presenterMLastKnownPosition != null) {
                    // read presenter.mLastKnownPosition.get()
                    lastKnownPositionInt0 = presenterMLastKnownPosition.get();
                }
            }
            // The selectable list follows the card-list scheme, in slot 23 with bit 23.
            if ((dirtyFlags & 0x10800010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mSelectableItems
                        presenterMSelectableItems = presenter.mSelectableItems;
                    }
                    updateRegistration(23, presenterMSelectableItems);
            }
            // 0x12000010 is bit 25 plus bits 4 and 28, for addDeviceLayout.
            if ((dirtyFlags & 0x12000010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mAddManuallyLayout
                        presenterMAddManuallyLayout1 = presenter.mAddManuallyLayout;
                    }
                    updateRegistration(25, presenterMAddManuallyLayout1);

                if (presenterMAddManuallyLayout1 != null) {
                    // read presenter.mAddManuallyLayout.get()
                    presenterMAddManuallyLayout = presenterMAddManuallyLayout1.get();
                }
            }
            // 0x11000010 is bit 24 plus bits 4 and 28, for mboundView20.
            if ((dirtyFlags & 0x11000010l) != 0) {

                    if (presenter != null) {
                        // read presenter.mSharingVisible
                        presenterMSharingVisible1 = presenter.mSharingVisible;
                    }
                    updateRegistration(24, presenterMSharingVisible1);

                if (presenterMSharingVisible1 != null) {
                    // read presenter.mSharingVisible.get()
                    presenterMSharingVisible = presenterMSharingVisible1.get();
                }
            }
            // The five listener objects are fetched only when the presenter is replaced or a full
            // rebind runs, because no observable covers them. If the presenter starts returning
            // different listeners, it must notify BR._all or be set again before the views get
            // them.
            if ((dirtyFlags & 0x10000010l) != 0) {

                    if (presenter != null) {
                        // read presenter.onCardItemClick()
                        presenterOnCardItemClick = presenter.onCardItemClick();
                        // read presenter.onScrollListener()
                        presenterOnScrollListener = presenter.onScrollListener();
                        // read presenter.onItemClick()
                        presenterOnItemClick = presenter.onItemClick();
                        // read presenter.onRefreshPage()
                        presenterOnRefreshPage = presenter.onRefreshPage();
                        // read presenter.onDateChangeListener()
                        presenterOnDateChangeListener = presenter.onDateChangeListener();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x12000010l) != 0) {
            // In the write phase, each view update repeats the mask of the read block it depends
            // on. It therefore runs only in passes where its local was actually read.
            this.addDeviceLayout.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMAddManuallyLayout));
        }
        if ((dirtyFlags & 0x10100010l) != 0) {
            this.addMainLayout.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMMainLayout2));
        }
        if ((dirtyFlags & 0x14000010l) != 0) {
            // View.setAlpha and CalendarView.setMaxDate exist from API level 11, so the write is
            // skipped on devices below it.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.dashboardCalendar.setMaxDate(dateTimeMaxDateMillis);
            }
        }
        // Hands the DateTime to the helper. The value is null when there is no presenter.
        if ((dirtyFlags & 0x18000010l) != 0) {
            CalendarViewBindings.setCurrentDate(this.dashboardCalendar, presenterCurrentDate);
        }
        // Wires the listeners for the calendar, both recycler views and the swipe layout. This
        // runs only on bit 4 or 28, the same mask as the block that fetched them.
        if ((dirtyFlags & 0x10000010l) != 0) {
            CalendarViewBindings.setOnDateSelectedListener(this.dashboardCalendar, presenterOnDateChangeListener);
            RecyclerViewBindings.setOnScrollCallback(this.dashboardRecyclerView, presenterOnScrollListener);
            // Item clicks on both RecyclerViews go through the library's setOnItemClickListener.
            // Scroll, animation and position go through the app's own RecyclerViewBindings, which
            // has the same simple name.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.dashboardRecyclerView, presenterOnCardItemClick);
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.recyclerView, presenterOnItemClick);
            SwipeRefreshLayoutBinding.onsetRefreshListener(this.swipeRefresh, presenterOnRefreshPage);
        }
        // Bit 1 controls whether dashboardRecyclerView animates.
        if ((dirtyFlags & 0x10000012l) != 0) {
            RecyclerViewBindings.setAnimate(this.dashboardRecyclerView, presenterMAnimateRecycler1);
        }
        if ((dirtyFlags & 0x10002010l) != 0) {
            RecyclerViewBindings.setAnimationDirection(this.dashboardRecyclerView, presenterMIsLeft1);
        }
        if ((dirtyFlags & 0x10200010l) != 0) {
            // Writes scroll position 0 when there is no presenter.
            RecyclerViewBindings.setScrollPosition(this.dashboardRecyclerView, lastKnownPositionInt0);
        }
        if ((dirtyFlags & 0x10000810l) != 0) {
            // The adapter is named by a string literal, not a class reference, so the compiler
            // does not catch a rename or move of that adapter class.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.dashboardRecyclerView, presenterMCardItems, "de.obsania.connect.ui.adapter.DashboardCardAdapter");
        }
        // Bit 10 alone drives both mboundView10 and the panel state, so they change in the same
        // pass.
        if ((dirtyFlags & 0x10000410l) != 0) {
            this.mboundView10.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMSliderExpanded1));
            SlidingLayoutBinding.setPanelState(this.mboundView11, presenterMSliderExpanded1);
        }
        // Only a full rebind (bit 28) attaches the click listeners. They are final and look up the
        // presenter when clicked, so replacing the presenter does not require reattaching them.
        if ((dirtyFlags & 0x10000000l) != 0) {
            this.mboundView12.setOnClickListener(mCallback113);
            this.mboundView14.setOnClickListener(mCallback114);
            this.mboundView18.setOnClickListener(mCallback115);
            this.mboundView19.setOnClickListener(mCallback116);
            this.mboundView20.setOnClickListener(mCallback117);
            this.mboundView21.setOnClickListener(mCallback118);
            this.mboundView22.setOnClickListener(mCallback119);
            this.mboundView5.setOnClickListener(mCallback109);
            this.mboundView6.setOnClickListener(mCallback110);
            this.mboundView8.setOnClickListener(mCallback111);
            this.mboundView9.setOnClickListener(mCallback112);
        }
        if ((dirtyFlags & 0x10080010l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, presenterMSliderTitleGet);
        }
        if ((dirtyFlags & 0x10010010l) != 0) {
            this.mboundView15.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMCalenderVisible));
        }
        if ((dirtyFlags & 0x10001010l) != 0) {
            this.mboundView17.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMOptionsVisible2));
        }
        // Alpha, text and visibility of mboundView18 come from three different bits and update
        // independently of each other.
        if ((dirtyFlags & 0x10400010l) != 0) {
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView18.setAlpha(presenterMAddMeasurementAlphaValueFloat0);
            }
        }
        if ((dirtyFlags & 0x10000090l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView18, presenterMAddMeasurementStringGet);
        }
        if ((dirtyFlags & 0x10000050l) != 0) {
            this.mboundView18.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMAddMeasurementVisible));
        }
        if ((dirtyFlags & 0x10040010l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView19, presenterMAddEditGoalStringGet);
        }
        if ((dirtyFlags & 0x10000018l) != 0) {
            this.mboundView19.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMAddGoalVisible1));
        }
        if ((dirtyFlags & 0x11000010l) != 0) {
            this.mboundView20.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMSharingVisible));
        }
        if ((dirtyFlags & 0x10000110l) != 0) {
            this.mboundView22.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMDeleteTileVisible2));
        }
        // Uses the int computed in the read phase instead of a BindingConversions call.
        if ((dirtyFlags & 0x10000011l) != 0) {
            this.mboundView7.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x10020010l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, presenterMNewDataStringGet);
        }
        if ((dirtyFlags & 0x10000014l) != 0) {
            this.mboundView8.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMNewDataAvailable1));
        }
        if ((dirtyFlags & 0x10008010l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, presenterMNewDeviceDataStringGet);
        }
        if ((dirtyFlags & 0x10000030l) != 0) {
            this.mboundView9.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMNewDeviceDataAvailable2));
        }
        if ((dirtyFlags & 0x10000210l) != 0) {
            this.recyclerView.setVisibility(BindingConversions.convertBooleanToVisibility(presenterMPeriodVisible1));
        }
        if ((dirtyFlags & 0x10800010l) != 0) {
            // The selectable items use the same string-named adapter scheme as the card list.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.recyclerView, presenterMSelectableItems, "de.obsania.connect.ui.adapter.SelectableItemAdapter");
        }
        if ((dirtyFlags & 0x10004010l) != 0) {
            // Bit 14 passes the refreshing flag, which is false when there is no presenter.
            SwipeRefreshLayoutBinding.setRefresh(this.swipeRefresh, presenterMIsRefreshing2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        DashboardPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter is copied to a local once and then checked. A click while no presenter is
        // set does nothing, and setPresenter on another thread cannot swap it between the check
        // and the call.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            // sourceId is the id given to an mCallback field in the constructor. An id outside 1
            // to 11 matches no case and is ignored.
            switch(sourceId) {
                // Id 8 comes from mCallback116 on mboundView19.
                case 8: {
                    // presenter.onAddGoalClick()
                    presenter.onAddGoalClick();
                    break;
                }
                // Id 4 comes from mCallback112 on mboundView9.
                case 4: {
                    // presenter.onNewDeviceDataAvailableClick()
                    presenter.onNewDeviceDataAvailableClick();
                    break;
                }
                // Id 9 comes from mCallback117 on mboundView20.
                case 9: {
                    // presenter.onShareClick()
                    presenter.onShareClick();
                    break;
                }
                // Id 5 comes from mCallback113 on mboundView12.
                case 5: {
                    // presenter.onSliderCLoseClick()
                    presenter.onSliderCLoseClick();
                    break;
                }
                // Id 1 comes from mCallback109 on mboundView5.
                case 1: {
                    // presenter.onAddDevice()
                    presenter.onAddDevice();
                    break;
                }
                // Id 10 comes from mCallback118 on mboundView21.
                case 10: {
                    // presenter.onExportClick()
                    presenter.onExportClick();
                    break;
                }
                // Id 6 comes from mCallback114 on mboundView14.
                case 6: {
                    // presenter.onDateOkClick()
                    presenter.onDateOkClick();
                    break;
                }
                // Id 2 comes from mCallback110 on mboundView6.
                case 2: {
                    // presenter.onAddValueManually()
                    presenter.onAddValueManually();
                    break;
                }
                // Id 11 comes from mCallback119 on mboundView22.
                case 11: {
                    // presenter.onDeleteTile()
                    presenter.onDeleteTile();
                    break;
                }
                // Id 7 comes from mCallback115 on mboundView18.
                case 7: {
                    // presenter.onAddMeasurementClick()
                    presenter.onAddMeasurementClick();
                    break;
                }
                // Id 3 comes from mCallback111 on mboundView8.
                case 3: {
                    // presenter.onNewDataAvailableClick()
                    presenter.onNewDataAvailableClick();
                    break;
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1l): presenter.mProgressVisible
        flag 1 (0x2l): presenter.mAnimateRecycler
        flag 2 (0x4l): presenter.mNewDataAvailable
        flag 3 (0x8l): presenter.mAddGoalVisible
        flag 4 (0x10l): presenter
        flag 5 (0x20l): presenter.mNewDeviceDataAvailable
        flag 6 (0x40l): presenter.mAddMeasurementVisible
        flag 7 (0x80l): presenter.mAddMeasurementString
        flag 8 (0x100l): presenter.mDeleteTileVisible
        flag 9 (0x200l): presenter.mPeriodVisible
        flag 10 (0x400l): presenter.mSliderExpanded
        flag 11 (0x800l): presenter.mCardItems
        flag 12 (0x1000l): presenter.mOptionsVisible
        flag 13 (0x2000l): presenter.mIsLeft
        flag 14 (0x4000l): presenter.mIsRefreshing
        flag 15 (0x8000l): presenter.mNewDeviceDataString
        flag 16 (0x10000l): presenter.mCalenderVisible
        flag 17 (0x20000l): presenter.mNewDataString
        flag 18 (0x40000l): presenter.mAddEditGoalString
        flag 19 (0x80000l): presenter.mSliderTitle
        flag 20 (0x100000l): presenter.mMainLayout
        flag 21 (0x200000l): presenter.mLastKnownPosition
        flag 22 (0x400000l): presenter.mAddMeasurementAlphaValue
        flag 23 (0x800000l): presenter.mSelectableItems
        flag 24 (0x1000000l): presenter.mSharingVisible
        flag 25 (0x2000000l): presenter.mAddManuallyLayout
        flag 26 (0x4000000l): presenter.getMaxDateMillis()
        flag 27 (0x8000000l): presenter.getCurrentDate()
        flag 28 (0x10000000l): null
        flag 29 (0x20000000l): !presenter.mProgressVisible
        flag 30 (0x40000000l): presenter.mProgressVisible
    flag mapping end*/
}
