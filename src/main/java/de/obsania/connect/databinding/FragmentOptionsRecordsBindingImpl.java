/*
 * Concrete binding that feeds the presenter's item list into the records screen's recycler view.
 * setPresenter and onFieldChange set bits in mDirtyFlags: 0x1 presenter, 0x2 item list, 0x4 full
 * invalidation. executeBindings takes and clears those bits and reads presenter.mItems. It
 * registers that list so later list changes come back as slot 1, then hands it to
 * RecyclerViewBindings with the row adapter class name.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.renvivex.mvplib.bindings.RecyclerViewBindings;
import de.obsania.connect.presenter.OptionsRecordsPresenter;
import de.obsania.connect.presenter.models.OptionsRecordsRowPresenter;

public class FragmentOptionsRecordsBindingImpl extends FragmentOptionsRecordsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id lookup; both bound views are found through their mapping tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    private long mDirtyFlags = -1L;

    public FragmentOptionsRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: the root scroll view at index 0 and the recycler view at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots are tracked: 0 for the presenter and 1 for its item list.
        super(bindingComponent, root, 2);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, covered by the 0x7 mask that executeBindings
                // tests.
                mDirtyFlags = 0x4L;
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
        if (111 == variableId) {
            setPresenter((OptionsRecordsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable OptionsRecordsPresenter Presenter) {
        // Moves the slot-0 listener to the new presenter; passing null removes it.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        // requestRebind schedules the update rather than running the bindings at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((OptionsRecordsPresenter) object, fieldId);
            case 1 :
                return onChangePresenterMItems((ObservableArrayList<OptionsRecordsRowPresenter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(OptionsRecordsPresenter Presenter, int fieldId) {
        // Only fieldId 0 sets the bit; other ids return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMItems(ObservableArrayList<OptionsRecordsRowPresenter> PresenterMItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        ObservableArrayList<OptionsRecordsRowPresenter> presenterMItems = null;
        de.obsania.connect.presenter.OptionsRecordsPresenter presenter = mPresenter;

        // 0x7 covers every bit, so any change, including a list change alone, rereads the list and
        // passes it again. Example: adding a row sets 0x2, and 0x2 & 0x7 = 0x2, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {
                if (presenter != null) {
                    // read presenter.mItems
                    presenterMItems = presenter.mItems;
                }
                // Registering null when the presenter is null drops the listener on the previous
                // list.
                updateRegistration(1, presenterMItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // The adapter is named by its fully qualified class name, and a null list is
                // passed through as is when the presenter is null.
                RecyclerViewBindings.setItemsWithClass(this.mboundView1, presenterMItems, "de.obsania.connect.ui.adapter.OptionsRecordsRowAdapter");
        }
    }
}
