/*
 * Binds a BPDataTransferPresenter to a title text, a connected-device text and a continue button.
 * The title container, pager and indicator are only exposed, not bound. Changes from the presenter
 * or from its four observable fields set bits in mDirtyFlags, and executeBindings takes and clears
 * them under the lock, then updates only the views whose masks they hit. The button's enabled
 * state, visibility and click listener all come from the presenter, and a click calls
 * onContinueClick only if a presenter is set.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.generated.callback.OnClickListener;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class FragmentBpdataTransferBindingImpl extends FragmentBpdataTransferBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits are 0x1 title text, 0x2 connected device, 0x4 can-continue flag, 0x8 presenter, 0x10
     * button visibility flag and 0x20 full rebind. The starting all-ones value is replaced by 0x20
     * in the constructor.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout mboundView0;

    private final CustomFontTextView mboundView1;

    private final AppCompatButton mboundView3;

    /**
     * This is the only click listener, and its source id is 1.
     */
    private final View.OnClickListener mCallback190;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title container, pager and indicator have only ids, so they land in slots 4, 5 and 6
        // of the seven-slot bindings array.
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.view_pager_auto, 5);
        sViewsWithIds.put(R.id.indicator, 6);
    }

    public FragmentBpdataTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentBpdataTransferBindingImpl(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // Five registration slots, 0 to 4, match the onFieldChange cases. Slot 2 is the tagged
        // connected-device text, and its tag is cleared like the others.
        super(bindingComponent, root, 5
                , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[2]
                , (de.obsania.connect.ui.views.PagerIndicator) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (de.obsania.connect.utils.AutoScrollViewPager) bindings[5]
        );
        this.hhhh.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback190 = new OnClickListener(this, 1);
        // The first pass wires the listener and sets every view even with no presenter: both texts
        // null and the button disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x20, which every mask includes.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 111, the presenter, is accepted; other ids return false.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.BPDataTransferPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.BPDataTransferPresenter Presenter) {
        // Listening on the presenter under slot 3 routes its notices to onChangePresenter.
        updateRegistration(3, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x8 is in every read mask, so the next pass re-reads every presenter field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler. Each handler reacts only to field id 0, the catch-all
        // notice, and returns false otherwise, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMTitleSet((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangePresenterMConnectedDevice((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangePresenterMCanContinue((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePresenter((de.obsania.connect.presenter.BPDataTransferPresenter) object, fieldId);
            case 4 :
                return onChangePresenterMConBtnVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMTitleSet(de.renvivex.mvplib.util.ObservableString PresenterMTitleSet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMConnectedDevice(de.renvivex.mvplib.util.ObservableString PresenterMConnectedDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCanContinue(androidx.databinding.ObservableBoolean PresenterMCanContinue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only the catch-all id 0 counts here, and since 0x8 is in every mask it re-reads all four
     * fields.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.BPDataTransferPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMConBtnVisibility(androidx.databinding.ObservableBoolean PresenterMConBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together, so a change that arrives mid-pass sets new
        // bits for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String PresenterMTitleSetGet = null;
        java.lang.String PresenterMConnectedDeviceGet = null;
        de.obsania.connect.presenter.BPDataTransferPresenter Presenter = mPresenter;
        boolean PresenterMCanContinueGet = false;
        boolean PresenterMConBtnVisibilityGet = false;
        de.renvivex.mvplib.util.ObservableString PresenterMTitleSet = null;
        de.renvivex.mvplib.util.ObservableString PresenterMConnectedDevice = null;
        androidx.databinding.ObservableBoolean PresenterMCanContinue = null;
        androidx.databinding.ObservableBoolean PresenterMConBtnVisibility = null;


        // 0x3f covers every bit, so this block is skipped only when nothing is pending.
        if ((dirtyFlags & 0x3fL) != 0) {


                // Each mask is 0x20 plus 0x8 plus one field bit: 0x29 title, 0x2a device, 0x2c
                // can-continue and 0x38 visibility. If only mConBtnVisibility fires, dirtyFlags is
                // 0x10, so only 0x38 matches and only the button's visibility is reset.
                if ((dirtyFlags & 0x29L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.mTitleSet
                            PresenterMTitleSet = Presenter.mTitleSet;
                        }
                        // This runs with null too, so a listener left on an earlier presenter's
                        // field is dropped.
                        updateRegistration(0, PresenterMTitleSet);


                        if (PresenterMTitleSet != null) {
                            // read Presenter.mTitleSet.get()
                            PresenterMTitleSetGet = PresenterMTitleSet.get();
                        }
                }
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (Presenter != null) {
                            // read Presenter.mConnectedDevice
                            PresenterMConnectedDevice = Presenter.mConnectedDevice;
                        }
                        updateRegistration(1, PresenterMConnectedDevice);


                        if (PresenterMConnectedDevice != null) {
                            // read Presenter.mConnectedDevice.get()
                            PresenterMConnectedDeviceGet = PresenterMConnectedDevice.get();
                        }
                }
                if ((dirtyFlags & 0x2cL) != 0) {

                        if (Presenter != null) {
                            // read Presenter.mCanContinue
                            PresenterMCanContinue = Presenter.mCanContinue;
                        }
                        updateRegistration(2, PresenterMCanContinue);


                        if (PresenterMCanContinue != null) {
                            // read Presenter.mCanContinue.get()
                            PresenterMCanContinueGet = PresenterMCanContinue.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.mConBtnVisibility
                            PresenterMConBtnVisibility = Presenter.mConBtnVisibility;
                        }
                        updateRegistration(4, PresenterMConBtnVisibility);


                        if (PresenterMConBtnVisibility != null) {
                            // read Presenter.mConBtnVisibility.get()
                            PresenterMConBtnVisibilityGet = PresenterMConBtnVisibility.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hhhh, PresenterMConnectedDeviceGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, PresenterMTitleSetGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.mboundView3.setEnabled(PresenterMCanContinueGet);
        }
        // The listener is set on each full rebind and looks up the presenter at click time, so a
        // new presenter needs no rewiring.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView3.setOnClickListener(mCallback190);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // With no presenter or no flag, the boolean stays false, and that false is what gets
            // converted to a visibility.
            this.mboundView3.setVisibility(de.renvivex.mvplib.bindings.BindingConversions.convertBooleanToVisibility(PresenterMConBtnVisibilityGet));
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Presenter
        de.obsania.connect.presenter.BPDataTransferPresenter Presenter = mPresenter;
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;



        // sourceId is not checked because only one listener exists; the click is ignored while no
        // presenter is set.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {


            Presenter.onContinueClick();
        }
    }
}
