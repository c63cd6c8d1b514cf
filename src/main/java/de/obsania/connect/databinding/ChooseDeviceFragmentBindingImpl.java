/*
 * Binds a ChooseDevicePresenter to the choose-device screen. It sets the category RecyclerView's
 * layout manager, item click listener and item list, shows or hides the add-later button, and
 * routes that button's clicks to presenter.addLater(). Setting a new presenter and change events
 * from the presenter or from its observables each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of the bits, clears them and refreshes only the views tied
 * to the set bits. All access to mDirtyFlags is synchronized on this, so a change that arrives
 * while a pass is running is kept for the next pass.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.BR;
import de.obsania.connect.R;

public class ChooseDeviceFragmentBindingImpl extends ChooseDeviceFragmentBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are located by id; layout_view ends up at slot 3 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_view, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChooseDeviceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 4 slots: 0 root layout, 1 category RecyclerView, 2 add-later
        // button, 3 layout_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChooseDeviceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local observable fields: 0 isAddDeviceLaterVisible, 1 presenter, 2 mItems, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags once the views are stored in fields, so later lookups don't
        // mistake these views for binding markers.
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerCategory.setTag(null);
        setRootTag(root);
        // listeners
        mCallback104 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is needed because every mask tested in executeBindings includes 0x8, so
                // one pass refreshes every view and attaches the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has cleared every bit set by setters or change events.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 111 is accepted; any other id returns false so the caller knows this
        // binding did not take it.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.ChooseDevicePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.ChooseDevicePresenter Presenter) {
        // Registers the presenter as local field 1 so that its change events reach onFieldChange;
        // this also drops the observer from the presenter set before.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterIsAddDeviceLaterVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.ChooseDevicePresenter) object, fieldId);
            case 2 :
                return onChangePresenterMItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ChooseDeviceItemPresenter>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks 0x1; any other field id returns false and triggers no rebind.
     */
    private boolean onChangePresenterIsAddDeviceLaterVisible(androidx.databinding.ObservableBoolean PresenterIsAddDeviceLaterVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reacts only to BR._all; bit 0x2 refreshes every presenter-derived view in the next pass.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.ChooseDevicePresenter Presenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: when the list reports BR._all, 0x4 is set; next pass 0x4 & 0xe is nonzero so the
     * items are rebound, while 0x4 & 0xa and 0x4 & 0xb are zero, so the layout manager and button
     * visibility stay untouched.
     */
    private boolean onChangePresenterMItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ChooseDeviceItemPresenter> PresenterMItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; from here on, work uses only the local dirtyFlags
            // copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.ChooseDevicePresenter presenter = mPresenter;
        int presenterIsAddDeviceLaterIsAddDeviceLaterVisibleViewVISIBLEViewGONE = 0;
        androidx.recyclerview.widget.GridLayoutManager presenterGetLayoutManager = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ChooseDeviceItemPresenter> presenterMItems = null;
        androidx.databinding.ObservableBoolean presenterIsAddDeviceLaterVisible = null;
        boolean presenterIsAddDeviceLaterVisibleGet = false;
        de.renvivex.mvplib.util.IRecyclerViewItemClickListener<de.obsania.connect.presenter.models.ChooseDeviceItemPresenter> presenterOnItemClick = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xa is the presenter bit plus full refresh; with a null presenter both values stay
            // null and are still applied below.
            if (((dirtyFlags & 0xaL) != 0) && (presenter != null)) {
                    // read presenter.onItemClick
                    presenterOnItemClick = presenter.onItemClick();
                    // read presenter.getLayoutManager()
                    presenterGetLayoutManager = presenter.getLayoutManager();
            }
            // 0xb adds the observable bit, so toggling isAddDeviceLaterVisible alone reaches this
            // block.
            if (((dirtyFlags & 0xbL) != 0)) {
                    // read presenter.isAddDeviceLaterVisible
                    presenterIsAddDeviceLaterVisible = ((presenter) != null) ? presenter.isAddDeviceLaterVisible : null;
                    // Re-registers local field 0 for the current presenter's observable, so a
                    // replaced presenter's flag is watched and a null one removes the watch.
                    updateRegistration(0, presenterIsAddDeviceLaterVisible);


                    // read presenter.isAddDeviceLaterVisible.get()
                    presenterIsAddDeviceLaterVisibleGet = presenterIsAddDeviceLaterVisible != null ? presenterIsAddDeviceLaterVisible.get() : false;
                if((dirtyFlags & 0xbL) != 0) {
                    if(presenterIsAddDeviceLaterVisibleGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read presenter.isAddDeviceLaterVisible.get() ? View.VISIBLE : View.GONE
                    presenterIsAddDeviceLaterIsAddDeviceLaterVisibleViewVISIBLEViewGONE = ((presenterIsAddDeviceLaterVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read presenter.mItems
                    presenterMItems = ((presenter) != null) ? presenter.mItems : null;
                    // Same re-registration as field 0, here for the item list so its changes set
                    // bit 0x4.
                    updateRegistration(2, presenterMItems);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The click listener is attached only on a full refresh; it reads mPresenter at click
            // time, so swapping presenters does not require re-attaching it.
            this.mboundView2.setOnClickListener(mCallback104);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView2.setVisibility(presenterIsAddDeviceLaterIsAddDeviceLaterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.recyclerCategory.setLayoutManager(presenterGetLayoutManager);
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.recyclerCategory, presenterOnItemClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter is passed by class name together with the observable item list.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.recyclerCategory, presenterMItems, "de.obsania.connect.ui.adapter.ChooseDeviceAdapter");
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback104;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        de.obsania.connect.presenter.ChooseDevicePresenter presenter = mPresenter;



        // The presenter is read at click time; if none is set, the click does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.addLater();
        }
    }

}
