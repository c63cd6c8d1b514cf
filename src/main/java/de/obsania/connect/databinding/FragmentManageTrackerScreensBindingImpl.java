/*
 * Keeps the manage-tracker layout in step with a ManageTrackerPresenter. setPresenter and
 * onFieldChange only record dirty bits, while executeBindings later takes and clears them under
 * the lock. It then redraws the legend, the achievement icons and, for each row, the icon, switch
 * state, switch listener and info toggle whose bits are set. It also registers every
 * ObservableBoolean it reads, so that their changes come back through onFieldChange. Click
 * listeners are attached on a full rebind and route by source id through _internalCallbackOnClick,
 * which reads the presenter at click time.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.presenter.ManageTrackerPresenter;

/**
 * Binds the screen that chooses which screens the tracker shows to a ManageTrackerPresenter. It has
 * six rows, in the order calorie, emoticons, alarm, movement distance, movement time, progress;
 * row r takes slots 5 + 4r to 8 + 4r: its icon, its switch, its info button (plus, or minus while
 * the info is open) and its info text. Slot 1 is the info button of the tiles legend, slot 2 the
 * legend (shown while showTilesIcon is set) with the red and black achievement icons at 3 and 4.
 * Dirty bits: 0x1 presenter, 0x2 << r its mIs...Checked, 0x80 << r its toggle...Checked, 0x2000
 * showTilesIcon, 0x4000 << r its icon property, 0x100000 full rebind.
 */
public class FragmentManageTrackerScreensBindingImpl extends FragmentManageTrackerScreensBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Changing this changes the slot count (5 + 4 * ROWS), the local field count (2 + 2 * ROWS),
     * the callback count and the bit layout. With 6 rows the highest toggle bit is 0x80 << 5 =
     * 0x1000, below 0x2000, and the highest icon bit is 0x4000 << 5 = 0x80000, below FLAG_ALL.
     */
    private static final int ROWS = 6;
    /** BR ids of the six icon properties, by row. */
    private static final int[] ICON_FIELD_IDS = {13, 33, 6, 82, 83, 113};
    /**
     * A presenter change redraws every part except the click listeners, which only FLAG_ALL
     * attaches.
     */
    private static final long FLAG_PRESENTER = 0x1L;
    private static final long FLAG_TILES = 0x2000L;
    private static final long FLAG_ALL = 0x100000L;
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView[] mRowIcons = new android.widget.ImageView[ROWS];
    @NonNull
    private final android.widget.Switch[] mRowSwitches = new android.widget.Switch[ROWS];
    @NonNull
    private final android.widget.ImageView[] mRowInfoButtons = new android.widget.ImageView[ROWS];
    @NonNull
    private final android.widget.TextView[] mRowInfoTexts = new android.widget.TextView[ROWS];
    // listeners: id 1 is the legend's info button, ids 2 to 7 the rows' info buttons
    @NonNull
    private final android.view.View.OnClickListener[] mCallbacks = new android.view.View.OnClickListener[ROWS + 1];

    public FragmentManageTrackerScreensBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 + 4 * 6 = 29 slots: the root, the four legend views and four views per row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5 + 4 * ROWS, sIncludes, sViewsWithIds));
    }
    private FragmentManageTrackerScreensBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the presenter, 1 to 6 the rows' mIs...Checked, 7 to 12 their
        // toggle...Checked, 13 showTilesIcon.
        super(bindingComponent, root, 2 + 2 * ROWS
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Each view's binding tag is cleared once the view is mapped to its slot.
        for (int r = 0; r < ROWS; r++) {
            int slot = 5 + 4 * r;
            mRowIcons[r] = (android.widget.ImageView) bindings[slot];
            mRowIcons[r].setTag(null);
            mRowSwitches[r] = (android.widget.Switch) bindings[slot + 1];
            mRowSwitches[r].setTag(null);
            mRowInfoButtons[r] = (android.widget.ImageView) bindings[slot + 2];
            mRowInfoButtons[r].setTag(null);
            mRowInfoTexts[r] = (android.widget.TextView) bindings[slot + 3];
            mRowInfoTexts[r].setTag(null);
        }
        setRootTag(root);
        // listeners
        for (int id = 1; id <= ROWS + 1; id++) {
            // Index id - 1 holds the listener that reports source id, so index 0 is the legend and
            // index r + 1 is row r.
            mCallbacks[id - 1] = new de.obsania.connect.generated.callback.OnClickListener(this, id);
        }
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs, since FLAG_ALL alone already covers every part.
                mDirtyFlags = FLAG_ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 111: id of the "presenter" variable
        if (111 == variableId) {
            setPresenter((ManageTrackerPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ManageTrackerPresenter Presenter) {
        // Local field 0 watches the presenter itself, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= FLAG_PRESENTER;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        if (localFieldId == 0) {
            // fieldId 0 rereads everything; an icon property rereads its row's icon.
            flag = fieldId == 0 ? FLAG_PRESENTER : 0;
            for (int r = 0; r < ROWS; r++) {
                if (fieldId == ICON_FIELD_IDS[r]) {
                    flag = 0x4000L << r;
                }
            }
        } else {
            // The observables report only fieldId 0.
            flag = fieldId == 0 ? 0x1L << localFieldId : 0;
        }
        if (flag == 0) {
            // Returning false reports that no binding needs to change.
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManageTrackerPresenter presenter = mPresenter;
        boolean everything = (dirtyFlags & (FLAG_ALL | FLAG_PRESENTER)) != 0;

        if (everything || (dirtyFlags & FLAG_TILES) != 0) {
            androidx.databinding.ObservableBoolean presenterShowTilesIcon = presenter != null ? presenter.showTilesIcon : null;
            // Local field 13 (1 + 2 * 6) now watches the current showTilesIcon, or nothing when
            // the presenter is null.
            updateRegistration(1 + 2 * ROWS, presenterShowTilesIcon);
            boolean showTiles = presenterShowTilesIcon != null && presenterShowTilesIcon.get();
            this.mboundView2.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(showTiles));
            // The legend button shows minus while the legend is visible and plus otherwise; a null
            // presenter clears it.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, presenter == null ? null : showTiles ? presenter.getMinus() : presenter.getPlus());
        }
        if (everything) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, presenter != null ? presenter.getAchievementRed() : null);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, presenter != null ? presenter.getAchievementBlack() : null);
        }
        for (int r = 0; r < ROWS; r++) {
            if (everything || (dirtyFlags & (0x4000L << r)) != 0) {
                // Icons are plain presenter properties, so only the presenter's own notifications
                // mark them dirty.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(mRowIcons[r], presenter != null ? rowIcon(presenter, r) : null);
            }
            if (everything || (dirtyFlags & (0x2L << r)) != 0) {
                androidx.databinding.ObservableBoolean checked = presenter != null ? rowChecked(presenter, r) : null;
                // Registers local field 1 + r, whose changes come back as bit 0x2 << r.
                updateRegistration(1 + r, checked);
                // The state is set before the listener, so the first bind sends nothing to the
                // tracker.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(mRowSwitches[r], checked != null && checked.get());
            }
            if (everything) {
                // Done only when everything is rebound, after setChecked in this same pass.
                mRowSwitches[r].setOnCheckedChangeListener(presenter != null ? rowCheckedChangeListener(presenter, r) : null);
            }
            if (everything || (dirtyFlags & (0x80L << r)) != 0) {
                androidx.databinding.ObservableBoolean toggle = presenter != null ? rowInfoToggle(presenter, r) : null;
                // Registers local field 7 + r, whose changes come back as bit 0x80 << r.
                updateRegistration(1 + ROWS + r, toggle);
                boolean infoOpen = toggle != null && toggle.get();
                mRowInfoTexts[r].setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(infoOpen));
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(mRowInfoButtons[r], presenter == null ? null : infoOpen ? presenter.getMinus() : presenter.getPlus());
            }
        }
        // Only FLAG_ALL attaches click listeners. The callbacks read the presenter at click time,
        // so a new presenter needs no reattachment.
        if ((dirtyFlags & FLAG_ALL) != 0) {
            this.mboundView1.setOnClickListener(mCallbacks[0]);
            for (int r = 0; r < ROWS; r++) {
                mRowInfoButtons[r].setOnClickListener(mCallbacks[r + 1]);
            }
        }
    }

    /**
     * Any row above 4 falls through to progress, and the three helpers below do the same.
     */
    private static android.graphics.drawable.Drawable rowIcon(ManageTrackerPresenter presenter, int row) {
        switch (row) {
            case 0: return presenter.getCalorie();
            case 1: return presenter.getEmoticons();
            case 2: return presenter.getAlarm();
            case 3: return presenter.getMovementdistance();
            case 4: return presenter.getMovementtime();
            default: return presenter.getProgress();
        }
    }

    private static androidx.databinding.ObservableBoolean rowChecked(ManageTrackerPresenter presenter, int row) {
        switch (row) {
            case 0: return presenter.mIsCalorieChecked;
            case 1: return presenter.mIsEmoticonsChecked;
            case 2: return presenter.mIsAlarmChecked;
            case 3: return presenter.mIsMovementDistanceChecked;
            case 4: return presenter.mIsMovementTimeChecked;
            default: return presenter.mIsProgressChecked;
        }
    }

    private static androidx.databinding.ObservableBoolean rowInfoToggle(ManageTrackerPresenter presenter, int row) {
        switch (row) {
            case 0: return presenter.toggleCalorieChecked;
            case 1: return presenter.toggleEmoticonsChecked;
            case 2: return presenter.toggleAlarmChecked;
            case 3: return presenter.toggleMovementDistanceChecked;
            case 4: return presenter.toggleMovementTimeChecked;
            default: return presenter.toggleProgressChecked;
        }
    }

    private static android.widget.CompoundButton.OnCheckedChangeListener rowCheckedChangeListener(ManageTrackerPresenter presenter, int row) {
        switch (row) {
            case 0: return presenter.getOnCalorieCheckedChangeListener();
            case 1: return presenter.getOnEmoticonsCheckedChangeListener();
            case 2: return presenter.getOnAlarmCheckedChangeListener();
            case 3: return presenter.getOnMovementDistanceCheckedChangeListener();
            case 4: return presenter.getOnMovementTimeCheckedChangeListener();
            default: return presenter.getOnProgressCheckedChangeListener();
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ManageTrackerPresenter presenter = mPresenter;
        // A click that arrives with no presenter set is ignored.
        if (presenter == null) {
            return;
        }
        switch(sourceId) {
            // Source id 1 is the legend; 2 + r is row r, in the same row order as the helpers
            // above.
            case 1: presenter.onAcheivementTimeInfoClicked(); break;
            case 2: presenter.onCalorieInfoClicked(); break;
            case 3: presenter.onEmoticonsInfoClicked(); break;
            case 4: presenter.onAlarmInfoClicked(); break;
            case 5: presenter.onMovementDistanceInfoClicked(); break;
            case 6: presenter.onMovementTimeInfoClicked(); break;
            case 7: presenter.onProgressInfoClicked(); break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
