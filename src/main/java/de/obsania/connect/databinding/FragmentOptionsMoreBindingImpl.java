/*
 * Concrete binding for the more-options screen that pushes presenter state into its views. Changes
 * arrive through setPresenter or, once observables are registered, through onFieldChange. Each one
 * sets a bit in mDirtyFlags: 0x1 the connected list, 0x2 the presenter, 0x4 the more list, 0x8 the
 * version text and 0x10 a full invalidation. executeBindings later takes and clears those bits
 * under the lock and reads only the presenter members that the set bits need. It then re-registers
 * the observables it read and updates the two text views and the two recycler views.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.renvivex.mvplib.bindings.RecyclerViewBindings;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.presenter.OptionsMorePresenter;
import de.obsania.connect.presenter.models.SettingsItemPresenter;
import de.obsania.connect.presenter.models.SettingsLinkItemPresenter;

public class FragmentOptionsMoreBindingImpl extends FragmentOptionsMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the one view that has an id but no bound value at slot 5 of the bindings array;
        // slots 0 to 4 hold the views that take bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customFontTextView4, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView2;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView4;
    /**
     * Starts with every bit set so the binding counts as pending from creation; the constructor
     * then replaces this with 0x10 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentOptionsMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views, indices 0 to 5, into the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, one for the presenter and one for each of its three
        // observable members, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Each bound view has its mapping tag cleared, and setRootTag then marks the root as
        // belonging to this binding.
        this.mboundView0.setTag(null);
        this.mboundView2 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView4.setTag(null);
        this.recyclerView5.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the views show presenter state even if no observable ever
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit, and every mask in executeBindings includes it,
                // so all views are refreshed.
                mDirtyFlags = 0x10L;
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
        // Only variable id 111 is accepted; any other id returns false and the value is ignored.
        if (111 == variableId) {
            setPresenter((OptionsMorePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable OptionsMorePresenter Presenter) {
        // Moves the slot-1 listener from the old presenter to the new one, so change events on it
        // reach onChangePresenter.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 alone is enough: the masks for both lists, the version text, the click
            // listener and the sync time all contain it, so every presenter-derived view is
            // rebuilt.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true marks the
        // binding dirty and asks for a rebind, while false leaves it as is.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMConnected((ObservableArrayList<SettingsItemPresenter>) object, fieldId);
            case 1 :
                return onChangePresenter((OptionsMorePresenter) object, fieldId);
            case 2 :
                return onChangePresenterMMore((ObservableArrayList<SettingsLinkItemPresenter>) object, fieldId);
            case 3 :
                return onChangePresenterMAppVersionText((ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMConnected(ObservableArrayList<SettingsItemPresenter> PresenterMConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(OptionsMorePresenter Presenter, int fieldId) {
        // Only fieldId 0 sets the bit, so a notifyChange on the presenter rebinds, while a
        // notification for a single property id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMMore(ObservableArrayList<SettingsLinkItemPresenter> PresenterMMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMAppVersionText(ObservableString PresenterMAppVersionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means that changes arriving while
            // bindings run set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionsMorePresenter presenter = mPresenter;
        String presenterMAppVersionTextGet = null;
        IRecyclerViewItemClickListener<SettingsLinkItemPresenter> presenterOnLinkItemClick = null;
        String presenterSetLastSyncTime = null;
        ObservableArrayList<SettingsItemPresenter> presenterMConnected = null;
        ObservableArrayList<SettingsLinkItemPresenter> presenterMMore = null;

        // 0x1f is the union of all five bits. When the presenter is null, every local stays null,
        // so the views receive null text and null lists.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: after setPresenter, dirtyFlags is 0x2, and 0x2 & 0x12 is nonzero, so the
            // listener and sync time are read; after a version text change alone (0x8), this block
            // is skipped.
            if ((dirtyFlags & 0x12L) != 0) {
                if (presenter != null) {
                    // read presenter::onLinkItemClick
                    presenterOnLinkItemClick = presenter.onLinkItemClick();
                    // read presenter::setLastSyncTime
                    presenterSetLastSyncTime = presenter.setLastSyncTime();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (presenter != null) {
                    // read presenter.mConnected
                    presenterMConnected = presenter.mConnected;
                }
                // Registering even a null value drops the listener from the previous list, so an
                // old list no longer triggers rebinds.
                updateRegistration(0, presenterMConnected);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (presenter != null) {
                    // read presenter.mMore
                    presenterMMore = presenter.mMore;
                }
                updateRegistration(2, presenterMMore);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableString presenterMAppVersionText = null;
                if (presenter != null) {
                    // read presenter.mAppVersionText
                    presenterMAppVersionText = presenter.mAppVersionText;
                }
                updateRegistration(3, presenterMAppVersionText);
                // The string is read only when the observable exists; otherwise the text view is
                // given null.
                if (presenterMAppVersionText != null) {
                    // read presenter.mAppVersionText.get()
                    presenterMAppVersionTextGet = presenterMAppVersionText.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The view updates reuse the same masks as the reads above, so a view is written only
            // when the value it needs was just read.
            TextViewBindingAdapter.setText(this.mboundView2, presenterMAppVersionTextGet);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, presenterSetLastSyncTime);
            // The click listener for recyclerView5 is set together with the sync time, because
            // both depend only on bits 0x2 and 0x10.
            RecyclerViewBindings.setOnItemClickListener(this.recyclerView5, presenterOnLinkItemClick);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The adapter is named by its fully qualified class name, which RecyclerViewBindings
            // receives along with the list.
            RecyclerViewBindings.setItemsWithClass(this.recyclerView4, presenterMConnected, "de.obsania.connect.ui.adapter.ToggleSettingsAdapter");
        }
        if ((dirtyFlags & 0x16L) != 0) {
            RecyclerViewBindings.setItemsWithClass(this.recyclerView5, presenterMMore, "de.obsania.connect.ui.adapter.OptionsOpenLinkRowAdapter");
        }
    }
}
