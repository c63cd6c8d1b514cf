/*
 * Binds a ChooseDifferentDevicePresenter to a screen with a header text, two images, a footer text
 * and yes/no buttons. The presenter is the only observed field. Its change events set bits in
 * mDirtyFlags: BR._all marks every presenter-derived view, while field ids 49 and 40 mark only the
 * header or the footer. executeBindings snapshots and clears the bits under the lock and then
 * rereads only the presenter getters that match. The button click callbacks forward to onClickYes
 * or onClickNo on whatever presenter is current at click time.
 */
package de.obsania.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.BR;

public class DifferentDeviceFoundFragmentBindingImpl extends DifferentDeviceFoundFragmentBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id; all 7 bound views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView4;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DifferentDeviceFoundFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 header text, 2 and 3 images, 4 footer text, 5 yes, 6 no, so the super
        // call passes slot 6 as no and slot 5 as yes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DifferentDeviceFoundFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.no.setTag(null);
        this.yes.setTag(null);
        setRootTag(root);
        // listeners
        mCallback212 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        mCallback213 = new de.obsania.connect.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each mask tested in executeBindings contains 0x8, so this one bit makes a full
                // pass and attaches both click listeners.
                mDirtyFlags = 0x8L;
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
        // Only variable id 111 maps to setPresenter; any other id returns false.
        if (111 == variableId) {
            setPresenter((de.obsania.connect.presenter.ChooseDifferentDevicePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.obsania.connect.presenter.ChooseDifferentDevicePresenter Presenter) {
        // Registers the presenter as local field 0, replacing any earlier registration, so its
        // property changes reach onChangePresenter.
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
                return onChangePresenter((de.obsania.connect.presenter.ChooseDifferentDevicePresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Example: a change event for field 49 sets 0x2; next pass 0x2 & 0xb is nonzero so only the
     * header is reread, while 0x2 & 0x9 and 0x2 & 0xd are zero, leaving the images and footer as
     * they are.
     */
    private boolean onChangePresenter(de.obsania.connect.presenter.ChooseDifferentDevicePresenter Presenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // header text property
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // footer text property
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Changes to any other property are ignored and return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means bits set during this pass are handled by the next
            // one.
            mDirtyFlags = 0;
        }
        de.obsania.connect.presenter.ChooseDifferentDevicePresenter presenter = mPresenter;
        java.lang.String presenterFooterTxt = null;
        android.graphics.drawable.Drawable presenterNotFoundImg = null;
        android.graphics.drawable.Drawable presenterFoundImg = null;
        java.lang.String presenterHeaderTxt = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // With a null presenter all four values stay null and are still pushed to the
                // views, which blanks the texts and images.
                if (((dirtyFlags & 0x9L) != 0) && (presenter != null)) {
                    // read presenter.notFoundImg
                    presenterNotFoundImg = presenter.getNotFoundImg();
                    // read presenter.foundImg
                    presenterFoundImg = presenter.getFoundImg();
                }
                if (((dirtyFlags & 0xdL) != 0) && (presenter != null)) {
                    // read presenter.footerTxt
                    presenterFooterTxt = presenter.getFooterTxt();
                }
                if (((dirtyFlags & 0xbL) != 0) && (presenter != null)) {
                    // read presenter.headerTxt
                    presenterHeaderTxt = presenter.getHeaderTxt();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, presenterHeaderTxt);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, presenterNotFoundImg);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, presenterFoundImg);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, presenterFooterTxt);
        }
        // Listeners are attached only on a full refresh; they read mPresenter at click time, so a
        // later presenter still gets the clicks.
        if ((dirtyFlags & 0x8L) != 0) {

            this.no.setOnClickListener(mCallback213);
            this.yes.setOnClickListener(mCallback212);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback212;
    private final android.view.View.OnClickListener mCallback213;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases drop the click when no presenter is set.
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                de.obsania.connect.presenter.ChooseDifferentDevicePresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClickYes();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                de.obsania.connect.presenter.ChooseDifferentDevicePresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClickNo();
                }
                break;
            }
        }
    }

}
