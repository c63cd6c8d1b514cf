/*
 * Binds a BPUserPresenter to a layout of a title text, two image views and a continue button,
 * keeping the views in step with the presenter and sending clicks back to it. Each change notice
 * from the presenter, or from one of its observable fields, sets a bit in mDirtyFlags and asks for
 * a rebind. executeBindings then takes and clears those bits under the lock and rewrites only the
 * views whose masks they hit. Until setPresenter runs, the texts and images are bound to null and
 * the button is disabled. Clicks on the three clickable views reach _internalCallbackOnClick with
 * ids 1 to 3, which call the presenter only if one is set.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.generated.callback.OnClickListener;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class FragmentBpUserBindingImpl extends FragmentBpUserBinding implements OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry only an id, with no binding tag, to their slot in the bindings array;
     * here the bold italic text sits in slot 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits of pending work are 0x1 button title, 0x2 can-continue flag, 0x4 presenter, 0x8 device
     * title, 0x10 and 0x20 for the presenter's field ids 151 and 152, and 0x40 for a full rebind.
     * The starting value of all ones is replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout mboundView0;

    private final CustomFontTextView mboundView1;

    private final ImageView mboundView2;

    private final ImageView mboundView3;

    private final AppCompatButton mboundView4;

    /**
     * The three click listeners carry source ids 2, 1 and 3, and _internalCallbackOnClick uses
     * that id to pick the presenter method.
     */
    private final View.OnClickListener mCallback69;

    private final View.OnClickListener mCallback68;

    private final View.OnClickListener mCallback70;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.boldItalicType, 5);
    }

    /**
     * Collects the layout's six views into slots 0 to 5 before the private constructor casts them.
     */
    public FragmentBpUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentBpUserBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Four local fields are reserved, registrations 0 to 3, matching the cases in
        // onFieldChange; slot 5 becomes the base class's boldItalicType view.
        super(bindingComponent, root, 4
                , (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5]
        );
        // Each tagged view has its tag cleared once it has been picked out, and setRootTag then
        // marks the root with this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new OnClickListener(this, 2);
        mCallback68 = new OnClickListener(this, 1);
        mCallback70 = new OnClickListener(this, 3);
        // Queues the first full pass, so every view and click listener is set even before a
        // presenter exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier bits fold into the full rebind, which
            // every mask includes.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, the full-rebind bit included, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the presenter variable id 111 is accepted; any other id returns false, so the
        // caller learns the variable is not part of this layout.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.BPUserPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.obsania.connect.presenter.BPUserPresenter Presenter) {
        // Listens on the new presenter under local field 2, so the presenter's own change notices
        // reach onChangePresenter.
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in every read mask, so a new presenter re-reads all of its values on the
            // next pass.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its presenter property changed, then schedules the
        // rebind.
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration; the result says whether
        // the change dirtied anything.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMButtonTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangePresenterMCanContinue((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenter((de.obsania.connect.presenter.BPUserPresenter) object, fieldId);
            case 3 :
                return onChangePresenterMDeviceTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the observable's catch-all change notice, so any change to the button title
     * sets 0x1.
     */
    private boolean onChangePresenterMButtonTitle(de.renvivex.mvplib.util.ObservableString PresenterMButtonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMCanContinue(androidx.databinding.ObservableBoolean PresenterMCanContinue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 means anything on the presenter may have changed, so it sets 0x4, which hits every
     * mask. Ids 151 and 152 set only 0x10 or 0x20, so just the first or second user image is
     * re-read. Any other id is ignored.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.BPUserPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMDeviceTitle(de.renvivex.mvplib.util.ObservableString PresenterMDeviceTitle, int fieldId) {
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
        // Takes and clears the bits in one locked step, so a change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once, so every view in this pass sees the same instance.
        de.obsania.connect.presenter.BPUserPresenter Presenter = mPresenter;
        java.lang.String PresenterMButtonTitleGet = null;
        boolean PresenterMCanContinueGet = false;
        de.renvivex.mvplib.util.ObservableString PresenterMButtonTitle = null;
        androidx.databinding.ObservableBoolean PresenterMCanContinue = null;
        java.lang.String PresenterMDeviceTitleGet = null;
        android.graphics.drawable.Drawable PresenterUsertwoGet = null;
        de.renvivex.mvplib.util.ObservableString PresenterMDeviceTitle = null;
        android.graphics.drawable.Drawable PresenterUseroneGet = null;

        if ((dirtyFlags & 0x7fL) != 0) {


                // Each mask is 0x40 plus 0x4 plus one value's own bit. A full rebind or a new
                // presenter therefore refreshes everything, while a single observable change
                // refreshes only its own view. For example, a flip of mCanContinue sets 0x2: 0x46
                // matches and the button's enabled state is reset, but 0x45 does not, so the
                // button text is left alone.
                if ((dirtyFlags & 0x45L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.mButtonTitle
                            PresenterMButtonTitle = Presenter.mButtonTitle;
                        }
                        // This runs even when the field is null, so a listener left on an earlier
                        // presenter's title is dropped and later changes on the new one set 0x1.
                        updateRegistration(0, PresenterMButtonTitle);


                        if (PresenterMButtonTitle != null) {
                            // read Presenter.mButtonTitle.get()
                            PresenterMButtonTitleGet = PresenterMButtonTitle.get();
                        }
                }
        }
        if ((dirtyFlags & 0x46L) != 0) {


                if (Presenter != null) {
                    // read Presenter.mCanContinue
                    PresenterMCanContinue = Presenter.mCanContinue;
                }
                updateRegistration(1, PresenterMCanContinue);


                if (PresenterMCanContinue != null) {
                    // read Presenter.mCanContinue.get()
                    PresenterMCanContinueGet = PresenterMCanContinue.get();
                }
        }
        // The second user image depends on the presenter and on its field id 152 (bit 0x20); it
        // comes from a plain getter, so no registration is made for it.
        if ((dirtyFlags & 0x64L) != 0) {
                if (Presenter != null) {
                    // read Presenter.getUsertwo()
                    PresenterUsertwoGet = Presenter.getUsertwo();
                }
        }
        if ((dirtyFlags & 0x4cL) != 0) {


                if (Presenter != null) {
                    // read Presenter.mDeviceTitle
                    PresenterMDeviceTitle = Presenter.mDeviceTitle;
                }
                updateRegistration(3, PresenterMDeviceTitle);


                if (PresenterMDeviceTitle != null) {
                    // read Presenter.mDeviceTitle.get()
                    PresenterMDeviceTitleGet = PresenterMDeviceTitle.get();
                }
        }
        if ((dirtyFlags & 0x54L) != 0) {
                if (Presenter != null) {
                    // read Presenter.getUserone()
                    PresenterUseroneGet = Presenter.getUserone();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, PresenterMDeviceTitleGet);
        }
        // Listeners are set only on a full rebind; they look up the current presenter at click
        // time, so swapping the presenter needs no rewiring.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView2.setOnClickListener(mCallback68);
            this.mboundView3.setOnClickListener(mCallback69);
            this.mboundView4.setOnClickListener(mCallback70);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, PresenterUseroneGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, PresenterUsertwoGet);
        }
        // With no presenter or no mCanContinue field, the flag stays false and the button is
        // disabled.
        if ((dirtyFlags & 0x46L) != 0) {

            this.mboundView4.setEnabled(PresenterMCanContinueGet);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, PresenterMButtonTitleGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // Presenter
        de.obsania.connect.presenter.BPUserPresenter Presenter = mPresenter;



        // Source id 1 comes from the first image, 2 from the second image and 3 from the button; a
        // null presenter makes the click do nothing.
        switch(sourceId) {
            case 2: {
                // Presenter != null
                PresenterJavaLangObjectNull = (Presenter) != (null);
                // Presenter != null
                if (PresenterJavaLangObjectNull) {


                    Presenter.onUserTwo();
                }
                return;
            }
            case 1: {
                // Presenter != null
                PresenterJavaLangObjectNull = (Presenter) != (null);
                // Presenter != null
                if (PresenterJavaLangObjectNull) {


                    Presenter.onUserOne();
                }
                return;
            }
            case 3: {
                // Presenter != null
                PresenterJavaLangObjectNull = (Presenter) != (null);
                // Presenter != null
                if (PresenterJavaLangObjectNull) {


                    Presenter.onContinueClick();
                }
                return;
            }

        }
    }
}
