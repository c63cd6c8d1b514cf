/*
 * Keeps the options-devices layout in step with an OptionsDevicesPresenter. Each of the nine
 * observables registered in slots 0 to 8, the presenter itself among them, sets one bit in
 * mDirtyFlags under the lock and requests a rebind. executeBindings then takes and clears those
 * bits, re-reads only the presenter members whose masks match, re-registers their observables and
 * pushes the values into visibility, text, slider state, layout managers and RecyclerView lists.
 * Bit 0x200 marks a full refresh and is part of every mask, so invalidateAll updates everything
 * and also attaches the three click listeners, which forward taps to the presenter through
 * _internalCallbackOnClick.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsania.connect.R;

public class FragmentOptionsDevicesBindingImpl extends FragmentOptionsDevicesBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have only an id and no binding expression; the values 13 and 14 are the
        // slots in the bindings array where mapBindings stores them, and the private constructor
        // hands those two slots to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customFontTextView2, 13);
        sViewsWithIds.put(R.id.slider_title, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView1;
    /**
     * Each mboundViewN holds the view found at slot N of the bindings array; all are final and
     * filled once in the private constructor.
     */
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView12;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final de.obsania.connect.ui.views.SlidingUpPanel mboundView9;

    /**
     * Maps the views of root into an array of 15 slots (0 to 14) and passes it to the private
     * constructor, which casts each slot to its view type.
     */
    public FragmentOptionsDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots this binding can register, matching localFieldId
        // 0 to 8 in onFieldChange and the bits 0x1 to 0x100 in mDirtyFlags.
        super(bindingComponent, root, 9
            , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Each view's tag is cleared once it has been picked up, since mapBindings locates bound
        // views by their layout tags and the tag is no longer needed after mapping.
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.recyclerview.widget.RecyclerView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (de.obsania.connect.ui.views.SlidingUpPanel) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView.setTag(null);
        this.recyclerViewRow.setTag(null);
        this.slidingPanelDevices.setTag(null);
        // Registers this binding on the root view so the view can be mapped back to its binding.
        setRootTag(root);
        // listeners
        mCallback122 = new de.obsania.connect.generated.callback.OnClickListener(this, 3);
        mCallback120 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback121 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        // Marks a full refresh (0x200) and schedules the first bind, which is also the pass that
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
            setPresenter((de.obsania.connect.presenter.OptionsDevicesPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.OptionsDevicesPresenter Presenter) {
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
                return onChangePresenterMScrollViewVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenter((de.obsania.connect.presenter.OptionsDevicesPresenter) object, fieldId);
            case 2 :
                return onChangePresenterMDevices((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsDevicesRowPresenter>) object, fieldId);
            case 3 :
                return onChangePresenterMSliderTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangePresenterMIconlistTrackers((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsTypeIconsPresenter>) object, fieldId);
            case 5 :
                return onChangePresenterMIconlistScales((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsTypeIconsPresenter>) object, fieldId);
            case 6 :
                return onChangePresenterMSliderExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangePresenterMSelectableItems((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ChooseActionItemPresenter>) object, fieldId);
            case 8 :
                return onChangePresenterMAddManuallyLayout((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to field id 0 and sets the single bit for its slot, so slot n
     * sets 1 << n (slot 0 gives 0x1, slot 8 gives 0x100); any other field id returns false and
     * leaves the views alone.
     */
    private boolean onChangePresenterMScrollViewVisible(androidx.databinding.ObservableBoolean PresenterMScrollViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the presenter, a field-id-0 notification sets 0x2, which re-reads every presenter member
     * rather than just one, the same as replacing the presenter.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.OptionsDevicesPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMDevices(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsDevicesRowPresenter> PresenterMDevices, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSliderTitle(de.renvivex.mvplib.util.ObservableString PresenterMSliderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMIconlistTrackers(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsTypeIconsPresenter> PresenterMIconlistTrackers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMIconlistScales(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsTypeIconsPresenter> PresenterMIconlistScales, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSliderExpanded(androidx.databinding.ObservableBoolean PresenterMSliderExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMSelectableItems(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ChooseActionItemPresenter> PresenterMSelectableItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMAddManuallyLayout(androidx.databinding.ObservableBoolean PresenterMAddManuallyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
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
        // Read once into a local so every value in this pass comes from the same presenter even if
        // setPresenter runs meanwhile.
        de.obsania.connect.presenter.OptionsDevicesPresenter presenter = mPresenter;
        // Defaults for a null presenter or null member: booleans stay false and objects null, and
        // these are what the setters below receive.
        boolean presenterMScrollViewVisibleGet = false;
        java.lang.String presenterMSliderTitleGet = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.ChooseActionItemPresenter> presenterMSelectableItems = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsTypeIconsPresenter> presenterMIconlistTrackers = null;
        boolean presenterMAddManuallyLayoutGet = false;
        androidx.recyclerview.widget.GridLayoutManager presenterGetHorizontalLayoutManagerTracker = null;
        androidx.recyclerview.widget.GridLayoutManager presenterGetHorizontalLayoutManagerScales = null;
        androidx.databinding.ObservableBoolean presenterMSliderExpanded = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsTypeIconsPresenter> presenterMIconlistScales = null;
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.models.OptionsDevicesRowPresenter> presenterMDevices = null;
        boolean presenterMSliderExpandedGet = false;
        androidx.databinding.ObservableBoolean presenterMScrollViewVisible = null;
        androidx.databinding.ObservableBoolean presenterMAddManuallyLayout = null;
        de.renvivex.mvplib.util.IRecyclerViewItemClickListener<de.obsania.connect.presenter.models.ChooseActionItemPresenter> presenterOnItemClick = null;
        de.renvivex.mvplib.util.ObservableString presenterMSliderTitle = null;

        // 0x3ff covers all ten flags; with none set no presenter member is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each read uses its own bit ORed with 0x2 (presenter replaced) and 0x200 (full
            // refresh). For example, a change only to mScrollViewVisible gives dirtyFlags 0x1,
            // which matches 0x203 here and no other mask, so only this value is read and only
            // mboundView1 is updated.
            if ((dirtyFlags & 0x203L) != 0) {
                    if (presenter != null) {
                        // read presenter.mScrollViewVisible
                        presenterMScrollViewVisible = presenter.mScrollViewVisible;
                    }
                    // Re-registering on each pass makes the slot follow the current observable
                    // after the presenter is swapped; with a null presenter the slot is given null
                    // and the value stays false.
                    updateRegistration(0, presenterMScrollViewVisible);


                    if (presenterMScrollViewVisible != null) {
                        // read presenter.mScrollViewVisible.get()
                        presenterMScrollViewVisibleGet = presenterMScrollViewVisible.get();
                    }
            }
            if ((dirtyFlags & 0x206L) != 0) {
                    if (presenter != null) {
                        // read presenter.mDevices
                        presenterMDevices = presenter.mDevices;
                    }
                    // The list itself is observed in slot 2, so a change it reports sets 0x4 and
                    // sends the list to recyclerViewRow again.
                    updateRegistration(2, presenterMDevices);
            }
            if ((dirtyFlags & 0x20aL) != 0) {
                    if (presenter != null) {
                        // read presenter.mSliderTitle
                        presenterMSliderTitle = presenter.mSliderTitle;
                    }
                    updateRegistration(3, presenterMSliderTitle);


                    if (presenterMSliderTitle != null) {
                        // read presenter.mSliderTitle.get()
                        presenterMSliderTitleGet = presenterMSliderTitle.get();
                    }
            }
            if ((dirtyFlags & 0x212L) != 0) {
                    if (presenter != null) {
                        // read presenter.mIconlistTrackers
                        presenterMIconlistTrackers = presenter.mIconlistTrackers;
                    }
                    updateRegistration(4, presenterMIconlistTrackers);
            }
            // Layout managers and the item click listener are not observed: they are read only
            // when the presenter is replaced or on a full refresh, so a later change in what these
            // getters return is not seen until then.
            if ((dirtyFlags & 0x202L) != 0) {

                    if (presenter != null) {
                        // read presenter.getHorizontalLayoutManagerTracker()
                        presenterGetHorizontalLayoutManagerTracker = presenter.getHorizontalLayoutManagerTracker();
                        // read presenter.onItemClick()
                        presenterOnItemClick = presenter.onItemClick();
                        // read presenter.getHorizontalLayoutManagerScales()
                        presenterGetHorizontalLayoutManagerScales = presenter.getHorizontalLayoutManagerScales();
                    }
            }
            if ((dirtyFlags & 0x222L) != 0) {
                    if (presenter != null) {
                        // read presenter.mIconlistScales
                        presenterMIconlistScales = presenter.mIconlistScales;
                    }
                    updateRegistration(5, presenterMIconlistScales);
            }
            if ((dirtyFlags & 0x242L) != 0) {
                    if (presenter != null) {
                        // read presenter.mSliderExpanded
                        presenterMSliderExpanded = presenter.mSliderExpanded;
                    }
                    updateRegistration(6, presenterMSliderExpanded);


                    if (presenterMSliderExpanded != null) {
                        // read presenter.mSliderExpanded.get()
                        presenterMSliderExpandedGet = presenterMSliderExpanded.get();
                    }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                    if (presenter != null) {
                        // read presenter.mSelectableItems
                        presenterMSelectableItems = presenter.mSelectableItems;
                    }
                    updateRegistration(7, presenterMSelectableItems);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    if (presenter != null) {
                        // read presenter.mAddManuallyLayout
                        presenterMAddManuallyLayout = presenter.mAddManuallyLayout;
                    }
                    updateRegistration(8, presenterMAddManuallyLayout);


                    if (presenterMAddManuallyLayout != null) {
                        // read presenter.mAddManuallyLayout.get()
                        presenterMAddManuallyLayoutGet = presenterMAddManuallyLayout.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x203L) != 0) {

            // Visibility of mboundView1 follows mScrollViewVisible through the library's
            // boolean-to-visibility conversion.
            this.mboundView1.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMScrollViewVisibleGet));
        }
        if ((dirtyFlags & 0x20aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, presenterMSliderTitleGet);
        }
        // Bit 0x200 alone gates the click listeners, so they are attached on the first bind and
        // after invalidateAll; a tap reads mPresenter at click time, so a presenter swap needs no
        // re-attach.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView11.setOnClickListener(mCallback122);
            this.mboundView5.setOnClickListener(mCallback120);
            this.mboundView7.setOnClickListener(mCallback121);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            // The same onItemClick listener is set on both mboundView12 and recyclerViewRow.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.mboundView12, presenterOnItemClick);
            this.mboundView4.setLayoutManager(presenterGetHorizontalLayoutManagerTracker);
            this.recyclerView.setLayoutManager(presenterGetHorizontalLayoutManagerScales);
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.recyclerViewRow, presenterOnItemClick);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // Each list goes in with an adapter class name given as a string, and
            // RecyclerViewBindings.setItemsWithClass handles it from there; mboundView4 and
            // recyclerView name the same adapter class but get different lists.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView12, presenterMSelectableItems, "de.obsania.connect.ui.adapter.ChooseActionItemAdapter");
        }
        if ((dirtyFlags & 0x212L) != 0) {

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.mboundView4, presenterMIconlistTrackers, "de.obsania.connect.ui.adapter.OptionsDevicesTypeIconsAdapter");
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.mboundView6.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMAddManuallyLayoutGet));
        }
        if ((dirtyFlags & 0x242L) != 0) {

            // One boolean, mSliderExpanded, drives both the visibility of mboundView8 and the
            // panel state of mboundView9, so the two change in the same pass.
            this.mboundView8.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(presenterMSliderExpandedGet));
            de.obsania.connect.utils.bindings.SlidingLayoutBinding.setPanelState(this.mboundView9, presenterMSliderExpandedGet);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.recyclerView, presenterMIconlistScales, "de.obsania.connect.ui.adapter.OptionsDevicesTypeIconsAdapter");
        }
        if ((dirtyFlags & 0x206L) != 0) {

            // Reached on 0x4 when the devices list reports a change, as well as on a presenter
            // change or a full refresh.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.recyclerViewRow, presenterMDevices, "de.obsania.connect.ui.adapter.BluetoothDeviceRowAdapter");
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                de.obsania.connect.presenter.OptionsDevicesPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onClickAssortment();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                de.obsania.connect.presenter.OptionsDevicesPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onClickAddDevice();
                }
                break;
            }
            case 3: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                de.obsania.connect.presenter.OptionsDevicesPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onSliderCloseClick();
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback120;
    private final android.view.View.OnClickListener mCallback121;
    /**
     * The listener fields are assigned in the constructor; mDirtyFlags below starts with every bit
     * set, but the constructor's invalidateAll overwrites it with 0x200 before any bind.
     */
    private final android.view.View.OnClickListener mCallback122;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.mScrollViewVisible
        flag 1 (0x2L): presenter
        flag 2 (0x4L): presenter.mDevices
        flag 3 (0x8L): presenter.mSliderTitle
        flag 4 (0x10L): presenter.mIconlistTrackers
        flag 5 (0x20L): presenter.mIconlistScales
        flag 6 (0x40L): presenter.mSliderExpanded
        flag 7 (0x80L): presenter.mSelectableItems
        flag 8 (0x100L): presenter.mAddManuallyLayout
        flag 9 (0x200L): null
    flag mapping end*/
}
