/*
 * Renders a BluetoothDeviceItemPresenter into a card row showing the card alpha, an image, the
 * device name, the MAC address and an identify button whose text, visibility and click all come
 * from the presenter. Three observed slots are watched: the presenter itself and two nested
 * observables it exposes, isIdentifyButtonVisible and alphaValue. Change callbacks only set bits
 * in mDirtyFlags. executeBindings takes and clears them, re-reads the affected values,
 * re-registers the nested observables and updates only the views whose mask matches.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Acting as the click Listener lets mCallback88 route button taps to _internalCallbackOnClick.
 */
public class ItemBluetoothDeviceBindingImpl extends ItemBluetoothDeviceBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback88;

    public ItemBluetoothDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at index 0 and the five child views at 1 to 5, in the
        // order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBluetoothDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 for isIdentifyButtonVisible, 1 for the presenter and 2 for
        // alphaValue, which onFieldChange dispatches on.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback88 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Sets the one-time bit so the first pass fills every view and attaches the button
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in all five masks used by executeBindings (0x12, 0x1a, 0x13,
                // 0x16 and 0x10), so this single bit refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the one-time bit, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 10 is accepted; other ids change nothing and return false.
        boolean variableSet = true;
        // 10: bluetoothItem
        if (10 == variableId) {
            setBluetoothItem((de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBluetoothItem(@Nullable de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter BluetoothItem) {
        // Slot 1 watches the presenter; the nested observables in slots 0 and 2 are registered
        // later in executeBindings, not here.
        updateRegistration(1, BluetoothItem);
        this.mBluetoothItem = BluetoothItem;
        synchronized(this) {
            // 0x2 is in every property mask (0x12, 0x1a, 0x13 and 0x16) but not in the listener
            // mask 0x10, so a new presenter refreshes all views without reattaching the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBluetoothItemIsIdentifyButtonVisible(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeBluetoothItem(((de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter) object), fieldId);
            case 2 :
                // Example: setting alphaValue reports slot 2 with fieldId 0, which sets 0x4; of
                // the masks only 0x16 contains 0x4, so only the card alpha is updated.
                return onChangeBluetoothItemAlphaValue(((androidx.databinding.ObservableFloat) object), fieldId);
        }
        return false;
    }
    /**
     * The ObservableBoolean reports fieldId 0, which maps to bit 0x1, so only the button
     * visibility is refreshed.
     */
    private boolean onChangeBluetoothItemIsIdentifyButtonVisible(androidx.databinding.ObservableBoolean BluetoothItemIsIdentifyButtonVisible, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 (all properties) sets 0x2 and refreshes every view; 31 (deviceName) sets 0x8,
     * whose only mask is 0x1a, so only the name text is rewritten; other ids return false.
     */
    private boolean onChangeBluetoothItem(de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter BluetoothItem, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 31: deviceName
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBluetoothItemAlphaValue(androidx.databinding.ObservableFloat BluetoothItemAlphaValue, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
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
            // Copying and zeroing under the lock means callbacks arriving during this pass set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the presenter or a nested observable is null: alpha 0.0f,
        // which makes the card fully transparent, a visibility converted from false, and null text
        // and drawable.
        float bluetoothItemAlphaValueGet = 0.0f;
        de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter bluetoothItem = mBluetoothItem;
        androidx.databinding.ObservableBoolean bluetoothItemIsIdentifyButtonVisible = null;
        java.lang.String bluetoothItemIdentifyString = null;
        java.lang.String bluetoothItemIdentifyStringGetMacAddress = null;
        androidx.databinding.ObservableFloat bluetoothItemAlphaValue = null;
        java.lang.String bluetoothItemDeviceName = null;
        boolean bluetoothItemIsIdentifyButtonVisibleGet = false;
        android.graphics.drawable.Drawable bluetoothItemIdentifyStringGetBackgroundResource = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // identifyString, the background drawable and the MAC address are read directly and
            // not observed, so they change on screen only when bit 0x2 or 0x10 is set, for example
            // after setBluetoothItem or an all-properties change from the presenter.
            if ((dirtyFlags & 0x12L) != 0) {
                    if (bluetoothItem != null) {
                        // read bluetoothItem.identifyString
                        bluetoothItemIdentifyString = bluetoothItem.identifyString;
                    }
                    if (bluetoothItem != null) {
                        // read bluetoothItem.getBackgroundResource()
                        bluetoothItemIdentifyStringGetBackgroundResource = bluetoothItem.getBackgroundResource();
                    }
                    if (bluetoothItem != null) {
                        // read bluetoothItem.getMacAddress()
                        bluetoothItemIdentifyStringGetMacAddress = bluetoothItem.getMacAddress();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (bluetoothItem != null) {
                        // read bluetoothItem.deviceName
                        bluetoothItemDeviceName = bluetoothItem.getDeviceName();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                        if (bluetoothItem != null) {
                            // read bluetoothItem.isIdentifyButtonVisible
                            bluetoothItemIsIdentifyButtonVisible = bluetoothItem.isIdentifyButtonVisible;
                        }
                        // Re-registering slot 0 on every pass moves the watch to whatever
                        // ObservableBoolean the presenter holds now; without this, a replaced
                        // field would go unobserved.
                        updateRegistration(0, bluetoothItemIsIdentifyButtonVisible);


                        if (bluetoothItemIsIdentifyButtonVisible != null) {
                            // read bluetoothItem.isIdentifyButtonVisible.get()
                            bluetoothItemIsIdentifyButtonVisibleGet = bluetoothItemIsIdentifyButtonVisible.get();
                        }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                        if (bluetoothItem != null) {
                            // read bluetoothItem.alphaValue
                            bluetoothItemAlphaValue = bluetoothItem.alphaValue;
                        }
                        // Likewise re-points slot 2 at the presenter's current alphaValue.
                        updateRegistration(2, bluetoothItemAlphaValue);


                        if (bluetoothItemAlphaValue != null) {
                            // read bluetoothItem.alphaValue.get()
                            bluetoothItemAlphaValueGet = bluetoothItemAlphaValue.get();
                        }
            }
        }
        // setAlpha runs only when the build SDK is 11 or higher; on lower builds the card keeps
        // its current alpha.
        if ((dirtyFlags & 0x16L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.mboundView1.setAlpha(bluetoothItemAlphaValueGet);
            }
        }
        // All three directly read values share mask 0x12, so they are written together.
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, bluetoothItemIdentifyStringGetBackgroundResource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, bluetoothItemIdentifyStringGetMacAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, bluetoothItemIdentifyString);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bluetoothItemDeviceName);
        }
        // Only the one-time bit attaches the listener, because mCallback88 is final and never
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.mboundView5.setOnClickListener(mCallback88);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(bluetoothItemIsIdentifyButtonVisibleGet));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter bluetoothItem = mBluetoothItem;
        // bluetoothItem != null
        boolean bluetoothItemJavaLangObjectNull = false;



        // The presenter is read once into a local, so the null check and onButtonClick use the
        // same object; sourceId is ignored because only callback id 1 exists.
        bluetoothItemJavaLangObjectNull = (bluetoothItem) != (null);
        if (bluetoothItemJavaLangObjectNull) {


            bluetoothItem.onButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bluetoothItem.isIdentifyButtonVisible
        flag 1 (0x2L): bluetoothItem
        flag 2 (0x4L): bluetoothItem.alphaValue
        flag 3 (0x8L): bluetoothItem.deviceName
        flag 4 (0x10L): null
    flag mapping end*/
}
