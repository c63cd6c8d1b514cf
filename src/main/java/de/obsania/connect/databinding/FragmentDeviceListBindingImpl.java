/*
 * Binds the device-list fragment layout to a DeviceListPresenter: a RecyclerView inside a
 * FrameLayout gets its layout manager, item click listener and device list from the presenter.
 * setPresenter and the observable callbacks set bits in mDirtyFlags (0x1 presenter replaced, 0x2
 * device list changed, 0x4 full rebind) and request a rebind. executeBindings then takes and
 * clears those bits and refreshes only what they cover.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDeviceListBindingImpl extends FragmentDeviceListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id alone; both slots of the bindings array are the bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public FragmentDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are watched: the presenter (0) and its device list (1).
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending bits are replaced by 0x4, which both masks in executeBindings include,
                // so a full rebind updates the layout manager, the listener and the items.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts with every bit set, so this is true until the first executeBindings
        // runs.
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
        // Only id 111 is treated as the presenter; other ids return false.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.DeviceListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.DeviceListPresenter Presenter) {
        // Slot 0 makes the presenter's change events arrive in onChangePresenter.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.obsania.connect.presenter.DeviceListPresenter) object, fieldId);
            case 1 :
                return onChangePresenterMDeviceList((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.obsania.connect.presenter.DeviceListPresenter Presenter, int fieldId) {
        // Single-property notifications are ignored; only BR._all marks the presenter dirty.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMDeviceList(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter> PresenterMDeviceList, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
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
        de.obsania.connect.presenter.DeviceListPresenter presenter = mPresenter;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter> presenterMDeviceList = null;
        androidx.recyclerview.widget.GridLayoutManager presenterGetLayoutManager = null;
        de.renvivex.mvplib.util.IRecyclerViewItemClickListener<de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter> adapterClickListener = null;

        // 0x7 covers every bit, so the device list is read and re-registered on any rebind, even
        // when only the presenter changed.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (presenter != null) {
                        // read presenter.mDeviceList
                        presenterMDeviceList = presenter.mDeviceList;
                    }
                    // Re-registers slot 1 on the current presenter's list so its changes reach
                    // onChangePresenterMDeviceList; with no presenter null is passed.
                    updateRegistration(1, presenterMDeviceList);

                // Example: when only the list fires, the flags are 0x2, so 0x2 & 0x5 is zero and
                // the layout manager and click listener are left alone, while 0x2 & 0x7 still
                // pushes the items.
                if ((dirtyFlags & 0x5L) != 0) {

                    if (presenter != null) {
                        // read presenter.layoutManager
                        presenterGetLayoutManager = presenter.getLayoutManager();
                        // read presenter.onDeviceClick()
                        adapterClickListener = presenter.onDeviceClick();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // With no presenter, both the layout manager and the click listener are set to null;
            // in each pass they are applied before the items.
            this.mboundView1.setLayoutManager(presenterGetLayoutManager);
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.mboundView1, adapterClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter is given as a fully qualified class name string.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView1, presenterMDeviceList, "de.obsania.connect.ui.adapter.BluetoothDeviceAdapter");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
