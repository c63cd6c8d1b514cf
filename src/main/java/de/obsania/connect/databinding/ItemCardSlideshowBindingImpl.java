/*
 * Connects an item_card_slideshow card to a DeviceRangeCardItemPresenter. The title and body texts
 * follow two ObservableStrings. The RecyclerView follows the observable device list, an item click
 * listener and a scroll offset. The close and show-devices buttons forward taps to the presenter.
 * Setting the presenter, or a change in any registered observable, sets a bit in mDirtyFlags;
 * executeBindings swaps those bits out under the lock, re-reads only what they touch and applies
 * it. scrollX is watched through the presenter's own property notifications, and the two click
 * listeners are built once and look up the current presenter on each tap.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCardSlideshowBindingImpl extends ItemCardSlideshowBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With both arrays null, every view is found through its binding tag and none is mapped by
        // id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView titleView;
    @NonNull
    private final android.widget.ImageView closeButton;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView textView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton showDevicesButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemCardSlideshowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are: 0 the card root; 1 to 3 the title, the close button and the body
        // text; 4 the RecyclerView; 5 the show-devices button. This is the order the private
        // constructor unpacks them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCardSlideshowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.cardSlideshow.setTag(null);
        this.deviceItemsRecycler.setTag(null);
        this.titleView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.titleView.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[2];
        this.closeButton.setTag(null);
        this.textView = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.textView.setTag(null);
        this.showDevicesButton = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.showDevicesButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 let _internalCallbackOnClick tell the close button from the
        // show-devices button.
        mCallback2 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask checked in executeBindings (0x29, 0x2a, 0x2c, 0x28,
                // 0x38 and 0x20 itself). This one bit therefore refreshes every view and attaches
                // both click listeners.
                mDirtyFlags = 0x20L;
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
        // Only variable id 126 is accepted, the id setSlideShowItem notifies; any other id returns
        // false.
        if (126 == variableId) {
            setSlideShowItem((de.obsania.connect.presenter.cards.DeviceRangeCardItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSlideShowItem(@Nullable de.obsania.connect.presenter.cards.DeviceRangeCardItemPresenter SlideShowItem) {
        // Slot 3 watches the presenter itself, which is how a scrollX change arrives later as
        // field id 120 in onChangeSlideShowItem.
        updateRegistration(3, SlideShowItem);
        this.mSlideShowItem = SlideShowItem;
        synchronized(this) {
            // 0x8 appears in every field mask but is not 0x20, so a new presenter re-reads the
            // texts, list, item click listener and scroll offset. The button listeners stay
            // attached.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSlideShowItemMText((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangeSlideShowItemMTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangeSlideShowItemMDevices((androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.cards.DeviceRangeItemPresenter>) object, fieldId);
            case 3 :
                return onChangeSlideShowItem((de.obsania.connect.presenter.cards.DeviceRangeCardItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSlideShowItemMText(de.renvivex.mvplib.util.ObservableString SlideShowItemMText, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSlideShowItemMTitle(de.renvivex.mvplib.util.ObservableString SlideShowItemMTitle, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * As with the strings, a change reported with the BR._all id marks the list for re-sending to
     * the RecyclerView.
     */
    private boolean onChangeSlideShowItemMDevices(androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.cards.DeviceRangeItemPresenter> SlideShowItemMDevices, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Two ids are handled here. BR._all means the whole presenter changed, so it sets 0x8 and
     * everything derived from the presenter is redone. 120 sets only 0x10, so a scrollX update
     * re-applies just the offset.
     */
    private boolean onChangeSlideShowItem(de.obsania.connect.presenter.cards.DeviceRangeCardItemPresenter SlideShowItem, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a bit set during the view updates
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<de.obsania.connect.presenter.cards.DeviceRangeItemPresenter> slideShowItemMDevices = null;
        int slideShowItemScrollX = 0;
        de.renvivex.mvplib.util.ObservableString slideShowItemMText = null;
        de.obsania.connect.presenter.cards.DeviceRangeCardItemPresenter slideShowItem = mSlideShowItem;
        de.renvivex.mvplib.util.ObservableString slideShowItemMTitle = null;
        de.renvivex.mvplib.util.IRecyclerViewItemClickListener<de.obsania.connect.presenter.cards.DeviceRangeItemPresenter> slideShowItemOnDeviceItemClick = null;
        java.lang.String slideShowItemMTextGet = null;
        java.lang.String slideShowItemMTitleGet = null;

        // 0x3f covers bits 0 to 5, so any pending flag enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: after a title change only 0x2 is set. 0x2 & 0x29 is 0 while 0x2 & 0x2a is
            // 2, so only the title is re-read and only titleView is updated.
            if ((dirtyFlags & 0x29L) != 0) {
                    // read slideShowItem.mText
                    slideShowItemMText = (slideShowItem != null) ? slideShowItem.mText : null;
                    updateRegistration(0, slideShowItemMText);


                    if (slideShowItemMText != null) {
                        // read slideShowItem.mText.get()
                        slideShowItemMTextGet = slideShowItemMText.get();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    // read slideShowItem.mTitle
                    slideShowItemMTitle = (slideShowItem != null) ? slideShowItem.mTitle : null;
                    updateRegistration(1, slideShowItemMTitle);


                    if (slideShowItemMTitle != null) {
                        // read slideShowItem.mTitle.get()
                        slideShowItemMTitleGet = slideShowItemMTitle.get();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                    // read slideShowItem.mDevices
                    slideShowItemMDevices = (slideShowItem != null) ? slideShowItem.mDevices : null;
                    // Registering the list means that reported changes reach onFieldChange slot 2
                    // and re-send the list to the RecyclerView.
                    updateRegistration(2, slideShowItemMDevices);
            }
            // onDeviceItemClick() is called directly and has no observable registered. It is
            // therefore re-fetched only when the presenter is set or everything is refreshed (0x28
            // = 0x20 | 0x8).
            if ((dirtyFlags & 0x28L) != 0) {
                    // read slideShowItem.onDeviceItemClick()
                    slideShowItemOnDeviceItemClick = (slideShowItem != null) ? slideShowItem.onDeviceItemClick() : null;
            }



            // scrollX is re-read for 0x10 (property 120), 0x8 (new presenter) or 0x20 (full
            // refresh). With no presenter the offset falls back to 0.
            if ((dirtyFlags & 0x38L) != 0) {
                    // read slideShowItem.scrollX
                    slideShowItemScrollX = (slideShowItem != null) ? slideShowItem.getScrollX() : 0;
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            de.obsania.connect.utils.bindings.RecyclerViewBindings.setVerticalScrollOffset(this.deviceItemsRecycler, slideShowItemScrollX);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setOnItemClickListener(this.deviceItemsRecycler, slideShowItemOnDeviceItemClick);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The adapter class is given by name as a string, which the compiler does not check
            // against any class.
            de.renvivex.mvplib.bindings.RecyclerViewBindings.setItemsWithClass(this.deviceItemsRecycler, slideShowItemMDevices, "de.obsania.connect.ui.adapter.DeviceSlideshowAdapter");
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, slideShowItemMTitleGet);
        }
        // Attached only on a full refresh, since neither listener depends on which presenter is
        // set.
        if ((dirtyFlags & 0x20L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.showDevicesButton.setOnClickListener(mCallback2);
            }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, slideShowItemMTextGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                de.obsania.connect.presenter.cards.DeviceRangeCardItemPresenter slideShowItem = mSlideShowItem;
                // slideShowItem != null
                boolean slideShowItemJavaLangObjectNull = false;



                slideShowItemJavaLangObjectNull = (slideShowItem) != (null);
                if (slideShowItemJavaLangObjectNull) {



                    slideShowItem.onCloseClick();
                }
                break;
            }
            case 2: {
                de.obsania.connect.presenter.cards.DeviceRangeCardItemPresenter slideShowItem = mSlideShowItem;
                // slideShowItem != null
                boolean slideShowItemJavaLangObjectNull = false;



                slideShowItemJavaLangObjectNull = (slideShowItem) != (null);
                if (slideShowItemJavaLangObjectNull) {



                    slideShowItem.onShowDeviceRangeClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): slideShowItem.mText
        flag 1 (0x2L): slideShowItem.mTitle
        flag 2 (0x4L): slideShowItem.mDevices
        flag 3 (0x8L): slideShowItem
        flag 4 (0x10L): slideShowItem.scrollX
        flag 5 (0x20L): null
    flag mapping end*/
}
