/*
 * Binds one ValueDayCardItemPresenter to a card layout of about seventy views. The constructor
 * pulls the views out of the inflated tree by index, keeps the untyped ones as mboundViewN fields,
 * builds numbered click and long-click relays, and marks every binding dirty. setStatisticDayItem
 * and the observable fields of the presenter report changes through onFieldChange, which only sets
 * bits in mDirtyFlags. executeBindings takes and clears those bits under the lock, reads only the
 * presenter values whose bits are set, re-subscribes to observable fields, and then writes text,
 * images, colours, sizes, visibility and clickability to the views. When a view is clicked, its
 * relay calls back with its source id, and the two _internalCallback methods map that id to a
 * presenter method.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.BR;
import de.obsania.connect.R;

/**
 * The class implements both relay Listener interfaces so that every OnClickListener and
 * OnLongClickListener built in the constructor can report back with just a source id. One switch
 * per interface then routes the event to the current presenter.
 */
public class ItemCardValueDayBindingImpl extends ItemCardValueDayBinding implements de.obsania.connect.generated.callback.OnLongClickListener.Listener, de.obsania.connect.generated.callback.OnClickListener.Listener {

    /**
     * Left null because the layout has no included sub-layouts; mapBindings receives this value as
     * its includes argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array for views that have an id but get no
     * binding expression. Slots 64 to 69 are the same indices the private constructor casts to the
     * swipe layout, delete layout, three text views and the type icon container.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Entries must agree with the casts in the private constructor. Moving R.id.text_share to
        // a different index without changing the matching cast would hand the wrong view or a
        // ClassCastException to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 64);
        sViewsWithIds.put(R.id.delete_layout, 65);
        sViewsWithIds.put(R.id.text_delete_tile, 66);
        sViewsWithIds.put(R.id.text_share, 67);
        sViewsWithIds.put(R.id.text_export, 68);
        sViewsWithIds.put(R.id.type_icon, 69);
    }
    // views
    private final android.widget.LinearLayout mboundView1;
    /**
     * Each mboundViewN holds bindings[N] from the constructor, so N is the array slot and not a
     * view id. mboundView10 is made clickable only while mAddMeasurementVisible holds, and its
     * click reaches onAddMeasurementClick.
     */
    private final android.widget.RelativeLayout mboundView10;
    /**
     * Shows the presenter's grey icon drawable; its visibility follows mGreyIconVisible under flag
     * 16.
     */
    private final android.widget.ImageView mboundView11;
    /**
     * Tinted with the measure type colour, and its visibility follows mAddMeasurementVisible.
     */
    private final android.widget.ImageView mboundView12;
    /**
     * Receives getTodayValue as text, with visibility from mTodayValueVisible; mboundView38 gets
     * the same pair of values.
     */
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView13;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView14;
    /**
     * A plain View whose only binding is visibility from mAddMeasurementVisible, as with
     * mboundView29, mboundView32 and mboundView39.
     */
    private final android.view.View mboundView15;
    /**
     * One of two progress circles, the other being mboundView40. Both take progress from
     * mGoalProgress, main colour from mGoalProgressColor and visibility from mGoalProgressVisible,
     * so they always show the same state.
     */
    private final de.obsania.connect.ui.views.CustomProgressCircle mboundView16;
    /**
     * Clickable only while mSetGoalVisible is true; its click has source id 8 and ends in
     * onAddGoalClick.
     */
    private final android.widget.RelativeLayout mboundView17;
    private final android.widget.ImageView mboundView18;
    /**
     * Its visibility follows the negation of mSetGoalVisible, like mboundView43, so it switches
     * opposite to the goal-related views.
     */
    private final android.widget.LinearLayout mboundView19;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.ImageView mboundView20;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView21;
    /**
     * Clickable under the same mSetGoalVisible rule as mboundView17; source id 9, also ending in
     * onAddGoalClick.
     */
    private final android.widget.RelativeLayout mboundView22;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView23;
    private final android.view.View mboundView24;
    /**
     * Visibility follows mIsBPLayoutVisible under flag 12.
     */
    private final android.widget.LinearLayout mboundView25;
    /**
     * Visibility follows mIsBPValueAvailable, while mboundView36 follows its negation, so exactly
     * one of the two switches on for any given value.
     */
    private final android.widget.LinearLayout mboundView26;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView27;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView28;
    private final android.view.View mboundView29;
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shows LastValueDif with an arrow drawable on each side; the left and right drawables are set
     * under separate flags 19 and 20.
     */
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView30;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView31;
    private final android.view.View mboundView32;
    /**
     * Clickable under mSetGoalVisible with source id 10.
     */
    private final android.widget.RelativeLayout mboundView33;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView34;
    private final android.view.View mboundView35;
    private final android.widget.LinearLayout mboundView36;
    private final android.widget.ImageView mboundView37;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView38;
    private final android.view.View mboundView39;
    private final de.obsania.connect.ui.views.CustomProgressCircle mboundView40;
    /**
     * Clickable under mSetGoalVisible with source id 11.
     */
    private final android.widget.RelativeLayout mboundView41;
    private final android.widget.ImageView mboundView42;
    private final android.widget.LinearLayout mboundView43;
    private final android.widget.ImageView mboundView44;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView45;
    /**
     * Clickable under mSetGoalVisible with source id 12, the last of the five views that route to
     * onAddGoalClick.
     */
    private final android.widget.RelativeLayout mboundView46;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView47;
    private final android.view.View mboundView48;
    /**
     * Visibility follows mIsAirLayoutVisible under flag 10.
     */
    private final android.widget.LinearLayout mboundView49;
    /**
     * Tinted with the measure type colour, like mboundView12, 18, 37 and 42.
     */
    private final android.widget.ImageView mboundView5;
    /**
     * Visibility follows mIsAir2LayoutVisible. A click (id 13) reaches onRemoteClick and a long
     * click (id 14) reaches onDayFrontLongClickLayout.
     */
    private final android.widget.LinearLayout mboundView50;
    /**
     * Has a click relay only (id 15), which ends in onDetailClick.
     */
    private final android.widget.LinearLayout mboundView51;
    private final android.widget.LinearLayout mboundView52;
    private final android.widget.LinearLayout mboundView53;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView54;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView55;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView56;
    private final android.widget.LinearLayout mboundView57;
    private final android.widget.LinearLayout mboundView58;
    /**
     * Takes the remote button drawable; mboundView63 takes the same one, and both refresh on flag
     * 21.
     */
    private final android.widget.ImageView mboundView59;
    /**
     * Shows getIcon, the main icon of the card.
     */
    private final android.widget.ImageView mboundView6;
    /**
     * Visibility follows mIsAir1LayoutVisible. It has only a long-click relay (id 23) and no click
     * relay.
     */
    private final android.widget.LinearLayout mboundView60;
    private final android.widget.LinearLayout mboundView61;
    private final android.widget.LinearLayout mboundView62;
    private final android.widget.ImageView mboundView63;
    /**
     * Shows getTypeName as a SpannableString, so any styling spans the presenter adds reach the
     * view.
     */
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView7;
    /**
     * Its click relay (id 6) reaches onMoreClick and is always attached, never toggled by a flag.
     */
    private final android.widget.ImageView mboundView8;
    /**
     * Visibility follows mIsTagetLayoutVisible under flag 17.
     */
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private final android.view.View.OnLongClickListener mCallback27;
    /**
     * Each mCallbackN is built with source id N - 1, for example mCallback15 with 14. The switches
     * in the callback methods match on that id, not on the field number.
     */
    private final android.view.View.OnLongClickListener mCallback15;
    /**
     * Source id 1, attached to mboundView1; its click calls onDeleteClick.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnLongClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Source id 7, attached to mboundView10 through setOnClick together with a clickable flag.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnLongClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnLongClickListener mCallback24;
    /**
     * Source id 4, set as the long-click listener of frontLayout; mCallback6 (id 5) is its click
     * listener and reaches onDayFrontLayout.
     */
    private final android.view.View.OnLongClickListener mCallback5;
    private final android.view.View.OnLongClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnLongClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root's view tree and fills an array of 70 slots, indices 0 to 69.
     * Views are placed by their binding tags or by the sViewsWithIds table; slots with no match
     * stay null.
     */
    public ItemCardValueDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 70 must stay one above the highest index used (69). A smaller array would make
        // the later casts throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * 19 is the number of local observable slots, 0 to 18, that updateRegistration and
     * onFieldChange use. Adding an observable without raising it would leave the new slot without
     * room.
     */
    private ItemCardValueDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views passed to the superclass are the ones with public fields there: the card at slot
        // 0, the front layout at slot 4, and the id-carrying views at slots 64 to 69.
        super(bindingComponent, root, 19
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[65]
            , (android.widget.FrameLayout) bindings[4]
            , (de.obsania.connect.utils.swipereveallayout.SwipeRevealLayout) bindings[64]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[67]
            , (android.widget.RelativeLayout) bindings[69]
            );
        // Clearing the tag removes the marker mapBindings used to find the view, so the view
        // carries no leftover tag once the binding holds a direct reference.
        this.cardValueDay.setTag(null);
        this.frontLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (de.obsania.connect.ui.views.CustomProgressCircle) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.RelativeLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.view.View) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.RelativeLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.view.View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.ImageView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.view.View) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (de.obsania.connect.ui.views.CustomProgressCircle) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.RelativeLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.ImageView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.LinearLayout) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.ImageView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.RelativeLayout) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (android.view.View) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (android.widget.LinearLayout) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView50 = (android.widget.LinearLayout) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (android.widget.LinearLayout) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (android.widget.LinearLayout) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (android.widget.LinearLayout) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView55 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView56 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (android.widget.LinearLayout) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView58 = (android.widget.LinearLayout) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView59 = (android.widget.ImageView) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView60 = (android.widget.LinearLayout) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView61 = (android.widget.LinearLayout) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView62 = (android.widget.LinearLayout) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView63 = (android.widget.ImageView) bindings[63];
        this.mboundView63.setTag(null);
        this.mboundView7 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so that library lookups from the root view can find
        // it later.
        setRootTag(root);
        // listeners
        mCallback27 = new de.obsania.connect.generated.callback.OnLongClickListener(this, 26);
        mCallback15 = new de.obsania.connect.generated.callback.OnLongClickListener(this, 14);
        mCallback2 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback16 = new de.obsania.connect.generated.callback.OnClickListener(this, 15);
        mCallback28 = new de.obsania.connect.generated.callback.OnClickListener(this, 27);
        mCallback9 = new de.obsania.connect.generated.callback.OnClickListener(this, 8);
        mCallback25 = new de.obsania.connect.generated.callback.OnLongClickListener(this, 24);
        mCallback13 = new de.obsania.connect.generated.callback.OnClickListener(this, 12);
        mCallback8 = new de.obsania.connect.generated.callback.OnClickListener(this, 7);
        mCallback14 = new de.obsania.connect.generated.callback.OnClickListener(this, 13);
        mCallback26 = new de.obsania.connect.generated.callback.OnClickListener(this, 25);
        mCallback7 = new de.obsania.connect.generated.callback.OnClickListener(this, 6);
        mCallback23 = new de.obsania.connect.generated.callback.OnClickListener(this, 22);
        mCallback11 = new de.obsania.connect.generated.callback.OnClickListener(this, 10);
        mCallback19 = new de.obsania.connect.generated.callback.OnLongClickListener(this, 18);
        mCallback6 = new de.obsania.connect.generated.callback.OnClickListener(this, 5);
        mCallback12 = new de.obsania.connect.generated.callback.OnClickListener(this, 11);
        mCallback24 = new de.obsania.connect.generated.callback.OnLongClickListener(this, 23);
        mCallback5 = new de.obsania.connect.generated.callback.OnLongClickListener(this, 4);
        mCallback17 = new de.obsania.connect.generated.callback.OnLongClickListener(this, 16);
        mCallback21 = new de.obsania.connect.generated.callback.OnClickListener(this, 20);
        mCallback4 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback20 = new de.obsania.connect.generated.callback.OnClickListener(this, 19);
        mCallback10 = new de.obsania.connect.generated.callback.OnClickListener(this, 9);
        mCallback22 = new de.obsania.connect.generated.callback.OnLongClickListener(this, 21);
        mCallback18 = new de.obsania.connect.generated.callback.OnClickListener(this, 17);
        mCallback3 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags starts with every bit set, but invalidateAll replaces that with only flag
        // 22. Every mask in executeBindings includes that bit, so the first pass binds every view
        // and attaches every listener.
        invalidateAll();
    }

    /**
     * Forces a full rebind on the next executeBindings, whatever was pending before.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here: 0x400000 is part of every mask in
                // executeBindings. For example, 0x400000 & 0x400048 is non-zero, so the progress
                // colour is set even if bit 6 was never raised.
                mDirtyFlags = 0x400000L;
        }
        // Asks the library to schedule executeBindings instead of binding here on the calling
        // thread.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. There are no child bindings from included
     * layouts to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock that setters and onFieldChange use avoids a torn view of
            // a flag being set at the same moment.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 133 belongs to this layout. Any other id leaves the binding unchanged and
     * returns false, so a caller setting variables by id can tell the binding did not use it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 133: statisticDayItem
        if (133 == variableId) {
            // The cast throws ClassCastException if the value for id 133 is not a
            // ValueDayCardItemPresenter; null passes the cast and clears the card.
            setStatisticDayItem((de.obsania.connect.presenter.cards.ValueDayCardItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatisticDayItem(@Nullable de.obsania.connect.presenter.cards.ValueDayCardItemPresenter StatisticDayItem) {
        // Moves the subscription in slot 3 to the new presenter, so its property-change events
        // reach onChangeStatisticDayItem and the old presenter's events stop counting.
        updateRegistration(3, StatisticDayItem);
        // The field is set before the dirty bit so that a rebind triggered by the bit sees the new
        // presenter.
        this.mStatisticDayItem = StatisticDayItem;
        synchronized(this) {
            // Flag 3 (0x8) is part of every presenter-dependent mask, so a new presenter makes
            // executeBindings re-read every value and re-subscribe every observable field.
            mDirtyFlags |= 0x8L;
        }
        // Tells anyone observing this binding that the statisticDayItem property (id 133) changed.
        notifyPropertyChanged(133);
        // Schedules a pass; the superclass call is used directly, without going through any
        // override.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, and each slot sets one dirty bit.
     * Returning true marks the binding dirty so the library schedules a rebind. For example, a
     * change to mGoalProgress lands in case 14, sets 0x4000, and in the next pass the mask
     * 0x404008 matches, so both progress circles get the new value.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatisticDayItemMIsAir2LayoutVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStatisticDayItemMDeleteTileVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStatisticDayItemMRightTextSize((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStatisticDayItem((de.obsania.connect.presenter.cards.ValueDayCardItemPresenter) object, fieldId);
            case 4 :
                return onChangeStatisticDayItemMAddMeasurementVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeStatisticDayItemMGoalProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeStatisticDayItemMGoalProgressColor((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeStatisticDayItemMExportVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeStatisticDayItemMTrendVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeStatisticDayItemMIsAir1LayoutVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeStatisticDayItemMIsAirLayoutVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeStatisticDayItemMIsBPValueAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeStatisticDayItemMIsBPLayoutVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeStatisticDayItemMTodayValueVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeStatisticDayItemMGoalProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeStatisticDayItemMSetGoalVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeStatisticDayItemMGreyIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeStatisticDayItemMIsTagetLayoutVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeStatisticDayItemMShareVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // A slot outside 0 to 18 is not one this binding registered, so nothing is marked dirty.
        return false;
    }
    /**
     * Observable fields report a change of their value under BR._all, so any other id is ignored.
     * This slot sets flag 0, which drives the visibility of mboundView50.
     */
    private boolean onChangeStatisticDayItemMIsAir2LayoutVisible(androidx.databinding.ObservableBoolean MIsAir2LayoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 1 drives only the visibility of mboundView1, the delete row.
     */
    private boolean onChangeStatisticDayItemMDeleteTileVisible(androidx.databinding.ObservableBoolean MDeleteTileVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 2 drives the text size of mboundView23, 34 and 47, the views that show getRightText.
     */
    private boolean onChangeStatisticDayItemMRightTextSize(androidx.databinding.ObservableInt MRightTextSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all from the presenter sets flag 3 and re-reads everything. The three listed property
     * ids set only their own bit, so only the matching drawable refreshes. For example, a
     * notification for rightArrow (118) sets 0x100000, and the mask 0x500008 then matches only the
     * setDrawableRight step. Other property ids return false and cause no rebind.
     */
    private boolean onChangeStatisticDayItem(de.obsania.connect.presenter.cards.ValueDayCardItemPresenter StatisticDayItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 60: leftArrow
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // 118: rightArrow
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // 117: remoteBtn
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 4 controls mboundView10's clickability and the visibility of mboundView12, 15, 29, 32
     * and 39.
     */
    private boolean onChangeStatisticDayItemMAddMeasurementVisible(androidx.databinding.ObservableBoolean MAddMeasurementVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 5 sets the visibility of both progress circles.
     */
    private boolean onChangeStatisticDayItemMGoalProgressVisible(androidx.databinding.ObservableBoolean MGoalProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 6 sets the main colour of both progress circles.
     */
    private boolean onChangeStatisticDayItemMGoalProgressColor(androidx.databinding.ObservableInt MGoalProgressColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 7 sets the visibility of mboundView3, the export row.
     */
    private boolean onChangeStatisticDayItemMExportVisible(androidx.databinding.ObservableBoolean MExportVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 8 sets the visibility of the trend icons mboundView20 and mboundView44.
     */
    private boolean onChangeStatisticDayItemMTrendVisible(androidx.databinding.ObservableBoolean MTrendVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 9 sets the visibility of mboundView60.
     */
    private boolean onChangeStatisticDayItemMIsAir1LayoutVisible(androidx.databinding.ObservableBoolean MIsAir1LayoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 10 sets the visibility of mboundView49.
     */
    private boolean onChangeStatisticDayItemMIsAirLayoutVisible(androidx.databinding.ObservableBoolean MIsAirLayoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 11 feeds both mboundView26 and the negated value for mboundView36.
     */
    private boolean onChangeStatisticDayItemMIsBPValueAvailable(androidx.databinding.ObservableBoolean MIsBPValueAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 12 sets the visibility of mboundView25.
     */
    private boolean onChangeStatisticDayItemMIsBPLayoutVisible(androidx.databinding.ObservableBoolean MIsBPLayoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 13 sets the visibility of the today-value texts mboundView13 and mboundView38.
     */
    private boolean onChangeStatisticDayItemMTodayValueVisible(androidx.databinding.ObservableBoolean MTodayValueVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 14 sets the progress value of both circles.
     */
    private boolean onChangeStatisticDayItemMGoalProgress(androidx.databinding.ObservableInt MGoalProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 15 drives five clickable goal views, five visibilities that follow the value, and two
     * that follow its negation.
     */
    private boolean onChangeStatisticDayItemMSetGoalVisible(androidx.databinding.ObservableBoolean MSetGoalVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 16 sets the visibility of mboundView11.
     */
    private boolean onChangeStatisticDayItemMGreyIconVisible(androidx.databinding.ObservableBoolean MGreyIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 17 sets the visibility of mboundView9.
     */
    private boolean onChangeStatisticDayItemMIsTagetLayoutVisible(androidx.databinding.ObservableBoolean MIsTagetLayoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 18 sets the visibility of mboundView2, the share row.
     */
    private boolean onChangeStatisticDayItemMShareVisible(androidx.databinding.ObservableBoolean MShareVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. Phase one reads values for the dirty bits into locals, and phase two
     * applies them to views under the same masks, so a view is touched only when something it
     * depends on is dirty.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives during the
        // pass sets fresh bits for the next pass instead of being wiped when the pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at false, 0 or null. With a null presenter, the texts and drawables
        // therefore get null, colours and progress 0, and visibility false, which clears the card.
        boolean statisticDayItemMIsAir2LayoutVisibleGetTrue = false;
        java.lang.String pmValueData = null;
        java.lang.String bpData = null;
        android.graphics.drawable.Drawable trendIconStatisticDayItem = null;
        java.lang.String statisticDayItemTodayText = null;
        boolean statisticDayItemMDeleteTileVisibleGetTrue = false;
        int statisticDayItemMRightTextSizeGet = 0;
        boolean statisticDayItemMAddMeasurementVisibleGetTrue = false;
        boolean statisticDayItemMGoalProgressVisibleGetTrue = false;
        int statisticDayItemMGoalProgressColorGet = 0;
        int statisticDayItemMeasureTypeGetColor = 0;
        boolean statisticDayItemMExportVisibleGetTrue = false;
        android.graphics.drawable.Drawable iconStatisticDayItem = null;
        boolean statisticDayItemMTrendVisibleGetTrue = false;
        android.graphics.drawable.Drawable leftArrow = null;
        boolean statisticDayItemMIsAir1LayoutVisibleGetTrue = false;
        boolean statisticDayItemMIsAirLayoutVisibleGetTrue = false;
        android.text.SpannableString statisticDayItemTypeName = null;
        boolean statisticDayItemMShareVisibleGetTrue = false;
        boolean statisticDayItemMIsBPValueAvailableGetBooleanNot = false;
        boolean statisticDayItemMIsBPValueAvailableGetTrue = false;
        java.lang.String statisticDayItemRightText = null;
        boolean statisticDayItemMIsBPLayoutVisibleGetTrue = false;
        boolean statisticDayItemMTodayValueVisibleGetTrue = false;
        int statisticDayItemMGoalProgressGet = 0;
        android.graphics.drawable.Drawable statisticDayItemRemoteBtn = null;
        boolean statisticDayItemMSetGoalVisibleGetTrue = false;
        boolean statisticDayItemMSetGoalVisibleGetBooleanNot = false;
        android.graphics.drawable.Drawable rightArrow = null;
        boolean statisticDayItemMGreyIconVisibleGetTrue = false;
        android.text.SpannableString statisticDayItemRightValue = null;
        android.graphics.drawable.Drawable statisticDayItemGreyIcon = null;
        boolean statisticDayItemMIsTagetLayoutVisibleGetTrue = false;
        android.text.SpannableString statisticDayItemTodayValue = null;
        java.lang.String statisticDayItemTempratureValueData = null;
        java.lang.String statisticDayItemTodayTxt = null;
        java.lang.String statisticDayItemLastValueDif = null;
        // The presenter is read once, so the whole pass uses one presenter even if
        // setStatisticDayItem runs at the same time.
        de.obsania.connect.presenter.cards.ValueDayCardItemPresenter statisticDayItem = mStatisticDayItem;

        // 0x7fffff covers all 23 flags. Phase one is skipped only when no bit is set, and then
        // every later mask is also zero.
        if ((dirtyFlags & 0x7fffffL) != 0) {

            // These plain getters have no observable of their own, so they refresh only on flag 3
            // or flag 22: a new presenter, a presenter-wide notification, or invalidateAll.
            // Changing, say, the today value inside the presenter without notifying leaves the old
            // text on screen.
            if ((dirtyFlags & 0x400008L) != 0) {
                de.obsania.connect.logic.models.enums.MeasureType statisticDayItemMeasureType = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mMeasureType
                    statisticDayItemMeasureType = statisticDayItem.mMeasureType;
                    // read statisticDayItem.trendIcon
                    trendIconStatisticDayItem = statisticDayItem.getTrendIcon(getRoot().getContext());
                    // read statisticDayItem.pmValueData
                    pmValueData = statisticDayItem.setPMValueData();
                    // read statisticDayItem.bpData
                    bpData = statisticDayItem.setBPData();
                    // read statisticDayItem.todayValue
                    statisticDayItemTodayValue = statisticDayItem.getTodayValue(getRoot().getContext());
                    // read statisticDayItem.typeName
                    statisticDayItemTypeName = statisticDayItem.getTypeName();
                    // read statisticDayItem.rightValue
                    statisticDayItemRightValue = statisticDayItem.getRightValue(getRoot().getContext());
                    // read statisticDayItem.tempratureValueData
                    statisticDayItemTempratureValueData = statisticDayItem.setTempratureValueData();
                    // read statisticDayItem.greyIcon
                    statisticDayItemGreyIcon = statisticDayItem.getGreyIcon(getRoot().getContext());
                    // read statisticDayItem.getRightText(root.context)
                    statisticDayItemRightText = statisticDayItem.getRightText(getRoot().getContext());
                    // read statisticDayItem.LastValueDif
                    statisticDayItemLastValueDif = statisticDayItem.setLastValueDifference();
                    // read statisticDayItem.todayTxt
                    statisticDayItemTodayTxt = statisticDayItem.setTodayTxtValue();
                    // read statisticDayItem.icon
                    iconStatisticDayItem = statisticDayItem.getIcon(getRoot().getContext());
                    // read statisticDayItem.getTodayText(root.context)
                    statisticDayItemTodayText = statisticDayItem.getTodayText(getRoot().getContext());
                }

                // With no measure type, the colour stays 0, and 0 is what the setColorFilter
                // bindings below receive.
                if (statisticDayItemMeasureType != null) {
                    // read statisticDayItem.mMeasureType.getColor()
                    statisticDayItemMeasureTypeGetColor = statisticDayItemMeasureType.getColor();
                }
            }
            // Each observable follows the same steps: fetch the field from the presenter, register
            // it in its slot, then read its value.
            if ((dirtyFlags & 0x400009L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMIsAir2LayoutVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mIsAir2LayoutVisible
                    statisticDayItemMIsAir2LayoutVisible = statisticDayItem.mIsAir2LayoutVisible;
                }
                // Registering on every pass keeps slot 0 pointing at the current presenter's
                // field. A null field (no presenter) drops the old subscription, so a detached
                // field no longer triggers rebinds.
                updateRegistration(0, statisticDayItemMIsAir2LayoutVisible);

                if (statisticDayItemMIsAir2LayoutVisible != null) {
                    // read statisticDayItem.mIsAir2LayoutVisible.get()
                    statisticDayItemMIsAir2LayoutVisibleGetTrue = statisticDayItemMIsAir2LayoutVisible.get();
                }
            }
            if ((dirtyFlags & 0x40000aL) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMDeleteTileVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mDeleteTileVisible
                    statisticDayItemMDeleteTileVisible = statisticDayItem.mDeleteTileVisible;
                }
                updateRegistration(1, statisticDayItemMDeleteTileVisible);

                if (statisticDayItemMDeleteTileVisible != null) {
                    // read statisticDayItem.mDeleteTileVisible.get()
                    statisticDayItemMDeleteTileVisibleGetTrue = statisticDayItemMDeleteTileVisible.get();
                }
            }
            if ((dirtyFlags & 0x40000cL) != 0) {
                androidx.databinding.ObservableInt statisticDayItemMRightTextSize = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mRightTextSize
                    statisticDayItemMRightTextSize = statisticDayItem.mRightTextSize;
                }
                updateRegistration(2, statisticDayItemMRightTextSize);

                if (statisticDayItemMRightTextSize != null) {
                    // read statisticDayItem.mRightTextSize.get()
                    statisticDayItemMRightTextSizeGet = statisticDayItemMRightTextSize.get();
                }
            }
            // The right arrow is re-read on its own flag 20 or on a presenter change, and nothing
            // else.
            if ((dirtyFlags & 0x500008L) != 0 && statisticDayItem != null) {
                // read statisticDayItem.getRightArrow()
                rightArrow = statisticDayItem.getRightArrow();
            }
            // The left arrow is re-read on flag 19 or on a presenter change.
            if ((dirtyFlags & 0x480008L) != 0 && statisticDayItem != null) {
                // read statisticDayItem.getLeftArrow()
                leftArrow = statisticDayItem.getLeftArrow();
            }
            if ((dirtyFlags & 0x400018L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMAddMeasurementVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mAddMeasurementVisible
                    statisticDayItemMAddMeasurementVisible = statisticDayItem.mAddMeasurementVisible;
                }
                updateRegistration(4, statisticDayItemMAddMeasurementVisible);

                if (statisticDayItemMAddMeasurementVisible != null) {
                    // read statisticDayItem.mAddMeasurementVisible.get()
                    statisticDayItemMAddMeasurementVisibleGetTrue = statisticDayItemMAddMeasurementVisible.get();
                }
            }
            // The remote button drawable is re-read on flag 21 or on a presenter change.
            if ((dirtyFlags & 0x600008L) != 0 && statisticDayItem != null) {
                // read statisticDayItem.getRemoteBtn()
                statisticDayItemRemoteBtn = statisticDayItem.getRemoteBtn();
            }
            if ((dirtyFlags & 0x400028L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMGoalProgressVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mGoalProgressVisible
                    statisticDayItemMGoalProgressVisible = statisticDayItem.mGoalProgressVisible;
                }
                updateRegistration(5, statisticDayItemMGoalProgressVisible);

                if (statisticDayItemMGoalProgressVisible != null) {
                    // read statisticDayItem.mGoalProgressVisible.get()
                    statisticDayItemMGoalProgressVisibleGetTrue = statisticDayItemMGoalProgressVisible.get();
                }
            }
            if ((dirtyFlags & 0x400048L) != 0) {
                androidx.databinding.ObservableInt statisticDayItemMGoalProgressColor = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mGoalProgressColor
                    statisticDayItemMGoalProgressColor = statisticDayItem.mGoalProgressColor;
                }
                updateRegistration(6, statisticDayItemMGoalProgressColor);

                if (statisticDayItemMGoalProgressColor != null) {
                    // read statisticDayItem.mGoalProgressColor.get()
                    statisticDayItemMGoalProgressColorGet = statisticDayItemMGoalProgressColor.get();
                }
            }
            if ((dirtyFlags & 0x400088L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMExportVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mExportVisible
                    statisticDayItemMExportVisible = statisticDayItem.mExportVisible;
                }
                updateRegistration(7, statisticDayItemMExportVisible);

                if (statisticDayItemMExportVisible != null) {
                    // read statisticDayItem.mExportVisible.get()
                    statisticDayItemMExportVisibleGetTrue = statisticDayItemMExportVisible.get();
                }
            }
            if ((dirtyFlags & 0x400108L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMTrendVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mTrendVisible
                    statisticDayItemMTrendVisible = statisticDayItem.mTrendVisible;
                }
                updateRegistration(8, statisticDayItemMTrendVisible);

                if (statisticDayItemMTrendVisible != null) {
                    // read statisticDayItem.mTrendVisible.get()
                    statisticDayItemMTrendVisibleGetTrue = statisticDayItemMTrendVisible.get();
                }
            }
            if ((dirtyFlags & 0x400208L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMIsAir1LayoutVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mIsAir1LayoutVisible
                    statisticDayItemMIsAir1LayoutVisible = statisticDayItem.mIsAir1LayoutVisible;
                }
                updateRegistration(9, statisticDayItemMIsAir1LayoutVisible);

                if (statisticDayItemMIsAir1LayoutVisible != null) {
                    // read statisticDayItem.mIsAir1LayoutVisible.get()
                    statisticDayItemMIsAir1LayoutVisibleGetTrue = statisticDayItemMIsAir1LayoutVisible.get();
                }
            }
            if ((dirtyFlags & 0x400408L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMIsAirLayoutVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mIsAirLayoutVisible
                    statisticDayItemMIsAirLayoutVisible = statisticDayItem.mIsAirLayoutVisible;
                }
                updateRegistration(10, statisticDayItemMIsAirLayoutVisible);

                if (statisticDayItemMIsAirLayoutVisible != null) {
                    // read statisticDayItem.mIsAirLayoutVisible.get()
                    statisticDayItemMIsAirLayoutVisibleGetTrue = statisticDayItemMIsAirLayoutVisible.get();
                }
            }
            // The negation is computed even when the field is missing. Then the value stays false
            // and its negation is true, so mboundView36 gets visibility true while mboundView26
            // gets false.
            if ((dirtyFlags & 0x400808L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMIsBPValueAvailable = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mIsBPValueAvailable
                    statisticDayItemMIsBPValueAvailable = statisticDayItem.mIsBPValueAvailable;
                }
                updateRegistration(11, statisticDayItemMIsBPValueAvailable);

                if (statisticDayItemMIsBPValueAvailable != null) {
                    // read statisticDayItem.mIsBPValueAvailable.get()
                    statisticDayItemMIsBPValueAvailableGetTrue = statisticDayItemMIsBPValueAvailable.get();
                }

                // read !statisticDayItem.mIsBPValueAvailable.get()
                statisticDayItemMIsBPValueAvailableGetBooleanNot = !statisticDayItemMIsBPValueAvailableGetTrue;
            }
            if ((dirtyFlags & 0x401008L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMIsBPLayoutVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mIsBPLayoutVisible
                    statisticDayItemMIsBPLayoutVisible = statisticDayItem.mIsBPLayoutVisible;
                }
                updateRegistration(12, statisticDayItemMIsBPLayoutVisible);

                if (statisticDayItemMIsBPLayoutVisible != null) {
                    // read statisticDayItem.mIsBPLayoutVisible.get()
                    statisticDayItemMIsBPLayoutVisibleGetTrue = statisticDayItemMIsBPLayoutVisible.get();
                }
            }
            if ((dirtyFlags & 0x402008L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMTodayValueVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mTodayValueVisible
                    statisticDayItemMTodayValueVisible = statisticDayItem.mTodayValueVisible;
                }
                updateRegistration(13, statisticDayItemMTodayValueVisible);

                if (statisticDayItemMTodayValueVisible != null) {
                    // read statisticDayItem.mTodayValueVisible.get()
                    statisticDayItemMTodayValueVisibleGetTrue = statisticDayItemMTodayValueVisible.get();
                }
            }
            if ((dirtyFlags & 0x404008L) != 0) {
                androidx.databinding.ObservableInt statisticDayItemMGoalProgress = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mGoalProgress
                    statisticDayItemMGoalProgress = statisticDayItem.mGoalProgress;
                }
                updateRegistration(14, statisticDayItemMGoalProgress);

                if (statisticDayItemMGoalProgress != null) {
                    // read statisticDayItem.mGoalProgress.get()
                    statisticDayItemMGoalProgressGet = statisticDayItemMGoalProgress.get();
                }
            }
            // As with the BP flag, a missing field gives false here and true for the negation,
            // which favours mboundView19 and mboundView43.
            if ((dirtyFlags & 0x408008L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMSetGoalVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mSetGoalVisible
                    statisticDayItemMSetGoalVisible = statisticDayItem.mSetGoalVisible;
                }
                updateRegistration(15, statisticDayItemMSetGoalVisible);

                if (statisticDayItemMSetGoalVisible != null) {
                    // read statisticDayItem.mSetGoalVisible.get()
                    statisticDayItemMSetGoalVisibleGetTrue = statisticDayItemMSetGoalVisible.get();
                }

                // read !statisticDayItem.mSetGoalVisible.get()
                statisticDayItemMSetGoalVisibleGetBooleanNot = !statisticDayItemMSetGoalVisibleGetTrue;
            }
            if ((dirtyFlags & 0x410008L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMGreyIconVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mGreyIconVisible
                    statisticDayItemMGreyIconVisible = statisticDayItem.mGreyIconVisible;
                }
                updateRegistration(16, statisticDayItemMGreyIconVisible);

                if (statisticDayItemMGreyIconVisible != null) {
                    // read statisticDayItem.mGreyIconVisible.get()
                    statisticDayItemMGreyIconVisibleGetTrue = statisticDayItemMGreyIconVisible.get();
                }
            }
            if ((dirtyFlags & 0x420008L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMIsTagetLayoutVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mIsTagetLayoutVisible
                    statisticDayItemMIsTagetLayoutVisible = statisticDayItem.mIsTagetLayoutVisible;
                }
                updateRegistration(17, statisticDayItemMIsTagetLayoutVisible);

                if (statisticDayItemMIsTagetLayoutVisible != null) {
                    // read statisticDayItem.mIsTagetLayoutVisible.get()
                    statisticDayItemMIsTagetLayoutVisibleGetTrue = statisticDayItemMIsTagetLayoutVisible.get();
                }
            }
            if ((dirtyFlags & 0x440008L) != 0) {
                androidx.databinding.ObservableBoolean statisticDayItemMShareVisible = null;

                if (statisticDayItem != null) {
                    // read statisticDayItem.mShareVisible
                    statisticDayItemMShareVisible = statisticDayItem.mShareVisible;
                }
                updateRegistration(18, statisticDayItemMShareVisible);

                if (statisticDayItemMShareVisible != null) {
                    // read statisticDayItem.mShareVisible.get()
                    statisticDayItemMShareVisibleGetTrue = statisticDayItemMShareVisible.get();
                }
            }
        }
        // Listeners are attached only on flag 22. The relays read the current presenter when a
        // click happens, so replacing the presenter needs no re-attach.
        if ((dirtyFlags & 0x400000L) != 0) {
            // frontLayout gets both a long-click relay (id 4) and a click relay (id 5).
            this.frontLayout.setOnLongClickListener(mCallback5);
            this.frontLayout.setOnClickListener(mCallback6);
            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback3);
            this.mboundView3.setOnClickListener(mCallback4);
            // These rows carry click relays, long-click relays, or both. The source id of each
            // relay decides which presenter method runs, as listed in the two callback switches.
            this.mboundView50.setOnClickListener(mCallback14);
            this.mboundView50.setOnLongClickListener(mCallback15);
            this.mboundView51.setOnClickListener(mCallback16);
            this.mboundView52.setOnLongClickListener(mCallback17);
            this.mboundView52.setOnClickListener(mCallback18);
            this.mboundView53.setOnLongClickListener(mCallback19);
            this.mboundView53.setOnClickListener(mCallback20);
            this.mboundView57.setOnClickListener(mCallback21);
            this.mboundView58.setOnLongClickListener(mCallback22);
            this.mboundView58.setOnClickListener(mCallback23);
            this.mboundView60.setOnLongClickListener(mCallback24);
            this.mboundView61.setOnLongClickListener(mCallback25);
            this.mboundView61.setOnClickListener(mCallback26);
            this.mboundView62.setOnLongClickListener(mCallback27);
            this.mboundView62.setOnClickListener(mCallback28);
            // mboundView8 gets its listener directly, unlike the goal and add-measurement views,
            // whose clickability is tied to a flag.
            this.mboundView8.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x40000aL) != 0) {
            // Visibility of the delete row follows mDeleteTileVisible.
            this.mboundView1.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMDeleteTileVisibleGetTrue));
        }
        if ((dirtyFlags & 0x400018L) != 0) {
            // setOnClick sets the listener and also makes the view clickable only when the third
            // argument is true, so tapping mboundView10 does nothing while mAddMeasurementVisible
            // is false.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView10, mCallback8, statisticDayItemMAddMeasurementVisibleGetTrue);
            this.mboundView12.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMAddMeasurementVisibleGetTrue));
            this.mboundView15.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMAddMeasurementVisibleGetTrue));
            this.mboundView29.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMAddMeasurementVisibleGetTrue));
            this.mboundView32.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMAddMeasurementVisibleGetTrue));
            this.mboundView39.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMAddMeasurementVisibleGetTrue));
        }
        // A single mask updates all presenter-derived content. Some values go to more than one
        // view: getTodayText to mboundView14 and 28, and getRightText to mboundView23, 31, 34 and
        // 47.
        if ((dirtyFlags & 0x400008L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView11, statisticDayItemGreyIcon);
            // setColorFilter applies the measure type colour to the image; with no measure type
            // this is 0.
            de.obsania.connect.utils.bindings.ImageViewBindings.setColorFilter(this.mboundView12, statisticDayItemMeasureTypeGetColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, statisticDayItemTodayValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, statisticDayItemTodayText);
            de.obsania.connect.utils.bindings.ImageViewBindings.setColorFilter(this.mboundView18, statisticDayItemMeasureTypeGetColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView20, trendIconStatisticDayItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, statisticDayItemRightValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, statisticDayItemRightText);
            // bpData comes from setBPData, which the presenter computes here at bind time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, bpData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, statisticDayItemTodayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, statisticDayItemLastValueDif);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, statisticDayItemRightText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, statisticDayItemRightText);
            de.obsania.connect.utils.bindings.ImageViewBindings.setColorFilter(this.mboundView37, statisticDayItemMeasureTypeGetColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, statisticDayItemTodayValue);
            de.obsania.connect.utils.bindings.ImageViewBindings.setColorFilter(this.mboundView42, statisticDayItemMeasureTypeGetColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView44, trendIconStatisticDayItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView45, statisticDayItemRightValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView47, statisticDayItemRightText);
            de.obsania.connect.utils.bindings.ImageViewBindings.setColorFilter(this.mboundView5, statisticDayItemMeasureTypeGetColor);
            // The air-quality texts come from setPMValueData, setTempratureValueData and
            // setTodayTxtValue, each called once per pass on flag 3 or 22.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView54, pmValueData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView55, statisticDayItemTempratureValueData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView56, statisticDayItemTodayTxt);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, iconStatisticDayItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, statisticDayItemTypeName);
        }
        // Visibility of the grey icon follows mGreyIconVisible.
        if ((dirtyFlags & 0x410008L) != 0) {
            this.mboundView11.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMGreyIconVisibleGetTrue));
        }
        if ((dirtyFlags & 0x402008L) != 0) {
            // The two today-value texts share one visibility flag.
            this.mboundView13.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMTodayValueVisibleGetTrue));
            this.mboundView38.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMTodayValueVisibleGetTrue));
        }
        if ((dirtyFlags & 0x400028L) != 0) {
            // Both progress circles share one visibility flag.
            this.mboundView16.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMGoalProgressVisibleGetTrue));
            this.mboundView40.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMGoalProgressVisibleGetTrue));
        }
        if ((dirtyFlags & 0x400048L) != 0) {
            // onMainColor gives both circles the same colour value, 0 when the field is missing.
            de.obsania.connect.utils.bindings.CustomProgressCircleBinding.onMainColor(this.mboundView16, statisticDayItemMGoalProgressColorGet);
            de.obsania.connect.utils.bindings.CustomProgressCircleBinding.onMainColor(this.mboundView40, statisticDayItemMGoalProgressColorGet);
        }
        if ((dirtyFlags & 0x404008L) != 0) {
            // onProgress gives both circles the same progress value, 0 when the field is missing.
            de.obsania.connect.utils.bindings.CustomProgressCircleBinding.onProgress(this.mboundView16, statisticDayItemMGoalProgressGet);
            de.obsania.connect.utils.bindings.CustomProgressCircleBinding.onProgress(this.mboundView40, statisticDayItemMGoalProgressGet);
        }
        if ((dirtyFlags & 0x408008L) != 0) {
            // When mSetGoalVisible is true, the five goal views 17, 22, 33, 41 and 46 become
            // clickable and views 18, 24, 35, 42 and 48 get visibility true. Views 19 and 43
            // follow the negation instead.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView17, mCallback9, statisticDayItemMSetGoalVisibleGetTrue);
            this.mboundView18.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMSetGoalVisibleGetTrue));
            this.mboundView19.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMSetGoalVisibleGetBooleanNot));
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView22, mCallback10, statisticDayItemMSetGoalVisibleGetTrue);
            this.mboundView24.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMSetGoalVisibleGetTrue));
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView33, mCallback11, statisticDayItemMSetGoalVisibleGetTrue);
            this.mboundView35.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMSetGoalVisibleGetTrue));
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView41, mCallback12, statisticDayItemMSetGoalVisibleGetTrue);
            this.mboundView42.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMSetGoalVisibleGetTrue));
            this.mboundView43.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMSetGoalVisibleGetBooleanNot));
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView46, mCallback13, statisticDayItemMSetGoalVisibleGetTrue);
            this.mboundView48.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMSetGoalVisibleGetTrue));
        }
        if ((dirtyFlags & 0x440008L) != 0) {
            // Visibility of the share row follows mShareVisible.
            this.mboundView2.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMShareVisibleGetTrue));
        }
        if ((dirtyFlags & 0x400108L) != 0) {
            // Both trend icons share one visibility flag.
            this.mboundView20.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMTrendVisibleGetTrue));
            this.mboundView44.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMTrendVisibleGetTrue));
        }
        if ((dirtyFlags & 0x40000cL) != 0) {
            // setTextSize receives the int from mRightTextSize, 0 when the field is missing, for
            // all three right-text views.
            de.obsania.connect.utils.bindings.TextViewBindings.setTextSize(this.mboundView23, statisticDayItemMRightTextSizeGet);
            de.obsania.connect.utils.bindings.TextViewBindings.setTextSize(this.mboundView34, statisticDayItemMRightTextSizeGet);
            de.obsania.connect.utils.bindings.TextViewBindings.setTextSize(this.mboundView47, statisticDayItemMRightTextSizeGet);
        }
        if ((dirtyFlags & 0x401008L) != 0) {
            // Visibility of the BP layout follows mIsBPLayoutVisible.
            this.mboundView25.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMIsBPLayoutVisibleGetTrue));
        }
        if ((dirtyFlags & 0x400808L) != 0) {
            // The two views get opposite visibility values from one flag.
            this.mboundView26.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMIsBPValueAvailableGetTrue));
            this.mboundView36.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMIsBPValueAvailableGetBooleanNot));
        }
        if ((dirtyFlags & 0x400088L) != 0) {
            // Visibility of the export row follows mExportVisible.
            this.mboundView3.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMExportVisibleGetTrue));
        }
        if ((dirtyFlags & 0x480008L) != 0) {
            // The left and right drawables of mboundView30 are set in separate steps, so a change
            // to one arrow leaves the other side alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView30, leftArrow);
        }
        if ((dirtyFlags & 0x500008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView30, rightArrow);
        }
        if ((dirtyFlags & 0x400408L) != 0) {
            // Visibility of the air layout follows mIsAirLayoutVisible.
            this.mboundView49.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMIsAirLayoutVisibleGetTrue));
        }
        if ((dirtyFlags & 0x400009L) != 0) {
            // Visibility of mboundView50 follows mIsAir2LayoutVisible.
            this.mboundView50.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMIsAir2LayoutVisibleGetTrue));
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            // Both remote image views show the same drawable from getRemoteBtn.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView59, statisticDayItemRemoteBtn);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView63, statisticDayItemRemoteBtn);
        }
        if ((dirtyFlags & 0x400208L) != 0) {
            // Visibility of mboundView60 follows mIsAir1LayoutVisible.
            this.mboundView60.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMIsAir1LayoutVisibleGetTrue));
        }
        if ((dirtyFlags & 0x420008L) != 0) {
            // Visibility of the target layout follows mIsTagetLayoutVisible.
            this.mboundView9.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(statisticDayItemMIsTagetLayoutVisibleGetTrue));
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // Every long-click relay lands in one presenter method, whose result tells the system
        // whether the long click was used. The ids map to views as follows: 4 frontLayout, 14 view
        // 50, 16 view 52, 18 view 53, 21 view 58, 23 view 60, 24 view 61, 26 view 62.
        switch(sourceId) {
            case 4:
            case 14:
            case 16:
            case 18:
            case 21:
            case 23:
            case 24:
            case 26: {
                // The presenter is read at event time, so a long click after
                // setStatisticDayItem(null) returns false rather than failing.
                de.obsania.connect.presenter.cards.ValueDayCardItemPresenter statisticDayItem = mStatisticDayItem;
                if (statisticDayItem != null) {
                    return statisticDayItem.onDayFrontLongClickLayout(callbackArg_0);
                }
                return false;
            }
        }
        // An id with no case is reported as not handled.
        return false;
    }
    /**
     * Click relays call this with their source id. The presenter is read at event time, and with
     * no presenter the click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        de.obsania.connect.presenter.cards.ValueDayCardItemPresenter statisticDayItem = mStatisticDayItem;
        if (statisticDayItem == null) {
            return;
        }
        // The ids map to views as follows: 1 mboundView1, 2 mboundView2, 3 mboundView3, 5
        // frontLayout, 6 mboundView8, and 7 mboundView10. Ids 8 to 12 are the five goal views.
        switch(sourceId) {
            case 1:
                statisticDayItem.onDeleteClick();
                break;
            case 2:
                statisticDayItem.onShareClick();
                break;
            case 3:
                statisticDayItem.onExportClick();
                break;
            case 5:
                statisticDayItem.onDayFrontLayout();
                break;
            case 6:
                statisticDayItem.onMoreClick();
                break;
            case 7:
                statisticDayItem.onAddMeasurementClick();
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                statisticDayItem.onAddGoalClick();
                break;
            // Ids 13, 22 and 27 come from rows 50, 58 and 62, which also carry long-click relays.
            case 13:
            case 22:
            case 27:
                statisticDayItem.onRemoteClick();
                break;
            // Ids 15, 17, 19, 20 and 25 come from rows 51, 52, 53, 57 and 61, so all five open
            // details.
            case 15:
            case 17:
            case 19:
            case 20:
            case 25:
                statisticDayItem.onDetailClick();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statisticDayItem.mIsAir2LayoutVisible
        flag 1 (0x2L): statisticDayItem.mDeleteTileVisible
        flag 2 (0x4L): statisticDayItem.mRightTextSize
        flag 3 (0x8L): statisticDayItem
        flag 4 (0x10L): statisticDayItem.mAddMeasurementVisible
        flag 5 (0x20L): statisticDayItem.mGoalProgressVisible
        flag 6 (0x40L): statisticDayItem.mGoalProgressColor
        flag 7 (0x80L): statisticDayItem.mExportVisible
        flag 8 (0x100L): statisticDayItem.mTrendVisible
        flag 9 (0x200L): statisticDayItem.mIsAir1LayoutVisible
        flag 10 (0x400L): statisticDayItem.mIsAirLayoutVisible
        flag 11 (0x800L): statisticDayItem.mIsBPValueAvailable
        flag 12 (0x1000L): statisticDayItem.mIsBPLayoutVisible
        flag 13 (0x2000L): statisticDayItem.mTodayValueVisible
        flag 14 (0x4000L): statisticDayItem.mGoalProgress
        flag 15 (0x8000L): statisticDayItem.mSetGoalVisible
        flag 16 (0x10000L): statisticDayItem.mGreyIconVisible
        flag 17 (0x20000L): statisticDayItem.mIsTagetLayoutVisible
        flag 18 (0x40000L): statisticDayItem.mShareVisible
        flag 19 (0x80000L): statisticDayItem.leftArrow
        flag 20 (0x100000L): statisticDayItem.rightArrow
        flag 21 (0x200000L): statisticDayItem.remoteBtn
        flag 22 (0x400000L): null
    flag mapping end*/
}
